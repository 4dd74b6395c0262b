package net.dortato.zainmalonga.digibox_lib.model.pojos;

/**
 * One product line of an OOrder, with the product id the cart is rebuilt from.
 */
public class OOrderItem {

    private long product_id;
    private String product_name;
    private double quantity;
    private double unit_price;

    public long getProduct_id() {
        return product_id;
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
