/*
 * Shows this terminal's remote orders in a list and lets the operator filter them and seize,
 * print, process, deliver or delete each one. Every request goes through AppVM with the POS
 * terminal's ID, model and serial number. The activity shows a blocking progress dialog, calls a
 * view-model method, and the LiveData observers registered in onCreate dismiss that dialog when a
 * result arrives. On success an observer refills the list, reloads it, removes the matching local
 * order, or opens checkout. The filter state lives in keyword, dateFrom and dateTo, which
 * loadOrders reads. The search button and the date-range dialog each set their own part and clear
 * the other before reloading.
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
import android.widget.EditText;
import android.widget.ImageButton;
import android.widget.TextView;

import com.wdullaer.materialdatetimepicker.date.DatePickerDialog;
import com.wdullaer.materialdatetimepicker.time.TimePickerDialog;

import dmax.dialog.SpotsDialog;

import java.text.NumberFormat;
import java.text.SimpleDateFormat;
import java.util.ArrayList;
import java.util.Calendar;
import java.util.Date;
import java.util.List;

import net.dortato.zainmalonga.digibox_lib.AppConfig;
import net.dortato.zainmalonga.digibox_lib.model.pojos.OOrder;
import net.dortato.zainmalonga.digibox_lib.model.room.entities.local.Order;
import net.dortato.zainmalonga.digibox_lib.model.room.entities.remote.Client;
import net.dortato.zainmalonga.digibox_lib.model.room.entities.remote.Employee;
import net.dortato.zainmalonga.digibox_pos_phone.AppDelegate;
import net.dortato.zainmalonga.digibox_pos_phone.AppVM;
import net.dortato.zainmalonga.digibox_pos_phone.R;
import net.dortato.zainmalonga.digibox_pos_phone.adapters.AdapterOOrderItem;
import net.dortato.zainmalonga.digibox_pos_phone.pos.PosTerminalInterface;
import net.dortato.zainmalonga.digibox_pos_phone.utils.DialogUtils;
import net.dortato.zainmalonga.digibox_pos_phone.utils.ToastSnackBarUtil;
import net.dortato.zainmalonga.digibox_pos_phone.utils.ToolbarUtil;
import net.dortato.zainmalonga.digibox_pos_phone.utils.Tools;
import net.dortato.zainmalonga.digibox_pos_phone.widget.SpacingItemDecoration;

/**
 * Serves as the click listener for the views wired in onCreate; onClick acts on the search-bar
 * clear and search buttons.
 */
public class OOrderListActivity extends AppCompatActivity implements View.OnClickListener {

    public static final String TAG = OOrderListActivity.class.getName();

    View viewNewUser, viewOrder;
    FloatingActionButton btnTopUp;
    RecyclerView recyclerView;
    View viewNoItems;
    EditText et_search;
    ImageButton viewDashboard, viewSearch;
    TextView textViewQty, textViewTotal;
    AlertDialog progressDialog;

    AppVM appVM;
    PosTerminalInterface posTerminal;
    /**
     * Set only by the delete action. The delete observer reads it to find the local copy of the
     * order to remove once the server confirms.
     */
    OOrder selectedOrder;
    Dialog dateRangeSelectDialog;
    /**
     * The same list instance is handed to the adapter, so it must be changed in place with clear
     * and addAll, not reassigned, or the adapter would keep showing the old list.
     */
    List<OOrder> orders = new ArrayList<>();
    AdapterOOrderItem bizPDVAdapterOOrderItem;

    /**
     * Null means no text filter. The search button sets it and zeroes both dates; submitting a
     * date range sets it back to null.
     */
    String keyword;
    /**
     * Ends of the range in epoch milliseconds, with 0 meaning not chosen. The picker callbacks
     * write them as soon as each time is picked, before the range dialog is submitted.
     */
    long dateFrom, dateTo;
    /**
     * mHandler turns messages into toasts on the main thread; mHandlerSearchView debounces edits
     * in the search field.
     */
    Handler mHandler, mHandlerSearchView;
    /**
     * Latest search text. The delayed runnable reads it when it fires, so it always sees the
     * newest edit rather than the text at the keystroke that posted it.
     */
    String mNewSearchQuery;


    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_o_order_list);

        // Get a new or existing ViewModel from the ViewModelProvider.
        appVM = ViewModelProviders.of(this).get(AppVM.class);

        // Observe the remote order list; the list is refreshed whenever new data arrives.
        appVM.oOrderList.observe(this, apiDataWrapper -> {
            // Each observer first dismisses the progress dialog shown before its request, whether
            // the call succeeded or failed.
            stopLoading();
            assert apiDataWrapper != null;
            // On success the list is refilled in place, and only one of list or empty-state view
            // stays visible; an empty result hides the list.
            if (!apiDataWrapper.hasException()) {
                List<OOrder> orders = apiDataWrapper.getApiData();
                this.orders.clear();
                this.orders.addAll(orders);
                bizPDVAdapterOOrderItem.notifyDataSetChanged();
                if (this.orders.size() > 0) {
                    recyclerView.setVisibility(View.VISIBLE);
                    viewNoItems.setVisibility(View.GONE);
                } else {
                    viewNoItems.setVisibility(View.VISIBLE);
                    recyclerView.setVisibility(View.GONE);
                }
            } else {
                // On failure the exception message is shown and the current list is left
                // untouched.
                DialogUtils.showFailureDialog(
                        this,
                        apiDataWrapper.getApiException().getMessage(),
                        false);
            }
        });
        // A successful update reloads the whole list with the current filter rather than patching
        // the one item.
        appVM.oOrderUpdated.observe(this, apiDataWrapper -> {
            stopLoading();
            assert apiDataWrapper != null;
            if (!apiDataWrapper.hasException()) {
                loadOrders();
            } else {
                DialogUtils.showFailureDialog(
                        this,
                        apiDataWrapper.getApiException().getMessage(),
                        false);
            }
        });
        // After a successful delete, the local Order matching selectedOrder is destroyed if one
        // exists, then the list is reloaded.
        appVM.oOrderDeleted.observe(this, apiDataWrapper -> {
            stopLoading();
            assert apiDataWrapper != null;
            if (!apiDataWrapper.hasException()) {
                if (selectedOrder != null) {
                    Order order = AppVM.getLocalOrderFromOOrder(selectedOrder);
                    if (order != null) {
                        AppVM.destroyOrder(order);
                    }
                }
            loadOrders();
            } else {
                DialogUtils.showFailureDialog(
                        this,
                        apiDataWrapper.getApiException().getMessage(),
                        false);
            }
        });
        // A received order is converted into a local order and checkout is opened for it.
        appVM.oOrderReceived.observe(this, apiDataWrapper -> {
            stopLoading();
            assert apiDataWrapper != null;
            if (!apiDataWrapper.hasException()) {
                processRemoteOOrder(apiDataWrapper.getApiData());
            } else {
                DialogUtils.showFailureDialog(
                        this,
                        apiDataWrapper.getApiException().getMessage(),
                        false);
            }
        });

        // Created on the main thread inside onCreate, so its delayed runnables run there and can
        // update views.
        mHandlerSearchView = new Handler();
        // Supplies the ID, model and serial number sent with every request, and performs receipt
        // printing.
        posTerminal = AppDelegate.getInstance().getPosTerminal();
        // Tied to the main looper so a message sent from any thread can show a toast. The text is
        // the ARG_CONTENT string in the message data.
        mHandler = new Handler(Looper.getMainLooper()) {

            @Override
            public void handleMessage(Message msg) {
                super.handleMessage(msg);
                Bundle data = msg.getData();
                String message = data.getString("ARG_CONTENT");
                // Missing or empty text shows nothing.
                if (message == null || message.isEmpty()) return;
                ToastSnackBarUtil.showSimpleShortToast(OOrderListActivity.this, message);
            }
        };

        // ini vars
        initToolbar();
        et_search = findViewById(R.id.et_search);
        // Cleared at start so the field does not hold focus when the screen opens.
        et_search.clearFocus();
        et_search.addTextChangedListener(new TextWatcher() {

            @Override
            public void beforeTextChanged(CharSequence s, int start, int count, int after) {
            }

            @Override
            public void onTextChanged(CharSequence s, int start,
                                      int before, int count) {
            }

            @Override
            public void afterTextChanged(Editable s) {
                // Debounce: each edit cancels the pending runnable and posts a new one, so only
                // the last edit within the delay runs. Typing "ab" quickly posts for "a", cancels
                // it on "b", and one runnable runs for "ab". The runnable only swaps the left icon
                // between menu and clear, and hides the keyboard when the text is blank. No search
                // runs until the search button is pressed.
                mNewSearchQuery = s.toString();
                mHandlerSearchView.removeCallbacksAndMessages(null);
                mHandlerSearchView.postDelayed(() -> {
                    if (mNewSearchQuery.trim().isEmpty()) {
                        viewDashboard.setImageResource(R.drawable.ic_menu);
                        hideKeyboard();
                    } else {
                        viewDashboard.setImageResource(R.drawable.ic_cancel_grey_24dp);
                    }
                }, AppConfig.APP_LOCAL_SEARCH_FIELD_DELAY_IN_MILLISECONDS);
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

        // set data and list adapter
        if (getResources().getBoolean(R.bool.isLargeTablet)) {
            if (getResources().getConfiguration().orientation != Configuration.ORIENTATION_PORTRAIT) {
                recyclerView.setLayoutManager(new StaggeredGridLayoutManager(3, StaggeredGridLayoutManager.VERTICAL));
                recyclerView.addItemDecoration(new SpacingItemDecoration(3, Tools.dpToPx(this, 3), true));
            } else {
                recyclerView.setLayoutManager(new StaggeredGridLayoutManager(2, StaggeredGridLayoutManager.VERTICAL));
                recyclerView.addItemDecoration(new SpacingItemDecoration(2, Tools.dpToPx(this, 3), true));
            }
        } else if (getResources().getBoolean(R.bool.isTablet)) {
            if (getResources().getConfiguration().orientation != Configuration.ORIENTATION_PORTRAIT) {
                recyclerView.setLayoutManager(new StaggeredGridLayoutManager(2, StaggeredGridLayoutManager.VERTICAL));
                recyclerView.addItemDecoration(new SpacingItemDecoration(2, Tools.dpToPx(this, 3), true));
            } else {
                recyclerView.setLayoutManager(new LinearLayoutManager(this));
            }
        } else {
            if (getResources().getConfiguration().orientation != Configuration.ORIENTATION_PORTRAIT) {
                recyclerView.setLayoutManager(new LinearLayoutManager(this));
            } else {
                recyclerView.setLayoutManager(new LinearLayoutManager(this));
            }
        }
        // Tells RecyclerView that adapter changes never resize the view itself, so it can skip a
        // full relayout on each update.
        recyclerView.setHasFixedSize(true);
        bizPDVAdapterOOrderItem = new AdapterOOrderItem(this, orders);
        bizPDVAdapterOOrderItem.setOnItemClickListener(new AdapterOOrderItem.OnItemClickListener() {

            @Override
            public void showItemDetails(OOrder order) {
            }

            @Override
            public void seizeItem(OOrder order) {
                // A local copy marked locked, meaning already invoiced, blocks seizing with a
                // failure dialog. An order with no local copy, or an unlocked one, is sent to the
                // server.
                Order orderLocal = AppVM.getLocalOrderFromOOrder(order);
                if (orderLocal != null && orderLocal.isIs_locked()) {
                    DialogUtils.showFailureDialog(
                            OOrderListActivity.this,
                            "Désolé, Cette commande est déjà facturée et est bloquée.",
                            false);
                    return;
                }
                showLoading();
                appVM.seizeOOrder(
                        posTerminal.getTerminalUniqueID(),
                        posTerminal.getTerminalModel(),
                        posTerminal.getTerminalSerialNumber(),
                        order.getId()
                );
            }

            @Override
            public void printItem(OOrder order) {
                // Printing needs at least one order item and a terminal whose dashboard settings
                // allow draft printing; each failed condition has its own failure dialog. mHandler
                // is passed along, and any message it gets with ARG_CONTENT text becomes a toast.
                if (order.getOrder_items().size() > 0) {
                    if (AppVM.getPOSAppDashboardResponse().getTerminal().isIs_print_draft()) {
                        posTerminal.printOCheckoutReceipt(
                                OOrderListActivity.this,
                                mHandler,
                                order);
                    } else {
                        DialogUtils.showFailureDialog(
                                OOrderListActivity.this,
                                "Désolé, cette machine ne peut imprimer un bon de traitement.",
                                false);
                    }
                } else {
                    // order has no items
                    DialogUtils.showFailureDialog(
                            OOrderListActivity.this,
                            "Désolé, Cette commande ne contient aucun article.",
                            false);
                }
            }

            @Override
            public void processItem(OOrder order) {
                showOrderProcessDialog(order);
            }

            @Override
            public void deliverItem(OOrder order) {
                showOrderDeliverDialog(order);
            }

            @Override
            public void deleteItem(OOrder order) {
                // Stored before the dialog opens so the delete observer can later find this
                // order's local copy.
                selectedOrder = order;
                showOrderDeleteDialog(order);
            }
        });
        recyclerView.setAdapter(bizPDVAdapterOOrderItem);

        // when orders loaded, adapter will update list
        loadOrders();
    }

    @Override
    public void onClick(View v) {
        int id = v.getId();
        switch (id) {
            // Clear button: empties the field and drops the keyword but does not reload. The list
            // keeps its last results until the next search, refresh or date range.
            case R.id.viewDashboard:
                if (!et_search.getText().toString().trim().isEmpty()) {
                    et_search.setText("");
                    keyword = null;
                    viewDashboard.setImageResource(R.drawable.ic_menu);
                }
                break;
            case R.id.viewSearch:
                // Search button: a blank field does nothing. Otherwise the trimmed text becomes
                // the keyword and both dates are set to 0, so they go out as not chosen, and the
                // list reloads.
                if (!et_search.getText().toString().trim().isEmpty()) {
                    keyword = et_search.getText().toString().trim();
                    dateFrom = dateTo = 0;
                    loadOrders();
                }
                break;
            default:
                break;
        }
    }

    /**
     * Title and subtitle are set only when both company and employee are known; the subtitle joins
     * phone, first name and last name. The menu opens the date-range dialog or reloads with the
     * current filter.
     */
    private void initToolbar() {
        Tools.setSystemBarColor(this, R.color.colorPrimaryDark);
        Toolbar mToolbar = findViewById(R.id.toolbar);
        if (mToolbar != null) {
            ToolbarUtil.setElevation(mToolbar);
            Client company = AppVM.getCompany();
            Employee employee = AppVM.getEmployee();
            if (company != null && employee != null) {
                mToolbar.setTitle(company.getName());
                mToolbar.setSubtitle(employee.getPhone() + " - " + employee.getFirst_name() + ", " + employee.getLast_name());
            }
            mToolbar.inflateMenu(R.menu.menu_o_order_list);
            mToolbar.setOnMenuItemClickListener(item -> {
                int id = item.getItemId();
                switch (id) {
                    case R.id.actionCalendar:
                        showDateRangeSelectDialog();
                        break;
                    case R.id.actionRefresh:
                        loadOrders();
                        break;
                    default:
                        break;
                }
                // Reports the event as not consumed; the chosen action has already run.
                return false;
            });
        }
    }

    /**
     * Creates a new non-cancelable dialog on each call and keeps only the newest in
     * progressDialog, which is the one stopLoading dismisses.
     */
    public void showLoading() {
        progressDialog = new SpotsDialog(
                this,
                R.style.AppSpotsDialogTheme);
        progressDialog.setCancelable(false);
        progressDialog.show();
    }

    public void stopLoading() {
        if (progressDialog != null) {
            progressDialog.dismiss();
        }
    }

    /**
     * Hides the keyboard, then sends the current keyword and date range, with 0 for an unchosen
     * date. The call returns at once, and the progress dialog stays until an observer calls
     * stopLoading.
     */
    private void loadOrders() {
        hideKeyboard();
        showLoading();
        appVM.getOOrderListByDate(
                posTerminal.getTerminalUniqueID(),
                posTerminal.getTerminalModel(),
                posTerminal.getTerminalSerialNumber(),
                keyword,
                dateFrom,
                dateTo);
    }

    /**
     * Does nothing if et_search is not yet bound or the input-method service is unavailable.
     */
    private void hideKeyboard() {
        // hide keyboard
        if (et_search != null) {
            InputMethodManager imm = (InputMethodManager) getSystemService(Context.INPUT_METHOD_SERVICE);
            if (imm != null) {
                imm.hideSoftInputFromWindow(et_search.getWindowToken(), 0);
            }
        }
    }

    /**
     * Converts the remote order into a new local order and opens CheckoutActivity with that
     * order's code. Finishing this activity means Back does not return to the list.
     */
    private void processRemoteOOrder(OOrder oOrder) {
        Order order = AppVM.createNewOrderFromOOrder(oOrder);
        Intent intent = new Intent(this, CheckoutActivity.class);
        intent.putExtra("order_code", order.getCode());
        startActivity(intent);
        finish();
    }

    /**
     * Asks for the agent PIN before processing an order. The dialog can close only through its
     * cancel button or a valid submit. The name field starts with the employee's first name, and
     * both fields have clear buttons. A blank PIN shows a toast and keeps the dialog open;
     * otherwise the trimmed PIN is sent with the order ID.
     */
    private void showOrderProcessDialog(OOrder order) {
        final AppCompatButton bt_submit, bt_cancel;
        final EditText et_name, et_pin_code;
        final Dialog dialog = new Dialog(this);
        dialog.requestWindowFeature(Window.FEATURE_NO_TITLE);
        dialog.setContentView(R.layout.dialog_o_order_process);
        dialog.getWindow().setBackgroundDrawable(new ColorDrawable(Color.TRANSPARENT));
        dialog.setCancelable(false);
        Employee employee = AppVM.getEmployee();

        ((TextView) dialog.findViewById(R.id.amount)).setText(NumberFormat.getInstance().format(order.getTotalAmount()));
        et_name = dialog.findViewById(R.id.et_name);
        et_name.setText(employee.getFirst_name());
        et_pin_code = dialog.findViewById(R.id.et_pin_code);
        et_pin_code.requestFocus();

        bt_cancel = dialog.findViewById(R.id.bt_cancel);
        bt_cancel.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                dialog.dismiss();
            }
        });

        bt_submit = dialog.findViewById(R.id.bt_submit);
        bt_submit.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {

                String pinCode = et_pin_code.getText().toString().trim();
                if (!pinCode.isEmpty()) {
                    // hide keyboard
                    InputMethodManager imm = (InputMethodManager) getSystemService(Context.INPUT_METHOD_SERVICE);
                    if (imm != null) {
                        imm.hideSoftInputFromWindow(et_pin_code.getWindowToken(), 0);
                    }
                    // The keyboard is hidden and the dialog closed before the progress dialog
                    // appears, so only the spinner stays on screen during the request.
                    dialog.dismiss();

                    // send remote request
                    showLoading();
                    appVM.processOOrder(
                            posTerminal.getTerminalUniqueID(),
                            posTerminal.getTerminalModel(),
                            posTerminal.getTerminalSerialNumber(),
                            order.getId(),
                            pinCode
                    );
                } else {
                    ToastSnackBarUtil.showSimpleShortToast(
                            OOrderListActivity.this,
                            "Code PIN Agent Obligatoire!");
                }
            }
        });

        ((ImageButton) dialog.findViewById(R.id.imageBtnClearFormEmployeeName)).setOnClickListener(v -> {
            et_name.setText("");
            et_name.requestFocus();
        });
        ((ImageButton) dialog.findViewById(R.id.imageBtnClearFormContactPhone)).setOnClickListener(v -> {
            et_pin_code.setText("");
            et_pin_code.requestFocus();
        });

        dialog.show();
        // Set after show so the keyboard stays hidden even though the PIN field asked for focus.
        dialog.getWindow().setSoftInputMode(WindowManager.LayoutParams.SOFT_INPUT_STATE_ALWAYS_HIDDEN);
    }

    /**
     * Same flow as the process dialog, with its own layout and the deliver request.
     */
    private void showOrderDeliverDialog(OOrder order) {
        final AppCompatButton bt_submit, bt_cancel;
        final EditText et_name, et_pin_code;
        final Dialog dialog = new Dialog(this);
        dialog.requestWindowFeature(Window.FEATURE_NO_TITLE);
        dialog.setContentView(R.layout.dialog_o_order_deliver);
        dialog.getWindow().setBackgroundDrawable(new ColorDrawable(Color.TRANSPARENT));
        dialog.setCancelable(false);
        Employee employee = AppVM.getEmployee();

        ((TextView) dialog.findViewById(R.id.amount)).setText(NumberFormat.getInstance().format(order.getTotalAmount()));
        et_name = dialog.findViewById(R.id.et_name);
        et_name.setText(employee.getFirst_name());
        et_pin_code = dialog.findViewById(R.id.et_pin_code);
        et_pin_code.requestFocus();

        bt_cancel = dialog.findViewById(R.id.bt_cancel);
        bt_cancel.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                dialog.dismiss();
            }
        });

        bt_submit = dialog.findViewById(R.id.bt_submit);
        bt_submit.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {

                String pinCode = et_pin_code.getText().toString().trim();
                if (!pinCode.isEmpty()) {
                    // hide keyboard
                    InputMethodManager imm = (InputMethodManager) getSystemService(Context.INPUT_METHOD_SERVICE);
                    if (imm != null) {
                        imm.hideSoftInputFromWindow(et_pin_code.getWindowToken(), 0);
                    }
                    dialog.dismiss();

                    // send remote request
                    showLoading();
                    appVM.deliverOOrder(
                            posTerminal.getTerminalUniqueID(),
                            posTerminal.getTerminalModel(),
                            posTerminal.getTerminalSerialNumber(),
                            order.getId(),
                            pinCode
                    );
                } else {
                    ToastSnackBarUtil.showSimpleShortToast(
                            OOrderListActivity.this,
                            "Code PIN Agent Obligatoire!");
                }
            }
        });

        ((ImageButton) dialog.findViewById(R.id.imageBtnClearFormEmployeeName)).setOnClickListener(v -> {
            et_name.setText("");
            et_name.requestFocus();
        });
        ((ImageButton) dialog.findViewById(R.id.imageBtnClearFormContactPhone)).setOnClickListener(v -> {
            et_pin_code.setText("");
            et_pin_code.requestFocus();
        });

        dialog.show();
        dialog.getWindow().setSoftInputMode(WindowManager.LayoutParams.SOFT_INPUT_STATE_ALWAYS_HIDDEN);
    }

    /**
     * Same flow again, with the delete layout and request. selectedOrder was already set by
     * deleteItem before this opened.
     */
    private void showOrderDeleteDialog(OOrder order) {
        final AppCompatButton bt_submit, bt_cancel;
        final EditText et_name, et_pin_code;
        final Dialog dialog = new Dialog(this);
        dialog.requestWindowFeature(Window.FEATURE_NO_TITLE);
        dialog.setContentView(R.layout.dialog_o_order_delete);
        dialog.getWindow().setBackgroundDrawable(new ColorDrawable(Color.TRANSPARENT));
        dialog.setCancelable(false);
        Employee employee = AppVM.getEmployee();

        ((TextView) dialog.findViewById(R.id.amount)).setText(NumberFormat.getInstance().format(order.getTotalAmount()));
        et_name = dialog.findViewById(R.id.et_name);
        et_name.setText(employee.getFirst_name());
        et_pin_code = dialog.findViewById(R.id.et_pin_code);
        et_pin_code.requestFocus();

        bt_cancel = dialog.findViewById(R.id.bt_cancel);
        bt_cancel.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                dialog.dismiss();
            }
        });

        bt_submit = dialog.findViewById(R.id.bt_submit);
        bt_submit.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {

                String pinCode = et_pin_code.getText().toString().trim();
                if (!pinCode.isEmpty()) {
                    // hide keyboard
                    InputMethodManager imm = (InputMethodManager) getSystemService(Context.INPUT_METHOD_SERVICE);
                    if (imm != null) {
                        imm.hideSoftInputFromWindow(et_pin_code.getWindowToken(), 0);
                    }
                    dialog.dismiss();

                    // send remote request
                    showLoading();
                    appVM.deleteOOrder(
                            posTerminal.getTerminalUniqueID(),
                            posTerminal.getTerminalModel(),
                            posTerminal.getTerminalSerialNumber(),
                            order.getId(),
                            pinCode
                    );
                } else {
                    ToastSnackBarUtil.showSimpleShortToast(
                            OOrderListActivity.this,
                            "Code PIN Agent Obligatoire!");
                }
            }
        });

        ((ImageButton) dialog.findViewById(R.id.imageBtnClearFormEmployeeName)).setOnClickListener(v -> {
            et_name.setText("");
            et_name.requestFocus();
        });
        ((ImageButton) dialog.findViewById(R.id.imageBtnClearFormContactPhone)).setOnClickListener(v -> {
            et_pin_code.setText("");
            et_pin_code.requestFocus();
        });

        dialog.show();
        dialog.getWindow().setSoftInputMode(WindowManager.LayoutParams.SOFT_INPUT_STATE_ALWAYS_HIDDEN);
    }

    /**
     * Builds a new dialog on each call and keeps it in dateRangeSelectDialog, because the picker
     * callbacks write their chosen times into its two text views. Cancelling closes it without
     * resetting dateFrom or dateTo.
     */
    private void showDateRangeSelectDialog() {
        dateRangeSelectDialog = new Dialog(this);
        dateRangeSelectDialog.requestWindowFeature(Window.FEATURE_NO_TITLE);
        dateRangeSelectDialog.setContentView(R.layout.dialog_date_range_select);
        dateRangeSelectDialog.getWindow().setBackgroundDrawable(new ColorDrawable(Color.TRANSPARENT));
        dateRangeSelectDialog.setCancelable(false);

        ((TextView) dateRangeSelectDialog.findViewById(R.id.textViewDateFrom)).setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                showDateFromPickerDialog();
            }
        });
        ((TextView) dateRangeSelectDialog.findViewById(R.id.textViewDateTo)).setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                showDateToPickerDialog();
            }
        });

        AppCompatButton bt_submit, bt_cancel;

        bt_cancel = dateRangeSelectDialog.findViewById(R.id.bt_cancel);
        bt_cancel.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                dateRangeSelectDialog.dismiss();
            }
        });

        bt_submit = dateRangeSelectDialog.findViewById(R.id.bt_submit);
        bt_submit.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // Both ends must have been picked, 0 meaning unset. Submitting drops the keyword
                // so only the range filters the reload.
                if (dateFrom == 0 || dateTo == 0) {
                    ToastSnackBarUtil.showSimpleShortToast(OOrderListActivity.this, "Periode invalide");
                } else {
                    dateRangeSelectDialog.dismiss();
                    keyword = null;
                    loadOrders();
                }
            }
        });

        dateRangeSelectDialog.show();
        dateRangeSelectDialog.getWindow().setSoftInputMode(WindowManager.LayoutParams.SOFT_INPUT_STATE_ALWAYS_HIDDEN);
    }

    /**
     * Date first, then time: the chosen day is carried into the time picker, which sets dateFrom.
     * The date picker opens on today and allows no later day.
     */
    private void showDateFromPickerDialog() {
        Calendar cur_calender = Calendar.getInstance();
        DatePickerDialog datePicker = DatePickerDialog.newInstance((view, year, monthOfYear, dayOfMonth) -> {

            // Starts from now and overwrites year, month and day. The month is zero-based, as the
            // picker reports it. The time fields are set later by the time picker.
            Calendar calendar = Calendar.getInstance();
            calendar.set(Calendar.YEAR, year);
            calendar.set(Calendar.MONTH, monthOfYear);
            calendar.set(Calendar.DATE, dayOfMonth);

            showTimeFromPickerDialog(calendar);

        }, cur_calender.get(Calendar.YEAR), cur_calender.get(Calendar.MONTH), cur_calender.get(Calendar.DATE));
        datePicker.setThemeDark(false);
        datePicker.setAccentColor(getResources().getColor(R.color.colorPrimary));
        datePicker.setMaxDate(cur_calender);
        // Fragment tags keep the four picker dialogs apart in the fragment manager.
        datePicker.show(getFragmentManager(), "DateFromPickerDialog01");
    }

    private void showTimeFromPickerDialog(Calendar calendar) {
        // Opens at 00:00:00 in 24-hour mode, so the default start is the beginning of the chosen
        // day.
        TimePickerDialog timePicker = TimePickerDialog.newInstance((view, hourOfDay, minute, second) -> {
            calendar.set(Calendar.HOUR_OF_DAY, hourOfDay);
            calendar.set(Calendar.MINUTE, minute);
            calendar.set(Calendar.SECOND, second);
            // The picked wall-clock time is turned into epoch milliseconds in the device's default
            // time zone.
            dateFrom = calendar.getTimeInMillis();
            ((TextView) dateRangeSelectDialog.findViewById(R.id.textViewDateFrom)).setText(SimpleDateFormat.getDateTimeInstance().format(new Date(dateFrom)));

            // If the end is unset or earlier than the new start, the end moves to the same
            // instant. Example: a start on day 5 at 08:00:00 with end 0 also sets the end to day 5
            // at 08:00:00.
            if (dateFrom > dateTo || dateTo == 0) {
                // change field dateTo
                dateTo = calendar.getTimeInMillis();
                ((TextView) dateRangeSelectDialog.findViewById(R.id.textViewDateTo)).setText(SimpleDateFormat.getDateTimeInstance().format(new Date(dateTo)));
            }
        }, 0, 0, 0, true);
        timePicker.setThemeDark(false);
        timePicker.setAccentColor(getResources().getColor(R.color.colorPrimary));
        timePicker.show(getFragmentManager(), "TimeFromPickerDialog01");
    }

    /**
     * Mirror of the start picker: the chosen day goes to showTimeToPickerDialog, which sets
     * dateTo.
     */
    private void showDateToPickerDialog() {
        Calendar cur_calender = Calendar.getInstance();
        DatePickerDialog datePicker = DatePickerDialog.newInstance((view, year, monthOfYear, dayOfMonth) -> {

            Calendar calendar = Calendar.getInstance();
            calendar.set(Calendar.YEAR, year);
            calendar.set(Calendar.MONTH, monthOfYear);
            calendar.set(Calendar.DATE, dayOfMonth);

            showTimeToPickerDialog(calendar);

        }, cur_calender.get(Calendar.YEAR), cur_calender.get(Calendar.MONTH), cur_calender.get(Calendar.DATE));
        datePicker.setThemeDark(false);
        datePicker.setAccentColor(getResources().getColor(R.color.colorPrimary));
        datePicker.setMaxDate(cur_calender);
        datePicker.show(getFragmentManager(), "DateToPickerDialog01");
    }

    private void showTimeToPickerDialog(Calendar calendar) {
        // Opens at 23:59:59 so the default end covers the whole chosen day.
        TimePickerDialog timePicker = TimePickerDialog.newInstance((view, hourOfDay, minute, second) -> {
            calendar.set(Calendar.HOUR_OF_DAY, hourOfDay);
            calendar.set(Calendar.MINUTE, minute);
            calendar.set(Calendar.SECOND, second);
            dateTo = calendar.getTimeInMillis();
            ((TextView) dateRangeSelectDialog.findViewById(R.id.textViewDateTo)).setText(SimpleDateFormat.getDateTimeInstance().format(new Date(dateTo)));

            // If the start is unset or later than the new end, the start moves to the same
            // instant. Example: with the start on day 5 at 08:00:00, picking day 3 at 23:59:59 as
            // the end moves the start to day 3 at 23:59:59, a zero-length range.
            if (dateFrom > dateTo || dateFrom == 0) {
                // change field dateFrom
                dateFrom = calendar.getTimeInMillis();
                ((TextView) dateRangeSelectDialog.findViewById(R.id.textViewDateFrom)).setText(SimpleDateFormat.getDateTimeInstance().format(new Date(dateFrom)));
            }
        }, 23, 59, 59, true);
        timePicker.setThemeDark(false);
        timePicker.setAccentColor(getResources().getColor(R.color.colorPrimary));
        timePicker.show(getFragmentManager(), "TimeToPickerDialog01");
    }
}
