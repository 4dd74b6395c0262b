/*
 * Shows and edits the cart of one locally stored order, which onCreate loads from the code passed
 * to newInstance. A floating search view looks up salable products once typing pauses. Picking a
 * product adds it at quantity 1 and opens an edit dialog whose Cancel undoes that pick. The list
 * rows can increment, decrement or delete a line, or open the same dialog. Each change goes
 * through AppVM and then refreshCart, which rereads the items, total and contact name from
 * storage. Edits are skipped while the order is locked, and the host activity is told when to move
 * to checkout or back to shopping.
 */
package net.dortato.zainmalonga.digibox_pos_phone.fragments;

import android.app.AlertDialog;
import android.app.Dialog;
import android.arch.lifecycle.ViewModelProviders;
import android.content.Context;
import android.graphics.Color;
import android.graphics.drawable.ColorDrawable;
import android.os.Bundle;
import android.os.Handler;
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
import android.widget.EditText;
import android.widget.ImageButton;
import android.widget.ImageView;
import android.widget.TextView;

import com.arlib.floatingsearchview.FloatingSearchView;
import com.arlib.floatingsearchview.suggestions.model.SearchSuggestion;

import dmax.dialog.SpotsDialog;

import java.text.NumberFormat;
import java.util.ArrayList;
import java.util.List;

import net.dortato.zainmalonga.digibox_lib.AppConfig;
import net.dortato.zainmalonga.digibox_lib.AppDelegate;
import net.dortato.zainmalonga.digibox_lib.model.room.entities.local.CartItem;
import net.dortato.zainmalonga.digibox_lib.model.room.entities.local.Order;
import net.dortato.zainmalonga.digibox_lib.model.room.entities.remote.Product;
import net.dortato.zainmalonga.digibox_lib.utils.SalableProductSearchSuggestion;
import net.dortato.zainmalonga.digibox_pos_phone.AppVM;
import net.dortato.zainmalonga.digibox_pos_phone.R;
import net.dortato.zainmalonga.digibox_pos_phone.adapters.AdapterCartItem;
import net.dortato.zainmalonga.digibox_pos_phone.utils.ToastSnackBarUtil;
import net.dortato.zainmalonga.digibox_pos_phone.utils.Tools;
import net.dortato.zainmalonga.digibox_pos_phone.widget.SpacingItemDecoration;

public class FragmentShoppingCart extends Fragment implements View.OnClickListener {

    public static final String TAG = FragmentShoppingCart.class.getName();
    /**
     * Bundle key for the order code; onCreate reads it back to load mOrder through
     * AppVM.getLocalOrder.
     */
    public static final String ARG_ORDER_CODE = "order_code";

    OnFragmentInteractionListener mListener;
    AlertDialog progressDialog;
    AppVM appVM;
    //VIEWS
    TextView textViewAmount;
    TextView textViewOrderCode;
    RecyclerView recyclerView;
    AdapterCartItem mAdapterCartItem;
    View viewClearCart, viewNoItems;
    TextView textViewClearCart;
    ImageView imageClearCart;
    /**
     * Created in onCreate on the main thread, so debounced searches run on that thread. Each query
     * change clears its queue before posting, so at most one search is pending at a time.
     */
    Handler mHandlerSearchView;
    FloatingSearchView mSearchView;
    /**
     * Latest query text. The delayed search reads this field when it runs, not a value captured at
     * posting, so it searches whatever text is current at that moment.
     */
    String mNewSearchQuery;
    /**
     * The same list object is passed to AdapterCartItem. refreshCart clears and refills it in
     * place rather than replacing it, then notifies the adapter.
     */
    List<CartItem> items = new ArrayList();

    //DATA
    Order mOrder;

    /**
     * Use this factory instead of the constructor. onCreate loads mOrder only from these
     * arguments, and mOrder stays null when they are absent, while refreshCart and the edit
     * handlers read it.
     */
    public static FragmentShoppingCart newInstance(String orderCode) {
        FragmentShoppingCart fragment = new FragmentShoppingCart();
        Bundle args = new Bundle();
        args.putString(ARG_ORDER_CODE, orderCode);
        fragment.setArguments(args);
        return fragment;
    }

    public FragmentShoppingCart() {
        // Required empty public constructor
    }

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        appVM = ViewModelProviders.of(this).get(AppVM.class);
        mHandlerSearchView = new Handler();

        if (getArguments() != null) {
            mOrder = AppVM.getLocalOrder(getArguments().getString(ARG_ORDER_CODE));
        }
    }

    @Override
    public void onResume() {
        super.onResume();
        // Rereads the cart each time the fragment resumes, so changes made while it was hidden
        // show up. On first display this repeats the refresh already done in onCreateView.
        if (mOrder != null) {
            refreshCart(mOrder);
        }
    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container,
                             Bundle savedInstanceState) {
        // Inflate the layout for this fragment
        View view = inflater.inflate(R.layout.fragment_shopping_cart, container, false);

        // Clearing a non-empty query drops the pending search and empties the suggestion list;
        // any other change is searched.
        mSearchView = view.findViewById(R.id.floating_search_view);
        mSearchView.setOnQueryChangeListener((oldQuery, newQuery) -> {
            if (!oldQuery.equals("") && newQuery.equals("")) {
                mHandlerSearchView.removeCallbacksAndMessages(null);
                mSearchView.clearSuggestions();
            } else {
                mNewSearchQuery = newQuery;
                // debounce: only search once typing pauses
                mHandlerSearchView.removeCallbacksAndMessages(null);
                mHandlerSearchView.postDelayed(() -> {
                    mSearchView.showProgress();
                    // The lookup and the building of suggestions run on the main thread inside the
                    // posted runnable. Each product is wrapped together with the company's invoice
                    // currency for display.
                    List<Product> posProducts = AppVM.findSalableProductByKeyword(mNewSearchQuery);
                    List<SearchSuggestion> results = new ArrayList<>();
                    for (Product posProduct : posProducts) {
                        results.add(new SalableProductSearchSuggestion(posProduct, AppVM.getCompany().getInvoice_currency()));
                    }
                    mSearchView.swapSuggestions(results);
                    mSearchView.hideProgress();
                }, AppConfig.APP_LOCAL_SEARCH_FIELD_DELAY_IN_MILLISECONDS);
            }
        });

        mSearchView.setOnSearchListener(new FloatingSearchView.OnSearchListener() {
            @Override
            public void onSuggestionClicked(SearchSuggestion searchSuggestion) {
                hideKeyboard();
                mSearchView.clearQuery();
                mSearchView.closeMenu(true);
                mSearchView.clearSuggestions();
                mSearchView.clearQuery();

                // The cast holds because every suggestion swapped in by the search above is a
                // SalableProductSearchSuggestion.
                Product selectedProduct = ((SalableProductSearchSuggestion) searchSuggestion).getProduct();
                // The product is added with quantity 1. The item is looked up only after this
                // call, so the dialog edits the row that was just written; the line as it was
                // before, if any, is what Cancel goes back to.
                if (!mOrder.isIs_locked()) {
                    CartItem itemBefore = AppVM.findByProductIdUnitPriceAndOrderId(mOrder, selectedProduct);
                    AppVM.addToCart(mOrder, selectedProduct, 1);
                    refreshCart(mOrder);
                    CartItem addedItem = AppVM.findByProductIdUnitPriceAndOrderId(mOrder, selectedProduct);
                    // When the lookup finds no row, no dialog opens and the added quantity of 1
                    // stays in the cart.
                    if (addedItem != null) {
                        showCartItemSelectDialog(addedItem, itemBefore);
                    }
                }
            }

            @Override
            public void onSearchAction(String currentQuery) {

            }
        });

        textViewAmount = view.findViewById(R.id.textViewAmount);
        textViewOrderCode = view.findViewById(R.id.textViewOrderCode);

        viewNoItems = view.findViewById(R.id.viewNoItems);
        recyclerView = view.findViewById(R.id.recyclerView);
        // Large tablets get a two-column grid with 3 dp spacing converted to pixels; other screen
        // sizes get a single-column list.
        if (getActivity().getResources().getBoolean(R.bool.isLargeTablet)) {
            recyclerView.setLayoutManager(new GridLayoutManager(getActivity(), 2));
            recyclerView.addItemDecoration(new SpacingItemDecoration(2, Tools.dpToPx(getActivity(), 3), true));
        } else if (getActivity().getResources().getBoolean(R.bool.isTablet)) {
            recyclerView.setLayoutManager(new LinearLayoutManager(getActivity()));
        } else {
            recyclerView.setLayoutManager(new LinearLayoutManager(getActivity()));
        }
        recyclerView.setHasFixedSize(true);

        viewClearCart = view.findViewById(R.id.viewClearCart);
        textViewClearCart = view.findViewById(R.id.textViewClearCart);
        imageClearCart = view.findViewById(R.id.imageClearCart);
        // All three parts of the clear-cart control run the same clearCart on the current order.
        viewClearCart.setOnClickListener((v) -> clearCart(mOrder));
        textViewClearCart.setOnClickListener((v) -> clearCart(mOrder));
        imageClearCart.setOnClickListener((v) -> clearCart(mOrder));

        //set data and list adapter
        mAdapterCartItem = new AdapterCartItem(getActivity(), items);
        recyclerView.setAdapter(mAdapterCartItem);
        // on item list clicked
        mAdapterCartItem.setOnItemClickListener(new AdapterCartItem.OnItemClickListener() {

            @Override
            public void setItemQuantity(CartItem obj) {
                if (!mOrder.isIs_locked()) {
                    // Passing the row as both item and itemBefore makes Cancel write the row's own
                    // name, price and quantity back onto it.
                    showCartItemSelectDialog(obj, obj);
                }
            }

            @Override
            public void incrementItem(CartItem obj) {
                if (!mOrder.isIs_locked()) {
                    // Raises the quantity by 1 and keeps the name and unit price, so 2 becomes 3.
                    // The cart is then reread so the total and rows update.
                    AppVM.editCartItem(mOrder, obj, obj.getName(), obj.getUnit_price(), (obj.getQuantity() + 1));
                    refreshCart(mOrder);
                }
            }

            @Override
            public void decrementItem(CartItem obj) {
                if (!mOrder.isIs_locked()) {
                    // A quantity above 1 is lowered by one, so 3 becomes 2. At 1 or below the line
                    // is removed instead of reaching 0.
                    if (obj.getQuantity() > 1) {
                        AppVM.editCartItem(mOrder, obj, obj.getName(), obj.getUnit_price(), (obj.getQuantity() - 1));
                    } else {
                        AppVM.removeCartItem(mOrder, obj);
                    }
                    refreshCart(mOrder);
                }
            }

            @Override
            public void deleteItem(CartItem obj) {
                if (!mOrder.isIs_locked()) {
                    AppVM.removeCartItem(mOrder, obj);
                    refreshCart(mOrder);
                }
            }
        });

        //CLICK LISTENERS
        view.findViewById(R.id.lyt_next).setOnClickListener((v) -> {
            if (mListener != null) {
                // Next moves to checkout only when the order has at least one cart line; an empty
                // cart sends the user back to shopping.
                if (AppVM.getOrderCartItemsCount(mOrder) > 0) {
                    mListener.onMoveToCheckoutMethod();
                } else {
                    mListener.onGoBackToShopping();
                }
            }
        });

        view.findViewById(R.id.lyt_previous).setOnClickListener((v) -> {
            if (mListener != null) {
                mListener.onGoBackToShopping();
            }
        });

        // Fills the list and totals before the view is returned. This reads mOrder, so the order
        // must already have been loaded in onCreate.
        refreshCart(mOrder);

        return view;
    }

    @Override
    public void onAttach(Context context) {
        super.onAttach(context);
        // The host activity must implement the listener; any other context fails at attach time
        // with a RuntimeException.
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
        // Cleared on detach; every use of mListener checks for null, so later callbacks skip the
        // host.
        mListener = null;
    }

    @Override
    public void onClick(View v) {
        switch (v.getId()) {

        }
    }

    // FRAGMENT PUBLIC INTERFACE
    public interface OnFragmentInteractionListener {
        void onMoveToCheckoutMethod();

        void onGoBackToShopping();
    }

    public void showLoading() {
        // Creates a new non-cancelable spinner dialog on each call; stopLoading dismisses only the
        // most recent one, held in progressDialog.
        progressDialog = new SpotsDialog(getActivity(), R.style.AppSpotsDialogTheme);
        progressDialog.setCancelable(false);
        progressDialog.show();
    }

    public void stopLoading() {
        if (progressDialog != null) {
            progressDialog.dismiss();
        }
    }

    // FRAGMENT UI FUNCTIONS
    private void refreshCart(Order order) {
        // The contact name is shown in the order code field. The total uses the default locale's
        // grouping, so 1234.5 becomes "1,234.5" in an English locale, followed by the company's
        // invoice currency.
        textViewOrderCode.setText(order.getContact_name());
        textViewAmount.setText(String.format("%s %s", NumberFormat.getInstance().format(AppVM.getOrderCartTotal(order)), AppDelegate.getInstance().getLocalStorageService().getCompany().getInvoice_currency()));
        items.clear();
        items.addAll(AppVM.getOrderCartItems(mOrder));
        mAdapterCartItem.notifyDataSetChanged();
        // Shows either the list or the empty-cart view, never both.
        if(items.size() > 0){
            recyclerView.setVisibility(View.VISIBLE);
            viewNoItems.setVisibility(View.GONE);
        }else{
            viewNoItems.setVisibility(View.VISIBLE);
            recyclerView.setVisibility(View.GONE);
        }
    }

    // FRAGMENT FUNCTIONS
    private void clearCart(Order order) {
        // When the total is already 0 the host is told to go back to shopping. The cart is still
        // cleared and refreshed after that call.
        if (!mOrder.isIs_locked()) {
            if (AppVM.getOrderCartTotal(mOrder) == 0 && mListener != null) {
                mListener.onGoBackToShopping();
            }
            AppVM.clearOrderCartItems(mOrder);
            refreshCart(mOrder);
        }
    }

    private void hideKeyboard() {
        // Does nothing before the search view exists; otherwise the keyboard is hidden using the
        // search view's window token.
        if (mSearchView != null) {
            InputMethodManager imm = (InputMethodManager) getActivity().getSystemService(Context.INPUT_METHOD_SERVICE);
            if (imm != null)
                imm.hideSoftInputFromWindow(mSearchView.getWindowToken(), 0);
        }
    }

    /**
     * Edit dialog for one cart item: name, unit price (editable only when negotiable) and
     * quantity. It closes only through cancel or submit. Cancel puts back itemBefore, the line as
     * it was before the dialog opened, and removes a line that had none.
     */
    private void showCartItemSelectDialog(final CartItem item, final CartItem itemBefore) {
        final Dialog dialog = new Dialog(getActivity());
        dialog.requestWindowFeature(Window.FEATURE_NO_TITLE);
        dialog.setContentView(R.layout.dialog_product_select);
        dialog.getWindow().setBackgroundDrawable(new ColorDrawable(Color.TRANSPARENT));
        dialog.setCancelable(false);
        final ImageButton imageBtnClearFormPrice = dialog.findViewById(R.id.imageBtnClearFormPrice);
        final ImageButton imageBtnClearFormName = dialog.findViewById(R.id.imageBtnClearFormName);
        final ImageButton btnMinus = dialog.findViewById(R.id.btnMinus);
        final ImageButton btnPlus = dialog.findViewById(R.id.btnPlus);
        final TextView code = dialog.findViewById(R.id.code);
        code.setText(item.getName());
        final EditText et_name = dialog.findViewById(R.id.et_name);
        et_name.setText(item.getName());
        final EditText et_price = dialog.findViewById(R.id.et_price);
        // The price is shown in full, e.g. 12.75 appears as "12.75".
        et_price.setText(String.valueOf(item.getUnit_price()));
        // Price editing is enabled only for negotiable items. For other items the field still
        // holds the stored price, which submit reads back.
        et_price.setEnabled(item.isIs_negotiable());
        final EditText et_qty = dialog.findViewById(R.id.et_qty);
        et_qty.setText(String.valueOf(item.getQuantity()));
        // Focus goes to the quantity field, while the window mode set after show keeps the soft
        // keyboard hidden.
        et_qty.requestFocus();

        imageBtnClearFormName.setOnClickListener((view) -> {
        });
        // Clearing the price applies only to negotiable items, which matches the enabled state of
        // the field.
        imageBtnClearFormPrice.setOnClickListener((view) -> {
            if (item.isIs_negotiable()) {
                et_price.setText("");
                et_price.requestFocus();
            }
        });

        btnPlus.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                String qtyStr = et_qty.getText().toString().trim();
                if (!qtyStr.isEmpty()) {
                    try {
                        // The text is parsed as a double, so "3" becomes 4.0 and shows as "4.0".
                        // Text that is not a number, such as "abc", throws and ends in the
                        // invalid-input toast.
                        double qty = Double.valueOf(qtyStr);
                        qty = qty + 1;
                        et_qty.setText(String.valueOf(qty));
                    } catch (Exception e) {
                        ToastSnackBarUtil.showSimpleShortToast(getActivity(), "Saisie invalide!");
                    }
                } else {
                    ToastSnackBarUtil.showSimpleShortToast(getActivity(), "Saisie invalide!");
                }
            }
        });

        btnMinus.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                String qtyStr = et_qty.getText().toString().trim();
                if (!qtyStr.isEmpty()) {
                    try {
                        double qty = Double.valueOf(qtyStr);
                        // Only a quantity above 0 is lowered by 1, so 2.0 becomes 1.0. At 0 or
                        // below the field is left unchanged.
                        if (qty > 0) {
                            qty = qty - 1;
                            et_qty.setText(String.valueOf(qty));
                        }
                    } catch (Exception e) {
                        ToastSnackBarUtil.showSimpleShortToast(getActivity(), "Saisie invalide!");
                    }
                } else {
                    ToastSnackBarUtil.showSimpleShortToast(getActivity(), "Saisie invalide!");
                }
            }
        });

        AppCompatButton bt_cancel = dialog.findViewById(R.id.bt_cancel);
        bt_cancel.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                // Cancel undoes the search pick that opened the dialog: a new line is removed, a
                // line it raised goes back to its earlier quantity, and a line opened from the
                // list stays as it is.
                dialog.dismiss();
                if (itemBefore == null) {
                    AppVM.removeCartItem(mOrder, item);
                } else {
                    AppVM.editCartItem(mOrder, item, itemBefore.getName(), itemBefore.getUnit_price(),
                            itemBefore.getQuantity());
                }
                refreshCart(mOrder);
            }
        });

        AppCompatButton bt_submit = dialog.findViewById(R.id.bt_submit);
        bt_submit.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                String name = et_name.getText().toString().trim();
                String priceStr = et_price.getText().toString().trim();
                String qtyStr = et_qty.getText().toString().trim();
                // Price and quantity must both be non-empty and parse as numbers; the name must be
                // non-empty and the price at least 0. Otherwise a toast appears and the dialog
                // stays open.
                if (!priceStr.isEmpty() && !qtyStr.isEmpty()) {
                    try {
                        double price = Double.valueOf(priceStr);
                        double qty = Double.valueOf(qtyStr);
                        if (!name.isEmpty() && price >= 0) {
                            InputMethodManager imm = (InputMethodManager) getActivity().getSystemService(Context.INPUT_METHOD_SERVICE);
                            if (imm != null) {
                                imm.hideSoftInputFromWindow(et_qty.getWindowToken(), 0);
                            }
                            dialog.dismiss();
                            // A quantity of exactly 0 removes the line. Any other value, such as
                            // 2.5, is saved with the entered name and price.
                            if (qty == 0) {
                                AppVM.removeCartItem(mOrder, item);
                            } else {
                                AppVM.editCartItem(mOrder, item, name, price, qty);
                            }
                            refreshCart(mOrder);
                        } else {
                            ToastSnackBarUtil.showSimpleShortToast(getActivity(), "Saisie invalide!");
                        }
                    } catch (Exception e) {
                        ToastSnackBarUtil.showSimpleShortToast(getActivity(), "Saisie invalide!");
                    }
                } else {
                    ToastSnackBarUtil.showSimpleShortToast(getActivity(), "Saisie invalide!");
                }
            }
        });
        dialog.show();
        Window window = dialog.getWindow();
        window.setSoftInputMode(WindowManager.LayoutParams.SOFT_INPUT_STATE_ALWAYS_HIDDEN);
    }

}
