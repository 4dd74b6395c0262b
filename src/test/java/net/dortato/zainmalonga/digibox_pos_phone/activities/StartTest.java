package net.dortato.zainmalonga.digibox_pos_phone.activities;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;

import android.view.View;

import net.dortato.zainmalonga.digibox_lib.model.LocalStorage;
import net.dortato.zainmalonga.digibox_pos_phone.AppDelegate;
import net.dortato.zainmalonga.digibox_pos_phone.AppTestCase;
import net.dortato.zainmalonga.digibox_pos_phone.AppVM;
import net.dortato.zainmalonga.digibox_pos_phone.R;

import org.junit.Test;
import org.robolectric.shadows.ShadowDialog;

import java.net.HttpURLConnection;
import java.net.URL;
import java.text.NumberFormat;

/**
 * The start: from the launcher logged out to login, signed in with the seeded phone and PIN to
 * Home and its dashboard (terminal registered, data synced), About's local-network address, and
 * logout from Home's menu.
 */
public class StartTest extends AppTestCase {

    @Test
    public void startSignInAboutAndLogout() throws Exception {
        HomeActivity home = loginToHome();

        // the dashboard shows the stand-in's figures (stubs/backend/seed.json) for the terminal it knows
        NumberFormat number = NumberFormat.getInstance();
        assertText(home, R.id.balance, number.format(150000));
        assertText(home, R.id.currency, "XAF");
        assertText(home, R.id.bonus_balance, number.format(2500));
        assertText(home, R.id.nameCaisse, "Caisse principale");
        assertText(home, R.id.vault_balance, number.format(50000));
        assertText(home, R.id.product_count, "6");
        assertText(home, R.id.customer_count, "3");
        assertEquals("Alain", AppVM.getEmployee().getFirst_name());
        assertEquals(1L, AppVM.getPOSAppDashboardResponse().getTerminal().getId());
        assertEquals(6, AppVM.getProductCount());

        // About, from Home's menu: the device's id; the local-network address must end in /api/
        menu(home, R.id.actionAbout);
        AboutActivity about = next(home, AboutActivity.class);
        assertEquals("UUID: " + DEVICE_ID, text(about.getWindow().getDecorView(), R.id.textViewCode));
        about.findViewById(R.id.switchCompatPublicIP).performClick();
        about.findViewById(R.id.switchCompatLocalIP).performClick();
        LocalStorage settings = AppDelegate.getInstance().getLocalStorageService();
        View dialog = dialog();
        type(dialog, R.id.et_description, "http://localhost:8080/");
        assertToast(dialog, R.id.bt_submit, "Url de base invalide!");
        assertFalse(settings.appShouldUseLocalIPAddress());
        String address = backend.baseUrl().replace("127.0.0.1", "localhost");
        type(dialog, R.id.et_description, address);
        click(dialog, R.id.bt_submit);
        assertFalse(ShadowDialog.getLatestDialog().isShowing());
        assertTrue(settings.appShouldUseLocalIPAddress());
        assertEquals(address, settings.getAppLocalAreaNetworkBaseUrl());
        // registering the device's terminal again syncs, and the success dialog closes About
        click(about.getWindow().getDecorView(), R.id.viewSave);
        click(dialog(), R.id.bt_submit);
        assertMessage("Bravo!!! Opération réussie.");
        assertTrue(about.isFinishing());

        // logout from Home's menu, confirmed: the session ends here and at the stand-in
        String token = settings.getApiTokenHeaderData();
        menu(home, R.id.actionLogout);
        click(dialog(), R.id.ok);
        waitFor(home::isFinishing);
        assertFalse(settings.isLoggedIn());
        HttpURLConnection call = (HttpURLConnection) new URL(backend.baseUrl()
                + "admins-app/mobile-api/pos-v2/dashboard").openConnection();
        call.setRequestProperty("Authorization", token);
        assertEquals(401, call.getResponseCode());
        next(startApp(), LoginActivity.class);
    }

    private static void assertText(HomeActivity home, int id, String text) {
        assertEquals(home.getResources().getResourceEntryName(id), text, text(home.getWindow().getDecorView(), id));
    }
}
