package net.dortato.zainmalonga.digibox_pos_phone.activities;

import static net.dortato.zainmalonga.digibox_pos_phone.activities.EOrderJobTest.text;
import static org.junit.Assert.assertEquals;

import android.support.v7.widget.Toolbar;
import android.view.View;

import net.dortato.zainmalonga.digibox_pos_phone.AppTestCase;
import net.dortato.zainmalonga.digibox_pos_phone.R;

import org.junit.Test;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowToast;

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
        View transfer = ShadowDialog.getLatestDialog().getWindow().getDecorView();
        type(transfer, R.id.et_phone, "677889900");
        type(transfer, R.id.et_contact_phone_conf, "677889901");
        type(transfer, R.id.et_amount, "5000");
        click(transfer, R.id.bt_submit);
        assertEquals("Téléphone invalide!", ShadowToast.getTextOfLatestToast());
        type(transfer, R.id.et_contact_phone_conf, "677889900");
        type(transfer, R.id.et_amount, "0");
        click(transfer, R.id.bt_submit);
        assertEquals("Saisie invalide!", ShadowToast.getTextOfLatestToast());
        type(transfer, R.id.et_amount, "150001");
        click(transfer, R.id.bt_submit);
        assertFailure("Solde insuffisant pour ce transfert!");

        // Marie Atangana holds 12000: 11900 and its 1.5% commission are beyond it
        click(screen, R.id.viewWithdraw);
        WalletJobTest.walletDialog("690123456", "11900");
        click(ShadowDialog.getLatestDialog().getWindow().getDecorView(), R.id.bt_submit);
        assertFailure("Solde du client insuffisant pour ce retrait!");

        Toolbar toolbar = home.findViewById(R.id.toolbar);
        toolbar.getMenu().performIdentifierAction(R.id.actionTransferBonus, 0);
        View bonus = ShadowDialog.getLatestDialog().getWindow().getDecorView();
        type(bonus, R.id.et_amount, "2501");
        click(bonus, R.id.bt_submit);
        assertFailure("Solde bonus insuffisant pour ce transfert!");

        toolbar.getMenu().performIdentifierAction(R.id.actionRefresh, 0);
        waitFor(AppTestCase::idle);
        NumberFormat number = NumberFormat.getInstance();
        assertEquals(number.format(150000), text(screen, R.id.balance));
        assertEquals(number.format(2500), text(screen, R.id.bonus_balance));

        // a report needs a range; the agent's phone must be an employee's
        toolbar.getMenu().performIdentifierAction(R.id.actionCashReport, 0);
        View range = ShadowDialog.getLatestDialog().getWindow().getDecorView();
        click(range, R.id.bt_submit);
        assertEquals("Periode invalide", ShadowToast.getTextOfLatestToast());
        click(range, R.id.textViewDateTo);
        ReportJobTest.pick(home, "DateToPickerDialog01");
        ReportJobTest.pick(home, "TimeToPickerDialog01");
        type(range, R.id.et_phone, "600000000");
        click(range, R.id.bt_submit);
        assertFailure("Aucun agent pour ce numéro de téléphone!");
    }

    private static void assertFailure(String message) throws Exception {
        waitFor(() -> ShadowDialog.getLatestDialog().findViewById(R.id.tv_content) != null && idle());
        assertEquals(message, text(ShadowDialog.getLatestDialog().getWindow().getDecorView(), R.id.tv_content));
        click(ShadowDialog.getLatestDialog().getWindow().getDecorView(), R.id.bt_accept);
    }
}
