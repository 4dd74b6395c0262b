/*
 * Holds one snapshot of partner-app dashboard figures: contact details, company and employee
 * records, account balances and expiry text, business currency, and, for momo, canal, money
 * transfers and sales, today and yesterday amounts, with a count for the first three. Each field
 * has a getter and setter that read or store it unchanged, and no method derives anything. Unlike
 * the point-of-sale dashboard class, it has no terminal and no helper turning the expiry string
 * into a Date, so callers get the raw text.
 */
package net.dortato.zainmalonga.digibox_lib.model.pojos.request_responses;

import net.dortato.zainmalonga.digibox_lib.model.room.entities.remote.Client;
import net.dortato.zainmalonga.digibox_lib.model.room.entities.remote.Employee;

public class PartnerAppDashboardResponse {
    /**
     * Contact phones, email and website are plain Strings, null until set and not checked here.
     */
    private String app_contact_phones;
    private String app_contact_email;
    private String app_website;
    /**
     * Defaults to 0 when unset, which cannot be told apart from a real 0.
     */
    private int latest_version_code; //latest app version code
    /**
     * Company and employee are stored by reference, and the getters return the same objects, so
     * edits through them change this response.
     */
    private Client company;
    private Employee employee;

    /**
     * Balances are double and read as 0.0 when never set.
     */
    private double account_balance;
    private double bonus_account_balance;
    /**
     * Kept as plain text. Nothing here parses or checks its format, so callers that need a Date
     * must convert it themselves.
     */
    private String account_expiry_date;
    /**
     * Momo, canal and money transfers each have an int count and two double amounts, one for today
     * and one for yesterday. The class does not tie the count to either amount, e.g. momo_count
     * may be 3 while today_momo_deposit is 0.0.
     */
    private int momo_count;
    private double today_momo_deposit;
    private double today_momo_withdraw;
    private double yesterday_momo_deposit;
    private double yesterday_momo_withdraw;
    /**
     * Sales totals are separate fields, with no relation enforced to the momo, canal or transfer
     * amounts.
     */
    private double today_sales;
    private double yesterday_sales;
    private int canal_count;
    private double today_canal;
    private double yesterday_canal;
    /**
     * The count is int and the amounts double, so a count of 0 with nonzero amounts is
     * representable.
     */
    private int money_transfer_count;
    private double today_money_transfers;
    private double yesterday_money_transfers;
    /**
     * The rate defaults to 0.0, so multiplying an amount by it before it is set gives 0.0 with no
     * error, e.g. 250 * 0.0 = 0.0.
     */
    private String business_currency_code;
    private double business_currency_exchange_rate;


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

    public Client getCompany() {
        return company;
    }

    public void setCompany(Client company) {
        this.company = company;
    }

    public Employee getEmployee() {
        return employee;
    }

    public void setEmployee(Employee employee) {
        this.employee = employee;
    }

    public double getAccount_balance() {
        return account_balance;
    }

    public void setAccount_balance(double account_balance) {
        this.account_balance = account_balance;
    }

    public double getBonus_account_balance() {
        return bonus_account_balance;
    }

    public void setBonus_account_balance(double bonus_account_balance) {
        this.bonus_account_balance = bonus_account_balance;
    }

    public String getAccount_expiry_date() {
        return account_expiry_date;
    }

    public void setAccount_expiry_date(String account_expiry_date) {
        this.account_expiry_date = account_expiry_date;
    }

    public String getBusiness_currency_code() {
        return business_currency_code;
    }

    public void setBusiness_currency_code(String business_currency_code) {
        this.business_currency_code = business_currency_code;
    }

    public double getBusiness_currency_exchange_rate() {
        return business_currency_exchange_rate;
    }

    public void setBusiness_currency_exchange_rate(double business_currency_exchange_rate) {
        this.business_currency_exchange_rate = business_currency_exchange_rate;
    }

    public int getMomo_count() {
        return momo_count;
    }

    public void setMomo_count(int momo_count) {
        this.momo_count = momo_count;
    }

    public double getToday_momo_deposit() {
        return today_momo_deposit;
    }

    public void setToday_momo_deposit(double today_momo_deposit) {
        this.today_momo_deposit = today_momo_deposit;
    }

    public double getToday_momo_withdraw() {
        return today_momo_withdraw;
    }

    public void setToday_momo_withdraw(double today_momo_withdraw) {
        this.today_momo_withdraw = today_momo_withdraw;
    }

    public double getYesterday_momo_deposit() {
        return yesterday_momo_deposit;
    }

    public void setYesterday_momo_deposit(double yesterday_momo_deposit) {
        this.yesterday_momo_deposit = yesterday_momo_deposit;
    }

    public double getYesterday_momo_withdraw() {
        return yesterday_momo_withdraw;
    }

    public void setYesterday_momo_withdraw(double yesterday_momo_withdraw) {
        this.yesterday_momo_withdraw = yesterday_momo_withdraw;
    }

    public int getCanal_count() {
        return canal_count;
    }

    public void setCanal_count(int canal_count) {
        this.canal_count = canal_count;
    }

    public int getMoney_transfer_count() {
        return money_transfer_count;
    }

    public void setMoney_transfer_count(int money_transfer_count) {
        this.money_transfer_count = money_transfer_count;
    }

    public double getToday_sales() {
        return today_sales;
    }

    public void setToday_sales(double today_sales) {
        this.today_sales = today_sales;
    }

    public double getYesterday_sales() {
        return yesterday_sales;
    }

    public void setYesterday_sales(double yesterday_sales) {
        this.yesterday_sales = yesterday_sales;
    }

    public double getToday_canal() {
        return today_canal;
    }

    public void setToday_canal(double today_canal) {
        this.today_canal = today_canal;
    }

    public double getYesterday_canal() {
        return yesterday_canal;
    }

    public void setYesterday_canal(double yesterday_canal) {
        this.yesterday_canal = yesterday_canal;
    }

    public double getToday_money_transfers() {
        return today_money_transfers;
    }

    public void setToday_money_transfers(double today_money_transfers) {
        this.today_money_transfers = today_money_transfers;
    }

    public double getYesterday_money_transfers() {
        return yesterday_money_transfers;
    }

    public void setYesterday_money_transfers(double yesterday_money_transfers) {
        this.yesterday_money_transfers = yesterday_money_transfers;
    }
}
