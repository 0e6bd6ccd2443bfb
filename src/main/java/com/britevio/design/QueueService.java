package com.britevio.design;

import android.content.Context;

import com.britevio.design.data.local.QueueRepository;
import com.britevio.design.data.local.database.SmsQueue;
import com.britevio.design.data.local.database.VoiceCallReportRecord;
import com.britevio.design.data.remote.ApiRepository;
import com.britevio.design.jobs.ResendJob;

import java.io.IOException;
import java.util.concurrent.TimeUnit;

import retrofit2.Response;

import timber.log.Timber;

/**
 * Sends the queued SMS and voice call reports. It runs on the caller's thread (ResendJob's
 * worker), so the requests are made synchronously.
 */
public class QueueService {

    private static final long RETRY_DELAY_MILLIS = TimeUnit.MINUTES.toMillis(10);

    private QueueService() {
    }

    /**
     * Each row the server took is removed. If any row is left, ResendJob runs this again later.
     */
    public static synchronized void startQueue(Context context) {
        final ApiRepository repository = App.getInstance().getRepository();
        int failed = 0;

        for (SmsQueue sms : QueueRepository.getSmsQueue()) {
            try {
                final Response<?> response = repository.sendSms(sms.toRequest()).execute();
                if (response.isSuccessful()) {
                    QueueRepository.remove(sms);
                } else {
                    Timber.e("Queued SMS %d not taken: %d", sms.getId(), response.code());
                    failed++;
                }
            } catch (IOException e) {
                Timber.e("Queued SMS %d not sent: %s", sms.getId(), e.getMessage());
                failed++;
            }
        }

        for (VoiceCallReportRecord record : QueueRepository.getVoiceCalls()) {
            try {
                final Response<?> response = repository.sendVoiceCallResult(record.toRequest()).execute();
                if (response.isSuccessful()) {
                    QueueRepository.remove(record);
                } else {
                    Timber.e("Queued voice report %d not taken: %d", record.getId(), response.code());
                    failed++;
                }
            } catch (IOException e) {
                Timber.e("Queued voice report %d not sent: %s", record.getId(), e.getMessage());
                failed++;
            }
        }

        if (failed > 0) {
            Timber.d("%d queued report(s) left, resend scheduled", failed);
            ResendJob.create(context, RETRY_DELAY_MILLIS);
        }
    }
}
