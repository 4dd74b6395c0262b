/*
 * Shows the warehouse records held by AppVM in a list that a debounced search box can filter, and
 * turns each row action into either a new screen or a dialog. Dialogs collect input for creating,
 * editing, resetting or deleting a warehouse, picking a transfer destination, or picking a date
 * range. Requests that go to the server pass through AppVM with the POS terminal's three
 * identifiers, and a loading dialog stays up until an AppVM LiveData observer registered in
 * onCreate dismisses it and reloads the list. The shared state is the items list behind the
 * adapter, the current search text, the picked destination, the two range bounds and the last
 * loading dialog.
 */
package net.dortato.zainmalonga.digibox_pos_phone.activities;

import android.app.AlertDialog;
import android.app.Dialog;
import android.arch.lifecycle.ViewModelProviders;
import android.content.Context;
import android.content.Intent;
import android.graphics.drawable.ColorDrawable;
import android.os.Bundle;
import android.os.Handler;
import android.support.design.widget.FloatingActionButton;
import android.support.v7.app.AppCompatActivity;
import android.support.v7.widget.AppCompatButton;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.support.v7.widget.StaggeredGridLayoutManager;
import android.support.v7.widget.Toolbar;
import android.text.Editable;
import android.text.TextWatcher;
import android.view.View;
import android.view.Window;
import android.view.WindowManager;
import android.view.inputmethod.InputMethodManager;
import android.widget.ArrayAdapter;
import android.widget.Button;
import android.widget.EditText;
import android.widget.ImageButton;
import android.widget.ImageView;
import android.widget.TextView;

import com.isapanah.awesomespinner.AwesomeSpinner;
import com.wdullaer.materialdatetimepicker.date.DatePickerDialog;
import com.wdullaer.materialdatetimepicker.time.TimePickerDialog;

import dmax.dialog.SpotsDialog;

import java.text.SimpleDateFormat;
import java.util.ArrayList;
import java.util.Calendar;
import java.util.Date;
import java.util.List;

import net.dortato.zainmalonga.digibox_lib.AppConfig;
import net.dortato.zainmalonga.digibox_lib.model.room.entities.local.Inventory;
import net.dortato.zainmalonga.digibox_lib.model.room.entities.local.StockOrder;
import net.dortato.zainmalonga.digibox_lib.model.room.entities.remote.Client;
import net.dortato.zainmalonga.digibox_lib.model.room.entities.remote.Employee;
import net.dortato.zainmalonga.digibox_lib.model.room.entities.remote.Warehouse;
import net.dortato.zainmalonga.digibox_pos_phone.AppDelegate;
import net.dortato.zainmalonga.digibox_pos_phone.AppVM;
import net.dortato.zainmalonga.digibox_pos_phone.R;
import net.dortato.zainmalonga.digibox_pos_phone.adapters.AdapterWarehouse;
import net.dortato.zainmalonga.digibox_pos_phone.pos.PosTerminalInterface;
import net.dortato.zainmalonga.digibox_pos_phone.utils.DialogUtils;
import net.dortato.zainmalonga.digibox_pos_phone.utils.ToastSnackBarUtil;
import net.dortato.zainmalonga.digibox_pos_phone.utils.ToolbarUtil;
import net.dortato.zainmalonga.digibox_pos_phone.utils.Tools;
import net.dortato.zainmalonga.digibox_pos_phone.widget.SpacingItemDecoration;

/**
 * Activity for the warehouse list screen; it is registered as the click listener for several
 * toolbar-area views, but onClick only handles the dashboard icon and a search view id.
 */
public class WarehouseListActivity extends AppCompatActivity implements View.OnClickListener {

    /**
     * Fully qualified class name, usable as a log tag.
     */
    public static final String TAG = WarehouseListActivity.class.getName();

    /**
     * Supplies the unique id, model and serial number that are sent together with every sync,
     * create, reset and delete request made here.
     */
    PosTerminalInterface posTerminal;
    // layout
    ImageView viewDashboard;
    View viewNoItems;
    // widget
    EditText et_search;
    TextView textViewQty;
    TextView textViewTotal;
    FloatingActionButton btnTopUp;
    View viewNewUser;
    View viewOrder;
    RecyclerView recyclerView;
    AdapterWarehouse mAdapter;

    AppVM appVM;
    /**
     * Posts the delayed search runnable; it is created in onCreate before the text watcher that
     * uses it is attached.
     */
    Handler mHandlerSearchView;
    /**
     * Latest text typed in the search box. The delayed runnable and onResume read it when they
     * run, so they always see the newest text rather than the text at the moment the task was
     * posted.
     */
    String mNewSearchQuery;

    /**
     * Holds only the most recent loading dialog; showLoading replaces it on each call, so
     * stopLoading dismisses that one.
     */
    AlertDialog progressDialog;

    /**
     * Backing list for the adapter. refreshList clears and refills this same object so the
     * reference handed to the adapter in onCreate stays valid.
     */
    List<Warehouse> items = new ArrayList<>();

    /**
     * Kept as a field so the warehouseCreated observer can close the create/edit dialog once the
     * request succeeds.
     */
    Dialog warehouseEditDialog;

    /**
     * Kept as a field because the time picker callbacks write the chosen bounds into this dialog's
     * text views.
     */
    Dialog dateRangeSelectDialog;
    /**
     * Range bounds in epoch milliseconds, where 0 means not chosen yet. They are fields, so values
     * picked in an earlier opening of the range dialog still count in a later one.
     */
    long dateFrom;
    long dateTo;

    /**
     * Destination picked in the transfer dialog's spinner; null until the user picks one.
     */
    Warehouse destinationWarehouse;

    /**
     * Registers the AppVM observers before building the views, so results that arrive later always
     * find the activity ready. Each observer follows the same pattern: dismiss the loading dialog,
     * then reload the list through onResume on success or show the exception message in a failure
     * dialog.
     */
    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_warehouse_list);

        appVM = ViewModelProviders.of(this).get(AppVM.class);
        // Result of the toolbar refresh sync; success reloads the list from AppVM.
        appVM.syncResponse.observe(this, apiDataWrapper -> {
            stopLoading();
            assert apiDataWrapper != null;
            if(!apiDataWrapper.hasException()){
                onResume();
            } else {
                DialogUtils.showFailureDialog(WarehouseListActivity.this, apiDataWrapper.getApiException().getMessage(),false);
            }
        });
        // On success the edit dialog is closed before reloading; on failure it stays open so the
        // user can correct the input and submit again.
        appVM.warehouseCreated.observe(this, apiDataWrapper -> {
            stopLoading();
            assert apiDataWrapper != null;
            if(!apiDataWrapper.hasException()){
                if(warehouseEditDialog != null && warehouseEditDialog.isShowing()) warehouseEditDialog.dismiss();
                onResume();
            } else {
                DialogUtils.showFailureDialog(WarehouseListActivity.this, apiDataWrapper.getApiException().getMessage(),false);
            }
        });
        appVM.warehouseDeleted.observe(this, apiDataWrapper -> {
            stopLoading();
            assert apiDataWrapper != null;
            if(!apiDataWrapper.hasException()){
                onResume();
            } else {
                DialogUtils.showFailureDialog(WarehouseListActivity.this, apiDataWrapper.getApiException().getMessage(),false);
            }
        });

        // Handler bound to the main thread's looper, so the debounced search runs on the UI thread
        // and may touch views.
        mHandlerSearchView = new Handler();

        // Fetched once here and reused for the lifetime of the activity.
        posTerminal = AppDelegate.getInstance().getPosTerminal();

        initToolbar();
        et_search = findViewById(R.id.et_search);
        et_search.clearFocus();
        // Only afterTextChanged does any work; the other two callbacks are required by the
        // interface.
        et_search.addTextChangedListener(new TextWatcher() {
            @Override
            public void beforeTextChanged(CharSequence s, int start, int count, int after) { }

            @Override
            public void onTextChanged(CharSequence s, int start, int before, int count) { }

            @Override
            public void afterTextChanged(Editable s)
            {
                mNewSearchQuery = s.toString();
                // debounce the search while the user is typing
                mHandlerSearchView.removeCallbacksAndMessages(null);
                // Each keystroke cancels the pending task above and reschedules it, so the search
                // only runs once typing pauses for the configured delay. An empty or blank query
                // restores the menu icon and the full list; anything else switches the icon to a
                // cancel icon and filters.
                mHandlerSearchView.postDelayed(() -> {
                    if(mNewSearchQuery.trim().isEmpty()) {
                        viewDashboard.setImageResource(R.drawable.ic_menu);
                        refreshList(AppVM.getAllWarehouses());
                        hideKeyboard();
                    } else {
                        viewDashboard.setImageResource(R.drawable.ic_cancel_grey_24dp);
                        // A query of 16 or more characters also closes the keyboard, while shorter
                        // queries leave it open so typing can continue.
                        if(mNewSearchQuery.length() >= 16) hideKeyboard();
                        searchWarehouses(mNewSearchQuery);
                    }
                }, AppConfig.APP_LOCAL_SEARCH_FIELD_DELAY_IN_MILLISECONDS);
            }
        });

        viewDashboard = findViewById(R.id.viewDashboard);
        viewDashboard.setOnClickListener(this);

        btnTopUp = findViewById(R.id.btnTopUp);
        btnTopUp.setOnClickListener(this);

        viewNewUser = findViewById(R.id.viewNewUser);
        viewNewUser.setOnClickListener(this);

        viewOrder = findViewById(R.id.viewOrder);
        viewOrder.setOnClickListener(this);

        textViewQty = findViewById(R.id.textViewQty);
        textViewTotal = findViewById(R.id.textViewTotal);
        textViewTotal.setOnClickListener(this);

        viewNoItems = findViewById(R.id.viewNoItems);

        recyclerView = findViewById(R.id.recyclerView);

        // Large tablet is checked first, so if both resource flags are true the three-column grid
        // wins; phones fall back to a single-column linear list.
        if(getResources().getBoolean(R.bool.isLargeTablet)){
            recyclerView.setLayoutManager(new StaggeredGridLayoutManager(3, StaggeredGridLayoutManager.VERTICAL));
            recyclerView.addItemDecoration(new SpacingItemDecoration(3, Tools.dpToPx(WarehouseListActivity.this, 3), true));
        } else if(getResources().getBoolean(R.bool.isTablet)){
            recyclerView.setLayoutManager(new StaggeredGridLayoutManager(2, StaggeredGridLayoutManager.VERTICAL));
            recyclerView.addItemDecoration(new SpacingItemDecoration(2, Tools.dpToPx(WarehouseListActivity.this, 3), true));
        } else {
            recyclerView.setLayoutManager(new LinearLayoutManager(this));
        }
        recyclerView.setHasFixedSize(true);

        // set data and list adapter
        mAdapter = new AdapterWarehouse(this, items);
        recyclerView.setAdapter(mAdapter);

        // on item list clicked
        mAdapter.setOnItemClickListener(new AdapterWarehouse.OnItemClickListener() {
            // Tapping a row opens the stock list for that warehouse, passing its id under the
            // warehouse_id extra.
            @Override
            public void showItemDetails(Warehouse item) {
                Intent intent = new Intent(WarehouseListActivity.this, StockListActivity.class);
                intent.putExtra("warehouse_id", item.getId());
                startActivity(intent);
            }

            // Credit and debit start a stock order immediately with slot "0" and the current
            // destinationWarehouse field value.
            @Override
            public void startItemCredit(Warehouse item) {
                startStockOrder("CDT", "0", item, destinationWarehouse);
            }

            @Override
            public void startItemDebit(Warehouse item) {
                startStockOrder("DBT", "0", item, destinationWarehouse);
            }

            // A transfer needs a destination first, so it goes through the selection dialog, which
            // starts the order itself.
            @Override
            public void startItemTransfer(Warehouse item) {
                showDestinationWarehouseSelectDialog(item);
            }

            @Override
            public void startItemLatest(Warehouse item) {
                Intent intent = new Intent(WarehouseListActivity.this, ServerStockOrderListActivity.class);
                intent.putExtra("arg_warehouse_id", item.getId());
                startActivity(intent);
            }

            // The new inventory is created through AppVM first so that its code can be passed to
            // the inventory screen.
            @Override
            public void startItemInventory(Warehouse item){
                Inventory inventory = AppVM.createNewInventory(item);

                Intent intent = new Intent(WarehouseListActivity.this, InventoryActivity.class);
                intent.putExtra("inventory_code", inventory.getCode());
                startActivity(intent);
            }

            @Override
            public void startItemLatestInventories(Warehouse item) {
                Intent intent = new Intent(WarehouseListActivity.this, ServerInventoryListActivity.class);
                intent.putExtra("arg_warehouse_id", item.getId());
                startActivity(intent);
            }

            // Opens the date range dialog for the selected warehouse.
            @Override
            public void startItemLatestTrx(Warehouse item) {
                showDateRangeSelectDialog(item);
            }

            @Override
            public void startItemEdit(Warehouse item) {
                showWarehouseCreateDialog(item);
            }

            // Reset and delete share one confirmation dialog; the boolean chooses the wording and
            // which AppVM request is sent.
            @Override
            public void startItemReset(Warehouse item) {
                showWarehouseDeleteConfirmationDialog(item, true);
            }

            @Override
            public void startItemDelete(Warehouse item) {
                showWarehouseDeleteConfirmationDialog(item, false);
            }
        });

    }

    /**
     * Reruns the current search if the box holds non-blank text, otherwise reloads every
     * warehouse. The observers call this after a successful request, so the list also reflects any
     * search still in place.
     */
    @Override
    protected void onResume() {
        super.onResume();
        // query new search results
        if(mNewSearchQuery != null && !mNewSearchQuery.trim().isEmpty()){
            searchWarehouses(mNewSearchQuery);
        } else {
            refreshList(AppVM.getAllWarehouses());
        }
    }

    /**
     * Clicks on views without a case here fall through the switch and do nothing.
     */
    @Override
    public void onClick(View v) {
        switch (v.getId()) {
            case R.id.viewDashboard:
                hideKeyboard();
                // The dashboard icon acts as a clear button only while the search box holds text;
                // clearing it fires the text watcher, which then reloads the full list after the
                // delay.
                if(!et_search.getText().toString().trim().isEmpty()){
                    et_search.setText("");
                    viewDashboard.setImageResource(R.drawable.ic_menu);
                }
                break;
            case R.id.viewSearch:
                hideKeyboard();
                break;
        }
    }

    /**
     * Colours the system bar and, when the layout has a toolbar, sets its title, subtitle and
     * menu.
     */
    private void initToolbar() {
        Tools.setSystemBarColor(this, R.color.colorPrimaryDark);

        Toolbar mToolbar = findViewById(R.id.toolbar);
        if(mToolbar != null) {

            ToolbarUtil.setElevation(mToolbar);

            Client company = AppVM.getCompany();
            Employee employee = AppVM.getEmployee();
            // Title and subtitle are set only when both company and employee are known; otherwise
            // the toolbar keeps its default title. The subtitle reads as phone, then first name,
            // then last name.
            if(company != null && employee != null){
                mToolbar.setTitle(company.getName());
                mToolbar.setSubtitle(employee.getPhone() + " - " + employee.getFirst_name() + ", " + employee.getLast_name());
            }

            // Adding a warehouse opens the same dialog used for editing, passed null. Refresh
            // shows the loading dialog and asks AppVM to sync, and the syncResponse observer then
            // hides it and reloads.
            mToolbar.inflateMenu(R.menu.menu_warehouse_list);
            mToolbar.setOnMenuItemClickListener(
                    item -> {
                        switch (item.getItemId()) {
                            case R.id.actionNewWarehouse:
                                showWarehouseCreateDialog(null);
                                break;
                            case R.id.actionRefresh:
                                showLoading();
                                appVM.sync(posTerminal.getTerminalUniqueID(),
                                        posTerminal.getTerminalModel(),
                                        posTerminal.getTerminalSerialNumber()
                                );
                                break;
                        }
                        // Returning false reports the menu click as unhandled, even for the two
                        // handled items.
                        return false;
                    }
            );
        }
    }

    /**
     * Not cancelable, so the user cannot dismiss it by hand; it stays until stopLoading runs.
     */
    public void showLoading() {
        progressDialog = new SpotsDialog(this, R.style.AppSpotsDialogTheme);
        progressDialog.setCancelable(false);
        progressDialog.show();
    }

    /**
     * Safe to call before any loading dialog was ever shown, because of the null check.
     */
    public void stopLoading() {
        if (progressDialog != null) progressDialog.dismiss();
    }

    /**
     * Uses the search box's window token to close the soft keyboard; it does nothing if the search
     * box or the input service is missing.
     */
    private void hideKeyboard() {
        if(et_search != null){
            InputMethodManager imm = (InputMethodManager) this.getSystemService(Context.INPUT_METHOD_SERVICE);
            if(imm != null) {
                imm.hideSoftInputFromWindow(et_search.getWindowToken(), 0);
            }
        }
    }

    /**
     * Filters through AppVM by keyword and shows the result with the same empty-state handling as
     * the full list.
     */
    public void  searchWarehouses(String keyword){
        refreshList(AppVM.findWarehousesByKeyword(keyword));
    }

    /**
     * Swaps the adapter data in place and toggles between the list and the empty placeholder, so
     * exactly one of them is visible after every refresh.
     */
    private void refreshList(List<Warehouse> warehouses) {
        items.clear();
        items.addAll(warehouses);
        mAdapter.notifyDataSetChanged();
        if (items.size() > 0) {
            recyclerView.setVisibility(View.VISIBLE);
            viewNoItems.setVisibility(View.GONE);
        } else {
            viewNoItems.setVisibility(View.VISIBLE);
            recyclerView.setVisibility(View.GONE);
        }
    }

    /**
     * One dialog serves both create and edit: a null warehouse means create, and a non-null one
     * prefills the reference, its confirmation and the name.
     */
    private void showWarehouseCreateDialog(Warehouse warehouse) {
        warehouseEditDialog = new Dialog(WarehouseListActivity.this);
        warehouseEditDialog.requestWindowFeature(Window.FEATURE_NO_TITLE);
        warehouseEditDialog.setContentView(R.layout.dialog_warehouse_create);
        warehouseEditDialog.getWindow().setBackgroundDrawable(new ColorDrawable(android.graphics.Color.TRANSPARENT));
        // Not cancelable, so only Cancel or a successful submit, through the warehouseCreated
        // observer, closes it.
        warehouseEditDialog.setCancelable(false);

        EditText et_ref = warehouseEditDialog.findViewById(R.id.et_ref);
        EditText et_ref_conf = warehouseEditDialog.findViewById(R.id.et_ref_conf);
        EditText et_name = warehouseEditDialog.findViewById(R.id.et_name);
        if(warehouse != null){
            et_ref.setText(warehouse.getErp_code());
            et_ref_conf.setText(warehouse.getErp_code());
            et_name.setText(warehouse.getName());
        }
        // The name field gets focus even though the keyboard is kept hidden when the dialog opens.
        et_name.requestFocus();

        AppCompatButton bt_cancel = warehouseEditDialog.findViewById(R.id.bt_cancel);
        bt_cancel.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                warehouseEditDialog.dismiss();
            }
        });

        // validate
        AppCompatButton bt_submit = warehouseEditDialog.findViewById(R.id.bt_submit);
        // The name must be non-blank after trimming, and the two reference fields must agree.
        // Passing input triggers the keyboard close, the loading dialog and the AppVM request;
        // failing input only shows a toast and keeps the dialog open.
        bt_submit.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view)
            {
                String externalRef = et_ref.getText().toString().trim();
                String externalRefConf = et_ref_conf.getText().toString().trim();
                String name = et_name.getText().toString().trim();
                if(!name.isEmpty()) {
                    // Because && binds tighter than ||, this passes when both references are
                    // empty, or when both are filled and equal ignoring case. For example "ab1"
                    // with "AB1" passes, while "ab1" with an empty confirmation fails.
                    if(externalRef.isEmpty() && externalRefConf.isEmpty() || !externalRef.isEmpty() && !externalRefConf.isEmpty() && externalRef.equalsIgnoreCase(externalRefConf)) {
                        hideKeyboard();
                        showLoading();
                        // Edit sends the existing warehouse id and create sends 0L in its place;
                        // both use the same AppVM call.
                        if(warehouse != null)
                            appVM.createNewWarehouse(posTerminal.getTerminalUniqueID(),
                                    posTerminal.getTerminalModel(),
                                    posTerminal.getTerminalSerialNumber(),
                                    warehouse.getId(),
                                    externalRef,
                                    name
                            );
                        else
                            appVM.createNewWarehouse(posTerminal.getTerminalUniqueID(),
                                    posTerminal.getTerminalModel(),
                                    posTerminal.getTerminalSerialNumber(),
                                    0L,
                                    externalRef,
                                    name
                            );
                    } else {
                        ToastSnackBarUtil.showSimpleShortToast(WarehouseListActivity.this, "REF Non Identiques!");
                    }
                } else {
                    ToastSnackBarUtil.showSimpleShortToast(WarehouseListActivity.this, "Saisie invalide!");
                }
            }
        });

        // Each clear button empties one field and moves focus back to it.
        ImageButton imageBtnClearFormRef = warehouseEditDialog.findViewById(R.id.imageBtnClearFormRef);
        imageBtnClearFormRef.setOnClickListener(v -> {
            et_ref.setText("");
            et_ref.requestFocus();
        });

        ImageButton imageBtnClearFormRefConf = warehouseEditDialog.findViewById(R.id.imageBtnClearFormRefConf);
        imageBtnClearFormRefConf.setOnClickListener(v -> {
            et_ref_conf.setText("");
            et_ref_conf.requestFocus();
        });

        ImageButton imageBtnClearFormName = warehouseEditDialog.findViewById(R.id.imageBtnClearFormName);
        imageBtnClearFormName.setOnClickListener(v -> {
            et_name.setText("");
            et_name.requestFocus();
        });

        warehouseEditDialog.show();
        // Setting the soft input mode after show keeps the keyboard hidden when the dialog opens,
        // despite the earlier requestFocus.
        warehouseEditDialog.getWindow().setSoftInputMode(WindowManager.LayoutParams.SOFT_INPUT_STATE_ALWAYS_HIDDEN);
    }

    /**
     * Builds a confirmation dialog whose title and text depend on onlyReset, and sends the
     * matching reset or delete request on OK.
     */
    private void showWarehouseDeleteConfirmationDialog(Warehouse warehouse, boolean onlyReset) {
        Dialog dialog = new Dialog(WarehouseListActivity.this);
        dialog.requestWindowFeature(Window.FEATURE_NO_TITLE);
        dialog.setContentView(R.layout.dialog_confirmation);
        dialog.getWindow().setBackgroundDrawable(new ColorDrawable(android.graphics.Color.TRANSPARENT));
        // Not cancelable, so only OK or Cancel closes the dialog.
        dialog.setCancelable(false);

        if(onlyReset) {
            ((TextView) dialog.findViewById(R.id.title)).setText("Réinitialisation du Site");
            ((TextView) dialog.findViewById(R.id.description)).setText("Voulez-vous Réinitialiser le site " + warehouse.getName() + "? Tous les mouvements existants seront supprimés. Cette action est irréversible.");
        } else {
            ((TextView) dialog.findViewById(R.id.title)).setText("Suppression Site");
            ((TextView) dialog.findViewById(R.id.description)).setText("Voulez-vous supprimer le site " + warehouse.getName() + "? Tous les mouvements existants seront supprimés. Cette action est irréversible.");
        }

        ((Button) dialog.findViewById(R.id.ok)).setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                // The dialog is closed before the loading dialog is shown, so the two are never on
                // screen together.
                dialog.dismiss();
                showLoading();
                if(onlyReset) {
                    appVM.resetWarehouse(posTerminal.getTerminalUniqueID(),
                            posTerminal.getTerminalModel(),
                            posTerminal.getTerminalSerialNumber(),
                            warehouse.getId()
                    );
                } else {
                    appVM.deleteWarehouse(posTerminal.getTerminalUniqueID(),
                            posTerminal.getTerminalModel(),
                            posTerminal.getTerminalSerialNumber(),
                            warehouse.getId()
                    );
                }
            }
        });

        ((Button) dialog.findViewById(R.id.cancel)).setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                dialog.dismiss();
            }
        });

        dialog.show();
        dialog.getWindow().setSoftInputMode(WindowManager.LayoutParams.SOFT_INPUT_STATE_ALWAYS_HIDDEN);
    }






    /**
     * Creates the stock order through AppVM and opens the order screen with its code. Callers pass
     * "CDT", "DBT" or "TRF" as type and "0" as slot from the list actions, or a typed slot from
     * the slot dialog.
     */
    private void startStockOrder(String type, String slotNumber, Warehouse warehouse, Warehouse destinationWarehouse) {
        StockOrder order = AppVM.createNewStockOrder(type, slotNumber, warehouse, destinationWarehouse);

        Intent intent = new Intent(WarehouseListActivity.this, StockOrderActivity.class);
        intent.putExtra("stock_order_code", order.getCode());
        startActivity(intent);
    }

    /**
     * Asks for a slot number and then starts a stock order with it. A blank entry after trimming
     * only shows a toast; a valid one closes the keyboard and the dialog before the order screen
     * opens.
     */
    private void showNewOrderSlotNumberDialog(String type, Warehouse warehouse, Warehouse destinationWarehouse) {
        Dialog slotNumberDialog = new Dialog(WarehouseListActivity.this);
        slotNumberDialog.requestWindowFeature(Window.FEATURE_NO_TITLE);
        slotNumberDialog.setContentView(R.layout.dialog_stock_order_slot_number);
        slotNumberDialog.getWindow().setBackgroundDrawable(new ColorDrawable(android.graphics.Color.TRANSPARENT));
        slotNumberDialog.setCancelable(false);

        EditText et_slot = slotNumberDialog.findViewById(R.id.et_slot);
        et_slot.requestFocus();

        AppCompatButton bt_cancel = slotNumberDialog.findViewById(R.id.bt_cancel);
        bt_cancel.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                slotNumberDialog.dismiss();
            }
        });

        // validate
        AppCompatButton bt_submit = slotNumberDialog.findViewById(R.id.bt_submit);

        bt_submit.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view)
            {
                String slotNumber = et_slot.getText().toString().trim();
                if(!slotNumber.isEmpty()) {
                    InputMethodManager imm = (InputMethodManager) getSystemService(Context.INPUT_METHOD_SERVICE);
                    if (imm != null) {
                        imm.hideSoftInputFromWindow(et_slot.getWindowToken(), 0);
                    }
                    // The dialog is dismissed before startStockOrder launches the next activity.
                    slotNumberDialog.dismiss();
                    startStockOrder(type, slotNumber, warehouse, destinationWarehouse);
                } else {
                    ToastSnackBarUtil.showSimpleShortToast(WarehouseListActivity.this, "Saisie invalide!");
                }
            }
        });

        ImageButton imageBtnClearFormSlot = slotNumberDialog.findViewById(R.id.imageBtnClearFormSlot);
        imageBtnClearFormSlot.setOnClickListener(v -> {
            et_slot.setText("");
            et_slot.requestFocus();
        });

        slotNumberDialog.show();
        slotNumberDialog.getWindow().setSoftInputMode(WindowManager.LayoutParams.SOFT_INPUT_STATE_ALWAYS_HIDDEN);
    }

    /**
     * Lets the user choose a transfer destination from every warehouse except the source; only
     * Submit with a pick starts the transfer order.
     */
    private void showDestinationWarehouseSelectDialog(Warehouse warehouse) {
        Dialog dialog = new Dialog(WarehouseListActivity.this);
        dialog.requestWindowFeature(Window.FEATURE_NO_TITLE);
        dialog.setContentView(R.layout.dialog_destination_warehouse_select);
        dialog.getWindow().setBackgroundDrawable(new ColorDrawable(android.graphics.Color.TRANSPARENT));
        dialog.setCancelable(false);

        // Cleared on each opening so that a pick from an earlier dialog cannot be submitted by
        // accident.
        destinationWarehouse = null;

        // Names and warehouses are filled in the same order, so a spinner position maps straight
        // back to its warehouse in the other list.
        List<String> warehouseNames = new ArrayList<>();
        List<Warehouse> warehouses = new ArrayList<>();
        warehouses.addAll(AppVM.getAllWarehousesExcept(warehouse.getId()));
        for(Warehouse w : warehouses) warehouseNames.add(w.getName());

        AwesomeSpinner spinnerWarehouse = dialog.findViewById(R.id.spinnerWarehouse);
        ArrayAdapter<String> spinnerWarehouseAdapter = new ArrayAdapter<>(this,
                android.R.layout.simple_spinner_item,
                warehouseNames
        );
        spinnerWarehouse.setAdapter(spinnerWarehouseAdapter);
        // Picking an entry sets destinationWarehouse, which Submit then checks.
        spinnerWarehouse.setOnSpinnerItemClickListener((position, itemAtPosition) -> destinationWarehouse = warehouses.get(position));

        AppCompatButton bt_cancel = dialog.findViewById(R.id.bt_cancel);
        bt_cancel.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                // Cancel clears the pick again, so after cancelling the field is null.
                destinationWarehouse = null;
                dialog.dismiss();
            }
        });

        // validate
        AppCompatButton bt_submit = dialog.findViewById(R.id.bt_submit);
        bt_submit.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                // Without a pick the dialog stays open and a toast asks for a destination.
                if(destinationWarehouse != null) {
                    dialog.dismiss();
                    startStockOrder("TRF", "0", warehouse, destinationWarehouse);
                } else {
                    ToastSnackBarUtil.showSimpleShortToast(WarehouseListActivity.this, "Depot Destination Obligatoire!");
                }
            }
        });

        dialog.show();
        dialog.getWindow().setSoftInputMode(WindowManager.LayoutParams.SOFT_INPUT_STATE_ALWAYS_HIDDEN);
    }

    /**
     * Collects a from/to range through chained date and time pickers. Each bound's text view opens
     * its own picker chain, and the pickers fill dateFrom and dateTo.
     */
    private void showDateRangeSelectDialog(Warehouse warehouse) {
        dateRangeSelectDialog = new Dialog(WarehouseListActivity.this);
        dateRangeSelectDialog.requestWindowFeature(Window.FEATURE_NO_TITLE);
        dateRangeSelectDialog.setContentView(R.layout.dialog_date_range_select);
        dateRangeSelectDialog.getWindow().setBackgroundDrawable(new ColorDrawable(android.graphics.Color.TRANSPARENT));
        // Not cancelable, so only Cancel or a valid Submit closes it.
        dateRangeSelectDialog.setCancelable(false);

        TextView fromCalendarButton = dateRangeSelectDialog.findViewById(R.id.textViewDateFrom);
        fromCalendarButton.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                showDateFromPickerDialog();
            }
        });

        TextView toCalendarButton = dateRangeSelectDialog.findViewById(R.id.textViewDateTo);
        toCalendarButton.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                showDateToPickerDialog();
            }
        });

        AppCompatButton bt_cancel = dateRangeSelectDialog.findViewById(R.id.bt_cancel);
        bt_cancel.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                dateRangeSelectDialog.dismiss();
            }
        });

        // validate
        AppCompatButton bt_submit = dateRangeSelectDialog.findViewById(R.id.bt_submit);

        bt_submit.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view)
            {
                // Both bounds must be set, meaning non-zero, to pass; Submit then closes the
                // dialog and shows a toast. If either is still 0 the dialog stays open with an
                // invalid-period toast.
                if(dateFrom != 0 && dateTo != 0) {
                    dateRangeSelectDialog.dismiss();
                    ToastSnackBarUtil.showSimpleShortToast(WarehouseListActivity.this, "Non disponible sur ce terminal");
                } else {
                    ToastSnackBarUtil.showSimpleShortToast(WarehouseListActivity.this, "Periode invalide");
                }
            }
        });

        dateRangeSelectDialog.show();
        dateRangeSelectDialog.getWindow().setSoftInputMode(WindowManager.LayoutParams.SOFT_INPUT_STATE_ALWAYS_HIDDEN);
    }

    /**
     * The date picker opens on today and cannot go past today; the chosen date is handed on to the
     * start time picker.
     */
    private void showDateFromPickerDialog() {
        final Calendar cur_calender = Calendar.getInstance();
        // A fresh Calendar starts at the current moment and only year, month and day are replaced
        // here, so the time fields are set by the next picker while milliseconds keep the value
        // from when it was created.
        DatePickerDialog datePicker = DatePickerDialog.newInstance(
                (DatePickerDialog.OnDateSetListener) (view, year, monthOfYear, dayOfMonth) -> {
                    Calendar calendar = Calendar.getInstance();
                    calendar.set(Calendar.YEAR, year);
                    calendar.set(Calendar.MONTH, monthOfYear);
                    calendar.set(Calendar.DAY_OF_MONTH, dayOfMonth);

                    showTimeFromPickerDialog(calendar);
                }, cur_calender.get(Calendar.YEAR), cur_calender.get(Calendar.MONTH), cur_calender.get(Calendar.DAY_OF_MONTH)
        );
        // light theme
        datePicker.setThemeDark(false);
        datePicker.setAccentColor(getResources().getColor(R.color.colorPrimary));
        datePicker.setMaxDate(cur_calender);
        datePicker.show(getFragmentManager(), "DateFromPickerDialog01");
    }

    /**
     * Opens at 00:00:00 in 24-hour mode, so by default the range starts at the beginning of the
     * chosen day.
     */
    private void showTimeFromPickerDialog(Calendar calendar) {
        TimePickerDialog timePicker = TimePickerDialog.newInstance(
                (TimePickerDialog.OnTimeSetListener) (view, hourOfDay, minute, second) -> {
                    // Mutates the Calendar built by the date picker, so date and time end up in
                    // one value.
                    calendar.set(Calendar.HOUR_OF_DAY, hourOfDay);
                    calendar.set(Calendar.MINUTE, minute);
                    calendar.set(Calendar.SECOND, second);

                    // Stores the start and shows it in the locale's default date-time format.
                    dateFrom = calendar.getTimeInMillis();
                    ((TextView) dateRangeSelectDialog.findViewById(R.id.textViewDateFrom)).setText(SimpleDateFormat.getDateTimeInstance().format(new Date(dateFrom)));

                    // Keeps from no later than to. For example, with to at 3000 ms and a newly
                    // picked from of 5000 ms, to is moved to 5000 ms and its label updated; the
                    // same happens when to is still 0.
                    if(dateFrom > dateTo || dateTo == 0){
                        dateTo = calendar.getTimeInMillis();
                        ((TextView) dateRangeSelectDialog.findViewById(R.id.textViewDateTo)).setText(SimpleDateFormat.getDateTimeInstance().format(new Date(dateTo)));
                    }
                }, 0, 0, 0, true
        );
        // light theme
        timePicker.setThemeDark(false);
        timePicker.setAccentColor(getResources().getColor(R.color.colorPrimary));
        timePicker.show(getFragmentManager(), "TimeFromPickerDialog01");
    }

    /**
     * Same as the start date picker, also capped at today, but it leads to the end time picker.
     */
    private void showDateToPickerDialog() {
        final Calendar cur_calender = Calendar.getInstance();
        DatePickerDialog datePicker = DatePickerDialog.newInstance(
                (DatePickerDialog.OnDateSetListener) (view, year, monthOfYear, dayOfMonth) -> {
                    Calendar calendar = Calendar.getInstance();
                    calendar.set(Calendar.YEAR, year);
                    calendar.set(Calendar.MONTH, monthOfYear);
                    calendar.set(Calendar.DAY_OF_MONTH, dayOfMonth);

                    showTimeToPickerDialog(calendar);
                }, cur_calender.get(Calendar.YEAR), cur_calender.get(Calendar.MONTH), cur_calender.get(Calendar.DAY_OF_MONTH)
        );
        // light theme
        datePicker.setThemeDark(false);
        datePicker.setAccentColor(getResources().getColor(R.color.colorPrimary));
        datePicker.setMaxDate(cur_calender);
        datePicker.show(getFragmentManager(), "DateToPickerDialog01");
    }

    /**
     * Opens at 23:59:59, so by default the range ends at the close of the chosen day.
     */
    private void showTimeToPickerDialog(Calendar calendar) {
        TimePickerDialog timePicker = TimePickerDialog.newInstance(
                (TimePickerDialog.OnTimeSetListener) (view, hourOfDay, minute, second) -> {
                    calendar.set(Calendar.HOUR_OF_DAY, hourOfDay);
                    calendar.set(Calendar.MINUTE, minute);
                    calendar.set(Calendar.SECOND, second);

                    // Stores the end and shows it in the locale's default date-time format.
                    dateTo = calendar.getTimeInMillis();
                    ((TextView) dateRangeSelectDialog.findViewById(R.id.textViewDateTo)).setText(SimpleDateFormat.getDateTimeInstance().format(new Date(dateTo)));

                    // Mirror of the start rule: if the new end comes before from, or from is still
                    // 0, from is set to the same instant. For example, from 5000 ms and a new end
                    // of 3000 ms gives both bounds 3000 ms.
                    if(dateFrom > dateTo || dateFrom == 0){
                        dateFrom = calendar.getTimeInMillis();
                        ((TextView) dateRangeSelectDialog.findViewById(R.id.textViewDateFrom)).setText(SimpleDateFormat.getDateTimeInstance().format(new Date(dateFrom)));
                    }
                }, 23, 59, 59, true
        );
        // light theme
        timePicker.setThemeDark(false);
        timePicker.setAccentColor(getResources().getColor(R.color.colorPrimary));
        timePicker.show(getFragmentManager(), "TimeToPickerDialog01");
    }

}
