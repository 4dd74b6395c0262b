package net.dortato.zainmalonga.digibox_pos_phone.activities;

import android.view.View;

import net.dortato.zainmalonga.digibox_pos_phone.AppTestCase;
import net.dortato.zainmalonga.digibox_pos_phone.R;
import net.dortato.zainmalonga.digibox_pos_phone.fragments.FragmentCustomerInfo;

/** The steps of a sale as a user takes them: a new order, its cart, its checkout method. */
public abstract class SellTestCase extends AppTestCase {

    /** Home's POS tile: the new-order dialog with the customer's name and phone, to checkout. */
    CheckoutActivity newOrder(HomeActivity home, String name, String phone) {
        click(home.getWindow().getDecorView(), R.id.viewPOS);
        View dialog = dialog();
        type(dialog, R.id.et_contact_name, name);
        type(dialog, R.id.et_contact_phone, phone);
        click(dialog, R.id.bt_submit);
        return next(home, CheckoutActivity.class);
    }

    /** Next from the cart, then that checkout method: the customer's details it opens. */
    static View method(CheckoutActivity checkout, int method) throws Exception {
        click(checkout.getWindow().getDecorView(), R.id.lyt_next);
        waitFor(() -> checkout.findViewById(R.id.viewCash) != null);
        click(checkout.getWindow().getDecorView(), method);
        waitFor(() -> customerInfo(checkout) != null);
        return customerInfo(checkout);
    }

    static View customerInfo(CheckoutActivity checkout) {
        FragmentCustomerInfo fragment = (FragmentCustomerInfo) checkout.getSupportFragmentManager()
                .findFragmentByTag(FragmentCustomerInfo.TAG);
        return fragment == null ? null : fragment.getView();
    }

    /** A sale of the product found by that keyword from Home's POS tile by that checkout method, its receipt closed. */
    void sell(HomeActivity home, String name, String phone, String product, String quantity, int method)
            throws Exception {
        CheckoutActivity checkout = newOrder(home, name, phone);
        addToCart(checkout.getWindow().getDecorView(), product, quantity);
        click(method(checkout, method), R.id.viewProcess);
        click(dialog(R.id.Ref), R.id.cancel);
    }
}
