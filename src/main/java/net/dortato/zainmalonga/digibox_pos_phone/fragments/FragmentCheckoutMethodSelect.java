/*
 * Shows the order's cart total and a set of payment-method tiles, and passes each tap to the host
 * activity through OnFragmentInteractionListener. onCreate looks up the order by the code in the
 * fragment arguments, and onCreateView then reads that order's total and id. The cash, credit,
 * mobile-money and debit tiles call the listener only when the current employee can complete a
 * sale; otherwise they show a toast. The process and draft tiles skip that check. The host must
 * implement the listener, or onAttach throws, and onDetach clears it again.
 */
package net.dortato.zainmalonga.digibox_pos_phone.fragments;

import android.app.AlertDialog;
import android.arch.lifecycle.ViewModelProviders;
import android.content.Context;
import android.os.Bundle;
import android.support.v4.app.Fragment;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import dmax.dialog.SpotsDialog;

import java.text.NumberFormat;

import net.dortato.zainmalonga.digibox_lib.model.room.entities.local.Order;
import net.dortato.zainmalonga.digibox_pos_phone.AppVM;
import net.dortato.zainmalonga.digibox_pos_phone.R;
import net.dortato.zainmalonga.digibox_pos_phone.utils.ToastSnackBarUtil;

/**
 * A simple {@link Fragment} subclass.
 * Use the {@link FragmentCheckoutMethodSelect#newInstance} factory method to
 * create an instance of this fragment.
 */
public class FragmentCheckoutMethodSelect extends Fragment implements View.OnClickListener {
    /**
     * Fully qualified class name, so the tag is distinct for each fragment class.
     */
    public static final String TAG = FragmentCheckoutMethodSelect.class.getName();

    /**
     * Bundle key written by newInstance and read back in onCreate.
     */
    public static final String ARG_ORDER_CODE = "order_code";

    AppVM appVM;

    OnFragmentInteractionListener mListener;

    TextView textViewAmount;

    View viewCash, viewCredit, viewMoMo, viewDebit,  viewProcess, viewBank, viewDraft;

    AlertDialog progressDialog;

    /**
     * Resolved in onCreate from the argument code; stays null when no arguments were set.
     */
    Order mOrder;

    public FragmentCheckoutMethodSelect() {
        // Required empty public constructor
    }

    /**
     * Use this factory method to create a new instance of
     * this fragment using the provided parameters.
     *
     * @return A new instance of fragment FragmentCheckoutMethodSelect.
     */
    public static FragmentCheckoutMethodSelect newInstance(String order_code) {
        // The code goes into the arguments Bundle rather than a field, because the system
        // re-creates fragments through the empty constructor and restores only the arguments.
        FragmentCheckoutMethodSelect fragment = new FragmentCheckoutMethodSelect();
        Bundle args = new Bundle();
        args.putString(ARG_ORDER_CODE, order_code);
        fragment.setArguments(args);
        return fragment;
    }

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // The ViewModel is scoped to this fragment, but the order and employee lookups below go
        // through static AppVM methods.
        appVM = ViewModelProviders.of(this).get(AppVM.class);
        if (getArguments() != null) {
            mOrder = AppVM.getLocalOrder(getArguments().getString(ARG_ORDER_CODE));
        }
    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container,
                             Bundle savedInstanceState) {
        View view = inflater.inflate(R.layout.fragment_checkout_method_select, container, false);

        textViewAmount = view.findViewById(R.id.textViewAmount);
        // Formatted with the default locale's grouping, e.g. a total of 12500.5 shows as
        // "12,500.5" in an English locale.
        textViewAmount.setText(NumberFormat.getInstance().format(AppVM.getOrderCartTotal(mOrder)));

        viewCash = view.findViewById(R.id.viewCash);
        viewCash.setOnClickListener(this);

        viewCredit = view.findViewById(R.id.viewCredit);
        viewCredit.setOnClickListener(this);

        viewMoMo = view.findViewById(R.id.viewMoMo);
        viewMoMo.setOnClickListener(this);

        viewDebit = view.findViewById(R.id.viewDebit);
        viewDebit.setOnClickListener(this);

        viewProcess = view.findViewById(R.id.viewProcess);
        viewProcess.setOnClickListener(this);

        viewDraft = view.findViewById(R.id.viewDraft);
        viewDraft.setOnClickListener(this);

        viewBank = view.findViewById(R.id.viewBank);
        viewBank.setOnClickListener(this);

        // Any order whose id is not 0L loses the processing tile, so only orders with id 0L can be
        // sent to processing from here.
        if (mOrder.getO_order_id() != 0L) {
            viewProcess.setVisibility(View.GONE);
        }
        return view;
    }

    @Override
    public void onAttach(Context context) {
        super.onAttach(context);
        // The host activity is the only listener this fragment uses; attaching to anything else
        // fails at once.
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
        // Once this is null, the null checks in onClick make taps after detach do nothing.
        mListener = null;
    }

    @Override
    public void onClick(View view) {
        switch (view.getId()) {
            case R.id.viewCash:
                if (null != mListener) {
                    // The same permission check guards each payment tile, and each one shows the
                    // same refusal toast.
                    if (AppVM.getEmployee().isCan_complete_sale()) {
                        mListener.checkoutByCash();
                    } else {
                        ToastSnackBarUtil.showSimpleShortToast(getActivity(), "Action non autorisée pour votre profil!");
                    }
                }
                break;
            case R.id.viewCredit:
                if (null != mListener) {
                    if (AppVM.getEmployee().isCan_complete_sale()) {
                        mListener.checkoutByCredit();
                    } else {
                        ToastSnackBarUtil.showSimpleShortToast(getActivity(), "Action non autorisée pour votre profil!");
                    }
                }
                break;
            case R.id.viewMoMo:
                if (null != mListener) {
                    if (AppVM.getEmployee().isCan_complete_sale()) {
                        mListener.checkoutByMoMo();
                    } else {
                        ToastSnackBarUtil.showSimpleShortToast(getActivity(), "Action non autorisée pour votre profil!");
                    }
                }
                break;
            case R.id.viewDebit:
                if (null != mListener) {
                    if (AppVM.getEmployee().isCan_complete_sale()) {
                        mListener.checkoutByDigiBOX();
                    } else {
                        ToastSnackBarUtil.showSimpleShortToast(getActivity(), "Action non autorisée pour votre profil!");
                    }
                }
                break;
            // Process and draft reach the listener without the employee permission check.
            case R.id.viewProcess:
                if (null != mListener) {
                    mListener.checkoutByProcessing();
                }
                break;
            case R.id.viewDraft:
                if (null != mListener) {
                    mListener.checkoutByDraft();
                }
                break;
            // The bank tile calls no listener method and only shows one of two toasts, depending
            // on the permission.
            case R.id.viewBank:
                if (null != mListener) {
                    if (AppVM.getEmployee().isCan_complete_sale()) {
                        ToastSnackBarUtil.showSimpleShortToast(getActivity(), "Action non disponible pour l'instant!");
                    } else {
                        ToastSnackBarUtil.showSimpleShortToast(getActivity(), "Action non autorisée pour votre profil!");
                    }
                }
                break;

        }
    }

    /**
     * Each call builds a new non-cancelable dialog and overwrites the reference, so stopLoading
     * dismisses only the most recent one.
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
     * This interface must be implemented by activities that contain this
     * fragment to allow an interaction in this fragment to be communicated
     * to the activity and potentially other fragments contained in that
     * activity.
     */
    public interface OnFragmentInteractionListener {
        void checkoutByCash();

        void checkoutByCredit();

        void checkoutByMoMo();

        /**
         * Triggered by the debit tile (viewDebit).
         */
        void checkoutByDigiBOX();

        void checkoutByProcessing();

        void checkoutByDraft();
    }
}
