package com.britevio.design;

import android.app.Application;
import android.os.Build;

import com.alratro.sdk.ClicktermClient;
import com.birbit.android.jobqueue.JobManager;
import com.birbit.android.jobqueue.config.Configuration;
import com.birbit.android.jobqueue.scheduling.FrameworkJobSchedulerService;
import com.birbit.android.jobqueue.scheduling.GcmJobSchedulerService;
import com.britevio.design.data.local.PreferencesUtil;
import com.britevio.design.data.remote.ApiRepository;
import com.britevio.design.jobs.HourlyScheduledJob;
import com.britevio.design.jobs.MyGcmJobService;
import com.britevio.design.jobs.MyJobService;
import com.britevio.design.util.FileLoggingTree;
import com.google.android.gms.common.ConnectionResult;
import com.google.android.gms.common.GoogleApiAvailabilityLight;
import com.orm.SugarContext;

import timber.log.Timber;

/**
 * Holds what the whole app shares: preferences, the server repository and the job manager.
 */
public class App extends Application implements androidx.work.Configuration.Provider {

    private static App instance;

    private PreferencesUtil pref;
    private ApiRepository repository;
    private JobManager jobManager;

    public static App getInstance() {
        return instance;
    }

    @Override
    public void onCreate() {
        super.onCreate();
        instance = this;

        // Trees are static; a new application object in the same process starts with its own.
        Timber.uprootAll();
        Timber.plant(new Timber.DebugTree());
        Timber.plant(new FileLoggingTree(this));

        SugarContext.init(this);
        ClicktermClient.initialize(getString(R.string.clickterm_app_id));

        pref = new PreferencesUtil(this);

        HourlyScheduledJob.schedulePeriodicTask(this);
    }

    @Override
    public void onTerminate() {
        SugarContext.terminate();
        super.onTerminate();
    }

    public PreferencesUtil getPref() {
        return pref;
    }

    /**
     * Built on first use, so the base URL setting is read when the first request is made.
     */
    public synchronized ApiRepository getRepository() {
        if (repository == null) {
            repository = new ApiRepository(pref);
        }
        return repository;
    }

    /**
     * Built on first use: the job services ask for it when the system starts them.
     */
    public synchronized JobManager getJobManager() {
        if (jobManager == null) {
            Configuration.Builder builder = new Configuration.Builder(this)
                    .minConsumerCount(1)
                    .maxConsumerCount(3)
                    .loadFactor(3)
                    .consumerKeepAlive(120);
            if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.LOLLIPOP) {
                builder.scheduler(FrameworkJobSchedulerService.createSchedulerFor(this, MyJobService.class), true);
            } else if (GoogleApiAvailabilityLight.getInstance().isGooglePlayServicesAvailable(this) == ConnectionResult.SUCCESS) {
                builder.scheduler(GcmJobSchedulerService.createSchedulerFor(this, MyGcmJobService.class), true);
            }
            jobManager = new JobManager(builder.build());
        }
        return jobManager;
    }

    @Override
    public androidx.work.Configuration getWorkManagerConfiguration() {
        return new androidx.work.Configuration.Builder().build();
    }
}
