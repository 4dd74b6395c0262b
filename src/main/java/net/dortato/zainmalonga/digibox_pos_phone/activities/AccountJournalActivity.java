/*
 * Shows the current employee's account or bonus transaction journal, fetched from the server for
 * this POS terminal. onCreate subscribes to appVM.accountJournal, reads the journal type from the
 * launching intent, lays out the list with a column count chosen by device size and orientation,
 * then calls loadTransactions; the toolbar's refresh item calls it again. Each load shows a
 * blocking spinner that the observer dismisses when a result arrives. The observer then refills
 * the shared items list and shows either the list or the empty view, or shows a failure dialog on
 * error.
 */
package net.dortato.zainmalonga.digibox_pos_phone.activities;

import android.app.AlertDialog;
import android.arch.lifecycle.ViewModelProviders;
import android.content.res.Configuration;
import android.os.Bundle;
import android.support.design.widget.FloatingActionButton;
import android.support.v7.app.AppCompatActivity;
import android.support.v7.widget.RecyclerView;
import android.support.v7.widget.StaggeredGridLayoutManager;
import android.support.v7.widget.Toolbar;
import android.view.View;
import android.widget.TextView;

import dmax.dialog.SpotsDialog;

import java.util.ArrayList;
import java.util.List;

import net.dortato.zainmalonga.digibox_lib.model.pojos.AccountJournalEntry;
import net.dortato.zainmalonga.digibox_lib.model.room.entities.remote.Client;
import net.dortato.zainmalonga.digibox_lib.model.room.entities.remote.Employee;
import net.dortato.zainmalonga.digibox_pos_phone.AppDelegate;
import net.dortato.zainmalonga.digibox_pos_phone.AppVM;
import net.dortato.zainmalonga.digibox_pos_phone.R;
import net.dortato.zainmalonga.digibox_pos_phone.adapters.AdapterAccountJournal;
import net.dortato.zainmalonga.digibox_pos_phone.pos.PosTerminalInterface;
import net.dortato.zainmalonga.digibox_pos_phone.utils.DialogUtils;
import net.dortato.zainmalonga.digibox_pos_phone.utils.ToolbarUtil;
import net.dortato.zainmalonga.digibox_pos_phone.utils.Tools;
import net.dortato.zainmalonga.digibox_pos_phone.widget.SpacingItemDecoration;

public class AccountJournalActivity extends AppCompatActivity implements View.OnClickListener {
    public static final String TAG = AccountJournalActivity.class.getName();
    /**
     * Intent extra key read in onCreate; a missing extra falls back to TRANSACTION_TYPE_ACCOUNT.
     */
    public static final String ARG_TRANSACTION_TYPE = "transaction_type";

    public static final int TRANSACTION_TYPE_ACCOUNT = 0;
    public static final int TRANSACTION_TYPE_BONUS = 1;


    AlertDialog progressDialog;

    TextView textViewQty, textViewTotal;
    View viewNoItems, viewDashboard, viewOrder, viewNewUser;
    FloatingActionButton btnTopUp;

    RecyclerView recyclerView;
    AdapterAccountJournal mAdapter;
    /**
     * Backing list handed to the adapter; it is refilled in place, never reassigned, so the
     * adapter keeps seeing the same list object.
     */
    List<AccountJournalEntry> items = new ArrayList<>();

    AppVM appVM;
    PosTerminalInterface posTerminal;

    /**
     * Selects which server journal loadTransactions requests; 0 means account, and any other value
     * means bonus.
     */
    int trxType = TRANSACTION_TYPE_ACCOUNT;


    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);

        setContentView(R.layout.activity_account_journal);

        appVM = ViewModelProviders.of(this).get(AppVM.class);
        // The observer uses mAdapter and viewNoItems, which are assigned later in onCreate;
        // LiveData delivers only once the activity is started, after onCreate returns, so both are
        // set by then.
        appVM.accountJournal.observe(this, apiDataWrapper -> {
            stopLoading();

            assert apiDataWrapper != null;

            if(! apiDataWrapper.hasException()) {
                // Clear-then-add keeps the adapter's list reference valid; notifyDataSetChanged
                // then redraws every row.
                items.clear();
                items.addAll(apiDataWrapper.getApiData());
                mAdapter.notifyDataSetChanged();

                // An empty result hides the list and shows the no-items view, so one of the two is
                // always visible after a successful load.
                if(items.size()>0){
                    recyclerView.setVisibility(View.VISIBLE);
                    viewNoItems.setVisibility(View.GONE);
                }else{
                    viewNoItems.setVisibility(View.VISIBLE);
                    recyclerView.setVisibility(View.GONE);
                }

            }else{
                DialogUtils.showFailureDialog(this, apiDataWrapper.getApiException().getMessage(), false);
            }

        });

        posTerminal = AppDelegate.getInstance().getPosTerminal();
        // Decided once per launch; refreshes reuse the same type.
        trxType = getIntent().getIntExtra(ARG_TRANSACTION_TYPE, TRANSACTION_TYPE_ACCOUNT);

        initToolbar();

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

        viewNoItems = findViewById(R.id.viewNoItems);

        recyclerView = findViewById(R.id.recyclerView);

        // Column count by device class and orientation: large tablet gives 3 in landscape and 2 in
        // portrait; tablet and phone give 2 in landscape and 1 in portrait. Every case adds 3dp
        // spacing matching its column count.
        if (getResources().getBoolean(R.bool.isLargeTablet)) {
            if (getResources().getConfiguration().orientation != Configuration.ORIENTATION_PORTRAIT) {
                recyclerView.setLayoutManager(new StaggeredGridLayoutManager(3, StaggeredGridLayoutManager.VERTICAL));
                recyclerView.addItemDecoration(new SpacingItemDecoration(3, Tools.dpToPx(this, 3), true));
            } else {
                recyclerView.setLayoutManager(new StaggeredGridLayoutManager(2, StaggeredGridLayoutManager.VERTICAL));
                recyclerView.addItemDecoration(new SpacingItemDecoration(2, Tools.dpToPx(this, 3), true));
            }
        }else if (getResources().getBoolean(R.bool.isTablet)) {
            if (getResources().getConfiguration().orientation != Configuration.ORIENTATION_PORTRAIT) {
                recyclerView.setLayoutManager(new StaggeredGridLayoutManager(2, StaggeredGridLayoutManager.VERTICAL));
                recyclerView.addItemDecoration(new SpacingItemDecoration(2, Tools.dpToPx(this, 3), true));
            } else {
                recyclerView.setLayoutManager(new StaggeredGridLayoutManager(1, StaggeredGridLayoutManager.VERTICAL));
                recyclerView.addItemDecoration(new SpacingItemDecoration(1, Tools.dpToPx(this, 3), true));
            }
        } else {
            if (getResources().getConfiguration().orientation != Configuration.ORIENTATION_PORTRAIT) {
                recyclerView.setLayoutManager(new StaggeredGridLayoutManager(2, StaggeredGridLayoutManager.VERTICAL));
                recyclerView.addItemDecoration(new SpacingItemDecoration(2, Tools.dpToPx(this, 3), true));
            } else {
                recyclerView.setLayoutManager(new StaggeredGridLayoutManager(1, StaggeredGridLayoutManager.VERTICAL));
                recyclerView.addItemDecoration(new SpacingItemDecoration(1, Tools.dpToPx(this, 3), true));
            }
        }

        // Tells the RecyclerView its size does not depend on the adapter contents, so data changes
        // do not trigger a relayout of the view itself.
        recyclerView.setHasFixedSize(true);
        mAdapter = new AdapterAccountJournal(this, items);
        recyclerView.setAdapter(mAdapter);

        loadTransactions();

    }

    @Override
    public void onClick(View v) {
        // Clicks on viewDashboard are consumed without action; any other registered view (top-up
        // button, new-user and order views) closes the activity.
        switch (v.getId()) {
            case R.id.viewDashboard:

                break;
            default:
                finish();
                break;
        }
    }

    private void initToolbar() {
        Tools.setSystemBarColor(this, R.color.colorPrimaryDark);
        Toolbar mToolbar = findViewById(R.id.toolbar);
        if (mToolbar != null) {
            ToolbarUtil.setElevation(mToolbar);

            Client company = AppVM.getCompany();
            Employee employee = AppVM.getEmployee();

            // Title and subtitle are set only when both company and employee are known, e.g.
            // subtitle "0812345 - Ana, Diaz"; otherwise the layout's defaults remain.
            if (company!=null && employee!=null) {
                mToolbar.setTitle(company.getName());
                mToolbar.setSubtitle(employee.getPhone() + " - " + employee.getFirst_name() + ", " + employee.getLast_name());
            }

            mToolbar.inflateMenu(R.menu.menu_refresh);
            mToolbar.setOnMenuItemClickListener(item -> {
                switch (item.getItemId()) {
                    case R.id.actionRefresh:
                        loadTransactions();
                        break;
                }
                // Returning false leaves the menu event unconsumed, after the refresh has already
                // been started.
                return false;
            });
        }
    }

    public void showLoading(){
        // Creates a fresh non-cancelable dialog on each call and keeps only the latest in
        // progressDialog, which stopLoading dismisses.
        progressDialog = new SpotsDialog(this, R.style.AppSpotsDialogTheme);
        progressDialog.setCancelable(false);
        progressDialog.show();
    }

    public void stopLoading(){
        // Null check covers a result arriving before any load was started.
        if(progressDialog!=null) progressDialog.dismiss();
    }

    private void loadTransactions(){
        showLoading();

        // Both branches send the terminal's unique ID, model and serial number; the reply is
        // delivered to the accountJournal observer registered in onCreate.
        if (trxType == TRANSACTION_TYPE_ACCOUNT) {
            appVM.getLatestEmployeeAccountTransactions(
                    posTerminal.getTerminalUniqueID(),
                    posTerminal.getTerminalModel(),
                    posTerminal.getTerminalSerialNumber()
            );
        }else {
            appVM.getLatestEmployeeBonusAccountTransactions(
                    posTerminal.getTerminalUniqueID(),
                    posTerminal.getTerminalModel(),
                    posTerminal.getTerminalSerialNumber()
            );
        }
    }
}
