package net.dortato.zainmalonga.digibox_pos_phone.activities;

import static org.junit.Assert.assertEquals;

import android.view.View;

import net.dortato.zainmalonga.digibox_pos_phone.AppTestCase;
import net.dortato.zainmalonga.digibox_pos_phone.R;

import org.junit.Test;

/**
 * J20: the main warehouse's stock screen from Home's stock tile: a level adjusted to a count,
 * bottles produced from crates, the report and a product's movements of the day as PDFs.
 */
public class StockLevelJobTest extends AppTestCase {

    @Test
    public void adjustProduceAndDownloadTheWarehouseStock() throws Exception {
        HomeActivity home = loginToHome();
        click(home.getWindow().getDecorView(), R.id.viewReportStock);
        WarehouseListActivity warehouses = next(home, WarehouseListActivity.class);
        menuItem(warehouses, "Magasin principal", "Niveaux de stock");
        StockListActivity stock = next(warehouses, StockListActivity.class);
        assertEquals("Stock : 30", level(stock, "Frites"));

        menuItem(stock, "Frites", "Ajuster le stock");
        View adjust = dialog();
        type(adjust, R.id.et_qty, "27");
        type(adjust, R.id.editTextNarration, "Comptage du soir");
        click(adjust, R.id.bt_submit);
        assertEquals("Stock : 27", level(stock, "Frites"));

        // 2 crates of 12 bottles give 24 bottles
        menuItem(stock, "Casier bière 65cl (12)", "Produire");
        View produce = dialog();
        pick(produce, R.id.textViewChild, "Bière 65cl");
        type(produce, R.id.et_qty, "2");
        click(produce, R.id.bt_submit);
        waitFor(AppTestCase::idle);
        assertEquals("Stock : 8", level(stock, "Casier bière 65cl (12)"));
        assertEquals("Stock : 144", level(stock, "Bière 65cl"));

        menu(stock, R.id.action_download);
        download(stock, dialog(), "gerant@boutique-mboa.example", 1);

        // the bottles' movements of today, from 00:00:00 to 23:59:59 as the pickers offer it
        menuItem(stock, "Bière 65cl", "Mouvements");
        View range = dialog();
        range(stock, range);
        download(stock, range, "gerant@boutique-mboa.example", 2);
    }
}
