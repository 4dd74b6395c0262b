/*
 * Periodic job that runs a sync step whenever LocalStorage reports a logged-in user. scheduleJob
 * registers it with JobManager, and the library later builds it by TAG through AppJobCreator and
 * calls onRunJob.
 */
package net.dortato.zainmalonga.digibox_lib.jobs;

import android.support.annotation.NonNull;
import android.util.Log;

import com.evernote.android.job.Job;
import com.evernote.android.job.JobManager;
import com.evernote.android.job.JobRequest;

import java.util.Set;
import java.util.concurrent.TimeUnit;

import net.dortato.zainmalonga.digibox_lib.AppDelegate;
import net.dortato.zainmalonga.digibox_lib.model.LocalStorage;

/**
 * Background Data Sync Job
 */
public class BackgroundDataSyncJob extends Job {

    /**
     * This must match the case AppJobCreator switches on, because existing scheduled requests are
     * stored under this tag.
     */
    public static final String TAG = "Network_Data_Sync_Job";

    public static void scheduleJob() {
        Set<JobRequest> jobRequests = JobManager.instance().getAllJobRequestsForTag(BackgroundDataSyncJob.TAG);
        // Scheduling only when no request exists for the tag stops repeated calls from restarting
        // the period.
        if (jobRequests.isEmpty()) {
            // The job runs every 30 minutes within a 7-minute flex window. Because requirements
            // are enforced, a run is skipped while no network is connected.
            new JobRequest.Builder(BackgroundDataSyncJob.TAG)
                    .setPeriodic(TimeUnit.MINUTES.toMillis(30), TimeUnit.MINUTES.toMillis(7))
                    .setUpdateCurrent(true)
                    .setRequiredNetworkType(JobRequest.NetworkType.CONNECTED)
                    .setRequirementsEnforced(true)
                    .build()
                    .schedule();
        }
    }

    @NonNull
    @Override
    protected Result onRunJob(Params params) {
        LocalStorage localStorage = AppDelegate.getInstance().getLocalStorageService();
        // A run made while logged out still returns SUCCESS, so the periodic schedule continues.
        if (localStorage.isLoggedIn()) {

            // Synchronize data
            syncData();
        }

        // Return job to complete successfully
        return Result.SUCCESS;
    }

    /**
     * Synchronize data
     * TODO: Handle different data sync
     */
    private void syncData() {
        Log.e(TAG, "Network data sync job completed successfully!");
    }

}
