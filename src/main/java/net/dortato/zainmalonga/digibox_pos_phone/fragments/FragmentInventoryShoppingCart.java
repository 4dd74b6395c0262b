/*
 * Shows and edits the cart of one inventory. The inventory is looked up from the code passed in
 * the fragment arguments. A debounced product search adds the picked product to that cart and then
 * opens a quantity dialog, and the list buttons raise, lower, delete or re-edit lines. Each change
 * goes through AppVM's static cart methods and is followed by refreshInventoryCart, which refills
 * the items list shared with the adapter and updates the warehouse name and item count. The next
 * and previous buttons pass navigation to the hosting activity through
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
import net.dortato.zainmalonga.digibox_lib.model.room.entities.local.Inventory;
import net.dortato.zainmalonga.digibox_lib.model.room.entities.local.InventoryCartItem;
import net.dortato.zainmalonga.digibox_lib.model.room.entities.remote.Product;
import net.dortato.zainmalonga.digibox_lib.model.room.entities.remote.Warehouse;
import net.dortato.zainmalonga.digibox_lib.utils.ProductSearchSuggestion;
import net.dortato.zainmalonga.digibox_pos_phone.AppVM;
import net.dortato.zainmalonga.digibox_pos_phone.R;
import net.dortato.zainmalonga.digibox_pos_phone.adapters.AdapterInventoryCartItem;
import net.dortato.zainmalonga.digibox_pos_phone.utils.ToastSnackBarUtil;
import net.dortato.zainmalonga.digibox_pos_phone.utils.Tools;
import net.dortato.zainmalonga.digibox_pos_phone.widget.SpacingItemDecoration;

public class FragmentInventoryShoppingCart extends Fragment implements View.OnClickListener
{
    public static final String TAG = FragmentInventoryShoppingCart.class.getName();

    /**
     * Bundle key that newInstance writes and onCreate reads back to resolve the inventory.
     */
    public static final String ARG_INVENTORY_CODE = "inventory_code";

    /**
     * Host activity, set in onAttach and cleared in onDetach; the navigation handlers check it for
     * null before calling it.
     */
    OnFragmentInteractionListener mListener;

    /**
     * A new spinner is created on each showLoading call, and stopLoading dismisses only the latest
     * one.
     */
    AlertDialog progressDialog;
    AppVM appVM;

    /**
     * Latest query text, read by the delayed search when it finally runs rather than when it is
     * posted.
     */
    String mNewSearchQuery;
    /**
     * Debounce queue for the search; each query change empties it before posting again.
     */
    Handler mHandlerSearchView;
    FloatingSearchView mSearchView;

    RecyclerView recyclerView;
    View viewNoItems;
    TextView textViewQty;
    AdapterInventoryCartItem mAdapterCartItem;
    /**
     * Backing list handed to the adapter; refreshInventoryCart clears and refills this same
     * instance, so the adapter keeps pointing at the current data.
     */
    List<InventoryCartItem> items = new ArrayList<>();

    View viewClearCart;
    ImageView imageClearCart;

    TextView whFromTo;

    /**
     * Cart's inventory, resolved once in onCreate; stays null when no arguments were supplied.
     */
    Inventory mInventory;

    public FragmentInventoryShoppingCart()
    {
        // Required empty public constructor
    }

    /**
     * Despite its name, the parameter is the inventory code string and not an Inventory.
     */
    public static FragmentInventoryShoppingCart newInstance(String mInventory)
    {
        FragmentInventoryShoppingCart fragment = new FragmentInventoryShoppingCart();
        Bundle args = new Bundle();
        args.putString(ARG_INVENTORY_CODE, mInventory);
        fragment.setArguments(args);
        return fragment;
    }

    @Override
    public void onCreate(Bundle savedInstanceState)
    {
        super.onCreate(savedInstanceState);

        appVM = ViewModelProviders.of(this).get(AppVM.class);

        mHandlerSearchView = new Handler();

        if (getArguments() != null)
        {
            // Turns the code from the arguments into the local Inventory that every cart call
            // below uses.
            mInventory = AppVM.getLocalInventory(getArguments().getString(ARG_INVENTORY_CODE));
        }
    }

    @Override
    public void onResume() {
        super.onResume();

        // Reloads the cart each time the fragment resumes; skipped while no inventory was
        // resolved.
        if (mInventory!=null){
            refreshInventoryCart(mInventory);
        }
    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {

        // Inflate the layout for this fragment
        final View view = inflater.inflate(R.layout.fragment_inventory_shopping_cart, container, false);

        mSearchView = (FloatingSearchView) view.findViewById(R.id.floating_search_view);
        mSearchView.setOnQueryChangeListener((oldQuery, newQuery) -> {

            // Going from a non-empty query to an empty one drops the pending search and clears the
            // suggestions; no search is scheduled for the empty text.
            if (!oldQuery.equals("") && newQuery.equals("")) {
                mHandlerSearchView.removeCallbacksAndMessages(null);
                mSearchView.clearSuggestions();
            } else {
                // Kept in a field so the delayed runnable picks up the newest text, not the text
                // from when it was posted.
                mNewSearchQuery = newQuery;
                // debounce: only search once typing pauses
                mHandlerSearchView.removeCallbacksAndMessages(null);
                // Example: typing "a" and then "ab" within the delay removes the runnable for "a",
                // so only one search runs, for "ab". The Handler was created on the main thread in
                // onCreate, so the lookup and suggestion swap run there.
                mHandlerSearchView.postDelayed(() -> {

                    mSearchView.showProgress();

                    // Each product found is wrapped as a ProductSearchSuggestion so the click
                    // handler can get the Product back out.
                    List<Product> posProducts = AppVM.findStockEnabledProductByKeyword(mNewSearchQuery);
                    List<SearchSuggestion> results = new ArrayList<>();
                    for (Product posProduct : posProducts) {
                        results.add(new ProductSearchSuggestion(posProduct));
                    }

                    mSearchView.swapSuggestions(results);
                    mSearchView.hideProgress();

                }, AppConfig.APP_LOCAL_SEARCH_FIELD_DELAY_IN_MILLISECONDS);

            }

        });
        mSearchView.setOnSearchListener(new FloatingSearchView.OnSearchListener() {
            @Override
            public void onSuggestionClicked(SearchSuggestion searchSuggestion) {
                // The keyboard, query, menu and suggestions are all cleared before the cart
                // changes.
                hideKeyboard();
                mSearchView.clearQuery();
                mSearchView.closeMenu(true);
                mSearchView.clearSuggestions();
                mSearchView.clearQuery();

                // This cast holds because the query listener only swaps in ProductSearchSuggestion
                // instances.
                Product selectedProduct = ((ProductSearchSuggestion) searchSuggestion).getProduct();

                // Snapshot taken before adding. It is null when the product is not yet in the
                // cart, and the dialog's Cancel uses it to undo the add.
                InventoryCartItem itemBefore = AppVM.findByProductIdAndInventoryId(mInventory, selectedProduct);
                // The product is added and the list refreshed first, then looked up again so the
                // dialog edits the stored line.
                AppVM.addToInventoryCart(mInventory, selectedProduct);
                refreshInventoryCart(mInventory);

                InventoryCartItem addedItem = AppVM.findByProductIdAndInventoryId(mInventory, selectedProduct);
                // The dialog opens only if the line can be found after the add.
                if (addedItem != null){
                    showCartItemSelectDialog(addedItem, itemBefore);
                }

            }

            @Override
            public void onSearchAction(String currentQuery) {

            }
        });

        textViewQty = (TextView) view.findViewById(R.id.textViewQty);

        whFromTo = (TextView) view.findViewById(R.id.whFromTo);

        viewNoItems = view.findViewById(R.id.viewNoItems);
        recyclerView = (RecyclerView) view.findViewById(R.id.recyclerView);
        // Large tablets get a two-column grid with 3dp spacing; the tablet and phone branches both
        // use a single-column list.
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
        imageClearCart = (ImageView) view.findViewById(R.id.imageClearCart);
        // The clear-cart container and its icon both trigger the same clear.
        viewClearCart.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                clearInventoryCart(mInventory);
            }
        });
        imageClearCart.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                clearInventoryCart(mInventory);
            }
        });

        mAdapterCartItem = new AdapterInventoryCartItem(getActivity(), items);
        recyclerView.setAdapter(mAdapterCartItem);
        mAdapterCartItem.setOnItemClickListener(new AdapterInventoryCartItem.OnItemClickListener() {
                @Override
                public void setItemQuantity(InventoryCartItem item) {
                    // The item is also passed as its own "before" state, so Cancel writes back its
                    // current name and quantity and leaves it unchanged.
                    showCartItemSelectDialog(item, item);
                }

                @Override
                public void incrementItem(InventoryCartItem item) {
                    // Only the quantity goes up by one; the name is written back as it is.
                    AppVM.editInventoryCartItem(mInventory, item, item.getName(), item.getQuantity() + 1);
                    refreshInventoryCart(mInventory);
                }

                @Override
                public void decrementItem(InventoryCartItem item) {
                    // Example: a line at 1 is edited to 0 and stays in the cart; only a line
                    // already at 0 is removed on the next decrement.
                    if (item.getQuantity()>0)
                    {
                        AppVM.editInventoryCartItem(mInventory, item, item.getName(), item.getQuantity() - 1);
                    }
                    else
                    {
                        AppVM.removeInventoryCartItem(mInventory, item);
                    }
                    refreshInventoryCart(mInventory);
                }

                @Override
                public void deleteItem(InventoryCartItem item) {
                    AppVM.removeInventoryCartItem(mInventory, item);
                    refreshInventoryCart(mInventory);
                }
            });


        // go back to shopping (previous), or move on to narration (if items are > 0)


        view.findViewById(R.id.lyt_next).setOnClickListener((View v) -> {

            if (mListener != null) {

                // Example: with 0 items, next returns to shopping; with 3 items, it moves on to
                // narration.
                if (AppVM.getInventoryCartItemsCount(mInventory) > 0) {
                    mListener.onMoveToNarration();
                }
                else
                {
                    mListener.onGoBackToShopping();
                }
            }
        });

        view.findViewById(R.id.lyt_previous).setOnClickListener((View v) -> {
            if (mListener != null) {

                mListener.onGoBackToShopping();
            }
        });

        // Fills the views on creation. Unlike onResume, this call is made even when mInventory is
        // null.
        refreshInventoryCart(mInventory);

        return view;
    }

    @Override
    public void onAttach(Context context) {

        super.onAttach(context);
        if (context instanceof OnFragmentInteractionListener) {
            mListener = (OnFragmentInteractionListener) context;
        } else {
            throw new RuntimeException(context.toString() + " must implement OnFragmentInteractionListener");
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

        }
    }

    public void showLoading(){
        progressDialog = new SpotsDialog(getActivity(), R.style.AppSpotsDialogTheme);
        progressDialog.setCancelable(false);
        progressDialog.show();
    }

    public void stopLoading(){
        if (progressDialog != null){
            progressDialog.dismiss();
        }
    }

    private void refreshInventoryCart(Inventory inventory) {

        Warehouse wh = inventory.getWarehouse();
        whFromTo.setText(wh.getName());
        // The count is formatted with the default locale's grouping, e.g. 1234 becomes "1,234" in
        // an English locale.
        textViewQty.setText(String.format("%s",NumberFormat.getInstance().format(AppVM.getInventoryCartItemsCount(inventory))));

        items.clear();
        // Reads mInventory rather than the parameter; every caller passes mInventory, so the two
        // match.
        items.addAll(AppVM.getInventoryCartItems(mInventory));
        mAdapterCartItem.notifyDataSetChanged();

        // Only one of the list and the empty-state view is visible at a time.
        if (items.size() > 0) {
            recyclerView.setVisibility(View.VISIBLE);
            viewNoItems.setVisibility(View.GONE);
        } else {
            viewNoItems.setVisibility(View.VISIBLE);
            recyclerView.setVisibility(View.GONE);
        }
    }

    private void clearInventoryCart(Inventory inventory)
    {
        // With an empty cart the host is sent back to shopping, but the clear and refresh below
        // still run afterwards.
        if (AppVM.getInventoryCartItemsCount(mInventory) == 0){
            if (mListener != null) {
                mListener.onGoBackToShopping();
            }
        }

        AppVM.clearInventoryCartItems(mInventory);
        refreshInventoryCart(mInventory);
    }

    private void hideKeyboard()
    {
        if (mSearchView != null) {
            // The keyboard is hidden using the search view's window token, and only once the view
            // exists.
            InputMethodManager imm = (InputMethodManager) getActivity().getSystemService(Context.INPUT_METHOD_SERVICE);
            if (imm != null) {
                imm.hideSoftInputFromWindow(mSearchView.getWindowToken(), 0);
            }
        }
    }

    /**
     * The dialog cannot be dismissed by back or outside taps, so it closes only through Cancel or
     * a valid OK. Cancel puts back itemBefore, the line as it was before the dialog opened, and
     * removes a line that had none.
     */
    private void showCartItemSelectDialog(InventoryCartItem item, InventoryCartItem itemBefore) {
        final Dialog dialog = new Dialog(getActivity());

        // The dialog has no title and a transparent window background, so only the layout's own
        // shape is drawn.
        dialog.requestWindowFeature(Window.FEATURE_NO_TITLE);
        dialog.setContentView(R.layout.dialog_product_select_stock);
        dialog.getWindow().setBackgroundDrawable(new ColorDrawable(Color.TRANSPARENT));
        dialog.setCancelable(false);

        ImageButton imageBtnClearFormName = (ImageButton) dialog.findViewById(R.id.imageBtnClearFormName);
        ImageButton btnMinus = (ImageButton) dialog.findViewById(R.id.btnMinus);
        ImageButton btnPlus = (ImageButton) dialog.findViewById(R.id.btnPlus);

        TextView code = (TextView) dialog.findViewById(R.id.code);
        // The header label shows the item name; the name field below starts from the same value
        // and can be edited.
        code.setText(item.getName());

        EditText et_name = (EditText) dialog.findViewById(R.id.et_name);
        et_name.setText(item.getName());

        EditText et_qty = (EditText) dialog.findViewById(R.id.et_qty);
        et_qty.setText(String.valueOf(item.getQuantity()));
        // Focus starts on the quantity field; the soft-input mode set after show keeps the
        // keyboard closed anyway.
        et_qty.requestFocus();

        imageBtnClearFormName.setOnClickListener(p -> {

        });

        // plus text
        btnPlus.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v)
            {
                String qtyStr = et_qty.getText().toString().trim();
                if (!qtyStr.isEmpty())
                {
                    try {
                        // Quantities are handled as doubles: "2" becomes 3.0 and is shown as
                        // "3.0". Text that does not parse shows the invalid-input toast.
                        double qty = Double.valueOf(qtyStr);
                        qty = qty + 1;
                        et_qty.setText(String.valueOf(qty));
                    }catch (Exception e){
                        ToastSnackBarUtil.showSimpleShortToast(getActivity(), "Saisie invalide!");
                    }
                }
                else
                {
                    ToastSnackBarUtil.showSimpleShortToast(getActivity(), "Saisie invalide!");
                }
            }
        });

        // minus text
        btnMinus.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                String qtyStr = et_qty.getText().toString().trim();
                if (!qtyStr.isEmpty()) {
                    try {
                        double qty = Double.valueOf(qtyStr);
                        // Example: 3 becomes 2.0, while a value of 0 or below is left as it is.
                        if (qty > 0){
                            qty = qty - 1;
                            et_qty.setText(String.valueOf(qty));
                        }
                    } catch (Exception e) {
                        ToastSnackBarUtil.showSimpleShortToast(getActivity(), "Saisie invalide!");
                    }
                }
                else
                {
                    ToastSnackBarUtil.showSimpleShortToast(getActivity(), "Saisie invalide!");
                }
            }
        });

        // Cancel
        AppCompatButton bt_cancel = (AppCompatButton) dialog.findViewById(R.id.bt_cancel);
        bt_cancel.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // Cancel undoes the search pick that opened the dialog: a new line is removed, a
                // line it raised goes back to its earlier quantity, and a line opened from the
                // list stays as it is.
                dialog.dismiss();
                if (itemBefore == null) {
                    AppVM.removeInventoryCartItem(mInventory, item);
                } else {
                    AppVM.editInventoryCartItem(mInventory, item, itemBefore.getName(), itemBefore.getQuantity());
                }
                refreshInventoryCart(mInventory);
            }
        });

        // OK
        AppCompatButton bt_submit = (AppCompatButton) dialog.findViewById(R.id.bt_submit);
        bt_submit.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // The name and quantity are read fresh from the fields when OK is pressed, so
                // edits made with the buttons are included.
                String name = et_name.getText().toString().trim();
                String qtyStr = et_qty.getText().toString().trim();
                if (!qtyStr.isEmpty())
                {
                    try
                    {
                        final double qty = Double.valueOf(qtyStr);
                        // A line is accepted when the name is not blank and the quantity is at
                        // least 0, so 0 is saved as a line with quantity 0. Any other input shows
                        // the toast and keeps the dialog open.
                        if (!name.isEmpty() && qty >=0)
                        {
                            // The keyboard is hidden with the quantity field's token before
                            // dismissing, while the dialog window is still showing.
                            InputMethodManager imm = (InputMethodManager) getActivity().getSystemService(Context.INPUT_METHOD_SERVICE);
                            if (imm != null) {
                                imm.hideSoftInputFromWindow(et_qty.getWindowToken(), 0);
                            }
                            dialog.dismiss();

                            if (qty<0){
                                AppVM.removeInventoryCartItem(mInventory, item);
                            }else{
                                // The edited name is stored along with the quantity.
                                AppVM.editInventoryCartItem(mInventory, item, name, qty);
                            }

                            refreshInventoryCart(mInventory);
                        }
                        else
                        {
                            ToastSnackBarUtil.showSimpleShortToast(getActivity(), "Saisie invalide!");
                        }
                    }
                    catch (Exception e)
                    {
                        ToastSnackBarUtil.showSimpleShortToast(getActivity(), "Saisie invalide!");
                    }
                }
                else
                {
                    ToastSnackBarUtil.showSimpleShortToast(getActivity(), "Saisie invalide!");
                }

            }
        });

        dialog.show();
        // Set after show so that the keyboard stays hidden even though the quantity field has
        // focus.
        dialog.getWindow().setSoftInputMode(WindowManager.LayoutParams.SOFT_INPUT_STATE_ALWAYS_HIDDEN);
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
         * Move on to the narration screen.
         */
        void onMoveToNarration();

        /*
         * Go back to shopping to add items again.
         */
        void onGoBackToShopping();

    }

}
