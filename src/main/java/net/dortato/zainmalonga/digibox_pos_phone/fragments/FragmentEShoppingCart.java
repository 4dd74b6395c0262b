/*
 * Edits the free-form cart of one order: it lists the items, lets the user add, edit, delete or
 * clear them, and shows the cart total with the company's invoice currency. The order is loaded in
 * onCreate from the code that newInstance put in the arguments. Each change goes through a static
 * AppVM call and then refreshECart, which rereads the total and the items into the shared items
 * list that backs the adapter. One dialog serves both add and edit: an item not in items is added
 * and one already there is edited. Next and Previous are forwarded to the host activity through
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
import android.support.v7.widget.AppCompatButton;
import android.support.v7.widget.GridLayoutManager;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.view.Window;
import android.view.WindowManager;
import android.view.inputmethod.InputMethodManager;
import android.widget.Button;
import android.widget.EditText;
import android.widget.ImageButton;
import android.widget.ImageView;
import android.widget.TextView;

import dmax.dialog.SpotsDialog;

import java.text.NumberFormat;
import java.util.ArrayList;
import java.util.List;

import net.dortato.zainmalonga.digibox_lib.AppDelegate;
import net.dortato.zainmalonga.digibox_lib.model.room.entities.local.ECartItem;
import net.dortato.zainmalonga.digibox_lib.model.room.entities.local.EOrder;
import net.dortato.zainmalonga.digibox_pos_phone.AppVM;
import net.dortato.zainmalonga.digibox_pos_phone.R;
import net.dortato.zainmalonga.digibox_pos_phone.adapters.AdapterECartItem;
import net.dortato.zainmalonga.digibox_pos_phone.utils.ToastSnackBarUtil;
import net.dortato.zainmalonga.digibox_pos_phone.utils.Tools;
import net.dortato.zainmalonga.digibox_pos_phone.widget.SpacingItemDecoration;

public class FragmentEShoppingCart extends Fragment implements View.OnClickListener {

    public static final String TAG = FragmentEShoppingCart.class.getName();
    public static final String ARG_E_ORDER_CODE = "e_order_code";

    EOrder mOrder;
    AppVM appVM;

    Button btnAdd;
    TextView typeName;
    TextView textViewTotalAmount;
    View viewNoItems;

    RecyclerView recyclerView;
    View viewClearCart;
    ImageView imageClearCart;

    AdapterECartItem mAdapterCartItem;
    /**
     * The adapter holds this same list object; refreshECart refills it in place and notifies the
     * adapter, so assigning a new list here would cut the adapter off from updates.
     */
    List<ECartItem> items = new ArrayList<>();

    OnFragmentInteractionListener mListener;

    AlertDialog progressDialog;

    public FragmentEShoppingCart() {
    }

    /**
     * Puts the order code in the fragment arguments, which the framework keeps when it recreates
     * the fragment.
     */
    public static FragmentEShoppingCart newInstance(String orderCode) {
        FragmentEShoppingCart fragment = new FragmentEShoppingCart();
        Bundle args = new Bundle();
        args.putString(ARG_E_ORDER_CODE, orderCode);
        fragment.setArguments(args);
        return fragment;
    }

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        appVM = ViewModelProviders.of(this).get(AppVM.class);
        if (getArguments() != null) {
            mOrder = AppVM.getLocalEOrder(getArguments().getString(ARG_E_ORDER_CODE));
        }

    }

    /**
     * Rereads the cart on every resume, on top of the read at the end of onCreateView, so the list
     * matches what AppVM returns now.
     */
    @Override
    public void onResume() {
        super.onResume();
        if(mOrder != null) {
            refreshECart(mOrder);
        }
    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container,
                             Bundle savedInstanceState) {
        View view = inflater.inflate(R.layout.fragment_e_shopping_cart, container, false);

        btnAdd = (Button) view.findViewById(R.id.btnAdd);
        // Opens the dialog with a new item with an empty name and price 0.0; since that object is
        // not in items, submitting adds a new entry rather than editing one.
        btnAdd.setOnClickListener(v -> {
            showCartItemSelectDialog(new ECartItem(mOrder, "",0.0));
        });

        textViewTotalAmount = (TextView) view.findViewById(R.id.textViewTotalAmount);
        typeName = (TextView) view.findViewById(R.id.typeName);
        viewNoItems = view.findViewById(R.id.viewNoItems);

        recyclerView = (RecyclerView) view.findViewById(R.id.recyclerView);
        // Large tablets get a two-column grid with 3 dp spacing; tablets and phones both get a
        // single-column list.
        if (getActivity().getResources().getBoolean(R.bool.isLargeTablet)) {
            recyclerView.setLayoutManager(new GridLayoutManager(getActivity(), 2));
            recyclerView.addItemDecoration(new SpacingItemDecoration(2, Tools.dpToPx(getActivity(), 3), true));
        } else if (getActivity().getResources().getBoolean(R.bool.isTablet)) {
            recyclerView.setLayoutManager(new LinearLayoutManager(getActivity()));
        } else {
            recyclerView.setLayoutManager(new LinearLayoutManager(getActivity()));
        }
        recyclerView.setHasFixedSize(true);

        viewClearCart = (View) view.findViewById(R.id.viewClearCart);
        imageClearCart = (ImageView) view.findViewById(R.id.imageClearCart);

        // The clear area and its icon both run the same clearECart.
        viewClearCart.setOnClickListener(v -> {
            clearECart(mOrder);
        });

        imageClearCart.setOnClickListener(v -> {
            clearECart(mOrder);
        });

        mAdapterCartItem = new AdapterECartItem(getActivity(), items);
        recyclerView.setAdapter(mAdapterCartItem);
        mAdapterCartItem.setOnItemClickListener(new AdapterECartItem.OnItemClickListener() {
            @Override
            public void editItem(final ECartItem item) {
                // Editing reuses the add dialog prefilled with this item; on submit the typed
                // values replace the item's own.
                showCartItemSelectDialog(item);
            }

            @Override
            public void deleteItem(final ECartItem item) {
                // Removal goes through AppVM and the list is then reread, rather than being
                // removed from items directly.
                AppVM.removeECartItem(mOrder, item);
                refreshECart(mOrder);
            }
        });

        // Next checks AppVM's item count rather than the local list: with at least one item it
        // moves on to the narration, with none it returns to shopping.
        view.findViewById(R.id.lyt_next).setOnClickListener(v -> {
            if (mListener != null) {
                // any items in the cart?
                if(AppVM.getEOrderCartItemsCount(mOrder) > 0) {
                    mListener.onMoveToNarration();
                } else {
                    mListener.onGoBackToShopping();
                }
            }
        });

        view.findViewById(R.id.lyt_previous).setOnClickListener(v -> {
            if (mListener != null) {
                mListener.onGoBackToShopping();
            }
        });


        // Requires mOrder to be non-null, since refreshECart calls getTypeName on it and reads its
        // cart.
        refreshECart(mOrder);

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
            default:
                break;
        }
    }

    /**
     * Implemented by the host activity to switch between the shopping screen and the narration
     * screen.
     */
    public interface OnFragmentInteractionListener {
        void onGoBackToShopping();
        void onMoveToNarration();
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
     * The total and type name come from n but the items are read for mOrder; every caller passes
     * mOrder, so both refer to the same order.
     */
    private void refreshECart(EOrder n) {

        textViewTotalAmount.setText(String.format("%s %s",
                NumberFormat.getInstance().format(AppVM.getEOrderCartTotal(n)),
                AppDelegate.getInstance().getLocalStorageService().getCompany().getInvoice_currency()));

        typeName.setText(n.getTypeName());

        items.clear();
        items.addAll(AppVM.getEOrderCartItems(mOrder));
        mAdapterCartItem.notifyDataSetChanged();

        // With zero items the empty placeholder is shown and the RecyclerView hidden; with one or
        // more it is the other way round.
        if(items.size() > 0 ) {
            recyclerView.setVisibility(View.VISIBLE);
            viewNoItems.setVisibility(View.GONE);
        } else {
            viewNoItems.setVisibility(View.VISIBLE);
            recyclerView.setVisibility(View.GONE);
        }
    }

    /**
     * If the cart is already empty the host is asked to return to shopping, and the clear and
     * refresh still run afterwards; with items the cart is cleared and the fragment stays on
     * screen showing the empty placeholder.
     */
    private void clearECart(EOrder n) {
        if(AppVM.getEOrderCartItemsCount(mOrder) == 0) {
            if (mListener != null) {
                mListener.onGoBackToShopping();
            }
        }
        AppVM.clearEOrderCartItems(mOrder);
        refreshECart(mOrder);
    }

    /**
     * The item decides the mode: its name and price prefill the fields, and on submit membership
     * in items picks between edit and add.
     */
    private void showCartItemSelectDialog(ECartItem item) {
        final Dialog dialog = new Dialog(getActivity());
        dialog.requestWindowFeature(Window.FEATURE_NO_TITLE);
        dialog.setContentView(R.layout.dialog_e_cart_item_select);
        dialog.getWindow().setBackgroundDrawable(new ColorDrawable(Color.TRANSPARENT));
        dialog.setCancelable(false);

        ImageButton imageBtnClearFormPrice = (ImageButton) dialog.findViewById(R.id.imageBtnClearFormPrice);
        ImageButton imageBtnClearFormName = (ImageButton) dialog.findViewById(R.id.imageBtnClearFormName);
        final EditText et_name = (EditText) dialog.findViewById(R.id.et_name);
        final EditText et_price = (EditText) dialog.findViewById(R.id.et_price);
        et_name.setText(item.getName());
        // The price is shown in full, fraction included: 12.75 appears as 12.75.
        et_price.setText(String.valueOf(item.getPrice()));

        // The name field gets the initial focus, and each clear button empties only its own field
        // and focuses it.
        et_name.requestFocus();
        imageBtnClearFormName.setOnClickListener(v -> {
            et_name.setText("");
            et_name.requestFocus();
        });

        imageBtnClearFormPrice.setOnClickListener(v -> {
            et_price.setText("");
            et_price.requestFocus();
        });

        AppCompatButton bt_cancel = (AppCompatButton) dialog.findViewById(R.id.bt_cancel);
        bt_cancel.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                dialog.dismiss();
            }
        });
        AppCompatButton bt_submit = (AppCompatButton) dialog.findViewById(R.id.bt_submit);
        bt_submit.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                String name = et_name.getText().toString().trim();
                String priceStr = et_price.getText().toString().trim();
                // Both fields are trimmed first, so input of only spaces counts as empty and gets
                // the same toast.
                if(priceStr.isEmpty() || name.isEmpty()) {
                    ToastSnackBarUtil.showSimpleShortToast(getActivity(), "Saisie invalide!");
                } else {
                    try {
                        // Double.valueOf accepts forms such as 12.5 or 1e3; text it cannot parse,
                        // such as 12,5, throws and falls through to the catch below.
                        double price = Double.valueOf(priceStr);

                        // A price of 0 or below, for example -5, is rejected with the same toast
                        // as unparsable input.
                        if (name.isEmpty() || price <= 0) {
                            ToastSnackBarUtil.showSimpleShortToast(getActivity(), "Saisie invalide!");
                        } else {
                            // The keyboard is hidden through the price field's window token before
                            // the dialog is dismissed.
                            InputMethodManager imm = (InputMethodManager) getActivity().getSystemService(Context.INPUT_METHOD_SERVICE);
                            if (imm != null)
                                imm.hideSoftInputFromWindow(et_price.getWindowToken(), 0);
                            dialog.dismiss();

                            // contains depends on ECartItem's equals against the current items: an
                            // item passed from editItem is edited through AppVM, while the new
                            // blank item from btnAdd is added as a fresh entry.
                            if (items.contains(item))
                                AppVM.editECartItem(mOrder, item, name, price);
                            else
                                AppVM.addToECart(mOrder, name, price);
                            refreshECart(mOrder);

                        }
                    } catch (Exception e) {
                        // The catch wraps the whole block, so an exception thrown by the AppVM
                        // calls or by the refresh is also reported as invalid input.
                        ToastSnackBarUtil.showSimpleShortToast(getActivity(), "Saisie invalide!");
                    }
                }

            }
        });

        dialog.show();

        // Applied after show so the keyboard stays hidden when the dialog opens, even though the
        // name field has requested focus.
        dialog.getWindow().setSoftInputMode(WindowManager.LayoutParams.SOFT_INPUT_STATE_ALWAYS_HIDDEN);
    }

}
