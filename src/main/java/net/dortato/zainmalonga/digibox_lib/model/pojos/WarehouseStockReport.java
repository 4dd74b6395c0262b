/*
 * Records one dated stock snapshot of a warehouse, with a product count and a list of per-product
 * report rows, all stored as set.
 */
package net.dortato.zainmalonga.digibox_lib.model.pojos;

import java.util.ArrayList;
import java.util.List;

import net.dortato.zainmalonga.digibox_lib.model.room.entities.remote.Warehouse;

public class WarehouseStockReport {

    private String date;
    private Warehouse warehouse;
    /**
     * Held apart from warehouse_products; the class does not keep it equal to the list size.
     */
    private long products_count;
    /**
     * Starts empty, so the getter returns a non-null list unless a setter is given null.
     */
    private List<WarehouseProductReport> warehouse_products = new ArrayList<>();

    public String getDate() {
        return date;
    }

    public void setDate(String date) {
        this.date = date;
    }

    public Warehouse getWarehouse() {
        return warehouse;
    }

    public long getProducts_count() {
        return products_count;
    }

    public void setProducts_count(long products_count) {
        this.products_count = products_count;
    }

    public void setWarehouse(Warehouse warehouse) {
        this.warehouse = warehouse;
    }

    public List<WarehouseProductReport> getWarehouse_products() {
        return warehouse_products;
    }

    public void setWarehouse_products(List<WarehouseProductReport> warehouse_products) {
        this.warehouse_products = warehouse_products;
    }
}
