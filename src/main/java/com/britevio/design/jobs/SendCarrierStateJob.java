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
import com.britevio.design.data.remote.dto.SimStateRequest;
import com.britevio.design.data.remote.dto.SimStateResponse;

import java.io.IOException;
import java.util.concurrent.TimeUnit;

import retrofit2.Response;

import timber.log.Timber;

public class SendCarrierStateJob extends Worker {

    private static final String REQUEST_PARAM = "request";
    private static final long JOB_FAILED_DELAY_MILLIS = TimeUnit.MINUTES.toMillis(10);
    private static final String TAG = "carrier_state";

    public SendCarrierStateJob(@NonNull Context context, @NonNull WorkerParameters params) {
        super(context, params);
    }

    /**
     * The unique name is suffixed with slotId. Each SIM slot therefore keeps its own pending job,
     * and only a newer request for the same slot replaces it.
     */
    public static void create(Context context, SimStateRequest request, int slotId) {
        Constraints constraints = new Constraints.Builder()
                .setRequiredNetworkType(NetworkType.CONNECTED)
                .build();

        Gson gson = new Gson();
        Data data = new Data.Builder()
                .putString(REQUEST_PARAM, gson.toJson(request))
                .build();

        // LINEAR backoff retries 10, 20, 30 minutes after each failed attempt.
        OneTimeWorkRequest request2 = new OneTimeWorkRequest.Builder(SendCarrierStateJob.class)
                .setInputData(data)
                .setConstraints(constraints)
                .setBackoffCriteria(BackoffPolicy.LINEAR, JOB_FAILED_DELAY_MILLIS, TimeUnit.MILLISECONDS)
                .build();

        WorkManager.getInstance(context.getApplicationContext())
                .enqueueUniqueWork(TAG+slotId, ExistingWorkPolicy.REPLACE, request2);
    }

    @NonNull
    @Override
    public Result doWork() {
        try {
            Gson gson = new Gson();
            // The request is passed as JSON because WorkManager input data holds only simple
            // values.
            String param = getInputData().getString(REQUEST_PARAM);
            SimStateRequest request = gson.fromJson(param, SimStateRequest.class);

            Response<SimStateResponse> response = App.getInstance().getRepository().updateSimState(request).execute();
            // A 401 counts as done so an unauthorized session does not retry forever.
            if (response.isSuccessful() || response.code() == 401) {
                SimStateResponse simStateResponse = response.body();
                // The SIM is marked changed only when both serials are non-empty and they differ.
                // An empty value on either side is not treated as a change.
                if (simStateResponse != null && !simStateResponse.getSimSerialNumber().isEmpty() && !simStateResponse.getSimOldSerialNumber().isEmpty() && !simStateResponse.getSimOldSerialNumber().equals(simStateResponse.getSimSerialNumber())) {
                    PreferencesUtil pref = new PreferencesUtil(getApplicationContext());
                    pref.setSimChanged(true);
                }
                return Result.success();
            } else {
                Timber.d("SimState update failed. Retry");
                return Result.retry();
            }
        } catch (IOException e) {
            // Network errors go through the same 10-minute linear backoff as non-2xx responses.
            return Result.retry();
        }
    }
}
