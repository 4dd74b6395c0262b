package net.dortato.zainmalonga.digibox_pos_phone.activities;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.app.Dialog;
import android.app.DialogFragment;
import android.app.DownloadManager;
import android.content.Context;
import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.widget.EditText;
import android.widget.ListView;
import android.widget.TextView;

import com.arlib.floatingsearchview.FloatingSearchView;

import net.dortato.zainmalonga.digibox_pos_phone.AppTestCase;
import net.dortato.zainmalonga.digibox_pos_phone.R;
import net.dortato.zainmalonga.digibox_pos_phone.fragments.FragmentStockNarration;

import org.junit.Test;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowDialog;

import java.io.InputStream;
import java.net.URL;
import java.nio.charset.StandardCharsets;

/**
 * J21: from Home's stock tile, an entry of two products into the main warehouse, then a transfer
 * of one of them to the other warehouse; both warehouses' stock screens show the new levels, and
 * the main warehouse's movements list both, the transfer downloaded as a PDF. The helpers serve
 * the other stock tests too.
 */
public class StockTransferJobTest extends AppTestCase {

    @Test
    public void entryThenTransferMoveTheLevelsOfBothWarehouses() throws Exception {
        HomeActivity home = loginToHome();
        click(home.getWindow().getDecorView(), R.id.viewReportStock);
        WarehouseListActivity warehouses = next(home, WarehouseListActivity.class);

        choose(warehouses, "Magasin principal", "Créditer");
        StockOrderActivity entry = next(warehouses, StockOrderActivity.class);
        addToCart(entry, "Bière 65cl", "10");
        addToCart(entry, "Frites", "5");
        assertEquals("2", text(entry.getWindow().getDecorView(), R.id.textViewQty));
        assertEquals("Bon d'Entree", text(send(entry, "Achat fournisseur", "Livraison brasserie"), R.id.title));

        choose(warehouses, "Magasin principal", "Transfert");
        View destination = ShadowDialog.getLatestDialog().getWindow().getDecorView();
        pick(destination, R.id.spinnerWarehouse, "Dépôt Bonabéri");
        click(destination, R.id.bt_submit);
        StockOrderActivity transfer = next(warehouses, StockOrderActivity.class);
        assertEquals("Magasin principal => Dépôt Bonabéri", text(transfer.getWindow().getDecorView(), R.id.whFromTo));
        addToCart(transfer, "Bière 65cl", "4");
        send(transfer, "Transfert entre magasins", "Pour le dépôt");

        choose(warehouses, "Magasin principal", "Niveaux de stock");
        StockListActivity main = next(warehouses, StockListActivity.class);
        assertEquals("Stock : 126", level(main, "Bière 65cl"));
        assertEquals("Stock : 35", level(main, "Frites"));
        choose(warehouses, "Dépôt Bonabéri", "Niveaux de stock");
        assertEquals("Stock : 244", level(next(warehouses, StockListActivity.class), "Bière 65cl"));

        choose(warehouses, "Magasin principal", "Mouvements de stock");
        ServerStockOrderListActivity movements = next(warehouses, ServerStockOrderListActivity.class);
        View latest = row(movements, R.id.narration, "POUR LE DÉPÔT");
        assertEquals(2, ((RecyclerView) movements.findViewById(R.id.recyclerView)).getAdapter().getItemCount());
        assertEquals("Bon de Transfert", text(latest, R.id.status));
        assertEquals("Dépôt Bonabéri", text(latest, R.id.destination_warehouse_code));
        assertEquals("Bière 65cl\nQte : 4", text(latest, R.id.products));
        click(latest, R.id.more);
        choose("Télécharger (PDF)");
        download(movements, 1);
    }

    /** In a warehouse's row menu, chooses that item. */
    static void choose(WarehouseListActivity warehouses, String warehouse, String item) throws Exception {
        click(row(warehouses, R.id.name, warehouse), R.id.more);
        choose(item);
    }

    /** Chooses that item of the popup menu on show. */
    static void choose(String item) {
        ListView menu = (ListView) shadowOf(RuntimeEnvironment.getApplication()).getLatestPopupWindow().getContentView();
        performClick(menu, item);
    }

    private static void performClick(ListView list, String item) {
        for (int i = 0; i < list.getCount(); i++) {
            if (item.equals(list.getItemAtPosition(i).toString())) {
                list.performItemClick(null, i, i);
                return;
            }
        }
        throw new AssertionError("no item " + item);
    }

    /** The row of the activity's list that shows that text in that view, scrolled to once it shows. */
    static View row(Activity activity, int id, String text) throws Exception {
        RecyclerView list = activity.findViewById(R.id.recyclerView);
        View[] row = new View[1];
        int[] position = {0};
        waitFor(() -> {
            for (int i = 0; i < list.getChildCount(); i++) {
                if (text.equals(text(list.getChildAt(i), id))) row[0] = list.getChildAt(i);
            }
            if (row[0] == null && list.getAdapter().getItemCount() > 0) {
                list.scrollToPosition(position[0]++ % list.getAdapter().getItemCount());
            }
            return idle() && !list.isLayoutRequested() && row[0] != null;
        });
        return row[0];
    }

    static String text(View root, int id) {
        return ((TextView) root.findViewById(id)).getText().toString();
    }

    /** Taps the view and picks that item from the list it opens. */
    static void pick(View root, int spinner, String item) {
        click(root, spinner);
        Dialog dialog = ShadowDialog.getLatestDialog();
        performClick(dialog instanceof android.app.AlertDialog ? ((android.app.AlertDialog) dialog).getListView()
                : ((android.support.v7.app.AlertDialog) dialog).getListView(), item);
    }

    /** Searches the cart for the product by its name, taps it and sets its quantity. */
    static void addToCart(StockOrderActivity order, String product, String quantity) throws Exception {
        FloatingSearchView search = order.findViewById(R.id.floating_search_view);
        search.setSearchFocused(true);
        waitFor(search::isSearchBarFocused);
        ((EditText) search.findViewById(com.arlib.floatingsearchview.R.id.search_bar_text)).setText(product);
        RecyclerView found = search.findViewById(com.arlib.floatingsearchview.R.id.suggestions_list);
        waitFor(() -> idle() && !found.isLayoutRequested() && found.getChildCount() > 0);
        for (int i = 0; i < found.getChildCount(); i++) {
            if (product.equals(text(found.getChildAt(i), com.arlib.floatingsearchview.R.id.body))) {
                found.getChildAt(i).performClick();
            }
        }
        View line = ShadowDialog.getLatestDialog().getWindow().getDecorView();
        type(line, R.id.et_qty, quantity);
        click(line, R.id.bt_submit);
    }

    /**
     * From the cart: Next, the motive and the narration, Validate and confirm; returns the
     * confirmation once the stand-in has answered and the success dialog is closed.
     */
    static View send(StockOrderActivity order, String motive, String narration) throws Exception {
        click(order.getWindow().getDecorView(), R.id.lyt_next);
        waitFor(() -> order.getSupportFragmentManager().findFragmentByTag(FragmentStockNarration.TAG) != null);
        View form = order.getSupportFragmentManager().findFragmentByTag(FragmentStockNarration.TAG).getView();
        pick(form, R.id.spinnerType, motive);
        type(form, R.id.editTextNarration, narration);
        click(form, R.id.viewProcess);
        View confirm = ShadowDialog.getLatestDialog().getWindow().getDecorView();
        click(confirm, R.id.ok);
        waitFor(() -> idle() && ShadowDialog.getLatestDialog().findViewById(R.id.Ref) != null);
        click(ShadowDialog.getLatestDialog().getWindow().getDecorView(), R.id.cancel);
        assertTrue(order.isFinishing());
        return confirm;
    }

    /** The level of that product on the stock screen, once loaded. */
    static String level(StockListActivity stock, String product) throws Exception {
        return text(row(stock, R.id.name, product), R.id.description);
    }

    /** Taps OK on the date or time picker of that tag once it shows. */
    static void pickDate(Activity activity, String tag) throws Exception {
        waitFor(() -> activity.getFragmentManager().findFragmentByTag(tag) != null);
        DialogFragment picker = (DialogFragment) activity.getFragmentManager().findFragmentByTag(tag);
        click(picker.getDialog().getWindow().getDecorView(), com.wdullaer.materialdatetimepicker.R.id.mdtp_ok);
    }

    /** Sends the e-mail dialog on show; see {@link #download(Activity, View, int)}. */
    static void download(Activity activity, int number) throws Exception {
        download(activity, ShadowDialog.getLatestDialog().getWindow().getDecorView(), number);
    }

    /**
     * Sends the form with an e-mail address; the download it starts is the activity's request of
     * that number, of a PDF the stand-in serves.
     */
    static void download(Activity activity, View email, int number) throws Exception {
        type(email, R.id.et_email, "gerant@boutique-mboa.example");
        click(email, R.id.bt_submit);
        DownloadManager manager = (DownloadManager) activity.getSystemService(Context.DOWNLOAD_SERVICE);
        waitFor(() -> idle() && shadowOf(manager).getRequestCount() == number);
        String url = shadowOf(shadowOf(manager).getRequest(number - 1)).getUri().toString();
        try (InputStream in = new URL(url).openStream()) {
            byte[] head = new byte[5];
            assertEquals(5, in.read(head));
            assertEquals("%PDF-", new String(head, StandardCharsets.US_ASCII));
        }
    }
}
