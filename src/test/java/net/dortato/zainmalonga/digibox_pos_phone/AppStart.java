package net.dortato.zainmalonga.digibox_pos_phone;

import android.app.Activity;
import android.app.Dialog;
import android.support.v4.app.Fragment;
import android.support.v7.widget.Toolbar;
import android.view.View;
import android.widget.TextView;

import net.dortato.zainmalonga.digibox_pos_phone.activities.LoginActivity;
import net.dortato.zainmalonga.digibox_pos_phone.fragments.FragmentVerificationCode;

import org.junit.Test;
import org.robolectric.shadows.ShadowDialog;

/**
 * The README's start of the app in its host: the backend stand-in started, the app pointed at it
 * through its local-network setting (AppTestCase), the launcher activity launched and the screen
 * it reaches printed. With -Dphone=... -Dpin=... it signs in there (typing the SMS code the
 * stand-in sends, when asked for one) and prints Home's dashboard figures. Not part of the suite.
 */
public class AppStart extends AppTestCase {

    @Test
    public void start() throws Exception {
        System.out.println("Backend stand-in: " + backend.baseUrl());
        LoginActivity login = next(startApp(), LoginActivity.class);
        String phone = System.getProperty("phone");
        if (phone == null) {
            System.out.println("Screen reached: LoginActivity");
            return;
        }
        signIn(login, phone, System.getProperty("pin", ""));
        waitFor(() -> login.isFinishing() || refused() || step(login) instanceof FragmentVerificationCode);
        if (step(login) instanceof FragmentVerificationCode) {
            View screen = login.findViewById(R.id.frameLayout);
            type(screen, R.id.editTextSmsCode, backend.lastSmsCode(phone));
            click(screen, R.id.btnVerify);
            waitFor(() -> login.isFinishing() || refused());
        }
        if (!login.isFinishing()) {
            TextView message = ShadowDialog.getLatestDialog().findViewById(R.id.tv_content);
            System.out.println("Screen reached: LoginActivity, refused: " + message.getText());
            return;
        }
        Activity home = toHome(login);
        System.out.println("Screen reached: " + home.getClass().getSimpleName() + " ("
                + ((Toolbar) home.findViewById(R.id.toolbar)).getSubtitle() + ")");
        int[] figures = {R.id.balance, R.id.currency, R.id.bonus_balance, R.id.nameCaisse, R.id.vault_balance,
                R.id.today_sales, R.id.today_cash, R.id.today_expenses, R.id.product_count, R.id.customer_count,
                R.id.p_order_count, R.id.o_order_count, R.id.expiryDate};
        for (int id : figures) {
            System.out.println("  " + home.getResources().getResourceEntryName(id) + ": "
                    + ((TextView) home.findViewById(id)).getText());
        }
    }

    /** The login step shown. */
    private static Fragment step(LoginActivity login) {
        return login.getSupportFragmentManager().findFragmentById(R.id.frameLayout);
    }

    /** True when the failure dialog shows. */
    private static boolean refused() {
        Dialog dialog = ShadowDialog.getLatestDialog();
        return dialog != null && dialog.isShowing() && dialog.findViewById(R.id.tv_content) != null;
    }
}
