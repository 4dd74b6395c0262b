/*
 * Application subclass that stores itself in a static field in onCreate and lazily builds shared
 * services in static fields: local storage, the Room database and the Retrofit client. onCreate
 * also registers AppJobCreator with JobManager, so scheduled jobs can be built from their tag.
 * Callers reach the services through getInstance(), which returns null until onCreate has run.
 * onTerminate clears the cached services, so the next getter call rebuilds them.
 */
package net.dortato.zainmalonga.digibox_lib;

import android.app.Application;
import android.arch.persistence.room.Room;

import com.evernote.android.job.JobManager;

import java.util.concurrent.TimeUnit;

import net.dortato.zainmalonga.digibox_lib.jobs.AppJobCreator;
import net.dortato.zainmalonga.digibox_lib.model.LocalStorage;
import net.dortato.zainmalonga.digibox_lib.model.room.AppDatabase;

import okhttp3.OkHttpClient;

import retrofit2.Retrofit;
import retrofit2.converter.gson.GsonConverterFactory;

/**
 * Application class providing shared services
 */
public class AppDelegate extends Application {

    /**
     * Single instance management
     */
    private static AppDelegate mInstance;
    public static synchronized AppDelegate getInstance() {
        return mInstance;
    }

    @Override
    public void onCreate() {
        super.onCreate();
        // The instance is assigned before JobManager is created, so jobs it starts can find it.
        // BackgroundDataSyncJob, for example, calls getInstance in onRunJob.
        mInstance = this;

        /**
         * Initialize JobManager
         */
        JobManager.create(this).addJobCreator(new AppJobCreator());
    }

    @Override
    public void onTerminate() {
        // Android calls onTerminate only in emulated process environments. On devices, these
        // caches therefore live until the process dies.
        AppDelegate.appDatabase = null;
        AppDelegate.apiServiceBuilder = null;
        AppDelegate.localStorage = null;
        super.onTerminate();
    }


    /**
     * LocalStorage provider
     */
    private static LocalStorage localStorage;
    public LocalStorage getLocalStorageService() {
        if (localStorage == null) {
            localStorage = new LocalStorage(this);
        }
        return localStorage;
    }


    /**
     * Room database builder
     * e.g.
     *      AppDatabase db = AppDelegate.getInstance().getAppDatabase();
     */
    private static AppDatabase appDatabase;
    public AppDatabase getAppDatabase() {
        if (appDatabase == null) {
            // fallbackToDestructiveMigration drops and recreates the tables when the schema
            // version changes and no migration exists, so local data is lost.
            // allowMainThreadQueries stops Room from rejecting queries made on the UI thread.
            appDatabase = Room.databaseBuilder(this, AppDatabase.class, "appdb")
                    .fallbackToDestructiveMigration()
                    .allowMainThreadQueries()

                    .build();
        }
        return appDatabase;
    }

    /**
     * API/Retrofit Service and Configuration Builder
     */
    private static Retrofit apiServiceBuilder;
    public Retrofit getApiServiceBuilder() {
        // The base URL is worked out on every call but only used when the Retrofit instance is
        // first built. If the first call happens while the local-IP setting is off, the public URL
        // stays in use even after the setting is turned on.
        String apiBaseUrl = ApiConfig.PUBLIC_IP_NETWORK_BASE_URL;
        LocalStorage localStorage = getLocalStorageService();
        // The stored local URL replaces the public one only when the flag is true and the URL is
        // neither null nor empty. Otherwise the public URL is kept.
        if (localStorage.appShouldUseLocalIPAddress() && localStorage.getAppLocalAreaNetworkBaseUrl() != null && !localStorage.getAppLocalAreaNetworkBaseUrl().isEmpty()) {
            apiBaseUrl = localStorage.getAppLocalAreaNetworkBaseUrl();
        }
        if (apiServiceBuilder == null) {
            // Connecting may take up to 10 seconds, and each read or write may take up to
            // APP_API_REQUEST_TIMEOUT_IN_SECONDS (30).
            OkHttpClient okHttpClient = new OkHttpClient().newBuilder()
                    .connectTimeout(10, TimeUnit.SECONDS)
                    .readTimeout(AppConfig.APP_API_REQUEST_TIMEOUT_IN_SECONDS, TimeUnit.SECONDS)
                    .writeTimeout(AppConfig.APP_API_REQUEST_TIMEOUT_IN_SECONDS, TimeUnit.SECONDS)
                    .build();
            // Retrofit rejects a base URL whose path does not end in a slash, so a stored local
            // URL must end with one.
            apiServiceBuilder = new Retrofit.Builder()
                    .baseUrl(apiBaseUrl)
                    .addConverterFactory(GsonConverterFactory.create())
                    .client(okHttpClient)
                    .build();
        }
        return apiServiceBuilder;
    }
}
