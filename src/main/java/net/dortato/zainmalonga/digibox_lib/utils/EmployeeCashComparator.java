/*
 * Orders EmployeeCashReport objects by balance through Double.compare, ascending or descending as
 * set at construction.
 */
package net.dortato.zainmalonga.digibox_lib.utils;

import java.util.Comparator;

import net.dortato.zainmalonga.digibox_lib.model.pojos.EmployeeCashReport;

public class EmployeeCashComparator implements Comparator<EmployeeCashReport> {


    public static final int ORDER_ASCENDING = 0;
    public static final int ORDER_DESCENDING = 1;


    private int order;

    public EmployeeCashComparator(int order){
        this.order = order;
    }

    @Override
    public int compare(EmployeeCashReport greater, EmployeeCashReport smaller) {

        // Any value other than ORDER_DESCENDING sorts ascending; e.g. balances 10 and 3 give 1
        // ascending and -1 descending.
        if(order == ORDER_DESCENDING)
            return Double.compare(smaller.getBalance(), greater.getBalance());

        return Double.compare(greater.getBalance(), smaller.getBalance());
    }

}
