/*
 * Shows an inventory's warehouse name and its cart item count, collects a narration and, after
 * confirmation, asks the host activity to process the inventory. onCreate loads the inventory by
 * the code that newInstance stored in the arguments, and onCreateView fills the views. Tapping
 * viewProcess runs doCustomerInfoProvided, which requires a non-empty narration, stores it on the
 * inventory, saves it through AppVM and opens a confirmation dialog. That dialog's OK button calls
 * onProcessInventory on the host, which onAttach requires to implement
 * OnFragmentInteractionListener.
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
import android.widget.Button;
import android.widget.EditText;
import android.widget.TextView;

import dmax.dialog.SpotsDialog;

import java.text.NumberFormat;

import net.dortato.zainmalonga.digibox_lib.model.room.entities.local.Inventory;
import net.dortato.zainmalonga.digibox_lib.model.room.entities.remote.Warehouse;
import net.dortato.zainmalonga.digibox_pos_phone.AppVM;
import net.dortato.zainmalonga.digibox_pos_phone.R;

public class FragmentInventoryNarration extends Fragment implements View.OnClickListener {

    public static final String TAG = FragmentInventoryNarration.class.getName();
    /**
     * Bundle key under which newInstance stores the code that onCreate passes to
     * AppVM.getLocalInventory.
     */
    public static final String ARG_INVENTORY_CODE = "inventory_code";

    Inventory mInventory;
    AppVM appVM;

    TextView whFromTo;
    TextView textViewTotal;
    EditText editTextNarration;
    /**
     * Holds the text last read by doCustomerInfoProvided; the confirmation dialog shows this
     * field.
     */
    String narration;
    View viewProcess;

    OnFragmentInteractionListener mListener;

    AlertDialog progressDialog;

    public FragmentInventoryNarration() {
    }

    /**
     * The parameter is stored under ARG_INVENTORY_CODE and read back in onCreate as an inventory
     * code.
     */
    public static FragmentInventoryNarration newInstance(String orderCode) {
        FragmentInventoryNarration fragment = new FragmentInventoryNarration();
        Bundle args = new Bundle();
        args.putString(ARG_INVENTORY_CODE, orderCode);
        fragment.setArguments(args);
        return fragment;
    }

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        appVM = ViewModelProviders.of(this).get(AppVM.class);
        if (getArguments() != null) {
            // mInventory stays null without arguments, and the view then leaves its fields untouched.
            mInventory = AppVM.getLocalInventory(getArguments().getString(ARG_INVENTORY_CODE));
        }

    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container,
                             Bundle savedInstanceState) {
        View view = inflater.inflate(R.layout.fragment_inventory_narration, container, false);

        viewProcess = (View) view.findViewById(R.id.viewProcess);
        viewProcess.setOnClickListener(this);

        textViewTotal = (TextView) view.findViewById(R.id.textViewTotal);
        whFromTo = (TextView) view.findViewById(R.id.whFromTo);
        editTextNarration = (EditText) view.findViewById(R.id.editTextNarration);

        if(mInventory != null) {

            // Only one warehouse name is shown, and getWarehouse must return non-null here since
            // getName is called on the result.
            Warehouse wh = mInventory.getWarehouse();
            whFromTo.setText(wh.getName());

            // What gets formatted is the count of cart items, not a money amount: 1234 items show
            // as "1,234" in an English locale, with no currency appended.
            String formattedTotalAmount = NumberFormat.getInstance().format(AppVM.getInventoryCartItemsCount(mInventory));

            textViewTotal.setText(String.format("%s",
                    formattedTotalAmount));

            if(mInventory.getNarration() != null && !mInventory.getNarration().isEmpty()) {
                editTextNarration.setText(mInventory.getNarration());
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
                // There is no selection to check first here; all validation happens in
                // doCustomerInfoProvided.
                doCustomerInfoProvided();
                break;
            default:
                break;
        }
    }

    public interface OnFragmentInteractionListener {
        void onProcessInventory();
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

    public void stopLoading() {
        if (progressDialog != null) {
            progressDialog.dismiss();
        }
    }

    /**
     * The text is read untrimmed, so only a completely empty field fails; on failure the field
     * shows an error and nothing is saved.
     */
    private void doCustomerInfoProvided() {
        boolean check = true;

            narration = editTextNarration.getText().toString();

        if (narration.isEmpty()) {
            check = false;
            editTextNarration.setError(getString(R.string.invalid_input));
        } else {
            editTextNarration.setError(null);
        }


        // Requires mInventory to be non-null. The narration is saved before the confirmation
        // opens, so pressing Cancel still leaves the new narration on the inventory.
        if (check == true) {
            // Update the inventory
            mInventory.setNarration(narration);
            AppVM.updateLocalInventory(mInventory);
            // Then ask for confirmation before processing
            showInventoryConfirmationDialog(mInventory);

        }
    }

    /**
     * Parameter n is not read; the description comes from the narration field, and the
     * non-cancelable dialog closes only through OK or Cancel.
     */
    private void showInventoryConfirmationDialog(Inventory n) {
        final Dialog dialog = new Dialog(getActivity());
        dialog.requestWindowFeature(Window.FEATURE_NO_TITLE);
        dialog.setContentView(R.layout.dialog_confirmation);
        dialog.getWindow().setBackgroundDrawable(new ColorDrawable(Color.TRANSPARENT));
        dialog.setCancelable(false);

        TextView title = (TextView) dialog.findViewById(R.id.title);
        title.setText("Boucler l'inventaire");

        TextView description = (TextView) dialog.findViewById(R.id.description);
        description.setText(narration);

        Button btn_ok = (Button) dialog.findViewById(R.id.ok);
        btn_ok.setOnClickListener(v -> {
            if (mListener != null) {
                // The host is notified before the dialog is dismissed; Cancel below only
                // dismisses.
                mListener.onProcessInventory();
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
