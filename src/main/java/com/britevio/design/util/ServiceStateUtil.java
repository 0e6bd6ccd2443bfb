package com.britevio.design.util;

import android.content.Context;
import android.os.Build;
import android.telephony.PhoneStateListener;
import android.telephony.ServiceState;
import android.telephony.SubscriptionInfo;
import android.telephony.TelephonyManager;

import com.britevio.design.data.local.PreferencesUtil;
import com.britevio.design.data.remote.ApiRepository;
import com.britevio.design.data.remote.dto.ServiceStateRequest;
import com.britevio.design.jobs.SendServiceStateJob;
import com.britevio.design.ui.main.events.StateServiceEvent;

import org.greenrobot.eventbus.EventBus;

import java.util.HashMap;
import java.util.Map;

import timber.log.Timber;

/**
 * Reports the network service state (in service, out of service, roaming, operator) of every SIM.
 */
public class ServiceStateUtil {

    /**
     * The listeners registered by registerListeners, with the manager each one listens on.
     */
    private static final Map<PhoneStateListener, TelephonyManager> listeners = new HashMap<>();

    private ServiceStateUtil() {
    }

    /**
     * Sends the current state of each SIM at once through SendServiceStateJob, which retries a failed
     * send.
     */
    public static void sendServiceStateForAllSims(Context context, PreferencesUtil pref, ApiRepository repository) {
        // TelephonyManager.getServiceState exists from Android 8; older versions report through
        // the listeners only.
        if (pref.getToken().isEmpty() || Build.VERSION.SDK_INT < Build.VERSION_CODES.O) {
            return;
        }
        final Context appContext = context.getApplicationContext();
        for (SubscriptionInfo info : SimUtils.getSimCards(context)) {
            final ServiceState serviceState = SimUtils.getTelephonyManager(context, info).getServiceState();
            if (serviceState == null) {
                continue;
            }
            final ServiceStateRequest request = buildRequest(serviceState, SimUtils.getSimId(info));
            SendServiceStateJob.create(appContext, request, true);
        }
    }

    /**
     * Listens for service state changes of every SIM (replacing listeners of an earlier call).
     * Each change is sent through SendServiceStateJob and announced with a StateServiceEvent.
     */
    public static synchronized void registerListeners(Context context) {
        final Context appContext = context.getApplicationContext();
        for (Map.Entry<PhoneStateListener, TelephonyManager> entry : listeners.entrySet()) {
            entry.getValue().listen(entry.getKey(), PhoneStateListener.LISTEN_NONE);
        }
        listeners.clear();

        for (SubscriptionInfo info : SimUtils.getSimCards(appContext)) {
            final String simId = SimUtils.getSimId(info);
            final TelephonyManager manager = SimUtils.getTelephonyManager(appContext, info);
            final PhoneStateListener listener = new PhoneStateListener() {
                @Override
                public void onServiceStateChanged(ServiceState serviceState) {
                    final ServiceStateRequest request = buildRequest(serviceState, simId);
                    Timber.d("Service state changed: %s", request);
                    SendServiceStateJob.create(appContext, request, false);
                    EventBus.getDefault().post(new StateServiceEvent());
                }
            };
            manager.listen(listener, PhoneStateListener.LISTEN_SERVICE_STATE);
            listeners.put(listener, manager);
        }
    }

    private static ServiceStateRequest buildRequest(ServiceState serviceState, String simId) {
        return new ServiceStateRequest(
                getStateName(serviceState.getState()),
                serviceState.getOperatorNumeric(),
                serviceState.getRoaming() ? 1 : 0,
                simId);
    }

    private static String getStateName(int state) {
        switch (state) {
            case ServiceState.STATE_IN_SERVICE:
                return "IN_SERVICE";
            case ServiceState.STATE_OUT_OF_SERVICE:
                return "OUT_OF_SERVICE";
            case ServiceState.STATE_EMERGENCY_ONLY:
                return "EMERGENCY_ONLY";
            case ServiceState.STATE_POWER_OFF:
                return "POWER_OFF";
            default:
                return "UNKNOWN";
        }
    }
}
