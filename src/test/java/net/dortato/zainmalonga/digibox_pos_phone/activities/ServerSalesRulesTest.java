package net.dortato.zainmalonga.digibox_pos_phone.activities;

import static org.junit.Assert.assertEquals;

import android.view.View;

import net.dortato.zainmalonga.digibox_pos_phone.R;

import org.junit.Test;

import java.util.Calendar;

/**
 * The rules the server sales lists rest on: a checkout method tile lists only that method's
 * sales; a sale dated back to yesterday (with the PIN) leaves today's list and shows in a range
 * of yesterday and on the yesterday tile; a delete with a wrong PIN is refused and keeps the sale.
 */
public class ServerSalesRulesTest extends SellTestCase {

    @Test
    public void methodFilterDateRangeAndPinOnDelete() throws Exception {
        HomeActivity home = loginToHome();
        sell(home, "Paul Biya", "677000111", "Eau", "2", R.id.viewCash);
        sell(home, "Jean Kamga", "677889900", "braisé", "1", R.id.viewCredit);
        View tiles = home.getWindow().getDecorView();

        click(tiles, R.id.viewCreditSales);
        ServerOrderListActivity credit = next(home, ServerOrderListActivity.class);
        assertEquals("Jean Kamga", text(rows(credit, 1).getChildAt(0), R.id.contact_name));

        // Paul's cash sale, dated back to yesterday
        click(tiles, R.id.viewToday);
        ServerOrderListActivity today = next(home, ServerOrderListActivity.class);
        menuItem(rows(today, 2).getChildAt(1), "Changer la date");
        Calendar yesterday = Calendar.getInstance();
        yesterday.add(Calendar.DAY_OF_MONTH, -1);
        pickDate(today, "showOrderDatePickerDialog", yesterday);
        pin(PIN);
        click(dialog(R.id.Ref), R.id.cancel);

        click(tiles, R.id.viewYesterday);
        assertEquals("Paul Biya", text(rows(next(home, ServerOrderListActivity.class), 1).getChildAt(0), R.id.contact_name));
        click(tiles, R.id.viewToday);
        ServerOrderListActivity list = next(home, ServerOrderListActivity.class);
        assertEquals("Jean Kamga", text(rows(list, 1).getChildAt(0), R.id.contact_name));
        menu(list, R.id.actionCalendar);
        View range = dialog();
        click(range, R.id.textViewDateFrom);
        pickDate(list, "DateFromPickerDialog01", yesterday);
        pickDate(list, "TimeFromPickerDialog01");
        click(range, R.id.textViewDateTo);
        pickDate(list, "DateToPickerDialog01", yesterday);
        pickDate(list, "TimeToPickerDialog01");
        click(range, R.id.bt_submit);
        waitFor(() -> text(rows(list, 1).getChildAt(0), R.id.contact_name).equals("Paul Biya"));

        // a wrong PIN keeps the sale; the right one deletes it
        menuItem(rows(list, 1).getChildAt(0), "Supprimer");
        pin("0000");
        assertEquals("Code PIN incorrect!", text(dialog(R.id.tv_content), R.id.tv_content));
        menu(list, R.id.actionRefresh);
        menuItem(rows(list, 1).getChildAt(0), "Supprimer");
        pin(PIN);
        empty(list);
        assertEquals(View.VISIBLE, list.findViewById(R.id.viewNoItems).getVisibility());
    }
}
