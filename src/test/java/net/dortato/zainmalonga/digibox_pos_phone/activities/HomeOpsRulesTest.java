package net.dortato.zainmalonga.digibox_pos_phone.activities;

import static org.junit.Assert.assertEquals;

import android.view.View;

import net.dortato.zainmalonga.digibox_pos_phone.AppTestCase;
import net.dortato.zainmalonga.digibox_pos_phone.R;

import org.junit.Test;

import java.text.NumberFormat;

/**
 * The rules of Home's wallet and report dialogs: the phone and its confirmation, an amount above
 * zero, a picked range; and the stand-in's refusals beyond the balances (the withdrawal's
 * commission included) and of an unknown agent, which leave the balances as they were.
 */
public class HomeOpsRulesTest extends AppTestCase {

    @Test
    public void dialogsCheckTheirInputAndMovesBeyondTheBalanceAreRefused() throws Exception {
        HomeActivity home = loginToHome();
        View screen = home.getWindow().getDecorView();

        click(screen, R.id.viewTransfer);
        View transfer = dialog();
        type(transfer, R.id.et_phone, "677889900");
        type(transfer, R.id.et_contact_phone_conf, "677889901");
        type(transfer, R.id.et_amount, "5000");
        assertToast(transfer, R.id.bt_submit, "Téléphone invalide!");
        type(transfer, R.id.et_contact_phone_conf, "677889900");
        type(transfer, R.id.et_amount, "0");
        assertToast(transfer, R.id.bt_submit, "Saisie invalide!");
        type(transfer, R.id.et_amount, "150001");
        click(transfer, R.id.bt_submit);
        assertMessage("Solde insuffisant pour ce transfert!");

        // Marie Atangana holds 12000: 11900 and its 1.5% commission are beyond it
        click(screen, R.id.viewWithdraw);
        walletDialog("690123456", "11900");
        click(dialog(), R.id.bt_submit);
        assertMessage("Solde du client insuffisant pour ce retrait!");

        menu(home, R.id.actionTransferBonus);
        View bonus = dialog();
        type(bonus, R.id.et_amount, "2501");
        click(bonus, R.id.bt_submit);
        assertMessage("Solde bonus insuffisant pour ce transfert!");

        menu(home, R.id.actionRefresh);
        waitFor(AppTestCase::idle);
        NumberFormat number = NumberFormat.getInstance();
        assertEquals(number.format(150000), text(screen, R.id.balance));
        assertEquals(number.format(2500), text(screen, R.id.bonus_balance));

        // a report needs a range; the agent's phone must be an employee's
        menu(home, R.id.actionCashReport);
        View range = dialog();
        assertToast(range, R.id.bt_submit, "Periode invalide");
        click(range, R.id.textViewDateTo);
        pickDate(home, "DateToPickerDialog01");
        pickDate(home, "TimeToPickerDialog01");
        type(range, R.id.et_phone, "600000000");
        click(range, R.id.bt_submit);
        assertMessage("Aucun agent pour ce numéro de téléphone!");
    }
}
