/*
 * Pairs a user with a balance and four sales figures from the web service. As in the customer
 * detail type, identity comes from the user's id, so equality, hashing and string conversion all
 * go through the user field.
 */
package net.dortato.zainmalonga.digibox_lib.model.pojos;

import java.util.Objects;

import net.dortato.zainmalonga.digibox_lib.model.room.entities.remote.User;

/**
 *
 * POJO for the data retrieved from the web service api.
 */

public class DealerUserAccountDetail {

    private User user;
    private double balance;
    /**
     * The four sales fields are independent values, and none is summed from or derived from
     * another here.
     */
    private double sales_today;
    private double sales_yesterday;
    private double sales_current_month;
    private double sales_last_month;

    public User getUser() {
        return user;
    }

    public void setUser(User user) {
        this.user = user;
    }

    public double getBalance() {
        return balance;
    }

    public void setBalance(double balance) {
        this.balance = balance;
    }

    public double getSales_today() {
        return sales_today;
    }

    public void setSales_today(double sales_today) {
        this.sales_today = sales_today;
    }

    public double getSales_yesterday() {
        return sales_yesterday;
    }

    public void setSales_yesterday(double sales_yesterday) {
        this.sales_yesterday = sales_yesterday;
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
        // Reads the name directly from the user, so a user must be set before string conversion.
        return this.getUser().getName();
    }

    @Override
    public boolean equals(Object obj) {
        // Balance and sales play no part in equality, so a HashSet of these keeps only one entry
        // per user id.
        return obj instanceof DealerUserAccountDetail && this.getUser().getId() == ((DealerUserAccountDetail) obj).getUser().getId();
    }

    @Override
    public int hashCode() {
        // Mirrors equals by hashing only the user id, and returns 0 when no user is set.
        return user == null ? 0 : Objects.hashCode(user.getId());
    }
}
