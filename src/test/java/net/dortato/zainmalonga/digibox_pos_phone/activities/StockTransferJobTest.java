/*
 * Moves stock twice through the order screen and checks the levels both warehouses end with. First
 * Bière and Frites go into the main warehouse, then 4 Bière are transferred to the Dépôt Bonabéri
 * chosen in a destination dialog. Each order is sent with a motive and narration, and closing its
 * success dialog finishes the screen. The main warehouse's movements then hold just these two
 * orders, and the transfer is found by its narration and downloaded.
 */
package net.dortato.zainmalonga.digibox_pos_phone.activities;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;

import android.support.v7.widget.RecyclerView;
import android.view.View;

import net.dortato.zainmalonga.digibox_pos_phone.AppTestCase;
import net.dortato.zainmalonga.digibox_pos_phone.R;

import org.junit.Test;

/**
 * J21: from Home's stock tile, an entry of two products into the main warehouse, then a transfer
 * of one of them to the other warehouse; both warehouses' stock screens show the new levels, and
 * the main warehouse's movements list both, the transfer downloaded as a PDF.
 */
public class StockTransferJobTest extends AppTestCase {

    @Test
    public void entryThenTransferMoveTheLevelsOfBothWarehouses() throws Exception {
        HomeActivity home = loginToHome();
        click(home.getWindow().getDecorView(), R.id.viewReportStock);
        WarehouseListActivity warehouses = next(home, WarehouseListActivity.class);

        menuItem(warehouses, "Magasin principal", "Créditer");
        StockOrderActivity entry = next(warehouses, StockOrderActivity.class);
        addToCart(entry.getWindow().getDecorView(), "Bière 65cl", "10");
        addToCart(entry.getWindow().getDecorView(), "Frites", "5");
        // The cart still shows 2 lines after cancelLine, and Frites later rises by 5, from 30 to
        // 35, so the Frites line is still part of the entry sent.
        cancelLine(entry, "Frites");
        assertEquals("2", text(entry.getWindow().getDecorView(), R.id.textViewQty));
        View confirm = send(entry, "Achat fournisseur", "Livraison brasserie");
        click(dialog(), R.id.cancel);
        assertTrue(entry.isFinishing());
        assertEquals("Bon d'Entree", text(confirm, R.id.title));

        menuItem(warehouses, "Magasin principal", "Transfert");
        View destination = dialog();
        pick(destination, R.id.spinnerWarehouse, "Dépôt Bonabéri");
        click(destination, R.id.bt_submit);
        StockOrderActivity transfer = next(warehouses, StockOrderActivity.class);
        // The header names the source warehouse and the destination just picked.
        assertEquals("Magasin principal => Dépôt Bonabéri", text(transfer.getWindow().getDecorView(), R.id.whFromTo));
        addToCart(transfer.getWindow().getDecorView(), "Bière 65cl", "4");
        send(transfer, "Transfert entre magasins", "Pour le dépôt");
        click(dialog(), R.id.cancel);
        assertTrue(transfer.isFinishing());

        menuItem(warehouses, "Magasin principal", "Niveaux de stock");
        StockListActivity main = next(warehouses, StockListActivity.class);
        // 126 is the earlier Bière level plus the 10 entered less the 4 transferred, so 120
        // before; Bonabéri's 244 is its earlier 240 plus the same 4.
        assertEquals("Stock : 126", level(main, "Bière 65cl"));
        assertEquals("Stock : 35", level(main, "Frites"));
        menuItem(warehouses, "Dépôt Bonabéri", "Niveaux de stock");
        assertEquals("Stock : 244", level(next(warehouses, StockListActivity.class), "Bière 65cl"));

        menuItem(warehouses, "Magasin principal", "Mouvements de stock");
        ServerStockOrderListActivity movements = next(warehouses, ServerStockOrderListActivity.class);
        // The narration typed as Pour le dépôt is listed in capitals, and matching it picks the
        // transfer out of the two movements.
        View latest = row(movements, R.id.narration, "POUR LE DÉPÔT");
        assertEquals(2, ((RecyclerView) movements.findViewById(R.id.recyclerView)).getAdapter().getItemCount());
        assertEquals("Bon de Transfert", text(latest, R.id.status));
        assertEquals("Dépôt Bonabéri", text(latest, R.id.destination_warehouse_code));
        assertEquals("Bière 65cl\nQte : 4", text(latest, R.id.products));
        menuItem(latest, "Télécharger (PDF)");
        download(movements, dialog(), "gerant@boutique-mboa.example", 1);
    }
}
