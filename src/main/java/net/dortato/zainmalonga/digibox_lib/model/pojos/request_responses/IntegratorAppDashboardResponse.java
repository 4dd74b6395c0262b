/*
 * Carries one snapshot of dashboard figures as plain fields, each read and written only through
 * its own getter and setter pair, with no calculation, validation or cross-field checks anywhere
 * in the class. Nothing ties one field to another, so whoever fills an instance must set every
 * value it needs. Any field left unset keeps the Java default: 0 for the int and double fields,
 * null for the String, Client and Employee fields. No method depends on another having run first,
 * so setters and getters can be called in any order.
 */
package net.dortato.zainmalonga.digibox_lib.model.pojos.request_responses;

import net.dortato.zainmalonga.digibox_lib.model.room.entities.remote.Client;
import net.dortato.zainmalonga.digibox_lib.model.room.entities.remote.Employee;

public class IntegratorAppDashboardResponse {

    /**
     * Stored as a bare int; the class never compares it with anything, so any check against a
     * running build is up to the caller, and an unset value reads 0.
     */
    private int latest_version_code;
    private String app_website;

    /**
     * Holds the reference it is given, and getCompany hands back that same object, so changes made
     * through it show up in this response too; employee below is kept the same way.
     */
    private Client company;
    private Employee employee;

    /**
     * Kept as one String; the class does not split or parse it, so a value holding several phone
     * numbers comes back exactly as it was set.
     */
    private String app_contact_phones;
    private String app_contact_email;

    /**
     * No sign or range is enforced on any balance: a negative or NaN value is stored and returned
     * unchanged.
     */
    private double account_balance;
    private double dividends_account_balance;
    /**
     * A String, not a date type: the class neither parses nor checks its format, so a caller that
     * needs the date must parse it and handle a null or malformed value itself.
     */
    private String account_expiry_date;

    /**
     * Stored separately from account_balance; neither global value is computed from the
     * per-account ones, so they agree only if the caller sets them consistently.
     */
    private double global_account_balance;
    private double global_monthly_licence_volume;

    private double total_placements;
    private double today_money_transfer;
    private double monthly_money_transfer;

    /**
     * Each count is an int, so it can hold at most Integer.MAX_VALUE (2147483647), and a negative
     * value passed to a setter is stored as given.
     */
    private int client_count_shops;
    private int client_count_dealers;
    private int terminal_count;
    private int customer_count;
    /**
     * Kept apart from the money transfer amounts above; setting today_money_transfer does not
     * change this count, nor the reverse.
     */
    private int money_transfer_count;
    private int momo_count;
    private int canal_count;

    /**
     * The today fields and the monthly fields below are independent: setting today_total_income
     * does not touch monthly_total_income, and today_total_income is not derived from the momo or
     * canal figures, so totals stay consistent only if the caller sets them together.
     */
    private double today_momo_withdraw;
    private double today_momo_deposit;
    private double today_total_income;
    private double today_canal;

    private double monthly_momo_withdraw;
    private double monthly_momo_deposit;
    private double monthly_total_income;
    private double monthly_canal;

    /**
     * Four separate balances, one per payee or payer side of each provider prefix; none is summed
     * into account_balance or global_account_balance by this class.
     */
    private double mtn_payee_account_balance;
    private double mtn_payer_account_balance;
    private double airtel_payee_account_balance;
    private double airtel_payer_account_balance;

    /**
     * Returns null until setCompany is called with a value.
     */
    public Client getCompany() {
        return company;
    }

    public void setCompany(Client company) {
        this.company = company;
    }

    /**
     * Returns null until setEmployee runs; the Employee returned is the very object that was set.
     */
    public Employee getEmployee() {
        return employee;
    }

    public void setEmployee(Employee employee) {
        this.employee = employee;
    }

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

    public int getLatest_version_code() {
        return latest_version_code;
    }

    public void setLatest_version_code(int latest_version_code) {
        this.latest_version_code = latest_version_code;
    }

    public String getApp_website() {
        return app_website;
    }

    public void setApp_website(String app_website) {
        this.app_website = app_website;
    }

    public double getAccount_balance() {
        return account_balance;
    }

    public void setAccount_balance(double account_balance) {
        this.account_balance = account_balance;
    }

    /**
     * May return null when no expiry date was set; the String is returned exactly as stored, with
     * no trimming or formatting.
     */
    public String getAccount_expiry_date() {
        return account_expiry_date;
    }

    public void setAccount_expiry_date(String account_expiry_date) {
        this.account_expiry_date = account_expiry_date;
    }

    public double getGlobal_account_balance() {
        return global_account_balance;
    }

    public void setGlobal_account_balance(double global_account_balance) {
        this.global_account_balance = global_account_balance;
    }

    public double getGlobal_monthly_licence_volume() {
        return global_monthly_licence_volume;
    }

    public void setGlobal_monthly_licence_volume(double global_monthly_licence_volume) {
        this.global_monthly_licence_volume = global_monthly_licence_volume;
    }

    public double getToday_money_transfer() {
        return today_money_transfer;
    }

    public void setToday_money_transfer(double today_money_transfer) {
        this.today_money_transfer = today_money_transfer;
    }

    public double getMonthly_money_transfer() {
        return monthly_money_transfer;
    }

    public void setMonthly_money_transfer(double monthly_money_transfer) {
        this.monthly_money_transfer = monthly_money_transfer;
    }

    public double getTotal_placements() {
        return total_placements;
    }

    public void setTotal_placements(double total_placements) {
        this.total_placements = total_placements;
    }

    public double getDividends_account_balance() {
        return dividends_account_balance;
    }

    public void setDividends_account_balance(double dividends_account_balance) {
        this.dividends_account_balance = dividends_account_balance;
    }

    public int getClient_count_shops() {
        return client_count_shops;
    }

    public void setClient_count_shops(int client_count_shops) {
        this.client_count_shops = client_count_shops;
    }

    public int getTerminal_count() {
        return terminal_count;
    }

    public void setTerminal_count(int terminal_count) {
        this.terminal_count = terminal_count;
    }

    public int getClient_count_dealers() {
        return client_count_dealers;
    }

    public void setClient_count_dealers(int client_count_dealers) {
        this.client_count_dealers = client_count_dealers;
    }

    public int getCustomer_count() {
        return customer_count;
    }

    public void setCustomer_count(int customer_count) {
        this.customer_count = customer_count;
    }

    public int getMomo_count() {
        return momo_count;
    }

    public void setMomo_count(int momo_count) {
        this.momo_count = momo_count;
    }

    public int getCanal_count() {
        return canal_count;
    }

    public void setCanal_count(int canal_count) {
        this.canal_count = canal_count;
    }

    /**
     * Written on one line, unlike its neighbours, but it behaves the same: a plain read of the
     * stored count.
     */
    public int getMoney_transfer_count() { return money_transfer_count; }

    public void setMoney_transfer_count(int money_transfer_count) {
        this.money_transfer_count = money_transfer_count;
    }

    public double getToday_momo_withdraw() {
        return today_momo_withdraw;
    }

    public void setToday_momo_withdraw(double today_momo_withdraw) {
        this.today_momo_withdraw = today_momo_withdraw;
    }

    public double getToday_momo_deposit() {
        return today_momo_deposit;
    }

    public void setToday_momo_deposit(double today_momo_deposit) {
        this.today_momo_deposit = today_momo_deposit;
    }

    public double getToday_canal() {
        return today_canal;
    }

    public void setToday_canal(double today_canal) {
        this.today_canal = today_canal;
    }

    public double getMonthly_momo_withdraw() {
        return monthly_momo_withdraw;
    }

    public void setMonthly_momo_withdraw(double monthly_momo_withdraw) {
        this.monthly_momo_withdraw = monthly_momo_withdraw;
    }

    public double getMonthly_momo_deposit() {
        return monthly_momo_deposit;
    }

    public void setMonthly_momo_deposit(double monthly_momo_deposit) {
        this.monthly_momo_deposit = monthly_momo_deposit;
    }

    public double getMonthly_canal() {
        return monthly_canal;
    }

    public void setMonthly_canal(double monthly_canal) {
        this.monthly_canal = monthly_canal;
    }

    /**
     * Returns the stored figure only; it is not recomputed from today_momo_deposit,
     * today_momo_withdraw or today_canal on each call.
     */
    public double getToday_total_income() {
        return today_total_income;
    }

    public void setToday_total_income(double today_total_income) {
        this.today_total_income = today_total_income;
    }

    public double getMonthly_total_income() {
        return monthly_total_income;
    }

    public void setMonthly_total_income(double monthly_total_income) {
        this.monthly_total_income = monthly_total_income;
    }

    public double getMtn_payee_account_balance() {
        return mtn_payee_account_balance;
    }

    public void setMtn_payee_account_balance(double mtn_payee_account_balance) {
        this.mtn_payee_account_balance = mtn_payee_account_balance;
    }

    public double getMtn_payer_account_balance() {
        return mtn_payer_account_balance;
    }

    public void setMtn_payer_account_balance(double mtn_payer_account_balance) {
        this.mtn_payer_account_balance = mtn_payer_account_balance;
    }

    public double getAirtel_payee_account_balance() {
        return airtel_payee_account_balance;
    }

    public void setAirtel_payee_account_balance(double airtel_payee_account_balance) {
        this.airtel_payee_account_balance = airtel_payee_account_balance;
    }

    public double getAirtel_payer_account_balance() {
        return airtel_payer_account_balance;
    }

    /**
     * Like every other setter here it assigns without checks, so when a field is set twice the
     * most recent call wins.
     */
    public void setAirtel_payer_account_balance(double airtel_payer_account_balance) {
        this.airtel_payer_account_balance = airtel_payer_account_balance;
    }
}
