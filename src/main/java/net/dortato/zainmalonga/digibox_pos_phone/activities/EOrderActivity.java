/*
 * Runs checkout of a locally stored e-order whose code arrives in the intent. It shows the
 * shopping-cart fragment first, adds the narration fragment on request, and places the order
 * through appVM. On success it shows a receipt dialog offering printing, or an emailed document.
 * The document request returns a URL that DownloadManager saves into public Downloads; a receiver
 * registered per download opens the file when done. mHandler turns terminal messages into toasts.
 * Stopping the screen discards the local order and finishes, and onDestroy unregisters any
 * receivers still waiting.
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
import java.text.NumberFormat;
import java.util.ArrayList;
import java.util.Date;
import java.util.List;

import net.dortato.zainmalonga.digibox_lib.model.pojos.ServerEOrder;
import net.dortato.zainmalonga.digibox_lib.model.room.entities.local.EOrder;
import net.dortato.zainmalonga.digibox_lib.model.room.entities.remote.Client;
import net.dortato.zainmalonga.digibox_lib.model.room.entities.remote.Employee;
import net.dortato.zainmalonga.digibox_pos_phone.AppDelegate;
import net.dortato.zainmalonga.digibox_pos_phone.AppVM;
import net.dortato.zainmalonga.digibox_pos_phone.R;
import net.dortato.zainmalonga.digibox_pos_phone.fragments.FragmentENarration;
import net.dortato.zainmalonga.digibox_pos_phone.fragments.FragmentEShoppingCart;
import net.dortato.zainmalonga.digibox_pos_phone.pos.PosTerminalInterface;
import net.dortato.zainmalonga.digibox_pos_phone.utils.DialogUtils;
import net.dortato.zainmalonga.digibox_pos_phone.utils.FilePathUtils;
import net.dortato.zainmalonga.digibox_pos_phone.utils.ToastSnackBarUtil;
import net.dortato.zainmalonga.digibox_pos_phone.utils.ToolbarUtil;
import net.dortato.zainmalonga.digibox_pos_phone.utils.Tools;

public class EOrderActivity extends AppCompatActivity implements
        View.OnClickListener,
        FragmentEShoppingCart.OnFragmentInteractionListener,
        FragmentENarration.OnFragmentInteractionListener
{
    public static final String TAG = EOrderActivity.class.getName();
    public static final String ARG_E_ORDER_CODE = "e_order_code";

    AlertDialog progressDialog;

    EOrder mOrder;
    FrameLayout frameLayout;

    AppVM appVM;
    PosTerminalInterface posTerminal;
    Handler mHandler;
    FragmentManager fragmentManager;

    /**
     * Receivers still waiting for their download; each removes itself when it fires, so onDestroy
     * unregisters only the rest and never one twice (a second unregister would throw).
     */
    List<BroadcastReceiver> downloadReceivers = new ArrayList<>();

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);

        setContentView(R.layout.z_frame_layout);

        appVM = ViewModelProviders.of(this).get(AppVM.class);

        // Result of placeEOrder started in onProcessEOrder; the spinner is dismissed first in both
        // the success and the failure case.
        appVM.eOrderPlaced.observe(this, apiDataWrapper -> {
            stopLoading();

            assert apiDataWrapper != null;

            if(! apiDataWrapper.hasException()) {
                showServerCheckoutSuccessDialog(apiDataWrapper.getApiData());
            }else{
                DialogUtils.showFailureDialog(this, apiDataWrapper.getApiException().getMessage(), false);
            }
        });

        // Result of getDocumentEOrderItem from the email dialog. A null URL with no exception does
        // nothing beyond closing the spinner.
        appVM.inventoryItemURL.observe(this, apiDataWrapper -> {
            stopLoading();

            assert apiDataWrapper != null;

            if(! apiDataWrapper.hasException()) {
                String fileURL = apiDataWrapper.getApiData();
                if(fileURL != null){

                    // Fixed target path under public Downloads; any earlier receipt at this path
                    // is deleted first so the new download gets that name.
                    String fileName = Environment.getExternalStoragePublicDirectory(Environment.DIRECTORY_DOWNLOADS )+"/bon-de-caisse-digibox.pdf";

                    final File file = new File(fileName);
                    if(file.exists()){
                        file.delete();
                    }

                    DownloadManager.Request request = new DownloadManager.Request(Uri.parse(fileURL));
                    request.setNotificationVisibility(DownloadManager.Request.VISIBILITY_VISIBLE_NOTIFY_COMPLETED);
                    request.setDestinationInExternalPublicDir(Environment.DIRECTORY_DOWNLOADS, fileName);
                    request.setDestinationUri(Uri.parse("file://" + fileName));
                    request.allowScanningByMediaScanner();
                    request.setNotificationVisibility(DownloadManager.Request.VISIBILITY_VISIBLE_NOTIFY_COMPLETED);
                    DownloadManager dm = (DownloadManager)getSystemService(Context.DOWNLOAD_SERVICE);
                    // The id identifies this download among the system-wide completion broadcasts
                    // the receiver will see.
                    final long downloadId = dm.enqueue(request);

                    // Opens the downloaded file once the download has completed
                    BroadcastReceiver onDownloadCompleteBroadCast = new BroadcastReceiver() {
                        public void onReceive(Context context, Intent intent) {
                            // ACTION_DOWNLOAD_COMPLETE fires for every download, so this filters
                            // on downloadId before acting.
                            if (!FilePathUtils.isDownloaded(intent, dm, downloadId)) return;

                            Intent open = new Intent(Intent.ACTION_VIEW);
                            open.setFlags(Intent.FLAG_ACTIVITY_CLEAR_TOP | Intent.FLAG_ACTIVITY_NEW_TASK);
                            open.addFlags(Intent.FLAG_GRANT_READ_URI_PERMISSION);
                            // The file is exposed through the FileProvider authority
                            // "<package>.provider" with read permission granted. The MIME type is
                            // taken from DownloadManager so a suitable viewer is chosen.
                            open.setDataAndType(FileProvider.getUriForFile(
                                    EOrderActivity.this, EOrderActivity.this.getApplicationContext().getPackageName() + ".provider", file), dm.getMimeTypeForDownloadedFile(downloadId));

                            startActivity(open);

                            unregisterReceiver(this);
                            downloadReceivers.remove(this);
                        }
                    };

                    registerReceiver(onDownloadCompleteBroadCast, new IntentFilter(DownloadManager.ACTION_DOWNLOAD_COMPLETE));
                    downloadReceivers.add(onDownloadCompleteBroadCast);
                }
            }else{
                DialogUtils.showFailureDialog(this, apiDataWrapper.getApiException().getMessage(), false);
            }
        });

        posTerminal = AppDelegate.getInstance().getPosTerminal();
        fragmentManager = getSupportFragmentManager();

        // Bound to the main looper so toasts are shown on the UI thread whatever thread the
        // terminal posts from. The text comes from the "ARG_CONTENT" bundle string; a missing or
        // empty string is ignored, and every message code otherwise gets the same short toast.
        mHandler = new Handler(Looper.getMainLooper()){
            @Override
            public void handleMessage(Message msg) {
                super.handleMessage(msg);

                String content = msg.getData().getString("ARG_CONTENT");
                if (content!=null && !content.isEmpty()) {
                    switch (msg.what) {
                        default:
                            ToastSnackBarUtil.showSimpleShortToast(EOrderActivity.this, content);
                            break;
                    }
                }
            }
        };


        initToolbar();

        frameLayout = findViewById(R.id.frameLayout);

        // Looks up the locally stored order by the intent's code; the cart, narration and
        // placement steps all key on mOrder's code.
        mOrder = AppVM.getLocalEOrder(getIntent().getStringExtra(ARG_E_ORDER_CODE));

        // After recreation the fragment manager restores the cart fragment itself, so adding it
        // again would stack a duplicate.
        if (savedInstanceState == null) {
            loadEShoppingCartFragment(mOrder.getCode());
        }
    }

    @Override
    protected void onStop() {
        super.onStop();
        // Runs whenever the activity stops being visible. The local order is discarded and the
        // activity finished, so this screen is never resumed from the background.
        AppVM.destroyEOrder(mOrder);
        finish();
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
        switch (v.getId()) {
        }
    }

    @Override
    public void onMoveToNarration() {
        loadNarrationFragment(mOrder.getCode());
    }

    @Override
    public void onGoBackToShopping() {
        finish();
    }

    @Override
    public void onProcessEOrder() {
        hideKeyboard();

        showLoading();

        // Looks the order up again by code and sends it with the terminal's identifiers; the reply
        // arrives in the eOrderPlaced observer.
        appVM.placeEOrder(
                posTerminal.getTerminalUniqueID(),
                posTerminal.getTerminalModel(),
                posTerminal.getTerminalSerialNumber(),
                AppVM.getLocalEOrder(mOrder.getCode())
        );
    }

    private void initToolbar() {
        Tools.setSystemBarColor(this, R.color.colorPrimaryDark);
        Toolbar mToolbar = findViewById(R.id.toolbar);
        if (mToolbar != null) {
            ToolbarUtil.setElevation(mToolbar);

            Client company = AppVM.getCompany();
            Employee employee = AppVM.getEmployee();

            if (company!=null && employee!=null) {
                mToolbar.setTitle(company.getName());
                mToolbar.setSubtitle(employee.getPhone() + " - " + employee.getFirst_name() + ", " + employee.getLast_name());
            }
        }
    }

    public void showLoading(){
        progressDialog = new SpotsDialog(this, R.style.AppSpotsDialogTheme);
        progressDialog.setCancelable(false);
        progressDialog.show();
    }

    public void stopLoading(){
        if(progressDialog!=null) progressDialog.dismiss();
    }

    private void hideKeyboard() {
        // Needs a focused view for its window token; with nothing focused the keyboard is left as
        // is.
        View view = getCurrentFocus();
        if (view != null) {
            InputMethodManager imm = (InputMethodManager) getSystemService(Context.INPUT_METHOD_SERVICE);
            if (imm != null) {
                imm.hideSoftInputFromWindow(view.getWindowToken(), 0);
            }
        }
    }

    private void loadEShoppingCartFragment(String orderCode) {
        FragmentEShoppingCart fragment = FragmentEShoppingCart.newInstance(orderCode);
        FragmentTransaction transaction = fragmentManager.beginTransaction();
        // Added without back stack entry, so pressing Back here leaves the activity rather than
        // emptying the frame.
        transaction.add(R.id.frameLayout, fragment, FragmentEShoppingCart.TAG);
        transaction.commit();
    }

    private void loadNarrationFragment(String orderCode) {
        FragmentENarration fragment = FragmentENarration.newInstance(orderCode);
        FragmentTransaction transaction = fragmentManager.beginTransaction();
        // Added on top of the cart, which stays in place, and recorded on the back stack so Back
        // pops narration and returns to the cart.
        transaction.add(R.id.frameLayout, fragment, FragmentENarration.TAG);
        transaction.addToBackStack(null);
        transaction.commit();
    }

    private void showServerCheckoutSuccessDialog(ServerEOrder item) {
        final Dialog dialog = new Dialog(this);
        dialog.requestWindowFeature(Window.FEATURE_NO_TITLE);
        dialog.setContentView(R.layout.dialog_checkout_success);
        dialog.getWindow().setBackgroundDrawable(new ColorDrawable(Color.TRANSPARENT));
        // Not cancelable: the only exit is the cancel button, which opens EOrderListActivity and
        // finishes this one.
        dialog.setCancelable(false);

        // Date and time shown are the device clock at display time, formatted with the default
        // locale; the amount uses the default NumberFormat, e.g. 12500 as "12,500" in an English
        // locale.
        Date date = new Date();

        ((TextView) dialog.findViewById(R.id.Ref)).setText(item.getCode());
        ((TextView) dialog.findViewById(R.id.date)).setText(DateFormat.getDateInstance().format(date));
        ((TextView) dialog.findViewById(R.id.time)).setText(DateFormat.getTimeInstance(DateFormat.SHORT).format(date));
        ((TextView) dialog.findViewById(R.id.amount)).setText(NumberFormat.getInstance().format(item.getTotalAmount()));

        ((TextView) dialog.findViewById(R.id.contactName)).setText(item.getSpender_name());
        ((TextView) dialog.findViewById(R.id.contactPhone)).setText(item.getCode());

        dialog.findViewById(R.id.cancel).setOnClickListener(v -> {
            dialog.dismiss();
            startActivity(new Intent(this, EOrderListActivity.class));
            finish();
        });

        // Printing receives mHandler so the terminal can report status, which appears as toasts.
        dialog.findViewById(R.id.print).setOnClickListener(v -> posTerminal.printECheckoutReceipt(this, mHandler, item));

        // The receipt dialog stays open while the email dialog is shown over it.
        dialog.findViewById(R.id.download).setOnClickListener(v -> showReportEmailDialog(item));

        dialog.show();
        // Set after show so the soft keyboard stays hidden when the window appears.
        dialog.getWindow().setSoftInputMode(WindowManager.LayoutParams.SOFT_INPUT_STATE_ALWAYS_HIDDEN);
    }

    private void showReportEmailDialog(ServerEOrder item) {
        final Dialog dialog = new Dialog(this);
        dialog.requestWindowFeature(Window.FEATURE_NO_TITLE);
        dialog.setContentView(R.layout.dialog_report_email);
        dialog.getWindow().setBackgroundDrawable(new ColorDrawable(Color.TRANSPARENT));
        dialog.setCancelable(false);

        final EditText et_email = dialog.findViewById(R.id.et_email);
        et_email.requestFocus();

        AppCompatButton bt_cancel = dialog.findViewById(R.id.bt_cancel);
        bt_cancel.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                dialog.dismiss();
            }
        });

        AppCompatButton bt_submit = dialog.findViewById(R.id.bt_submit);
        bt_submit.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // The address is trimmed. The dialog is closed before the spinner so only the
                // blocking spinner remains until the inventoryItemURL observer responds.
                String email = et_email.getText().toString().trim();
                dialog.dismiss();

                showLoading();
                appVM.getDocumentEOrderItem(
                        posTerminal.getTerminalUniqueID(),
                        posTerminal.getTerminalModel(),
                        posTerminal.getTerminalSerialNumber(),
                        item.getId(),
                        email
                );
            }
        });

        // Clear email
        ImageButton imgBtnClear = dialog.findViewById(R.id.imageBtnClearFormName);
        // Clears the address and puts focus back in the field for retyping.
        imgBtnClear.setOnClickListener(v -> {
            EditText et = dialog.findViewById(R.id.et_email);
            et.setText("");
            et.requestFocus();
        });

        dialog.show();
        // The keyboard starts hidden even though et_email requested focus above.
        dialog.getWindow().setSoftInputMode(WindowManager.LayoutParams.SOFT_INPUT_STATE_ALWAYS_HIDDEN);
    }
}
