package net.dortato.zainmalonga.digibox_pos_phone.activities;

import static net.dortato.zainmalonga.digibox_pos_phone.activities.EOrderJobTest.addLine;
import static net.dortato.zainmalonga.digibox_pos_phone.activities.EOrderJobTest.assertPdf;
import static net.dortato.zainmalonga.digibox_pos_phone.activities.EOrderJobTest.downloads;
import static net.dortato.zainmalonga.digibox_pos_phone.activities.EOrderJobTest.menuItem;
import static net.dortato.zainmalonga.digibox_pos_phone.activities.EOrderJobTest.narrate;
import static net.dortato.zainmalonga.digibox_pos_phone.activities.EOrderJobTest.confirm;
import static net.dortato.zainmalonga.digibox_pos_phone.activities.EOrderJobTest.text;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertTrue;

import android.app.Dialog;
import android.app.DialogFragment;
import android.support.v7.widget.RecyclerView;
import android.support.v7.widget.Toolbar;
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
        assertEquals(NumberFormat.getInstance().format(1500) + " XAF", text(screen, R.id.textViewTotalAmount));

        // a motive, then a narration, are asked for before the voucher is placed
        click(screen, R.id.lyt_next);
        waitFor(() -> screen.findViewById(R.id.viewProcess) != null);
        click(screen, R.id.viewProcess);
        assertEquals("Choisir un motif svp!", ShadowToast.getTextOfLatestToast());
        narrate(screen, 1, "");
        assertNotNull(((EditText) screen.findViewById(R.id.editTextNarration)).getError());
        type(screen, R.id.editTextNarration, "Papier caisse");
        click(screen, R.id.viewProcess);
        confirm();
        click(ShadowDialog.getLatestDialog().getWindow().getDecorView(), R.id.cancel);

        // delete asks for the PIN and refuses a wrong one: the voucher stays
        EOrderListActivity list = next(voucher, EOrderListActivity.class);
        RecyclerView rows = list.findViewById(R.id.recyclerView);
        waitFor(() -> rows.getChildCount() == 1 && idle());
        menuItem(rows.getChildAt(0), 2);
        View delete = ShadowDialog.getLatestDialog().getWindow().getDecorView();
        click(delete, R.id.bt_submit);
        assertEquals("Code PIN Agent Obligatoire!", ShadowToast.getTextOfLatestToast());
        type(delete, R.id.et_pin_code, "9999");
        click(delete, R.id.bt_submit);
        waitFor(() -> ShadowDialog.getLatestDialog().findViewById(R.id.tv_content) != null);
        assertEquals("Code PIN incorrect!", text(ShadowDialog.getLatestDialog().getWindow().getDecorView(), R.id.tv_content));
        click(ShadowDialog.getLatestDialog().getWindow().getDecorView(), R.id.bt_accept);
        ((Toolbar) list.findViewById(R.id.toolbar)).getMenu().performIdentifierAction(R.id.actionRefresh, 0);
        waitFor(() -> rows.getChildCount() == 1 && idle());
        assertEquals(NumberFormat.getInstance().format(1500), text(rows.getChildAt(0), R.id.amount));

        // the expense report needs its dates, then downloads the period's PDF
        ((Toolbar) list.findViewById(R.id.toolbar)).getMenu().performIdentifierAction(R.id.actionPrint, 0);
        Dialog report = ShadowDialog.getLatestDialog();
        click(report.getWindow().getDecorView(), R.id.bt_submit);
        assertEquals("Date debut invalide", ShadowToast.getTextOfLatestToast());
        click(report.getWindow().getDecorView(), R.id.textViewDateFrom);
        pick(list, "DateExpenseReportFromPickerDialog");
        pick(list, "TimeExpenseReportFromPickerDialog");
        click(report.getWindow().getDecorView(), R.id.textViewDateTo);
        pick(list, "DateExpenseReportToPickerDialog");
        pick(list, "TimeExpenseReportToPickerDialog");
        click(report.getWindow().getDecorView(), R.id.bt_submit);
        waitFor(() -> downloads(list) == 1);
        assertPdf(list, 0);
    }

    /** Taps OK on the date or time picker shown under that tag (today, or its preset time). */
    private static void pick(EOrderListActivity list, String tag) throws Exception {
        waitFor(() -> list.getFragmentManager().findFragmentByTag(tag) != null);
        DialogFragment picker = (DialogFragment) list.getFragmentManager().findFragmentByTag(tag);
        click(picker.getDialog().getWindow().getDecorView(), com.wdullaer.materialdatetimepicker.R.id.mdtp_ok);
    }
}
