/*
 * Screens calls on Android Q and later. It blocks an incoming call while a voice test expects one
 * and passes that call's details to VoiceService. State is shared with VoiceService through
 * PreferencesUtil: VoiceService stores the expected flag, test id, environment and expiry, and
 * this service clears them on the first incoming call that arrives before the expiry. The reset
 * moves the expiry to five seconds ahead and records the caller, so a quick repeat call from that
 * number is blocked too. All other cases, including older Android versions and exceptions, get an
 * accept response.
 */
package com.britevio.design.voice;

import android.content.Context;
import android.content.Intent;
import android.net.Uri;
import android.os.Build;
import android.telecom.Call;
import android.telecom.CallScreeningService;
import android.telecom.PhoneAccountHandle;

import com.google.firebase.crashlytics.FirebaseCrashlytics;
import com.britevio.design.data.local.PreferencesUtil;

import timber.log.Timber;

public class DefaultCallScreeningService extends CallScreeningService {

    /**
     * Created in onCreate and read on every screened call.
     */
    private PreferencesUtil pref;
    private static final String UNKNOWN_CALLER_ID = "unknown";
    /**
     * Added to the current time when the expectation is reset, giving the new expiry used by the
     * repeat-call branch.
     */
    private static final long EXTRA_BLOCK_PERIOD = 5000; // 5 seconds in milliseconds


    public DefaultCallScreeningService() {
    }

    @Override
    public void onCreate() {
        super.onCreate();
        // Created here rather than in the constructor, because a Service has no application
        // context until it is attached.
        pref = new PreferencesUtil(getApplicationContext());
    }

    /**
     * A builder with no flags set produces a response that lets the call continue normally.
     */
    private CallResponse buildAcceptResponse() {
        return new CallResponse.Builder().build();
    }

    @Override
    public void onScreenCall(Call.Details callDetails) {
        try {

            // Call.Details.getCallDirection needs API 29 (Q), so on earlier versions every call is
            // accepted.
            if (android.os.Build.VERSION.SDK_INT >= android.os.Build.VERSION_CODES.Q) {

                // Built on every screened call but used only by the two blocking branches;
                // disallow plus reject ends the call, and the skip flags keep it out of the call
                // log and notifications.
                CallResponse blockCallResp = new CallResponse.Builder()
                            .setDisallowCall(true)
                            .setRejectCall(true)
                            .setSilenceCall(true)
                            .setSkipCallLog(true)
                            .setSkipNotification(true).build();
                // Caller recorded by the last reset; the repeat branch checks it for null before
                // comparing.
                String lastPreviouslyExpectedCallerId = pref.getVoiceTestingLastCallerId();

                if (callDetails.getCallDirection() == Call.Details.DIRECTION_INCOMING) {
                    long currentTime = System.currentTimeMillis();
                    Uri handle = callDetails.getHandle();
                    // Falls back to "unknown" without a handle; the repeat branch refuses to match
                    // this value, so two unidentified callers are never treated as the same
                    // number. For a tel: handle, getSchemeSpecificPart returns the number itself.
                    String callerId = UNKNOWN_CALLER_ID;
                    if (handle != null) {
                        callerId = handle.getSchemeSpecificPart();
                    }
                    // The next branch needs both the flag and an unexpired wall-clock time in
                    // millis: with expiry 10000, a call at 9999 is blocked and a call at 10000 is
                    // not.
                    boolean isVoiceCallExpected = pref.isVoiceTestingCallExpected();

                    // Expected call received within valid time range
                    if (isVoiceCallExpected && currentTime < pref.getVoiceTestingExpectedCallExpiration()) {
                        Context context = getApplicationContext();

                        // Map received call
                        Timber.d("callerId=" + callerId);
                        PhoneAccountHandle accountHandle = callDetails.getAccountHandle();
                        // A missing account handle is sent as an empty string.
                        String accountHandleString = accountHandle != null ? accountHandle.toString() : "";
                        // Test id and environment are read now, before the reset below overwrites
                        // them with -1 and "prod".
                        long testId = pref.getVoiceTestingExpectedTestId();
                        String env = pref.getVoiceTestingExpectedTestEnvironment();

                        // Block received call
                        respondToCall(callDetails, blockCallResp);

                        // Report expected call receipt
                        Intent callBgService = new Intent(context, VoiceService.class);
                        // The extra keys are VoiceService constants, so sender and receiver agree
                        // on them.
                        callBgService.setAction(VoiceService.ACTION_HANDLE_RECEIVED_VOICE_CALL);
                        callBgService.putExtra(VoiceService.CALLER_ID_KEY, callerId);
                        callBgService.putExtra(VoiceService.ACCOUNT_HANDLE_KEY, accountHandleString);
                        // Times are epoch millis; VoiceService treats 0 or less as absent.
                        callBgService.putExtra(VoiceService.CONNECT_TIME_KEY, callDetails.getConnectTimeMillis());
                        callBgService.putExtra(VoiceService.CREATION_TIME_KEY, callDetails.getCreationTimeMillis());
                        callBgService.putExtra(VoiceService.TEST_ID_KEY, testId);
                        callBgService.putExtra(VoiceService.TEST_ENVIRONMENT_KEY, env);

                        // The verification status exists only from Android R, so on Q it stays
                        // null; a boxed Integer goes in as a Serializable extra, which keeps null
                        // distinct from 0.
                        Integer numVerificationStatus = null;
                        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.R) {
                            numVerificationStatus = callDetails.getCallerNumberVerificationStatus();
                        }
                        callBgService.putExtra(VoiceService.VERIFICATION_STATUS_KEY, numVerificationStatus);

                        context.startService(callBgService);

                        // Runs after VoiceService is started; it clears the expectation so the
                        // next call is not taken as the test call, and it arms the repeat block.
                        resetExpectedCallSharedPreferences(callerId);
                    } else if (!isVoiceCallExpected && lastPreviouslyExpectedCallerId != null && callerId != null &&
                            lastPreviouslyExpectedCallerId.equals(callerId) && !lastPreviouslyExpectedCallerId.equals(UNKNOWN_CALLER_ID) &&
                            currentTime < pref.getVoiceTestingExpectedCallExpiration()) {

                        // Repeated call from the last expected caller within the extra block period - block it as well
                        Timber.d("Voice Call received from last callerId within " + EXTRA_BLOCK_PERIOD + " seconds of last expected call being received. Blocking it too.");
                        FirebaseCrashlytics.getInstance().log("Voice Call received from last callerId within " + EXTRA_BLOCK_PERIOD + " seconds of last expected call being received. Blocking it too.");

                        // Reached only when no call is expected and the same caller, not
                        // "unknown", calls before the expiry. Example: a reset at 1000 sets the
                        // expiry to 6000, so a repeat at 5999 is blocked and one at 6000 is
                        // accepted.
                        respondToCall(callDetails, blockCallResp);
                    } else {

                        // Call received but not expected or TTL expired
                        Timber.d("Voice Call received but call not expected or TTL expired. lastCallerId=" + lastPreviouslyExpectedCallerId +
                                " currentTime=" + currentTime + " expectedCallExpiration=" + pref.getVoiceTestingExpectedCallExpiration());
                        // Accepts the call when nothing is pending and the caller is not a fast
                        // repeat, or when the expiry has already passed.
                        respondToCall(callDetails, buildAcceptResponse());
                    }
                } else {

                    // Outgoing call - accept
                    Timber.d("Voice Call received but call direction outgoing, ignoring.");
                    // Outgoing calls are accepted without touching the preferences.
                    respondToCall(callDetails, buildAcceptResponse());
                }
            } else {

                // Android version not supported - accept
                Timber.d("Voice Call received but android version not supported");
                respondToCall(callDetails, buildAcceptResponse());
            }
        } catch (Exception ex) {

            // General exception occurred - accept
            Timber.d("Voice Call received, exception occurred", ex);
            // On an exception, the exception is recorded in Crashlytics and the call is answered
            // with an accept response.
            FirebaseCrashlytics.getInstance().recordException(ex);
            respondToCall(callDetails, buildAcceptResponse());
        }
    }

    /**
     * Called only after an expected call has been blocked.
     */
    private void resetExpectedCallSharedPreferences(String callerId) {
        Timber.d("Resetting expected Voice Call shared preferences values");
        pref.setVoiceTestingCallExpected(false);
        // The new expiry is now plus 5000 ms, e.g. 1000 becomes 6000; with the flag false, it now
        // limits only the repeat-call branch.
        Long expectedCallExpiration = System.currentTimeMillis() + EXTRA_BLOCK_PERIOD;
        pref.setVoiceTestingExpectedCallExpiration(expectedCallExpiration);
        // Test id and environment hold -1 and "prod" until VoiceService stores a new expectation.
        pref.setVoiceTestingExpectedTestId(-1L);
        pref.setVoiceTestingExpectedTestEnvironment("prod");
        // onScreenCall compares repeat callers against this value.
        pref.setVoiceTestingLastCallerId(callerId);
    }
}
