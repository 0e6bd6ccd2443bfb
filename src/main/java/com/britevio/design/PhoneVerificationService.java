package com.britevio.design;

import android.app.Notification;
import android.app.Service;
import android.content.Context;
import android.content.Intent;
import android.os.IBinder;

import androidx.core.app.NotificationCompat;
import androidx.core.app.NotificationManagerCompat;
import androidx.core.content.ContextCompat;

import com.britevio.design.data.remote.dto.VerificationResponse;
import com.britevio.design.ui.registration.PhoneVerificationActivity;

import retrofit2.Call;
import retrofit2.Callback;
import retrofit2.Response;

import timber.log.Timber;

/**
 * Asks the backend whether the verification code has arrived in an SMS the phone reported, and
 * tells PhoneVerificationActivity the outcome through the verification_complete broadcast.
 * Runs in the foreground, with its notification, while the check is pending.
 */
public class PhoneVerificationService extends Service {

    private static final int NOTIFICATION_ID = 1002;
    private static final String EXTRA_RESULT = "is_verification_check_successful_code";
    private static final String RESULT_SUCCESSFUL = "successful";
    private static final String RESULT_UNSUCCESSFUL = "unsuccessful";
    private static final String RESULT_CONNECTIVITY_ERROR = "connectivity_error";

    public static void start(Context context) {
        ContextCompat.startForegroundService(context, new Intent(context, PhoneVerificationService.class));
    }

    public static void removeNotification(Context context) {
        NotificationManagerCompat.from(context).cancel(NOTIFICATION_ID);
    }

    @Override
    public int onStartCommand(Intent intent, int flags, final int startId) {
        SmsService.createNotificationChannel(this);
        startForeground(NOTIFICATION_ID, buildNotification());

        App.getInstance().getRepository().verifyPhoneCode().enqueue(new Callback<VerificationResponse>() {
            @Override
            public void onResponse(Call<VerificationResponse> call, Response<VerificationResponse> response) {
                final boolean verified = response.isSuccessful() && response.body() != null && response.body().isResult();
                Timber.d("Phone verification check: %s (%d)", verified, response.code());
                finishCheck(verified ? RESULT_SUCCESSFUL : RESULT_UNSUCCESSFUL, startId);
            }

            @Override
            public void onFailure(Call<VerificationResponse> call, Throwable t) {
                Timber.e("Phone verification check failed: %s", t.getMessage());
                finishCheck(RESULT_CONNECTIVITY_ERROR, startId);
            }
        });
        return START_NOT_STICKY;
    }

    @Override
    public IBinder onBind(Intent intent) {
        return null;
    }

    private void finishCheck(String result, int startId) {
        final Intent broadcast = new Intent(PhoneVerificationActivity.VerificationCodeBroadcastReceiver.NOTIFY_VERIFICATION_CHECK_PERFORMED);
        broadcast.setPackage(getPackageName());
        broadcast.putExtra(EXTRA_RESULT, result);
        sendBroadcast(broadcast);

        // Stops only when no later start is still waiting for its own check.
        if (stopSelfResult(startId)) {
            stopForeground(true);
        }
    }

    private Notification buildNotification() {
        return new NotificationCompat.Builder(this, SmsService.CHANNEL_ID)
                .setSmallIcon(R.drawable.moneysms_launcher)
                .setContentTitle(getString(R.string.phone_verification_title))
                .setContentText(getString(R.string.user_verification_finish_dialog))
                .setOngoing(true)
                .setPriority(NotificationCompat.PRIORITY_LOW)
                .build();
    }
}
