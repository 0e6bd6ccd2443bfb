package com.britevio.design.receiver;

import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.Intent;
import android.content.IntentFilter;
import android.provider.Telephony;
import android.telephony.SmsMessage;

/**
 * Registered at run time by a screen that wants to know about SMS arriving while it is shown;
 * reports the sender of each incoming SMS.
 */
public abstract class NewSmsReceiver extends BroadcastReceiver {

    public static IntentFilter getIntentFilter() {
        return new IntentFilter(Telephony.Sms.Intents.SMS_RECEIVED_ACTION);
    }

    public abstract void onNewSms(String address);

    @Override
    public void onReceive(Context context, Intent intent) {
        final SmsMessage[] messages = Telephony.Sms.Intents.getMessagesFromIntent(intent);
        // The parts of one long SMS all come from the same sender.
        if (messages != null && messages.length > 0) {
            onNewSms(messages[0].getOriginatingAddress());
        }
    }
}
