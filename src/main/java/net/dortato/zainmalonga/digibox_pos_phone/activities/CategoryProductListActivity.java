/*
 * Shows the locally stored product list, filtered by three intent flags and by a debounced search
 * box, and offers dialogs to create, edit, delete or reset a product, to link and unlink child and
 * component products, and to request a product list document. Every server action first opens a
 * non-cancelable progress dialog and then calls an AppVM request. The LiveData observers
 * registered in onCreate close that dialog and show a failure dialog on error; on success, the
 * sync, create, edit and delete observers call onResume so loadProducts reads the list again. The
 * shared items list is handed to the adapter once and refilled in place, so every reload has to go
 * through loadProducts. A returned document URL is fetched with DownloadManager and opened by a
 * one-shot broadcast receiver when that download completes.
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
import android.support.v4.content.FileProvider;
import android.support.v7.app.AppCompatActivity;
import android.support.v7.widget.AppCompatButton;
import android.support.v7.widget.GridLayoutManager;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.support.v7.widget.SwitchCompat;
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
import android.widget.TextView;

import dmax.dialog.SpotsDialog;

import java.io.File;
import java.util.ArrayList;
import java.util.List;

import net.dortato.zainmalonga.digibox_lib.AppConfig;
import net.dortato.zainmalonga.digibox_lib.model.room.entities.pivot.ProductComponent;
import net.dortato.zainmalonga.digibox_lib.model.room.entities.pivot.ProductParent;
import net.dortato.zainmalonga.digibox_lib.model.room.entities.remote.Client;
import net.dortato.zainmalonga.digibox_lib.model.room.entities.remote.Employee;
import net.dortato.zainmalonga.digibox_lib.model.room.entities.remote.Product;
import net.dortato.zainmalonga.digibox_pos_phone.AppDelegate;
import net.dortato.zainmalonga.digibox_pos_phone.AppVM;
import net.dortato.zainmalonga.digibox_pos_phone.R;
import net.dortato.zainmalonga.digibox_pos_phone.adapters.AdapterCategoryProduct;
import net.dortato.zainmalonga.digibox_pos_phone.pos.PosTerminalInterface;
import net.dortato.zainmalonga.digibox_pos_phone.utils.DialogUtils;
import net.dortato.zainmalonga.digibox_pos_phone.utils.FilePathUtils;
import net.dortato.zainmalonga.digibox_pos_phone.utils.StringFormatUtil;
import net.dortato.zainmalonga.digibox_pos_phone.utils.ToastSnackBarUtil;
import net.dortato.zainmalonga.digibox_pos_phone.utils.ToolbarUtil;
import net.dortato.zainmalonga.digibox_pos_phone.utils.Tools;
import net.dortato.zainmalonga.digibox_pos_phone.widget.SpacingItemDecoration;

/**
 * Implements View.OnClickListener only for the viewDashboard button next to the search field;
 * every other click is handled by anonymous listeners or lambdas created inside the dialog
 * builders.
 */
public class CategoryProductListActivity extends AppCompatActivity implements View.OnClickListener {

    public static final String TAG = CategoryProductListActivity.class.getName();
    /**
     * Intent extra keys read in onCreate with getIntExtra and a default of 0, so a caller that
     * omits a key gets the "off" value; loadProducts only treats the exact value 1 as "on".
     */
    public static final String ARG_IS_ALL = "is_all";
    public static final String ARG_IS_SALABLE = "is_salable";
    public static final String ARG_HAS_STOCK = "has_stock";
    View viewNoItems;
    RecyclerView recyclerView;
    /**
     * Same list instance that is passed to AdapterCategoryProduct, so loadProducts must clear and
     * refill it in place rather than assign a new list, or the adapter would keep showing the old
     * data.
     */
    List<Product> items = new ArrayList<>();
    AdapterCategoryProduct mAdapter;
    ImageButton viewDashboard;
    EditText et_search;
    /**
     * Main-thread handler used to debounce the search box; all pending search runnables are
     * removed before a new one is posted.
     */
    Handler mHandlerSearchView;
    /**
     * Latest search text. It stays null until the user first types, so the first onResume call
     * reaches loadProducts with null and takes the unfiltered branch.
     */
    String mNewSearchQuery;
    PosTerminalInterface posTerminal;
    /**
     * Replaced by a new SpotsDialog on every showLoading call; stopLoading dismisses whichever
     * instance this field holds at that moment.
     */
    AlertDialog progressDialog;
    /**
     * Held in a field rather than a local so the productCreated and productEdited observers can
     * dismiss the form once the server accepts it.
     */
    Dialog productCreateDialog;
    /**
     * Held in a field so the picker opened from showChildSelectDialog can write the chosen name
     * into this dialog's textViewChild.
     */
    Dialog productChildDialog;
    Dialog productComponentDialog;
    /**
     * Copies of the three intent flags; they are set once in onCreate and then read by each
     * loadProducts call to choose the AppVM query.
     */
    int isAll;
    int isSalable;
    int hasStock;
    /**
     * Current picks from the child and component pickers. Each is reset to null whenever its
     * attach dialog opens, and the submit handler refuses to send while it is still null.
     */
    Product selectedProductChild;
    Product selectedProductComponent;
    AppVM appVM;

    /**
     * Download-complete receivers still waiting for their download. Each receiver removes itself
     * after it runs, and onDestroy unregisters whatever is left.
     */
    List<BroadcastReceiver> downloadReceivers = new ArrayList<>();

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_category_product_list);

        // The ViewModel is scoped to this activity, so the observers below receive responses only
        // while the activity is at least started and are removed automatically when it is
        // destroyed.
        appVM = ViewModelProviders.of(this).get(AppVM.class);
        appVM.syncResponse.observe(this, syncResponse -> {
            // Every observer closes the progress dialog first, so a response of any kind, success
            // or error, ends the loading state started by showLoading.
            stopLoading();
            assert syncResponse != null;
            if (syncResponse.hasException()) {
                DialogUtils.showFailureDialog(CategoryProductListActivity.this, syncResponse.getApiException().getMessage(), false);
            } else {
                // Calls the lifecycle method directly so that loadProducts runs again with the
                // current search text and shows the freshly synced data.
                onResume();
            }
        });
        // Only errors are surfaced here; a successful response changes nothing on this screen.
        appVM.productInfoResp.observe(this, productInfoSubDataS -> {
            stopLoading();
            assert productInfoSubDataS != null;
            if (productInfoSubDataS.hasException()) {
                DialogUtils.showFailureDialog(CategoryProductListActivity.this, productInfoSubDataS.getApiException().getMessage(), false);
            }
        });
        appVM.productCreated.observe(this, productCreatedResponse -> {
            stopLoading();
            assert productCreatedResponse != null;
            if (productCreatedResponse.hasException()) {
                DialogUtils.showFailureDialog(CategoryProductListActivity.this, productCreatedResponse.getApiException().getMessage(), false);
            } else {
                // The edit form is closed only on success. A failed create keeps the dialog and
                // its typed values open so the user can correct them and submit again.
                if (productCreateDialog != null && productCreateDialog.isShowing()) {
                    productCreateDialog.dismiss();
                }
                onResume();
            }
        });
        appVM.productEdited.observe(this, productEditedResponse -> {
            stopLoading();
            assert productEditedResponse != null;
            if (productEditedResponse.hasException()) {
                DialogUtils.showFailureDialog(CategoryProductListActivity.this, productEditedResponse.getApiException().getMessage(), false);
            } else {
                // Same handling as a successful create: close the form if it is still showing,
                // then reload the list through onResume.
                if (productCreateDialog != null && productCreateDialog.isShowing()) {
                    productCreateDialog.dismiss();
                }
                onResume();
            }
        });
        // A successful reset does not reload the list; only a failure is reported.
        appVM.warehouseProductReset.observe(this, warehouseProductResetResponse -> {
            stopLoading();
            assert warehouseProductResetResponse != null;
            if (warehouseProductResetResponse.hasException()) {
                DialogUtils.showFailureDialog(CategoryProductListActivity.this, warehouseProductResetResponse.getApiException().getMessage(), false);
            }
        });
        appVM.productDeleted.observe(this, productDeletedResponse -> {
            stopLoading();
            assert productDeletedResponse != null;
            if (productDeletedResponse.hasException()) {
                DialogUtils.showFailureDialog(CategoryProductListActivity.this, productDeletedResponse.getApiException().getMessage(), false);
            } else {
                onResume();
            }
        });
        // Turns a successful response carrying a URL into a DownloadManager download; a success
        // with a null URL does nothing after the progress dialog closes.
        appVM.inventoryItemURL.observe(this, inventoryItemURL -> {
            stopLoading();
            assert inventoryItemURL != null;
            if (inventoryItemURL.hasException()) {
                DialogUtils.showFailureDialog(CategoryProductListActivity.this, inventoryItemURL.getApiException().getMessage(), false);
            } else {
                String fileURL = inventoryItemURL.getApiData();
                if (fileURL != null) {
                    // Every request targets the same fixed file name in the public Downloads
                    // directory, so a new download replaces the previous list rather than adding
                    // numbered copies.
                    String fileName = android.os.Environment.getExternalStoragePublicDirectory(android.os.Environment.DIRECTORY_DOWNLOADS) + "/liste-des-articles.pdf";
                    File file = new File(fileName);
                    // Removes any copy left by an earlier request before the new download is
                    // enqueued under the same name.
                    if (file.exists()) {
                        file.delete();
                    }
                    DownloadManager.Request request = new DownloadManager.Request(Uri.parse(fileURL));
                    request.setNotificationVisibility(DownloadManager.Request.VISIBILITY_VISIBLE_NOTIFY_COMPLETED);
                    request.setDestinationInExternalPublicDir(android.os.Environment.DIRECTORY_DOWNLOADS, fileName);
                    request.setDestinationUri(Uri.parse("file://" + fileName));
                    request.allowScanningByMediaScanner();
                    request.setNotificationVisibility(DownloadManager.Request.VISIBILITY_VISIBLE_NOTIFY_COMPLETED);
                    DownloadManager dm = (DownloadManager) getSystemService(Context.DOWNLOAD_SERVICE);
                    // The id returned by enqueue is captured by the receiver below, so it can tell
                    // this download apart from others.
                    long downloadId = dm.enqueue(request);

                    // open the downloaded document once the download is complete
                    BroadcastReceiver onDownloadCompleteBroadCast = new BroadcastReceiver() {
                        @Override
                        public void onReceive(Context ctxt, Intent intent) {
                            // ACTION_DOWNLOAD_COMPLETE is broadcast for every DownloadManager
                            // download on the device, so broadcasts that
                            // FilePathUtils.isDownloaded rejects for this dm and downloadId are
                            // ignored and the receiver stays registered.
                            if (!FilePathUtils.isDownloaded(intent, dm, downloadId)) return;
                            Intent open = new Intent(Intent.ACTION_VIEW);
                            // The viewer is started as a new task, and
                            // FLAG_GRANT_READ_URI_PERMISSION below lets the receiving app read the
                            // content URI without storage permission.
                            open.setFlags(Intent.FLAG_ACTIVITY_CLEAR_TOP | Intent.FLAG_ACTIVITY_NEW_TASK);
                            open.addFlags(Intent.FLAG_GRANT_READ_URI_PERMISSION);
                            // FileProvider.getUriForFile throws IllegalArgumentException unless a
                            // provider with authority "<package name>.provider" is declared and
                            // its paths cover the Downloads file. The MIME type is taken from
                            // DownloadManager for this download id.
                            open.setDataAndType(FileProvider.getUriForFile(CategoryProductListActivity.this,
                                    getApplicationContext()
                                            .getPackageName() + ".provider", file), dm.getMimeTypeForDownloadedFile(downloadId));
                            startActivity(open);
                            // Unregisters itself and leaves downloadReceivers after the first
                            // matching broadcast, so the document opens once and onDestroy does
                            // not unregister it a second time, which would throw
                            // IllegalArgumentException.
                            unregisterReceiver(this);
                            downloadReceivers.remove(this);
                        }
                    };
                    // Registered on the activity context, so it only fires while this activity is
                    // alive; onDestroy unregisters any receiver still waiting.
                    registerReceiver(onDownloadCompleteBroadCast, new IntentFilter(DownloadManager.ACTION_DOWNLOAD_COMPLETE));
                    downloadReceivers.add(onDownloadCompleteBroadCast);
                }
            }
        });

        mHandlerSearchView = new Handler();
        // Terminal identity, model and serial number are sent with every AppVM request this screen
        // makes.
        posTerminal = AppDelegate.getInstance().getPosTerminal();

        // Example: a caller passing is_all=0, is_salable=1 and has_stock=0 makes this screen show
        // only products returned by the salable-only queries.
        isAll = getIntent().getIntExtra(ARG_IS_ALL, 0);
        isSalable = getIntent().getIntExtra(ARG_IS_SALABLE, 0);
        hasStock = getIntent().getIntExtra(ARG_HAS_STOCK, 0);

        // initialize the toolbar
        initToolbar();

        et_search = findViewById(R.id.et_search);
        // Clears focus so the search field does not take focus as the screen opens.
        et_search.clearFocus();
        et_search.addTextChangedListener(new TextWatcher() {

            @Override
            public void beforeTextChanged(CharSequence charSequence, int i, int i1, int i2) {
            }

            @Override
            public void onTextChanged(CharSequence charSequence, int i, int i1, int i2) {
            }

            @Override
            public void afterTextChanged(Editable editable) {
                // Stores the text right away, but the search itself runs only after the delay,
                // reading whatever mNewSearchQuery holds at that time.
                mNewSearchQuery = editable.toString();
                // Cancelling the pending runnable on every edit debounces the search. For example,
                // typing "abc" faster than AppConfig.APP_LOCAL_SEARCH_FIELD_DELAY_IN_MILLISECONDS
                // runs one search, for "abc", instead of three.
                mHandlerSearchView.removeCallbacksAndMessages(null);
                mHandlerSearchView.postDelayed(() -> {
                    // A blank query puts back the menu icon and reloads. A non-blank one shows the
                    // cancel icon, which onClick uses to clear the search.
                    if (mNewSearchQuery.trim().isEmpty()) {
                        viewDashboard.setImageResource(R.drawable.ic_menu);
                        loadProducts(mNewSearchQuery);
                    } else {
                        viewDashboard.setImageResource(R.drawable.ic_cancel_grey_24dp);
                        // Once the query reaches 20 characters the keyboard is hidden, and the
                        // search still runs on the full text.
                        if (mNewSearchQuery.length() >= 20) {
                            hideKeyboard();
                        }
                        loadProducts(mNewSearchQuery);
                    }
                }, AppConfig.APP_LOCAL_SEARCH_FIELD_DELAY_IN_MILLISECONDS);
            }
        });

        // Assigned after the TextWatcher is attached; this is fine because the watcher only reads
        // viewDashboard from a delayed runnable.
        viewDashboard = findViewById(R.id.viewDashboard);
        viewDashboard.setOnClickListener(this);

        viewNoItems = findViewById(R.id.viewNoItems);
        recyclerView = findViewById(R.id.recyclerView);
        // isLargeTablet is tested first, so a configuration flagging both large tablet and tablet
        // gets the three-column grid. Phones get a single-column list without spacing decoration.
        if (getResources().getBoolean(R.bool.isLargeTablet)) {
            recyclerView.setLayoutManager(new GridLayoutManager(this, 3));
            // The spacing decoration is given the same span count as its grid, 3 here and 2 below,
            // so gutters line up with the columns.
            recyclerView.addItemDecoration(new SpacingItemDecoration(3, Tools.dpToPx(this, 3), true));
        } else if (getResources().getBoolean(R.bool.isTablet)) {
            recyclerView.setLayoutManager(new GridLayoutManager(this, 2));
            recyclerView.addItemDecoration(new SpacingItemDecoration(2, Tools.dpToPx(this, 3), true));
        } else {
            recyclerView.setLayoutManager(new LinearLayoutManager(this));
        }
        // Declares that item changes do not resize the RecyclerView itself, which lets it skip a
        // layout pass when the adapter is notified.
        recyclerView.setHasFixedSize(true);
        //set data and list adapter
        mAdapter = new AdapterCategoryProduct(this, items);
        recyclerView.setAdapter(mAdapter);
        // Routes each per-row action from the adapter to the matching dialog, passing the product
        // shown on that row.
        mAdapter.setOnItemClickListener(new AdapterCategoryProduct.OnItemClickListener() {
            @Override
            public void showItemDetails(Product item) {
                Intent intent = new Intent(CategoryProductListActivity.this, ProductInfoActivity.class);
                // Opens the detail screen with only the product id, under the "product_id" key.
                intent.putExtra("product_id", item.getId());
                startActivity(intent);
            }

            @Override
            public void editItem(Product item) {
                showProductEditDialog(item);
                // Hides the keyboard opened for the search field so it does not cover the edit
                // form that has just appeared.
                hideKeyboard();
            }

            @Override
            public void createChildItem(Product item) {
                showProductChildDialog(item);
            }

            @Override
            public void showItemChildren(Product item) {
                // With false the children list is view-only; unsetItemChild below reuses the same
                // list with true, and there picking an entry asks to unlink it.
                showProductChildSelectDialog(item, false);
            }

            @Override
            public void unsetItemChild(Product item) {
                showProductChildSelectDialog(item, true);
            }

            @Override
            public void createComponentItem(Product item) {
                showProductComponentDialog(item);
            }

            @Override
            public void showItemComponents(Product item) {
                // Same pattern as the children list: false only shows the components, true makes a
                // pick open the unlink confirmation.
                showProductComponentSelectDialog(item, false);
            }

            @Override
            public void unsetItemComponent(Product item) {
                showProductComponentSelectDialog(item, true);
            }

            @Override
            public void startItemReset(Product item) {
                showWarehouseProductResetConfirmationDialog(item);
            }

            @Override
            public void deleteItem(Product item) {
                showProductDeleteConfirmationDialog(item);
            }

        });
    }

    /**
     * Reloads the list each time the activity returns to the foreground, for example after
     * ProductInfoActivity, and also when observers call it after a successful change, keeping the
     * current search text.
     */
    @Override
    protected void onResume() {
        super.onResume();
        loadProducts(mNewSearchQuery);
    }

    @Override
    protected void onDestroy() {
        // Unregisters only the receivers whose download never completed; receivers that already
        // ran removed themselves from the list.
        for (BroadcastReceiver receiver : downloadReceivers) {
            unregisterReceiver(receiver);
        }
        super.onDestroy();
    }

    @Override
    public void onClick(View view) {
        switch (view.getId()) {
            case R.id.viewDashboard:
                // With an empty search field the button only hides the keyboard. Otherwise
                // clearing the text also triggers the TextWatcher, which schedules a reload with
                // an empty query after the debounce delay.
                if (et_search.getText().toString().trim().isEmpty()) {
                    hideKeyboard();
                } else {
                    et_search.setText("");
                    viewDashboard.setImageResource(R.drawable.ic_menu);
                    hideKeyboard();
                }
                break;
            default:
                break;
        }
    }

    /**
     * Colors the status bar, then fills the toolbar title and subtitle from the cached company and
     * employee and wires the three menu actions.
     */
    private void initToolbar() {
        Tools.setSystemBarColor(this, R.color.colorPrimaryDark);
        Toolbar mToolbar = findViewById(R.id.toolbar);
        if (mToolbar != null) {
            ToolbarUtil.setElevation(mToolbar);
            Client lCompany = AppVM.getCompany();
            Employee lEmployee = AppVM.getEmployee();
            // The title and subtitle are set only when both company and employee are available;
            // otherwise the toolbar keeps its layout defaults.
            if (lCompany != null && lEmployee != null) {
                mToolbar.setTitle(lCompany.getName());
                // Example: phone P, first name F and last name L give the subtitle "P - F, L".
                mToolbar.setSubtitle(lEmployee.getPhone() + " - " + lEmployee.getFirst_name() + ", " + lEmployee.getLast_name());
            }
            mToolbar.inflateMenu(R.menu.menu_product_list);
            mToolbar.setOnMenuItemClickListener(item -> {
                switch (item.getItemId()) {
                    case R.id.actionRefresh:
                        // A refresh runs a full sync; on success the syncResponse observer reloads
                        // the list through onResume.
                        showLoading();
                        appVM.sync(posTerminal.getTerminalUniqueID(),
                                posTerminal.getTerminalModel(),
                                posTerminal.getTerminalSerialNumber());
                        break;
                    case R.id.actionNewProduct:
                        // A null product makes the edit dialog start empty and submit 0L as the
                        // id.
                        showProductEditDialog(null);
                        break;
                    case R.id.actionPrint:
                        showReportEmailDialog();
                        break;
                }
                // Returns false for every item, including the three it handles.
                return false;
            });
        }
    }

    /**
     * Builds a fresh non-cancelable SpotsDialog each time, so the user cannot dismiss it and only
     * stopLoading in an observer closes it.
     */
    public void showLoading() {
        progressDialog = new SpotsDialog(this, R.style.AppSpotsDialogTheme);
        progressDialog.setCancelable(false);
        progressDialog.show();
    }

    /**
     * The null check covers responses that arrive before showLoading has ever run.
     */
    public void stopLoading() {
        if (progressDialog != null) {
            progressDialog.dismiss();
        }
    }

    /**
     * Hides the keyboard using the search field's window token; it does nothing if the field or
     * the input service is unavailable.
     */
    private void hideKeyboard() {
        if (et_search != null) {
            InputMethodManager imm = (InputMethodManager) getSystemService(Context.INPUT_METHOD_SERVICE);
            if (imm != null) {
                imm.hideSoftInputFromWindow(et_search.getWindowToken(), 0);
            }
        }
    }

    /**
     * Chooses one of ten AppVM queries: keyword or full list depending on the query, then the flag
     * combination. isAll == 1 overrides the other two flags.
     */
    public void loadProducts(String query) {
        items.clear();
        // Only null or "" count as no query; the text is not trimmed here.
        if (query != null && !query.isEmpty()) {
            if (isAll == 1) {
                items.addAll(AppVM.findProductByName(query));
            } else {
                if (isSalable == 1 && hasStock == 1) {
                    items.addAll(AppVM.findSalableStockEnabledProductByKeyword(query));
                } else if (isSalable == 1 && hasStock == 0) {
                    items.addAll(AppVM.findSalableOnlyProductByKeyword(query));
                } else if (isSalable == 0 && hasStock == 1) {
                    items.addAll(AppVM.findStockEnabledOnlyProductByKeyword(query));
                } else {//must be isSalable==0 && hasStock==0
                    items.addAll(AppVM.findNonSalableNonStockEnabledProductByKeyword(query));
                }
            }
        } else {//if no query
            if (isAll == 1) {
                items.addAll(AppVM.getAllProducts());
            } else {
                if (isSalable == 1 && hasStock == 1) {
                    items.addAll(AppVM.getAllSalableStockEnabledProducts());
                } else if (isSalable == 1 && hasStock == 0) {
                    items.addAll(AppVM.getAllSalableOnlyProducts());
                } else if (isSalable == 0 && hasStock == 1) {
                    items.addAll(AppVM.getAllStockEnabledOnlyProducts());
                } else {//must be isSalable==0 && hasStock==0
                    items.addAll(AppVM.getAllNonSalableNonStockEnabledProducts());
                }
            }
        }
        // A full data set notification, since the list was cleared and refilled with no record of
        // which rows changed.
        mAdapter.notifyDataSetChanged();
        // Shows the list or the empty placeholder, never both; an empty result, for example a
        // search with no match, shows viewNoItems.
        if (items.size() > 0) {
            recyclerView.setVisibility(View.VISIBLE);
            viewNoItems.setVisibility(View.GONE);
        } else {
            viewNoItems.setVisibility(View.VISIBLE);
            recyclerView.setVisibility(View.GONE);
        }
    }

    /**
     * Builds the create/edit form. A null product means a new product; a non-null one pre-fills
     * every field and switch from that product.
     */
    private void showProductEditDialog(Product product) {
        productCreateDialog = new Dialog(this);
        productCreateDialog.requestWindowFeature(Window.FEATURE_NO_TITLE);
        productCreateDialog.setContentView(R.layout.dialog_product_edit);
        productCreateDialog.getWindow().setBackgroundDrawable(new ColorDrawable(Color.TRANSPARENT));
        productCreateDialog.setCancelable(false);

        // Defaults for a new product: every switch off except negotiable, which starts on.
        boolean isIsSalable = false;
        boolean isIsSalablePublicly = false;
        boolean isIsNegotiable = true;
        boolean isHasStock = false;
        boolean isImportant = false;

        EditText et_ref = productCreateDialog.findViewById(R.id.et_ref);
        EditText et_ref_conf = productCreateDialog.findViewById(R.id.et_ref_conf);
        EditText et_name = productCreateDialog.findViewById(R.id.et_name);
        EditText et_price = productCreateDialog.findViewById(R.id.et_price);
        if (product != null) {
            et_ref.setText(product.getErp_code());
            // The confirmation field gets the same reference, so an unchanged reference passes the
            // equality check on submit without retyping.
            et_ref_conf.setText(product.getErp_code());
            et_name.setText(product.getName());
            et_price.setText(String.valueOf(product.getUnit_price()));
            isIsSalable = product.isIs_salable();
            isIsSalablePublicly = product.isIs_salable_publicly();
            isIsNegotiable = product.isIs_negotiable();
            isHasStock = product.isHas_stock();
            isImportant = product.isIs_important();
        }
        // Puts focus on the name field, while the window's soft input mode set after show keeps
        // the keyboard hidden until the user taps.
        et_name.requestFocus();

        SwitchCompat switchCompatIsSalable = productCreateDialog.findViewById(R.id.switchCompatIsSalable);
        switchCompatIsSalable.setChecked(isIsSalable);
        SwitchCompat switchCompatIsSalablePublicly = productCreateDialog.findViewById(R.id.switchCompatIsSalablePublicly);
        switchCompatIsSalablePublicly.setChecked(isIsSalablePublicly);
        SwitchCompat switchCompatIsNegotiable = productCreateDialog.findViewById(R.id.switchCompatIsNegotiable);
        switchCompatIsNegotiable.setChecked(isIsNegotiable);
        SwitchCompat switchCompatHasStock = productCreateDialog.findViewById(R.id.switchCompatHasStock);
        switchCompatHasStock.setChecked(isHasStock);
        SwitchCompat switchCompatIsImportant = productCreateDialog.findViewById(R.id.switchCompatIsImportant);
        switchCompatIsImportant.setChecked(isImportant);

        AppCompatButton bt_cancel = productCreateDialog.findViewById(R.id.bt_cancel);
        bt_cancel.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                // Cancel only closes the form; no request is made and no loading dialog is shown.
                productCreateDialog.dismiss();
            }
        });
        AppCompatButton bt_submit = productCreateDialog.findViewById(R.id.bt_submit);
        bt_submit.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                // All four inputs are trimmed before validation, so spaces alone count as empty.
                String productExternalRef = et_ref.getText().toString().trim();
                String productExternalRefConf = et_ref_conf.getText().toString().trim();
                String productName = et_name.getText().toString().trim();
                String productPrice = et_price.getText().toString().trim();
                // Name and price are required, and the price must pass
                // StringFormatUtil.isNonNegativeNumber before Double.valueOf parses it below.
                if (productName.isEmpty() || productPrice.isEmpty() || !StringFormatUtil.isNonNegativeNumber(productPrice)) {
                    ToastSnackBarUtil.showSimpleShortToast(CategoryProductListActivity.this, "Saisie invalide!");
                } else if (!(productExternalRef.isEmpty() && productExternalRefConf.isEmpty()) &&
                        !(!productExternalRef.isEmpty() && !productExternalRefConf.isEmpty() && productExternalRef.equalsIgnoreCase(productExternalRefConf))) {
                    ToastSnackBarUtil.showSimpleShortToast(CategoryProductListActivity.this, "REF Non Identiques!");
                } else {
                    // The form stays open during the request; the create or edit observer closes
                    // it only on success.
                    hideKeyboard();
                    showLoading();
                    // Both branches call createNewProduct. An existing product sends its own id, a
                    // new one sends 0L, and the remaining arguments are built the same way.
                    if (product != null) {
                        appVM.createNewProduct(posTerminal.getTerminalUniqueID(),
                                posTerminal.getTerminalModel(),
                                posTerminal.getTerminalSerialNumber(),
                                product.getId(),
                                productExternalRef,
                                productName,
                                Double.valueOf(productPrice),
                                switchCompatIsSalable.isChecked(),
                                switchCompatIsSalable.isChecked() && switchCompatIsSalablePublicly.isChecked(),
                                switchCompatIsNegotiable.isChecked(),
                                switchCompatHasStock.isChecked(),
                                switchCompatIsImportant.isChecked());
                    } else {
                        appVM.createNewProduct(posTerminal.getTerminalUniqueID(),
                                posTerminal.getTerminalModel(),
                                posTerminal.getTerminalSerialNumber(),
                                0L,
                                productExternalRef,
                                productName,
                                Double.valueOf(productPrice),
                                switchCompatIsSalable.isChecked(),
                                switchCompatIsSalable.isChecked() && switchCompatIsSalablePublicly.isChecked(),
                                switchCompatIsNegotiable.isChecked(),
                                switchCompatHasStock.isChecked(),
                                switchCompatIsImportant.isChecked());
                    }
                }
            }
        });

        // Each clear button empties its own field and moves focus back to it.
        ImageButton imageBtnClearFormRef = productCreateDialog.findViewById(R.id.imageBtnClearFormRef);
        imageBtnClearFormRef.setOnClickListener(view -> {
            et_ref.setText("");
            et_ref.requestFocus();
        });

        ImageButton imageBtnClearFormRefConf = productCreateDialog.findViewById(R.id.imageBtnClearFormRefConf);
        imageBtnClearFormRefConf.setOnClickListener(view -> {
            et_ref_conf.setText("");
            et_ref_conf.requestFocus();
        });

        ImageButton imageBtnClearFormName = productCreateDialog.findViewById(R.id.imageBtnClearFormName);
        imageBtnClearFormName.setOnClickListener(view -> {
            et_name.setText("");
            et_name.requestFocus();
        });

        ImageButton imageBtnClearFormPrice = productCreateDialog.findViewById(R.id.imageBtnClearFormPrice);
        imageBtnClearFormPrice.setOnClickListener(view -> {
            et_price.setText("");
            et_price.requestFocus();
        });

        productCreateDialog.show();
        // The soft input mode is applied after show, so the dialog opens with the keyboard hidden.
        productCreateDialog.getWindow().setSoftInputMode(WindowManager.LayoutParams.SOFT_INPUT_STATE_ALWAYS_HIDDEN);
    }

    /**
     * Form that links another product to this one with a quantity: the row's product is sent as
     * the second id and the picked product as the first.
     */
    private void showProductChildDialog(Product product) {
        // Clears any earlier pick, so a child chosen for another product is never submitted by
        // mistake.
        selectedProductChild = null;
        productChildDialog = new Dialog(this);
        productChildDialog.requestWindowFeature(Window.FEATURE_NO_TITLE);
        productChildDialog.setContentView(R.layout.dialog_product_parent_attach);
        productChildDialog.getWindow().setBackgroundDrawable(new ColorDrawable(Color.TRANSPARENT));
        productChildDialog.setCancelable(false);

        TextView name = productChildDialog.findViewById(R.id.name);
        name.setText(product.getName());

        EditText et_qty = productChildDialog.findViewById(R.id.et_qty);
        et_qty.requestFocus();

        // Tapping the child label opens the picker, which writes both selectedProductChild and
        // this label's text.
        TextView textViewChild = productChildDialog.findViewById(R.id.textViewChild);
        textViewChild.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                showChildSelectDialog(product);
            }
        });

        AppCompatButton bt_cancel = productChildDialog.findViewById(R.id.bt_cancel);
        bt_cancel.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                productChildDialog.dismiss();
            }
        });
        AppCompatButton bt_submit = productChildDialog.findViewById(R.id.bt_submit);
        bt_submit.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                String productQty = et_qty.getText().toString().trim();
                // The child pick is checked before the quantity, so with neither set only the
                // missing-child message appears.
                if (selectedProductChild == null) {
                    ToastSnackBarUtil.showSimpleShortToast(CategoryProductListActivity.this, "Article Detail Obligatoire!");
                } else if (productQty.isEmpty() || !StringFormatUtil.isNonNegativeNumber(productQty)) {
                    ToastSnackBarUtil.showSimpleShortToast(CategoryProductListActivity.this, "Saisie invalide!");
                } else {
                    hideKeyboard();
                    // Unlike the edit form, this dialog closes before the request; on failure the
                    // user has to reopen it and enter the values again.
                    productChildDialog.dismiss();
                    showLoading();
                    // Argument order is picked child id, then this product's id, then the
                    // quantity; unsetProductParent uses the same child-then-parent order.
                    appVM.setProductParent(posTerminal.getTerminalUniqueID(),
                            posTerminal.getTerminalModel(),
                            posTerminal.getTerminalSerialNumber(),
                            selectedProductChild.getId(),
                            product.getId(),
                            Double.valueOf(productQty));
                }
            }
        });

        ImageButton imageBtnClearFormQty = productChildDialog.findViewById(R.id.imageBtnClearFormQty);
        imageBtnClearFormQty.setOnClickListener(view -> {
            et_qty.setText("");
            et_qty.requestFocus();
        });

        productChildDialog.show();
        productChildDialog.getWindow().setSoftInputMode(WindowManager.LayoutParams.SOFT_INPUT_STATE_ALWAYS_HIDDEN);
    }

    /**
     * Picker of candidate children from AppVM.getAllStockEnabledProductsExceptCurrentId for the
     * current product id; labels come from Product.toString.
     */
    private void showChildSelectDialog(Product currentProduct) {
        // This local list shadows the activity's items field, so picking here never changes the
        // displayed product list.
        final List<Product> items = AppVM.getAllStockEnabledProductsExceptCurrentId(currentProduct.getId());
        if (items.size() > 0) {
            String[] currentNames = new String[items.size()];
            for (int i = 0; i < items.size(); i++) {
                currentNames[i] = items.get(i).toString();
            }

            final android.support.v7.app.AlertDialog.Builder builder = new android.support.v7.app.AlertDialog.Builder(this);
            builder.setCancelable(true);
            builder.setTitle("Choisir un article");
            // -1 leaves no entry preselected; the tapped index maps straight back to the same
            // position in the local list.
            builder.setSingleChoiceItems(currentNames, -1, (dialogInterface, item1) -> {
                dialogInterface.dismiss();
                selectedProductChild = items.get(item1);
                if (selectedProductChild != null) {
                    // Looks the label up in productChildDialog, which this picker is always opened
                    // from, so the choice shows in the form that is still open.
                    TextView textViewChild = productChildDialog.findViewById(R.id.textViewChild);
                    textViewChild.setText(selectedProductChild.getName());
                }
            });
            builder.show();
        } else {
            // With no candidates the picker is not shown and selectedProductChild stays null, so
            // submit keeps asking for a child.
            ToastSnackBarUtil.showSimpleShortToast(CategoryProductListActivity.this, "Aucun article disponible!");
        }
    }

    /**
     * Confirmation before deletion. The dialog cannot be dismissed by back or an outside touch;
     * only OK sends the request.
     */
    private void showProductDeleteConfirmationDialog(Product product) {
        final Dialog dialog = new Dialog(CategoryProductListActivity.this);
        dialog.requestWindowFeature(Window.FEATURE_NO_TITLE);
        dialog.setContentView(R.layout.dialog_confirmation);
        dialog.getWindow().setBackgroundDrawable(new ColorDrawable(Color.TRANSPARENT));
        dialog.setCancelable(false);

        TextView title = dialog.findViewById(R.id.title);
        title.setText("Suppression Article");

        TextView description = dialog.findViewById(R.id.description);
        description.setText("Voulez-vous supprimer l'article " + product.getName() + "?");

        Button ok = dialog.findViewById(R.id.ok);
        ok.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                dialog.dismiss();
                showLoading();
                // On success the productDeleted observer reloads the list through onResume.
                appVM.deleteProduct(posTerminal.getTerminalUniqueID(),
                        posTerminal.getTerminalModel(),
                        posTerminal.getTerminalSerialNumber(),
                        product.getId());
            }
        });

        Button cancel = dialog.findViewById(R.id.cancel);
        cancel.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                dialog.dismiss();
            }
        });

        dialog.show();
        dialog.getWindow().setSoftInputMode(WindowManager.LayoutParams.SOFT_INPUT_STATE_ALWAYS_HIDDEN);
    }

    /**
     * Same confirmation layout as delete; OK sends resetWarehouseProduct for this product, and the
     * result is only reported on failure.
     */
    private void showWarehouseProductResetConfirmationDialog(Product product) {
        final Dialog dialog = new Dialog(CategoryProductListActivity.this);
        dialog.requestWindowFeature(Window.FEATURE_NO_TITLE);
        dialog.setContentView(R.layout.dialog_confirmation);
        dialog.getWindow().setBackgroundDrawable(new ColorDrawable(Color.TRANSPARENT));
        dialog.setCancelable(false);

        TextView title = dialog.findViewById(R.id.title);
        title.setText("Réinitialisation Mouvements");

        TextView description = dialog.findViewById(R.id.description);
        description.setText("Voulez-vous Réinitialiser les mouvements de l'article " + product.getName() + "? Tous les mouvements existants dans tous les sites seront supprimés. Cette action est irréversible.");

        Button ok = dialog.findViewById(R.id.ok);
        ok.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                dialog.dismiss();
                showLoading();
                appVM.resetWarehouseProduct(posTerminal.getTerminalUniqueID(),
                        posTerminal.getTerminalModel(),
                        posTerminal.getTerminalSerialNumber(),
                        product.getId());
            }
        });

        Button cancel = dialog.findViewById(R.id.cancel);
        cancel.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                dialog.dismiss();
            }
        });

        dialog.show();
        dialog.getWindow().setSoftInputMode(WindowManager.LayoutParams.SOFT_INPUT_STATE_ALWAYS_HIDDEN);
    }

    /**
     * Lists the product's linked children from AppVM.getAllChildrenFromProductId. With isUnset
     * false a tap only closes the list; with true it opens the unlink confirmation.
     */
    private void showProductChildSelectDialog(Product parentProduct, boolean isUnset) {
        final List<ProductParent> items = AppVM.getAllChildrenFromProductId(parentProduct.getId());
        if (items.size() > 0) {
            String[] currentNames = new String[items.size()];
            for (int i = 0; i < items.size(); i++) {
                // Each label is the child's name followed by " x" and its quantity in the parent;
                // the same label is shown again in the unlink confirmation.
                currentNames[i] = items.get(i).fetchProduct().getName() + " x" + items.get(i).getQuantity_in_parent();
            }

            final android.support.v7.app.AlertDialog.Builder builder = new android.support.v7.app.AlertDialog.Builder(this);
            builder.setCancelable(true);
            builder.setTitle("Articles Detail");
            builder.setSingleChoiceItems(currentNames, -1, (dialogInterface, item) -> {
                dialogInterface.dismiss();
                if (isUnset) {
                    // Passes the child product id from the link entry, not the parent's id,
                    // together with the label built above.
                    showChildUnsetDialog(parentProduct, items.get(item).getProduct_id(), currentNames[item]);
                }
            });
            builder.show();
        } else {
            ToastSnackBarUtil.showSimpleShortToast(CategoryProductListActivity.this, "Aucun article détail n'est associé!");
        }
    }

    /**
     * Confirms unlinking one child from parentProduct; OK sends the child id and then the parent
     * id.
     */
    private void showChildUnsetDialog(Product parentProduct, long childProductId, String childName) {
        final Dialog dialog = new Dialog(CategoryProductListActivity.this);
        dialog.requestWindowFeature(Window.FEATURE_NO_TITLE);
        dialog.setContentView(R.layout.dialog_confirmation);
        dialog.getWindow().setBackgroundDrawable(new ColorDrawable(Color.TRANSPARENT));
        dialog.setCancelable(false);

        TextView title = dialog.findViewById(R.id.title);
        title.setText("Dissocier Un Article Detail");

        TextView description = dialog.findViewById(R.id.description);
        // Both names are inserted through String.format, so the child part reads exactly as the
        // label shown in the children list, quantity included.
        description.setText(String.format("Voulez-vous vraiment dissocier les articles %s et %s ?", parentProduct.getName(), childName));

        Button ok = dialog.findViewById(R.id.ok);
        ok.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                dialog.dismiss();
                showLoading();
                appVM.unsetProductParent(posTerminal.getTerminalUniqueID(),
                        posTerminal.getTerminalModel(),
                        posTerminal.getTerminalSerialNumber(),
                        childProductId,
                        parentProduct.getId());
            }
        });

        Button cancel = dialog.findViewById(R.id.cancel);
        cancel.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                dialog.dismiss();
            }
        });

        dialog.show();
        dialog.getWindow().setSoftInputMode(WindowManager.LayoutParams.SOFT_INPUT_STATE_ALWAYS_HIDDEN);
    }

    /**
     * Form that attaches a component with a quantity; it mirrors showProductChildDialog but stores
     * the pick in selectedProductComponent.
     */
    private void showProductComponentDialog(Product product) {
        // Reset for the same reason as in the child form, so an earlier component pick cannot be
        // reused.
        selectedProductComponent = null;
        productComponentDialog = new Dialog(this);
        productComponentDialog.requestWindowFeature(Window.FEATURE_NO_TITLE);
        productComponentDialog.setContentView(R.layout.dialog_product_component_attach);
        productComponentDialog.getWindow().setBackgroundDrawable(new ColorDrawable(Color.TRANSPARENT));
        productComponentDialog.setCancelable(false);

        TextView name = productComponentDialog.findViewById(R.id.name);
        name.setText(product.getName());

        EditText et_qty = productComponentDialog.findViewById(R.id.et_qty);
        et_qty.requestFocus();

        TextView textViewComponent = productComponentDialog.findViewById(R.id.textViewComponent);
        textViewComponent.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                showComponentSelectDialog(product);
            }
        });

        AppCompatButton bt_cancel = productComponentDialog.findViewById(R.id.bt_cancel);
        bt_cancel.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                productComponentDialog.dismiss();
            }
        });
        AppCompatButton bt_submit = productComponentDialog.findViewById(R.id.bt_submit);
        bt_submit.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                String productQty = et_qty.getText().toString().trim();
                if (selectedProductComponent == null) {
                    ToastSnackBarUtil.showSimpleShortToast(CategoryProductListActivity.this, "Composante Obligatoire!");
                } else if (productQty.isEmpty() || !StringFormatUtil.isNonNegativeNumber(productQty)) {
                    ToastSnackBarUtil.showSimpleShortToast(CategoryProductListActivity.this, "Saisie invalide!");
                } else {
                    hideKeyboard();
                    // Closes before the request, as the child form does; a failure is reported
                    // through a failure dialog and the form has to be filled in again.
                    productComponentDialog.dismiss();
                    showLoading();
                    // Argument order here is this product's id first, then the component id, which
                    // is the reverse of setProductParent; unsetProductComponent keeps this
                    // product-then-component order.
                    appVM.setProductComponent(posTerminal.getTerminalUniqueID(),
                            posTerminal.getTerminalModel(),
                            posTerminal.getTerminalSerialNumber(),
                            product.getId(),
                            selectedProductComponent.getId(),
                            Double.valueOf(productQty));
                }
            }
        });

        ImageButton imageBtnClearFormQty = productComponentDialog.findViewById(R.id.imageBtnClearFormQty);
        imageBtnClearFormQty.setOnClickListener(view -> {
            et_qty.setText("");
            et_qty.requestFocus();
        });

        productComponentDialog.show();
        productComponentDialog.getWindow().setSoftInputMode(WindowManager.LayoutParams.SOFT_INPUT_STATE_ALWAYS_HIDDEN);
    }

    /**
     * Same candidate query as the child picker, but the result goes to selectedProductComponent
     * and to the label in productComponentDialog.
     */
    private void showComponentSelectDialog(Product currentProduct) {
        final List<Product> items = AppVM.getAllStockEnabledProductsExceptCurrentId(currentProduct.getId());
        if (items.size() > 0) {
            String[] currentNames = new String[items.size()];
            for (int i = 0; i < items.size(); i++) {
                currentNames[i] = items.get(i).toString();
            }

            final android.support.v7.app.AlertDialog.Builder builder = new android.support.v7.app.AlertDialog.Builder(this);
            builder.setCancelable(true);
            builder.setTitle("Choisir une composante");
            builder.setSingleChoiceItems(currentNames, -1, (dialogInterface, item1) -> {
                dialogInterface.dismiss();
                selectedProductComponent = items.get(item1);
                if (selectedProductComponent != null) {
                    // Looks the label up in productComponentDialog, the form this picker was
                    // opened from.
                    TextView textViewComponent = productComponentDialog.findViewById(R.id.textViewComponent);
                    textViewComponent.setText(selectedProductComponent.getName());
                }
            });
            builder.show();
        } else {
            ToastSnackBarUtil.showSimpleShortToast(CategoryProductListActivity.this, "Aucun article disponible!");
        }
    }

    /**
     * Lists components from AppVM.getAllComponentsFromProductId. As with children, only isUnset
     * true turns a tap into an unlink confirmation.
     */
    private void showProductComponentSelectDialog(Product parentProduct, boolean isUnset) {
        final List<ProductComponent> items = AppVM.getAllComponentsFromProductId(parentProduct.getId());
        if (items.size() > 0) {
            String[] currentNames = new String[items.size()];
            for (int i = 0; i < items.size(); i++) {
                // Label is the component's name followed by " x" and its quantity in the group.
                currentNames[i] = items.get(i).fetchComponent().getName() + " x" + items.get(i).getQuantity_in_group();
            }

            final android.support.v7.app.AlertDialog.Builder builder = new android.support.v7.app.AlertDialog.Builder(this);
            builder.setCancelable(true);
            builder.setTitle("Liste des composantes");
            builder.setSingleChoiceItems(currentNames, -1, (dialogInterface, item) -> {
                dialogInterface.dismiss();
                if (isUnset) {
                    // Uses the component's product id from the link entry and the displayed label
                    // as the name.
                    showComponentUnsetDialog(parentProduct, items.get(item).getComponent_product_id(), currentNames[item]);
                }
            });
            builder.show();
        } else {
            ToastSnackBarUtil.showSimpleShortToast(CategoryProductListActivity.this, "Aucune composante n'est associée!");
        }
    }

    /**
     * Confirms unlinking one component; OK sends the parent id and then the component id.
     */
    private void showComponentUnsetDialog(Product parentProduct, long componentId, String componentName) {
        final Dialog dialog = new Dialog(CategoryProductListActivity.this);
        dialog.requestWindowFeature(Window.FEATURE_NO_TITLE);
        dialog.setContentView(R.layout.dialog_confirmation);
        dialog.getWindow().setBackgroundDrawable(new ColorDrawable(Color.TRANSPARENT));
        dialog.setCancelable(false);

        TextView title = dialog.findViewById(R.id.title);
        title.setText("Dissocier Une Composante");

        TextView description = dialog.findViewById(R.id.description);
        description.setText(String.format("Voulez-vous vraiment dissocier les articles %s et %s ?", parentProduct.getName(), componentName));

        Button ok = dialog.findViewById(R.id.ok);
        ok.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                dialog.dismiss();
                showLoading();
                appVM.unsetProductComponent(posTerminal.getTerminalUniqueID(),
                        posTerminal.getTerminalModel(),
                        posTerminal.getTerminalSerialNumber(),
                        parentProduct.getId(),
                        componentId);
            }
        });

        Button cancel = dialog.findViewById(R.id.cancel);
        cancel.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                dialog.dismiss();
            }
        });

        dialog.show();
        dialog.getWindow().setSoftInputMode(WindowManager.LayoutParams.SOFT_INPUT_STATE_ALWAYS_HIDDEN);
    }

    /**
     * Asks for an email address and requests the product list document for it; the field's content
     * is sent as typed, after trimming.
     */
    private void showReportEmailDialog() {
        final Dialog dialog = new Dialog(this);
        dialog.requestWindowFeature(Window.FEATURE_NO_TITLE);
        dialog.setContentView(R.layout.dialog_report_email);
        dialog.getWindow().setBackgroundDrawable(new ColorDrawable(Color.TRANSPARENT));
        dialog.setCancelable(false);

        EditText et_email = dialog.findViewById(R.id.et_email);
        et_email.requestFocus();

        AppCompatButton bt_cancel = dialog.findViewById(R.id.bt_cancel);
        bt_cancel.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                dialog.dismiss();
            }
        });
        AppCompatButton bt_submit = dialog.findViewById(R.id.bt_submit);
        bt_submit.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                String email = et_email.getText().toString().trim();
                // The dialog closes before the request, and the loading dialog stays until an
                // observer calls stopLoading.
                dialog.dismiss();
                showLoading();
                // Sends the trimmed address even when it is empty; no format check is done on this
                // screen.
                appVM.getDocumentProductList(posTerminal.getTerminalUniqueID(),
                        posTerminal.getTerminalModel(),
                        posTerminal.getTerminalSerialNumber(),
                        email);
            }
        });

        // The clear button empties the email field and moves focus back to it.
        ImageButton imageBtnClearFormName = dialog.findViewById(R.id.imageBtnClearFormName);
        imageBtnClearFormName.setOnClickListener(view -> {
            et_email.setText("");
            et_email.requestFocus();
        });

        dialog.show();
        dialog.getWindow().setSoftInputMode(WindowManager.LayoutParams.SOFT_INPUT_STATE_ALWAYS_HIDDEN);
    }
}
