/*
 * Lists the terminal's e-orders and lets the user filter them by keyword, date range or pending
 * status, print or delete one order, and request documents for one order or for a period. Each
 * request follows the same loop: a handler calls showLoading, then an AppVM method with the
 * terminal's unique ID, model and serial number. The answer comes back through one of the four
 * LiveData observers set up in onCreate, and each of them first calls stopLoading and shows a
 * failure dialog when the wrapper holds an exception. The filter fields keyword, dateFrom and
 * dateTo are activity state that loadOrders reads. The date range dialog and the expense report
 * dialog share dateFrom and dateTo, so opening either dialog resets them. Documents are fetched
 * with DownloadManager and opened through a FileProvider when their completion broadcast arrives.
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
import android.support.v7.widget.SwitchCompat;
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

import java.io.File;
import java.text.NumberFormat;
import java.text.SimpleDateFormat;
import java.util.ArrayList;
import java.util.Calendar;
import java.util.Date;
import java.util.List;

import net.dortato.zainmalonga.digibox_lib.AppConfig;
import net.dortato.zainmalonga.digibox_lib.model.ApiDataWrapper;
import net.dortato.zainmalonga.digibox_lib.model.pojos.FileDownload;
import net.dortato.zainmalonga.digibox_lib.model.pojos.ServerEOrder;
import net.dortato.zainmalonga.digibox_lib.model.room.entities.remote.Client;
import net.dortato.zainmalonga.digibox_lib.model.room.entities.remote.Employee;
import net.dortato.zainmalonga.digibox_pos_phone.AppDelegate;
import net.dortato.zainmalonga.digibox_pos_phone.AppVM;
import net.dortato.zainmalonga.digibox_pos_phone.R;
import net.dortato.zainmalonga.digibox_pos_phone.adapters.AdapterEOrderItem;
import net.dortato.zainmalonga.digibox_pos_phone.pos.PosTerminalInterface;
import net.dortato.zainmalonga.digibox_pos_phone.utils.DialogUtils;
import net.dortato.zainmalonga.digibox_pos_phone.utils.FilePathUtils;
import net.dortato.zainmalonga.digibox_pos_phone.utils.ToastSnackBarUtil;
import net.dortato.zainmalonga.digibox_pos_phone.utils.ToolbarUtil;
import net.dortato.zainmalonga.digibox_pos_phone.utils.Tools;
import net.dortato.zainmalonga.digibox_pos_phone.widget.SpacingItemDecoration;

/**
 * Implements View.OnClickListener for the toolbar-area views. onClick acts only on viewDashboard
 * (clear the search) and viewSearch (run the search); other views registered with this listener
 * match no case in its switch.
 */
public class EOrderListActivity extends AppCompatActivity implements View.OnClickListener {

    public static final String TAG = EOrderListActivity.class.getName();

    AppVM appVM;
    /**
     * Taken from AppDelegate in onCreate, before onResume can call loadOrders. It supplies the
     * three terminal identifiers sent with every AppVM request, and it prints receipts.
     */
    PosTerminalInterface posTerminal;

    public static final String ARG_IS_ONLY_PENDING = "arg_is_only_pending";
    /**
     * Read once from the launching intent in onCreate, defaulting to false. It only decides the
     * filter used by the automatic reload in onResume. Menu actions, searches and deletions pass
     * their own flag to loadOrders.
     */
    boolean isOnlyPending;

    /**
     * Main-looper handler passed to the POS terminal when printing. It turns any message carrying
     * a non-empty "ARG_CONTENT" string into a short toast, whatever the message's what code.
     */
    Handler mHandler;

    /**
     * The single list instance handed to AdapterEOrderItem in onCreate. The observers change it in
     * place and never reassign it, so the adapter keeps seeing the current data.
     */
    List<ServerEOrder> orders = new ArrayList<>();

    ImageButton viewDashboard;
    ImageButton viewSearch;
    EditText et_search;
    View viewNewUser;
    View viewOrder;
    TextView textViewQty;
    TextView textViewTotal;
    View viewNoItems;
    RecyclerView recyclerView;
    AdapterEOrderItem bizPDVAdapterPOrderItem;
    FloatingActionButton btnTopUp;

    /**
     * Search term sent by loadOrders. It stays null until viewSearch is clicked with non-empty
     * text, and clearing through viewDashboard sets it back to null.
     */
    String keyword;
    /**
     * Range bounds in epoch milliseconds, where 0 means "not chosen". They are written by the
     * pickers of both dialogs and read by loadOrders and the expense report request.
     */
    long dateFrom;
    long dateTo;
    /**
     * Output format flag for the expense report. It is set false each time that dialog opens and
     * then follows the PDF switch.
     */
    boolean isPDF;
    String recipientEmail;

    /**
     * Holds only the spinner most recently created by showLoading. Each call replaces the
     * reference, so stopLoading dismisses that latest dialog.
     */
    AlertDialog progressDialog;
    Dialog dateRangeSelectDialog;
    Dialog expenseReportDialog;

    /**
     * Completion receivers still waiting for their download. A receiver removes itself after
     * opening its file, and onDestroy unregisters whatever remains, so none outlives the activity.
     */
    List<BroadcastReceiver> downloadReceivers = new ArrayList<>();

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_e_order_list);

        appVM = ViewModelProviders.of(this).get(AppVM.class);
        // Receives order list results. On success, the contents of the shared list are swapped for
        // the new orders and the adapter is told to redraw. Then the list is shown if at least one
        // order came back, and the "no items" view is shown otherwise, including for an empty
        // result.
        appVM.eOrderList.observe(this, (ApiDataWrapper<List<ServerEOrder>> apiDataWrapper) -> {
            stopLoading();
            assert apiDataWrapper != null;
            if (!apiDataWrapper.hasException()) {
                // This local name hides the field, which is why the next lines qualify the field
                // with EOrderListActivity.this.
                List<ServerEOrder> orders = apiDataWrapper.getApiData();
                EOrderListActivity.this.orders.clear();
                EOrderListActivity.this.orders.addAll(orders);

                bizPDVAdapterPOrderItem.notifyDataSetChanged();
                if (EOrderListActivity.this.orders.size() > 0) {
                    recyclerView.setVisibility(View.VISIBLE);
                    viewNoItems.setVisibility(View.GONE);
                } else {
                    viewNoItems.setVisibility(View.VISIBLE);
                    recyclerView.setVisibility(View.GONE);
                }
            } else {
                DialogUtils.showFailureDialog(EOrderListActivity.this, apiDataWrapper.getApiException().getMessage(), false);
            }
        });

        // After a successful deletion, reloads with isOnlyPending false, so the list then shows
        // all orders matching the current keyword and dates, even if the screen was opened in
        // pending-only mode.
        appVM.eOrderDeleted.observe(this, (ApiDataWrapper<ServerEOrder> apiDataWrapper) -> {
            stopLoading();
            assert apiDataWrapper != null;
            if (!apiDataWrapper.hasException()) {
                loadOrders(false);
            } else {
                DialogUtils.showFailureDialog(EOrderListActivity.this, apiDataWrapper.getApiException().getMessage(), false);
            }
        });

        // Handles the single-order document result as a URL. A null URL is ignored without any
        // message. Otherwise the file is downloaded to a fixed name in the public Downloads folder
        // and opened when the download finishes.
        appVM.inventoryItemURL.observe(this, (ApiDataWrapper<String> apiDataWrapper) -> {
            stopLoading();
            assert apiDataWrapper != null;
            if (!apiDataWrapper.hasException()) {
                String fileURL = apiDataWrapper.getApiData();
                if (fileURL != null) {
                    // A fixed file name, so each new order document replaces the previous one
                    // rather than piling up copies.
                    String fileName = Environment.getExternalStoragePublicDirectory(Environment.DIRECTORY_DOWNLOADS) + "/bon-de-caisse-digibox.pdf";
                    File file = new File(fileName);
                    //Delete file if exists
                    if (file.exists()) {
                        file.delete();
                    }

                    DownloadManager.Request request = new DownloadManager.Request(Uri.parse(fileURL));
                    request.setNotificationVisibility(DownloadManager.Request.VISIBILITY_VISIBLE_NOTIFY_COMPLETED);
                    request.setDestinationInExternalPublicDir(Environment.DIRECTORY_DOWNLOADS, fileName);
                    request.setDestinationUri(Uri.parse("file://" + fileName));
                    request.allowScanningByMediaScanner();
                    request.setNotificationVisibility(DownloadManager.Request.VISIBILITY_VISIBLE_NOTIFY_COMPLETED);

                    DownloadManager dm = (DownloadManager) getSystemService(DOWNLOAD_SERVICE);
                    // The returned ID is captured by the receiver below so it can tell this
                    // download apart from any other completion broadcast.
                    long downloadId = dm.enqueue(request);

                    // Open the downloaded file once the download completes
                    BroadcastReceiver onDownloadCompleteBroadCast = new BroadcastReceiver() {
                        @Override
                        public void onReceive(Context ctxt, Intent intent) {
                            // ACTION_DOWNLOAD_COMPLETE is delivered for every finished download.
                            // The receiver returns early unless FilePathUtils.isDownloaded accepts
                            // the intent for this manager and ID, and it then stays registered for
                            // a later broadcast.
                            if (!FilePathUtils.isDownloaded(intent, dm, downloadId)) return;
                            Intent open = new Intent(Intent.ACTION_VIEW);
                            open.setFlags(Intent.FLAG_ACTIVITY_NEW_TASK |
                                    Intent.FLAG_ACTIVITY_CLEAR_TOP);
                            open.addFlags(Intent.FLAG_GRANT_READ_URI_PERMISSION);
                            // FileProvider grants the viewer read access instead of a raw file
                            // path. The authority built here, package name plus ".provider", must
                            // match a provider declared in the app manifest, or getUriForFile
                            // throws. The MIME type is taken from DownloadManager, so the right
                            // viewer is picked for PDF or other files.
                            open.setDataAndType(
                                    FileProvider.getUriForFile(EOrderListActivity.this,
                                            getApplicationContext().getPackageName() + ".provider", file),
                                    dm.getMimeTypeForDownloadedFile(downloadId));
                            startActivity(open);
                            // A receiver is unregistered after its one successful open. It is also
                            // removed from the list so onDestroy does not unregister it a second
                            // time.
                            unregisterReceiver(this);
                            downloadReceivers.remove(this);
                        }
                    };
                    // The receiver is registered on the activity context and also recorded in
                    // downloadReceivers. If the activity is destroyed first, onDestroy still
                    // unregisters it.
                    registerReceiver(onDownloadCompleteBroadCast,
                            new IntentFilter(DownloadManager.ACTION_DOWNLOAD_COMPLETE));
                    downloadReceivers.add(onDownloadCompleteBroadCast);

                }
            } else {
                DialogUtils.showFailureDialog(EOrderListActivity.this, apiDataWrapper.getApiException().getMessage(), false);
            }
        });

        // Handles the period report result. It works like the single-order download, but the
        // FileDownload also carries a file type that chooses the extension. A null URL is ignored.
        appVM.salesReportURL.observe(this, (ApiDataWrapper<FileDownload> apiDataWrapper) -> {
            stopLoading();
            assert apiDataWrapper != null;
            if (!apiDataWrapper.hasException()) {
                FileDownload fileDownload = apiDataWrapper.getApiData();
                String fileURL = fileDownload.getUrl();
                if (fileURL != null) {
                    String fileName = Environment.getExternalStoragePublicDirectory(Environment.DIRECTORY_DOWNLOADS) + "/bons-de-caisse.pdf";
                    // The type is compared without regard to case: "excel" or "EXCEL" gives
                    // bons-de-caisse.xls, and any other value, null included, keeps the .pdf name.
                    if ("EXCEL".equalsIgnoreCase(fileDownload.getFileType())) {
                        fileName = Environment.getExternalStoragePublicDirectory(Environment.DIRECTORY_DOWNLOADS) + "/bons-de-caisse.xls";
                    }
                    File file = new File(fileName);
                    //Delete file if exists
                    if (file.exists()) {
                        file.delete();
                    }

                    DownloadManager.Request request = new DownloadManager.Request(Uri.parse(fileURL));
                    request.setNotificationVisibility(DownloadManager.Request.VISIBILITY_VISIBLE_NOTIFY_COMPLETED);
                    request.setDestinationInExternalPublicDir(Environment.DIRECTORY_DOWNLOADS, fileName);
                    request.setDestinationUri(Uri.parse("file://" + fileName));
                    request.allowScanningByMediaScanner();
                    request.setNotificationVisibility(DownloadManager.Request.VISIBILITY_VISIBLE_NOTIFY_COMPLETED);

                    DownloadManager dm = (DownloadManager) getSystemService(DOWNLOAD_SERVICE);
                    long downloadId = dm.enqueue(request);

                    // Open the downloaded file once the download completes
                    BroadcastReceiver onDownloadCompleteBroadCast = new BroadcastReceiver() {
                        @Override
                        public void onReceive(Context ctxt, Intent intent) {
                            if (!FilePathUtils.isDownloaded(intent, dm, downloadId)) return;
                            Intent open = new Intent(Intent.ACTION_VIEW);
                            open.setFlags(Intent.FLAG_ACTIVITY_NEW_TASK |
                                    Intent.FLAG_ACTIVITY_CLEAR_TOP);
                            open.addFlags(Intent.FLAG_GRANT_READ_URI_PERMISSION);
                            open.setDataAndType(
                                    FileProvider.getUriForFile(EOrderListActivity.this,
                                            getApplicationContext().getPackageName() + ".provider", file),
                                    dm.getMimeTypeForDownloadedFile(downloadId));
                            startActivity(open);
                            unregisterReceiver(this);
                            downloadReceivers.remove(this);
                        }
                    };
                    registerReceiver(onDownloadCompleteBroadCast,
                            new IntentFilter(DownloadManager.ACTION_DOWNLOAD_COMPLETE));
                    downloadReceivers.add(onDownloadCompleteBroadCast);

                }
            } else {
                DialogUtils.showFailureDialog(EOrderListActivity.this, apiDataWrapper.getApiException().getMessage(), false);
            }
        });


        // Created before the TextWatcher is attached below, because afterTextChanged uses it on
        // every edit.
        mHandlerSearchView = new Handler();
        posTerminal = AppDelegate.getInstance().getPosTerminal();

        // Bound to the main looper, so the toasts show on the UI thread even if the printer code
        // sends messages from a worker thread.
        mHandler = new Handler(Looper.getMainLooper()) {
            @Override
            public void handleMessage(Message msg) {
                super.handleMessage(msg);
                String content = msg.getData().getString("ARG_CONTENT");
                if (content != null && !content.isEmpty()) {
                    switch (msg.what) {
                        default:
                            ToastSnackBarUtil.showSimpleShortToast(EOrderListActivity.this, content);
                            break;
                    }

                }
            }
        };

        // Defaults to false when the launching intent has no such extra.
        isOnlyPending = getIntent().getBooleanExtra(ARG_IS_ONLY_PENDING, false);

        initToolbar();

        et_search = findViewById(R.id.et_search);
        et_search.clearFocus();
        // Only the text change after the edit matters. The other two callbacks are intentionally
        // empty.
        et_search.addTextChangedListener(new TextWatcher() {
            @Override
            public void beforeTextChanged(CharSequence s, int start, int count, int after) {

            }

            @Override
            public void onTextChanged(CharSequence s, int start, int before, int count) {

            }

            @Override
            public void afterTextChanged(Editable s) {
                // Debounce: each edit cancels the pending runnable and schedules a new one. Typing
                // "abc" quickly runs the runnable once, after the last key and the configured
                // delay. It only swaps the dashboard icon (menu when the text is blank, cancel
                // otherwise) and hides the keyboard on blank text. Searching itself waits for the
                // viewSearch click.
                mNewSearchQuery = s.toString();
                mHandlerSearchView.removeCallbacksAndMessages(null);
                mHandlerSearchView.postDelayed(() -> {
                    if (EOrderListActivity.this.mNewSearchQuery.trim().isEmpty()) {
                        EOrderListActivity.this.viewDashboard.setImageResource(R.drawable.ic_menu);
                        EOrderListActivity.this.hideKeyboard();
                    } else {
                        EOrderListActivity.this.viewDashboard.setImageResource(R.drawable.ic_cancel_grey_24dp);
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
        // The column count depends on the screen class and the orientation. Large tablets get 3
        // columns in landscape and 2 in portrait. Tablets get 2 columns in landscape and a plain
        // list in portrait. Other devices always get a plain list. Spacing decorations are added
        // only to the grids, using the same column count and 3dp gaps.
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
        // This tells RecyclerView that content changes do not resize the view itself, which lets
        // it skip relayout of the parent on updates.
        recyclerView.setHasFixedSize(true);

        // Built on the same list object the eOrderList observer fills, so notifyDataSetChanged
        // there is all that is needed to refresh it.
        bizPDVAdapterPOrderItem = new AdapterEOrderItem(this, orders);

        bizPDVAdapterPOrderItem.setOnItemClickListener(new AdapterEOrderItem.OnItemClickListener() {

            @Override
            public void showItemDetails(ServerEOrder order) {

            }

            @Override
            public void startOrderDownload(ServerEOrder order) {
                showReportEmailDialog(order);
            }

            @Override
            public void printItem(ServerEOrder order) {
                // Printing goes through the POS terminal only when the order has at least one item
                // line. An empty order gets a failure dialog instead. Results from the printer
                // come back through mHandler as toasts.
                if (order.getOrder_items().size() > 0) {
                    posTerminal.printECheckoutReceipt(EOrderListActivity.this, mHandler, order);
                } else {
                    DialogUtils.showFailureDialog(EOrderListActivity.this, "Désolé, Cette commande ne contient aucun article.", false);
                }
            }

            @Override
            public void deleteItem(ServerEOrder order) {
                showOrderDeleteDialog(order);
            }
        });

        recyclerView.setAdapter(bizPDVAdapterPOrderItem);

        AppVM.destroyAllEOrders();

    }

    @Override
    public void onResume() {
        super.onResume();

        loadOrders(isOnlyPending);

    }

    @Override
    protected void onDestroy() {
        for (BroadcastReceiver receiver : downloadReceivers) {
            unregisterReceiver(receiver);
        }
        super.onDestroy();
    }

    @Override
    public void onClick(View v) {
        int id = v.getId();
        switch (id) {
            case R.id.viewDashboard:
                // Clears the box and the stored keyword and restores the menu icon, but does not
                // reload. The list keeps its last filtered result until the next load.
                if (!et_search.getText().toString().trim().isEmpty()) {
                    et_search.setText("");
                    keyword = null;
                    viewDashboard.setImageResource(R.drawable.ic_menu);
                }
                break;
            // Searching by keyword drops any date range (both bounds set to 0) and asks for all
            // orders, not only pending ones.
            case R.id.viewSearch:
                if (!et_search.getText().toString().trim().isEmpty()) {
                    keyword = et_search.getText().toString().trim();
                    dateFrom = 0;
                    dateTo = 0;
                    loadOrders(false);
                }
                break;
        }
    }

    /**
     * Colors the status bar, then fills the toolbar title and subtitle only when both the company
     * and the employee are known. After that it inflates the menu and maps its four actions.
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
                // For example, phone "0812", first name "Ana" and last name "Bo" give the subtitle
                // "0812 - Ana, Bo".
                mToolbar.setSubtitle(employee.getPhone() + " - " + employee.getFirst_name() + ", " + employee.getLast_name());
            }
            mToolbar.inflateMenu(R.menu.menu_e_order_list);
            // Each action reuses the stored keyword and dates. Only actionOnlyPending asks for
            // pending orders, and actionRefresh asks for all.
            mToolbar.setOnMenuItemClickListener(item -> {
                int id = item.getItemId();
                switch (id) {
                    case R.id.actionOnlyPending:
                        loadOrders(true);
                        break;
                    case R.id.actionCalendar:
                        showDateRangeSelectDialog();
                        break;
                    case R.id.actionPrint:
                        showExpenseReportDialog();
                        break;
                    case R.id.actionRefresh:
                        loadOrders(false);
                        break;
                }
                return false;
            });
        }
    }

    /**
     * Builds a new, non-cancelable spinner each time, so the user cannot dismiss it by hand. It
     * goes away when an observer calls stopLoading.
     */
    public void showLoading() {
        progressDialog = new SpotsDialog(this, R.style.AppSpotsDialogTheme);
        progressDialog.setCancelable(false);
        progressDialog.show();
    }

    /**
     * Safe to call before any showLoading, because the null check then skips the dismiss.
     */
    public void stopLoading() {
        if (progressDialog != null) {
            progressDialog.dismiss();
        }
    }

    /**
     * The parameter hides the field of the same name, so callers choose the pending filter
     * themselves. The keyboard is hidden and the spinner shown before the request, and the
     * eOrderList observer dismisses the spinner.
     */
    private void loadOrders(boolean isOnlyPending) {
        hideKeyboard();
        showLoading();
        appVM.getEOrderListByDate(posTerminal.getTerminalUniqueID(),
                posTerminal.getTerminalModel(),
                posTerminal.getTerminalSerialNumber(),
                keyword,
                dateFrom,
                dateTo,
                isOnlyPending);
    }

    /**
     * Does nothing before et_search is bound in onCreate, or when the input method service is
     * unavailable.
     */
    private void hideKeyboard() {
        if (et_search != null) {
            InputMethodManager imm = (InputMethodManager) getSystemService(Context.INPUT_METHOD_SERVICE);
            if (imm != null) {
                imm.hideSoftInputFromWindow(et_search.getWindowToken(), 0);
            }
        }
    }

    /**
     * Declared here but assigned in onCreate. mNewSearchQuery holds the latest search text for the
     * delayed runnable to read.
     */
    Handler mHandlerSearchView;
    String mNewSearchQuery;

    /**
     * Asks for an agent PIN before deleting. The dialog shows the order total and the current
     * employee's first name. Only the PIN is sent, together with the order ID, and the observer
     * then reloads the list.
     */
    private void showOrderDeleteDialog(ServerEOrder order) {
        Dialog dialog = new Dialog(this);
        dialog.requestWindowFeature(Window.FEATURE_NO_TITLE);
        dialog.setContentView(R.layout.dialog_order_delete);
        dialog.getWindow().setBackgroundDrawable(new ColorDrawable(Color.TRANSPARENT));
        dialog.setCancelable(false);

        Employee employee = AppVM.getEmployee();
        TextView amount = (TextView) dialog.findViewById(R.id.amount);
        // Formats the amount with the device locale's grouping; for example 12500 becomes "12,500"
        // under an English locale.
        amount.setText(NumberFormat.getInstance().format(order.getTotalAmount()));
        EditText et_name = (EditText) dialog.findViewById(R.id.et_name);
        // Expects AppVM.getEmployee() to return an employee here. A null result would throw as the
        // dialog opens.
        et_name.setText(employee.getFirst_name());
        EditText et_pin_code = (EditText) dialog.findViewById(R.id.et_pin_code);
        et_pin_code.requestFocus();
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
                String pinCode = et_pin_code.getText().toString().trim();
                // The PIN is trimmed first, so a PIN of only spaces counts as empty and gets the
                // toast instead of a request. The keyboard is hidden before the dialog closes.
                if (!pinCode.isEmpty()) {
                    InputMethodManager imm = (InputMethodManager) getSystemService(Context.INPUT_METHOD_SERVICE);
                    if (imm != null) {
                        imm.hideSoftInputFromWindow(et_pin_code.getWindowToken(), 0);
                    }
                    dialog.dismiss();
                    showLoading();
                    appVM.deleteEOrder(posTerminal.getTerminalUniqueID(),
                            posTerminal.getTerminalModel(),
                            posTerminal.getTerminalSerialNumber(),
                            order.getId(),
                            pinCode);
                } else {
                    ToastSnackBarUtil.showSimpleShortToast(EOrderListActivity.this, "Code PIN Agent Obligatoire!");
                }
            }
        });
        ImageButton clearButtonName = (ImageButton) dialog.findViewById(R.id.imageBtnClearFormEmployeeName);
        clearButtonName.setOnClickListener(v -> {
            et_name.setText("");
            et_name.requestFocus();
        });

        ImageButton clearButtonContact = (ImageButton) dialog.findViewById(R.id.imageBtnClearFormContactPhone);
        clearButtonContact.setOnClickListener(v -> {
            et_pin_code.setText("");
            et_pin_code.requestFocus();
        });

        dialog.show();
        // Applied after show() so the window exists. It keeps the soft keyboard hidden when the
        // dialog first appears.
        dialog.getWindow().setSoftInputMode(WindowManager.LayoutParams.SOFT_INPUT_STATE_ALWAYS_HIDDEN);

    }

    /**
     * Lets the user choose a date-time range for the list. Both bounds are reset first, so a range
     * left from an earlier dialog cannot leak in. Each text field opens a date picker and then a
     * time picker that writes the bound back into this dialog.
     */
    private void showDateRangeSelectDialog() {
        dateRangeSelectDialog = new Dialog(this);
        dateRangeSelectDialog.requestWindowFeature(Window.FEATURE_NO_TITLE);
        dateRangeSelectDialog.setContentView(R.layout.dialog_date_range_select);
        dateRangeSelectDialog.getWindow().setBackgroundDrawable(new ColorDrawable(Color.TRANSPARENT));
        dateRangeSelectDialog.setCancelable(false);

        dateFrom = 0;
        dateTo = 0;

        TextView textViewFrom = (TextView) dateRangeSelectDialog.findViewById(R.id.textViewDateFrom);
        textViewFrom.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                showDateFromPickerDialog();
            }
        });

        TextView textViewTo = (TextView) dateRangeSelectDialog.findViewById(R.id.textViewDateTo);
        textViewTo.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                showDateToPickerDialog();
            }
        });

        AppCompatButton bt_cancel = (AppCompatButton) dateRangeSelectDialog.findViewById(R.id.bt_cancel);
        bt_cancel.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                dateRangeSelectDialog.dismiss();
            }
        });
        AppCompatButton bt_submit = (AppCompatButton) dateRangeSelectDialog.findViewById(R.id.bt_submit);
        bt_submit.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                // Both bounds must be set. The pickers keep dateFrom at or before dateTo, so a
                // non-zero pair is already ordered. The load asks for all orders, not only pending
                // ones.
                if (dateFrom != 0 && dateTo != 0) {
                    dateRangeSelectDialog.dismiss();
                    loadOrders(false);
                } else {
                    ToastSnackBarUtil.showSimpleShortToast(EOrderListActivity.this, "Periode invalide");
                }
            }
        });

        dateRangeSelectDialog.show();
        dateRangeSelectDialog.getWindow().setSoftInputMode(WindowManager.LayoutParams.SOFT_INPUT_STATE_ALWAYS_HIDDEN);
    }

    /**
     * Opens on today's date and offers nothing after today. The chosen date is passed on to the
     * time picker before any bound is stored.
     */
    private void showDateFromPickerDialog() {
        Calendar cur_calender = Calendar.getInstance();
        DatePickerDialog datePicker = DatePickerDialog.newInstance((view, year, monthOfYear, dayOfMonth) -> {
                    Calendar calendar = Calendar.getInstance();
                    calendar.set(year, monthOfYear, dayOfMonth);
                    showTimeFromPickerDialog(calendar);
                },
                cur_calender.get(Calendar.YEAR),
                cur_calender.get(Calendar.MONTH),
                cur_calender.get(Calendar.DAY_OF_MONTH));
        datePicker.setThemeDark(false);
        datePicker.setAccentColor(getResources().getColor(R.color.colorPrimary));
        datePicker.setMaxDate(cur_calender);
        datePicker.show(getFragmentManager(), "DateFromPickerDialog01");
    }

    /**
     * Starts at 00:00:00, so accepting the default makes the range begin at the start of the
     * chosen day.
     */
    private void showTimeFromPickerDialog(Calendar calendar) {
        TimePickerDialog timePicker = TimePickerDialog.newInstance((view, hourOfDay, minute, second) -> {
                    calendar.set(Calendar.HOUR_OF_DAY, hourOfDay);
                    calendar.set(Calendar.MINUTE, minute);
                    calendar.set(Calendar.SECOND, second);
                    dateFrom = calendar.getTimeInMillis();

                    TextView textViewFrom = (TextView) dateRangeSelectDialog.findViewById(R.id.textViewDateFrom);
                    textViewFrom.setText(SimpleDateFormat.getDateTimeInstance().format(new Date(dateFrom)));
                    //Change date to be >= date from
                    if (dateFrom > dateTo || dateTo == 0) {
                        // When no end is chosen yet, or the end is now earlier than the new start,
                        // the end is moved to the same instant. For example, a start of the 10th
                        // at 08:00 with an end of the 9th gives an end of the 10th at 08:00 too.
                        dateTo = calendar.getTimeInMillis();

                        TextView textViewTo = (TextView) dateRangeSelectDialog.findViewById(R.id.textViewDateTo);
                        textViewTo.setText(SimpleDateFormat.getDateTimeInstance().format(new Date(dateTo)));
                    }
                },
                0, 0, 0, true);
        // The dark theme is turned off and the accent color is taken from the app's primary color,
        // matching the date picker.
        timePicker.setThemeDark(false);
        timePicker.setAccentColor(getResources().getColor(R.color.colorPrimary));
        timePicker.show(getFragmentManager(), "TimeFromPickerDialog01");
    }

    /**
     * Same as the start picker, but its result goes to showTimeToPickerDialog.
     */
    private void showDateToPickerDialog() {
        Calendar cur_calender = Calendar.getInstance();
        DatePickerDialog datePicker = DatePickerDialog.newInstance((view, year, monthOfYear, dayOfMonth) -> {
                    Calendar calendar = Calendar.getInstance();
                    calendar.set(year, monthOfYear, dayOfMonth);
                    showTimeToPickerDialog(calendar);
                },
                cur_calender.get(Calendar.YEAR),
                cur_calender.get(Calendar.MONTH),
                cur_calender.get(Calendar.DAY_OF_MONTH));
        datePicker.setThemeDark(false);
        datePicker.setAccentColor(getResources().getColor(R.color.colorPrimary));
        datePicker.setMaxDate(cur_calender);
        datePicker.show(getFragmentManager(), "DateToPickerDialog01");
    }

    /**
     * Starts at 23:59:59, so accepting the default makes the range end at the last second of the
     * chosen day.
     */
    private void showTimeToPickerDialog(Calendar calendar) {
        TimePickerDialog timePicker = TimePickerDialog.newInstance((view, hourOfDay, minute, second) -> {
                    calendar.set(Calendar.HOUR_OF_DAY, hourOfDay);
                    calendar.set(Calendar.MINUTE, minute);
                    calendar.set(Calendar.SECOND, second);
                    dateTo = calendar.getTimeInMillis();

                    TextView textViewTo = (TextView) dateRangeSelectDialog.findViewById(R.id.textViewDateTo);
                    textViewTo.setText(SimpleDateFormat.getDateTimeInstance().format(new Date(dateTo)));
                    //Keep date from <= date to
                    if (dateFrom > dateTo || dateFrom == 0) {
                        // When no start is chosen yet, or the start is later than the new end, the
                        // start is moved to the same instant. For example, an end of the 5th at
                        // 23:59:59 with a start of the 6th pulls the start back to the 5th at
                        // 23:59:59.
                        dateFrom = calendar.getTimeInMillis();

                        TextView textViewFrom = (TextView) dateRangeSelectDialog.findViewById(R.id.textViewDateFrom);
                        textViewFrom.setText(SimpleDateFormat.getDateTimeInstance().format(new Date(dateFrom)));
                    }
                },
                23, 59, 59, true);
        timePicker.setThemeDark(false);
        timePicker.setAccentColor(getResources().getColor(R.color.colorPrimary));
        timePicker.show(getFragmentManager(), "TimeToPickerDialog01");
    }

    /**
     * Collects a period and an output format for the period report. It shares dateFrom and dateTo
     * with the list filter, so opening it clears any range chosen earlier. A successful submit
     * therefore also leaves its range as the list filter.
     */
    private void showExpenseReportDialog() {
        expenseReportDialog = new Dialog(this);
        expenseReportDialog.requestWindowFeature(Window.FEATURE_NO_TITLE);
        expenseReportDialog.setContentView(R.layout.dialog_sales_report);
        expenseReportDialog.getWindow().setBackgroundDrawable(new ColorDrawable(Color.TRANSPARENT));
        expenseReportDialog.setCancelable(false);

        dateFrom = 0;
        dateTo = 0;
        isPDF = false;

        EditText editTextSellerPhone = (EditText) expenseReportDialog.findViewById(R.id.editTextSellerPhone);
        EditText editTextEmail = (EditText) expenseReportDialog.findViewById(R.id.editTextEmail);
        SwitchCompat switchCompatIsPDF = (SwitchCompat) expenseReportDialog.findViewById(R.id.switchCompatIsPDF);
        SwitchCompat switchCompatIsOnlyUnpaid = (SwitchCompat) expenseReportDialog.findViewById(R.id.switchCompatIsOnlyUnpaid);

        // Tracks the switch live. A dialog closed without toggling sends isPDF false.
        switchCompatIsPDF.setOnCheckedChangeListener((buttonView, isChecked) -> isPDF = isChecked);
        TextView textViewFrom = (TextView) expenseReportDialog.findViewById(R.id.textViewDateFrom);
        textViewFrom.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                showExpenseReportDateFromPickerDialog();
            }
        });

        TextView textViewTo = (TextView) expenseReportDialog.findViewById(R.id.textViewDateTo);
        textViewTo.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                showExpenseReportDateToPickerDialog();
            }
        });

        ImageButton clearButtonPhone = (ImageButton) expenseReportDialog.findViewById(R.id.imageBtnClearFormSellerPhone);
        clearButtonPhone.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                editTextSellerPhone.setText("");
            }
        });
        ImageButton clearButtonEmail = (ImageButton) expenseReportDialog.findViewById(R.id.imageBtnClearFormEmail);
        clearButtonEmail.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                editTextEmail.setText("");
            }
        });

        AppCompatButton bt_cancel = (AppCompatButton) expenseReportDialog.findViewById(R.id.bt_cancel);
        bt_cancel.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                expenseReportDialog.dismiss();
            }
        });
        AppCompatButton bt_submit = (AppCompatButton) expenseReportDialog.findViewById(R.id.bt_submit);
        bt_submit.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                // The email is stored as typed, without trimming, and may be empty. Only the two
                // dates are checked before the request.
                recipientEmail = editTextEmail.getText().toString();
                // Valid all input data
                if (dateFrom == 0) {
                    ToastSnackBarUtil.showSimpleShortToast(EOrderListActivity.this, "Date debut invalide");
                } else if (dateTo == 0) {
                    ToastSnackBarUtil.showSimpleShortToast(EOrderListActivity.this, "Date fin invalide");
                } else {
                    expenseReportDialog.dismiss();
                    showLoading();
                    // The spinner is shown before the request, and the dialog closes only once
                    // both dates are set.
                    appVM.loadDocumentExpenseReport(posTerminal.getTerminalUniqueID(),
                            posTerminal.getTerminalModel(),
                            posTerminal.getTerminalSerialNumber(),
                            dateFrom,
                            dateTo,
                            isPDF,
                            recipientEmail);
                }
            }
        });
        expenseReportDialog.show();
        expenseReportDialog.getWindow().setSoftInputMode(WindowManager.LayoutParams.SOFT_INPUT_STATE_ALWAYS_HIDDEN);
    }

    /**
     * Start-date picker for the report dialog. It works like showDateFromPickerDialog, but the
     * chosen date goes to the report's own time picker, which writes into expenseReportDialog.
     */
    private void showExpenseReportDateFromPickerDialog() {
        Calendar cur_calender = Calendar.getInstance();
        DatePickerDialog datePicker = DatePickerDialog.newInstance((view, year, monthOfYear, dayOfMonth) -> {
                    Calendar calendar = Calendar.getInstance();
                    calendar.set(year, monthOfYear, dayOfMonth);
                    showExpenseReportTimeFromPickerDialog(calendar);
                },
                cur_calender.get(Calendar.YEAR),
                cur_calender.get(Calendar.MONTH),
                cur_calender.get(Calendar.DAY_OF_MONTH));
        datePicker.setThemeDark(false);
        datePicker.setAccentColor(getResources().getColor(R.color.colorPrimary));
        datePicker.setMaxDate(cur_calender);
        datePicker.show(getFragmentManager(), "DateExpenseReportFromPickerDialog");
    }

    /**
     * Same start-at-midnight default and the same end adjustment as showTimeFromPickerDialog. The
     * labels are updated in the report dialog instead.
     */
    private void showExpenseReportTimeFromPickerDialog(Calendar calendar) {
        TimePickerDialog timePicker = TimePickerDialog.newInstance((view, hourOfDay, minute, second) -> {
                    calendar.set(Calendar.HOUR_OF_DAY, hourOfDay);
                    calendar.set(Calendar.MINUTE, minute);
                    calendar.set(Calendar.SECOND, second);
                    dateFrom = calendar.getTimeInMillis();

                    TextView textViewFrom = (TextView) expenseReportDialog.findViewById(R.id.textViewDateFrom);
                    textViewFrom.setText(SimpleDateFormat.getDateTimeInstance().format(new Date(dateFrom)));
                    //Change date to be >= date from
                    if (dateFrom > dateTo || dateTo == 0) {
                        dateTo = calendar.getTimeInMillis();

                        TextView textViewTo = (TextView) expenseReportDialog.findViewById(R.id.textViewDateTo);
                        textViewTo.setText(SimpleDateFormat.getDateTimeInstance().format(new Date(dateTo)));
                    }
                },
                0, 0, 0, true);
        timePicker.setThemeDark(false);
        timePicker.setAccentColor(getResources().getColor(R.color.colorPrimary));
        timePicker.show(getFragmentManager(), "TimeExpenseReportFromPickerDialog");
    }

    /**
     * End-date picker for the report dialog. It offers no date after today and passes its choice
     * to showExpenseReportTimeToPickerDialog.
     */
    private void showExpenseReportDateToPickerDialog() {
        Calendar cur_calender = Calendar.getInstance();
        DatePickerDialog datePicker = DatePickerDialog.newInstance((view, year, monthOfYear, dayOfMonth) -> {
                    Calendar calendar = Calendar.getInstance();
                    calendar.set(year, monthOfYear, dayOfMonth);
                    showExpenseReportTimeToPickerDialog(calendar);
                },
                cur_calender.get(Calendar.YEAR),
                cur_calender.get(Calendar.MONTH),
                cur_calender.get(Calendar.DAY_OF_MONTH));
        datePicker.setThemeDark(false);
        datePicker.setAccentColor(getResources().getColor(R.color.colorPrimary));
        datePicker.setMaxDate(cur_calender);
        datePicker.show(getFragmentManager(), "DateExpenseReportToPickerDialog");
    }

    /**
     * Same end-of-day default and the same start adjustment as showTimeToPickerDialog, applied to
     * the report dialog's labels.
     */
    private void showExpenseReportTimeToPickerDialog(Calendar calendar) {
        TimePickerDialog timePicker = TimePickerDialog.newInstance((view, hourOfDay, minute, second) -> {
                    calendar.set(Calendar.HOUR_OF_DAY, hourOfDay);
                    calendar.set(Calendar.MINUTE, minute);
                    calendar.set(Calendar.SECOND, second);
                    dateTo = calendar.getTimeInMillis();

                    TextView textViewTo = (TextView) expenseReportDialog.findViewById(R.id.textViewDateTo);
                    textViewTo.setText(SimpleDateFormat.getDateTimeInstance().format(new Date(dateTo)));
                    //Keep date from <= date to
                    if (dateFrom > dateTo || dateFrom == 0) {
                        dateFrom = calendar.getTimeInMillis();

                        TextView textViewFrom = (TextView) expenseReportDialog.findViewById(R.id.textViewDateFrom);
                        textViewFrom.setText(SimpleDateFormat.getDateTimeInstance().format(new Date(dateFrom)));
                    }
                },
                23, 59, 59, true);
        timePicker.setThemeDark(false);
        timePicker.setAccentColor(getResources().getColor(R.color.colorPrimary));
        timePicker.show(getFragmentManager(), "TimeExpenseReportToPickerDialog");
    }

    /**
     * Asks for an email address before requesting one order's document. The inventoryItemURL
     * observer then downloads the file, or a failure dialog is shown.
     */
    private void showReportEmailDialog(ServerEOrder item) {
        Dialog dialog = new Dialog(this);
        dialog.requestWindowFeature(Window.FEATURE_NO_TITLE);
        dialog.setContentView(R.layout.dialog_report_email);
        dialog.getWindow().setBackgroundDrawable(new ColorDrawable(Color.TRANSPARENT));
        dialog.setCancelable(false);

        EditText et_email = (EditText) dialog.findViewById(R.id.et_email);
        et_email.requestFocus();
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
                // The address is trimmed but not checked. An empty string is sent as it is, and
                // the dialog closes either way.
                String email = et_email.getText().toString().trim();
                dialog.dismiss();
                showLoading();
                appVM.getDocumentEOrderItem(posTerminal.getTerminalUniqueID(),
                        posTerminal.getTerminalModel(),
                        posTerminal.getTerminalSerialNumber(),
                        item.getId(),
                        email);
            }
        });
        ImageButton clearButton = (ImageButton) dialog.findViewById(R.id.imageBtnClearFormName);
        clearButton.setOnClickListener(v -> {
            et_email.setText("");
            et_email.requestFocus();
        });
        dialog.show();
        dialog.getWindow().setSoftInputMode(WindowManager.LayoutParams.SOFT_INPUT_STATE_ALWAYS_HIDDEN);

    }

}
