/*
 * Carries the figures for a MoMo send: the partner and phone numbers, sender and receiver amounts
 * with their own currencies, the fees and a total. No value is computed here, and identity rests
 * on the id alone.
 */
package net.dortato.zainmalonga.digibox_lib.model.pojos;

public class MoMoSendEvaluation {

    private long id;
    private String momo_partner_name;
    private String sender_phone;
    private String momo_phone;
    /**
     * Each amount sits beside its own currency string, and no rate is stored, so the link between
     * sender_amount and receiver_amount depends entirely on whatever filled the object.
     */
    private double sender_amount;
    private String sender_currency;
    private double receiver_amount;
    private String receiver_currency;
    private double fees;
    /**
     * Not recomputed from the amounts and fees. Each setter changes one field only, so callers
     * must keep the total consistent themselves.
     */
    private double total_amount;

    public long getId() {
        return id;
    }

    public void setId(long id) {
        this.id = id;
    }

    public String getMomo_partner_name() {
        return momo_partner_name;
    }

    public void setMomo_partner_name(String momo_partner_name) {
        this.momo_partner_name = momo_partner_name;
    }

    public String getSender_phone() {
        return sender_phone;
    }

    public void setSender_phone(String sender_phone) {
        this.sender_phone = sender_phone;
    }

    public String getMomo_phone() {
        return momo_phone;
    }

    public void setMomo_phone(String momo_phone) {
        this.momo_phone = momo_phone;
    }

    public double getSender_amount() {
        return sender_amount;
    }

    public void setSender_amount(double sender_amount) {
        this.sender_amount = sender_amount;
    }

    public String getSender_currency() {
        return sender_currency;
    }

    public void setSender_currency(String sender_currency) {
        this.sender_currency = sender_currency;
    }

    public double getReceiver_amount() {
        return receiver_amount;
    }

    public void setReceiver_amount(double receiver_amount) {
        this.receiver_amount = receiver_amount;
    }

    public String getReceiver_currency() {
        return receiver_currency;
    }

    public void setReceiver_currency(String receiver_currency) {
        this.receiver_currency = receiver_currency;
    }

    public double getFees() {
        return fees;
    }

    public void setFees(double fees) {
        this.fees = fees;
    }

    public double getTotal_amount() {
        return total_amount;
    }

    public void setTotal_amount(double total_amount) {
        this.total_amount = total_amount;
    }

    @Override
    public boolean equals(Object obj) {
        // Only ids are compared, so two evaluations with the same id are equal whatever their
        // amounts. An unset id is 0, which makes all unset instances equal to each other.
        return obj instanceof MoMoSendEvaluation && this.getId() == ((MoMoSendEvaluation) obj).getId();
    }

    @Override
    public int hashCode() {
        // Folds the 64-bit id into an int by XOR-ing its high and low halves, as Long.hashCode
        // does. For id 5 the high half is 0, so the hash is 5. For id 4294967297 both halves are
        // 1, so the hash is 0.
        return (int) (id ^ (id >>> 32));
    }
}
