package net.dortato.zainmalonga.digibox_pos_phone.activities;

import static net.dortato.zainmalonga.digibox_pos_phone.activities.EOrderJobTest.text;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.os.Looper;
import android.support.v7.widget.RecyclerView;
import android.support.v7.widget.Toolbar;
import android.view.View;
import android.widget.EditText;

import com.arlib.floatingsearchview.FloatingSearchView;

import net.dortato.zainmalonga.digibox_pos_phone.AppTestCase;
import net.dortato.zainmalonga.digibox_pos_phone.R;
import net.dortato.zainmalonga.digibox_pos_phone.fragments.FragmentCustomerInfo;

import org.robolectric.shadows.ShadowDialog;

import java.time.Duration;

/** The steps of a sale as a user takes them: a new order, its cart, its checkout method. */
public abstract class SellTestCase extends AppTestCase {

    /** Home's POS tile: the new-order dialog with the customer's name and phone, to checkout. */
    CheckoutActivity newOrder(HomeActivity home, String name, String phone) {
        click(home.getWindow().getDecorView(), R.id.viewPOS);
        View dialog = ShadowDialog.getLatestDialog().getWindow().getDecorView();
        type(dialog, R.id.et_contact_name, name);
        type(dialog, R.id.et_contact_phone, phone);
        click(dialog, R.id.bt_submit);
        return next(home, CheckoutActivity.class);
    }

    /** Searches the cart's product search, taps the first product found and sets its quantity. */
    static void addToCart(View screen, String keyword, String quantity) throws Exception {
        FloatingSearchView search = screen.findViewById(R.id.floating_search_view);
        search.setSearchFocused(true);
        waitFor(search::isSearchBarFocused);
        ((EditText) search.findViewById(com.arlib.floatingsearchview.R.id.search_bar_text)).setText(keyword);
        RecyclerView found = search.findViewById(com.arlib.floatingsearchview.R.id.suggestions_list);
        waitFor(() -> found.getChildCount() > 0 && !found.hasPendingAdapterUpdates());
        assertTrue(found.getChildAt(0).performClick());
        View line = ShadowDialog.getLatestDialog().getWindow().getDecorView();
        type(line, R.id.et_qty, quantity);
        click(line, R.id.bt_submit);
    }

    /** Next from the cart, then that checkout method: the customer's details it opens. */
    static View method(CheckoutActivity checkout, int method) throws Exception {
        click(checkout.getWindow().getDecorView(), R.id.lyt_next);
        waitFor(() -> checkout.findViewById(R.id.viewCash) != null);
        click(checkout.getWindow().getDecorView(), method);
        waitFor(() -> customerInfo(checkout) != null);
        return customerInfo(checkout);
    }

    static View customerInfo(CheckoutActivity checkout) {
        FragmentCustomerInfo fragment = (FragmentCustomerInfo) checkout.getSupportFragmentManager()
                .findFragmentByTag(FragmentCustomerInfo.TAG);
        return fragment == null ? null : fragment.getView();
    }

    /** Home's menu Refresh, until that figure of its dashboard shows the value. */
    static void dashboard(HomeActivity home, int id, String value) throws Exception {
        Toolbar toolbar = home.findViewById(R.id.toolbar);
        toolbar.getMenu().performIdentifierAction(R.id.actionRefresh, 0);
        waitFor(() -> text(home.getWindow().getDecorView(), id).equals(value) && idle());
    }

    /** Types the keyword in a list's search box and lets its 400 ms pause pass. */
    static void search(android.app.Activity list, String keyword) {
        type(list.getWindow().getDecorView(), R.id.et_search, keyword);
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(500));
    }

    /** Types the PIN in the PIN dialog open and submits it. */
    static void pin(String pin) {
        View dialog = ShadowDialog.getLatestDialog().getWindow().getDecorView();
        type(dialog, R.id.et_pin_code, pin);
        click(dialog, R.id.bt_submit);
    }

    /** The rows a list of the sale screens shows once its load has come back. */
    static RecyclerView rows(android.app.Activity list, int count) throws Exception {
        RecyclerView rows = list.findViewById(R.id.recyclerView);
        waitFor(() -> rows.getAdapter().getItemCount() == count && rows.getChildCount() == count && idle());
        return rows;
    }
}
