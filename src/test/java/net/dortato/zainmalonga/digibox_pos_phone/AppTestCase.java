package net.dortato.zainmalonga.digibox_pos_phone;

import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.app.Application;
import android.content.Intent;
import android.os.Looper;
import android.os.Message;
import android.os.MessageQueue;
import android.os.SystemClock;
import android.provider.Settings;
import android.view.View;
import android.widget.TextView;

import net.dortato.zainmalonga.digibox_lib.model.LocalStorage;
import net.dortato.zainmalonga.digibox_pos_phone.activities.HomeActivity;
import net.dortato.zainmalonga.digibox_pos_phone.activities.LoginActivity;
import net.dortato.zainmalonga.digibox_pos_phone.activities.MainActivity;

import org.junit.Before;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowActivity;
import org.robolectric.shadows.ShadowChoreographer;
import org.robolectric.util.ReflectionHelpers;

import okhttp3.OkHttpClient;

import java.time.Duration;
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
public abstract class AppTestCase {

    /** The device id of the seeded, active terminal (stubs/backend/seed.json). */
    protected static final String DEVICE_ID = "5f3c9a1e7b2d4e60";
    /** The seeded employee who can complete sales and signs in without an SMS code. */
    protected static final String PHONE = "677112233";
    protected static final String PIN = "1234";

    protected static BackendServer backend;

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
        application = RuntimeEnvironment.getApplication();
        Settings.Secure.putString(application.getContentResolver(), Settings.Secure.ANDROID_ID, DEVICE_ID);
        LocalStorage localStorage = AppDelegate.getInstance().getLocalStorageService();
        localStorage.setAppShouldUseLocalIPAddress(true);
        localStorage.setAppLocalAreaNetworkBaseUrl(backend.baseUrl());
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
}
