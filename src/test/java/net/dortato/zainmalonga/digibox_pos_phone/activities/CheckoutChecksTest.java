package net.dortato.zainmalonga.digibox_pos_phone.activities;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNull;

import android.provider.Settings;
import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.widget.EditText;

import net.dortato.zainmalonga.digibox_pos_phone.AppVM;
import net.dortato.zainmalonga.digibox_pos_phone.R;

import org.junit.Test;
import org.robolectric.shadows.ShadowDialog;

import java.text.NumberFormat;

/**
 * The checks a sale rests on, on a phone the stand-in does not know yet (its new terminal waits
 * for activation): the cart's lines and total, cash below the amount, an empty customer name,
 * the inactive terminal, and a wrong PIN refused by the stand-in.
 */
public class CheckoutChecksTest extends SellTestCase {

    @Test
    public void checkoutRefusesWhatTheFormTheTerminalAndThePinDoNotAllow() throws Exception {
        Settings.Secure.putString(application.getContentResolver(), Settings.Secure.ANDROID_ID, "0a1b2c3d4e5f6789");
        HomeActivity home = loginToHome();
        assertFalse(AppVM.getPOSAppDashboardResponse().getTerminal().isIs_active());
        CheckoutActivity checkout = newOrder(home, "Client comptoir", "690000001");
        View screen = checkout.getWindow().getDecorView();

        // the same product twice is one line; its + button adds one
        addToCart(screen, "Eau", "2");
        addToCart(screen, "Eau", "4");
        RecyclerView lines = screen.findViewById(R.id.recyclerView);
        waitFor(() -> lines.getChildCount() == 1);
        click(lines.getChildAt(0), R.id.btnPlus);
        NumberFormat number = NumberFormat.getInstance();
        assertEquals(number.format(2500) + " XAF", text(screen, R.id.textViewAmount));

        // cash below the amount, then an empty name: the form says so and nothing is sent
        View details = method(checkout, R.id.viewCash);
        type(details, R.id.editTextCashIn, "2000");
        click(details, R.id.viewProcess);
        assertEquals("Montant Minimal : " + number.format(2500),
                ((EditText) details.findViewById(R.id.editTextCashIn)).getError().toString());
        type(details, R.id.editTextCashIn, "2500");
        type(details, R.id.editTextName, "");
        click(details, R.id.viewProcess);
        assertEquals("Saisie invalide", ((EditText) details.findViewById(R.id.editTextName)).getError().toString());
        assertNull(ShadowDialog.getLatestDialog().findViewById(R.id.tv_content));

        // a terminal not active sells nothing, even offline
        type(details, R.id.editTextName, "Client comptoir");
        click(details, R.id.viewProcess);
        String inactive = "Désolé, votre terminal est désactivé, veuillez contacter votr responsable.";
        assertEquals(inactive, text(dialog(), R.id.tv_content));
        click(details, R.id.viewLock);
        assertEquals(inactive, text(dialog(), R.id.tv_content));
        assertEquals(1, AppVM.getProcessingOrderItemsCount());

        // a wrong PIN: the stand-in refuses to delete the online order
        click(home.getWindow().getDecorView(), R.id.viewOOrder);
        OOrderListActivity list = next(home, OOrderListActivity.class);
        RecyclerView rows = rows(list, 1);
        menuItem(rows.getChildAt(0), "Supprimer");
        pin("0000");
        assertEquals("Code PIN incorrect!", text(dialog(R.id.tv_content), R.id.tv_content));
        assertEquals(1, rows.getAdapter().getItemCount());
    }
}
