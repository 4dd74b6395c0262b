package net.dortato.zainmalonga.digibox_pos_phone.activities;

import static org.junit.Assert.assertEquals;

import android.support.v7.widget.RecyclerView;
import android.view.View;

import net.dortato.zainmalonga.digibox_pos_phone.R;

import org.junit.Test;

import java.text.NumberFormat;

/**
 * Job J9: two cash sales made at the till, then Home's cash sales tile lists today's cash sales
 * with their totals, newest first, and one is downloaded as a PDF.
 */
public class ServerSalesJobTest extends SellTestCase {

    @Test
    public void todaysCashSalesAreListedWithTheirTotals() throws Exception {
        HomeActivity home = loginToHome();
        sell(home, "Paul Biya", "677000111", "Eau", "2", R.id.viewCash);
        sell(home, "Jean Kamga", "677889900", "braisé", "1", R.id.viewCash);
        NumberFormat number = NumberFormat.getInstance();
        dashboard(home, R.id.cash_sales, number.format(4000));

        click(home.getWindow().getDecorView(), R.id.viewCashSales);
        ServerOrderListActivity list = next(home, ServerOrderListActivity.class);
        RecyclerView rows = rows(list, 2);
        View newest = rows.getChildAt(0);
        assertEquals(" V-00 0002", text(newest, R.id.code));
        assertEquals("Jean Kamga", text(newest, R.id.contact_name));
        assertEquals(number.format(3000), text(newest, R.id.amount));
        assertEquals("Paiement Espece", text(newest, R.id.status));
        assertEquals("CLI-001", text(newest, R.id.customer_erp_code));
        View older = rows.getChildAt(1);
        assertEquals("Paul Biya", text(older, R.id.contact_name));
        assertEquals(number.format(1000), text(older, R.id.amount));
        assertEquals("1", text(older, R.id.quantity));

        // the row's PDF, through the e-mail dialog
        menuItem(older, "Télécharger (PDF)");
        download(list, dialog(), "paul@mail.example", 1);
    }
}
