package net.dortato.zainmalonga.digibox_lib.model.room.entities.local;

import android.arch.persistence.room.Entity;
import android.arch.persistence.room.Ignore;
import android.arch.persistence.room.PrimaryKey;

import net.dortato.zainmalonga.digibox_lib.model.room.entities.remote.Product;

/**
 * Room entity for one counted product of an inventory. The line belongs to its inventory through
 * inventory_code and to its product through product_id.
 */
@Entity(tableName = InventoryCartItem.TABLE_NAME)
public class InventoryCartItem {

    public static final String TABLE_NAME = "inventory_cart_items";

    @PrimaryKey(autoGenerate = true)
    private long id;

    private String code;
    private String name;
    private String inventory_code;
    private long product_id;
    private double quantity;

    // Room and Gson need this no-argument constructor to build the rows and objects they read.
    public InventoryCartItem() {
    }

    /**
     * A new line of one unit of the product in the inventory. id stays 0 until Room assigns one on
     * insert.
     */
    @Ignore
    public InventoryCartItem(Inventory inventory, Product product) {
        this.code = product.getCode();
        this.name = product.getName();
        this.inventory_code = inventory.getCode();
        this.product_id = product.getId();
        this.quantity = 1D;
    }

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

    public String getName() {
        return name;
    }

    public void setName(String name) {
        this.name = name;
    }

    public String getInventory_code() {
        return inventory_code;
    }

    public void setInventory_code(String inventory_code) {
        this.inventory_code = inventory_code;
    }

    public long getProduct_id() {
        return product_id;
    }

    public void setProduct_id(long product_id) {
        this.product_id = product_id;
    }

    public double getQuantity() {
        return quantity;
    }

    public void setQuantity(double quantity) {
        this.quantity = quantity;
    }
}
