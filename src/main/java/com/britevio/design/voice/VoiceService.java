/*
 * Started service whose onStartCommand dispatches on two actions. The expect-call action stores a
 * test id, environment and expiry in PreferencesUtil when the app holds the call screening role;
 * otherwise it sends an internal error report. The received-call action comes from
 * DefaultCallScreeningService after it blocks an expected call: it unpacks the call's details and
 * sends them through VoiceStatusReportSender as a call-received report. The service does not
 * support binding, and exceptions from either action are logged rather than rethrown.
 */
package com.britevio.design.voice;

import android.app.Service;
import android.app.role.RoleManager;
import android.content.Intent;
import android.os.Build;
import android.os.Bundle;
import android.os.IBinder;

import com.google.firebase.crashlytics.FirebaseCrashlytics;
import com.britevio.design.data.local.PreferencesUtil;

import java.time.Instant;

import timber.log.Timber;

public class VoiceService extends Service {

    public static final String ACTION_MAIN = "action_main_service";

    // Keys used whe expecting a voice call
    public static final String TEST_ID_KEY = "testId";
    public static final String TEST_ENVIRONMENT_KEY = "env";
    public static final String PHONE_NUMBER_KEY = "phoneNumber";
    public static final String SIM_ID_KEY = "simId";
    public static final String SIM_SLOT_KEY = "simSlot";
    public static final String TTL_KEY = "testTtlSeconds";

    // Keys used when a call is received
    public static final String CALLER_ID_KEY = "callerId";
    public static final String ACCOUNT_HANDLE_KEY = "accountHandle";
    public static final String CONNECT_TIME_KEY = "connectTime";
    public static final String CREATION_TIME_KEY = "creationTime";
    public static final String VERIFICATION_STATUS_KEY = "verificationStatus";

    /**
     * Created in onCreate; writes the same preferences that DefaultCallScreeningService reads.
     */
    private PreferencesUtil pref;

    // Actions handled by this service
    public static final String ACTION_HANDLE_EXPECT_CALL = "handle_expect_voice_call";
    public static final String ACTION_HANDLE_RECEIVED_VOICE_CALL = "handle_received_voice_call";

    /**
     * Exit code sent with every call-received report.
     */
    private static final int VOICE_CALL_RECEIVED_CODE = 22;
    /**
     * Error code reported when the screening role is missing at the time a call is expected.
     */
    private static final int NO_CALL_SCREENING_PERMISSIONS_ERROR_CODE = -4;

    public VoiceService() {
    }

    @Override
    public IBinder onBind(Intent intent) {
        // Binding is not supported; the service is used only through startService.
        return null;
    }

    @Override
    public void onCreate() {
        super.onCreate();
        pref = new PreferencesUtil(getApplicationContext());
    }

    @Override
    public int onStartCommand(Intent intent, int flags, int startId) {
        if (intent != null) {
            // A null action becomes empty and matches neither branch.
            String action = intent.getAction() != null ? intent.getAction() : "";
            try {
                // Uses startsWith, so an action that extends one of these names is also handled;
                // any other action is ignored.
                if (action.startsWith(ACTION_HANDLE_RECEIVED_VOICE_CALL)) {
                    Timber.d("Handle received voice call");
                    handleReceivedCall(intent.getExtras());
                } else if (action.startsWith(ACTION_HANDLE_EXPECT_CALL)) {
                    Timber.d("Handle expect voice call");
                    handleExpectCall(intent.getExtras());
                }
            } catch (Exception ex) {
                // Mainly catches failures in handleExpectCall, such as a null extras bundle,
                // because it has no catch of its own.
                Timber.e(ex, "Error on VoiceService start");
            }
        }
        return super.onStartCommand(intent, flags, startId);
    }

    private void handleReceivedCall(Bundle callData) {
        try {
            // Bundle.getLong returns 0 for a missing key, so an absent test id becomes 0, not
            // null.
            Long testId = callData.getLong(TEST_ID_KEY);
            String env = callData.getString(TEST_ENVIRONMENT_KEY);

            String callerId = callData.getString(CALLER_ID_KEY);
            String accountHandle = callData.getString(ACCOUNT_HANDLE_KEY);
            Long connectTime = callData.getLong(CONNECT_TIME_KEY);
            Long creationTime = callData.getLong(CREATION_TIME_KEY);
            // Read as Serializable because the screening service stored a boxed Integer, which is
            // null before Android R.
            Integer verificationStatus = (Integer) callData.getSerializable(VERIFICATION_STATUS_KEY);

            // Times of 0 or less are sent as null, e.g. a connect time of 0 yields a report
            // without a connect time.
            VoiceStatusReportSender.sendCallReceivedStatusReport(
                    this,
                    testId,
                    accountHandle,
                    VOICE_CALL_RECEIVED_CODE,
                    callerId,
                    creationTime > 0L ? Instant.ofEpochMilli(creationTime) : null,
                    connectTime > 0L ? Instant.ofEpochMilli(connectTime) : null,
                    mapVerificationStatus(verificationStatus),
                    "",
                    env);
        } catch (Exception ex) {
            Timber.e(ex, "Error while handling received call");
        }
    }

    /**
     * Values 0, 1 and 2 match Connection's VERIFICATION_STATUS_NOT_VERIFIED, PASSED and FAILED
     * constants; any other value becomes "UNKNOWN CODE: n", and null stays null.
     */
    private String mapVerificationStatus(Integer verificationStatus) {
        if (verificationStatus == null) {
            return null;
        }
        switch (verificationStatus) {
            case 0:
                return "VERIFICATION_STATUS_NOT_VERIFIED";
            case 1:
                return "VERIFICATION_STATUS_PASSED";
            case 2:
                return "VERIFICATION_STATUS_FAILED";
            default:
                return "UNKNOWN CODE: " + verificationStatus;
        }
    }

    private void handleExpectCall(Bundle callData) {

        Long testId = callData.getLong(TEST_ID_KEY);
        // Read under a literal key rather than a constant; a missing value reads as 0, which is
        // already past, so no call would be blocked.
        long callExpirationTimeMillis = callData.getLong("expirationTimeForVoiceCall");
        String env = callData.getString(TEST_ENVIRONMENT_KEY);
        String phoneNumber = callData.getString(PHONE_NUMBER_KEY);

        // Without the role, no expectation is stored and an error report with code -4 is sent
        // instead.
        if (isCallScreeningRoleHeld()) {
            setExpectedCallSharedPreferences(testId, callExpirationTimeMillis, env);
        } else {
            Timber.e("Call screening role not held at the time of expected voice call notification.");
            VoiceStatusReportSender.sendInternalErrorReport(
                    this,
                    testId,
                    phoneNumber,
                    NO_CALL_SCREENING_PERMISSIONS_ERROR_CODE,
                    "",
                    env);
        }
    }

    /**
     * DefaultCallScreeningService reads these four values on the next incoming call.
     */
    private void setExpectedCallSharedPreferences(Long testId, Long callExpirationTimeMillis, String env) {
        pref.setVoiceTestingExpectedTestId(testId);
        pref.setVoiceTestingExpectedCallExpiration(callExpirationTimeMillis);
        pref.setVoiceTestingCallExpected(true);
        pref.setVoiceTestingExpectedTestEnvironment(env);
    }

    /**
     * Returns true only on Q or later when the role is both available and held; an unavailable
     * role is also logged to Crashlytics.
     */
    private boolean isCallScreeningRoleHeld() {
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.Q) {
            RoleManager roleManager = (RoleManager) getSystemService(ROLE_SERVICE);
            // Check if the call screening role is available.
            boolean isRoleAvailable = roleManager.isRoleAvailable(RoleManager.ROLE_CALL_SCREENING);
            // Check if the call screening role has already been granted.
            boolean isRoleHeld = roleManager.isRoleHeld(RoleManager.ROLE_CALL_SCREENING);

            if (isRoleAvailable) {
                if (isRoleHeld) {
                    return true;
                }
            } else {
                Timber.d("Call screening role is NOT available on this device");
                FirebaseCrashlytics.getInstance().log("Call screening role is NOT available on this device");
            }
        }

        return false;
    }
}
