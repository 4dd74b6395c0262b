/*
 * Runs the point-of-sale home dashboard. It shows figures from a POSAppDashboardResponse, opens
 * list and checkout screens when tiles are tapped, and runs the wallet, payment and report
 * dialogs. Each request goes through AppVM with the identifiers from posTerminal. Each reply
 * arrives at a LiveData observer registered in onCreate, which closes the spinner and then either
 * starts the next call or shows a result dialog. On a device whose terminal id is 0, the chain is
 * create terminal, then sync, then dashboard load, then an app-version check. Fields such as
 * dateFrom, dateTo, isQtyReport, momoAmount and momoPhone carry dialog input over to the observer
 * that handles the reply.
 */
package net.dortato.zainmalonga.digibox_pos_phone.activities;

import android.app.Activity;
import android.app.AlertDialog;
import android.app.Dialog;
import android.app.DownloadManager;
import android.arch.lifecycle.ViewModelProviders;
import android.content.ActivityNotFoundException;
import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.Intent;
import android.content.IntentFilter;
import android.content.pm.PackageInfo;
import android.content.pm.PackageManager;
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
import android.widget.LinearLayout;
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

import net.dortato.zainmalonga.digibox_lib.model.pojos.EntityType;
import net.dortato.zainmalonga.digibox_lib.model.pojos.TerminalCashReport;
import net.dortato.zainmalonga.digibox_lib.model.pojos.TerminalSalesReport;
import net.dortato.zainmalonga.digibox_lib.model.pojos.request_responses.MoMoPaymentResponse;
import net.dortato.zainmalonga.digibox_lib.model.pojos.request_responses.POSAppDashboardResponse;
import net.dortato.zainmalonga.digibox_lib.model.room.entities.local.EOrder;
import net.dortato.zainmalonga.digibox_lib.model.room.entities.local.Order;
import net.dortato.zainmalonga.digibox_lib.model.room.entities.remote.Client;
import net.dortato.zainmalonga.digibox_lib.model.room.entities.remote.Employee;
import net.dortato.zainmalonga.digibox_pos_phone.AppDelegate;
import net.dortato.zainmalonga.digibox_pos_phone.AppVM;
import net.dortato.zainmalonga.digibox_pos_phone.AuthVM;
import net.dortato.zainmalonga.digibox_pos_phone.R;
import net.dortato.zainmalonga.digibox_pos_phone.pos.PosTerminalInterface;
import net.dortato.zainmalonga.digibox_pos_phone.utils.DialogUtils;
import net.dortato.zainmalonga.digibox_pos_phone.utils.FilePathUtils;
import net.dortato.zainmalonga.digibox_pos_phone.utils.ToastSnackBarUtil;
import net.dortato.zainmalonga.digibox_pos_phone.utils.ToolbarUtil;
import net.dortato.zainmalonga.digibox_pos_phone.utils.Tools;

/**
 * The activity is the click listener for every tile and button it looks up in onCreate, and
 * onClick dispatches on the view id. A new tile therefore needs a findViewById, a
 * setOnClickListener(this) call and a matching case in onClick.
 */
public class HomeActivity extends AppCompatActivity implements View.OnClickListener {
 
    /**
     * onResume fills draft, processed, processing_count_stock and processing_count_inv from local
     * AppVM counts. setActivityViewData fills the other fields from the server dashboard,
     * formatted with the default-locale NumberFormat.
     */
    TextView draft, p_order_count, o_order_count, processed, balance, bonus_balance, currency,
        today_sales, today_cash, today_expenses, yesterday_sales, yesterday_cash, yesterday_expenses,
        cash_sales, credit_sales, momo_sales, debit_sales, vault_balance, cash_outs,
        cash_sales_y, credit_sales_y, momo_sales_y, debit_sales_y, cash_outs_y,
        product_count, customer_count, expiryDate, nameCaisse, currencyCaisse,currencyComm;

    /**
     * The latest dashboard snapshot. onCreate seeds it from AppVM.getPOSAppDashboardResponse, and
     * every successful dashboard load replaces it. The transfer and withdraw dialogs read the
     * currency code and the withdraw commission rate from it, so it must be non-null before either
     * dialog opens.
     */
    POSAppDashboardResponse dashboardResponse;
    /**
     * These are the clickable tiles. onClick tells them apart by layout id, so several tiles can
     * share one action, such as viewCashOuts and viewCashOutsY.
     */
    View viewPOS, viewProductList, viewTransfer, viewWithdraw, viewReport, viewExpenses,
            viewDraft, viewProcessed, viewCashSales, viewCreditSales, viewCashOuts,
            viewCashSalesY, viewCreditSalesY, viewCashOutsY,
            viewProductCount, viewCustomerCount,
            viewPOrder, viewToday, viewYesterday,viewProcessingStock, viewReportStock, viewMoMoSales, viewMoMoSalesY,
            viewDebitSales, viewDebitSalesY, viewClientWithdraw, viewProcessingInv, viewOOrder;
    View viewAccountTransactions, viewBonusAccountTransactions, viewCaisse;
    /**
     * This area shows the account expiry date. setActivityViewData hides it when the dashboard has
     * no expiry date, and tapping it opens the top-up method choice, like btnActivate does.
     */
    View llExpiration;

    /**
     * Holds the unique id, model and serial number sent with every AppVM request in this activity.
     * It also prints the cash and sales reports.
     */
    PosTerminalInterface posTerminal;
    /**
     * Set just before a wallet request: true for a cash-out from the withdraw dialog, false for a
     * top-up from the transfer dialog.
     */
    boolean isRequest;
    /**
     * Only showBizWalletWithdrawDialog assigns this field. The cash-out and top-up observers
     * dismiss it after a successful reply, so on failure the withdraw form stays open with its
     * values.
     */
    Dialog bizWalletTransferDialog;
    AuthVM authVM;
    AppVM appVM;
    TextView processing_count_stock, processing_count_inv;
    Button btnActivate;


    public static final String TAG = HomeActivity.class.getName();
    /**
     * A handler on the main looper, built in onCreate and passed to the print calls of
     * posTerminal. Any message whose bundle carries a non-empty ARG_CONTENT string is shown as a
     * long toast.
     */
    Handler mHandler;
    /**
     * This is the spinner that showLoading created most recently. stopLoading can only dismiss
     * that one.
     */
    AlertDialog progressDialog;
    /**
     * Kept in a field because the time picker callbacks run after the date range method has
     * returned, and they look up the from and to labels inside this dialog.
     */
    Dialog dateRangeSelectDialog;
    /**
     * Copied from the range dialog at submit time, so that the report observers can pass the
     * quantity flag on to the success dialog and then to printing and emailing.
     */
    boolean isQtyReport;
    /**
     * The report range as epoch milliseconds, where 0 means not yet chosen. Nothing resets these
     * values when the range dialog is opened again, so a range picked earlier in this activity
     * still passes the submit check.
     */
    long dateFrom, dateTo;
    /**
     * Kept in fields so the payment observers can dismiss them after a successful reply. After an
     * error these dialogs stay open.
     */
    Dialog cardPaymentAmountDialog, bizWalletTopUpDialog;
    /**
     * The phone number of the last mobile-money top-up that was submitted. The payment observer
     * shows it in the success dialog.
     */
    String momoPhone;
    /**
     * The amount of the last mobile-money or card payment that was submitted. It is set before the
     * request so the observer can show it in the success dialog.
     */
    Integer momoAmount;

    /**
     * Download-complete receivers still waiting for their own download. A receiver removes itself
     * when its file opens, and onDestroy unregisters any that are left so none outlive the
     * activity.
     */
    List<BroadcastReceiver> downloadReceivers = new ArrayList<>();

    /**
     * Registers every AppVM observer first, then binds the toolbar and views, and starts terminal
     * registration last if it is needed. The observers have to be in place before any request is
     * sent, or the reply would have no handler.
     */
    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_home);

        authVM = ViewModelProviders.of(this).get(AuthVM.class);
        // Any logout reply closes this activity and all activities below it in the task, success
        // or failure alike. The wrapper's exception is not checked.
        authVM.logout.observe(this, apiDataWrapper -> {
            stopLoading();
            finishAffinity();
        });
        appVM = ViewModelProviders.of(this).get(AppVM.class);
        // Second step of the start-up chain. A successful sync leads to a dashboard reload using
        // the same three terminal identifiers, and a failure shows the server message.
        appVM.syncResponse.observe(this, apiDataWrapper -> {
            stopLoading();
            assert apiDataWrapper != null;
            if (!apiDataWrapper.hasException()) {
                appVM.loadDashboardData(posTerminal.getTerminalUniqueID(), posTerminal.getTerminalModel(), posTerminal.getTerminalSerialNumber());
            } else {
                DialogUtils.showFailureDialog(HomeActivity.this, apiDataWrapper.getApiException().getMessage(), false);
            }
        });
        // There is no stopLoading here, because onResume and the success dialogs call
        // loadDashboardData without a spinner. A failed load is ignored and the old figures stay
        // on screen. On success the snapshot is stored, drawn, and its latest_version_code is
        // passed to checkForAppUpdate.
        appVM.dashboardResponse.observe(this, apiDataWrapper -> {
            assert apiDataWrapper != null;
            if (!apiDataWrapper.hasException()) {
                dashboardResponse = apiDataWrapper.getApiData();
                setActivityViewData(dashboardResponse);
                checkForAppUpdate(apiDataWrapper.getApiData().getLatest_version_code());
            }
        });
        // First step of the start-up chain. stopLoading closes the spinner from onCreate, and
        // showLoading then opens a new one for the sync, which the syncResponse observer closes.
        // This keeps exactly one live spinner in progressDialog.
        appVM.terminalCreated.observe(this, apiDataWrapper -> {
            stopLoading();
            assert apiDataWrapper != null;
            if (!apiDataWrapper.hasException()) {
                showLoading();
                appVM.sync(posTerminal.getTerminalUniqueID(), posTerminal.getTerminalModel(), posTerminal.getTerminalSerialNumber());
            } else {
                DialogUtils.showFailureDialog(HomeActivity.this, apiDataWrapper.getApiException().getMessage(), false);
            }
        });
        // A successful bonus-to-main transfer reloads the dashboard so both balances change on
        // screen. There is no success dialog on this path.
        appVM.bonusBalanceTransferred.observe(this, apiDataWrapper -> {
            stopLoading();
            assert apiDataWrapper != null;
            if (!apiDataWrapper.hasException()) {
                appVM.loadDashboardData(posTerminal.getTerminalUniqueID(), posTerminal.getTerminalModel(), posTerminal.getTerminalSerialNumber());
            } else {
                DialogUtils.showFailureDialog(HomeActivity.this, apiDataWrapper.getApiException().getMessage(), false);
            }
        });
        // The top-up reply closes any amount dialog still open and then shows the send-success
        // layout, because showMoMoSuccessDialog gets false.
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
                showMoMoSuccessDialog(false);
            } else {
                DialogUtils.showFailureDialog(HomeActivity.this, apiDataWrapper.getApiException().getMessage(), false);
            }
        });
        // The cash-out reply closes the withdraw dialog, which submit left open, and shows the
        // request-success layout, because showMoMoSuccessDialog gets true.
        appVM.userCashOutRequested.observe(this, apiDataWrapper -> {
            stopLoading();
            assert apiDataWrapper != null;
            if (!apiDataWrapper.hasException()) {
                if (bizWalletTransferDialog != null && bizWalletTransferDialog.isShowing()) {
                    bizWalletTransferDialog.dismiss();
                }
                showMoMoSuccessDialog(true);
            } else {
                DialogUtils.showFailureDialog(HomeActivity.this, apiDataWrapper.getApiException().getMessage(), false);
            }
        });
        // isQtyReport was set when the range dialog was submitted, so the success dialog and its
        // print and download buttons keep the quantity choice.
        appVM.terminalCashReport.observe(this, apiDataWrapper -> {
            stopLoading();
            assert apiDataWrapper != null;
            if (!apiDataWrapper.hasException()) {
                showCashReportSuccessDialog(apiDataWrapper.getApiData(), isQtyReport);
            } else {
                DialogUtils.showFailureDialog(HomeActivity.this, apiDataWrapper.getApiException().getMessage(), false);
            }
        });
        appVM.terminalSalesReport.observe(this, apiDataWrapper -> {
            stopLoading();
            assert apiDataWrapper != null;
            if (!apiDataWrapper.hasException()) {
                showSalesReportSuccessDialog(apiDataWrapper.getApiData(), isQtyReport);
            } else {
                DialogUtils.showFailureDialog(HomeActivity.this, apiDataWrapper.getApiException().getMessage(), false);
            }
        });
        // Downloads the file at the returned URL into the public Downloads folder and opens it
        // when done. A null URL does nothing beyond closing the spinner.
        appVM.inventoryItemURL.observe(this, apiDataWrapper -> {
            stopLoading();
            assert apiDataWrapper != null;
            if (!apiDataWrapper.hasException()) {
                String fileURL = apiDataWrapper.getApiData();
                if (fileURL != null ) {
                    // Every download uses this one fixed path. Deleting the old file first means
                    // the new download is written at the same path that the receiver later opens.
                    String fileName = Environment.getExternalStoragePublicDirectory(Environment.DIRECTORY_DOWNLOADS).toString() + "/commande-digibox.pdf";
                    File file = new File(fileName);
                    if (file.exists()) {
                        file.delete();    //Delete if any old file
                    }
                    DownloadManager.Request request = new DownloadManager.Request(Uri.parse(fileURL));

                    request.setNotificationVisibility(DownloadManager.Request.VISIBILITY_VISIBLE_NOTIFY_COMPLETED);
                    // setDestinationUri runs after this call and sets the same destination on the
                    // request, so the file: URI built from fileName decides where the file lands.
                    request.setDestinationInExternalPublicDir(Environment.DIRECTORY_DOWNLOADS, fileName);
                    request.setDestinationUri(Uri.parse("file://" + fileName));
                    request.allowScanningByMediaScanner();
                    request.setNotificationVisibility(DownloadManager.Request.VISIBILITY_VISIBLE_NOTIFY_COMPLETED);

                    //Enqueue a new download and save the reference id
                    DownloadManager dm = (DownloadManager) getSystemService(DOWNLOAD_SERVICE);
                    // The id returned by enqueue is captured by the receiver below, so it only
                    // reacts to this download's completion.
                    long downloadId = dm.enqueue(request);

                    // Opens the downloaded file once the download has completed
                    BroadcastReceiver onDownloadCompleteBroadCast = new BroadcastReceiver() {
                        // ACTION_DOWNLOAD_COMPLETE is broadcast for every finished download on the
                        // device. The method returns early unless FilePathUtils.isDownloaded
                        // accepts the intent for this downloadId.
                        public void onReceive(Context ctxt, Intent intent) {
                            if (!FilePathUtils.isDownloaded(intent, dm, downloadId)) return;

                            Intent open = new Intent(Intent.ACTION_VIEW);
                            open.setFlags(Intent.FLAG_ACTIVITY_NEW_TASK |
                                    Intent.FLAG_ACTIVITY_CLEAR_TOP);
                            open.addFlags(Intent.FLAG_GRANT_READ_URI_PERMISSION);
                            // The file is shared through a FileProvider whose authority is the
                            // package name plus ".provider". That authority has to match the
                            // provider declared for the app, or getUriForFile throws. The
                            // read-grant flag lets the viewing app open the content URI.
                            open.setDataAndType(FileProvider.getUriForFile(
                                    HomeActivity.this, getApplicationContext().getPackageName() +
                                            ".provider", file),
                                    dm.getMimeTypeForDownloadedFile(downloadId));
                            startActivity(open);
                            // Unregisters once its own download is done, so each report
                            // request leaves at most one receiver registered.
                            unregisterReceiver(this);
                            downloadReceivers.remove(this);
                        }
                    };
                    // The receiver is also added to downloadReceivers, so onDestroy can unregister
                    // it if the activity ends before the download finishes.
                    registerReceiver(onDownloadCompleteBroadCast, new IntentFilter(DownloadManager.ACTION_DOWNLOAD_COMPLETE));
                    downloadReceivers.add(onDownloadCompleteBroadCast);
                }
            } else {
                DialogUtils.showFailureDialog(HomeActivity.this, apiDataWrapper.getApiException().getMessage(), false);
            }
        });

        // A reply URL that starts with "http" opens WebViewActivity with it as web_url. Otherwise
        // the success dialog shows the USSD code or message from the response, together with the
        // saved momoAmount and momoPhone.
        appVM.clientMoMoPaymentRequested.observe(this, data -> {
            stopLoading();
            assert data != null;
            if (!data.hasException()) {
                if (bizWalletTopUpDialog != null && bizWalletTopUpDialog.isShowing()) {
                    bizWalletTopUpDialog.dismiss();
                }
                String mUrl = data.getApiData().getUrl();
                if (mUrl != null && !mUrl.isEmpty() && mUrl.startsWith("http")) {
                    Intent intent = new Intent(this, WebViewActivity.class);
                    intent.putExtra("web_url", mUrl);
                    startActivity(intent);
                } else {
                    showClientMoMoSuccessDialog(momoAmount, momoPhone, data.getApiData());
                }
            } else {
                DialogUtils.showFailureDialog(this, data.getApiException().getMessage(), false);
            }
        });
        // A card payment has only one successful outcome, a URL starting with "http" opened in
        // WebViewActivity. Any other URL, including null or empty, is reported as an unknown
        // error.
        appVM.clientCardPaymentRequested.observe(this, data -> {
            stopLoading();
            assert data != null;
            if (!data.hasException()) {
                if (cardPaymentAmountDialog != null && cardPaymentAmountDialog.isShowing()) {
                    cardPaymentAmountDialog.dismiss();
                }
                String mUrl = data.getApiData().getUrl();
                if (mUrl != null && !mUrl.isEmpty() && mUrl.startsWith("http")) {
                    Intent intent = new Intent(this, WebViewActivity.class);
                    intent.putExtra("web_url", mUrl);
                    startActivity(intent);
                } else {
                    DialogUtils.showFailureDialog(this, "Erreur Inconnue!", false);
                }
            } else {
                DialogUtils.showFailureDialog(this, data.getApiException().getMessage(), false);
            }
        });
        // posTerminal is assigned after the observers above that use it. This works because
        // LiveData delivers to lifecycle-bound observers only once the activity is at least
        // started, which is after onCreate returns.
        posTerminal = AppDelegate.getInstance().getPosTerminal();
        // handleMessage reads the ARG_CONTENT string from the message bundle. A missing or empty
        // string is skipped, so only messages with text reach the user.
        mHandler = new Handler(Looper.getMainLooper()) {
            @Override
            public void handleMessage(Message msg) {
                super.handleMessage(msg);
                String content = msg.getData().getString("ARG_CONTENT");
                if (content != null && !content.isEmpty()) {
                    ToastSnackBarUtil.showSimpleLongToast(HomeActivity.this, content);
                }
            }
        };
        // Seeded from the stored snapshot so the transfer and withdraw dialogs have a currency
        // code and commission rate before any network reply.
        dashboardResponse = AppVM.getPOSAppDashboardResponse();
        initToolbar();

        draft = (TextView) findViewById(R.id.draft);
        p_order_count = (TextView) findViewById(R.id.p_order_count);
        o_order_count = (TextView) findViewById(R.id.o_order_count);
        processed = (TextView) findViewById(R.id.processed);
        balance = (TextView) findViewById(R.id.balance);
        currency = (TextView) findViewById(R.id.currency);
        currencyComm = (TextView) findViewById(R.id.currencyComm);
        currencyCaisse = (TextView) findViewById(R.id.currencyCaisse);
        nameCaisse = (TextView) findViewById(R.id.nameCaisse);
        expiryDate = (TextView) findViewById(R.id.expiryDate);
        bonus_balance = (TextView) findViewById(R.id.bonus_balance);
        customer_count = (TextView) findViewById(R.id.customer_count);
        // btnActivate and llExpiration both open the same top-up method selection.
        btnActivate = (Button) findViewById(R.id.btnActivate);
        btnActivate.setOnClickListener(this);
        llExpiration = (View) findViewById(R.id.llExpiration);
        llExpiration.setOnClickListener(this);

        vault_balance = (TextView) findViewById(R.id.vault_balance);
        cash_sales = (TextView) findViewById(R.id.cash_sales);
        credit_sales = (TextView) findViewById(R.id.credit_sales);
        momo_sales = (TextView) findViewById(R.id.momo_sales);
        debit_sales = (TextView) findViewById(R.id.debit_sales);
        cash_outs = (TextView) findViewById(R.id.cash_outs);
        cash_sales_y = (TextView) findViewById(R.id.cash_sales_y);
        credit_sales_y = (TextView) findViewById(R.id.credit_sales_y);
        momo_sales_y = (TextView) findViewById(R.id.momo_sales_y);
        debit_sales_y = (TextView) findViewById(R.id.debit_sales_y);
        cash_outs_y = (TextView) findViewById(R.id.cash_outs_y);
        today_sales = (TextView) findViewById(R.id.today_sales);
        today_cash = (TextView) findViewById(R.id.today_cash);
        today_expenses = (TextView) findViewById(R.id.today_expenses);
        yesterday_sales = (TextView) findViewById(R.id.yesterday_sales);
        yesterday_cash = (TextView) findViewById(R.id.yesterday_cash);
        yesterday_expenses = (TextView) findViewById(R.id.yesterday_expenses);
        product_count = (TextView) findViewById(R.id.product_count);
        processing_count_stock = (TextView) findViewById(R.id.processing_count_stock);
        processing_count_inv = (TextView) findViewById(R.id.processing_count_inv);

        viewProcessingStock = findViewById(R.id.viewProcessingStock);
        viewProcessingStock.setOnClickListener(this);
        viewProcessingInv = findViewById(R.id.viewProcessingInv);
        viewProcessingInv.setOnClickListener(this);
        viewProductList = findViewById(R.id.viewProductList);
        viewProductList.setOnClickListener(this);
        viewProductCount = findViewById(R.id.viewProductCount);
        viewProductCount.setOnClickListener(this);
        viewTransfer = findViewById(R.id.viewTransfer);
        viewTransfer.setOnClickListener(this);
        viewWithdraw = findViewById(R.id.viewWithdraw);
        viewWithdraw.setOnClickListener(this);
        viewExpenses = findViewById(R.id.viewExpenses);
        viewExpenses.setOnClickListener(this);
        viewCaisse = findViewById(R.id.viewCaisse);
        viewCaisse.setOnClickListener(this);
        viewReport = findViewById(R.id.viewReport);
        viewReport.setOnClickListener(this);
        viewReportStock = findViewById(R.id.viewReportStock);
        viewReportStock.setOnClickListener(this);
        viewPOS = findViewById(R.id.viewPOS);
        viewPOS.setOnClickListener(this);
        viewClientWithdraw = findViewById(R.id.viewClientWithdraw);
        viewClientWithdraw.setOnClickListener(this);
        viewCashSales = findViewById(R.id.viewCashSales);
        viewCashSales.setOnClickListener(this);
        viewCreditSales = findViewById(R.id.viewCreditSales);
        viewCreditSales.setOnClickListener(this);
        viewDebitSales = findViewById(R.id.viewDebitSales);
        viewDebitSales.setOnClickListener(this);
        viewDebitSales = findViewById(R.id.viewDebitSales);
        viewDebitSales.setOnClickListener(this);
        viewCashOuts = findViewById(R.id.viewCashOuts);
        viewCashOuts.setOnClickListener(this);
        viewCashSalesY = findViewById(R.id.viewCashSalesY);
        viewCashSalesY.setOnClickListener(this);
        viewCreditSalesY = findViewById(R.id.viewCreditSalesY);
        viewCreditSalesY.setOnClickListener(this);
        viewMoMoSales = findViewById(R.id.viewMoMoSales);
        viewMoMoSales.setOnClickListener(this);
        viewMoMoSalesY = findViewById(R.id.viewMoMoSalesY);
        viewMoMoSalesY.setOnClickListener(this);
        viewDebitSalesY = findViewById(R.id.viewDebitSalesY);
        viewDebitSalesY.setOnClickListener(this);
        viewDebitSalesY = findViewById(R.id.viewDebitSalesY);
        viewDebitSalesY.setOnClickListener(this);
        viewCashOutsY = findViewById(R.id.viewCashOutsY);
        viewCashOutsY.setOnClickListener(this);
        viewDraft = findViewById(R.id.viewDraft);
        viewDraft.setOnClickListener(this);
        viewPOrder = findViewById(R.id.viewPOrder);
        viewPOrder.setOnClickListener(this);
        viewOOrder = findViewById(R.id.viewOOrder);
        viewOOrder.setOnClickListener(this);
        viewProcessed = findViewById(R.id.viewProcessed);
        viewProcessed.setOnClickListener(this);
        viewCustomerCount = findViewById(R.id.viewCustomerCount);
        viewCustomerCount.setOnClickListener(this);
        viewAccountTransactions = findViewById(R.id.viewAccountTransactions);
        viewAccountTransactions.setOnClickListener(this);
        viewBonusAccountTransactions = findViewById(R.id.viewBonusAccountTransactions);
        viewBonusAccountTransactions.setOnClickListener(this);
        viewToday = findViewById(R.id.viewToday);
        viewToday.setOnClickListener(this);
        viewYesterday = findViewById(R.id.viewYesterday);
        viewYesterday.setOnClickListener(this);
        //CHECK FOR TERMINAL CREATION
        POSAppDashboardResponse response = AppVM.getPOSAppDashboardResponse();
        // A terminal id of 0 marks a device that is not registered yet. Registration then
        // continues through the terminalCreated, syncResponse and dashboardResponse observers. A
        // registered terminal skips this, and onResume decides whether to sync.
        if (response.getTerminal().getId() == 0) {
            showLoading();
            appVM.createNewTerminal(posTerminal.getTerminalUniqueID(), posTerminal.getTerminalModel(),
                    posTerminal.getTerminalSerialNumber(), posTerminal.getTerminalUniqueID(),
                    posTerminal.getTerminalModel(), posTerminal.getTerminalUniqueID());
        }
    }

    /**
     * A product count of 0 is treated as no local data, so a full sync runs behind a spinner.
     * Otherwise the stored snapshot and local order counts are drawn straight away, and a
     * dashboard reload without a spinner refreshes them when it returns.
     */
    @Override
    protected void onResume() {
        super.onResume();
        if (AppVM.getProductCount() == 0) {
            syncAppData();
        } else {
            setActivityViewData(AppVM.getPOSAppDashboardResponse());
            // Counts are formatted with the default-locale NumberFormat. For example, 1234 shows
            // as "1,234" in an English locale.
            draft.setText(NumberFormat.getInstance().format(AppVM.getProcessingOrderItemsCount()));
            processed.setText(NumberFormat.getInstance().format(AppVM.getProcessedOrderItemsCount()));
            processing_count_stock.setText(NumberFormat.getInstance().format(AppVM.getProcessingStockOrderItemsCount()));
            processing_count_inv.setText(NumberFormat.getInstance().format(AppVM.getProcessingInventoryCount()));
            appVM.loadDashboardData(posTerminal.getTerminalUniqueID(), posTerminal.getTerminalModel(),
                    posTerminal.getTerminalSerialNumber());
        }
    }

    @Override
    protected void onDestroy() {
        // These are the receivers whose downloads never completed while the activity was alive.
        // Unregistering them here keeps them from firing against a destroyed activity.
        for (BroadcastReceiver receiver : downloadReceivers) {
            unregisterReceiver(receiver);
        }
        super.onDestroy();
    }

    /**
     * Dispatches on the tapped view id. Tiles that share an action fall through to one case, and
     * ids without a case do nothing.
     */
    @Override
    public void onClick(View v) {
        switch (v.getId()) {
            case R.id.btnActivate:
                showClientTopUpMethodSelectDialog();
                break;
            case R.id.llExpiration:
                showClientTopUpMethodSelectDialog();
                break;
            case R.id.viewAccountTransactions:
                startActivity(new Intent(HomeActivity.this, AccountJournalActivity.class));
                break;
            // TRANSACTION_TYPE_BONUS opens the bonus account journal. Without the extra, the main
            // account journal opens.
            case R.id.viewBonusAccountTransactions:
                Intent intent = new Intent(HomeActivity.this, AccountJournalActivity.class);
                intent.putExtra(AccountJournalActivity.ARG_TRANSACTION_TYPE, AccountJournalActivity.TRANSACTION_TYPE_BONUS);
                startActivity(intent);
                break;
            case R.id.viewCaisse:
                Intent eIntent = new Intent(HomeActivity.this, EOrderListActivity.class);
                eIntent.putExtra("arg_is_only_pending", true);
                startActivity(eIntent);
                break;
            case R.id.viewClientWithdraw:
                showClientTopUpMethodSelectDialog();
                break;
            // The today and yesterday cash-out tiles open the same payment list, with no date or
            // method extras.
            case R.id.viewCashOuts:
            case R.id.viewCashOutsY:
                startActivity(new Intent(HomeActivity.this, OrderPaymentListActivity.class));
                break;
            // Sales tiles open ServerOrderListActivity with arg_date_when set to DATE_TODAY or
            // DATE_YESTERDAY, and arg_checkout_method set to cash, credit, digibox for the debit
            // tiles, momo, or none for the total tiles.
            case R.id.viewCashSales:
                Intent cashSalesToday = new Intent(HomeActivity.this, ServerOrderListActivity.class);
                cashSalesToday.putExtra("arg_date_when", "DATE_TODAY");
                cashSalesToday.putExtra("arg_checkout_method", "cash");
                startActivity(cashSalesToday);
                break;
            case R.id.viewCashSalesY:
                Intent cashSalesYesterday = new Intent(HomeActivity.this, ServerOrderListActivity.class);
                cashSalesYesterday.putExtra("arg_date_when", "DATE_YESTERDAY");
                cashSalesYesterday.putExtra("arg_checkout_method", "cash");
                startActivity(cashSalesYesterday);
                break;
            case R.id.viewCreditSales:
                Intent creditSalesToday = new Intent(HomeActivity.this, ServerOrderListActivity.class);
                creditSalesToday.putExtra("arg_date_when", "DATE_TODAY");
                creditSalesToday.putExtra("arg_checkout_method", "credit");
                startActivity(creditSalesToday);
                break;
            case R.id.viewCreditSalesY:
                Intent creditSalesYesterday = new Intent(HomeActivity.this, ServerOrderListActivity.class);
                creditSalesYesterday.putExtra("arg_date_when", "DATE_YESTERDAY");
                creditSalesYesterday.putExtra("arg_checkout_method", "credit");
                startActivity(creditSalesYesterday);
                break;
            case R.id.viewCustomerCount:
                startActivity(new Intent(HomeActivity.this, CustomerListActivity.class));
                break;
            case R.id.viewDebitSales:
                Intent debitSalesToday = new Intent(HomeActivity.this, ServerOrderListActivity.class);
                debitSalesToday.putExtra("arg_date_when", "DATE_TODAY");
                debitSalesToday.putExtra("arg_checkout_method", "digibox");
                startActivity(debitSalesToday);
                break;
            case R.id.viewDebitSalesY:
                Intent debitSalesYesterday = new Intent(HomeActivity.this, ServerOrderListActivity.class);
                debitSalesYesterday.putExtra("arg_date_when", "DATE_YESTERDAY");
                debitSalesYesterday.putExtra("arg_checkout_method", "digibox");
                startActivity(debitSalesYesterday);
                break;
            case R.id.viewDraft:
                startActivity(new Intent(HomeActivity.this, OrderListProcessingActivity.class));
                break;
            case R.id.viewExpenses:
                // The expenses tile creates a local DBT e-order at once and opens it. No type
                // choice dialog is shown.
                startEOrder("DBT");
                break;
            case R.id.viewMoMoSales:
                Intent momoSalesToday = new Intent(HomeActivity.this, ServerOrderListActivity.class);
                momoSalesToday.putExtra("arg_date_when", "DATE_TODAY");
                momoSalesToday.putExtra("arg_checkout_method", "momo");
                startActivity(momoSalesToday);
                break;
            case R.id.viewMoMoSalesY:
                Intent momoSalesYesterday = new Intent(HomeActivity.this, ServerOrderListActivity.class);
                momoSalesYesterday.putExtra("arg_date_when", "DATE_YESTERDAY");
                momoSalesYesterday.putExtra("arg_checkout_method", "momo");
                startActivity(momoSalesYesterday);
                break;
            case R.id.viewOOrder:
                startActivity(new Intent(HomeActivity.this, OOrderListActivity.class));
                break;
            case R.id.viewPOS:
                // Terminals whose trade equals "CANAL PLUS", ignoring case, use the bill-order
                // dialog, which asks for a subscription code. All others get the plain contact
                // dialog for a new order.
                if ("CANAL PLUS".equalsIgnoreCase(AppVM.getTerminalTrade())) {
                    showNewBillOrderCreateDialog();
                } else {
                    showNewOrderCreateDialog(null);
                }
                break;
            case R.id.viewPOrder:
                startActivity(new Intent(HomeActivity.this, POrderListActivity.class));
                break;
            case R.id.viewProcessed:
                startActivity(new Intent(HomeActivity.this, OrderListProcessedActivity.class));
                break;
            case R.id.viewProcessingInv:
                startActivity(new Intent(HomeActivity.this, InventoryListProcessingActivity.class));
                break;
            case R.id.viewProcessingStock:
                startActivity(new Intent(HomeActivity.this, StockOrderListProcessingActivity.class));
                break;
            case R.id.viewProductCount:
            case R.id.viewProductList:
                Intent productList = new Intent(HomeActivity.this, CategoryProductListActivity.class);
                productList.putExtra("is_all", 1);
                startActivity(productList);
                break;
            case R.id.viewReport:
                // A sales report can only be requested when both local counts, processing and
                // processed, are zero. Otherwise the user is told to validate pending or blocked
                // orders first. The same guard protects logout, the cash report and the quantity
                // report.
                if (AppVM.getProcessingOrderItemsCount() == 0 && AppVM.getProcessedOrderItemsCount() == 0) {
                    showDateRangeSelectDialog(true, false);
                } else {
                    DialogUtils.showFailureDialog(this, "VEUILLEZ VALIDER TOUTES LES COMMANDES EN COURS OU BLOQUEES.", false);
                }
                break;
            case R.id.viewReportStock:
                startActivity(new Intent(HomeActivity.this, WarehouseListActivity.class));
                break;
            case R.id.viewToday:
                Intent salesToday = new Intent(HomeActivity.this, ServerOrderListActivity.class);
                salesToday.putExtra("arg_date_when", "DATE_TODAY");
                salesToday.putExtra("arg_checkout_method", "none");
                startActivity(salesToday);
                break;
            case R.id.viewTransfer:
                showBizWalletTransferDialog();
                break;
            case R.id.viewWithdraw:
                showBizWalletWithdrawDialog();
                break;
            case R.id.viewYesterday:
                Intent salesYesterday = new Intent(HomeActivity.this, ServerOrderListActivity.class);
                salesYesterday.putExtra("arg_date_when", "DATE_YESTERDAY");
                salesYesterday.putExtra("arg_checkout_method", "none");
                startActivity(salesYesterday);
                break;
        }
    }

    /**
     * Colours the status bar, sets the title from the stored company and employee, and wires the
     * home menu. setActivityViewData sets the title again later from the server snapshot.
     */
    private void initToolbar() {
        Tools.setSystemBarColor(this, R.color.colorPrimaryDark);
        Toolbar mToolbar = (Toolbar) findViewById(R.id.toolbar);
        if (mToolbar != null) {
            ToolbarUtil.setElevation(mToolbar);
            Client company = AppVM.getCompany();
            Employee employee = AppVM.getEmployee();
            // The title and subtitle are set only when both company and employee are present. If
            // either is null, the toolbar keeps its layout defaults.
            if (company != null) {
                if (employee != null) {
                    mToolbar.setTitle(company.getName());
                    mToolbar.setSubtitle(employee.getPhone() + " - " + employee.getFirst_name() + ", " + employee.getLast_name());
                }
            }
            mToolbar.inflateMenu(R.menu.menu_home);
            mToolbar.setOnMenuItemClickListener((item) -> {
                int id = item.getItemId();
                switch (id) {
                    case R.id.actionAbout:
                        startActivity(new Intent(this, AboutActivity.class));
                        break;
                    case R.id.actionLogout:
                        if (AppVM.getProcessingOrderItemsCount() == 0 && AppVM.getProcessedOrderItemsCount() == 0) {
                            showLogoutConfirmationDialog();
                        } else {
                            DialogUtils.showFailureDialog(this, "VEUILLEZ VALIDER TOUTES LES COMMANDES EN COURS OU BLOQUEES.", false);
                        }
                        break;
                    case R.id.actionExpenseReport:
                        Intent expenseList = new Intent(HomeActivity.this, EOrderListActivity.class);
                        expenseList.putExtra("arg_is_only_pending", false);
                        startActivity(expenseList);
                        break;
                    case R.id.actionCashReport:
                        if (AppVM.getProcessingOrderItemsCount() == 0 && AppVM.getProcessedOrderItemsCount() == 0) {
                            showDateRangeSelectDialog(false, false);
                        } else {
                            DialogUtils.showFailureDialog(this, "VEUILLEZ VALIDER TOUTES LES COMMANDES EN COURS OU BLOQUEES.", false);
                        }
                        break;
                    case R.id.actionProductList:
                        Intent productList = new Intent(this, CategoryProductListActivity.class);
                        productList.putExtra("is_all", 1);
                        startActivity(productList);
                        break;
                    // A manual refresh runs the same full sync as the first launch, behind a
                    // spinner. Its reply then reloads the dashboard.
                    case R.id.actionRefresh:
                        syncAppData();
                        break;
                    case R.id.actionSalesQtyReport:
                        if (AppVM.getProcessingOrderItemsCount() == 0 && AppVM.getProcessedOrderItemsCount() == 0) {
                            // The menu has two sales reports. Both request a sales report, and
                            // isQty is true only for the quantity one, so its print and email keep
                            // the quantity form.
                            showDateRangeSelectDialog(true, true);
                        } else {
                            DialogUtils.showFailureDialog(this, "VEUILLEZ VALIDER TOUTES LES COMMANDES EN COURS OU BLOQUEES.", false);
                        }
                        break;
                    case R.id.actionSalesReport:
                        if (AppVM.getProcessingOrderItemsCount() == 0 && AppVM.getProcessedOrderItemsCount() == 0) {
                            showDateRangeSelectDialog(true, false);
                        } else {
                            DialogUtils.showFailureDialog(this, "VEUILLEZ VALIDER TOUTES LES COMMANDES EN COURS OU BLOQUEES.", false);
                        }
                        break;
                    case R.id.actionTransferBalance:
                        showBizWalletTransferDialog();
                        break;
                    case R.id.actionTransferBonus:
                        showBonusAccountTransferDialog();
                        break;
                }
                // Returning false marks the menu click as not consumed. Each case has already done
                // its work.
                return false;
            });
        }
    }


    /**
     * Each call creates a new non-cancelable SpotsDialog and overwrites progressDialog. Callers
     * must pair every showLoading with one stopLoading, because an earlier spinner cannot be
     * reached once it is overwritten.
     */
    public void showLoading() {
        progressDialog = new SpotsDialog(HomeActivity.this, R.style.AppSpotsDialogTheme);
        progressDialog.setCancelable(false);
        progressDialog.show();
    }

    /**
     * Dismisses only the spinner that progressDialog currently holds. Before any showLoading the
     * field is null, so this does nothing.
     */
    public void stopLoading() {
        if (progressDialog != null) {
            progressDialog.dismiss();
        }
    }

    private void createNewOrder(String clientName, String clientPhone) {
        // AppVM creates and stores the order locally. Only its code is passed to CheckoutActivity
        // as order_code, and the checkout screen works from that code.
        Order order = AppVM.createNewOrder(clientName, clientPhone, null);
        Intent intent = new Intent(this, CheckoutActivity.class);
        intent.putExtra("order_code", order.getCode());
        startActivity(intent);
    }

    private void createBillOrder(String clientName, String clientPhone, String billCode) {
        // Same path as createNewOrder, except the subscription code is stored on the order instead
        // of null.
        Order order = AppVM.createNewOrder(clientName, clientPhone, billCode);
        Intent intent = new Intent(this, CheckoutActivity.class);
        intent.putExtra("order_code", order.getCode());
        startActivity(intent);
    }

    private void startEOrder(String type) {
        // type is an e-order code such as DBT. The new e-order's code is passed to EOrderActivity
        // as e_order_code.
        EOrder order = AppVM.createNewEOrder(type);
        Intent eIntent = new Intent(this, EOrderActivity.class);
        eIntent.putExtra("e_order_code", order.getCode());
        startActivity(eIntent);
    }
    
    private void updateOrderInfo(Order order, String clientName, String clientPhone) {
        AppVM.updateOrderInfo(order, clientName, clientPhone);
    }

    /**
     * Confirms before ending the session. OK shows a spinner and calls authVM.logout, and the
     * logout observer then closes all activities. Cancel only closes the dialog.
     */
    private void showLogoutConfirmationDialog() {
        final Dialog dialog = new Dialog(this);
        dialog.requestWindowFeature(Window.FEATURE_NO_TITLE);
        dialog.setContentView(R.layout.dialog_confirmation);
        dialog.getWindow().setBackgroundDrawable(new ColorDrawable(android.graphics.Color.TRANSPARENT));
        dialog.setCancelable(false);

        TextView title = (TextView) dialog.findViewById(R.id.title);
        title.setText("DECONNEXION");
        TextView description = (TextView) dialog.findViewById(R.id.description);
        description.setText("Etes-vous sûr de vouloir terminer votre session?");

        Button btOk = (Button) dialog.findViewById(R.id.ok);
        btOk.setOnClickListener((v) -> {
            dialog.dismiss();
            showLoading();
            authVM.logout();
        });
        Button btCancel = (Button) dialog.findViewById(R.id.cancel);
        btCancel.setOnClickListener((v) -> {
            dialog.dismiss();
        });
        
        dialog.show();
        dialog.getWindow().setSoftInputMode(WindowManager.LayoutParams.SOFT_INPUT_STATE_ALWAYS_HIDDEN);
    }

    /**
     * Offers the two e-order types CDT and DBT, with their labels. Choosing one closes the list
     * and starts an e-order of that code.
     */
    private void showEOrderTypeSelectDialog() {
        final List<EntityType> types = new ArrayList<EntityType>();
        types.add(new EntityType("CDT", "ENTREE EN CAISSE"));
        types.add(new EntityType("DBT", "SORTIE DE CAISSE"));
        if (types.size() > 0) {
            final String[] names = new String[types.size()];
            for (int i = 0; i < types.size(); i++) {
                names[i] = types.get(i).toString();
            }
            final android.support.v7.app.AlertDialog.Builder builder = new android.support.v7.app.AlertDialog.Builder(this);
            builder.setCancelable(true);
            builder.setTitle("TYPE D'OPERATION");
            // which is the index of the tapped row, and it matches types because names was built
            // in the same order. -1 means no row starts out checked.
            builder.setSingleChoiceItems(names, -1, (dialog, which) -> {
                dialog.dismiss();
                startEOrder(types.get(which).getCode());
            });
            builder.show();
        } else {
            ToastSnackBarUtil.showSimpleShortToast(this, "Aucune entrée disponible!");
        }
    }
    
    /**
     * isSalesReport chooses the sales report over the cash report, and isQty selects the quantity
     * form of the sales report. The phone field is optional and is sent trimmed, even when empty.
     */
    private void showDateRangeSelectDialog(boolean isSalesReport, boolean isQty) {
        dateRangeSelectDialog = new Dialog(this);
        dateRangeSelectDialog.requestWindowFeature(Window.FEATURE_NO_TITLE);
        dateRangeSelectDialog.setContentView(R.layout.dialog_date_range_select_plus_phone);
        dateRangeSelectDialog.getWindow().setBackgroundDrawable(new ColorDrawable(android.graphics.Color.TRANSPARENT)); 
        dateRangeSelectDialog.setCancelable(false);
        
        EditText et_phone = (EditText) dateRangeSelectDialog.findViewById(R.id.et_phone);
        et_phone.requestFocus();
        
        TextView textViewDateFrom = (TextView) dateRangeSelectDialog.findViewById(R.id.textViewDateFrom);
        textViewDateFrom.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                showDateFromPickerDialog();
            }
        });
        TextView textViewDateTo = (TextView) dateRangeSelectDialog.findViewById(R.id.textViewDateTo);
        textViewDateTo.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                showDateToPickerDialog();
            }
        });
        AppCompatButton btCancel = (AppCompatButton) dateRangeSelectDialog.findViewById(R.id.bt_cancel);
        btCancel.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                dateRangeSelectDialog.dismiss();
            }
        });
        AppCompatButton btSubmit = (AppCompatButton) dateRangeSelectDialog.findViewById(R.id.bt_submit);
        btSubmit.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // A range is accepted only when both ends are non-zero. The time pickers fill the
                // missing end, so choosing just one date and time is enough.
                if (dateFrom == 0 || dateTo == 0) {
                    ToastSnackBarUtil.showSimpleShortToast(HomeActivity.this, "Periode invalide");
                } else {
                    dateRangeSelectDialog.dismiss();
                    String phone = et_phone.getText().toString().trim();
                    showLoading();
                    // isQtyReport is written before the request, so the report observer has it
                    // when the reply arrives.
                    isQtyReport = isQty;
                    if (isSalesReport) {
                        appVM.getTerminalSalesReport(posTerminal.getTerminalUniqueID(), posTerminal.getTerminalModel(),
                                posTerminal.getTerminalSerialNumber(), dateFrom, dateTo, phone, isQty);
                    } else {
                        appVM.getTerminalCashReport(posTerminal.getTerminalUniqueID(), posTerminal.getTerminalModel(),
                                posTerminal.getTerminalSerialNumber(), dateFrom, dateTo, phone);
                    }
                }
            }
        });
        ImageButton imageBtnClearFormPhone = (ImageButton) dateRangeSelectDialog.findViewById(R.id.imageBtnClearFormPhone);
        imageBtnClearFormPhone.setOnClickListener((v) -> {
            et_phone.setText("");
            et_phone.requestFocus();
        });

        dateRangeSelectDialog.show();
        dateRangeSelectDialog.getWindow().setSoftInputMode(WindowManager.LayoutParams.SOFT_INPUT_STATE_ALWAYS_HIDDEN);
    }

    /**
     * First half of picking the range start. The date picker opens on today and blocks future
     * days, and the chosen date is handed to the time picker.
     */
    private void showDateFromPickerDialog() {
        final Calendar cur_calender = Calendar.getInstance();
        DatePickerDialog datePicker = DatePickerDialog.newInstance((view, year, monthOfYear, dayOfMonth) -> {
            Calendar calendar = Calendar.getInstance();
            calendar.set(Calendar.YEAR, year);
            calendar.set(Calendar.MONTH, monthOfYear);
            calendar.set(Calendar.DAY_OF_MONTH, dayOfMonth);
            showTimeFromPickerDialog(calendar);
        }, cur_calender.get(Calendar.YEAR), cur_calender.get(Calendar.MONTH), cur_calender.get(Calendar.DAY_OF_MONTH));
        datePicker.setThemeDark(false);
        datePicker.setAccentColor(getResources().getColor(R.color.colorPrimary));
        datePicker.setMaxDate(cur_calender);
        datePicker.show(getFragmentManager(), "DateFromPickerDialog01");
    }

    private void showTimeFromPickerDialog(Calendar calendar) {
        // The time picker starts at 00:00:00 in 24-hour mode, so accepting the default starts the
        // range at midnight of the chosen day.
        TimePickerDialog timePicker = TimePickerDialog.newInstance((view, hourOfDay, minute, second) -> {
            calendar.set(Calendar.HOUR_OF_DAY, hourOfDay);
            calendar.set(Calendar.MINUTE, minute);
            calendar.set(Calendar.SECOND, second);
            dateFrom = calendar.getTimeInMillis();
            TextView textViewDateFrom = (TextView) dateRangeSelectDialog.findViewById(R.id.textViewDateFrom);
            textViewDateFrom.setText(SimpleDateFormat.getDateTimeInstance().format(new Date(dateFrom)));
            // If no end is set yet, or the end is now before the start, the end is moved to the
            // start. For example, choosing day D at 00:00 with dateTo still 0 sets both to D
            // 00:00, and the submit check then passes.
            if ((dateFrom > dateTo) || dateTo == 0) {
                dateTo = calendar.getTimeInMillis();
                TextView textViewDateTo = (TextView) dateRangeSelectDialog.findViewById(R.id.textViewDateTo);
                textViewDateTo.setText(SimpleDateFormat.getDateTimeInstance().format(new Date(dateTo)));
            }
        }, 0, 0, 0, true);
        timePicker.setThemeDark(false);
        timePicker.setAccentColor(getResources().getColor(R.color.colorPrimary));
        timePicker.show(getFragmentManager(), "TimeFromPickerDialog01");
    }

    /**
     * Mirrors the start picker for the range end: it opens on today, blocks future days, and
     * continues to the time picker.
     */
    private void showDateToPickerDialog() {
        final Calendar cur_calender = Calendar.getInstance();
        DatePickerDialog datePicker = DatePickerDialog.newInstance((view, year, monthOfYear, dayOfMonth) -> {
            Calendar calendar = Calendar.getInstance();
            calendar.set(Calendar.YEAR, year);
            calendar.set(Calendar.MONTH, monthOfYear);
            calendar.set(Calendar.DAY_OF_MONTH, dayOfMonth);
            showTimeToPickerDialog(calendar);
        }, cur_calender.get(Calendar.YEAR), cur_calender.get(Calendar.MONTH), cur_calender.get(Calendar.DAY_OF_MONTH));
        datePicker.setThemeDark(false);
        datePicker.setAccentColor(getResources().getColor(R.color.colorPrimary));
        datePicker.setMaxDate(cur_calender);
        datePicker.show(getFragmentManager(), "DateToPickerDialog01");
    }

    private void showTimeToPickerDialog(Calendar calendar) {
        // The time picker starts at 23:59:59, so accepting the default ends the range at the last
        // second of the chosen day.
        TimePickerDialog timePicker = TimePickerDialog.newInstance((view, hourOfDay, minute, second) -> {
            calendar.set(Calendar.HOUR_OF_DAY, hourOfDay);
            calendar.set(Calendar.MINUTE, minute);
            calendar.set(Calendar.SECOND, second);
            dateTo = calendar.getTimeInMillis();
            TextView textViewDateTo = (TextView) dateRangeSelectDialog.findViewById(R.id.textViewDateTo);
            textViewDateTo.setText(SimpleDateFormat.getDateTimeInstance().format(new Date(dateTo)));
            // If no start is set yet, or the start is later than the new end, the start is pulled
            // back to the end. For example, a start of D 10:00 with an end chosen as D 08:00 sets
            // both to D 08:00.
            if ((dateFrom > dateTo) || dateFrom == 0) {
                dateFrom = calendar.getTimeInMillis();
                TextView textViewDateFrom = (TextView) dateRangeSelectDialog.findViewById(R.id.textViewDateFrom);
                textViewDateFrom.setText(SimpleDateFormat.getDateTimeInstance().format(new Date(dateFrom)));
            }
        }, 23, 59, 59, true);
        timePicker.setThemeDark(false);
        timePicker.setAccentColor(getResources().getColor(R.color.colorPrimary));
        timePicker.show(getFragmentManager(), "TimeToPickerDialog01");
    }

    /**
     * Shows the cash report result. The total and amount fields both show total_cash. The buttons
     * print the same data through posTerminal or ask for an email to send the document.
     */
    private void showCashReportSuccessDialog(TerminalCashReport data, boolean isQty) {
        final Dialog dialog = new Dialog(this);
        dialog.requestWindowFeature(Window.FEATURE_NO_TITLE);
        dialog.setContentView(R.layout.dialog_cash_report_success);
        dialog.getWindow().setBackgroundDrawable(new ColorDrawable(android.graphics.Color.TRANSPARENT));
        dialog.setCancelable(false);

        Employee employee = AppVM.getEmployee();
        Date date = new Date();
        TextView tv_total = (TextView) dialog.findViewById(R.id.total);
        tv_total.setText(NumberFormat.getInstance().format(data.getTotal_cash()));
        TextView tv_date = (TextView) dialog.findViewById(R.id.date);
        tv_date.setText(DateFormat.getDateInstance().format(date));
        TextView tv_time = (TextView) dialog.findViewById(R.id.time);
        tv_time.setText(DateFormat.getTimeInstance(DateFormat.SHORT).format(date));
        TextView tv_amount = (TextView) dialog.findViewById(R.id.amount);
        tv_amount.setText(NumberFormat.getInstance().format(data.getTotal_cash()));
        TextView tv_emp_name = (TextView) dialog.findViewById(R.id.name);
        tv_emp_name.setText(String.format("%s, %s", employee.getFirst_name(), employee.getLast_name()));
        TextView tv_emp_phone = (TextView) dialog.findViewById(R.id.phone);
        tv_emp_phone.setText(employee.getPhone());

        FloatingActionButton btnCancel = (FloatingActionButton) dialog.findViewById(R.id.cancel);
        btnCancel.setOnClickListener((v) -> {
            dialog.dismiss();
        });
        FloatingActionButton btnPrint = (FloatingActionButton) dialog.findViewById(R.id.print);
        btnPrint.setOnClickListener((v) -> {
            // mHandler lets the printing code show text messages as toasts on the main thread
            // through the ARG_CONTENT key.
            posTerminal.printTerminalCashReport(HomeActivity.this, mHandler, data);
        });
        FloatingActionButton btDownload = (FloatingActionButton) dialog.findViewById(R.id.download);
        btDownload.setOnClickListener((v) -> {
            // true picks the cash document. isQty is passed along even though the cash request
            // does not use it.
            showReportEmailDialog(true, isQty);
        });

        dialog.show();
        dialog.getWindow().setSoftInputMode(WindowManager.LayoutParams.SOFT_INPUT_STATE_ALWAYS_HIDDEN);
    }

    /**
     * Shows the sales report result. The total field shows total_cash and the amount field shows
     * total_sales. Printing and emailing keep the isQty flag from the range dialog.
     */
    private void showSalesReportSuccessDialog(TerminalSalesReport data, boolean isQty) {
        final Dialog dialog = new Dialog(this);
        dialog.requestWindowFeature(Window.FEATURE_NO_TITLE);
        dialog.setContentView(R.layout.dialog_sales_report_success);
        dialog.getWindow().setBackgroundDrawable(new ColorDrawable(android.graphics.Color.TRANSPARENT));
        dialog.setCancelable(false);

        Employee employee = AppVM.getEmployee();
        Date date = new Date();
        TextView tv_total = (TextView) dialog.findViewById(R.id.total);
        tv_total.setText(NumberFormat.getInstance().format(data.getTotal_cash()));
        TextView tv_date = (TextView) dialog.findViewById(R.id.date);
        tv_date.setText(DateFormat.getDateInstance().format(date));
        TextView tv_time = (TextView) dialog.findViewById(R.id.time);
        tv_time.setText(DateFormat.getTimeInstance(DateFormat.SHORT).format(date));
        TextView tv_amount = (TextView) dialog.findViewById(R.id.amount);
        tv_amount.setText(NumberFormat.getInstance().format(data.getTotal_sales()));
        TextView tv_emp_name = (TextView) dialog.findViewById(R.id.name);
        tv_emp_name.setText(String.format("%s, %s", employee.getFirst_name(), employee.getLast_name()));
        TextView tv_emp_phone = (TextView) dialog.findViewById(R.id.phone);
        tv_emp_phone.setText(employee.getPhone());

        FloatingActionButton btnCancel = (FloatingActionButton) dialog.findViewById(R.id.cancel);
        btnCancel.setOnClickListener((v) -> {
            dialog.dismiss();
        });
        FloatingActionButton btnPrint = (FloatingActionButton) dialog.findViewById(R.id.print);
        btnPrint.setOnClickListener((v) -> {
            posTerminal.printTerminalSalesReport(HomeActivity.this, mHandler, data, isQty);
        });
        FloatingActionButton btDownload = (FloatingActionButton) dialog.findViewById(R.id.download);
        btDownload.setOnClickListener((v) -> {
            showReportEmailDialog(false, isQty);
        });

        dialog.show();
        dialog.getWindow().setSoftInputMode(WindowManager.LayoutParams.SOFT_INPUT_STATE_ALWAYS_HIDDEN);
    }
    
    /**
     * isCashReport true requests the cash document, false the sales document. Both use the dateFrom
     * and dateTo range from the last date range dialog.
     */
    private void showReportEmailDialog(boolean isCashReport, boolean isQty) {
        // Asks for the email address for the report document, using the dateFrom and dateTo values
        // still held from the range dialog.
        final Dialog dialog = new Dialog(this);
        dialog.requestWindowFeature(Window.FEATURE_NO_TITLE);
        dialog.setContentView(R.layout.dialog_report_email);
        dialog.getWindow().setBackgroundDrawable(new ColorDrawable(android.graphics.Color.TRANSPARENT));
        dialog.setCancelable(false);

        EditText et_email = (EditText) dialog.findViewById(R.id.et_email);
        et_email.requestFocus();

        AppCompatButton btCancel = (AppCompatButton) dialog.findViewById(R.id.bt_cancel);
        btCancel.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                dialog.dismiss();
            }
        });
        AppCompatButton btSubmit = (AppCompatButton) dialog.findViewById(R.id.bt_submit);
        btSubmit.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // The email is trimmed but not checked, and the dialog closes before the request
                // is sent. An empty address goes to AppVM as it is.
                String email = et_email.getText().toString().trim();
                dialog.dismiss();

                if (isCashReport) {
                    showLoading();
                    appVM.getDocumentCashReport(posTerminal.getTerminalUniqueID(), posTerminal.getTerminalModel(),
                            posTerminal.getTerminalSerialNumber(), dateFrom, dateTo, email);
                } else {
                    showLoading();
                    appVM.getDocumentSalesReport(posTerminal.getTerminalUniqueID(), posTerminal.getTerminalModel(),
                            posTerminal.getTerminalSerialNumber(), dateFrom, dateTo, isQty, email);
                }
            }
        });

        ImageButton imageBtnClearFormName = (ImageButton) dialog.findViewById(R.id.imageBtnClearFormName);
        imageBtnClearFormName.setOnClickListener((v) -> {
            et_email.setText("");
            et_email.requestFocus();
        });

        dialog.show();
        dialog.getWindow().setSoftInputMode(WindowManager.LayoutParams.SOFT_INPUT_STATE_ALWAYS_HIDDEN);
    }

    /**
     * A full data sync behind a spinner. The syncResponse observer closes the spinner and, on
     * success, reloads the dashboard.
     */
    private void syncAppData() {
        showLoading();
        appVM.sync(posTerminal.getTerminalUniqueID(), posTerminal.getTerminalModel(), posTerminal.getTerminalSerialNumber());
    }
    
    /**
     * Writes one dashboard snapshot to the toolbar and every figure field. onResume calls it with
     * the stored snapshot and the dashboard observer with a fresh one.
     */
    private void setActivityViewData(POSAppDashboardResponse response) {
        Toolbar mToolbar = (Toolbar) findViewById(R.id.toolbar);
        if (mToolbar != null) {
            ToolbarUtil.setElevation(mToolbar);
            Client company = response.getCompany();
            Employee employee = response.getEmployee();
            if (company != null) {
                if (employee != null) {
                    mToolbar.setTitle(company.getName());
                    mToolbar.setSubtitle(employee.getPhone() + " - " + employee.getFirst_name() + ", " + employee.getLast_name());
                }
            }
        }
        
        balance.setText(NumberFormat.getInstance().format(response.getAccount_balance()));
        currency.setText(response.getBusiness_currency_code());
        currencyComm.setText(response.getBusiness_currency_code());
        currencyCaisse.setText(response.getBusiness_currency_code());
        // The vault name is only written when it is non-empty. A null or empty name keeps whatever
        // text the field already shows.
        if (response.getVault_name() != null && !response.getVault_name().isEmpty()) {
            nameCaisse.setText(response.getVault_name());
        }
        bonus_balance.setText(NumberFormat.getInstance().format(response.getBonus_account_balance()));
        // The expiry area is shown only when the expiry date is non-empty. Otherwise it is removed
        // from the layout, and its click action goes with it.
        if (response.getAccount_expiry_date() != null && !response.getAccount_expiry_date().isEmpty()){
            expiryDate.setText(response.getAccount_expiry_date());
            llExpiration.setVisibility(View.VISIBLE);
        } else {
            llExpiration.setVisibility(View.GONE);
        }
        
        product_count.setText(NumberFormat.getInstance().format(response.getProduct_count()));
        customer_count.setText(NumberFormat.getInstance().format(response.getCustomer_count()));
        p_order_count.setText(NumberFormat.getInstance().format(response.getP_order_count()));
        o_order_count.setText(NumberFormat.getInstance().format(response.getO_order_count()));

        cash_sales.setText(NumberFormat.getInstance().format(response.getCash_sales()));
        credit_sales.setText(NumberFormat.getInstance().format(response.getCredit_sales()));
        momo_sales.setText(NumberFormat.getInstance().format(response.getMomo_sales()));
        debit_sales.setText(NumberFormat.getInstance().format(response.getDebit_sales()));
        vault_balance.setText(NumberFormat.getInstance().format(response.getVault_balance()));
        cash_outs.setText(NumberFormat.getInstance().format(response.getCash_outs()));
        cash_sales_y.setText(NumberFormat.getInstance().format(response.getCash_sales_y()));
        credit_sales_y.setText(NumberFormat.getInstance().format(response.getCredit_sales_y()));
        momo_sales_y.setText(NumberFormat.getInstance().format(response.getMomo_sales_y()));
        debit_sales_y.setText(NumberFormat.getInstance().format(response.getDebit_sales_y()));
        cash_outs_y.setText(NumberFormat.getInstance().format(response.getCash_outs_y()));

        today_sales.setText(NumberFormat.getInstance().format(response.getToday_sales()));
        today_cash.setText(NumberFormat.getInstance().format(response.getToday_cash()));
        today_expenses.setText(NumberFormat.getInstance().format(response.getToday_expenses()));
        yesterday_sales.setText(NumberFormat.getInstance().format(response.getYesterday_sales()));
        yesterday_cash.setText(NumberFormat.getInstance().format(response.getYesterday_cash()));
        yesterday_expenses.setText(NumberFormat.getInstance().format(response.getYesterday_expenses()));
    }

    /**
     * Skipped while local orders are processing or processed, so the store never opens over
     * unfinished work. For example, latestVersionCode 12 against an installed versionCode 10 opens
     * the store page, and 10 against 10 does nothing.
     */
    private void checkForAppUpdate(int latestVersionCode) {
        if (AppVM.getProcessingOrderItemsCount() == 0 && AppVM.getProcessedOrderItemsCount() == 0) {
            final String appPackageName = getPackageName();
            try {
                PackageInfo pInfo = getPackageManager().getPackageInfo(appPackageName, 0);
                int versionCode = pInfo.versionCode;
                if (latestVersionCode > versionCode) {
                    try {
                        // The market: scheme works only when a store app handles it.
                        // ActivityNotFoundException falls back to the same page over https in a
                        // browser.
                        startActivity(new Intent(Intent.ACTION_VIEW, Uri.parse("market://details?id=" + appPackageName)));
                    } catch (ActivityNotFoundException anfe) {
                        startActivity(new Intent(Intent.ACTION_VIEW, Uri.parse("https://play.google.com/store/apps/details?id=" + appPackageName)));
                    }
                }
            } catch (PackageManager.NameNotFoundException e) {
                e.printStackTrace();
            }
        }
    }

    /**
     * order is null for a new order, which is how onClick calls it. A non-null order fills the
     * fields with its contact details for editing.
     */
    private void showNewOrderCreateDialog(Order order) {
        final Dialog dialog = new Dialog(this);
        dialog.requestWindowFeature(Window.FEATURE_NO_TITLE);
        dialog.setContentView(R.layout.dialog_new_order);
        dialog.getWindow().setBackgroundDrawable(new ColorDrawable(android.graphics.Color.TRANSPARENT));
        dialog.setCancelable(false);

        EditText et_contact_name = (EditText) dialog.findViewById(R.id.et_contact_name);
        EditText et_contact_phone = (EditText) dialog.findViewById(R.id.et_contact_phone);
        et_contact_name.requestFocus();
        if (order != null) {
            et_contact_name.setText(order.getContact_name());
            et_contact_phone.setText(order.getContact_phone());
        }

        AppCompatButton btCancel = (AppCompatButton) dialog.findViewById(R.id.bt_cancel);
        btCancel.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                dialog.dismiss();
            }
        });
        AppCompatButton btSubmit = (AppCompatButton) dialog.findViewById(R.id.bt_submit);
        btSubmit.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                String contactName = et_contact_name.getText().toString().trim();
                String contactPhone = et_contact_phone.getText().toString().trim();
                // Name and phone are both required after trimming. A blank field shows a toast and
                // keeps the dialog open.
                if (contactName.isEmpty() || contactPhone.isEmpty()) {
                    ToastSnackBarUtil.showSimpleShortToast(HomeActivity.this, "Saisie invalide!");
                } else {
                    // The keyboard is hidden before the dialog is dismissed, while the field still
                    // has a window token.
                    InputMethodManager imm = (InputMethodManager) getSystemService(Activity.INPUT_METHOD_SERVICE);
                    if (imm != null) {
                        imm.hideSoftInputFromWindow(et_contact_name.getWindowToken(),0);
                    }
                    dialog.dismiss();
                    // An existing order is updated only if it is not locked. A locked order just
                    // closes the dialog with no change.
                    if (order != null) {
                        if (!order.isIs_locked()) {
                            updateOrderInfo(order, contactName, contactPhone);
                        }
                    } else {
                        createNewOrder(contactName, contactPhone);
                    }
                }
            }
        });

        ImageButton imageBtnClearFormContactName = (ImageButton) dialog.findViewById(R.id.imageBtnClearFormContactName);
        imageBtnClearFormContactName.setOnClickListener((v) -> {
            et_contact_name.setText("");
            et_contact_name.requestFocus();
        });
        ImageButton imageBtnClearFormContactPhone = (ImageButton) dialog.findViewById(R.id.imageBtnClearFormContactPhone);
        imageBtnClearFormContactPhone.setOnClickListener((v) -> {
            et_contact_phone.setText("");
            et_contact_phone.requestFocus();
        });

        dialog.show();
        dialog.getWindow().setSoftInputMode(WindowManager.LayoutParams.SOFT_INPUT_STATE_ALWAYS_HIDDEN);
    }

    /**
     * Bill orders need a subscription code entered twice plus contact details. All four fields
     * must be non-blank, and the two codes must match before an order is created.
     */
    private void showNewBillOrderCreateDialog() {
        final Dialog dialog = new Dialog(this);
        dialog.requestWindowFeature(Window.FEATURE_NO_TITLE);
        dialog.setContentView(R.layout.dialog_new_bill_order);
        dialog.getWindow().setBackgroundDrawable(new ColorDrawable(android.graphics.Color.TRANSPARENT));
        dialog.setCancelable(false);

        EditText et_bill_code = (EditText) dialog.findViewById(R.id.et_bill_code);
        EditText et_bill_code_conf = (EditText) dialog.findViewById(R.id.et_bill_code_conf);
        EditText et_contact_name = (EditText) dialog.findViewById(R.id.et_contact_name);
        EditText et_contact_phone = (EditText) dialog.findViewById(R.id.et_contact_phone);
        et_bill_code.requestFocus();

        AppCompatButton btCancel = (AppCompatButton) dialog.findViewById(R.id.bt_cancel);
        btCancel.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                dialog.dismiss();
            }
        });
        AppCompatButton btSubmit = (AppCompatButton) dialog.findViewById(R.id.bt_submit);
        btSubmit.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                String contactName = et_contact_name.getText().toString().trim();
                String contactPhone = et_contact_phone.getText().toString().trim();
                String billCode = et_bill_code.getText().toString().trim();
                String billCodeConf = et_bill_code_conf.getText().toString().trim();

                if (contactName.isEmpty() || contactPhone.isEmpty() || billCode.isEmpty() || billCodeConf.isEmpty()) {
                    ToastSnackBarUtil.showSimpleShortToast(HomeActivity.this, "Saisie invalide!");
                } else {
                    // The two subscription codes are compared ignoring case, so "ab12" and "AB12"
                    // count as the same code and the first entry is stored.
                    if (billCode.equalsIgnoreCase(billCodeConf)) {
                        InputMethodManager imm = (InputMethodManager) getSystemService(Activity.INPUT_METHOD_SERVICE);
                        if (imm != null) {
                            imm.hideSoftInputFromWindow(et_contact_name.getWindowToken(),0);
                        }
                        dialog.dismiss();
                        createBillOrder(contactName, contactPhone, billCode);
                    } else {
                        ToastSnackBarUtil.showSimpleShortToast(HomeActivity.this, "Références abonnement non identiques!");
                    }
                }
            }
        });

        ImageButton imageBtnClearFormBillCode = (ImageButton) dialog.findViewById(R.id.imageBtnClearFormBillCode);
        imageBtnClearFormBillCode.setOnClickListener((v) -> {
            et_bill_code.setText("");
            et_bill_code.requestFocus();
        });
        ImageButton imageBtnClearFormBillCodeConf = (ImageButton) dialog.findViewById(R.id.imageBtnClearFormBillCodeConf);
        imageBtnClearFormBillCodeConf.setOnClickListener((v) -> {
            et_bill_code_conf.setText("");
            et_bill_code_conf.requestFocus();
        });
        ImageButton imageBtnClearFormContactName = (ImageButton) dialog.findViewById(R.id.imageBtnClearFormContactName);
        imageBtnClearFormContactName.setOnClickListener((v) -> {
            et_contact_name.setText("");
            et_contact_name.requestFocus();
        });
        ImageButton imageBtnClearFormContactPhone = (ImageButton) dialog.findViewById(R.id.imageBtnClearFormContactPhone);
        imageBtnClearFormContactPhone.setOnClickListener((v) -> {
            et_contact_phone.setText("");
            et_contact_phone.requestFocus();
        });

        dialog.show();
        dialog.getWindow().setSoftInputMode(WindowManager.LayoutParams.SOFT_INPUT_STATE_ALWAYS_HIDDEN);
    }
    
    /**
     * Sends a top-up to a phone number. This dialog is held in a local variable and closes as soon
     * as a valid form is submitted, before the server replies.
     */
    private void showBizWalletTransferDialog() {
        Dialog bizWalletTransferDialog = new Dialog(this);
        bizWalletTransferDialog.requestWindowFeature(Window.FEATURE_NO_TITLE);
        bizWalletTransferDialog.setContentView(R.layout.dialog_bizwallet_tranfer);
        bizWalletTransferDialog.getWindow().setBackgroundDrawable(new ColorDrawable(android.graphics.Color.TRANSPARENT));
        bizWalletTransferDialog.setCancelable(false);

        TextView currency = (TextView) bizWalletTransferDialog.findViewById(R.id.currency);
        currency.setText(dashboardResponse.getBusiness_currency_code());
        TextView tv_total = (TextView) bizWalletTransferDialog.findViewById(R.id.tv_total);
        EditText et_phone = (EditText) bizWalletTransferDialog.findViewById(R.id.et_phone);
        EditText et_contact_phone_conf = (EditText) bizWalletTransferDialog.findViewById(R.id.et_contact_phone_conf);
        EditText et_amount = (EditText) bizWalletTransferDialog.findViewById(R.id.et_amount);

        et_amount.requestFocus();
        et_amount.addTextChangedListener(new TextWatcher() {
            @Override
            public void beforeTextChanged(CharSequence s, int start, int count, int after) {

            }

            @Override
            public void onTextChanged(CharSequence s, int start, int before, int count) {
                try {
                    // Previews the amount as the user types. Text that does not parse as an int,
                    // such as "" or "12.5", shows 0 and an error on the field.
                    int amount = Integer.valueOf(s.toString());
                    tv_total.setText(NumberFormat.getInstance().format(amount));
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
        AppCompatButton btCancel = (AppCompatButton) bizWalletTransferDialog.findViewById(R.id.bt_cancel);
        btCancel.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                bizWalletTransferDialog.dismiss();
            }
        });
        AppCompatButton btSubmit = (AppCompatButton) bizWalletTransferDialog.findViewById(R.id.bt_submit);
        btSubmit.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                String amountStr = et_amount.getText().toString().trim();
                String airtimePhone = et_phone.getText().toString().trim();
                String airtimePhoneConf = et_contact_phone_conf.getText().toString().trim();
                // Checks run in this order: all three fields filled, then both phone entries equal
                // ignoring case, then the amount a positive int. Each failure shows a toast and
                // keeps the dialog open.
                if (amountStr.isEmpty() || airtimePhone.isEmpty() || airtimePhoneConf.isEmpty()) {
                    ToastSnackBarUtil.showSimpleShortToast(HomeActivity.this, "Saisie invalide!");
                } else {
                    if (airtimePhone.equalsIgnoreCase(airtimePhoneConf)) {
                        try {
                            // Integer.valueOf throws for values above 2147483647 or non-digits,
                            // and the catch reports that as invalid input. "0" parses, but the
                            // amount > 0 check rejects it.
                            int amount = Integer.valueOf(amountStr);
                            if (amount > 0) {
                                InputMethodManager imm = (InputMethodManager) getSystemService(Activity.INPUT_METHOD_SERVICE);
                                if (imm != null) {
                                    imm.hideSoftInputFromWindow(et_amount.getWindowToken(),0);
                                }
                                bizWalletTransferDialog.dismiss();
                                showLoading();
                                isRequest = false;
                                // The reply goes to the userTopUpComplete observer, which shows
                                // the send-success dialog and reloads the dashboard when it is
                                // closed.
                                appVM.topUpUserDigiBoxAccount(posTerminal.getTerminalUniqueID(), posTerminal.getTerminalModel(),
                                        posTerminal.getTerminalSerialNumber(), airtimePhone, amount);
                            } else {
                                ToastSnackBarUtil.showSimpleShortToast(HomeActivity.this, "Saisie invalide!");
                            }
                        } catch (Exception e) {
                            ToastSnackBarUtil.showSimpleShortToast(HomeActivity.this, "Saisie invalide!");
                        }
                    } else {
                        ToastSnackBarUtil.showSimpleShortToast(HomeActivity.this, "Téléphone invalide!");
                    }
                }
            }
        });

        ImageButton imageBtnPickContactPhone = (ImageButton) bizWalletTransferDialog.findViewById(R.id.imageBtnPickContactPhone);
        imageBtnPickContactPhone.setOnClickListener((v) -> {

        });

        bizWalletTransferDialog.show();
        bizWalletTransferDialog.getWindow().setSoftInputMode(WindowManager.LayoutParams.SOFT_INPUT_STATE_ALWAYS_HIDDEN);
    }

    /**
     * Asks for a phone number and an amount to cash out. The total line adds the withdraw
     * commission. The dialog is stored in bizWalletTransferDialog so the reply can close it.
     */
    private void showBizWalletWithdrawDialog() {
        bizWalletTransferDialog = new Dialog(this);
        bizWalletTransferDialog.requestWindowFeature(Window.FEATURE_NO_TITLE);
        bizWalletTransferDialog.setContentView(R.layout.dialog_bizwallet_withdraw);
        bizWalletTransferDialog.getWindow().setBackgroundDrawable(new ColorDrawable(android.graphics.Color.TRANSPARENT));
        bizWalletTransferDialog.setCancelable(false);

        TextView currency = (TextView) bizWalletTransferDialog.findViewById(R.id.currency);
        currency.setText(dashboardResponse.getBusiness_currency_code());
        TextView tv_total = (TextView) bizWalletTransferDialog.findViewById(R.id.tv_total);
        EditText et_phone = (EditText) bizWalletTransferDialog.findViewById(R.id.et_phone);
        EditText et_contact_phone_conf = (EditText) bizWalletTransferDialog.findViewById(R.id.et_contact_phone_conf);
        EditText et_amount = (EditText) bizWalletTransferDialog.findViewById(R.id.et_amount);

        et_amount.requestFocus();
        et_amount.addTextChangedListener(new TextWatcher() {
            @Override
            public void beforeTextChanged(CharSequence s, int start, int count, int after) {

            }

            @Override
            public void onTextChanged(CharSequence s, int start, int before, int count) {
                try {
                    int amount = Integer.valueOf(s.toString());
                    // The total includes the commission rate as a percentage. For example, amount
                    // 1000 with a rate of 2.5 gives 1000 × 102.5 / 100 = 1025.
                    double total = amount * ((dashboardResponse.getDigibox_commission_rate_withdraw() + 100.0) / 100.0);
                    tv_total.setText(NumberFormat.getInstance().format(total));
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
        AppCompatButton btCancel = (AppCompatButton) bizWalletTransferDialog.findViewById(R.id.bt_cancel);
        btCancel.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                bizWalletTransferDialog.dismiss();
            }
        });
        AppCompatButton btSubmit = (AppCompatButton) bizWalletTransferDialog.findViewById(R.id.bt_submit);
        btSubmit.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                String amountStr = et_amount.getText().toString().trim();
                String airtimePhone = et_phone.getText().toString().trim();
                String airtimePhoneConf = et_contact_phone_conf.getText().toString().trim();
                if (amountStr.isEmpty() || airtimePhone.isEmpty() || airtimePhoneConf.isEmpty()) {
                    ToastSnackBarUtil.showSimpleShortToast(HomeActivity.this, "Saisie invalide!");
                } else {
                    if (airtimePhone.equalsIgnoreCase(airtimePhoneConf)) {
                        try {
                            int amount = Integer.valueOf(amountStr);
                            if (amount > 0) {
                                InputMethodManager imm = (InputMethodManager) getSystemService(Activity.INPUT_METHOD_SERVICE);
                                if (imm != null) {
                                    imm.hideSoftInputFromWindow(et_amount.getWindowToken(),0);
                                }
                                // Unlike the transfer dialog, this one stays open while the
                                // request runs. The userCashOutRequested observer closes it only
                                // on success, so a failed cash-out leaves the form filled in.
                                showLoading();
                                isRequest = true;
                                appVM.cashOutCustomerBalance(posTerminal.getTerminalUniqueID(), posTerminal.getTerminalModel(),
                                        posTerminal.getTerminalSerialNumber(), airtimePhone, amount);
                            } else {
                                ToastSnackBarUtil.showSimpleShortToast(HomeActivity.this, "Saisie invalide!");
                            }
                        } catch (Exception e) {
                            ToastSnackBarUtil.showSimpleShortToast(HomeActivity.this, "Saisie invalide!");
                        }
                    } else {
                        ToastSnackBarUtil.showSimpleShortToast(HomeActivity.this, "Téléphone invalide!");
                    }
                }
            }
        });

        bizWalletTransferDialog.show();
        bizWalletTransferDialog.getWindow().setSoftInputMode(WindowManager.LayoutParams.SOFT_INPUT_STATE_ALWAYS_HIDDEN);
    }
    
    /**
     * Moves an amount from the bonus balance to the main balance for the signed-in employee, whose
     * name and phone are shown for confirmation.
     */
    private void showBonusAccountTransferDialog() {
        final Dialog dialog = new Dialog(this);
        dialog.requestWindowFeature(Window.FEATURE_NO_TITLE);
        dialog.setContentView(R.layout.dialog_bonus_account_transfer);
        dialog.getWindow().setBackgroundDrawable(new ColorDrawable(android.graphics.Color.TRANSPARENT));
        dialog.setCancelable(false);
        
        TextView name = (TextView) dialog.findViewById(R.id.name);
        TextView phone = (TextView) dialog.findViewById(R.id.phone);
        EditText et_amount = (EditText) dialog.findViewById(R.id.et_amount);
        
        et_amount.requestFocus();
        Employee employee = AppVM.getEmployee();
        // With no stored employee, the name and phone labels keep their layout text. The transfer
        // itself does not use these fields.
        if (employee != null) {
            name.setText(employee.getFirst_name()+" "+employee.getLast_name());
            phone.setText(employee.getPhone());
        }

        AppCompatButton btCancel = (AppCompatButton) dialog.findViewById(R.id.bt_cancel);
        btCancel.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                dialog.dismiss();
            }
        });
        AppCompatButton btSubmit = (AppCompatButton) dialog.findViewById(R.id.bt_submit);
        btSubmit.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                String amountStr = et_amount.getText().toString().trim();
                if (amountStr.isEmpty()) {
                    ToastSnackBarUtil.showSimpleShortToast(HomeActivity.this, "Saisie invalide!");
                } else {
                    try {
                        int amount = Integer.valueOf(amountStr);
                        if (amount > 0) {
                            InputMethodManager imm = (InputMethodManager) getSystemService(Activity.INPUT_METHOD_SERVICE);
                            if (imm != null) {
                                imm.hideSoftInputFromWindow(et_amount.getWindowToken(),0);
                            }
                            dialog.dismiss();
                            showLoading();
                            // The reply goes to bonusBalanceTransferred, which reloads the
                            // dashboard so both balances are refreshed.
                            appVM.transferBonusBalance(posTerminal.getTerminalUniqueID(), posTerminal.getTerminalModel(), posTerminal.getTerminalSerialNumber(), amount);
                        } else {
                            ToastSnackBarUtil.showSimpleShortToast(HomeActivity.this, "Saisie invalide!");
                        }
                    } catch (Exception e) {
                        ToastSnackBarUtil.showSimpleShortToast(HomeActivity.this, "Saisie invalide!");
                    }
                }
            }
        });

        ImageButton imageBtnClearAmount = (ImageButton) dialog.findViewById(R.id.imageBtnClearAmount);
        imageBtnClearAmount.setOnClickListener((v) -> {
            et_amount.setText("");
            et_amount.requestFocus();
        });

        dialog.show();
        dialog.getWindow().setSoftInputMode(WindowManager.LayoutParams.SOFT_INPUT_STATE_ALWAYS_HIDDEN);
    }

    /**
     * isRequest true picks the cash-out request layout, and false the top-up send layout. Closing
     * the dialog reloads the dashboard so the balances show the operation.
     */
    private void showMoMoSuccessDialog(boolean isRequest) {
        final Dialog dialog = new Dialog(this);
        dialog.requestWindowFeature(Window.FEATURE_NO_TITLE);

        if (isRequest) {
            dialog.setContentView(R.layout.dialog_digibox_momo_request_success);
        } else {
            dialog.setContentView(R.layout.dialog_digibox_momo_send_success);
        }

        dialog.getWindow().setBackgroundDrawable(new ColorDrawable(android.graphics.Color.TRANSPARENT));
        dialog.setCancelable(false);

        FloatingActionButton btCancel = (FloatingActionButton) dialog.findViewById(R.id.cancel);
        btCancel.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                dialog.dismiss();
                appVM.loadDashboardData(posTerminal.getTerminalUniqueID(), posTerminal.getTerminalModel(), posTerminal.getTerminalSerialNumber());
            }
        });

        dialog.show();
        dialog.getWindow().setSoftInputMode(WindowManager.LayoutParams.SOFT_INPUT_STATE_ALWAYS_HIDDEN);
    }

    /**
     * Shows the result of a mobile-money payment without a redirect URL, together with the amount
     * and phone saved when the request was submitted.
     */
    private void showClientMoMoSuccessDialog(Integer amount, String momoPhone, MoMoPaymentResponse response) {
        final Dialog dialog = new Dialog(this);
        dialog.requestWindowFeature(Window.FEATURE_NO_TITLE);
        dialog.setContentView(R.layout.dialog_client_momo_success);
        dialog.getWindow().setBackgroundDrawable(new ColorDrawable(android.graphics.Color.TRANSPARENT));
        dialog.setCancelable(false);

        View viewUSSD = dialog.findViewById(R.id.viewUSSD);
        View viewMessage = dialog.findViewById(R.id.viewMessage);
        TextView title = (TextView) dialog.findViewById(R.id.title);
        TextView message = (TextView) dialog.findViewById(R.id.message);
        TextView ussdCode = (TextView) dialog.findViewById(R.id.ussdCode);
        TextView amountTV = (TextView) dialog.findViewById(R.id.amount);
        TextView momoPhoneTV = (TextView) dialog.findViewById(R.id.momoPhone);

        // A USSD code takes precedence over a message. If both are null or empty, neither branch
        // runs and both views keep their layout visibility.
        if (response.getUssd() != null && !response.getUssd().isEmpty()) {
            title.setText("ATTENTION !!!");
            ussdCode.setText(response.getUssd());
            viewMessage.setVisibility(View.GONE);
            viewUSSD.setVisibility(View.VISIBLE);
        } else if (response.getMessage() != null && !response.getMessage().isEmpty()) {
            title.setText("IMPORTANT !!!");
            message.setText(response.getMessage());
            viewUSSD.setVisibility(View.GONE);
            viewMessage.setVisibility(View.VISIBLE);
        }

        amountTV.setText(NumberFormat.getInstance().format(amount));
        momoPhoneTV.setText(momoPhone);

        FloatingActionButton btCancel = (FloatingActionButton) dialog.findViewById(R.id.cancel);
        btCancel.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                dialog.dismiss();
                appVM.loadDashboardData(posTerminal.getTerminalUniqueID(), posTerminal.getTerminalModel(), posTerminal.getTerminalSerialNumber());
            }
        });

        dialog.show();
        dialog.getWindow().setSoftInputMode(WindowManager.LayoutParams.SOFT_INPUT_STATE_ALWAYS_HIDDEN);
    }

    /**
     * Offers three ways to fund an account: the DigiBOX balance opens the withdraw form, the
     * national option opens a mobile-money request, and the international option opens a card
     * payment. This dialog can be cancelled, unlike the forms it opens.
     */
    private void showClientTopUpMethodSelectDialog() {
        final Dialog topUpMethodSelectDialog = new Dialog(this);
        topUpMethodSelectDialog.requestWindowFeature(Window.FEATURE_NO_TITLE);
        topUpMethodSelectDialog.setContentView(R.layout.dialog_client_topup_method_select);
        topUpMethodSelectDialog.getWindow().setBackgroundDrawable(new ColorDrawable(android.graphics.Color.TRANSPARENT));
        topUpMethodSelectDialog.setCancelable(true);

        LinearLayout viewDigiBOX = (LinearLayout) topUpMethodSelectDialog.findViewById(R.id.viewDigiBOX);
        viewDigiBOX.setOnClickListener(v -> {
            topUpMethodSelectDialog.dismiss();
            showBizWalletWithdrawDialog();
        });
        LinearLayout viewNational = (LinearLayout) topUpMethodSelectDialog.findViewById(R.id.viewNational);
        viewNational.setOnClickListener(v -> {
            topUpMethodSelectDialog.dismiss();
            showBizWalletTopUpDialog();
        });
        LinearLayout viewInternational = (LinearLayout) topUpMethodSelectDialog.findViewById(R.id.viewInternational);
        viewInternational.setOnClickListener(v -> {
            topUpMethodSelectDialog.dismiss();
            showCardPaymentAmountDialog();
        });

        topUpMethodSelectDialog.show();
        topUpMethodSelectDialog.getWindow().setSoftInputMode(WindowManager.LayoutParams.SOFT_INPUT_STATE_ALWAYS_HIDDEN);
    }

    /**
     * Asks for a mobile-money phone and amount. On a valid submit it sends a payment request of
     * type "withdraw" and stays open until the clientMoMoPaymentRequested observer closes it on
     * success.
     */
    private void showBizWalletTopUpDialog() {
        bizWalletTopUpDialog = new Dialog(this);
        bizWalletTopUpDialog.requestWindowFeature(Window.FEATURE_NO_TITLE);
        bizWalletTopUpDialog.setContentView(R.layout.dialog_client_bizwallet_topup);
        bizWalletTopUpDialog.getWindow().setBackgroundDrawable(new ColorDrawable(android.graphics.Color.TRANSPARENT));
        bizWalletTopUpDialog.setCancelable(false);

        TextView tv_total = (TextView) bizWalletTopUpDialog.findViewById(R.id.tv_total);
        EditText et_phone = (EditText) bizWalletTopUpDialog.findViewById(R.id.et_phone);
        EditText et_contact_phone_conf = (EditText) bizWalletTopUpDialog.findViewById(R.id.et_contact_phone_conf);
        EditText et_amount = (EditText) bizWalletTopUpDialog.findViewById(R.id.et_amount);
        TextView currency = (TextView) bizWalletTopUpDialog.findViewById(R.id.currency);
        // The currency code here comes from the local storage service's manager dashboard
        // response, not from dashboardResponse as in the transfer and withdraw dialogs.
        currency.setText(AppDelegate.getInstance().getLocalStorageService().getManagerAppDashboardResponse().getBusiness_currency_code());

        et_amount.requestFocus();
        et_amount.addTextChangedListener(new TextWatcher() {
            @Override
            public void beforeTextChanged(CharSequence s, int start, int count, int after) {

            }

            @Override
            public void onTextChanged(CharSequence s, int start, int before, int count) {
                try {
                    int amount = Integer.valueOf(s.toString());
                    tv_total.setText(NumberFormat.getInstance().format(amount));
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
        AppCompatButton btCancel = (AppCompatButton) bizWalletTopUpDialog.findViewById(R.id.bt_cancel);
        btCancel.setOnClickListener(v -> bizWalletTopUpDialog.dismiss());
        AppCompatButton btSubmit = (AppCompatButton) bizWalletTopUpDialog.findViewById(R.id.bt_submit);
        btSubmit.setOnClickListener(v -> {
            String amountStr = et_amount.getText().toString().trim();
            String airtimePhone = et_phone.getText().toString().trim();
            String airtimePhoneConf = et_contact_phone_conf.getText().toString().trim();
            if (amountStr.isEmpty() || airtimePhone.isEmpty() || airtimePhoneConf.isEmpty()) {
                ToastSnackBarUtil.showSimpleShortToast(HomeActivity.this, "Saisie invalide!");
            } else {
                if (airtimePhone.equalsIgnoreCase(airtimePhoneConf)) {
                    try {
                        int amount = Integer.valueOf(amountStr);
                        if (amount > 0) {
                            InputMethodManager imm = (InputMethodManager) getSystemService(Activity.INPUT_METHOD_SERVICE);
                            if (imm != null) {
                                imm.hideSoftInputFromWindow(et_amount.getWindowToken(),0);
                            }
                            // Saved before the request, because the observer builds the success
                            // dialog from these fields and not from the form, which is gone by
                            // then.
                            this.momoAmount = amount;
                            this.momoPhone = airtimePhone;
                            showLoading();
                            appVM.requestMoMoPayment(posTerminal.getTerminalUniqueID(), posTerminal.getTerminalModel(),
                                    posTerminal.getTerminalSerialNumber(), "withdraw", airtimePhone, amount);
                        } else {
                            ToastSnackBarUtil.showSimpleShortToast(HomeActivity.this, "Saisie invalide!");
                        }
                    } catch (Exception e) {
                        ToastSnackBarUtil.showSimpleShortToast(HomeActivity.this, "Saisie invalide!");
                    }
                } else {
                    ToastSnackBarUtil.showSimpleShortToast(HomeActivity.this, "Téléphone invalide!");
                }
            }
        });

        bizWalletTopUpDialog.show();
        bizWalletTopUpDialog.getWindow().setSoftInputMode(WindowManager.LayoutParams.SOFT_INPUT_STATE_ALWAYS_HIDDEN);
    }

    /**
     * Asks only for an amount to pay by card. The reply should hold a URL that is opened in
     * WebViewActivity, and this dialog is closed only when the reply succeeds.
     */
    private void showCardPaymentAmountDialog() {
        cardPaymentAmountDialog = new Dialog(this);
        cardPaymentAmountDialog.requestWindowFeature(Window.FEATURE_NO_TITLE);
        cardPaymentAmountDialog.setContentView(R.layout.dialog_braintree_amount);
        cardPaymentAmountDialog.getWindow().setBackgroundDrawable(new ColorDrawable(android.graphics.Color.TRANSPARENT));
        cardPaymentAmountDialog.setCancelable(false);

        TextView tv_total = (TextView) cardPaymentAmountDialog.findViewById(R.id.tv_total);
        EditText et_amount = (EditText) cardPaymentAmountDialog.findViewById(R.id.et_amount);
        TextView currency = (TextView) cardPaymentAmountDialog.findViewById(R.id.currency);
        currency.setText(AppDelegate.getInstance().getLocalStorageService().getManagerAppDashboardResponse().getBusiness_currency_code());

        et_amount.requestFocus();
        et_amount.addTextChangedListener(new TextWatcher() {
            @Override
            public void beforeTextChanged(CharSequence s, int start, int count, int after) {

            }

            @Override
            public void onTextChanged(CharSequence s, int start, int before, int count) {
                try {
                    int amount = Integer.valueOf(s.toString());
                    tv_total.setText(NumberFormat.getInstance().format(amount));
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
        AppCompatButton btCancel = (AppCompatButton) cardPaymentAmountDialog.findViewById(R.id.bt_cancel);
        btCancel.setOnClickListener(v -> cardPaymentAmountDialog.dismiss());
        AppCompatButton btSubmit = (AppCompatButton) cardPaymentAmountDialog.findViewById(R.id.bt_submit);
        btSubmit.setOnClickListener(v -> {
            String amountStr = et_amount.getText().toString().trim();
            if (amountStr.isEmpty()) {
                ToastSnackBarUtil.showSimpleShortToast(HomeActivity.this, "Saisie invalide!");
            } else {
                try {
                    int amount = Integer.valueOf(amountStr);
                    if (amount > 0) {
                        InputMethodManager imm = (InputMethodManager) getSystemService(Activity.INPUT_METHOD_SERVICE);
                        if (imm != null) {
                            imm.hideSoftInputFromWindow(et_amount.getWindowToken(),0);
                        }
                        // The amount is stored in momoAmount and passed from that field, so the
                        // field and the request always carry the same value.
                        this.momoAmount = amount;
                        showLoading();
                        appVM.requestCardPayment(posTerminal.getTerminalUniqueID(), posTerminal.getTerminalModel(),
                                posTerminal.getTerminalSerialNumber(), momoAmount);
                    } else {
                        ToastSnackBarUtil.showSimpleShortToast(HomeActivity.this, "Saisie invalide!");
                    }
                } catch (Exception e) {
                    ToastSnackBarUtil.showSimpleShortToast(HomeActivity.this, "Saisie invalide!");
                }
            }
        });

        cardPaymentAmountDialog.show();
        cardPaymentAmountDialog.getWindow().setSoftInputMode(WindowManager.LayoutParams.SOFT_INPUT_STATE_ALWAYS_HIDDEN);
    }

}
