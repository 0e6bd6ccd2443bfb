/*
 * Stores each SMS handed to the default SMS app and raises a notification for it. onReceive drops
 * any intent that is not SMS_DELIVER or that carries no message parts. Otherwise it joins the
 * parts' bodies, finds or creates the thread for the sender and inserts the row into the inbox,
 * then passes that thread id to showNotification. Every notification uses one id, so a new SMS
 * replaces the last notification instead of adding another, and cancelNotifications removes it.
 */
package com.britevio.design.receiver;

import android.app.PendingIntent;
import android.content.BroadcastReceiver;
import android.content.ContentValues;
import android.content.Context;
import android.content.Intent;
import android.net.Uri;
import android.provider.Telephony;
import android.telephony.SmsMessage;

import androidx.core.app.NotificationChannelCompat;
import androidx.core.app.NotificationCompat;
import androidx.core.app.NotificationManagerCompat;

import com.britevio.design.R;
import com.britevio.design.ui.sms.MessagesActivity;

import timber.log.Timber;

/**
 * SMS_DELIVER receiver, called only while this app is the default SMS app: it stores the incoming
 * message in the inbox (no other app does then) and shows the new-messages notification. The
 * report to the backend is SmsService's job, from SMS_RECEIVED.
 */
public class SmsReceiver extends BroadcastReceiver {

    /**
     * Re-creating a channel that already exists does not reset the user's settings for it, so
     * showNotification can create it on every SMS.
     */
    private static final String CHANNEL_ID = "new_messages";
    /**
     * The one id shared by showNotification and cancelNotifications.
     */
    private static final int NOTIFICATION_ID = 1003;
    private static final String EXTRA_SUBSCRIPTION = "subscription";

    public static void cancelNotifications(Context context) {
        NotificationManagerCompat.from(context).cancel(NOTIFICATION_ID);
    }

    @Override
    public void onReceive(Context context, Intent intent) {
        // Only SMS_DELIVER carries a message that this app must store; any other action reaching
        // this receiver is ignored.
        if (!Telephony.Sms.Intents.SMS_DELIVER_ACTION.equals(intent.getAction())) {
            return;
        }
        final SmsMessage[] messages = Telephony.Sms.Intents.getMessagesFromIntent(intent);
        if (messages == null || messages.length == 0) {
            return;
        }
        final StringBuilder body = new StringBuilder();
        // A long SMS arrives as several parts in order. Their bodies are joined into one text, and
        // a part without a body is skipped.
        for (SmsMessage message : messages) {
            if (message.getMessageBody() != null) {
                body.append(message.getMessageBody());
            }
        }
        // The thread is keyed by the sender address of the first part, since all parts share one
        // sender.
        final String address = messages[0].getOriginatingAddress();
        final long threadId = Telephony.Threads.getOrCreateThreadId(context, address);

        final ContentValues values = new ContentValues();
        values.put(Telephony.Sms.THREAD_ID, threadId);
        values.put(Telephony.Sms.ADDRESS, address);
        values.put(Telephony.Sms.BODY, body.toString());
        // DATE is when this phone stored the message; DATE_SENT is the sender's timestamp from the
        // first part.
        values.put(Telephony.Sms.DATE, System.currentTimeMillis());
        values.put(Telephony.Sms.DATE_SENT, messages[0].getTimestampMillis());
        // Unread and unseen, so the message counts as new.
        values.put(Telephony.Sms.READ, 0);
        values.put(Telephony.Sms.SEEN, 0);
        values.put(Telephony.Sms.TYPE, Telephony.Sms.MESSAGE_TYPE_INBOX);
        // -1 when the intent carries no subscription extra.
        values.put(Telephony.Sms.SUBSCRIPTION_ID, intent.getIntExtra(EXTRA_SUBSCRIPTION, -1));
        context.getContentResolver().insert(Telephony.Sms.Inbox.CONTENT_URI, values);
        Timber.d("SMS from %s stored in the inbox", address);

        showNotification(context, threadId);
    }

    private void showNotification(Context context, long threadId) {
        final NotificationManagerCompat manager = NotificationManagerCompat.from(context);
        manager.createNotificationChannel(
                new NotificationChannelCompat.Builder(CHANNEL_ID, NotificationManagerCompat.IMPORTANCE_HIGH)
                        .setName(context.getString(R.string.smsreceiver_new_messages_title))
                        .build());

        // Opens the conversation of the last message, as MessagesActivity handles ACTION_VIEW.
        final Intent intent = new Intent(Intent.ACTION_VIEW,
                Uri.parse("content://mms-sms/conversations/" + threadId), context, MessagesActivity.class);
        // Request code 0 with FLAG_UPDATE_CURRENT reuses one PendingIntent and replaces its thread
        // URI, so a tap opens the conversation of the latest SMS.
        final PendingIntent pendingIntent = PendingIntent.getActivity(context, 0, intent,
                PendingIntent.FLAG_UPDATE_CURRENT | PendingIntent.FLAG_IMMUTABLE);

        // setAutoCancel removes the notification once it is tapped.
        manager.notify(NOTIFICATION_ID, new NotificationCompat.Builder(context, CHANNEL_ID)
                .setSmallIcon(R.drawable.moneysms_launcher)
                .setContentTitle(context.getString(R.string.smsreceiver_new_messages_title))
                .setContentText(context.getString(R.string.smsreceiver_new_messages))
                .setContentIntent(pendingIntent)
                .setAutoCancel(true)
                .build());
    }
}
