package com.britevio.design.jobs;

import android.content.Context;

import androidx.annotation.NonNull;
import androidx.work.ExistingPeriodicWorkPolicy;
import androidx.work.PeriodicWorkRequest;
import androidx.work.WorkManager;
import androidx.work.Worker;
import androidx.work.WorkerParameters;

import com.britevio.design.App;
import com.britevio.design.data.local.PreferencesUtil;
import com.britevio.design.util.FileLoggingTree;

import java.io.File;
import java.util.concurrent.TimeUnit;

import retrofit2.Call;

import timber.log.Timber;

public class HourlyScheduledJob extends Worker {

    private FileLoggingTree fileLoggingTree;

    PreferencesUtil pref;

    public HourlyScheduledJob(@NonNull Context context, @NonNull WorkerParameters params) {
        super(context, params);
        this.fileLoggingTree = new FileLoggingTree(context);
        pref = new PreferencesUtil(context);
    }

    /**
     * Uses REPLACE, so each call cancels the existing periodic work and starts a new one-hour
     * period from now.
     */
    public static void schedulePeriodicTask(Context context) {
        PeriodicWorkRequest request = new PeriodicWorkRequest.Builder(HourlyScheduledJob.class, 1, TimeUnit.HOURS)
                .build();
        WorkManager.getInstance(context).enqueueUniquePeriodicWork(
                "HourlyScheduledJob", ExistingPeriodicWorkPolicy.REPLACE, request
        );
    }

    @NonNull
    @Override
    public Result doWork() {
        // A logged-out user gets no upload. Returning success keeps the periodic schedule without
        // counting this run as a failure.
        if (pref.isLoggedOut()){
            return Result.success();
        }
        File logFile = new File(getApplicationContext().getExternalFilesDir(null), "MoneySMSLogs/MoneySMS_HourlyLog.txt");

        try {
            // The outcome arrives through the callback, which may run after doWork has returned.
            // The worker therefore reports success whatever the upload result.
            App.getInstance().getRepository().streamFileToLogEndpoint(logFile, new retrofit2.Callback<Void>() {
                @Override
                public void onResponse(Call<Void> call, retrofit2.Response<Void> response) {
                    if (response.isSuccessful()) {
                        fileLoggingTree.cleanUpHourlyLog();
                        Timber.d("Hourly log file uploaded successfully!");
                    } else {
                        // A 413 means the file is too large for the endpoint. It is cleared so the
                        // next hourly run does not send the same oversized file again.
                        if(response.code() == 413){
                            fileLoggingTree.cleanUpHourlyLog();
                            Timber.e("413 error on upload of previous one");
                        }
                        Timber.e("Failed to upload hourly log file: " + response.code());
                    }
                }

                @Override
                public void onFailure(Call<Void> call, Throwable t) {
                    Timber.e("Error uploading hourly file: " + t.getMessage());
                }
            });
        } catch (Exception e) {
            Timber.e("Error uploading hourly file: " + e.getMessage());
        }finally {
            // 10 MB size limit for the hourly log
            if (logFile.length() > 10485760L) {
                fileLoggingTree.cleanUpHourlyLog();
                Timber.d("Hourly log file deleted because of MAX_FILE_SIZE limit.");
            }
        }

        return Result.success();
    }
}
