package net.dortato.zainmalonga.digibox_lib.model.pojos;

/**
 * One line of an employee account journal: a debit or a credit with its date and narration. debit
 * and credit are separate amounts and are not checked against each other.
 */
public class AccountJournalEntry {

    private String date;
    private double debit;
    private double credit;
    private String narration;

    public String getDate() {
        return date;
    }

    public double getDebit() {
        return debit;
    }

    public double getCredit() {
        return credit;
    }

    public String getNarration() {
        return narration;
    }
}
