/*
 * Collects the customer's name and phone, an optional bill code and due date, and the cash
 * tendered before an order is locked or checked out. onCreate reads the order and checkout method
 * from the arguments. onCreateView pre-fills the form from the order and shows or hides sections
 * by checkout method ("cash") and by AppVM.getTerminalTrade() ("CANAL PLUS" or "PRESSING"). A text
 * watcher updates the change shown as cash is typed. doCustomerInfoProvided re-validates every
 * field on the lock or process tile and, if all are valid, hands the values to the host through
 * the listener. dueDate is shared by the pre-fill, the date picker and validation.
 */
package net.dortato.zainmalonga.digibox_pos_phone.fragments;

import android.app.AlertDialog;
import android.arch.lifecycle.ViewModelProviders;
import android.content.Context;
import android.os.Bundle;
import android.support.v4.app.Fragment;
import android.text.Editable;
import android.text.TextWatcher;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.EditText;
import android.widget.ImageButton;
import android.widget.TextView;

import com.wdullaer.materialdatetimepicker.date.DatePickerDialog;

import dmax.dialog.SpotsDialog;

import java.text.NumberFormat;
import java.util.Calendar;

import net.dortato.zainmalonga.digibox_lib.model.room.entities.local.Order;
import net.dortato.zainmalonga.digibox_lib.model.room.entities.remote.Client;
import net.dortato.zainmalonga.digibox_lib.model.room.entities.remote.User;
import net.dortato.zainmalonga.digibox_pos_phone.AppVM;
import net.dortato.zainmalonga.digibox_pos_phone.R;
import net.dortato.zainmalonga.digibox_pos_phone.utils.ToastSnackBarUtil;
import net.dortato.zainmalonga.digibox_pos_phone.utils.Tools;

/**
 * A simple {@link Fragment} subclass.
 * Use the {@link FragmentCustomerInfo#newInstance} factory method to
 * create an instance of this fragment.
 */
public class FragmentCustomerInfo extends Fragment implements View.OnClickListener {
    public static final String TAG = FragmentCustomerInfo.class.getName();

    public static final String ARG_ORDER_CODE = "order_code";
    /**
     * Private, unlike ARG_ORDER_CODE, so callers can set it only through newInstance.
     */
    private static final String ARG_CHECKOUT_METHOD = "checkout_method";

    AppVM appVM;

    OnFragmentInteractionListener mListener;

    TextView textViewTotalAmount, textViewCashBack, textViewDueDate;

    ImageButton imageBtnClearFormCustomer, imageBtnClearFormCustomerName,
            imageBtnClearCashIn, imageBtnDueDateSelect;
    View viewBillInfo, viewBillCode, viewCashBack, viewCashIn,
            viewLock, viewProcess, viewDueDate,
            viewCustomerInfo, viewCustomerName;

    EditText editTextName, editTextPhone, editTextPhoneConf,
            editTextBillCode, editTextBillCodeConf, editTextCashIn;

    AlertDialog progressDialog;

    Client client;
    Order mOrder;
    String checkoutMethod;
    String name;
    String phone;
    String billCode;
    /**
     * Set from the cart total in onCreateView; it is the minimum cash accepted when the method is
     * cash.
     */
    double orderAmount;
    /**
     * Whole units of cash tendered; reset to 0 whenever the input fails to parse or falls below
     * the allowed minimum.
     */
    int mCashIn = 0;
    /**
     * Epoch milliseconds; 0L means no date has been chosen, which validation treats as missing.
     */
    long dueDate;

    public FragmentCustomerInfo() {
        // Required empty public constructor
    }

    /**
     * Use this factory method to create a new instance of
     * this fragment using the provided parameters.
     *
     * @return A new instance of fragment FragmentCustomerInfo.
     */
    public static FragmentCustomerInfo newInstance(String order_code, String checkout_method) {
        FragmentCustomerInfo fragment = new FragmentCustomerInfo();
        Bundle args = new Bundle();
        args.putString(ARG_ORDER_CODE, order_code);
        args.putString(ARG_CHECKOUT_METHOD, checkout_method);
        fragment.setArguments(args);
        return fragment;
    }

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        appVM = ViewModelProviders.of(this).get(AppVM.class);
        client = AppVM.getCompany();
        if (getArguments() != null) {
            // Both arguments come from newInstance; checkoutMethod is compared case-insensitively
            // with "cash" throughout.
            mOrder = AppVM.getLocalOrder(getArguments().getString(ARG_ORDER_CODE));
            checkoutMethod = getArguments().getString(ARG_CHECKOUT_METHOD);
        }
    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container,
                             Bundle savedInstanceState) {
        View view = inflater.inflate(R.layout.fragment_customer_info, container, false);

        viewLock = view.findViewById(R.id.viewLock);
        viewLock.setOnClickListener(this);

        viewProcess = view.findViewById(R.id.viewProcess);
        viewProcess.setOnClickListener(this);

        // The lock tile appears only for a cash checkout on an order that is not already locked.
        if (mOrder.isIs_locked() || !("cash".equalsIgnoreCase(checkoutMethod))) {
            viewLock.setVisibility(View.GONE);
        } else {
            viewLock.setVisibility(View.VISIBLE);
        }

        textViewTotalAmount = view.findViewById(R.id.textViewTotalAmount);
        textViewCashBack = view.findViewById(R.id.textViewCashBack);
        viewCashBack = view.findViewById(R.id.viewCashBack);
        viewCashIn = view.findViewById(R.id.viewCashIn);
        editTextBillCode = view.findViewById(R.id.editTextBillCode);
        textViewDueDate = view.findViewById(R.id.textViewDueDate);
        editTextBillCodeConf = view.findViewById(R.id.editTextBillCodeConf);
        editTextCashIn = view.findViewById(R.id.editTextCashIn);
        orderAmount = AppVM.getOrderCartTotal(mOrder);

        textViewTotalAmount.setText(NumberFormat.getInstance().format(orderAmount));

        // Nonzero only when the view is rebuilt on an instance that still holds a tendered amount;
        // for cash it is overwritten further down anyway.
        if (mCashIn > 0) {
            textViewCashBack.setText(NumberFormat.getInstance().format(mCashIn - orderAmount));
        }
        editTextCashIn.addTextChangedListener(new TextWatcher() {
            @Override
            public void beforeTextChanged(CharSequence s, int i, int i1, int i2) {

            }

            @Override
            public void onTextChanged(CharSequence s, int i, int i1, int i2) {
                try {
                    // Integer.valueOf throws for empty text or decimals such as "12.5"; the catch
                    // resets the amount and shows an invalid-input error.
                    mCashIn = Integer.valueOf(s.toString());
                    // Example for cash with a total of 1500.5: typing 1500 is rejected and resets
                    // to 0, while 2000 shows a change of 499.5. Other methods reject only negative
                    // amounts such as "-5".
                    if (mCashIn < 0 || ("cash".equalsIgnoreCase(checkoutMethod) && mCashIn < orderAmount)) {
                        mCashIn = 0;
                        textViewCashBack.setText("0");
                        editTextCashIn.setError("Montant Minimal : " + NumberFormat.getInstance().format(orderAmount));
                    } else {
                        textViewCashBack.setText(NumberFormat.getInstance().format(mCashIn - orderAmount));
                        editTextCashIn.setError(null);
                    }
                } catch (Exception e) {
                    mCashIn = 0;
                    textViewCashBack.setText("0");
                    editTextCashIn.setError(getString(R.string.invalid_input));
                }
            }

            @Override
            public void afterTextChanged(Editable editable) {

            }
        });

        imageBtnClearFormCustomer = view.findViewById(R.id.imageBtnClearFormCustomer);
        imageBtnClearFormCustomerName = view.findViewById(R.id.imageBtnClearFormCustomerName);
        imageBtnClearCashIn = view.findViewById(R.id.imageBtnClearCashIn);
        imageBtnDueDateSelect = view.findViewById(R.id.imageBtnDueDateSelect);

        editTextName = view.findViewById(R.id.editTextName);
        editTextPhone = view.findViewById(R.id.editTextPhone);
        editTextPhoneConf = view.findViewById(R.id.editTextPhoneConf);

        // Phone gets focus first; for cash the focus moves to the cash field further down.
        editTextPhone.requestFocus();

        viewBillInfo = view.findViewById(R.id.viewBillInfo);
        viewDueDate = view.findViewById(R.id.viewDueDate);
        viewBillCode = view.findViewById(R.id.viewBillCode);
        viewCustomerInfo = view.findViewById(R.id.viewCustomerInfo);
        viewCustomerName = view.findViewById(R.id.viewCustomerName);

        // Pre-filled from the order before the locked check below disables these fields.
        editTextName.setText(mOrder.getContact_name());
        editTextPhone.setText(mOrder.getContact_phone());
        editTextPhoneConf.setText(mOrder.getContact_phone());

        if ("cash".equalsIgnoreCase(checkoutMethod)) {
            // Cash defaults to the total rounded up to an int, with zero cashback.
            mCashIn = (int)Math.ceil(orderAmount);
            // The watcher is already registered, so this setText runs onTextChanged. With a total
            // of 1500.5 the amount is 1501 and the change briefly shows 0.5, then the next line
            // forces "0".
            editTextCashIn.setText(String.valueOf(mCashIn));
            textViewCashBack.setText("0");
        }

        // CANAL PLUS shows both the bill code and the due date, PRESSING shows only the due date,
        // and every other trade hides the block and blanks its fields.
        if ("CANAL PLUS".equalsIgnoreCase(AppVM.getTerminalTrade())
                || "PRESSING".equalsIgnoreCase(AppVM.getTerminalTrade())) {
            viewBillInfo.setVisibility(View.VISIBLE);

            if("CANAL PLUS".equalsIgnoreCase(AppVM.getTerminalTrade())) {
                viewBillCode.setVisibility(View.VISIBLE);
                if (mOrder.getBill_code() != null && !mOrder.getBill_code().isEmpty()) {
                    billCode = mOrder.getBill_code();
                    editTextBillCode.setText(mOrder.getBill_code());
                    editTextBillCodeConf.setText(mOrder.getBill_code());
                }
            } else {
                viewBillCode.setVisibility(View.GONE);
            }

            // Reusing the stored date lets validation pass without opening the picker again.
            if (mOrder.getDue_date() != 0L) {
                dueDate = mOrder.getDue_date();
                textViewDueDate.setText(Tools.getFormattedDate(dueDate));
            }

        } else {
            // Blanked so that doCustomerInfoProvided reads an empty bill code for trades that do
            // not use one.
            editTextBillCode.setText("");
            editTextBillCodeConf.setText("");

            textViewDueDate.setText("");

            viewBillInfo.setVisibility(View.GONE);
        }

        // For a locked cash order the contact, bill and cash fields become read-only. The
        // clear-cash and due-date buttons stay enabled, but the clear handlers below also check
        // the lock.
        if (mOrder.isIs_locked() && ("cash".equalsIgnoreCase(checkoutMethod))) {
            editTextName.setEnabled(false);
            editTextPhone.setEnabled(false);
            editTextPhoneConf.setEnabled(false);
            editTextCashIn.setEnabled(false);
            editTextBillCode.setEnabled(false);
            editTextBillCodeConf.setEnabled(false);

            imageBtnClearFormCustomer.setEnabled(false);
            imageBtnClearFormCustomerName.setEnabled(false);

            editTextCashIn.requestFocus();
        }

        // Cash-in and change are shown only for cash; this runs after the lock block, so the cash
        // field ends up with focus in both cases.
        if ("cash".equalsIgnoreCase(checkoutMethod)) {
            viewCashBack.setVisibility(View.VISIBLE);
            viewCashIn.setVisibility(View.VISIBLE);

            editTextCashIn.requestFocus();
        } else {
            viewCashBack.setVisibility(View.GONE);
            viewCashIn.setVisibility(View.GONE);
        }

        // Each clear handler does nothing on a locked order.
        imageBtnClearFormCustomer.setOnClickListener(v -> {
            if (!mOrder.isIs_locked()) {
                editTextPhone.setText("");
                editTextPhoneConf.setText("");
                editTextName.setText("");
                editTextPhone.requestFocus();
            }
        });
        imageBtnClearFormCustomerName.setOnClickListener(v -> {
            if (!mOrder.isIs_locked()) {
                editTextName.setText("");
                editTextName.requestFocus();
            }
        });
        imageBtnClearCashIn.setOnClickListener(v -> {
            if (!mOrder.isIs_locked()) {
                editTextCashIn.setText("");
                editTextCashIn.requestFocus();
            }
        });
        // The due-date picker opens regardless of the lock state.
        imageBtnDueDateSelect.setOnClickListener(v -> {
            showDueDatePickerDialog();
        });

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
    public void onClick(View view) {
        // Both tiles run the same validation; only the lock flag differs, and it picks the
        // listener callback.
        switch (view.getId()) {
            case R.id.viewLock:
                doCustomerInfoProvided(true);
                break;
            case R.id.viewProcess:
                doCustomerInfoProvided(false);
                break;
        }
    }

    /**
     * Same pattern as the other fragment: a new non-cancelable dialog on each call, and
     * stopLoading dismisses the latest.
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
     * Checks every field instead of stopping at the first failure, so all errors show at once. It
     * also stores name, phone, billCode and mCashIn in fields as it goes.
     */
    private void doCustomerInfoProvided(boolean lock) {
        boolean isFormValid = true;

        name = editTextName.getText().toString();
        phone = editTextPhone.getText().toString();
        String phoneConf = editTextPhoneConf.getText().toString();

        billCode = editTextBillCode.getText().toString();
        String billCodeConf = editTextBillCodeConf.getText().toString();

        String cashIn = editTextCashIn.getText().toString();

        if (name.isEmpty()) {
            isFormValid = false;
            editTextName.setError(getString(R.string.invalid_input));
        } else {
            editTextName.setError(null);
        }

        if (phone.isEmpty()) {
            isFormValid = false;
            editTextPhone.setError("Téléphone invalide!");
        } else {
            editTextPhone.setError(null);
        }

        // The confirmation must be non-empty and equal to the phone, ignoring case.
        if (phoneConf.isEmpty() || !(phoneConf.equalsIgnoreCase(phone))) {
            isFormValid = false;
            editTextPhoneConf.setError("Téléphone invalide!");
        } else {
            editTextPhoneConf.setError(null);
        }

        if (cashIn.isEmpty()) {
            isFormValid = false;
            mCashIn = 0;
            editTextCashIn.setError(getString(R.string.invalid_input));
        } else {
            try {
                mCashIn = Integer.valueOf(cashIn);
                // Same acceptance rule as the text watcher, applied again in case the field
                // changed without a valid parse.
                if (mCashIn < 0 || ("cash".equalsIgnoreCase(checkoutMethod) && mCashIn < orderAmount)) {
                    isFormValid = false;
                    mCashIn = 0;
                    editTextCashIn.setError("Montant Minimal : " + NumberFormat.getInstance().format(orderAmount));
                } else {
                    editTextCashIn.setError(null);
                }
            } catch (Exception e) {
                isFormValid = false;
                mCashIn = 0;
                editTextCashIn.setError(getString(R.string.invalid_input));
            }
        }

        // CANAL PLUS requires a bill code that matches its confirmation and a due date; PRESSING
        // (below) requires only a due date.
        if ("CANAL PLUS".equalsIgnoreCase(AppVM.getTerminalTrade())) {

            if (billCode.isEmpty()) {
                isFormValid = false;
                editTextBillCode.setError(getString(R.string.invalid_input));
            } else {
                editTextBillCode.setError(null);
            }

            if (billCodeConf.isEmpty() || !(billCodeConf.equalsIgnoreCase(billCode))) {
                isFormValid = false;
                editTextBillCodeConf.setError(getString(R.string.invalid_input));
            } else {
                editTextBillCodeConf.setError(null);
            }

            if (dueDate == 0L) {
                isFormValid = false;
                ToastSnackBarUtil.showSimpleShortToast(getActivity(), "Veuillez selectionner la date d'échéance");
            }

        }

        if ("PRESSING".equalsIgnoreCase(AppVM.getTerminalTrade())) {

            if (dueDate == 0L) {
                isFormValid = false;
                ToastSnackBarUtil.showSimpleShortToast(getActivity(), "Veuillez selectionner la date de retrait");
            }

        }

        // The callback receives name, phone, bill code and due date; mCashIn is validated but not
        // passed.
        if (isFormValid && null != mListener) {
            if (lock) {
                mListener.lockOrderForLater(name, phone, billCode, dueDate);
            } else {
                mListener.onProcessCheckout(name, phone, billCode, dueDate);
            }
        }

    }

    private void showDueDatePickerDialog() {
        // Today is both the picker's starting date and its minimum, so past dates cannot be
        // chosen.
        Calendar cur_calender = Calendar.getInstance();

        DatePickerDialog datePicker = DatePickerDialog.newInstance(
                (view, year, monthOfYear, dayOfMonth) -> {
                    // date is specified
                    Calendar calendar = Calendar.getInstance();
                    // The calendar starts at the current moment, so only the date changes and the
                    // time of day stays the current time. Picking 5 March at 14:30 gives 5 March
                    // 14:30; MONTH is zero-based, like monthOfYear.
                    calendar.set(Calendar.YEAR, year);
                    calendar.set(Calendar.MONTH, monthOfYear);
                    calendar.set(Calendar.DATE, dayOfMonth);

                    dueDate = calendar.getTimeInMillis();
                    textViewDueDate.setText(Tools.getFormattedDate(dueDate));
                },
                cur_calender.get(Calendar.YEAR),
                cur_calender.get(Calendar.MONTH),
                cur_calender.get(Calendar.DAY_OF_MONTH)
        );
        datePicker.setThemeDark(false);
        datePicker.setAccentColor(getResources().getColor(R.color.colorPrimary));
        datePicker.setMinDate(cur_calender);
        // Shown with the activity's FragmentManager under a fixed tag.
        datePicker.show(getActivity().getFragmentManager(), "showDueDatePickerDialog");
    }

    /**
     * This interface must be implemented by activities that contain this
     * fragment to allow an interaction in this fragment to be communicated
     * to the activity and potentially other fragments contained in that
     * activity.
     */
    public interface OnFragmentInteractionListener {
        /**
         * Both callbacks get the same four values; dueDate is 0L when the trade needs no date and
         * none was set.
         */
        void onProcessCheckout(String customer_name, String phone, String bill_code, long due_date);
        void lockOrderForLater(String customer_name, String phone, String bill_code, long due_date);
    }

    /**
     * Fills both phone fields, so the confirmation check passes. It uses the view fields, so it
     * works only after onCreateView, and it ignores the lock state.
     */
    public void setCustomerInfo(User customer) {
        editTextPhone.setText(customer.getPhone());
        editTextPhoneConf.setText(customer.getPhone());
        editTextName.setText(customer.getName());
    }
}
