package net.dortato.zainmalonga.digibox_lib.model.room.entities.local;

import android.arch.persistence.room.Entity;
import android.arch.persistence.room.Ignore;
import android.arch.persistence.room.PrimaryKey;

import net.dortato.zainmalonga.digibox_lib.model.room.entities.remote.Product;

/**
 * Room entity for one line of a sale's cart. The line belongs to its order through order_code and
 * to its product through product_id. total_quantity is the quantity of the product over all the
 * lines of the order, whatever their unit price.
 */
@Entity(tableName = CartItem.TABLE_NAME)
public class CartItem {

    public static final String TABLE_NAME = "cart_items";

    @PrimaryKey(autoGenerate = true)
    private long id;

    private String code;
    private String name;
    private String order_code;
    private long product_id;
    private double unit_price;
    private double quantity;
    private double total_quantity;
    private boolean is_negotiable;
    private boolean is_important;

    // Room and Gson need this no-argument constructor to build the rows and objects they read.
    public CartItem() {
    }

    /**
     * A new line of quantity for the product in the order. Name, unit price and the two flags come
     * from the product. id stays 0 until Room assigns one on insert.
     */
    @Ignore
    public CartItem(Order order, Product product, double quantity) {
        this.code = product.getCode();
        this.name = product.getName();
        this.order_code = order.getCode();
        this.product_id = product.getId();
        this.unit_price = product.getUnit_price();
        this.quantity = quantity;
        this.total_quantity = quantity;
        this.is_negotiable = product.isIs_negotiable();
        this.is_important = product.isIs_important();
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

    public String getOrder_code() {
        return order_code;
    }

    public void setOrder_code(String order_code) {
        this.order_code = order_code;
    }

    public long getProduct_id() {
        return product_id;
    }

    public void setProduct_id(long product_id) {
        this.product_id = product_id;
    }

    public double getUnit_price() {
        return unit_price;
    }

    public void setUnit_price(double unit_price) {
        this.unit_price = unit_price;
    }

    public double getQuantity() {
        return quantity;
    }

    public void setQuantity(double quantity) {
        this.quantity = quantity;
    }

    public double getTotal_quantity() {
        return total_quantity;
    }

    public void setTotal_quantity(double total_quantity) {
        this.total_quantity = total_quantity;
    }

    public boolean isIs_negotiable() {
        return is_negotiable;
    }

    public void setIs_negotiable(boolean is_negotiable) {
        this.is_negotiable = is_negotiable;
    }

    public boolean isIs_important() {
        return is_important;
    }

    public void setIs_important(boolean is_important) {
        this.is_important = is_important;
    }
}
