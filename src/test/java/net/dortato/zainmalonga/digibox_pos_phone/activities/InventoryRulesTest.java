package net.dortato.zainmalonga.digibox_pos_phone.activities;

import static net.dortato.zainmalonga.digibox_pos_phone.activities.EOrderJobTest.text;
import static net.dortato.zainmalonga.digibox_pos_phone.activities.InventoryJobTest.count;
import static net.dortato.zainmalonga.digibox_pos_phone.activities.InventoryJobTest.menuItem;
import static net.dortato.zainmalonga.digibox_pos_phone.activities.InventoryJobTest.row;
import static net.dortato.zainmalonga.digibox_pos_phone.activities.InventoryJobTest.submit;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNotNull;

import android.support.v7.widget.Toolbar;
import android.view.View;
import android.widget.EditText;

import net.dortato.zainmalonga.digibox_pos_phone.AppTestCase;
import net.dortato.zainmalonga.digibox_pos_phone.R;

import org.junit.Test;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowToast;

/**
 * The checks J22 rests on: a negative quantity and an empty narration are refused, a count left unsent waits on Home's pending list, a count is completed under the
 * same inventory, and applying or deleting it takes the employee's PIN.
 */
public class InventoryRulesTest extends AppTestCase {

    @Test
    public void countsAreCheckedKeptCompletedAndTakeThePin() throws Exception {
        HomeActivity home = loginToHome();
        InventoryJobTest job = new InventoryJobTest();
        WarehouseListActivity warehouses = job.warehouses(home);
        View main = row(warehouses, 1);

        // a negative count is refused; an empty narration holds the count back
        InventoryActivity left = job.open(warehouses, main, R.id.action_inventory, InventoryActivity.class);
        count(left.getWindow().getDecorView(), "Frites", "-1");
        assertEquals("Saisie invalide!", ShadowToast.getTextOfLatestToast());
        View line = ShadowDialog.getLatestDialog().getWindow().getDecorView();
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
        submit(resumed, "Comptage des frites");

        // completed: the water joins the same inventory
        ServerInventoryListActivity list = job.open(warehouses, main, R.id.action_latest_inventory, ServerInventoryListActivity.class);
        menuItem(row(list, 0).findViewById(R.id.more), R.id.action_add_more);
        InventoryActivity more = next(list, InventoryActivity.class);
        count(more.getWindow().getDecorView(), "Eau", "50");
        submit(more, "Complément");
        ((Toolbar) list.findViewById(R.id.toolbar)).getMenu().performIdentifierAction(R.id.actionRefresh, 0);
        assertEquals("2", text(row(list, 0), R.id.quantity));

        // a wrong PIN applies nothing; the right one deletes it
        menuItem(row(list, 0).findViewById(R.id.more), R.id.action_adjust_stock);
        View pin = ShadowDialog.getLatestDialog().getWindow().getDecorView();
        click(pin, R.id.bt_submit);
        assertEquals("Code PIN Agent Obligatoire!", ShadowToast.getTextOfLatestToast());
        type(pin, R.id.et_pin_code, "0000");
        click(pin, R.id.bt_submit);
        waitFor(() -> ShadowDialog.getLatestDialog().findViewById(R.id.tv_content) != null && idle());
        assertEquals("Code PIN incorrect!", text(ShadowDialog.getLatestDialog().getWindow().getDecorView(), R.id.tv_content));
        StockListActivity levels = job.open(warehouses, main, R.id.action_levels, StockListActivity.class);
        assertEquals("Stock : 30", text(row(levels, 3), R.id.description));
        menuItem(row(list, 0).findViewById(R.id.more), R.id.action_delete);
        View delete = ShadowDialog.getLatestDialog().getWindow().getDecorView();
        type(delete, R.id.et_pin_code, PIN);
        click(delete, R.id.bt_submit);
        waitFor(() -> idle() && list.findViewById(R.id.viewNoItems).getVisibility() == View.VISIBLE);
    }
}
