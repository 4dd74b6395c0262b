/*
 * Shows and edits the cart of one local stock order, found by the order code passed to
 * newInstance. A search box looks up stock-enabled products after a typing delay. Picking a
 * suggestion adds the product to the order and opens a quantity dialog, and the list adapter's
 * callbacks change quantities or remove lines. Every change goes through static AppVM helpers and
 * is followed by refreshStockCart, which refills the shared items list from the order and redraws
 * the header, counter and empty view. The host activity must implement
 * OnFragmentInteractionListener, which receives the move to the next step or the return to
 * shopping.
 */
package net.dortato.zainmalonga.digibox_pos_phone.fragments;

import android.app.Activity;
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
import net.dortato.zainmalonga.digibox_lib.model.room.entities.local.StockCartItem;
import net.dortato.zainmalonga.digibox_lib.model.room.entities.local.StockOrder;
import net.dortato.zainmalonga.digibox_lib.model.room.entities.remote.Product;
import net.dortato.zainmalonga.digibox_lib.model.room.entities.remote.Warehouse;
import net.dortato.zainmalonga.digibox_lib.utils.ProductSearchSuggestion;
import net.dortato.zainmalonga.digibox_pos_phone.AppVM;
import net.dortato.zainmalonga.digibox_pos_phone.R;
import net.dortato.zainmalonga.digibox_pos_phone.adapters.AdapterStockCartItem;
import net.dortato.zainmalonga.digibox_pos_phone.utils.ToastSnackBarUtil;
import net.dortato.zainmalonga.digibox_pos_phone.utils.Tools;
import net.dortato.zainmalonga.digibox_pos_phone.widget.SpacingItemDecoration;

public class FragmentStockShoppingCart extends Fragment implements View.OnClickListener {

    public static final String TAG = FragmentStockShoppingCart.class.getName();
    /**
     * Bundle key under which newInstance stores the order code that onCreate reads back.
     */
    public static final String ARG_STOCK_ORDER_CODE = "stock_order_code";
    AppVM appVM;
    AlertDialog progressDialog;
    FloatingSearchView mSearchView;
    String mNewSearchQuery;
    Handler mHandlerSearchView;
    /**
     * Backing list owned by the fragment and handed to the adapter; refreshStockCart clears and
     * refills it in place, so the adapter keeps the same reference.
     */
    List<StockCartItem> items = new ArrayList<>();
    AdapterStockCartItem mAdapterCartItem;
    RecyclerView recyclerView;
    TextView textViewQty, typeName, whFromTo;
    /**
     * The order being edited, loaded once in onCreate from the arguments. onCreateView refreshes
     * the cart with it without a null check, so the fragment needs a valid order code.
     */
    StockOrder mOrder;

    View viewNoItems, viewClearCart;
    ImageView imageClearCart;
    /**
     * Host activity, set in onAttach and cleared in onDetach; callers check it for null before
     * use.
     */
    OnFragmentInteractionListener mListener;

    public FragmentStockShoppingCart() {
        // Required empty public constructor
    }

    /**
     * Only the order code is stored, so the order itself is reloaded from local storage each time
     * onCreate runs.
     */
    public static FragmentStockShoppingCart newInstance(String orderCode) {
        FragmentStockShoppingCart fragment = new FragmentStockShoppingCart();
        Bundle args = new Bundle();
        args.putString(ARG_STOCK_ORDER_CODE, orderCode);
        fragment.setArguments(args);
        return fragment;
    }

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // ViewModel scoped to this fragment; the cart calls below go through AppVM's static
        // methods instead.
        appVM = ViewModelProviders.of(this).get(AppVM.class);
        // Debounce handler for the search box: any pending search is dropped with
        // removeCallbacksAndMessages(null) before a new one is posted.
        mHandlerSearchView = new Handler();
        if (getArguments() != null) {
            mOrder = AppVM.getLocalStockOrder(getArguments().getString(ARG_STOCK_ORDER_CODE));
        }

    }


    @Override
    public void onResume() {
        super.onResume();
        // Reloads the cart each time the fragment comes back to the foreground, so changes made
        // elsewhere show up.
        if (mOrder != null) {
            refreshStockCart(mOrder);
        }
    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container,
                             Bundle savedInstanceState) {
        // Inflate the layout for this fragment
        View view = inflater.inflate(R.layout.fragment_stock_shopping_cart, container, false);
        mSearchView = view.findViewById(R.id.floating_search_view);
        // Each query change cancels the search posted earlier, so only the last query after a
        // pause of APP_LOCAL_SEARCH_FIELD_DELAY_IN_MILLISECONDS is run.
        mSearchView.setOnQueryChangeListener((oldQuery, newQuery) -> {
            // Going from a non-empty query to an empty one drops the pending search and clears the
            // suggestions. Every other change schedules a search.
            if (!oldQuery.equals("") && newQuery.equals("")) {
                mHandlerSearchView.removeCallbacksAndMessages(null);
                mSearchView.clearSuggestions();
            } else {
                // The delayed runnable reads the query from this field when it fires.
                mNewSearchQuery = newQuery;
                mHandlerSearchView.removeCallbacksAndMessages(null);
                // When the delay passes, each matching product is wrapped in a
                // ProductSearchSuggestion and the whole list replaces the suggestions on screen,
                // with the progress indicator shown meanwhile.
                mHandlerSearchView.postDelayed(() -> {
                    mSearchView.showProgress();
                    List<Product> posProducts = AppVM.findStockEnabledProductByKeyword(mNewSearchQuery);
                    List<SearchSuggestion> results = new ArrayList<SearchSuggestion>();
                    for (Product posProduct : posProducts) {
                        results.add(new ProductSearchSuggestion(posProduct));
                    }
                    mSearchView.swapSuggestions(results);
                    mSearchView.hideProgress();
                }, AppConfig.APP_LOCAL_SEARCH_FIELD_DELAY_IN_MILLISECONDS); //Handle searching the database for result

            }
        });

        mSearchView.setOnSearchListener(new FloatingSearchView.OnSearchListener() {
            @Override
            public void onSuggestionClicked(SearchSuggestion searchSuggestion) {

                // Resets the search box (keyboard, menu, suggestions and query) before the cart is
                // changed.
                hideKeyboard();
                mSearchView.clearQuery();
                mSearchView.closeMenu(true);
                mSearchView.clearSuggestions();
                mSearchView.clearQuery();
                Product selectedProduct = ((ProductSearchSuggestion) searchSuggestion).getProduct();
                // Looked up before addToStockCart; null means the order had no line for this
                // product. The dialog's Cancel uses this value to undo the add.
                StockCartItem itemBefore = AppVM.findByProductIdOrderIdAndSlotNumber(mOrder, selectedProduct);
                AppVM.addToStockCart(mOrder, selectedProduct);
                refreshStockCart(mOrder);
                // Looked up again after the add to get the line as it now stands; the dialog opens
                // only if a line is found.
                StockCartItem addedItem = AppVM.findByProductIdOrderIdAndSlotNumber(mOrder, selectedProduct);
                if (addedItem != null) {
                    showCartItemSelectDialog(addedItem, itemBefore);
                }

            }

            @Override
            public void onSearchAction(String currentQuery) {
            }
        });

        textViewQty = (TextView) view.findViewById(R.id.textViewQty);
        typeName = (TextView) view.findViewById(R.id.typeName);
        whFromTo = (TextView) view.findViewById(R.id.whFromTo);

        viewNoItems = (View) view.findViewById(R.id.viewNoItems);

        recyclerView = (RecyclerView) view.findViewById(R.id.recyclerView);
        // Large tablets get two columns with 3 dp spacing; the tablet and phone branches both use
        // a single-column list.
        if (getActivity().getResources().getBoolean(R.bool.isLargeTablet)) {
            recyclerView.setLayoutManager(new GridLayoutManager(getActivity(), 2));
            recyclerView.addItemDecoration(new SpacingItemDecoration(
                    2,
                    Tools.dpToPx(getActivity(), 3),
                    true
            ));
        } else if (getActivity().getResources().getBoolean(R.bool.isTablet)) {
            recyclerView.setLayoutManager(new LinearLayoutManager(getActivity()));
        } else {
            recyclerView.setLayoutManager(new LinearLayoutManager(getActivity()));
        }
        recyclerView.setHasFixedSize(true);

        viewClearCart = (View) view.findViewById(R.id.viewClearCart);
        imageClearCart = (ImageView) view.findViewById(R.id.imageClearCart);
        // The clear area and its icon run the same clear action on the current order.
        viewClearCart.setOnClickListener(v -> clearStockCart(mOrder));
        imageClearCart.setOnClickListener(v -> clearStockCart(mOrder));
        // adapter
        mAdapterCartItem = new AdapterStockCartItem(getActivity(), items);
        recyclerView.setAdapter(mAdapterCartItem);

        mAdapterCartItem.setOnItemClickListener(new AdapterStockCartItem.OnItemClickListener() {
            @Override
            public void setItemQuantity(StockCartItem obj) {
                // Passing obj as both arguments makes Cancel write the line's own name and
                // quantity back.
                showCartItemSelectDialog(obj, obj);
            }

            @Override
            public void incrementItem(StockCartItem obj) {
                // Adds one to the quantity and keeps the line's current name, e.g. 2 becomes 3.
                AppVM.editStockCartItem(mOrder, obj, obj.getName(), obj.getQuantity() + 1);
                refreshStockCart(mOrder);
            }

            @Override
            public void decrementItem(StockCartItem obj) {
                // Minus never leaves a line at zero: 2 becomes 1, but at a quantity of 1 or less
                // the line is removed instead.
                if (obj.getQuantity() > 1) {
                    AppVM.editStockCartItem(mOrder, obj, obj.getName(), obj.getQuantity() - 1);
                } else {
                    AppVM.removeStockCartItem(mOrder, obj);
                }
                refreshStockCart(mOrder);
            }

            @Override
            public void deleteItem(StockCartItem obj) {
                AppVM.removeStockCartItem(mOrder, obj);
                refreshStockCart(mOrder);
            }
        });

        view.findViewById(R.id.lyt_next).setOnClickListener(v -> {
            if (mListener != null) {
                // Next moves on only when the order has at least one cart line; with an empty cart
                // it sends the user back to shopping.
                if (AppVM.getStockOrderCartItemsCount(mOrder) > 0) {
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

        // Fills the views once on creation; onResume refreshes them again afterwards.
        refreshStockCart(mOrder);
        return view;
    }

    @Override
    public void onAttach(Context context) {
        super.onAttach(context);
        // Fails fast if the host cannot receive the navigation callbacks.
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

        }
    }

    /**
     * Each call creates a new non-cancelable SpotsDialog and keeps only the latest in
     * progressDialog, which stopLoading dismisses.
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
     * Rebuilds the screen from stored data. The header uses the order parameter, while the list is
     * reloaded from mOrder, and every caller passes mOrder.
     */
    private void refreshStockCart(StockOrder order) {
        typeName.setText(order.getTypeName());

        Warehouse wh = order.getWarehouse();
        whFromTo.setText(wh.getName());
        Warehouse dwh = order.getDestinationWarehouse();
        if (dwh != null) {
            // Replaces the source-only text set above when there is a destination, e.g. warehouses
            // A and B give "A => B".
            whFromTo.setText(String.format("%s => %s", wh.getName(), dwh.getName()));
        }
        // NumberFormat.getInstance uses the default locale, so a count such as 1234 shows with
        // that locale's grouping separator.
        textViewQty.setText(String.format("%s", NumberFormat.getInstance().format(AppVM.getStockOrderCartItemsCount(order))));

        items.clear();
        items.addAll(AppVM.getStockOrderCartItems(mOrder));
        // The whole list was replaced, so the adapter is told that all of its data changed.
        mAdapterCartItem.notifyDataSetChanged();

        // Swaps the list for the empty-cart view when no lines remain.
        if (items.size() > 0) {
            recyclerView.setVisibility(View.VISIBLE);
            viewNoItems.setVisibility(View.GONE);
        } else {
            viewNoItems.setVisibility(View.VISIBLE);
            recyclerView.setVisibility(View.GONE);
        }

    }

    /**
     * With an already empty cart this first sends the user back to shopping; the clear and refresh
     * below run in either case.
     */
    private void clearStockCart(StockOrder order) {
        if (AppVM.getStockOrderCartItemsCount(mOrder) == 0 && mListener != null) {
            mListener.onGoBackToShopping();
        }
        AppVM.clearStockOrderCartItems(mOrder);
        refreshStockCart(mOrder);

    }

    /**
     * Hides the soft keyboard tied to the search view's window, and does nothing before the search
     * view exists.
     */
    private void hideKeyboard() {
        if (this.mSearchView != null) {
            InputMethodManager imm = (InputMethodManager) getActivity().getSystemService(Activity.INPUT_METHOD_SERVICE);
            if (imm != null) {
                imm.hideSoftInputFromWindow(mSearchView.getWindowToken(), 0);
            }
        }
    }

    /**
     * The quantity dialog for one cart item. It is not cancelable, so only Cancel or a valid
     * Submit closes it. Cancel puts back itemBefore, the line as it was before the dialog opened,
     * and removes a line that had none.
     */
    private void showCartItemSelectDialog(StockCartItem item, StockCartItem itemBefore) {
        // A new Dialog is built on each call, and the listeners below capture item and itemBefore
        // for this one line.
        Dialog dialog = new Dialog(getActivity());
        dialog.requestWindowFeature(Window.FEATURE_NO_TITLE);
        dialog.setContentView(R.layout.dialog_product_select_stock);
        dialog.getWindow().setBackgroundDrawable(new ColorDrawable(Color.TRANSPARENT));
        dialog.setCancelable(false);

        ImageButton imageBtnClearFormName = (ImageButton) dialog.findViewById(R.id.imageBtnClearFormName);
        ImageButton btnMinus = (ImageButton) dialog.findViewById(R.id.btnMinus);
        ImageButton btnPlus = (ImageButton) dialog.findViewById(R.id.btnPlus);


        TextView code = (TextView) dialog.findViewById(R.id.code);
        // The header and the editable name both start from the item's name; Submit saves whatever
        // name is left in et_name.
        code.setText(item.getName());

        final EditText et_name = (EditText) dialog.findViewById(R.id.et_name);
        et_name.setText(item.getName());

        final EditText et_qty = (EditText) dialog.findViewById(R.id.et_qty);
        et_qty.setText(String.valueOf(item.getQuantity()));
        et_qty.requestFocus();

        imageBtnClearFormName.setOnClickListener(v -> {
            ;
        });

        // Plus parses the field as a double and adds one, so 2 is written back as "3.0". Empty or
        // non-numeric text shows the error toast and leaves the field unchanged.
        btnPlus.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                String qtyStr = et_qty.getText().toString().trim();
                if (!qtyStr.isEmpty()) {
                    try {
                        double qty = Double.valueOf(qtyStr);
                        qty++;
                        et_qty.setText(String.valueOf(qty));
                    } catch (Exception ex) {
                        ToastSnackBarUtil.showSimpleShortToast(getActivity(), "Saisie invalide!");
                    }
                } else {
                    ToastSnackBarUtil.showSimpleShortToast(getActivity(), "Saisie invalide!");
                }
            }
        });

        btnMinus.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                String qtyStr = et_qty.getText().toString().trim();
                if (!qtyStr.isEmpty()) {
                    try {
                        double qty = Double.valueOf(qtyStr);
                        // Only positive values are decremented, so 0 stays 0 and 1.0 becomes 0.0.
                        if (qty > 0) {
                            qty--;
                            et_qty.setText(String.valueOf(qty));
                        }

                    } catch (Exception ex) {
                        ToastSnackBarUtil.showSimpleShortToast(getActivity(), "Saisie invalide!");
                    }
                } else {
                    ToastSnackBarUtil.showSimpleShortToast(getActivity(), "Saisie invalide!");
                }
            }
        });


        AppCompatButton bt_cancel = (AppCompatButton) dialog.findViewById(R.id.bt_cancel);
        bt_cancel.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                dialog.dismiss();
                // Cancel undoes the search pick that opened the dialog: a new line is removed, a
                // line it raised goes back to its earlier quantity, and a line opened from the
                // list stays as it is.
                if (itemBefore == null) {
                    AppVM.removeStockCartItem(mOrder, item);
                } else {
                    AppVM.editStockCartItem(mOrder, item, itemBefore.getName(), itemBefore.getQuantity());
                }
                refreshStockCart(mOrder);
            }
        });

        AppCompatButton bt_submit = (AppCompatButton) dialog.findViewById(R.id.bt_submit);
        bt_submit.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {

                String name = et_name.getText().toString().trim();
                String qtyStr = et_qty.getText().toString().trim();

                // Submit needs parseable quantity text and a non-empty name. A negative quantity,
                // empty text or bad text shows the error toast and keeps the dialog open.
                if (!qtyStr.isEmpty()) {
                    try {
                        double qty = Double.valueOf(qtyStr);
                        if (name.isEmpty() || qty < 0) {
                            ToastSnackBarUtil.showSimpleShortToast(getActivity(), "Saisie invalide!");
                        } else {
                            InputMethodManager imm = (InputMethodManager) getActivity()
                                    .getSystemService(Activity.INPUT_METHOD_SERVICE);
                            if (imm != null) {
                                imm.hideSoftInputFromWindow(et_qty.getWindowToken(), 0);
                            }
                            dialog.dismiss();
                            // A quantity of exactly 0 removes the line; any positive value, e.g.
                            // 2.5, is saved together with the edited name.
                            if (qty == 0) {
                                AppVM.removeStockCartItem(mOrder, item);
                            } else {
                                AppVM.editStockCartItem(mOrder, item, name, qty);
                            }
                            refreshStockCart(mOrder);
                        }
                    } catch (Exception ex) {
                        ToastSnackBarUtil.showSimpleShortToast(getActivity(), "Saisie invalide!");
                    }
                } else {
                    ToastSnackBarUtil.showSimpleShortToast(getActivity(), "Saisie invalide!");
                }

            }
        });

        dialog.show();
        // Keeps the soft keyboard from opening with the dialog even though et_qty holds focus.
        dialog.getWindow().setSoftInputMode(WindowManager.LayoutParams.SOFT_INPUT_STATE_ALWAYS_HIDDEN);
    }


    /**
     * This interface must be implemented by activities that contain this
     * fragment to allow an interaction in this fragment to be communicated
     * to the activity.
     */
    public interface OnFragmentInteractionListener {
        /**
         * Called from Next when the order has at least one cart line.
         */
        void onMoveToNarration();

        /**
         * Called from Previous, from Next with an empty cart, and from clearing a cart that is
         * already empty.
         */
        void onGoBackToShopping();
    }

}
