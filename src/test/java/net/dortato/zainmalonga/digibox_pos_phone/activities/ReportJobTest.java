package net.dortato.zainmalonga.digibox_pos_phone.activities;

import static org.junit.Assert.assertEquals;

import android.view.View;

import net.dortato.zainmalonga.digibox_pos_phone.R;

import org.junit.Test;

import java.text.NumberFormat;

/**
 * Job J15: a cash sale and a credit sale made from Home's POS tile, then the sales report of the
 * day from Home's report tile (its PDF downloaded) and the cash report from the menu, for the
 * employee who sold.
 */
public class ReportJobTest extends SellTestCase {

    @Test
    public void salesAndCashReportsSumTheSalesOfTheRange() throws Exception {
        HomeActivity home = loginToHome();
        sell(home, "Paul Biya", "677000111", "Eau", "2", R.id.viewCash);
        sell(home, "Jean Kamga", "677889900", "braisé", "2", R.id.viewCredit);
        NumberFormat number = NumberFormat.getInstance();

        // today, from 00:00:00 to 23:59:59, as the pickers offer it
        click(home.getWindow().getDecorView(), R.id.viewReport);
        View range = dialog();
        range(home, range);
        click(range, R.id.bt_submit);
        View report = dialog(R.id.download);
        assertEquals(number.format(1000), text(report, R.id.total));
        assertEquals(number.format(1000 + 6000), text(report, R.id.amount));
        click(report, R.id.download);
        download(home, dialog(), "alain.mbarga@boutique-mboa.example", 1);
        click(report, R.id.cancel);

        // the cash report of the same range, for the seller's phone
        menu(home, R.id.actionCashReport);
        range = dialog();
        type(range, R.id.et_phone, PHONE);
        click(range, R.id.bt_submit);
        report = dialog(R.id.download);
        assertEquals(number.format(1000), text(report, R.id.total));
        assertEquals(number.format(1000), text(report, R.id.amount));
        assertEquals(PHONE, text(report, R.id.phone));
    }
}
