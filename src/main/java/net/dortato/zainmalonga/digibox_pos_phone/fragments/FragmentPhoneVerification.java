/*
 * Collects a phone number and a four-character PIN, validates them, and sends them with this
 * terminal's unique ID and model to AuthVM.verify. The result arrives through the verify LiveData
 * observed in onCreate. That observer closes the spinner and then tells the host activity that
 * authentication finished (non-empty token) or that the phone was verified without a token, or it
 * shows a failure dialog. mPhone and mPinCode hold the values of the latest attempt and are handed
 * back to the host.
 */
package net.dortato.zainmalonga.digibox_pos_phone.fragments;

import android.app.AlertDialog;
import android.arch.lifecycle.ViewModelProviders;
import android.content.Context;
import android.content.Intent;
import android.os.Bundle;
import android.support.annotation.NonNull;
import android.support.annotation.Nullable;
import android.support.v4.app.Fragment;
import android.text.Editable;
import android.text.TextWatcher;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.EditText;
import android.widget.TextView;

import dmax.dialog.SpotsDialog;

import net.dortato.zainmalonga.digibox_lib.model.ApiDataWrapper;
import net.dortato.zainmalonga.digibox_pos_phone.AppDelegate;
import net.dortato.zainmalonga.digibox_pos_phone.AuthVM;
import net.dortato.zainmalonga.digibox_pos_phone.R;
import net.dortato.zainmalonga.digibox_pos_phone.activities.AboutActivity;
import net.dortato.zainmalonga.digibox_pos_phone.pos.PosTerminalInterface;
import net.dortato.zainmalonga.digibox_pos_phone.utils.DialogUtils;

public class FragmentPhoneVerification extends Fragment implements View.OnClickListener
{
    public static final String TAG = FragmentPhoneVerification.class.getName();

    /**
     * These keys seed mPhone and mPinCode in onCreate; doPhoneVerify overwrites both from the
     * input fields before any request is sent.
     */
    private static final String ARG_PHONE = "phone";
    private static final String ARG_PIN_CODE = "pin_code";

    OnFragmentInteractionListener mListener;
    TextView textViewPhone;
    EditText editTextPinCode;
    EditText editTextPhone;

    String mPhone;
    String mPinCode;

    AuthVM authVM;

    AlertDialog progressDialog;


    public FragmentPhoneVerification()
    {
        // Required empty public constructor
    }

    /**
     * Stores the phone and PIN in the arguments so onCreate can read them back.
     */
    public static FragmentPhoneVerification newInstance(String phone, String pinCode)
    {   FragmentPhoneVerification fragment = new FragmentPhoneVerification();
        Bundle args = new Bundle();
        args.putString(ARG_PHONE, phone);
        args.putString(ARG_PIN_CODE, pinCode);
        fragment.setArguments(args);
        return fragment;
    }

    @Override
    public void onCreate(Bundle savedInstanceState)
    {
        super.onCreate(savedInstanceState);

        authVM = ViewModelProviders.of(this).get(AuthVM.class);
        // Observed with this fragment as lifecycle owner, so results are delivered only while it
        // is started. Each call to doPhoneVerify leads here.
        authVM.verify.observe(this, (ApiDataWrapper<String> apiDataWrapper) -> {

            // The spinner opened by doPhoneVerify is closed whether the call succeeded or failed.
            stopLoading();

            if (!apiDataWrapper.hasException())
            {
                String token = apiDataWrapper.getApiData();

                // Example: a token "abc" completes authentication, while a null or empty token
                // reports the verified phone and PIN that were last submitted.
                if (token != null && !token.isEmpty()){
                    mListener.onAuthenticationComplete();
                }else{
                    mListener.onPhoneVerifyComplete(mPhone, mPinCode);
                }
            }
            else
            {
                // The failure dialog shows the exception's message text.
                DialogUtils.showFailureDialog(getActivity(), apiDataWrapper.getApiException().getMessage(), false);
            }
        });

        // Without arguments, both fields stay null until doPhoneVerify reads the input fields.
        if (getArguments() != null)
        {
            mPhone = getArguments().getString(ARG_PHONE);
            mPinCode = getArguments().getString(ARG_PIN_CODE);
        }
    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState)
    {
        // Inflate the layout for this fragment
        return inflater.inflate(R.layout.fragment_phone_verification, container, false);
    }

    @Override
    public void onViewCreated(@NonNull View view, @Nullable Bundle savedInstanceState)
    {
        super.onViewCreated(view, savedInstanceState);

        textViewPhone = (TextView) view.findViewById(R.id.textViewPhone);
        editTextPinCode = (EditText) view.findViewById(R.id.editTextPinCode);

        editTextPhone = (EditText) view.findViewById(R.id.editTextPhone);
        editTextPhone.addTextChangedListener(new TextWatcher() {
            @Override
            public void beforeTextChanged(CharSequence s, int start, int count, int after) {

            }

            @Override
            public void onTextChanged(CharSequence s, int start, int before, int count) {
                // Mirrors each edit of the phone field into textViewPhone as the user types.
                textViewPhone.setText(s.toString());
            }

            @Override
            public void afterTextChanged(Editable s) {

            }
        });

        view.findViewById(R.id.lyt_next).setOnClickListener((View v) -> {
            // Next only validates and sends; navigation happens later in the verify observer.
            doPhoneVerify();
        });

        view.findViewById(R.id.lyt_previous).setOnClickListener((View v) -> {
            if (mListener != null)
            {
                mListener.onAuthenticationCancelled();

            }
        });

        // open the about screen
        view.findViewById(R.id.imageViewSettings).setOnClickListener((View buttonView) -> {
            // The settings icon opens AboutActivity on top of this screen.
            Intent intent = new Intent(getContext(), AboutActivity.class);
            startActivity(intent);
        });

    }


    @Override
    public void onAttach(Context context)
    {
        super.onAttach(context);
        if (context instanceof OnFragmentInteractionListener)
        {
            mListener = (OnFragmentInteractionListener) context;
        }
        else
        {
            throw new RuntimeException(context.toString() + " must implement OnFragmentInteractionListener");
        }

    }

    @Override
    public void onDetach()
    {
        super.onDetach();
        mListener = null;
    }

    @Override
    public void onClick(View v)
    {
        switch (v.getId())
        {
        }
    }

    public void showLoading()
    {
        // Non-cancelable spinner, so the user waits until the verify observer calls stopLoading.
        progressDialog = new SpotsDialog(getActivity(), R.style.AppSpotsDialogTheme);
        progressDialog.setCancelable(false);
        progressDialog.show();
    }

    public void stopLoading()
    {
        if (progressDialog != null)
        {
            progressDialog.dismiss();
        }
    }

    private void doPhoneVerify()
    {
        // Both checks always run, so both fields can show their errors at once.
        boolean isFormValid = true;

        // The fields are refreshed from the inputs on each attempt, and the observer later reports
        // these same values.
        mPhone = editTextPhone.getText().toString();
        mPinCode = editTextPinCode.getText().toString();

        // Check for Valid Phone.
        if (mPhone.isEmpty()){
            isFormValid = false;
            editTextPhone.setError("Saisie Invalide");
        }
        else
        {
            editTextPhone.setError(null);
        }


        // Check for a valid code.
        if (mPinCode.isEmpty() || mPinCode.length() != 4)
        {
            isFormValid = false;
            editTextPinCode.setError("Saisie Invalide");
        }
        else
        {
            editTextPinCode.setError(null);
        }

        if (isFormValid){
            // The spinner is shown only when both fields pass, just before the request.
            showLoading();

            // The terminal ID and model come from the app-wide delegate's POS terminal and are
            // sent with the phone and PIN.
            PosTerminalInterface posTerminal = AppDelegate.getInstance().getPosTerminal();
            authVM.verify( posTerminal.getTerminalUniqueID(), posTerminal.getTerminalModel(), mPhone, mPinCode);
        }
    }

    /**
     * This interface must be implemented by activities that contain this
     * fragment to allow an interaction in this fragment to be communicated
     * to the activity and potentially other fragments contained in that
     * activity.
     * <p/>
     * See the Android Training lesson <a href=
     * "http://developer.android.com/training/basics/fragments/communicating.html"
     * >Communicating with Other Fragments</a> for more information.
     */
    public interface OnFragmentInteractionListener {

        /*
         * Phone verified, but no token was returned yet.
         */
        void onPhoneVerifyComplete(String mPhone, String mPinCode);

        /*
         * Verification returned a token.
         */
        void onAuthenticationComplete();

        /*
         * Cancel verification process
         */
        void onAuthenticationCancelled();


    }

}
