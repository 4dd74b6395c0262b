package net.dortato.zainmalonga.digibox_lib.model.pojos;

import java.util.ArrayList;
import java.util.List;

/**
 * A cash voucher as stored on the server. type is CDT or DBT, as on the local EOrder; type_name is
 * its label. totalAmount is sent by the server.
 */
public class ServerEOrder {

    /**
     * List UI state, not sent by the server. It is false on every new instance.
     */
    public boolean expanded = false;

    private long id;
    private String code;
    private String date;
    private String type;
    private String type_name;
    private String family_name;
    private String narration;
    private String spender_name;
    private boolean is_approved;
    private String approver_name;
    private double totalAmount;
    private List<EOrderItem> order_items = new ArrayList<>();

    public long getId() {
        return id;
    }

    public String getCode() {
        return code;
    }

    public String getDate() {
        return date;
    }

    public String getType() {
        return type;
    }

    public String getType_name() {
        return type_name;
    }

    public String getFamily_name() {
        return family_name;
    }

    public String getNarration() {
        return narration;
    }

    public String getSpender_name() {
        return spender_name;
    }

    public boolean isIs_approved() {
        return is_approved;
    }

    public String getApprover_name() {
        return approver_name;
    }

    public double getTotalAmount() {
        return totalAmount;
    }

    public List<EOrderItem> getOrder_items() {
        return order_items;
    }
}
