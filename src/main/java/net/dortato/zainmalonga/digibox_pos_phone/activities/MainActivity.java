/*
 * Routes app launch to the next screen without user input: LoginActivity when not logged in, a
 * permission request when any permission is missing, a server sync when the cached employee id is
 * 0, and HomeActivity otherwise. The sync runs through AppVM with the terminal's unique ID, model
 * and serial number. Its result arrives through the observed syncResponse LiveData, and both
 * outcomes move on to HomeActivity. The permission callback resumes the same employee check once
 * the system answers.
 */
package net.dortato.zainmalonga.digibox_pos_phone.activities;

import android.arch.lifecycle.ViewModelProviders;
import android.content.Intent;
import android.content.pm.PackageManager;
import android.os.Bundle;
import android.support.annotation.NonNull;
import android.support.v7.app.AppCompatActivity;

import net.dortato.zainmalonga.digibox_pos_phone.AppDelegate;
import net.dortato.zainmalonga.digibox_pos_phone.AppVM;
import net.dortato.zainmalonga.digibox_pos_phone.R;
import net.dortato.zainmalonga.digibox_pos_phone.pos.PosTerminalInterface;
import net.dortato.zainmalonga.digibox_pos_phone.utils.PermissionsUtils;
import net.dortato.zainmalonga.digibox_pos_phone.utils.ToastSnackBarUtil;

public class MainActivity extends AppCompatActivity {

    public static final String TAG = MainActivity.class.getName();
    AppVM appVM;
    PosTerminalInterface posTerminal;

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_main);
        // The observer is registered before any sync can start, so the result of the sync below is
        // delivered here. It is tied to this activity's lifecycle.
        appVM = ViewModelProviders.of(this).get(AppVM.class);
        // Both sync outcomes open HomeActivity and close this screen; a failed sync says why.
        appVM.syncResponse.observe(this, apiDataWrapper -> {
            assert apiDataWrapper != null;
            if (!apiDataWrapper.hasException()) {
                startActivity(new Intent(this, HomeActivity.class));
                finish();
            } else {
                ToastSnackBarUtil.showSimpleLongToast(this, apiDataWrapper.getApiException().getMessage());
                startActivity(new Intent(this, HomeActivity.class));
                finish();
            }
        });
        // The terminal is kept in a field because onRequestPermissionsResult also needs it to
        // start a sync later.
        posTerminal = AppDelegate.getInstance().getPosTerminal();
        if (AppDelegate.getInstance().getLocalStorageService().isLoggedIn()) {
            // When a permission is missing, nothing else happens here, and the flow continues in
            // onRequestPermissionsResult.
            if (!PermissionsUtils.appHasAllPermissions(this)) {
                PermissionsUtils.requestAllPermissions(this);
            } else {
                // An id of 0 means no employee is loaded yet, which triggers a sync. Any other id
                // goes straight to HomeActivity.
                if (AppVM.getEmployee().getId() == 0L) {
                    appVM.sync(posTerminal.getTerminalUniqueID(), posTerminal.getTerminalModel(), posTerminal.getTerminalSerialNumber());
                } else {
                    startActivity(new Intent(this, HomeActivity.class));
                    finish();
                }
            }
        } else {
            startActivity(new Intent(this, LoginActivity.class));
            finish();
        }
    }

    @Override
    public void onRequestPermissionsResult(int requestCode, @NonNull String[] permissions, @NonNull int[] grantResults) {
        // Results for any other code are ignored, leaving this activity open.
        if (requestCode == PermissionsUtils.APP_PERMISSIONS_REQUEST_RESULT_CODE) {
            // Only the first result is checked. An empty array, such as from an interrupted
            // request, falls to the else branch.
            if (grantResults.length >= 1 && grantResults[0] == PackageManager.PERMISSION_GRANTED) {
                if (AppVM.getEmployee().getId() == 0L) {
                    appVM.sync(posTerminal.getTerminalUniqueID(), posTerminal.getTerminalModel(), posTerminal.getTerminalSerialNumber());
                } else {
                    startActivity(new Intent(this, HomeActivity.class));
                    finish();
                }
            } else {
                // A denial takes the same path as a grant, so the app proceeds to sync or
                // HomeActivity either way.
                if (AppVM.getEmployee().getId() == 0L) {
                    appVM.sync(posTerminal.getTerminalUniqueID(), posTerminal.getTerminalModel(), posTerminal.getTerminalSerialNumber());
                } else {
                    startActivity(new Intent(this, HomeActivity.class));
                    finish();
                }
            }
        }
    }
}
