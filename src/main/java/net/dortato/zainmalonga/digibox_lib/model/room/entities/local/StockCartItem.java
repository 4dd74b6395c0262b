package net.dortato.zainmalonga.digibox_lib.model.room.entities.local;

import android.arch.persistence.room.Entity;
import android.arch.persistence.room.Ignore;
import android.arch.persistence.room.PrimaryKey;

import net.dortato.zainmalonga.digibox_lib.model.room.entities.remote.Product;

/**
 * Room entity for one line of a stock movement. The line belongs to its stock order through
 * stock_order_code and slot_number, and to its product through product_id.
 */
@Entity(tableName = StockCartItem.TABLE_NAME)
public class StockCartItem {

    public static final String TABLE_NAME = "stock_cart_items";

    @PrimaryKey(autoGenerate = true)
    private long id;

    private String code;
    private String name;
    private String stock_order_code;
    private String slot_number;
    private long product_id;
    private double quantity;

    // Room and Gson need this no-argument constructor to build the rows and objects they read.
    public StockCartItem() {
    }

    /**
     * A new line of one unit of the product, in the stock order's slot. id stays 0 until Room
     * assigns one on insert.
     */
    @Ignore
    public StockCartItem(StockOrder order, Product product) {
        this.code = product.getCode();
        this.name = product.getName();
        this.stock_order_code = order.getCode();
        this.slot_number = order.getSlot_number();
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

    public String getStock_order_code() {
        return stock_order_code;
    }

    public void setStock_order_code(String stock_order_code) {
        this.stock_order_code = stock_order_code;
    }

    public String getSlot_number() {
        return slot_number;
    }

    public void setSlot_number(String slot_number) {
        this.slot_number = slot_number;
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
