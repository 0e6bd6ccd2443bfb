package com.britevio.design.background;

import static org.junit.Assert.assertEquals;
import static org.robolectric.Shadows.shadowOf;

import android.app.job.JobInfo;
import android.app.job.JobScheduler;
import android.content.ComponentName;
import android.net.ConnectivityManager;

import com.birbit.android.jobqueue.Job;
import com.birbit.android.jobqueue.Params;
import com.birbit.android.jobqueue.RetryConstraint;
import com.britevio.design.App;
import com.britevio.design.TestSupport;
import com.britevio.design.jobs.MyGcmJobService;
import com.britevio.design.jobs.MyJobService;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.annotation.Config;

@RunWith(RobolectricTestRunner.class)
@Config(application = BackgroundTestApp.class)
public class JobQueueTest {

    @Test
    public void jobWaitingForNetworkIsHandedToTheRegisteredJobService() throws Exception {
        App app = App.getInstance();
        app.getPackageManager().getServiceInfo(new ComponentName(app, MyGcmJobService.class), 0);
        app.getPackageManager().getServiceInfo(new ComponentName(app, MyJobService.class), 0);

        shadowOf(app.getSystemService(ConnectivityManager.class)).setActiveNetworkInfo(null);
        app.getJobManager().addJobInBackground(new NetworkJob());
        JobScheduler scheduler = app.getSystemService(JobScheduler.class);
        TestSupport.waitFor(() -> scheduler.getAllPendingJobs().stream()
                .anyMatch(job -> job.getService().getClassName().equals(MyJobService.class.getName())));
        JobInfo job = scheduler.getAllPendingJobs().stream()
                .filter(info -> info.getService().getClassName().equals(MyJobService.class.getName()))
                .findFirst().get();
        assertEquals(JobInfo.NETWORK_TYPE_ANY, job.getNetworkType());
    }

    /** A job of the app's queue that needs the network. */
    static class NetworkJob extends Job {
        NetworkJob() {
            super(new Params(1).requireNetwork().persist());
        }

        @Override
        public void onAdded() {
        }

        @Override
        public void onRun() {
        }

        @Override
        protected void onCancel(int cancelReason, Throwable throwable) {
        }

        @Override
        protected RetryConstraint shouldReRunOnThrowable(Throwable throwable, int runCount, int maxRunCount) {
            return RetryConstraint.CANCEL;
        }
    }
}
