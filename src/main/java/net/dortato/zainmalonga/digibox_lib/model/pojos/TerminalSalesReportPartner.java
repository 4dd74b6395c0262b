/*
 * Gathers one date's activity for a terminal: totals for sales, momo deposits, momo withdrawals,
 * bills and money transfers. It also holds the underlying BillPaymentRequest, MoMoTemp and
 * MoneyTransfer lists. The totals are plain stored numbers with no link to the lists, so no total
 * is recomputed when a list changes. Each list begins empty, and its getter hands back that same
 * list, so items added through it stay in the report.
 */
package net.dortato.zainmalonga.digibox_lib.model.pojos;

import java.util.ArrayList;
import java.util.List;

public class TerminalSalesReportPartner {

    private String date;
    /**
     * Five totals share one declaration; each is 0.0 until its setter runs.
     */
    private double total_sales, total_momo_deposit, total_momo_withdraw, total_bills, total_money_transfers;

    private List<BillPaymentRequest> canal_requests = new ArrayList<>();
    private List<MoMoTemp> momo_requests = new ArrayList<>();
    private List<MoneyTransfer> money_transfers = new ArrayList<>();

    public String getDate() {
        return date;
    }

    public void setDate(String date) {
        this.date = date;
    }

    public double getTotal_sales() {
        return total_sales;
    }

    public void setTotal_sales(double total_sales) {
        this.total_sales = total_sales;
    }

    public List<BillPaymentRequest> getCanal_requests() {
        return canal_requests;
    }

    public void setCanal_requests(List<BillPaymentRequest> canal_requests) {
        // Stores the reference directly, so later changes the caller makes to that list show up
        // here. Passing null replaces the empty default.
        this.canal_requests = canal_requests;
    }

    public List<MoMoTemp> getMomo_requests() {
        return momo_requests;
    }

    public void setMomo_requests(List<MoMoTemp> momo_requests) {
        this.momo_requests = momo_requests;
    }

    public double getTotal_momo_deposit() {
        return total_momo_deposit;
    }

    public void setTotal_momo_deposit(double total_momo_deposit) {
        this.total_momo_deposit = total_momo_deposit;
    }

    public double getTotal_momo_withdraw() {
        return total_momo_withdraw;
    }

    public void setTotal_momo_withdraw(double total_momo_withdraw) {
        this.total_momo_withdraw = total_momo_withdraw;
    }

    public double getTotal_bills() {
        return total_bills;
    }

    public void setTotal_bills(double total_bills) {
        this.total_bills = total_bills;
    }

    public double getTotal_money_transfers() {
        return total_money_transfers;
    }

    public void setTotal_money_transfers(double total_money_transfers) {
        this.total_money_transfers = total_money_transfers;
    }

    public List<MoneyTransfer> getMoney_transfers() {
        return money_transfers;
    }

    public void setMoney_transfers(List<MoneyTransfer> money_transfers) {
        this.money_transfers = money_transfers;
    }
}
