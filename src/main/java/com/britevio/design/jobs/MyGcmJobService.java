/*
 * Lets the job queue's Google Play Services scheduler service run jobs through the JobManager
 * returned by App.getInstance().
 */
package com.britevio.design.jobs;

import android.support.annotation.NonNull;

import com.birbit.android.jobqueue.JobManager;
import com.birbit.android.jobqueue.scheduling.GcmJobSchedulerService;
import com.britevio.design.App;

public class MyGcmJobService extends GcmJobSchedulerService {
    @NonNull
    @Override
    protected JobManager getJobManager() {
        return App.getInstance().getJobManager();
    }
}
