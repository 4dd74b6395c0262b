/*
 * Holds one dashboard snapshot for a manager view as private fields, each reached only through a
 * matching getter and setter that read or assign it directly. No method computes, converts or
 * validates anything, so amounts, counts, rates and names come back exactly as the last setter
 * stored them. The company, employee and terminal objects are kept by reference and returned as
 * the same objects. Until a setter runs, numeric fields read 0 and object or String fields read
 * null; no call order is required.
 */
package net.dortato.zainmalonga.digibox_lib.model.pojos.request_responses;

import net.dortato.zainmalonga.digibox_lib.model.room.entities.remote.Client;
import net.dortato.zainmalonga.digibox_lib.model.room.entities.remote.Employee;
import net.dortato.zainmalonga.digibox_lib.model.room.entities.remote.Terminal;

public class ManagerAppDashboardResponse {

    private int latest_version_code;
    private String app_website;

    /**
     * Each of these three is kept by the reference passed in; a null argument is stored as null
     * and later returned as null.
     */
    private Client company;
    private Employee employee;
    private Terminal terminal;

    private String app_contact_phones;
    private String app_contact_email;

    private double account_balance;
    private double bonus_account_balance;
    private String account_expiry_date;
    /**
     * The currency code and rate sit beside the amounts but are never applied to them:
     * account_balance, vault_balance and the sales figures come back in whatever unit they were
     * set in.
     */
    private String business_currency_code;
    /**
     * Unset, it reads 0.0; a caller that divides an amount by it, say 500 / 0.0, gets Infinity
     * rather than an exception, so a zero check belongs in the caller.
     */
    private double business_currency_exchange_rate;

    /**
     * Three separate int counts with no stored total, so a caller wanting one adds them itself,
     * for example 4 + 2 + 1 = 7.
     */
    private int p_order_count;
    private int o_order_count;
    private int e_order_count;

    /**
     * Balance and name of one vault, set independently: a name can be present alongside a 0
     * balance, or a balance alongside a null name.
     */
    private double vault_balance;
    private String vault_name;

    /**
     * Same-day split by payment kind; no field here holds their sum, and today_sales is set on its
     * own rather than added up from these five.
     */
    private double cash_sales;
    private double debit_sales;
    private double credit_sales;
    private double momo_sales;
    private double cash_outs;

    /**
     * Yesterday figures are their own fields, not rolled over from the today fields, so each day's
     * values must be set separately.
     */
    private double today_expenses;
    private double yesterday_sales;
    private double yesterday_cash;
    private double yesterday_expenses;

    /**
     * The _y fields mirror the five above one for one; each is its own value, so setting
     * cash_sales leaves cash_sales_y untouched.
     */
    private double cash_sales_y;
    private double debit_sales_y;
    private double credit_sales_y;
    private double momo_sales_y;
    private double cash_outs_y;

    /**
     * Plain int counts with no range check; a negative value set by a caller comes back unchanged.
     */
    private int customer_count;
    private int agent_count;
    private int dealer_count;
    private int terminal_count;
    private int product_count;

    private double today_sales;
    private double today_cash;

    /**
     * Two rate fields stored as given; the class applies neither to any amount, and nothing here
     * fixes whether a caller should read them as a fraction or a percentage.
     */
    private double digibox_commission_rate_withdraw;
    private double digibox_commission_rate_momo_withdraw;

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

    /**
     * Returns the Terminal object last set, or null; terminal_count is a separate field and is not
     * derived from it.
     */
    public Terminal getTerminal() {
        return terminal;
    }

    public void setTerminal(Terminal terminal) {
        this.terminal = terminal;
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

    public int getP_order_count() {
        return p_order_count;
    }

    public void setP_order_count(int p_order_count) {
        this.p_order_count = p_order_count;
    }

    public int getO_order_count() {
        return o_order_count;
    }

    public void setO_order_count(int o_order_count) {
        this.o_order_count = o_order_count;
    }

    /**
     * Its setter appears further down, after the momo getters and setters; member order in the
     * class has no effect on behaviour.
     */
    public double getVault_balance() {
        return vault_balance;
    }

    public double getMomo_sales() {
        return momo_sales;
    }

    public void setMomo_sales(double momo_sales) {
        this.momo_sales = momo_sales;
    }

    public double getMomo_sales_y() {
        return momo_sales_y;
    }

    public void setMomo_sales_y(double momo_sales_y) {
        this.momo_sales_y = momo_sales_y;
    }

    public void setVault_balance(double vault_balance) {
        this.vault_balance = vault_balance;
    }

    public double getCash_sales() {
        return cash_sales;
    }

    public void setCash_sales(double cash_sales) {
        this.cash_sales = cash_sales;
    }

    public int getE_order_count() {
        return e_order_count;
    }

    public void setE_order_count(int e_order_count) {
        this.e_order_count = e_order_count;
    }

    public double getToday_expenses() {
        return today_expenses;
    }

    public void setToday_expenses(double today_expenses) {
        this.today_expenses = today_expenses;
    }

    public double getYesterday_expenses() {
        return yesterday_expenses;
    }

    public void setYesterday_expenses(double yesterday_expenses) {
        this.yesterday_expenses = yesterday_expenses;
    }

    public double getCredit_sales() {
        return credit_sales;
    }

    public void setCredit_sales(double credit_sales) {
        this.credit_sales = credit_sales;
    }

    public double getDebit_sales() {
        return debit_sales;
    }

    public void setDebit_sales(double debit_sales) {
        this.debit_sales = debit_sales;
    }

    public double getCash_outs() {
        return cash_outs;
    }

    public void setCash_outs(double cash_outs) {
        this.cash_outs = cash_outs;
    }

    public double getYesterday_sales() {
        return yesterday_sales;
    }

    public void setYesterday_sales(double yesterday_sales) {
        this.yesterday_sales = yesterday_sales;
    }

    public double getYesterday_cash() {
        return yesterday_cash;
    }

    public void setYesterday_cash(double yesterday_cash) {
        this.yesterday_cash = yesterday_cash;
    }

    public String getAccount_expiry_date() {
        return account_expiry_date;
    }

    public void setAccount_expiry_date(String account_expiry_date) {
        this.account_expiry_date = account_expiry_date;
    }

    public String getVault_name() {
        return vault_name;
    }

    public void setVault_name(String vault_name) {
        this.vault_name = vault_name;
    }

    public double getCash_sales_y() {
        return cash_sales_y;
    }

    public void setCash_sales_y(double cash_sales_y) {
        this.cash_sales_y = cash_sales_y;
    }

    public double getCredit_sales_y() {
        return credit_sales_y;
    }

    public void setCredit_sales_y(double credit_sales_y) {
        this.credit_sales_y = credit_sales_y;
    }

    public double getDebit_sales_y() {
        return debit_sales_y;
    }

    public void setDebit_sales_y(double debit_sales_y) {
        this.debit_sales_y = debit_sales_y;
    }

    public double getCash_outs_y() {
        return cash_outs_y;
    }

    public void setCash_outs_y(double cash_outs_y) {
        this.cash_outs_y = cash_outs_y;
    }

    public int getCustomer_count() {
        return customer_count;
    }

    public void setCustomer_count(int customer_count) {
        this.customer_count = customer_count;
    }

    public int getAgent_count() {
        return agent_count;
    }

    public void setAgent_count(int agent_count) {
        this.agent_count = agent_count;
    }

    public int getDealer_count() {
        return dealer_count;
    }

    public void setDealer_count(int dealer_count) {
        this.dealer_count = dealer_count;
    }

    public int getTerminal_count() {
        return terminal_count;
    }

    public void setTerminal_count(int terminal_count) {
        this.terminal_count = terminal_count;
    }

    public int getProduct_count() {
        return product_count;
    }

    public void setProduct_count(int product_count) {
        this.product_count = product_count;
    }

    public double getToday_sales() {
        return today_sales;
    }

    public void setToday_sales(double today_sales) {
        this.today_sales = today_sales;
    }

    public double getToday_cash() {
        return today_cash;
    }

    public void setToday_cash(double today_cash) {
        this.today_cash = today_cash;
    }

    public double getDigibox_commission_rate_withdraw() {
        return digibox_commission_rate_withdraw;
    }

    public void setDigibox_commission_rate_withdraw(double digibox_commission_rate_withdraw) {
        this.digibox_commission_rate_withdraw = digibox_commission_rate_withdraw;
    }

    /**
     * Like every setter here, a second call to its pair overwrites the first, keeping no record of
     * the earlier value.
     */
    public double getDigibox_commission_rate_momo_withdraw() {
        return digibox_commission_rate_momo_withdraw;
    }

    public void setDigibox_commission_rate_momo_withdraw(double digibox_commission_rate_momo_withdraw) {
        this.digibox_commission_rate_momo_withdraw = digibox_commission_rate_momo_withdraw;
    }
}
