/*
 * Shows the terminal's customers in a searchable list and runs the account actions a cashier
 * starts from each row or the toolbar: account lookup, customer create or edit, debt collection,
 * wallet top-up and cash-out, new orders and order history screens. Server actions share one path:
 * showLoading opens a spinner, an AppVM method is called with the terminal's unique ID, model and
 * serial number, and the matching LiveData observer registered in onCreate calls stopLoading and
 * shows a result or failure dialog. The list is filled from AppVM customer lookups through
 * refreshList, which owns the items list backing the adapter. onCreate wires the observers, views
 * and adapter before its first loadCustomers call, because refreshList needs mAdapter,
 * recyclerView and viewNoItems.
 */
package net.dortato.zainmalonga.digibox_pos_phone.activities;

import android.app.AlertDialog;
import android.app.Dialog;
import android.app.DownloadManager;
import android.arch.lifecycle.ViewModelProviders;
import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.Intent;
import android.content.IntentFilter;
import android.content.res.Configuration;
import android.graphics.Color;
import android.graphics.drawable.ColorDrawable;
import android.net.Uri;
import android.os.Bundle;
import android.os.Environment;
import android.os.Handler;
import android.os.Looper;
import android.os.Message;
import android.support.design.widget.FloatingActionButton;
import android.support.v4.content.FileProvider;
import android.support.v7.app.AppCompatActivity;
import android.support.v7.widget.AppCompatButton;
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
import android.widget.ImageView;
import android.widget.TextView;

import dmax.dialog.SpotsDialog;

import java.io.File;
import java.text.DateFormat;
import java.text.NumberFormat;
import java.util.ArrayList;
import java.util.Date;
import java.util.List;

import net.dortato.zainmalonga.digibox_lib.AppConfig;
import net.dortato.zainmalonga.digibox_lib.model.pojos.CustomerAccountDetail;
import net.dortato.zainmalonga.digibox_lib.model.pojos.CustomerPayment;
import net.dortato.zainmalonga.digibox_lib.model.room.entities.local.Order;
import net.dortato.zainmalonga.digibox_lib.model.room.entities.remote.Client;
import net.dortato.zainmalonga.digibox_lib.model.room.entities.remote.Employee;
import net.dortato.zainmalonga.digibox_lib.model.room.entities.remote.User;
import net.dortato.zainmalonga.digibox_lib.utils.StringFormatUtil;
import net.dortato.zainmalonga.digibox_pos_phone.AppDelegate;
import net.dortato.zainmalonga.digibox_pos_phone.AppVM;
import net.dortato.zainmalonga.digibox_pos_phone.R;
import net.dortato.zainmalonga.digibox_pos_phone.adapters.AdapterCustomer;
import net.dortato.zainmalonga.digibox_pos_phone.pos.PosTerminalInterface;
import net.dortato.zainmalonga.digibox_pos_phone.utils.DialogUtils;
import net.dortato.zainmalonga.digibox_pos_phone.utils.FilePathUtils;
import net.dortato.zainmalonga.digibox_pos_phone.utils.ToastSnackBarUtil;
import net.dortato.zainmalonga.digibox_pos_phone.utils.ToolbarUtil;
import net.dortato.zainmalonga.digibox_pos_phone.utils.Tools;
import net.dortato.zainmalonga.digibox_pos_phone.widget.SpacingItemDecoration;

/**
 * Acts as the click listener for several views, but onClick only has a branch for viewDashboard;
 * the other ids reach the default branch.
 */
public class CustomerListActivity extends AppCompatActivity implements View.OnClickListener {

    public static final String TAG = CustomerListActivity.class.getName();

    FloatingActionButton btnTopUp;

    View viewNoItems, viewNewUser, viewOrder;

    ImageView viewDashboard;

    RecyclerView recyclerView;

    /**
     * The adapter is given this list in onCreate, so refreshList clears and refills it in place
     * and then notifies the adapter.
     */
    List<User> items = new ArrayList<>();

    /**
     * Newest text of the search field, rewritten on every edit; the delayed search runnable reads
     * it when it fires, so it always searches the latest text rather than the text at the moment
     * it was posted.
     */
    String mNewSearchQuery;

    AdapterCustomer mAdapter;

    PosTerminalInterface posTerminal;

    EditText et_search;

    TextView textViewQty, textViewTotal;

    /**
     * mHandler runs on the main looper and turns ARG_CONTENT messages into toasts; it is passed to
     * receipt printing. mHandlerSearchView holds only the pending debounced search.
     */
    Handler mHandler, mHandlerSearchView;

    /**
     * Set only by the customer payment dialog when its amount parses, and then passed to the
     * confirmation dialog.
     */
    Integer cashoutAmount;

    /**
     * Unlike the other dialogs these are kept in fields, so the top-up and cash-out observers can
     * close them after a successful call; on failure they stay open so the cashier can correct the
     * input.
     */
    Dialog bizWalletTopUpDialog, bizWalletTransferDialog;

    /**
     * Replaced on each showLoading call, so stopLoading dismisses only the most recently opened
     * spinner.
     */
    AlertDialog progressDialog;

    AppVM appVM;

    /**
     * Download-complete receivers still registered; each one removes itself after handling its own
     * download, and onDestroy unregisters whatever remains.
     */
    List<BroadcastReceiver> downloadReceivers = new ArrayList<>();

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);

        setContentView(R.layout.activity_customer_list);

        // Activity-scoped ViewModel; all observers below are bound to this activity's lifecycle,
        // so LiveData delivers results only while the activity is active.
        appVM = ViewModelProviders.of(this).get(AppVM.class);

        // Sync result: on success the list is reloaded so customers brought in by the sync appear.
        appVM.syncResponse.observe(this, apiDataWrapper -> {
            stopLoading();
            assert apiDataWrapper != null;
            if (!apiDataWrapper.hasException()) {
                loadCustomers();
            } else {
                DialogUtils.showFailureDialog(CustomerListActivity.this, apiDataWrapper.getApiException().getMessage(), false);
            }
        });

        // Create or edit result: the list is reloaded first so the new or changed customer is
        // visible behind the account details dialog shown next.
        appVM.customerCreated.observe(this, apiDataWrapper -> {
            stopLoading();
            assert apiDataWrapper != null;
            if (!apiDataWrapper.hasException()) {
                loadCustomers();
                showCustomerInfoDialog(apiDataWrapper.getApiData());
            } else {
                DialogUtils.showFailureDialog(CustomerListActivity.this, apiDataWrapper.getApiException().getMessage(), false);
            }
        });

        // Result of tapping a row; the returned account details open in a read-only dialog.
        appVM.customerAccountInfo.observe(this, apiDataWrapper -> {
            stopLoading();
            assert apiDataWrapper != null;
            if (!apiDataWrapper.hasException()) {
                showCustomerInfoDialog(apiDataWrapper.getApiData());
            } else {
                DialogUtils.showFailureDialog(CustomerListActivity.this, apiDataWrapper.getApiException().getMessage(), false);
            }
        });


        // Collection result: the returned CustomerPayment drives the receipt dialog, which can
        // print it.
        appVM.customerPayment.observe(this, apiDataWrapper -> {
            stopLoading();
            assert apiDataWrapper != null;
            if (!apiDataWrapper.hasException()) {
                showCustomerPaymentSuccessDialog(apiDataWrapper.getApiData());
            } else {
                DialogUtils.showFailureDialog(CustomerListActivity.this, apiDataWrapper.getApiException().getMessage(), false);
            }
        });

        // Both wallet dialogs are checked because the observer does not know which one started the
        // call; the null and isShowing guards cover a dialog that was never opened or already
        // closed.
        appVM.userTopUpComplete.observe(this, apiDataWrapper -> {
            stopLoading();
            assert apiDataWrapper != null;
            if (!apiDataWrapper.hasException()) {
                if (bizWalletTopUpDialog != null && bizWalletTopUpDialog.isShowing()) {
                    bizWalletTopUpDialog.dismiss();
                }

                if (bizWalletTransferDialog != null && bizWalletTransferDialog.isShowing()) {
                    bizWalletTransferDialog.dismiss();
                }

                DialogUtils.showSuccessDialog(CustomerListActivity.this, "Opération Réussie", false);

            } else {
                DialogUtils.showFailureDialog(CustomerListActivity.this, apiDataWrapper.getApiException().getMessage(), false);
            }
        });

        // Cash-out result: same dialog cleanup as top-up, then a confirmation that the request was
        // sent.
        appVM.userCashOutRequested.observe(this, apiDataWrapper -> {
            stopLoading();
            assert apiDataWrapper != null;
            if (!apiDataWrapper.hasException()) {
                if (bizWalletTopUpDialog != null && bizWalletTopUpDialog.isShowing()) {
                    bizWalletTopUpDialog.dismiss();
                }

                if (bizWalletTransferDialog != null && bizWalletTransferDialog.isShowing()) {
                    bizWalletTransferDialog.dismiss();
                }

                showMoMoSuccessDialog();

            } else {
                DialogUtils.showFailureDialog(CustomerListActivity.this, apiDataWrapper.getApiException().getMessage(), false);
            }
        });

        // A document URL from the server is downloaded with DownloadManager into the public
        // Downloads folder and opened in a viewer once complete; a null URL does nothing.
        appVM.inventoryItemURL.observe(this, apiDataWrapper -> {
            stopLoading();
            assert apiDataWrapper != null;
            if (!apiDataWrapper.hasException()) {
                String fileURL = apiDataWrapper.getApiData();
                if (fileURL != null) {

                    // Fixed name, so every download targets the same path and replaces the
                    // previous copy.
                    String fileName = Environment.getExternalStoragePublicDirectory(Environment.DIRECTORY_DOWNLOADS) + "/reglement-digibox.pdf";

                    final File file = new File(fileName);
                    // The old copy is deleted first so the new download lands at exactly the path
                    // that the receiver later wraps with FileProvider.
                    if (file.exists()) file.delete();

                    DownloadManager.Request request = new DownloadManager.Request(Uri.parse(fileURL));
                    request.setNotificationVisibility(DownloadManager.Request.VISIBILITY_VISIBLE_NOTIFY_COMPLETED);
                    request.setDestinationInExternalPublicDir(Environment.DIRECTORY_DOWNLOADS, fileName);
                    request.setDestinationUri(Uri.parse("file://" + fileName));
                    request.allowScanningByMediaScanner();
                    request.setNotificationVisibility(DownloadManager.Request.VISIBILITY_VISIBLE_NOTIFY_COMPLETED);
                    final DownloadManager dm = (DownloadManager) getSystemService(Context.DOWNLOAD_SERVICE);
                    // The enqueue id lets the receiver below return early unless
                    // FilePathUtils.isDownloaded accepts the broadcast for this particular
                    // download.
                    final long downloadId = dm.enqueue(request);

                    // Listens for DOWNLOAD_COMPLETE, opens the file in a viewer and unregisters
                    // itself once its own download is done, so it opens the file at most once.
                    BroadcastReceiver onDownloadCompleteBroadCast = new BroadcastReceiver() {
                        @Override
                        public void onReceive(Context ctxt, Intent intent) {
                            if (!FilePathUtils.isDownloaded(intent, dm, downloadId)) return;
                            Intent open = new Intent(Intent.ACTION_VIEW);
                            open.setFlags(Intent.FLAG_ACTIVITY_CLEAR_TOP | Intent.FLAG_ACTIVITY_NEW_TASK);
                            open.addFlags(Intent.FLAG_GRANT_READ_URI_PERMISSION);
                            // A FileProvider content URI under the package's .provider authority,
                            // plus the read grant flag, lets the external viewer read the file,
                            // since file URIs cannot be shared with other apps on recent Android
                            // versions; the MIME type is the one DownloadManager recorded.
                            open.setDataAndType(FileProvider.getUriForFile(CustomerListActivity.this, CustomerListActivity.this.getApplicationContext().getPackageName() + ".provider", file), dm.getMimeTypeForDownloadedFile(downloadId));
                            startActivity(open);
                            unregisterReceiver(this);
                            downloadReceivers.remove(this);

                        }
                    };

                    // Tracked so onDestroy can unregister it if the activity ends before this
                    // download completes.
                    registerReceiver(onDownloadCompleteBroadCast, new IntentFilter(DownloadManager.ACTION_DOWNLOAD_COMPLETE));
                    downloadReceivers.add(onDownloadCompleteBroadCast);
                }

            } else {

                DialogUtils.showFailureDialog(CustomerListActivity.this, apiDataWrapper.getApiException().getMessage(), false);
            }
        });

        // Created on the main thread in onCreate, so the debounced searches run on the UI thread
        // and may touch views.
        mHandlerSearchView = new Handler();

        // Supplies the terminal identity sent with each server call in this activity, and prints
        // payment receipts.
        posTerminal = AppDelegate.getInstance().getPosTerminal();

        mHandler = new Handler(Looper.getMainLooper()) {
            @Override
            public void handleMessage(Message msg) {
                super.handleMessage(msg);
                // Messages without ARG_CONTENT, or with an empty one, are ignored.
                String content = msg.getData().getString("ARG_CONTENT");

                if (content != null && !content.isEmpty()) {
                    ToastSnackBarUtil.showSimpleShortToast(CustomerListActivity.this, content);
                }
            }
        };

        initToolbar();

        et_search = (EditText) findViewById(R.id.et_search);
        // Keeps the search field from taking focus, so the keyboard does not open on entry.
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
                // Debounce: each edit cancels the pending search and schedules a new one after
                // AppConfig.APP_LOCAL_SEARCH_FIELD_DELAY_IN_MILLISECONDS, so typing "abc" quickly
                // runs a single search for "abc"; removeCallbacksAndMessages(null) is harmless
                // because this handler holds nothing else.
                mNewSearchQuery = s.toString();
                mHandlerSearchView.removeCallbacksAndMessages(null);
                mHandlerSearchView.postDelayed(() -> {
                    // A blank or whitespace-only query empties the list and shows the empty state
                    // instead of listing all customers.
                    if (mNewSearchQuery.trim().isEmpty()) {
                        refreshList(new ArrayList<>());
                        hideKeyboard();
                    } else {
                        // The keyboard is hidden only at 16 or more characters, but the search
                        // runs for any non-blank query; a 3-letter query searches with the
                        // keyboard still open.
                        if (mNewSearchQuery.length() >= 16) hideKeyboard();
                        searchAccounts(mNewSearchQuery);
                    }

                }, AppConfig.APP_LOCAL_SEARCH_FIELD_DELAY_IN_MILLISECONDS);
            }
        });

        viewDashboard = (ImageView) findViewById(R.id.viewDashboard);
        viewDashboard.setOnClickListener(this);

        btnTopUp = (FloatingActionButton) findViewById(R.id.btnTopUp);
        btnTopUp.setOnClickListener(this);

        viewNewUser = findViewById(R.id.viewNewUser);
        viewNewUser.setOnClickListener(this);

        viewOrder = findViewById(R.id.viewOrder);
        viewOrder.setOnClickListener(this);

        textViewQty = (TextView) findViewById(R.id.textViewQty);
        textViewTotal = (TextView) findViewById(R.id.textViewTotal);
        // The total label reuses the activity click listener.
        textViewTotal.setOnClickListener(this);

        viewNoItems = findViewById(R.id.viewNoItems);
        recyclerView = (RecyclerView) findViewById(R.id.recyclerView);

        // Column count depends on the device class flags and orientation: large tablet 3 in
        // landscape and 2 in portrait, tablet 2 and 1, phone 2 and 1. Any orientation other than
        // portrait counts as landscape, and the spacing decoration gets the same count with 3dp
        // gaps.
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
                recyclerView.setLayoutManager(new StaggeredGridLayoutManager(1, StaggeredGridLayoutManager.VERTICAL));
                recyclerView.addItemDecoration(new SpacingItemDecoration(1, Tools.dpToPx(this, 3), true));
            }
        } else {
            if (getResources().getConfiguration().orientation != Configuration.ORIENTATION_PORTRAIT) {
                recyclerView.setLayoutManager(new StaggeredGridLayoutManager(2, StaggeredGridLayoutManager.VERTICAL));
                recyclerView.addItemDecoration(new SpacingItemDecoration(2, Tools.dpToPx(this, 3), true));
            } else {
                recyclerView.setLayoutManager(new StaggeredGridLayoutManager(1, StaggeredGridLayoutManager.VERTICAL));
                recyclerView.addItemDecoration(new SpacingItemDecoration(1, Tools.dpToPx(this, 3), true));
            }
        }

        // Tells RecyclerView that adapter changes do not resize the list view itself, so it can
        // skip remeasuring its own bounds on data changes.
        recyclerView.setHasFixedSize(true);

        //set data and list adapter
        mAdapter = new AdapterCustomer(this, items);
        recyclerView.setAdapter(mAdapter);

        // on item list clicked
        mAdapter.setOnItemClickListener(new AdapterCustomer.OnItemClickListener() {
            @Override
            public void showItemDetails(User item) {
                // The spinner stays up until the customerAccountInfo observer receives the result.
                showLoading();
                appVM.getCustomerAccountInfo(posTerminal.getTerminalUniqueID(), posTerminal.getTerminalModel(), posTerminal.getTerminalSerialNumber(), item.getId());
            }

            @Override
            public void creditItem(User item) {
                showBizWalletTopUpDialog(item);
            }

            @Override
            public void debitItem(User item) {
                showBizWalletWithdrawDialog(item);
            }

            @Override
            public void editItem(User item) {
                showNewCustomerCreateDialog(item);
            }

            @Override
            public void makeCustomerPayment(User item) {
                showCustomerPaymentDialog(item);
            }

            @Override
            public void startItemOrder(User item) {
                // The order is created right away with the row's name and phone, and the keyboard
                // is hidden before leaving for checkout.
                createNewOrder(item.getName(), item.getPhone());
                hideKeyboard();
            }

            @Override
            public void getItemUnpaidOrders(User item) {
                // The same order list screen as getItemLatestOrders, filtered by the
                // arg_only_unpaid flag.
                Intent intent = new Intent(CustomerListActivity.this, ServerOrderListActivity.class);
                intent.putExtra("arg_customer_phone", item.getPhone());
                intent.putExtra("arg_only_unpaid", true);
                startActivity(intent);
            }

            @Override
            public void getItemLatestOrders(User item) {
                Intent intent = new Intent(CustomerListActivity.this, ServerOrderListActivity.class);
                intent.putExtra("arg_customer_phone", item.getPhone());
                startActivity(intent);
            }

            @Override
            public void getItemLatestOrderPayments(User item) {
                // Payment history is looked up by phone number, not by customer id.
                Intent intent = new Intent(CustomerListActivity.this, OrderPaymentListActivity.class);
                intent.putExtra("arg_customer_phone", item.getPhone());
                startActivity(intent);
            }
        });

        // load data after list adapter
        loadCustomers();

    }

    @Override
    protected void onDestroy() {
        // Receivers whose download completed have already unregistered and removed themselves, so
        // only pending ones are unregistered here and none is unregistered twice.
        for (BroadcastReceiver receiver : downloadReceivers) {
            unregisterReceiver(receiver);
        }
        super.onDestroy();
    }

    @Override
    public void onClick(View v) {
        switch (v.getId()) {

            // Clearing the text fires the search watcher, which after the debounce delay empties
            // the list; an already blank field only hides the keyboard.
            case R.id.viewDashboard:
                if (et_search.getText().toString().trim().isEmpty()) {
                    hideKeyboard();
                } else {
                    et_search.setText("");
                    hideKeyboard();
                }
                break;
            default:
                break;
        }
    }

    // load all items from table
    private void loadCustomers() {
        // Shows every customer AppVM returns; called at start, after a sync and after a create or
        // edit.
        refreshList(AppVM.getAllCustomers());
    }

    // -------------- HELPER : TOOLBAR

    // Initialising Toolbar and setting it for the Activity
    private void initToolbar() {

        // The toolbar is set up directly on the view, not through setSupportActionBar, so its menu
        // clicks go to the listener below.
        Tools.setSystemBarColor(this, R.color.colorPrimaryDark);

        Toolbar mToolbar = (Toolbar) findViewById(R.id.toolbar);

        if (mToolbar != null) {
            ToolbarUtil.setElevation(mToolbar);

            Client company = AppVM.getCompany();
            Employee employee = AppVM.getEmployee();

            // The title and the "phone - first, last" subtitle are set only when both company and
            // employee exist; otherwise the layout's defaults stay.
            if (company != null && employee != null) {
                mToolbar.setTitle(company.getName());
                mToolbar.setSubtitle(employee.getPhone() + " - " + employee.getFirst_name() + ", " + employee.getLast_name());
            }

            mToolbar.inflateMenu(R.menu.menu_customer_list);

            mToolbar.setOnMenuItemClickListener(item -> {

                switch (item.getItemId()) {
                    case R.id.actionNewCustomer:
                        // A null user opens the create form with empty fields.
                        showNewCustomerCreateDialog(null);
                        break;
                    case R.id.actionRefresh:
                        showLoading();
                        // Manual sync; the syncResponse observer closes the spinner and reloads
                        // the list.
                        appVM.sync(posTerminal.getTerminalUniqueID(), posTerminal.getTerminalModel(), posTerminal.getTerminalSerialNumber());
                        break;
                    default:
                        break;
                }
                // The menu click is reported as not consumed.
                return false;
            });
        }

    }

    // -------------- END OF HELPER : TOOLBAR

    public void showLoading() {
        // A new non-cancelable spinner per call, so the cashier cannot dismiss it while a request
        // is pending; each caller depends on an observer to close it.
        progressDialog = new SpotsDialog(this, R.style.AppSpotsDialogTheme);
        progressDialog.setCancelable(false);
        progressDialog.show();
    }

    public void stopLoading() {
        // Tolerates a call before any showLoading, since the observers always call it whether or
        // not a spinner was opened.
        if (progressDialog != null) {
            progressDialog.dismiss();
        }
    }

    private void hideKeyboard() {
        if (et_search != null) {
            // Uses the search field's window token; with no field or no input service it does
            // nothing.
            InputMethodManager imm = (InputMethodManager) getSystemService(INPUT_METHOD_SERVICE);
            if (imm != null) {
                imm.hideSoftInputFromWindow(et_search.getWindowToken(), 0);
            }
        }
    }

    public void searchAccounts(String keyword) {
        // Matching is done by AppVM.findCustomerByKeyword; the activity only displays what it
        // returns.
        refreshList(AppVM.findCustomerByKeyword(keyword));
    }

    /**
     * Replaces the displayed customers with accountDetails; an empty list swaps the list view for
     * viewNoItems.
     */
    private void refreshList(List<User> accountDetails) {

        // show result for new query
        this.items.clear();
        this.items.addAll(accountDetails);
        mAdapter.notifyDataSetChanged();

        // manage no item found state
        if (items.size() > 0) {
            recyclerView.setVisibility(View.VISIBLE);
            viewNoItems.setVisibility(View.GONE);
        } else {
            viewNoItems.setVisibility(View.VISIBLE);
            recyclerView.setVisibility(View.GONE);
        }

    }

    private void createNewOrder(String clientName, String clientPhone) {

        // Only the new order's code goes to CheckoutActivity, in the order_code extra.
        Order order = AppVM.createNewOrder(clientName, clientPhone, null);

        Intent intent = new Intent(this, CheckoutActivity.class);

        intent.putExtra("order_code", order.getCode());

        startActivity(intent);
    }

    /**
     * Read-only view of a CustomerAccountDetail; amounts use the default locale's NumberFormat, so
     * an unpaid balance of 1250000 shows as 1,250,000 in an English locale.
     */
    private void showCustomerInfoDialog(CustomerAccountDetail accountDetail) {

        Dialog dialog = new Dialog(this);
        dialog.requestWindowFeature(Window.FEATURE_NO_TITLE);
        dialog.setContentView(R.layout.dialog_customer_account_details);
        dialog.getWindow().setBackgroundDrawable(new ColorDrawable(Color.TRANSPARENT));
        // Not cancelable, so the floating button is the only way to close it.
        dialog.setCancelable(false);

        TextView textViewExtRef, textViewName, textViewPhone, unpaid_balance, overdraft, sales_current_month, sales_last_month;

        textViewExtRef = (TextView) dialog.findViewById(R.id.textViewExtRef);
        textViewName = (TextView) dialog.findViewById(R.id.textViewName);
        textViewPhone = (TextView) dialog.findViewById(R.id.textViewPhone);
        unpaid_balance = (TextView) dialog.findViewById(R.id.unpaid_balance);
        overdraft = (TextView) dialog.findViewById(R.id.overdraft);
        sales_current_month = (TextView) dialog.findViewById(R.id.sales_current_month);
        sales_last_month = (TextView) dialog.findViewById(R.id.sales_last_month);

        textViewExtRef.setText(accountDetail.getErp_code());
        textViewName.setText(accountDetail.getCustomer().getName());
        textViewPhone.setText(accountDetail.getCustomer().getPhone());
        unpaid_balance.setText(NumberFormat.getInstance().format(accountDetail.getUnpaid_balance()));
        overdraft.setText(NumberFormat.getInstance().format(accountDetail.getOverdraft()));
        sales_current_month.setText(NumberFormat.getInstance().format(accountDetail.getSales_current_month()));
        sales_last_month.setText(NumberFormat.getInstance().format(accountDetail.getSales_last_month()));

        FloatingActionButton fab = (FloatingActionButton) dialog.findViewById(R.id.fab);
        fab.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                dialog.dismiss();
            }
        });

        dialog.show();
        // Set after show() so the keyboard stays hidden when the dialog window appears.
        dialog.getWindow().setSoftInputMode(WindowManager.LayoutParams.SOFT_INPUT_STATE_ALWAYS_HIDDEN);
    }

    /**
     * With a null user it creates a customer; with a user it edits that customer, prefilled from
     * the row, with spaces removed from the phone.
     */
    private void showNewCustomerCreateDialog(User item) {

        Dialog dialog = new Dialog(this);
        dialog.requestWindowFeature(Window.FEATURE_NO_TITLE);
        dialog.setContentView(R.layout.dialog_new_customer);
        dialog.getWindow().setBackgroundDrawable(new ColorDrawable(Color.TRANSPARENT));
        dialog.setCancelable(false);

        final EditText et_external_ref = (EditText) dialog.findViewById(R.id.et_external_ref);
        final EditText et_contact_phone = (EditText) dialog.findViewById(R.id.et_contact_phone);
        final EditText et_contact_name = (EditText) dialog.findViewById(R.id.et_contact_name);
        final EditText et_overdraft = (EditText) dialog.findViewById(R.id.et_overdraft);

        if (item != null) {
            et_external_ref.setText(item.getErp_code());
            et_overdraft.setText(String.valueOf(item.getOverdraft()));
            et_contact_phone.setText(StringFormatUtil.removeWhitespacesFromString(item.getPhone()));
            et_contact_name.setText(item.getName());
        }

        et_contact_phone.requestFocus();

        AppCompatButton bt_cancel = (AppCompatButton) dialog.findViewById(R.id.bt_cancel);
        bt_cancel.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                dialog.dismiss();
            }
        });

        AppCompatButton bt_submit = (AppCompatButton) dialog.findViewById(R.id.bt_submit);
        bt_submit.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // All inputs are trimmed; only name and phone are required, while the reference
                // and overdraft may be blank.
                String externalRef = et_external_ref.getText().toString().trim();
                String contactName = et_contact_name.getText().toString().trim();
                String contactPhone = et_contact_phone.getText().toString().trim();
                String overdraftStr = et_overdraft.getText().toString().trim();
                Double overdraft = null;

                // A missing name or phone leaves the dialog open and shows a toast, with no server
                // call.
                if (!contactName.isEmpty() && !contactPhone.isEmpty()) {
                    InputMethodManager imm = (InputMethodManager) getSystemService(INPUT_METHOD_SERVICE);
                    if (imm != null) {
                        imm.hideSoftInputFromWindow(et_contact_name.getWindowToken(), 0);
                    }
                    dialog.dismiss();

                    // Overdraft parsing: blank sends null, "2500" sends 2500.0, a negative such as
                    // "-5" is turned into null, and text like "abc" shows Limite invalide and
                    // returns before any server call.
                    if (!overdraftStr.isEmpty()) {
                        try {
                            overdraft = Double.valueOf(overdraftStr);
                            if (overdraft < 0) overdraft = null;
                        } catch (Exception e) {
                            ToastSnackBarUtil.showSimpleShortToast(CustomerListActivity.this, "Limite invalide!");
                            return;
                        }
                    }

                    showLoading();

                    // The same AppVM call serves both cases: an edit passes the existing id and a
                    // new customer passes 0; the customerCreated observer handles both.
                    if (item != null) {
                        appVM.createNewCustomer(posTerminal.getTerminalUniqueID(), posTerminal.getTerminalModel(), posTerminal.getTerminalSerialNumber(), item.getId(), externalRef, contactPhone, contactName, overdraft);
                    } else {
                        appVM.createNewCustomer(posTerminal.getTerminalUniqueID(), posTerminal.getTerminalModel(), posTerminal.getTerminalSerialNumber(), (long) 0, externalRef, contactPhone, contactName, overdraft);
                    }


                } else {
                    ToastSnackBarUtil.showSimpleShortToast(CustomerListActivity.this, "Saisie invalide!");
                }

            }
        });

        // Each clear button empties its field and puts the cursor back in it.
        ImageButton imageBtnClearFormContactName = (ImageButton) dialog.findViewById(R.id.imageBtnClearFormContactName);
        imageBtnClearFormContactName.setOnClickListener(v -> {
            et_contact_name.setText("");
            et_contact_name.requestFocus();
        });

        ImageButton imageBtnClearFormContactPhone = (ImageButton) dialog.findViewById(R.id.imageBtnClearFormContactPhone);
        imageBtnClearFormContactPhone.setOnClickListener(v -> {
            et_contact_phone.setText("");
            et_contact_phone.requestFocus();
        });

        ImageButton imageBtnClearFormRef = (ImageButton) dialog.findViewById(R.id.imageBtnClearFormRef);
        imageBtnClearFormRef.setOnClickListener(v -> {
            et_external_ref.setText("");
            et_external_ref.requestFocus();
        });

        dialog.show();
        dialog.getWindow().setSoftInputMode(WindowManager.LayoutParams.SOFT_INPUT_STATE_ALWAYS_HIDDEN);

    }

    /**
     * First of two steps for collecting a payment: the amount entered here is confirmed in
     * showCustomerPaymentConfirmationDialog before any server call. It expects AppVM.getEmployee
     * to return an employee, whose first name prefills et_name.
     */
    private void showCustomerPaymentDialog(User customer) {
        Dialog dialog = new Dialog(this);
        dialog.requestWindowFeature(Window.FEATURE_NO_TITLE);
        dialog.setContentView(R.layout.dialog_customer_payment);
        dialog.getWindow().setBackgroundDrawable(new ColorDrawable(Color.TRANSPARENT));
        dialog.setCancelable(false);

        Employee employee = AppVM.getEmployee();

        ((TextView) dialog.findViewById(R.id.name)).setText(customer.getName());
        final EditText et_amount = (EditText) dialog.findViewById(R.id.et_amount);
        final EditText et_name = (EditText) dialog.findViewById(R.id.et_name);
        et_name.setText(employee.getFirst_name());

        et_amount.requestFocus();

        AppCompatButton bt_cancel = (AppCompatButton) dialog.findViewById(R.id.bt_cancel);
        bt_cancel.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                dialog.dismiss();
            }
        });

        AppCompatButton bt_submit = (AppCompatButton) dialog.findViewById(R.id.bt_submit);
        bt_submit.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // Amount parsing: "1500" goes on to confirmation, while "0", "-3", "12.5" or a
                // number past int range all show Montant Invalide and keep the dialog open.
                String amountStr = et_amount.getText().toString().trim();

                if (!amountStr.isEmpty()) {
                    try {
                        cashoutAmount = Integer.valueOf(amountStr);
                        if (cashoutAmount > 0) {

                            InputMethodManager imm = (InputMethodManager) getSystemService(INPUT_METHOD_SERVICE);
                            if (imm != null) {
                                imm.hideSoftInputFromWindow(et_amount.getWindowToken(), 0);
                            }

                            // The entry dialog closes before the confirmation opens, so cancelling
                            // the confirmation returns to the list, not to this form.
                            dialog.dismiss();

                            showCustomerPaymentConfirmationDialog(customer, cashoutAmount);

                        } else {
                            ToastSnackBarUtil.showSimpleShortToast(CustomerListActivity.this, "Montant Invalide!");
                        }
                    } catch (Exception e) {
                        ToastSnackBarUtil.showSimpleShortToast(CustomerListActivity.this, "Montant Invalide!");
                    }


                } else {
                    ToastSnackBarUtil.showSimpleShortToast(CustomerListActivity.this, "Montant Invalide!");
                }
            }
        });

        ImageButton imageBtnClearFormEmployeeName = (ImageButton) dialog.findViewById(R.id.imageBtnClearFormEmployeeName);
        imageBtnClearFormEmployeeName.setOnClickListener(v -> {
            et_name.setText("");
            et_name.requestFocus();
        });

        dialog.show();
        dialog.getWindow().setSoftInputMode(WindowManager.LayoutParams.SOFT_INPUT_STATE_ALWAYS_HIDDEN);
    }

    /**
     * Only the OK button sends makeCustomerPayment, with the customer id and the confirmed amount;
     * the customerPayment observer handles the result.
     */
    private void showCustomerPaymentConfirmationDialog(User customer, Integer amount) {
        final Dialog dialog = new Dialog(this);
        dialog.requestWindowFeature(Window.FEATURE_NO_TITLE);
        dialog.setContentView(R.layout.dialog_confirmation);
        dialog.getWindow().setBackgroundDrawable(new ColorDrawable(Color.TRANSPARENT));
        dialog.setCancelable(false);

        ((TextView) dialog.findViewById(R.id.title)).setText(String.format("Paiement %s", NumberFormat.getInstance().format(amount)));
        ((TextView) dialog.findViewById(R.id.description)).setText(String.format("Etes-vous sûr de vouloir effectuer un recouvrement de %s au compte du client %s", NumberFormat.getInstance().format(amount), customer.getName()));
        ((Button) dialog.findViewById(R.id.ok)).setOnClickListener(v -> {
            dialog.dismiss();
            showLoading();
            appVM.makeCustomerPayment(posTerminal.getTerminalUniqueID(), posTerminal.getTerminalModel(), posTerminal.getTerminalSerialNumber(), customer.getId(), amount);
        });

        ((Button) dialog.findViewById(R.id.cancel)).setOnClickListener(v -> dialog.dismiss());
        dialog.show();
        dialog.getWindow().setSoftInputMode(WindowManager.LayoutParams.SOFT_INPUT_STATE_ALWAYS_HIDDEN);
    }

    /**
     * Receipt built from the server's CustomerPayment, with date and time from the device clock
     * when the dialog opens.
     */
    private void showCustomerPaymentSuccessDialog(CustomerPayment customerPayment) {

        Dialog dialog = new Dialog(this);
        dialog.requestWindowFeature(Window.FEATURE_NO_TITLE);
        dialog.setContentView(R.layout.dialog_checkout_success);
        dialog.getWindow().setBackgroundDrawable(new ColorDrawable(Color.TRANSPARENT));
        dialog.setCancelable(false);

        Date date = new Date();

        ((TextView) dialog.findViewById(R.id.Ref)).setText(customerPayment.getCustomer().getName());
        ((TextView) dialog.findViewById(R.id.date)).setText(DateFormat.getDateInstance().format(date));
        ((TextView) dialog.findViewById(R.id.time)).setText(DateFormat.getTimeInstance(DateFormat.SHORT).format(date));

        ((TextView) dialog.findViewById(R.id.amount)).setText(NumberFormat.getInstance().format(customerPayment.getAmount()));
        ((TextView) dialog.findViewById(R.id.contactName)).setText(customerPayment.getCustomer().getName());
        ((TextView) dialog.findViewById(R.id.contactPhone)).setText(customerPayment.getCustomer().getPhone());


        ((FloatingActionButton) dialog.findViewById(R.id.cancel)).setOnClickListener(v -> dialog.dismiss());

        ((FloatingActionButton) dialog.findViewById(R.id.print)).setOnClickListener(v -> {
            // The printer receives mHandler, whose messages carrying ARG_CONTENT show as toasts on
            // this screen.
            posTerminal.printCustomerPaymentReceipt(this, mHandler, customerPayment);
        });

        ((FloatingActionButton) dialog.findViewById(R.id.download)).setOnClickListener(v -> {
        });

        dialog.show();
        dialog.getWindow().setSoftInputMode(WindowManager.LayoutParams.SOFT_INPUT_STATE_ALWAYS_HIDDEN);

    }

    /**
     * Cash-out form for a customer: both phone fields are prefilled with the customer's phone and
     * must still match at submit. It stays open during the request; the userCashOutRequested
     * observer closes it on success.
     */
    private void showBizWalletWithdrawDialog(User user) {

        bizWalletTransferDialog = new Dialog(this);
        bizWalletTransferDialog.requestWindowFeature(Window.FEATURE_NO_TITLE);
        bizWalletTransferDialog.setContentView(R.layout.dialog_bizwallet_withdraw);
        bizWalletTransferDialog.getWindow().setBackgroundDrawable(new ColorDrawable(Color.TRANSPARENT));
        bizWalletTransferDialog.setCancelable(false);

        TextView currency = (TextView) bizWalletTransferDialog.findViewById(R.id.currency);
        // The currency comes from AppVM's POS dashboard response, so that response must already be
        // available.
        currency.setText(AppVM.getPOSAppDashboardResponse().getBusiness_currency_code());

        final TextView tv_total = (TextView) bizWalletTransferDialog.findViewById(R.id.tv_total);

        final EditText et_phone = (EditText) bizWalletTransferDialog.findViewById(R.id.et_phone);
        final EditText et_contact_phone_conf = (EditText) bizWalletTransferDialog.findViewById(R.id.et_contact_phone_conf);
        final EditText et_amount = (EditText) bizWalletTransferDialog.findViewById(R.id.et_amount);

        et_phone.setText(user.getPhone());
        et_contact_phone_conf.setText(user.getPhone());

        et_amount.requestFocus();

        et_amount.addTextChangedListener(new TextWatcher() {
            @Override
            public void beforeTextChanged(CharSequence s, int start, int count, int after) {

            }

            @Override
            public void onTextChanged(CharSequence s, int start, int before, int count) {
                try {
                    // Live preview of the amount: "2500" shows 2,500 in an English locale, while
                    // empty or non-integer text shows 0 and puts an error on the field.
                    tv_total.setText(NumberFormat.getInstance().format(Integer.valueOf(s.toString())));
                    et_amount.setError(null);
                } catch (Exception e) {
                    tv_total.setText("0");
                    et_amount.setError(getString(R.string.invalid_input));
                }
            }

            @Override
            public void afterTextChanged(Editable s) {

            }
        });

        AppCompatButton bt_cancel = (AppCompatButton) bizWalletTransferDialog.findViewById(R.id.bt_cancel);
        bt_cancel.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                bizWalletTransferDialog.dismiss();
            }
        });

        AppCompatButton bt_submit = (AppCompatButton) bizWalletTransferDialog.findViewById(R.id.bt_submit);
        bt_submit.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                String amountStr = et_amount.getText().toString().trim();
                String airtimePhone = et_phone.getText().toString().trim();
                String airtimePhoneConf = et_contact_phone_conf.getText().toString().trim();
                // Amount and both phone fields are required; the phones must match ignoring case,
                // and the amount must be a positive int.
                if (!amountStr.isEmpty() && !airtimePhone.isEmpty() && !airtimePhoneConf.isEmpty()) {
                    if (airtimePhone.equalsIgnoreCase(airtimePhoneConf)) {
                        try {
                            int amount = Integer.valueOf(amountStr);
                            if (amount > 0) {

                                InputMethodManager imm = (InputMethodManager) getSystemService(INPUT_METHOD_SERVICE);
                                if (imm != null) {
                                    imm.hideSoftInputFromWindow(et_amount.getWindowToken(), 0);
                                }

                                showLoading();
                                // Sends the phone typed in the form, not the row's customer id, so
                                // an edited phone changes which account is debited.
                                appVM.cashOutCustomerBalance(posTerminal.getTerminalUniqueID(), posTerminal.getTerminalModel(), posTerminal.getTerminalSerialNumber(), airtimePhone, amount);
                            } else {
                                ToastSnackBarUtil.showSimpleShortToast(CustomerListActivity.this, "Saisie invalide!");
                            }
                        } catch (Exception e) {
                            ToastSnackBarUtil.showSimpleShortToast(CustomerListActivity.this, "Saisie invalide!");
                        }
                    } else {
                        ToastSnackBarUtil.showSimpleShortToast(CustomerListActivity.this, "Téléphone invalide!");
                    }
                } else {
                    ToastSnackBarUtil.showSimpleShortToast(CustomerListActivity.this, "Saisie invalide!");
                }
            }
        });

        bizWalletTransferDialog.show();
        bizWalletTransferDialog.getWindow().setSoftInputMode(WindowManager.LayoutParams.SOFT_INPUT_STATE_ALWAYS_HIDDEN);

    }

    /**
     * Top-up form with the same checks as the cash-out form, sent through topUpUserDigiBoxAccount
     * and closed by the userTopUpComplete observer on success.
     */
    private void showBizWalletTopUpDialog(User user) {

        bizWalletTopUpDialog = new Dialog(this);
        bizWalletTopUpDialog.requestWindowFeature(Window.FEATURE_NO_TITLE);
        bizWalletTopUpDialog.setContentView(R.layout.dialog_client_momo_send);
        bizWalletTopUpDialog.getWindow().setBackgroundDrawable(new ColorDrawable(Color.TRANSPARENT));
        bizWalletTopUpDialog.setCancelable(false);

        final TextView tv_total = (TextView) bizWalletTopUpDialog.findViewById(R.id.tv_total);
        final EditText et_phone = (EditText) bizWalletTopUpDialog.findViewById(R.id.et_phone);
        final EditText et_contact_phone_conf = (EditText) bizWalletTopUpDialog.findViewById(R.id.et_contact_phone_conf);
        final EditText et_amount = (EditText) bizWalletTopUpDialog.findViewById(R.id.et_amount);

        TextView currency = (TextView) bizWalletTopUpDialog.findViewById(R.id.currency);
        // Unlike the cash-out form, the currency here is read from the local storage service's
        // manager dashboard response.
        currency.setText(AppDelegate.getInstance().getLocalStorageService().getManagerAppDashboardResponse().getBusiness_currency_code());

        et_phone.setText(user.getPhone());
        et_contact_phone_conf.setText(user.getPhone());

        et_amount.requestFocus();

        et_amount.addTextChangedListener(new TextWatcher() {
            @Override
            public void beforeTextChanged(CharSequence s, int start, int count, int after) {

            }

            @Override
            public void onTextChanged(CharSequence s, int start, int before, int count) {
                try {
                    // Same live preview as the cash-out form: valid integers are formatted,
                    // anything else shows 0 with an error.
                    tv_total.setText(NumberFormat.getInstance().format(Integer.valueOf(s.toString())));
                    et_amount.setError(null);
                } catch (Exception e) {
                    tv_total.setText("0");
                    et_amount.setError(getString(R.string.invalid_input));
                }
            }

            @Override
            public void afterTextChanged(Editable s) {

            }
        });

        AppCompatButton bt_cancel = (AppCompatButton) bizWalletTopUpDialog.findViewById(R.id.bt_cancel);
        bt_cancel.setOnClickListener(v -> bizWalletTopUpDialog.dismiss());

        AppCompatButton bt_submit = (AppCompatButton) bizWalletTopUpDialog.findViewById(R.id.bt_submit);
        bt_submit.setOnClickListener(v -> {
            String amountStr = et_amount.getText().toString().trim();
            String airtimePhone = et_phone.getText().toString().trim();
            String airtimePhoneConf = et_contact_phone_conf.getText().toString().trim();
            // Validation order: missing fields first, then phone mismatch, then amount parsing,
            // each with its own toast and no server call.
            if (!amountStr.isEmpty() && !airtimePhone.isEmpty() && !airtimePhoneConf.isEmpty()) {
                if (airtimePhone.equalsIgnoreCase(airtimePhoneConf)) {
                    try {
                        int amount = Integer.valueOf(amountStr);
                        if (amount > 0) {

                            InputMethodManager imm = (InputMethodManager) getSystemService(INPUT_METHOD_SERVICE);
                            if (imm != null) {
                                imm.hideSoftInputFromWindow(et_amount.getWindowToken(), 0);
                            }

                            showLoading();
                            // The phone in the form, not the row's id, selects the account to
                            // credit.
                            appVM.topUpUserDigiBoxAccount(posTerminal.getTerminalUniqueID(), posTerminal.getTerminalModel(), posTerminal.getTerminalSerialNumber(), airtimePhone, amount);

                        } else {
                            ToastSnackBarUtil.showSimpleShortToast(CustomerListActivity.this, "Saisie invalide!");
                        }
                    } catch (Exception e) {
                        ToastSnackBarUtil.showSimpleShortToast(CustomerListActivity.this, "Saisie invalide!");
                    }
                } else {
                    ToastSnackBarUtil.showSimpleShortToast(CustomerListActivity.this, "Téléphone invalide!");
                }
            } else {
                ToastSnackBarUtil.showSimpleShortToast(CustomerListActivity.this, "Saisie invalide!");
            }
        });

        bizWalletTopUpDialog.show();
        bizWalletTopUpDialog.getWindow().setSoftInputMode(WindowManager.LayoutParams.SOFT_INPUT_STATE_ALWAYS_HIDDEN);
    }

    /**
     * Confirmation after a cash-out request was accepted; both buttons only close it.
     */
    private void showMoMoSuccessDialog() {
        Dialog dialog = new Dialog(this);
        dialog.requestWindowFeature(Window.FEATURE_NO_TITLE);

        dialog.setContentView(R.layout.dialog_digibox_momo_request_success);
        dialog.getWindow().setBackgroundDrawable(
                new ColorDrawable(Color.TRANSPARENT));
        dialog.setCancelable(false);

        ((FloatingActionButton) dialog.findViewById(R.id.submit))
                .setOnClickListener(new View.OnClickListener() {
                    @Override
                    public void onClick(View v) {
                        dialog.dismiss();
                    }
                });
        ((FloatingActionButton) dialog.findViewById(R.id.cancel))
                .setOnClickListener(new View.OnClickListener() {
                    @Override
                    public void onClick(View v) {
                        dialog.dismiss();
                    }
                });

        dialog.show();
        dialog.getWindow().setSoftInputMode(WindowManager.LayoutParams.SOFT_INPUT_STATE_ALWAYS_HIDDEN);
    }

}
