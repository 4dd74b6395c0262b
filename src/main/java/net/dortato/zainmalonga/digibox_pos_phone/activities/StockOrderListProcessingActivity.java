/*
 * Lists every locally stored stock order and lets the user open one in StockOrderActivity or
 * delete it after a confirmation dialog. One ArrayList is shared with the adapter, and loadOrders
 * refills that same list in place and notifies the adapter, so the list object must not be
 * replaced after the adapter is built. Each resume reloads the list and finishes the activity when
 * AppVM reports no processing stock order items. A search field debounces typing: a cleared query
 * reloads the list and restores the menu icon, while a non-empty query only switches that icon to
 * a clear icon.
 */
package net.dortato.zainmalonga.digibox_pos_phone.activities;

import android.app.AlertDialog;
import android.app.Dialog;
import android.arch.lifecycle.ViewModelProviders;
import android.content.Context;
import android.content.Intent;
import android.graphics.Color;
import android.graphics.drawable.ColorDrawable;
import android.os.Bundle;
import android.os.Handler;
import android.os.Looper;
import android.os.Message;
import android.support.design.widget.FloatingActionButton;
import android.support.v7.app.AppCompatActivity;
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
import android.widget.Button;
import android.widget.EditText;
import android.widget.ImageButton;
import android.widget.TextView;

import dmax.dialog.SpotsDialog;

import java.util.ArrayList;
import java.util.List;

import net.dortato.zainmalonga.digibox_lib.AppConfig;
import net.dortato.zainmalonga.digibox_lib.model.room.entities.local.StockOrder;
import net.dortato.zainmalonga.digibox_lib.model.room.entities.remote.Client;
import net.dortato.zainmalonga.digibox_lib.model.room.entities.remote.Employee;
import net.dortato.zainmalonga.digibox_pos_phone.AppDelegate;
import net.dortato.zainmalonga.digibox_pos_phone.AppVM;
import net.dortato.zainmalonga.digibox_pos_phone.R;
import net.dortato.zainmalonga.digibox_pos_phone.adapters.AdapterStockOrderItem;
import net.dortato.zainmalonga.digibox_pos_phone.pos.PosTerminalInterface;
import net.dortato.zainmalonga.digibox_pos_phone.utils.ToastSnackBarUtil;
import net.dortato.zainmalonga.digibox_pos_phone.utils.ToolbarUtil;
import net.dortato.zainmalonga.digibox_pos_phone.utils.Tools;
import net.dortato.zainmalonga.digibox_pos_phone.widget.SpacingItemDecoration;

/**
 * Every clickable view registers this activity as its listener, and onClick tells them apart by
 * view id.
 */
public class StockOrderListProcessingActivity extends AppCompatActivity implements View.OnClickListener{

    public final static String TAG = StockOrderListProcessingActivity.class.getName();

    //db
    AppVM appVM;

    //handlers
    Handler mHandlerSearchView;

    //pos
    PosTerminalInterface posTerminal;

    //views
    View viewNewUser, viewOrder, viewNoItems;
    ImageButton viewDashboard, viewSearch;
    FloatingActionButton btnTopUp;
    TextView textViewQty, textViewTotal;

    RecyclerView recyclerView;
    AdapterStockOrderItem mAdapter;
    EditText et_search;
    AlertDialog progressDialog;

    /**
     * Latest search text. The delayed runnable reads this field when it runs, so it sees the text
     * at that moment, not when it was posted.
     */
    String mNewSearchQuery;

    /**
     * The adapter holds this exact instance, so later updates clear and refill it rather than
     * assigning a new list.
     */
    List<StockOrder> orders = new ArrayList<>();
    Handler mHandler;


    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_stock_order_list_processing);

        //db
        appVM = ViewModelProviders.of(this).get(AppVM.class);

        //handlers
        mHandlerSearchView = new Handler();

        //pos
        posTerminal = AppDelegate.getInstance().getPosTerminal();

        //handlers
        mHandler = new Handler(Looper.getMainLooper()) {
            @Override
            public void handleMessage(Message msg) {
                super.handleMessage(msg);

                // msg.what is ignored. Any message with non-null, non-empty "ARG_CONTENT" becomes
                // a short toast.
                String content = msg.getData().getString("ARG_CONTENT");
                if (content != null && ! content.isEmpty()) {
                    switch (msg.what) {
                        default:
                            ToastSnackBarUtil.showSimpleShortToast(StockOrderListProcessingActivity.this, content);
                            break;
                    }
                }
            }
        };

        //Widgets
        this.initToolbar();

        et_search = findViewById(R.id.et_search);
        et_search.clearFocus();

        et_search.addTextChangedListener(new TextWatcher() {
            @Override
            public void beforeTextChanged(CharSequence s, int start, int count, int after) {}

            @Override
            public void onTextChanged(CharSequence s, int start, int before, int count) {}

            @Override
            public void afterTextChanged(Editable s) {
                mNewSearchQuery = s.toString();
                // Cancelling pending runnables means only the last edit inside the delay window
                // acts. Typing "abc" quickly posts three runnables, but only the one for "abc"
                // runs.
                mHandlerSearchView.removeCallbacksAndMessages(null);
                mHandlerSearchView.postDelayed(() -> {

                    // A query of only spaces counts as empty: it restores the menu icon, hides the
                    // keyboard and reloads every order.
                    if (mNewSearchQuery.trim().isEmpty()) {
                        viewDashboard.setImageResource(R.drawable.ic_menu);

                        hideKeyboard();
                        loadOrders();
                    } else {
                        viewDashboard.setImageResource(R.drawable.ic_cancel_grey_24dp);
                    }

                }
                , AppConfig.APP_LOCAL_SEARCH_FIELD_DELAY_IN_MILLISECONDS);
            }
        });

        viewDashboard = findViewById(R.id.viewDashboard);
        viewDashboard.setOnClickListener(this);

        viewSearch = findViewById(R.id.viewSearch);
        viewSearch.setOnClickListener(this);

        btnTopUp =  findViewById(R.id.btnTopUp);
        btnTopUp.setOnClickListener(this);

        viewNewUser =  findViewById(R.id.viewNewUser);
        viewNewUser.setOnClickListener(this);

        viewOrder = findViewById(R.id.viewOrder);
        viewOrder.setOnClickListener(this);

        textViewQty = findViewById(R.id.textViewQty);

        textViewTotal = findViewById(R.id.textViewTotal);

        viewNoItems = findViewById(R.id.viewNoItems);

        recyclerView = findViewById(R.id.recyclerView);

        if (getResources().getBoolean(R.bool.isLargeTablet)) {
            // Large tablet is checked first, so it wins when both flags are true: three columns
            // there, two on tablets, and a single list otherwise.
            recyclerView.setLayoutManager(new StaggeredGridLayoutManager(3, LinearLayoutManager.VERTICAL));
            int spacingInPixels = Tools.dpToPx(this, 3);
            recyclerView.addItemDecoration(new SpacingItemDecoration(3, spacingInPixels, true));
        } else if (getResources().getBoolean(R.bool.isTablet)) {
            recyclerView.setLayoutManager(new StaggeredGridLayoutManager(2, LinearLayoutManager.VERTICAL));
            int spacingInPixels = Tools.dpToPx(this, 3);
            recyclerView.addItemDecoration(new SpacingItemDecoration(2, spacingInPixels, true));
        } else {
            recyclerView.setLayoutManager(new LinearLayoutManager(this));
        }
        recyclerView.setHasFixedSize(true);

        //List
        orders = AppVM.getAllStockOrders();
        mAdapter = new AdapterStockOrderItem(this, orders);
        // Tapping an item opens its details, and the cancel action asks for confirmation before
        // deleting.
        mAdapter.setOnItemClickListener(new AdapterStockOrderItem.OnItemClickListener() {
            @Override
            public void showItemDetails(StockOrder order) {
                viewStockOrderDetails(order);

            }

            @Override
            public void startOrderCancellation(StockOrder order) {
                showOrderCancellationDialog(order);
            }
        });

        recyclerView.setAdapter(mAdapter);

    }


    @Override
    protected void onResume() {
        super.onResume();
        // Reloading on every resume shows changes made in StockOrderActivity, which may itself
        // delete an empty order when paused.
        loadOrders();

        // With no processing items reported by AppVM, the screen closes instead of staying on an
        // empty list.
        if (AppVM.getProcessingStockOrderItemsCount() == 0) {
            this.finish();
        }

    }

    @Override
    public void onClick(View v) {
        int id = v.getId();
        switch (id) {
            // Both views clear a non-empty query, reset the icon and reload. With an empty query
            // they do nothing.
            case R.id.viewDashboard:
            case R.id.viewSearch:
                //clear search terms
                if (! et_search.getText().toString().trim().isEmpty()) {
                    et_search.setText("");
                    viewDashboard.setImageResource(R.drawable.ic_menu);

                    loadOrders();
                }
                break;

            // Every other view registered here (btnTopUp, viewNewUser, viewOrder) opens the
            // warehouse list.
            default:
                //warehouse list redirect
                startActivity(new Intent(this, WarehouseListActivity.class));
                break;
        }

    }

    //toolbar management
    private void initToolbar() {

        //toolbar
        Tools.setSystemBarColor(this, R.color.colorPrimaryDark);
        // The layout may lack a toolbar. Title and subtitle appear only when both company and
        // employee are known.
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

    private void loadOrders(){

        // A fresh list from AppVM is copied into the shared list, then the adapter is told that
        // everything changed.
        List<StockOrder> orders = AppVM.getAllStockOrders();

        this.orders.clear();
        this.orders.addAll(orders);
        mAdapter.notifyDataSetChanged();

        // Shows either the list or the empty placeholder, never both. For example, 0 orders hides
        // the RecyclerView.
        if (this.orders.size() > 0) {
            recyclerView.setVisibility(View.VISIBLE);
            viewNoItems.setVisibility(View.GONE);
        } else {
            viewNoItems.setVisibility(View.VISIBLE);
            recyclerView.setVisibility(View.GONE);
        }

    }

    private void viewStockOrderDetails(StockOrder order) {
        Intent intent = new Intent(this, StockOrderActivity.class);
        // Uses the key StockOrderActivity reads to resolve the order by its code.
        intent.putExtra(StockOrderActivity.ARG_STOCK_ORDER_CODE, order.getCode());
        startActivity(intent);

    }

    private void cancelStockOrder(StockOrder order) {
        // After deletion the list is reloaded. Deleting the last remaining order leaves size 0,
        // and the activity finishes.
        AppVM.destroyStockOrder(order);

        loadOrders();
        if (orders.size() == 0) {
            this.finish();
        }
    }

    private void hideKeyboard() {
        // Hides the keyboard through the search field's window token, since that field is the one
        // that raises the keyboard here.
        if (et_search != null) {
            InputMethodManager imm = (InputMethodManager) getSystemService(Context.INPUT_METHOD_SERVICE);
            if (imm != null) {
                imm.hideSoftInputFromWindow(et_search.getWindowToken(), 0);
            }
        }
    }

    private void showOrderCancellationDialog(final StockOrder order) {
        final Dialog dialog = new Dialog(this);
        dialog.requestWindowFeature(Window.FEATURE_NO_TITLE);
        dialog.setContentView(R.layout.dialog_confirmation);
        dialog.getWindow().setBackgroundDrawable(new ColorDrawable(Color.TRANSPARENT));
        // Not cancelable, so the user must choose ok or cancel.
        dialog.setCancelable(false);

        ((TextView) dialog.findViewById(R.id.title)).setText("ATTENTION !!!");
        ((TextView) dialog.findViewById(R.id.description)).setText("Etes-vous sûr de vouloir supprimer ce bon?");

        Button ok = dialog.findViewById(R.id.ok);
        // The dialog is dismissed before deleting, because cancelStockOrder may finish the
        // activity.
        ok.setOnClickListener(v -> {
            dialog.dismiss();
            cancelStockOrder(order);
        } );

        Button cancel = dialog.findViewById(R.id.cancel);
        cancel.setOnClickListener(v -> dialog.dismiss());

        dialog.show();
        dialog.getWindow().setSoftInputMode(WindowManager.LayoutParams.SOFT_INPUT_STATE_ALWAYS_HIDDEN);
    }

}
