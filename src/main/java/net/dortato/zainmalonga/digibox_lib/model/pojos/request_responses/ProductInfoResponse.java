/*
 * Holds one product with its total stock and three lists of per-warehouse report rows, named
 * component, children and stock items. The lists start empty, so they read as empty rather than
 * null until a setter stores something else. Nothing here sums the stock items into total_stock,
 * so the two can disagree if they are set separately.
 */
package net.dortato.zainmalonga.digibox_lib.model.pojos.request_responses;

import java.util.ArrayList;
import java.util.List;

import net.dortato.zainmalonga.digibox_lib.model.pojos.WarehouseProductReport;
import net.dortato.zainmalonga.digibox_lib.model.room.entities.remote.Product;

public class ProductInfoResponse {
    private Product product;
    /**
     * A double, so fractional quantities fit; it reads 0.0 when never set.
     */
    private double total_stock;
    private List<WarehouseProductReport> component_items = new ArrayList<>();
    private List<WarehouseProductReport> children_items = new ArrayList<>();
    private List<WarehouseProductReport> stock_items = new ArrayList<>();

    public double getTotal_stock() {
        return total_stock;
    }

    public void setTotal_stock(double total_stock) {
        this.total_stock = total_stock;
    }

    public Product getProduct() {
        return product;
    }

    public void setProduct(Product product) {
        this.product = product;
    }

    public List<WarehouseProductReport> getComponent_items() {
        return component_items;
    }

    public void setComponent_items(List<WarehouseProductReport> component_items) {
        this.component_items = component_items;
    }

    public List<WarehouseProductReport> getChildren_items() {
        return children_items;
    }

    public void setChildren_items(List<WarehouseProductReport> children_items) {
        this.children_items = children_items;
    }

    public List<WarehouseProductReport> getStock_items() {
        return stock_items;
    }

    public void setStock_items(List<WarehouseProductReport> stock_items) {
        this.stock_items = stock_items;
    }
}
