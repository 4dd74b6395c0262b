package net.dortato.zainmalonga.digibox_pos_phone.activities;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNotNull;

import android.view.View;
import android.widget.EditText;

import net.dortato.zainmalonga.digibox_pos_phone.AppTestCase;
import net.dortato.zainmalonga.digibox_pos_phone.R;

import org.junit.Test;
import org.robolectric.shadows.ShadowToast;

/**
 * The checks J22 rests on: a negative quantity and an empty narration are refused, a count left unsent waits on Home's pending list, a count is completed under the
 * same inventory, and applying or deleting it takes the employee's PIN.
 */
public class InventoryRulesTest extends AppTestCase {

    @Test
    public void countsAreCheckedKeptCompletedAndTakeThePin() throws Exception {
        HomeActivity home = loginToHome();
        click(home.getWindow().getDecorView(), R.id.viewReportStock);
        WarehouseListActivity warehouses = next(home, WarehouseListActivity.class);

        // a negative count is refused; an empty narration holds the count back
        menuItem(warehouses, "Magasin principal", "Nouvel inventaire");
        InventoryActivity left = next(warehouses, InventoryActivity.class);
        addToCart(left.getWindow().getDecorView(), "Frites", "-1");
        assertEquals("Saisie invalide!", ShadowToast.getTextOfLatestToast());
        View line = dialog();
        type(line, R.id.et_qty, "28");
        click(line, R.id.bt_submit);
        click(left.getWindow().getDecorView(), R.id.lyt_next);
        waitFor(() -> left.findViewById(R.id.viewProcess) != null);
        click(left.getWindow().getDecorView(), R.id.viewProcess);
        assertNotNull(((EditText) left.findViewById(R.id.editTextNarration)).getError());

        // left unsent, it waits on Home's pending counts, and is sent from there
        click(home.getWindow().getDecorView(), R.id.viewProcessingInv);
        InventoryListProcessingActivity pending = next(home, InventoryListProcessingActivity.class);
        click(row(pending, 0), R.id.lyt_parent);
        InventoryActivity resumed = next(pending, InventoryActivity.class);
        send(resumed, null, "Comptage des frites");

        // completed: the water joins the same inventory
        menuItem(warehouses, "Magasin principal", "Inventaires");
        ServerInventoryListActivity list = next(warehouses, ServerInventoryListActivity.class);
        menuItem(row(list, 0), "Compléter");
        InventoryActivity more = next(list, InventoryActivity.class);
        addToCart(more.getWindow().getDecorView(), "Eau", "50");
        send(more, null, "Complément");
        menu(list, R.id.actionRefresh);
        assertEquals("2", text(row(list, 0), R.id.quantity));

        // a wrong PIN applies nothing; the right one deletes it
        menuItem(row(list, 0), "Ajuster le stock");
        assertToast(dialog(), R.id.bt_submit, "Code PIN Agent Obligatoire!");
        pin("0000");
        assertEquals("Code PIN incorrect!", text(dialog(R.id.tv_content), R.id.tv_content));
        menuItem(warehouses, "Magasin principal", "Niveaux de stock");
        StockListActivity levels = next(warehouses, StockListActivity.class);
        assertEquals("Stock : 30", level(levels, "Frites"));
        menuItem(row(list, 0), "Supprimer");
        pin(PIN);
        waitFor(() -> idle() && list.findViewById(R.id.viewNoItems).getVisibility() == View.VISIBLE);
    }
}
