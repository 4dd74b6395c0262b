/*
 * Shows one server-side inventory, chosen by the item_id extra, and lets the user act on it. Each
 * server call goes through AppVM with the terminal's unique ID, model and serial number, and shows
 * a blocking spinner; the LiveData observers registered in onCreate remove the spinner and react
 * to the result. A loaded response fills the header and the product grid and is kept in report for
 * printing. Submitting a quantity adjustment triggers a reload, and a returned document URL is
 * downloaded and then opened. Observers must be registered before the first request so no result
 * is missed.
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

import dmax.dialog.SpotsDialog;

import java.io.File;
import java.text.NumberFormat;
import java.util.ArrayList;
import java.util.List;

import net.dortato.zainmalonga.digibox_lib.model.pojos.InventoryProduct;
import net.dortato.zainmalonga.digibox_lib.model.pojos.ServerInventory;
import net.dortato.zainmalonga.digibox_lib.model.pojos.request_responses.ServerInventoryItemResponse;
import net.dortato.zainmalonga.digibox_lib.model.room.entities.remote.Client;
import net.dortato.zainmalonga.digibox_lib.model.room.entities.remote.Employee;
import net.dortato.zainmalonga.digibox_pos_phone.AppDelegate;
import net.dortato.zainmalonga.digibox_pos_phone.AppVM;
import net.dortato.zainmalonga.digibox_pos_phone.R;
import net.dortato.zainmalonga.digibox_pos_phone.adapters.AdapterInventoryProductItem;
import net.dortato.zainmalonga.digibox_pos_phone.pos.PosTerminalInterface;
import net.dortato.zainmalonga.digibox_pos_phone.utils.DialogUtils;
import net.dortato.zainmalonga.digibox_pos_phone.utils.FilePathUtils;
import net.dortato.zainmalonga.digibox_pos_phone.utils.ToastSnackBarUtil;
import net.dortato.zainmalonga.digibox_pos_phone.utils.ToolbarUtil;
import net.dortato.zainmalonga.digibox_pos_phone.utils.Tools;
import net.dortato.zainmalonga.digibox_pos_phone.widget.SpacingItemDecoration;

public class ServerInventoryItemActivity extends AppCompatActivity implements View.OnClickListener {
    public static final String TAG = ServerInventoryItemActivity.class.getName();
    /**
     * Intent extra key for the inventory id; a missing extra reads as 0, which disables loading,
     * refresh and download.
     */
    public static final String ARG_ITEM_ID = "item_id";

    TextView code;
    TextView warehouse;
    TextView overhead;
    TextView missing;
    /**
     * Inventory id from the intent; every request that needs it is skipped while it is 0.
     */
    long itemId;
    /**
     * Holds only the most recently shown spinner, which is the one stopLoading dismisses.
     */
    AlertDialog progressDialog;
    RecyclerView recyclerView;
    AdapterInventoryProductItem mAdapter;
    /**
     * Same list instance the adapter was built with, so refreshList edits it in place rather than
     * replacing it.
     */
    List<InventoryProduct> items = new ArrayList<>();
    View viewNoItems;
    PosTerminalInterface posTerminal;
    /**
     * Last successful inventory response; stays null until the first load succeeds, and printing
     * is skipped until then.
     */
    ServerInventoryItemResponse report;

    AppVM appVM;

    // PRINTER VARS
    Handler mHandler;
    /**
     * Kept as a field so the adjustment observer can close the dialog after a successful save; on
     * failure it stays open for another try.
     */
    Dialog itemAdjustDialog;


    /**
     * Download-complete receivers still waiting for their file; each one removes itself when done,
     * and onDestroy unregisters whatever remains.
     */
    List<BroadcastReceiver> downloadReceivers = new ArrayList<>();

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_server_inventory_item);

        appVM = ViewModelProviders.of(this).get(AppVM.class);

        // Success stores the response in report and redraws the screen; failure shows the
        // exception message in a dialog, and report keeps its previous value.
        appVM.serverInventoryItemResp.observe(this, apiDataWrapper -> {
            stopLoading();
            assert apiDataWrapper != null;
            if (!apiDataWrapper.hasException()) {
                report = apiDataWrapper.getApiData();
                refreshList(report);
            } else {
                DialogUtils.showFailureDialog(ServerInventoryItemActivity.this, apiDataWrapper.getApiException().getMessage(), false);
            }
        });

        // After a successful adjustment the dialog closes and the whole inventory is fetched
        // again, so the overhead and missing totals shown come from the server, not from a local
        // edit.
        appVM.inventoryProductItemAdjusted.observe(this, apiDataWrapper -> {
            stopLoading();
            assert apiDataWrapper != null;
            if (!apiDataWrapper.hasException()) {
                if ((itemAdjustDialog != null) && (itemAdjustDialog.isShowing())) {
                    itemAdjustDialog.dismiss();
                }
                if (itemId != 0) {
                    showLoading();
                    appVM.getInventoryItem(posTerminal.getTerminalUniqueID(), posTerminal.getTerminalModel(), posTerminal.getTerminalSerialNumber(), itemId);
                }
            } else {
                DialogUtils.showFailureDialog(ServerInventoryItemActivity.this, apiDataWrapper.getApiException().getMessage(), false);
            }


        });

        // Handles a returned document URL by downloading it into the public Downloads folder; a
        // null URL without an exception does nothing beyond hiding the spinner.
        appVM.inventoryItemURL.observe(this, apiDataWrapper -> {
            stopLoading();
            assert apiDataWrapper != null;
            if (!apiDataWrapper.hasException()) {
                String fileURL = apiDataWrapper.getApiData();
                if (fileURL != null) {
                    // The report always uses one fixed file name, so any earlier copy is deleted
                    // before the new request is queued.
                    String fileName = Environment.getExternalStoragePublicDirectory(Environment.DIRECTORY_DOWNLOADS) + "/inventaire-digibox.pdf";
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
                    final DownloadManager dm = (DownloadManager) getSystemService(Context.DOWNLOAD_SERVICE);
                    // The returned id is captured by the receiver below to pick out this download
                    // among all completion broadcasts.
                    final long downloadId = dm.enqueue(request);

                    // opens the downloaded report once the download is complete
                    BroadcastReceiver onDownloadCompleteBroadCast = new BroadcastReceiver() {
                        @Override
                        public void onReceive(Context ctxt, Intent intent) {
                            // Completion broadcasts for other downloads, or ones that
                            // FilePathUtils.isDownloaded rejects, are ignored and leave the
                            // receiver registered.
                            if (!FilePathUtils.isDownloaded(intent, dm, downloadId)) return;
                            Intent openFileIntent = new Intent(Intent.ACTION_VIEW);
                            openFileIntent.setFlags(Intent.FLAG_ACTIVITY_CLEAR_TOP | Intent.FLAG_ACTIVITY_NEW_TASK);
                            openFileIntent.addFlags(Intent.FLAG_GRANT_READ_URI_PERMISSION);
                            // The file is exposed through a FileProvider content URI under the
                            // package name plus ".provider", and the read grant above lets the
                            // viewing app open it; the MIME type comes from DownloadManager.
                            openFileIntent.setDataAndType(FileProvider.getUriForFile(ServerInventoryItemActivity.this, ServerInventoryItemActivity.this.getApplicationContext().getPackageName() + ".provider", file), dm.getMimeTypeForDownloadedFile(downloadId));
                            startActivity(openFileIntent);
                            // Unregisters once its own download is done, so each report
                            // request opens at most one file. A later request registers its own
                            // receiver.
                            unregisterReceiver(this);
                            // Removing it here keeps onDestroy from unregistering a receiver a
                            // second time.
                            downloadReceivers.remove(this);
                        }
                    };

                    // The filter matches every completed download; the receiver skips all but downloadId.
                    registerReceiver(onDownloadCompleteBroadCast, new IntentFilter(DownloadManager.ACTION_DOWNLOAD_COMPLETE));
                    downloadReceivers.add(onDownloadCompleteBroadCast);
                }
            } else {
                DialogUtils.showFailureDialog(ServerInventoryItemActivity.this, apiDataWrapper.getApiException().getMessage(), false);
            }
        });

        // The terminal supplies the identifiers sent with every request and performs the printing.
        posTerminal = AppDelegate.getInstance().getPosTerminal();
        // Receives status messages on the main looper, so the toast runs on the UI thread; it is
        // passed to the print call, and messages without a non-empty "ARG_CONTENT" string are
        // ignored.
        mHandler = new Handler(Looper.getMainLooper()) {
            @Override
            public void handleMessage(Message msg) {
                super.handleMessage(msg);
                String content = msg.getData().getString("ARG_CONTENT");
                if ((content == null) || (content.isEmpty())) {
                    return;
                }

                ToastSnackBarUtil.showSimpleShortToast(ServerInventoryItemActivity.this, content);
            }
        };


        Intent intent = getIntent();
        // Defaults to 0 when the extra is absent.
        itemId = intent.getLongExtra(ARG_ITEM_ID, 0);

        initToolbar();

        code = findViewById(R.id.code);
        warehouse = findViewById(R.id.warehouse);
        overhead = findViewById(R.id.overhead);
        missing = findViewById(R.id.missing);
        viewNoItems = findViewById(R.id.viewNoItems);

        // set data and list adapter
        recyclerView = findViewById(R.id.recyclerView);
        // Column count depends on device class and orientation: large tablets get 3 columns in
        // landscape and 2 in portrait, while other tablets and phones get 2 in landscape and 1 in
        // portrait. Each spacing decoration is given the same count as its layout manager.
        if (getResources().getBoolean(R.bool.isLargeTablet)) {
            int orientation = getResources().getConfiguration().orientation;
            if (orientation != Configuration.ORIENTATION_PORTRAIT) {
                recyclerView.setLayoutManager(new StaggeredGridLayoutManager(3, StaggeredGridLayoutManager.VERTICAL));
                recyclerView.addItemDecoration(new SpacingItemDecoration(3, Tools.dpToPx(this, 3), true));
            } else {
                recyclerView.setLayoutManager(new StaggeredGridLayoutManager(2, StaggeredGridLayoutManager.VERTICAL));
                recyclerView.addItemDecoration(new SpacingItemDecoration(2, Tools.dpToPx(this, 3), true));
            }
        } else if (getResources().getBoolean(R.bool.isTablet)) {
            int orientation = getResources().getConfiguration().orientation;
            if (orientation != Configuration.ORIENTATION_PORTRAIT) {
                recyclerView.setLayoutManager(new StaggeredGridLayoutManager(2, StaggeredGridLayoutManager.VERTICAL));
                recyclerView.addItemDecoration(new SpacingItemDecoration(2, Tools.dpToPx(this, 3), true));
            } else {
                recyclerView.setLayoutManager(new StaggeredGridLayoutManager(1, StaggeredGridLayoutManager.VERTICAL));
                recyclerView.addItemDecoration(new SpacingItemDecoration(1, Tools.dpToPx(this, 3), true));
            }
        } else {
            int orientation = getResources().getConfiguration().orientation;
            if (orientation != Configuration.ORIENTATION_PORTRAIT) {
                recyclerView.setLayoutManager(new StaggeredGridLayoutManager(2, StaggeredGridLayoutManager.VERTICAL));
                recyclerView.addItemDecoration(new SpacingItemDecoration(2, Tools.dpToPx(this, 3), true));
            } else {
                recyclerView.setLayoutManager(new StaggeredGridLayoutManager(1, StaggeredGridLayoutManager.VERTICAL));
                recyclerView.addItemDecoration(new SpacingItemDecoration(1, Tools.dpToPx(this, 3), true));
            }
        }
        // Tells RecyclerView that content changes do not resize the view itself.
        recyclerView.setHasFixedSize(true);

        //set data and list adapter
        mAdapter = new AdapterInventoryProductItem(this, items);
        mAdapter.setOnItemClickListener(new AdapterInventoryProductItem.OnItemClickListener() {
            @Override
            public void showItemDetails(InventoryProduct item) {

            }

            @Override
            public void adjustItemQty(InventoryProduct item) {
                showItemAdjustDialog(item);
            }
        });
        recyclerView.setAdapter(mAdapter);

        // The first load starts only after the observers and adapter exist, so its result can be
        // shown.
        if (itemId != 0) {
            showLoading();
            appVM.getInventoryItem(posTerminal.getTerminalUniqueID(), posTerminal.getTerminalModel(), posTerminal.getTerminalSerialNumber(), itemId);
        }

    }

    @Override
    protected void onDestroy() {
        // Unregisters receivers whose downloads never completed while this activity was alive.
        for (BroadcastReceiver receiver : downloadReceivers) {
            unregisterReceiver(receiver);
        }
        super.onDestroy();
    }

    @Override
    public void onClick(View view) {
        switch (view.getId()) {

        }
    }

    /**
     * Builds the toolbar with company and employee in the title and wires the refresh, print and
     * download actions.
     */
    private void initToolbar() {
        Tools.setSystemBarColor(this, R.color.colorPrimaryDark);
        Toolbar mToolbar = findViewById(R.id.toolbar);
        if (mToolbar != null) {
            ToolbarUtil.setElevation(mToolbar);
            Client company = AppVM.getCompany();
            Employee employee = AppVM.getEmployee();
            // Title and subtitle are set only when both company and employee are available;
            // otherwise the toolbar keeps its default text.
            if ((company != null) && (employee != null)) {
                mToolbar.setTitle(company.getName());
                // Subtitle reads as phone, dash, then first and last name separated by a comma,
                // e.g. "0102 - A, B".
                mToolbar.setSubtitle(employee.getPhone() + " - " + employee.getFirst_name() + ", " + employee.getLast_name());
            }
            mToolbar.inflateMenu(R.menu.menu_server_inventory);
            mToolbar.setOnMenuItemClickListener(item -> {
                int id = item.getItemId();
                switch (id) {
                    case R.id.actionRefresh:
                        if (itemId != 0) {
                            showLoading();
                            appVM.getInventoryItem(posTerminal.getTerminalUniqueID(), posTerminal.getTerminalModel(), posTerminal.getTerminalSerialNumber(), itemId);
                        }
                        break;
                    case R.id.actionPrint:
                        // Printing uses the last loaded report, so it reflects the screen as of
                        // the latest successful fetch.
                        if (report != null) {
                            posTerminal.printWarehouseInventoryReport(ServerInventoryItemActivity.this, mHandler, report);
                        }
                        break;
                    case R.id.action_download:
                        if (itemId != 0) {
                            // The document is requested through an email dialog rather than
                            // fetched directly.
                            showReportEmailDialog();
                        }
                        break;
                }
                // Returns false, so the click is not reported as consumed.
                return false;
            });
        }
    }

    /**
     * Creates a fresh non-cancelable dialog on each call and overwrites progressDialog with it.
     */
    public void showLoading() {
        progressDialog = new SpotsDialog(ServerInventoryItemActivity.this, R.style.AppSpotsDialogTheme);
        progressDialog.setCancelable(false);
        progressDialog.show();
    }

    /**
     * Safe to call before any showLoading; it only dismisses the dialog most recently created.
     */
    public void stopLoading() {
        if (progressDialog != null) {
            progressDialog.dismiss();
        }
    }

    /**
     * Fills the header from the response and replaces the list contents.
     */
    private void refreshList(ServerInventoryItemResponse serverInventoryItemResponse) {
        ServerInventory serverInventory = serverInventoryItemResponse.getInventory();
        code.setText(String.format("INVENTAIRE DU %s", serverInventory.getDate()));
        // Counts are formatted with the default locale's NumberFormat, e.g. 1234 shows as "1,234"
        // in an English locale.
        warehouse.setText(String.format("%s (%s ARTICLES)", serverInventory.getWarehouse().getName(), NumberFormat.getInstance().format(serverInventory.getProducts_count())));
        overhead.setText(String.format("SURPLUS : %s", NumberFormat.getInstance().format(serverInventoryItemResponse.getOverhead())));
        missing.setText(String.format("MANQUANTS : %s", NumberFormat.getInstance().format(serverInventoryItemResponse.getMissing())));
        // Clearing and refilling the adapter's own list, followed by notifyDataSetChanged, keeps
        // the adapter and activity pointing at the same data.
        items.clear();
        items.addAll(serverInventory.getProducts());
        mAdapter.notifyDataSetChanged();
        // An empty product list hides the grid and shows the empty-state view instead.
        if (items.size() > 0) {
            recyclerView.setVisibility(View.VISIBLE);
            viewNoItems.setVisibility(View.GONE);
        } else {
            viewNoItems.setVisibility(View.VISIBLE);
            recyclerView.setVisibility(View.GONE);
        }
    }

    /**
     * Asks for an email address before requesting the inventory document; the dialog can be left
     * only through its cancel or submit buttons.
     */
    private void showReportEmailDialog() {
        Dialog dialog = new Dialog(this);
        dialog.requestWindowFeature(Window.FEATURE_NO_TITLE);
        dialog.setContentView(R.layout.dialog_report_email);
        dialog.getWindow().setBackgroundDrawable(new ColorDrawable(Color.TRANSPARENT));
        dialog.setCancelable(false);

        EditText et_email = dialog.findViewById(R.id.et_email);
        et_email.requestFocus();

        AppCompatButton bt_cancel = (AppCompatButton) dialog.findViewById(R.id.bt_cancel);
        bt_cancel.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                dialog.dismiss();
            }
        });

        AppCompatButton bt_submit = (AppCompatButton) dialog.findViewById(R.id.bt_submit);
        bt_submit.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                // The address is trimmed of surrounding spaces and sent as typed; the dialog
                // closes before the request starts.
                String email = et_email.getText().toString().trim();
                dialog.dismiss();
                ServerInventoryItemActivity.this.showLoading();
                // The spinner stays up until one of the observers in onCreate calls stopLoading.
                ServerInventoryItemActivity.this.appVM.getDocumentInventoryItem(posTerminal.getTerminalUniqueID(), posTerminal.getTerminalModel(), posTerminal.getTerminalSerialNumber(), itemId, email);
            }
        });

        ImageButton imageBtnClearForm = dialog.findViewById(R.id.imageBtnClearFormName);
        imageBtnClearForm.setOnClickListener(view -> {
            et_email.setText("");
            et_email.requestFocus();
        });

        dialog.show();
        // Set after show so the window exists; the keyboard stays hidden even though the field has
        // focus.
        dialog.getWindow().setSoftInputMode(WindowManager.LayoutParams.SOFT_INPUT_STATE_ALWAYS_HIDDEN);
    }

    /**
     * Opens a quantity entry for one product and replaces any earlier itemAdjustDialog reference
     * with the new dialog.
     */
    private void showItemAdjustDialog(InventoryProduct inventoryProduct) {
        itemAdjustDialog = new Dialog(this);
        itemAdjustDialog.requestWindowFeature(Window.FEATURE_NO_TITLE);
        itemAdjustDialog.setContentView(R.layout.dialog_inventory_product_qty_adjust);
        itemAdjustDialog.getWindow().setBackgroundDrawable(new ColorDrawable(Color.TRANSPARENT));
        itemAdjustDialog.setCancelable(false);

        TextView name = itemAdjustDialog.findViewById(R.id.name);
        name.setText(inventoryProduct.getProduct_name());

        EditText et_qty = itemAdjustDialog.findViewById(R.id.et_qty);
        et_qty.requestFocus();

        AppCompatButton bt_cancel = (AppCompatButton) itemAdjustDialog.findViewById(R.id.bt_cancel);
        bt_cancel.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                itemAdjustDialog.dismiss();
            }
        });

        AppCompatButton bt_submit = (AppCompatButton) itemAdjustDialog.findViewById(R.id.bt_submit);
        bt_submit.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                String qtyStr = et_qty.getText().toString().trim();
                // An empty field stays null and so counts as invalid, just like text that fails to
                // parse.
                Double qty = null;
                try {
                    qty = qtyStr.isEmpty() ? null : Double.valueOf(qtyStr);
                } catch (NumberFormatException e) {
                    // non-numeric input is treated as invalid below
                }
                // Accepts only zero or positive numbers; the negated comparison also rejects NaN.
                // For example "3.5" is sent, while "-2", "NaN" and "abc" show the invalid-input
                // toast and leave the dialog open.
                if (qty == null || !(qty >= 0)) {
                    ToastSnackBarUtil.showSimpleShortToast(ServerInventoryItemActivity.this, "Saisie invalide!");
                } else {
                    showLoading();
                    // The dialog stays open during the request and is dismissed by the adjustment
                    // observer only on success.
                    appVM.adjustInventoryProductQty(posTerminal.getTerminalUniqueID(), posTerminal.getTerminalModel(), posTerminal.getTerminalSerialNumber(), inventoryProduct.getId(), qty);
                }
            }
        });

        ImageButton imageBtnClearForm = itemAdjustDialog.findViewById(R.id.imageBtnClearFormQty);
        // Clearing the field returns focus to it so the user can type a new value at once.
        imageBtnClearForm.setOnClickListener(view -> {
            et_qty.setText("");
            et_qty.requestFocus();
        });

        itemAdjustDialog.show();
        // As with the email dialog, the keyboard starts hidden after the dialog is shown.
        itemAdjustDialog.getWindow().setSoftInputMode(WindowManager.LayoutParams.SOFT_INPUT_STATE_ALWAYS_HIDDEN);
    }

}
