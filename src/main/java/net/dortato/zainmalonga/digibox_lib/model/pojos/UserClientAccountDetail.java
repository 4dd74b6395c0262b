/*
 * Pairs a Client with overdraft, unpaid balance and sales for the current and last month. Text
 * form, equality and hashing all go through the client, so the client must be set before any of
 * them is used.
 */
package net.dortato.zainmalonga.digibox_lib.model.pojos;

import java.util.Objects;

import net.dortato.zainmalonga.digibox_lib.model.room.entities.remote.Client;

public class UserClientAccountDetail {

    private Client client;
    private double overdraft;
    private double unpaid_balance;
    private double sales_current_month;
    private double sales_last_month;

    public Client getClient() {
        return client;
    }

    public void setClient(Client client) {
        this.client = client;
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


    @Override
    public String toString() {
        // Throws NullPointerException when no client has been set.
        return getClient().getName();
    }

    @Override
    public boolean equals(Object obj) {
        // Compares only client ids. Both this detail and the other one need a non-null client, or
        // the call throws.
        return obj instanceof UserClientAccountDetail && getClient().getId() == ((UserClientAccountDetail) obj).getClient().getId();
    }

    @Override
    public int hashCode() {
        // Hashes the client id so details that are equal by client id share a hash.
        return Objects.hashCode(getClient().getId());
    }
}
