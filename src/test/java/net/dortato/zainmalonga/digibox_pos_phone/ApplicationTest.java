/*
 * Checks under Robolectric that starting the app makes the running application the delegate
 * instance and schedules exactly one periodic background sync request. It then runs that request
 * the way the platform job service would and expects success.
 */
package net.dortato.zainmalonga.digibox_pos_phone;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertSame;

import com.evernote.android.job.Job;
import com.evernote.android.job.JobManager;
import com.evernote.android.job.JobProxy;
import com.evernote.android.job.JobRequest;
import com.evernote.android.job.util.JobCat;
import com.evernote.android.job.v21.PlatformJobService;

import net.dortato.zainmalonga.digibox_lib.jobs.BackgroundDataSyncJob;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

import java.util.Set;

@RunWith(RobolectricTestRunner.class)
public class ApplicationTest {

    @Test
    public void applicationStartsAndItsSyncJobIsScheduledAndRuns() {
        assertSame(RuntimeEnvironment.getApplication(), AppDelegate.getInstance());

        Set<JobRequest> requests = JobManager.instance().getAllJobRequestsForTag(BackgroundDataSyncJob.TAG);
        // Exactly one request is allowed, so scheduling the same tag twice would fail here.
        assertEquals(1, requests.size());
        JobRequest request = requests.iterator().next();
        // 30 * 60 * 1000 = 1,800,000 ms, a half-hour period; the L suffix makes the expected value
        // a long, matching getIntervalMs().
        assertEquals(30 * 60 * 1000L, request.getIntervalMs());

        // the job runs as the platform's job service runs it: through the application's creator
        JobProxy.Common common = new JobProxy.Common(Robolectric.setupService(PlatformJobService.class),
                new JobCat("test"), request.getJobId());
        assertEquals(Job.Result.SUCCESS, common.executeJobRequest(common.getPendingRequest(true, true), null));
    }
}
