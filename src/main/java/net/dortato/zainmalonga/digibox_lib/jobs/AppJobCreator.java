/*
 * Maps job tags to Job instances for the JobManager set up in AppDelegate. Only
 * BackgroundDataSyncJob.TAG yields a job; any other tag returns null, which tells the library
 * there is no job for that tag.
 */
package net.dortato.zainmalonga.digibox_lib.jobs;

import android.support.annotation.NonNull;
import android.support.annotation.Nullable;

import com.evernote.android.job.Job;
import com.evernote.android.job.JobCreator;

/**
 * Main application Job Creator
 */
public class AppJobCreator implements JobCreator {
    @Nullable
    @Override
    public Job create(@NonNull String tag) {
        Job job;
        switch (tag) {
            case BackgroundDataSyncJob.TAG:
                job = new BackgroundDataSyncJob();
                break;
            default:
                job = null;
        }
        return job;
    }
}
