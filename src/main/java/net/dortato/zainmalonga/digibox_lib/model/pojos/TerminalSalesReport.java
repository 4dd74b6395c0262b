/*
 * Repeats the dated terminal totals of TerminalCashReport and adds two lists of OrderItem, one for
 * product sales and one for product sales quantities. Figures are stored exactly as set and none
 * is computed from the lists, so totals and item lists can disagree unless the filler keeps them
 * aligned. Both lists start empty, so their getters return a non-null list until a setter is given
 * null.
 */
package net.dortato.zainmalonga.digibox_lib.model.pojos;

import java.util.ArrayList;
import java.util.List;

public class TerminalSalesReport {

    private String date;
    private double cash_sales;
    private double credit_sales;
    private double momo_sales;
    private double debit_sales;
    private double total_sales;
    private double cash_outs;
    private double total_cash;
    private double total_expenses;

    /**
     * Created up front so callers can add items through the getter without a null check.
     */
    private List<OrderItem> product_sales = new ArrayList<>();

    public String getDate() {
        return date;
    }

    public void setDate(String date) {
        this.date = date;
    }

    public double getCash_sales() {
        return cash_sales;
    }

    public void setCash_sales(double cash_sales) {
        this.cash_sales = cash_sales;
    }

    public double getCredit_sales() {
        return credit_sales;
    }

    public void setCredit_sales(double credit_sales) {
        this.credit_sales = credit_sales;
    }

    public double getMomo_sales() {
        return momo_sales;
    }

    public void setMomo_sales(double momo_sales) {
        this.momo_sales = momo_sales;
    }

    public double getDebit_sales() {
        return debit_sales;
    }

    public void setDebit_sales(double debit_sales) {
        this.debit_sales = debit_sales;
    }

    public double getTotal_sales() {
        return total_sales;
    }

    public void setTotal_sales(double total_sales) {
        this.total_sales = total_sales;
    }

    public double getCash_outs() {
        return cash_outs;
    }

    public void setCash_outs(double cash_outs) {
        this.cash_outs = cash_outs;
    }

    public double getTotal_cash() {
        return total_cash;
    }

    public void setTotal_cash(double total_cash) {
        this.total_cash = total_cash;
    }

    public double getTotal_expenses() {
        return total_expenses;
    }

    public void setTotal_expenses(double total_expenses) {
        this.total_expenses = total_expenses;
    }

    public List<OrderItem> getProduct_sales() {
        // Returns the live list, not a copy; adding or removing through it changes this report.
        return product_sales;
    }

    public void setProduct_sales(List<OrderItem> product_sales) {
        // Keeps the caller's list by reference, replacing the default empty one. Passing null
        // makes the getter return null.
        this.product_sales = product_sales;
    }

    private List<OrderItem> product_sales_quantities = new ArrayList<>();

    public List<OrderItem> getProduct_sales_quantities() {
        return product_sales_quantities;
    }

    public void setProduct_sales_quantities(List<OrderItem> product_sales_quantities) {
        this.product_sales_quantities = product_sales_quantities;
    }
}
