/*
 * Lists this terminal's remote orders, filtered either by a search keyword or by a date range, and
 * lets the user print, open or delete each one. Each user action shows a loading dialog and starts
 * an AppVM request. The answer arrives through one of three observers registered in onCreate. Each
 * observer dismisses the dialog and then either refreshes the list, removes the local copy and
 * reloads, or turns the order into a local one and opens CheckoutActivity. The fields keyword,
 * dateFrom and dateTo hold the shared filter that loadOrders sends. Choosing one kind of filter
 * clears the other, so a search and a date range are never sent together.
 */
package net.dortato.zainmalonga.digibox_pos_phone.activities;

import android.app.AlertDialog;
import android.app.Dialog;
import android.arch.lifecycle.ViewModelProviders;
import android.content.Context;
import android.content.Intent;
import android.content.res.Configuration;
import android.graphics.Color;
import android.graphics.drawable.ColorDrawable;
import android.os.Bundle;
import android.os.Handler;
import android.os.Looper;
import android.os.Message;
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
import android.widget.EditText;
import android.widget.ImageButton;
import android.widget.TextView;

import com.wdullaer.materialdatetimepicker.date.DatePickerDialog;
import com.wdullaer.materialdatetimepicker.time.TimePickerDialog;

import dmax.dialog.SpotsDialog;

import java.text.NumberFormat;
import java.text.SimpleDateFormat;
import java.util.ArrayList;
import java.util.Calendar;
import java.util.Date;
import java.util.List;

import net.dortato.zainmalonga.digibox_lib.AppConfig;
import net.dortato.zainmalonga.digibox_lib.model.pojos.POrder;
import net.dortato.zainmalonga.digibox_lib.model.room.entities.local.Order;
import net.dortato.zainmalonga.digibox_lib.model.room.entities.remote.Client;
import net.dortato.zainmalonga.digibox_lib.model.room.entities.remote.Employee;
import net.dortato.zainmalonga.digibox_pos_phone.AppDelegate;
import net.dortato.zainmalonga.digibox_pos_phone.AppVM;
import net.dortato.zainmalonga.digibox_pos_phone.R;
import net.dortato.zainmalonga.digibox_pos_phone.adapters.AdapterPOrderItem;
import net.dortato.zainmalonga.digibox_pos_phone.pos.PosTerminalInterface;
import net.dortato.zainmalonga.digibox_pos_phone.utils.DialogUtils;
import net.dortato.zainmalonga.digibox_pos_phone.utils.ToastSnackBarUtil;
import net.dortato.zainmalonga.digibox_pos_phone.utils.ToolbarUtil;
import net.dortato.zainmalonga.digibox_pos_phone.utils.Tools;
import net.dortato.zainmalonga.digibox_pos_phone.widget.SpacingItemDecoration;

/**
 * Screen listing the orders. It handles clicks from the search bar's clear and search buttons in
 * onClick, and row actions through the adapter's listener.
 */
public class POrderListActivity extends AppCompatActivity implements View.OnClickListener
{
    public static final String TAG = POrderListActivity.class.getName();

    AppVM appVM;

    AdapterPOrderItem bizPDVAdapterPOrderItem;
    FloatingActionButton btnTopUp;
    EditText et_search;
    View viewNewUser;
    View viewNoItems;
    View viewOrder;
    ImageButton viewDashboard;
    ImageButton viewSearch;
    RecyclerView recyclerView;
    TextView textViewQty;
    TextView textViewTotal;

    /**
     * List backing the adapter. The list observer clears and refills it in place, then calls
     * notifyDataSetChanged on the adapter that was built from it.
     */
    List<POrder> orders = new ArrayList<>();
    /**
     * Most recently shown loading dialog. showLoading replaces it on every call, and stopLoading
     * dismisses only this one.
     */
    AlertDialog progressDialog;
    PosTerminalInterface posTerminal;
    /**
     * Main-looper handler given to the terminal's print call; it shows a message's ARG_CONTENT
     * string as a toast.
     */
    Handler mHandler;
    /**
     * Debounce handler for the search field; only the latest scheduled runnable survives each
     * keystroke.
     */
    Handler mHandlerSearchView;
    /**
     * Latest search text, read by the delayed runnable when it finally runs.
     */
    String mNewSearchQuery;
    Dialog dateRangeSelectDialog;
    /**
     * Search filter sent by loadOrders; null means no keyword.
     */
    String keyword;
    /**
     * Order chosen for deletion, kept so the delete observer can find its local copy once the
     * server confirms.
     */
    POrder selectedOrder;
    /**
     * Range bounds in epoch milliseconds from Calendar.getTimeInMillis. 0 means the bound is
     * unset, and loadOrders sends the values unchanged.
     */
    long dateFrom;
    long dateTo;

    @Override
    public void onCreate(Bundle savedInstanceState)
    {
        super.onCreate(savedInstanceState);

        setContentView(R.layout.activity_p_order_list);

        // The ViewModel is scoped to this activity, so the three observers below and the requests
        // made later share one instance.
        appVM = ViewModelProviders.of(this).get(AppVM.class);
        // Each list result first dismisses the loading dialog. On success it replaces the rows and
        // swaps visibility: for example, 0 orders hides recyclerView and shows viewNoItems, while
        // 1 or more does the reverse.
        appVM.pOrderList.observe(this, apiDataWrapper ->
        {
            stopLoading();
            assert apiDataWrapper != null;
            if (!apiDataWrapper.hasException())
            {
                List<POrder> orders = apiDataWrapper.getApiData();
                this.orders.clear();
                this.orders.addAll(orders);
                bizPDVAdapterPOrderItem.notifyDataSetChanged();
                if(this.orders.size() > 0)
                {
                    recyclerView.setVisibility(View.VISIBLE);
                    viewNoItems.setVisibility(View.GONE);
                }
                else
                {
                    viewNoItems.setVisibility(View.VISIBLE);
                    recyclerView.setVisibility(View.GONE);
                }
            }
            else
            {
                // On failure the previous rows stay on screen and only a dialog with the exception
                // message is shown.
                DialogUtils.showFailureDialog(this,
                    apiDataWrapper.getApiException().getMessage(),
                    false);
            }
        });

        // The server has confirmed a delete. The order kept in selectedOrder is matched to a local
        // Order, and if one exists it is destroyed. The list is then reloaded with the current
        // filters either way.
        appVM.pOrderDeleted.observe(this, apiDataWrapper ->
        {
            stopLoading();
            assert apiDataWrapper != null;
            if (!apiDataWrapper.hasException())
            {
                if(selectedOrder != null)
                {
                    Order order = AppVM.getLocalOrderFromPOrder(selectedOrder);
                    if (order != null)
                    {
                        AppVM.destroyOrder(order);
                    }
                }
                loadOrders();
            }
            else
            {
                DialogUtils.showFailureDialog(this,
                    apiDataWrapper.getApiException().getMessage(),
                    false);
            }
        });

        // Answer to the getPOrder request sent by processItem. On success processRemotePOrder
        // leaves this screen for checkout.
        appVM.pOrderReceived.observe(this, apiDataWrapper ->
        {
            stopLoading();
            assert apiDataWrapper != null;
            if (!apiDataWrapper.hasException())
            {
                processRemotePOrder(apiDataWrapper.getApiData());
            }
            else
            {
                DialogUtils.showFailureDialog(this,
                    apiDataWrapper.getApiException().getMessage(),
                    false);
            }
        });

        // Created in onCreate with no looper argument, so it runs on the current thread's looper.
        mHandlerSearchView = new Handler();
        posTerminal = AppDelegate.getInstance().getPosTerminal();
        // Bound to the main looper explicitly, so messages posted from printing can touch the UI.
        // A missing or empty ARG_CONTENT is ignored.
        mHandler = new Handler(Looper.getMainLooper())
        {
            @Override
            public void handleMessage(Message msg)
            {
                super.handleMessage(msg);
                String content = msg.getData().getString("ARG_CONTENT");
                if(content != null && !content.isEmpty())
                {
                    ToastSnackBarUtil.showSimpleShortToast(POrderListActivity.this, content);
                }
            }
        };

        initToolbar();

        et_search = findViewById(R.id.et_search);
        et_search.clearFocus();
        // Only afterTextChanged acts. Each change cancels the pending runnable and schedules a new
        // one, so the icon updates only once typing has paused for the configured delay. The
        // runnable uses viewDashboard, which is looked up further down in onCreate. Searching
        // itself happens only through the search button.
        et_search.addTextChangedListener(new TextWatcher()
        {
            @Override
            public void beforeTextChanged(CharSequence s, int start, int count, int after)
            {

            }

            @Override
            public void onTextChanged(CharSequence s, int start, int before, int count)
            {

            }

            @Override
            public void afterTextChanged(Editable s)
            {
                mNewSearchQuery = s.toString();
                mHandlerSearchView.removeCallbacksAndMessages(null);
                mHandlerSearchView.postDelayed(() ->
                {
                    // Whitespace-only text counts as empty: the menu icon returns and the keyboard
                    // is hidden. Otherwise the cancel icon shows that viewDashboard now clears the
                    // field.
                    if(mNewSearchQuery.trim().isEmpty())
                    {
                        viewDashboard.setImageResource(R.drawable.ic_menu);
                        hideKeyboard();
                    }
                    else
                    {
                        viewDashboard.setImageResource(R.drawable.ic_cancel_grey_24dp);
                    }
                }, AppConfig.APP_LOCAL_SEARCH_FIELD_DELAY_IN_MILLISECONDS);
            }
        });

        viewDashboard = findViewById(R.id.viewDashboard);
        viewDashboard.setOnClickListener(this);

        viewSearch = findViewById(R.id.viewSearch);
        viewSearch.setOnClickListener(this);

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

        // Picks the row layout by device class and orientation. A large tablet uses 3 columns in
        // landscape and 2 in portrait. A tablet uses 2 columns in landscape and a single list in
        // portrait. A phone uses a single list either way. Only the grids get the 3dp spacing
        // decoration.
        if (getResources().getBoolean(R.bool.isLargeTablet))
        {
            //Large tablet
            if (getResources().getConfiguration().orientation != Configuration.ORIENTATION_PORTRAIT)
            {
                recyclerView.setLayoutManager(new StaggeredGridLayoutManager(3, StaggeredGridLayoutManager.VERTICAL));
                recyclerView.addItemDecoration(new SpacingItemDecoration(3, Tools.dpToPx(this, 3), true));
            }
            else
            {
                recyclerView.setLayoutManager(new StaggeredGridLayoutManager(2, StaggeredGridLayoutManager.VERTICAL));
                recyclerView.addItemDecoration(new SpacingItemDecoration(2, Tools.dpToPx(this, 3), true));
            }
        }
        else if(getResources().getBoolean(R.bool.isTablet))
        {

            //Tablet
            if (getResources().getConfiguration().orientation != Configuration.ORIENTATION_PORTRAIT)
            {
                recyclerView.setLayoutManager(new StaggeredGridLayoutManager(2, StaggeredGridLayoutManager.VERTICAL));
                recyclerView.addItemDecoration(new SpacingItemDecoration(2, Tools.dpToPx(this, 3), true));
            }
            else
            {
                recyclerView.setLayoutManager(new LinearLayoutManager(this));
            }
        }
        else
        {
            //Mobile
            if (getResources().getConfiguration().orientation != Configuration.ORIENTATION_PORTRAIT)
            {
                recyclerView.setLayoutManager(new LinearLayoutManager(this));
            }
            else
            {
                recyclerView.setLayoutManager(new LinearLayoutManager(this));
            }
        }

        // Declares that adapter content changes do not change the RecyclerView's own size.
        recyclerView.setHasFixedSize(true);

        bizPDVAdapterPOrderItem = new AdapterPOrderItem(this, orders);
        bizPDVAdapterPOrderItem.setOnItemClickListener(new AdapterPOrderItem.OnItemClickListener()
        {
            @Override
            public void showItemDetails(POrder order)
            {

            }

            // Printing needs at least one item and a terminal configuration that allows draft
            // printing; otherwise a failure dialog explains which check failed. Print status
            // messages come back through mHandler.
            @Override
            public void printItem(POrder order)
            {
                if(order.getOrder_items().size() > 0)
                {
                    if(AppVM.getPOSAppDashboardResponse().getTerminal().isIs_print_draft())
                    {
                        posTerminal.printPCheckoutReceipt(POrderListActivity.this, mHandler, order);
                    }
                    else
                    {
                        DialogUtils.showFailureDialog(POrderListActivity.this,
                                "Désolé, cette machine ne peut imprimer un bon de traitement.",
                                false);
                    }
                }
                else
                {
                    DialogUtils.showFailureDialog(POrderListActivity.this,
                            "Désolé, Cette commande ne contient aucun article.",
                            false);
                }
            }

            // A local copy that is locked blocks reopening. With no local copy, or an unlocked
            // one, the full order is fetched by id, and the answer arrives in the pOrderReceived
            // observer.
            @Override
            public void processItem(POrder order)
            {
                Order orderLocal = AppVM.getLocalOrderFromPOrder(order);
                if(orderLocal != null && orderLocal.isIs_locked())
                {
                    DialogUtils.showFailureDialog(POrderListActivity.this,
                            "Désolé, Cette commande est déjà facturée et est bloquée.",
                            false);
                }
                else
                {
                    POrderListActivity.this.showLoading();
                    appVM.getPOrder(posTerminal.getTerminalUniqueID(),
                            posTerminal.getTerminalModel(),
                            posTerminal.getTerminalSerialNumber(),
                            order.getId());
                }
            }

            // Deletion only opens the PIN dialog here; the server request is sent from that
            // dialog's submit button.
            @Override
            public void deleteItem(POrder order)
            {
                selectedOrder = order;
                showOrderDeleteDialog(order);
            }
        });
        recyclerView.setAdapter(bizPDVAdapterPOrderItem);

        // The first load runs after the views and adapter exist, with keyword null and both dates
        // 0.
        loadOrders();
    }

    @Override
    public void onClick(View v)
    {
        // Both branches do nothing when the field is blank or whitespace.
        switch (v.getId())
        {
            case R.id.viewDashboard:
            {
                // Clears the text and keyword and resets the icon but does not reload, so the next
                // load, such as refresh, runs without a keyword.
                if(!et_search.getText().toString().trim().isEmpty())
                {
                    et_search.setText("");
                    keyword = null;
                    viewDashboard.setImageResource(R.drawable.ic_menu);
                }
                break;
            }
            case R.id.viewSearch:
            {
                if(!et_search.getText().toString().trim().isEmpty())
                {
                    // A keyword search zeroes the date range so the two filters never combine,
                    // then reloads.
                    keyword = et_search.getText().toString().trim();
                    dateFrom = 0;
                    dateTo = 0;
                    loadOrders();
                }
                break;
            }
        }
    }

    /**
     * Sets the status bar colour and toolbar. The title and subtitle are set only when both
     * company and employee are available, for example a subtitle of "phone - First, Last".
     */
    private void initToolbar()
    {
        Tools.setSystemBarColor(this, R.color.colorPrimaryDark);
        Toolbar mToolbar = findViewById(R.id.toolbar);
        if (mToolbar != null)
        {
            ToolbarUtil.setElevation(mToolbar);

            Client company = AppVM.getCompany();
            Employee employee = AppVM.getEmployee();
            if(company != null && employee != null)
            {
                mToolbar.setTitle(company.getName());
                mToolbar.setSubtitle(employee.getPhone() + " - " + employee.getFirst_name() + ", " + employee.getLast_name());
            }

            mToolbar.inflateMenu(R.menu.menu_p_order_list);

            // The calendar item opens the range dialog and refresh reloads with the current
            // filters. Returning false reports the click as not consumed.
            mToolbar.setOnMenuItemClickListener(item ->
                {
                    int id = item.getItemId();
                    switch (id) {
                        case R.id.actionCalendar: {
                            showDateRangeSelectDialog();
                            break;
                        }
                        case R.id.actionRefresh: {
                            loadOrders();
                            break;
                        }
                    }
                    return false;
                });
        }
    }

    /**
     * Builds a new non-cancelable dialog on every call, so the user cannot dismiss it while a
     * request is running. Each request path pairs this call with stopLoading in its observer.
     */
    public void showLoading()
    {
        progressDialog = new SpotsDialog(this, R.style.AppSpotsDialogTheme);
        progressDialog.setCancelable(false);
        progressDialog.show();
    }

    /**
     * The null check covers a stopLoading that runs before any loading dialog was shown.
     */
    public void stopLoading()
    {
        if (progressDialog != null)
        {
            progressDialog.dismiss();
        }
    }

    /**
     * Hides the keyboard, shows the loading dialog and sends the terminal identity with the
     * current keyword and range. The answer arrives in the pOrderList observer.
     */
    private void loadOrders()
    {
        hideKeyboard();
        showLoading();

        appVM.getPOrderListByDate(posTerminal.getTerminalUniqueID(),
                posTerminal.getTerminalModel(),
                posTerminal.getTerminalSerialNumber(),
                keyword, dateFrom, dateTo);
    }

    /**
     * Uses the search field's window token. The null check guards calls made before et_search is
     * assigned.
     */
    private void hideKeyboard()
    {
        if (et_search != null)
        {
            InputMethodManager imm = (InputMethodManager) getSystemService(Context.INPUT_METHOD_SERVICE);
            if (imm != null)
            {
                imm.hideSoftInputFromWindow(et_search.getWindowToken(), 0);
            }
        }
    }

    /**
     * Converts the fetched remote order into a local Order and hands its code to CheckoutActivity
     * under "order_code". finish() removes this list from the back stack.
     */
    private void processRemotePOrder(POrder pOrder)
    {
        Order order = AppVM.createNewOrderFromPOrder(pOrder);
        Intent intent = new Intent(this, CheckoutActivity.class);
        intent.putExtra("order_code", order.getCode());
        startActivity(intent);
        finish();
    }

    /**
     * Builds a non-cancelable confirmation dialog showing the order total, formatted with the
     * default locale (12500.5 gives "12,500.5" in a US locale). The name field is prefilled with
     * the employee's first name. Only the order id and the PIN are sent to the server.
     */
    private void showOrderDeleteDialog(POrder order)
    {
        final Dialog dialog = new Dialog(this);
        dialog.requestWindowFeature(Window.FEATURE_NO_TITLE);
        dialog.setContentView(R.layout.dialog_order_delete);
        dialog.getWindow().setBackgroundDrawable(new ColorDrawable(Color.TRANSPARENT));
        dialog.setCancelable(false);

        Employee employee = AppVM.getEmployee();

        TextView amount = dialog.findViewById(R.id.amount);
        amount.setText(NumberFormat.getInstance().format(order.getTotalAmount()));

        EditText et_name = dialog.findViewById(R.id.et_name);
        et_name.setText(employee.getFirst_name());

        EditText et_pin_code = dialog.findViewById(R.id.et_pin_code);
        et_pin_code.requestFocus();

        AppCompatButton bt_cancel = dialog.findViewById(R.id.bt_cancel);
        bt_cancel.setOnClickListener(new View.OnClickListener()
        {
            @Override
            public void onClick(View view)
            {
                dialog.dismiss();
            }
        });

        AppCompatButton bt_submit = dialog.findViewById(R.id.bt_submit);
        bt_submit.setOnClickListener(new View.OnClickListener()
        {
            @Override
            public void onClick(View v)
            {
                // An empty PIN shows a toast and keeps the dialog open. Otherwise the keyboard is
                // hidden before the dialog is dismissed, then the delete request is sent, and its
                // answer arrives in the pOrderDeleted observer.
                String pinCode = et_pin_code.getText().toString().trim();
                if(!pinCode.isEmpty())
                {
                    InputMethodManager imm = (InputMethodManager) POrderListActivity.this.getSystemService(Context.INPUT_METHOD_SERVICE);
                    if (imm != null)
                    {
                        imm.hideSoftInputFromWindow(et_pin_code.getWindowToken(), 0);
                    }
                    dialog.dismiss();
                    POrderListActivity.this.showLoading();
                    appVM.deletePOrder(
                            posTerminal.getTerminalUniqueID(),
                            posTerminal.getTerminalModel(),
                            posTerminal.getTerminalSerialNumber(),
                            order.getId(),
                            pinCode);
                }
                else
                {
                    ToastSnackBarUtil.showSimpleShortToast(POrderListActivity.this, "Code PIN Agent Obligatoire!");
                }
            }
        });

        ImageButton imageBtnClearFormEmployeeName = dialog.findViewById(R.id.imageBtnClearFormEmployeeName);
        imageBtnClearFormEmployeeName.setOnClickListener(view ->
        {
            et_name.setText("");
            et_name.requestFocus();
        });

        // Despite its name, this button clears the PIN field and focuses it.
        ImageButton imageBtnClearFormContactPhone = dialog.findViewById(R.id.imageBtnClearFormContactPhone);
        imageBtnClearFormContactPhone.setOnClickListener(v ->
        {
            et_pin_code.setText("");
            et_pin_code.requestFocus();
        });

        dialog.show();
        // The soft-input mode is applied after show(), keeping the keyboard hidden even though the
        // PIN field requested focus.
        dialog.getWindow().setSoftInputMode(WindowManager.LayoutParams.SOFT_INPUT_STATE_ALWAYS_HIDDEN);
    }

    /**
     * A new dialog is built on each call and stored in a field, so the time pickers can update its
     * two labels later. Cancel keeps whatever bounds were already picked.
     */
    private void showDateRangeSelectDialog()
    {
        dateRangeSelectDialog = new Dialog(this);
        dateRangeSelectDialog.requestWindowFeature(Window.FEATURE_NO_TITLE);
        dateRangeSelectDialog.setContentView(R.layout.dialog_date_range_select);
        dateRangeSelectDialog.getWindow().setBackgroundDrawable(new ColorDrawable(Color.TRANSPARENT));
        dateRangeSelectDialog.setCancelable(false);

        TextView textViewDateFrom = dateRangeSelectDialog.findViewById(R.id.textViewDateFrom);
        textViewDateFrom.setOnClickListener(new View.OnClickListener()
        {
            @Override
            public void onClick(View v)
            {
                showDateFromPickerDialog();
            }
        });

        TextView textViewDateTo = dateRangeSelectDialog.findViewById(R.id.textViewDateTo);
        textViewDateTo.setOnClickListener(new View.OnClickListener()
        {
            @Override
            public void onClick(View v)
            {
                showDateToPickerDialog();
            }
        });

        AppCompatButton bt_cancel = dateRangeSelectDialog.findViewById(R.id.bt_cancel);
        bt_cancel.setOnClickListener(new View.OnClickListener()
        {
            @Override
            public void onClick(View v)
            {
                dateRangeSelectDialog.dismiss();
            }
        });

        AppCompatButton bt_submit = dateRangeSelectDialog.findViewById(R.id.bt_submit);
        bt_submit.setOnClickListener(new View.OnClickListener()
        {
            @Override
            public void onClick(View v)
            {
                // Both bounds must be set, that is non-zero. Submitting drops the keyword, so a
                // date search never carries the text filter.
                if(dateFrom != 0 && dateTo != 0)
                {
                    dateRangeSelectDialog.dismiss();
                    keyword = null;
                    loadOrders();
                }
                else
                {
                    ToastSnackBarUtil.showSimpleShortToast(POrderListActivity.this, "Periode invalide");
                }
            }
        });

        dateRangeSelectDialog.show();
        dateRangeSelectDialog.getWindow().setSoftInputMode(WindowManager.LayoutParams.SOFT_INPUT_STATE_ALWAYS_HIDDEN);
    }

    /**
     * The picker starts on today and cannot go past it. The chosen day is written into a Calendar
     * that still holds the current time. The time picker then overwrites hour, minute and second,
     * but the milliseconds stay from now.
     */
    private void showDateFromPickerDialog()
    {
        Calendar cur_calender = Calendar.getInstance();
        DatePickerDialog datePicker = DatePickerDialog.newInstance((datePickerDialog, year, monthOfYear, dayOfMonth) ->
        {
            Calendar calendar = Calendar.getInstance();
            calendar.set(Calendar.YEAR, year);
            calendar.set(Calendar.MONTH, monthOfYear);
            calendar.set(Calendar.DATE, dayOfMonth);

            showTimeFromPickerDialog(calendar);

        }, cur_calender.get(Calendar.YEAR), cur_calender.get(Calendar.MONTH), cur_calender.get(Calendar.DATE));

        datePicker.setThemeDark(false);
        datePicker.setAccentColor(getResources().getColor(R.color.colorPrimary));
        datePicker.setMaxDate(cur_calender);
        datePicker.show(getFragmentManager(), "DateFromPickerDialog01");
    }

    /**
     * The start time picker opens at 00:00:00 in 24-hour mode and then stores dateFrom. If the end
     * is unset or earlier, it is pulled up to the same instant. For example, picking day 5 at
     * 09:00 with an end of day 3 at 17:00 moves the end to day 5 at 09:00.
     */
    private void showTimeFromPickerDialog(Calendar calendar)
    {
        TimePickerDialog timePicker = TimePickerDialog.newInstance((timePickerDialog, hourOfDay, minute, second) ->
        {
            calendar.set(Calendar.HOUR_OF_DAY, hourOfDay);
            calendar.set(Calendar.MINUTE, minute);
            calendar.set(Calendar.SECOND, second);

            dateFrom = calendar.getTimeInMillis();

            TextView textViewDateFrom = dateRangeSelectDialog.findViewById(R.id.textViewDateFrom);
            textViewDateFrom.setText(SimpleDateFormat.getDateTimeInstance().format(new Date(dateFrom)));
            if(dateFrom > dateTo || dateTo == 0)
            {
                dateTo = calendar.getTimeInMillis();

                TextView textViewDateTo = dateRangeSelectDialog.findViewById(R.id.textViewDateTo);
                textViewDateTo.setText(SimpleDateFormat.getDateTimeInstance().format(new Date(dateTo)));
            }

        }, 0, 0, 0, true);

        timePicker.setThemeDark(false);
        timePicker.setAccentColor(getResources().getColor(R.color.colorPrimary));
        timePicker.show(getFragmentManager(), "TimeFromPickerDialog01");
    }

    /**
     * Same flow as the start picker: today is the default and the upper limit, and the time is
     * chosen next.
     */
    private void showDateToPickerDialog()
    {
        Calendar cur_calender = Calendar.getInstance();
        DatePickerDialog datePicker = DatePickerDialog.newInstance((datePickerDialog, year, monthOfYear, dayOfMonth) ->
        {
            Calendar calendar = Calendar.getInstance();
            calendar.set(Calendar.YEAR, year);
            calendar.set(Calendar.MONTH, monthOfYear);
            calendar.set(Calendar.DATE, dayOfMonth);

            showTimeToPickerDialog(calendar);

        }, cur_calender.get(Calendar.YEAR), cur_calender.get(Calendar.MONTH), cur_calender.get(Calendar.DATE));

        datePicker.setThemeDark(false);
        datePicker.setAccentColor(getResources().getColor(R.color.colorPrimary));
        datePicker.setMaxDate(cur_calender);
        datePicker.show(getFragmentManager(), "DateToPickerDialog01");
    }

    /**
     * The end time picker opens at 23:59:59 so a whole day is covered by default, then stores
     * dateTo. If the start is unset or later, it is pulled down to the same instant. For example,
     * picking day 2 at 23:59:59 with a start of day 4 at 00:00 moves the start to day 2 at
     * 23:59:59.
     */
    private void showTimeToPickerDialog(Calendar calendar)
    {
        TimePickerDialog timePicker = TimePickerDialog.newInstance((timePickerDialog, hourOfDay, minute, second) ->
        {
            calendar.set(Calendar.HOUR_OF_DAY, hourOfDay);
            calendar.set(Calendar.MINUTE, minute);
            calendar.set(Calendar.SECOND, second);

            dateTo = calendar.getTimeInMillis();

            TextView textViewDateTo = dateRangeSelectDialog.findViewById(R.id.textViewDateTo);
            textViewDateTo.setText(SimpleDateFormat.getDateTimeInstance().format(new Date(dateTo)));
            if(dateFrom > dateTo || dateFrom == 0)
            {
                dateFrom = calendar.getTimeInMillis();

                TextView textViewDateFrom = dateRangeSelectDialog.findViewById(R.id.textViewDateFrom);
                textViewDateFrom.setText(SimpleDateFormat.getDateTimeInstance().format(new Date(dateFrom)));
            }

        }, 23, 59, 59, true);

        timePicker.setThemeDark(false);
        timePicker.setAccentColor(getResources().getColor(R.color.colorPrimary));
        timePicker.show(getFragmentManager(), "TimeToPickerDialog01");
    }
}
