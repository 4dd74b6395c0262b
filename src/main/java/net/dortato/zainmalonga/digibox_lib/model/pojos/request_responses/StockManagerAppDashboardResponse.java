/*
 * Holds the dashboard payload for a stock-manager app as plain mutable fields behind get/set
 * pairs. The fields cover a latest version code, several product, warehouse and terminal counts,
 * account and bonus balances, and a business currency code with its exchange rate. They also hold
 * contact details, an expiry date kept as a raw string, and the linked terminal, company and
 * employee entities. No method computes or checks anything, and every getter returns exactly what
 * the matching setter last stored, or the Java default when nothing was set.
 */
package net.dortato.zainmalonga.digibox_lib.model.pojos.request_responses;

import net.dortato.zainmalonga.digibox_lib.model.room.entities.remote.Client;
import net.dortato.zainmalonga.digibox_lib.model.room.entities.remote.Employee;
import net.dortato.zainmalonga.digibox_lib.model.room.entities.remote.Terminal;

public class StockManagerAppDashboardResponse {

    /**
     * Stays 0 until set, so a caller comparing it with an installed version code cannot tell a
     * missing value from a real code of 0.
     */
    private int  latest_version_code;
    private int  warehouse_count;
    private int  product_count;
    /**
     * The product counts are independent fields and nothing here relates them. For example,
     * salable_stock_product_count is not derived from stock_product_count or
     * salable_product_count, and any int, negative included, may be stored.
     */
    private int  stock_product_count;
    private int  salable_product_count;
    private int  salable_stock_product_count;
    private int  non_salable_non_stock_product_count;
    private int  terminal_count;

    /**
     * Balances and the exchange rate are doubles, so amounts carry binary floating-point rounding
     * (0.1 + 0.2 gives 0.30000000000000004), and any sum or conversion built on them inherits
     * that.
     */
    private double  account_balance;

    /**
     * The entity references start null and are stored by reference, so changing the object
     * returned by getTerminal, getCompany or getEmployee changes the one this response holds.
     */
    private Terminal terminal;
    private Client company;

    private String app_contact_email;
    private String app_website;

    /**
     * Held as one string, and nothing here splits it into separate numbers.
     */
    private String app_contact_phones;
    /**
     * Kept as an unparsed string. Unlike the wallet dashboard response, this class has no helper
     * that turns it into a Date, so callers must parse it themselves.
     */
    private String  account_expiry_date;
    private Employee employee;
    private double  bonus_account_balance;
    /**
     * No link to business_currency_code is checked, so a rate may be set without a code or the
     * reverse. A rate left at 0.0 turns any amount multiplied by it into 0.
     */
    private double  business_currency_exchange_rate;
    private String  business_currency_code;

    /**
     * Accessors keep the snake_case spelling of their fields, so renaming a field means renaming
     * its getter and setter with it.
     */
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

    public int getLatest_version_code() {
        return latest_version_code;
    }

    public void setLatest_version_code(int latest_version_code) {
        this.latest_version_code = latest_version_code;
    }

    public int getWarehouse_count() {
        return warehouse_count;
    }

    public void setWarehouse_count(int warehouse_count) {
        this.warehouse_count = warehouse_count;
    }

    public int getProduct_count() {
        return product_count;
    }

    public void setProduct_count(int product_count) {
        this.product_count = product_count;
    }

    public int getStock_product_count() {
        return stock_product_count;
    }

    public void setStock_product_count(int stock_product_count) {
        this.stock_product_count = stock_product_count;
    }

    public int getSalable_product_count() {
        return salable_product_count;
    }

    public void setSalable_product_count(int salable_product_count) {
        this.salable_product_count = salable_product_count;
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

    public int getTerminal_count() {
        return terminal_count;
    }

    public void setTerminal_count(int terminal_count) {
        this.terminal_count = terminal_count;
    }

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

    public int getSalable_stock_product_count() {
        return salable_stock_product_count;
    }

    public void setSalable_stock_product_count(int salable_stock_product_count) {
        this.salable_stock_product_count = salable_stock_product_count;
    }

    public int getNon_salable_non_stock_product_count() {
        return non_salable_non_stock_product_count;
    }

    public void setNon_salable_non_stock_product_count(int non_salable_non_stock_product_count) {
        this.non_salable_non_stock_product_count = non_salable_non_stock_product_count;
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
}
