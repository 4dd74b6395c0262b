package net.dortato.zainmalonga.digibox_pos_phone.activities;

import static org.junit.Assert.assertEquals;

import android.support.v7.widget.RecyclerView;
import android.view.View;

import net.dortato.zainmalonga.digibox_pos_phone.AppTestCase;
import net.dortato.zainmalonga.digibox_pos_phone.AppVM;
import net.dortato.zainmalonga.digibox_pos_phone.R;

import org.junit.Test;

import java.text.NumberFormat;

/**
 * Jobs J12 and J14: a transfer to a customer's wallet and a withdrawal from another's (with its
 * commission) from Home's tiles, a bonus transfer from the menu; the balances shown, the wallets
 * at the stand-in, and the account and bonus journals that list the moves.
 */
public class WalletJobTest extends AppTestCase {

    @Test
    public void transferWithdrawAndBonusMoveTheBalancesAndAreJournaled() throws Exception {
        HomeActivity home = loginToHome();
        View screen = home.getWindow().getDecorView();
        NumberFormat number = NumberFormat.getInstance();

        // transfer 5000 from the employee's account to Jean Kamga's wallet
        click(screen, R.id.viewTransfer);
        walletDialog("677889900", "5000");
        assertEquals(number.format(5000), text(dialog(), R.id.tv_total));
        click(dialog(), R.id.bt_submit);
        click(dialog(R.id.cancel), R.id.cancel);
        waitFor(() -> text(screen, R.id.balance).equals(number.format(145000)));

        // withdraw 2000 from Marie Atangana's wallet: she pays the 1.5% commission on top
        click(screen, R.id.viewWithdraw);
        walletDialog("690123456", "2000");
        assertEquals(number.format(2030), text(dialog(), R.id.tv_total));
        click(dialog(), R.id.bt_submit);
        click(dialog(R.id.cancel), R.id.cancel);
        waitFor(() -> text(screen, R.id.balance).equals(number.format(147000)));

        // 1000 from the bonus account to the main one
        menu(home, R.id.actionTransferBonus);
        View bonus = dialog();
        assertEquals("Alain Mbarga", text(bonus, R.id.name));
        type(bonus, R.id.et_amount, "1000");
        click(bonus, R.id.bt_submit);
        waitFor(() -> text(screen, R.id.balance).equals(number.format(148000)) && idle());
        assertEquals(number.format(1500), text(screen, R.id.bonus_balance));

        // the customers' wallets, synced from the stand-in
        menu(home, R.id.actionRefresh);
        waitFor(() -> AppVM.findCustomerByKeyword("677889900").get(0).getBalance() == 5000 && idle());
        assertEquals(12000 - 2030, AppVM.findCustomerByKeyword("690123456").get(0).getBalance(), 0.001);

        // the journals, newest first
        click(screen, R.id.viewAccountTransactions);
        RecyclerView journal = rows(next(home, AccountJournalActivity.class), 3);
        assertEntry(journal.getChildAt(0), "+ " + number.format(1000), "Transfert depuis le compte bonus");
        assertEntry(journal.getChildAt(1), "+ " + number.format(2000), "Retrait de Marie Atangana (690123456)");
        assertEntry(journal.getChildAt(2), "- " + number.format(5000), "Transfert vers Jean Kamga (677889900)");
        click(screen, R.id.viewBonusAccountTransactions);
        journal = rows(next(home, AccountJournalActivity.class), 1);
        assertEntry(journal.getChildAt(0), "- " + number.format(1000), "Transfert vers le compte principal");
    }

    private static void assertEntry(View row, String amount, String narration) {
        assertEquals(amount, text(row, R.id.type));
        assertEquals("XAF", text(row, R.id.currency));
        assertEquals(narration, text(row, R.id.description));
    }
}
