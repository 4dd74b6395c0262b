/*
 * Holds one snapshot of point-of-sale dashboard figures: contact details, the terminal, company
 * and employee records, counts, balances, sales, cash-out and expense totals, currency data and
 * commission rates. Each field is private, with a getter and setter that read or store it
 * unchanged. The only method that computes anything is getAccountExpiryDate, which turns the
 * stored expiry string into a Date. A fresh instance from the implicit no-argument constructor
 * holds 0 in every number and null in every String and object field until something sets them.
 */
package net.dortato.zainmalonga.digibox_lib.model.pojos.request_responses;

import java.util.Date;

import net.dortato.zainmalonga.digibox_lib.AppConfig;
import net.dortato.zainmalonga.digibox_lib.model.room.entities.remote.Client;
import net.dortato.zainmalonga.digibox_lib.model.room.entities.remote.Employee;
import net.dortato.zainmalonga.digibox_lib.model.room.entities.remote.Terminal;

/**
 * Field names use snake_case, and each accessor pair repeats the field name after get or set, e.g.
 * cash_sales_y with getCash_sales_y and setCash_sales_y. Keep the field and both accessors in step
 * when renaming any of them.
 */
public class POSAppDashboardResponse {
    /**
     * The phones arrive as one String; nothing here splits or checks it, so its separator format
     * is up to whoever sets it.
     */
    private String app_contact_phones;
    private String app_contact_email;
    private String app_website;
    /**
     * Defaults to 0 when unset, which compares lower than any positive version code.
     */
    private int latest_version_code; //latest app version code
    /**
     * Terminal, company and employee are stored by reference, and the getters return the same
     * instances, so edits made through them show on this response.
     */
    private Terminal terminal;
    private Client company;
    private Employee employee;
    /**
     * Counts are int and default to 0, which cannot be told apart from a real count of zero.
     */
    private int customer_count;
    private int p_order_count;
    private int o_order_count;
    /**
     * Balances and the money totals below are double, so sums built from them can carry binary
     * rounding error, e.g. 0.1 + 0.2 gives 0.30000000000000004.
     */
    private double account_balance;
    private double vault_balance;
    private double bonus_account_balance;
    /**
     * Stored as text; getAccountExpiryDate parses it with AppConfig's database date format, so it
     * must be written in that format to convert.
     */
    private String account_expiry_date;
    /**
     * Each sales and cash-out total has a matching _y field of the same type. The pairs are
     * independent, and nothing keeps them consistent with yesterday_sales or today_sales.
     */
    private double cash_sales;
    private double cash_sales_y;
    private double debit_sales;
    private double debit_sales_y;
    private double credit_sales;
    private double credit_sales_y;
    private double cash_outs;
    private double cash_outs_y;
    private double yesterday_sales;
    private double today_sales;
    private int product_count;
    private double momo_sales;
    private double momo_sales_y;
    private String vault_name;
    private double yesterday_expenses;
    private double today_expenses;
    /**
     * Code and rate are separate values. The rate defaults to 0.0 when unset, so multiplying an
     * amount by it before it is set gives 0.0 with no error, e.g. 500 * 0.0 = 0.0.
     */
    private String business_currency_code;
    private double business_currency_exchange_rate;
    private double yesterday_cash;
    private double today_cash;
    /**
     * Both commission rates are raw doubles. The class does not say whether they are fractions or
     * percentages, so callers must agree on that with the producer.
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

    public String getApp_website() {
        return app_website;
    }

    public void setApp_website(String app_website) {
        this.app_website = app_website;
    }

    public int getLatest_version_code() {
        return latest_version_code;
    }

    public void setLatest_version_code(int latest_version_code) {
        this.latest_version_code = latest_version_code;
    }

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

    public double getVault_balance() {
        return vault_balance;
    }

    public void setVault_balance(double vault_balance) {
        this.vault_balance = vault_balance;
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

    public double getDebit_sales() {
        return debit_sales;
    }

    public void setDebit_sales(double debit_sales) {
        this.debit_sales = debit_sales;
    }

    public int getCustomer_count() {
        return customer_count;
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

    public void setCustomer_count(int customer_count) {
        this.customer_count = customer_count;
    }

    public double getCash_sales() {
        return cash_sales;
    }

    public void setCash_sales(double cash_sales) {
        this.cash_sales = cash_sales;
    }

    public double getCredit_sales() {
        return credit_sales;
    }

    public void setCredit_sales(double credit_sales) {
        this.credit_sales = credit_sales;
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

    public int getProduct_count() {
        return product_count;
    }

    public void setProduct_count(int product_count) {
        this.product_count = product_count;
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

    public String getVault_name() {
        return vault_name;
    }

    public void setVault_name(String vault_name) {
        this.vault_name = vault_name;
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

    public double getYesterday_cash() {
        return yesterday_cash;
    }

    public void setYesterday_cash(double yesterday_cash) {
        this.yesterday_cash = yesterday_cash;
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

    public double getDigibox_commission_rate_withdraw() {
        return digibox_commission_rate_withdraw;
    }

    public void setDigibox_commission_rate_withdraw(double digibox_commission_rate_withdraw) {
        this.digibox_commission_rate_withdraw = digibox_commission_rate_withdraw;
    }

    public double getDigibox_commission_rate_momo_withdraw() {
        return digibox_commission_rate_momo_withdraw;
    }

    public void setDigibox_commission_rate_momo_withdraw(double digibox_commission_rate_momo_withdraw) {
        this.digibox_commission_rate_momo_withdraw = digibox_commission_rate_momo_withdraw;
    }

    /**
     * Converts the stored expiry text to a Date through AppConfig's database date helpers. When
     * the text is null, the method formats the current time with formatDBDateTime and parses that
     * back, so an unset expiry reads as the present moment instead of null. Non-null text goes
     * straight to parseDBFormattedDateString, so that method decides how malformed text is
     * handled.
     */
    public Date getAccountExpiryDate() {
        String formattedDate = getAccount_expiry_date();
        // Round-tripping the current time through the same format makes the fallback come out of
        // the same parser as a stored value.
        if(formattedDate == null) formattedDate = AppConfig.formatDBDateTime(new Date());
        return AppConfig.parseDBFormattedDateString(formattedDate);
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
}
