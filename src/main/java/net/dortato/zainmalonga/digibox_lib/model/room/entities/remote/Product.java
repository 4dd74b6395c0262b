/*
 * Holds one catalogue product row for the products table, filled by Room or Gson, and formats it
 * for display. toString gives the bare name, and getNameWithPrice adds the unit price, formatted
 * for the locale, and a currency the caller passes in. Cart, stock and inventory lines copy code,
 * name and id from an instance at the moment they are built; sale lines also copy the unit price
 * and two flags. Later changes to the product therefore do not reach lines that already exist.
 */
package net.dortato.zainmalonga.digibox_lib.model.room.entities.remote;

import android.arch.persistence.room.Entity;
import android.arch.persistence.room.PrimaryKey;

import java.text.NumberFormat;

/**
 * Room entity for a product of the catalogue, as the server sends it. components_count and
 * children_count are the server's counts of its components and of the products made from it.
 */
@Entity(tableName = Product.TABLE_NAME)
public class Product {

    public static final String TABLE_NAME = "products";

    /**
     * Kept as given by the server, not generated; every cart, stock and inventory line stores this
     * value as its product_id.
     */
    @PrimaryKey
    private long id;

    private String code;
    private String erp_code;
    private String name;
    private long client_id;
    /**
     * discount is a separate column; getNameWithPrice and the CartItem constructor read unit_price
     * alone, so neither of them shows or applies it.
     */
    private double unit_price;
    private double discount;
    private boolean is_salable;
    private boolean is_salable_publicly;
    private boolean is_negotiable;
    private boolean has_stock;
    private boolean is_important;
    /**
     * Plain ints with no range check; they stay 0 when the server leaves them out.
     */
    private int components_count;
    private int children_count;
    private String avatar;
    private String avatar_base64;

    // Room and Gson need this no-argument constructor to build the rows and objects they read.
    public Product() {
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

    public String getErp_code() {
        return erp_code;
    }

    public void setErp_code(String erp_code) {
        this.erp_code = erp_code;
    }

    public String getName() {
        return name;
    }

    public void setName(String name) {
        this.name = name;
    }

    public long getClient_id() {
        return client_id;
    }

    public void setClient_id(long client_id) {
        this.client_id = client_id;
    }

    public double getUnit_price() {
        return unit_price;
    }

    public void setUnit_price(double unit_price) {
        this.unit_price = unit_price;
    }

    public double getDiscount() {
        return discount;
    }

    public void setDiscount(double discount) {
        this.discount = discount;
    }

    public boolean isIs_salable() {
        return is_salable;
    }

    public void setIs_salable(boolean is_salable) {
        this.is_salable = is_salable;
    }

    public boolean isIs_salable_publicly() {
        return is_salable_publicly;
    }

    public void setIs_salable_publicly(boolean is_salable_publicly) {
        this.is_salable_publicly = is_salable_publicly;
    }

    public boolean isIs_negotiable() {
        return is_negotiable;
    }

    public void setIs_negotiable(boolean is_negotiable) {
        this.is_negotiable = is_negotiable;
    }

    public boolean isHas_stock() {
        return has_stock;
    }

    public void setHas_stock(boolean has_stock) {
        this.has_stock = has_stock;
    }

    public boolean isIs_important() {
        return is_important;
    }

    public void setIs_important(boolean is_important) {
        this.is_important = is_important;
    }

    public int getComponents_count() {
        return components_count;
    }

    public void setComponents_count(int components_count) {
        this.components_count = components_count;
    }

    public int getChildren_count() {
        return children_count;
    }

    public void setChildren_count(int children_count) {
        this.children_count = children_count;
    }

    public String getAvatar() {
        return avatar;
    }

    public void setAvatar(String avatar) {
        this.avatar = avatar;
    }

    public String getAvatar_base64() {
        return avatar_base64;
    }

    public void setAvatar_base64(String avatar_base64) {
        this.avatar_base64 = avatar_base64;
    }

    /**
     * The name followed by the unit price and the given currency, as the sale search lists it.
     */
    public String getNameWithPrice(String currency) {
        // NumberFormat.getInstance follows the device's default locale and keeps at most three
        // fraction digits, so in English a product "Rice" priced 1234.5678 with currency "USD"
        // reads "Rice - 1,234.568 USD", and a null currency ends the text with "null".
        return String.format("%s - %s %s", name,
                NumberFormat.getInstance().format(unit_price), currency);
    }

    /**
     * The name alone. Search suggestions and pick lists show this text.
     */
    @Override
    public String toString() {
        // A product whose name was never set yields null here rather than an empty string.
        return name;
    }
}
