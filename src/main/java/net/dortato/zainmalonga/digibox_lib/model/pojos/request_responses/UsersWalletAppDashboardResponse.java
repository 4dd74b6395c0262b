/*
 * Carries the dashboard payload for a users' wallet app as mutable fields with get/set pairs that
 * store and return values as given. The fields hold a version code, account and placement
 * balances, today's and yesterday's airtime and canal figures, and withdraw, transfer and
 * money-request rates and static fees. They also hold activity totals, the user and company
 * entities, contact details, ads, app currencies and an expiry date kept as a string.
 * getAccountExpiryDate is the one method with logic: it turns that string into a Date through
 * AppConfig's database date helpers and falls back to the current time when no string was set.
 */
package net.dortato.zainmalonga.digibox_lib.model.pojos.request_responses;

import java.util.ArrayList;
import java.util.Date;
import java.util.List;

import net.dortato.zainmalonga.digibox_lib.AppConfig;
import net.dortato.zainmalonga.digibox_lib.model.pojos.Ad;
import net.dortato.zainmalonga.digibox_lib.model.pojos.EntityType;
import net.dortato.zainmalonga.digibox_lib.model.room.entities.remote.Client;
import net.dortato.zainmalonga.digibox_lib.model.room.entities.remote.User;

public class UsersWalletAppDashboardResponse {

    private int  latest_version_code;

    private double  account_balance;
    private double  placements_account_balance;
    private double  total_placements;
    private double  today_airtime;
    private double  today_canal;
    private double  yesterday_airtime;
    private double  yesterday_canal;
    /**
     * Each operation has a rate field and a matching static-fee field, and this class only carries
     * them; nothing here combines a rate and a fee into a charge.
     */
    private double  momo_commission_rate_withdraw;
    private double  digibox_commission_rate_transfer;
    private double  digibox_commission_rate_money_request;
    private double  momo_static_fee_withdraw;
    private double  digibox_static_fee_transfer;
    private double  digibox_static_fee_money_request;
    /**
     * The totals are ints that start at 0, so a response missing one reads the same as a real
     * count of zero.
     */
    private int     total_requests;
    private int     total_friends;
    private int     total_businesses;
    private int     total_o_orders;

    private User  user;
    private Client company;

    private String app_contact_email;
    private String app_website;

    private String app_contact_phones;
    private String  account_expiry_date;
    /**
     * Both lists start as empty ArrayLists, so on a freshly built object getAds and
     * getApp_currencies return an empty list rather than null. Only an explicit setAds(null) or
     * setApp_currencies(null) makes them null.
     */
    private List<Ad> ads=new ArrayList<>();
    private List<EntityType> app_currencies=new ArrayList<>();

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

    public double getPlacements_account_balance() {
        return placements_account_balance;
    }

    public void setPlacements_account_balance(double placements_account_balance) {
        this.placements_account_balance = placements_account_balance;
    }

    public double getTotal_placements() {
        return total_placements;
    }

    public void setTotal_placements(double total_placements) {
        this.total_placements = total_placements;
    }

    public int getLatest_version_code() {
        return latest_version_code;
    }

    public void setLatest_version_code(int latest_version_code) {
        this.latest_version_code = latest_version_code;
    }

    public double getMomo_commission_rate_withdraw() {
        return momo_commission_rate_withdraw;
    }

    public void setMomo_commission_rate_withdraw(double momo_commission_rate_withdraw) {
        this.momo_commission_rate_withdraw = momo_commission_rate_withdraw;
    }

    public double getDigibox_commission_rate_transfer() {
        return digibox_commission_rate_transfer;
    }

    public void setDigibox_commission_rate_transfer(double digibox_commission_rate_transfer) {
        this.digibox_commission_rate_transfer = digibox_commission_rate_transfer;
    }

    public double getDigibox_commission_rate_money_request() {
        return digibox_commission_rate_money_request;
    }

    public void setDigibox_commission_rate_money_request(double digibox_commission_rate_money_request) {
        this.digibox_commission_rate_money_request = digibox_commission_rate_money_request;
    }

    public double getMomo_static_fee_withdraw() {
        return momo_static_fee_withdraw;
    }

    public void setMomo_static_fee_withdraw(double momo_static_fee_withdraw) {
        this.momo_static_fee_withdraw = momo_static_fee_withdraw;
    }

    public double getDigibox_static_fee_transfer() {
        return digibox_static_fee_transfer;
    }

    public void setDigibox_static_fee_transfer(double digibox_static_fee_transfer) {
        this.digibox_static_fee_transfer = digibox_static_fee_transfer;
    }

    public double getDigibox_static_fee_money_request() {
        return digibox_static_fee_money_request;
    }

    public void setDigibox_static_fee_money_request(double digibox_static_fee_money_request) {
        this.digibox_static_fee_money_request = digibox_static_fee_money_request;
    }

    public int getTotal_requests() {
        return total_requests;
    }

    public void setTotal_requests(int total_requests) {
        this.total_requests = total_requests;
    }

    public int getTotal_friends() {
        return total_friends;
    }

    public void setTotal_friends(int total_friends) {
        this.total_friends = total_friends;
    }

    public int getTotal_businesses() {
        return total_businesses;
    }

    public void setTotal_businesses(int total_businesses) {
        this.total_businesses = total_businesses;
    }

    public int getTotal_o_orders() {
        return total_o_orders;
    }

    public void setTotal_o_orders(int total_o_orders) {
        this.total_o_orders = total_o_orders;
    }

    /**
     * Reads the raw string through getAccount_expiry_date, so the result follows whatever the
     * setter stored. When that string is null, it formats new Date() with
     * AppConfig.formatDBDateTime and parses the result, so both branches end in
     * AppConfig.parseDBFormattedDateString. A missing expiry therefore comes back as the current
     * moment as that format renders it. An empty string is not null and goes straight to the
     * parser, so what comes back for it, or for unreadable text, is decided by the parser.
     */
    public  Date getAccountExpiryDate(){

        String date=getAccount_expiry_date();

        // Only null takes the fallback, and the check runs before parsing, so this method never
        // passes null to the parser.
        if(date==null){
            date= AppConfig.formatDBDateTime(new Date());
        }

        return AppConfig.parseDBFormattedDateString(date);
    }


    /**
     * The today and yesterday figures are set independently, and no difference or trend between
     * them is computed here.
     */
    public double getToday_airtime() {
        return today_airtime;
    }

    public void setToday_airtime(double today_airtime) {
        this.today_airtime = today_airtime;
    }

    public double getToday_canal() {
        return today_canal;
    }

    public void setToday_canal(double today_canal) {
        this.today_canal = today_canal;
    }

    public double getYesterday_airtime() {
        return yesterday_airtime;
    }

    public void setYesterday_airtime(double yesterday_airtime) {
        this.yesterday_airtime = yesterday_airtime;
    }

    public double getYesterday_canal() {
        return yesterday_canal;
    }

    public void setYesterday_canal(double yesterday_canal) {
        this.yesterday_canal = yesterday_canal;
    }

    public List<Ad> getAds() {
        return ads;
    }

    /**
     * Stores the caller's list itself, not a copy, so later changes to that list show through
     * getAds. getAds likewise hands out the held list, so adding to it changes this response.
     */
    public void setAds(List<Ad> ads) {
        this.ads = ads;
    }

    public List<EntityType> getApp_currencies() {
        return app_currencies;
    }

    /**
     * Same rule as setAds: the list reference is kept exactly as passed, null included.
     */
    public void setApp_currencies(List<EntityType> app_currencies) {
        this.app_currencies = app_currencies;
    }
}
