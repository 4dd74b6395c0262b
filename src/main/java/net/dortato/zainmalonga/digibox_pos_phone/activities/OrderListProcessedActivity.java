/*
 * Shows the terminal's locked orders in a list, lets the user search, print, edit or delete them,
 * and sends all of them to the server in one request. onCreate builds the views and the adapter
 * around one shared orders list. loadOrders and searchOrders refill that list in place and then
 * switch between the list and the empty view. The ViewModel's lockedOrderPlaced LiveData reports
 * the result of the batch send: it closes the loading dialog that showLoading opened, reloads the
 * list and shows a success or failure dialog. Print results come back as Messages on a main-looper
 * Handler.
 */
package net.dortato.zainmalonga.digibox_pos_phone.activities;

import android.app.AlertDialog;
import android.app.Dialog;
import android.arch.lifecycle.ViewModelProviders;
import android.content.Context;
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

public class OrderListProcessedActivity extends AppCompatActivity implements View.OnClickListener {

    public static final String TAG = OrderListProcessedActivity.class.getName();

    AppVM appVM;

    RecyclerView recyclerView;
    AdapterOrderItem bizPDVAdapterOrderItem;
    /**
     * The one list instance given to the adapter in onCreate; loadOrders and searchOrders clear
     * and refill it in place, so the adapter's reference stays valid, and reassigning the field
     * after onCreate would leave the adapter bound to the old list.
     */
    List<Order> orders = new ArrayList<>();
    View viewNoItems, viewOrder, viewNewUser;
    FloatingActionButton btnTopUp;
    TextView textViewQty, textViewTotal;

    PosTerminalInterface posTerminal;
    Handler mHandler; // receives print result messages
    /**
     * Holds the most recent SpotsDialog from showLoading; stopLoading dismisses only the dialog
     * stored here.
     */
    AlertDialog progressDialog;
    AlertDialog sectorSelectDialog;

    // for SearchView
    Handler mHandlerSearchView;
    /**
     * Latest search text, written on every edit and read when the delayed runnable runs, so the
     * search always uses the newest query rather than the text at the time the runnable was
     * posted.
     */
    String mNewSearchQuery;
    EditText et_search;
    ImageButton viewDashboard, viewSearch;

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_order_list_processed);

        appVM = ViewModelProviders.of(this).get(AppVM.class);

        // Fires after placeAllLockedOrders completes. Both branches reload the list, because the
        // locked orders may have changed whether or not the request failed. stopLoading runs first
        // so the blocking spinner never stays over a result dialog.
        appVM.lockedOrderPlaced.observe(this, apiDataWrapper -> {
            stopLoading();
            assert apiDataWrapper != null;
            if (!apiDataWrapper.hasException()) {
                loadOrders();
                DialogUtils.showSuccessDialog(OrderListProcessedActivity.this, "Bravo!!! Opération réussie.", true);

            } else {
                loadOrders();
                DialogUtils.showFailureDialog(OrderListProcessedActivity.this, apiDataWrapper.getApiException().getMessage(), false);
            }
        });

        mHandlerSearchView = new Handler();

        posTerminal = AppDelegate.getInstance().getPosTerminal();

        // Bound to the main looper so the toast can be shown from whatever thread posts the print
        // result; messages with a null or empty "ARG_CONTENT" are dropped silently.
        mHandler = new Handler(Looper.getMainLooper()) {

            @Override
            public void handleMessage(Message msg) {
                super.handleMessage(msg);
                String content = msg.getData().getString("ARG_CONTENT");
                if (content == null || content.isEmpty()) {
                    return;
                }
                ToastSnackBarUtil.showSimpleShortToast(OrderListProcessedActivity.this, content);
            }
        };

        initToolbar();

        et_search = findViewById(R.id.et_search);
        et_search.clearFocus();
        et_search.addTextChangedListener(new TextWatcher() {
            @Override
            public void beforeTextChanged(CharSequence s, int start, int count, int after) {
            }

            @Override
            public void onTextChanged(CharSequence s, int start, int before, int count) {
            }

            @Override
            public void afterTextChanged(Editable s) {
                mNewSearchQuery = s.toString();
                // Cancels every pending search before posting a new one, which debounces typing:
                // typing "abc" quickly posts three runnables, the first two are removed, and a
                // single search for "abc" runs after the delay.
                mHandlerSearchView.removeCallbacksAndMessages(null);
                mHandlerSearchView.postDelayed(() -> {
                    // A blank or whitespace-only query resets the left icon to the menu image,
                    // hides the keyboard and shows the full locked list again; any other text
                    // switches the icon to a cancel image and filters.
                    if (mNewSearchQuery.trim().isEmpty()) {
                        // clear search component
                        viewDashboard.setImageResource(R.drawable.ic_menu);
                        hideKeyboard();
                        // load all orders
                        loadOrders();
                    } else {
                        viewDashboard.setImageResource(R.drawable.ic_cancel_grey_24dp);
                        // filter based on query
                        searchOrders(mNewSearchQuery);
                    }
                }, AppConfig.APP_LOCAL_SEARCH_FIELD_DELAY_IN_MILLISECONDS); // 400ms delay after the last keystroke before searching
            }
        });

        viewDashboard = findViewById(R.id.viewDashboard);
        viewDashboard.setOnClickListener(this);
        viewSearch = findViewById(R.id.viewSearch);
        viewSearch.setOnClickListener(this);
        btnTopUp = findViewById(R.id.btnTopUp);
        btnTopUp.setOnClickListener(this);
        viewNewUser = findViewById(R.id.viewNewUser);
        viewNewUser.setOnClickListener(this);
        viewOrder = findViewById(R.id.viewOrder);
        viewOrder.setOnClickListener(this);
        textViewQty = findViewById(R.id.textViewQty);
        textViewTotal = findViewById(R.id.textViewTotal);
        viewNoItems = findViewById(R.id.viewNoItems);
        recyclerView = findViewById(R.id.recyclerView);
        // Column count depends on device class and orientation: large tablet 3 columns in
        // landscape and 2 in portrait, tablet 2 in landscape and a single list in portrait, phone
        // a single list in both. Only the grid layouts add a 3dp SpacingItemDecoration whose
        // column count matches the grid.
        if (getResources().getBoolean(R.bool.isLargeTablet)) { // if large tablet
            if (getResources().getConfiguration().orientation != Configuration.ORIENTATION_PORTRAIT) { // landscape
                recyclerView.setLayoutManager(new StaggeredGridLayoutManager(3, StaggeredGridLayoutManager.VERTICAL));
                recyclerView.addItemDecoration(new SpacingItemDecoration(3, Tools.dpToPx(this, 3), true));
            } else { // portrait
                recyclerView.setLayoutManager(new StaggeredGridLayoutManager(2, StaggeredGridLayoutManager.VERTICAL));
                recyclerView.addItemDecoration(new SpacingItemDecoration(2, Tools.dpToPx(this, 3), true));
            }
        } else if (getResources().getBoolean(R.bool.isTablet)) { // if tablet
            if (getResources().getConfiguration().orientation != Configuration.ORIENTATION_PORTRAIT) { // landscape
                recyclerView.setLayoutManager(new StaggeredGridLayoutManager(2, StaggeredGridLayoutManager.VERTICAL));
                recyclerView.addItemDecoration(new SpacingItemDecoration(2, Tools.dpToPx(this, 3), true));
            } else { // portrait
                recyclerView.setLayoutManager(new LinearLayoutManager(this));
            }
        } else { // phone
            if (getResources().getConfiguration().orientation != Configuration.ORIENTATION_PORTRAIT) { // landscape
                recyclerView.setLayoutManager(new LinearLayoutManager(this));
            } else { // portrait
                recyclerView.setLayoutManager(new LinearLayoutManager(this));
            }
        }
        recyclerView.setHasFixedSize(true); // for RecyclerView performance

        // Loads the initial locked orders before the adapter is created; onResume reloads them
        // again right after.
        orders = AppVM.getAllLockedOrderItems();
        bizPDVAdapterOrderItem = new AdapterOrderItem(this, orders);
        bizPDVAdapterOrderItem.setOnItemClickListener(new AdapterOrderItem.OnItemClickListener() {

            @Override
            public void showItemDetails(Order order) {
                viewOrderDetails(order);
            }

            @Override
            public void startOrderPrint(Order order) {
                // Printing needs at least one cart item; the terminal reports its outcome
                // asynchronously through mHandler rather than by a return value.
                if (AppVM.getOrderCartItemsCount(order) > 0) {
                    posTerminal.printLocalCheckoutReceipt(OrderListProcessedActivity.this, mHandler, order);
                } else {
                    DialogUtils.showFailureDialog(OrderListProcessedActivity.this, "Désolé, Cette commande ne contient aucun article.", false);
                }
            }

            @Override
            public void startOrderCancellation(Order order) {
                // Deleting is refused only when the order is locked and the terminal's dashboard
                // settings deny order deletion; every other case goes on to the confirmation
                // dialog.
                if (order.isIs_locked() && !AppVM.getPOSAppDashboardResponse().getTerminal().isIs_can_delete_orders()) {
                    DialogUtils.showFailureDialog(OrderListProcessedActivity.this, "Désolé, Cette commande est bloquée, elle ne peut être suprimée. Vous devez vous connecter a internet pour terminer la validation.", false);
                } else {
                    showOrderCancellationDialog(order);
                }
            }

            @Override
            public void startOrderEdit(Order order) {
                showNewOrderCreateDialog(order);
            }
        });
        recyclerView.setAdapter(bizPDVAdapterOrderItem);
    }

    @Override
    protected void onResume() {
        super.onResume();
        // Reloads on every resume so that orders changed in CheckoutActivity, or placed elsewhere,
        // show when the user comes back.
        loadOrders(); // refresh items list after activity resume
    }

    @Override
    public void onClick(View v) {
        // viewDashboard and viewSearch share one branch. Any other clicked view, including
        // btnTopUp, viewNewUser and viewOrder, falls through to the default branch and starts the
        // batch placement of all locked orders.
        switch (v.getId()) {

            // Front-end
            case R.id.viewDashboard:
            case R.id.viewSearch:
                // Acts only when a query is present. setText("") also fires afterTextChanged,
                // which after the delay runs the blank-query branch, so the keyboard is hidden and
                // the list is reloaded a second time.
                if (! et_search.getText().toString().trim().isEmpty()) {
                    et_search.setText("");
                    viewDashboard.setImageResource(R.drawable.ic_menu);
                    loadOrders();
                }
                break;

            case R.id.btnTopUp:
            default:
                showLoading();
                // Sends the terminal's unique ID, model and serial number with the request; the
                // result arrives later through the lockedOrderPlaced observer, which dismisses the
                // spinner shown just above.
                appVM.placeAllLockedOrders( //
                        posTerminal.getTerminalUniqueID(), //
                        posTerminal.getTerminalModel(), //
                        posTerminal.getTerminalSerialNumber());
                break;
        }
    }

    /**
     * Sets up the {@link Toolbar} title, subtitle and menu.
     */
    private void initToolbar() {
        Tools.setSystemBarColor(this, R.color.colorPrimaryDark);
        Toolbar mToolbar = findViewById(R.id.toolbar);
        if (mToolbar != null) {
            ToolbarUtil.setElevation(mToolbar);

            Client company = AppVM.getCompany();
            Employee employee = AppVM.getEmployee();
            // Title and subtitle are set only when both company and employee are available; the
            // subtitle reads phone, " - ", first name, ", ", last name, for example "0812 - Ana,
            // Mbala".
            if (company != null && employee != null) {
                mToolbar.setTitle(company.getName());
                mToolbar.setSubtitle(employee.getPhone() +" - "+ employee.getFirst_name() +", "+ employee.getLast_name());
            }

            mToolbar.inflateMenu(R.menu.menu_order_list_processed);
            mToolbar.setOnMenuItemClickListener(item -> {

                // Handle item selection
                int id = item.getItemId();
                switch (id) {
                    case R.id.actionRefresh:
                        loadOrders();
                        break;
                    // Same batch placement as the default click branch: a non-cancelable spinner,
                    // then the terminal identifiers.
                    case R.id.actionValidateAll:
                        showLoading();
                        appVM.placeAllLockedOrders( //
                                posTerminal.getTerminalUniqueID(), //
                                posTerminal.getTerminalModel(), //
                                posTerminal.getTerminalSerialNumber());
                        break;
                }

                // Returns false for every item, including the two it handles.
                return false;
            });
        }
    }

    /**
     * Creates a new dialog on each call and replaces the stored reference; it cannot be cancelled
     * by the user, so it stays until stopLoading is called from the placement observer.
     */
    public void showLoading() {
        progressDialog = new SpotsDialog(this, R.style.AppSpotsDialogTheme);
        progressDialog.setCancelable(false);
        progressDialog.show();
    }

    public void stopLoading() {
        if (progressDialog != null) {
            progressDialog.dismiss();
        }
    }

    /**
     * Create new order
     */
    private void createNewOrder(String username, String phone) {
        // A null bill code makes this a plain order, unlike createBillOrder; the new order opens
        // at once in CheckoutActivity.
        Order order = AppVM.createNewOrder(username, phone, null);
        viewOrderDetails(order);
    }

    /**
     * Creates an order tied to the given bill code and opens CheckoutActivity, passing only the
     * order's code under "order_code".
     */
    private void createBillOrder(String username, String phone, String billCode) {
        Order order = AppVM.createNewOrder(username, phone, billCode);
        Intent intent = new Intent(this, CheckoutActivity.class);
        intent.putExtra("order_code", order.getCode());
        startActivity(intent);
    }

    /**
     * Writes the new contact name and phone through AppVM, then reloads so the card shows them.
     */
    private void updateOrderInfo(Order order, String username, String phone) {
        AppVM.updateOrderInfo(order, username, phone);
        loadOrders(); // refresh list
    }

    /**
     * Display all orders
     */
    private void loadOrders() {
        // Always reloads the full locked set, which also clears any active search filter from the
        // displayed list; the empty view replaces the RecyclerView when no orders remain.
        List<Order> orders = AppVM.getAllLockedOrderItems();
        this.orders.clear();
        this.orders.addAll(orders);
        bizPDVAdapterOrderItem.notifyDataSetChanged();

        if (this.orders.size() > 0) {
            recyclerView.setVisibility(View.VISIBLE);
            viewNoItems.setVisibility(View.GONE);
        } else {
            viewNoItems.setVisibility(View.VISIBLE);
            recyclerView.setVisibility(View.GONE);
        }
    }

    public void searchOrders(String keyword) {
        // Filters with findProcessedByKeyword and reuses the same in-place refill and visibility
        // switch as loadOrders; the search text itself stays in et_search.
        List<Order> items = AppVM.findProcessedByKeyword(keyword);

        // update recyclerView
        orders.clear();
        orders.addAll(items);
        bizPDVAdapterOrderItem.notifyDataSetChanged();

        if (items.size() > 0) {
            recyclerView.setVisibility(View.VISIBLE);
            viewNoItems.setVisibility(View.GONE);
        } else {
            viewNoItems.setVisibility(View.VISIBLE);
            recyclerView.setVisibility(View.GONE);
        }
    }

    private void hideKeyboard() {
        // Uses the search field's window token to close the keyboard; the null checks cover an
        // unset field and a missing input service.
        if (et_search != null) {
            InputMethodManager imm = (InputMethodManager) getSystemService(Context.INPUT_METHOD_SERVICE);
            if(imm != null){
                imm.hideSoftInputFromWindow(et_search.getWindowToken(), 0);
            }
        }
    }

    /**
     * Hands CheckoutActivity only the order code as the "order_code" extra, not the Order object.
     */
    private void viewOrderDetails(Order order) {
        Intent intent = new Intent(this, CheckoutActivity.class);
        intent.putExtra("order_code", order.getCode());
        startActivity(intent);
    }

    /**
     * Deletes through AppVM without any check of its own; the lock and permission rule is applied
     * earlier in startOrderCancellation.
     */
    private void cancelOrder(Order order) {
        AppVM.destroyOrder(order);
        loadOrders(); // refresh list
    }

    /**
     * Show New Order Dialog
     */
    private void showNewOrderCreateDialog(Order order) {
        // One dialog serves both modes: a null order creates a new order, a non-null order is
        // prefilled with its contact name and phone for editing. It cannot be dismissed from
        // outside, so only the two buttons close it.
        final Dialog dialog = new Dialog(this);
        dialog.requestWindowFeature(Window.FEATURE_NO_TITLE);
        dialog.setContentView(R.layout.dialog_new_order);
        dialog.getWindow().setBackgroundDrawable(new ColorDrawable(Color.TRANSPARENT));
        dialog.setCancelable(false);

        EditText et_contact_name = dialog.findViewById(R.id.et_contact_name);
        EditText et_contact_phone = dialog.findViewById(R.id.et_contact_phone);

        et_contact_name.requestFocus();

        if (order != null) {
            et_contact_name.setText(order.getContact_name());
            et_contact_phone.setText(order.getContact_phone());
        }

        AppCompatButton bt_cancel = dialog.findViewById(R.id.bt_cancel);
        bt_cancel.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                dialog.dismiss();
            }
        });

        AppCompatButton bt_submit = dialog.findViewById(R.id.bt_submit);
        bt_submit.setOnClickListener(new View.OnClickListener() {

            @Override
            public void onClick(View v) {
                final String contactName = et_contact_name.getText().toString().trim();
                final String contactPhone = et_contact_phone.getText().toString().trim();
                // Both fields are trimmed and must be non-empty; otherwise the dialog stays open
                // and only a toast is shown.
                if (contactName.isEmpty() || contactPhone.isEmpty()) {
                    ToastSnackBarUtil.showSimpleShortToast(OrderListProcessedActivity.this, "Saisie invalide!");
                } else {
                    InputMethodManager imm = (InputMethodManager) getSystemService(Context.INPUT_METHOD_SERVICE);
                    if(imm != null){
                        imm.hideSoftInputFromWindow(et_contact_name.getWindowToken(), 0);
                    }
                    dialog.dismiss();
                    if (order != null) {
                        // An existing order is updated only if it is unlocked or the terminal may
                        // delete orders; in any other case the dialog closes with no change and no
                        // message.
                        if (! order.isIs_locked() || (AppVM.getPOSAppDashboardResponse().getTerminal().isIs_can_delete_orders())) {
                            updateOrderInfo(order, contactName, contactPhone);
                        }
                    } else {
                        createNewOrder(contactName, contactPhone);
                    }
                }
            }
        });

        ImageButton imageBtnClearFormContactName = dialog.findViewById(R.id.imageBtnClearFormContactName);
        imageBtnClearFormContactName.setOnClickListener(v -> {
            et_contact_name.setText("");
            et_contact_name.requestFocus();
        });

        ImageButton imageBtnClearFormContactPhone = dialog.findViewById(R.id.imageBtnClearFormContactPhone);
        imageBtnClearFormContactPhone.setOnClickListener(v -> {
            et_contact_phone.setText("");
            et_contact_phone.requestFocus();
        });

        dialog.show();
        // Applied after show so the window exists; it keeps the soft keyboard from opening
        // automatically, even though the name field has focus.
        dialog.getWindow().setSoftInputMode(WindowManager.LayoutParams.SOFT_INPUT_STATE_ALWAYS_HIDDEN);

    }

    /**
     * Bill order form: all four fields are required, the bill code must be entered twice, and a
     * valid submit creates the order and opens checkout.
     */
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

        AppCompatButton bt_cancel = dialog.findViewById(R.id.bt_cancel);
        bt_cancel.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                dialog.dismiss();
            }
        });

        AppCompatButton bt_submit = dialog.findViewById(R.id.bt_submit);
        bt_submit.setOnClickListener(new View.OnClickListener() {

            @Override
            public void onClick(View v) {
                final String contactName = et_contact_name.getText().toString().trim();
                final String contactPhone = et_contact_phone.getText().toString().trim();
                final String billCode = et_bill_code.getText().toString().trim();
                final String billCodeConf = et_bill_code_conf.getText().toString().trim();
                if (contactName.isEmpty() || contactPhone.isEmpty() || billCode.isEmpty() || billCodeConf.isEmpty()) {
                    ToastSnackBarUtil.showSimpleShortToast(OrderListProcessedActivity.this, "Saisie invalide!");
                } else {
                    // The two bill codes are compared without regard to case, so "AB12" and "ab12"
                    // count as matching; the first field's text is the one stored. A mismatch
                    // keeps the dialog open and shows a toast.
                    if (billCode.equalsIgnoreCase(billCodeConf)) {
                        InputMethodManager imm = (InputMethodManager) getSystemService(Context.INPUT_METHOD_SERVICE);
                        if(imm != null){
                            imm.hideSoftInputFromWindow(et_contact_name.getWindowToken(), 0);
                        }
                        dialog.dismiss();
                        createBillOrder(contactName, contactPhone, billCode);
                    } else {
                        ToastSnackBarUtil.showSimpleShortToast(OrderListProcessedActivity.this, "Références abonnement non identiques!");
                    }
                }
            }
        });

        ImageButton imageBtnClearFormBillCode = dialog.findViewById(R.id.imageBtnClearFormBillCode);
        imageBtnClearFormBillCode.setOnClickListener(v -> {
            et_bill_code.setText("");
            et_bill_code.requestFocus();
        });

        ImageButton imageBtnClearFormBillCodeConf = dialog.findViewById(R.id.imageBtnClearFormBillCodeConf);
        imageBtnClearFormBillCodeConf.setOnClickListener(v -> {
            et_bill_code_conf.setText("");
            et_bill_code_conf.requestFocus();
        });

        ImageButton imageBtnClearFormContactName = dialog.findViewById(R.id.imageBtnClearFormContactName);
        imageBtnClearFormContactName.setOnClickListener(v -> {
            et_contact_name.setText("");
            et_contact_name.requestFocus();
        });

        ImageButton imageBtnClearFormContactPhone = dialog.findViewById(R.id.imageBtnClearFormContactPhone);
        imageBtnClearFormContactPhone.setOnClickListener(v -> {
            et_contact_phone.setText("");
            et_contact_phone.requestFocus();
        });

        dialog.show();
        dialog.getWindow().setSoftInputMode(WindowManager.LayoutParams.SOFT_INPUT_STATE_ALWAYS_HIDDEN);

    }

    /**
     * Confirmation for deletion: OK closes the dialog and then removes the order and reloads the
     * list, while Cancel only closes it.
     */
    private void showOrderCancellationDialog(Order order) {
        final Dialog dialog = new Dialog(this);
        dialog.requestWindowFeature(Window.FEATURE_NO_TITLE);
        dialog.setContentView(R.layout.dialog_confirmation);
        dialog.getWindow().setBackgroundDrawable(new ColorDrawable(Color.TRANSPARENT));
        dialog.setCancelable(false);

        TextView title = dialog.findViewById(R.id.title);
        title.setText("ATTENTION !!!");
        TextView description = dialog.findViewById(R.id.description);
        description.setText("Etes-vous sûr de vouloir supprimer cette commande?");

        Button ok = dialog.findViewById(R.id.ok);
        ok.setOnClickListener(v -> {
            dialog.dismiss();
            cancelOrder(order);
        });

        Button cancel = dialog.findViewById(R.id.cancel);
        cancel.setOnClickListener(v -> {
            dialog.dismiss();
        });

        dialog.show();
        dialog.getWindow().setSoftInputMode(WindowManager.LayoutParams.SOFT_INPUT_STATE_ALWAYS_HIDDEN);
    }
}
