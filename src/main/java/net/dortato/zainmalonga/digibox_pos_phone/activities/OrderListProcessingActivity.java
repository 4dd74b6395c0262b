/*
 * Shows the terminal's processing orders in a list and lets the user search, create, edit, print
 * and delete them. onCreate builds the views, picks a list or grid layout from the device-size
 * flags and orientation, and wires the adapter callbacks; onResume and later actions refill the
 * shared orders list through loadOrders or searchOrders, which also switch between the list and
 * the empty view. Typing in the search box is debounced through mHandlerSearchView before a search
 * or a full reload runs. New and edited orders go through dialogs that check their input, write
 * through AppVM's static methods, and then either reload the list or open CheckoutActivity with
 * the order code.
 */
package net.dortato.zainmalonga.digibox_pos_phone.activities;

import android.app.Activity;
import android.app.AlertDialog;
import android.app.Dialog;
import android.arch.lifecycle.ViewModelProviders;
import android.content.Intent;
import android.content.res.Configuration;
import android.graphics.Color;
import android.graphics.drawable.ColorDrawable;
import android.os.Bundle;
import android.os.Handler;
import android.os.Looper;
import android.os.Message;
import android.support.design.widget.FloatingActionButton;
import android.support.v7.app.AppCompatActivity;
import android.support.v7.widget.AppCompatButton;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.support.v7.widget.StaggeredGridLayoutManager;
import android.support.v7.widget.Toolbar;
import android.text.Editable;
import android.text.TextWatcher;
import android.view.View;
import android.view.Window;
import android.view.WindowManager;
import android.view.inputmethod.InputMethodManager;
import android.widget.Button;
import android.widget.EditText;
import android.widget.ImageButton;
import android.widget.TextView;

import dmax.dialog.SpotsDialog;

import java.util.ArrayList;
import java.util.List;

import net.dortato.zainmalonga.digibox_lib.AppConfig;
import net.dortato.zainmalonga.digibox_lib.model.room.entities.local.Order;
import net.dortato.zainmalonga.digibox_lib.model.room.entities.remote.Client;
import net.dortato.zainmalonga.digibox_lib.model.room.entities.remote.Employee;
import net.dortato.zainmalonga.digibox_pos_phone.AppDelegate;
import net.dortato.zainmalonga.digibox_pos_phone.AppVM;
import net.dortato.zainmalonga.digibox_pos_phone.R;
import net.dortato.zainmalonga.digibox_pos_phone.adapters.AdapterOrderItem;
import net.dortato.zainmalonga.digibox_pos_phone.pos.PosTerminalInterface;
import net.dortato.zainmalonga.digibox_pos_phone.utils.DialogUtils;
import net.dortato.zainmalonga.digibox_pos_phone.utils.ToastSnackBarUtil;
import net.dortato.zainmalonga.digibox_pos_phone.utils.ToolbarUtil;
import net.dortato.zainmalonga.digibox_pos_phone.utils.Tools;
import net.dortato.zainmalonga.digibox_pos_phone.widget.SpacingItemDecoration;

public class OrderListProcessingActivity extends AppCompatActivity implements View.OnClickListener {

    public static final String TAG = OrderListProcessingActivity.class.getName();
    AppVM appVM;
    RecyclerView recyclerView;
    View viewNewUser, viewOrder, viewNoItems;
    AdapterOrderItem bizPDVAdapterOrderItem;
    /**
     * Backing list handed to the adapter in onCreate; loadOrders and searchOrders clear and refill
     * this same object rather than assigning a new one, so the list the adapter was given is the
     * one changed before notifyDataSetChanged.
     */
    List<Order> orders = new ArrayList<>();
    ImageButton viewSearch, viewDashboard;
    FloatingActionButton btnTopUp;
    PosTerminalInterface posTerminal;
    /**
     * Main-looper handler passed to the receipt print call; any message it receives is shown as a
     * short toast if its bundle holds a non-empty ARG_CONTENT string.
     */
    Handler mHandler;
    /**
     * progressDialog only ever holds the dialog from the latest showLoading call.
     */
    AlertDialog progressDialog, sectorSelectDialog;
    EditText et_search;
    /**
     * Latest search text, written on every edit and read only when the debounced runnable fires,
     * so the search always uses the newest text rather than the text at posting time.
     */
    String mNewSearchQuery;
    /**
     * Created on the thread running onCreate, so the debounced search runnables run on the UI
     * thread and may touch views.
     */
    Handler mHandlerSearchView;
    TextView textViewQty, textViewTotal;

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_order_list_processing);
        appVM = ViewModelProviders.of(this).get(AppVM.class);
        mHandlerSearchView = new Handler();
        posTerminal = AppDelegate.getInstance().getPosTerminal();
        // Bound explicitly to the main looper, so UI work in handleMessage is on the UI thread
        // whichever thread sends the message.
        mHandler = new Handler(Looper.getMainLooper()) {
            @Override
            public void handleMessage(Message msg) {
                super.handleMessage(msg);
                String content = msg.getData().getString("ARG_CONTENT");
                if (content!=null && !content.isEmpty()){
                    ToastSnackBarUtil.showSimpleShortToast(OrderListProcessingActivity.this, content);
                }
            }
        };
        initToolbar();

        et_search = (EditText) findViewById(R.id.et_search);
        et_search.clearFocus();
        et_search.addTextChangedListener(new TextWatcher() {
            @Override
            public void beforeTextChanged(CharSequence charSequence, int i, int i1, int i2) {
            }

            @Override
            public void onTextChanged(CharSequence charSequence, int i, int i1, int i2) {
            }

            @Override
            public void afterTextChanged(final Editable editable) {
                mNewSearchQuery = editable.toString();
                // Debounce: run the search only once typing has paused.
                // Remove all previous callbacks.
                mHandlerSearchView.removeCallbacksAndMessages(null);
                // This runnable reads viewDashboard, which is assigned below; it can only run
                // after onCreate has returned, because it is posted with a delay to the same
                // thread.
                mHandlerSearchView.postDelayed(() -> {
                    // A blank or whitespace-only query restores the menu icon and shows all
                    // processing orders; otherwise the icon becomes a cancel button and the list
                    // is filtered.
                    if (mNewSearchQuery.trim().isEmpty()) {
                        viewDashboard.setImageResource(R.drawable.ic_menu);
                        hideKeyboard();
                        loadOrders();
                    }else{
                        viewDashboard.setImageResource(R.drawable.ic_cancel_grey_24dp);
                        searchOrders(mNewSearchQuery);
                    }
                }, AppConfig.APP_LOCAL_SEARCH_FIELD_DELAY_IN_MILLISECONDS);
            }
        });
        viewDashboard = (ImageButton) findViewById(R.id.viewDashboard);
        viewDashboard.setOnClickListener(this);
        viewSearch = (ImageButton) findViewById(R.id.viewSearch);
        viewSearch.setOnClickListener(this);
        btnTopUp = (FloatingActionButton) findViewById(R.id.btnTopUp);
        btnTopUp.setOnClickListener(this);
        viewNewUser = (View) findViewById(R.id.viewNewUser);
        viewNewUser.setOnClickListener(this);
        viewOrder = (View) findViewById(R.id.viewOrder);
        viewOrder.setOnClickListener(this);
        textViewQty =  (TextView) findViewById(R.id.textViewQty);
        textViewTotal =  (TextView) findViewById(R.id.textViewTotal);

        viewNoItems = (View) findViewById(R.id.viewNoItems);
        recyclerView = (RecyclerView) findViewById(R.id.recyclerView);
        // Grid size by device flags and orientation: a large tablet gets 3 columns in landscape
        // and 2 in portrait, a tablet gets 2 columns in landscape and a single-column list in
        // portrait, and any other device gets a single-column list in both orientations. Spacing
        // decoration is added only with the grid layouts, with the same column count.
        recyclerView.setHasFixedSize(true);
        if (getResources().getBoolean(R.bool.isLargeTablet)) {
            if(getResources().getConfiguration().orientation != Configuration.ORIENTATION_PORTRAIT){
                recyclerView.setLayoutManager(new StaggeredGridLayoutManager(3, LinearLayoutManager.VERTICAL));
                recyclerView.addItemDecoration(new SpacingItemDecoration(3, Tools.dpToPx(this, 3), true));
            }else{
                recyclerView.setLayoutManager(new StaggeredGridLayoutManager(2, LinearLayoutManager.VERTICAL));
                recyclerView.addItemDecoration(new SpacingItemDecoration(2, Tools.dpToPx(this, 3), true));
            }
        }else if (getResources().getBoolean(R.bool.isTablet)) {
            if(getResources().getConfiguration().orientation != Configuration.ORIENTATION_PORTRAIT){
                recyclerView.setLayoutManager(new StaggeredGridLayoutManager(2, LinearLayoutManager.VERTICAL));
                recyclerView.addItemDecoration(new SpacingItemDecoration(2, Tools.dpToPx(this, 3), true));
            }else{
                recyclerView.setLayoutManager(new LinearLayoutManager(this));
            }
        } else {
            if(getResources().getConfiguration().orientation != Configuration.ORIENTATION_PORTRAIT){
                recyclerView.setLayoutManager(new LinearLayoutManager(this));
            }else{
                recyclerView.setLayoutManager(new LinearLayoutManager(this));
            }
        }
        // The first fill happens here so the adapter has data at once; onResume then refills the
        // same list through loadOrders.
        orders = AppVM.getAllProcessingOrderItems();
        bizPDVAdapterOrderItem = new AdapterOrderItem(this, orders);
        bizPDVAdapterOrderItem.setOnItemClickListener(new AdapterOrderItem.OnItemClickListener() {
            @Override
            public void showItemDetails(Order order) {
                viewOrderDetails(order);
            }

            @Override
            public void startOrderPrint(Order order) {
                // Printing needs at least one cart item and the terminal's print-draft flag;
                // otherwise a failure dialog explains which condition failed and nothing is
                // printed.
                if (AppVM.getOrderCartItemsCount(order)>0) {
                    if (AppVM.getPOSAppDashboardResponse().getTerminal().isIs_print_draft()) {
                        posTerminal.printLocalCheckoutReceipt(OrderListProcessingActivity.this, mHandler, order);
                        return;
                    }else{
                        DialogUtils.showFailureDialog(OrderListProcessingActivity.this, "Désolé, vous devez d'abord valider cette commande avant de pouvoir imprimer.", false);
                    }
                }else{
                    DialogUtils.showFailureDialog(OrderListProcessingActivity.this, "Désolé, Cette commande ne contient aucun article.", false);
                }
            }

            @Override
            public void startOrderCancellation(Order order) {
                // Deletion is allowed for any unlocked order, and for locked orders only when the
                // terminal is allowed to delete orders; otherwise a dialog tells the user to go
                // online to finish validation.
                if (!order.isIs_locked() || AppVM.getPOSAppDashboardResponse().getTerminal().isIs_can_delete_orders()) {
                    showOrderCancellationDialog(order);
                }else{
                    DialogUtils.showFailureDialog(OrderListProcessingActivity.this, "Désolé, Cette commande est bloquée, elle ne peut être suprimée. Vous devez vous connecter a internet pour terminer la validation.", false);
                }
            }

            @Override
            public void startOrderEdit(Order order) {
                // Passing the order opens the contact dialog in edit mode with its current name
                // and phone filled in.
                showNewOrderCreateDialog(order);
            }
        });
        recyclerView.setAdapter(bizPDVAdapterOrderItem);
    }

    @Override
    protected void onResume() {
        super.onResume();
        // Reloads on every return to the screen, so orders created, changed or removed in
        // CheckoutActivity show up; this also drops any filter the list was showing.
        loadOrders();
    }
    @Override
    public void onClick(View view) {
        // Both header buttons only act when a search is active. Clearing the text also fires the
        // text watcher, so besides the immediate reload here, a second debounced reload runs after
        // the delay.
        switch (view.getId()) {
            case R.id.viewDashboard:
            case R.id.viewSearch:
                if (!et_search.getText().toString().trim().isEmpty()) {
                    et_search.setText("");
                    viewDashboard.setImageResource(R.drawable.ic_menu);
                    loadOrders();
                }
                break;
            // Every other registered view (btnTopUp, viewNewUser, viewOrder) starts a new order;
            // when the terminal trade matches the fixed trade name, case-insensitively, the
            // bill-order dialog is used instead of the contact dialog.
            default:
                if ("CANAL PLUS".equalsIgnoreCase(AppVM.getTerminalTrade())) {
                    showNewBillOrderCreateDialog();
                    return;
                }
                showNewOrderCreateDialog(null);
                break;
        }
    }

    private void initToolbar() {
        Tools.setSystemBarColor(this, R.color.colorPrimaryDark);
        Toolbar mToolbar = (Toolbar) findViewById(R.id.toolbar);
        if (mToolbar != null) {
            ToolbarUtil.setElevation(mToolbar);
            Client company = AppVM.getCompany();
            Employee employee = AppVM.getEmployee();
            // Title and subtitle are set only when both company and employee are present;
            // otherwise the toolbar keeps its default title.
            if (company!=null && employee!=null) {
                mToolbar.setTitle(company.getName());
                mToolbar.setSubtitle(employee.getPhone()+" - "+employee.getFirst_name()+", "+employee.getLast_name());
            }
            mToolbar.inflateMenu(R.menu.menu_order_list_processing);
            mToolbar.setOnMenuItemClickListener(item -> {
                switch (item.getItemId()) {
                    case R.id.actionRefresh:
                        loadOrders();
                        break;
                }
                // Returns false for every item, including refresh, so the click is not reported as
                // consumed.
                return false;
            });
        }
    }
    public void showLoading() {
        // Cannot be cancelled by the user, so stopLoading is the way to close it.
        progressDialog = new SpotsDialog(this, R.style.AppSpotsDialogTheme);
        progressDialog.setCancelable(false);
        progressDialog.show();
    }

    public void stopLoading() {
        // Dismisses only the dialog saved by the latest showLoading; it is a no-op if showLoading
        // was never called.
        if (progressDialog != null) {
            progressDialog.dismiss();
        }
    }



    private void createNewOrder(String full_name, String phone) {
        // A null bill code marks a plain order; the new order opens straight in CheckoutActivity
        // instead of being added to this list first.
        Order order  = AppVM.createNewOrder(full_name, phone, null);
        viewOrderDetails(order);
    }
    private void createBillOrder(String full_name, String phone, String bill_code) {
        // Same creation path as a plain order but with the bill code passed, after which checkout
        // is opened by order code just as viewOrderDetails does.
        Order order  = AppVM.createNewOrder(full_name, phone, bill_code);
        Intent intent = new Intent(this, CheckoutActivity.class);
        intent.putExtra("order_code", order.getCode());
        startActivity(intent);
    }
    private void updateOrderInfo(Order order, String full_name, String phone) {
        AppVM.updateOrderInfo(order, full_name, phone);
        // Reloads the full processing list, so the edited order is shown with its new contact data
        // even if a search filter was active.
        loadOrders();
    }
    private void loadOrders(){
        List<Order> orders = AppVM.getAllProcessingOrderItems();
        this.orders.clear();
        this.orders.addAll(orders);
        bizPDVAdapterOrderItem.notifyDataSetChanged();
        // The empty view and the list are always set to opposite visibilities, so exactly one of
        // them is shown.
        if (this.orders.size()>0){
            recyclerView.setVisibility(View.VISIBLE);
            viewNoItems.setVisibility(View.GONE);
        }else{
            viewNoItems.setVisibility(View.VISIBLE);
            recyclerView.setVisibility(View.GONE);
        }
    }
    public void searchOrders(String keyword){
        // Results replace the list contents in place, as loadOrders does; with no match the empty
        // view is shown instead of the list.
        List<Order> items  = AppVM.findProcessingByKeyword(keyword);
        orders.clear();
        orders.addAll(items);
        bizPDVAdapterOrderItem.notifyDataSetChanged();
        if (items.size()>0){
            recyclerView.setVisibility(View.VISIBLE);
            viewNoItems.setVisibility(View.GONE);
        }else{
            viewNoItems.setVisibility(View.VISIBLE);
            recyclerView.setVisibility(View.GONE);
        }
    }
    private void viewOrderDetails(Order order) {
        Intent intent = new Intent(this, CheckoutActivity.class);
        // CheckoutActivity gets only the order code, not the Order object, as its extra.
        intent.putExtra("order_code", order.getCode());
        startActivity(intent);
    }
    private void cancelOrder(Order order) {
        // The list is reloaded after removal so the deleted order disappears and the empty view
        // appears if it was the last one.
        AppVM.destroyOrder(order);
        loadOrders();
    }
    private void hideKeyboard() {
        // Guards calls made before onCreate has found the search field.
        if (et_search==null) return;
        InputMethodManager imm = (InputMethodManager) getSystemService(Activity.INPUT_METHOD_SERVICE);
        if(imm != null) {
            imm.hideSoftInputFromWindow(et_search.getWindowToken(), 0);
        }
    }
    /**
     * A null order means create mode with empty fields; a non-null order means edit mode with the
     * fields filled from that order.
     */
    private void showNewOrderCreateDialog(Order order) {
        final Dialog dialog = new Dialog(this);
        dialog.requestWindowFeature(Window.FEATURE_NO_TITLE);
        dialog.setContentView(R.layout.dialog_new_order);
        dialog.getWindow().setBackgroundDrawable(new ColorDrawable(Color.TRANSPARENT));
        // Not cancellable, so the dialog closes only through the cancel or submit buttons.
        dialog.setCancelable(false);
        EditText et_contact_name = dialog.findViewById(R.id.et_contact_name);
        EditText et_contact_phone = dialog.findViewById(R.id.et_contact_phone);
        et_contact_name.requestFocus();
        if (order!=null){
            et_contact_name.setText(order.getContact_name());
            et_contact_phone.setText(order.getContact_phone());
        }
        final AppCompatButton bt_cancel = (AppCompatButton) dialog.findViewById(R.id.bt_cancel);
        bt_cancel.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                dialog.dismiss();
            }
        });
        final AppCompatButton bt_submit = (AppCompatButton) dialog.findViewById(R.id.bt_submit);
        bt_submit.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                String contactName = et_contact_name.getText().toString().trim();
                String contactPhone = et_contact_phone.getText().toString().trim();
                // Both trimmed fields must be non-empty, so "  " for either field counts as
                // invalid and only shows a toast, leaving the dialog open.
                if (!contactName.isEmpty() && !contactPhone.isEmpty()){
                    InputMethodManager imm = (InputMethodManager) OrderListProcessingActivity.this.getSystemService(Activity.INPUT_METHOD_SERVICE);
                    if(imm != null) {
                        imm.hideSoftInputFromWindow(et_contact_name.getWindowToken(), 0);
                    }
                    dialog.dismiss();
                    // In edit mode the lock check from startOrderCancellation is repeated: a
                    // locked order on a terminal that cannot delete orders gets no update, yet the
                    // dialog has already been dismissed.
                    if (order!=null) {
                        if (!order.isIs_locked() || AppVM.getPOSAppDashboardResponse().getTerminal().isIs_can_delete_orders()) {
                            updateOrderInfo(order, contactName, contactPhone);
                        }
                    }else {
                        createNewOrder(contactName, contactPhone);
                    }
                }else{
                    ToastSnackBarUtil.showSimpleShortToast(OrderListProcessingActivity.this, "Saisie invalide!");
                }
            }
        });
        final ImageButton imageBtnClearFormContactName = (ImageButton) dialog.findViewById(R.id.imageBtnClearFormContactName);
        imageBtnClearFormContactName.setOnClickListener(view -> {
            et_contact_name.setText("");
            et_contact_name.requestFocus();
        });
        final ImageButton imageBtnClearFormContactPhone = (ImageButton) dialog.findViewById(R.id.imageBtnClearFormContactPhone);
        imageBtnClearFormContactPhone.setOnClickListener(view -> {
            et_contact_phone.setText("");
            et_contact_phone.requestFocus();
        });

        dialog.show();
        // Set after show so the window exists; it keeps the soft keyboard hidden even though the
        // name field was given focus.
        dialog.getWindow().setSoftInputMode(WindowManager.LayoutParams.SOFT_INPUT_STATE_ALWAYS_HIDDEN);
    }
    private void showNewBillOrderCreateDialog() {
        final Dialog dialog = new Dialog(this);
        dialog.requestWindowFeature(Window.FEATURE_NO_TITLE);
        dialog.setContentView(R.layout.dialog_new_bill_order);
        dialog.getWindow().setBackgroundDrawable(new ColorDrawable(Color.TRANSPARENT));
        dialog.setCancelable(false);
        EditText et_bill_code = dialog.findViewById(R.id.et_bill_code);
        EditText et_bill_code_conf = dialog.findViewById(R.id.et_bill_code_conf);
        EditText et_contact_name = dialog.findViewById(R.id.et_contact_name);
        EditText et_contact_phone = dialog.findViewById(R.id.et_contact_phone);
        et_bill_code.requestFocus();
        final AppCompatButton bt_cancel = (AppCompatButton) dialog.findViewById(R.id.bt_cancel);
        bt_cancel.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                dialog.dismiss();
            }
        });
        final AppCompatButton bt_submit = (AppCompatButton) dialog.findViewById(R.id.bt_submit);
        bt_submit.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                String contactName = et_contact_name.getText().toString().trim();
                String contactPhone = et_contact_phone.getText().toString().trim();
                String billCode = et_bill_code.getText().toString().trim();
                String billCodeConf = et_bill_code_conf.getText().toString().trim();
                // All four trimmed fields are required; the codes must then match ignoring case,
                // so "ab12" and "AB12" pass while "ab12" and "ab13" only show a mismatch toast and
                // leave the dialog open.
                if (!contactName.isEmpty() && !contactPhone.isEmpty() && !billCode.isEmpty() && !billCodeConf.isEmpty()){
                    if (billCode.equalsIgnoreCase(billCodeConf)) {
                        InputMethodManager imm = (InputMethodManager) OrderListProcessingActivity.this.getSystemService(Activity.INPUT_METHOD_SERVICE);
                        if (imm != null) {
                            // Uses the contact-name field's window token, which belongs to the
                            // same dialog window as the focused field, to close the keyboard.
                            imm.hideSoftInputFromWindow(et_contact_name.getWindowToken(), 0);
                        }
                        dialog.dismiss();
                        // Only the first bill code is stored; the confirmation field serves only
                        // the equality check above.
                        createBillOrder(contactName, contactPhone, billCode);
                    }else{
                        ToastSnackBarUtil.showSimpleShortToast(OrderListProcessingActivity.this, "Références abonnement non identiques!");
                    }
                }else{
                    ToastSnackBarUtil.showSimpleShortToast(OrderListProcessingActivity.this, "Saisie invalide!");
                }
            }
        });
        // Each clear button empties only its own field and puts focus back on it for re-entry.
        final ImageButton imageBtnClearFormBillCode = (ImageButton) dialog.findViewById(R.id.imageBtnClearFormBillCode);
        imageBtnClearFormBillCode.setOnClickListener(view -> {
            et_bill_code.setText("");
            et_bill_code.requestFocus();
        });
        final ImageButton imageBtnClearFormBillCodeConf = (ImageButton) dialog.findViewById(R.id.imageBtnClearFormBillCodeConf);
        imageBtnClearFormBillCodeConf.setOnClickListener(view -> {
            et_bill_code_conf.setText("");
            et_bill_code_conf.requestFocus();
        });
        final ImageButton imageBtnClearFormContactName = (ImageButton) dialog.findViewById(R.id.imageBtnClearFormContactName);
        imageBtnClearFormContactName.setOnClickListener(view -> {
            et_contact_name.setText("");
            et_contact_name.requestFocus();
        });
        final ImageButton imageBtnClearFormContactPhone = (ImageButton) dialog.findViewById(R.id.imageBtnClearFormContactPhone);
        imageBtnClearFormContactPhone.setOnClickListener(view -> {
            et_contact_phone.setText("");
            et_contact_phone.requestFocus();
        });
        dialog.show();
        dialog.getWindow().setSoftInputMode(WindowManager.LayoutParams.SOFT_INPUT_STATE_ALWAYS_HIDDEN);
    }
    private void showOrderCancellationDialog(Order order) {
        final Dialog dialog = new Dialog(this);
        dialog.requestWindowFeature(Window.FEATURE_NO_TITLE);
        // Reuses a generic confirmation layout, filling its title and description with the
        // deletion warning.
        dialog.setContentView(R.layout.dialog_confirmation);
        dialog.getWindow().setBackgroundDrawable(new ColorDrawable(Color.TRANSPARENT));
        dialog.setCancelable(false);
        TextView title = dialog.findViewById(R.id.title);
        title.setText("ATTENTION !!!");
        TextView description = dialog.findViewById(R.id.description);
        description.setText("Etes-vous sûr de vouloir supprimer cette commande?");

        Button ok = dialog.findViewById(R.id.ok);
        ok.setOnClickListener(view -> {
            // Dismissed before the order is destroyed, so the reload in cancelOrder runs with the
            // dialog already closed.
            dialog.dismiss();
            cancelOrder(order);
        });
        Button cancel = dialog.findViewById(R.id.cancel);
        // Cancel only closes the dialog; the order is left unchanged.
        cancel.setOnClickListener(view -> {
            dialog.dismiss();
        });

        dialog.show();
        // Applied after show, as in the other dialogs, because the window must already exist.
        dialog.getWindow().setSoftInputMode(WindowManager.LayoutParams.SOFT_INPUT_STATE_ALWAYS_HIDDEN);
    }
}
