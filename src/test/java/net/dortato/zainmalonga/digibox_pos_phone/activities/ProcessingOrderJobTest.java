package net.dortato.zainmalonga.digibox_pos_phone.activities;

import static org.junit.Assert.assertEquals;

import android.support.v7.widget.RecyclerView;
import android.view.View;

import net.dortato.zainmalonga.digibox_pos_phone.R;

import org.junit.Test;

import java.text.NumberFormat;

/**
 * Job J5: an order sent for processing (a P-order on the stand-in), listed from Home's P-orders
 * tile, picked back up into checkout with its lines and sold: it leaves the waiting list.
 */
public class ProcessingOrderJobTest extends SellTestCase {

    @Test
    public void orderSentForProcessingIsPickedBackUpAndSold() throws Exception {
        HomeActivity home = loginToHome();
        CheckoutActivity checkout = newOrder(home, "Table 7", "677445566");
        View screen = checkout.getWindow().getDecorView();
        addToCart(screen, "Eau", "2");
        addToCart(screen, "braisé", "1");
        View details = method(checkout, R.id.viewProcess);
        click(details, R.id.viewProcess);
        View sent = dialog(R.id.Ref);
        NumberFormat number = NumberFormat.getInstance();
        assertEquals("BT-000001", text(sent, R.id.Ref));
        assertEquals(number.format(4000), text(sent, R.id.amount));
        click(sent, R.id.cancel);
        dashboard(home, R.id.p_order_count, "1");

        // the P-orders list holds it; "process" opens checkout with its lines again
        click(home.getWindow().getDecorView(), R.id.viewPOrder);
        POrderListActivity list = next(home, POrderListActivity.class);
        RecyclerView rows = rows(list, 1);
        assertEquals("Table 7", text(rows.getChildAt(0), R.id.contact_name));
        assertEquals(number.format(4000), text(rows.getChildAt(0), R.id.amount));
        menuItem(rows.getChildAt(0), "Traiter");
        waitFor(list::isFinishing);
        CheckoutActivity again = next(list, CheckoutActivity.class);
        assertEquals(number.format(4000) + " XAF", text(again.getWindow().getDecorView(), R.id.textViewAmount));
        click(method(again, R.id.viewCash), R.id.viewProcess);
        assertEquals("V-000001", text(dialog(R.id.Ref), R.id.Ref));

        // sold: counted in the cash sales, no longer waiting
        dashboard(home, R.id.cash_sales, number.format(4000));
        assertEquals("0", text(home.getWindow().getDecorView(), R.id.p_order_count));
    }
}
