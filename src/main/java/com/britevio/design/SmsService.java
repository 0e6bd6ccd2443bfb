package com.britevio.design;

import android.app.Notification;
import android.app.PendingIntent;
import android.app.Service;
import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.Intent;
import android.content.IntentFilter;
import android.os.Build;
import android.os.IBinder;
import android.provider.Telephony;
import android.telephony.SmsMessage;

import androidx.core.app.NotificationChannelCompat;
import androidx.core.app.NotificationCompat;
import androidx.core.app.NotificationManagerCompat;
import androidx.core.content.ContextCompat;

import com.britevio.design.data.local.PreferencesUtil;
import com.britevio.design.data.local.QueueRepository;
import com.britevio.design.data.local.database.SmsQueue;
import com.britevio.design.data.remote.dto.SmsResponse;
import com.britevio.design.jobs.ResendJob;
import com.britevio.design.ui.splashscreen.SplashscreenActivity;
import com.britevio.design.util.SimUtils;

import java.util.concurrent.TimeUnit;

import retrofit2.Call;
import retrofit2.Callback;
import retrofit2.Response;

import timber.log.Timber;

/**
 * Foreground service that listens for incoming SMS while it runs and reports each one to the
 * backend. Every SMS is stored as an SmsQueue row first and removed only once the server took it,
 * so a failed report is picked up again by ResendJob.
 */
public class SmsService extends Service {

    public static final String CHANNEL_ID = "sms_service";
    private static final int NOTIFICATION_ID = 1001;
    private static final long RESEND_DELAY_MILLIS = TimeUnit.MINUTES.toMillis(1);

    // Extras the telephony stack puts on SMS_RECEIVED
    private static final String EXTRA_SUBSCRIPTION = "subscription";
    private static final String EXTRA_SLOT = "slot";

    private final BroadcastReceiver smsReceiver = new BroadcastReceiver() {
        @Override
        public void onReceive(Context context, Intent intent) {
            if (Telephony.Sms.Intents.SMS_RECEIVED_ACTION.equals(intent.getAction())) {
                handleSms(context, intent);
            }
        }
    };

    public static void handleMessages(Context context) {
        ContextCompat.startForegroundService(context, new Intent(context, SmsService.class));
    }

    /**
     * The low-importance channel of the running-service notifications (this one and the phone
     * verification one).
     */
    public static void createNotificationChannel(Context context) {
        NotificationManagerCompat.from(context).createNotificationChannel(
                new NotificationChannelCompat.Builder(CHANNEL_ID, NotificationManagerCompat.IMPORTANCE_LOW)
                        .setName(context.getString(R.string.app_name))
                        .build());
    }

    @Override
    public void onCreate() {
        super.onCreate();
        createNotificationChannel(this);
        startForeground(NOTIFICATION_ID, buildNotification());
        // SMS_RECEIVED comes from the telephony process, outside this app.
        final IntentFilter filter = new IntentFilter(Telephony.Sms.Intents.SMS_RECEIVED_ACTION);
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.TIRAMISU) {
            registerReceiver(smsReceiver, filter, Context.RECEIVER_EXPORTED);
        } else {
            registerReceiver(smsReceiver, filter);
        }
        Timber.d("SmsService started");
    }

    @Override
    public int onStartCommand(Intent intent, int flags, int startId) {
        return START_STICKY;
    }

    @Override
    public void onDestroy() {
        unregisterReceiver(smsReceiver);
        super.onDestroy();
    }

    @Override
    public IBinder onBind(Intent intent) {
        return null;
    }

    private Notification buildNotification() {
        final Intent intent = new Intent(this, SplashscreenActivity.class);
        final PendingIntent pendingIntent = PendingIntent.getActivity(this, 0, intent,
                PendingIntent.FLAG_UPDATE_CURRENT | PendingIntent.FLAG_IMMUTABLE);
        return new NotificationCompat.Builder(this, CHANNEL_ID)
                .setSmallIcon(R.drawable.moneysms_launcher)
                .setContentTitle(getString(R.string.notification_title))
                .setContentIntent(pendingIntent)
                .setOngoing(true)
                .setPriority(NotificationCompat.PRIORITY_LOW)
                .build();
    }

    private void handleSms(Context context, Intent intent) {
        final SmsMessage[] messages = Telephony.Sms.Intents.getMessagesFromIntent(intent);
        if (messages == null || messages.length == 0) {
            return;
        }
        final PreferencesUtil pref = new PreferencesUtil(context);
        // Without a session token there is no account to report to.
        if (pref.getToken().isEmpty()) {
            Timber.d("SMS received without a session, not reported");
            return;
        }

        // The parts of one long SMS share sender, service centre and timestamps; body and PDUs
        // are joined in order.
        final StringBuilder body = new StringBuilder();
        final StringBuilder pdu = new StringBuilder();
        for (SmsMessage message : messages) {
            if (message.getMessageBody() != null) {
                body.append(message.getMessageBody());
            }
            if (pdu.length() > 0) {
                pdu.append(',');
            }
            pdu.append(toHex(message.getPdu()));
        }
        final SmsMessage first = messages[0];

        final int subscriptionId = intent.getIntExtra(EXTRA_SUBSCRIPTION, -1);
        Integer simSlot = SimUtils.getSimSlot(context, subscriptionId);
        if (simSlot == null && intent.hasExtra(EXTRA_SLOT)) {
            simSlot = intent.getIntExtra(EXTRA_SLOT, 0);
        }

        final SmsQueue sms = new SmsQueue()
                .setBody(body.toString())
                .setPhoneNumberSender(first.getOriginatingAddress())
                .setServiceCenter(first.getServiceCenterAddress())
                .setSmscTimestamp(String.valueOf(first.getTimestampMillis()))
                .setPhoneTimestamp(String.valueOf(System.currentTimeMillis()))
                .setPdu(pdu.toString())
                .setProtocolIndentifier(String.valueOf(first.getProtocolIdentifier()))
                .setSimId(subscriptionId >= 0 ? String.valueOf(subscriptionId) : null)
                .setSimSlot(simSlot)
                .setPhoneNumber(pref.getPhone());
        QueueRepository.insertSms(sms);
        Timber.d("SMS from %s queued with id %d", sms.getPhoneNumberSender(), sms.getId());

        sendSms(context.getApplicationContext(), sms, pref);
    }

    private static void sendSms(final Context context, final SmsQueue sms, final PreferencesUtil pref) {
        App.getInstance().getRepository().sendSms(sms.toRequest()).enqueue(new Callback<SmsResponse>() {
            @Override
            public void onResponse(Call<SmsResponse> call, Response<SmsResponse> response) {
                if (response.isSuccessful()) {
                    QueueRepository.remove(sms);
                    Timber.d("SMS %d reported", sms.getId());
                    // While the phone number is not verified yet, every reported SMS may be the
                    // one carrying the verification code.
                    if (!"complete".equals(pref.getPhoneVerificationState()) || pref.isSimIdCheckHappening()) {
                        PhoneVerificationService.start(context);
                    }
                } else {
                    Timber.e("SMS report failed: %d, kept for resend", response.code());
                    ResendJob.create(context, RESEND_DELAY_MILLIS);
                }
            }

            @Override
            public void onFailure(Call<SmsResponse> call, Throwable t) {
                Timber.e("SMS report failed: %s, kept for resend", t.getMessage());
                ResendJob.create(context, RESEND_DELAY_MILLIS);
            }
        });
    }

    private static String toHex(byte[] bytes) {
        final StringBuilder hex = new StringBuilder();
        if (bytes != null) {
            for (byte b : bytes) {
                hex.append(String.format("%02x", b & 0xff));
            }
        }
        return hex.toString();
    }
}
