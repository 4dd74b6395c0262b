package net.dortato.zainmalonga.digibox_pos_phone.activities;

import static org.junit.Assert.assertEquals;

import android.content.Intent;
import android.view.View;

import net.dortato.zainmalonga.digibox_pos_phone.R;

import org.junit.Test;
import org.robolectric.Robolectric;

import java.text.NumberFormat;

/**
 * Job J4: a cash sale of two products from Home's POS tile through the cart, the checkout method
 * and the customer's details to the order stored by the stand-in, its PDF, the dashboard's cash
 * sales and the stock it took.
 */
public class CashSaleJobTest extends SellTestCase {

    @Test
    public void cashSaleOfTwoProductsIsStoredCountedAndTakesStock() throws Exception {
        HomeActivity home = loginToHome();
        CheckoutActivity checkout = newOrder(home, "Paul Essomba", "677000111");
        View screen = checkout.getWindow().getDecorView();
        addToCart(screen, "Eau", "2");
        addToCart(screen, "braisé", "1");
        cancelLine(checkout, "Eau");
        NumberFormat number = NumberFormat.getInstance();
        assertEquals(number.format(4000) + " XAF", text(screen, R.id.textViewAmount));

        View details = method(checkout, R.id.viewCash);
        assertEquals("4000", text(details, R.id.editTextCashIn));
        type(details, R.id.editTextCashIn, "5000");
        assertEquals(number.format(1000), text(details, R.id.textViewCashBack));
        click(details, R.id.viewProcess);

        View success = dialog(R.id.Ref);
        assertEquals("V-000001", text(success, R.id.Ref));
        assertEquals(number.format(4000), text(success, R.id.amount));
        assertEquals("Paul Essomba", text(success, R.id.contactName));
        click(success, R.id.download);
        download(checkout, dialog(), "paul.essomba@mail.example", 1);
        click(success, R.id.cancel);

        // Home's dashboard counts the sale in today's cash sales; the water left the warehouse
        dashboard(home, R.id.cash_sales, number.format(4000));
        assertEquals(number.format(4000), text(home.getWindow().getDecorView(), R.id.today_sales));
        ProductInfoActivity info = Robolectric.buildActivity(ProductInfoActivity.class,
                new Intent().putExtra(ProductInfoActivity.ARG_PRODUCT_ID, 6L)).setup().get();
        waitFor(() -> text(info.getWindow().getDecorView(), R.id.stock).equals("En Stock : " + number.format(48 + 96 - 2)));
    }
}
