/*
 * Runs the inventory-taking flow for one locally stored inventory, found by the code passed in the
 * launch intent. onCreate wires two AppVM LiveData observers and loads the cart fragment into the
 * frame layout. The fragments then call back through the listener methods to move to the narration
 * step, leave, or submit. Submitting shows a blocking spinner and sends the terminal identifiers
 * plus the inventory to AppVM; the inventoryCreated observer dismisses the spinner and shows a
 * success or failure dialog. From the success dialog the user can request a report by email, whose
 * returned URL the inventoryItemURL observer downloads to the public Downloads folder and opens on
 * completion.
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

import net.dortato.zainmalonga.digibox_lib.model.pojos.ServerInventory;
import net.dortato.zainmalonga.digibox_lib.model.room.entities.local.Inventory;
import net.dortato.zainmalonga.digibox_lib.model.room.entities.remote.Client;
import net.dortato.zainmalonga.digibox_lib.model.room.entities.remote.Employee;
import net.dortato.zainmalonga.digibox_pos_phone.AppDelegate;
import net.dortato.zainmalonga.digibox_pos_phone.AppVM;
import net.dortato.zainmalonga.digibox_pos_phone.R;
import net.dortato.zainmalonga.digibox_pos_phone.fragments.FragmentInventoryNarration;
import net.dortato.zainmalonga.digibox_pos_phone.fragments.FragmentInventoryShoppingCart;
import net.dortato.zainmalonga.digibox_pos_phone.pos.PosTerminalInterface;
import net.dortato.zainmalonga.digibox_pos_phone.utils.DialogUtils;
import net.dortato.zainmalonga.digibox_pos_phone.utils.FilePathUtils;
import net.dortato.zainmalonga.digibox_pos_phone.utils.ToastSnackBarUtil;
import net.dortato.zainmalonga.digibox_pos_phone.utils.ToolbarUtil;
import net.dortato.zainmalonga.digibox_pos_phone.utils.Tools;

/**
 * The activity is the listener both hosted fragments report to, so the step changes and the
 * submission are driven from here.
 */
public class InventoryActivity extends AppCompatActivity implements View.OnClickListener, FragmentInventoryShoppingCart.OnFragmentInteractionListener, FragmentInventoryNarration.OnFragmentInteractionListener {


    public static final String TAG = InventoryActivity.class.getName();
    /**
     * Intent extra key holding the code of the local inventory to open; onCreate reads it and
     * looks the inventory up through AppVM.
     */
    public static final String ARG_INVENTORY_CODE = "inventory_code";
    FrameLayout frameLayout;
    Inventory mInventory;

    FragmentManager fragmentManager;
    /**
     * Re-armed on every onResume; while true, onPause discards an inventory that has zero cart
     * items and closes the screen.
     */
    boolean destroyOrderIfEmptyOnPause=true;
    /**
     * Replaced by each showLoading call, so stopLoading dismisses only the most recently shown
     * spinner.
     */
    AlertDialog progressDialog;


    Handler mHandler;
    PosTerminalInterface posTerminal;
    AppVM appVM;
    /**
     * Download-complete receivers still registered. Each one removes itself after opening its
     * file, and onDestroy unregisters whatever remains so none outlives the activity.
     */
    List<BroadcastReceiver> downloadReceivers = new ArrayList<>();

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.z_frame_layout);
        appVM = ViewModelProviders.of(this).get(AppVM.class);
        // Result of onProcessInventory: the spinner started there is dismissed first, whatever the
        // outcome.
        appVM.inventoryCreated.observe(this, apiDataWrapper -> {
            stopLoading();
            assert apiDataWrapper != null;
            if (!apiDataWrapper.hasException()) {
                showServerCheckoutSuccessDialog(apiDataWrapper.getApiData());
            } else {
                DialogUtils.showFailureDialog(InventoryActivity.this, apiDataWrapper.getApiException().getMessage(), false);
            }
        });
        // Result of the report request made from the email dialog: a URL to the generated
        // document, which is downloaded here rather than shown directly.
        appVM.inventoryItemURL.observe(this, apiDataWrapper -> {
            stopLoading();
            assert apiDataWrapper != null;
            if (!apiDataWrapper.hasException()) {
                final String fileURL = apiDataWrapper.getApiData();
                // A null URL without an exception does nothing beyond dismissing the spinner.
                if (fileURL != null) {

                    String fileName = Environment.getExternalStoragePublicDirectory(Environment.DIRECTORY_DOWNLOADS) + "/inventaire-digibox.pdf";
                    File file = new File(fileName);
                    // The target path is fixed, so each report replaces the last one; any previous
                    // copy is deleted before the new download is queued.
                    if (file.exists()) {
                        file.delete();
                    }

                    DownloadManager.Request request = new DownloadManager.Request(Uri.parse(fileURL));
                    request.setNotificationVisibility(DownloadManager.Request.VISIBILITY_VISIBLE_NOTIFY_COMPLETED);
                    request.setDestinationInExternalPublicDir(Environment.DIRECTORY_DOWNLOADS,fileName);
                    request.setDestinationUri(Uri.parse("file://" + fileName));
                    request.allowScanningByMediaScanner();
                    request.setNotificationVisibility(DownloadManager.Request.VISIBILITY_VISIBLE_NOTIFY_COMPLETED);
                    DownloadManager dm = (DownloadManager) this.getSystemService(Context.DOWNLOAD_SERVICE);
                    // The id is kept so the receiver can tell this download's completion apart
                    // from others through FilePathUtils.isDownloaded.
                    long downloadId=dm.enqueue(request);
                    // Opens the downloaded document once the download has completed
                    BroadcastReceiver onDownloadCompleteBroadCast = new BroadcastReceiver() {
                        @Override
                        public void onReceive(Context ctxt, Intent intent) {
                            if (!FilePathUtils.isDownloaded(intent, dm, downloadId)) return;
                            // This receiver handles the completion broadcast of its own
                            // download, then unregisters itself, so it opens at most one file.
                            Intent open = new Intent(Intent.ACTION_VIEW);
                            open.setFlags(Intent.FLAG_ACTIVITY_NEW_TASK | Intent.FLAG_ACTIVITY_CLEAR_TOP);

                            // The read grant lets the viewing app open the content URI handed to
                            // it below.
                            open.addFlags(Intent.FLAG_GRANT_READ_URI_PERMISSION);

                            // The content URI comes from the FileProvider registered under the
                            // package name plus ".provider". The MIME type is the one
                            // DownloadManager recorded for this download id.
                            open.setDataAndType(FileProvider.getUriForFile(InventoryActivity.this, getApplicationContext().getPackageName() + ".provider", file), dm.getMimeTypeForDownloadedFile(downloadId));


                            startActivity(open);
                            unregisterReceiver(this);
                            downloadReceivers.remove(this);
                        }
                    };
                    registerReceiver(onDownloadCompleteBroadCast, new IntentFilter(DownloadManager.ACTION_DOWNLOAD_COMPLETE));
                    downloadReceivers.add(onDownloadCompleteBroadCast);
                }
            } else {
                DialogUtils.showFailureDialog(InventoryActivity.this, apiDataWrapper.getApiException().getMessage(), false);
            }
        });

        posTerminal = AppDelegate.getInstance().getPosTerminal();

        fragmentManager = getSupportFragmentManager();
        // Shows the ARG_CONTENT string of any message posted to it as a short toast on the main
        // thread; null or empty content is ignored.
        mHandler = new Handler(getMainLooper()) {
            @Override
            public void handleMessage(Message msg) {
                super.handleMessage(msg);
                String content = msg.getData().getString("ARG_CONTENT");
                if(content!=null && !content.isEmpty()) {
                    ToastSnackBarUtil.showSimpleShortToast(InventoryActivity.this, content);
                }
            }
        };

        initToolbar();
        frameLayout = (FrameLayout) findViewById(R.id.frameLayout);
        mInventory = AppVM.getLocalInventory(getIntent().getStringExtra(ARG_INVENTORY_CODE));
        // On re-creation the fragment manager restores the existing fragment, so the cart fragment
        // is added only on first creation to avoid stacking a duplicate.
        if (savedInstanceState == null) {
            loadShoppingCartFragment(mInventory.getCode());
        }
    }

    @Override
    protected void onPause() {
        super.onPause();
        // An inventory left with no cart items is discarded on leaving, and the screen closes
        // because mInventory no longer exists.
        if(destroyOrderIfEmptyOnPause && AppVM.getInventoryCartItemsCount(mInventory)==0) {
            AppVM.destroyInventory(mInventory);
            finish();
        }
    }

    @Override
    protected void onResume() {
        super.onResume();
        // Re-arms the empty-inventory discard each time the screen returns to the foreground.
        destroyOrderIfEmptyOnPause=true;
    }

    @Override
    protected void onDestroy() {
        // Receivers that already fired removed themselves from the list, so only those still
        // waiting are unregistered here.
        for (BroadcastReceiver receiver : downloadReceivers) {
            unregisterReceiver(receiver);
        }
        super.onDestroy();
    }

    @Override
    public void onClick(View v) {
        int id=v.getId();
        switch (id) {

            default: {
                break;
            }
        }
    }


    @Override
    public void onMoveToNarration() {
        // The narration fragment is added over the cart and put on the back stack, so Back returns
        // to the cart.
        loadNarrationFragment(mInventory.getCode());
    }

    @Override
    public void onGoBackToShopping() {
        // Closing here triggers onPause, which discards the inventory if it still has no items.
        finish();
    }

    @Override
    public void onProcessInventory() {
        hideKeyboard();
        showLoading();
        // The inventory is looked up again by code at submit time instead of reusing the instance
        // loaded in onCreate.
        appVM.createInventory(posTerminal.getTerminalUniqueID(),
                posTerminal.getTerminalModel(),
                posTerminal.getTerminalSerialNumber(),
                AppVM.getLocalInventory(mInventory.getCode()));
    }

    private void initToolbar() {
        Tools.setSystemBarColor(this, R.color.colorPrimaryDark);
        Toolbar mToolbar= findViewById(R.id.toolbar);
        if(mToolbar!=null) {
            ToolbarUtil.setElevation(mToolbar);
            Client company = AppVM.getCompany();
            Employee me = AppVM.getEmployee();
            // Title and subtitle are set only when both the company and the employee are known,
            // otherwise the toolbar keeps its default text. The subtitle reads phone, " - ", first
            // name, ", ", last name.
            if(company!=null && me !=null ) {
                mToolbar.setTitle(company.getName());
                mToolbar.setSubtitle(me.getPhone() + " - " + me.getFirst_name() + ", " + me.getLast_name());
            }
        }
    }





    public void showLoading() {
        // Not cancelable, so the user cannot dismiss it while a request is pending; each call
        // creates a new dialog and overwrites the field.
        progressDialog = new SpotsDialog(this, R.style.AppSpotsDialogTheme);
        progressDialog.setCancelable(false); // optional cancelable dialog
        progressDialog.show();
    }
    public void stopLoading() {
        // Null until showLoading has run once.
        if(progressDialog!=null) {
            progressDialog.dismiss();
        }
    }

    private void hideKeyboard() {
        View view = this.getCurrentFocus();
        // Without a focused view there is no window token to hide the keyboard from, so nothing
        // happens.
        if (view != null) {
            InputMethodManager imm = (InputMethodManager)getSystemService(Context.INPUT_METHOD_SERVICE);
            if(imm!=null)
                imm.hideSoftInputFromWindow(view.getWindowToken(), 0);
        }
    }

    private void loadShoppingCartFragment(String orderCode) {
        FragmentInventoryShoppingCart fragment = FragmentInventoryShoppingCart.newInstance(orderCode);
        FragmentTransaction transaction = fragmentManager.beginTransaction();
        // Added without a back-stack entry because it is the base screen, so Back from it leaves
        // the activity.
        transaction.add(R.id.frameLayout, fragment, FragmentInventoryShoppingCart.TAG);
        transaction.commit();
    }

    private void loadNarrationFragment(String orderCode) {
        FragmentInventoryNarration fragment = FragmentInventoryNarration.newInstance(orderCode);
        FragmentTransaction transaction = fragmentManager.beginTransaction();
        transaction.add(R.id.frameLayout, fragment, FragmentInventoryNarration.TAG);
        transaction.addToBackStack(null);
        transaction.commit();
    }


    /**
     * Shown after the server accepted the inventory. It is not cancelable, so it closes only
     * through its buttons.
     */
    private void showServerCheckoutSuccessDialog(final ServerInventory inventory) {
        final Dialog dialog = new Dialog(this);
        dialog.requestWindowFeature(Window.FEATURE_NO_TITLE);
        dialog.setContentView(R.layout.dialog_inventory_success);
        dialog.getWindow().setBackgroundDrawable(new ColorDrawable(Color.TRANSPARENT));
        dialog.setCancelable(false);

        // One Date instance feeds both fields, so the date and time shown agree; it is the device
        // time when the dialog opens, not a server value.
        Date date=new Date();
        ((TextView) dialog.findViewById(R.id.Ref)).setText(inventory.getCode());
        ((TextView) dialog.findViewById(R.id.date)).setText(DateFormat.getDateInstance().format(date));
        ((TextView) dialog.findViewById(R.id.time)).setText(DateFormat.getTimeInstance(DateFormat.SHORT).format(date));

        ((FloatingActionButton) dialog.findViewById(R.id.cancel)).setOnClickListener(v -> {
            dialog.dismiss();
            Intent intent=new Intent(InventoryActivity.this, ServerInventoryItemActivity.class);
            intent.putExtra("item_id", inventory.getId());
            startActivity(intent);
            finish();
        });
        ((FloatingActionButton)dialog.findViewById(R.id.print)).setOnClickListener(v -> {
            showReportEmailDialog(inventory);
        });
        dialog.show();
        dialog.getWindow().setSoftInputMode(WindowManager.LayoutParams.SOFT_INPUT_STATE_ALWAYS_HIDDEN);

    }

    /**
     * Asks for an email address and requests the inventory document for it; the answer arrives
     * through the inventoryItemURL observer set up in onCreate.
     */
    private void showReportEmailDialog(final ServerInventory item) {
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
                // Surrounding whitespace is trimmed before the address is sent.
                String email = et_email.getText().toString().trim();
                dialog.dismiss();

                // Dismissed by the inventoryItemURL observer once AppVM answers.
                showLoading();

                appVM.getDocumentInventoryItem(posTerminal.getTerminalUniqueID(),
                        posTerminal.getTerminalModel(),
                        posTerminal.getTerminalSerialNumber(),
                        item.getId(), email);
            }
        });
        ((ImageButton) dialog.findViewById(R.id.imageBtnClearFormName)).setOnClickListener(v -> {
            // Clears the field and keeps focus in it so the address can be retyped.
            et_email.setText("");
            et_email.requestFocus();
        });
        dialog.show();
        dialog.getWindow().setSoftInputMode(WindowManager.LayoutParams.SOFT_INPUT_STATE_ALWAYS_HIDDEN);

    }

}
