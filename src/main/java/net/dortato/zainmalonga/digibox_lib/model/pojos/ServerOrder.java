package net.dortato.zainmalonga.digibox_lib.model.pojos;

import java.util.ArrayList;
import java.util.List;

/**
 * An order as stored on the server. totalAmount and totalUnpaidAmount are sent by the server and
 * are not recomputed from order_items. order_items starts empty, so the getter never returns null
 * unless the server sends null.
 */
public class ServerOrder {

    /**
     * List UI state, not sent by the server. It is false on every new instance.
     */
    public boolean expanded = false;

    private long id;
    private String code;
    private String date;
    private String contact_name;
    private String contact_phone;
    private String customer_erp_code;
    private String seller_name;
    private String checkout_method_name;
    private String bill_code;
    private long due_date;
    private boolean is_paid;
    private double totalAmount;
    private double totalUnpaidAmount;
    private List<OrderItem> order_items = new ArrayList<>();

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

    public String getCustomer_erp_code() {
        return customer_erp_code;
    }

    public String getSeller_name() {
        return seller_name;
    }

    public String getCheckout_method_name() {
        return checkout_method_name;
    }

    public String getBill_code() {
        return bill_code;
    }

    public long getDue_date() {
        return due_date;
    }

    public boolean isIs_paid() {
        return is_paid;
    }

    public double getTotalAmount() {
        return totalAmount;
    }

    public double getTotalUnpaidAmount() {
        return totalUnpaidAmount;
    }

    public List<OrderItem> getOrder_items() {
        return order_items;
    }
}
