package net.dortato.zainmalonga.digibox_lib.model.pojos;

import java.util.ArrayList;
import java.util.List;

/**
 * A pending order kept on the server, reopened locally as an Order. totalAmount is sent by the
 * server. due_date is 0 when the order has none.
 */
public class POrder {

    /**
     * List UI state, not sent by the server. It is false on every new instance.
     */
    public boolean expanded = false;

    private long id;
    private String code;
    private String date;
    private String contact_name;
    private String contact_phone;
    private String seller_name;
    private String bill_code;
    private long due_date;
    private double totalAmount;
    private List<POrderItem> order_items = new ArrayList<>();

    public long getId() {
        return id;
    }

    public String getCode() {
        return code;
    }

    public String getDate() {
        return date;
    }

    public String getContact_name() {
        return contact_name;
    }

    public String getContact_phone() {
        return contact_phone;
    }

    public String getSeller_name() {
        return seller_name;
    }

    public String getBill_code() {
        return bill_code;
    }

    public long getDue_date() {
        return due_date;
    }

    public double getTotalAmount() {
        return totalAmount;
    }

    public List<POrderItem> getOrder_items() {
        return order_items;
    }
}
