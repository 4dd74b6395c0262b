package net.dortato.zainmalonga.digibox_pos_phone.activities;

import static org.junit.Assert.assertEquals;

import android.app.Dialog;
import android.support.v7.app.AlertDialog;
import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.widget.ListView;

import net.dortato.zainmalonga.digibox_pos_phone.AppTestCase;
import net.dortato.zainmalonga.digibox_pos_phone.AppVM;
import net.dortato.zainmalonga.digibox_pos_phone.R;

import org.junit.Test;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowToast;

import java.text.NumberFormat;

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

        menu(list, R.id.actionNewProduct);
        submitProduct("PIC-01", NAME, "2500");
        search(list, "pique");
        waitFor(() -> idle() && rows(list) == 1);
        assertRow(list, "PIC-01", 2500);

        click(row(list), R.id.lyt_parent);
        choose("Modifier");
        submitProduct("PIC-01", NAME, "3000");
        assertRow(list, "PIC-01", 3000);

        // "Eau minérale 1,5L" x6 as its detail article, "Frites" x2 as its component
        click(row(list), R.id.lyt_parent);
        choose("Ajouter un enfant");
        link(R.id.textViewChild, "Eau minérale 1,5L", "6");
        click(row(list), R.id.lyt_parent);
        choose("Ajouter une composante");
        link(R.id.textViewComponent, "Frites", "2");

        // the stand-in kept all of it: a sync brings it back
        menu(list, R.id.actionRefresh);
        waitFor(() -> idle() && rows(list) == 1);
        assertRow(list, "PIC-01", 3000);
        assertEquals(View.VISIBLE, row(list).findViewById(R.id.yesImgFraction).getVisibility());
        assertEquals(View.VISIBLE, row(list).findViewById(R.id.yesImgComponent).getVisibility());

        click(row(list), R.id.lyt_parent);
        choose("Détails");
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
        choose("Retirer la composante");
        ((AlertDialog) ShadowDialog.getLatestDialog()).getListView().performItemClick(null, 0, 0);
        click(dialog(), R.id.ok);
        settle();
        assertEquals(View.VISIBLE, row(list).findViewById(R.id.noImgComponent).getVisibility());
        click(row(list), R.id.lyt_parent);
        choose("Voir les composantes");
        assertEquals("Aucune composante n'est associée!", ShadowToast.getTextOfLatestToast());
        click(row(list), R.id.lyt_parent);
        choose("Voir les enfants");
        ListView children = ((AlertDialog) ShadowDialog.getLatestDialog()).getListView();
        assertEquals("Eau minérale 1,5L x6.0", children.getItemAtPosition(0));
        children.performItemClick(null, 0, 0);

        click(row(list), R.id.lyt_parent);
        choose("Supprimer");
        click(dialog(), R.id.ok);
        waitFor(() -> idle() && rows(list) == 0);
        menu(list, R.id.actionRefresh);
        settle();
        assertEquals(0, rows(list));
        assertEquals(6, AppVM.getProductCount());

        // the list as a PDF, downloaded from the address the stand-in answers
        menu(list, R.id.actionPrint);
        download(list, dialog(), "gerant@boutique-mboa.example", 1);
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
        View form = dialog();
        pick(form, label, product);
        assertEquals(product, text(form, label));
        type(form, R.id.et_qty, quantity);
        click(form, R.id.bt_submit);
        settle();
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
}
