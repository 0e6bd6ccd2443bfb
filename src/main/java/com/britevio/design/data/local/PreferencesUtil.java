package com.britevio.design.data.local;

import android.content.Context;
import android.content.SharedPreferences;
import android.graphics.Color;
import android.preference.PreferenceManager;

import androidx.core.content.ContextCompat;

import com.britevio.design.R;
import com.britevio.design.data.remote.dto.BalanceResponse;
import com.google.gson.Gson;
import com.google.gson.reflect.TypeToken;

import java.util.Date;
import java.util.Map;

/**
 * Every value the app keeps between runs. All of them live in the default shared preferences, the
 * same file the SMS settings screen edits, so the SIM names, colours and default SIM chosen there
 * are read here.
 */
public class PreferencesUtil {

    /**
     * Stored phone value meaning "no phone yet"; callers compare against it.
     */
    private static final String NO_PHONE = "nonNum";

    private static final String KEY_PHONE = "phone";
    private static final String KEY_REMEMBER = "remember";
    private static final String KEY_TOKEN = "token";
    private static final String KEY_TOKEN_EXPIRE = "token_expire";
    private static final String KEY_USER_ID = "user_id";
    private static final String KEY_LOGGED_OUT = "logged_out";
    private static final String KEY_USER_EMAIL = "user_email";
    private static final String KEY_EMAIL_VERIFICATION_STATE = "email_verification_state";
    private static final String KEY_PHONE_VERIFICATION_STATE = "phone_verification_state";
    private static final String KEY_VERIFICATION_RESEND_COUNT = "verification_resend_count";
    private static final String KEY_EMAIL_VERIFICATION_RESEND_COUNT = "email_verification_resend_count";
    private static final String KEY_INTRO_SHOWED = "intro_showed";
    private static final String KEY_VENDOR_ALERT_SHOWED = "vendor_alert_showed";
    private static final String KEY_CURRENT_LANGUAGE = "current_language";
    private static final String KEY_LANGUAGE_CHANGED = "language_changed";
    private static final String KEY_REF_ACTIVATED = "ref_activated";
    private static final String KEY_REF_CODE = "ref_code";
    private static final String KEY_BALANCE_CACHE = "balance_cache";
    private static final String KEY_BONUS = "bonus";
    private static final String KEY_PAYMENT_METHOD = "payment_method";
    private static final String KEY_PAYMENT_ADDRESS = "payment_address";
    private static final String KEY_PAYMENT_FEES = "payment_fees";
    private static final String KEY_LAST_PASSWORD_RECOVERY = "last_password_recovery";
    private static final String KEY_SIM_CHANGED = "sim_changed";
    private static final String KEY_SIM_ID_CHECK = "sim_id_check_happening";
    private static final String KEY_NUMBER_BLOCKED = "number_blocked";
    private static final String KEY_VOICE_TESTING_ALLOWED = "voice_testing_allowed";
    private static final String KEY_VOICE_TESTING_ENABLED_FOR_USER = "voice_testing_enabled_for_user";
    private static final String KEY_VOICE_CALL_EXPECTED = "voice_testing_call_expected";
    private static final String KEY_VOICE_CALL_EXPIRATION = "voice_testing_expected_call_expiration";
    private static final String KEY_VOICE_TEST_ID = "voice_testing_expected_test_id";
    private static final String KEY_VOICE_TEST_ENVIRONMENT = "voice_testing_expected_test_environment";
    private static final String KEY_VOICE_LAST_CALLER_ID = "voice_testing_last_caller_id";
    private static final String KEY_FCM_TOKEN = "fcm_token";

    private static final String VOICE_TESTING_NOT_ALLOWED = "voice_testing_NOT_allowed";
    /**
     * Default SIM value meaning "ask each time" (0 and 1 are SIM slots).
     */
    private static final String SIM_ASK_ALWAYS = "2";

    private final Context context;
    private final SharedPreferences prefs;
    private final Gson gson = new Gson();

    public PreferencesUtil(Context context) {
        this.context = context;
        this.prefs = PreferenceManager.getDefaultSharedPreferences(context);
    }

    // Account and session

    public String getPhone() {
        return prefs.getString(KEY_PHONE, NO_PHONE);
    }

    public void setPhone(String phone) {
        prefs.edit().putString(KEY_PHONE, phone).apply();
    }

    public void setRemember(boolean remember) {
        prefs.edit().putBoolean(KEY_REMEMBER, remember).apply();
    }

    public String getToken() {
        return prefs.getString(KEY_TOKEN, "");
    }

    public void setToken(String token) {
        prefs.edit().putString(KEY_TOKEN, token).apply();
    }

    public void setTokenExpire(String expireAt) {
        prefs.edit().putString(KEY_TOKEN_EXPIRE, expireAt).apply();
    }

    /**
     * Null until a login stored an id.
     */
    public Long getUserId() {
        return prefs.contains(KEY_USER_ID) ? prefs.getLong(KEY_USER_ID, 0) : null;
    }

    public void setUserId(Long userId) {
        if (userId == null) {
            prefs.edit().remove(KEY_USER_ID).apply();
        } else {
            prefs.edit().putLong(KEY_USER_ID, userId).apply();
        }
    }

    /**
     * A fresh install counts as logged out until MainActivity clears the flag.
     */
    public boolean isLoggedOut() {
        return prefs.getBoolean(KEY_LOGGED_OUT, true);
    }

    public void setLoggedOut(boolean loggedOut) {
        prefs.edit().putBoolean(KEY_LOGGED_OUT, loggedOut).apply();
    }

    public String getUserEmail() {
        return prefs.getString(KEY_USER_EMAIL, "");
    }

    public void setUserEmail(String email) {
        prefs.edit().putString(KEY_USER_EMAIL, email).apply();
    }

    // Verification

    /**
     * One of "noInfo" (the default), "notComplete", "retry" or "complete".
     */
    public String getEmailVerificationState() {
        return prefs.getString(KEY_EMAIL_VERIFICATION_STATE, "noInfo");
    }

    public void setEmailVerificationState(String state) {
        prefs.edit().putString(KEY_EMAIL_VERIFICATION_STATE, state).apply();
    }

    public String getPhoneVerificationState() {
        return prefs.getString(KEY_PHONE_VERIFICATION_STATE, "noInfo");
    }

    public void setPhoneVerificationState(String state) {
        prefs.edit().putString(KEY_PHONE_VERIFICATION_STATE, state).apply();
    }

    public int getVerificationResendCount() {
        return prefs.getInt(KEY_VERIFICATION_RESEND_COUNT, 0);
    }

    public void setVerificationResendCount(int count) {
        prefs.edit().putInt(KEY_VERIFICATION_RESEND_COUNT, count).apply();
    }

    public void resetVerificationResendCount() {
        setVerificationResendCount(0);
    }

    public int getEmailVerificationResendCount() {
        return prefs.getInt(KEY_EMAIL_VERIFICATION_RESEND_COUNT, 0);
    }

    public void setEmailVerificationResendCount(int count) {
        prefs.edit().putInt(KEY_EMAIL_VERIFICATION_RESEND_COUNT, count).apply();
    }

    public void resetEmailVerificationResendCount() {
        setEmailVerificationResendCount(0);
    }

    public boolean isSimIdCheckHappening() {
        return prefs.getBoolean(KEY_SIM_ID_CHECK, false);
    }

    public void setIsSimIdCheckHappening(boolean happening) {
        prefs.edit().putBoolean(KEY_SIM_ID_CHECK, happening).apply();
    }

    // One-time flags

    public boolean isIntroShowed() {
        return prefs.getBoolean(KEY_INTRO_SHOWED, false);
    }

    public void setIntroShowed() {
        prefs.edit().putBoolean(KEY_INTRO_SHOWED, true).apply();
    }

    public boolean isVendorAlertShowed() {
        return prefs.getBoolean(KEY_VENDOR_ALERT_SHOWED, false);
    }

    public void setVendorAlertShowed() {
        prefs.edit().putBoolean(KEY_VENDOR_ALERT_SHOWED, true).apply();
    }

    // Language

    /**
     * Index into R.array.supported_languages; -1 until the user picks one, meaning the device
     * language.
     */
    public int getCurrentLanguage() {
        return prefs.getInt(KEY_CURRENT_LANGUAGE, -1);
    }

    public void setCurrentLanguage(int index) {
        prefs.edit().putInt(KEY_CURRENT_LANGUAGE, index).apply();
    }

    public void setLanguageChanged(boolean changed) {
        prefs.edit().putBoolean(KEY_LANGUAGE_CHANGED, changed).apply();
    }

    // Referral and bonus

    public boolean isRefActivated() {
        return prefs.getBoolean(KEY_REF_ACTIVATED, false);
    }

    public void setRefActivated(boolean activated) {
        prefs.edit().putBoolean(KEY_REF_ACTIVATED, activated).apply();
    }

    public void setRefCode(String refCode) {
        prefs.edit().putString(KEY_REF_CODE, refCode).apply();
    }

    public void resetRefCode() {
        prefs.edit().remove(KEY_REF_CODE).apply();
    }

    /**
     * Bonus in display units (euros).
     */
    public float getBonus() {
        return prefs.getFloat(KEY_BONUS, 0f);
    }

    public void setBonus(float bonus) {
        prefs.edit().putFloat(KEY_BONUS, bonus).apply();
    }

    // Balance

    /**
     * The last balance the server sent, or null when none was cached.
     */
    public BalanceResponse getBalanceCache() {
        String json = prefs.getString(KEY_BALANCE_CACHE, null);
        return json == null ? null : gson.fromJson(json, BalanceResponse.class);
    }

    public void setBalanceCache(BalanceResponse balance) {
        prefs.edit().putString(KEY_BALANCE_CACHE, gson.toJson(balance)).apply();
    }

    // Payment method

    public String getPaymentMethodName() {
        return prefs.getString(KEY_PAYMENT_METHOD, "");
    }

    public void setPaymentMethodName(String method) {
        prefs.edit().putString(KEY_PAYMENT_METHOD, method).apply();
    }

    public String getPaymentAddress() {
        return prefs.getString(KEY_PAYMENT_ADDRESS, "");
    }

    public void setPaymentAddress(String address) {
        prefs.edit().putString(KEY_PAYMENT_ADDRESS, address).apply();
    }

    /**
     * Stores the config's fees per method name, replacing the ones stored before.
     */
    public void setPaymentMethodFees(Map<String, String> fees) {
        prefs.edit().putString(KEY_PAYMENT_FEES, gson.toJson(fees)).apply();
    }

    /**
     * The fee in euros of the given method, or null when no fee is stored for it.
     */
    public Float getPaymentMethodFee(String method) {
        String json = prefs.getString(KEY_PAYMENT_FEES, null);
        if (json == null) {
            return null;
        }
        Map<String, String> fees = gson.fromJson(json, new TypeToken<Map<String, String>>() {
        }.getType());
        String fee = fees == null ? null : fees.get(method);
        return fee == null ? null : Float.valueOf(fee);
    }

    // Password recovery

    /**
     * Time of the last successful recovery request, or null when there was none.
     */
    public Date getLastPasswordRecoveryDate() {
        return prefs.contains(KEY_LAST_PASSWORD_RECOVERY)
                ? new Date(prefs.getLong(KEY_LAST_PASSWORD_RECOVERY, 0)) : null;
    }

    public void setLastPasswordRecoveryDate() {
        prefs.edit().putLong(KEY_LAST_PASSWORD_RECOVERY, System.currentTimeMillis()).apply();
    }

    // SIM cards (keys shared with the SMS settings screen)

    /**
     * Name the user gave the SIM in the given slot (0-based), or "" when none is stored.
     */
    public String getSimName(int slot) {
        return prefs.getString(simKey(slot, "name"), "");
    }

    /**
     * Colour of the SIM in the given slot, stored as a colour string such as "#4CAF50".
     */
    public int getSimColor(int slot) {
        String color = prefs.getString(simKey(slot, "color"), null);
        return color == null ? ContextCompat.getColor(context, R.color.default_sms_color) : Color.parseColor(color);
    }

    /**
     * 0 or 1 for a SIM slot, 2 to ask each time (the default).
     */
    public int getSimDefault() {
        return Integer.parseInt(prefs.getString(context.getString(R.string.pref_default_send_sim), SIM_ASK_ALWAYS));
    }

    public boolean isSimChanged() {
        return prefs.getBoolean(KEY_SIM_CHANGED, false);
    }

    public void setSimChanged(boolean changed) {
        prefs.edit().putBoolean(KEY_SIM_CHANGED, changed).apply();
    }

    /**
     * Keys "sim_1_name", "sim_2_color", …: the strings behind R.string.pref_sim_N_name and
     * pref_sim_N_color, the same form SmsSettings seeds.
     */
    private static String simKey(int slot, String what) {
        return "sim_" + (slot + 1) + "_" + what;
    }

    public boolean isNumberBlocked() {
        return prefs.getBoolean(KEY_NUMBER_BLOCKED, false);
    }

    // Voice call testing

    /**
     * "voice_testing_allowed" once the user opted in, "voice_testing_NOT_allowed" otherwise.
     */
    public String getVoiceTestingAllowed() {
        return prefs.getString(KEY_VOICE_TESTING_ALLOWED, VOICE_TESTING_NOT_ALLOWED);
    }

    public void setVoiceTestingAllowed(String allowed) {
        prefs.edit().putString(KEY_VOICE_TESTING_ALLOWED, allowed).apply();
    }

    /**
     * Whether the server enabled voice testing for this user (device/extra).
     */
    public boolean isVoiceTestingEnabledForUser() {
        return prefs.getBoolean(KEY_VOICE_TESTING_ENABLED_FOR_USER, false);
    }

    public void setVoiceTestingEnabledForUser(boolean enabled) {
        prefs.edit().putBoolean(KEY_VOICE_TESTING_ENABLED_FOR_USER, enabled).apply();
    }

    public boolean isVoiceTestingCallExpected() {
        return prefs.getBoolean(KEY_VOICE_CALL_EXPECTED, false);
    }

    public void setVoiceTestingCallExpected(boolean expected) {
        prefs.edit().putBoolean(KEY_VOICE_CALL_EXPECTED, expected).apply();
    }

    /**
     * Absolute time in epoch milliseconds; 0 when nothing is expected.
     */
    public long getVoiceTestingExpectedCallExpiration() {
        return prefs.getLong(KEY_VOICE_CALL_EXPIRATION, 0);
    }

    public void setVoiceTestingExpectedCallExpiration(long expiration) {
        prefs.edit().putLong(KEY_VOICE_CALL_EXPIRATION, expiration).apply();
    }

    public long getVoiceTestingExpectedTestId() {
        return prefs.getLong(KEY_VOICE_TEST_ID, -1L);
    }

    public void setVoiceTestingExpectedTestId(long testId) {
        prefs.edit().putLong(KEY_VOICE_TEST_ID, testId).apply();
    }

    public String getVoiceTestingExpectedTestEnvironment() {
        return prefs.getString(KEY_VOICE_TEST_ENVIRONMENT, "prod");
    }

    public void setVoiceTestingExpectedTestEnvironment(String environment) {
        prefs.edit().putString(KEY_VOICE_TEST_ENVIRONMENT, environment).apply();
    }

    public String getVoiceTestingLastCallerId() {
        return prefs.getString(KEY_VOICE_LAST_CALLER_ID, null);
    }

    public void setVoiceTestingLastCallerId(String callerId) {
        prefs.edit().putString(KEY_VOICE_LAST_CALLER_ID, callerId).apply();
    }

    // Push messages

    public String getFCMToken() {
        return prefs.getString(KEY_FCM_TOKEN, "");
    }

    public void setFCMToken(String token) {
        prefs.edit().putString(KEY_FCM_TOKEN, token).apply();
    }
}
