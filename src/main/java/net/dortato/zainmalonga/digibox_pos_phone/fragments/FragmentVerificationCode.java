/*
 * Screen where the user enters the SMS code for the phone number and PIN passed through
 * newInstance. Verify checks only that the code is not empty, then shows a blocking progress
 * dialog and asks AuthVM to check the code together with the POS terminal's ID and model. The
 * result arrives through the observed otp LiveData, which closes the dialog and then either tells
 * the host that authentication is complete or shows the error. A 60-second countdown starts when
 * the view is created, and when it ends the resend button gets a new label and is enabled. The
 * host activity must implement OnFragmentInteractionListener.
 */
package net.dortato.zainmalonga.digibox_pos_phone.fragments;

import android.app.AlertDialog;
import android.arch.lifecycle.ViewModelProviders;
import android.content.Context;
import android.os.Bundle;
import android.os.CountDownTimer;
import android.support.annotation.NonNull;
import android.support.annotation.Nullable;
import android.support.v4.app.Fragment;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.EditText;
import android.widget.TextView;

import dmax.dialog.SpotsDialog;

import java.util.Locale;
import java.util.concurrent.TimeUnit;

import net.dortato.zainmalonga.digibox_pos_phone.AppDelegate;
import net.dortato.zainmalonga.digibox_pos_phone.AuthVM;
import net.dortato.zainmalonga.digibox_pos_phone.R;
import net.dortato.zainmalonga.digibox_pos_phone.pos.PosTerminalInterface;
import net.dortato.zainmalonga.digibox_pos_phone.utils.DialogUtils;

public class FragmentVerificationCode extends Fragment implements View.OnClickListener {

    public static final String TAG = FragmentVerificationCode.class.getName();
    /**
     * Bundle keys for the two values that newInstance stores and onCreate reads back.
     */
    private static final String ARG_PIN_CODE = "pin_code";
    private static final String ARG_PHONE = "phone";
    AuthVM authVM;
    AlertDialog progressDialog;
    CountDownTimer countDownTimer;
    TextView textViewPhone, textViewCountdown;
    Button btnVerify, btnResend;
    EditText editTextSmsCode;
    /**
     * Phone and PIN from the arguments; both are sent with the code on Verify and handed back to
     * the host on resend.
     */
    String mPhone, mPinCode;
    OnFragmentInteractionListener mListener;

    public FragmentVerificationCode() {
        // Required empty public constructor
    }

    /**
     * Use this factory method to create a new instance of
     * this fragment using the provided parameters.
     *
     * @return A new instance of fragment FragmentVerificationCode.
     */
    public static FragmentVerificationCode newInstance(String phone, String pinCode) {
        FragmentVerificationCode fragment = new FragmentVerificationCode();
        Bundle args = new Bundle();
        args.putString(ARG_PHONE, phone);
        args.putString(ARG_PIN_CODE, pinCode);
        fragment.setArguments(args);
        return fragment;
    }

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        authVM = ViewModelProviders.of(this).get(AuthVM.class);
        // Observed with the fragment as lifecycle owner, so results are delivered only while it is
        // active. Every result, whether success or error, first closes the progress dialog.
        authVM.otp.observe(this, apiDataWrapper -> {
            stopLoading();
            if (!apiDataWrapper.hasException()) {
                mListener.onAuthenticationComplete();
            } else {
                DialogUtils.showFailureDialog(getActivity(), apiDataWrapper.getApiException().getMessage(), false);
            }
        });
        if (getArguments() != null) {
            mPhone = getArguments().getString(ARG_PHONE);
            mPinCode = getArguments().getString(ARG_PIN_CODE);
        }
    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container,
                             Bundle savedInstanceState) {
        // Inflate the layout for this fragment
        View view = inflater.inflate(R.layout.fragment_verification_code, container, false);

        return view;
    }

    @Override
    public void onViewCreated(@NonNull View view, @Nullable Bundle savedInstanceState) {
        super.onViewCreated(view, savedInstanceState);
        editTextSmsCode = (EditText) view.findViewById(R.id.editTextSmsCode);
        textViewPhone = (TextView) view.findViewById(R.id.textViewPhone);
        // The phone label keeps its layout text when no phone was passed.
        if (mPhone != null && !mPhone.isEmpty()) {

            textViewPhone.setText(mPhone);
        }
        textViewCountdown = (TextView) view.findViewById(R.id.textViewCountdown);

        btnVerify = (Button) view.findViewById(R.id.btnVerify);
        btnVerify.setOnClickListener(this);


        btnResend = (Button) view.findViewById(R.id.btnResend);
        btnResend.setOnClickListener(this);

        // Starts a fresh countdown each time the view is created.
        countDownTimer();
    }

    @Override
    public void onAttach(Context context) {
        super.onAttach(context);
        if (context instanceof OnFragmentInteractionListener) {
            mListener = (OnFragmentInteractionListener) context;
        } else {
            throw new RuntimeException(context.toString()
                    + " must implement OnFragmentInteractionListener");
        }
    }

    @Override
    public void onDetach() {
        super.onDetach();
        mListener = null;
    }

    @Override
    public void onClick(View view) {
        int id = view.getId();
        switch (id) {
            // Resend does not call AuthVM here; it hands the phone and PIN back to the host to
            // restart verification.
            case R.id.btnResend:
                if (mListener != null) {
                    mListener.onRestartPhoneVerification(mPhone, mPinCode);
                }
                break;
            case R.id.btnVerify:
                doSMSCodeVerify();
                break;
        }
    }

    public void showLoading() {
        progressDialog = new SpotsDialog(getActivity(), R.style.AppSpotsDialogTheme);
        progressDialog.setCancelable(false);
        progressDialog.show();
    }

    public void stopLoading() {
        if (progressDialog != null) {
            progressDialog.dismiss();
        }
    }


    public void doSMSCodeVerify() {
        boolean isFormValid = true;
        String smsCode = editTextSmsCode.getText().toString();


        // Only emptiness is checked. The field error is set or cleared, so an earlier error goes
        // away on the next valid try.
        if (smsCode.isEmpty()) {
            isFormValid = false;
            editTextSmsCode.setError("Saisie Invalide");
        } else {
            editTextSmsCode.setError(null);
        }

        if (isFormValid) {
            showLoading();
            PosTerminalInterface posTerminal = AppDelegate.getInstance().getPosTerminal();
            // The result is delivered to the otp observer set in onCreate, which stops the loading
            // started above.
            authVM.otp(posTerminal.getTerminalUniqueID(), posTerminal.getTerminalModel(), this.mPhone, mPinCode, smsCode);
        }

    }

    private void countDownTimer() {
        // Cancels any earlier timer, so only one timer updates the label.
        if (countDownTimer != null) {
            countDownTimer.cancel();
        }
        //milliseconde
        countDownTimer = new CountDownTimer(60 * 1000, 1000) {
            @Override
            public void onTick(long leftTimeInMilliseconds) {
                // Formats the remaining time as mm:ss, e.g. 42000 ms gives 00:42 and 60000 ms
                // gives 01:00.
                String text = String.format(Locale.getDefault(), "%02d:%02d",
                        TimeUnit.MILLISECONDS.toMinutes(leftTimeInMilliseconds) % 60,
                        TimeUnit.MILLISECONDS.toSeconds(leftTimeInMilliseconds) % 60
                );
                textViewCountdown.setText(text);
            }

            @Override
            public void onFinish() {
                // Any IllegalStateException thrown while updating the views here is ignored.
                try {
                    textViewCountdown.setText("00:00");
                    btnResend.setText("RENVOYER LE CODE DE VERIFICATION");
                    btnResend.setEnabled(true);
                } catch (IllegalStateException e) {

                }
            }
        };

        countDownTimer.start();
    }

    /**
     * This interface must be implemented by activities that contain this
     * fragment to allow an interaction in this fragment to be communicated
     * to the activity.
     */
    public interface OnFragmentInteractionListener {
        /**
         * Called when the otp result carries no exception.
         */
        void onAuthenticationComplete();

        /**
         * Called from the resend button with the phone and PIN this fragment was created with.
         */
        void onRestartPhoneVerification(String phone, String pinCode);
    }

}
