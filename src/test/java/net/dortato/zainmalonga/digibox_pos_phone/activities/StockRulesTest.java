/*
 * Walks the stock screens' checks in one logged-in session: first the new-warehouse form, a
 * refused delete and an empty transfer from the warehouse list, then the adjust and produce
 * dialogs on the main warehouse's stock screen, and last an exit over the stock. A check shows as
 * a toast from a button, an error on a field, or a message after the server refuses. Since
 * refusals change nothing, the main warehouse is still there for later steps and the exit stays as
 * one local order.
 */
package net.dortato.zainmalonga.digibox_pos_phone.activities;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertTrue;

import android.app.Dialog;
import android.view.View;
import android.widget.EditText;

import net.dortato.zainmalonga.digibox_pos_phone.AppTestCase;
import net.dortato.zainmalonga.digibox_pos_phone.AppVM;
import net.dortato.zainmalonga.digibox_pos_phone.R;
import net.dortato.zainmalonga.digibox_pos_phone.fragments.FragmentStockNarration;

import org.junit.Test;
import org.robolectric.shadows.ShadowDialog;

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

        menu(warehouses, R.id.actionNewWarehouse);
        Dialog create = ShadowDialog.getLatestDialog();
        View form = create.getWindow().getDecorView();
        // With nothing typed the form is refused; once a name is in, a reference that differs from
        // its confirmation is the next refusal.
        assertToast(form, R.id.bt_submit, "Saisie invalide!");
        type(form, R.id.et_name, "Magasin principal");
        type(form, R.id.et_ref, "MAG-09");
        assertToast(form, R.id.bt_submit, "REF Non Identiques!");
        type(form, R.id.et_ref_conf, "MAG-09");
        click(form, R.id.bt_submit);
        assertMessage("Un site porte déjà ce nom ou cette référence!");
        // The server's refusal leaves the form open, so it is dismissed by hand before the next
        // dialog is sought.
        assertTrue(create.isShowing());
        create.dismiss();

        menuItem(warehouses, "Magasin principal", "Supprimer");
        click(dialog(), R.id.ok);
        assertMessage("Ce site est le dépôt du terminal Caisse 1, il ne peut être supprimé!");
        // Looking the warehouse up again checks that the refused delete left its row in the list.
        row(warehouses, R.id.name, "Magasin principal");

        menuItem(warehouses, "Magasin principal", "Transfert");
        assertToast(dialog(), R.id.bt_submit, "Depot Destination Obligatoire!");

        menuItem(warehouses, "Magasin principal", "Niveaux de stock");
        StockListActivity stock = next(warehouses, StockListActivity.class);
        menuItem(stock, "Frites", "Ajuster le stock");
        View adjust = dialog();
        type(adjust, R.id.et_qty, "12");
        // Only a quantity is typed here, and the adjustment is refused as invalid input.
        assertToast(adjust, R.id.bt_submit, "Saisie invalide!");
        menuItem(stock, "Frites", "Produire");
        View produce = dialog();
        // Frites has no child product, so the child picker itself answers with a toast, and
        // submitting without a child is refused next.
        assertToast(produce, R.id.textViewChild, "Aucun article détail n'est associé!");
        assertToast(produce, R.id.bt_submit, "Article A Produire Obligatoire!");
        menuItem(stock, "Casier bière 65cl (12)", "Produire");
        produce = dialog();
        pick(produce, R.id.textViewChild, "Bière 65cl");
        type(produce, R.id.et_qty, "11");
        click(produce, R.id.bt_submit);
        // 11 crates against the 10 available is refused, and the message names the stock left.
        assertMessage("Stock insuffisant pour Casier bière 65cl (12) (disponible : 10)!");

        // an exit of more than the stock: the motive and narration asked for, then refused; the order stays on the phone
        menuItem(warehouses, "Magasin principal", "Débiter");
        StockOrderActivity exit = next(warehouses, StockOrderActivity.class);
        // 31 is one over the 30 Frites in stock, so the narration screen's checks can pass while
        // the server still refuses.
        addToCart(exit.getWindow().getDecorView(), "Frites", "31");
        click(exit.getWindow().getDecorView(), R.id.lyt_next);
        waitFor(() -> exit.getSupportFragmentManager().findFragmentByTag(FragmentStockNarration.TAG) != null);
        View narration = exit.getSupportFragmentManager().findFragmentByTag(FragmentStockNarration.TAG).getView();
        assertToast(narration, R.id.viewProcess, "Choisir un motif svp!");
        pick(narration, R.id.spinnerType, "Perte / casse");
        click(narration, R.id.viewProcess);
        // With a motive but no narration, the refusal is an error set on the narration field
        // rather than a toast.
        assertNotNull(((EditText) narration.findViewById(R.id.editTextNarration)).getError());
        type(narration, R.id.editTextNarration, "Friteuse en panne");
        click(narration, R.id.viewProcess);
        click(dialog(), R.id.ok);
        assertMessage("Stock insuffisant pour Frites (disponible : 30)!");
        assertEquals(1, AppVM.getAllStockOrders().size());
    }
}
