package com.britevio.design.util;

import android.app.Activity;
import android.app.PendingIntent;
import android.content.BroadcastReceiver;
import android.content.ContentUris;
import android.content.Context;
import android.content.Intent;
import android.content.IntentFilter;
import android.net.Uri;
import android.os.Build;
import android.provider.Telephony;
import android.telephony.SubscriptionInfo;

import com.britevio.design.data.local.SmsMessagesDao;
import com.britevio.design.data.system.SmsProvider;

import java.util.ArrayList;
import java.util.List;

import timber.log.Timber;

/**
 * Sends SMS through the platform SmsManager of the chosen SIM and keeps the system provider's copy
 * of each message in the right box.
 */
public class SmsManager {

    private static final String ACTION_SMS_SENT = "com.britevio.design.SMS_SENT";

    private final Context context;
    private final SmsProvider smsProvider;
    private final SmsMessagesDao messagesDao = new SmsMessagesDao();

    public SmsManager(Context context, SmsProvider smsProvider) {
        this.context = context.getApplicationContext();
        this.smsProvider = smsProvider;
    }

    /**
     * Sends the body to the address with the SIM in slot sim (0 or 1); an unknown slot uses the
     * default SIM. The message is stored in the outbox with its subscription id, and moves to sent
     * (or failed) when the platform reports the result of its last part.
     */
    public void sendMessage(String address, String body, int sim) {
        final int subscriptionId = getSubscriptionId(sim);
        final android.telephony.SmsManager manager =
                subscriptionId > 0 && Build.VERSION.SDK_INT >= Build.VERSION_CODES.LOLLIPOP_MR1
                        ? android.telephony.SmsManager.getSmsManagerForSubscriptionId(subscriptionId)
                        : android.telephony.SmsManager.getDefault();

        final ArrayList<String> parts = manager.divideMessage(body);
        ArrayList<PendingIntent> sentIntents = null;

        final Uri uri = smsProvider.addMessage(address, body, Telephony.Sms.MESSAGE_TYPE_OUTBOX);
        if (uri != null) {
            messagesDao.save(ContentUris.parseId(uri), subscriptionId);
            sentIntents = new ArrayList<>();
            for (int i = 0; i < parts.size() - 1; i++) {
                sentIntents.add(null);
            }
            sentIntents.add(listenForResult(uri));
        }

        Timber.d("Sending SMS in %d part(s) with subscription %d", parts.size(), subscriptionId);
        manager.sendMultipartTextMessage(address, null, parts, sentIntents, null);
    }

    /**
     * The subscription id of the SIM in the slot, 0 when none is known.
     */
    private int getSubscriptionId(int slot) {
        if (Build.VERSION.SDK_INT < Build.VERSION_CODES.LOLLIPOP_MR1) {
            return 0;
        }
        final List<SubscriptionInfo> cards = SimUtils.getSimCards(context);
        if (cards != null) {
            for (SubscriptionInfo info : cards) {
                if (info.getSimSlotIndex() == slot) {
                    return info.getSubscriptionId();
                }
            }
        }
        return 0;
    }

    /**
     * A one-shot receiver for the platform's sent result of the stored message, and the intent
     * that carries it.
     */
    private PendingIntent listenForResult(final Uri uri) {
        final BroadcastReceiver receiver = new BroadcastReceiver() {
            @Override
            public void onReceive(Context receiverContext, Intent intent) {
                if (!uri.equals(intent.getData())) {
                    return;
                }
                context.unregisterReceiver(this);
                final boolean sent = getResultCode() == Activity.RESULT_OK;
                Timber.d("SMS %s %s", uri, sent ? "sent" : "failed");
                smsProvider.setType(uri, sent
                        ? Telephony.Sms.MESSAGE_TYPE_SENT
                        : Telephony.Sms.MESSAGE_TYPE_FAILED);
            }
        };

        final IntentFilter filter = new IntentFilter(ACTION_SMS_SENT);
        filter.addDataScheme(uri.getScheme());
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.TIRAMISU) {
            context.registerReceiver(receiver, filter, Context.RECEIVER_NOT_EXPORTED);
        } else {
            context.registerReceiver(receiver, filter);
        }

        final Intent intent = new Intent(ACTION_SMS_SENT, uri);
        intent.setPackage(context.getPackageName());
        final int flags = Build.VERSION.SDK_INT >= Build.VERSION_CODES.M ? PendingIntent.FLAG_IMMUTABLE : 0;
        return PendingIntent.getBroadcast(context, 0, intent, flags);
    }
}
