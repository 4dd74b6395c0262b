package net.dortato.zainmalonga.digibox_pos_phone.activities;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertTrue;

import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.widget.EditText;

import net.dortato.zainmalonga.digibox_pos_phone.R;
import net.dortato.zainmalonga.digibox_pos_phone.AppTestCase;

import org.junit.Test;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowToast;

import java.text.NumberFormat;

/**
 * The checks the voucher screens make (empty cart, invalid line, a line named twice, no motive,
 * no narration), the PIN on delete (blank, wrong), and the expense report's dates and its PDF.
 */
public class EOrderRulesTest extends AppTestCase {

    @Test
    public void voucherChecksPinAndExpenseReport() throws Exception {
        HomeActivity home = loginToHome();
        View tiles = home.getWindow().getDecorView();

        // next with an empty cart leaves the voucher
        click(tiles, R.id.viewExpenses);
        EOrderActivity empty = next(home, EOrderActivity.class);
        click(empty.getWindow().getDecorView(), R.id.lyt_next);
        assertTrue(empty.isFinishing());

        click(tiles, R.id.viewExpenses);
        EOrderActivity voucher = next(home, EOrderActivity.class);
        View screen = voucher.getWindow().getDecorView();
        addLine(screen, "Taxi", "0");
        assertEquals("Saisie invalide!", ShadowToast.getTextOfLatestToast());
        ShadowDialog.getLatestDialog().dismiss();
        addLine(screen, "Taxi", "1000");
        addLine(screen, "Taxi", "1500");
        // a line edited under another name is changed in its place, not added beside it
        click(rows(voucher, 1).getChildAt(0), R.id.lyt_parent);
        View edit = dialog();
        type(edit, R.id.et_name, "Taxi gare");
        type(edit, R.id.et_price, "1500");
        click(edit, R.id.bt_submit);
        assertEquals("Taxi gare", text(rows(voucher, 1).getChildAt(0), R.id.name));
        assertEquals(NumberFormat.getInstance().format(1500) + " XAF", text(screen, R.id.textViewTotalAmount));

        // a motive, then a narration, are asked for before the voucher is placed
        click(screen, R.id.lyt_next);
        waitFor(() -> screen.findViewById(R.id.viewProcess) != null);
        assertToast(screen, R.id.viewProcess, "Choisir un motif svp!");
        pick(screen, R.id.spinnerType, "Fournitures de bureau");
        type(screen, R.id.editTextNarration, "");
        click(screen, R.id.viewProcess);
        assertNotNull(((EditText) screen.findViewById(R.id.editTextNarration)).getError());
        type(screen, R.id.editTextNarration, "Papier caisse");
        click(screen, R.id.viewProcess);
        click(dialog(), R.id.ok);
        click(dialog(R.id.Ref), R.id.cancel);

        // delete asks for the PIN and refuses a wrong one: the voucher stays
        EOrderListActivity list = next(voucher, EOrderListActivity.class);
        RecyclerView rows = rows(list, 1);
        menuItem(rows.getChildAt(0), "Supprimer");
        assertToast(dialog(), R.id.bt_submit, "Code PIN Agent Obligatoire!");
        pin("9999");
        assertMessage("Code PIN incorrect!");
        menu(list, R.id.actionRefresh);
        rows(list, 1);
        assertEquals(NumberFormat.getInstance().format(1500), text(rows.getChildAt(0), R.id.amount));

        // the expense report needs its dates, then downloads the period's PDF
        menu(list, R.id.actionPrint);
        View report = dialog();
        assertToast(report, R.id.bt_submit, "Date debut invalide");
        click(report, R.id.textViewDateFrom);
        pickDate(list, "DateExpenseReportFromPickerDialog");
        pickDate(list, "TimeExpenseReportFromPickerDialog");
        click(report, R.id.textViewDateTo);
        pickDate(list, "DateExpenseReportToPickerDialog");
        pickDate(list, "TimeExpenseReportToPickerDialog");
        click(report, R.id.bt_submit);
        downloaded(list, 1);
    }
}
