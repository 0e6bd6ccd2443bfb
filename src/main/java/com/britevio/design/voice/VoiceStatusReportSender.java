/*
 * Builds VoiceCallResultRequest reports of three status types and sends them through the app's
 * repository with Retrofit. When sending cannot succeed, each report is queued in QueueRepository
 * for a later retry. Every public method fills the fields that apply to its status and stamps the
 * current time as an ISO-8601 string. A report is queued when there is no network, when the
 * request fails, or when the server returns a 5xx code; other unsuccessful codes, such as 4xx, are
 * only dropped.
 */
package com.britevio.design.voice;

import android.app.Application;
import android.content.Context;

import com.britevio.design.App;
import com.britevio.design.data.local.QueueRepository;
import com.britevio.design.data.local.database.VoiceCallReportRecord;
import com.britevio.design.data.remote.dto.VoiceCallResultRequest;
import com.britevio.design.util.Utils;

import java.time.Instant;

import retrofit2.Call;
import retrofit2.Callback;
import retrofit2.Response;

import timber.log.Timber;

public class VoiceStatusReportSender {

    private static final String STATUS_TYPE_EXPECT_CALL_NOTIFICATION_RECEIVED = "EXPECT_CALL_NOTIFICATION_RECEIVED";
    private static final String STATUS_TYPE_INTERNAL_ERROR = "INTERNAL_ERROR";
    private static final String STATUS_TYPE_CALL_RECEIVED = "CALL_RECEIVED";

    /**
     * The phone number takes the position that call-received reports use for the account handle;
     * the four call-detail positions are null.
     */
    public static void sendExpectedCallNotificationReceivedReport(Context context, Long testId, String phoneNumber, Integer exitCode, String operationInfo, String env) {
        VoiceCallResultRequest voiceCallResultRequest = new VoiceCallResultRequest(
                testId,
                STATUS_TYPE_EXPECT_CALL_NOTIFICATION_RECEIVED,
                exitCode,
                Instant.now().toString(),
                phoneNumber,
                null,
                null,
                null,
                null,
                operationInfo,
                env);

        sendVoiceCallReport(context, voiceCallResultRequest);
    }


    /**
     * Same layout as the expect-notification report, with the INTERNAL_ERROR status and the error
     * code in the exit-code position.
     */
    public static void sendInternalErrorReport(Context context, Long testId, String phoneNumber, Integer errorCode, String operationInfo, String env) {
        VoiceCallResultRequest voiceCallResultRequest = new VoiceCallResultRequest(
                testId,
                STATUS_TYPE_INTERNAL_ERROR,
                errorCode,
                Instant.now().toString(),
                phoneNumber,
                null,
                null,
                null,
                null,
                operationInfo,
                env);

        sendVoiceCallReport(context, voiceCallResultRequest);
    }

    public static void sendCallReceivedStatusReport(
            Context context,
            Long testId,
            String accountHandle,
            Integer exitCode,
            String callerId,
            Instant creationTime,
            Instant connectTime,
            String verificationStatus,
            String telecomStatusCode,
            String env) {
        // A failure while building the request is logged here rather than thrown back to
        // VoiceService.
        try {

            // Null instants become null strings; Instant.toString formats 1000 ms as
            // 1970-01-01T00:00:01Z.
            String creationTimeString = creationTime != null ? creationTime.toString() : null;
            String connectTimeString = connectTime != null ? connectTime.toString() : null;
            VoiceCallResultRequest voiceCallResultRequest = new VoiceCallResultRequest(
                    testId,
                    STATUS_TYPE_CALL_RECEIVED,
                    exitCode,
                    Instant.now().toString(),
                    accountHandle,
                    callerId,
                    creationTimeString,
                    connectTimeString,
                    verificationStatus,
                    telecomStatusCode,
                    env);

            sendVoiceCallReport(context, voiceCallResultRequest);

        } catch (Exception ex) {
            Timber.e(ex, "Error while preparing call received report");
        }
    }

    private static void sendVoiceCallReport(Context context, VoiceCallResultRequest voiceCallResultRequest) {
        // Both casts expect the application context to be the app's App class, which also supplies
        // the repository.
        if (Utils.isNetworkAvailable(((Application) context.getApplicationContext()))) {

            Call<Void> call = ((App) context.getApplicationContext()).getRepository().sendVoiceCallResult(voiceCallResultRequest);
            // enqueue returns at once; the callback keeps the request so it can be queued later.
            call.enqueue(new Callback<Void>() {
                @Override
                public void onResponse(Call<Void> call, Response<Void> response) {
                    if (response.isSuccessful()) {
                        Timber.d("VOICE_AREA: Report saved to BACKEND.");
                    } else if (response.code() >= 500) {
                        QueueRepository.insertVoiceCall(VoiceCallReportRecord.fromRequest(voiceCallResultRequest));
                        Timber.e("VOICE_AREA: %d error returned when attempting to send report to BACKEND. Saved record for retry", response.code());
                    }
                }

                @Override
                public void onFailure(Call<Void> call, Throwable t) {
                    // Transport failures, such as a lost connection, also queue the record.
                    QueueRepository.insertVoiceCall(VoiceCallReportRecord.fromRequest(voiceCallResultRequest));
                    Timber.e("VOICE_AREA: FAILED to send report to BACKEND. Saved record for retry");
                }
            });

        } else {
            // With no network, the request is never attempted and goes straight to the retry
            // queue.
            QueueRepository.insertVoiceCall(VoiceCallReportRecord.fromRequest(voiceCallResultRequest));
            Timber.e("Device is NOT connected, saved record for retry");
        }
    }
}
