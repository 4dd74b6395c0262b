/*
 * Wraps a customer user together with balance, overdraft and sales figures from the web service.
 * Identity is the customer's id, so equals and hashCode both key on it, and converting the object
 * to a string shows the customer's name.
 */
package net.dortato.zainmalonga.digibox_lib.model.pojos;

import java.util.Objects;

import net.dortato.zainmalonga.digibox_lib.model.room.entities.remote.User;

/**
 * POJO for the data retrieved from the web service api.
 */

public class CustomerAccountDetail {

    private User customer;
    private double unpaid_balance;
    private double overdraft;
    private double sales_current_month;
    private double sales_last_month;
    /**
     * Kept as an opaque string that nothing in this class parses or validates.
     */
    private String erp_code;

    public User getCustomer() {
        return customer;
    }

    public void setCustomer(User customer) {
        this.customer = customer;
    }

    public double getUnpaid_balance() {
        return unpaid_balance;
    }

    public void setUnpaid_balance(double unpaid_balance) {
        this.unpaid_balance = unpaid_balance;
    }

    public double getOverdraft() {
        return overdraft;
    }

    public void setOverdraft(double overdraft) {
        this.overdraft = overdraft;
    }

    public double getSales_current_month() {
        return sales_current_month;
    }

    public void setSales_current_month(double sales_current_month) {
        this.sales_current_month = sales_current_month;
    }

    public double getSales_last_month() {
        return sales_last_month;
    }

    public void setSales_last_month(double sales_last_month) {
        this.sales_last_month = sales_last_month;
    }

    public String getErp_code() {
        return erp_code;
    }

    public void setErp_code(String erp_code) {
        this.erp_code = erp_code;
    }

    @Override
    public String toString() {
        // Reads the name straight off the customer, so a customer must be set before string
        // conversion.
        return this.getCustomer().getName();
    }

    @Override
    public boolean equals(Object obj) {
        // Equality ignores every monetary field, so two details for the same customer id are equal
        // even when their balances differ. Both sides must have a customer set.
        return obj instanceof CustomerAccountDetail && this.getCustomer().getId() == ((CustomerAccountDetail) obj).getCustomer().getId();
    }

    @Override
    public int hashCode() {
        // Agrees with equals by hashing only the customer id, and returns 0 when no customer is
        // set.
        return customer == null ? 0 : Objects.hashCode(customer.getId());
    }
}
