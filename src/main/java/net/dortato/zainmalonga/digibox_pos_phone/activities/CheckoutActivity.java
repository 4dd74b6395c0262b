/*
 * Runs the point-of-sale checkout of one locally stored order: cart review, choice of payment
 * method, customer details, order placement, receipts and document download. The activity hosts
 * three fragments in one frame and handles their callbacks. The chosen method is kept in
 * checkoutMethod and handed to AppVM when the customer form is submitted. Server calls start
 * through AppVM, and each result returns through a LiveData observer registered in onCreate, which
 * closes the loading dialog and opens the matching success or failure dialog. Mobile-money dialogs
 * collect an amount and phone, request a payment or cash-out, and on success send the user back to
 * the customer form with a fixed method.
 */
package net.dortato.zainmalonga.digibox_pos_phone.activities;

import android.app.AlertDialog;
import android.app.Dialog;
import android.app.DownloadManager;
import android.app.Service;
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
import android.support.v4.app.Fragment;
import android.support.v4.app.FragmentManager;
import android.support.v4.app.FragmentTransaction;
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

import net.dortato.zainmalonga.digibox_lib.model.pojos.CustomerAccountDetail;
import net.dortato.zainmalonga.digibox_lib.model.pojos.OOrder;
import net.dortato.zainmalonga.digibox_lib.model.pojos.POrder;
import net.dortato.zainmalonga.digibox_lib.model.pojos.ServerOrder;
import net.dortato.zainmalonga.digibox_lib.model.pojos.request_responses.MoMoPaymentResponse;
import net.dortato.zainmalonga.digibox_lib.model.room.entities.local.Order;
import net.dortato.zainmalonga.digibox_lib.model.room.entities.remote.Client;
import net.dortato.zainmalonga.digibox_lib.model.room.entities.remote.Employee;
import net.dortato.zainmalonga.digibox_pos_phone.AppDelegate;
import net.dortato.zainmalonga.digibox_pos_phone.AppVM;
import net.dortato.zainmalonga.digibox_pos_phone.R;
import net.dortato.zainmalonga.digibox_pos_phone.fragments.FragmentCheckoutMethodSelect;
import net.dortato.zainmalonga.digibox_pos_phone.fragments.FragmentCustomerInfo;
import net.dortato.zainmalonga.digibox_pos_phone.fragments.FragmentShoppingCart;
import net.dortato.zainmalonga.digibox_pos_phone.pos.PosTerminalInterface;
import net.dortato.zainmalonga.digibox_pos_phone.utils.DialogUtils;
import net.dortato.zainmalonga.digibox_pos_phone.utils.FilePathUtils;
import net.dortato.zainmalonga.digibox_pos_phone.utils.ToastSnackBarUtil;
import net.dortato.zainmalonga.digibox_pos_phone.utils.ToolbarUtil;
import net.dortato.zainmalonga.digibox_pos_phone.utils.Tools;

/**
 * Implements each hosted fragment's listener so the fragments move the flow forward only through
 * this activity; every fragment is created from the same order code.
 */
public class CheckoutActivity extends AppCompatActivity implements View.OnClickListener,
        FragmentShoppingCart.OnFragmentInteractionListener,
        FragmentCheckoutMethodSelect.OnFragmentInteractionListener,
        FragmentCustomerInfo.OnFragmentInteractionListener {

    public final static String TAG = CheckoutActivity.class.getName();
    /**
     * Intent extra key whose value is the code of the local order to check out; onCreate looks the
     * order up with it.
     */
    public static final String ARG_ORDER_CODE = "order_code";

    /**
     * While true, onPause deletes an order whose cart has no items and closes the screen; onResume
     * sets it back to true every time the activity returns to the front.
     */
    boolean destroyOrderIfEmptyOnPause = true;

    FrameLayout frameLayout;
    FragmentManager fragmentManager;

    /**
     * The order being checked out, loaded once in onCreate and shared through its code by every
     * fragment callback and dialog.
     */
    Order mOrder;
    /**
     * Form values from the customer fragment, overwritten on each submit; checkoutMethod holds
     * cash, digibox, momo, credit or none, set by the method callbacks or taken from a method
     * already saved on the order.
     */
    String mBillCode;
    long mDueDate;
    String contactName, contactPhone, checkoutMethod;

    PosTerminalInterface posTerminal;
    /**
     * Main-looper handler passed to the print calls so any status text they post is shown as a
     * toast on the UI thread.
     */
    Handler mHandler;
    /**
     * Holds the latest loading dialog only; stopLoading dismisses whatever this field refers to.
     */
    AlertDialog progressDialog;

    /**
     * Kept as fields so the payment and cash-out observers can close the dialog that started the
     * request once it succeeds; on failure the dialog stays open for another try.
     */
    Dialog bizWalletTopUpDialog;
    Dialog bizWalletTransferDialog;
    AppVM appVM;
    /**
     * Amount and phone captured when a top-up is submitted, read back when the payment response
     * arrives to fill the success dialog.
     */
    Integer momoAmount;
    String momoPhone;

    /**
     * Download-complete receivers whose file has not arrived yet; each one removes itself after
     * opening its document, and onDestroy unregisters any that remain.
     */
    List<BroadcastReceiver> downloadReceivers = new ArrayList<>();

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.z_frame_layout);

        // The view model is scoped to this activity, so its LiveData fields outlive a
        // configuration change and the observers below attach to the same instance again.
        appVM = ViewModelProviders.of(this).get(AppVM.class);
        // Customer creation result: on success the new customer is pushed into the customer form
        // if it is attached, then the account summary dialog opens; on failure the exception
        // message is shown.
        appVM.customerCreated.observe(this, apiDataWrapper -> {
            stopLoading();
            assert apiDataWrapper != null;
            if (!apiDataWrapper.hasException()) {
                // Found by the tag that loadCustomerInfoFragment uses when it adds the form.
                Fragment fragment = getSupportFragmentManager().findFragmentByTag(FragmentCustomerInfo.TAG);
                if (fragment != null && fragment instanceof FragmentCustomerInfo) {
                    ((FragmentCustomerInfo)fragment).setCustomerInfo(apiDataWrapper.getApiData().getCustomer());
                }
                showCustomerInfoDialog(apiDataWrapper.getApiData());
            } else
                DialogUtils.showFailureDialog(CheckoutActivity.this, apiDataWrapper.getApiException().getMessage(), false);
        });

        // Each placement path has its own stream: pOrderPlaced and oOrderPlaced answer the two
        // calls made for method none in onProcessCheckout, orderPlaced answers every other method,
        // and each opens the success dialog for its own order type.
        appVM.pOrderPlaced.observe(this, apiDataWrapper -> {
            stopLoading();
            assert apiDataWrapper != null;
            if (!apiDataWrapper.hasException()) {
                showPCheckoutSuccessDialog(apiDataWrapper.getApiData());
            } else
                DialogUtils.showFailureDialog(CheckoutActivity.this, apiDataWrapper.getApiException().getMessage(), false);
        });

        appVM.oOrderPlaced.observe(this, apiDataWrapper -> {
            stopLoading();
            assert apiDataWrapper != null;
            if (!apiDataWrapper.hasException()) {
                showOCheckoutSuccessDialog(apiDataWrapper.getApiData());
            } else
                DialogUtils.showFailureDialog(CheckoutActivity.this, apiDataWrapper.getApiException().getMessage(), false);
        });

        appVM.orderPlaced.observe(this, apiDataWrapper -> {
            stopLoading();
            assert apiDataWrapper != null;
            if (!apiDataWrapper.hasException()) {
                showServerCheckoutSuccessDialog(apiDataWrapper.getApiData());
            } else
                DialogUtils.showFailureDialog(CheckoutActivity.this, apiDataWrapper.getApiException().getMessage(), false);
        });

        // Mobile-money payment result: a response URL starting with http, which covers https too,
        // opens in the in-app web view; otherwise the USSD code or message from the response is
        // shown.
        appVM.clientMoMoPaymentRequested.observe(this, apiDataWrapper -> {
            stopLoading();
            assert apiDataWrapper != null;
            if (!apiDataWrapper.hasException()) {
                if (bizWalletTopUpDialog != null && bizWalletTopUpDialog.isShowing()) {
                    bizWalletTopUpDialog.dismiss();
                }
                String mUrl = apiDataWrapper.getApiData().getUrl();
                if (mUrl != null && !mUrl.isEmpty() && mUrl.startsWith("http")) {
                    Intent intent = new Intent(CheckoutActivity.this, WebViewActivity.class);
                    intent.putExtra("web_url", mUrl);
                    startActivity(intent);
                } else {
                    // momoAmount and momoPhone come from the last top-up submit, not from the
                    // response.
                    showClientMoMoSuccessDialog(momoAmount, momoPhone, apiDataWrapper.getApiData());
                }
            } else
                DialogUtils.showFailureDialog(CheckoutActivity.this, apiDataWrapper.getApiException().getMessage(), false);
        });

        // Cash-out result from the withdraw dialog; success closes that dialog and offers to
        // continue with the digibox method.
        appVM.userCashOutRequested.observe(this, apiDataWrapper -> {
            stopLoading();
            assert apiDataWrapper != null;
            if (!apiDataWrapper.hasException()) {
                if (bizWalletTransferDialog != null && bizWalletTransferDialog.isShowing()) {
                    bizWalletTransferDialog.dismiss();
                }
                showMoMoSuccessDialog();
            } else
                DialogUtils.showFailureDialog(CheckoutActivity.this, apiDataWrapper.getApiException().getMessage(), false);
        });

        // Document link result from the e-mail dialog. A non-null URL is downloaded into the
        // public Downloads folder and opened when complete; a null URL on success only closes the
        // loading dialog.
        appVM.inventoryItemURL.observe(this, apiDataWrapper -> {
            stopLoading();
            assert apiDataWrapper != null;
            if (!apiDataWrapper.hasException()) {
                String fileURL = apiDataWrapper.getApiData();
                if (fileURL != null) {
                    // The file name is fixed, so each download replaces the previous one; the old
                    // file is deleted first so the new download can take this exact path, which
                    // the completion receiver then opens.
                    String fileName = Environment.getExternalStoragePublicDirectory(
                            Environment.DIRECTORY_DOWNLOADS) + "/commande-digibox.pdf";
                    final File file = new File(fileName);
                    if (file.exists())
                        file.delete();

                    DownloadManager.Request request = new DownloadManager.Request(Uri.parse(fileURL));
                    request.setNotificationVisibility(DownloadManager.Request.VISIBILITY_VISIBLE_NOTIFY_COMPLETED);

                    request.setDestinationInExternalPublicDir(Environment.DIRECTORY_DOWNLOADS, fileName);
                    request.setDestinationUri(Uri.parse("file://" + fileName));
                    request.allowScanningByMediaScanner();
                    request.setNotificationVisibility(DownloadManager.Request.VISIBILITY_VISIBLE_NOTIFY_COMPLETED);

                    final DownloadManager dm = (DownloadManager) getSystemService(DOWNLOAD_SERVICE);
                    // The returned id ties the completion broadcast back to this request.
                    final long downloadId = dm.enqueue(request);

                    // opens the downloaded document once the download has completed
                    BroadcastReceiver onDownloadCompleteBroadCast = new BroadcastReceiver() {
                        @Override
                        public void onReceive(Context ctxt, Intent intent) {
                            // The completion broadcast is sent for every download on the device,
                            // so the receiver returns early unless FilePathUtils.isDownloaded
                            // confirms this request's id.
                            if (!FilePathUtils.isDownloaded(intent, dm, downloadId)) return;
                            Intent setIntent = new Intent(Intent.ACTION_VIEW);
                            setIntent.setFlags(Intent.FLAG_ACTIVITY_NEW_TASK |
                                    Intent.FLAG_ACTIVITY_CLEAR_TOP);
                            // Without the read grant the viewer app could not open the content URI
                            // that FileProvider issues for the file.
                            setIntent.addFlags(Intent.FLAG_GRANT_READ_URI_PERMISSION);
                            // The authority is the package name plus .provider and must match the
                            // declared provider; the MIME type comes from the download manager for
                            // this id.
                            setIntent.setDataAndType(FileProvider.getUriForFile(CheckoutActivity.this,
                                    getApplicationContext().getPackageName() + ".provider", file),
                                    dm.getMimeTypeForDownloadedFile(downloadId));

                            startActivity(setIntent);
                            // The receiver removes itself once its own download is done, so the
                            // document is opened once per request.
                            unregisterReceiver(this);
                            // Also dropped from the list so onDestroy does not unregister it a
                            // second time, which would throw.
                            downloadReceivers.remove(this);
                        }
                    };
                    // Registered right after enqueue and tracked in downloadReceivers so it can be
                    // unregistered if the screen closes before the file arrives.
                    registerReceiver(onDownloadCompleteBroadCast, new IntentFilter(DownloadManager.ACTION_DOWNLOAD_COMPLETE));
                    downloadReceivers.add(onDownloadCompleteBroadCast);
                }
            } else
                DialogUtils.showFailureDialog(CheckoutActivity.this, apiDataWrapper.getApiException().getMessage(), false);
        });

        // The shared terminal supplies the unique id, model and serial number sent with every
        // server call below, and it prints the receipts.
        posTerminal = AppDelegate.getInstance().getPosTerminal();

        fragmentManager = getSupportFragmentManager();
        mHandler = new Handler(Looper.getMainLooper()) {
            @Override
            public void handleMessage(Message inputMessage) {
                super.handleMessage(inputMessage);
                int what = inputMessage.what;
                // Only the ARG_CONTENT string is used; a message without it, or with empty text,
                // shows nothing.
                String content = inputMessage.getData().getString("ARG_CONTENT");
                if (content != null && !content.isEmpty()) {
                    ToastSnackBarUtil.showSimpleShortToast(CheckoutActivity.this, content);
                }
            }
        };

        initToolbar();

        frameLayout = findViewById(R.id.frameLayout);
        // Everything below dereferences mOrder without a null check, so the launching intent must
        // carry the code of an existing local order.
        mOrder = AppVM.getLocalOrder(getIntent().getStringExtra(ARG_ORDER_CODE));

        // On recreation the fragment manager restores its fragments itself, so the cart is added
        // only on a fresh start; otherwise a second copy would stack on the first.
        if (savedInstanceState == null)
            loadShoppingCartFragment(mOrder.getCode());
    }

    @Override
    protected void onPause() {
        super.onPause();
        // Runs on every pause, including when WebViewActivity or the processing list is started
        // from here, so leaving with an empty cart deletes the order and ends this screen.
        if (destroyOrderIfEmptyOnPause) {
            if (AppVM.getOrderCartItemsCount(mOrder) == 0) {
                AppVM.destroyOrder(mOrder);
                finish();
            }
        }
    }

    @Override
    protected void onResume() {
        super.onResume();
        destroyOrderIfEmptyOnPause = true;
    }

    @Override
    protected void onDestroy() {
        // Only receivers whose download has not finished are still listed, since each one removes
        // itself after opening its file.
        for (BroadcastReceiver receiver : downloadReceivers) {
            unregisterReceiver(receiver);
        }
        super.onDestroy();
    }

    @Override
    public void onClick(View v) {
        switch (v.getId()) {
            default:
                break;
        }
    }

    @Override
    public void onMoveToCheckoutMethod() {
        // Called by the cart fragment; it may jump straight on to the customer form when the order
        // already carries a method, see loadCheckoutMethodFragment.
        loadCheckoutMethodFragment(mOrder.getCode());
    }

    @Override
    public void onGoBackToShopping() {
        // Opens the processing list when any processing items exist; the activity finishes either
        // way, and finishing still passes through onPause, where an empty order is deleted.
        if(AppVM.getProcessingOrderItemsCount() > 0){
            startActivity(new Intent(this, OrderListProcessingActivity.class));
        }
        finish();
    }

    @Override
    public void checkoutByCash() {
        // Each method callback only records the method string and opens the customer form; nothing
        // is sent until that form calls onProcessCheckout or lockOrderForLater.
        checkoutMethod = "cash";
        loadCustomerInfoFragment(mOrder.getCode(),checkoutMethod);
    }

    @Override
    public void checkoutByDigiBOX() {
        checkoutMethod = "digibox";
        loadCustomerInfoFragment(mOrder.getCode(),checkoutMethod);
    }

    @Override
    public void checkoutByMoMo() {
        checkoutMethod = "momo";
        loadCustomerInfoFragment(mOrder.getCode(),checkoutMethod);
    }

    @Override
    public void checkoutByCredit() {
        checkoutMethod = "credit";
        loadCustomerInfoFragment(mOrder.getCode(),checkoutMethod);
    }

    @Override
    public void checkoutByDraft() {
        // A draft saves nothing extra here; it leaves the flow the same way as going back to
        // shopping.
        onGoBackToShopping();
    }

    @Override
    public void checkoutByProcessing() {
        // Method none is later routed to placeOOrder or placePOrder instead of placeOrder in
        // onProcessCheckout.
        checkoutMethod = "none";
        loadCustomerInfoFragment(mOrder.getCode(),checkoutMethod);
    }

    @Override
    public void lockOrderForLater(String name, String phone, String billCode, long dueDate) {
        hideKeyboard();

        mBillCode = billCode;
        mDueDate = dueDate;
        contactName = name;
        contactPhone = phone;

        // The form data is written to the local order before the terminal check, so contact and
        // due date are kept even when an inactive terminal refuses the lock; no server call is
        // made on this path.
        AppVM.updateOrderInfo(mOrder, contactName, contactPhone, mBillCode, dueDate, checkoutMethod);

        // Dashboard data cached in AppVM decides whether this terminal may finish the step; if it
        // is inactive, a failure dialog is shown instead.
        if(AppVM.getPOSAppDashboardResponse().getTerminal().isIs_active()) {
            AppVM.lockOrder(mOrder);
            showLocalCheckoutSuccessDialog(mOrder);
        }
        else {
            DialogUtils.showFailureDialog(CheckoutActivity.this, "Désolé, votre terminal est désactivé, veuillez contacter votr responsable.", false);
        }
    }

    @Override
    public void onProcessCheckout(String name, String phone, String billCode, long dueDate) {
        hideKeyboard();

        mBillCode = billCode;
        mDueDate = dueDate;
        contactName = name;
        contactPhone = phone;

        // Routing, for example: method none with o_order_id 42 calls placeOOrder with 42; method
        // none with o_order_id 0 calls placePOrder with p_order_id; any other method, say cash,
        // calls placeOrder with both ids. Each call shows the loading dialog, and the matching
        // observer closes it.
        if(AppVM.getPOSAppDashboardResponse().getTerminal().isIs_active()) {
            if ("none".equalsIgnoreCase(checkoutMethod)) {
                if (mOrder.getO_order_id() != 0) {
                    showLoading();
                    appVM.placeOOrder(posTerminal.getTerminalUniqueID(), posTerminal.getTerminalModel(), posTerminal.getTerminalSerialNumber(),
                            mOrder.getO_order_id(), mOrder.getCode(),
                            checkoutMethod, contactName, contactPhone, mBillCode, dueDate, mOrder);
                }
                else {
                    showLoading();
                    appVM.placePOrder(posTerminal.getTerminalUniqueID(), posTerminal.getTerminalModel(), posTerminal.getTerminalSerialNumber(),
                            mOrder.getP_order_id(), mOrder.getCode(),
                            checkoutMethod, contactName, contactPhone, mBillCode, dueDate, mOrder);
                }
            }
            else {
                showLoading();
                appVM.placeOrder(posTerminal.getTerminalUniqueID(), posTerminal.getTerminalModel(), posTerminal.getTerminalSerialNumber(),
                        mOrder.getP_order_id(), mOrder.getO_order_id(), mOrder.getCode(),
                        checkoutMethod, contactName, contactPhone, mBillCode, dueDate, mOrder);
            }
        }
        else {
            DialogUtils.showFailureDialog(CheckoutActivity.this, "Désolé, votre terminal est désactivé, veuillez contacter votr responsable.", false);
        }
    }

    private void initToolbar() {
        Tools.setSystemBarColor(this, R.color.colorPrimaryDark);
        Toolbar mToolbar = findViewById(R.id.toolbar);
        // Title and subtitle are set only when both company and employee are cached, otherwise the
        // layout's defaults stay; the subtitle reads phone, a dash, then first and last name.
        if (mToolbar != null) {
            ToolbarUtil.setElevation(mToolbar);
            Client company = AppVM.getCompany();
            Employee employee = AppVM.getEmployee();
            if (company != null && employee != null) {
                mToolbar.setTitle(company.getName());
                mToolbar.setSubtitle(employee.getPhone() + " - " + employee.getFirst_name() + ", " + employee.getLast_name());
            }
        }
    }

    /**
     * Not cancellable, so the user cannot close it while a request is pending; stopLoading, called
     * first in every observer, closes it. Each call creates a new dialog and replaces the field.
     */
    public void showLoading() {
        progressDialog = new SpotsDialog(this, R.style.AppSpotsDialogTheme);
        progressDialog.setCancelable(false);
        progressDialog.show();
    }

    public void stopLoading() {
        // Does nothing when no loading dialog has been created yet.
        if (progressDialog != null) {
            progressDialog.dismiss();
        }
    }

    private void hideKeyboard() {
        // The keyboard is hidden through the focused view's window token, so with no focused view
        // there is nothing to hide.
        View view = this.getCurrentFocus();
        if (view != null) {
            InputMethodManager imm = (InputMethodManager) getSystemService(INPUT_METHOD_SERVICE);
            if (imm != null) {
                imm.hideSoftInputFromWindow(view.getWindowToken(), 0);
            }
        }
    }

    /**
     * Added, not replaced, and kept off the back stack, so it is the base of the flow and back
     * from it leaves the activity.
     */
    private void loadShoppingCartFragment(String orderCode) {
        FragmentShoppingCart fragment = FragmentShoppingCart.newInstance(orderCode);
        FragmentTransaction transaction = fragmentManager.beginTransaction();
        transaction.add(R.id.frameLayout, fragment, FragmentShoppingCart.TAG);
        transaction.commit();
    }

    /**
     * Replaces the cart and goes on the back stack, so back returns to the cart.
     */
    private void loadCheckoutMethodFragment(String orderCode) {
        FragmentCheckoutMethodSelect fragment = FragmentCheckoutMethodSelect.newInstance(orderCode);
        FragmentTransaction transaction = fragmentManager.beginTransaction();
        transaction.replace(R.id.frameLayout, fragment, FragmentCheckoutMethodSelect.TAG);
        transaction.addToBackStack(FragmentCheckoutMethodSelect.TAG);
        transaction.commit();

        // A method already stored on the order, such as cash on a reopened order, is reused. The
        // field takes that method, the order's copy is reset to none so the skip happens once per
        // order object, and the customer form opens over the method picker, which stays underneath
        // for back navigation.
        if (!"none".equalsIgnoreCase(mOrder.getCheckout_method())) {
            checkoutMethod = mOrder.getCheckout_method();

            mOrder.setCheckout_method("none");

            loadCustomerInfoFragment(mOrder.getCode(),checkoutMethod);
        }
    }

    /**
     * Added on top of the current fragment rather than replacing it, and put on the back stack, so
     * back shows the method picker again.
     */
    private void loadCustomerInfoFragment(String orderCode, String checkoutMethod) {
        FragmentCustomerInfo fragment = FragmentCustomerInfo.newInstance(orderCode, checkoutMethod);
        FragmentTransaction transaction = fragmentManager.beginTransaction();
        transaction.add(R.id.frameLayout, fragment, FragmentCustomerInfo.TAG);
        transaction.addToBackStack(FragmentCustomerInfo.TAG);
        transaction.commit();
    }

    /**
     * Success dialog for an order placed through placePOrder. It is not cancellable, so the cancel
     * button is the only exit, and that button also finishes the activity, ending the checkout.
     * Date and time come from the device clock when the dialog opens, not from the order.
     */
    private void showPCheckoutSuccessDialog(final POrder order) {
        final Dialog dialog = new Dialog(this);
        // call this to remove title bar
        dialog.requestWindowFeature(Window.FEATURE_NO_TITLE);
        dialog.setContentView(R.layout.dialog_checkout_success);
        // set the background transparent
        dialog.getWindow().setBackgroundDrawable(new ColorDrawable(Color.TRANSPARENT));

        dialog.setCancelable(false);

        Date date = new Date();

        ((TextView) dialog.findViewById(R.id.Ref)).setText(order.getCode());
        ((TextView) dialog.findViewById(R.id.date)).setText(DateFormat.getDateInstance().format(date));
        ((TextView) dialog.findViewById(R.id.time)).setText(DateFormat.getTimeInstance(DateFormat.SHORT).format(date));

        ((TextView) dialog.findViewById(R.id.amount)).setText(NumberFormat.getInstance().format(order.getTotalAmount()));

        ((TextView) dialog.findViewById(R.id.contactName)).setText(order.getContact_name());
        ((TextView) dialog.findViewById(R.id.contactPhone)).setText(order.getContact_phone());

        FloatingActionButton cancel = dialog.findViewById(R.id.cancel);
        cancel.setOnClickListener(v -> {
            dialog.dismiss();
            finish();
        });

        FloatingActionButton print = dialog.findViewById(R.id.print);
        print.setOnClickListener(v -> {
            // Processing receipts print only when the terminal's dashboard flag allows draft
            // printing; otherwise a failure dialog says this machine cannot print one.
            if(AppVM.getPOSAppDashboardResponse().getTerminal().isIs_print_draft()) {
                posTerminal.printPCheckoutReceipt(CheckoutActivity.this, mHandler, order);
            }
            else {
                DialogUtils.showFailureDialog(CheckoutActivity.this, "Désolé, cette machine ne peut imprimer un bon de traitement.", false);
            }
        });

        dialog.show();
        // Keeps the soft keyboard from appearing over the dialog.
        dialog.getWindow().setSoftInputMode(WindowManager.LayoutParams.SOFT_INPUT_STATE_ALWAYS_HIDDEN);
    }

    /**
     * Same layout and behaviour as the P-order dialog, filled from an OOrder and printed with
     * printOCheckoutReceipt under the same draft-print flag.
     */
    private void showOCheckoutSuccessDialog(final OOrder order) {
        final Dialog dialog = new Dialog(this);
        // call this to remove title bar
        dialog.requestWindowFeature(Window.FEATURE_NO_TITLE);
        dialog.setContentView(R.layout.dialog_checkout_success);
        // set the background transparent
        dialog.getWindow().setBackgroundDrawable(new ColorDrawable(Color.TRANSPARENT));

        dialog.setCancelable(false);

        Date date = new Date();

        ((TextView) dialog.findViewById(R.id.Ref)).setText(order.getCode());
        ((TextView) dialog.findViewById(R.id.date)).setText(DateFormat.getDateInstance().format(date));
        ((TextView) dialog.findViewById(R.id.time)).setText(DateFormat.getTimeInstance(DateFormat.SHORT).format(date));

        ((TextView) dialog.findViewById(R.id.amount)).setText(NumberFormat.getInstance().format(order.getTotalAmount()));

        ((TextView) dialog.findViewById(R.id.contactName)).setText(order.getContact_name());
        ((TextView) dialog.findViewById(R.id.contactPhone)).setText(order.getContact_phone());

        FloatingActionButton cancel = dialog.findViewById(R.id.cancel);
        cancel.setOnClickListener(v -> {
            dialog.dismiss();
            finish();
        });

        FloatingActionButton print = dialog.findViewById(R.id.print);
        print.setOnClickListener(v -> {
            if(AppVM.getPOSAppDashboardResponse().getTerminal().isIs_print_draft()) {
                posTerminal.printOCheckoutReceipt(CheckoutActivity.this, mHandler, order);
            }
            else {
                DialogUtils.showFailureDialog(CheckoutActivity.this, "Désolé, cette machine ne peut imprimer un bon de traitement.", false);
            }
        });

        dialog.show();
        dialog.getWindow().setSoftInputMode(WindowManager.LayoutParams.SOFT_INPUT_STATE_ALWAYS_HIDDEN);
    }

    /**
     * Success dialog for orders placed through placeOrder; printing is not gated by the draft
     * flag, and the download button asks for an e-mail address to fetch the order document.
     */
    private void showServerCheckoutSuccessDialog(final ServerOrder order) {
        final Dialog dialog = new Dialog(this);
        // call this to remove title bar
        dialog.requestWindowFeature(Window.FEATURE_NO_TITLE);
        dialog.setContentView(R.layout.dialog_checkout_success);
        // set the background transparent
        dialog.getWindow().setBackgroundDrawable(new ColorDrawable(Color.TRANSPARENT));

        dialog.setCancelable(false);

        Date date = new Date();

        ((TextView) dialog.findViewById(R.id.Ref)).setText(order.getCode());
        ((TextView) dialog.findViewById(R.id.date)).setText(DateFormat.getDateInstance().format(date));
        ((TextView) dialog.findViewById(R.id.time)).setText(DateFormat.getTimeInstance(DateFormat.SHORT).format(date));

        ((TextView) dialog.findViewById(R.id.amount)).setText(NumberFormat.getInstance().format(order.getTotalAmount()));
        ((TextView) dialog.findViewById(R.id.contactName)).setText(order.getContact_name());
        ((TextView) dialog.findViewById(R.id.contactPhone)).setText(order.getContact_phone());

        FloatingActionButton cancel = dialog.findViewById(R.id.cancel);
        cancel.setOnClickListener(v -> {
            dialog.dismiss();
            finish();
        });

        FloatingActionButton print = dialog.findViewById(R.id.print);
        print.setOnClickListener(v -> {
            posTerminal.printServerCheckoutReceipt(CheckoutActivity.this, mHandler, order, false, 0);
        });

        FloatingActionButton download = dialog.findViewById(R.id.download);
        download.setOnClickListener(v -> {
            showReportEmailDialog(order);
        });

        dialog.show();
        dialog.getWindow().setSoftInputMode(WindowManager.LayoutParams.SOFT_INPUT_STATE_ALWAYS_HIDDEN);
    }

    /**
     * Collects an e-mail address and requests the document for the server order id; the result
     * arrives in the inventoryItemURL observer, which downloads and opens the PDF.
     */
    private void showReportEmailDialog(ServerOrder item) {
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

                // The trimmed text is sent as entered; the dialog closes before the request so
                // only the loading dialog stays on screen.
                final String email = et_email.getText().toString().trim();
                dialog.dismiss();

                showLoading();
                appVM.getDocumentOrderItem(posTerminal.getTerminalUniqueID(), posTerminal.getTerminalModel(), posTerminal.getTerminalSerialNumber(),
                        item.getId(), email);
            }
        });

        ImageButton clearFormNameBtn = dialog.findViewById(R.id.imageBtnClearFormName);
        // Clears the field and returns focus to it for retyping.
        clearFormNameBtn.setOnClickListener(v -> {
            et_email.setText("");
            et_email.requestFocus();
        });

        dialog.show();
        dialog.getWindow().setSoftInputMode(WindowManager.LayoutParams.SOFT_INPUT_STATE_ALWAYS_HIDDEN);
    }

    /**
     * Shown after a local lock. The amount is computed with AppVM.getOrderCartTotal rather than
     * read from a stored total, and the download button only shows a toast for local orders.
     */
    private void showLocalCheckoutSuccessDialog(final Order order) {
        final Dialog dialog = new Dialog(this);
        // call this to remove title bar
        dialog.requestWindowFeature(Window.FEATURE_NO_TITLE);
        dialog.setContentView(R.layout.dialog_checkout_success);
        // set the background transparent
        dialog.getWindow().setBackgroundDrawable(new ColorDrawable(Color.TRANSPARENT));

        dialog.setCancelable(false);

        Date date = new Date();

        ((TextView) dialog.findViewById(R.id.Ref)).setText(order.getCode());
        ((TextView) dialog.findViewById(R.id.date)).setText(DateFormat.getDateInstance().format(date));
        ((TextView) dialog.findViewById(R.id.time)).setText(DateFormat.getTimeInstance(DateFormat.SHORT).format(date));

        ((TextView) dialog.findViewById(R.id.amount)).setText(NumberFormat.getInstance().format(AppVM.getOrderCartTotal(order)));
        ((TextView) dialog.findViewById(R.id.contactName)).setText(order.getContact_name());
        ((TextView) dialog.findViewById(R.id.contactPhone)).setText(order.getContact_phone());

        FloatingActionButton cancel = dialog.findViewById(R.id.cancel);
        cancel.setOnClickListener(v -> {
            dialog.dismiss();
            finish();
        });

        FloatingActionButton print = dialog.findViewById(R.id.print);
        print.setOnClickListener(v -> {
            posTerminal.printLocalCheckoutReceipt(CheckoutActivity.this, mHandler, order);
        });

        FloatingActionButton download = dialog.findViewById(R.id.download);
        download.setOnClickListener(v -> {
            ToastSnackBarUtil.showSimpleShortToast(CheckoutActivity.this, "Non disponible!");
        });

        dialog.show();
        dialog.getWindow().setSoftInputMode(WindowManager.LayoutParams.SOFT_INPUT_STATE_ALWAYS_HIDDEN);
    }

    /**
     * Read-only summary of the created customer's account, with amounts formatted for the default
     * locale; the button only closes it and leaves the customer form as it is.
     */
    private void showCustomerInfoDialog(final CustomerAccountDetail accountDetail) {
        final Dialog dialog = new Dialog(this);
        // call this to remove title bar
        dialog.requestWindowFeature(Window.FEATURE_NO_TITLE);
        dialog.setContentView(R.layout.dialog_customer_account_details);
        // set the background transparent
        dialog.getWindow().setBackgroundDrawable(new ColorDrawable(Color.TRANSPARENT));

        dialog.setCancelable(false);

        ((TextView) dialog.findViewById(R.id.textViewExtRef)).setText(accountDetail.getErp_code());
        ((TextView) dialog.findViewById(R.id.textViewName)).setText(accountDetail.getCustomer().getName());
        ((TextView) dialog.findViewById(R.id.textViewPhone)).setText(accountDetail.getCustomer().getPhone());

        ((TextView) dialog.findViewById(R.id.unpaid_balance)).setText(NumberFormat.getInstance().format(accountDetail.getUnpaid_balance()));
        ((TextView) dialog.findViewById(R.id.overdraft)).setText(NumberFormat.getInstance().format(accountDetail.getOverdraft()));
        ((TextView) dialog.findViewById(R.id.sales_current_month)).setText(NumberFormat.getInstance().format(accountDetail.getSales_current_month()));
        ((TextView) dialog.findViewById(R.id.sales_last_month)).setText(NumberFormat.getInstance().format(accountDetail.getSales_last_month()));

        FloatingActionButton fab = dialog.findViewById(R.id.fab);
        fab.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                dialog.dismiss();
            }
        });
        dialog.show();
        dialog.getWindow().setSoftInputMode(WindowManager.LayoutParams.SOFT_INPUT_STATE_ALWAYS_HIDDEN);
    }

    /**
     * Top-up form: the amount starts at the cart total cast to int, so 1234.75 becomes 1234, and
     * the total shown adds the momo withdraw commission.
     */
    private void showBizWalletTopUpDialog() {
        bizWalletTopUpDialog = new Dialog(this);
        bizWalletTopUpDialog.requestWindowFeature(Window.FEATURE_NO_TITLE);
        bizWalletTopUpDialog.setContentView(R.layout.dialog_client_bizwallet_topup);
        bizWalletTopUpDialog.getWindow().setBackgroundDrawable(new ColorDrawable(Color.TRANSPARENT));
        bizWalletTopUpDialog.setCancelable(false);

        final TextView tv_total = bizWalletTopUpDialog.findViewById(R.id.tv_total);

        final EditText et_phone = bizWalletTopUpDialog.findViewById(R.id.et_phone);
        final EditText et_contact_phone_conf = bizWalletTopUpDialog.findViewById(R.id.et_contact_phone_conf);
        final EditText et_amount = bizWalletTopUpDialog.findViewById(R.id.et_amount);

        TextView currency = bizWalletTopUpDialog.findViewById(R.id.currency);
        // The currency here comes from the manager dashboard in local storage, while the withdraw
        // dialog reads it from the POS dashboard.
        currency.setText(AppDelegate.getInstance().getLocalStorageService().getManagerAppDashboardResponse().getBusiness_currency_code());

        et_amount.setText(String.valueOf((int) AppVM.getOrderCartTotal(mOrder)));
        // Total = amount * (rate + 100) / 100; with 10000 and a rate of 2.5 that is 10000 * 1.025
        // = 10250.
        tv_total.setText(NumberFormat.getInstance().format(AppVM.getOrderCartTotal(mOrder) *
                ((AppVM.getPOSAppDashboardResponse().getDigibox_commission_rate_momo_withdraw() + 100.0) / 100.0)));

        et_phone.requestFocus();

        et_amount.addTextChangedListener(new TextWatcher() {

            @Override
            public void beforeTextChanged(CharSequence s, int start, int count, int after) {
            }

            @Override
            public void onTextChanged(CharSequence s, int start, int before, int count) {
                // Re-parsed on every keystroke: an empty field, non-digits or a value above
                // Integer.MAX_VALUE throw, which shows 0 and an input error; a valid value clears
                // the error.
                try {
                    tv_total.setText(NumberFormat.getInstance().format(Integer.valueOf(s.toString()) *
                            ((AppVM.getPOSAppDashboardResponse().getDigibox_commission_rate_momo_withdraw() + 100.0) / 100.0)));
                    et_amount.setError(null);
                } catch (Exception x) {
                    tv_total.setText("0");
                    et_amount.setError(getString(R.string.invalid_input));
                }
            }

            @Override
            public void afterTextChanged(Editable s) {
            }
        });

        AppCompatButton bt_cancel = bizWalletTopUpDialog.findViewById(R.id.bt_cancel);
        bt_cancel.setOnClickListener(v -> {
            bizWalletTopUpDialog.dismiss();
        });

        AppCompatButton bt_submit = bizWalletTopUpDialog.findViewById(R.id.bt_submit);
        bt_submit.setOnClickListener(v -> {
            String amountStr = et_amount.getText().toString().trim();
            String airtimePhone = et_phone.getText().toString().trim();
            String airtimePhoneConf = et_contact_phone_conf.getText().toString().trim();

            // Checks in order: all three fields filled, phone equal to its confirmation ignoring
            // case, amount an integer, amount above zero. For example 0 or -5 gives the
            // invalid-input toast, and 12.5 fails parsing with the same toast.
            if (!amountStr.isEmpty() && !airtimePhone.isEmpty() && !airtimePhoneConf.isEmpty()) {
                if (airtimePhone.equalsIgnoreCase(airtimePhoneConf)) {
                    try {
                        Integer amount = Integer.valueOf(amountStr);
                        if (amount > 0) {
                            InputMethodManager imm = (InputMethodManager) getSystemService(Service.INPUT_METHOD_SERVICE);
                            if (imm != null) {
                                imm.hideSoftInputFromWindow(et_amount.getWindowToken(), 0);
                            }

                            // Stored before the request because the payment observer reads them to
                            // build the success dialog.
                            momoAmount = amount;
                            momoPhone = airtimePhone;

                            showLoading();
                            // The request type is fixed to withdraw; the reply reaches the
                            // clientMoMoPaymentRequested observer.
                            appVM.requestMoMoPayment(posTerminal.getTerminalUniqueID(), posTerminal.getTerminalModel(), posTerminal.getTerminalSerialNumber(),
                                    "withdraw", airtimePhone, amount);
                        } else {
                            ToastSnackBarUtil.showSimpleShortToast(CheckoutActivity.this, "Saisie invalide!");
                        }

                    } catch (Exception e) {
                        ToastSnackBarUtil.showSimpleShortToast(CheckoutActivity.this, "Saisie invalide!");
                    }
                } else
                    ToastSnackBarUtil.showSimpleShortToast(CheckoutActivity.this, "Téléphone invalide!");
            } else
                ToastSnackBarUtil.showSimpleShortToast(CheckoutActivity.this,
                        "Saisie invalide!");
        });

        bizWalletTopUpDialog.show();
        bizWalletTopUpDialog.getWindow().setSoftInputMode(WindowManager.LayoutParams.SOFT_INPUT_STATE_ALWAYS_HIDDEN);
    }

    /**
     * Shows the USSD code when the response has one, otherwise the message if there is one; with
     * neither, the title and both views keep their layout defaults. Confirming goes on to the
     * customer form with the momo method, while cancel only closes the dialog.
     */
    private void showClientMoMoSuccessDialog(Integer amount, String momoPhone, MoMoPaymentResponse response) {
        final Dialog dialog = new Dialog(this);
        // call this to remove title bar
        dialog.requestWindowFeature(Window.FEATURE_NO_TITLE);
        dialog.setContentView(R.layout.dialog_client_momo_success);
        // set the background transparent
        dialog.getWindow().setBackgroundDrawable(new ColorDrawable(Color.TRANSPARENT));
        dialog.setCancelable(false);

        View viewUSSD = dialog.findViewById(R.id.viewUSSD);
        View viewMessage = dialog.findViewById(R.id.viewMessage);

        final TextView title = (TextView) dialog.findViewById(R.id.title);
        final TextView message = (TextView) dialog.findViewById(R.id.message);
        final TextView ussdCode = (TextView) dialog.findViewById(R.id.ussdCode);
        final TextView amountTV = (TextView) dialog.findViewById(R.id.amount);
        final TextView momoPhoneTV = (TextView) dialog.findViewById(R.id.momoPhone);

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

        FloatingActionButton submit = dialog.findViewById(R.id.submit);
        submit.setOnClickListener(new View.OnClickListener() {
            public void onClick(View v) {
                dialog.dismiss();
                checkoutMethod = "momo";
                loadCustomerInfoFragment(mOrder.getCode(),checkoutMethod);
            }
        });

        FloatingActionButton cancel = dialog.findViewById(R.id.cancel);
        cancel.setOnClickListener(new View.OnClickListener() {
            public void onClick(View v) {
                dialog.dismiss();
            }
        });
        dialog.show();

        dialog.getWindow().setSoftInputMode(WindowManager.LayoutParams.SOFT_INPUT_STATE_ALWAYS_HIDDEN);
    }

    /**
     * Same form and checks as the top-up dialog, but the total uses the plain withdraw commission
     * rate and the result comes back through userCashOutRequested.
     */
    private void showBizWalletWithdrawDialog() {
        bizWalletTransferDialog = new Dialog(this);
        bizWalletTransferDialog.requestWindowFeature(Window.FEATURE_NO_TITLE);
        bizWalletTransferDialog.setContentView(R.layout.dialog_bizwallet_withdraw);
        bizWalletTransferDialog.getWindow().setBackgroundDrawable(new ColorDrawable(Color.TRANSPARENT));
        bizWalletTransferDialog.setCancelable(false);

        TextView currency = bizWalletTransferDialog.findViewById(R.id.currency);
        currency.setText(AppVM.getPOSAppDashboardResponse().getBusiness_currency_code());

        final TextView tv_total = bizWalletTransferDialog.findViewById(R.id.tv_total);
        final EditText et_phone = bizWalletTransferDialog.findViewById(R.id.et_phone);
        final EditText et_contact_phone_conf = bizWalletTransferDialog.findViewById(R.id.et_contact_phone_conf);
        final EditText et_amount = bizWalletTransferDialog.findViewById(R.id.et_amount);

        et_amount.setText(String.valueOf((int) AppVM.getOrderCartTotal(mOrder)));
        // With a cart total of 5000 and a rate of 3, the total reads 5000 * 103 / 100 = 5150.
        tv_total.setText(NumberFormat.getInstance().format(AppVM.getOrderCartTotal(mOrder) *
                ((AppVM.getPOSAppDashboardResponse().getDigibox_commission_rate_withdraw() + 100.0) / 100.0)));

        et_phone.requestFocus();

        et_amount.addTextChangedListener(new TextWatcher() {

            @Override
            public void beforeTextChanged(CharSequence s, int start, int count, int after) {
            }

            @Override
            public void onTextChanged(CharSequence s, int start, int before, int count) {
                try {
                    // Same per-keystroke parsing as the top-up form: unparsable text shows 0 and
                    // an input error.
                    tv_total.setText(NumberFormat.getInstance().format(Integer.valueOf(s.toString()) *
                            ((AppVM.getPOSAppDashboardResponse().getDigibox_commission_rate_withdraw() + 100.0) / 100.0)));
                    et_amount.setError(null);
                } catch (Exception x) {
                    tv_total.setText("0");
                    et_amount.setError(getString(R.string.invalid_input));
                }
            }

            @Override
            public void afterTextChanged(Editable s) {
            }
        });

        AppCompatButton bt_cancel = bizWalletTransferDialog.findViewById(R.id.bt_cancel);
        bt_cancel.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                bizWalletTransferDialog.dismiss();
            }
        });

        AppCompatButton bt_submit = bizWalletTransferDialog.findViewById(R.id.bt_submit);
        bt_submit.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                String amountStr = et_amount.getText().toString().trim();
                String airtimePhone = et_phone.getText().toString().trim();
                String airtimePhoneConf = et_contact_phone_conf.getText().toString().trim();

                if (!amountStr.isEmpty() && !airtimePhone.isEmpty() && !airtimePhoneConf.isEmpty()) {
                    if (airtimePhone.equalsIgnoreCase(airtimePhoneConf)) {
                        try {
                            Integer amount = Integer.valueOf(amountStr);
                            if (amount > 0) {
                                InputMethodManager imm = (InputMethodManager) getSystemService(Service.INPUT_METHOD_SERVICE);
                                if (imm != null) {
                                    imm.hideSoftInputFromWindow(et_amount.getWindowToken(), 0);
                                }

                                showLoading();
                                // Phone and amount go straight to cashOutCustomerBalance;
                                // momoAmount and momoPhone are not set because the cash-out
                                // success dialog shows neither.
                                appVM.cashOutCustomerBalance(posTerminal.getTerminalUniqueID(), posTerminal.getTerminalModel(), posTerminal.getTerminalSerialNumber(),
                                        airtimePhone, amount);
                            } else {
                                ToastSnackBarUtil.showSimpleShortToast(CheckoutActivity.this, "Saisie invalide!");
                            }

                        } catch (Exception e) {
                            ToastSnackBarUtil.showSimpleShortToast(CheckoutActivity.this, "Saisie invalide!");
                        }
                    } else
                        ToastSnackBarUtil.showSimpleShortToast(CheckoutActivity.this, "Téléphone invalide!");
                } else
                    ToastSnackBarUtil.showSimpleShortToast(CheckoutActivity.this, "Saisie invalide!");
            }
        });


        bizWalletTransferDialog.show();
        bizWalletTransferDialog.getWindow().setSoftInputMode(WindowManager.LayoutParams.SOFT_INPUT_STATE_ALWAYS_HIDDEN);
    }

    /**
     * Shown after a cash-out succeeds; confirming goes on to the customer form with the digibox
     * method, while cancelling only closes the dialog.
     */
    private void showMoMoSuccessDialog() {
        final Dialog dialog = new Dialog(this);
        // call this to remove title bar
        dialog.requestWindowFeature(Window.FEATURE_NO_TITLE);
        dialog.setContentView(R.layout.dialog_digibox_momo_request_success);
        // set the background transparent
        dialog.getWindow().setBackgroundDrawable(new ColorDrawable(Color.TRANSPARENT));
        dialog.setCancelable(false);

        FloatingActionButton submit = dialog.findViewById(R.id.submit);
        submit.setOnClickListener(new View.OnClickListener() {
            public void onClick(View v) {
                dialog.dismiss();
                checkoutMethod = "digibox";
                loadCustomerInfoFragment(mOrder.getCode(),checkoutMethod);
            }
        });

        FloatingActionButton cancel = dialog.findViewById(R.id.cancel);
        cancel.setOnClickListener(new View.OnClickListener() {
            public void onClick(View v) {
                dialog.dismiss();
            }
        });
        dialog.show();

        dialog.getWindow().setSoftInputMode(WindowManager.LayoutParams.SOFT_INPUT_STATE_ALWAYS_HIDDEN);
    }

}
