/*
 * Drives the warehouse list, opened from Home, through its options menu and each row's context
 * items, using submit for the create and edit dialog. After each change it waits for the app to go
 * idle before reading rows. The checked counts follow the order of steps: three rows once the new
 * warehouse exists, two after it is deleted.
 */
package net.dortato.zainmalonga.digibox_pos_phone.activities;

import static org.junit.Assert.assertEquals;

import android.app.Dialog;
import android.support.v7.widget.RecyclerView;
import android.view.View;

import net.dortato.zainmalonga.digibox_pos_phone.AppTestCase;
import net.dortato.zainmalonga.digibox_pos_phone.R;

import org.junit.Test;
import org.robolectric.shadows.ShadowDialog;

/**
 * J19: from Home's stock tile, a warehouse created and renamed, kept by the stand-in across a
 * sync; a seeded warehouse reset to empty stock; the new warehouse deleted.
 */
public class WarehouseJobTest extends AppTestCase {

    @Test
    public void createRenameResetAndDeleteWarehouses() throws Exception {
        HomeActivity home = loginToHome();
        click(home.getWindow().getDecorView(), R.id.viewReportStock);
        WarehouseListActivity warehouses = next(home, WarehouseListActivity.class);
        RecyclerView list = warehouses.findViewById(R.id.recyclerView);

        menu(warehouses, R.id.actionNewWarehouse);
        submit("MAG-03", "Kiosque Akwa");
        assertEquals("MAG-03", text(row(warehouses, R.id.name, "Kiosque Akwa"), R.id.external_ref));

        menuItem(warehouses, "Kiosque Akwa", "Modifier");
        assertEquals("MAG-03", text(dialog(), R.id.et_ref));
        submit("MAG-03", "Kiosque Bonapriso");
        menu(warehouses, R.id.actionRefresh);
        // The refresh reloads the rows, so finding three here shows the renamed warehouse was kept
        // by the server.
        waitFor(() -> idle() && list.getChildCount() == 3);
        assertEquals("MAG-03", text(row(warehouses, R.id.name, "Kiosque Bonapriso"), R.id.external_ref));

        menuItem(warehouses, "Dépôt Bonabéri", "Réinitialiser le stock");
        click(dialog(), R.id.ok);
        waitFor(AppTestCase::idle);
        menuItem(warehouses, "Dépôt Bonabéri", "Niveaux de stock");
        assertEquals("Stock : 0", level(next(warehouses, StockListActivity.class), "Bière 65cl"));

        menuItem(warehouses, "Kiosque Bonapriso", "Supprimer");
        click(dialog(), R.id.ok);
        // The count is checked before a refresh and again after it, showing the delete holds both
        // on screen and on the server.
        waitFor(() -> idle() && list.getChildCount() == 2);
        menu(warehouses, R.id.actionRefresh);
        waitFor(AppTestCase::idle);
        assertEquals(2, list.getChildCount());
        assertEquals("Dépôt Bonabéri", text(list.getChildAt(0), R.id.name));
        assertEquals("Magasin principal", text(list.getChildAt(1), R.id.name));
    }

    /** Fills the warehouse dialog on show (the reference confirmed) and waits for it to close. */
    static void submit(String ref, String name) throws Exception {
        Dialog dialog = ShadowDialog.getLatestDialog();
        View form = dialog.getWindow().getDecorView();
        type(form, R.id.et_ref, ref);
        // The confirmation is typed lower-cased, so the dialog compares the two references without
        // regard to case.
        type(form, R.id.et_ref_conf, ref.toLowerCase());
        type(form, R.id.et_name, name);
        click(form, R.id.bt_submit);
        // Idleness alone is not enough; the wait also needs the dialog to have closed.
        waitFor(() -> idle() && !dialog.isShowing());
    }
}
