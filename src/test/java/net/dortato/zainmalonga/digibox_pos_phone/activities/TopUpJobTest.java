package net.dortato.zainmalonga.digibox_pos_phone.activities;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.view.View;

import net.dortato.zainmalonga.digibox_pos_phone.AppTestCase;
import net.dortato.zainmalonga.digibox_pos_phone.R;

import org.junit.Test;

import java.io.InputStream;
import java.net.URL;
import java.nio.charset.StandardCharsets;
import java.text.NumberFormat;
import java.util.Scanner;

/**
 * Job J13: the account's top-up from Home's activate button and expiry row: a Mobile Money
 * request answered pending and a card payment page that takes no payment (the billing
 * stand-in), with no money moved; the DigiBOX choice opens the withdraw dialog.
 */
public class TopUpJobTest extends AppTestCase {

    @Test
    public void moMoIsPendingAndCardPageTakesNoPayment() throws Exception {
        HomeActivity home = loginToHome();
        View screen = home.getWindow().getDecorView();
        NumberFormat number = NumberFormat.getInstance();
        assertEquals("2036-12-31 23:59:59", text(screen, R.id.expiryDate));

        // Mobile Money, from the activate button
        click(screen, R.id.btnActivate);
        click(dialog(), R.id.viewNational);
        walletDialog("677889900", "5000");
        click(dialog(), R.id.bt_submit);
        View pending = dialog(R.id.momoPhone);
        assertEquals("Demande de paiement Mobile Money de " + number.format(5000) + " XAF envoyée au 677889900."
                + " En attente de confirmation par le client.", text(pending, R.id.message));
        assertEquals(number.format(5000), text(pending, R.id.amount));
        assertEquals("677889900", text(pending, R.id.momoPhone));
        click(pending, R.id.cancel);
        waitFor(AppTestCase::idle);
        assertEquals(number.format(150000), text(screen, R.id.balance));

        // card, from the expiry row: the payment page says no payment was taken
        click(screen, R.id.llExpiration);
        click(dialog(), R.id.viewInternational);
        View card = dialog();
        type(card, R.id.et_amount, "2500");
        click(card, R.id.bt_submit);
        waitFor(() -> shadowOf(home).peekNextStartedActivity() != null);
        WebViewActivity page = next(home, WebViewActivity.class);
        try (InputStream in = new URL(page.getIntent().getStringExtra("web_url")).openStream()) {
            String html = new Scanner(in, StandardCharsets.UTF_8.name()).useDelimiter("\\A").next();
            assertTrue(html, html.contains(number.format(2500) + " XAF") && html.contains("Paiement non effectué"));
        }

        // DigiBOX, from the client withdraw tile: the withdraw dialog with its commission
        click(screen, R.id.viewClientWithdraw);
        click(dialog(), R.id.viewDigiBOX);
        walletDialog("690123456", "1000");
        assertEquals(number.format(1015), text(dialog(), R.id.tv_total));
    }
}
