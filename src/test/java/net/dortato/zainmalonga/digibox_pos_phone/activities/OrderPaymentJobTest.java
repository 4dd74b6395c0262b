package net.dortato.zainmalonga.digibox_pos_phone.activities;

import static org.junit.Assert.assertEquals;

import android.support.v7.widget.RecyclerView;
import android.view.View;

import net.dortato.zainmalonga.digibox_pos_phone.R;

import org.junit.Test;

import java.text.NumberFormat;

/**
 * Jobs J9 (cash-out) and J10: an unpaid credit sale is paid in part from Home's credit sales list;
 * its payment shows under the order's payments and Home's cash-outs, gives its PDF, counts in the
 * dashboard, and is deleted with the PIN, which puts the amount back on the sale.
 */
public class OrderPaymentJobTest extends SellTestCase {

    @Test
    public void creditSalePaidInPartThroughCashOutListsItsPayment() throws Exception {
        HomeActivity home = loginToHome();
        sell(home, "Jean Kamga", "677889900", "braisé", "1", R.id.viewCredit);
        NumberFormat number = NumberFormat.getInstance();

        click(home.getWindow().getDecorView(), R.id.viewCreditSales);
        ServerOrderListActivity credit = next(home, ServerOrderListActivity.class);
        RecyclerView creditRows = rows(credit, 1);
        View row = creditRows.getChildAt(0);
        assertEquals("R . A . P", text(row, R.id.rap));
        assertEquals(number.format(3000), text(row, R.id.quantity));
        menuItem(row, "Encaisser");
        View cashOut = dialog();
        assertEquals(number.format(3000), text(cashOut, R.id.amount));
        type(cashOut, R.id.et_amount, "1000");
        click(cashOut, R.id.bt_submit);
        click(dialog(), R.id.ok);
        assertEquals("V-000001", text(dialog(R.id.Ref), R.id.Ref));
        menu(credit, R.id.actionRefresh);
        waitFor(() -> text(creditRows.getChildAt(0), R.id.quantity).equals(number.format(2000)));

        // the order's payments
        menuItem(creditRows.getChildAt(0), "Paiements");
        OrderPaymentListActivity payments = next(credit, OrderPaymentListActivity.class);
        View payment = rows(payments, 1).getChildAt(0);
        assertEquals(number.format(1000), text(payment, R.id.amount));
        assertEquals("Paiement Espece", text(payment, R.id.status));
        assertEquals("Alain Mbarga", text(payment, R.id.seller_name));
        assertEquals(number.format(2000), text(payment, R.id.quantity));
        menuItem(payment, "Télécharger (PDF)");
        download(payments, dialog(), "jean.kamga@mail.example", 1);

        // Home's cash-outs: the dashboard's figure and the tile's list
        dashboard(home, R.id.cash_outs, number.format(1000));
        click(home.getWindow().getDecorView(), R.id.viewCashOuts);
        OrderPaymentListActivity cashOuts = next(home, OrderPaymentListActivity.class);
        View cashOutRow = rows(cashOuts, 1).getChildAt(0);
        assertEquals(" V-00 0001", text(cashOutRow, R.id.code));

        // deleted with the PIN: gone, and the sale owes its whole amount again
        menuItem(cashOutRow, "Supprimer");
        pin(PIN);
        empty(cashOuts);
        assertEquals(View.VISIBLE, cashOuts.findViewById(R.id.viewNoItems).getVisibility());
        menu(credit, R.id.actionRefresh);
        waitFor(() -> text(creditRows.getChildAt(0), R.id.quantity).equals(number.format(3000)));
    }
}
