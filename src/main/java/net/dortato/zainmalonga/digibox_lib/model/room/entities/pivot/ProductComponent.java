/*
 * Room entity for the product_components table, where each row links a product to one component
 * product, with a quantity and a price per group. The composite primary key of the two ids lets a
 * pair appear at most once. equals and hashCode likewise use only these ids, so rows that differ
 * only in quantity or price compare equal. fetchProduct and fetchComponent turn either id back
 * into a Product by querying the app database through the AppDelegate singleton at call time.
 */
package net.dortato.zainmalonga.digibox_lib.model.room.entities.pivot;

import android.arch.persistence.room.Entity;

import net.dortato.zainmalonga.digibox_lib.AppDelegate;
import net.dortato.zainmalonga.digibox_lib.model.room.entities.remote.Product;

/**
 * model class for pivot table between products
 * for finished product and its associated raws in prescription
 */
@Entity(tableName = ProductComponent.TABLE_NAME,primaryKeys = {"product_id","component_product_id"})
public class ProductComponent {

    // Referenced by the @Entity annotation, so the table name is defined in one place.
    public static final String TABLE_NAME = "product_components";

    private long product_id;
    private long component_product_id;

    // Not part of the key, so it is ignored by equals and hashCode.
    private double quantity_in_group;
    private double price_in_group;

    public ProductComponent()
    {
    }

    public long getProduct_id() {
        return product_id;
    }

    public void setProduct_id(long product_id) {
        this.product_id = product_id;
    }

    public long getComponent_product_id() {
        return component_product_id;
    }

    public void setComponent_product_id(long component_product_id) {
        this.component_product_id = component_product_id;
    }

    public double getQuantity_in_group() {
        return quantity_in_group;
    }

    public void setQuantity_in_group(double quantity_in_group) {
        this.quantity_in_group = quantity_in_group;
    }

    public double getPrice_in_group() {
        return price_in_group;
    }

    public void setPrice_in_group(double price_in_group) {
        this.price_in_group = price_in_group;
    }

    // Runs a query on every call with no caching, and returns whatever productDao().findById
    // yields for product_id.
    public Product fetchProduct()
    {
        return  AppDelegate.getInstance()
                .getAppDatabase()
                .productDao()
                .findById(getProduct_id());
    }

    public Product fetchComponent()
    {
        return  AppDelegate.getInstance()
                .getAppDatabase()
                .productDao()
                .findById(getComponent_product_id());
    }

    @Override
    public boolean equals(Object obj) {
        return  obj instanceof ProductComponent
                && this.getProduct_id() == ((ProductComponent) obj).getProduct_id()
                && this.getComponent_product_id() == ((ProductComponent) obj).getComponent_product_id();
    }

    @Override
    public int hashCode() {
        // Folds each 64-bit id into 32 bits by XOR of its high and low halves, then mixes in the
        // second id with factor 31; e.g. product_id 5 and component_product_id 7 give 31*5+7 =
        // 162.
        int result = (int) (product_id ^ (product_id >>> 32));
        result = 31 * result + (int) (component_product_id ^ (component_product_id >>> 32));
        return result;
    }

}
