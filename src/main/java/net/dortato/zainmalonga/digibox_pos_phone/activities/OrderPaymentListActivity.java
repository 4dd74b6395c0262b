/*
 * Lists the order payments of the current POS terminal, filtered by an optional customer phone,
 * order id and date range, and lets the user print, download or delete a payment. loadPayments
 * opens a spinner and asks AppVM for the data. The LiveData observers registered in onCreate
 * dismiss that spinner and then refill the payments list shown by the adapter, reload after a
 * deletion, or download a document URL. The dateFrom and dateTo fields are written by chained date
 * and time pickers and read by every later loadPayments call. Each document download registers its
 * own broadcast receiver, which opens the file once its download completes.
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
import java.util.ArrayList;
import java.util.Calendar;
import java.util.Date;
import java.util.List;

import net.dortato.zainmalonga.digibox_lib.AppConfig;
import net.dortato.zainmalonga.digibox_lib.model.pojos.OrderPayment;
import net.dortato.zainmalonga.digibox_lib.model.room.entities.remote.Client;
import net.dortato.zainmalonga.digibox_lib.model.room.entities.remote.Employee;
import net.dortato.zainmalonga.digibox_pos_phone.AppDelegate;
import net.dortato.zainmalonga.digibox_pos_phone.AppVM;
import net.dortato.zainmalonga.digibox_pos_phone.R;
import net.dortato.zainmalonga.digibox_pos_phone.adapters.AdapterOrderPaymentItem;
import net.dortato.zainmalonga.digibox_pos_phone.pos.PosTerminalInterface;
import net.dortato.zainmalonga.digibox_pos_phone.utils.DialogUtils;
import net.dortato.zainmalonga.digibox_pos_phone.utils.FilePathUtils;
import net.dortato.zainmalonga.digibox_pos_phone.utils.StringFormatUtil;
import net.dortato.zainmalonga.digibox_pos_phone.utils.ToastSnackBarUtil;
import net.dortato.zainmalonga.digibox_pos_phone.utils.ToolbarUtil;
import net.dortato.zainmalonga.digibox_pos_phone.utils.Tools;
import net.dortato.zainmalonga.digibox_pos_phone.widget.SpacingItemDecoration;

/**
 * Serves as the click listener for the search and dashboard buttons. btnTopUp, viewNewUser and
 * viewOrder are registered too, but onClick has no case for them, so their clicks do nothing here.
 */
public class OrderPaymentListActivity extends AppCompatActivity implements View.OnClickListener{

    /**
     * Intent extra with the customer phone filter. onCreate strips its whitespace, and an absent
     * or empty value becomes "" before it reaches the fetch call.
     */
    public static final String ARG_CUSTOMER_PHONE = "arg_customer_phone";
    /**
     * Intent extra with the order id filter; getLongExtra reads 0 when it is absent.
     */
    public static final String ARG_ORDER_ID = "arg_order_id";
    public static final String TAG = OrderPaymentListActivity.class.getName();

    AppVM appVM;

    ImageButton viewDashboard;
    ImageButton viewSearch;
    View viewNewUser;
    View viewOrder;
    FloatingActionButton btnTopUp;
    TextView textViewQty;
    TextView textViewTotal;
    View viewNoItems;
    RecyclerView recyclerView;

    AdapterOrderPaymentItem bizPDVAdapterOrderPaymentItem;
    /**
     * The adapter is built with this same list object, and the payments observer clears and
     * refills it in place instead of reassigning it.
     */
    List<OrderPayment> payments = new ArrayList<>();

    EditText et_search;

    /**
     * Debounces the search field: every keystroke cancels the pending runnable and posts a new
     * one.
     */
    Handler mHandlerSearchView;

    /**
     * Latest search text, read by the delayed runnable when it finally runs.
     */
    String mNewSearchQuery;

    PosTerminalInterface posTerminal;

    /**
     * Holds only the most recent spinner: showLoading replaces the reference on every call, so
     * stopLoading dismisses the last one created.
     */
    AlertDialog progressDialog;

    /**
     * Main-looper handler passed to the terminal print call; handleMessage shows any non-empty
     * ARG_CONTENT string as a toast.
     */
    Handler mHandler;

    String customerPhone;
    /**
     * Order id filter, 0 when no id was passed in.
     */
    long orderID;

    /**
     * Range dialog whose text views the time-picker callbacks update, so the pickers are opened
     * only from inside this dialog.
     */
    Dialog dateRangeSelectDialog;
    /**
     * Range bounds in epoch milliseconds, where 0 means unset; the range dialog's submit button
     * needs both to be non-zero.
     */
    long dateFrom;
    long dateTo;



    /**
     * Receivers for downloads that have not completed yet; each one removes itself when it fires,
     * and onDestroy unregisters whatever remains.
     */
    List<BroadcastReceiver> downloadReceivers = new ArrayList<>();

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);

        setContentView(R.layout.activity_list_view);

        appVM = ViewModelProviders.of(this).get(AppVM.class);
        // Dismisses the spinner first, whatever the outcome. On success it replaces the list
        // contents and shows either the list or the empty view; on failure it shows the exception
        // message.
        appVM.terminalOrderPayments.observe(this, apiDataWrapper -> {
            stopLoading();

            assert apiDataWrapper != null;
            if (!apiDataWrapper.hasException()) {
                List<OrderPayment> orderPayments = apiDataWrapper.getApiData();
                // Clearing before addAll keeps the rows from a previous load from mixing with the
                // new result.
                payments.clear();

                payments.addAll(orderPayments);

                bizPDVAdapterOrderPaymentItem.notifyDataSetChanged();

                // An empty result hides the RecyclerView and shows viewNoItems instead.
                if (payments.size() > 0) {
                    recyclerView.setVisibility(View.VISIBLE);
                    viewNoItems.setVisibility(View.GONE);
                } else {
                    viewNoItems.setVisibility(View.VISIBLE);
                    recyclerView.setVisibility(View.GONE);
                }
            } else {
                DialogUtils.showFailureDialog(OrderPaymentListActivity.this, apiDataWrapper.getApiException().getMessage(), false);
            }
        });

        // After a successful deletion the whole list is fetched again rather than the row being
        // removed locally, so loadPayments shows a new spinner.
        appVM.orderPaymentDeleted.observe(this, apiDataWrapper -> {
            stopLoading();

            assert apiDataWrapper != null;
            if (!apiDataWrapper.hasException()) {
                loadPayments();
            } else {
                DialogUtils.showFailureDialog(OrderPaymentListActivity.this, apiDataWrapper.getApiException().getMessage(), false);
            }
        });

        // Turns a document URL into a DownloadManager download; a null URL only dismisses the
        // spinner.
        appVM.inventoryItemURL.observe(this, apiDataWrapper -> {
            stopLoading();

            assert apiDataWrapper != null;
            if (!apiDataWrapper.hasException()) {
                final String fileURL = apiDataWrapper.getApiData();
                if (fileURL != null) {
                    // Every download goes to the same fixed file in the public Downloads folder;
                    // any earlier copy is deleted first so the path can be reused.
                    final String fileName = Environment.getExternalStoragePublicDirectory(android.os.Environment.DIRECTORY_DOWNLOADS) + "/reglement-digibox.pdf";
                    final File file = new File(fileName);
                    if(file.exists()) {
                        file.delete();
                    }
                    final DownloadManager.Request request = new DownloadManager.Request(Uri.parse(fileURL));
                    request.setNotificationVisibility(DownloadManager.Request.VISIBILITY_VISIBLE_NOTIFY_COMPLETED);

                    request.setDestinationInExternalPublicDir(android.os.Environment.DIRECTORY_DOWNLOADS, fileName);
                    // The destination is the absolute path built above, as a file URI, the same
                    // path later handed to FileProvider.
                    request.setDestinationUri(Uri.parse("file://" + fileName));

                    request.allowScanningByMediaScanner();
                    request.setNotificationVisibility(DownloadManager.Request.VISIBILITY_VISIBLE_NOTIFY_COMPLETED);

                    final DownloadManager dm = (DownloadManager) getSystemService(DOWNLOAD_SERVICE);
                    // The returned id lets the receiver recognise the completion of this
                    // particular download among all ACTION_DOWNLOAD_COMPLETE broadcasts.
                    final long downloadId = dm.enqueue(request);

                    // A new receiver is registered for each request and unregisters itself after
                    // handling the completion broadcast of its own download. Each download therefore opens at most one
                    // viewer.
                    BroadcastReceiver onDownloadCompleteBroadCast = new BroadcastReceiver() {

                        @Override
                        public void onReceive(Context ctxt, Intent intent) {
                            // Returns early unless FilePathUtils.isDownloaded accepts the intent
                            // for this downloadId, and the receiver stays registered for a later
                            // broadcast.
                            if (!FilePathUtils.isDownloaded(intent, dm, downloadId)) return;
                            //call to open the downloaded report
                            Intent open = new Intent(Intent.ACTION_VIEW);
                            open.setFlags(Intent.FLAG_ACTIVITY_CLEAR_TOP | Intent.FLAG_ACTIVITY_NEW_TASK);
                            // The read grant lets the viewer app open the content URI that
                            // FileProvider returns for the private file path.
                            open.addFlags(Intent.FLAG_GRANT_READ_URI_PERMISSION);
                            // getUriForFile needs an authority equal to the package name plus
                            // ".provider" whose configured paths cover this file, or it throws
                            // IllegalArgumentException.
                            open.setDataAndType(
                                    FileProvider.getUriForFile(
                                            OrderPaymentListActivity.this,
                                            OrderPaymentListActivity.this.getApplicationContext().getPackageName() + ".provider",
                                            file),
                                    dm.getMimeTypeForDownloadedFile(downloadId)
                            );

                            startActivity(open);
                            // Unregistering and removing it here keeps onDestroy from
                            // unregistering the same receiver a second time.
                            unregisterReceiver(this);
                            downloadReceivers.remove(this);
                        }
                    };
                    // Listens for every download completion; the id check above keeps only this
                    // request's broadcast.
                    registerReceiver(onDownloadCompleteBroadCast, new IntentFilter(DownloadManager.ACTION_DOWNLOAD_COMPLETE));
                    downloadReceivers.add(onDownloadCompleteBroadCast);
                }
            } else {
                DialogUtils.showFailureDialog(this, apiDataWrapper.getApiException().getMessage(), false);
            }
        });

        // Created on the main thread, so the debounced runnable runs on the UI thread and may
        // touch the views.
        mHandlerSearchView = new Handler();

        // The terminal supplies the unique id, model and serial number sent with every request,
        // and it also does the receipt printing.
        posTerminal = AppDelegate.getInstance().getPosTerminal();

        //noinspection HandlerLeak
        mHandler = new Handler(Looper.getMainLooper()) {
            @Override
            public void handleMessage(Message msg) {
                super.handleMessage(msg);
                // Messages with no or empty content are ignored, and every message code takes the
                // default branch, which shows a toast.
                String content = msg.getData().getString("ARG_CONTENT");
                if(content != null && !content.isEmpty()) {
                    switch (msg.what) {
                        default: {
                            ToastSnackBarUtil.showSimpleShortToast(OrderPaymentListActivity.this, content);
                        }
                        break;
                    }
                }
            }
        };

        customerPhone = getIntent().getStringExtra(ARG_CUSTOMER_PHONE);
        // Example: an extra of "06 12 34" becomes "061234"; null or "" becomes "".
        if(customerPhone != null && !customerPhone.isEmpty()) {
            customerPhone = StringFormatUtil.removeWhitespacesFromString(customerPhone);
        } else {
            customerPhone = "";
        }

        orderID = getIntent().getLongExtra(ARG_ORDER_ID, 0);

        // The toolbar menu can call loadPayments, which uses appVM, so appVM must already be set
        // at this point.
        initToolbar();

        et_search = findViewById(R.id.et_search);
        et_search.clearFocus();
        et_search.addTextChangedListener(new TextWatcher() {
            @Override
            public void beforeTextChanged(CharSequence charSequence, int start, int count, int after) {

            }

            @Override
            public void onTextChanged(CharSequence charSequence, int start, int before, int count) {

            }

            @Override
            public void afterTextChanged(Editable editable) {
                // After a pause of APP_LOCAL_SEARCH_FIELD_DELAY_IN_MILLISECONDS only the last
                // posted runnable survives. It shows the menu icon and hides the keyboard for
                // blank text, and otherwise shows the cancel icon that clears the field when
                // tapped.
                mNewSearchQuery = editable.toString();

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
        // Picks the column count from resource flags and orientation. A large tablet gets 3
        // columns in landscape and 2 in portrait, a tablet gets 2 columns in landscape and a
        // single list in portrait, and any other device gets a single list. The grids get a 3dp
        // item spacing.
        if(getResources().getBoolean(R.bool.isLargeTablet)) {
            if (getResources().getConfiguration().orientation != Configuration.ORIENTATION_PORTRAIT) {
                StaggeredGridLayoutManager staggeredGridLayoutManager = new StaggeredGridLayoutManager(3, StaggeredGridLayoutManager.VERTICAL);
                recyclerView.setLayoutManager(staggeredGridLayoutManager);
                recyclerView.addItemDecoration(new SpacingItemDecoration(3, Tools.dpToPx(this, 3), true));
            } else {
                StaggeredGridLayoutManager staggeredGridLayoutManager = new StaggeredGridLayoutManager(2, StaggeredGridLayoutManager.VERTICAL);
                recyclerView.setLayoutManager(staggeredGridLayoutManager);
                recyclerView.addItemDecoration(new SpacingItemDecoration(2, Tools.dpToPx(this, 3), true));
            }
        } else if(getResources().getBoolean(R.bool.isTablet)) {
            if (getResources().getConfiguration().orientation != Configuration.ORIENTATION_PORTRAIT) {
                StaggeredGridLayoutManager staggeredGridLayoutManager = new StaggeredGridLayoutManager(2, StaggeredGridLayoutManager.VERTICAL);
                recyclerView.setLayoutManager(staggeredGridLayoutManager);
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
        recyclerView.setHasFixedSize(true);

        bizPDVAdapterOrderPaymentItem = new AdapterOrderPaymentItem(this, payments);

        // Showing details does nothing; download opens the email dialog, print sends the receipt
        // to the terminal, and delete asks for the agent PIN.
        bizPDVAdapterOrderPaymentItem.setOnItemClickListener(new AdapterOrderPaymentItem.OnItemClickListener() {
            @Override
            public void showItemDetails(OrderPayment order) {
            }

            @Override
            public void startOrderDownload(OrderPayment order) {
                showReportEmailDialog(order);
            }

            @Override
            public void startOrderPrint(OrderPayment order) {
                // Printing needs at least one order item; an empty order shows a failure dialog
                // instead of reaching the terminal.
                if(order.getOrder().getOrder_items().size() > 0) {
                    // mHandler receives the terminal's messages and shows them as toasts; the
                    // payment amount is passed along with the order.
                    posTerminal.printServerCheckoutReceipt(OrderPaymentListActivity.this, mHandler, order.getOrder(), true, order.getAmount());
                } else {
                    DialogUtils.showFailureDialog(OrderPaymentListActivity.this, "Désolé, Cette commande ne contient aucun article.", false);
                }
            }

            @Override
            public void deleteItem(OrderPayment order) {
                showOrderPaymentDeleteDialog(order);
            }
        });

        recyclerView.setAdapter(bizPDVAdapterOrderPaymentItem);

        // The first load runs with dateFrom and dateTo still 0, the unset value.
        loadPayments();
    }

    @Override
    protected void onDestroy() {
        // Only receivers for downloads still in progress are left in the list at this point.
        for (BroadcastReceiver receiver : downloadReceivers) {
            unregisterReceiver(receiver);
        }
        super.onDestroy();
    }

    @Override
    public void onClick(View view) {
        // Both buttons clear a non-blank search and restore the menu icon; with a blank field a
        // tap does nothing.
        switch (view.getId()) {
            case R.id.viewSearch:
            case R.id.viewDashboard: {
                if (!et_search.getText().toString().trim().isEmpty()) {
                    et_search.setText("");
                    viewDashboard.setImageResource(R.drawable.ic_menu);
                }
            }
                break;
        }
    }

    /**
     * The title and subtitle are set only when both company and employee are available, giving a
     * subtitle such as "phone - First, Last". The calendar item opens the range dialog, refresh
     * reloads with the current filters, and the listener always returns false.
     */
    private void initToolbar() {
        Tools.setSystemBarColor(this, R.color.colorPrimaryDark);
        Toolbar mToolbar = findViewById(R.id.toolbar);
        if (mToolbar != null) {
            ToolbarUtil.setElevation(mToolbar);
            Client company = AppVM.getCompany();
            Employee employee = AppVM.getEmployee();
            if(company != null && employee != null) {
                mToolbar.setTitle(company.getName());
                mToolbar.setSubtitle(employee.getPhone() + " - " + employee.getFirst_name() + ", " + employee.getLast_name());
            }
            mToolbar.inflateMenu(R.menu.menu_order_payment_list);

            mToolbar.setOnMenuItemClickListener(item -> {
                final int id = item.getItemId();
                switch (id) {

                    case R.id.actionCalendar: {
                        showDateRangeSelectDialog();
                    }
                    break;

                    case R.id.actionRefresh: {
                        loadPayments();
                    }
                    break;
                }
                return false;
            });
        }
    }

    /**
     * Show loading animation
     */
    public void showLoading() {
        // Each call creates a new non-cancelable SpotsDialog, which blocks the screen until
        // stopLoading dismisses it.
        progressDialog = new SpotsDialog(this, R.style.AppSpotsDialogTheme);
        progressDialog.setCancelable(false);
        progressDialog.show();
    }

    /**
     * Stop loading - dismiss loading dialog
     */
    public void stopLoading() {
        // Does nothing if showLoading has never run.
        if(progressDialog != null) {
            progressDialog.dismiss();
        }
    }

    /**
     * Sends the terminal's identity together with every current filter: phone, order id and date
     * range. The LiveData observers in onCreate dismiss the spinner shown here.
     */
    private void loadPayments() {
        this.hideKeyboard();
        showLoading();
        appVM.getTerminalOrderPaymentsByDate(posTerminal.getTerminalUniqueID(), posTerminal.getTerminalModel(), posTerminal.getTerminalSerialNumber(), customerPhone, orderID, dateFrom, dateTo);
    }

    private void hideKeyboard() {
        // Uses the search field's window token, so it does nothing before et_search is bound.
        if(et_search != null) {
            InputMethodManager imm = (InputMethodManager) getSystemService(INPUT_METHOD_SERVICE);
            if(imm != null) {
                imm.hideSoftInputFromWindow(et_search.getWindowToken(), 0);
            }
        }
    }

    /**
     * Non-cancelable confirmation dialog showing the amount in the default locale's number format
     * (in an English locale, 1500 shows as "1,500") and the employee's first name. On submit only
     * the trimmed PIN, the payment id and the terminal's identity are sent; the name field is not
     * read.
     */
    private void showOrderPaymentDeleteDialog(OrderPayment order) {
        final Dialog dialog = new Dialog(this);
        dialog.requestWindowFeature(android.view.Window.FEATURE_NO_TITLE);
        dialog.setContentView(R.layout.dialog_order_payment_delete);
        dialog.getWindow().setBackgroundDrawable(new ColorDrawable(android.graphics.Color.TRANSPARENT));
        dialog.setCancelable(false);

        final Employee employee = AppVM.getEmployee();
        ((TextView) dialog.findViewById(R.id.amount)).setText(NumberFormat.getInstance().format(order.getAmount()));
        final EditText et_name = dialog.findViewById(R.id.et_name);
        et_name.setText(employee.getFirst_name());
        final EditText et_pin_code = dialog.findViewById(R.id.et_pin_code);
        et_pin_code.requestFocus();
        final AppCompatButton bt_cancel = dialog.findViewById(R.id.bt_cancel);
        bt_cancel.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                dialog.dismiss();
            }
        });
        final AppCompatButton bt_submit = dialog.findViewById(R.id.bt_submit);
        bt_submit.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                String pinCode = et_pin_code.getText().toString().trim();
                // A blank PIN keeps the dialog open and shows a toast; a non-blank one hides the
                // keyboard, closes the dialog and starts the deletion.
                if (!pinCode.isEmpty()) {
                    InputMethodManager imm = (InputMethodManager) getSystemService(INPUT_METHOD_SERVICE);
                    if(imm != null) {
                        imm.hideSoftInputFromWindow(et_pin_code.getWindowToken(), 0);
                    }
                    dialog.dismiss();
                    showLoading();
                    // A successful result reaches the orderPaymentDeleted observer, which reloads
                    // the list.
                    appVM.deleteOrderPayment(posTerminal.getTerminalUniqueID(),
                            posTerminal.getTerminalModel(),
                            posTerminal.getTerminalSerialNumber(),
                            order.getId(), pinCode);
                } else {
                    ToastSnackBarUtil.showSimpleShortToast(OrderPaymentListActivity.this, "Code PIN Agent Obligatoire!");
                }
            }
        });

        final ImageButton imageButton_clearEmployeeName = dialog.findViewById(R.id.imageBtnClearFormEmployeeName);
        imageButton_clearEmployeeName.setOnClickListener(view -> {
            et_name.setText("");
            et_name.requestFocus();
        });

        final ImageButton imageButton_clearFormContactPhone = dialog.findViewById(R.id.imageBtnClearFormContactPhone);
        // This clear button empties the PIN field and returns focus to it.
        imageButton_clearFormContactPhone.setOnClickListener(view -> {
            et_pin_code.setText("");
            et_pin_code.requestFocus();
        });

        dialog.show();
        // Applied after show, so the keyboard stays hidden when the dialog opens even though the
        // PIN field has focus.
        dialog.getWindow().setSoftInputMode(WindowManager.LayoutParams.SOFT_INPUT_STATE_ALWAYS_HIDDEN);
    }

    /**
     * Builds a new dialog on each open, and its text views do not show earlier picks, while
     * dateFrom and dateTo keep their values. Cancel dismisses without resetting them, so a later
     * refresh still uses the last range; submit reloads only when both bounds are set.
     */
    private void showDateRangeSelectDialog() {
        dateRangeSelectDialog = new Dialog(this);
        dateRangeSelectDialog.requestWindowFeature(android.view.Window.FEATURE_NO_TITLE);
        dateRangeSelectDialog.setContentView(R.layout.dialog_date_range_select);
        dateRangeSelectDialog.getWindow().setBackgroundDrawable(new ColorDrawable(android.graphics.Color.TRANSPARENT));
        dateRangeSelectDialog.setCancelable(false);

        final TextView dateFromPicker = dateRangeSelectDialog.findViewById(R.id.textViewDateFrom);
        dateFromPicker.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                showDateFromPickerDialog();
            }
        });
        final TextView dateToPicker = dateRangeSelectDialog.findViewById(R.id.textViewDateTo);
        dateToPicker.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                showDateToPickerDialog();
            }
        });

        final AppCompatButton bt_cancel = dateRangeSelectDialog.findViewById(R.id.bt_cancel);
        bt_cancel.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                dateRangeSelectDialog.dismiss();
            }
        });
        final AppCompatButton bt_submit = dateRangeSelectDialog.findViewById(R.id.bt_submit);
        bt_submit.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                if (dateFrom != 0 && dateTo != 0) {
                    dateRangeSelectDialog.dismiss();
                    loadPayments();
                } else {
                    ToastSnackBarUtil.showSimpleShortToast(OrderPaymentListActivity.this, "Periode invalide");
                }
            }
        });

        dateRangeSelectDialog.show();
        dateRangeSelectDialog.getWindow().setSoftInputMode(WindowManager.LayoutParams.SOFT_INPUT_STATE_ALWAYS_HIDDEN);
    }

    /**
     * Picking a date opens the time picker for the start bound, and dates after today are
     * disabled. The calendar starts from the current instant, so its millisecond field is carried
     * into the result.
     */
    private void showDateFromPickerDialog() {
        Calendar cur_calender = Calendar.getInstance();

        DatePickerDialog datePicker = DatePickerDialog.newInstance(
                (view, year, monthOfYear, dayOfMonth) -> {
                    Calendar calendar = Calendar.getInstance();
                    calendar.set(Calendar.YEAR, year);
                    calendar.set(Calendar.MONTH, monthOfYear);
                    calendar.set(Calendar.DATE, dayOfMonth);

                    showTimeFromPickerDialog(calendar);
                },
                cur_calender.get(Calendar.YEAR),
                cur_calender.get(Calendar.MONTH),
                cur_calender.get(Calendar.DATE)
        );
        //set light theme
        datePicker.setThemeDark(false);
        datePicker.setAccentColor(getResources().getColor(R.color.colorPrimary));
        datePicker.setMaxDate(cur_calender);
        datePicker.show(getFragmentManager(), "DateFromPickerDialog01");
    }

    /**
     * The picker starts at 00:00:00. If dateTo is unset or earlier than the new dateFrom, it is
     * set equal to dateFrom: a start of 10 March 00:00 with an end of 5 March moves the end to 10
     * March 00:00.
     */
    private void showTimeFromPickerDialog(Calendar calendar) {
        TimePickerDialog timePicker = TimePickerDialog.newInstance(
                (view, hourOfDay, minute, second) -> {
                    calendar.set(Calendar.HOUR_OF_DAY, hourOfDay);
                    calendar.set(Calendar.MINUTE, minute);
                    calendar.set(Calendar.SECOND, second);

                    dateFrom = calendar.getTimeInMillis();
                    ((TextView) dateRangeSelectDialog.findViewById(R.id.textViewDateFrom)).setText(java.text.SimpleDateFormat.getDateTimeInstance().format(new Date(dateFrom)));

                    if(dateFrom > dateTo || dateTo == 0) {
                        dateTo = calendar.getTimeInMillis();
                        ((TextView) dateRangeSelectDialog.findViewById(R.id.textViewDateTo)).setText(java.text.SimpleDateFormat.getDateTimeInstance().format(new Date(dateTo)));
                    }
                },
                0,
                0,
                0,
                true
        );
        //set light theme
        timePicker.setThemeDark(false);
        timePicker.setAccentColor(getResources().getColor(R.color.colorPrimary));
        timePicker.show(getFragmentManager(), "TimeFromPickerDialog01");
    }

    /**
     * Mirrors the start-date picker, but its chosen date opens the end-time picker.
     */
    private void showDateToPickerDialog() {
        Calendar cur_calender = Calendar.getInstance();

        DatePickerDialog datePicker = DatePickerDialog.newInstance(
                (view, year, monthOfYear, dayOfMonth) -> {
                    Calendar calendar = Calendar.getInstance();
                    calendar.set(Calendar.YEAR, year);
                    calendar.set(Calendar.MONTH, monthOfYear);
                    calendar.set(Calendar.DATE, dayOfMonth);

                    showTimeToPickerDialog(calendar);
                },
                cur_calender.get(Calendar.YEAR),
                cur_calender.get(Calendar.MONTH),
                cur_calender.get(Calendar.DATE)
        );
        //set light theme
        datePicker.setThemeDark(false);
        datePicker.setAccentColor(getResources().getColor(R.color.colorPrimary));
        datePicker.setMaxDate(cur_calender);
        datePicker.show(getFragmentManager(), "DateToPickerDialog01");
    }

    /**
     * The picker starts at 23:59:59, so the default end covers the whole chosen day. If dateFrom
     * is unset or later than the new dateTo, it is set equal to dateTo: an end of 5 March 23:59:59
     * with a start of 10 March moves the start to 5 March 23:59:59.
     */
    private void showTimeToPickerDialog(Calendar calendar) {
        TimePickerDialog timePicker = TimePickerDialog.newInstance(
                (view, hourOfDay, minute, second) -> {
                    calendar.set(Calendar.HOUR_OF_DAY, hourOfDay);
                    calendar.set(Calendar.MINUTE, minute);
                    calendar.set(Calendar.SECOND, second);

                    dateTo = calendar.getTimeInMillis();
                    ((TextView) dateRangeSelectDialog.findViewById(R.id.textViewDateTo)).setText(java.text.SimpleDateFormat.getDateTimeInstance().format(new Date(dateTo)));

                    if(dateFrom > dateTo || dateFrom == 0) {
                        dateFrom = calendar.getTimeInMillis();
                        ((TextView) dateRangeSelectDialog.findViewById(R.id.textViewDateFrom)).setText(java.text.SimpleDateFormat.getDateTimeInstance().format(new Date(dateFrom)));
                    }
                },
                23,
                59,
                59,
                true
        );
        //set light theme
        timePicker.setThemeDark(false);
        timePicker.setAccentColor(getResources().getColor(R.color.colorPrimary));
        timePicker.show(getFragmentManager(), "TimeToPickerDialog01");
    }

    /**
     * The email text is only trimmed, not checked, so an empty string is also sent. Submit closes
     * the dialog and requests the document; any URL that appVM.inventoryItemURL later delivers is
     * downloaded and opened by the observer in onCreate.
     */
    private void showReportEmailDialog(OrderPayment item) {
        final Dialog dialog = new Dialog(this);
        dialog.requestWindowFeature(android.view.Window.FEATURE_NO_TITLE);
        dialog.setContentView(R.layout.dialog_report_email);
        dialog.getWindow().setBackgroundDrawable(new ColorDrawable(android.graphics.Color.TRANSPARENT));
        dialog.setCancelable(false);

        final EditText et_email = dialog.findViewById(R.id.et_email);
        et_email.requestFocus();
        final AppCompatButton bt_cancel = dialog.findViewById(R.id.bt_cancel);
        bt_cancel.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                dialog.dismiss();
            }
        });
        final AppCompatButton bt_submit = dialog.findViewById(R.id.bt_submit);
        bt_submit.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                String email = et_email.getText().toString().trim();
                dialog.dismiss();
                showLoading();
                appVM.getDocumentOrderPaymentItem(posTerminal.getTerminalUniqueID(),
                        posTerminal.getTerminalModel(),
                        posTerminal.getTerminalSerialNumber(),
                        item.getId(), email);
            }
        });

        final ImageButton imageButton_clearFormContactPhone = dialog.findViewById(R.id.imageBtnClearFormName);
        imageButton_clearFormContactPhone.setOnClickListener(view -> {
            et_email.setText("");
            et_email.requestFocus();
        });

        dialog.show();
        dialog.getWindow().setSoftInputMode(WindowManager.LayoutParams.SOFT_INPUT_STATE_ALWAYS_HIDDEN);
    }
}
