/*
 * Shows a summary of one locally stored stock order and collects the reason and narration needed
 * before it is processed. onCreate loads the order from the code given to newInstance.
 * onCreateView shows the order's type, its warehouse or a source => destination pair, and its item
 * count, and fills a spinner with the stock transaction families. Pressing the process view needs
 * a family picked in the spinner and a non-empty narration. It then writes the family code and
 * narration onto the order, saves it through AppVM, and shows a confirmation dialog whose OK asks
 * the host activity to process the order.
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

import net.dortato.zainmalonga.digibox_lib.model.room.entities.local.StockOrder;
import net.dortato.zainmalonga.digibox_lib.model.room.entities.remote.StockTransactionFamily;
import net.dortato.zainmalonga.digibox_lib.model.room.entities.remote.Warehouse;
import net.dortato.zainmalonga.digibox_pos_phone.AppVM;
import net.dortato.zainmalonga.digibox_pos_phone.R;
import net.dortato.zainmalonga.digibox_pos_phone.utils.ToastSnackBarUtil;

public class FragmentStockNarration extends Fragment implements View.OnClickListener {

    public static final String TAG = FragmentStockNarration.class.getName();
    public static final String ARG_STOCK_ORDER_CODE = "stock_order_code";

    // fragment vars
    AlertDialog progressDialog;
    OnFragmentInteractionListener mListener;

    // data vars
    AppVM appVM;
    StockOrder mOrder;
    /**
     * Set only by a spinner pick, and null even when the order already has a journal type, so a
     * family must be picked on every visit before processing.
     */
    StockTransactionFamily selectedFamily;
    /**
     * familyNames and families are parallel lists in the same order, so a spinner position selects
     * the family at the same index.
     */
    List<String> familyNames = new ArrayList();
    List<StockTransactionFamily> families = new ArrayList();
    String narration;

    // view vars
    View viewProcess;
    TextView textViewTotal;
    TextView typeName;
    TextView whFromTo;
    AwesomeSpinner spinnerType;
    EditText editTextNarration;

    public static FragmentStockNarration newInstance(String orderCode) {
        FragmentStockNarration fragment = new FragmentStockNarration();
        Bundle args = new Bundle();
        args.putString(ARG_STOCK_ORDER_CODE, orderCode);
        fragment.setArguments(args);
        return fragment;
    }

    public FragmentStockNarration() {
        // Required empty public constructor
    }

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        appVM = ViewModelProviders.of(this).get(AppVM.class);
        if (getArguments() != null) {
            mOrder = AppVM.getLocalStockOrder(getArguments().getString(ARG_STOCK_ORDER_CODE));
        }
    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container,
                             Bundle savedInstanceState) {
        // Inflate the layout for this fragment
        View view = inflater.inflate(R.layout.fragment_stock_narration, container, false);

        //VIEWS
        viewProcess = view.findViewById(R.id.viewProcess);
        viewProcess.setOnClickListener(this);


        textViewTotal = view.findViewById(R.id.textViewTotal);
        typeName = view.findViewById(R.id.typeName);
        whFromTo  = view.findViewById(R.id.whFromTo);

        spinnerType = view.findViewById(R.id.spinnerType);
        editTextNarration = view.findViewById(R.id.editTextNarration);

        // With no order, every view keeps its layout defaults and the spinner stays empty. No
        // family can then be picked, and pressing process only shows the toast.
        if (mOrder != null) {
            typeName.setText(mOrder.getTypeName());
            Warehouse wh = mOrder.getWarehouse();
            whFromTo.setText(wh.getName());
            Warehouse dwh = mOrder.getDestinationWarehouse();
            // Without a destination warehouse only the source name is shown; with one the text
            // reads "A => B", source first.
            if (dwh != null) {
                whFromTo.setText(String.format("%s => %s", wh.getName(), dwh.getName()));
            }
            // Shows the number of cart items with locale grouping, so 1200 appears as "1,200" in
            // an English locale.
            textViewTotal.setText(String.format("%s", NumberFormat.getInstance().format(AppVM.getStockOrderCartItemsCount(mOrder))));

            families.clear();
            familyNames.clear();
            families.addAll(AppVM.getAllStockTransactionFamilies());
            for (StockTransactionFamily family : families) {
                familyNames.add(family.getName());
            }
            ArrayAdapter<String> familyAdapter = new ArrayAdapter(getActivity(), android.R.layout.simple_spinner_item, familyNames);
            spinnerType.setAdapter(familyAdapter);
            spinnerType.setOnSpinnerItemClickListener((int position, String itemAtPosition) -> selectedFamily = families.get(position));
            if(mOrder.getJournal_type() != null){
                // The stored journal type only appears as the uppercase hint; it does not set
                // selectedFamily.
                spinnerType.setSpinnerHint(mOrder.getJournal_type().toUpperCase());
            }
            if(mOrder.getNarration() != null && !mOrder.getNarration().isEmpty()){
                editTextNarration.setText(mOrder.getNarration());
            }
        }

        return view;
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
    public void onClick(View v) {
        switch (v.getId()) {
            case R.id.viewProcess:
                // Without a picked family the form is not checked at all and only the toast shows.
                if(selectedFamily != null){
                    doCustomerInfoProvided();
                }else{
                    ToastSnackBarUtil.showSimpleShortToast(getActivity(), "Choisir un motif svp!");
                }
                break;
        }
    }

    // FRAGMENT PUBLIC INTERFACE
    public interface OnFragmentInteractionListener {
        void onProcessStockOrder();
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

    // FRAGMENT PRIVATE FUNCTIONS
    private void doCustomerInfoProvided() {
        boolean isFormValid = true;
        // The narration is taken untrimmed and only an empty string is rejected. The error mark on
        // the field is cleared by a later non-empty entry.
        narration = editTextNarration.getText().toString();
        if(selectedFamily == null){
            isFormValid = false;
            ToastSnackBarUtil.showSimpleShortToast(getActivity(), "Choisir un motif svp!");
        }
        if(narration.isEmpty()){
            isFormValid = false;
            editTextNarration.setError(getString(R.string.invalid_input));
        }else{
            editTextNarration.setError(null);
        }

        if (isFormValid) {
            // The journal type stores the family code, not its display name. The order is saved
            // before the confirmation dialog appears, so cancelling that dialog keeps these
            // changes.
            mOrder.setJournal_type(selectedFamily.getCode());
            mOrder.setNarration(narration);
            AppVM.updateLocalStockOrder(mOrder);
            showStockOrderConfirmationDialog(mOrder);
        }
    }

    // CONFIRM ORDER
    private void showStockOrderConfirmationDialog(StockOrder order) {
        final Dialog dialog = new Dialog(getActivity());
        dialog.requestWindowFeature(Window.FEATURE_NO_TITLE);
        dialog.setContentView(R.layout.dialog_confirmation);
        dialog.getWindow().setBackgroundDrawable(new ColorDrawable(Color.TRANSPARENT));
        dialog.setCancelable(false);
        ((TextView) dialog.findViewById(R.id.title)).setText(order.getTypeName());
        ((TextView) dialog.findViewById(R.id.description)).setText(narration);
        ((Button) dialog.findViewById(R.id.ok)).setOnClickListener((view) -> {
            // The host is told before the dialog closes; a detached fragment skips the call but
            // still dismisses the dialog.
            if (mListener != null) {
                mListener.onProcessStockOrder();
            }
            dialog.dismiss();
        });
        ((Button) dialog.findViewById(R.id.cancel)).setOnClickListener((view) -> dialog.dismiss());
        dialog.show();
        Window window = dialog.getWindow();
        window.setSoftInputMode(WindowManager.LayoutParams.SOFT_INPUT_STATE_ALWAYS_HIDDEN);
    }

}
