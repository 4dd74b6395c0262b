package net.dortato.zainmalonga.digibox_lib.model.pojos;

/**
 * One product line of a server stock order.
 */
public class StockOrderProduct {

    private String product_name;
    private double quantity;

    public String getProduct_name() {
        return product_name;
    }

    public double getQuantity() {
        return quantity;
    }
}
