package net.dortato.zainmalonga.digibox_pos_phone.activities;

import static net.dortato.zainmalonga.digibox_pos_phone.activities.CashSaleJobTest.addToCart;
import static net.dortato.zainmalonga.digibox_pos_phone.activities.CashSaleJobTest.method;
import static net.dortato.zainmalonga.digibox_pos_phone.activities.EOrderJobTest.assertPdf;
import static net.dortato.zainmalonga.digibox_pos_phone.activities.EOrderJobTest.downloads;
import static net.dortato.zainmalonga.digibox_pos_phone.activities.EOrderJobTest.text;
import static org.junit.Assert.assertEquals;

import android.app.DialogFragment;
import android.support.v7.widget.Toolbar;
import android.view.View;

import net.dortato.zainmalonga.digibox_pos_phone.AppTestCase;
import net.dortato.zainmalonga.digibox_pos_phone.R;

import org.junit.Test;
import org.robolectric.shadows.ShadowDialog;

import java.text.NumberFormat;

/**
 * Job J15: a cash sale and a credit sale made from Home's POS tile, then the sales report of the
 * day from Home's report tile (its PDF downloaded) and the cash report from the menu, for the
 * employee who sold.
 */
public class ReportJobTest extends AppTestCase {

    @Test
    public void salesAndCashReportsSumTheSalesOfTheRange() throws Exception {
        HomeActivity home = loginToHome();
        sell(home, "Paul Biya", "677000111", "Eau", R.id.viewCash);
        sell(home, "Jean Kamga", "677889900", "braisé", R.id.viewCredit);
        NumberFormat number = NumberFormat.getInstance();

        // today, from 00:00:00 to 23:59:59, as the pickers offer it
        click(home.getWindow().getDecorView(), R.id.viewReport);
        View range = ShadowDialog.getLatestDialog().getWindow().getDecorView();
        click(range, R.id.textViewDateFrom);
        pick(home, "DateFromPickerDialog01");
        pick(home, "TimeFromPickerDialog01");
        click(range, R.id.textViewDateTo);
        pick(home, "DateToPickerDialog01");
        pick(home, "TimeToPickerDialog01");
        click(range, R.id.bt_submit);
        View report = result();
        assertEquals(number.format(1000), text(report, R.id.total));
        assertEquals(number.format(1000 + 6000), text(report, R.id.amount));
        click(report, R.id.download);
        View email = ShadowDialog.getLatestDialog().getWindow().getDecorView();
        type(email, R.id.et_email, "alain.mbarga@boutique-mboa.example");
        click(email, R.id.bt_submit);
        waitFor(() -> downloads(home) == 1);
        assertPdf(home, 0);
        click(report, R.id.cancel);

        // the cash report of the same range, for the seller's phone
        Toolbar toolbar = home.findViewById(R.id.toolbar);
        toolbar.getMenu().performIdentifierAction(R.id.actionCashReport, 0);
        range = ShadowDialog.getLatestDialog().getWindow().getDecorView();
        type(range, R.id.et_phone, PHONE);
        click(range, R.id.bt_submit);
        report = result();
        assertEquals(number.format(1000), text(report, R.id.total));
        assertEquals(number.format(1000), text(report, R.id.amount));
        assertEquals(PHONE, text(report, R.id.phone));
    }

    /** A sale of two of the product found by that keyword, by that checkout method, from Home's POS tile. */
    private void sell(HomeActivity home, String name, String phone, String keyword, int method) throws Exception {
        click(home.getWindow().getDecorView(), R.id.viewPOS);
        View dialog = ShadowDialog.getLatestDialog().getWindow().getDecorView();
        type(dialog, R.id.et_contact_name, name);
        type(dialog, R.id.et_contact_phone, phone);
        click(dialog, R.id.bt_submit);
        CheckoutActivity checkout = next(home, CheckoutActivity.class);
        addToCart(checkout.getWindow().getDecorView(), keyword, "2");
        click(method(checkout, method), R.id.viewProcess);
        waitFor(() -> ShadowDialog.getLatestDialog().findViewById(R.id.Ref) != null && idle());
        click(ShadowDialog.getLatestDialog().getWindow().getDecorView(), R.id.cancel);
    }

    /** Taps OK on the date or time picker of that tag once it shows. */
    static void pick(HomeActivity home, String tag) throws Exception {
        waitFor(() -> home.getFragmentManager().findFragmentByTag(tag) != null);
        DialogFragment picker = (DialogFragment) home.getFragmentManager().findFragmentByTag(tag);
        click(picker.getDialog().getWindow().getDecorView(), com.wdullaer.materialdatetimepicker.R.id.mdtp_ok);
    }

    /** The report's result dialog once it shows. */
    private static View result() throws Exception {
        waitFor(() -> ShadowDialog.getLatestDialog().findViewById(R.id.download) != null && idle());
        return ShadowDialog.getLatestDialog().getWindow().getDecorView();
    }
}
