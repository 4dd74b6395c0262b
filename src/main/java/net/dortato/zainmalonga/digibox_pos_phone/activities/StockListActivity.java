/*
 * Shows the stock of one warehouse as a list of product rows. From here the user can pick the date
 * of the stock snapshot, print the report on the POS terminal, or download a report or transaction
 * document. The user can also adjust a product's stock or produce a child product from a parent.
 * Every server call goes through AppVM with the terminal's unique ID, model and serial number.
 * Each result comes back to one of four LiveData observers registered in onCreate, and each
 * observer first dismisses the spinner that showLoading put up. The fields date, dateFrom, dateTo
 * and selectedProductChild are written by picker and selection dialogs and read later by submit
 * handlers and loadData.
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
import android.support.v4.content.FileProvider;
import android.support.v7.app.AppCompatActivity;
import android.support.v7.widget.AppCompatButton;
import android.support.v7.widget.RecyclerView;
import android.support.v7.widget.StaggeredGridLayoutManager;
import android.support.v7.widget.Toolbar;
import android.view.View;
import android.view.Window;
import android.view.WindowManager;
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

import net.dortato.zainmalonga.digibox_lib.model.pojos.FileDownload;
import net.dortato.zainmalonga.digibox_lib.model.pojos.WarehouseProductReport;
import net.dortato.zainmalonga.digibox_lib.model.pojos.WarehouseStockReport;
import net.dortato.zainmalonga.digibox_lib.model.room.entities.pivot.ProductParent;
import net.dortato.zainmalonga.digibox_lib.model.room.entities.remote.Client;
import net.dortato.zainmalonga.digibox_lib.model.room.entities.remote.Employee;
import net.dortato.zainmalonga.digibox_lib.model.room.entities.remote.Warehouse;
import net.dortato.zainmalonga.digibox_pos_phone.AppDelegate;
import net.dortato.zainmalonga.digibox_pos_phone.AppVM;
import net.dortato.zainmalonga.digibox_pos_phone.R;
import net.dortato.zainmalonga.digibox_pos_phone.adapters.AdapterWarehouseProductReport;
import net.dortato.zainmalonga.digibox_pos_phone.pos.PosTerminalInterface;
import net.dortato.zainmalonga.digibox_pos_phone.utils.DialogUtils;
import net.dortato.zainmalonga.digibox_pos_phone.utils.FilePathUtils;
import net.dortato.zainmalonga.digibox_pos_phone.utils.StringFormatUtil;
import net.dortato.zainmalonga.digibox_pos_phone.utils.ToastSnackBarUtil;
import net.dortato.zainmalonga.digibox_pos_phone.utils.ToolbarUtil;
import net.dortato.zainmalonga.digibox_pos_phone.utils.Tools;
import net.dortato.zainmalonga.digibox_pos_phone.widget.SpacingItemDecoration;

public class StockListActivity extends AppCompatActivity implements View.OnClickListener {

    public static final String TAG = StockListActivity.class.getName();
    /**
     * Intent extra key for the warehouse id. When the extra is absent the id defaults to 0 and is
     * still looked up. loadData and the download action both check selectedWarehouse for null, so
     * they do nothing when no warehouse matches.
     */
    public static final String ARG_WAREHOUSE_ID = "warehouse_id";

    AppVM appVM;
    PosTerminalInterface posTerminal;
    AlertDialog progressDialog;
    /**
     * Main-looper handler passed to the terminal's print call. A message whose data bundle carries
     * a non-empty "ARG_CONTENT" string is shown as a short toast; any other message is ignored.
     */
    Handler mHandler;

    long warehouseId;
    /**
     * Epoch milliseconds of the requested stock snapshot, sent unchanged by loadData and by the
     * report document request. It starts at 0 and is set back to 0 after every successful
     * production or adjustment. The date and time pickers replace it with the chosen instant.
     */
    long date;//stock level by date
    Warehouse selectedWarehouse;
    /**
     * Last report that loaded without an exception. The print action does nothing until this is
     * non-null.
     */
    WarehouseStockReport report;
    /**
     * Child product picked in the selection list for a production request. It is cleared each time
     * the production dialog opens, so a choice made for another product cannot be submitted by
     * mistake.
     */
    ProductParent selectedProductChild;

    TextView warehouse,tvDate,entries;
    View viewNoItems;
    RecyclerView recyclerView;
    AdapterWarehouseProductReport mAdapter;
    /**
     * Backing list handed to the adapter at construction. refreshList clears and refills this same
     * list and then notifies that adapter.
     */
    List<WarehouseProductReport> items = new ArrayList<>();

    Dialog dateRangeSelectDialog;
    Dialog productChildDialog;
    Dialog productStockAdjustDialog;
    /**
     * Bounds of the transaction period in epoch milliseconds, where 0 means not yet picked. They
     * keep their values across openings of the date-range dialog, so a range picked for one
     * product is reused for the next unless the user changes it.
     */
    long dateFrom,dateTo;

    /**
     * Download receivers that are still registered. Each one removes itself after opening its
     * file, and onDestroy unregisters whatever is left.
     */
    List<BroadcastReceiver> downloadReceivers = new ArrayList<>();

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_stock_list);

        appVM = ViewModelProviders.of(this).get(AppVM.class);
        // Result of a production or adjustment request. The production dialog has already closed
        // on submit, but the adjust dialog stays open until this success path dismisses it.
        // Resetting date to 0 before reloading means the list is then fetched for date 0.
        appVM.stockProduced.observe(this, apiDataWrapper -> {
            stopLoading();
            // The error branch below reads getApiException().getMessage() directly, so a failed
            // wrapper is expected to carry an exception with a message.
            assert apiDataWrapper != null;
            if(!apiDataWrapper.hasException()) {
                if (productStockAdjustDialog!= null && productStockAdjustDialog.isShowing()) {
                    productStockAdjustDialog.dismiss();
                }
                date = 0;
                loadData();
            }
            else{
                DialogUtils.showFailureDialog(StockListActivity.this,apiDataWrapper.getApiException().getMessage(),false);
            }
        });
        // Result of loadData's request. On success the report is kept for printing and pushed into
        // the header and list views. On failure the previous report and list stay in place.
        appVM.warehouseStockReport.observe(this,apiDataWrapper -> {
            stopLoading();
            assert apiDataWrapper != null;
            if(!apiDataWrapper.hasException()) {
                report = apiDataWrapper.getApiData();
                refreshList(report);
            }
            else{
                DialogUtils.showFailureDialog(StockListActivity.this,apiDataWrapper.getApiException().getMessage(),false);
            }
        });
        // Result of the stock report document request made from showReportEmailDialog. A null URL
        // ends handling with nothing downloaded and no message shown. An "EXCEL" file type in any
        // letter case selects the .xls name; any other type, including null, keeps the .pdf name.
        appVM.salesReportURL.observe(this,apiDataWrapper -> {
            stopLoading();
            assert apiDataWrapper != null;
            if(!apiDataWrapper.hasException()){
                FileDownload fileDownload = apiDataWrapper.getApiData();
                String fileURL = fileDownload.getUrl();
                if(fileURL != null) {
                    // Absolute path under the public Downloads directory, for example the
                    // Downloads path followed by /rapport-de-stock.pdf. The same string feeds the
                    // File that the receiver later opens.
                    String fileName = Environment.getExternalStoragePublicDirectory(Environment.DIRECTORY_DOWNLOADS) + "/rapport-de-stock.pdf";
                    if("EXCEL".equalsIgnoreCase(fileDownload.getFileType())){
                        fileName = Environment.getExternalStoragePublicDirectory(Environment.DIRECTORY_DOWNLOADS) + "/rapport-de-stock.xls";
                    }
                    File file = new File(fileName);
                    // A copy left by an earlier download at this path is deleted before the new
                    // request is queued.
                    if (file.exists())
                        file.delete();

                    DownloadManager.Request request = new DownloadManager.Request(Uri.parse(fileURL));
                    request.setNotificationVisibility(DownloadManager.Request.VISIBILITY_VISIBLE_NOTIFY_COMPLETED);
                    request.setDestinationInExternalPublicDir(Environment.DIRECTORY_DOWNLOADS, fileName);
                    request.setDestinationUri(Uri.parse("file://" + fileName));
                    request.allowScanningByMediaScanner();
                    request.setNotificationVisibility(DownloadManager.Request.VISIBILITY_VISIBLE_NOTIFY_COMPLETED);
                    DownloadManager dm = (DownloadManager) getSystemService(DOWNLOAD_SERVICE);
                    // The returned id is captured by the receiver below, which compares it against
                    // each completion broadcast.
                    long downloadId = dm.enqueue(request);
                    // Opens the downloaded file through FileProvider, using the authority package
                    // name + ".provider" and granting read access to the viewing app. The receiver
                    // unregisters itself after handling the completion broadcast of its own
                    // download.
                    BroadcastReceiver onDownloadCompleteBroadCast = new BroadcastReceiver() {
                        @Override
                        public void onReceive(Context ctxt, Intent intent) {
                            // FilePathUtils.isDownloaded decides, from the broadcast, the manager
                            // and this id, whether the event concerns this download. If it does
                            // not, the receiver returns and stays registered for the next
                            // broadcast.
                            if (!FilePathUtils.isDownloaded(intent, dm, downloadId)) return;
                            Intent open = new Intent(Intent.ACTION_VIEW);
                            open.setFlags(Intent.FLAG_ACTIVITY_NEW_TASK | Intent.FLAG_ACTIVITY_CLEAR_TOP);
                            // A content URI from FileProvider can only be read by the viewer app
                            // when it is granted read permission on the launching intent.
                            open.addFlags(Intent.FLAG_GRANT_READ_URI_PERMISSION);
                            open.setDataAndType(
                                    FileProvider.getUriForFile(StockListActivity.this, getApplicationContext().getPackageName() + ".provider", file),
                                    dm.getMimeTypeForDownloadedFile(downloadId));
                            startActivity(open);
                            unregisterReceiver(this);
                            downloadReceivers.remove(this);
                        }
                    };
                    // ACTION_DOWNLOAD_COMPLETE is broadcast for every finished download, which is
                    // why onReceive checks the id first.
                    registerReceiver(onDownloadCompleteBroadCast, new IntentFilter(DownloadManager.ACTION_DOWNLOAD_COMPLETE));
                    downloadReceivers.add(onDownloadCompleteBroadCast);
                }

            }
            else{
                DialogUtils.showFailureDialog(StockListActivity.this,apiDataWrapper.getApiException().getMessage(),false);
            }
        });
        // Result of the transaction document request from the date-range dialog. It follows the
        // same path as the stock report observer: choose the name from the file type, delete any
        // old copy, enqueue, then open the file on completion. Here the file is saved as
        // mouvements-de-stock with a .pdf or .xls extension.
        appVM.warehouseTrxURL.observe(this,apiDataWrapper -> {
            stopLoading();
            assert apiDataWrapper != null;
            if(!apiDataWrapper.hasException()){
                FileDownload fileDownload = apiDataWrapper.getApiData();
                String fileURL = fileDownload.getUrl();
                if(fileURL != null) {
                    String fileName = Environment.getExternalStoragePublicDirectory(Environment.DIRECTORY_DOWNLOADS) + "/mouvements-de-stock.pdf";
                    if("EXCEL".equalsIgnoreCase(fileDownload.getFileType())){
                        fileName = Environment.getExternalStoragePublicDirectory(Environment.DIRECTORY_DOWNLOADS) + "/mouvements-de-stock.xls";
                    }
                    File file = new File(fileName);
                    if (file.exists())
                        file.delete();

                    DownloadManager.Request request = new DownloadManager.Request(Uri.parse(fileURL));
                    request.setNotificationVisibility(DownloadManager.Request.VISIBILITY_VISIBLE_NOTIFY_COMPLETED);
                    request.setDestinationInExternalPublicDir(Environment.DIRECTORY_DOWNLOADS, fileName);
                    request.setDestinationUri(Uri.parse("file://" + fileName));
                    request.allowScanningByMediaScanner();
                    request.setNotificationVisibility(DownloadManager.Request.VISIBILITY_VISIBLE_NOTIFY_COMPLETED);
                    DownloadManager dm = (DownloadManager) getSystemService(DOWNLOAD_SERVICE);
                    long downloadId = dm.enqueue(request);
                    BroadcastReceiver onDownloadCompleteBroadCast = new BroadcastReceiver() {
                        @Override
                        public void onReceive(Context ctxt, Intent intent) {
                            if (!FilePathUtils.isDownloaded(intent, dm, downloadId)) return;
                            Intent open = new Intent(Intent.ACTION_VIEW);
                            open.setFlags(Intent.FLAG_ACTIVITY_NEW_TASK | Intent.FLAG_ACTIVITY_CLEAR_TOP);
                            open.addFlags(Intent.FLAG_GRANT_READ_URI_PERMISSION);
                            open.setDataAndType(
                                    FileProvider.getUriForFile(StockListActivity.this, getApplicationContext().getPackageName() + ".provider", file),
                                    dm.getMimeTypeForDownloadedFile(downloadId));
                            startActivity(open);
                            unregisterReceiver(this);
                            downloadReceivers.remove(this);
                        }
                    };
                    registerReceiver(onDownloadCompleteBroadCast, new IntentFilter(DownloadManager.ACTION_DOWNLOAD_COMPLETE));
                    downloadReceivers.add(onDownloadCompleteBroadCast);
                }

            }
            else{
                DialogUtils.showFailureDialog(StockListActivity.this,apiDataWrapper.getApiException().getMessage(),false);
            }
        });
        // Terminal whose three identifiers are sent with every request in this activity, and which
        // also prints the report.
        posTerminal = AppDelegate.getInstance().getPosTerminal();

        mHandler = new Handler(Looper.getMainLooper()) {
            @Override
            public void handleMessage(Message msg) {
                super.handleMessage(msg);
                String content = msg.getData().getString("ARG_CONTENT");
                if(content != null && !content.isEmpty()) {
                    ToastSnackBarUtil.showSimpleShortToast(StockListActivity.this,content);
                }
            }
        };

        warehouseId = getIntent().getLongExtra(ARG_WAREHOUSE_ID,0);
        // This is null when no warehouse has the id. onCreate still finishes and the list stays
        // empty, because loadData then sends nothing.
        selectedWarehouse = AppVM.findWarehouseByID(warehouseId);

        initToolbar();

        warehouse = (TextView) findViewById(R.id.warehouse) ;
        tvDate = (TextView) findViewById(R.id.tvDate);
        entries = (TextView) findViewById(R.id.entries) ;
        viewNoItems = findViewById(R.id.viewNoItems);
        recyclerView = (RecyclerView) findViewById(R.id.recyclerView);

        // Column count depends on screen class and orientation. Large tablets get 3 columns in
        // landscape and 2 in portrait; other tablets and phones get 2 in landscape and 1 in
        // portrait. Any orientation other than portrait counts as landscape, and each layout gets
        // a 3 dp spacing decoration with the matching column count.
        if(getResources().getBoolean(R.bool.isLargeTablet)) {
            if (getResources().getConfiguration().orientation != Configuration.ORIENTATION_PORTRAIT) {
                recyclerView.setLayoutManager(new StaggeredGridLayoutManager(3, StaggeredGridLayoutManager.VERTICAL));
                recyclerView.addItemDecoration(new SpacingItemDecoration(3, Tools.dpToPx(this, 3), true));
            } else {
                recyclerView.setLayoutManager(new StaggeredGridLayoutManager(2, StaggeredGridLayoutManager.VERTICAL));
                recyclerView.addItemDecoration(new SpacingItemDecoration(2, Tools.dpToPx(this, 3), true));
            }
        }
        else if(getResources().getBoolean(R.bool.isTablet)) {
            if (getResources().getConfiguration().orientation != Configuration.ORIENTATION_PORTRAIT) {
                recyclerView.setLayoutManager(new StaggeredGridLayoutManager(2, StaggeredGridLayoutManager.VERTICAL));
                recyclerView.addItemDecoration(new SpacingItemDecoration(2, Tools.dpToPx(this, 3), true));
            } else {
                recyclerView.setLayoutManager(new StaggeredGridLayoutManager(1, StaggeredGridLayoutManager.VERTICAL));
                recyclerView.addItemDecoration(new SpacingItemDecoration(1, Tools.dpToPx(this, 3), true));
            }
        }
        else{
            if (getResources().getConfiguration().orientation != Configuration.ORIENTATION_PORTRAIT) {
                recyclerView.setLayoutManager(new StaggeredGridLayoutManager(2, StaggeredGridLayoutManager.VERTICAL));
                recyclerView.addItemDecoration(new SpacingItemDecoration(2, Tools.dpToPx(this, 3), true));
            } else {
                recyclerView.setLayoutManager(new StaggeredGridLayoutManager(1, StaggeredGridLayoutManager.VERTICAL));
                recyclerView.addItemDecoration(new SpacingItemDecoration(1, Tools.dpToPx(this, 3), true));
            }
        }
        recyclerView.setHasFixedSize(true);

        mAdapter = new AdapterWarehouseProductReport(this,items);
        // Each row action opens a dialog bound to that row. Details opens the transaction-period
        // dialog, adjust opens the stock adjustment dialog, and produce opens the production
        // dialog.
        mAdapter.setOnItemClickListener(new AdapterWarehouseProductReport.OnItemClickListener() {
            @Override
            public void showItemDetails(WarehouseProductReport item) {
                showDateRangeSelectDialog(item);
            }

            @Override
            public void adjustItem(WarehouseProductReport item) {
                showProductStockAdjustDialog(item);
            }

            @Override
            public void produceItem(WarehouseProductReport item) {
                showProductChildDialog(item);
            }
        });
        recyclerView.setAdapter(mAdapter);

        // The first report request is sent once the views and adapter exist, since its observer
        // writes into them.
        loadData();
    }

    @Override
    protected void onDestroy() {
        // Receivers still waiting for their download are unregistered here. Those that already
        // fired removed themselves in onReceive, so no receiver is unregistered twice.
        for (BroadcastReceiver receiver : downloadReceivers) {
            unregisterReceiver(receiver);
        }
        super.onDestroy();
    }

    @Override
    public void onClick(View view) {
        view.getId();
    }

    private void initToolbar() {
        Tools.setSystemBarColor(this,R.color.colorPrimaryDark);
        Toolbar mToolbar = (Toolbar) findViewById(R.id.toolbar);
        // Title and subtitle are set only when both company and employee are known, with the
        // subtitle formatted as "phone - first, last". The menu is inflated either way.
        if (mToolbar != null) {
            ToolbarUtil.setElevation(mToolbar);
            Client company = AppVM.getCompany();
            Employee employee = AppVM.getEmployee();
            if(company != null && employee != null) {
                mToolbar.setTitle(company.getName());
                mToolbar.setSubtitle(employee.getPhone() + " - " + employee.getFirst_name() + ", " + employee.getLast_name());
            }
            mToolbar.inflateMenu(R.menu.menu_stock_list);
            // Print needs a loaded report and download needs a found warehouse; each is ignored
            // silently otherwise. The listener returns false for every item.
            mToolbar.setOnMenuItemClickListener(item -> {
                int id = item.getItemId();
                switch (id) {
                    case R.id.actionDate: {
                        showStockDatePickerDialog();
                    }
                    break;
                    case R.id.actionPrint: {
                        if(report != null)
                            posTerminal.printWarehouseStockReport(StockListActivity.this,mHandler,report);
                    }
                    break;
                    case R.id.actionRefresh: {
                        loadData();
                    }
                    break;
                    case R.id.action_download: {
                        if(selectedWarehouse != null)
                            showReportEmailDialog();
                    }
                    break;
                    default:
                        break;
                }
                return false;
            });
        }
    }

    /**
     * Requests the report for the current value of date. The spinner is shown only when a request
     * is actually sent, and the warehouseStockReport observer dismisses it.
     */
    public void loadData(){
        if(selectedWarehouse != null) {
            showLoading();
            appVM.getWarehouseStockReport(posTerminal.getTerminalUniqueID(),posTerminal.getTerminalModel(),posTerminal.getTerminalSerialNumber(),selectedWarehouse.getId(),date);
        }
    }

    /**
     * Each call creates a new non-cancelable spinner, and progressDialog keeps only the newest.
     * stopLoading dismisses only that one, so a showLoading call must be answered before the next
     * one is made.
     */
    public void showLoading(){
        progressDialog = new SpotsDialog(this, R.style.AppSpotsDialogTheme);
        progressDialog.setCancelable(false);
        progressDialog.show();
    }

    public void stopLoading(){
        if(progressDialog != null)
            progressDialog.dismiss();
    }

    /**
     * A null report leaves the screen as it was. Otherwise the header shows the warehouse name,
     * the report's date string as received, and the product count with locale grouping: a count of
     * 1234 shows as "1,234 ARTICLES" in an English locale. An empty product list swaps the list
     * for the no-items view.
     */
    private void refreshList(WarehouseStockReport report) {
        if(report != null){
            warehouse.setText(report.getWarehouse().getName());
            tvDate.setText(report.getDate());
            entries.setText(String.format("%s ARTICLES",NumberFormat.getInstance().format(report.getProducts_count())));

            items.clear();
            items.addAll(report.getWarehouse_products());
            mAdapter.notifyDataSetChanged();

            if(items.size() > 0){
                recyclerView.setVisibility(View.VISIBLE);
                viewNoItems.setVisibility(View.GONE);
            }else{
                viewNoItems.setVisibility(View.VISIBLE);
                recyclerView.setVisibility(View.GONE);
            }
        }
    }

    /**
     * Two-step pick of a stock date. The chosen day, capped at today by setMaxDate, is passed to a
     * time picker that opens at the current hour and minute. Confirming the time stores the
     * instant in date and reloads.
     */
    private void showStockDatePickerDialog() {
        Calendar cur_calender = Calendar.getInstance();
        DatePickerDialog datePicker = DatePickerDialog.newInstance(
                (datePicker1, year, monthOfYear, dayOfMonth) -> {
                    // The calendar starts from now, and neither picker sets MILLISECOND, so date
                    // keeps the current sub-second part. For example, a chosen 14:30:00 is stored
                    // as 14:30:00 plus whatever milliseconds the clock showed.
                    Calendar calendar = Calendar.getInstance();
                    calendar.set(Calendar.YEAR, year);
                    calendar.set(Calendar.MONTH, monthOfYear);
                    calendar.set(Calendar.DAY_OF_MONTH, dayOfMonth);
                    showStockTimePickerDialog(calendar);
                },
                cur_calender.get(Calendar.YEAR),
                cur_calender.get(Calendar.MONTH),
                cur_calender.get(Calendar.DAY_OF_MONTH));
        datePicker.setThemeDark(false);
        datePicker.setAccentColor(getResources().getColor(R.color.colorPrimary));
        // setMaxDate limits only the day. The time picker has no limit, so a later hour on today's
        // date can still be chosen.
        datePicker.setMaxDate(cur_calender);
        datePicker.show(getFragmentManager(), "showStockDatePickerDialog");
    }

    private void showStockTimePickerDialog(Calendar calendar){
        Calendar cur_calender = Calendar.getInstance();
        TimePickerDialog timePicker = TimePickerDialog.newInstance(
                (view, hourOfDay, minute, second) -> {
                    calendar.set(Calendar.HOUR_OF_DAY, hourOfDay);
                    calendar.set(Calendar.MINUTE, minute);
                    calendar.set(Calendar.SECOND,second);
                    date = calendar.getTimeInMillis();
                    loadData();
                },
                cur_calender.get(Calendar.HOUR_OF_DAY),
                cur_calender.get(Calendar.MINUTE),
                true);
        timePicker.setThemeDark(false);
        timePicker.setAccentColor(getResources().getColor(R.color.colorPrimary));
        timePicker.show(getFragmentManager(), "showStockTimePickerDialog");
    }

    /**
     * Transaction-period dialog for one product. Two tappable fields open start and end pickers.
     * Submit sends the warehouse id, product id, both bounds and the trimmed email text, which is
     * not validated and may be empty. The answer arrives at the warehouseTrxURL observer.
     */
    private void showDateRangeSelectDialog(WarehouseProductReport warehouseProduct){
        dateRangeSelectDialog = new Dialog(this);
        dateRangeSelectDialog.requestWindowFeature(Window.FEATURE_NO_TITLE);
        dateRangeSelectDialog.setContentView(R.layout.dialog_date_range_select_plus_email);
        dateRangeSelectDialog.getWindow().setBackgroundDrawable(new ColorDrawable(Color.TRANSPARENT));
        dateRangeSelectDialog.setCancelable(false);

        EditText et_email = (EditText) dateRangeSelectDialog.findViewById(R.id.et_email);
        et_email.requestFocus();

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

        ((AppCompatButton) dateRangeSelectDialog.findViewById(R.id.bt_cancel)).setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                dateRangeSelectDialog.dismiss();
            }
        });

        ((AppCompatButton) dateRangeSelectDialog.findViewById(R.id.bt_submit)).setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // Both bounds must have been picked at least once, in this opening or an earlier
                // one of the dialog.
                if(dateFrom == 0 || dateTo == 0) {
                    ToastSnackBarUtil.showSimpleShortToast(StockListActivity.this,"Periode invalide");
                    return;
                }
                String email = et_email.getText().toString().trim();
                // The dialog is dismissed before the request, so a failure shows the failure
                // dialog over the list and the user must reopen the period dialog to retry.
                dateRangeSelectDialog.dismiss();
                showLoading();
                appVM.getDocumentLatestWarehouseTransactions(posTerminal.getTerminalUniqueID(),posTerminal.getTerminalModel(),posTerminal.getTerminalSerialNumber(),warehouseId,warehouseProduct.getId(),dateFrom,dateTo,email);
            }
        });

         //now that the dialog is set up, it's time to show it
        dateRangeSelectDialog.show();
        dateRangeSelectDialog.getWindow().setSoftInputMode(WindowManager.LayoutParams.SOFT_INPUT_STATE_ALWAYS_HIDDEN);
    }

    private void showDateFromPickerDialog() {
        Calendar cur_calender = Calendar.getInstance();
        DatePickerDialog datePicker = DatePickerDialog.newInstance(
                (datePicker1, year, monthOfYear, dayOfMonth) -> {
                    Calendar calendar = Calendar.getInstance();
                    calendar.set(Calendar.YEAR, year);
                    calendar.set(Calendar.MONTH, monthOfYear);
                    calendar.set(Calendar.DAY_OF_MONTH, dayOfMonth);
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
     * The start time picker opens at 00:00:00. After dateFrom is set, an unset or earlier end is
     * moved to the same instant, giving a zero-length range. For example, a start on day 10 at
     * 00:00:00 with an end on day 5 makes both bounds day 10 at 00:00:00.
     */
    private void showTimeFromPickerDialog(Calendar calendar){
        TimePickerDialog timePicker = TimePickerDialog.newInstance(
                (view, hourOfDay, minute, second) -> {
                    calendar.set(Calendar.HOUR_OF_DAY, hourOfDay);
                    calendar.set(Calendar.MINUTE, minute);
                    calendar.set(Calendar.SECOND,second);
                    dateFrom = calendar.getTimeInMillis();
                    ((TextView) dateRangeSelectDialog.findViewById(R.id.textViewDateFrom)).setText(SimpleDateFormat.getDateTimeInstance().format(new Date(dateFrom)));
                    if(dateFrom > dateTo || dateTo == 0){
                        dateTo = calendar.getTimeInMillis();
                        ((TextView) dateRangeSelectDialog.findViewById(R.id.textViewDateTo)).setText(SimpleDateFormat.getDateTimeInstance().format(new Date(dateTo)));
                    }
                },
                0,0,0,true);
        timePicker.setThemeDark(false);
        timePicker.setAccentColor(getResources().getColor(R.color.colorPrimary));
        timePicker.show(getFragmentManager(), "TimeFromPickerDialog01");
    }

    private void showDateToPickerDialog() {
        Calendar cur_calender = Calendar.getInstance();
        DatePickerDialog datePicker = DatePickerDialog.newInstance(
                (datePicker1, year, monthOfYear, dayOfMonth) -> {
                    Calendar calendar = Calendar.getInstance();
                    calendar.set(Calendar.YEAR, year);
                    calendar.set(Calendar.MONTH, monthOfYear);
                    calendar.set(Calendar.DAY_OF_MONTH, dayOfMonth);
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
     * The end time picker opens at 23:59:59, so keeping the default times gives whole days: start
     * day D 00:00:00 to end day D 23:59:59. After dateTo is set, an unset or later start is moved
     * to the end instant.
     */
    private void showTimeToPickerDialog(Calendar calendar){
        TimePickerDialog timePicker = TimePickerDialog.newInstance(
                (view, hourOfDay, minute, second) -> {
                    calendar.set(Calendar.HOUR_OF_DAY, hourOfDay);
                    calendar.set(Calendar.MINUTE, minute);
                    calendar.set(Calendar.SECOND,second);
                    dateTo = calendar.getTimeInMillis();
                    ((TextView) dateRangeSelectDialog.findViewById(R.id.textViewDateTo)).setText(SimpleDateFormat.getDateTimeInstance().format(new Date(dateTo)));
                    if(dateFrom > dateTo || dateFrom == 0){
                        dateFrom = calendar.getTimeInMillis();
                        ((TextView) dateRangeSelectDialog.findViewById(R.id.textViewDateFrom)).setText(SimpleDateFormat.getDateTimeInstance().format(new Date(dateFrom)));
                    }
                },
                23,59,59,true);
        timePicker.setThemeDark(false);
        timePicker.setAccentColor(getResources().getColor(R.color.colorPrimary));
        timePicker.show(getFragmentManager(), "TimeToPickerDialog01");
    }

    /**
     * Production dialog for a parent product. The user picks a child product and a quantity, and
     * submit requires both. The request goes out with the child's product id, then the parent
     * row's id, then the quantity as a double. Its result arrives at the stockProduced observer.
     */
    private void showProductChildDialog(WarehouseProductReport product){
        selectedProductChild = null;
        productChildDialog = new Dialog(this);
        productChildDialog.requestWindowFeature(Window.FEATURE_NO_TITLE);
        productChildDialog.setContentView(R.layout.dialog_product_production);
        productChildDialog.getWindow().setBackgroundDrawable(new ColorDrawable(Color.TRANSPARENT));
        productChildDialog.setCancelable(false);

        TextView name = (TextView) productChildDialog.findViewById(R.id.name);
        name.setText(product.getName());

        final EditText et_qty = (EditText) productChildDialog.findViewById(R.id.et_qty);
        et_qty.requestFocus();

        ((TextView) productChildDialog.findViewById(R.id.textViewChild)).setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                showProductChildSelectDialog(product);
            }
        });

        ((AppCompatButton) productChildDialog.findViewById(R.id.bt_cancel)).setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                productChildDialog.dismiss();
            }
        });

        ((AppCompatButton) productChildDialog.findViewById(R.id.bt_submit)).setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                String qtyStr = et_qty.getText().toString().trim();
                if(selectedProductChild != null) {
                    // Text is passed to Double.valueOf only after it is non-empty and
                    // StringFormatUtil accepts it as non-negative. Any rejected input keeps the
                    // dialog open with a toast.
                    if (!qtyStr.isEmpty() && StringFormatUtil.isNonNegativeNumber(qtyStr)) {
                        // The dialog closes before the request is sent, so on failure the entered
                        // quantity and child are lost.
                        productChildDialog.dismiss();
                        showLoading();
                        appVM.produceStockFromParentProduct(posTerminal.getTerminalUniqueID(),posTerminal.getTerminalModel(),posTerminal.getTerminalSerialNumber(),warehouseId,selectedProductChild.getProduct_id(),product.getId(),Double.valueOf(qtyStr));
                    } else {
                        ToastSnackBarUtil.showSimpleShortToast(StockListActivity.this, "Saisie invalide!");
                    }
                }
                else{
                    ToastSnackBarUtil.showSimpleShortToast(StockListActivity.this, "Article A Produire Obligatoire!");
                }
            }
        });

        ((ImageButton) productChildDialog.findViewById(R.id.imageBtnClearFormQty)).setOnClickListener(view -> {
            et_qty.setText("");
            et_qty.requestFocus();
        });

        //now that the dialog is set up, it's time to show it
        productChildDialog.show();
        productChildDialog.getWindow().setSoftInputMode(WindowManager.LayoutParams.SOFT_INPUT_STATE_ALWAYS_HIDDEN);
    }

    private void showProductChildSelectDialog(WarehouseProductReport item) {
        // Children come from AppVM for the row's product id. An empty result shows a toast and
        // opens no list.
        List<ProductParent> productChildren = AppVM.getAllChildrenFromProductId(item.getId());
        if(productChildren.size() > 0) {
            String[] names = new String[productChildren.size()];
            for (int i = 0; i < productChildren.size(); i++) {
                // Names are built in list order, so the chosen index in the single-choice callback
                // maps straight back to productChildren.
                names[i] = productChildren.get(i).fetchProduct().getName();
            }

            // The fully qualified support AlertDialog avoids a clash with the
            // android.app.AlertDialog imported for progressDialog.
            final android.support.v7.app.AlertDialog.Builder builder = new android.support.v7.app.AlertDialog.Builder(this);
            builder.setCancelable(true);
            builder.setTitle("Choisir un article");
            // -1 preselects nothing. Choosing an entry closes the list, stores the child, and
            // writes its name into the production dialog's child field.
            builder.setSingleChoiceItems(names, -1, (dialog, which) -> {
                dialog.dismiss();
                selectedProductChild = productChildren.get(which);
                if (selectedProductChild != null) {
                    ((TextView) productChildDialog.findViewById(R.id.textViewChild)).setText(names[which]);
                }
            });
            builder.show();
        }
        else{
            ToastSnackBarUtil.showSimpleShortToast(this,"Aucun article détail n'est associé!");
        }
    }

    /**
     * Stock adjustment dialog: submit needs a non-negative quantity and a non-empty narration.
     * Unlike the production dialog, it stays open while the request runs. The stockProduced
     * observer closes it on success, and on failure it stays open behind the failure dialog so the
     * input can be corrected.
     */
    private void showProductStockAdjustDialog(WarehouseProductReport product){
        productStockAdjustDialog = new Dialog(this);
        productStockAdjustDialog.requestWindowFeature(Window.FEATURE_NO_TITLE);
        productStockAdjustDialog.setContentView(R.layout.dialog_product_stock_adjust);
        productStockAdjustDialog.getWindow().setBackgroundDrawable(new ColorDrawable(Color.TRANSPARENT));
        productStockAdjustDialog.setCancelable(false);

        TextView name = (TextView) productStockAdjustDialog.findViewById(R.id.name);
        name.setText(product.getName());

        final EditText et_qty = (EditText) productStockAdjustDialog.findViewById(R.id.et_qty);
        final EditText et_narration = (EditText) productStockAdjustDialog.findViewById(R.id.editTextNarration);
        et_qty.requestFocus();

        ((AppCompatButton) productStockAdjustDialog.findViewById(R.id.bt_cancel)).setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                productStockAdjustDialog.dismiss();
            }
        });

        ((AppCompatButton) productStockAdjustDialog.findViewById(R.id.bt_submit)).setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                String qtyStr = et_qty.getText().toString().trim();
                String narration = et_narration.getText().toString().trim();
                // A single toast covers all three failures: empty quantity, a quantity
                // StringFormatUtil rejects, and empty narration.
                if (qtyStr.isEmpty() || !StringFormatUtil.isNonNegativeNumber(qtyStr) || narration.isEmpty()) {
                    ToastSnackBarUtil.showSimpleShortToast(StockListActivity.this, "Saisie invalide!");
                } else {
                    showLoading();
                    // The quantity is parsed only here, after validation, and is sent with the
                    // warehouse id, the product id and the narration.
                    appVM.adjustProductStockLevel(posTerminal.getTerminalUniqueID(),posTerminal.getTerminalModel(),posTerminal.getTerminalSerialNumber(),warehouseId,product.getId(),Double.valueOf(qtyStr),narration);
                }
            }
        });

        ((ImageButton) productStockAdjustDialog.findViewById(R.id.imageBtnClearFormQty)).setOnClickListener(view -> {
            et_qty.setText("");
            et_qty.requestFocus();
        });

        //now that the dialog is set up, it's time to show it
        productStockAdjustDialog.show();
        productStockAdjustDialog.getWindow().setSoftInputMode(WindowManager.LayoutParams.SOFT_INPUT_STATE_ALWAYS_HIDDEN);
    }

    /**
     * Email dialog for the stock report document. It requests the document for the current value
     * of date, the same value loadData sends, so the file matches the snapshot last requested. The
     * answer arrives at the salesReportURL observer, which downloads and opens the file.
     */
    private void showReportEmailDialog(){
        final Dialog dialog = new Dialog(this);
        dialog.requestWindowFeature(Window.FEATURE_NO_TITLE);
        dialog.setContentView(R.layout.dialog_report_email);
        dialog.getWindow().setBackgroundDrawable(new ColorDrawable(Color.TRANSPARENT));
        dialog.setCancelable(false);

        final EditText et_email = (EditText) dialog.findViewById(R.id.et_email);
        et_email.requestFocus();

        ((AppCompatButton) dialog.findViewById(R.id.bt_cancel)).setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                dialog.dismiss();
            }
        });

        ((AppCompatButton) dialog.findViewById(R.id.bt_submit)).setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // The email is trimmed but not validated and may be empty.
                String email = et_email.getText().toString().trim();
                dialog.dismiss();
                showLoading();
                // selectedWarehouse is non-null here because the menu opens this dialog only when
                // a warehouse was found.
                appVM.getDocumentWarehouseStockReport(posTerminal.getTerminalUniqueID(),posTerminal.getTerminalModel(),posTerminal.getTerminalSerialNumber(),selectedWarehouse.getId(),date,email);
            }
        });

        ((ImageButton) dialog.findViewById(R.id.imageBtnClearFormName)).setOnClickListener(view -> {
            et_email.setText("");
            et_email.requestFocus();
        });

        //now that the dialog is set up, it's time to show it
        dialog.show();
        dialog.getWindow().setSoftInputMode(WindowManager.LayoutParams.SOFT_INPUT_STATE_ALWAYS_HIDDEN);
    }
}
