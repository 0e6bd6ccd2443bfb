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
import com.britevio.design.data.interactor.ErrorInteractor;
import com.britevio.design.data.remote.dto.ServiceStateRequest;

import java.io.IOException;
import java.util.concurrent.TimeUnit;

import retrofit2.Response;

public class SendServiceStateJob extends Worker {

    private static final String REQUEST_PARAM = "request";
    private static final long JOB_DELAY_MILLIS = TimeUnit.MINUTES.toMillis(1);
    private static final long JOB_FAILED_DELAY_MILLIS = TimeUnit.MINUTES.toMillis(10);
    private static final String TAG = "service_state_job";

    public SendServiceStateJob(@NonNull Context context, @NonNull WorkerParameters params) {
        super(context, params);
    }

    /**
     * Returns the enqueued request so the caller can track it by id.
     */
    public static OneTimeWorkRequest create(Context context, ServiceStateRequest request, boolean instantly) {
        Constraints constraints = new Constraints.Builder()
                .setRequiredNetworkType(NetworkType.CONNECTED)
                .build();

        Gson gson = new Gson();
        Data data = new Data.Builder()
                .putString(REQUEST_PARAM, gson.toJson(request))
                .build();
        // Unless instantly is set, the send waits one minute. Together with REPLACE, several state
        // changes inside that minute collapse into the last one.
        long delay = !instantly ? JOB_DELAY_MILLIS : 0;
        OneTimeWorkRequest request2 = new OneTimeWorkRequest.Builder(SendServiceStateJob.class)
                .setInputData(data)
                .setConstraints(constraints)
                .setInitialDelay(delay, TimeUnit.MILLISECONDS)
                .setBackoffCriteria(BackoffPolicy.LINEAR, JOB_FAILED_DELAY_MILLIS, TimeUnit.MILLISECONDS)
                .build();

        WorkManager.getInstance(context.getApplicationContext())
                .enqueueUniqueWork(TAG, ExistingWorkPolicy.REPLACE, request2);

        return request2;
    }

    @NonNull
    @Override
    public Result doWork() {
        try {
            Gson gson = new Gson();
            String param = getInputData().getString(REQUEST_PARAM);
            ServiceStateRequest request = gson.fromJson(param, ServiceStateRequest.class);

            Response<ServiceStateRequest> response = App.getInstance().getRepository().updateServiceState(request).execute();
            // A 401 is accepted as success to stop further retries.
            if (response.isSuccessful() || response.code() == 401) {
                return Result.success();
            } else {
                // The error body is read here for the log message. A missing body contributes an
                // empty string.
                String errorMessage = (response.errorBody() != null) ? response.errorBody().string() : "";
                new ErrorInteractor(App.getInstance()).logEvent("ServiceState update failed. Retry. " + errorMessage);
                return Result.retry();
            }
        } catch (IOException e) {
            // This also covers an IOException thrown while reading the error body, so that case is
            // retried as well.
            return Result.retry();
        }
    }
}
