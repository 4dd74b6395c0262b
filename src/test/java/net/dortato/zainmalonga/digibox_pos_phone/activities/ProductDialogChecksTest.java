package net.dortato.zainmalonga.digibox_pos_phone.activities;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertSame;
import static org.junit.Assert.assertTrue;

import android.app.Dialog;
import android.view.View;

import net.dortato.zainmalonga.digibox_pos_phone.AppTestCase;
import net.dortato.zainmalonga.digibox_pos_phone.AppVM;
import net.dortato.zainmalonga.digibox_pos_phone.R;

import org.junit.Test;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowToast;

/**
 * The checks the product dialog makes before it sends anything: a name, a price not below zero,
 * and an external reference typed twice alike (or not at all).
 */
public class ProductDialogChecksTest extends AppTestCase {

    @Test
    public void theProductDialogRefusesAnEmptyNameANegativePriceAndUnlikeReferences() throws Exception {
        HomeActivity home = loginToHome();
        click(home.getWindow().getDecorView(), R.id.viewProductList);
        CategoryProductListActivity list = next(home, CategoryProductListActivity.class);
        menu(list, R.id.actionNewProduct);
        Dialog dialog = ShadowDialog.getLatestDialog();

        refused(dialog, "", "", "  ", "500", "Saisie invalide!");
        refused(dialog, "", "", "Savon", "-1", "Saisie invalide!");
        refused(dialog, "", "", "Savon", ".", "Saisie invalide!");
        refused(dialog, "SAV-01", "SAV-10", "Savon", "500", "REF Non Identiques!");
        refused(dialog, "SAV-01", "", "Savon", "500", "REF Non Identiques!");
        assertEquals(6, AppVM.getProductCount());
    }

    private static void refused(Dialog dialog, String ref, String refAgain, String name, String price,
                                String message) throws Exception {
        View form = dialog.getWindow().getDecorView();
        type(form, R.id.et_ref, ref);
        type(form, R.id.et_ref_conf, refAgain);
        type(form, R.id.et_name, name);
        type(form, R.id.et_price, price);
        click(form, R.id.bt_submit);
        settle();
        assertEquals(message, ShadowToast.getTextOfLatestToast());
        // still open, and no request went out (it would have shown the loading dialog)
        assertTrue(dialog.isShowing());
        assertSame(dialog, ShadowDialog.getLatestDialog());
    }
}
