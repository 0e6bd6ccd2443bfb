package com.britevio.design.jobs;

import android.content.Context;

import androidx.annotation.NonNull;
import androidx.work.BackoffPolicy;
import androidx.work.Constraints;
import androidx.work.Data;
import androidx.work.ExistingWorkPolicy;
import androidx.work.NetworkType;
import androidx.work.OneTimeWorkRequest;
import androidx.work.WorkManager;
import androidx.work.Worker;
import androidx.work.WorkerParameters;

import com.google.gson.Gson;
import com.britevio.design.App;
import com.britevio.design.data.local.PreferencesUtil;
import com.britevio.design.data.remote.dto.DeviceExtraRequest;

import java.io.IOException;
import java.util.concurrent.TimeUnit;

import retrofit2.Response;

import timber.log.Timber;

public class SendDeviceExtraJob extends Worker {

    private static final String REQUEST_PARAM = "request";
    private static final long JOB_FAILED_DELAY_MILLIS = TimeUnit.MINUTES.toMillis(10);
    private static final String TAG = "device_extra";
    private PreferencesUtil pref;

    public SendDeviceExtraJob(@NonNull Context context, @NonNull WorkerParameters params) {
        super(context, params);
    }

    /**
     * All device-extra requests share one unique name. A new request replaces one still waiting,
     * so only the latest data is sent.
     */
    public static void create(Context context, DeviceExtraRequest request) {
        Constraints constraints = new Constraints.Builder()
                .setRequiredNetworkType(NetworkType.CONNECTED)
                .build();

        Gson gson = new Gson();
        Data data = new Data.Builder()
                .putString(REQUEST_PARAM, gson.toJson(request))
                .build();

        OneTimeWorkRequest request2 = new OneTimeWorkRequest.Builder(SendDeviceExtraJob.class)
                .setInputData(data)
                .setConstraints(constraints)
                .setBackoffCriteria(BackoffPolicy.LINEAR, JOB_FAILED_DELAY_MILLIS, TimeUnit.MILLISECONDS)
                .build();

        WorkManager.getInstance(context.getApplicationContext())
                .enqueueUniqueWork(TAG, ExistingWorkPolicy.REPLACE, request2);
    }

    @NonNull
    @Override
    public Result doWork() {
        try {
            Gson gson = new Gson();
            String param = getInputData().getString(REQUEST_PARAM);
            DeviceExtraRequest request = gson.fromJson(param, DeviceExtraRequest.class);

            Response<DeviceExtraRequest> response = App.getInstance().getRepository().updateDeviceExtra(request).execute();
            // A 401 ends the work as success and stops retries, just like a 2xx.
            if (response.isSuccessful() || response.code() == 401) {
                return Result.success();
            } else {
                Timber.d("DeviceExtra update failed. Retry");
                return Result.retry();
            }
        } catch (IOException e) {
            // An IOException from the call is retried with linear backoff: 10, 20, 30 minutes.
            return Result.retry();
        }
    }
}
