/*
 * Holds a stock movement voucher that Room stores in the stock_orders table. It is either an
 * entry, an exit or a transfer, tied to a source warehouse and, for a transfer, a destination
 * warehouse. getInstance stamps a time-based code and the current date and saves the warehouse
 * ids. getWarehouse and getDestinationWarehouse look those ids up again through the application
 * DAO on each call, and getTypeName gives the French voucher label for the stored type.
 */
package net.dortato.zainmalonga.digibox_lib.model.room.entities.local;

import android.arch.persistence.room.Entity;
import android.arch.persistence.room.Ignore;
import android.arch.persistence.room.PrimaryKey;

import java.text.DateFormat;
import java.text.SimpleDateFormat;
import java.util.Date;
import java.util.Locale;

import net.dortato.zainmalonga.digibox_lib.AppDelegate;
import net.dortato.zainmalonga.digibox_lib.model.room.entities.remote.Warehouse;

@Entity(tableName = StockOrder.TABLE_NAME)
public class StockOrder {

    /**
     * These values go into the type column and are matched exactly by getTypeName.
     */
    public static final String STOCK_ORDER_TYPE_CREDIT = "CDT";
    public static final String STOCK_ORDER_TYPE_DEBIT = "DBT";
    public static final String STOCK_ORDER_TYPE_TRANSFER = "TRF";

    /**
     * Family codes kept as plain strings; the one for purchase is stored as achat rather than an
     * English word.
     */
    public static final String STOCK_ORDER_FAMILY_TRANSFER = "transfer";
    public static final String STOCK_ORDER_FAMILY_PRODUCTION = "production";
    public static final String STOCK_ORDER_FAMILY_ADJUSTMENT = "adjustment";
    public static final String STOCK_ORDER_FAMILY_MISSING = "missing";
    public static final String STOCK_ORDER_FAMILY_DAMAGED = "damaged";
    public static final String STOCK_ORDER_FAMILY_GIFT = "gift";
    public static final String STOCK_ORDER_FAMILY_RETURN = "return";
    public static final String STOCK_ORDER_FAMILY_PURCHASE = "achat";

    public static final String TABLE_NAME = "stock_orders";

    @PrimaryKey(autoGenerate = true)
    private long id;

    private String code;
    private String date;
    private String type;
    private long warehouse_id;
    private long destination_warehouse_id;
    private String slot_number;
    private String narration;
    private String journal_type;
    private String journal_type_name;


    /**
     * warehouse must not be null, because getId is called on it directly; destination_warehouse
     * may be null.
     */
    public static StockOrder getInstance(String type, String slot_number, Warehouse warehouse, Warehouse destination_warehouse) {
        StockOrder stockOrder = new StockOrder();
        // The code holds day, month, year, hour, minute and four-digit milliseconds, with no
        // seconds.
        SimpleDateFormat simpleDateFormat = new SimpleDateFormat("ddMMyyyyHHmmSSSS", Locale.ENGLISH);
        Date date = new Date();
        stockOrder.setCode(simpleDateFormat.format(date));
        stockOrder.setDate(DateFormat.getInstance().format(new Date()));
        stockOrder.setType(type);
        stockOrder.setSlot_number(slot_number);
        stockOrder.setWarehouse_id(warehouse.getId());
        // When no destination is given, destination_warehouse_id stays at its default of 0.
        if (destination_warehouse != null) {
            stockOrder.setDestination_warehouse_id(destination_warehouse.getId());
        }
        return stockOrder;
    }

    @Ignore
    public boolean expanded = false;

    public long getId() {
        return id;
    }

    public void setId(long id) {
        this.id = id;
    }

    public String getCode() {
        return code;
    }

    public void setCode(String code) {
        this.code = code;
    }

    public String getDate() {
        return date;
    }

    public void setDate(String date) {
        this.date = date;
    }

    public String getType() {
        return type;
    }

    public void setType(String type) {
        this.type = type;
    }

    public long getWarehouse_id() {
        return warehouse_id;
    }

    public void setWarehouse_id(long warehouse_id) {
        this.warehouse_id = warehouse_id;
    }

    public long getDestination_warehouse_id() {
        return destination_warehouse_id;
    }

    public void setDestination_warehouse_id(long destination_warehouse_id) {
        this.destination_warehouse_id = destination_warehouse_id;
    }

    public String getSlot_number() {
        return slot_number;
    }

    public void setSlot_number(String slot_number) {
        this.slot_number = slot_number;
    }

    public String getNarration() {
        return narration;
    }

    public void setNarration(String narration) {
        this.narration = narration;
    }

    public String getJournal_type() {
        return journal_type;
    }

    public void setJournal_type(String journal_type) {
        this.journal_type = journal_type;
    }

    public String getJournal_type_name() {
        return journal_type_name;
    }

    public void setJournal_type_name(String journal_type_name) {
        this.journal_type_name = journal_type_name;
    }

    public Warehouse getWarehouse() {
        // A new DAO lookup runs on every call; nothing is cached on the entity.
        return AppDelegate.getInstance().getAppDatabase().warehouseDao().findById(this.getWarehouse_id());
    }

    public Warehouse getDestinationWarehouse() {
        // When no destination was set, this looks up warehouse id 0.
        return AppDelegate.getInstance().getAppDatabase().warehouseDao().findById(this.getDestination_warehouse_id());
    }

    public boolean equals(Object obj) {
        // Equality uses id alone, so two stock orders not yet inserted, both with id 0, count as
        // equal.
        if (obj instanceof StockOrder) {
            return this.getId() == ((StockOrder) obj).getId();
        }
        return false;
    }

    public int hashCode() {
        // Folds the 64-bit id into an int, which agrees with equals; id 7 gives 7.
        return (int) (this.getId() ^ (this.getId() >>> 32));
    }

    public String getTypeName() {
        // Both the TRF case and any unknown type give the transfer label.
        String name = "Bon de Transfert";
        // type must not be null, since a switch on a null String throws NullPointerException.
        switch (this.getType()) {
            case StockOrder.STOCK_ORDER_TYPE_CREDIT:
                name = "Bon d'Entree";
                break;
            case StockOrder.STOCK_ORDER_TYPE_DEBIT:
                name = "Bon de Sortie";
                break;
            case StockOrder.STOCK_ORDER_TYPE_TRANSFER:
                name = "Bon de Transfert";
                break;
        }
        return name;
    }
}
