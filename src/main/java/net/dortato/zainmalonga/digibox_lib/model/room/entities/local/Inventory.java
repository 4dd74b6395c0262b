/*
 * Holds a stock count for one warehouse that Room stores in the inventories table. It is created
 * either locally from a Warehouse or from a ServerInventory it mirrors. Only the warehouse id is
 * stored, and getWarehouse resolves it through the application database on each call. Equality and
 * hashing use the generated id alone.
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
import net.dortato.zainmalonga.digibox_lib.model.pojos.ServerInventory;
import net.dortato.zainmalonga.digibox_lib.model.room.entities.remote.Warehouse;

@Entity(tableName = Inventory.TABLE_NAME)
public class Inventory {

    public static final String TABLE_NAME = "inventories";

    @PrimaryKey(autoGenerate = true)
    private long id;

    private long parent_inventory_id;
    private String code;
    private long warehouse_id;
    private String date;
    private String narration;

    public static Inventory getInstance(Warehouse warehouse) {
        Inventory inventory = new Inventory();
        // The code holds day, month, year, hour, minute and four-digit milliseconds, with no
        // seconds.
        SimpleDateFormat simpleDateFormat = new SimpleDateFormat("ddMMyyyyHHmmSSSS", Locale.ENGLISH);
        Date date = new Date();
        inventory.setCode(simpleDateFormat.format(date));
        inventory.setDate(DateFormat.getInstance().format(new Date()));
        // warehouse must not be null, because getId is called on it directly.
        inventory.setWarehouse_id(warehouse.getId());
        return inventory;
    }

    /**
     * Copies the server's code unchanged and keeps the server id in parent_inventory_id; the local
     * id stays 0 until Room inserts the row.
     */
    public static Inventory getInstance(ServerInventory serverInventory) {
        Inventory inventory = new Inventory();
        inventory.setCode(serverInventory.getCode());
        inventory.setParent_inventory_id(serverInventory.getId());
        // The date is the local creation time, not a date taken from serverInventory.
        inventory.setDate(DateFormat.getInstance().format(new Date()));
        // getWarehouse on serverInventory must return non-null, or this line throws.
        inventory.setWarehouse_id(serverInventory.getWarehouse().getId());
        return inventory;
    }

    @Ignore
    public boolean expanded = false;

    public long getId() {
        return id;
    }

    public void setId(long id) {
        this.id = id;
    }

    public long getParent_inventory_id() {
        return parent_inventory_id;
    }

    public void setParent_inventory_id(long parent_inventory_id) {
        this.parent_inventory_id = parent_inventory_id;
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

    public long getWarehouse_id() {
        return warehouse_id;
    }

    public void setWarehouse_id(long warehouse_id) {
        this.warehouse_id = warehouse_id;
    }

    public String getNarration() {
        return narration;
    }

    public void setNarration(String narration) {
        this.narration = narration;
    }

    public Warehouse getWarehouse() {
        // Runs a fresh DAO lookup on every call, with no caching, using whatever warehouse_id
        // holds at that moment.
        return AppDelegate.getInstance().getAppDatabase().warehouseDao().findById(this.getWarehouse_id());
    }

    public boolean equals(Object obj) {
        // Two inventories not yet inserted share id 0 and so count as equal.
        if (obj instanceof Inventory) {
            return this.getId() == ((Inventory) obj).getId();
        }
        return false;
    }

    @Override
    public int hashCode() {
        // Folds the 64-bit id into an int the same way Long.hashCode does, which keeps it
        // consistent with equals.
        return (int) (id ^ (id >>> 32));
    }
}
