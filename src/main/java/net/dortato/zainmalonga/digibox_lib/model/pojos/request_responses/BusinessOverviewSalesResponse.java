/*
 * Holds a sales summary for one period. It has the same nine totals as
 * BusinessOverviewCashResponse, with a per-employee list of EmployeeSalesReport in place of the
 * cash reports. Each field is only stored and returned, and none is derived from another. For
 * example, total_margin is not recomputed from total_sales and total_expenses, and the three
 * expense parts are not summed into total_expenses.
 */
package net.dortato.zainmalonga.digibox_lib.model.pojos.request_responses;

import java.util.ArrayList;
import java.util.List;

import net.dortato.zainmalonga.digibox_lib.model.pojos.EmployeeSalesReport;

public class BusinessOverviewSalesResponse {
    /**
     * An opaque String. This class applies no format or check to it.
     */
    private String period;
    /**
     * Each total is a double that reads 0.0 until its setter is called, so an unset total cannot
     * be told apart from a real zero.
     */
    private double total_cash;
    private double total_sales;
    private double total_unpaid;
    private double total_expenses;
    private double total_expenses_purchases;
    private double total_expenses_liabilities;
    private double total_expenses_other;
    private double total_margin;
    /**
     * Starts as an empty list, so getEmployee_sales returns a list rather than null unless the
     * setter stores null.
     */
    private List<EmployeeSalesReport> employee_sales = new ArrayList<>();

    public String getPeriod() {
        return period;
    }

    public void setPeriod(String period) {
        this.period = period;
    }

    public double getTotal_sales() {
        return total_sales;
    }

    public void setTotal_sales(double total_sales) {
        this.total_sales = total_sales;
    }

    public double getTotal_cash() {
        return total_cash;
    }

    public void setTotal_cash(double total_cash) {
        this.total_cash = total_cash;
    }

    public double getTotal_unpaid() {
        return total_unpaid;
    }

    public void setTotal_unpaid(double total_unpaid) {
        this.total_unpaid = total_unpaid;
    }

    public double getTotal_expenses() {
        return total_expenses;
    }

    public void setTotal_expenses(double total_expenses) {
        this.total_expenses = total_expenses;
    }

    public double getTotal_expenses_purchases() {
        return total_expenses_purchases;
    }

    public void setTotal_expenses_purchases(double total_expenses_purchases) {
        this.total_expenses_purchases = total_expenses_purchases;
    }

    public double getTotal_expenses_liabilities() {
        return total_expenses_liabilities;
    }

    public void setTotal_expenses_liabilities(double total_expenses_liabilities) {
        this.total_expenses_liabilities = total_expenses_liabilities;
    }

    public double getTotal_expenses_other() {
        return total_expenses_other;
    }

    public void setTotal_expenses_other(double total_expenses_other) {
        this.total_expenses_other = total_expenses_other;
    }

    public double getTotal_margin() {
        return total_margin;
    }

    public void setTotal_margin(double total_margin) {
        this.total_margin = total_margin;
    }

    public List<EmployeeSalesReport> getEmployee_sales() {
        return employee_sales;
    }

    public void setEmployee_sales(List<EmployeeSalesReport> employee_sales) {
        this.employee_sales = employee_sales;
    }
}
