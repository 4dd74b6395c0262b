/*
 * Shows a list of stock orders fetched from a server for this POS terminal, optionally narrowed to
 * one warehouse and to a user-picked date range. For each order the user can print it on the
 * terminal or ask for its document. When the view model publishes a document URL, the file is
 * downloaded and then opened. onCreate registers two LiveData observers, builds the views and
 * adapter, then calls loadOrders. loadOrders shows a spinner and asks AppVM for data, and each
 * observer stops the spinner and updates the screen. The picker dialogs write the shared
 * dateFrom/dateTo fields that loadOrders reads, and pending download receivers are tracked so
 * onDestroy can unregister them.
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
import android.widget.EditText;
import android.widget.ImageButton;
import android.widget.TextView;

import com.wdullaer.materialdatetimepicker.date.DatePickerDialog;
import com.wdullaer.materialdatetimepicker.time.TimePickerDialog;

import dmax.dialog.SpotsDialog;

import java.io.File;
import java.text.SimpleDateFormat;
import java.util.ArrayList;
import java.util.Calendar;
import java.util.Date;
import java.util.List;

import net.dortato.zainmalonga.digibox_lib.AppConfig;
import net.dortato.zainmalonga.digibox_lib.model.pojos.ServerStockOrder;
import net.dortato.zainmalonga.digibox_lib.model.room.entities.remote.Client;
import net.dortato.zainmalonga.digibox_lib.model.room.entities.remote.Employee;
import net.dortato.zainmalonga.digibox_pos_phone.AppDelegate;
import net.dortato.zainmalonga.digibox_pos_phone.AppVM;
import net.dortato.zainmalonga.digibox_pos_phone.R;
import net.dortato.zainmalonga.digibox_pos_phone.adapters.AdapterServerStockOrderItem;
import net.dortato.zainmalonga.digibox_pos_phone.pos.PosTerminalInterface;
import net.dortato.zainmalonga.digibox_pos_phone.utils.DialogUtils;
import net.dortato.zainmalonga.digibox_pos_phone.utils.FilePathUtils;
import net.dortato.zainmalonga.digibox_pos_phone.utils.ToastSnackBarUtil;
import net.dortato.zainmalonga.digibox_pos_phone.utils.ToolbarUtil;
import net.dortato.zainmalonga.digibox_pos_phone.utils.Tools;
import net.dortato.zainmalonga.digibox_pos_phone.widget.SpacingItemDecoration;

/**
 * Implements View.OnClickListener so the search and action views can all route their clicks to the
 * single onClick switch below.
 */
public class ServerStockOrderListActivity extends AppCompatActivity implements  View.OnClickListener {

    // LogCat tag
    public final static String TAG = ServerStockOrderListActivity.class.getName();

    /**
     * Intent extra key for the warehouse filter; when the extra is absent warehouseID reads as 0,
     * and loadOrders then sends the date-only request instead of the warehouse request.
     */
    public final static String ARG_WAREHOUSE_ID   = "arg_warehouse_id";

    /**
     * Bound to the main looper so messages posted from the print routine are handled on the UI
     * thread; a non-empty "ARG_CONTENT" string in the message bundle is shown as a short toast.
     */
    Handler mHandler;

    AppVM           appVM;
    /**
     * Holds only the most recently created spinner: showLoading replaces this reference on each
     * call, and stopLoading dismisses whatever it points to at that moment.
     */
    AlertDialog     progressDialog;

    View            viewNewUser;
    TextView        textViewQty, textViewTotal;
    ImageButton     viewDashboard, viewSearch;
    FloatingActionButton btnTopUp;
    EditText        et_search;
    RecyclerView    recyclerView;
    View            viewOrder, viewNoItems;

    /**
     * The same list instance is handed to the adapter, so the observer refills it in place with
     * clear/addAll and must not reassign the field.
     */
    List<ServerStockOrder> orders = new ArrayList<>();
    AdapterServerStockOrderItem mAdapter;

    // Search view
    Handler             mHandlerSearchView;
    /**
     * Latest search text, written on every edit and read by the delayed runnable, so the runnable
     * always sees the newest value rather than the one from the edit that scheduled it.
     */
    String              mNewSearchQuery;

    /* Dialog */
    Dialog              dateRangeSelectDialog;
    /**
     * Range bounds in epoch milliseconds, where 0 means not chosen; both start at 0, so the first
     * load sends 0 and 0 to the view model.
     */
    long                dateFrom, dateTo;

    /**
     * Supplies the unique ID, model and serial number sent with every request, and also does the
     * receipt printing.
     */
    PosTerminalInterface posTerminal;
    long                warehouseID;

    /**
     * Completion receivers still waiting for their download; each one removes itself once handled,
     * and onDestroy unregisters any that remain.
     */
    List<BroadcastReceiver> downloadReceivers = new ArrayList<>();

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_list_view);

        // view model
        appVM = ViewModelProviders.of(this).get(AppVM.class);

        // The observers use mAdapter, recyclerView and viewNoItems, which are assigned further
        // down; this works because LiveData only dispatches to an observer once the activity is
        // started, after onCreate returns.
        appVM.stockOrderList.observe(this, apiDataWrapper -> {
            // The spinner is dismissed before the success/failure branch so it closes in both
            // cases.
            stopLoading();
            assert apiDataWrapper != null;
            if(!apiDataWrapper.hasException()) {
                List<ServerStockOrder> orders = apiDataWrapper.getApiData();
                // Clearing and refilling the shared list, then calling notifyDataSetChanged, keeps
                // the adapter pointing at current data without building a new adapter.
                this.orders.clear();
                this.orders.addAll(orders);

                mAdapter.notifyDataSetChanged();

                // Switches between the list and the empty-state view, so exactly one of the two is
                // visible after each successful load.
                if(this.orders.size() > 0) {
                    recyclerView.setVisibility(View.VISIBLE);
                    viewNoItems.setVisibility(View.GONE);
                } else {
                    viewNoItems.setVisibility(View.VISIBLE);
                    recyclerView.setVisibility(View.GONE);
                }
            } else {
                // On failure the previous list contents stay on screen and only the exception
                // message is shown.
                DialogUtils.showFailureDialog(ServerStockOrderListActivity.this, apiDataWrapper.getApiException().getMessage(), false);
            }
        });

        appVM.inventoryItemURL.observe(this, apiDataWrapper -> {
            stopLoading();
            assert apiDataWrapper != null;
            if(!apiDataWrapper.hasException()) {
                String fileURL = apiDataWrapper.getApiData();
                // A null URL in a successful response is ignored silently, with no download and no
                // dialog.
                if(fileURL != null) {
                    // Fixed file name in the public Downloads folder, so each new document
                    // replaces the previous one; any existing file is deleted first.
                    String fileName = Environment.getExternalStoragePublicDirectory(Environment.DIRECTORY_DOWNLOADS) + "/bon-digibox.pdf";
                    // initialize the File instance and give it the pdf path
                    File file = new File(fileName);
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
                    // enqueue returns the id that the completion receiver uses to tell this
                    // download apart from any other that finishes.
                    long downloadId = dm.enqueue(request);

                    // open the downloaded document once the download completes
                    BroadcastReceiver onDownloadCompleteBroadCast = new BroadcastReceiver() {
                        @Override
                        public void onReceive(Context ctxt, Intent intent) {
                            // ACTION_DOWNLOAD_COMPLETE is broadcast for every download, so the
                            // receiver returns early unless FilePathUtils.isDownloaded accepts the
                            // intent for this downloadId.
                            if (!FilePathUtils.isDownloaded(intent, dm, downloadId)) return;
                            Intent install = new Intent(Intent.ACTION_VIEW);
                            install.setFlags(Intent.FLAG_ACTIVITY_NEW_TASK | Intent.FLAG_ACTIVITY_CLEAR_TOP);
                            install.addFlags(Intent.FLAG_GRANT_READ_URI_PERMISSION);
                            // The file is exposed through FileProvider under the authority
                            // "<package>.provider", with read permission granted so the external
                            // viewer app can open it; the MIME type comes from DownloadManager.
                            install.setDataAndType(FileProvider.getUriForFile(ServerStockOrderListActivity.this,
                                    ServerStockOrderListActivity.this.getApplicationContext().getPackageName() + ".provider",
                                    file), dm.getMimeTypeForDownloadedFile(downloadId));
                            startActivity(install);

                            // Unregistering here and dropping the receiver from the list keeps
                            // onDestroy from unregistering it a second time, which would throw
                            // IllegalArgumentException.
                            unregisterReceiver(this);
                            downloadReceivers.remove(this);
                        }
                    };

                    registerReceiver(onDownloadCompleteBroadCast, new IntentFilter(DownloadManager.ACTION_DOWNLOAD_COMPLETE));
                    downloadReceivers.add(onDownloadCompleteBroadCast);
                }
            } else {
                DialogUtils.showFailureDialog(ServerStockOrderListActivity.this, apiDataWrapper.getApiException().getMessage(), false);
            }
        });

        // Created on the main thread, so this Handler runs its posted search runnables on the UI
        // thread.
        mHandlerSearchView = new Handler();

        // activity objects
        posTerminal = AppDelegate.getInstance().getPosTerminal();

        mHandler = new Handler(Looper.getMainLooper()) {
            @Override
            public void handleMessage(Message msg) {
                super.handleMessage(msg);
                String content      = msg.getData().getString("ARG_CONTENT");
                if(content != null && !content.isEmpty()) {
                    ToastSnackBarUtil.showSimpleShortToast(ServerStockOrderListActivity.this, content);
                }
            }
        };

        // get call parameters
        Intent intent       = getIntent();
        // A missing extra gives 0, which loadOrders treats as no warehouse filter.
        warehouseID  = intent.getLongExtra(ARG_WAREHOUSE_ID, 0);

        initToolbar();

        // Search box
        et_search = (EditText)findViewById(R.id.et_search);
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
                // Debounces typing: each edit cancels the pending runnable and schedules a new
                // one, so only the last edit in a burst runs. For example, with a 500 ms delay,
                // keystrokes at 0, 200 and 400 ms produce one run at about 900 ms.
                mHandlerSearchView.removeCallbacksAndMessages(null);
                mHandlerSearchView.postDelayed(() -> {
                    // Blank or whitespace-only text restores the menu icon and hides the keyboard;
                    // any other text shows the cancel icon, which onClick uses to clear the field.
                    if(mNewSearchQuery.trim().isEmpty()) {
                        viewDashboard.setImageResource(R.drawable.ic_menu);
                        hideKeyboard();
                    } else {
                        viewDashboard.setImageResource(R.drawable.ic_cancel_grey_24dp);
                    }
                }, AppConfig.APP_LOCAL_SEARCH_FIELD_DELAY_IN_MILLISECONDS);
            }
        });

        // image view button
        viewDashboard = (ImageButton) findViewById(R.id.viewDashboard);
        // viewDashboard is assigned after the watcher is attached, but the watcher only touches it
        // from a delayed runnable triggered by later edits.
        viewDashboard.setOnClickListener(this);
        viewSearch = (ImageButton)findViewById(R.id.viewSearch);
        viewSearch.setOnClickListener(this);

        // recharge button click event
        btnTopUp = (FloatingActionButton) findViewById(R.id.btnTopUp);
        btnTopUp.setOnClickListener(this);

        // view new user
        viewNewUser = findViewById(R.id.viewNewUser);
        viewNewUser.setOnClickListener(this);

        // view order
        viewOrder = findViewById(R.id.viewOrder);
        viewOrder.setOnClickListener(this);

        // top up qty
        textViewQty = (TextView) findViewById(R.id.textViewQty);

        // top up amount
        textViewTotal = (TextView) findViewById(R.id.textViewTotal);

        // no data
        viewNoItems = findViewById(R.id.viewNoItems);

        // recycler view object
        recyclerView = (RecyclerView) findViewById(R.id.recyclerView);

        // Column count follows resource booleans: three staggered columns on large tablets, two on
        // tablets, both with 3 dp spacing, and a plain vertical list otherwise.
        if (this.getResources().getBoolean(R.bool.isLargeTablet)) {
            recyclerView.setLayoutManager(new StaggeredGridLayoutManager(3, LinearLayoutManager.VERTICAL));
            recyclerView.addItemDecoration(new SpacingItemDecoration(3, Tools.dpToPx(this, 3), true));
        } else if (this.getResources().getBoolean(R.bool.isTablet)) {
            recyclerView.setLayoutManager(new StaggeredGridLayoutManager(2, LinearLayoutManager.VERTICAL));
            recyclerView.addItemDecoration(new SpacingItemDecoration(2, Tools.dpToPx(this, 3), true));
        } else {
            recyclerView.setLayoutManager(new LinearLayoutManager(this));
        }

        recyclerView.setHasFixedSize(true);
        //set data and list adapter
        mAdapter = new AdapterServerStockOrderItem(this, orders);
        mAdapter.setOnItemClickListener(new AdapterServerStockOrderItem.OnItemClickListener() {
            @Override
            public void showItemDetails(ServerStockOrder order) {

            }

            @Override
            public void startOrderDownload(ServerStockOrder order) {
                // The download action does not fetch directly; it first opens the email dialog,
                // which sends the request.
                showReportEmailDialog(order);
            }

            @Override
            public void startOrderPrint(ServerStockOrder order) {
                // Printing is refused with a failure dialog when the order has no products.
                // mHandler is passed so the print code can post toast messages back.
                if (order.getProducts().size() > 0) {
                    posTerminal.printServerStockOrderReceipt(ServerStockOrderListActivity.this, mHandler, order);
                } else {
                    // No product found
                    DialogUtils.showFailureDialog(ServerStockOrderListActivity.this, "Désolé, Cette commande ne contient aucun article.", false);
                }
            }
        });
        recyclerView.setAdapter(mAdapter);

        // load order list
        loadOrders();
    }

    @Override
    protected void onDestroy() {
        // Unregisters receivers whose downloads never completed while the activity was alive.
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
            case R.id.viewSearch:
                // Both buttons do the same thing: non-empty text is cleared and the menu icon
                // restored, and an empty field is left as is. Clearing the text also fires the
                // watcher's debounced runnable.
                if(!et_search.getText().toString().trim().isEmpty()) {
                    et_search.setText("");
                    viewDashboard.setImageResource(R.drawable.ic_menu);
                }
                break;
            default:
                break;
        }
    }

    private void initToolbar() {
        Tools.setSystemBarColor(this, R.color.colorPrimaryDark);
        Toolbar mToolbar = (Toolbar) findViewById(R.id.toolbar);
        if (mToolbar != null) {
            ToolbarUtil.setElevation(mToolbar);
            // set toolbar values
            Client company      = AppVM.getCompany();
            Employee employee   = AppVM.getEmployee();
            // Title and subtitle are set only when both company and employee are available;
            // otherwise the toolbar keeps its layout defaults.
            if(company != null && employee != null) {
                mToolbar.setTitle(company.getName());
                mToolbar.setSubtitle(employee.getPhone() + " - " + employee.getFirst_name() + ", " + employee.getLast_name());
            }

            // menu items
            mToolbar.inflateMenu(R.menu.menu_server_stock_order_list);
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
                // Returning false for every item leaves the click as not consumed.
                return false;
            });
        }
    }

    public void showLoading() {
        // Non-cancelable, so the user cannot dismiss the spinner before an observer's stopLoading
        // runs.
        progressDialog = new SpotsDialog(this, R.style.AppSpotsDialogTheme);
        progressDialog.setCancelable(false);
        progressDialog.show();
    }

    public void stopLoading() {
        // Null check covers a call made before any spinner was created.
        if(progressDialog != null) {
            progressDialog.dismiss();
        }
    }

    private void loadOrders() {
        hideKeyboard();
        // get the webservice data
        if(warehouseID != 0) {
            showLoading();
            appVM.getWarehouseStockOrderList(posTerminal.getTerminalUniqueID(), posTerminal.getTerminalModel(), posTerminal.getTerminalSerialNumber(), warehouseID, dateFrom, dateTo);
        } else {
            showLoading();
            appVM.getStockOrderListByDate(posTerminal.getTerminalUniqueID(), posTerminal.getTerminalModel(), posTerminal.getTerminalSerialNumber(), dateFrom, dateTo);
        }
    }

    /**
     * Hide keyboard when finish typing
     */
    private void hideKeyboard() {
        // Uses the search field's window token; the null check covers calls made before the field
        // is assigned.
        if (et_search != null) {
            InputMethodManager imm = (InputMethodManager) this.getSystemService(Context.INPUT_METHOD_SERVICE);
            if (imm != null) {
                imm.hideSoftInputFromWindow(et_search.getWindowToken(), 0);
            }
        }
    }

    /**
     * Show custom Dialog container for Date Range select
     */
    private void showDateRangeSelectDialog() {
        // Rebuilt on every open but kept in a field, because the time-picker callbacks look up the
        // date text views inside it.
        dateRangeSelectDialog = new Dialog(this);
        dateRangeSelectDialog.requestWindowFeature(Window.FEATURE_NO_TITLE);
        dateRangeSelectDialog.setContentView(R.layout.dialog_date_range_select);
        dateRangeSelectDialog.getWindow().setBackgroundDrawable(new ColorDrawable(Color.TRANSPARENT));
        // Not cancelable, so only the cancel or submit buttons close it. Cancel keeps any dates
        // already picked in the fields.
        dateRangeSelectDialog.setCancelable(false);

        // input fields

        // date from container
        TextView textViewDateFrom   = (TextView) dateRangeSelectDialog.findViewById(R.id.textViewDateFrom);
        textViewDateFrom.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                showDateFromPickerDialog();
            }
        });
        // date until container
        TextView textViewDateTo   = (TextView) dateRangeSelectDialog.findViewById(R.id.textViewDateTo);
        textViewDateTo.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                showDateToPickerDialog();
            }
        });

        //--- buttons
        AppCompatButton cancelButton = (AppCompatButton) dateRangeSelectDialog.findViewById(R.id.bt_cancel);
        AppCompatButton submitButton = (AppCompatButton) dateRangeSelectDialog.findViewById(R.id.bt_submit);

        cancelButton.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                dateRangeSelectDialog.dismiss();
            }
        });

        submitButton.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                // check form validity
                if(dateFrom == 0 || dateTo == 0) {
                    ToastSnackBarUtil.showSimpleShortToast(ServerStockOrderListActivity.this, "Periode invalide");
                } else {
                    dateRangeSelectDialog.dismiss();
                    loadOrders();
                }
            }
        });

        dateRangeSelectDialog.show();
        dateRangeSelectDialog.getWindow().setSoftInputMode(WindowManager.LayoutParams.SOFT_INPUT_STATE_ALWAYS_HIDDEN);
    }

    private void showDateFromPickerDialog() {
        // Date picker opens on today and cannot go past today.
        Calendar cur_calender = Calendar.getInstance();
        DatePickerDialog datePicker = DatePickerDialog.newInstance((view, year, monthOfYear, dayOfMonth) -> {
            // Starts from the current instant and replaces only the date. The time picker later
            // sets hour, minute and second, but MILLISECOND is never set and keeps its current
            // value.
            Calendar calendar = Calendar.getInstance();
            calendar.set(Calendar.YEAR, year);
            calendar.set(Calendar.MONTH, monthOfYear);
            calendar.set(Calendar.DAY_OF_MONTH, dayOfMonth);

            // call time picker dialog
            showTimeFromPickerDialog(calendar);

        }, cur_calender.get(Calendar.YEAR), cur_calender.get(Calendar.MONTH), cur_calender.get(Calendar.DAY_OF_MONTH));
        //set light theme
        datePicker.setThemeDark(false);
        datePicker.setAccentColor(getResources().getColor(R.color.colorPrimary));
        datePicker.setMaxDate(cur_calender);
        datePicker.show(getFragmentManager(), "DateFromPickerDialog01");
    }

    private void showTimeFromPickerDialog(Calendar calendar) {
        // Start time defaults to 00:00:00. If the new start is after the end, or no end is set,
        // the end is moved to the same instant. For example, dateFrom 5000 with dateTo 3000 sets
        // dateTo to 5000.
        TimePickerDialog timePicker = TimePickerDialog.newInstance((view, hourOfDay, minute, second) -> {
            calendar.set(Calendar.HOUR_OF_DAY, hourOfDay);
            calendar.set(Calendar.MINUTE, minute);
            calendar.set(Calendar.SECOND, second);

            dateFrom = calendar.getTimeInMillis();
            TextView textViewDateFrom   = (TextView) dateRangeSelectDialog.findViewById(R.id.textViewDateFrom);
            // Formatted with the default locale's date-time style.
            textViewDateFrom.setText(SimpleDateFormat.getDateTimeInstance().format(new Date(dateFrom)));
            if (dateFrom > dateTo || dateTo == 0) {
                dateTo = calendar.getTimeInMillis();
                TextView textViewDateTo   = (TextView) dateRangeSelectDialog.findViewById(R.id.textViewDateTo);
                textViewDateTo.setText(SimpleDateFormat.getDateTimeInstance().format(new Date(dateTo)));
            }

        }, 0, 0, 0, true);
        //set light theme
        timePicker.setThemeDark(false);
        timePicker.setAccentColor(getResources().getColor(R.color.colorPrimary));
        timePicker.show(getFragmentManager(), "TimeFromPickerDialog01");
    }

    private void showDateToPickerDialog() {
        Calendar cur_calender = Calendar.getInstance();
        DatePickerDialog datePicker = DatePickerDialog.newInstance((view, year, monthOfYear, dayOfMonth) -> {
            Calendar calendar = Calendar.getInstance();
            calendar.set(Calendar.YEAR, year);
            calendar.set(Calendar.MONTH, monthOfYear);
            calendar.set(Calendar.DAY_OF_MONTH, dayOfMonth);

            // call time picker dialog
            showTimeToPickerDialog(calendar);

        }, cur_calender.get(Calendar.YEAR), cur_calender.get(Calendar.MONTH), cur_calender.get(Calendar.DAY_OF_MONTH));
        //set light theme
        datePicker.setThemeDark(false);
        datePicker.setAccentColor(getResources().getColor(R.color.colorPrimary));
        datePicker.setMaxDate(cur_calender);
        datePicker.show(getFragmentManager(), "DateToPickerDialog01");
    }

    private void showTimeToPickerDialog(Calendar calendar) {
        // End time defaults to 23:59:59 so the chosen day is fully covered.
        TimePickerDialog timePicker = TimePickerDialog.newInstance((view, hourOfDay, minute, second) -> {
            calendar.set(Calendar.HOUR_OF_DAY, hourOfDay);
            calendar.set(Calendar.MINUTE, minute);
            calendar.set(Calendar.SECOND, second);

            dateTo = calendar.getTimeInMillis();
            TextView textViewDateTo   = (TextView) dateRangeSelectDialog.findViewById(R.id.textViewDateTo);
            textViewDateTo.setText(SimpleDateFormat.getDateTimeInstance().format(new Date(dateTo)));
            // Mirror of the start rule: an end earlier than the start, or an unset start, pulls
            // dateFrom to this same instant.
            if (dateFrom > dateTo || dateFrom == 0) {
                dateFrom = calendar.getTimeInMillis();
                TextView textViewDateFrom   = (TextView) dateRangeSelectDialog.findViewById(R.id.textViewDateFrom);
                textViewDateFrom.setText(SimpleDateFormat.getDateTimeInstance().format(new Date(dateFrom)));
            }

        }, 23, 59, 59, true);
        //set light theme
        timePicker.setThemeDark(false);
        timePicker.setAccentColor(getResources().getColor(R.color.colorPrimary));
        timePicker.show(getFragmentManager(), "TimeToPickerDialog01");
    }

    /**
     * Asks for an email address and sends the document request for the given order with it.
     */
    private void showReportEmailDialog(ServerStockOrder item) {
        Dialog dialog = new Dialog(this);
        dialog.requestWindowFeature(Window.FEATURE_NO_TITLE);
        dialog.setContentView(R.layout.dialog_report_email);
        dialog.getWindow().setBackgroundDrawable(new ColorDrawable(Color.TRANSPARENT));
        dialog.setCancelable(false);

        EditText et_email = (EditText) dialog.findViewById(R.id.et_email);
        et_email.requestFocus();

        AppCompatButton cancelButton = (AppCompatButton) dialog.findViewById(R.id.bt_cancel);
        AppCompatButton submitButton = (AppCompatButton) dialog.findViewById(R.id.bt_submit);

        cancelButton.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                dialog.dismiss();
            }
        });

        submitButton.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                // get data
                String email = et_email.getText().toString().trim();

                // close the dialog
                dialog.dismiss();

                // start loading
                showLoading();
                // The spinner stays until an observer calls stopLoading.
                appVM.getDocumentStockOrderItem(posTerminal.getTerminalUniqueID(), posTerminal.getTerminalModel(), posTerminal.getTerminalSerialNumber(), item.getId(), email);
            }
        });

        ImageButton imageBtnClearFormName = (ImageButton) dialog.findViewById(R.id.imageBtnClearFormName);
        // Clears the address and puts focus back on the field.
        imageBtnClearFormName.setOnClickListener((view) -> {
            et_email.setText("");
            et_email.requestFocus();
        });

        dialog.show();
        // Set after show(), when the dialog window exists, so the keyboard stays hidden when it
        // opens.
        dialog.getWindow().setSoftInputMode(WindowManager.LayoutParams.SOFT_INPUT_STATE_ALWAYS_HIDDEN);
    }
}
