package net.dortato.zainmalonga.digibox_lib.model.pojos;

/**
 * Sales figures of one employee in a business overview. Only the sales total is read.
 */
public class EmployeeSalesReport {

    private double total_sales;

    public double getTotal_sales() {
        return total_sales;
    }
}
