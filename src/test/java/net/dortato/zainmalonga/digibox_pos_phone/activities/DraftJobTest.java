/*
 * Drives a draft order through its whole life. Two of the product matched by "braisé" are kept
 * through the draft tile instead of paid. The draft is then found in the processing list by the
 * tail of its code, renamed, and cancelled. The assertions check both the list rows and AppVM's
 * local order store, which looks orders up by that code.
 */
package net.dortato.zainmalonga.digibox_pos_phone.activities;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNull;

import android.support.v7.widget.RecyclerView;
import android.view.View;

import net.dortato.zainmalonga.digibox_pos_phone.AppVM;
import net.dortato.zainmalonga.digibox_pos_phone.R;

import org.junit.Test;

import java.text.NumberFormat;

/**
 * Job J8: an order kept as a draft from the checkout methods, found in the draft list by its code,
 * its customer edited, then cancelled.
 */
public class DraftJobTest extends SellTestCase {

    @Test
    public void draftIsKeptEditedAndCancelled() throws Exception {
        HomeActivity home = loginToHome();
        CheckoutActivity checkout = newOrder(home, "Table 2", "677123456");
        addToCart(checkout.getWindow().getDecorView(), "braisé", "2");
        click(checkout.getWindow().getDecorView(), R.id.lyt_next);
        // The draft tile exists only after the checkout moves to its methods step, so the test
        // polls for it before clicking.
        waitFor(() -> checkout.findViewById(R.id.viewDraft) != null);
        click(checkout.getWindow().getDecorView(), R.id.viewDraft);
        OrderListProcessingActivity drafts = next(checkout, OrderListProcessingActivity.class);
        RecyclerView rows = rows(drafts, 1);
        // Spaces are removed so the code matches the key that AppVM.getLocalOrder takes below.
        String code = text(rows.getChildAt(0), R.id.code).replace(" ", "");
        // 6000 is the cart's total: two items at 3000 each.
        assertEquals(NumberFormat.getInstance().format(6000), text(rows.getChildAt(0), R.id.amount));

        // found by its code, its customer renamed
        search(drafts, code.substring(code.length() - 6));
        // A search on the code's last six characters must leave exactly this draft.
        assertEquals(1, rows.getAdapter().getItemCount());
        menuItem(rows.getChildAt(0), "Modifier");
        View edit = dialog();
        type(edit, R.id.et_contact_name, "Table 5");
        click(edit, R.id.bt_submit);
        // The row updates only after the edit is applied, so the test polls for it before checking
        // the stored order.
        waitFor(() -> text(rows.getChildAt(0), R.id.contact_name).equals("Table 5"));
        assertEquals("Table 5", AppVM.getLocalOrder(code).getContact_name());

        // cancelled, confirmed: gone from the phone
        menuItem(rows.getChildAt(0), "Annuler");
        click(dialog(), R.id.ok);
        empty(drafts);
        assertEquals(View.VISIBLE, drafts.findViewById(R.id.viewNoItems).getVisibility());
        // Cancelling removes the local order outright, so the lookup by code returns null.
        assertNull(AppVM.getLocalOrder(code));
    }
}
