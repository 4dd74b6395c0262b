package net.dortato.zainmalonga.digibox_pos_phone.activities;

import static org.junit.Assert.assertEquals;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.app.Dialog;
import android.app.DownloadManager;
import android.content.Context;
import android.os.Looper;
import android.support.v7.app.AlertDialog;
import android.support.v7.widget.RecyclerView;
import android.support.v7.widget.Toolbar;
import android.view.View;
import android.widget.ListView;
import android.widget.TextView;

import net.dortato.zainmalonga.digibox_pos_phone.AppTestCase;
import net.dortato.zainmalonga.digibox_pos_phone.AppVM;
import net.dortato.zainmalonga.digibox_pos_phone.R;

import org.junit.Test;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowToast;

import java.net.HttpURLConnection;
import java.net.URL;
import java.text.NumberFormat;
import java.time.Duration;

/**
 * J17, the product catalogue from Home's product tile: a new product, its price edited, a detail
 * article and a component linked to it and seen on its info screen, the product deleted, the
 * list as a PDF; each change checked again after a sync from the stand-in.
 */
public class ProductCatalogueTest extends AppTestCase {

    private static final String NAME = "Pack pique-nique";

    @Test
    public void createEditLinkShowDeleteAndPrintAProduct() throws Exception {
        HomeActivity home = loginToHome();
        click(home.getWindow().getDecorView(), R.id.viewProductList);
        CategoryProductListActivity list = next(home, CategoryProductListActivity.class);
        Toolbar toolbar = list.findViewById(R.id.toolbar);

        toolbar.getMenu().performIdentifierAction(R.id.actionNewProduct, 0);
        submitProduct("PIC-01", NAME, "2500");
        type(list.getWindow().getDecorView(), R.id.et_search, "pique");
        waitFor(() -> idle() && rows(list) == 1);
        assertRow(list, "PIC-01", 2500);

        click(row(list), R.id.lyt_parent);
        choose(list, "Modifier");
        submitProduct("PIC-01", NAME, "3000");
        assertRow(list, "PIC-01", 3000);

        // "Eau minérale 1,5L" x6 as its detail article, "Frites" x2 as its component
        click(row(list), R.id.lyt_parent);
        choose(list, "Ajouter un enfant");
        link(R.id.textViewChild, "Eau minérale 1,5L", "6");
        click(row(list), R.id.lyt_parent);
        choose(list, "Ajouter une composante");
        link(R.id.textViewComponent, "Frites", "2");

        // the stand-in kept all of it: a sync brings it back
        toolbar.getMenu().performIdentifierAction(R.id.actionRefresh, 0);
        waitFor(() -> idle() && rows(list) == 1);
        assertRow(list, "PIC-01", 3000);
        assertEquals(View.VISIBLE, row(list).findViewById(R.id.yesImgFraction).getVisibility());
        assertEquals(View.VISIBLE, row(list).findViewById(R.id.yesImgComponent).getVisibility());

        click(row(list), R.id.lyt_parent);
        choose(list, "Détails");
        ProductInfoActivity info = next(list, ProductInfoActivity.class);
        waitFor(() -> idle() && NAME.equals(text(info.getWindow().getDecorView(), R.id.name)));
        click(info.getWindow().getDecorView(), R.id.bt_expand_components);
        click(info.getWindow().getDecorView(), R.id.bt_expand_children);
        waitFor(() -> idle() && info.recyclerViewChildren.getChildCount() == 1);
        assertEquals("Frites", text(info.recyclerViewComponents.getChildAt(0), R.id.name));
        assertEquals("Quantité : 2 - Prix : " + NumberFormat.getInstance().format(2000), text(info.recyclerViewComponents.getChildAt(0), R.id.description));
        assertEquals("Eau minérale 1,5L", text(info.recyclerViewChildren.getChildAt(0), R.id.name));
        assertEquals("Quantité : 6", text(info.recyclerViewChildren.getChildAt(0), R.id.description));
        info.finish();

        // the component unlinked: the product lists none any more, its detail article stays
        click(row(list), R.id.lyt_parent);
        choose(list, "Retirer la composante");
        ((AlertDialog) ShadowDialog.getLatestDialog()).getListView().performItemClick(null, 0, 0);
        click(ShadowDialog.getLatestDialog().getWindow().getDecorView(), R.id.ok);
        settle();
        assertEquals(View.VISIBLE, row(list).findViewById(R.id.noImgComponent).getVisibility());
        click(row(list), R.id.lyt_parent);
        choose(list, "Voir les composantes");
        assertEquals("Aucune composante n'est associée!", ShadowToast.getTextOfLatestToast());
        click(row(list), R.id.lyt_parent);
        choose(list, "Voir les enfants");
        ListView children = ((AlertDialog) ShadowDialog.getLatestDialog()).getListView();
        assertEquals("Eau minérale 1,5L x6.0", children.getItemAtPosition(0));
        children.performItemClick(null, 0, 0);

        click(row(list), R.id.lyt_parent);
        choose(list, "Supprimer");
        click(ShadowDialog.getLatestDialog().getWindow().getDecorView(), R.id.ok);
        waitFor(() -> idle() && rows(list) == 0);
        toolbar.getMenu().performIdentifierAction(R.id.actionRefresh, 0);
        settle();
        assertEquals(0, rows(list));
        assertEquals(6, AppVM.getProductCount());

        // the list as a PDF, downloaded from the address the stand-in answers
        toolbar.getMenu().performIdentifierAction(R.id.actionPrint, 0);
        View email = ShadowDialog.getLatestDialog().getWindow().getDecorView();
        type(email, R.id.et_email, "gerant@boutique-mboa.example");
        click(email, R.id.bt_submit);
        DownloadManager downloads = (DownloadManager) list.getSystemService(Context.DOWNLOAD_SERVICE);
        waitFor(() -> idle() && shadowOf(downloads).getRequestCount() == 1);
        URL url = new URL(shadowOf(shadowOf(downloads).getRequest(0)).getUri().toString());
        HttpURLConnection pdf = (HttpURLConnection) url.openConnection();
        assertEquals(200, pdf.getResponseCode());
        assertEquals("application/pdf", pdf.getContentType());
    }

    /** Fills the open product dialog and submits it; returns once the stand-in has answered and it has closed. */
    private static void submitProduct(String ref, String name, String price) throws Exception {
        Dialog open = ShadowDialog.getLatestDialog();
        View form = open.getWindow().getDecorView();
        type(form, R.id.et_ref, ref);
        type(form, R.id.et_ref_conf, ref.toLowerCase());
        type(form, R.id.et_name, name);
        type(form, R.id.et_price, price);
        click(form, R.id.bt_submit);
        waitFor(() -> idle() && !open.isShowing());
        settle();
    }

    /** In the open link dialog: picks the product from the list the label opens, types the quantity, submits. */
    private static void link(int label, String product, String quantity) throws Exception {
        View form = ShadowDialog.getLatestDialog().getWindow().getDecorView();
        click(form, label);
        AlertDialog pick = (AlertDialog) ShadowDialog.getLatestDialog();
        ListView products = pick.getListView();
        for (int i = 0; i < products.getCount(); i++) {
            if (product.equals(products.getItemAtPosition(i).toString())) {
                products.performItemClick(null, i, i);
            }
        }
        assertEquals(product, text(form, label));
        type(form, R.id.et_qty, quantity);
        click(form, R.id.bt_submit);
        settle();
    }

    /** Chooses the item of that title in the popup menu the screen shows. */
    static void choose(Activity activity, String title) throws Exception {
        settle();
        ListView menu = (ListView) shadowOf(activity.getApplication()).getLatestPopupWindow().getContentView();
        for (int i = 0; i < menu.getCount(); i++) {
            if (title.equals(menu.getItemAtPosition(i).toString())) {
                menu.performItemClick(null, i, i);
                return;
            }
        }
        throw new AssertionError("no menu item " + title);
    }

    /** Waits for the stand-in's answers, then lets the screen lay out what they changed. */
    static void settle() throws Exception {
        waitFor(AppTestCase::idle);
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(100));
    }

    private static int rows(CategoryProductListActivity list) {
        RecyclerView products = list.findViewById(R.id.recyclerView);
        return products.getVisibility() == View.VISIBLE ? products.getChildCount() : 0;
    }

    private static View row(CategoryProductListActivity list) {
        return ((RecyclerView) list.findViewById(R.id.recyclerView)).getChildAt(0);
    }

    private static void assertRow(CategoryProductListActivity list, String ref, double price) {
        assertEquals(NAME, text(row(list), R.id.name));
        assertEquals(ref, text(row(list), R.id.external_ref));
        assertEquals(NumberFormat.getInstance().format(price) + " XAF", text(row(list), R.id.price));
    }

    private static String text(View root, int id) {
        return ((TextView) root.findViewById(id)).getText().toString();
    }
}
