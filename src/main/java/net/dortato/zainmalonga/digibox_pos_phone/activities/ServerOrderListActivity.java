/*
 * Lists orders fetched from the server for this POS terminal and lets the operator print, export,
 * cash out, re-date or delete each one. onCreate wires LiveData observers on AppVM, reads launch
 * extras that choose between a customer-phone query and a today, yesterday or date-range query,
 * builds the list, then calls loadOrders. Each server action follows the same order: a dialog
 * collects input, showLoading opens a blocking spinner, an AppVM request is sent, and the matching
 * observer calls stopLoading before showing a result dialog, reloading the list or reporting the
 * error. Fields hold the filter values that loadOrders reads, the cash-out amount read back by its
 * observer, and the download receivers that onDestroy releases.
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

import com.wdullaer.materialdatetimepicker.date.DatePickerDialog;
import com.wdullaer.materialdatetimepicker.time.TimePickerDialog;

import dmax.dialog.SpotsDialog;

import java.io.File;
import java.text.DateFormat;
import java.text.NumberFormat;
import java.text.SimpleDateFormat;
import java.util.ArrayList;
import java.util.Calendar;
import java.util.Date;
import java.util.List;

import net.dortato.zainmalonga.digibox_lib.AppConfig;
import net.dortato.zainmalonga.digibox_lib.model.pojos.ServerOrder;
import net.dortato.zainmalonga.digibox_lib.model.room.entities.remote.Client;
import net.dortato.zainmalonga.digibox_lib.model.room.entities.remote.Employee;
import net.dortato.zainmalonga.digibox_pos_phone.AppDelegate;
import net.dortato.zainmalonga.digibox_pos_phone.AppVM;
import net.dortato.zainmalonga.digibox_pos_phone.R;
import net.dortato.zainmalonga.digibox_pos_phone.adapters.AdapterServerOrderItem;
import net.dortato.zainmalonga.digibox_pos_phone.pos.PosTerminalInterface;
import net.dortato.zainmalonga.digibox_pos_phone.utils.DialogUtils;
import net.dortato.zainmalonga.digibox_pos_phone.utils.FilePathUtils;
import net.dortato.zainmalonga.digibox_pos_phone.utils.ToastSnackBarUtil;
import net.dortato.zainmalonga.digibox_pos_phone.utils.ToolbarUtil;
import net.dortato.zainmalonga.digibox_pos_phone.utils.Tools;
import net.dortato.zainmalonga.digibox_pos_phone.widget.SpacingItemDecoration;

public class ServerOrderListActivity extends AppCompatActivity implements View.OnClickListener{


    public static final String TAG = ServerOrderListActivity.class.getName();

    /**
     * Intent extra keys read once in onCreate. A non-empty customer phone selects the per-customer
     * query; the date extra selects the terminal-wide query.
     */
    public static final String ARG_CUSTOMER_PHONE = "arg_customer_phone";
    public static final String ARG_ONLY_UNPAID = "arg_only_unpaid";
    public static final String ARG_DATE_WHEN = "arg_date_when";
    public static final String ARG_CHECKOUT_METHOD = "arg_checkout_method";

    /**
     * Values for ARG_DATE_WHEN. loadOrders only tests for DATE_YESTERDAY, so DATE_TODAY and any
     * other non-null value all load today's orders.
     */
    public static final String DATE_TODAY = "DATE_TODAY";
    public static final String DATE_YESTERDAY = "DATE_YESTERDAY";



    /**
     * Terminal obtained from AppDelegate; its unique ID, model and serial number are sent with
     * every AppVM request, and it prints receipts.
     */
    PosTerminalInterface posTerminal;

    /**
     * Spinner most recently opened by showLoading; stopLoading dismisses only this instance.
     */
    AlertDialog progressDialog;

    EditText et_search;
    ImageButton viewDashboard, viewSearch;
    FloatingActionButton btnTopUp;
    View viewNewUser;
    View viewOrder;

    RecyclerView recyclerView;
    View viewNoItems;

    TextView textViewQty;
    TextView textViewTotal;

    /**
     * Adapter built over the orders list below, so it renders whatever that list holds at the time
     * notifyDataSetChanged is called.
     */
    AdapterServerOrderItem bizPDVAdapterServerOrderItem;

    /**
     * Shared with the adapter by reference, so a refresh must clear and refill this same list;
     * assigning a new list would leave the adapter showing the old rows.
     */
    List<ServerOrder> orders = new ArrayList<>();

    /**
     * mHandler runs on the main looper and is passed to the terminal's print calls;
     * mHandlerSearchView debounces the search field.
     */
    Handler mHandler;
    Handler mHandlerSearchView;
    /**
     * Latest text of the search field, read by the delayed search-icon callback after typing
     * pauses.
     */
    String mNewSearchQuery;

    /**
     * Kept in a field because the time-picker callbacks write the chosen times into this dialog's
     * text views after it is already showing.
     */
    Dialog dateRangeSelectDialog;

    /**
     * Filter state read by loadOrders. customerPhone and checkoutMethod start from the intent
     * extras, and the search button later replaces customerPhone.
     */
    String customerPhone;
    boolean onlyUnpaid;
    String dateWhen;
    String checkoutMethod;
    /**
     * Range bounds in epoch milliseconds; 0 means not chosen. loadOrders uses the range only when
     * both are non-zero. Values persist between openings of the range dialog.
     */
    long dateFrom;
    long dateTo;

    /**
     * Amount accepted by the cash-out dialog, read again by the orderCashedOut observer so the
     * receipt printed from the success dialog can show it.
     */
    Integer cashoutAmount;

    AppVM appVM;

    /**
     * Download-complete receivers still waiting for their file; each removes itself after opening
     * the file, and onDestroy unregisters whatever remains.
     */
    List<BroadcastReceiver> downloadReceivers = new ArrayList<>();

    @Override
    public void onCreate(Bundle savedInstanceState) {

        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_server_order_list);


        // Scoped to this activity, so the observers below stay attached only while it is alive and
        // stop with its lifecycle.
        appVM = ViewModelProviders.of( this).get(AppVM.class);

        // Order-list result: the spinner is dismissed first whatever the outcome, then either the
        // rows are replaced or the exception message is shown in a failure dialog.
        appVM.terminalOrderList.observe(this, apiDataWrapper -> {
            stopLoading();

            assert apiDataWrapper != null;
            if(!apiDataWrapper.hasException()) {
                // This local variable shadows the field, which is why the field is reached through
                // ServerOrderListActivity.this.
                List<ServerOrder> orders = apiDataWrapper.getApiData();
                ServerOrderListActivity.this.orders.clear();
                ServerOrderListActivity.this.orders.addAll(orders);

                ServerOrderListActivity.this.bizPDVAdapterServerOrderItem.notifyDataSetChanged();

                // An empty result hides the list and shows the empty-state view; a non-empty one
                // does the reverse, so exactly one of the two is visible.
                if (ServerOrderListActivity.this.orders.size() > 0) {
                    recyclerView.setVisibility(View.VISIBLE);
                    viewNoItems.setVisibility(View.GONE);
                } else {
                    viewNoItems.setVisibility(View.VISIBLE);
                    recyclerView.setVisibility(View.GONE);
                }


            }else{
                DialogUtils.showFailureDialog( ServerOrderListActivity.this, apiDataWrapper.getApiException().getMessage(), false);
            }
        });

        // Cash-out result. The success dialog receives the amount from the cashoutAmount field,
        // which the cash-out dialog set before the request was sent.
        appVM.orderCashedOut.observe(this, apiDataWrapper -> {

            stopLoading();

            assert apiDataWrapper != null;
            if(!apiDataWrapper.hasException()) {

                ServerOrder order= apiDataWrapper.getApiData();

                showOrderCashoutSuccessDialog(order, true, cashoutAmount);

            }else{
                DialogUtils.showFailureDialog( ServerOrderListActivity.this, apiDataWrapper.getApiException().getMessage(), false);
            }

        });

        // Re-date result. Its success dialog closes the whole activity when dismissed.
        appVM.orderTimeStamped.observe(this, apiDataWrapper -> {

            stopLoading();

            assert apiDataWrapper != null;
            if(!apiDataWrapper.hasException()) {

                ServerOrder order= apiDataWrapper.getApiData();

                showServerCheckoutSuccessDialog(order);

            }else{
                DialogUtils.showFailureDialog( ServerOrderListActivity.this, apiDataWrapper.getApiException().getMessage(), false);
            }

        });

        // Delete result. On success the list is fetched again with the current filters so the
        // removed order disappears.
        appVM.orderDeleted.observe(this, apiDataWrapper -> {

            stopLoading();

            assert apiDataWrapper != null;
            if(!apiDataWrapper.hasException()) {

                loadOrders();

            }else{
                DialogUtils.showFailureDialog( ServerOrderListActivity.this, apiDataWrapper.getApiException().getMessage(), false);
            }

        });

        // Document result: the data is a file URL. A null URL does nothing beyond dismissing the
        // spinner; otherwise the file is downloaded into the public Downloads folder and opened
        // when complete.
        appVM.inventoryItemURL.observe(this, apiDataWrapper -> {
            stopLoading();
            assert apiDataWrapper != null;
            if(!apiDataWrapper.hasException()) {

                String fileURL = apiDataWrapper.getApiData();

                if( fileURL != null) {

                    // Every export goes to this same file name, so a new download takes the place
                    // of the previous document.
                    final String fileName = Environment.getExternalStoragePublicDirectory(Environment.DIRECTORY_DOWNLOADS) + "/commande-digibox.pdf";

                    final File file = new File(fileName);

                    // Removes the earlier copy so the download can be written at the same path.
                    if(file.exists()){
                        file.delete();
                    }

                    DownloadManager.Request request = new DownloadManager.Request(Uri.parse(fileURL));
                    request.setNotificationVisibility(DownloadManager.Request.VISIBILITY_VISIBLE_NOTIFY_COMPLETED);
                    request.setDestinationInExternalPublicDir(Environment.DIRECTORY_DOWNLOADS, fileName);

                    request.setDestinationUri(Uri.parse("file://" + fileName));
                    request.allowScanningByMediaScanner();
                    request.setNotificationVisibility(DownloadManager.Request.VISIBILITY_VISIBLE_NOTIFY_COMPLETED);

                    DownloadManager dm = (DownloadManager) getSystemService(DOWNLOAD_SERVICE);

                    // The ID returned by enqueue identifies this download in the completion
                    // broadcast.
                    long downloadId = dm.enqueue(request);


                    // ACTION_DOWNLOAD_COMPLETE is broadcast for every finished download, so the
                    // receiver is checked against downloadId before acting.
                    BroadcastReceiver onDownloadCompleteBroadCast     = new BroadcastReceiver() {
                        @Override
                        public void onReceive(Context ctxt, Intent intent) {
                            // Returns while leaving the receiver registered whenever
                            // FilePathUtils.isDownloaded rejects the intent, so it keeps waiting
                            // for its own download.
                            if (!FilePathUtils.isDownloaded(intent, dm, downloadId)) return;


                            Intent open = new Intent(Intent.ACTION_VIEW);
                            open.setFlags(Intent.FLAG_ACTIVITY_NEW_TASK | Intent.FLAG_ACTIVITY_CLEAR_TOP);

                            open.addFlags(Intent.FLAG_GRANT_READ_URI_PERMISSION);
                            // The file is exposed through the FileProvider authority
                            // "<package>.provider" with a read grant, and the MIME type is taken
                            // from DownloadManager for this download.
                            open.setDataAndType(FileProvider.getUriForFile(ServerOrderListActivity.this, getApplicationContext().getPackageName() + ".provider", file), dm.getMimeTypeForDownloadedFile(downloadId));

                            startActivity(open);
                            // Unregisters and drops itself from the list so onDestroy does not
                            // unregister it a second time, which Android rejects with
                            // IllegalArgumentException.
                            unregisterReceiver(this);
                            downloadReceivers.remove(this);
                        }
                    };

                    // Registered after enqueue; tracked in downloadReceivers so it is released in
                    // onDestroy if the download never completes while the activity is alive.
                    registerReceiver(onDownloadCompleteBroadCast, new IntentFilter(DownloadManager.ACTION_DOWNLOAD_COMPLETE));
                    downloadReceivers.add(onDownloadCompleteBroadCast);


                }

            }else{
                DialogUtils.showFailureDialog( ServerOrderListActivity.this, apiDataWrapper.getApiException().getMessage(), false);

            }
        });

        // Created in onCreate on the main thread, so it posts to the main looper and the search
        // callbacks may touch views.
        mHandlerSearchView = new Handler();

        posTerminal = AppDelegate.getInstance().getPosTerminal();

        // Any message whose data bundle holds a non-empty ARG_CONTENT string is shown as a short
        // toast; the what code does not change this, since the switch has only a default branch.
        mHandler = new Handler(Looper.getMainLooper()){
            @Override
            public void handleMessage(Message msg) {
                super.handleMessage(msg);

                String content = msg.getData().getString("ARG_CONTENT");
                if(content != null && !content.isEmpty()) {
                    switch (msg.what) {
                        default:
                            ToastSnackBarUtil.showSimpleShortToast(ServerOrderListActivity.this, content);
                            break;
                    }
                }

            }
        };

        // When no date extra is given and no customer phone is set, loadOrders makes no request at
        // all.
        customerPhone = getIntent().getStringExtra(ARG_CUSTOMER_PHONE);
        onlyUnpaid = getIntent().getBooleanExtra(ARG_ONLY_UNPAID, false);
        dateWhen = getIntent().getStringExtra(ARG_DATE_WHEN);
        checkoutMethod = getIntent().getStringExtra(ARG_CHECKOUT_METHOD);

        // Defaults to the literal "none" so every request receives a non-null checkout method.
        if( checkoutMethod == null)
            checkoutMethod = "none";


        initToolbar();


        et_search = findViewById(R.id.et_search);
        et_search.clearFocus();
        // Typing only changes the left icon; orders are searched when the search button is
        // pressed.
        et_search.addTextChangedListener(new TextWatcher() {
            @Override
            public void beforeTextChanged(CharSequence s, int start, int count, int after) {

            }

            @Override
            public void onTextChanged(CharSequence s, int start, int before, int count) {

            }

            @Override
            public void afterTextChanged(Editable s) {

                ServerOrderListActivity.this.mNewSearchQuery = s.toString();
                // Each edit cancels the pending callback and schedules a new one, so the icon
                // update runs once, AppConfig.APP_LOCAL_SEARCH_FIELD_DELAY_IN_MILLISECONDS after
                // typing stops.
                mHandlerSearchView.removeCallbacksAndMessages(null);
                mHandlerSearchView.postDelayed(() -> {
                    // Blank or whitespace-only text restores the menu icon and hides the keyboard;
                    // any other text shows the cancel icon, which the viewDashboard click treats
                    // as clear.
                    if (ServerOrderListActivity.this.mNewSearchQuery.trim().isEmpty()) {

                        viewDashboard.setImageResource(R.drawable.ic_menu);

                        hideKeyboard();

                    } else {
                        viewDashboard.setImageResource(R.drawable.ic_cancel_grey_24dp);

                    }

                }, AppConfig.APP_LOCAL_SEARCH_FIELD_DELAY_IN_MILLISECONDS);

            }
        });

        viewDashboard =  findViewById(R.id.viewDashboard);
        viewDashboard.setOnClickListener(this);

        viewSearch =  findViewById(R.id.viewSearch);
        viewSearch.setOnClickListener(this);

        btnTopUp =  findViewById(R.id.btnTopUp);
        btnTopUp.setOnClickListener(this);

        viewNewUser =  findViewById(R.id.viewNewUser);
        viewNewUser.setOnClickListener(this);

        viewOrder =  findViewById(R.id.viewOrder);
        viewOrder.setOnClickListener(this);

        textViewQty = findViewById(R.id.textViewQty);
        textViewTotal = findViewById(R.id.textViewTotal);

        viewNoItems = findViewById(R.id.viewNoItems);

        recyclerView = findViewById(R.id.recyclerView);
        // Column count depends on device class and orientation: large tablet 3 in landscape and 2
        // in portrait, tablet 2 in landscape and a single list in portrait, phone a single list in
        // both orientations.
        if ( getResources().getBoolean(R.bool.isLargeTablet)) {
            if( getResources().getConfiguration().orientation != Configuration.ORIENTATION_PORTRAIT) {
                recyclerView.setLayoutManager(new StaggeredGridLayoutManager(3, StaggeredGridLayoutManager.VERTICAL));
                // The spacing decoration is given the same column count as the layout manager so
                // the gaps line up with the columns.
                recyclerView.addItemDecoration(new SpacingItemDecoration(3, Tools.dpToPx(this, 3), true));
            }else{
                recyclerView.setLayoutManager(new StaggeredGridLayoutManager(2, StaggeredGridLayoutManager.VERTICAL));
                recyclerView.addItemDecoration(new SpacingItemDecoration(2, Tools.dpToPx(this, 3), true));
            }
        } else if ( getResources().getBoolean(R.bool.isTablet)) {
            if( getResources().getConfiguration().orientation != Configuration.ORIENTATION_PORTRAIT) {
                recyclerView.setLayoutManager(new StaggeredGridLayoutManager(2, StaggeredGridLayoutManager.VERTICAL));
                recyclerView.addItemDecoration(new SpacingItemDecoration(2, Tools.dpToPx(this, 3), true));
            }else{
                recyclerView.setLayoutManager(new LinearLayoutManager(this));
            }
        } else {
            if( getResources().getConfiguration().orientation != Configuration.ORIENTATION_PORTRAIT) {
                recyclerView.setLayoutManager(new LinearLayoutManager(this));
            }else{
                recyclerView.setLayoutManager(new LinearLayoutManager(this));
            }
        }
        // The RecyclerView's own size is treated as fixed so adapter changes do not trigger a
        // layout pass just to resize it.
        recyclerView.setHasFixedSize(true);
        bizPDVAdapterServerOrderItem = new AdapterServerOrderItem(this, orders);
        // Each row action either opens another screen or starts one of the dialog flows below.
        bizPDVAdapterServerOrderItem.setOnItemClickListener(new AdapterServerOrderItem.OnItemClickListener() {

            @Override
            public void showItemDetails(ServerOrder order) {
                // The order ID is passed under the extra key "arg_order_id" for
                // OrderPaymentListActivity to read.
                Intent intent = new Intent(ServerOrderListActivity.this, OrderPaymentListActivity.class);
                intent.putExtra("arg_order_id", order.getId());
                startActivity(intent);
            }

            @Override
            public void startOrderPrint(ServerOrder order) {
                // Only orders with at least one item are printed; empty ones show a failure dialog
                // instead. Printing here is never a cash-out receipt, hence false and 0.
                if( order.getOrder_items().size()>0) {
                    posTerminal.printServerCheckoutReceipt( ServerOrderListActivity.this, mHandler, order, false, 0);
                }else{
                    DialogUtils.showFailureDialog(ServerOrderListActivity.this, "Désolé, Cette commande ne contient aucun article.", false);
                }
            }

            @Override
            public void startOrderDownload(ServerOrder order) {
                // Asks for an e-mail first; the document URL then arrives through the
                // inventoryItemURL observer.
                showReportEmailDialog(order);
            }

            @Override
            public void startOrderCashOut(ServerOrder order) {
                showOrderCashOutDialog( order);
            }

            @Override
            public void timestampItem(ServerOrder order) {
                showOrderDatePickerDialog( order);
            }

            @Override
            public void deleteItem(ServerOrder order) {
                showOrderDeleteDialog( order);
            }
        });

        recyclerView.setAdapter( bizPDVAdapterServerOrderItem);

        // First load, run after the adapter is attached so the observer can notify it.
        loadOrders();

    }


    @Override
    protected void onDestroy() {
        // Releases only receivers whose downloads have not completed; completed ones already
        // removed themselves from this list.
        for (BroadcastReceiver receiver : downloadReceivers) {
            unregisterReceiver(receiver);
        }
        super.onDestroy();
    }

    @Override
    public void onClick(View v) {

        // Both handled buttons act only when the search field holds non-blank text.
        int id = v.getId();
        switch (id){

            case R.id.viewDashboard:

                if (! et_search.getText().toString().trim().isEmpty()){

                    // Clears the text and the customer filter but does not reload, so the list
                    // keeps the last customer's orders until the next load, which then uses the
                    // date mode.
                    et_search.setText("");

                    customerPhone = null;

                    viewDashboard.setImageResource(R.drawable.ic_menu);


                }

                break;

            case R.id.viewSearch:

                if (! et_search.getText().toString().trim().isEmpty()){

                    // The trimmed search text becomes the customer phone, and the range is reset
                    // to 0 so the customer query is sent without the earlier date bounds.
                    customerPhone = et_search.getText().toString().trim();
                    dateFrom = 0;
                    dateTo = 0;

                    loadOrders();

                }

                break;

        }
    }

    private void initToolbar() {

        Tools.setSystemBarColor(this, R.color.colorPrimaryDark);

        Toolbar mToolbar = findViewById(R.id.toolbar);

        // The title is company name and the subtitle "phone - first, last" of the employee, for
        // example "0812345 - Ana, Lukusa"; both are set only when AppVM returns a company and an
        // employee.
        if (mToolbar != null) {
            ToolbarUtil.setElevation( mToolbar);

            Client company = AppVM.getCompany();
            Employee employee = AppVM.getEmployee();
            if( company != null && employee != null  ) {
                mToolbar.setTitle(company.getName());
                mToolbar.setSubtitle(employee.getPhone() + " - " + employee.getFirst_name() + ", " + employee.getLast_name());
            }

            mToolbar.inflateMenu(R.menu.menu_server_order_list);
            mToolbar.setOnMenuItemClickListener(item -> {
                // Handle the menu item
                int id = item.getItemId();

                switch (id) {

                    // The calendar item opens the range dialog; the refresh item repeats
                    // loadOrders with the current filters.
                    case R.id.actionCalendar:
                        showDateRangeSelectDialog();

                        break;


                    case R.id.actionRefresh:
                        loadOrders();
                        break;

                }
                // Returns false for every item, including the two it handles.
                return false;
            });


        }


    }


    public void showLoading(){
        // Builds a new non-cancelable spinner on each call, replacing the stored reference, so the
        // user cannot touch the screen until an observer calls stopLoading.
        progressDialog = new SpotsDialog( this, R.style.AppSpotsDialogTheme);
        progressDialog.setCancelable( false);
        progressDialog.show();
    }

    public void stopLoading(){
        // Null check covers observers firing before any spinner has been created.
        if( progressDialog != null){
            progressDialog.dismiss();
        }
    }

    /**
     * Picks exactly one request by priority: a non-empty customerPhone first, then a full date
     * range, then yesterday, then today. Each branch opens the spinner right before its request so
     * the observer has one to dismiss.
     */
    private void loadOrders() {

        hideKeyboard();

        // The customer query also carries onlyUnpaid and the current range bounds, which may be 0.
        if (customerPhone != null && ! customerPhone.isEmpty()){

            showLoading();
            appVM.getCustomerClientOrderList(
                    posTerminal.getTerminalUniqueID(), posTerminal.getTerminalModel(), posTerminal.getTerminalSerialNumber(),
                    checkoutMethod, customerPhone, onlyUnpaid, dateFrom, dateTo );


        } else {

            // With a null dateWhen none of the date branches run, so a range chosen from the
            // toolbar loads nothing in that case.
            if ( dateWhen != null) {

                // Both bounds must be set; one bound alone falls through to the yesterday or today
                // query.
                if (dateFrom != 0 && dateTo != 0){

                    showLoading();
                    appVM.getTerminalOrderListByDate(
                            posTerminal.getTerminalUniqueID(), posTerminal.getTerminalModel(), posTerminal.getTerminalSerialNumber(),
                            checkoutMethod, dateFrom, dateTo );


                }else if ( DATE_YESTERDAY.equalsIgnoreCase( dateWhen)) {

                    showLoading();
                    appVM.getTerminalOrderListYesterday(
                            posTerminal.getTerminalUniqueID(), posTerminal.getTerminalModel(), posTerminal.getTerminalSerialNumber(),
                            checkoutMethod);


                }else {

                    showLoading();
                    appVM.getTerminalOrderListToday(
                            posTerminal.getTerminalUniqueID(), posTerminal.getTerminalModel(), posTerminal.getTerminalSerialNumber(),
                            checkoutMethod);
                }


            }

        }


    }

    private void hideKeyboard() {
        // Does nothing before et_search is bound or when the input service is unavailable.
        if (et_search != null) {
            InputMethodManager imm = (InputMethodManager)getSystemService(Context.INPUT_METHOD_SERVICE);
            if (imm != null) {
                imm.hideSoftInputFromWindow(et_search.getWindowToken(), 0);
            }
        }
    }

    /**
     * Shown after a successful re-date. Date and time are the device's current time when the
     * dialog opens, not the order's date; the amount is the order total.
     */
    private void showServerCheckoutSuccessDialog(ServerOrder order) {

        final Dialog dialog = new Dialog( this);
        dialog.requestWindowFeature(Window.FEATURE_NO_TITLE);
        dialog.setContentView(R.layout.dialog_checkout_success);
        dialog.getWindow().setBackgroundDrawable(new ColorDrawable(Color.TRANSPARENT));
        dialog.setCancelable(false);

        Date date = new Date();

        TextView Ref = dialog.findViewById(R.id.Ref);
        Ref.setText(order.getCode());

        TextView mdate = dialog.findViewById(R.id.date);
        mdate.setText(DateFormat.getDateInstance().format( date));

        TextView mtime = dialog.findViewById(R.id.time);
        mtime.setText(DateFormat.getTimeInstance( DateFormat.SHORT).format( date));

        TextView amount = dialog.findViewById(R.id.amount);
        amount.setText(NumberFormat.getInstance().format( order.getTotalAmount()));

        TextView contactName = dialog.findViewById(R.id.contactName);
        contactName.setText(order.getContact_name());

        TextView contactPhone = dialog.findViewById(R.id.contactPhone);
        contactPhone.setText(order.getContact_phone());

        FloatingActionButton cancel = dialog.findViewById(R.id.cancel);
        cancel.setOnClickListener(v -> {

            dialog.dismiss();
            // Closing this dialog also finishes the activity and returns to the previous screen.
            finish();

        });

        FloatingActionButton print = dialog.findViewById(R.id.print);
        print.setOnClickListener(v -> {
            // The print button leaves the dialog open, so the receipt can be printed more than
            // once.
            posTerminal.printServerCheckoutReceipt( this, mHandler, order, false, 0);
        });

        dialog.show();
        dialog.getWindow().setSoftInputMode(WindowManager.LayoutParams.SOFT_INPUT_STATE_ALWAYS_HIDDEN);

    }

    /**
     * Collects a cash-out amount for one order, showing its total unpaid amount as a reference.
     * Valid input leads to a confirmation dialog, not straight to the server.
     */
    private void showOrderCashOutDialog(ServerOrder order) {

        final Dialog dialog = new Dialog( this);
        dialog.requestWindowFeature(Window.FEATURE_NO_TITLE);
        dialog.setContentView(R.layout.dialog_order_cash_out);
        dialog.getWindow().setBackgroundDrawable(new ColorDrawable(Color.TRANSPARENT));
        dialog.setCancelable(false);

        Employee employee = AppVM.getEmployee();

        TextView amount = dialog.findViewById(R.id.amount);
        amount.setText(NumberFormat.getInstance().format( order.getTotalUnpaidAmount()));

        final EditText et_amount = dialog.findViewById(R.id.et_amount);

        final EditText et_name = dialog.findViewById(R.id.et_name);
        // getEmployee is dereferenced without a check, so this dialog requires a logged-in
        // employee.
        et_name.setText(employee.getFirst_name());


        et_amount.requestFocus();


        AppCompatButton bt_cancel = dialog.findViewById( R.id.bt_cancel);
        bt_cancel.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                dialog.dismiss();
            }
        });

        AppCompatButton bt_submit = dialog.findViewById( R.id.bt_submit);
        bt_submit.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {

                String amountStr = et_amount.getText().toString().trim();

                // Empty text, text that Integer.valueOf cannot parse such as "15.5" or "abc", and
                // values of 0 or less all show the same "Montant Invalide!" toast and keep the
                // dialog open; "1500" becomes 1500 and proceeds.
                if( ! amountStr.isEmpty()){

                    try{

                        // Stored in the field, not only passed on, because the orderCashedOut
                        // observer reads it back when the server answers.
                        ServerOrderListActivity.this.cashoutAmount = Integer.valueOf(amountStr);

                        if( ServerOrderListActivity.this.cashoutAmount > 0){

                            // The keyboard is hidden with the field's window token before the
                            // dialog is dismissed and that token goes away.
                            InputMethodManager imm = (InputMethodManager) getSystemService(Context.INPUT_METHOD_SERVICE);
                            if(imm != null) {
                                imm.hideSoftInputFromWindow(et_amount.getWindowToken(), 0);
                            }

                            dialog.dismiss();
                            showOrderCashoutConfirmationDialog( order, ServerOrderListActivity.this.cashoutAmount);

                        }else{
                            ToastSnackBarUtil.showSimpleShortToast(ServerOrderListActivity.this, "Montant Invalide!");

                        }
                    } catch (Exception e){
                        ToastSnackBarUtil.showSimpleShortToast(ServerOrderListActivity.this, "Montant Invalide!");
                    }

                }else{
                    ToastSnackBarUtil.showSimpleShortToast(ServerOrderListActivity.this, "Montant Invalide!");
                }

            }
        });

        ImageButton imageBtnClearFormEmployeeName = dialog.findViewById( R.id.imageBtnClearFormEmployeeName);
        imageBtnClearFormEmployeeName.setOnClickListener(v -> {
            et_name.setText("");
            et_name.requestFocus();
        });

        dialog.show();
        dialog.getWindow().setSoftInputMode(WindowManager.LayoutParams.SOFT_INPUT_STATE_ALWAYS_HIDDEN);

    }

    /**
     * Last step before a cash-out: shows the formatted amount with the order date and customer
     * name, and only OK sends cashedOutOrder with the order ID and amount.
     */
    private void showOrderCashoutConfirmationDialog( ServerOrder order, Integer amount) {


        final Dialog dialog = new Dialog( this);
        dialog.requestWindowFeature(Window.FEATURE_NO_TITLE);
        dialog.setContentView(R.layout.dialog_confirmation);
        dialog.getWindow().setBackgroundDrawable(new ColorDrawable(Color.TRANSPARENT));
        dialog.setCancelable(false);


        TextView title = dialog.findViewById(R.id.title);
        title.setText(String.format("Paiement %s", NumberFormat.getInstance().format( amount)));

        TextView description = dialog.findViewById(R.id.description);
        description.setText(String.format("Etes-vous sûr de vouloir effectuer un recouvrement de %s pour la commande du %s au compte du client %s", NumberFormat.getInstance().format( amount), order.getDate(), order.getContact_name()));

        Button ok = dialog.findViewById(R.id.ok);
        ok.setOnClickListener(v -> {

            dialog.dismiss();

            // The spinner opens after this dialog is dismissed; the orderCashedOut observer closes
            // it.
            showLoading();
            appVM.cashedOutOrder(  posTerminal.getTerminalUniqueID(), posTerminal.getTerminalModel(), posTerminal.getTerminalSerialNumber(),
                    order.getId(), amount);

        });

        Button cancel = dialog.findViewById(R.id.cancel);
        cancel.setOnClickListener(v -> {

            dialog.dismiss();

        });

        dialog.show();
        dialog.getWindow().setSoftInputMode(WindowManager.LayoutParams.SOFT_INPUT_STATE_ALWAYS_HIDDEN);

    }

    /**
     * Reuses the checkout-success layout for a cash-out. The amount view still shows the order
     * total, while the cash-out amount reaches only the printed receipt through isCashout and
     * amount.
     */
    private void showOrderCashoutSuccessDialog(ServerOrder order, boolean isCashout, int amount) {

        final Dialog dialog = new Dialog( this);
        dialog.requestWindowFeature(Window.FEATURE_NO_TITLE);
        dialog.setContentView(R.layout.dialog_checkout_success);
        dialog.getWindow().setBackgroundDrawable(new ColorDrawable(Color.TRANSPARENT));
        dialog.setCancelable(false);

        Date date = new Date();

        TextView Ref = dialog.findViewById(R.id.Ref);
        Ref.setText(order.getCode());

        TextView mdate = dialog.findViewById(R.id.date);
        mdate.setText(DateFormat.getDateInstance().format( date));

        TextView mtime = dialog.findViewById(R.id.time);
        mtime.setText(DateFormat.getTimeInstance( DateFormat.SHORT).format( date));

        TextView mamount = dialog.findViewById(R.id.amount);
        mamount.setText(NumberFormat.getInstance().format( order.getTotalAmount()));

        TextView contactName = dialog.findViewById(R.id.contactName);
        contactName.setText(order.getContact_name());

        TextView contactPhone = dialog.findViewById(R.id.contactPhone);
        contactPhone.setText(order.getContact_phone());


        FloatingActionButton cancel = dialog.findViewById(R.id.cancel);
        cancel.setOnClickListener(v -> {

            dialog.dismiss();

            // Unlike the checkout dialog, closing this one stays on the screen and reloads the
            // list so the updated unpaid balance shows.
            loadOrders();

        });

        FloatingActionButton print = dialog.findViewById(R.id.print);
        print.setOnClickListener(v -> {
            posTerminal.printServerCheckoutReceipt( this, mHandler, order, isCashout, amount);
        });

        dialog.show();
        dialog.getWindow().setSoftInputMode(WindowManager.LayoutParams.SOFT_INPUT_STATE_ALWAYS_HIDDEN);

    }


    /**
     * First step of re-dating an order: dates after today cannot be picked. Only year, month and
     * day are set, so the result keeps the current time of day; picking 5 March at 14:32 gives 5
     * March 14:32 with the current seconds.
     */
    private void showOrderDatePickerDialog(ServerOrder order) {

        Calendar cur_calender = Calendar.getInstance();
        DatePickerDialog datePicker =
                DatePickerDialog.newInstance((view, year, monthOfYear, dayOfMonth) -> {

                    Calendar calendar = Calendar.getInstance();
                    calendar.set(Calendar.YEAR,year);
                    calendar.set(Calendar.MONTH, monthOfYear);
                    calendar.set(Calendar.DAY_OF_MONTH,dayOfMonth);

                    showOrderTimestampDialog( order, calendar.getTimeInMillis());
                },cur_calender.get(Calendar.YEAR), cur_calender.get(Calendar.MONTH), cur_calender.get(Calendar.DAY_OF_MONTH));
        //set light theme
        datePicker.setThemeDark(false);
        datePicker.setAccentColor(getResources().getColor(R.color.colorPrimary));
        datePicker.setMaxDate(cur_calender);
        datePicker.show(getFragmentManager(), "showOrderDatePickerDialog");
    }

    /**
     * Second step of re-dating: the operator PIN is required, and the order ID, chosen timestamp
     * and PIN are sent to timestampOrder.
     */
    private void showOrderTimestampDialog(ServerOrder order, long date) {

        final Dialog dialog = new Dialog( this);
        dialog.requestWindowFeature(Window.FEATURE_NO_TITLE);
        dialog.setContentView(R.layout.dialog_order_timestamp);
        dialog.getWindow().setBackgroundDrawable(new ColorDrawable(Color.TRANSPARENT));
        dialog.setCancelable(false);

        Employee employee = AppVM.getEmployee();

        TextView amount = dialog.findViewById(R.id.amount);
        amount.setText(NumberFormat.getInstance().format( order.getTotalAmount()));

        final EditText et_name = dialog.findViewById(R.id.et_name);
        // Prefilled with the employee's first name; the clear button resets only this field.
        et_name.setText(employee.getFirst_name());

        final EditText et_pin_code = dialog.findViewById(R.id.et_pin_code);
        et_pin_code.requestFocus();



        AppCompatButton bt_cancel = dialog.findViewById( R.id.bt_cancel);
        bt_cancel.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                dialog.dismiss();
            }
        });

        AppCompatButton bt_submit = dialog.findViewById( R.id.bt_submit);
        bt_submit.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {

                String pinCode = et_pin_code.getText().toString().trim();

                // A blank PIN keeps the dialog open and shows the "Code PIN Agent Obligatoire!"
                // toast.
                if( ! pinCode.isEmpty()){

                    InputMethodManager imm = (InputMethodManager) getSystemService(Context.INPUT_METHOD_SERVICE);
                    if(imm != null) {
                        imm.hideSoftInputFromWindow(et_pin_code.getWindowToken(), 0);
                    }

                    dialog.dismiss();


                    showLoading();
                    appVM.timestampOrder( posTerminal.getTerminalUniqueID(), posTerminal.getTerminalModel(), posTerminal.getTerminalSerialNumber(),
                                order.getId(),
                                date,
                                pinCode);


                }else{
                    ToastSnackBarUtil.showSimpleShortToast(ServerOrderListActivity.this, "Code PIN Agent Obligatoire!");
                }

            }
        });

        ImageButton imageBtnClearFormEmployeeName = dialog.findViewById( R.id.imageBtnClearFormEmployeeName);
        imageBtnClearFormEmployeeName.setOnClickListener(v -> {
            et_name.setText("");
            et_name.requestFocus();
        });

        // Despite its name, this button clears the PIN field.
        ImageButton imageBtnClearFormContactPhone = dialog.findViewById( R.id.imageBtnClearFormContactPhone);
        imageBtnClearFormContactPhone.setOnClickListener(v -> {
            et_pin_code.setText("");
            et_pin_code.requestFocus();
        });

        dialog.show();
        dialog.getWindow().setSoftInputMode(WindowManager.LayoutParams.SOFT_INPUT_STATE_ALWAYS_HIDDEN);

    }


    /**
     * Deletes an order after the operator PIN is entered; on success the orderDeleted observer
     * reloads the list.
     */
    private void showOrderDeleteDialog(ServerOrder order) {

        final Dialog dialog = new Dialog( this);
        dialog.requestWindowFeature(Window.FEATURE_NO_TITLE);
        dialog.setContentView(R.layout.dialog_order_delete);
        dialog.getWindow().setBackgroundDrawable(new ColorDrawable(Color.TRANSPARENT));
        dialog.setCancelable(false);

        Employee employee = AppVM.getEmployee();

        TextView amount = dialog.findViewById(R.id.amount);
        amount.setText(NumberFormat.getInstance().format( order.getTotalAmount()));

        final EditText et_name = dialog.findViewById(R.id.et_name);
        et_name.setText(employee.getFirst_name());

        final EditText et_pin_code = dialog.findViewById(R.id.et_pin_code);
        et_pin_code.requestFocus();



        AppCompatButton bt_cancel = dialog.findViewById( R.id.bt_cancel);
        bt_cancel.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                dialog.dismiss();
            }
        });

        AppCompatButton bt_submit = dialog.findViewById( R.id.bt_submit);
        bt_submit.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {

                String pinCode = et_pin_code.getText().toString().trim();

                // Same rule as re-dating: a blank PIN keeps the dialog open and sends nothing.
                if( ! pinCode.isEmpty()){

                    InputMethodManager imm = (InputMethodManager) getSystemService(Context.INPUT_METHOD_SERVICE);
                    if(imm != null) {
                        imm.hideSoftInputFromWindow(et_pin_code.getWindowToken(), 0);
                    }

                    dialog.dismiss();


                    showLoading();
                    appVM.deleteOrder( posTerminal.getTerminalUniqueID(), posTerminal.getTerminalModel(), posTerminal.getTerminalSerialNumber(),
                            order.getId(),
                            pinCode);


                }else{
                    ToastSnackBarUtil.showSimpleShortToast(ServerOrderListActivity.this, "Code PIN Agent Obligatoire!");
                }

            }
        });

        ImageButton imageBtnClearFormEmployeeName = dialog.findViewById( R.id.imageBtnClearFormEmployeeName);
        imageBtnClearFormEmployeeName.setOnClickListener(v -> {
            et_name.setText("");
            et_name.requestFocus();
        });

        // Despite its name, this button clears the PIN field.
        ImageButton imageBtnClearFormContactPhone = dialog.findViewById( R.id.imageBtnClearFormContactPhone);
        imageBtnClearFormContactPhone.setOnClickListener(v -> {
            et_pin_code.setText("");
            et_pin_code.requestFocus();
        });

        dialog.show();
        dialog.getWindow().setSoftInputMode(WindowManager.LayoutParams.SOFT_INPUT_STATE_ALWAYS_HIDDEN);

    }


    /**
     * A new dialog is built on each call and stored in dateRangeSelectDialog, replacing the
     * earlier one, while dateFrom and dateTo keep their values from any earlier selection.
     */
    private void showDateRangeSelectDialog() {

        dateRangeSelectDialog = new Dialog( this);
        dateRangeSelectDialog.requestWindowFeature(Window.FEATURE_NO_TITLE);
        dateRangeSelectDialog.setContentView(R.layout.dialog_date_range_select);
        dateRangeSelectDialog.getWindow().setBackgroundDrawable(new ColorDrawable(Color.TRANSPARENT));
        dateRangeSelectDialog.setCancelable(false);

        // Each label opens a date picker and then a time picker; the chosen value is written back
        // into this label.
        TextView textViewDateFrom = dateRangeSelectDialog.findViewById( R.id.textViewDateFrom);
        textViewDateFrom.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {

                showDateFromPickerDialog();
            }
        });

        TextView textViewDateTo = dateRangeSelectDialog.findViewById( R.id.textViewDateTo);
        textViewDateTo.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {

                showDateToPickerDialog();
            }
        });

        AppCompatButton bt_cancel = dateRangeSelectDialog.findViewById( R.id.bt_cancel);
        bt_cancel.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                dateRangeSelectDialog.dismiss();
            }
        });

        AppCompatButton bt_submit = dateRangeSelectDialog.findViewById( R.id.bt_submit);
        bt_submit.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {

                // Both bounds must be non-zero to close the dialog and reload; otherwise the
                // "Periode invalide" toast is shown and the dialog stays open.
                if( dateFrom != 0 && dateTo != 0) {

                    dateRangeSelectDialog.dismiss();

                    loadOrders();

                }else {
                    ToastSnackBarUtil.showSimpleShortToast(ServerOrderListActivity.this, "Periode invalide");

                }


            }
        });

        dateRangeSelectDialog.show();
        dateRangeSelectDialog.getWindow().setSoftInputMode(WindowManager.LayoutParams.SOFT_INPUT_STATE_ALWAYS_HIDDEN);

    }


    /**
     * Picks the start day, no later than today; Y/M/D are set on a fresh Calendar, and the time is
     * then chosen by showTimeFromPickerDialog.
     */
    private void showDateFromPickerDialog() {

        Calendar cur_calender = Calendar.getInstance();
        DatePickerDialog datePicker = DatePickerDialog.newInstance((view, year, monthOfYear, dayOfMonth) -> {

            Calendar calendar = Calendar.getInstance();
            calendar.set(Calendar.YEAR,year);
            calendar.set(Calendar.MONTH, monthOfYear);
            calendar.set(Calendar.DAY_OF_MONTH,dayOfMonth);

            showTimeFromPickerDialog( calendar);
        },cur_calender.get(Calendar.YEAR), cur_calender.get(Calendar.MONTH), cur_calender.get(Calendar.DAY_OF_MONTH));
        //set light theme
        datePicker.setThemeDark(false);
        datePicker.setAccentColor(getResources().getColor(R.color.colorPrimary));
        datePicker.setMaxDate(cur_calender);
        datePicker.show(getFragmentManager(), "DateFromPickerDialog01");
    }

    /**
     * The time picker starts at 00:00:00 in 24-hour mode. Milliseconds are not reset, so they keep
     * the value from when the Calendar was created.
     */
    private void showTimeFromPickerDialog(Calendar calendar) {

        TimePickerDialog timePicker = TimePickerDialog.newInstance((view, hourOfDay, minute, second) -> {

            calendar.set(Calendar.HOUR_OF_DAY,hourOfDay);
            calendar.set(Calendar.MINUTE, minute);
            calendar.set(Calendar.SECOND,second);

            dateFrom = calendar.getTimeInMillis();

            TextView textViewDateFrom = dateRangeSelectDialog.findViewById( R.id.textViewDateFrom);
            textViewDateFrom.setText( SimpleDateFormat.getDateTimeInstance().format( new Date( dateFrom)));

            // Keeps the range ordered by moving the end up to the start when the end is unset or
            // earlier. Example: end 3 March 23:59:59, new start 5 March 00:00:00, so the end
            // becomes 5 March 00:00:00.
            if( dateFrom > dateTo || dateTo == 0){

                dateTo = calendar.getTimeInMillis();

                TextView textViewDateTo = dateRangeSelectDialog.findViewById( R.id.textViewDateTo);
                textViewDateTo.setText( SimpleDateFormat.getDateTimeInstance().format( new Date( dateTo)));

            }

        }, 0,0, 0,
                true);
        //set light theme
        timePicker.setThemeDark(false);
        timePicker.setAccentColor(getResources().getColor(R.color.colorPrimary));
        timePicker.show(getFragmentManager(), "TimeFromPickerDialog01");

    }

    /**
     * Picks the end day, no later than today, then chooses the time with showTimeToPickerDialog.
     */
    private void showDateToPickerDialog() {

        Calendar cur_calender = Calendar.getInstance();
        DatePickerDialog datePicker = DatePickerDialog.newInstance((view, year, monthOfYear, dayOfMonth) -> {

            Calendar calendar = Calendar.getInstance();
            calendar.set(Calendar.YEAR,year);
            calendar.set(Calendar.MONTH, monthOfYear);
            calendar.set(Calendar.DAY_OF_MONTH,dayOfMonth);

            showTimeToPickerDialog( calendar);
        },cur_calender.get(Calendar.YEAR), cur_calender.get(Calendar.MONTH), cur_calender.get(Calendar.DAY_OF_MONTH));
        //set light theme
        datePicker.setThemeDark(false);
        datePicker.setAccentColor(getResources().getColor(R.color.colorPrimary));
        datePicker.setMaxDate(cur_calender);
        datePicker.show(getFragmentManager(), "DateToPickerDialog01");
    }

    /**
     * The time picker starts at 23:59:59, so accepting the default covers the whole chosen day.
     */
    private void showTimeToPickerDialog(Calendar calendar) {

        TimePickerDialog timePicker = TimePickerDialog.newInstance((view, hourOfDay, minute, second) -> {

                    calendar.set(Calendar.HOUR_OF_DAY,hourOfDay);
                    calendar.set(Calendar.MINUTE, minute);
                    calendar.set(Calendar.SECOND,second);

                    dateTo = calendar.getTimeInMillis();

                    TextView textViewDateTo = dateRangeSelectDialog.findViewById( R.id.textViewDateTo);
                    textViewDateTo.setText( SimpleDateFormat.getDateTimeInstance().format( new Date( dateTo)));

                    // The reverse rule of the start picker: an unset or later start is moved down
                    // to the new end, so the range is never inverted.
                    if( dateFrom > dateTo || dateFrom == 0){

                        dateFrom = calendar.getTimeInMillis();

                        TextView textViewDateFrom = dateRangeSelectDialog.findViewById( R.id.textViewDateFrom);
                        textViewDateFrom.setText( SimpleDateFormat.getDateTimeInstance().format( new Date( dateFrom)));
                    }

        }, 23,59, 59,
                true);
        //set light theme
        timePicker.setThemeDark(false);
        timePicker.setAccentColor(getResources().getColor(R.color.colorPrimary));
        timePicker.show(getFragmentManager(), "TimeToPickerDialog01");

    }

    /**
     * Asks for an e-mail address and requests the order's document with it. The address is not
     * checked, so blank input is sent as an empty string.
     */
    private void showReportEmailDialog( ServerOrder item) {

        final Dialog dialog = new Dialog( this);
        dialog.requestWindowFeature(Window.FEATURE_NO_TITLE);
        dialog.setContentView(R.layout.dialog_report_email);
        dialog.getWindow().setBackgroundDrawable(new ColorDrawable(Color.TRANSPARENT));
        dialog.setCancelable(false);

        final EditText et_email = dialog.findViewById(R.id.et_email);

        et_email.requestFocus();



        AppCompatButton bt_cancel = dialog.findViewById( R.id.bt_cancel);
        bt_cancel.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                dialog.dismiss();
            }
        });

        AppCompatButton bt_submit = dialog.findViewById( R.id.bt_submit);
        bt_submit.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {

                String email = et_email.getText().toString().trim();

                // Dismissed before the request so the spinner is the only thing showing while the
                // document is prepared.
                dialog.dismiss();


                showLoading();
                appVM.getDocumentOrderItem( posTerminal.getTerminalUniqueID(), posTerminal.getTerminalModel(), posTerminal.getTerminalSerialNumber(), item.getId(), email);

            }
        });

        ImageButton imageBtnClearFormName = dialog.findViewById( R.id.imageBtnClearFormName);
        imageBtnClearFormName.setOnClickListener(v -> {
            et_email.setText("");
            et_email.requestFocus();
        });

        dialog.show();
        dialog.getWindow().setSoftInputMode(WindowManager.LayoutParams.SOFT_INPUT_STATE_ALWAYS_HIDDEN);

    }

}
