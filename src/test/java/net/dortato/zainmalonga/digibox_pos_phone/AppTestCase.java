package net.dortato.zainmalonga.digibox_pos_phone;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertSame;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.app.Application;
import android.app.Dialog;
import android.app.DialogFragment;
import android.app.DownloadManager;
import android.content.Context;
import android.content.Intent;
import android.net.Uri;
import android.os.Environment;
import android.os.Looper;
import android.os.Message;
import android.os.MessageQueue;
import android.os.SystemClock;
import android.provider.Settings;
import android.support.v7.widget.RecyclerView;
import android.support.v7.widget.Toolbar;
import android.view.View;
import android.widget.ListView;
import android.widget.TextView;

import com.arlib.floatingsearchview.FloatingSearchView;
import com.wdullaer.materialdatetimepicker.date.DatePickerDialog;

import net.dortato.zainmalonga.digibox_lib.model.LocalStorage;
import net.dortato.zainmalonga.digibox_pos_phone.activities.HomeActivity;
import net.dortato.zainmalonga.digibox_pos_phone.activities.LoginActivity;
import net.dortato.zainmalonga.digibox_pos_phone.activities.MainActivity;

import org.junit.Before;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.annotation.Config;
import org.robolectric.annotation.Implementation;
import org.robolectric.annotation.Implements;
import org.robolectric.shadows.ShadowActivity;
import org.robolectric.shadows.ShadowChoreographer;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowDownloadManager;
import org.robolectric.shadows.ShadowEnvironment;
import org.robolectric.shadows.ShadowToast;
import org.robolectric.util.ReflectionHelpers;

import okhttp3.OkHttpClient;

import java.io.File;
import java.io.IOException;
import java.io.InputStream;
import java.io.UncheckedIOException;
import java.net.HttpURLConnection;
import java.net.URL;
import java.nio.charset.StandardCharsets;
import java.nio.file.Files;
import java.nio.file.Path;
import java.nio.file.StandardCopyOption;
import java.time.Duration;
import java.util.Arrays;
import java.util.Calendar;
import java.util.concurrent.Callable;

import backend.BackendServer;

/**
 * Runs the app as its host does: the backend stand-in started once per test JVM (surefire starts
 * one per test class, as a phone starts one process per run), the app pointed at it through its
 * own local-network setting, the device given the id of the terminal the stand-in knows.
 * AppVM keeps its API client and database in static fields from its first use, so a test class
 * that goes through AppVM holds one test.
 */
@RunWith(RobolectricTestRunner.class)
@Config(shadows = AppTestCase.ShadowTypedDownloadManager.class)
public abstract class AppTestCase {

    /** The device id of the seeded, active terminal (stubs/backend/seed.json). */
    protected static final String DEVICE_ID = "5f3c9a1e7b2d4e60";
    /** The seeded employee who can complete sales and signs in without an SMS code. */
    protected static final String PHONE = "677112233";
    protected static final String PIN = "1234";

    protected static BackendServer backend;
    /** The phone's external storage, one per test JVM as the provider keeps its root. */
    private static final Path STORAGE = temporaryFolder();

    protected Application application;

    @Before
    public void startHost() throws Exception {
        // Retrofit delivers its callbacks on the main thread when it finds Android's VM, as on a
        // phone; under the JVM it would call back on its own threads
        System.setProperty("java.vm.name", "Dalvik");
        // SpotsDialog animates forever: frames advance only when a test idles the looper
        ShadowChoreographer.setPaused(true);
        if (backend == null) {
            backend = BackendServer.start(0);
        }
        // a phone's public Download folder is inside its external storage, as the provider expects
        ShadowEnvironment.setExternalStorageDirectory(STORAGE);
        ShadowEnvironment.setExternalStoragePublicDirectory(STORAGE);
        application = RuntimeEnvironment.getApplication();
        Settings.Secure.putString(application.getContentResolver(), Settings.Secure.ANDROID_ID, DEVICE_ID);
        LocalStorage localStorage = AppDelegate.getInstance().getLocalStorageService();
        localStorage.setAppShouldUseLocalIPAddress(true);
        localStorage.setAppLocalAreaNetworkBaseUrl(backend.baseUrl());
    }

    private static Path temporaryFolder() {
        try {
            return Files.createTempDirectory("storage");
        } catch (IOException e) {
            throw new UncheckedIOException(e);
        }
    }

    /** Starts the app from its launcher activity. */
    protected MainActivity startApp() {
        return Robolectric.buildActivity(MainActivity.class).setup().get();
    }

    /**
     * Starts the app logged out and signs in with the seeded phone and PIN as a user does; returns
     * Home once its start-up calls (terminal, sync, dashboard) have come back and its figures show.
     */
    protected HomeActivity loginToHome() throws Exception {
        LoginActivity login = next(startApp(), LoginActivity.class);
        signIn(login, PHONE, PIN);
        return toHome(login);
    }

    /** Types the phone and PIN on the login screen's first step and taps Next. */
    protected static void signIn(LoginActivity login, String phone, String pin) {
        View screen = login.findViewById(R.id.frameLayout);
        type(screen, R.id.editTextPhone, phone);
        type(screen, R.id.editTextPinCode, pin);
        click(screen, R.id.lyt_next);
    }

    /** After an accepted login: the launcher's permission prompt and sync, then Home with its dashboard. */
    protected HomeActivity toHome(LoginActivity login) throws Exception {
        waitFor(login::isFinishing);
        MainActivity main = next(login, MainActivity.class);
        grantRequestedPermissions(main);
        waitFor(main::isFinishing);
        HomeActivity home = next(main, HomeActivity.class);
        waitFor(() -> AppVM.getEmployee().getId() != 0L && idle());
        return home;
    }

    /**
     * True when no call to the backend is under way and the main looper has nothing due, not even
     * behind a layout pass waiting for its frame (which the looper's own isIdle() leaves out).
     */
    protected static boolean idle() {
        OkHttpClient client = (OkHttpClient) AppDelegate.getInstance().getApiServiceBuilder().callFactory();
        MessageQueue queue = Looper.getMainLooper().getQueue();
        Message head;
        synchronized (queue) {
            head = ReflectionHelpers.getField(queue, "mMessages");
        }
        return client.dispatcher().runningCallsCount() == 0
                && (head == null || head.getTarget() != null && head.getWhen() > SystemClock.uptimeMillis());
    }

    /**
     * Runs the main looper until the condition holds (the backend answers on other threads). The
     * clock moves a frame at a time: with the choreographer paused, a pending layout pass holds
     * back the messages posted after it until its frame comes.
     */
    protected static void waitFor(Callable<Boolean> condition) throws Exception {
        long end = System.currentTimeMillis() + 30000;
        while (System.currentTimeMillis() < end) {
            shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(17));
            if (condition.call()) {
                return;
            }
            Thread.sleep(20);
        }
        assertTrue("timed out waiting", condition.call());
    }

    /** The activity the app started last, built and brought up as the system would. */
    @SuppressWarnings("unchecked")
    protected <T extends Activity> T next(Activity from, Class<T> type) {
        Intent intent = shadowOf(from).getNextStartedActivity();
        assertTrue("no activity started from " + from, intent != null);
        assertTrue("started " + intent.getComponent(), intent.getComponent().getClassName().equals(type.getName()));
        return Robolectric.buildActivity(type, intent).setup().get();
    }

    /** Answers the app's permission prompt as a user who grants what it asks. */
    protected static void grantRequestedPermissions(Activity activity) {
        ShadowActivity.PermissionsRequest request = shadowOf(activity).getLastRequestedPermission();
        int[] results = new int[request.requestedPermissions.length];
        shadowOf(activity.getApplication()).grantPermissions(request.requestedPermissions);
        activity.onRequestPermissionsResult(request.requestCode, request.requestedPermissions, results);
    }

    protected static void type(View root, int id, String text) {
        ((TextView) root.findViewById(id)).setText(text);
    }

    protected static void click(View root, int id) {
        assertTrue(root.findViewById(id).performClick());
    }

    protected static String text(View root, int id) {
        return ((TextView) root.findViewById(id)).getText().toString();
    }

    /** Waits for the stand-in's answers, then lets the screen lay out what they changed. */
    protected static void settle() throws Exception {
        waitFor(AppTestCase::idle);
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(100));
    }

    /** The view of the dialog shown last. */
    protected static View dialog() {
        return ShadowDialog.getLatestDialog().getWindow().getDecorView();
    }

    /** The view of the dialog shown last, once it shows that view and the stand-in has answered. */
    protected static View dialog(int shown) throws Exception {
        waitFor(() -> {
            Dialog dialog = ShadowDialog.getLatestDialog();
            return dialog != null && dialog.isShowing() && dialog.findViewById(shown) != null && idle();
        });
        return dialog();
    }

    /** The app's message dialog (a failure, or a plain success) shows that message; closed. */
    protected static void assertMessage(String message) throws Exception {
        assertEquals(message, text(dialog(R.id.tv_content), R.id.tv_content));
        click(dialog(), R.id.bt_accept);
    }

    /** Taps the view, which the app refuses with that toast. */
    protected static void assertToast(View root, int id, String toast) {
        ShadowToast.reset();
        click(root, id);
        assertEquals(toast, ShadowToast.getTextOfLatestToast());
    }

    /** Taps that item of the screen's toolbar menu. */
    protected static void menu(Activity screen, int item) {
        ((Toolbar) screen.findViewById(R.id.toolbar)).getMenu().performIdentifierAction(item, 0);
    }

    /** Chooses the item of that title in the popup menu on show, once the screen has settled. */
    protected static void choose(String title) throws Exception {
        settle();
        ListView menu = (ListView) shadowOf(RuntimeEnvironment.getApplication()).getLatestPopupWindow().getContentView();
        performClick(menu, title);
    }

    /** Taps the row's "more" button and the item of that title in the menu it pops up. */
    protected static void menuItem(View row, String title) throws Exception {
        click(row, R.id.more);
        choose(title);
    }

    /** In the menu of the list's row of that name, chooses that item. */
    protected static void menuItem(Activity list, String name, String item) throws Exception {
        menuItem(row(list, R.id.name, name), item);
    }

    /** Taps the view and picks that item from the list it opens. */
    protected static void pick(View root, int id, String item) {
        click(root, id);
        Dialog dialog = ShadowDialog.getLatestDialog();
        performClick(dialog instanceof android.app.AlertDialog ? ((android.app.AlertDialog) dialog).getListView()
                : ((android.support.v7.app.AlertDialog) dialog).getListView(), item);
    }

    private static void performClick(ListView list, String item) {
        for (int i = 0; i < list.getCount(); i++) {
            if (item.equals(list.getItemAtPosition(i).toString())) {
                list.performItemClick(null, i, i);
                return;
            }
        }
        throw new AssertionError("no item " + item);
    }

    /** Taps OK on the date or time picker of that tag once it shows, keeping the value it shows. */
    protected static void pickDate(Activity activity, String tag) throws Exception {
        click(picker(activity, tag).getDialog().getWindow().getDecorView(), com.wdullaer.materialdatetimepicker.R.id.mdtp_ok);
        waitFor(AppTestCase::idle);
    }

    /** Taps that day in the date picker of that tag once it shows, then its OK button. */
    protected static void pickDate(Activity activity, String tag, Calendar day) throws Exception {
        ((DatePickerDialog) picker(activity, tag)).onDayOfMonthSelected(day.get(Calendar.YEAR),
                day.get(Calendar.MONTH), day.get(Calendar.DAY_OF_MONTH));
        pickDate(activity, tag);
    }

    private static DialogFragment picker(Activity activity, String tag) throws Exception {
        waitFor(() -> activity.getFragmentManager().findFragmentByTag(tag) != null);
        return (DialogFragment) activity.getFragmentManager().findFragmentByTag(tag);
    }

    /** In the range form: today, from 00:00:00 to 23:59:59, as the pickers offer it. */
    protected static void range(Activity activity, View form) throws Exception {
        click(form, R.id.textViewDateFrom);
        pickDate(activity, "DateFromPickerDialog01");
        pickDate(activity, "TimeFromPickerDialog01");
        click(form, R.id.textViewDateTo);
        pickDate(activity, "DateToPickerDialog01");
        pickDate(activity, "TimeToPickerDialog01");
    }

    /** Types the keyword in a list's search box and lets its 400 ms pause pass. */
    protected static void search(Activity list, String keyword) {
        type(list.getWindow().getDecorView(), R.id.et_search, keyword);
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(500));
    }

    /** Types the PIN in the PIN dialog open and submits it. */
    protected static void pin(String pin) {
        View dialog = dialog();
        type(dialog, R.id.et_pin_code, pin);
        click(dialog, R.id.bt_submit);
    }

    /** The rows a list shows once its load has come back. */
    protected static RecyclerView rows(Activity list, int count) throws Exception {
        RecyclerView rows = list.findViewById(R.id.recyclerView);
        waitFor(() -> rows.getAdapter().getItemCount() == count && rows.getChildCount() == count && idle());
        return rows;
    }

    /** Waits until the list has no row left (an empty list is hidden, keeping its old rows). */
    protected static void empty(Activity list) throws Exception {
        RecyclerView rows = list.findViewById(R.id.recyclerView);
        waitFor(() -> rows.getAdapter().getItemCount() == 0 && idle());
    }

    /** The row at that position of the screen's list, once loaded and scrolled to. */
    protected static View row(Activity activity, int position) throws Exception {
        RecyclerView rows = activity.findViewById(R.id.recyclerView);
        waitFor(() -> idle() && rows.getAdapter().getItemCount() > position);
        rows.scrollToPosition(position);
        waitFor(() -> rows.findViewHolderForAdapterPosition(position) != null);
        return rows.findViewHolderForAdapterPosition(position).itemView;
    }

    /** The row of the activity's list that shows that text in that view, scrolled to once it shows. */
    protected static View row(Activity activity, int id, String text) throws Exception {
        RecyclerView list = activity.findViewById(R.id.recyclerView);
        View[] row = new View[1];
        int[] position = {0};
        waitFor(() -> {
            for (int i = 0; i < list.getChildCount(); i++) {
                if (text.equals(text(list.getChildAt(i), id))) row[0] = list.getChildAt(i);
            }
            if (row[0] == null && list.getAdapter().getItemCount() > 0) {
                list.scrollToPosition(position[0]++ % list.getAdapter().getItemCount());
            }
            return idle() && !list.isLayoutRequested() && row[0] != null;
        });
        return row[0];
    }

    /** Types the e-mail address in the form and sends it; the download it starts is checked. */
    protected static void download(Activity activity, View form, String address, int number) throws Exception {
        type(form, R.id.et_email, address);
        click(form, R.id.bt_submit);
        downloaded(activity, number);
    }

    /**
     * The activity's download of that number, of a PDF the stand-in serves, played to completion as
     * the phone's download manager does (the file written to the request's destination, the type
     * it was served with recorded, its status successful, completion broadcast); the app then
     * opens that file, through its own provider, in a viewer.
     */
    protected static void downloaded(Activity activity, int number) throws Exception {
        DownloadManager manager = (DownloadManager) activity.getSystemService(Context.DOWNLOAD_SERVICE);
        waitFor(() -> idle() && shadowOf(manager).getRequestCount() == number);
        DownloadManager.Request request = shadowOf(manager).getRequest(number - 1);
        URL url = new URL(shadowOf(request).getUri().toString());
        HttpURLConnection pdf = (HttpURLConnection) url.openConnection();
        assertEquals(200, pdf.getResponseCode());
        request.setMimeType(pdf.getContentType());
        File file = new File(shadowOf(request).getDestination().getPath());
        try (InputStream in = pdf.getInputStream()) {
            Files.copy(in, file.toPath(), StandardCopyOption.REPLACE_EXISTING);
        }
        byte[] head = Arrays.copyOf(Files.readAllBytes(file.toPath()), 5);
        assertEquals("%PDF-", new String(head, StandardCharsets.US_ASCII));
        shadowOf(request).setStatus(DownloadManager.STATUS_SUCCESSFUL);
        // another download of the phone completing opens nothing
        Intent started = shadowOf(activity).peekNextStartedActivity();
        activity.sendBroadcast(new Intent(DownloadManager.ACTION_DOWNLOAD_COMPLETE)
                .putExtra(DownloadManager.EXTRA_DOWNLOAD_ID, (long) number + 100));
        shadowOf(Looper.getMainLooper()).idle();
        assertSame(started, shadowOf(activity).peekNextStartedActivity());
        activity.sendBroadcast(new Intent(DownloadManager.ACTION_DOWNLOAD_COMPLETE)
                .putExtra(DownloadManager.EXTRA_DOWNLOAD_ID, (long) number - 1));
        shadowOf(Looper.getMainLooper()).idle();
        Intent open = shadowOf(activity).getNextStartedActivity();
        assertEquals(Intent.ACTION_VIEW, open.getAction());
        assertEquals(Uri.parse("content://" + activity.getPackageName() + ".provider/external_files/"
                + Environment.DIRECTORY_DOWNLOADS + "/" + file.getName()), open.getData());
        assertEquals("application/pdf", open.getType());
    }

    /**
     * The phone's download manager answers the type a finished download was served with, which
     * the test records on its request (Robolectric's has no media-type column).
     */
    @Implements(DownloadManager.class)
    public static class ShadowTypedDownloadManager extends ShadowDownloadManager {

        @Implementation
        protected String getMimeTypeForDownloadedFile(long id) {
            return shadowOf(getRequest(id)).getMimeType().toString();
        }
    }

    /** Home's menu Refresh, until that figure of its dashboard shows the value. */
    protected static void dashboard(HomeActivity home, int id, String value) throws Exception {
        menu(home, R.id.actionRefresh);
        waitFor(() -> text(home.getWindow().getDecorView(), id).equals(value) && idle());
    }

    /** Fills the open transfer or withdraw dialog: the phone twice and the amount. */
    protected static void walletDialog(String phone, String amount) {
        View dialog = dialog();
        type(dialog, R.id.et_phone, phone);
        type(dialog, R.id.et_contact_phone_conf, phone);
        type(dialog, R.id.et_amount, amount);
    }

    /**
     * Searches a cart's product search, taps the product found (the one of that very name, else
     * the first whose label holds the keyword) and types its quantity in the dialog it opens.
     */
    protected static void addToCart(View screen, String keyword, String quantity) throws Exception {
        View line = pickProduct(screen, keyword);
        type(line, R.id.et_qty, quantity);
        click(line, R.id.bt_submit);
    }

    /** Searches a cart's product search and taps the product found: the quantity dialog it opens. */
    protected static View pickProduct(View screen, String keyword) throws Exception {
        FloatingSearchView search = screen.findViewById(R.id.floating_search_view);
        search.setSearchFocused(true);
        waitFor(search::isSearchBarFocused);
        type(search, com.arlib.floatingsearchview.R.id.search_bar_text, keyword);
        RecyclerView found = search.findViewById(com.arlib.floatingsearchview.R.id.suggestions_list);
        View[] product = new View[1];
        // the rows of the last search may still be leaving
        waitFor(() -> idle() && !found.isLayoutRequested() && !found.hasPendingAdapterUpdates()
                && (product[0] = suggestion(found, keyword)) != null);
        assertTrue(product[0].performClick());
        return dialog();
    }

    /** Cancels a cart line's quantity dialog, once from a search pick and once from the list. */
    protected static void cancelLine(Activity cart, String keyword) throws Exception {
        click(pickProduct(cart.getWindow().getDecorView(), keyword), R.id.bt_cancel);
        click(row(cart, 0), R.id.lyt_parent);
        click(dialog(), R.id.bt_cancel);
    }

    private static View suggestion(RecyclerView found, String keyword) {
        View first = null;
        for (int i = 0; i < found.getChildCount(); i++) {
            String label = text(found.getChildAt(i), com.arlib.floatingsearchview.R.id.body);
            if (label.equals(keyword)) {
                return found.getChildAt(i);
            }
            if (first == null && label.contains(keyword)) {
                first = found.getChildAt(i);
            }
        }
        return first;
    }

    /** Adds a line to the voucher through its cart's add dialog. */
    protected static void addLine(View screen, String name, String price) {
        click(screen, R.id.btnAdd);
        View dialog = dialog();
        type(dialog, R.id.et_name, name);
        type(dialog, R.id.et_price, price);
        click(dialog, R.id.bt_submit);
    }

    /**
     * From a cart (voucher, stock movement or count): Next, then on its narration the motive (none
     * for a count) and the narration, Validate and confirm; returns the confirmation once the
     * stand-in's answer shows in the success dialog.
     */
    protected static View send(Activity cart, String motive, String narration) throws Exception {
        View screen = cart.getWindow().getDecorView();
        click(screen, R.id.lyt_next);
        waitFor(() -> screen.findViewById(R.id.viewProcess) != null);
        if (motive != null) {
            pick(screen, R.id.spinnerType, motive);
        }
        type(screen, R.id.editTextNarration, narration);
        click(screen, R.id.viewProcess);
        View confirm = dialog();
        click(confirm, R.id.ok);
        dialog(R.id.Ref);
        return confirm;
    }

    /** The level of that product on the stock screen, once loaded. */
    protected static String level(Activity stock, String product) throws Exception {
        return text(row(stock, R.id.name, product), R.id.description);
    }
}
