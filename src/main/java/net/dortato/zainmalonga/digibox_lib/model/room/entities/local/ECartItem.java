package net.dortato.zainmalonga.digibox_lib.model.room.entities.local;

import android.arch.persistence.room.Entity;
import android.arch.persistence.room.Ignore;
import android.arch.persistence.room.PrimaryKey;

/**
 * Room entity for one line of a cash movement: a free name and an amount. The line belongs to its
 * e-order through order_code.
 */
@Entity(tableName = ECartItem.TABLE_NAME)
public class ECartItem {

    public static final String TABLE_NAME = "e_cart_items";

    @PrimaryKey(autoGenerate = true)
    private long id;

    private String code;
    private String order_code;
    private String name;
    private double price;

    // Room and Gson need this no-argument constructor to build the rows and objects they read.
    public ECartItem() {
    }

    /**
     * A new line of the e-order. id stays 0 until Room assigns one on insert.
     */
    @Ignore
    public ECartItem(EOrder order, String name, double price) {
        this.order_code = order.getCode();
        this.name = name;
        this.price = price;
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

    public String getOrder_code() {
        return order_code;
    }

    public void setOrder_code(String order_code) {
        this.order_code = order_code;
    }

    public String getName() {
        return name;
    }

    public void setName(String name) {
        this.name = name;
    }

    public double getPrice() {
        return price;
    }

    public void setPrice(double price) {
        this.price = price;
    }
}
