package net.dortato.zainmalonga.digibox_pos_phone.activities;

import static org.junit.Assert.assertEquals;

import android.view.View;

import net.dortato.zainmalonga.digibox_pos_phone.AppTestCase;
import net.dortato.zainmalonga.digibox_pos_phone.R;

import org.junit.Test;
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
        click(home.getWindow().getDecorView(), R.id.viewReportStock);
        WarehouseListActivity warehouses = next(home, WarehouseListActivity.class);
        menuItem(warehouses, "Magasin principal", "Nouvel inventaire");
        InventoryActivity counting = next(warehouses, InventoryActivity.class);
        View screen = counting.getWindow().getDecorView();
        addToCart(screen, "Frites", "28");
        addToCart(screen, "Eau", "50");
        cancelLine(counting, "Frites");
        send(counting, null, "Inventaire de fin de mois");

        click(dialog(), R.id.print);
        download(counting, dialog(), "alain.mbarga@boutique-mboa.example", 1);

        // the warehouse's inventories: the count with its gaps against the levels (30 and 48)
        menuItem(warehouses, "Magasin principal", "Inventaires");
        ServerInventoryListActivity list = next(warehouses, ServerInventoryListActivity.class);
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
        menuItem(fries, "Ajuster la quantité");
        View adjust = dialog();
        type(adjust, R.id.et_qty, "27");
        click(adjust, R.id.bt_submit);
        assertEquals(number.format(27), text(row(item, 1), R.id.actual));
        assertEquals("MANQUANTS : " + number.format(3000), text(item.getWindow().getDecorView(), R.id.missing));

        // applied to stock with the PIN: the levels are the counts
        menuItem(row(list, 0), "Ajuster le stock");
        pin(PIN);
        waitFor(() -> idle() && !ShadowDialog.getLatestDialog().isShowing());
        menuItem(warehouses, "Magasin principal", "Niveaux de stock");
        StockListActivity levels = next(warehouses, StockListActivity.class);
        assertEquals("Stock : 27", level(levels, "Frites"));
        assertEquals("Stock : 50", level(levels, "Eau minérale 1,5L"));
    }
}
