package net.dortato.zainmalonga.digibox_lib.model.pojos;

/**
 * One product line of a server order. quantity and unit_price are kept as sent; the line total is
 * left to the caller.
 */
public class OrderItem {

    private String product_erp_code;
    private String product_name;
    private double quantity;
    private double unit_price;

    public String getProduct_erp_code() {
        return product_erp_code;
    }

    public String getProduct_name() {
        return product_name;
    }

    public double getQuantity() {
        return quantity;
    }

    public double getUnit_price() {
        return unit_price;
    }
}
