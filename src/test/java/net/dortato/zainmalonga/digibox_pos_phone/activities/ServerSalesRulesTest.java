package net.dortato.zainmalonga.digibox_pos_phone.activities;

import static net.dortato.zainmalonga.digibox_pos_phone.activities.EOrderJobTest.menuItem;
import static net.dortato.zainmalonga.digibox_pos_phone.activities.EOrderJobTest.text;
import static org.junit.Assert.assertEquals;

import android.app.Activity;
import android.app.DialogFragment;
import android.view.View;

import com.wdullaer.materialdatetimepicker.date.DatePickerDialog;

import net.dortato.zainmalonga.digibox_pos_phone.R;

import org.junit.Test;
import org.robolectric.shadows.ShadowDialog;

import java.util.Calendar;

/**
 * The rules the server sales lists rest on: a checkout method tile lists only that method's
 * sales; a sale dated back to yesterday (with the PIN) leaves today's list and shows in a range
 * of yesterday and on the yesterday tile; a delete with a wrong PIN is refused and keeps the sale.
 */
public class ServerSalesRulesTest extends ServerSalesTestCase {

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
        menuItem(rows(today, 2).getChildAt(1), 3);
        Calendar yesterday = Calendar.getInstance();
        yesterday.add(Calendar.DAY_OF_MONTH, -1);
        pickDate(today, "showOrderDatePickerDialog", yesterday);
        pin(PIN);
        waitFor(() -> ShadowDialog.getLatestDialog().findViewById(R.id.Ref) != null && idle());
        click(ShadowDialog.getLatestDialog().getWindow().getDecorView(), R.id.cancel);

        click(tiles, R.id.viewYesterday);
        assertEquals("Paul Biya", text(rows(next(home, ServerOrderListActivity.class), 1).getChildAt(0), R.id.contact_name));
        click(tiles, R.id.viewToday);
        ServerOrderListActivity list = next(home, ServerOrderListActivity.class);
        assertEquals("Jean Kamga", text(rows(list, 1).getChildAt(0), R.id.contact_name));
        menu(list, R.id.actionCalendar);
        View range = ShadowDialog.getLatestDialog().getWindow().getDecorView();
        click(range, R.id.textViewDateFrom);
        pickDate(list, "DateFromPickerDialog01", yesterday);
        ok(list, "TimeFromPickerDialog01");
        click(range, R.id.textViewDateTo);
        pickDate(list, "DateToPickerDialog01", yesterday);
        ok(list, "TimeToPickerDialog01");
        click(range, R.id.bt_submit);
        waitFor(() -> text(rows(list, 1).getChildAt(0), R.id.contact_name).equals("Paul Biya"));

        // a wrong PIN keeps the sale; the right one deletes it
        menuItem(rows(list, 1).getChildAt(0), 4);
        pin("0000");
        waitFor(() -> ShadowDialog.getLatestDialog().findViewById(R.id.tv_content) != null && idle());
        assertEquals("Code PIN incorrect!", text(ShadowDialog.getLatestDialog().getWindow().getDecorView(), R.id.tv_content));
        menu(list, R.id.actionRefresh);
        menuItem(rows(list, 1).getChildAt(0), 4);
        pin(PIN);
        empty(list);
        assertEquals(View.VISIBLE, list.findViewById(R.id.viewNoItems).getVisibility());
    }

    /** Taps that day in the date picker shown under that tag, then its OK button. */
    static void pickDate(Activity activity, String tag, Calendar day) throws Exception {
        activity.getFragmentManager().executePendingTransactions();
        DatePickerDialog picker = (DatePickerDialog) activity.getFragmentManager().findFragmentByTag(tag);
        picker.onDayOfMonthSelected(day.get(Calendar.YEAR), day.get(Calendar.MONTH), day.get(Calendar.DAY_OF_MONTH));
        ok(activity, tag);
    }

    /** Taps OK in the picker shown under that tag, keeping the value it shows. */
    static void ok(Activity activity, String tag) throws Exception {
        activity.getFragmentManager().executePendingTransactions();
        DialogFragment picker = (DialogFragment) activity.getFragmentManager().findFragmentByTag(tag);
        click(picker.getDialog().getWindow().getDecorView(), com.wdullaer.materialdatetimepicker.R.id.mdtp_ok);
        waitFor(() -> idle());
    }
}
