package net.dortato.zainmalonga.digibox_lib.model.pojos;

/**
 * One product of a server inventory. gap and value come from the server as sent and are not
 * recomputed from the quantities here. id is the inventory line id, not the product id.
 */
public class InventoryProduct {

    private long id;
    private String product_name;
    private double unit_price;
    private double theoretical_qty;
    private double actual_qty;
    private double gap;
    private double value;

    public long getId() {
        return id;
    }

    public String getProduct_name() {
        return product_name;
    }

    public double getUnit_price() {
        return unit_price;
    }

    public double getTheoretical_qty() {
        return theoretical_qty;
    }

    public double getActual_qty() {
        return actual_qty;
    }

    public double getGap() {
        return gap;
    }

    public double getValue() {
        return value;
    }
}
