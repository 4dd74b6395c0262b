/*
 * Drives a stock exit through the screens, from the Bonabéri warehouse's menu. The exit is filled
 * and then left with the previous button, so it stays as one order in AppVM's local list. Home's
 * processing stock tile lists that order, and opening its row resumes it. Sending it with a motive
 * and narration empties the local list, and the stock screen shows the level lowered by the
 * bottles sent.
 */
package net.dortato.zainmalonga.digibox_pos_phone.activities;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;

import android.view.View;

import net.dortato.zainmalonga.digibox_pos_phone.AppTestCase;
import net.dortato.zainmalonga.digibox_pos_phone.AppVM;
import net.dortato.zainmalonga.digibox_pos_phone.R;

import org.junit.Test;

/**
 * J21: an exit started from a warehouse and left with its cart stays on the phone; Home's
 * processing stock tile lists it, and it is sent from there, taking its stock.
 */
public class StockPendingJobTest extends AppTestCase {

    @Test
    public void exitKeptPendingLocallyThenSent() throws Exception {
        HomeActivity home = loginToHome();
        click(home.getWindow().getDecorView(), R.id.viewReportStock);
        WarehouseListActivity warehouses = next(home, WarehouseListActivity.class);
        menuItem(warehouses, "Dépôt Bonabéri", "Débiter");
        StockOrderActivity exit = next(warehouses, StockOrderActivity.class);
        addToCart(exit.getWindow().getDecorView(), "Eau minérale 1,5L", "6");
        // Leaving by the previous button rather than sending is what keeps the order on the phone,
        // which the count of 1 checks.
        click(exit.getWindow().getDecorView(), R.id.lyt_previous);
        assertTrue(exit.isFinishing());
        assertEquals(1, AppVM.getAllStockOrders().size());

        click(home.getWindow().getDecorView(), R.id.viewProcessingStock);
        StockOrderListProcessingActivity pending = next(home, StockOrderListProcessingActivity.class);
        View order = row(pending, R.id.status, "Bon de Sortie");
        assertEquals("Dépôt Bonabéri", text(order, R.id.warehouse_code));
        assertEquals("1", text(order, R.id.quantity));
        click(order, R.id.lyt_parent);
        StockOrderActivity resumed = next(pending, StockOrderActivity.class);
        send(resumed, "Perte / casse", "Bouteilles percées");
        click(dialog(), R.id.cancel);
        assertTrue(resumed.isFinishing());
        assertEquals(0, AppVM.getAllStockOrders().size());

        // A level of 90 is the earlier level less the 6 bottles in the cart, so the warehouse held
        // 96 before the exit.
        menuItem(warehouses, "Dépôt Bonabéri", "Niveaux de stock");
        assertEquals("Stock : 90", level(next(warehouses, StockListActivity.class), "Eau minérale 1,5L"));
    }
}
