package net.dortato.zainmalonga.digibox_lib.model.pojos;

/**
 * One line of a server cash voucher: a free name and its price, as sent from the e-cart.
 */
public class EOrderItem {

    private String name;
    private double price;

    public String getName() {
        return name;
    }

    public double getPrice() {
        return price;
    }
}
