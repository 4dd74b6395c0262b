/*
 * Lists the locally stored inventories from AppVM in a RecyclerView whose layout adapts to the
 * screen class. A row can be opened in InventoryActivity or deleted after confirmation. The list
 * field is shared with the adapter, so loadOrders refills it in place and notifies the adapter
 * rather than replacing it. The screen closes itself on resume when AppVM reports no processing
 * inventory, and after a deletion empties the list. Typing in the search field only swaps the
 * dashboard icon after a pause, and emptying it reloads the full list.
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
import net.dortato.zainmalonga.digibox_lib.model.room.entities.local.Inventory;
import net.dortato.zainmalonga.digibox_lib.model.room.entities.remote.Client;
import net.dortato.zainmalonga.digibox_lib.model.room.entities.remote.Employee;
import net.dortato.zainmalonga.digibox_pos_phone.AppDelegate;
import net.dortato.zainmalonga.digibox_pos_phone.AppVM;
import net.dortato.zainmalonga.digibox_pos_phone.R;
import net.dortato.zainmalonga.digibox_pos_phone.adapters.AdapterInventoryItem;
import net.dortato.zainmalonga.digibox_pos_phone.pos.PosTerminalInterface;
import net.dortato.zainmalonga.digibox_pos_phone.utils.ToastSnackBarUtil;
import net.dortato.zainmalonga.digibox_pos_phone.utils.ToolbarUtil;
import net.dortato.zainmalonga.digibox_pos_phone.utils.Tools;
import net.dortato.zainmalonga.digibox_pos_phone.widget.SpacingItemDecoration;

public class InventoryListProcessingActivity extends AppCompatActivity implements View.OnClickListener {
    public static final String TAG = InventoryListProcessingActivity.class.getName();

    PosTerminalInterface posTerminal;
    Handler mHandler;
    ImageButton viewDashboard;
    ImageButton viewSearch;
    FloatingActionButton btnTopUp;
    EditText et_search;
    View viewNewUser;
    View viewNoItems;
    View viewOrder;
    TextView textViewTotal;
    TextView textViewQty;

    RecyclerView recyclerView;
    AdapterInventoryItem mAdapter;

    /**
     * Shared with the adapter; loadOrders clears and refills this same instance so the adapter
     * sees the change.
     */
    List<Inventory> inventories=new ArrayList<>();
    /**
     * Latest search text. The delayed runnable reads it when it runs, so it always sees what was
     * typed last.
     */
    String mNewSearchQuery;
    /**
     * Main-thread handler used only to debounce search input.
     */
    Handler mHandlerSearchView;


    AppVM appVM;

    AlertDialog progressDialog;
    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_stock_order_list_processing);
        appVM = ViewModelProviders.of(this).get(AppVM.class);
        mHandlerSearchView=new Handler();

        posTerminal = AppDelegate.getInstance().getPosTerminal();

        // Shows the ARG_CONTENT string of any message posted to it as a short toast; null or empty
        // content is ignored.
        mHandler = new Handler(getMainLooper()) {
            @Override
            public void handleMessage(Message msg) {
                super.handleMessage(msg);
                String content = msg.getData().getString("ARG_CONTENT");

                if(content!=null && !content.isEmpty()) {
                    ToastSnackBarUtil.showSimpleShortToast(InventoryListProcessingActivity.this, content);
                }
            }
        };

        initToolbar();
        et_search=findViewById(R.id.et_search);
        et_search.clearFocus();
        et_search.addTextChangedListener(new TextWatcher() {
            @Override
            public void beforeTextChanged(CharSequence s, int start, int count, int after) {
            }

            @Override
            public void onTextChanged(CharSequence s, int start, int before, int count) {
            }

            @Override
            public void afterTextChanged(final Editable s) {
                mNewSearchQuery = s.toString();

                // Debounce: only react once typing has paused
                mHandlerSearchView.removeCallbacksAndMessages(null);
                // Each keystroke cancels the pending runnable before posting a new one. So typing
                // three characters quickly runs the check once,
                // APP_LOCAL_SEARCH_FIELD_DELAY_IN_MILLISECONDS after the third key.
                mHandlerSearchView.postDelayed(() -> {
                    // Blank or whitespace-only text restores the menu icon, hides the keyboard and
                    // reloads the full list; any other text shows the cancel icon.
                    if(mNewSearchQuery.trim().isEmpty()) {
                        viewDashboard.setImageResource(R.drawable.ic_menu);

                        hideKeyboard();
                        loadOrders();
                    } else {
                        viewDashboard.setImageResource(R.drawable.ic_cancel_grey_24dp);
                    }
                }, AppConfig.APP_LOCAL_SEARCH_FIELD_DELAY_IN_MILLISECONDS);
            }
        });
        // The watcher's runnable uses viewDashboard, assigned here. That works because the
        // runnable runs only after the user has typed.
        viewDashboard = (ImageButton) findViewById(R.id.viewDashboard);
        viewDashboard.setOnClickListener(this);

        viewSearch = (ImageButton) findViewById(R.id.viewSearch);
        viewSearch.setOnClickListener(this);

        btnTopUp = (FloatingActionButton) findViewById(R.id.btnTopUp);
        btnTopUp.setOnClickListener(this);


        viewNewUser = findViewById(R.id.viewNewUser);
        viewNewUser.setOnClickListener(this);

        viewOrder = findViewById(R.id.viewOrder);
        viewOrder.setOnClickListener(this);
        textViewQty=(TextView) findViewById(R.id.textViewQty);
        textViewTotal=(TextView) findViewById(R.id.textViewTotal);

        viewNoItems=findViewById(R.id.viewNoItems);
        recyclerView = (RecyclerView) findViewById(R.id.recyclerView);
        // Column count follows the screen class: 3 on large tablets, 2 on tablets, a single list
        // otherwise. The 3 dp spacing decoration applies only to the grids.
        if (getResources().getBoolean(R.bool.isLargeTablet)) {
            recyclerView.setLayoutManager(new StaggeredGridLayoutManager(3, StaggeredGridLayoutManager.VERTICAL));
            recyclerView.addItemDecoration(new SpacingItemDecoration(3, Tools.dpToPx(this, 3), true));
        } else if (getResources().getBoolean(R.bool.isTablet)) {
            recyclerView.setLayoutManager(new StaggeredGridLayoutManager(2, StaggeredGridLayoutManager.VERTICAL));
            recyclerView.addItemDecoration(new SpacingItemDecoration(2, Tools.dpToPx(this, 3), true));
        } else {
            recyclerView.setLayoutManager(new LinearLayoutManager(this));
        }
        recyclerView.setHasFixedSize(true);

        inventories = AppVM.getAllInventories();
        mAdapter = new AdapterInventoryItem(this, inventories);
        // Tapping a row opens it; the cancel action goes through a confirmation dialog first.
        mAdapter.setOnItemClickListener(new AdapterInventoryItem.OnItemClickListener() {
            @Override
            public void showItemDetails(Inventory inventory) {
                viewInventoryDetails(inventory);

            }
            @Override
            public void startOrderCancellation(Inventory inventory) {
                showOrderCancellationDialog(inventory);
            }
        });

        recyclerView.setAdapter(mAdapter);

    }


    @Override
    protected void onResume() {
        super.onResume();
        // Reloads on every return, for example after an inventory was submitted or discarded in
        // InventoryActivity. The close check then uses AppVM's processing count, a separate query
        // from the full list loaded just before.
        loadOrders();
        if(AppVM.getProcessingInventoryCount()==0) {
            finish();
        }
    }


    @Override
    public void onClick(View v) {
        int id=v.getId();
        switch (id) {
            // Both icons act as a clear button. With non-empty search text they empty it and
            // reload; with blank text they do nothing. Emptying the text also fires the watcher,
            // which after the delay reloads again and hides the keyboard.
            case R.id.viewDashboard:
            case R.id.viewSearch: {
                if(!et_search.getText().toString().trim().isEmpty()) {
                    et_search.setText("");
                    viewDashboard.setImageResource(R.drawable.ic_menu);
                    loadOrders();
                }
                break;
            }
            // Every other view registered in onCreate (top-up button, new-user view, order view)
            // opens the warehouse list.
            default: {
                Intent intent=new Intent(InventoryListProcessingActivity.this, WarehouseListActivity.class);
                startActivity(intent);

                break;
            }
        }
    }




    private void initToolbar() {
        Tools.setSystemBarColor(this, R.color.colorPrimaryDark);
        Toolbar mToolbar= findViewById(R.id.toolbar);
        if(mToolbar!=null) {
            ToolbarUtil.setElevation(mToolbar);
            Client company = AppVM.getCompany();
            Employee me = AppVM.getEmployee();
            if(company!=null && me !=null ) {
                mToolbar.setTitle(company.getName());
                mToolbar.setSubtitle(me.getPhone() + " - " + me.getFirst_name() + ", " + me.getLast_name());
            }
        }
    }







    public void showLoading() {
        progressDialog = new SpotsDialog(this, R.style.AppSpotsDialogTheme);
        // Not cancelable, so it stays up until stopLoading; each call replaces the field with a
        // new dialog.
        progressDialog.setCancelable(false); // optional cancelable dialog
        progressDialog.show();
    }
    public void stopLoading() {
        if(progressDialog!=null) {
            progressDialog.dismiss();
        }
    }

    /**
     * Refills the shared list in place, then toggles between the list and the empty-state view.
     * For example, zero inventories hides the RecyclerView and shows viewNoItems.
     */
    private void loadOrders() {
        List<Inventory> inventories = AppVM.getAllInventories();
        this.inventories.clear();
        this.inventories.addAll(inventories);
        mAdapter.notifyDataSetChanged();
        if(this.inventories.size()>0) {
            recyclerView.setVisibility(View.VISIBLE);
            viewNoItems.setVisibility(View.GONE);
        } else {
            viewNoItems.setVisibility(View.VISIBLE);
            recyclerView.setVisibility(View.GONE);
        }
    }

    /**
     * Passes only the code; InventoryActivity looks the inventory up again itself.
     */
    private void viewInventoryDetails(final Inventory inventory) {
        Intent intent = new Intent(InventoryListProcessingActivity.this, InventoryActivity.class);
        intent.putExtra(InventoryActivity.ARG_INVENTORY_CODE, inventory.getCode());
        startActivity(intent);

    }

    /**
     * Deletes locally, reloads, and closes the screen once the last inventory is gone.
     */
    private void cancelInventory(final Inventory inventory) {
        AppVM.destroyInventory(inventory);
        loadOrders();
        if(inventories.size()==0) {
            finish();
        }
    }


    private void hideKeyboard() {
        // Uses the search field's window token rather than the currently focused view.
        if(et_search!=null) {
            InputMethodManager imm = (InputMethodManager)getSystemService(Context.INPUT_METHOD_SERVICE);
            if(imm!=null)
                imm.hideSoftInputFromWindow(et_search.getWindowToken(), 0);
        }
    }

    /**
     * Deletion needs an explicit confirmation. The dialog is not cancelable and closes only
     * through its two buttons.
     */
    private void showOrderCancellationDialog(final Inventory inventory) {
        final Dialog dialog = new Dialog(this);
        dialog.requestWindowFeature(Window.FEATURE_NO_TITLE);
        dialog.setContentView(R.layout.dialog_confirmation);
        dialog.getWindow().setBackgroundDrawable(new ColorDrawable(Color.TRANSPARENT));
        dialog.setCancelable(false);
        ((TextView)dialog.findViewById(R.id.title)).setText("ATTENTION !!!");
        ((TextView)dialog.findViewById(R.id.description)).setText("Etes-vous sûr de vouloir supprimer ce bon?");

        Button buttonConfirm = (Button) dialog.findViewById(R.id.ok);
        buttonConfirm.setOnClickListener(v -> {
            dialog.dismiss();
            cancelInventory(inventory);
        });
        ((Button)dialog.findViewById(R.id.cancel)).setOnClickListener(v -> {
            dialog.dismiss();
        });
        dialog.show();
        dialog.getWindow().setSoftInputMode(WindowManager.LayoutParams.SOFT_INPUT_STATE_ALWAYS_HIDDEN);

    }


}
