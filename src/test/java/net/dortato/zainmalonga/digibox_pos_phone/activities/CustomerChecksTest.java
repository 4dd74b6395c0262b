package net.dortato.zainmalonga.digibox_pos_phone.activities;

import static org.junit.Assert.assertEquals;

import android.view.View;

import net.dortato.zainmalonga.digibox_pos_phone.R;

import org.junit.Test;

import java.text.NumberFormat;

/**
 * The checks of the customer list's dialogs: name and phone required, an overdraft that is a
 * number (a negative one left unset, so an edit keeps the old one), a positive whole payment, the
 * phone typed twice alike and a positive amount for the wallet; and the stand-in's refusals shown:
 * a phone already taken, a payment with nothing unpaid, a withdrawal over the wallet's balance.
 */
public class CustomerChecksTest extends SellTestCase {

    @Test
    public void customerDialogsCheckTheirFields() throws Exception {
        HomeActivity home = loginToHome();
        click(home.getWindow().getDecorView(), R.id.viewCustomerCount);
        CustomerListActivity list = next(home, CustomerListActivity.class);

        menu(list, R.id.actionNewCustomer);
        View form = dialog();
        type(form, R.id.et_contact_phone, "655443322");
        assertToast(form, R.id.bt_submit, "Saisie invalide!");
        type(form, R.id.et_contact_name, "Aline Ebode");
        type(form, R.id.et_overdraft, "abc");
        assertToast(form, R.id.bt_submit, "Limite invalide!");
        menu(list, R.id.actionNewCustomer);
        type(dialog(), R.id.et_contact_name, "Aline Ebode");
        type(dialog(), R.id.et_contact_phone, "677889900");
        click(dialog(), R.id.bt_submit);
        assertMessage("Un client existe déjà avec le numéro 677889900!");

        // Jean Kamga's edit: a new reference, a negative overdraft keeps his 50000
        search(list, "Kamga");
        menuItem(rows(list, 1).getChildAt(0), "Modifier");
        assertEquals("677889900", text(dialog(), R.id.et_contact_phone));
        type(dialog(), R.id.et_external_ref, "CLI-100");
        type(dialog(), R.id.et_overdraft, "-5");
        click(dialog(), R.id.bt_submit);
        assertEquals(NumberFormat.getInstance().format(50000), text(dialog(R.id.unpaid_balance), R.id.overdraft));
        click(dialog(), R.id.fab);
        search(list, "Kamga");
        assertEquals("CLI-100", text(rows(list, 1).getChildAt(0), R.id.external_ref));

        menuItem(rows(list, 1).getChildAt(0), "Recouvrement");
        for (String amount : new String[]{"", "0", "12.5"}) {
            type(dialog(), R.id.et_amount, amount);
            assertToast(dialog(), R.id.bt_submit, "Montant Invalide!");
        }
        type(dialog(), R.id.et_amount, "1000");
        click(dialog(), R.id.bt_submit);
        click(dialog(), R.id.ok);
        assertMessage("Ce client n'a aucune commande impayée!");

        // Marie Atangana's wallet: credit, then a withdrawal over what it holds
        search(list, "Atangana");
        View marie = rows(list, 1).getChildAt(0);
        menuItem(marie, "Créditer");
        assertEquals("690123456", text(dialog(), R.id.et_contact_phone_conf));
        type(dialog(), R.id.et_contact_phone_conf, "690123457");
        type(dialog(), R.id.et_amount, "2500");
        assertToast(dialog(), R.id.bt_submit, "Téléphone invalide!");
        type(dialog(), R.id.et_contact_phone_conf, "690123456");
        type(dialog(), R.id.et_amount, "0");
        assertToast(dialog(), R.id.bt_submit, "Saisie invalide!");
        type(dialog(), R.id.et_amount, "2500");
        click(dialog(), R.id.bt_submit);
        assertMessage("Opération Réussie");
        menuItem(marie, "Débiter");
        type(dialog(), R.id.et_amount, "14500");
        click(dialog(), R.id.bt_submit);
        assertMessage("Solde du client insuffisant pour ce retrait!");
    }
}
