/*
 * Holds dashboard data as plain fields: contact phones and email, website, account balance and
 * expiry date, two pairs of service and delivery fees, the company as a Client, the User, terminal
 * and investment counts, and a list of recent bonus journal entries. No constructor is declared,
 * so the default one leaves numbers at 0 and objects null. The one exception is the bonus list,
 * which starts as an empty ArrayList. Nothing is derived from anything else. Each getter returns
 * exactly what its setter last stored.
 */
package net.dortato.zainmalonga.digibox_lib.model.pojos.request_responses;

import java.util.ArrayList;
import java.util.List;

import net.dortato.zainmalonga.digibox_lib.model.pojos.AccountJournalEntry;
import net.dortato.zainmalonga.digibox_lib.model.room.entities.remote.Client;
import net.dortato.zainmalonga.digibox_lib.model.room.entities.remote.User;

public class AppDashboardResponse {
    /**
     * A single String despite the plural name. This class does no splitting of it.
     */
    private String app_contact_phones;

    private String app_contact_email;

    private double account_balance;

    /**
     * Kept as a String and never parsed. Callers that need to compare or order dates must parse it
     * themselves.
     */
    private String account_expiry_date;

    /**
     * The eec and lcde fees form two parallel pairs, one for service and one for delivery. Each is
     * a double that reads 0.0 if never set.
     */
    private double eec_service_fee;

    private double eec_delivery_fee;

    private double lcde_service_fee;

    private double lcde_delivery_fee;

    private String app_website;

    /**
     * The company is typed as the remote Client entity. It is null until setCompany is called.
     */
    private Client company;
    /**
     * Plain int counts that default to 0, so an unset count cannot be told apart from a real zero.
     */
    private int total_terminals;
    private int total_investments;

    private User user;

    /**
     * Starts empty rather than null, so iterating the getter's result on a fresh instance does not
     * throw. setLatest_bonus_transactions can still replace it with null.
     */
    private List<AccountJournalEntry> latest_bonus_transactions = new ArrayList<>();

    public String getApp_contact_phones() {
        return app_contact_phones;
    }

    public void setApp_contact_phones(String app_contact_phones) {
        this.app_contact_phones = app_contact_phones;
    }

    public String getApp_contact_email() {
        return app_contact_email;
    }

    public void setApp_contact_email(String app_contact_email) {
        this.app_contact_email = app_contact_email;
    }

    public double getAccount_balance() {
        return account_balance;
    }

    public void setAccount_balance(double account_balance) {
        this.account_balance = account_balance;
    }

    public String getAccount_expiry_date() {
        return account_expiry_date;
    }

    public void setAccount_expiry_date(String account_expiry_date) {
        this.account_expiry_date = account_expiry_date;
    }

    public double getEec_service_fee() {
        return eec_service_fee;
    }

    public void setEec_service_fee(double eec_service_fee) {
        this.eec_service_fee = eec_service_fee;
    }

    public double getEec_delivery_fee() {
        return eec_delivery_fee;
    }

    public void setEec_delivery_fee(double eec_delivery_fee) {
        this.eec_delivery_fee = eec_delivery_fee;
    }

    public double getLcde_service_fee() {
        return lcde_service_fee;
    }

    public void setLcde_service_fee(double lcde_service_fee) {
        this.lcde_service_fee = lcde_service_fee;
    }

    public double getLcde_delivery_fee() {
        return lcde_delivery_fee;
    }

    public void setLcde_delivery_fee(double lcde_delivery_fee) {
        this.lcde_delivery_fee = lcde_delivery_fee;
    }

    public String getApp_website() {
        return app_website;
    }

    public void setApp_website(String app_website) {
        this.app_website = app_website;
    }

    public Client getCompany() {
        return company;
    }

    public void setCompany(Client company) {
        this.company = company;
    }

    public User getUser() {
        return user;
    }

    public void setUser(User user) {
        this.user = user;
    }


    public int getTotal_terminals() {
        return total_terminals;
    }

    public void setTotal_terminals(int total_terminals) {
        this.total_terminals = total_terminals;
    }

    public int getTotal_investments() {
        return total_investments;
    }

    public void setTotal_investments(int total_investments) {
        this.total_investments = total_investments;
    }

    public List<AccountJournalEntry> getLatest_bonus_transactions() {
        return latest_bonus_transactions;
    }

    public void setLatest_bonus_transactions(List<AccountJournalEntry> latest_bonus_transactions) {
        this.latest_bonus_transactions = latest_bonus_transactions;
    }
}
