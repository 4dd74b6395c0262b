package net.dortato.zainmalonga.digibox_pos_phone.activities;

import static net.dortato.zainmalonga.digibox_pos_phone.activities.EOrderJobTest.assertPdf;
import static net.dortato.zainmalonga.digibox_pos_phone.activities.EOrderJobTest.downloads;
import static net.dortato.zainmalonga.digibox_pos_phone.activities.EOrderJobTest.text;
import static org.junit.Assert.assertEquals;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.support.v7.widget.RecyclerView;
import android.view.MenuItem;
import android.view.View;
import android.widget.ListView;

import com.arlib.floatingsearchview.FloatingSearchView;

import net.dortato.zainmalonga.digibox_pos_phone.AppTestCase;
import net.dortato.zainmalonga.digibox_pos_phone.R;

import org.junit.Test;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowDialog;

import java.text.NumberFormat;

/**
 * Job J22: two products counted in the main warehouse from the warehouse list, submitted with its
 * PDF, opened from the server list with its gaps, a line adjusted, then applied to stock with the
 * employee's PIN: the warehouse's stock levels follow the counts.
 */
public class InventoryJobTest extends AppTestCase {

    @Test
    public void countIsSubmittedReviewedAdjustedAndAppliedToStock() throws Exception {
        HomeActivity home = loginToHome();
        WarehouseListActivity warehouses = warehouses(home);
        View main = row(warehouses, 1);
        InventoryActivity counting = open(warehouses, main, R.id.action_inventory, InventoryActivity.class);
        View screen = counting.getWindow().getDecorView();
        count(screen, "Frites", "28");
        count(screen, "Eau", "50");
        submit(counting, "Inventaire de fin de mois");

        View success = ShadowDialog.getLatestDialog().getWindow().getDecorView();
        click(success, R.id.print);
        type(ShadowDialog.getLatestDialog().getWindow().getDecorView(), R.id.et_email, "alain.mbarga@boutique-mboa.example");
        click(ShadowDialog.getLatestDialog().getWindow().getDecorView(), R.id.bt_submit);
        waitFor(() -> downloads(counting) == 1);
        assertPdf(counting, 0);

        // the warehouse's inventories: the count with its gaps against the levels (30 and 48)
        ServerInventoryListActivity list = open(warehouses, main, R.id.action_latest_inventory, ServerInventoryListActivity.class);
        View inventory = row(list, 0);
        assertEquals("2", text(inventory, R.id.quantity));
        assertEquals("INVENTAIRE DE FIN DE MOIS", text(inventory, R.id.narration));
        click(inventory, R.id.lyt_parent);
        ServerInventoryItemActivity item = next(list, ServerInventoryItemActivity.class);
        View fries = row(item, 1);
        NumberFormat number = NumberFormat.getInstance();
        assertEquals(number.format(30), text(fries, R.id.theoretical));
        assertEquals(number.format(28), text(fries, R.id.actual));
        assertEquals(number.format(-2) + " (" + number.format(-2000) + ")", text(fries, R.id.gap));
        assertEquals(number.format(2) + " (" + number.format(1000) + ")", text(row(item, 0), R.id.gap));
        assertEquals("MANQUANTS : " + number.format(2000), text(item.getWindow().getDecorView(), R.id.missing));

        // a recount of the fries: 27
        menuItem(fries.findViewById(R.id.more), R.id.action_adjust);
        View adjust = ShadowDialog.getLatestDialog().getWindow().getDecorView();
        type(adjust, R.id.et_qty, "27");
        click(adjust, R.id.bt_submit);
        assertEquals(number.format(27), text(row(item, 1), R.id.actual));
        assertEquals("MANQUANTS : " + number.format(3000), text(item.getWindow().getDecorView(), R.id.missing));

        // applied to stock with the PIN: the levels are the counts
        menuItem(row(list, 0).findViewById(R.id.more), R.id.action_adjust_stock);
        View pin = ShadowDialog.getLatestDialog().getWindow().getDecorView();
        type(pin, R.id.et_pin_code, PIN);
        click(pin, R.id.bt_submit);
        waitFor(() -> idle() && !ShadowDialog.getLatestDialog().isShowing());
        StockListActivity levels = open(warehouses, main, R.id.action_levels, StockListActivity.class);
        assertEquals("Stock : 27", text(row(levels, 3), R.id.description));
        assertEquals("Stock : 50", text(row(levels, 4), R.id.description));
    }

    WarehouseListActivity warehouses(HomeActivity home) {
        click(home.getWindow().getDecorView(), R.id.viewReportStock);
        return next(home, WarehouseListActivity.class);
    }

    /** The row at that position of the screen's list, once loaded and scrolled to. */
    static View row(Activity activity, int position) throws Exception {
        RecyclerView rows = activity.findViewById(R.id.recyclerView);
        waitFor(() -> idle() && rows.getAdapter().getItemCount() > position);
        rows.scrollToPosition(position);
        waitFor(() -> rows.findViewHolderForAdapterPosition(position) != null);
        return rows.findViewHolderForAdapterPosition(position).itemView;
    }

    /** The warehouse row's menu entry, and the screen it opens. */
    <T extends Activity> T open(WarehouseListActivity warehouses, View row, int action, Class<T> type) {
        menuItem(row.findViewById(R.id.more), action);
        return next(warehouses, type);
    }

    /** Searches the count's products, taps the one found and types its counted quantity. */
    static void count(View screen, String keyword, String quantity) throws Exception {
        FloatingSearchView search = screen.findViewById(R.id.floating_search_view);
        search.setSearchFocused(true);
        waitFor(search::isSearchBarFocused);
        type(search, com.arlib.floatingsearchview.R.id.search_bar_text, keyword);
        RecyclerView found = search.findViewById(com.arlib.floatingsearchview.R.id.suggestions_list);
        // the rows of the last search may still be leaving
        waitFor(() -> found.findViewHolderForAdapterPosition(0) != null && text(found.findViewHolderForAdapterPosition(0)
                .itemView, com.arlib.floatingsearchview.R.id.body).contains(keyword));
        found.findViewHolderForAdapterPosition(0).itemView.performClick();
        View line = ShadowDialog.getLatestDialog().getWindow().getDecorView();
        type(line, R.id.et_qty, quantity);
        click(line, R.id.bt_submit);
    }

    /** Next from the cart, the narration, the confirmation: the success dialog once answered. */
    static void submit(InventoryActivity counting, String narration) throws Exception {
        View screen = counting.getWindow().getDecorView();
        click(screen, R.id.lyt_next);
        waitFor(() -> screen.findViewById(R.id.editTextNarration) != null);
        type(screen, R.id.editTextNarration, narration);
        click(screen, R.id.viewProcess);
        click(ShadowDialog.getLatestDialog().getWindow().getDecorView(), R.id.ok);
        waitFor(() -> ShadowDialog.getLatestDialog().findViewById(R.id.Ref) != null && idle());
    }

    /** Taps the "more" button and the entry of that id in the menu it pops up. */
    static void menuItem(View more, int id) {
        more.performClick();
        ListView items = (ListView) shadowOf(RuntimeEnvironment.getApplication()).getLatestPopupWindow().getContentView();
        for (int i = 0; i < items.getAdapter().getCount(); i++) {
            if (((MenuItem) items.getAdapter().getItem(i)).getItemId() == id) items.performItemClick(null, i, 0);
        }
    }
}
