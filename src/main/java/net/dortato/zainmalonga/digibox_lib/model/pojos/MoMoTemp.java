/*
 * Describes one MoMo deposit or withdrawal record with its code, status, customer, partner,
 * processing client and agent, and dates, plus string constants for the type and status values.
 * Every field is a plain stored value with a getter and setter. The only behaviour is id-based
 * equality and hashing, and a public expanded flag that Room is told to skip.
 */
package net.dortato.zainmalonga.digibox_lib.model.pojos;

import android.arch.persistence.room.Ignore;

public class MoMoTemp {

    @Ignore
    public boolean expanded = false;

    /**
     * Values meant for transaction_type. As plain strings they must be compared with equals, not
     * ==, and the field itself accepts any text because its setter checks nothing.
     */
    public static final String TRANSACTION_TYPE_DEPOSIT = "deposit";
    public static final String TRANSACTION_TYPE_WITHDRAW = "withdraw";

    /**
     * Values meant for transaction_status. The setter does not restrict the field to these five,
     * so any other string from the service is stored unchanged.
     */
    public static final String STATUS_COMPLETED = "completed";
    public static final String STATUS_SUBMITTED = "submitted";
    public static final String STATUS_DELETED = "deleted";
    public static final String STATUS_CANCELLED = "cancelled";
    public static final String STATUS_PROCESSING = "processing";

    private long id;
    private String code;
    private String transaction_type; //deposit, withdraw
    private String transaction_status; // completed, processing, deleted, cancelled, submitted
    private String customer_phone;
    private String momo_partner;
    private String momo_partner_name;
    private String momo_phone;
    private String momo_ref;
    private double amount;
    /**
     * The processing client and agent are each held as a flat id, name and phone rather than a
     * nested object, and an unset id reads as 0.
     */
    private long processing_client_id;
    private String processing_client_name;
    private String processing_client_phone;
    private long processing_agent_id;
    private String processing_agent_name;
    private String processing_agent_phone;
    /**
     * The three dates are raw strings; nothing here parses them or checks that date_paid and
     * date_closed follow date, and the last two stay null until set.
     */
    private String date;
    private String date_paid;
    private String date_closed;
    private long customer_id;
    private String customer_name;
    /**
     * Stored separately from transaction_status, and nothing links the two, so updating one leaves
     * the other as it was.
     */
    private String status_name;
    private String description;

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

    public String getTransaction_type() {
        return transaction_type;
    }

    public void setTransaction_type(String transaction_type) {
        this.transaction_type = transaction_type;
    }

    public String getTransaction_status() {
        return transaction_status;
    }

    public void setTransaction_status(String transaction_status) {
        this.transaction_status = transaction_status;
    }

    public String getCustomer_phone() {
        return customer_phone;
    }

    public void setCustomer_phone(String customer_phone) {
        this.customer_phone = customer_phone;
    }

    public String getMomo_partner() {
        return momo_partner;
    }

    public void setMomo_partner(String momo_partner) {
        this.momo_partner = momo_partner;
    }

    public String getMomo_ref() {
        return momo_ref;
    }

    public void setMomo_ref(String momo_ref) {
        this.momo_ref = momo_ref;
    }

    public double getAmount() {
        return amount;
    }

    public void setAmount(double amount) {
        this.amount = amount;
    }

    public String getMomo_partner_name() {
        return momo_partner_name;
    }

    public void setMomo_partner_name(String momo_partner_name) {
        this.momo_partner_name = momo_partner_name;
    }

    public long getProcessing_client_id() {
        return processing_client_id;
    }

    public void setProcessing_client_id(long processing_client_id) {
        this.processing_client_id = processing_client_id;
    }

    public String getProcessing_client_name() {
        return processing_client_name;
    }

    public void setProcessing_client_name(String processing_client_name) {
        this.processing_client_name = processing_client_name;
    }

    public String getProcessing_client_phone() {
        return processing_client_phone;
    }

    public void setProcessing_client_phone(String processing_client_phone) {
        this.processing_client_phone = processing_client_phone;
    }

    public long getProcessing_agent_id() {
        return processing_agent_id;
    }

    public void setProcessing_agent_id(long processing_agent_id) {
        this.processing_agent_id = processing_agent_id;
    }

    public String getProcessing_agent_name() {
        return processing_agent_name;
    }

    public void setProcessing_agent_name(String processing_agent_name) {
        this.processing_agent_name = processing_agent_name;
    }

    public String getProcessing_agent_phone() {
        return processing_agent_phone;
    }

    public void setProcessing_agent_phone(String processing_agent_phone) {
        this.processing_agent_phone = processing_agent_phone;
    }

    public String getStatus_name() {
        return status_name;
    }

    public void setStatus_name(String status_name) {
        this.status_name = status_name;
    }

    public String getDate() {
        return date;
    }

    public void setDate(String date) {
        this.date = date;
    }

    public String getDate_paid() {
        return date_paid;
    }

    public void setDate_paid(String date_paid) {
        this.date_paid = date_paid;
    }

    public String getMomo_phone() {
        return momo_phone;
    }

    public void setMomo_phone(String momo_phone) {
        this.momo_phone = momo_phone;
    }

    public String getDate_closed() {
        return date_closed;
    }

    public void setDate_closed(String date_closed) {
        this.date_closed = date_closed;
    }

    public long getCustomer_id() {
        return customer_id;
    }

    public void setCustomer_id(long customer_id) {
        this.customer_id = customer_id;
    }

    public String getCustomer_name() {
        return customer_name;
    }

    public void setCustomer_name(String customer_name) {
        this.customer_name = customer_name;
    }

    public String getDescription() {
        return description;
    }

    public void setDescription(String description) {
        this.description = description;
    }

    @Override
    public boolean equals(Object obj) {
        // Equality depends only on id. A refreshed copy with the same id but a new status is equal
        // to the old one, so a set or list lookup will match the earlier entry.
        return obj instanceof MoMoTemp && this.getId() == ((MoMoTemp) obj).getId();
    }

    @Override
    public int hashCode() {
        // Uses the same XOR folding of the id's two 32-bit halves as Long.hashCode. For id -1 the
        // shift yields 0x00000000FFFFFFFF, the XOR leaves only the high half set, and the int cast
        // gives 0.
        return (int) (id ^ (id >>> 32));
    }
}
