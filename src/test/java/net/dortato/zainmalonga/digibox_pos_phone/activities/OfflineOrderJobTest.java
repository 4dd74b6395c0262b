package net.dortato.zainmalonga.digibox_pos_phone.activities;

import static org.junit.Assert.assertEquals;

import android.support.v7.widget.RecyclerView;
import android.view.View;

import net.dortato.zainmalonga.digibox_pos_phone.R;

import org.junit.Test;

import java.text.NumberFormat;

/**
 * Job J7: a cash order locked on the phone for later, found again in Home's processed list by its
 * code, then uploaded with "Tout valider": the stand-in stores the sale, the list empties.
 */
public class OfflineOrderJobTest extends SellTestCase {

    @Test
    public void lockedOrderIsKeptThenUploadedFromTheProcessedList() throws Exception {
        HomeActivity home = loginToHome();
        CheckoutActivity checkout = newOrder(home, "Awa Njoya", "699001122");
        addToCart(checkout.getWindow().getDecorView(), "Eau", "3");
        View details = method(checkout, R.id.viewCash);
        click(details, R.id.viewLock);
        View locked = dialog();
        String code = text(locked, R.id.Ref);
        NumberFormat number = NumberFormat.getInstance();
        assertEquals(number.format(1500), text(locked, R.id.amount));
        click(locked, R.id.cancel);

        // kept on the phone, locked: found by its code in Home's processed list
        click(home.getWindow().getDecorView(), R.id.viewProcessed);
        OrderListProcessedActivity list = next(home, OrderListProcessedActivity.class);
        RecyclerView rows = rows(list, 1);
        search(list, code.substring(0, 8));
        assertEquals(1, rows.getAdapter().getItemCount());
        assertEquals("Awa Njoya", text(rows.getChildAt(0), R.id.contact_name));
        assertEquals(number.format(1500), text(rows.getChildAt(0), R.id.amount));

        // uploaded: the stand-in has the sale, the phone none left
        menu(list, R.id.actionValidateAll);
        empty(list);
        assertEquals("Bravo!!! Opération réussie.", text(dialog(), R.id.tv_content));
        dashboard(home, R.id.cash_sales, number.format(1500));
    }
}
