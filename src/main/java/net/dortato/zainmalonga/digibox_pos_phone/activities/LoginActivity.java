/*
 * Hosts the sign-in flow in a single frame, switching between a phone-entry fragment and a
 * code-entry fragment as their callbacks fire, and moving on to MainActivity once authentication
 * completes. The phone and pin code pass between the two fragments through their newInstance
 * factories, so going back from code entry hands the same values to the phone step. Each switch
 * replaces whatever fragment sits in R.id.frameLayout, so only one step is shown at a time.
 */
package net.dortato.zainmalonga.digibox_pos_phone.activities;

import android.app.AlertDialog;
import android.content.Intent;
import android.os.Bundle;
import android.support.v4.app.FragmentManager;
import android.support.v4.app.FragmentTransaction;
import android.support.v7.app.AppCompatActivity;
import android.view.View;
import android.widget.FrameLayout;

import dmax.dialog.SpotsDialog;

import net.dortato.zainmalonga.digibox_pos_phone.R;
import net.dortato.zainmalonga.digibox_pos_phone.fragments.FragmentPhoneVerification;
import net.dortato.zainmalonga.digibox_pos_phone.fragments.FragmentVerificationCode;

public class LoginActivity extends AppCompatActivity implements View.OnClickListener,
        FragmentPhoneVerification.OnFragmentInteractionListener,
        FragmentVerificationCode.OnFragmentInteractionListener {

    public static final String TAG = LoginActivity.class.getName();

    FragmentManager fragmentManager;
    FrameLayout frameLayout;
    AlertDialog progressDialog;

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.z_frame_layout);
        fragmentManager = getSupportFragmentManager();
        initToolbar();
        frameLayout = findViewById(R.id.frameLayout);
        // Only a fresh start loads the first step. After recreation, the fragment manager restores
        // whichever fragment was showing, and loading here would reset the flow to the phone step.
        if (savedInstanceState == null) {
            loadFragmentPhoneVerification(null, null);
        }
    }

    private void initToolbar() {

    }

    @Override
    public void onClick(View v) {
        v.getId();
    }

    @Override
    public void onPhoneVerifyComplete(String phone, String pinCode) {
        loadFragmentVerificationCode(phone, pinCode);
    }

    @Override
    public void onRestartPhoneVerification(String phone, String pinCode) {
        loadFragmentPhoneVerification(phone, pinCode);
    }

    @Override
    public void onAuthenticationComplete() {
        // Finishing removes the login screen, so Back from MainActivity does not return to it.
        startActivity(new Intent(this, MainActivity.class));
        finish();
    }

    @Override
    public void onAuthenticationCancelled() {
        finish();
    }

    public void showLoading() {
        // Each call builds a new dialog and overwrites the field, so each showLoading needs its
        // stopLoading before the next one.
        progressDialog = new SpotsDialog(this, R.style.AppSpotsDialogTheme);
        // The user cannot close it with Back or an outside tap; only stopLoading closes it.
        progressDialog.setCancelable(false);
        progressDialog.show();
    }

    public void stopLoading() {
        // A call before any showLoading finds null and does nothing.
        if (progressDialog != null) {
            progressDialog.dismiss();
        }
    }

    private void loadFragmentPhoneVerification(String phone, String pinCode) {
        FragmentPhoneVerification fragment = FragmentPhoneVerification.newInstance(phone, pinCode);
        FragmentTransaction transaction = fragmentManager.beginTransaction();
        // The tag lets this fragment be looked up later by FragmentPhoneVerification.TAG.
        transaction.replace(R.id.frameLayout, fragment, FragmentPhoneVerification.TAG);
        transaction.commit();
    }

    private void loadFragmentVerificationCode(String phone, String pinCode) {
        FragmentVerificationCode fragment = FragmentVerificationCode.newInstance(phone, pinCode);
        FragmentTransaction transaction = fragmentManager.beginTransaction();
        transaction.replace(R.id.frameLayout, fragment, FragmentVerificationCode.TAG);
        transaction.commit();
    }
}
