/*
 * Holds one client record together with two monetary figures from the web service, each with a
 * plain getter and setter and no logic linking them.
 */
package net.dortato.zainmalonga.digibox_lib.model.pojos;

import net.dortato.zainmalonga.digibox_lib.model.room.entities.remote.Client;

/**
 * POJO for the data retrieved from the web service api.
 */

public class ClientAccountInfo {

    private Client client;
    /**
     * Stored as given: nothing here derives it from the client or checks its sign, and it stays
     * 0.0 until set.
     */
    private double total_licence_fees;
    private double bonus_balance;

    public Client getClient() {
        return client;
    }

    public void setClient(Client client) {
        this.client = client;
    }

    public double getTotal_licence_fees() {
        return total_licence_fees;
    }

    public void setTotal_licence_fees(double total_licence_fees) {
        this.total_licence_fees = total_licence_fees;
    }

    public double getBonus_balance() {
        return bonus_balance;
    }

    public void setBonus_balance(double bonus_balance) {
        this.bonus_balance = bonus_balance;
    }
}
