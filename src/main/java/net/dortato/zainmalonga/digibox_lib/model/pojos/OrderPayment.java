package net.dortato.zainmalonga.digibox_lib.model.pojos;

/**
 * One payment made on a server order, with the order it pays.
 */
public class OrderPayment {

    /**
     * List UI state, not sent by the server. It is false on every new instance.
     */
    public boolean expanded = false;

    private long id;
    private ServerOrder order;
    private double amount;
    private String date;
    private String customer_erp_code;
    private String cashier_name;
    private String contact_name;
    private String contact_phone;
    private String payment_method_name;

    public long getId() {
        return id;
    }

    public ServerOrder getOrder() {
        return order;
    }

    public double getAmount() {
        return amount;
    }

    public String getDate() {
        return date;
    }

    public String getCustomer_erp_code() {
        return customer_erp_code;
    }

    public String getCashier_name() {
        return cashier_name;
    }

    public String getContact_name() {
        return contact_name;
    }

    public String getContact_phone() {
        return contact_phone;
    }

    public String getPayment_method_name() {
        return payment_method_name;
    }
}
