package net.dortato.zainmalonga.digibox_lib.model.pojos;

import java.util.ArrayList;
import java.util.List;

/**
 * An online order kept on the server, with its delivery details. status holds one of submitted,
 * processing, processed, on_delivery, delivered; status_name is its label and is sent separately.
 * seller_id is 0 until a seller seizes the order. totalAmount is sent by the server.
 */
public class OOrder {

    /**
     * List UI state, not sent by the server. It is false on every new instance.
     */
    public boolean expanded = false;

    private long id;
    private String code;
    private String date;
    private String client_name;
    private String contact_name;
    private String contact_phone;
    private long seller_id;
    private String seller_name;
    private String seller_phone;
    private String description;
    private String status;
    private String status_name;
    private String checkout_method_name;
    private String delivery_type;
    private String delivery_type_name;
    private String delivery_contact_phone;
    private String delivery_location;
    private String delivery_address;
    private String bill_code;
    private long due_date;
    private double totalAmount;
    private List<OOrderItem> order_items = new ArrayList<>();

    public long getId() {
        return id;
    }

    public String getCode() {
        return code;
    }

    public String getDate() {
        return date;
    }

    public String getClient_name() {
        return client_name;
    }

    public String getContact_name() {
        return contact_name;
    }

    public String getContact_phone() {
        return contact_phone;
    }

    public long getSeller_id() {
        return seller_id;
    }

    public String getSeller_name() {
        return seller_name;
    }

    public String getSeller_phone() {
        return seller_phone;
    }

    public String getDescription() {
        return description;
    }

    public String getStatus() {
        return status;
    }

    public String getStatus_name() {
        return status_name;
    }

    public String getCheckout_method_name() {
        return checkout_method_name;
    }

    public String getDelivery_type() {
        return delivery_type;
    }

    public String getDelivery_type_name() {
        return delivery_type_name;
    }

    public String getDelivery_contact_phone() {
        return delivery_contact_phone;
    }

    public String getDelivery_location() {
        return delivery_location;
    }

    public String getDelivery_address() {
        return delivery_address;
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

    public List<OOrderItem> getOrder_items() {
        return order_items;
    }
}
