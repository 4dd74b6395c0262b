/*
 * Holds one money transfer evaluation: city, sender and receiver profiles, fees, sender and
 * receiver amounts, agency and total. Each value is kept exactly as set, with no arithmetic
 * between them. Identity rests on id alone, so equals and hashCode let instances act as keys in
 * hash-based collections.
 */
package net.dortato.zainmalonga.digibox_lib.model.pojos;

public class MoneyTransferEvaluation {

    private long id;

    private String city;

    private SenderProfile sender;

    private ReceiverProfile receiver;

    private double fees;

    private double sender_amount;

    private double receiver_amount;

    private String agency;

    /**
     * Stored as given. Nothing here adds fees to sender_amount, so the caller must keep the
     * amounts consistent.
     */
    private double total_amount;

    public long getId() {
        return id;
    }

    public void setId(long id) {
        this.id = id;
    }

    public String getCity() {
        return city;
    }

    public void setCity(String city) {
        this.city = city;
    }

    public SenderProfile getSender() {
        return sender;
    }

    public void setSender(SenderProfile sender) {
        this.sender = sender;
    }

    public ReceiverProfile getReceiver() {
        return receiver;
    }

    public void setReceiver(ReceiverProfile receiver) {
        this.receiver = receiver;
    }

    public double getFees() {
        return fees;
    }

    public void setFees(double fees) {
        this.fees = fees;
    }

    public double getSender_amount() {
        return sender_amount;
    }

    public void setSender_amount(double sender_amount) {
        this.sender_amount = sender_amount;
    }

    public double getReceiver_amount() {
        return receiver_amount;
    }

    public void setReceiver_amount(double receiver_amount) {
        this.receiver_amount = receiver_amount;
    }

    public String getAgency() {
        return agency;
    }

    public void setAgency(String agency) {
        this.agency = agency;
    }

    public double getTotal_amount() {
        return total_amount;
    }

    public void setTotal_amount(double total_amount) {
        this.total_amount = total_amount;
    }

    @Override
    public boolean equals(Object obj) {

        // instanceof rejects null and other types. Amounts, fees and profiles are ignored, so two
        // evaluations whose id was never set both hold 0 and compare equal.
        return obj instanceof MoneyTransferEvaluation && getId() == ((MoneyTransferEvaluation) obj).getId();
    }

    @Override
    public int hashCode() {
        // Folds the high 32 bits of id into the low 32 so equal ids give equal hashes. For
        // example, id 4294967297 (high word 1, low word 1) hashes to 0.
        return (int) (id ^ (id >>> 32));
    }
}
