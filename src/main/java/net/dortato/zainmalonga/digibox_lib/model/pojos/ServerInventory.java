package net.dortato.zainmalonga.digibox_lib.model.pojos;

import java.util.ArrayList;
import java.util.List;

import net.dortato.zainmalonga.digibox_lib.model.room.entities.remote.Employee;
import net.dortato.zainmalonga.digibox_lib.model.room.entities.remote.Warehouse;

/**
 * An inventory of one warehouse as stored on the server. products_count is sent with it and is not
 * checked against the size of products.
 */
public class ServerInventory {

    private long id;
    private String code;
    private String date;
    private long products_count;
    private Warehouse warehouse;
    private Employee auditor;
    private String narration;
    private List<InventoryProduct> products = new ArrayList<>();

    public long getId() {
        return id;
    }

    public String getCode() {
        return code;
    }

    public String getDate() {
        return date;
    }

    public long getProducts_count() {
        return products_count;
    }

    public Warehouse getWarehouse() {
        return warehouse;
    }

    public Employee getAuditor() {
        return auditor;
    }

    public String getNarration() {
        return narration;
    }

    public List<InventoryProduct> getProducts() {
        return products;
    }
}
