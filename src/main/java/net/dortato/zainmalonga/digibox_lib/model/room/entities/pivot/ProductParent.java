/*
 * Room entity for the product_parents table, where each row links a product to one parent product,
 * with the quantity it holds in that parent. The composite key of the two ids lets a pair occur at
 * most once, and equals and hashCode use only these ids, ignoring quantity_in_parent. fetchProduct
 * and fetchParent look up either side as a Product through the AppDelegate database at call time.
 */
package net.dortato.zainmalonga.digibox_lib.model.room.entities.pivot;

import android.arch.persistence.room.Entity;

import net.dortato.zainmalonga.digibox_lib.AppDelegate;
import net.dortato.zainmalonga.digibox_lib.model.room.entities.remote.Product;

/**
 * model class for pivot table between products
 * linking a product to its parent product
 */
@Entity(tableName = ProductParent.TABLE_NAME,primaryKeys = {"product_id","parent_product_id"})
public class ProductParent {

    public static final String TABLE_NAME = "product_parents";

    private long product_id;
    private long parent_product_id;

    private double quantity_in_parent;

    public ProductParent()
    {
    }

    public long getProduct_id() {
        return product_id;
    }

    public void setProduct_id(long product_id) {
        this.product_id = product_id;
    }

    public long getParent_product_id() {
        return parent_product_id;
    }

    public void setParent_product_id(long parent_product_id) {
        this.parent_product_id = parent_product_id;
    }

    public double getQuantity_in_parent() {
        return quantity_in_parent;
    }

    public void setQuantity_in_parent(double quantity_in_parent) {
        this.quantity_in_parent = quantity_in_parent;
    }

    // Queries the database on every call, with no cached result.
    public Product fetchProduct()
    {
        return  AppDelegate.getInstance()
                .getAppDatabase()
                .productDao()
                .findById(getProduct_id());
    }

    public Product fetchParent()
    {
        return  AppDelegate.getInstance()
                .getAppDatabase()
                .productDao()
                .findById(getParent_product_id());
    }

    @Override
    public boolean equals(Object obj) {
        return  obj instanceof ProductParent
                && this.getProduct_id() == ((ProductParent) obj).getProduct_id()
                && this.getParent_product_id() == ((ProductParent) obj).getParent_product_id();
    }

    @Override
    public int hashCode() {
        // Same folding as a Long hash on each id, combined with factor 31; e.g. ids 2 and 9 give
        // 31*2+9 = 71.
        int result = (int) (product_id ^ (product_id >>> 32));
        result = 31 * result + (int) (parent_product_id ^ (parent_product_id >>> 32));
        return result;
    }

}
