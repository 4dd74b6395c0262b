/*
 * Describes one customer payment: the customer who paid, the employee who took it, the method and
 * amount, and unpaid balance and overdraft figures, all as separate fields with plain getters and
 * setters. Equals and hashCode are not overridden, so two instances are equal only when they are
 * the same object, even if payment_id matches.
 */
package net.dortato.zainmalonga.digibox_lib.model.pojos;

import net.dortato.zainmalonga.digibox_lib.model.room.entities.remote.Employee;
import net.dortato.zainmalonga.digibox_lib.model.room.entities.remote.User;

public class CustomerPayment {

    /**
     * Defaults to 0 until set, and this class does not use it for equality or hashing.
     */
    private long payment_id;
    private User customer;
    private Employee cashier;
    private double unpaid_balance;
    private double account_overdraft;
    private String erp_code;
    /**
     * Kept as a raw string with no parsing, so any date formatting or ordering happens outside
     * this class.
     */
    private String date;
    private String payment_method_name;
    /**
     * Stored as given; nothing here checks it against unpaid_balance or updates that balance.
     */
    private double amount;

    public long getPayment_id() {
        return payment_id;
    }

    public void setPayment_id(long payment_id) {
        this.payment_id = payment_id;
    }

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

    public double getAccount_overdraft() {
        return account_overdraft;
    }

    public void setAccount_overdraft(double account_overdraft) {
        this.account_overdraft = account_overdraft;
    }

    public String getErp_code() {
        return erp_code;
    }

    public void setErp_code(String erp_code) {
        this.erp_code = erp_code;
    }

    public String getDate() {
        return date;
    }

    public void setDate(String date) {
        this.date = date;
    }

    public String getPayment_method_name() {
        return payment_method_name;
    }

    public void setPayment_method_name(String payment_method_name) {
        this.payment_method_name = payment_method_name;
    }

    public double getAmount() {
        return amount;
    }

    public void setAmount(double amount) {
        this.amount = amount;
    }

    public Employee getCashier() {
        return cashier;
    }

    public void setCashier(Employee cashier) {
        this.cashier = cashier;
    }
}
