package net.dortato.zainmalonga.digibox_pos_phone.activities;

import static org.junit.Assert.assertEquals;

import android.view.View;

import net.dortato.zainmalonga.digibox_pos_phone.R;

import org.junit.Test;

import java.text.NumberFormat;

/**
 * Job J11: a customer created from the customer list, found by search, sold to on credit at the
 * till; their account shows the unpaid sale, and a debt payment taken on it lowers what is unpaid
 * and is listed among their payments.
 */
public class CustomerJobTest extends SellTestCase {

    @Test
    public void createFindSellOnCreditAndTakeADebtPayment() throws Exception {
        HomeActivity home = loginToHome();
        NumberFormat number = NumberFormat.getInstance();
        click(home.getWindow().getDecorView(), R.id.viewCustomerCount);
        CustomerListActivity list = next(home, CustomerListActivity.class);

        menu(list, R.id.actionNewCustomer);
        View form = dialog();
        type(form, R.id.et_contact_name, "Aline Ebode");
        type(form, R.id.et_contact_phone, "655443322");
        type(form, R.id.et_external_ref, "CLI-010");
        type(form, R.id.et_overdraft, "30000");
        click(form, R.id.bt_submit);
        View account = dialog(R.id.unpaid_balance);
        assertEquals("CLI-010", text(account, R.id.textViewExtRef));
        assertEquals("655443322", text(account, R.id.textViewPhone));
        assertEquals(number.format(30000), text(account, R.id.overdraft));
        assertEquals("0", text(account, R.id.unpaid_balance));
        click(account, R.id.fab);

        search(list, "Ebode");
        View row = rows(list, 1).getChildAt(0);
        assertEquals("Aline Ebode", text(row, R.id.name));
        assertEquals("CLI-010", text(row, R.id.external_ref));

        sell(home, "Aline Ebode", "655443322", "braisé", "2", R.id.viewCredit);
        menuItem(row, "Infos du compte");
        account = dialog(R.id.unpaid_balance);
        assertEquals(number.format(6000), text(account, R.id.unpaid_balance));
        assertEquals(number.format(6000), text(account, R.id.sales_current_month));
        click(account, R.id.fab);

        // a payment of 4000 on the account, confirmed
        menuItem(row, "Recouvrement");
        View payment = dialog();
        assertEquals("Aline Ebode", text(payment, R.id.name));
        type(payment, R.id.et_amount, "4000");
        click(payment, R.id.bt_submit);
        click(dialog(), R.id.ok);
        View receipt = dialog(R.id.Ref);
        assertEquals(number.format(4000), text(receipt, R.id.amount));
        assertEquals("655443322", text(receipt, R.id.contactPhone));
        click(receipt, R.id.cancel);

        menuItem(row, "Infos du compte");
        assertEquals(number.format(2000), text(dialog(R.id.unpaid_balance), R.id.unpaid_balance));

        // the payment is listed among the customer's payments
        click(dialog(), R.id.fab);
        menuItem(row, "Derniers paiements");
        OrderPaymentListActivity payments = next(list, OrderPaymentListActivity.class);
        assertEquals(number.format(4000), text(rows(payments, 1).getChildAt(0), R.id.amount));
    }
}
