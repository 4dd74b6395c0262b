package net.dortato.zainmalonga.digibox_pos_phone.activities;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;

import android.support.v7.widget.Toolbar;
import android.view.View;

import net.dortato.zainmalonga.digibox_pos_phone.AppDelegate;
import net.dortato.zainmalonga.digibox_pos_phone.AppTestCase;
import net.dortato.zainmalonga.digibox_pos_phone.R;
import net.dortato.zainmalonga.digibox_pos_phone.fragments.FragmentPhoneVerification;
import net.dortato.zainmalonga.digibox_pos_phone.fragments.FragmentVerificationCode;

import org.junit.Test;

/**
 * Login's other paths: a wrong PIN is refused in a failure dialog and the phone step stays; an
 * employee the server asks an SMS code of gets the code step, and the code sent signs in to Home.
 */
public class LoginSmsCodeTest extends AppTestCase {

    private static final String SMS_PHONE = "699445566";

    @Test
    public void wrongPinIsRefusedThenTheSmsCodeSignsIn() throws Exception {
        LoginActivity login = next(startApp(), LoginActivity.class);
        signIn(login, SMS_PHONE, "0000");
        assertMessage("Code PIN incorrect!");
        assertFalse(login.isFinishing());
        assertFalse(AppDelegate.getInstance().getLocalStorageService().isLoggedIn());
        assertTrue(fragment(login) instanceof FragmentPhoneVerification);

        signIn(login, SMS_PHONE, "5678");
        waitFor(() -> fragment(login) instanceof FragmentVerificationCode);
        View code = login.findViewById(R.id.frameLayout);
        assertEquals(SMS_PHONE, text(code, R.id.textViewPhone));
        type(code, R.id.editTextSmsCode, backend.lastSmsCode(SMS_PHONE));
        click(code, R.id.btnVerify);

        Toolbar toolbar = toHome(login).findViewById(R.id.toolbar);
        assertEquals(SMS_PHONE + " - Brigitte, Ngo Bassa", toolbar.getSubtitle().toString());
    }

    private static Object fragment(LoginActivity login) {
        return login.getSupportFragmentManager().findFragmentById(R.id.frameLayout);
    }
}
