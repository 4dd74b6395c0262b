package net.dortato.zainmalonga.digibox_pos_phone.activities;

import static org.junit.Assert.assertEquals;

import android.view.View;

import net.dortato.zainmalonga.digibox_pos_phone.AppTestCase;
import net.dortato.zainmalonga.digibox_pos_phone.R;

import org.junit.Test;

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
        send(voucher, "Transport", "Livraison client Akwa");

        View success = dialog();
        assertEquals("BC-000001", text(success, R.id.Ref));
        assertEquals(number.format(12500), text(success, R.id.amount));
        assertEquals("Alain Mbarga", text(success, R.id.contactName));
        click(success, R.id.download);
        download(voucher, dialog(), "alain.mbarga@boutique-mboa.example", 1);
        click(success, R.id.cancel);

        // the vault list holds it, waiting for approval
        EOrderListActivity list = next(voucher, EOrderListActivity.class);
        View row = rows(list, 1).getChildAt(0);
        assertEquals("Sortie de caisse", text(row, R.id.typeName));
        assertEquals("Transport", text(row, R.id.FamilyName));
        assertEquals("EN COURS DE VALIDATION", text(row, R.id.status));
        assertEquals(number.format(12500), text(row, R.id.amount));
        assertEquals("2", text(row, R.id.quantity));

        // the dashboard counts it in today's expenses, out of the vault
        dashboard(home, R.id.today_expenses, number.format(12500));
        assertEquals(number.format(50000 - 12500), text(home.getWindow().getDecorView(), R.id.vault_balance));

        // deleted with the PIN: gone from the list and back in the vault
        menuItem(row, "Supprimer");
        pin(PIN);
        empty(list);
        assertEquals(View.VISIBLE, list.findViewById(R.id.viewNoItems).getVisibility());
        dashboard(home, R.id.vault_balance, number.format(50000));
    }
}
