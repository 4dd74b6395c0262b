/*
 * An Android screen that shows the POS terminal's identity and contact details and lets the
 * operator choose between a public and a local-network API address, pick the terminal's trade,
 * register the terminal and run print and card-reader tests. onCreate registers three observers on
 * AppVM. A successful terminal creation starts a sync, the sync result shows a dialog, and an
 * update URL starts a DownloadManager download whose completion receiver opens the package
 * installer. showLoading and stopLoading share the progressDialog field across these steps.
 * Receivers registered for downloads are kept in downloadReceivers so that onDestroy can
 * unregister any still pending.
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
import android.support.v7.widget.SwitchCompat;
import android.support.v7.widget.Toolbar;
import android.view.View;
import android.view.Window;
import android.view.WindowManager;
import android.view.inputmethod.InputMethodManager;
import android.widget.EditText;
import android.widget.ImageButton;
import android.widget.TextView;

import dmax.dialog.SpotsDialog;

import java.io.File;
import java.util.ArrayList;
import java.util.List;

import net.dortato.zainmalonga.digibox_lib.model.pojos.request_responses.POSAppDashboardResponse;
import net.dortato.zainmalonga.digibox_lib.model.room.entities.remote.Client;
import net.dortato.zainmalonga.digibox_lib.model.room.entities.remote.Employee;
import net.dortato.zainmalonga.digibox_pos_phone.AppDelegate;
import net.dortato.zainmalonga.digibox_pos_phone.AppVM;
import net.dortato.zainmalonga.digibox_pos_phone.R;
import net.dortato.zainmalonga.digibox_pos_phone.pos.PosTerminalInterface;
import net.dortato.zainmalonga.digibox_pos_phone.utils.DialogUtils;
import net.dortato.zainmalonga.digibox_pos_phone.utils.FilePathUtils;
import net.dortato.zainmalonga.digibox_pos_phone.utils.ToastSnackBarUtil;
import net.dortato.zainmalonga.digibox_pos_phone.utils.ToolbarUtil;
import net.dortato.zainmalonga.digibox_pos_phone.utils.Tools;

public class AboutActivity extends AppCompatActivity implements View.OnClickListener {

    public static final String TAG = AboutActivity.class.getName();

    TextView textViewName;
    TextView textViewModel;
    TextView textViewCode;
    TextView textViewSerial;
    TextView textViewPhone;
    TextView textViewEmail;
    TextView textViewWebsite;
    View viewSave;
    SwitchCompat switchCompatPublicIP;
    SwitchCompat switchCompatLocalIP;
    SwitchCompat switchCompatOther;
    SwitchCompat switchCompatCanalPlus;
    SwitchCompat switchCompatPressing;

    Handler mHandler;
    PosTerminalInterface posTerminal;

    /**
     * Terminal identifiers read once in onCreate; uuid also pre-fills both fields of the
     * registration dialog and is sent as the terminal id on submit.
     */
    String uuid , model , serial;

    AppVM appVM;

    /**
     * Holds only the most recent spinner: each showLoading call replaces this reference, so
     * stopLoading dismisses just the latest dialog.
     */
    AlertDialog progressDialog;

    /**
     * Receivers still waiting for a download to complete; each removes itself when it handles its
     * download, so the list holds only registered receivers.
     */
    List<BroadcastReceiver> downloadReceivers = new ArrayList<>();

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_about);

        appVM = ViewModelProviders.of(this).get(AppVM.class);

        // Last step of the registration chain: closes the spinner that the terminalCreated
        // observer reopened, then reports success or the API error message.
        appVM.syncResponse.observe(this, apiDataWrapper -> {
            stopLoading();
            assert apiDataWrapper != null;
            if (!apiDataWrapper.hasException()) {
                DialogUtils.showSuccessDialog(this , "Bravo!!! Opération réussie." , true);
            } else {
                DialogUtils.showFailureDialog(this , apiDataWrapper.getApiException().getMessage() , false);
            }
        });

        // These observers read posTerminal, which is assigned further down in onCreate; LiveData
        // delivers values to a lifecycle owner only once it is started, after onCreate returns.
        appVM.appUpdateURL.observe(this, apiDataWrapper -> {
            assert apiDataWrapper != null;
            if (!apiDataWrapper.hasException()) {
                final String fileURL = apiDataWrapper.getApiData();
                if(fileURL != null)  {
                    // The APK path is built from the public Downloads directory and the terminal
                    // model, so model "X" gives .../Download/DigiBOX_X.apk. Any earlier file is
                    // deleted so the installer opens the new download.
                    String fileName = Environment.getExternalStoragePublicDirectory(Environment.DIRECTORY_DOWNLOADS)
                        + "/DigiBOX_" + posTerminal.getTerminalModel() + ".apk";
                    final File file = new File(fileName);
                    if(file.exists()){
                        file.delete();
                    }
                    DownloadManager.Request request = new DownloadManager.Request(Uri.parse(fileURL));
                    request.setNotificationVisibility(DownloadManager.Request.VISIBILITY_VISIBLE_NOTIFY_COMPLETED);

                    request.setDestinationInExternalPublicDir(Environment.DIRECTORY_DOWNLOADS, fileName);

                    request.setDestinationUri(Uri.parse("file://" + fileName));
                    request.allowScanningByMediaScanner();
                    request.setNotificationVisibility(DownloadManager.Request.VISIBILITY_VISIBLE_NOTIFY_COMPLETED); //Notify client once download is completed!

                    DownloadManager dm = (DownloadManager) getSystemService(Context.DOWNLOAD_SERVICE);
                    // The id returned by enqueue lets the receiver below pick this download out of
                    // every completion broadcast.
                    long downloadId = dm.enqueue(request);

                    // Prompts the installation of the downloaded APK once the download completes
                    BroadcastReceiver onDownloadCompleteBroadCast = new BroadcastReceiver() {
                        @Override
                        public void onReceive(Context ctxt, Intent intent) {
                            // ACTION_DOWNLOAD_COMPLETE is sent for any finished download, so the
                            // receiver returns early unless FilePathUtils.isDownloaded accepts the
                            // intent for this manager and id.
                            if (!FilePathUtils.isDownloaded(intent, dm, downloadId)) return;
                            stopLoading();

                            Intent promptInstall = new Intent(Intent.ACTION_VIEW);
                            promptInstall.setFlags(Intent.FLAG_ACTIVITY_CLEAR_TOP |
                                    Intent.FLAG_ACTIVITY_NEW_TASK);
                            promptInstall.addFlags(Intent.FLAG_GRANT_READ_URI_PERMISSION);
                            // A FileProvider content URI with authority packageName + ".provider"
                            // is passed instead of the raw file path. The read-grant flag above
                            // lets the installer activity open it.
                            promptInstall.setDataAndType(
                                    FileProvider.getUriForFile(AboutActivity.this ,
                                            AboutActivity.this.getApplicationContext().getPackageName() + ".provider" ,
                                            file) ,
                                    "application/vnd.android.package-archive");
                            AboutActivity.this.startActivity(promptInstall);

                            // The receiver unregisters itself and leaves the list so that
                            // onDestroy does not unregister it a second time, which would throw
                            // IllegalArgumentException.
                            unregisterReceiver(this);
                            downloadReceivers.remove(this);
                        }
                    };

                    registerReceiver(onDownloadCompleteBroadCast, new IntentFilter(DownloadManager.ACTION_DOWNLOAD_COMPLETE));
                    downloadReceivers.add(onDownloadCompleteBroadCast);
                }
            } else {
                DialogUtils.showFailureDialog(this , apiDataWrapper.getApiException().getMessage() , false);
            }
        });

        // First result of the registration chain. On success the spinner is reopened and a sync
        // starts with the terminal's id, model and serial; the syncResponse observer closes the
        // spinner again.
        appVM.terminalCreated.observe(this , aVoid -> {
            stopLoading();
            assert aVoid != null;
            if (!aVoid.hasException()) {
                showLoading();
                appVM.sync(
                        posTerminal.getTerminalUniqueID(),
                        posTerminal.getTerminalModel(),
                        posTerminal.getTerminalSerialNumber());
            } else {
                DialogUtils.showFailureDialog(this , aVoid.getApiException().getMessage() , false);
            }
        });

        posTerminal = AppDelegate.getInstance().getPosTerminal();

        // Runs on the main thread and receives the results posted by posTerminal's print and card
        // tests. It toasts the "ARG_CONTENT" string from the message bundle. Every msg.what value
        // falls to the default branch, and null or empty content shows nothing.
        mHandler = new Handler(Looper.getMainLooper()){
            @Override
            public void handleMessage(Message msg) {
                super.handleMessage(msg);
                String result = msg.getData().getString("ARG_CONTENT");
                if(result != null && !result.isEmpty()){
                    switch (msg.what){
                        default:
                            ToastSnackBarUtil.showSimpleShortToast(
                                    AboutActivity.this , result);
                            break;
                    }
                }
            }
        };

        uuid = posTerminal.getTerminalUniqueID();
        model = posTerminal.getTerminalModel();
        serial = posTerminal.getTerminalSerialNumber();

        initToolbar();
        textViewName = (TextView) findViewById(R.id.textViewName);
        textViewModel = (TextView) findViewById(R.id.textViewModel);
        textViewCode = (TextView) findViewById(R.id.textViewCode);
        textViewSerial = (TextView) findViewById(R.id.textViewSerial);
        textViewPhone = (TextView) findViewById(R.id.textViewPhone);
        textViewEmail = (TextView) findViewById(R.id.textViewEmail);
        textViewWebsite = (TextView) findViewById(R.id.textViewWebsite);
        viewSave = findViewById(R.id.viewSave);
        viewSave.setOnClickListener(this);
        // The version shown is the literal 168 placed after the app name.
        textViewName.setText(String.format("DigiBOX %s v%s", getString(R.string.app_name), 168));
        textViewCode.setText(String.format("UUID: %s", uuid));
        textViewModel.setText(String.format("MODEL: %s", model));
        // When no dashboard response is cached, the contact fields keep their layout text.
        final POSAppDashboardResponse posAppDashboardResponse = AppVM.getPOSAppDashboardResponse();
        if(posAppDashboardResponse != null) {
            textViewPhone.setText(String.format("%s", posAppDashboardResponse.getApp_contact_phones()));
            textViewEmail.setText(String.format("%s", posAppDashboardResponse.getApp_contact_email()));
            textViewWebsite.setText(String.format("%s", posAppDashboardResponse.getApp_website()));
        }

        switchCompatPublicIP = (SwitchCompat) findViewById(R.id.switchCompatPublicIP);
        switchCompatLocalIP = (SwitchCompat) findViewById(R.id.switchCompatLocalIP);
        // Initial switch states come from the stored preference. They are set before any listener
        // is attached, so these calls do not open the local-IP dialog or write storage.
        if(AppDelegate.getInstance().getLocalStorageService().appShouldUseLocalIPAddress()) {
            switchCompatPublicIP.setChecked(false);
            switchCompatLocalIP.setChecked(true);
        } else {
            switchCompatPublicIP.setChecked(true);
            switchCompatLocalIP.setChecked(false);
        }

        // Only checking the public switch does anything. Unchecking local here fires the local
        // listener's else branch, which stores false again and re-checks public; that check causes
        // no change.
        switchCompatPublicIP.setOnCheckedChangeListener((buttonView, isChecked) -> {
            if(isChecked) {
                AppDelegate.getInstance().getLocalStorageService().setAppShouldUseLocalIPAddress(false);
                switchCompatLocalIP.setChecked(false);
            }
        });

        // Checking local stores nothing yet. The dialog's submit or cancel decides the stored
        // preference and both switch states.
        switchCompatLocalIP.setOnCheckedChangeListener((buttonView, isChecked) -> {
            if(isChecked) {
                showLocalIPDialog();
            } else {
                AppDelegate.getInstance().getLocalStorageService().setAppShouldUseLocalIPAddress(false);
                switchCompatPublicIP.setChecked(true);
            }
        });

        switchCompatOther = (SwitchCompat) findViewById(R.id.switchCompatOther);
        // The three trade switches act like radio buttons: checking one stores its trade and
        // unchecks the other two. Unchecking stores nothing, so the last stored trade remains.
        switchCompatOther.setOnCheckedChangeListener((buttonView, isChecked) -> {
            if(isChecked) {
                AppDelegate.getInstance().getLocalStorageService().setTerminalTrade("AUTRES");
                switchCompatCanalPlus.setChecked(false);
                switchCompatPressing.setChecked(false);
            }
        });

        switchCompatCanalPlus = (SwitchCompat) findViewById(R.id.switchCompatCanalPlus);
        switchCompatCanalPlus.setOnCheckedChangeListener((buttonView, isChecked) -> {
            if(isChecked) {
                AppDelegate.getInstance().getLocalStorageService().setTerminalTrade("CANAL PLUS");
                switchCompatOther.setChecked(false);
                switchCompatPressing.setChecked(false);
            }
        });

        switchCompatPressing = (SwitchCompat) findViewById(R.id.switchCompatPressing);
        switchCompatPressing.setOnCheckedChangeListener((buttonView, isChecked) -> {
            if(isChecked) {
                AppDelegate.getInstance().getLocalStorageService().setTerminalTrade("PRESSING");
                switchCompatOther.setChecked(false);
                switchCompatCanalPlus.setChecked(false);
            }
        });

        // This block must stay after all three trade switches are found, because listeners
        // attached earlier refer to switches assigned later. The listeners are already attached
        // here, so each setChecked(true) also rewrites the stored trade. For example, a stored
        // value other than the two named cases checks Other, which stores "AUTRES" in its place.
        switch (AppDelegate.getInstance().getLocalStorageService().getTerminalTrade()) {
            case "CANAL PLUS":
                switchCompatOther.setChecked(false);
                switchCompatCanalPlus.setChecked(true);
                switchCompatPressing.setChecked(false);
                break;
            case "PRESSING":
                switchCompatOther.setChecked(false);
                switchCompatCanalPlus.setChecked(false);
                switchCompatPressing.setChecked(true);
                break;
            case "AUTRES":
            default:
                switchCompatOther.setChecked(true);
                switchCompatCanalPlus.setChecked(false);
                switchCompatPressing.setChecked(false);
                break;
        }
    }

    @Override
    protected void onDestroy() {
        // Unregisters receivers whose downloads have not completed, so none outlives the activity.
        for (BroadcastReceiver receiver : downloadReceivers) {
            unregisterReceiver(receiver);
        }
        super.onDestroy();
    }

    @Override
    public void onClick(View v) {
        // The on-screen save view and the toolbar's actionSave item both open the same
        // registration dialog.
        int id = v.getId();
        switch (id) {
            case R.id.viewSave:
                showNewTerminalCreateDialog();
                break;
            default:
                break;
        }
    }

    /**
     * Colours the status bar, then sets up the toolbar if the layout has one. The company name
     * becomes the title and the subtitle reads "phone - first, last", for example "0600 - Ana,
     * Lee", only when both company and employee are cached.
     */
    private void initToolbar() {
        Tools.setSystemBarColor(this, R.color.colorPrimaryDark);
        Toolbar mToolbar = (Toolbar) findViewById(R.id.toolbar);
        if(mToolbar != null) {
            ToolbarUtil.setElevation(mToolbar);
            Client Company = AppVM.getCompany();
            Employee employee = AppVM.getEmployee();
            if(Company != null && employee != null) {
                mToolbar.setTitle(Company.getName());
                mToolbar.setSubtitle(employee.getPhone() + " - "
                                + employee.getFirst_name() + ", "
                        + employee.getLast_name()
                );
            }
            mToolbar.inflateMenu(R.menu.menu_about);
            mToolbar.setOnMenuItemClickListener(item -> {
                switch (item.getItemId()) {
                    case R.id.actionSave:
                        showNewTerminalCreateDialog();
                        break;
                    case R.id.actionUpdate:
                        // The app update is blocked while any order items are still being
                        // processed or are processed but not yet validated; both counts must be
                        // zero.
                        if (AppVM.getProcessingOrderItemsCount() == 0
                                && AppVM.getProcessedOrderItemsCount() == 0) {
                            updateAppFromPlayStore();
                        } else {
                            DialogUtils.showFailureDialog(this ,
                                    "Désolé, Vous devez d'abord VALIDER TOUTES LES COMMANDES EN COURS avant de pouvoir mettre à jour votre application." ,false);
                        }
                        break;
                    case R.id.cardTest:
                        cardTest();
                        break;
                    case R.id.printTest:
                        printTest();
                        break;
                    default:
                        break;
                }
                return false;
            });
        }
    }

    /**
     * Each call creates a new non-cancelable spinner, so back cannot close it; only stopLoading
     * dismisses it.
     */
    public void showLoading(){
        progressDialog = new SpotsDialog(this , R.style.AppSpotsDialogTheme);
        progressDialog.setCancelable(false);
        progressDialog.show();
    }

    /**
     * Safe to call before any showLoading, since a null field is skipped.
     */
    public void stopLoading(){
        if(progressDialog != null) {
            progressDialog.dismiss();
        }
    }

    private void updateAppFromPlayStore() {
        final String appPackageName = getPackageName();
        try {
            startActivity(new Intent(Intent.ACTION_VIEW, Uri.parse("market://details?id=" + appPackageName)));
        } catch (ActivityNotFoundException anfe) {
            startActivity(new Intent(Intent.ACTION_VIEW, Uri.parse("https://play.google.com/store/apps/details?id=" + appPackageName)));
        }
    }

    /**
     * The printer's result comes back as a message to mHandler, which toasts it.
     */
    private void printTest() {
        posTerminal.printTest(this , mHandler);
    }

    /**
     * The card number read, or a message about the read, returns through mHandler as a toast.
     */
    private void cardTest() {
        posTerminal.read4428LogicCardNumber(this , mHandler);
    }

    /**
     * Builds the registration dialog. Both fields are pre-filled with uuid, but only the trimmed
     * name is validated and sent; createNewTerminal receives the cached uuid and model, not the
     * text of the UUID field.
     */
    private void showNewTerminalCreateDialog(){
        final Dialog dialog = new Dialog(AboutActivity.this);
        dialog.requestWindowFeature(Window.FEATURE_NO_TITLE);
        dialog.setContentView(R.layout.dialog_new_terminal);
        dialog.getWindow().setBackgroundDrawable(new ColorDrawable(Color.TRANSPARENT));
        dialog.setCancelable(false);
        final EditText et_uuid = (EditText) dialog.findViewById(R.id.et_uuid);
        final EditText et_name = (EditText) dialog.findViewById(R.id.et_name);
        et_uuid.setText(uuid);
        et_name.setText(uuid);
        et_name.requestFocus();

        AppCompatButton bt_cancel = (AppCompatButton) dialog.findViewById(R.id.bt_cancel);
        bt_cancel.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                dialog.dismiss();
            }
        });

        AppCompatButton bt_submit = (AppCompatButton) dialog.findViewById(R.id.bt_submit);
        bt_submit.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                String name = et_name.getText().toString().trim();
                // A name made only of spaces trims to empty and is rejected with a toast, leaving
                // the dialog open.
                if(!name.isEmpty()) {
                    InputMethodManager imm = (InputMethodManager) AboutActivity.this.getSystemService(Activity.INPUT_METHOD_SERVICE);
                    if (imm != null) {
                        imm.hideSoftInputFromWindow(et_uuid.getWindowToken(), 0);
                    }
                    dialog.dismiss();
                    // The spinner opened here is closed by the terminalCreated observer when the
                    // create call answers.
                    showLoading();
                    appVM.createNewTerminal(uuid , model , "" , uuid , model , name);
                } else {
                    ToastSnackBarUtil.showSimpleShortToast(AboutActivity.this , "Saisie invalide!");
                }
            }
        });

        ImageButton imageBtnClearFormUUID = (ImageButton) dialog.findViewById(R.id.imageBtnClearFormUUID);
        imageBtnClearFormUUID.setOnClickListener(v -> {
            et_uuid.setText("");
            et_uuid.requestFocus();
        });

        ImageButton imageBtnClearFormName = (ImageButton) dialog.findViewById(R.id.imageBtnClearFormName);
        imageBtnClearFormName.setOnClickListener(v -> {
            et_name.setText("");
            et_name.requestFocus();
        });

        dialog.show();
        // Applied after show, when the window exists, so the keyboard stays hidden even though a
        // field has focus.
        dialog.getWindow().setSoftInputMode(WindowManager.LayoutParams.SOFT_INPUT_STATE_ALWAYS_HIDDEN);

    }

    /**
     * Asks for the local-network API base URL, pre-filled with the stored one. The dialog cannot
     * be cancelled with back, so only its two buttons close it, and each leaves the switches and
     * the stored preference consistent.
     */
    private void showLocalIPDialog(){
        final Dialog dialog = new Dialog(AboutActivity.this);
        dialog.requestWindowFeature(Window.FEATURE_NO_TITLE);
        dialog.setContentView(R.layout.dialog_app_local_base_url);
        dialog.getWindow().setBackgroundDrawable(new ColorDrawable(Color.TRANSPARENT));
        dialog.setCancelable(false);
        final EditText et_description = (EditText) dialog.findViewById(R.id.et_description);
        et_description.setText(AppDelegate.getInstance().getLocalStorageService().getAppLocalAreaNetworkBaseUrl());
        et_description.requestFocus();

        AppCompatButton bt_cancel = (AppCompatButton) dialog.findViewById(R.id.bt_cancel);
        bt_cancel.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // Cancel turns the local option off and restores the public address. Unchecking
                // local here fires its listener, which stores false and checks public again.
                dialog.dismiss();
                AppDelegate.getInstance().getLocalStorageService().setAppShouldUseLocalIPAddress(false);
                switchCompatPublicIP.setChecked(true);
                switchCompatLocalIP.setChecked(false);
            }
        });

        AppCompatButton bt_submit = (AppCompatButton) dialog.findViewById(R.id.bt_submit);
        bt_submit.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                String lanBaseUrl = et_description.getText().toString().trim();
                if(!lanBaseUrl.isEmpty() && lanBaseUrl.endsWith("/api/")) {
                    InputMethodManager imm = (InputMethodManager)
                            AboutActivity.this.getSystemService(Activity.INPUT_METHOD_SERVICE);
                    if (imm != null) {
                        imm.hideSoftInputFromWindow(et_description.getWindowToken(), 0);
                    }
                    dialog.dismiss();
                    // The flag and the URL are stored before unchecking public. The public
                    // listener acts only on checking, so this change stores nothing further, and
                    // the local switch stays checked.
                    AppDelegate.getInstance().getLocalStorageService().setAppShouldUseLocalIPAddress(true);
                    AppDelegate.getInstance().getLocalStorageService().setAppLocalAreaNetworkBaseUrl(lanBaseUrl);
                    switchCompatPublicIP.setChecked(false);
                } else {
                    ToastSnackBarUtil.showSimpleShortToast(AboutActivity.this , "Url de base invalide!");
                }
            }
        });

        dialog.show();
        dialog.getWindow().setSoftInputMode(WindowManager.LayoutParams.SOFT_INPUT_STATE_ALWAYS_HIDDEN);

    }

}
