package net.dortato.zainmalonga.digibox_lib.model.pojos;

import java.util.ArrayList;
import java.util.List;

import net.dortato.zainmalonga.digibox_lib.model.room.entities.remote.Employee;
import net.dortato.zainmalonga.digibox_lib.model.room.entities.remote.Warehouse;

/**
 * A stock movement as stored on the server. type is CDT, DBT or TRF; destination_warehouse is set
 * only for a transfer.
 */
public class ServerStockOrder {

    /**
     * List UI state, not sent by the server. It is false on every new instance.
     */
    public boolean expanded = false;

    private long id;
    private String code;
    private String type;
    private String type_name;
    private String family_name;
    private Warehouse warehouse;
    private Warehouse destination_warehouse;
    private Employee seller;
    private String narration;
    private List<StockOrderProduct> products = new ArrayList<>();

    public long getId() {
        return id;
    }

    public String getCode() {
        return code;
    }

    public String getType() {
        return type;
    }

    public String getType_name() {
        return type_name;
    }

    public String getFamily_name() {
        return family_name;
    }

    public Warehouse getWarehouse() {
        return warehouse;
    }

    public Warehouse getDestination_warehouse() {
        return destination_warehouse;
    }

    public Employee getSeller() {
        return seller;
    }

    public String getNarration() {
        return narration;
    }

    public List<StockOrderProduct> getProducts() {
        return products;
    }
}
