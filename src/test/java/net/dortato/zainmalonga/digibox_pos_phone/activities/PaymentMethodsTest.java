package net.dortato.zainmalonga.digibox_pos_phone.activities;

import static org.junit.Assert.assertEquals;

import net.dortato.zainmalonga.digibox_pos_phone.R;

import org.junit.Test;

import java.text.NumberFormat;

/**
 * Sales on account: a credit sale to a known customer and DigiBOX (wallet) sales, which the
 * stand-in refuses above the customer's balance; the dashboard sums each method.
 */
public class PaymentMethodsTest extends SellTestCase {

    @Test
    public void creditAndWalletSalesAreCountedAndTheWalletMustCoverTheSale() throws Exception {
        HomeActivity home = loginToHome();
        assertEquals("V-000001", sell(home, "Jean Kamga", "677889900", "2", R.id.viewCredit, R.id.Ref));
        assertEquals("Solde DigiBOX du client insuffisant!",
                sell(home, "Marie Atangana", "690123456", "2", R.id.viewDebit, R.id.tv_content));
        assertEquals("V-000002", sell(home, "Marie Atangana", "690123456", "1", R.id.viewDebit, R.id.Ref));
        NumberFormat number = NumberFormat.getInstance();
        dashboard(home, R.id.credit_sales, number.format(15000));
        assertEquals(number.format(7500), text(home.getWindow().getDecorView(), R.id.debit_sales));
        assertEquals("0", text(home.getWindow().getDecorView(), R.id.cash_sales));
    }

    /** A sale of crates (7500 each) by that method: the text of the dialog's view that answers. */
    String sell(HomeActivity home, String name, String phone, String crates, int method, int answer) throws Exception {
        CheckoutActivity checkout = newOrder(home, name, phone);
        addToCart(checkout.getWindow().getDecorView(), "Casier", crates);
        click(method(checkout, method), R.id.viewProcess);
        return text(dialog(answer), answer);
    }
}
