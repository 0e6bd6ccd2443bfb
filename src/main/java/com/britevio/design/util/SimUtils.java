package com.britevio.design.util;

import android.Manifest;
import android.content.Context;
import android.content.pm.PackageManager;
import android.os.Build;
import android.telephony.SubscriptionInfo;
import android.telephony.SubscriptionManager;
import android.telephony.TelephonyManager;

import androidx.core.content.ContextCompat;

import java.util.ArrayList;
import java.util.List;

/**
 * The SIM cards of the device. A SIM is identified towards the backend by its subscription id
 * (the same id the telephony stack puts on incoming SMS).
 */
public class SimUtils {

    private SimUtils() {
    }

    /**
     * The active SIM cards, ordered by slot; empty before Android 5.1 or without READ_PHONE_STATE.
     */
    public static List<SubscriptionInfo> getSimCards(Context context) {
        if (Build.VERSION.SDK_INT < Build.VERSION_CODES.LOLLIPOP_MR1
                || ContextCompat.checkSelfPermission(context, Manifest.permission.READ_PHONE_STATE) != PackageManager.PERMISSION_GRANTED) {
            return new ArrayList<>();
        }
        final List<SubscriptionInfo> cards = SubscriptionManager.from(context).getActiveSubscriptionInfoList();
        return cards != null ? cards : new ArrayList<>();
    }

    public static int getSimCount(Context context) {
        return getSimCards(context).size();
    }

    public static String getSimId(SubscriptionInfo info) {
        return String.valueOf(info.getSubscriptionId());
    }

    /**
     * The slot of the SIM with this subscription id, null when no active SIM has it.
     */
    public static Integer getSimSlot(Context context, int subscriptionId) {
        for (SubscriptionInfo info : getSimCards(context)) {
            if (info.getSubscriptionId() == subscriptionId) {
                return info.getSimSlotIndex();
            }
        }
        return null;
    }

    /**
     * A TelephonyManager that answers for this SIM (the default one before Android 7).
     */
    public static TelephonyManager getTelephonyManager(Context context, SubscriptionInfo info) {
        final TelephonyManager manager = (TelephonyManager) context.getSystemService(Context.TELEPHONY_SERVICE);
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.N) {
            return manager.createForSubscriptionId(info.getSubscriptionId());
        }
        return manager;
    }
}
