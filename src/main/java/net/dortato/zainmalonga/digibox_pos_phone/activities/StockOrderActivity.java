/*
 * Hosts the screens for one local stock order, found by the code passed in the launching intent: a
 * shopping-cart fragment, with a narration fragment pushed above it on request. Placing the order
 * goes through AppVM, and its LiveData result closes the loading dialog and shows either a success
 * dialog or a failure dialog. From the success dialog the order can be printed on the POS
 * terminal, or a document can be requested by email. The document request returns a URL through a
 * second LiveData, which is downloaded into public Downloads and opened in a viewer once
 * DownloadManager reports completion. Pausing while the cart is empty deletes the order and
 * finishes.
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
import android.support.v4.app.FragmentManager;
import android.support.v4.app.FragmentTransaction;
import android.support.v4.content.FileProvider;
import android.support.v7.app.AppCompatActivity;
import android.support.v7.widget.AppCompatButton;
import android.support.v7.widget.Toolbar;
import android.view.View;
import android.view.Window;
import android.view.WindowManager;
import android.view.inputmethod.InputMethodManager;
import android.widget.EditText;
import android.widget.FrameLayout;
import android.widget.ImageButton;
import android.widget.TextView;

import dmax.dialog.SpotsDialog;

import java.io.File;
import java.text.DateFormat;
import java.util.ArrayList;
import java.util.Date;
import java.util.List;

import net.dortato.zainmalonga.digibox_lib.model.pojos.ServerStockOrder;
import net.dortato.zainmalonga.digibox_lib.model.room.entities.local.StockOrder;
import net.dortato.zainmalonga.digibox_lib.model.room.entities.remote.Client;
import net.dortato.zainmalonga.digibox_lib.model.room.entities.remote.Employee;
import net.dortato.zainmalonga.digibox_pos_phone.AppDelegate;
import net.dortato.zainmalonga.digibox_pos_phone.AppVM;
import net.dortato.zainmalonga.digibox_pos_phone.R;
import net.dortato.zainmalonga.digibox_pos_phone.fragments.FragmentStockNarration;
import net.dortato.zainmalonga.digibox_pos_phone.fragments.FragmentStockShoppingCart;
import net.dortato.zainmalonga.digibox_pos_phone.pos.PosTerminalInterface;
import net.dortato.zainmalonga.digibox_pos_phone.utils.DialogUtils;
import net.dortato.zainmalonga.digibox_pos_phone.utils.FilePathUtils;
import net.dortato.zainmalonga.digibox_pos_phone.utils.ToastSnackBarUtil;
import net.dortato.zainmalonga.digibox_pos_phone.utils.ToolbarUtil;
import net.dortato.zainmalonga.digibox_pos_phone.utils.Tools;

/**
 * Implements both fragments' listener interfaces, so the cart and narration fragments call back
 * into this activity to move on, go back or place the order.
 */
public class StockOrderActivity extends AppCompatActivity implements View.OnClickListener,
        FragmentStockShoppingCart.OnFragmentInteractionListener,
        FragmentStockNarration.OnFragmentInteractionListener{

    public final static String TAG = StockOrderActivity.class.getName();
    /**
     * Intent extra holding the order code. onCreate reads it to resolve the local order, and
     * StockOrderListProcessingActivity sets it when opening an order.
     */
    public static final String ARG_STOCK_ORDER_CODE = "stock_order_code";

    /**
     * While true, onPause deletes an order with zero cart items and closes the screen. onResume
     * sets it back to true each time.
     */
    boolean destroyOrderIfEmptyOnPause = true;

    //db
    AppVM appVM;

    //pos
    PosTerminalInterface posTerminal;

    //views
    FrameLayout frameLayout;
    /**
     * Replaced by a new dialog on every showLoading call, so stopLoading dismisses only the most
     * recent one.
     */
    AlertDialog progressDialog;


    FragmentManager fragmentManager;

    /**
     * Resolved once in onCreate. onProcessStockOrder re-reads the order by this object's code
     * rather than sending this instance.
     */
    StockOrder mOrder;

    /**
     * Main-looper handler given to the terminal's print routine. Messages whose data carry a
     * non-empty "ARG_CONTENT" string are shown as a short toast.
     */
    Handler mHandler;


    /**
     * Download-complete receivers not yet fired. Each one removes itself after firing, and
     * onDestroy unregisters whatever is left.
     */
    List<BroadcastReceiver> downloadReceivers = new ArrayList<>();

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.z_frame_layout);

        //db
        appVM = ViewModelProviders.of(this).get(AppVM.class);

        // Result of placeStockOrder. The loading dialog opened by onProcessStockOrder is closed
        // before the outcome is shown.
        appVM.stockOrderPlaced.observe(this, apiDataWrapper -> {
            stopLoading();
            assert apiDataWrapper != null;

            if (!apiDataWrapper.hasException()) {
                showServerCheckoutSuccessDialog(apiDataWrapper.getApiData());
            } else {
                DialogUtils.showFailureDialog(StockOrderActivity.this,
                        apiDataWrapper.getApiException().getMessage(), false);
            }
        });

        // Result of getDocumentStockOrderItem, carrying the document URL. A null URL without an
        // exception does nothing beyond closing the loader.
        appVM.inventoryItemURL.observe(this, apiDataWrapper -> {
            stopLoading();
            assert apiDataWrapper != null;

            if (!apiDataWrapper.hasException()) {
                final String fileURL = apiDataWrapper.getApiData();
                if (fileURL != null) {

                    // Fixed file name, so each document replaces the previous one. An existing
                    // copy is deleted first so that the file opened later is the new download.
                    final String fileName = Environment.getExternalStoragePublicDirectory(Environment.DIRECTORY_DOWNLOADS) +"/bon-digibox.pdf";
                    final File file = new File(fileName);
                    if (file.exists()) {
                        file.delete();
                    }
                    DownloadManager.Request request = new DownloadManager.Request(Uri.parse(fileURL));
                    request.setNotificationVisibility(DownloadManager.Request.VISIBILITY_VISIBLE_NOTIFY_COMPLETED);
                    request.setDestinationInExternalPublicDir(Environment.DIRECTORY_DOWNLOADS, fileName);
                    request.setDestinationUri(Uri.parse("file://" + fileName));

                    request.allowScanningByMediaScanner();
                    request.setNotificationVisibility(DownloadManager.Request.VISIBILITY_VISIBLE_NOTIFY_COMPLETED);
                    final DownloadManager dm = (DownloadManager) getSystemService(DOWNLOAD_SERVICE);
                    // The id returned by enqueue identifies this download. The receiver below
                    // passes it to FilePathUtils.isDownloaded to recognise its own completion.
                    final long downloadId = dm.enqueue(request);

                    // ACTION_DOWNLOAD_COMPLETE is broadcast for every download, so each request
                    // gets its own receiver that returns early unless the check matches its id.
                    BroadcastReceiver onDownloadCompleteBroadCast = new BroadcastReceiver() {

                        @Override
                        public void onReceive(Context ctxt, Intent intent) {
                            if (!FilePathUtils.isDownloaded(intent, dm, downloadId)) return;
                            Intent open = new Intent(Intent.ACTION_VIEW);

                            // The external viewer is launched from a new task. The read grant lets
                            // it open the content URI produced by FileProvider.
                            open.setFlags(Intent.FLAG_ACTIVITY_NEW_TASK|Intent.FLAG_ACTIVITY_CLEAR_TOP);
                            open.addFlags(Intent.FLAG_GRANT_READ_URI_PERMISSION);
                            // The authority is the package name plus ".provider", and must match a
                            // FileProvider declared for the app. The MIME type comes from
                            // DownloadManager for this download.
                            open.setDataAndType(FileProvider.getUriForFile(
                                    StockOrderActivity.this,
                                    getApplicationContext()
                                            .getPackageName() + ".provider",
                                    file), dm.getMimeTypeForDownloadedFile(downloadId));

                            StockOrderActivity.this.startActivity(open);
                            // After opening the viewer, the receiver unregisters itself and leaves
                            // the list. Otherwise onDestroy would unregister it a second time,
                            // which throws IllegalArgumentException.
                            StockOrderActivity.this.unregisterReceiver(this);
                            downloadReceivers.remove(this);
                        }
                    };
                    registerReceiver(onDownloadCompleteBroadCast,
                            new IntentFilter(DownloadManager.ACTION_DOWNLOAD_COMPLETE));
                    // Tracked so that a download still pending when the activity is destroyed has
                    // its receiver unregistered there.
                    downloadReceivers.add(onDownloadCompleteBroadCast);
                }

            } else {
                DialogUtils.showFailureDialog(StockOrderActivity.this,
                        apiDataWrapper.getApiException().getMessage(), false);
            }
        });

        //pos
        posTerminal = AppDelegate.getInstance().getPosTerminal();

        //fragments
        fragmentManager = getSupportFragmentManager();

        //handlers
        mHandler = new Handler(Looper.getMainLooper()) {
            @Override
            public void handleMessage(Message msg) {
                super.handleMessage(msg);

                // msg.what is ignored. Every message with non-null, non-empty content becomes a
                // toast.
                String content = msg.getData().getString("ARG_CONTENT");
                if (content != null && ! content.isEmpty()) {
                    switch (msg.what) {
                        default:
                            ToastSnackBarUtil.showSimpleShortToast(StockOrderActivity.this, content);
                            break;
                    }
                }
            }
        };

        //widgets
        this.initToolbar();
        frameLayout = findViewById(R.id.frameLayout);

        mOrder = AppVM.getLocalStockOrder(getIntent().getStringExtra(ARG_STOCK_ORDER_CODE));
        // Only on a fresh start. After recreation the fragment manager restores the cart fragment
        // itself, so adding it again would stack a second copy.
        if (savedInstanceState == null) {
            loadStockShoppingCartFragment(mOrder.getCode());
        }
    }



    @Override
    protected void onPause() {
        super.onPause();
        // Example: if the cart count is 0 when the user leaves, the local order is destroyed and
        // the activity finished, so an empty order is not kept.
        if (destroyOrderIfEmptyOnPause && AppVM.getStockOrderCartItemsCount(mOrder) == 0) {
            AppVM.destroyStockOrder(mOrder);
            this.finish();
        }
    }

    @Override
    protected void onResume() {
        super.onResume();
        destroyOrderIfEmptyOnPause = true;
    }

    @Override
    protected void onDestroy() {
        // Receivers for downloads that never completed are unregistered here, before the context
        // goes away.
        for (BroadcastReceiver receiver : downloadReceivers) {
            unregisterReceiver(receiver);
        }
        super.onDestroy();
    }

    @Override
    public void onClick(View v) {
        // No view id is handled, so every click routed here is ignored.
        int id = v.getId();
        switch (id) {
            default:
                break;
        }

    }


    //FSTShoppingCart Interface Implementation
    @Override
    public void onMoveToNarration() {
        loadNarrationFragment(mOrder.getCode());
    }
    @Override
    public void onGoBackToShopping() {
        finish();
    }

    @Override
    public void onProcessStockOrder() {
        hideKeyboard();
        showLoading();

        // The terminal's id, model and serial number travel with the order. The answer arrives
        // through the stockOrderPlaced observer, which also closes the loader.
        appVM.placeStockOrder(posTerminal.getTerminalUniqueID(),
                posTerminal.getTerminalModel(),
                posTerminal.getTerminalSerialNumber(),
                AppVM.getLocalStockOrder(mOrder.getCode()));

    }

    //toolbar management
    private void initToolbar() {

        //toolbar
        Tools.setSystemBarColor(this, R.color.colorPrimaryDark);
        // The layout may lack a toolbar. The title and subtitle are set only when both company and
        // employee are known, e.g. subtitle "phone - First, Last".
        Toolbar mToolbar = (Toolbar) findViewById(R.id.toolbar);
        if (mToolbar != null) {
            ToolbarUtil.setElevation(mToolbar);
            Client company = AppVM.getCompany();
            Employee employee = AppVM.getEmployee();

            if (company != null && employee != null) {
                mToolbar.setTitle(company.getName());
                mToolbar.setSubtitle(employee.getPhone() + " - " +
                        employee.getFirst_name() + ", " + employee.getLast_name());
            }
        }
    }


    //loading
    public void showLoading(){
        progressDialog = new SpotsDialog(this, R.style.AppSpotsDialogTheme);
        progressDialog.setCancelable(false);
        progressDialog.show();
    }

    public void stopLoading(){
        if(progressDialog != null){
            progressDialog.dismiss();
        }
    }

    private void hideKeyboard() {
        // Hiding the keyboard needs the focused view's window token, so nothing happens when no
        // view has focus.
        View view = this.getCurrentFocus();
        if (view != null) {
            InputMethodManager imm = (InputMethodManager) getSystemService(Context.INPUT_METHOD_SERVICE);
            if (imm != null) {
                imm.hideSoftInputFromWindow(view.getWindowToken(), 0);
            }
        }
    }

    //Fragments management
    private void loadStockShoppingCartFragment(String orderCode) {

        // Added without a back-stack entry, so Back from the cart leaves the activity.
        FragmentStockShoppingCart fragment = FragmentStockShoppingCart.newInstance(orderCode);
        FragmentTransaction transaction = fragmentManager.beginTransaction();
        transaction.add(R.id.frameLayout, fragment, FragmentStockShoppingCart.TAG);
        transaction.commit();
    }

    private void loadNarrationFragment(String orderCode) {

        FragmentStockNarration fragment = FragmentStockNarration.newInstance(orderCode);
        FragmentTransaction transaction = fragmentManager.beginTransaction();
        transaction.add(R.id.frameLayout, fragment, FragmentStockNarration.TAG);
        // Recorded on the back stack, so Back removes the narration and returns to the cart
        // underneath.
        transaction.addToBackStack(null);
        transaction.commit();
    }

    //SUCCESS DIALOG -- ServerStockOrder
    private void showServerCheckoutSuccessDialog(ServerStockOrder order) {
        final Dialog dialog = new Dialog(this);
        dialog.requestWindowFeature(Window.FEATURE_NO_TITLE);
        dialog.setContentView(R.layout.dialog_stock_order_success);
        dialog.getWindow().setBackgroundDrawable(new ColorDrawable(Color.TRANSPARENT));
        // Not cancelable, so only the cancel button, which also finishes the activity, closes it.
        dialog.setCancelable(false);

        // Date and time shown are the device's clock when the dialog opens, not values from the
        // server order.
        Date date = new Date(); // now
        ((TextView) dialog.findViewById(R.id.Ref)).setText(order.getCode() );
        ((TextView) dialog.findViewById(R.id.date)).setText(DateFormat.getDateInstance().format(date));
        ((TextView) dialog.findViewById(R.id.time)).setText(DateFormat.getTimeInstance(DateFormat.SHORT).format(date));

        FloatingActionButton fab_cancel = dialog.findViewById(R.id.cancel);
        fab_cancel.setOnClickListener(v -> {
            dialog.dismiss();
            finish();
        });

        FloatingActionButton fab_print = dialog.findViewById(R.id.print);
        fab_print.setOnClickListener(v -> {
            // Print progress and errors come back as toasts through mHandler.
            posTerminal.printServerStockOrderReceipt(this, mHandler, order);
        });

        FloatingActionButton fab_download = dialog.findViewById(R.id.download);
        fab_download.setOnClickListener(v -> {
            showReportEmailDialog(order);
        });

        dialog.show();
        dialog.getWindow().setSoftInputMode(WindowManager.LayoutParams.SOFT_INPUT_STATE_ALWAYS_HIDDEN);
    }

    //EMAIL DIALOG
    private void showReportEmailDialog(final ServerStockOrder item) {
        final Dialog dialog = new Dialog(this);
        dialog.requestWindowFeature(Window.FEATURE_NO_TITLE);
        dialog.setContentView(R.layout.dialog_report_email);
        dialog.getWindow().setBackgroundDrawable(new ColorDrawable(Color.TRANSPARENT));
        dialog.setCancelable(false);

        final EditText et_email = dialog.findViewById(R.id.et_email);
        et_email.requestFocus();

        AppCompatButton bt_cancel = dialog.findViewById(R.id.bt_cancel);
        bt_cancel.setOnClickListener(new View.OnClickListener() {
            public void onClick(View v) {
                dialog.dismiss();
            }
        });

        AppCompatButton bt_submit = dialog.findViewById(R.id.bt_submit);
        // The trimmed email and the server order id are sent together. The resulting URL reaches
        // the inventoryItemURL observer, which downloads and opens the document.
        bt_submit.setOnClickListener(new View.OnClickListener() {
            public void onClick(View v) {
                String email = et_email.getText().toString().trim();
                dialog.dismiss();

                showLoading();
                appVM.getDocumentStockOrderItem(posTerminal.getTerminalUniqueID(),
                        posTerminal.getTerminalModel(),
                        posTerminal.getTerminalSerialNumber(),
                        item.getId(),
                        email);
            }
        });

        ImageButton imageBtnClearFormName = dialog.findViewById(R.id.imageBtnClearFormName);
        imageBtnClearFormName.setOnClickListener(v -> {
            // Clearing the field also returns focus to it for retyping.
            et_email.setText("");
            et_email.requestFocus();
        });

        dialog.show();
        dialog.getWindow().setSoftInputMode(WindowManager.LayoutParams.SOFT_INPUT_STATE_ALWAYS_HIDDEN);
    }
}
