/*
 * Lists inventories held on the server, either for the warehouse id passed in the intent or across
 * warehouses when no id is given, and lets the user filter them by date range, open, edit,
 * download, adjust stock from or delete an entry. User actions call request methods on AppVM, and
 * results come back through the three LiveData observers registered in onCreate; these close the
 * spinner, then refresh the list, reload it, or start a file download. showLoading and stopLoading
 * share the single progressDialog field, so each request is preceded by showLoading and each
 * observed result first calls stopLoading. dateFrom and dateTo are shared by the date and time
 * pickers and by loadOrders, and they stay zero until the user picks a range. Download-completion
 * receivers are kept in downloadReceivers so that onDestroy can unregister the ones still waiting.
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
import android.view.MenuItem;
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
import net.dortato.zainmalonga.digibox_lib.model.pojos.ServerInventory;
import net.dortato.zainmalonga.digibox_lib.model.room.entities.local.Inventory;
import net.dortato.zainmalonga.digibox_lib.model.room.entities.remote.Client;
import net.dortato.zainmalonga.digibox_lib.model.room.entities.remote.Employee;
import net.dortato.zainmalonga.digibox_pos_phone.AppDelegate;
import net.dortato.zainmalonga.digibox_pos_phone.AppVM;
import net.dortato.zainmalonga.digibox_pos_phone.R;
import net.dortato.zainmalonga.digibox_pos_phone.adapters.AdapterServerInventoryItem;
import net.dortato.zainmalonga.digibox_pos_phone.pos.PosTerminalInterface;
import net.dortato.zainmalonga.digibox_pos_phone.utils.DialogUtils;
import net.dortato.zainmalonga.digibox_pos_phone.utils.FilePathUtils;
import net.dortato.zainmalonga.digibox_pos_phone.utils.ToastSnackBarUtil;
import net.dortato.zainmalonga.digibox_pos_phone.utils.ToolbarUtil;
import net.dortato.zainmalonga.digibox_pos_phone.utils.Tools;
import net.dortato.zainmalonga.digibox_pos_phone.widget.SpacingItemDecoration;

public class ServerInventoryListActivity extends AppCompatActivity implements View.OnClickListener {

    public static final String TAG = ServerInventoryListActivity.class.getName();

    /**
     * Intent extra key read in onCreate with a default of 0. That default makes loadOrders request
     * by date only instead of by warehouse.
     */
    public static final String ARG_WAREHOUSE_ID = "arg_warehouse_id";

    /**
     * Zero means no warehouse filter: loadOrders then calls getInventoryListByDate instead of
     * getWarehouseInventoryList.
     */
    long warehouseID;

    /**
     * This list object is passed to the adapter's constructor, so the list observer refills it in
     * place and notifies the adapter instead of assigning a new list.
     */
    List<ServerInventory> inventories = new ArrayList<>();
    AdapterServerInventoryItem mAdapter;

    ImageButton viewDashboard;
    View viewNewUser;
    View viewOrder;

    FloatingActionButton btnTopUp;

    ImageButton viewSearch;

    EditText et_search;

    TextView textViewQty;
    TextView textViewTotal;

    View viewNoItems;
    RecyclerView recyclerView;

    /**
     * Holds the spinner most recently created by showLoading; stopLoading dismisses only this one.
     */
    AlertDialog progressDialog;

    /**
     * Main-looper handler that shows a short toast for any message whose bundle carries a
     * non-empty "ARG_CONTENT" string; null or empty content is ignored.
     */
    Handler mHandler;
    /**
     * Debounces the search field: pending runnables are removed on each keystroke so that only the
     * last one posted runs.
     */
    Handler mHandlerSearchView;
    /**
     * Latest search text, read by the delayed runnable when it fires rather than captured when it
     * was posted.
     */
    String mNewSearchQuery;

    Dialog dateRangeSelectDialog;

    /**
     * Range bounds in epoch milliseconds; 0 means not chosen yet, and the submit button of the
     * range dialog refuses to load while either is 0.
     */
    long dateFrom;
    long dateTo;

    AppVM appVM;

    PosTerminalInterface posTerminal;

    /**
     * Receivers registered for download completion and not yet fired; each removes itself once it
     * opens its file.
     */
    List<BroadcastReceiver> downloadReceivers = new ArrayList<>();

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_list_view);

        appVM = ViewModelProviders.of(this).get(AppVM.class);

        // stopLoading runs before the exception check, so the spinner closes on both success and
        // failure.
        appVM.inventoryList.observe(this, (ApiDataWrapper<List<ServerInventory>> apiDataWrapper) -> {
            stopLoading();
            assert apiDataWrapper != null;
            if (!apiDataWrapper.hasException()) {
                List<ServerInventory> inventories = apiDataWrapper.getApiData();
                // update view
                this.inventories.clear();
                this.inventories.addAll(inventories);
                // refresh list here
                mAdapter.notifyDataSetChanged();
                // check if any items
                if (this.inventories.size() > 0) {
                    recyclerView.setVisibility(View.VISIBLE);
                    viewNoItems.setVisibility(View.GONE);
                } else {
                    viewNoItems.setVisibility(View.VISIBLE);
                    recyclerView.setVisibility(View.GONE);
                }
            } else {
                DialogUtils.showFailureDialog(this, apiDataWrapper.getApiException().getMessage(), false);
            }
        });

        // On a successful create the list is fetched again, and loadOrders shows a new spinner for
        // that second request.
        appVM.inventoryCreated.observe(this, (ApiDataWrapper<ServerInventory> apiDataWrapper) -> {
            stopLoading();
            assert apiDataWrapper != null;
            if (!apiDataWrapper.hasException()) {
                loadOrders();
            } else {
                DialogUtils.showFailureDialog(this, apiDataWrapper.getApiException().getMessage(), false);
            }
        });

        // A result with no exception but a null URL only closes the spinner; nothing is
        // downloaded.
        appVM.inventoryItemURL.observe(this, (ApiDataWrapper<String> apiDataWrapper) -> {
            stopLoading();
            assert apiDataWrapper != null;
            if (!apiDataWrapper.hasException()) {
                String fileURL = apiDataWrapper.getApiData();
                if (fileURL != null) {
                    // Fixed file in the public Downloads folder; any earlier copy at that path is
                    // deleted before the request is enqueued, and the same File object is later
                    // handed to FileProvider when opening it.
                    final String fileName = Environment.getExternalStoragePublicDirectory(Environment.DIRECTORY_DOWNLOADS) + "/inventaire-digibox.pdf";
                    final File file = new File(fileName);
                    if (file.exists()) {
                        file.delete();
                    }
                    //Create download request
                    DownloadManager.Request request = new DownloadManager.Request(Uri.parse(fileURL));
                    request.setNotificationVisibility(DownloadManager.Request.VISIBILITY_VISIBLE_NOTIFY_COMPLETED);
                    request.setDestinationInExternalPublicDir(Environment.DIRECTORY_DOWNLOADS, fileName);
                    request.setDestinationUri(Uri.parse("file://" + fileName));
                    request.allowScanningByMediaScanner();
                    request.setNotificationVisibility(DownloadManager.Request.VISIBILITY_VISIBLE_NOTIFY_COMPLETED);

                    // get download service and enqueue file
                    final DownloadManager dm = (DownloadManager) getSystemService(DOWNLOAD_SERVICE);
                    // The id tells this download's completion apart, and gives its MIME type
                    // when the file is opened.
                    final long downloadId = dm.enqueue(request);

                    //Set a BroadcastReceiver to listen when the download has completed
                    BroadcastReceiver onDownloadCompleteBroadCast = new BroadcastReceiver() {
                        @Override
                        public void onReceive(Context ctxt, Intent intent) {
                            // DownloadManager broadcasts completion for any download, so the
                            // receiver returns early unless FilePathUtils.isDownloaded accepts
                            // this intent for this downloadId.
                            if (!FilePathUtils.isDownloaded(intent, dm, downloadId)) return;
                            Intent openFile = new Intent(Intent.ACTION_VIEW);
                            // NEW_TASK plus CLEAR_TOP open the viewer from the receiver callback,
                            // and the read-URI grant lets the viewer read the content URI built
                            // below.
                            openFile.setFlags(Intent.FLAG_ACTIVITY_NEW_TASK | Intent.FLAG_ACTIVITY_CLEAR_TOP);
                            openFile.addFlags(Intent.FLAG_GRANT_READ_URI_PERMISSION);
                            // The content URI uses the FileProvider authority formed from the
                            // package name plus ".provider".
                            openFile.setDataAndType(FileProvider.getUriForFile(ServerInventoryListActivity.this, getApplicationContext().getPackageName() + ".provider", file), dm.getMimeTypeForDownloadedFile(downloadId));
                            startActivity(openFile);
                            // The receiver unregisters itself and leaves the list so that
                            // onDestroy does not unregister it a second time, which
                            // Context.unregisterReceiver rejects with an IllegalArgumentException.
                            unregisterReceiver(this);
                            downloadReceivers.remove(this);
                        }
                    };

                    // Registered dynamically and tracked, so the activity can drop it in onDestroy
                    // if the download never finishes while the activity lives.
                    registerReceiver(onDownloadCompleteBroadCast, new IntentFilter(DownloadManager.ACTION_DOWNLOAD_COMPLETE));
                    downloadReceivers.add(onDownloadCompleteBroadCast);

                }
            } else {
                DialogUtils.showFailureDialog(this, apiDataWrapper.getApiException().getMessage(), false);
            }
        });

        // Created in onCreate on the main thread, so the debounced runnables run on the UI thread
        // and may touch views.
        mHandlerSearchView = new Handler();

        // Supplies the terminal unique id, model and serial number sent with every request in this
        // activity.
        posTerminal = AppDelegate.getInstance().getPosTerminal();

        mHandler = new Handler(Looper.getMainLooper()) {
            @Override
            public void handleMessage(Message msg) {
                super.handleMessage(msg);
                final String content = msg.getData().getString("ARG_CONTENT");
                if (content != null && !content.isEmpty()) {
                    ToastSnackBarUtil.showSimpleShortToast(ServerInventoryListActivity.this, content);
                }
            }
        };

        // A missing extra yields 0, the value that selects the date-only request in loadOrders.
        warehouseID = getIntent().getLongExtra(ARG_WAREHOUSE_ID, 0);

        initToolbar();

        et_search = (EditText) findViewById(R.id.et_search);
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
                // Each change cancels the pending runnable and posts a new one after
                // APP_LOCAL_SEARCH_FIELD_DELAY_IN_MILLISECONDS, so typing "abc" quickly runs the
                // check once, for "abc". A blank query restores the menu icon and hides the
                // keyboard; any other text shows the cancel icon.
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

        textViewQty = (TextView) findViewById(R.id.textViewQty);

        textViewTotal = (TextView) findViewById(R.id.textViewTotal);

        viewNoItems = (View) findViewById(R.id.viewNoItems);

        recyclerView = (RecyclerView) findViewById(R.id.recyclerView);
        // Column count comes from resource booleans: 3 staggered columns on large tablets, 2 on
        // tablets, a single linear list otherwise; the 3 dp spacing decoration is added only for
        // the grids.
        if (getResources().getBoolean(R.bool.isLargeTablet)) {
            recyclerView.setLayoutManager(new StaggeredGridLayoutManager(3, LinearLayoutManager.VERTICAL));
            recyclerView.addItemDecoration(new SpacingItemDecoration(3, Tools.dpToPx(this, 3), true));
        } else if (getResources().getBoolean(R.bool.isTablet)) {
            recyclerView.setLayoutManager(new StaggeredGridLayoutManager(2, LinearLayoutManager.VERTICAL));
            recyclerView.addItemDecoration(new SpacingItemDecoration(2, Tools.dpToPx(this, 3), true));
        } else {
            recyclerView.setLayoutManager(new LinearLayoutManager(this));
        }
        // Item changes do not resize the RecyclerView, so it can skip layout passes when the
        // adapter notifies.
        recyclerView.setHasFixedSize(true);

        //set data and list adapter
        mAdapter = new AdapterServerInventoryItem(this, inventories);
        mAdapter.setOnItemClickListener(new AdapterServerInventoryItem.OnItemClickListener() {
            @Override
            public void showItemDetails(ServerInventory item) {
                Intent intent = new Intent(ServerInventoryListActivity.this, ServerInventoryItemActivity.class);
                // The details screen receives only the server id under "item_id".
                intent.putExtra("item_id", item.getId());
                startActivity(intent);
            }

            @Override
            public void startItemDownload(ServerInventory item) {
                showReportEmailDialog(item);
            }

            @Override
            public void startItemEdit(ServerInventory item) {
                // A local Inventory is built from the server entry, and only its code is passed on
                // to InventoryActivity.
                Inventory inventory = AppVM.createNewInventory(item);
                Intent intent = new Intent(ServerInventoryListActivity.this, InventoryActivity.class);
                intent.putExtra("inventory_code", inventory.getCode());
                startActivity(intent);
            }

            @Override
            public void startItemAdjust(ServerInventory item) {
                showItemAdjustDialog(item);
            }

            @Override
            public void startItemDelete(ServerInventory item) {
                showItemDeleteDialog(item);
            }

        });
        recyclerView.setAdapter(mAdapter);

        // First load runs with dateFrom and dateTo both 0, as no range has been picked yet.
        loadOrders();

    }

    @Override
    protected void onDestroy() {
        // Unregisters receivers whose downloads had not completed; those that fired already
        // removed themselves.
        for (BroadcastReceiver receiver : downloadReceivers) {
            unregisterReceiver(receiver);
        }
        super.onDestroy();
    }

    @Override
    public void onClick(View v) {
        // Both icons share one branch: a non-blank query is cleared, and that setText("") also
        // fires the text watcher, which later hides the keyboard after its delay.
        switch (v.getId()) {

            case R.id.viewDashboard:
            case R.id.viewSearch:
                if (!et_search.getText().toString().trim().isEmpty()) {
                    et_search.setText("");
                    viewDashboard.setImageResource(R.drawable.ic_menu);
                }
                break;

        }
    }

    /**
     * Colors the status bar, then sets up the toolbar only if the layout has one.
     */
    private void initToolbar() {
        Tools.setSystemBarColor(this, R.color.colorPrimaryDark);
        Toolbar mToolbar = (Toolbar) findViewById(R.id.toolbar);
        if (mToolbar != null) {
            ToolbarUtil.setElevation(mToolbar);
            // Title is the company name and the subtitle reads "phone - first, last" from the
            // employee; both are left unset when either value is null.
            Client company = AppVM.getCompany();
            Employee employee = AppVM.getEmployee();
            // IMPORTANT: just to be sure to avoid NPE
            if (company != null && employee != null) {
                mToolbar.setTitle(company.getName());
                mToolbar.setSubtitle(employee.getPhone() + " - " + employee.getFirst_name() + ", " + employee.getLast_name());
            }

            mToolbar.inflateMenu(R.menu.menu_server_inventory_list);
            // Calendar opens the range dialog and refresh repeats the current request; returning
            // false leaves the event unconsumed after handling.
            mToolbar.setOnMenuItemClickListener(
                    (MenuItem menuItem) -> {
                        int id = menuItem.getItemId();
                        switch (id) {
                            case R.id.actionCalendar:
                                showDateRangeSelectDialog();
                                break;
                            case R.id.actionRefresh:
                                loadOrders();
                                break;
                        }
                        return false;
                    });
        }
    }

    /**
     * Builds a new non-cancelable spinner on each call, so the user cannot dismiss it; it stays up
     * until an observer calls stopLoading.
     */
    public void showLoading() {
        progressDialog = new SpotsDialog(this, R.style.AppSpotsDialogTheme);
        progressDialog.setCancelable(false);
        progressDialog.show();
    }

    /**
     * Safe to call before any showLoading, since progressDialog starts null.
     */
    public void stopLoading() {
        if (progressDialog != null) {
            progressDialog.dismiss();
        }
    }

    /**
     * Keyboard is hidden first so the spinner is not covered. The warehouse id chooses between the
     * two request methods, and both pass the current range, which may still be 0 and 0.
     */
    private void loadOrders() {
        hideKeyboard();
        // fetch data
        if (warehouseID != 0) {
            showLoading();
            appVM.getWarehouseInventoryList(posTerminal.getTerminalUniqueID(),
                    posTerminal.getTerminalModel(),
                    posTerminal.getTerminalSerialNumber(),
                    warehouseID,
                    dateFrom, dateTo);
        } else {
            showLoading();
            appVM.getInventoryListByDate(posTerminal.getTerminalUniqueID(),
                    posTerminal.getTerminalModel(),
                    posTerminal.getTerminalSerialNumber(),
                    dateFrom, dateTo);
        }
    }

    /**
     * Hides the soft keyboard using the search field's window token; does nothing before et_search
     * is bound.
     */
    private void hideKeyboard() {
        if (et_search != null) {
            InputMethodManager imm = (InputMethodManager) getSystemService(INPUT_METHOD_SERVICE);
            if (imm != null) {
                imm.hideSoftInputFromWindow(et_search.getWindowToken(), 0);
            }
        }
    }

    /**
     * Kept in a field because the time picker callbacks write the chosen dates into this dialog's
     * text views. Cancel only dismisses; dateFrom and dateTo keep any values already picked, so a
     * later submit reuses them.
     */
    private void showDateRangeSelectDialog() {
        dateRangeSelectDialog = new Dialog(this);
        dateRangeSelectDialog.requestWindowFeature(Window.FEATURE_NO_TITLE);
        dateRangeSelectDialog.setContentView(R.layout.dialog_date_range_select);
        dateRangeSelectDialog.getWindow().setBackgroundDrawable(new ColorDrawable(android.graphics.Color.TRANSPARENT));
        dateRangeSelectDialog.setCancelable(false);

        final TextView textViewDateFrom = ((TextView) dateRangeSelectDialog.findViewById(R.id.textViewDateFrom));
        textViewDateFrom.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                showDateFromPickerDialog();
            }
        });

        final TextView textViewDateTo = ((TextView) dateRangeSelectDialog.findViewById(R.id.textViewDateTo));
        textViewDateTo.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                showDateToPickerDialog();
            }
        });

        ((AppCompatButton) dateRangeSelectDialog.findViewById(R.id.bt_cancel)).setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                dateRangeSelectDialog.dismiss();
            }
        });
        ((AppCompatButton) dateRangeSelectDialog.findViewById(R.id.bt_submit)).setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                // make sure both dates are set before proceed
                if (dateFrom != 0 && dateTo != 0) {
                    dateRangeSelectDialog.dismiss();
                    loadOrders();
                } else {
                    ToastSnackBarUtil.showSimpleShortToast(ServerInventoryListActivity.this, "Periode invalide");
                }
            }
        });
        dateRangeSelectDialog.show();
        dateRangeSelectDialog.getWindow().setSoftInputMode(WindowManager.LayoutParams.SOFT_INPUT_STATE_ALWAYS_HIDDEN);
    }

    /**
     * Date picker starts on today and cannot go past today; the picked day is then handed to the
     * start-time picker.
     */
    private void showDateFromPickerDialog() {
        Calendar cur_calender = Calendar.getInstance();
        final DatePickerDialog datePicker = DatePickerDialog.newInstance(
                (view, year, monthOfYear, dayOfMonth) -> {
                    // Only year, month and day are set here; the time fields still hold the
                    // current time until the time picker overwrites hour, minute and second, and
                    // milliseconds keep the value from when this Calendar was created.
                    Calendar calendar = Calendar.getInstance();
                    calendar.set(Calendar.YEAR, year);
                    calendar.set(Calendar.MONTH, monthOfYear);
                    calendar.set(Calendar.DATE, dayOfMonth);
                    showTimeFromPickerDialog(calendar);
                }, cur_calender.get(Calendar.YEAR), cur_calender.get(Calendar.MONTH), cur_calender.get(Calendar.DAY_OF_MONTH)
        );

        datePicker.setThemeDark(false);
        datePicker.setAccentColor(getResources().getColor(R.color.colorPrimary));
        datePicker.setMaxDate(cur_calender);

        datePicker.show(getFragmentManager(), "DateFromPickerDialog01");
    }

    /**
     * 24-hour picker preset to 00:00:00, so a start date defaults to the beginning of the day.
     */
    private void showTimeFromPickerDialog(Calendar calendar) {
        final TimePickerDialog timePicker = TimePickerDialog.newInstance(
                (view, hourOfDay, minute, second) -> {
                    calendar.set(Calendar.HOUR_OF_DAY, hourOfDay);
                    calendar.set(Calendar.MINUTE, minute);
                    calendar.set(Calendar.SECOND, second);
                    dateFrom = calendar.getTimeInMillis();
                    ((TextView) dateRangeSelectDialog.findViewById(R.id.textViewDateFrom)).setText(SimpleDateFormat.getDateTimeInstance().format(new Date(dateFrom)));
                    // check date
                    if (dateFrom > dateTo || dateTo == 0) {
                        dateTo = calendar.getTimeInMillis();
                        ((TextView) dateRangeSelectDialog.findViewById(R.id.textViewDateTo)).setText(SimpleDateFormat.getDateTimeInstance().format(new Date(dateTo)));
                    }
                },
                0, 0, 0, true
        );

        timePicker.setThemeDark(false);
        timePicker.setAccentColor(getResources().getColor(R.color.colorPrimary));

        timePicker.show(getFragmentManager(), "TimeFromPickerDialog01");
    }

    /**
     * Same as the start-date picker, limited to today at most, but it continues to the end-time
     * picker.
     */
    private void showDateToPickerDialog() {
        Calendar cur_calender = Calendar.getInstance();
        final DatePickerDialog datePicker = DatePickerDialog.newInstance(
                (view, year, monthOfYear, dayOfMonth) -> {
                    Calendar calendar = Calendar.getInstance();
                    calendar.set(Calendar.YEAR, year);
                    calendar.set(Calendar.MONTH, monthOfYear);
                    calendar.set(Calendar.DATE, dayOfMonth);
                    showTimeToPickerDialog(calendar);
                }, cur_calender.get(Calendar.YEAR), cur_calender.get(Calendar.MONTH), cur_calender.get(Calendar.DAY_OF_MONTH)
        );

        datePicker.setThemeDark(false);
        datePicker.setAccentColor(getResources().getColor(R.color.colorPrimary));
        datePicker.setMaxDate(cur_calender);

        datePicker.show(getFragmentManager(), "DateToPickerDialog01");
    }

    /**
     * Preset to 23:59:59, so an end date defaults to the end of that day.
     */
    private void showTimeToPickerDialog(Calendar calendar) {
        final TimePickerDialog timePicker = TimePickerDialog.newInstance(
                (view, hourOfDay, minute, second) -> {
                    calendar.set(Calendar.HOUR_OF_DAY, hourOfDay);
                    calendar.set(Calendar.MINUTE, minute);
                    calendar.set(Calendar.SECOND, second);
                    dateTo = calendar.getTimeInMillis();
                    ((TextView) dateRangeSelectDialog.findViewById(R.id.textViewDateTo)).setText(SimpleDateFormat.getDateTimeInstance().format(new Date(dateTo)));
                    // Mirror of the start check: when dateFrom is unset or later than the new end,
                    // dateFrom is set equal to dateTo.
                    if (dateFrom > dateTo || dateFrom == 0) {
                        dateFrom = calendar.getTimeInMillis();
                        ((TextView) dateRangeSelectDialog.findViewById(R.id.textViewDateFrom)).setText(SimpleDateFormat.getDateTimeInstance().format(new Date(dateFrom)));
                    }
                },
                23,59,59, true
        );

        timePicker.setThemeDark(false);
        timePicker.setAccentColor(getResources().getColor(R.color.colorPrimary));

        timePicker.show(getFragmentManager(), "TimeToPickerDialog01");
    }

    /**
     * Asks for an address and requests the document for this inventory entry; the typed address is
     * trimmed and sent as-is, even when empty.
     */
    private void showReportEmailDialog(ServerInventory item) {
        final Dialog dialog = new Dialog(this);
        dialog.requestWindowFeature(Window.FEATURE_NO_TITLE);
        dialog.setContentView(R.layout.dialog_report_email);
        dialog.getWindow().setBackgroundDrawable(new ColorDrawable(android.graphics.Color.TRANSPARENT));
        dialog.setCancelable(false);

        final EditText et_email = ((EditText) dialog.findViewById(R.id.et_email));
        et_email.requestFocus();

        ((AppCompatButton) dialog.findViewById(R.id.bt_cancel)).setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                dialog.dismiss();
            }
        });
        ((AppCompatButton) dialog.findViewById(R.id.bt_submit)).setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                final String email = et_email.getText().toString().trim();
                // The dialog closes before the request, and the spinner stays up until one of the
                // observers above calls stopLoading.
                dialog.dismiss();
                //consume web service here
                showLoading();
                appVM.getDocumentInventoryItem(posTerminal.getTerminalUniqueID(), posTerminal.getTerminalModel(), posTerminal.getTerminalSerialNumber(), item.getId(), email);
            }
        });

        //set action on clear button for email
        ((ImageButton) dialog.findViewById(R.id.imageBtnClearFormName)).setOnClickListener(
                v -> {
                    et_email.setText("");
                    et_email.requestFocus();
                }
        );

        dialog.show();
        dialog.getWindow().setSoftInputMode(WindowManager.LayoutParams.SOFT_INPUT_STATE_ALWAYS_HIDDEN);
    }

    /**
     * Confirmation dialog for deleting an entry; only the entry id and the typed PIN are sent, and
     * the prefilled name field is not part of the request.
     */
    private void showItemDeleteDialog(ServerInventory inventory) {
        final Dialog dialog = new Dialog(this);
        dialog.requestWindowFeature(Window.FEATURE_NO_TITLE);
        dialog.setContentView(R.layout.dialog_inventory_delete);
        dialog.getWindow().setBackgroundDrawable(new ColorDrawable(android.graphics.Color.TRANSPARENT));
        dialog.setCancelable(false);
        // get employee info
        final Employee employee = AppVM.getEmployee();

        // setup qty
        ((TextView) dialog.findViewById(R.id.amount)).setText(String.format("%s Articles", NumberFormat.getInstance().format(inventory.getProducts_count())));
        final EditText et_name = ((EditText) dialog.findViewById(R.id.et_name));
        // Name field is prefilled with the employee's first name from AppVM.
        et_name.setText(employee.getFirst_name());

        final EditText et_pin_code = ((EditText) dialog.findViewById(R.id.et_pin_code));
        et_pin_code.requestFocus();

        ((AppCompatButton) dialog.findViewById(R.id.bt_cancel)).setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                dialog.dismiss();
            }
        });

        ((AppCompatButton) dialog.findViewById(R.id.bt_submit)).setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                // make sure the PIN code is not empty before proceed
                final String pinCode = et_pin_code.getText().toString().trim();
                // A blank or whitespace-only PIN keeps the dialog open and shows a toast;
                // otherwise the keyboard is hidden before the dialog is dismissed and the delete
                // request is sent.
                if (!pinCode.isEmpty()) {
                    final InputMethodManager imm = (InputMethodManager) getSystemService(INPUT_METHOD_SERVICE);
                    if (imm != null) {
                        imm.hideSoftInputFromWindow(et_pin_code.getWindowToken(), 0);
                    }
                    dialog.dismiss();
                    //consume web service here
                    showLoading();
                    appVM.deleteInventoryItem(posTerminal.getTerminalUniqueID(), posTerminal.getTerminalModel(), posTerminal.getTerminalSerialNumber(), inventory.getId(), pinCode);
                } else {
                    ToastSnackBarUtil.showSimpleShortToast(ServerInventoryListActivity.this, "Code PIN Agent Obligatoire!");
                }
            }
        });

        //set action on clear button for name
        ((ImageButton) dialog.findViewById(R.id.imageBtnClearFormEmployeeName)).setOnClickListener(
                v -> {
                    et_name.setText("");
                    et_name.requestFocus();
                }
        );
        //set action on clear button for PIN code
        ((ImageButton) dialog.findViewById(R.id.imageBtnClearFormContactPhone)).setOnClickListener(
                v -> {
                    et_pin_code.setText("");
                    et_pin_code.requestFocus();
                }
        );

        dialog.show();
        dialog.getWindow().setSoftInputMode(WindowManager.LayoutParams.SOFT_INPUT_STATE_ALWAYS_HIDDEN);
    }

    /**
     * Same confirmation layout and PIN rule as the delete dialog, but the submit button requests a
     * stock adjustment from this inventory entry.
     */
    private void showItemAdjustDialog(ServerInventory inventory) {
        final Dialog dialog = new Dialog(this);
        dialog.requestWindowFeature(Window.FEATURE_NO_TITLE);
        dialog.setContentView(R.layout.dialog_inventory_adjust);
        dialog.getWindow().setBackgroundDrawable(new ColorDrawable(android.graphics.Color.TRANSPARENT));
        dialog.setCancelable(false);
        // get employee info
        final Employee employee = AppVM.getEmployee();

        // setup qty
        ((TextView) dialog.findViewById(R.id.amount)).setText(String.format("%s Articles", NumberFormat.getInstance().format(inventory.getProducts_count())));
        EditText et_name = ((EditText) dialog.findViewById(R.id.et_name));
        et_name.setText(employee.getFirst_name());

        final EditText et_pin_code = ((EditText) dialog.findViewById(R.id.et_pin_code));
        et_pin_code.requestFocus();

        ((AppCompatButton) dialog.findViewById(R.id.bt_cancel)).setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                dialog.dismiss();
            }
        });

        ((AppCompatButton) dialog.findViewById(R.id.bt_submit)).setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                // make sure the PIN code is not empty before proceed
                final String pinCode = et_pin_code.getText().toString().trim();
                // Only a non-blank trimmed PIN is sent with the entry id; a blank one shows a
                // toast and leaves the dialog open.
                if (!pinCode.isEmpty()) {
                    final InputMethodManager imm = (InputMethodManager) getSystemService(INPUT_METHOD_SERVICE);
                    if (imm != null) {
                        imm.hideSoftInputFromWindow(et_pin_code.getWindowToken(), 0);
                    }
                    dialog.dismiss();
                    //consume web service here
                    showLoading();
                    appVM.adjustStockFromInventoryItem(posTerminal.getTerminalUniqueID(), posTerminal.getTerminalModel(), posTerminal.getTerminalSerialNumber(), inventory.getId(), pinCode);
                } else {
                    ToastSnackBarUtil.showSimpleShortToast(ServerInventoryListActivity.this, "Code PIN Agent Obligatoire!");
                }
            }
        });

        //set action on clear button for name
        ((ImageButton) dialog.findViewById(R.id.imageBtnClearFormEmployeeName)).setOnClickListener(
                v -> {
                    et_name.setText("");
                    et_name.requestFocus();
                }
        );
        //set action on clear button for PIN code
        ((ImageButton) dialog.findViewById(R.id.imageBtnClearFormContactPhone)).setOnClickListener(
                v -> {
                    et_pin_code.setText("");
                    et_pin_code.requestFocus();
                }
        );

        dialog.show();
        // Set after show so the dialog's window exists; it keeps the soft keyboard hidden when the
        // dialog opens.
        dialog.getWindow().setSoftInputMode(WindowManager.LayoutParams.SOFT_INPUT_STATE_ALWAYS_HIDDEN);
    }

}
