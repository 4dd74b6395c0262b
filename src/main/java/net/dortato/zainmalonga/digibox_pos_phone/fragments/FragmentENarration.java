/*
 * Shows one order's type name and cart total with the company's invoice currency, lets the user
 * pick a transaction family from a spinner and type a narration, then asks for confirmation before
 * handing off. onCreate loads the order by the code that newInstance put in the arguments, and
 * onCreateView fills the views and the spinner. Tapping viewProcess runs doCustomerInfoProvided,
 * which validates both inputs, writes the journal type and narration onto the order, saves it
 * through AppVM and opens a confirmation dialog. That dialog's OK button calls onProcessEOrder on
 * the host activity, which onAttach requires to implement OnFragmentInteractionListener.
 */
package net.dortato.zainmalonga.digibox_pos_phone.fragments;

import android.app.AlertDialog;
import android.app.Dialog;
import android.arch.lifecycle.ViewModelProviders;
import android.content.Context;
import android.graphics.Color;
import android.graphics.drawable.ColorDrawable;
import android.os.Bundle;
import android.support.v4.app.Fragment;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.view.Window;
import android.view.WindowManager;
import android.widget.ArrayAdapter;
import android.widget.Button;
import android.widget.EditText;
import android.widget.TextView;

import com.isapanah.awesomespinner.AwesomeSpinner;

import dmax.dialog.SpotsDialog;

import java.text.NumberFormat;
import java.util.ArrayList;
import java.util.List;

import net.dortato.zainmalonga.digibox_lib.AppDelegate;
import net.dortato.zainmalonga.digibox_lib.model.room.entities.local.EOrder;
import net.dortato.zainmalonga.digibox_lib.model.room.entities.remote.EOrderTransactionFamily;
import net.dortato.zainmalonga.digibox_pos_phone.AppVM;
import net.dortato.zainmalonga.digibox_pos_phone.R;
import net.dortato.zainmalonga.digibox_pos_phone.utils.ToastSnackBarUtil;

/**
 * The fragment is its own click listener, so viewProcess, registered with this, is handled in
 * onClick.
 */
public class FragmentENarration extends Fragment implements View.OnClickListener {

    public static final String TAG = FragmentENarration.class.getName();
    /**
     * Bundle key under which newInstance stores the order code that onCreate reads back.
     */
    public static final String ARG_E_ORDER_CODE = "e_order_code";

    /**
     * Loaded once in onCreate and changed in place by doCustomerInfoProvided before it is passed
     * to AppVM.updateLocalEOrder.
     */
    EOrder mOrder;
    AppVM appVM;

    TextView typeName;
    TextView textViewTotalAmount;
    EditText editTextNarration;
    /**
     * Holds the text last read by doCustomerInfoProvided; the confirmation dialog shows this field
     * rather than the order's stored narration.
     */
    String narration;
    View viewProcess;
    AwesomeSpinner spinnerType;
    /**
     * Set only by the spinner click listener, so it stays null until the user picks an entry, and
     * processing is refused while it is null.
     */
    EOrderTransactionFamily selectedFamily;
    /**
     * familyNames and families are parallel lists: name i in the spinner adapter belongs to family
     * i, which is how a clicked position maps back to a family object.
     */
    List<String> familyNames = new ArrayList<>();
    List<EOrderTransactionFamily> families = new ArrayList<>();

    OnFragmentInteractionListener mListener;

    AlertDialog progressDialog;

    public FragmentENarration() {
    }

    /**
     * Puts the order code in the fragment arguments, which the framework keeps when it recreates
     * the fragment.
     */
    public static FragmentENarration newInstance(String orderCode) {
        FragmentENarration fragment = new FragmentENarration();
        Bundle args = new Bundle();
        args.putString(ARG_E_ORDER_CODE, orderCode);
        fragment.setArguments(args);
        return fragment;
    }

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // The view model is scoped to this fragment; the order lookups below are static calls on
        // AppVM.
        appVM = ViewModelProviders.of(this).get(AppVM.class);
        if (getArguments() != null) {
            mOrder = AppVM.getLocalEOrder(getArguments().getString(ARG_E_ORDER_CODE));
        }

    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container,
                             Bundle savedInstanceState) {
        View view = inflater.inflate(R.layout.fragment_e_narration, container, false);

        viewProcess = (View) view.findViewById(R.id.viewProcess);
        viewProcess.setOnClickListener(this);

        textViewTotalAmount = (TextView) view.findViewById(R.id.textViewTotalAmount);
        typeName = (TextView) view.findViewById(R.id.typeName);
        spinnerType = (AwesomeSpinner) view.findViewById(R.id.spinnerType);
        editTextNarration = (EditText) view.findViewById(R.id.editTextNarration);

        if(mOrder != null) {

            typeName.setText(mOrder.getTypeName());

            // NumberFormat uses the default locale's grouping, so in an English locale a total of
            // 12500.5 becomes "12,500.5" before the currency is appended.
            String formattedTotalAmount = NumberFormat.getInstance().format(AppVM.getEOrderCartTotal(mOrder));

            textViewTotalAmount.setText(String.format("%s %s",
                    formattedTotalAmount,
                    AppDelegate.getInstance().getLocalStorageService().getCompany().getInvoice_currency()));

            // Both lists are cleared before refilling, so recreating the view does not append the
            // families a second time.
            families.clear();
            familyNames.clear();
            families.addAll(AppVM.getAllEOrderTransactionFamilies());
            for (EOrderTransactionFamily family : families) {
                familyNames.add(family.getName());
            }

            ArrayAdapter<String> familyAdapter = new ArrayAdapter<>(getActivity(),
                    android.R.layout.simple_spinner_item, familyNames);
            spinnerType.setAdapter(familyAdapter);

            // The clicked position is looked up in families, relying on its order matching
            // familyNames.
            spinnerType.setOnSpinnerItemClickListener((position, itemAtPosition) -> selectedFamily = families.get(position));

            // An existing journal type only sets the upper-cased hint; selectedFamily is not
            // preset from it, so the user must pick again before processing.
            if(mOrder.getJournal_type() != null) {
                spinnerType.setSpinnerHint(mOrder.getJournal_type().toUpperCase());
            }

            // A null or empty stored narration leaves the field blank for the user to fill.
            if(mOrder.getNarration() != null && !mOrder.getNarration().isEmpty()) {
                editTextNarration.setText(mOrder.getNarration());
            }

            if(mOrder.getNarration() != null && !mOrder.getNarration().isEmpty()) {
                editTextNarration.setText(mOrder.getNarration());
            }
        }

        return view;
    }

    @Override
    public void onAttach(Context context) {
        super.onAttach(context);
        // Only a host that implements the callback is accepted; any other context fails as soon as
        // the fragment attaches.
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
        // Cleared on detach, so a dialog button pressed afterwards skips the callback.
        mListener = null;
    }

    @Override
    public void onClick(View v) {
        switch (v.getId()) {
            case R.id.viewProcess:
                // With no family chosen only a toast is shown; doCustomerInfoProvided repeats the
                // same check.
                if(selectedFamily != null) {
                    doCustomerInfoProvided();
                } else {
                    ToastSnackBarUtil.showSimpleShortToast(getActivity(), "Choisir un motif svp!");
                }
                break;
            default:
                break;
        }
    }

    /**
     * Implemented by the host activity to carry out the order once the user confirms.
     */
    public interface OnFragmentInteractionListener {
        void onProcessEOrder();
    }

    /**
     * Each call creates a new non-cancelable dialog and overwrites progressDialog, so stopLoading
     * can dismiss only the most recent one.
     */
    public void showLoading() {
        progressDialog = new SpotsDialog(getActivity(), R.style.AppSpotsDialogTheme);
        progressDialog.setCancelable(false);
        progressDialog.show();

    }

    /**
     * Does nothing if showLoading was never called.
     */
    public void stopLoading() {
        if (progressDialog != null) {
            progressDialog.dismiss();
        }
    }

    /**
     * Both checks run before anything is decided, so the toast and the field error can appear
     * together; the order is changed, saved and sent to confirmation only when both pass.
     */
    private void doCustomerInfoProvided() {
        boolean isFormValid = true;

            // The text is not trimmed, so a narration of only spaces counts as non-empty.
            narration = editTextNarration.getText().toString();

        if(selectedFamily == null) {
            isFormValid = false;
            ToastSnackBarUtil.showSimpleShortToast(getActivity(),"Choisir un motif svp!");
        }

        if (narration.isEmpty()) {
            isFormValid = false;
            editTextNarration.setError(getString(R.string.invalid_input));
        } else {
            editTextNarration.setError(null);
        }


        if (isFormValid == true) {
            // Update the order
            mOrder.setJournal_type(selectedFamily.getCode());
            mOrder.setNarration(narration);
            AppVM.updateLocalEOrder(mOrder);
            // Then ask for confirmation before processing
            showEOrderConfirmationDialog(mOrder);

        }
    }

    /**
     * Parameter n is not read; the description comes from the narration field. OK notifies the
     * host before dismissing, while Cancel only dismisses and leaves the journal type and
     * narration already saved on the order.
     */
    private void showEOrderConfirmationDialog(EOrder n) {
        final Dialog dialog = new Dialog(getActivity());
        dialog.requestWindowFeature(Window.FEATURE_NO_TITLE);
        dialog.setContentView(R.layout.dialog_confirmation);
        dialog.getWindow().setBackgroundDrawable(new ColorDrawable(Color.TRANSPARENT));
        // Non-cancelable, so the dialog closes only through its OK or Cancel button.
        dialog.setCancelable(false);

        TextView title = (TextView) dialog.findViewById(R.id.title);
        title.setText("Bon de Caisse");

        TextView description = (TextView) dialog.findViewById(R.id.description);
        description.setText(narration);

        Button btn_ok = (Button) dialog.findViewById(R.id.ok);
        btn_ok.setOnClickListener(v -> {
            if (mListener != null) {
                mListener.onProcessEOrder();
            }
            dialog.dismiss();
        });

        Button btn_cancel = (Button) dialog.findViewById(R.id.cancel);
        btn_cancel.setOnClickListener(v -> {
            dialog.dismiss();
        });

        dialog.show();

        // Applied after show so the keyboard stays hidden while the dialog is open.
        dialog.getWindow().setSoftInputMode(WindowManager.LayoutParams.SOFT_INPUT_STATE_ALWAYS_HIDDEN);

    }

}
