package com.britevio.design.background;

import androidx.work.Configuration;
import androidx.work.impl.WorkManagerImpl;
import androidx.work.impl.utils.SynchronousExecutor;
import androidx.work.impl.utils.taskexecutor.WorkManagerTaskExecutor;

import com.britevio.design.App;
import com.britevio.design.TestSupport;

/**
 * The app with a WorkManager on the test thread (in-memory database) that leaves its work to the
 * JobScheduler only (its in-process scheduler belongs to another process name), so a job runs when
 * the test starts its JobScheduler entry, as the system does.
 */
public class BackgroundTestApp extends App {

    @Override
    public void onCreate() {
        TestSupport.backend();
        Configuration configuration = new Configuration.Builder()
                .setExecutor(new SynchronousExecutor())
                .setTaskExecutor(new SynchronousExecutor())
                .setDefaultProcessName(getPackageName() + ":system-scheduler-only")
                .build();
        WorkManagerImpl.setDelegate(new WorkManagerImpl(this, configuration,
                new WorkManagerTaskExecutor(configuration.getTaskExecutor()), true));
        super.onCreate();
    }

    @Override
    public void onTerminate() {
        super.onTerminate();
        WorkManagerImpl.setDelegate(null);
    }
}
