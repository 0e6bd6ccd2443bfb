/*
 * Wraps one Retrofit instance and its generated ApiInterface so that each server call comes back
 * as an unexecuted Call, which the caller must enqueue or execute, and which can run only once.
 * The constructor installs an OkHttp interceptor that reads the session token from PreferencesUtil
 * when each request is sent, so a token saved after construction still reaches later calls.
 * Replies are parsed by the shared Gson and handed to callbacks on the main looper. Most public
 * methods forward to the interface unchanged; a few wrap their arguments first, and the log
 * methods build a raw text/plain body that skips the JSON converter.
 */
package com.britevio.design.data.remote;

import android.os.Handler;
import android.os.Looper;

import com.britevio.design.data.local.PreferencesUtil;
import com.britevio.design.data.local.database.ClicktermVerifyRequest;
import com.britevio.design.data.local.database.ClicktermVerifyResponse;
import com.britevio.design.data.remote.dto.AvailabilityIndexResponse;
import com.britevio.design.data.remote.dto.BalanceResponse;
import com.britevio.design.data.remote.dto.ConfigResponse;
import com.britevio.design.data.remote.dto.CountryResponse;
import com.britevio.design.data.remote.dto.DeviceExtraRequest;
import com.britevio.design.data.remote.dto.EmailVerificationRequest;
import com.britevio.design.data.remote.dto.Issue;
import com.britevio.design.data.remote.dto.LogRequest;
import com.britevio.design.data.remote.dto.LoginRequest;
import com.britevio.design.data.remote.dto.LoginResponse;
import com.britevio.design.data.remote.dto.LogoutResponse;
import com.britevio.design.data.remote.dto.MTOverviewResponse;
import com.britevio.design.data.remote.dto.NumberInfo;
import com.britevio.design.data.remote.dto.PaymentsResponse;
import com.britevio.design.data.remote.dto.RecoveryRequest;
import com.britevio.design.data.remote.dto.RecoveryResponse;
import com.britevio.design.data.remote.dto.ReferralResponse;
import com.britevio.design.data.remote.dto.ReferralsResponse;
import com.britevio.design.data.remote.dto.RegistrationRequest;
import com.britevio.design.data.remote.dto.RegistrationResponse;
import com.britevio.design.data.remote.dto.SendCodeResponse;
import com.britevio.design.data.remote.dto.SendEmailCodeRequest;
import com.britevio.design.data.remote.dto.SendPhoneCodeRequest;
import com.britevio.design.data.remote.dto.ServiceStateRequest;
import com.britevio.design.data.remote.dto.SimStateRequest;
import com.britevio.design.data.remote.dto.SimStateResponse;
import com.britevio.design.data.remote.dto.SmsRequest;
import com.britevio.design.data.remote.dto.SmsResponse;
import com.britevio.design.data.remote.dto.StatisticsResponse;
import com.britevio.design.data.remote.dto.Ticket;
import com.britevio.design.data.remote.dto.Tier;
import com.britevio.design.data.remote.dto.TransferBalanceRequest;
import com.britevio.design.data.remote.dto.TransferEligibilityResponse;
import com.britevio.design.data.remote.dto.UpdatePaymentRequest;
import com.britevio.design.data.remote.dto.UserAccountResponse;
import com.britevio.design.data.remote.dto.ValidateReferralResponse;
import com.britevio.design.data.remote.dto.VerificationDoneResponse;
import com.britevio.design.data.remote.dto.VerificationResponse;
import com.britevio.design.data.remote.dto.VersionResponse;
import com.britevio.design.data.remote.dto.VoiceCallResultRequest;
import com.britevio.design.data.remote.dto.VoiceOverviewResponse;
import com.britevio.design.data.remote.dto.WaitRequest;
import com.britevio.design.util.NetworkUtil;
import com.google.gson.Gson;

import java.io.File;
import java.util.List;

import okhttp3.MediaType;
import okhttp3.OkHttpClient;
import okhttp3.Request;
import okhttp3.RequestBody;

import retrofit2.Call;
import retrofit2.Callback;
import retrofit2.Retrofit;
import retrofit2.converter.gson.GsonConverterFactory;

/**
 * The app's only way to its server. Every request carries the stored session token as X-Token.
 */
public class ApiRepository {

    /**
     * The interceptor uses this one constant both to check for the header and to set it, so the
     * two stay in step.
     */
    private static final String TOKEN_HEADER = "X-Token";
    /**
     * Content type of both log bodies. With a String, OkHttp encodes the text as UTF-8 and appends
     * charset=utf-8 to this type; with a File, the bytes go out as stored.
     */
    private static final MediaType TEXT_PLAIN = MediaType.parse("text/plain");
    /**
     * Version of the Clickterm SDK whose signatures are sent for verification.
     */
    private static final String CLICKTERM_VERSION = "1.1.0";

    /**
     * The response converter and sendLog share this Gson with its default rules: null fields are
     * left out of request JSON, and keys missing from a reply leave fields at null, 0 or false.
     */
    private final Gson gson = new Gson();
    private final Retrofit retrofit;
    private final ApiInterface api;

    /**
     * The interceptor captures pref and reads it on every request, not once here.
     */
    public ApiRepository(final PreferencesUtil pref) {
        OkHttpClient client = new OkHttpClient.Builder()
                .addInterceptor(chain -> {
                    Request request = chain.request();
                    // Example: with token abc stored, a request without X-Token leaves with
                    // X-Token: abc; with no token or an empty one stored, it leaves with no
                    // X-Token at all.
                    String token = pref.getToken();
                    // A call that names its own token (renewToken) keeps it.
                    if (request.header(TOKEN_HEADER) == null && token != null && !token.isEmpty()) {
                        // OkHttp requests are immutable, so the header goes on a rebuilt copy that
                        // replaces the local request.
                        request = request.newBuilder().header(TOKEN_HEADER, token).build();
                    }
                    return chain.proceed(request);
                })
                .build();

        // NetworkUtil.getBaseUrl() is read only once, here. Retrofit rejects a base URL whose path
        // does not end in a slash, and that would make this constructor throw.
        retrofit = new Retrofit.Builder()
                .baseUrl(NetworkUtil.getBaseUrl())
                .client(client)
                // Callbacks touch views: they run on the main thread, also where Retrofit does not
                // detect Android (the Robolectric host).
                .callbackExecutor(new Handler(Looper.getMainLooper())::post)
                .addConverterFactory(GsonConverterFactory.create(gson))
                .build();
        // The proxy turns each ApiInterface method into a Call. Retrofit checks a method's
        // annotations when that method is first called, not here.
        api = retrofit.create(ApiInterface.class);
    }

    /**
     * Anything built from this instance shares the token interceptor, the main-thread callbacks
     * and the Gson above.
     */
    public Retrofit getRetrofit() {
        return retrofit;
    }

    // Account

    public Call<BalanceResponse> getBalance() {
        // This only builds the call. Nothing is sent until the caller runs it, and a second run
        // needs clone().
        return api.getBalance();
    }

    public Call<UserAccountResponse> getAccountInfo() {
        return api.getAccountInfo();
    }

    public Call<NumberInfo> getNumberInfo(String phone) {
        return api.getNumberInfo(phone);
    }

    /**
     * With a Void type Retrofit discards any reply body, so the outcome is known from the response
     * code alone.
     */
    public Call<Void> deleteAccount() {
        return api.deleteAccount();
    }

    /**
     * register and login can run before any token is stored; the interceptor then sends them
     * without X-Token.
     */
    public Call<RegistrationResponse> register(RegistrationRequest request) {
        return api.register(request);
    }

    public Call<LoginResponse> login(LoginRequest request) {
        return api.login(request);
    }

    /**
     * Nothing in this class clears the stored token, so later calls keep sending it until it is
     * changed in PreferencesUtil.
     */
    public Call<LogoutResponse> logout() {
        return api.logout();
    }

    public Call<RecoveryResponse> passwordRecovery(RecoveryRequest request) {
        return api.passwordRecovery(request);
    }

    public Call<WaitRequest> addToWaitList(WaitRequest request) {
        return api.addToWaitList(request);
    }

    // Verification

    public Call<VerificationDoneResponse> verifyPhone(String phone) {
        return api.verifyPhone(phone);
    }

    public Call<SendCodeResponse> sendEmailCode(SendEmailCodeRequest request) {
        return api.sendEmailCode(request);
    }

    public Call<VerificationResponse> verifyEmailCode(EmailVerificationRequest request) {
        return api.verifyEmailCode(request);
    }

    public Call<SendCodeResponse> sendPhoneCode(SendPhoneCodeRequest request) {
        return api.sendPhoneCode(request);
    }

    public Call<VerificationResponse> verifyPhoneCode() {
        return api.verifyPhoneCode();
    }

    // Platform

    public Call<ConfigResponse> getConfig() {
        return api.getConfig();
    }

    public Call<List<CountryResponse>> getCountries() {
        return api.getCountries();
    }

    public Call<List<String>> getLeadingZeroExceptions() {
        return api.getLeadingZeroExceptions();
    }

    public Call<VersionResponse> checkVersion(String version) {
        return api.checkVersion(version);
    }

    public Call<ClicktermVerifyResponse> verifyClicktermSignature(String signature) {
        // The signature is wrapped in a ClicktermVerifyRequest, and the fixed CLICKTERM_VERSION
        // goes along as a second argument, so callers never choose the version.
        return api.verifyClicktermSignature(new ClicktermVerifyRequest(signature), CLICKTERM_VERSION);
    }

    // Help

    public Call<List<Ticket>> getTickets() {
        return api.getTickets();
    }

    public Call<Ticket> createTicket(String subject, String description) {
        // Only subject and description are set; status and createdAt stay null, so the default
        // Gson leaves them out of the body.
        return api.createTicket(new Ticket(subject, description));
    }

    public Call<List<Issue>> getLastIssues() {
        return api.getLastIssues();
    }

    // Payments and referral

    public Call<PaymentsResponse> getPayments() {
        return api.getPayments();
    }

    public Call<PaymentsResponse.Payment> cancelPaymentRequest(int id) {
        return api.cancelPaymentRequest(id);
    }

    public Call<PaymentsResponse.Payment> withdrawPayment() {
        return api.withdrawPayment();
    }

    public Call<UpdatePaymentRequest> updatePayment(UpdatePaymentRequest request) {
        return api.updatePayment(request);
    }

    public Call<Void> transferBalance(TransferBalanceRequest request) {
        return api.transferBalance(request);
    }

    public Call<TransferEligibilityResponse> getTransferBalanceEligibility() {
        return api.getTransferBalanceEligibility();
    }

    public Call<ReferralResponse> getReferral() {
        return api.getReferral();
    }

    public Call<ReferralsResponse> getReferrals() {
        return api.getReferrals();
    }

    public Call<ValidateReferralResponse> validateReferral(String code) {
        return api.validateReferral(code);
    }

    // Statistics

    public Call<Tier> getTier() {
        return api.getTier();
    }

    public Call<List<Tier>> getAvailableTiers() {
        return api.getAvailableTiers();
    }

    /**
     * A missing "content" key leaves getContent() null rather than an empty list.
     */
    public Call<MTOverviewResponse> getMTSmsOverview() {
        return api.getMTSmsOverview();
    }

    public Call<VoiceOverviewResponse> getVoiceOverview() {
        return api.getVoiceOverview();
    }

    public Call<AvailabilityIndexResponse> getAvailabilityIndex() {
        return api.getAvailabilityIndex();
    }

    public Call<StatisticsResponse> getMtSmsStatistics() {
        return api.getMtSmsStatistics();
    }

    public Call<StatisticsResponse> getVoiceCallStatistics() {
        return api.getVoiceCallStatistics();
    }

    // Device

    public Call<DeviceExtraRequest> getDeviceExtra() {
        // Both device-extra calls use DeviceExtraRequest as their reply type, so an object that is
        // read back can be sent again unchanged.
        return api.getDeviceExtra();
    }

    public Call<DeviceExtraRequest> updateDeviceExtra(DeviceExtraRequest request) {
        return api.updateDeviceExtra(request);
    }

    public Call<SimStateResponse> updateSimState(SimStateRequest request) {
        return api.updateSimState(request);
    }

    public Call<ServiceStateRequest> updateServiceState(ServiceStateRequest request) {
        return api.updateServiceState(request);
    }

    public Call<SmsResponse> sendSms(SmsRequest request) {
        return api.sendSms(request);
    }

    public Call<Void> sendVoiceCallResult(VoiceCallResultRequest request) {
        return api.sendVoiceCallResult(request);
    }

    /**
     * One log line, sent as the JSON of a LogRequest.
     */
    public Call<Void> sendLog(LogRequest request) {
        // Passing a ready RequestBody bypasses GsonConverterFactory, so the same gson serializes
        // the request here and the text goes out as text/plain.
        return api.sendLog(RequestBody.create(TEXT_PLAIN, gson.toJson(request)));
    }

    /**
     * The file is read while the request is written, not loaded into memory first.
     */
    public void streamFileToLogEndpoint(File file, Callback<Void> callback) {
        // enqueue returns at once and the upload runs on an OkHttp thread. The callback then runs
        // on the main thread, and an IOException while reading the file arrives as onFailure
        // instead of being thrown here.
        api.sendLog(RequestBody.create(TEXT_PLAIN, file)).enqueue(callback);
    }
}
