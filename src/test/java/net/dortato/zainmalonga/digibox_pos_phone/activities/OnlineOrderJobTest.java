package net.dortato.zainmalonga.digibox_pos_phone.activities;

import static org.junit.Assert.assertEquals;

import android.support.v7.widget.RecyclerView;

import net.dortato.zainmalonga.digibox_pos_phone.R;

import org.junit.Test;

import java.text.NumberFormat;

/**
 * Job J6: a customer's online order (seeded on the stand-in) seized from Home's O-orders tile into
 * checkout with its lines, then processed and delivered with the employee's PIN.
 */
public class OnlineOrderJobTest extends SellTestCase {

    @Test
    public void onlineOrderIsSeizedProcessedAndDelivered() throws Exception {
        HomeActivity home = loginToHome();
        assertEquals("1", text(home.getWindow().getDecorView(), R.id.o_order_count));
        click(home.getWindow().getDecorView(), R.id.viewOOrder);
        OOrderListActivity list = next(home, OOrderListActivity.class);
        RecyclerView rows = rows(list, 1);
        assertEquals("Soumise", text(rows.getChildAt(0), R.id.status_name));
        assertEquals("Marie Atangana", text(rows.getChildAt(0), R.id.contact_name));

        // seized: checkout opens with its lines; the order is now the employee's
        menuItem(rows.getChildAt(0), "Prendre en charge");
        waitFor(list::isFinishing);
        CheckoutActivity checkout = next(list, CheckoutActivity.class);
        assertEquals(NumberFormat.getInstance().format(7000) + " XAF",
                text(checkout.getWindow().getDecorView(), R.id.textViewAmount));
        checkout.finish();

        click(home.getWindow().getDecorView(), R.id.viewOOrder);
        OOrderListActivity seized = next(home, OOrderListActivity.class);
        RecyclerView seizedRows = rows(seized, 1);
        assertEquals("En traitement", text(seizedRows.getChildAt(0), R.id.status_name));
        assertEquals("Alain Mbarga", text(seizedRows.getChildAt(0), R.id.seller_name));

        // processed, then delivered, each with the PIN
        menuItem(seizedRows.getChildAt(0), "Traiter");
        pin(PIN);
        waitFor(() -> text(seizedRows.getChildAt(0), R.id.status_name).equals("Traitée") && idle());
        menuItem(seizedRows.getChildAt(0), "Livrer");
        pin(PIN);
        waitFor(() -> text(seizedRows.getChildAt(0), R.id.status_name).equals("Livrée") && idle());
        dashboard(home, R.id.o_order_count, "0");
    }
}
