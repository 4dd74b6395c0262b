package net.dortato.zainmalonga.digibox_pos_phone.activities;

import static net.dortato.zainmalonga.digibox_pos_phone.activities.StockTransferJobTest.choose;
import static net.dortato.zainmalonga.digibox_pos_phone.activities.StockTransferJobTest.download;
import static net.dortato.zainmalonga.digibox_pos_phone.activities.StockTransferJobTest.level;
import static net.dortato.zainmalonga.digibox_pos_phone.activities.StockTransferJobTest.pick;
import static net.dortato.zainmalonga.digibox_pos_phone.activities.StockTransferJobTest.pickDate;
import static net.dortato.zainmalonga.digibox_pos_phone.activities.StockTransferJobTest.row;
import static org.junit.Assert.assertEquals;

import android.support.v7.widget.Toolbar;
import android.view.View;

import net.dortato.zainmalonga.digibox_pos_phone.AppTestCase;
import net.dortato.zainmalonga.digibox_pos_phone.R;

import org.junit.Test;
import org.robolectric.shadows.ShadowDialog;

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
        choose(warehouses, "Magasin principal", "Niveaux de stock");
        StockListActivity stock = next(warehouses, StockListActivity.class);
        assertEquals("Stock : 30", level(stock, "Frites"));

        click(row(stock, R.id.name, "Frites"), R.id.more);
        choose("Ajuster le stock");
        View adjust = ShadowDialog.getLatestDialog().getWindow().getDecorView();
        type(adjust, R.id.et_qty, "27");
        type(adjust, R.id.editTextNarration, "Comptage du soir");
        click(adjust, R.id.bt_submit);
        assertEquals("Stock : 27", level(stock, "Frites"));

        // 2 crates of 12 bottles give 24 bottles
        click(row(stock, R.id.name, "Casier bière 65cl (12)"), R.id.more);
        choose("Produire");
        View produce = ShadowDialog.getLatestDialog().getWindow().getDecorView();
        pick(produce, R.id.textViewChild, "Bière 65cl");
        type(produce, R.id.et_qty, "2");
        click(produce, R.id.bt_submit);
        waitFor(AppTestCase::idle);
        assertEquals("Stock : 8", level(stock, "Casier bière 65cl (12)"));
        assertEquals("Stock : 144", level(stock, "Bière 65cl"));

        ((Toolbar) stock.findViewById(R.id.toolbar)).getMenu().performIdentifierAction(R.id.action_download, 0);
        download(stock, 1);

        // the bottles' movements of today, from 00:00:00 to 23:59:59 as the pickers offer it
        click(row(stock, R.id.name, "Bière 65cl"), R.id.more);
        choose("Mouvements");
        View range = ShadowDialog.getLatestDialog().getWindow().getDecorView();
        click(range, R.id.textViewDateFrom);
        pickDate(stock, "DateFromPickerDialog01");
        pickDate(stock, "TimeFromPickerDialog01");
        click(range, R.id.textViewDateTo);
        pickDate(stock, "DateToPickerDialog01");
        pickDate(stock, "TimeToPickerDialog01");
        download(stock, range, 2);
    }
}
