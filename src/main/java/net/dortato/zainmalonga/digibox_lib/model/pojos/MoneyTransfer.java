/*
 * Holds one money transfer as a flat record: the sender and their identity document, the receiver
 * and their country's currency and rates, the bank or agency route, the amounts and fees, the
 * processing client and agent, and the status and dates. All fields are independent values with a
 * getter and setter; nothing is computed from another, and no setter validates its input. Identity
 * rests on the id alone through equals and hashCode, while the public expanded flag is excluded
 * from both Room's mapping and identity.
 */
package net.dortato.zainmalonga.digibox_lib.model.pojos;

import android.arch.persistence.room.Ignore;

public class MoneyTransfer {

    /**
     * Values meant for the status field. As plain strings they must be compared with equals, and
     * the setter stores any text, so a status outside these five is kept as it is.
     */
    public static final String STATUS_COMPLETED = "completed";
    public static final String STATUS_SUBMITTED = "submitted";
    public static final String STATUS_DELETED = "deleted";
    public static final String STATUS_CANCELLED = "cancelled";
    public static final String STATUS_PROCESSING = "processing";

    /**
     * Defaults to 0 until set, and is the only field that equals and hashCode read.
     */
    private long id;
    /**
     * Both dates are raw strings with no parsing or format check, and date_closed stays null until
     * something sets it.
     */
    private String date;
    private String date_closed;
    /**
     * Separate from transfer_code further down; both are free strings, and nothing here ties one
     * to the other.
     */
    private String code;
    /**
     * The sender is stored as an id plus copied name, phone and address fields, so changing
     * sender_id does not refresh the others.
     */
    private long sender_id;
    private String sender_first_name;
    private String sender_last_name;
    private String sender_phone;
    private String sender_address_line;
    /**
     * sender_id_type and sender_id_type_name are set independently, so the pair can disagree if
     * only one is updated.
     */
    private String sender_id_type;
    private String sender_id_type_name;
    private String sender_id_code;
    /**
     * Three numbered avatar strings with no count field or ordering rule; an unused slot is simply
     * null.
     */
    private String sender_id_avatar_01;
    private String sender_id_avatar_02;
    private String sender_id_avatar_03;
    private String receiver_first_name;
    private String receiver_last_name;
    private String receiver_phone;
    private String receiver_address_line;
    /**
     * Receiver country data is flattened into this object as an id, codes, names, currency and
     * rates. These values are not linked to any country object and stay as they were when the
     * object was filled.
     */
    private long receiver_country_id;
    private String receiver_country_code;
    private String receiver_country_name;
    private String receiver_country_french_name;
    private String receiver_country_phone_code;
    private String receiver_country_currency_code;
    /**
     * The currency code and name are stored as their own fields, while the amount fields carry no
     * currency, so this class does not record which currency each amount is in.
     */
    private String receiver_country_currency_name;
    /**
     * The two rates are stored only; no amount here is multiplied by them, so receiver_amount is
     * not recalculated when a rate changes.
     */
    private double receiver_country_exchange_rate;
    private double receiver_country_service_rate;
    private long receiver_id;
    /**
     * Bank and agency fields sit side by side with no flag choosing between them, so both can be
     * set or both left null.
     */
    private String bank_name;
    private String bank_account_number;
    private String agency;
    private String agency_name;
    private String transfer_code;
    private String city;
    /**
     * The six amount fields are kept independently: total_amount is not summed from sender_amount
     * and the fees here, so a caller who changes one must update the rest.
     */
    private double sender_amount;
    private double partner_amount;
    private double receiver_amount;
    private double agency_fees;
    private double service_fees;
    private double total_amount;
    /**
     * The processing client and agent each appear as a flat id, name and phone; an unset id reads
     * as 0 and unset strings as null.
     */
    private long processing_client_id;
    private String processing_client_name;
    private String processing_client_phone;
    /**
     * Free text that only callers check against the constants above. status_name further down is a
     * separate field with no link to it.
     */
    private String status;
    /**
     * Customer id, name and phone are kept apart from the sender fields, and nothing here checks
     * whether they describe the same person.
     */
    private long customer_id;
    private String customer_name;
    private String customer_phone;
    private long processing_agent_id;
    private String processing_agent_name;
    private String processing_agent_phone;
    private String description;
    private String status_name;
    @Ignore
    public boolean expanded = false;

    public long getId() {
        return id;
    }

    /**
     * Changing the id changes both equality and the hash code, so the id must not change while the
     * object is held in a hash-based collection, or lookups will miss it.
     */
    public void setId(long id) {
        this.id = id;
    }

    public String getDate() {
        return date;
    }

    public void setDate(String date) {
        this.date = date;
    }

    public String getDate_closed() {
        return date_closed;
    }

    public void setDate_closed(String date_closed) {
        this.date_closed = date_closed;
    }

    public String getCode() {
        return code;
    }

    public void setCode(String code) {
        this.code = code;
    }

    public long getSender_id() {
        return sender_id;
    }

    public void setSender_id(long sender_id) {
        this.sender_id = sender_id;
    }

    public String getSender_first_name() {
        return sender_first_name;
    }

    public void setSender_first_name(String sender_first_name) {
        this.sender_first_name = sender_first_name;
    }

    public String getStatus_name() {
        return status_name;
    }

    /**
     * Sets only status_name; status keeps its own value.
     */
    public void setStatus_name(String status_name) {
        this.status_name = status_name;
    }

    public String getSender_last_name() {
        return sender_last_name;
    }

    public void setSender_last_name(String sender_last_name) {
        this.sender_last_name = sender_last_name;
    }

    public String getSender_phone() {
        return sender_phone;
    }

    public void setSender_phone(String sender_phone) {
        this.sender_phone = sender_phone;
    }

    public String getSender_address_line() {
        return sender_address_line;
    }

    public void setSender_address_line(String sender_address_line) {
        this.sender_address_line = sender_address_line;
    }

    public String getSender_id_type() {
        return sender_id_type;
    }

    public void setSender_id_type(String sender_id_type) {
        this.sender_id_type = sender_id_type;
    }

    public String getSender_id_type_name() {
        return sender_id_type_name;
    }

    public void setSender_id_type_name(String sender_id_type_name) {
        this.sender_id_type_name = sender_id_type_name;
    }

    public String getSender_id_code() {
        return sender_id_code;
    }

    public void setSender_id_code(String sender_id_code) {
        this.sender_id_code = sender_id_code;
    }

    public String getSender_id_avatar_01() {
        return sender_id_avatar_01;
    }

    public void setSender_id_avatar_01(String sender_id_avatar_01) {
        this.sender_id_avatar_01 = sender_id_avatar_01;
    }

    public String getSender_id_avatar_02() {
        return sender_id_avatar_02;
    }

    public void setSender_id_avatar_02(String sender_id_avatar_02) {
        this.sender_id_avatar_02 = sender_id_avatar_02;
    }

    public String getSender_id_avatar_03() {
        return sender_id_avatar_03;
    }

    public void setSender_id_avatar_03(String sender_id_avatar_03) {
        this.sender_id_avatar_03 = sender_id_avatar_03;
    }

    public String getBank_name() {
        return bank_name;
    }

    public void setBank_name(String bank_name) {
        this.bank_name = bank_name;
    }

    public String getBank_account_number() {
        return bank_account_number;
    }

    public void setBank_account_number(String bank_account_number) {
        this.bank_account_number = bank_account_number;
    }

    public long getReceiver_id() {
        return receiver_id;
    }

    public void setReceiver_id(long receiver_id) {
        this.receiver_id = receiver_id;
    }

    public String getReceiver_first_name() {
        return receiver_first_name;
    }

    public void setReceiver_first_name(String receiver_first_name) {
        this.receiver_first_name = receiver_first_name;
    }

    public String getReceiver_last_name() {
        return receiver_last_name;
    }

    public void setReceiver_last_name(String receiver_last_name) {
        this.receiver_last_name = receiver_last_name;
    }

    public String getReceiver_phone() {
        return receiver_phone;
    }

    public void setReceiver_phone(String receiver_phone) {
        this.receiver_phone = receiver_phone;
    }

    public String getReceiver_address_line() {
        return receiver_address_line;
    }

    public void setReceiver_address_line(String receiver_address_line) {
        this.receiver_address_line = receiver_address_line;
    }

    public long getReceiver_country_id() {
        return receiver_country_id;
    }

    public void setReceiver_country_id(long receiver_country_id) {
        this.receiver_country_id = receiver_country_id;
    }

    public String getReceiver_country_code() {
        return receiver_country_code;
    }

    public void setReceiver_country_code(String receiver_country_code) {
        this.receiver_country_code = receiver_country_code;
    }

    public String getReceiver_country_name() {
        return receiver_country_name;
    }

    public void setReceiver_country_name(String receiver_country_name) {
        this.receiver_country_name = receiver_country_name;
    }

    public String getReceiver_country_french_name() {
        return receiver_country_french_name;
    }

    public void setReceiver_country_french_name(String receiver_country_french_name) {
        this.receiver_country_french_name = receiver_country_french_name;
    }

    public String getReceiver_country_phone_code() {
        return receiver_country_phone_code;
    }

    public void setReceiver_country_phone_code(String receiver_country_phone_code) {
        this.receiver_country_phone_code = receiver_country_phone_code;
    }

    public String getReceiver_country_currency_code() {
        return receiver_country_currency_code;
    }

    public void setReceiver_country_currency_code(String receiver_country_currency_code) {
        this.receiver_country_currency_code = receiver_country_currency_code;
    }

    public String getReceiver_country_currency_name() {
        return receiver_country_currency_name;
    }

    public void setReceiver_country_currency_name(String receiver_country_currency_name) {
        this.receiver_country_currency_name = receiver_country_currency_name;
    }

    public double getReceiver_country_exchange_rate() {
        return receiver_country_exchange_rate;
    }

    public void setReceiver_country_exchange_rate(double receiver_country_exchange_rate) {
        this.receiver_country_exchange_rate = receiver_country_exchange_rate;
    }

    public double getReceiver_country_service_rate() {
        return receiver_country_service_rate;
    }

    public void setReceiver_country_service_rate(double receiver_country_service_rate) {
        this.receiver_country_service_rate = receiver_country_service_rate;
    }

    public String getAgency() {
        return agency;
    }

    public void setAgency(String agency) {
        this.agency = agency;
    }

    public String getAgency_name() {
        return agency_name;
    }

    public void setAgency_name(String agency_name) {
        this.agency_name = agency_name;
    }

    public String getTransfer_code() {
        return transfer_code;
    }

    public void setTransfer_code(String transfer_code) {
        this.transfer_code = transfer_code;
    }

    public String getCity() {
        return city;
    }

    public void setCity(String city) {
        this.city = city;
    }

    public double getSender_amount() {
        return sender_amount;
    }

    /**
     * Updates only sender_amount; receiver_amount, the fees and total_amount keep their previous
     * values.
     */
    public void setSender_amount(double sender_amount) {
        this.sender_amount = sender_amount;
    }

    public double getPartner_amount() {
        return partner_amount;
    }

    public void setPartner_amount(double partner_amount) {
        this.partner_amount = partner_amount;
    }

    public double getReceiver_amount() {
        return receiver_amount;
    }

    public void setReceiver_amount(double receiver_amount) {
        this.receiver_amount = receiver_amount;
    }

    public double getAgency_fees() {
        return agency_fees;
    }

    public void setAgency_fees(double agency_fees) {
        this.agency_fees = agency_fees;
    }

    public double getService_fees() {
        return service_fees;
    }

    public void setService_fees(double service_fees) {
        this.service_fees = service_fees;
    }

    public double getTotal_amount() {
        return total_amount;
    }

    public void setTotal_amount(double total_amount) {
        this.total_amount = total_amount;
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

    public String getStatus() {
        return status;
    }

    /**
     * Accepts any string, including null, because the STATUS_ constants are not enforced.
     */
    public void setStatus(String status) {
        this.status = status;
    }

    public String getCustomer_name() {
        return customer_name;
    }

    public void setCustomer_name(String customer_name) {
        this.customer_name = customer_name;
    }

    public String getCustomer_phone() {
        return customer_phone;
    }

    public void setCustomer_phone(String customer_phone) {
        this.customer_phone = customer_phone;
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

    public String getDescription() {
        return description;
    }

    public void setDescription(String description) {
        this.description = description;
    }

    public long getCustomer_id() {
        return customer_id;
    }

    public void setCustomer_id(long customer_id) {
        this.customer_id = customer_id;
    }

    public long getProcessing_agent_id() {
        return processing_agent_id;
    }

    public void setProcessing_agent_id(long processing_agent_id) {
        this.processing_agent_id = processing_agent_id;
    }

    @Override
    public boolean equals(Object obj) {
        // Two transfers with equal ids are equal whatever else differs. Adding an updated copy to
        // a HashSet that already holds that id leaves the old object in place, and two unsaved
        // objects with id 0 are also equal.
        return obj instanceof MoneyTransfer && this.getId() == ((MoneyTransfer) obj).getId();
    }

    @Override
    public int hashCode() {
        // Splits the 64-bit id into high and low 32-bit halves and XORs them, as Long.hashCode
        // does. Id 3 gives 3, and id 8589934593 (high half 2, low half 1) gives 2 XOR 1 = 3, so
        // distinct ids can share a hash while equals still tells them apart.
        return (int) (id ^ (id >>> 32));
    }
}
