/*
 * Orders EmployeeSalesReport objects by total sales through Double.compare, ascending or
 * descending as set at construction.
 */
package net.dortato.zainmalonga.digibox_lib.utils;

import java.util.Comparator;

import net.dortato.zainmalonga.digibox_lib.model.pojos.EmployeeSalesReport;

public class EmployeeSaleComparator implements Comparator<EmployeeSalesReport> {


    public static final int ORDER_ASCENDING = 0;
    public static final int ORDER_DESCENDING = 1;


    private int order;

    public EmployeeSaleComparator(int order){
        this.order = order;
    }

    @Override
    public int compare(EmployeeSalesReport greater, EmployeeSalesReport smaller) {

        // Any value other than ORDER_DESCENDING sorts ascending; e.g. totals 50 and 80 give -1
        // ascending and 1 descending.
        if(order == ORDER_DESCENDING)
            return Double.compare(smaller.getTotal_sales(), greater.getTotal_sales());

        return Double.compare(greater.getTotal_sales(), smaller.getTotal_sales());
    }

}
