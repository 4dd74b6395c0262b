/*
 * Holds one company row as received from the server and as Room stores it in the clients table.
 * Each field is a private column that Room and Gson fill through the no-argument constructor and
 * the getter and setter pairs. Nothing here checks or derives a value: each setter stores its
 * argument unchanged and each getter returns it, so any validation happens in the code that reads
 * these objects.
 */
package net.dortato.zainmalonga.digibox_lib.model.room.entities.remote;

import android.arch.persistence.room.Entity;
import android.arch.persistence.room.PrimaryKey;

/**
 * Room entity for a company using the app, as the server sends it. invoice_name and
 * invoice_currency are what receipts and prices show; is_dealer tells dealers from the other
 * companies.
 */
@Entity(tableName = Client.TABLE_NAME)
public class Client {

    public static final String TABLE_NAME = "clients";

    /**
     * Without autoGenerate the id is kept as given rather than assigned by SQLite, so a client
     * saved with the id of an existing row conflicts with it, and one left unset is stored with id
     * 0.
     */
    @PrimaryKey
    private long id;

    /**
     * Room names each column after its field, and Gson by default matches JSON keys to field
     * names, so renaming any of these snake_case fields changes the table schema and stops the
     * server's key from being read into it.
     */
    private String code;
    private String name;
    private String invoice_name;
    private String invoice_currency;
    private String default_customer_erp_code;
    private String sms_name;
    private String phone;
    private String contact_phones;
    private String email;
    private String facebook;
    private String twitter;
    private String instagram;
    private String website;
    private String description;
    private String avatar;
    private String avatar_base64;
    private String type;
    private String type_name;
    private String rccm;
    private String niu;
    /**
     * Room stores these flags as 0 or 1 integers, and a flag the server leaves out keeps the false
     * it started with.
     */
    private boolean is_dealer;
    private boolean is_pilot;
    private boolean can_do_momo;
    /**
     * Plain doubles with no range check; a rate missing from the server data reads as 0.
     */
    private double commission_rate;
    private double momo_partner_commission_rate;
    private String licencing;
    private String address_line;
    /**
     * Both default to 0.0 when the server leaves them out; nothing in this class marks a location
     * as unset.
     */
    private double lat;
    private double lng;
    private boolean is_active;
    /**
     * Kept as text exactly as received; this class does no date parsing or comparison, so any
     * expiry check has to parse it first.
     */
    private String expiry_date;

    // Room and Gson need this no-argument constructor to build the rows and objects they read.
    public Client() {
    }

    public long getId() {
        return id;
    }

    public void setId(long id) {
        this.id = id;
    }

    public String getCode() {
        return code;
    }

    public void setCode(String code) {
        this.code = code;
    }

    public String getName() {
        return name;
    }

    public void setName(String name) {
        this.name = name;
    }

    public String getInvoice_name() {
        return invoice_name;
    }

    public void setInvoice_name(String invoice_name) {
        this.invoice_name = invoice_name;
    }

    public String getInvoice_currency() {
        return invoice_currency;
    }

    public void setInvoice_currency(String invoice_currency) {
        this.invoice_currency = invoice_currency;
    }

    public String getDefault_customer_erp_code() {
        return default_customer_erp_code;
    }

    public void setDefault_customer_erp_code(String default_customer_erp_code) {
        this.default_customer_erp_code = default_customer_erp_code;
    }

    public String getSms_name() {
        return sms_name;
    }

    public void setSms_name(String sms_name) {
        this.sms_name = sms_name;
    }

    public String getPhone() {
        return phone;
    }

    public void setPhone(String phone) {
        this.phone = phone;
    }

    public String getContact_phones() {
        return contact_phones;
    }

    public void setContact_phones(String contact_phones) {
        this.contact_phones = contact_phones;
    }

    public String getEmail() {
        return email;
    }

    public void setEmail(String email) {
        this.email = email;
    }

    public String getFacebook() {
        return facebook;
    }

    public void setFacebook(String facebook) {
        this.facebook = facebook;
    }

    public String getTwitter() {
        return twitter;
    }

    public void setTwitter(String twitter) {
        this.twitter = twitter;
    }

    public String getInstagram() {
        return instagram;
    }

    public void setInstagram(String instagram) {
        this.instagram = instagram;
    }

    public String getWebsite() {
        return website;
    }

    public void setWebsite(String website) {
        this.website = website;
    }

    public String getDescription() {
        return description;
    }

    public void setDescription(String description) {
        this.description = description;
    }

    public String getAvatar() {
        return avatar;
    }

    public void setAvatar(String avatar) {
        this.avatar = avatar;
    }

    public String getAvatar_base64() {
        return avatar_base64;
    }

    public void setAvatar_base64(String avatar_base64) {
        this.avatar_base64 = avatar_base64;
    }

    public String getType() {
        return type;
    }

    public void setType(String type) {
        this.type = type;
    }

    public String getType_name() {
        return type_name;
    }

    public void setType_name(String type_name) {
        this.type_name = type_name;
    }

    public String getRccm() {
        return rccm;
    }

    public void setRccm(String rccm) {
        this.rccm = rccm;
    }

    public String getNiu() {
        return niu;
    }

    public void setNiu(String niu) {
        this.niu = niu;
    }

    /**
     * Room binds the private field is_dealer through this isIs_ getter and its matching setter;
     * renaming either to a plainer form such as isDealer breaks that binding, because Room cannot
     * reach the private field directly.
     */
    public boolean isIs_dealer() {
        return is_dealer;
    }

    public void setIs_dealer(boolean is_dealer) {
        this.is_dealer = is_dealer;
    }

    public boolean isIs_pilot() {
        return is_pilot;
    }

    public void setIs_pilot(boolean is_pilot) {
        this.is_pilot = is_pilot;
    }

    public boolean isCan_do_momo() {
        return can_do_momo;
    }

    public void setCan_do_momo(boolean can_do_momo) {
        this.can_do_momo = can_do_momo;
    }

    public double getCommission_rate() {
        return commission_rate;
    }

    public void setCommission_rate(double commission_rate) {
        this.commission_rate = commission_rate;
    }

    public double getMomo_partner_commission_rate() {
        return momo_partner_commission_rate;
    }

    public void setMomo_partner_commission_rate(double momo_partner_commission_rate) {
        this.momo_partner_commission_rate = momo_partner_commission_rate;
    }

    public String getLicencing() {
        return licencing;
    }

    public void setLicencing(String licencing) {
        this.licencing = licencing;
    }

    public String getAddress_line() {
        return address_line;
    }

    public void setAddress_line(String address_line) {
        this.address_line = address_line;
    }

    public double getLat() {
        return lat;
    }

    public void setLat(double lat) {
        this.lat = lat;
    }

    public double getLng() {
        return lng;
    }

    public void setLng(double lng) {
        this.lng = lng;
    }

    /**
     * is_active and expiry_date are separate columns, and this class never sets one from the
     * other.
     */
    public boolean isIs_active() {
        return is_active;
    }

    public void setIs_active(boolean is_active) {
        this.is_active = is_active;
    }

    public String getExpiry_date() {
        return expiry_date;
    }

    public void setExpiry_date(String expiry_date) {
        this.expiry_date = expiry_date;
    }
}
