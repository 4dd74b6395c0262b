package net.dortato.zainmalonga.digibox_lib.model.pojos;

/**
 * Cash figures of one employee in a business overview. Only the balance is read.
 */
public class EmployeeCashReport {

    private double balance;

    public double getBalance() {
        return balance;
    }
}
