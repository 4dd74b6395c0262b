package net.dortato.zainmalonga.digibox_pos_phone.activities;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.app.DownloadManager;
import android.content.Context;
import android.support.v7.widget.RecyclerView;
import android.support.v7.widget.Toolbar;
import android.view.View;
import android.widget.ListView;
import android.widget.TextView;

import net.dortato.zainmalonga.digibox_pos_phone.AppTestCase;
import net.dortato.zainmalonga.digibox_pos_phone.R;

import org.junit.Test;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowAlertDialog;
import org.robolectric.shadows.ShadowDialog;

import java.io.InputStream;
import java.net.URL;
import java.nio.charset.StandardCharsets;
import java.text.NumberFormat;

/**
 * Job J16: an expense (cash-out voucher) of two lines from Home's expenses tile, its PDF, the
 * vault list, the dashboard's expenses and vault, and its deletion with the employee's PIN.
 */
public class EOrderJobTest extends AppTestCase {

    @Test
    public void expenseIsPlacedListedCountedAndDeletedWithThePin() throws Exception {
        HomeActivity home = loginToHome();
        click(home.getWindow().getDecorView(), R.id.viewExpenses);
        EOrderActivity voucher = next(home, EOrderActivity.class);
        View screen = voucher.getWindow().getDecorView();
        addLine(screen, "Taxi livraison", "2500");
        addLine(screen, "Carburant", "10000");
        NumberFormat number = NumberFormat.getInstance();
        assertEquals(number.format(12500) + " XAF", text(screen, R.id.textViewTotalAmount));
        click(screen, R.id.lyt_next);
        waitFor(() -> screen.findViewById(R.id.spinnerType) != null);
        narrate(screen, 0, "Livraison client Akwa");
        confirm();

        View success = ShadowDialog.getLatestDialog().getWindow().getDecorView();
        assertEquals("BC-000001", text(success, R.id.Ref));
        assertEquals(number.format(12500), text(success, R.id.amount));
        assertEquals("Alain Mbarga", text(success, R.id.contactName));
        click(success, R.id.download);
        View email = ShadowDialog.getLatestDialog().getWindow().getDecorView();
        type(email, R.id.et_email, "alain.mbarga@boutique-mboa.example");
        click(email, R.id.bt_submit);
        waitFor(() -> downloads(voucher) == 1);
        assertPdf(voucher, 0);
        click(success, R.id.cancel);

        // the vault list holds it, waiting for approval
        EOrderListActivity list = next(voucher, EOrderListActivity.class);
        RecyclerView rows = list.findViewById(R.id.recyclerView);
        waitFor(() -> rows.getAdapter().getItemCount() == 1 && rows.getChildCount() == 1);
        View row = rows.getChildAt(0);
        assertEquals("Sortie de caisse", text(row, R.id.typeName));
        assertEquals("Transport", text(row, R.id.FamilyName));
        assertEquals("EN COURS DE VALIDATION", text(row, R.id.status));
        assertEquals(number.format(12500), text(row, R.id.amount));
        assertEquals("2", text(row, R.id.quantity));

        // the dashboard counts it in today's expenses, out of the vault
        Toolbar toolbar = home.findViewById(R.id.toolbar);
        toolbar.getMenu().performIdentifierAction(R.id.actionRefresh, 0);
        waitFor(() -> text(home.getWindow().getDecorView(), R.id.today_expenses).equals(number.format(12500)));
        assertEquals(number.format(50000 - 12500), text(home.getWindow().getDecorView(), R.id.vault_balance));

        // deleted with the PIN: gone from the list and back in the vault
        menuItem(row, 2);
        View delete = ShadowDialog.getLatestDialog().getWindow().getDecorView();
        type(delete, R.id.et_pin_code, PIN);
        click(delete, R.id.bt_submit);
        waitFor(() -> rows.getAdapter().getItemCount() == 0 && idle());
        assertEquals(View.VISIBLE, list.findViewById(R.id.viewNoItems).getVisibility());
        toolbar.getMenu().performIdentifierAction(R.id.actionRefresh, 0);
        waitFor(() -> text(home.getWindow().getDecorView(), R.id.vault_balance).equals(number.format(50000)));
    }

    /** Adds a line through the cart's add dialog. */
    static void addLine(View screen, String name, String price) {
        click(screen, R.id.btnAdd);
        View dialog = ShadowDialog.getLatestDialog().getWindow().getDecorView();
        type(dialog, R.id.et_name, name);
        type(dialog, R.id.et_price, price);
        click(dialog, R.id.bt_submit);
    }

    /** On the narration: picks the motive at that position, types the narration, taps process. */
    static void narrate(View screen, int motive, String narration) {
        click(screen, R.id.spinnerType);
        shadowOf(ShadowAlertDialog.getLatestAlertDialog()).clickOnItem(motive);
        type(screen, R.id.editTextNarration, narration);
        click(screen, R.id.viewProcess);
    }

    /** Confirms the voucher and waits for the stand-in's answer in the success dialog. */
    static void confirm() throws Exception {
        click(ShadowDialog.getLatestDialog().getWindow().getDecorView(), R.id.ok);
        waitFor(() -> ShadowDialog.getLatestDialog().findViewById(R.id.Ref) != null && idle());
    }

    /** Taps the row's "more" button and the item at that position of its menu. */
    static void menuItem(View row, int position) {
        click(row, R.id.more);
        ListView items = (ListView) shadowOf(RuntimeEnvironment.getApplication()).getLatestPopupWindow().getContentView();
        items.performItemClick(null, position, 0);
    }

    static int downloads(Activity activity) {
        return shadowOf((DownloadManager) activity.getSystemService(Context.DOWNLOAD_SERVICE)).getRequestCount();
    }

    /** The download recorded under that id is of a PDF the stand-in serves. */
    static void assertPdf(Activity activity, long id) throws Exception {
        DownloadManager manager = (DownloadManager) activity.getSystemService(Context.DOWNLOAD_SERVICE);
        String url = shadowOf(shadowOf(manager).getRequest(id)).getUri().toString();
        try (InputStream in = new URL(url).openStream()) {
            byte[] head = new byte[5];
            assertEquals(5, in.read(head));
            assertEquals("%PDF-", new String(head, StandardCharsets.US_ASCII));
        }
    }

    static String text(View root, int id) {
        return ((TextView) root.findViewById(id)).getText().toString();
    }
}
