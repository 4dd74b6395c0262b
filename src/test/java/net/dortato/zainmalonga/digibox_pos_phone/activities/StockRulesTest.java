package net.dortato.zainmalonga.digibox_pos_phone.activities;

import static net.dortato.zainmalonga.digibox_pos_phone.activities.StockTransferJobTest.addToCart;
import static net.dortato.zainmalonga.digibox_pos_phone.activities.StockTransferJobTest.choose;
import static net.dortato.zainmalonga.digibox_pos_phone.activities.StockTransferJobTest.pick;
import static net.dortato.zainmalonga.digibox_pos_phone.activities.StockTransferJobTest.row;
import static net.dortato.zainmalonga.digibox_pos_phone.activities.StockTransferJobTest.text;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertTrue;

import android.app.Dialog;
import android.support.v7.widget.Toolbar;
import android.view.View;
import android.widget.EditText;

import net.dortato.zainmalonga.digibox_pos_phone.AppTestCase;
import net.dortato.zainmalonga.digibox_pos_phone.AppVM;
import net.dortato.zainmalonga.digibox_pos_phone.R;
import net.dortato.zainmalonga.digibox_pos_phone.fragments.FragmentStockNarration;

import org.junit.Test;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowToast;

/**
 * The checks the stock screens make (warehouse name and reference, transfer destination, adjusted
 * quantity and narration, child to produce, motive and narration of a movement) and the
 * stand-in's refusals (a name taken, the terminal's warehouse deleted, more stock than there is).
 */
public class StockRulesTest extends AppTestCase {

    @Test
    public void stockScreensCheckTheirFieldsAndShowTheRefusals() throws Exception {
        HomeActivity home = loginToHome();
        click(home.getWindow().getDecorView(), R.id.viewReportStock);
        WarehouseListActivity warehouses = next(home, WarehouseListActivity.class);

        ((Toolbar) warehouses.findViewById(R.id.toolbar)).getMenu().performIdentifierAction(R.id.actionNewWarehouse, 0);
        Dialog create = ShadowDialog.getLatestDialog();
        View form = create.getWindow().getDecorView();
        assertToast(form, R.id.bt_submit, "Saisie invalide!");
        type(form, R.id.et_name, "Magasin principal");
        type(form, R.id.et_ref, "MAG-09");
        assertToast(form, R.id.bt_submit, "REF Non Identiques!");
        type(form, R.id.et_ref_conf, "MAG-09");
        assertRefusal(form, R.id.bt_submit, "Un site porte déjà ce nom ou cette référence!");
        assertTrue(create.isShowing());
        create.dismiss();

        choose(warehouses, "Magasin principal", "Supprimer");
        assertRefusal(ShadowDialog.getLatestDialog().getWindow().getDecorView(), R.id.ok,
                "Ce site est le dépôt du terminal Caisse 1, il ne peut être supprimé!");
        row(warehouses, R.id.name, "Magasin principal");

        choose(warehouses, "Magasin principal", "Transfert");
        assertToast(ShadowDialog.getLatestDialog().getWindow().getDecorView(), R.id.bt_submit, "Depot Destination Obligatoire!");

        choose(warehouses, "Magasin principal", "Niveaux de stock");
        StockListActivity stock = next(warehouses, StockListActivity.class);
        click(row(stock, R.id.name, "Frites"), R.id.more);
        choose("Ajuster le stock");
        View adjust = ShadowDialog.getLatestDialog().getWindow().getDecorView();
        type(adjust, R.id.et_qty, "12");
        assertToast(adjust, R.id.bt_submit, "Saisie invalide!");
        click(row(stock, R.id.name, "Frites"), R.id.more);
        choose("Produire");
        View produce = ShadowDialog.getLatestDialog().getWindow().getDecorView();
        assertToast(produce, R.id.textViewChild, "Aucun article détail n'est associé!");
        assertToast(produce, R.id.bt_submit, "Article A Produire Obligatoire!");
        click(row(stock, R.id.name, "Casier bière 65cl (12)"), R.id.more);
        choose("Produire");
        produce = ShadowDialog.getLatestDialog().getWindow().getDecorView();
        pick(produce, R.id.textViewChild, "Bière 65cl");
        type(produce, R.id.et_qty, "11");
        assertRefusal(produce, R.id.bt_submit, "Stock insuffisant pour Casier bière 65cl (12) (disponible : 10)!");

        // an exit of more than the stock: the motive and narration asked for, then refused; the order stays on the phone
        choose(warehouses, "Magasin principal", "Débiter");
        StockOrderActivity exit = next(warehouses, StockOrderActivity.class);
        addToCart(exit, "Frites", "31");
        click(exit.getWindow().getDecorView(), R.id.lyt_next);
        waitFor(() -> exit.getSupportFragmentManager().findFragmentByTag(FragmentStockNarration.TAG) != null);
        View narration = exit.getSupportFragmentManager().findFragmentByTag(FragmentStockNarration.TAG).getView();
        assertToast(narration, R.id.viewProcess, "Choisir un motif svp!");
        pick(narration, R.id.spinnerType, "Perte / casse");
        click(narration, R.id.viewProcess);
        assertNotNull(((EditText) narration.findViewById(R.id.editTextNarration)).getError());
        type(narration, R.id.editTextNarration, "Friteuse en panne");
        click(narration, R.id.viewProcess);
        assertRefusal(ShadowDialog.getLatestDialog().getWindow().getDecorView(), R.id.ok,
                "Stock insuffisant pour Frites (disponible : 30)!");
        assertEquals(1, AppVM.getAllStockOrders().size());
    }

    private static void assertToast(View root, int id, String toast) {
        click(root, id);
        assertEquals(toast, ShadowToast.getTextOfLatestToast());
    }

    /** Taps the view, then the stand-in's answer shows in the failure dialog. */
    private static void assertRefusal(View root, int id, String message) throws Exception {
        click(root, id);
        waitFor(() -> idle() && ShadowDialog.getLatestDialog().findViewById(R.id.tv_content) != null);
        assertEquals(message, text(ShadowDialog.getLatestDialog().getWindow().getDecorView(), R.id.tv_content));
        click(ShadowDialog.getLatestDialog().getWindow().getDecorView(), R.id.bt_accept);
    }
}
