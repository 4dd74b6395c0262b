package net.dortato.zainmalonga.digibox_pos_phone.activities;

import android.app.Activity;
import android.support.v7.widget.RecyclerView;
import android.support.v7.widget.Toolbar;

import net.dortato.zainmalonga.digibox_pos_phone.R;

import org.robolectric.shadows.ShadowDialog;

/** What the server sales tests share: sales made at the till, and a list that empties. */
abstract class ServerSalesTestCase extends SellTestCase {

    /** A sale of one product from Home's POS tile by that checkout method, its receipt closed. */
    void sell(HomeActivity home, String name, String phone, String product, String quantity, int method)
            throws Exception {
        CheckoutActivity checkout = newOrder(home, name, phone);
        addToCart(checkout.getWindow().getDecorView(), product, quantity);
        click(method(checkout, method), R.id.viewProcess);
        waitFor(() -> ShadowDialog.getLatestDialog().findViewById(R.id.Ref) != null && idle());
        click(ShadowDialog.getLatestDialog().getWindow().getDecorView(), R.id.cancel);
    }

    /** Taps that item of the screen's toolbar menu. */
    static void menu(Activity screen, int item) {
        ((Toolbar) screen.findViewById(R.id.toolbar)).getMenu().performIdentifierAction(item, 0);
    }

    /** Waits until the list has no row left (an empty list is hidden, keeping its old rows). */
    static void empty(Activity list) throws Exception {
        RecyclerView rows = list.findViewById(R.id.recyclerView);
        waitFor(() -> rows.getAdapter().getItemCount() == 0 && idle());
    }
}
