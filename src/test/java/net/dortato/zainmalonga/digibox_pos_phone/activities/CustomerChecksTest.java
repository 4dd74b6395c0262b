package net.dortato.zainmalonga.digibox_pos_phone.activities;

import static net.dortato.zainmalonga.digibox_pos_phone.activities.CustomerJobTest.account;
import static net.dortato.zainmalonga.digibox_pos_phone.activities.EOrderJobTest.menuItem;
import static net.dortato.zainmalonga.digibox_pos_phone.activities.EOrderJobTest.text;
import static org.junit.Assert.assertEquals;

import android.view.View;

import net.dortato.zainmalonga.digibox_pos_phone.R;

import org.junit.Test;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowToast;

import java.text.NumberFormat;

/**
 * The checks of the customer list's dialogs: name and phone required, an overdraft that is a
 * number (a negative one left unset, so an edit keeps the old one), a positive whole payment, the
 * phone typed twice alike and a positive amount for the wallet; and the stand-in's refusals shown:
 * a phone already taken, a payment with nothing unpaid, a withdrawal over the wallet's balance.
 */
public class CustomerChecksTest extends ServerSalesTestCase {

    @Test
    public void customerDialogsCheckTheirFields() throws Exception {
        HomeActivity home = loginToHome();
        click(home.getWindow().getDecorView(), R.id.viewCustomerCount);
        CustomerListActivity list = next(home, CustomerListActivity.class);

        menu(list, R.id.actionNewCustomer);
        View form = dialog();
        type(form, R.id.et_contact_phone, "655443322");
        submit(form, "Saisie invalide!");
        type(form, R.id.et_contact_name, "Aline Ebode");
        type(form, R.id.et_overdraft, "abc");
        submit(form, "Limite invalide!");
        menu(list, R.id.actionNewCustomer);
        type(dialog(), R.id.et_contact_name, "Aline Ebode");
        type(dialog(), R.id.et_contact_phone, "677889900");
        click(dialog(), R.id.bt_submit);
        failure("Un client existe déjà avec le numéro 677889900!");

        // Jean Kamga's edit: a new reference, a negative overdraft keeps his 50000
        search(list, "Kamga");
        menuItem(rows(list, 1).getChildAt(0), 8);
        assertEquals("677889900", text(dialog(), R.id.et_contact_phone));
        type(dialog(), R.id.et_external_ref, "CLI-100");
        type(dialog(), R.id.et_overdraft, "-5");
        click(dialog(), R.id.bt_submit);
        assertEquals(NumberFormat.getInstance().format(50000), text(account(), R.id.overdraft));
        click(dialog(), R.id.fab);
        search(list, "Kamga");
        assertEquals("CLI-100", text(rows(list, 1).getChildAt(0), R.id.external_ref));

        menuItem(rows(list, 1).getChildAt(0), 5);
        for (String amount : new String[]{"", "0", "12.5"}) {
            type(dialog(), R.id.et_amount, amount);
            submit(dialog(), "Montant Invalide!");
        }
        type(dialog(), R.id.et_amount, "1000");
        click(dialog(), R.id.bt_submit);
        click(dialog(), R.id.ok);
        failure("Ce client n'a aucune commande impayée!");

        // Marie Atangana's wallet: credit, then a withdrawal over what it holds
        search(list, "Atangana");
        View marie = rows(list, 1).getChildAt(0);
        menuItem(marie, 6);
        assertEquals("690123456", text(dialog(), R.id.et_contact_phone_conf));
        type(dialog(), R.id.et_contact_phone_conf, "690123457");
        type(dialog(), R.id.et_amount, "2500");
        submit(dialog(), "Téléphone invalide!");
        type(dialog(), R.id.et_contact_phone_conf, "690123456");
        type(dialog(), R.id.et_amount, "0");
        submit(dialog(), "Saisie invalide!");
        type(dialog(), R.id.et_amount, "2500");
        click(dialog(), R.id.bt_submit);
        waitFor(() -> ShadowDialog.getLatestDialog().findViewById(R.id.tv_content) != null && idle());
        assertEquals("Opération Réussie", text(dialog(), R.id.tv_content));
        click(dialog(), R.id.bt_accept);
        menuItem(marie, 7);
        type(dialog(), R.id.et_amount, "14500");
        click(dialog(), R.id.bt_submit);
        failure("Solde du client insuffisant pour ce retrait!");
    }

    static View dialog() {
        return ShadowDialog.getLatestDialog().getWindow().getDecorView();
    }

    /** Submits the dialog, which the app refuses with that toast. */
    static void submit(View dialog, String toast) {
        ShadowToast.reset();
        click(dialog, R.id.bt_submit);
        assertEquals(toast, ShadowToast.getTextOfLatestToast());
    }

    /** The failure dialog with the stand-in's message, closed. */
    static void failure(String message) throws Exception {
        waitFor(() -> ShadowDialog.getLatestDialog().findViewById(R.id.tv_content) != null && idle());
        assertEquals(message, text(dialog(), R.id.tv_content));
        click(dialog(), R.id.bt_accept);
    }
}
