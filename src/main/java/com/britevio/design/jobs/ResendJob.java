package com.britevio.design.jobs;

import android.content.Context;

import androidx.annotation.NonNull;
import androidx.work.Constraints;
import androidx.work.ExistingWorkPolicy;
import androidx.work.NetworkType;
import androidx.work.OneTimeWorkRequest;
import androidx.work.WorkManager;
import androidx.work.Worker;
import androidx.work.WorkerParameters;

import com.britevio.design.QueueService;

import java.util.concurrent.TimeUnit;

/**
 * Runs QueueService once network is available, after a caller-chosen delay.
 */
public class ResendJob extends Worker {

    private static final String TAG = "Resend_Job";

    public ResendJob(@NonNull Context context, @NonNull WorkerParameters params) {
        super(context, params);
    }

    /**
     * One unique name with REPLACE means only the latest call counts. A new call drops any pending
     * run and restarts the delay from delayMillis.
     */
    public static void create(Context context, long delayMillis) {
        Constraints constraints = new Constraints.Builder()
                .setRequiredNetworkType(NetworkType.CONNECTED)
                .build();

        OneTimeWorkRequest request = new OneTimeWorkRequest.Builder(ResendJob.class)
                .setConstraints(constraints)
                .setInitialDelay(delayMillis, TimeUnit.MILLISECONDS)
                .build();

        WorkManager.getInstance(context.getApplicationContext())
                .enqueueUniqueWork(TAG, ExistingWorkPolicy.REPLACE, request);
    }

    @NonNull
    @Override
    public Result doWork() {
        // Always reports success, because retrying is left to whatever QueueService does.
        QueueService.startQueue(getApplicationContext());
        return Result.success();
    }
}
