/*
 * Declares the Retrofit HTTP endpoints the app calls, one method per request, and Retrofit
 * generates the implementation. Each method returns a Call that has not been executed yet, so
 * nothing is sent until the caller runs execute() or enqueue(). Request DTOs are converted into
 * bodies by the converter the Retrofit instance was built with, and responses are parsed into the
 * dto classes. @Path, @Query and @Header arguments are filled into the URL or headers for each
 * call. Most routes use the v2.4 prefix, a few phone-verification, statistics, index and clickterm
 * routes use v3, and balance transfer uses v2.5.
 */
package com.britevio.design.data.remote;

import com.britevio.design.data.local.database.ClicktermVerifyRequest;
import com.britevio.design.data.local.database.ClicktermVerifyResponse;
import com.britevio.design.data.local.dto.SignalStrengthData;
import com.britevio.design.data.remote.dto.AvailabilityIndexResponse;
import com.britevio.design.data.remote.dto.BalanceResponse;
import com.britevio.design.data.remote.dto.BonusBalanceRequest;
import com.britevio.design.data.remote.dto.BonusBalanceResponse;
import com.britevio.design.data.remote.dto.ConfigResponse;
import com.britevio.design.data.remote.dto.CountryResponse;
import com.britevio.design.data.remote.dto.DeviceExtraRequest;
import com.britevio.design.data.remote.dto.EmailVerificationRequest;
import com.britevio.design.data.remote.dto.FixResponse;
import com.britevio.design.data.remote.dto.Issue;
import com.britevio.design.data.remote.dto.LoginRequest;
import com.britevio.design.data.remote.dto.LoginResponse;
import com.britevio.design.data.remote.dto.LogoutResponse;
import com.britevio.design.data.remote.dto.MTOverviewResponse;
import com.britevio.design.data.remote.dto.NumberInfo;
import com.britevio.design.data.remote.dto.PaymentsResponse;
import com.britevio.design.data.remote.dto.PingResponse;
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

import java.util.List;

import okhttp3.RequestBody;

import retrofit2.Call;
import retrofit2.http.Body;
import retrofit2.http.DELETE;
import retrofit2.http.GET;
import retrofit2.http.Header;
import retrofit2.http.Headers;
import retrofit2.http.POST;
import retrofit2.http.Path;
import retrofit2.http.Query;

public interface ApiInterface {

	/**
	 * Each prefix has a trailing slash and no leading slash, so v2_4 + "user/balance" gives
	 * "v2.4/user/balance", a relative path that Retrofit resolves against the base URL it was
	 * built with.
	 */
	String v2_4 = "v2.4/";
	String v3 = "v3/";
	String v2_5 = "v2.5/";

	@GET(v2_4 + "user/balance")
	Call<BalanceResponse> getBalance();

	@GET(v2_4 + "user/i")
	Call<UserAccountResponse> getAccountInfo();

	@GET(v2_4 + "auth/registration/{phone}")
	Call<NumberInfo> getNumberInfo(@Path("phone") String phone);

	@GET(v2_4 + "verification/{phone}")
	Call<VerificationDoneResponse> verifyPhone(@Path("phone") String phone);

	@POST(v2_4 + "verification/email/send")
	Call<SendCodeResponse> sendEmailCode(@Body SendEmailCodeRequest request);

	@POST(v2_4 + "verification/email/verify")
	Call<VerificationResponse> verifyEmailCode(@Body EmailVerificationRequest request);

	@POST(v3 + "verification/phone/send")
	Call<SendCodeResponse> sendPhoneCode(@Body SendPhoneCodeRequest request);

	/**
	 * Unlike sendPhoneCode, this v3 check takes no arguments, so the request carries no code or
	 * body of its own.
	 */
	@GET(v3 + "verification/phone/verify")
	Call<VerificationResponse> verifyPhoneCode();

	/**
	 * Uses the same user/i path as getAccountInfo, and only the DELETE verb selects removal.
	 * Call<Void> means any response body is discarded.
	 */
	@DELETE(v2_4 + "user/i")
	Call<Void> deleteAccount();

	/**
	 * The no-cache and no-store headers ask any HTTP cache, including an OkHttp cache if one is
	 * installed, not to serve a stored copy, so each call fetches the current list.
	 */
	@GET(v2_4 + "get-codes" )
	@Headers({
			"Cache-Control: no-cache, no-store",
			"Pragma: no-cache"
	})
	Call<List<String>> getExpectedCodes();

	@POST(v2_4 + "auth/recovery")
	Call<RecoveryResponse> passwordRecovery(@Body RecoveryRequest request);

	@POST(v2_4 + "auth/registrationC")
	Call<RegistrationResponse> register(@Body RegistrationRequest request);

	@POST(v2_4 + "auth/login")
	Call<LoginResponse> login(@Body LoginRequest request);

	@POST(v2_4 + "auth/logout")
	Call<LogoutResponse> logout();

	/**
	 * Sends the given token in the X-Token header of this request only. The reply reuses
	 * LoginResponse, so a renewed token comes back in the same value, expire_at and user_id fields
	 * as a login.
	 */
	@POST(v2_4 + "auth/token")
	Call<LoginResponse> renewToken(@Header("X-Token") String token);

	@GET(v2_4 + "platform/config")
	Call<ConfigResponse> getConfig();

	@GET(v2_4 + "platform/countries")
	Call<List<CountryResponse>> getCountries();

	@GET(v2_4 + "tickets")
	Call<List<Ticket>> getTickets();

	@POST(v2_4 + "ticket")
	Call<Ticket> createTicket(@Body Ticket ticket);

	@GET(v2_4 + "issues")
	Call<List<Issue>> getLastIssues();

	@POST(v2_4 + "issue")
	Call<Issue> createIssue();

	@GET(v2_4 + "payments")
	Call<PaymentsResponse> getPayments();

	/**
	 * The int id is written into the path, and the reply is parsed as a single
	 * PaymentsResponse.Payment rather than the full payments list.
	 */
	@DELETE(v2_4 + "payment/{id}")
	Call<PaymentsResponse.Payment> cancelPaymentRequest(@Path("id") int id);

	@GET(v2_4 + "fix-agree_button")
	Call<FixResponse> getFixWebView();

	/**
	 * device/extra is read with GET here and written with POST below, using the same
	 * DeviceExtraRequest type, so that class also serves as a response model.
	 */
	@GET(v2_4 + "device/extra")
	Call<DeviceExtraRequest> getDeviceExtra();

	@POST(v2_4 + "device/extra")
	Call<DeviceExtraRequest> updateDeviceExtra(@Body DeviceExtraRequest log);

	/**
	 * The body is a raw OkHttp RequestBody, which Retrofit sends as-is without running it through
	 * the converter, so the caller builds the bytes themselves.
	 */
	@Headers("Content-Type: text/plain")
	@POST(v2_4 + "device/log/json")
	Call<Void> sendLog(@Body RequestBody body);

	@POST(v2_4 + "sms")
	Call<SmsResponse> sendSms(@Body SmsRequest requestBody);

	@POST(v2_4 + "voice-call")
	Call<Void> sendVoiceCallResult(@Body VoiceCallResultRequest voiceCallResultRequest);

	@GET(v2_4 + "billing/mt-tier")
	Call<Tier> getTier();

	@GET(v2_4 + "billing/mt-tiers")
	Call<List<Tier>> getAvailableTiers();

	@GET(v2_4 + "platform/check-version/{version}")
	Call<VersionResponse> checkVersion(@Path("version") String version);

	/**
	 * Paging is fixed in the path, so this always requests page 0 with at most 50 entries, and
	 * later pages cannot be fetched through this method.
	 */
	@GET(v2_4 + "collection/mt-sms?page=0&size=50")
	Call<MTOverviewResponse> getMTSmsOverview();

	/**
	 * Has the same fixed paging as getMTSmsOverview: page 0 with at most 50 voice-call entries.
	 */
	@GET(v2_4 + "collection/voice-call?page=0&size=50")
	Call<VoiceOverviewResponse> getVoiceOverview();

	/**
	 * Sends no body, so the POST alone creates the payment. The created record is parsed as
	 * PaymentsResponse.Payment.
	 */
	@POST(v2_4 + "payment")
	Call<PaymentsResponse.Payment> withdrawPayment();

	@POST(v2_4 + "user/wait")
	Call<WaitRequest> addToWaitList(@Body WaitRequest request);

	@GET(v2_4 + "user/referral")
	Call<ReferralResponse> getReferral();

	@GET(v2_4 + "user/referrals")
	Call<ReferralsResponse> getReferrals();

	@GET(v2_4 + "referral/validate/{code}")
	Call<ValidateReferralResponse> validateReferral(@Path("code") String code);

	@POST(v2_4 + "referral/bonusbalance")
	Call<BonusBalanceResponse> bonusBalance(@Body BonusBalanceRequest request);

	@POST(v2_4 + "device/service-state")
	Call<ServiceStateRequest> updateServiceState(@Body ServiceStateRequest serviceState);

	/**
	 * Uses the v2.5 prefix, which is shared only with getTransferBalanceEligibility.
	 */
	@POST(v2_5 + "user/balance/transfer")
	Call<Void> transferBalance(@Body TransferBalanceRequest request);

	@POST(v2_4 + "device/signal-strength")
	Call<Void> updateSignalStrength(@Body SignalStrengthData signalStrengthData);

	@POST(v2_4 + "device/sim-state")
	Call<SimStateResponse> updateSimState(@Body SimStateRequest simInfo);

	@GET(v3 + "summary/indexes")
	Call<AvailabilityIndexResponse> getAvailabilityIndex();

	@GET(v3 + "statistics/mt-sms")
	Call<StatisticsResponse> getMtSmsStatistics();

	@GET(v3 + "statistics/voice-calls")
	Call<StatisticsResponse> getVoiceCallStatistics();

	@POST(v2_4 + "user/payment")
	Call<UpdatePaymentRequest> updatePayment(@Body UpdatePaymentRequest payment);

	/**
	 * Each argument becomes one query parameter. Retrofit leaves out a parameter whose value is
	 * null, so the boxed String, Integer and Boolean slots can be null for absent SIMs. The
	 * primitive booleans are always sent as true or false. The suffixes 0, 1 and 2 give three SIM
	 * slots, and one index names one slot across simId, signalStrength, simServiceState, isRoaming
	 * and simState.
	 */
	@GET(v2_4 + "device/ping")
	Call<PingResponse> ping(
			@Query("isVoiceRoleHeld") boolean isVoiceRoleHeld,
			@Query("simId0") String simId0,
			@Query("simId1") String simId1,
			@Query("simId2") String simId2,
			@Query("signalStrength0") Integer signalStrength0,
			@Query("signalStrength1") Integer signalStrength1,
			@Query("signalStrength2") Integer signalStrength2,
			@Query("isReceiveSmsHeld") boolean isReceiveSmsHeld,
			@Query("isReadSmsHeld") boolean isReadSmsHeld,
			@Query("isReadPhoneStateHeld") boolean isReadPhoneStateHeld,
			@Query("isAirPlaneModeOn") boolean isAirPlaneModeOn,
			@Query("simServiceState0") String simServiceState0,
			@Query("simServiceState1") String simServiceState1,
			@Query("simServiceState2") String simServiceState2,
			@Query("isRoaming0") Boolean isRoaming0,
			@Query("isRoaming1") Boolean isRoaming1,
			@Query("isRoaming2") Boolean isRoaming2,
			@Query("simState0") final String simState0,
			@Query("simState1") final String simState1,
			@Query("simState2") final String simState2,
			@Query("currentAppVersion") String currentAppVersion,
			@Query("currentAppVersionCode") Integer currentAppVersionCode
	);

	/**
	 * Mixes a body with a query string: the signature list is sent as the request body, and
	 * clicktermVersion is appended to the URL, where a null version is left out.
	 */
	@POST(v3 + "clickterm-verify")
	Call<ClicktermVerifyResponse> verifyClicktermSignature(
			@Body ClicktermVerifyRequest signaturesList,
			@Query("clicktermVersion") String clicktermVersion
	);

	@GET(v2_5 + "user/balance/transfer/eligibility")
	Call<TransferEligibilityResponse> getTransferBalanceEligibility();

	/**
	 * The return type is a bare List<String>, so the response must be a top-level JSON array
	 * rather than an object.
	 */
	@GET(v2_4 + "platform/zero-allow-countries")
	Call<List<String>> getLeadingZeroExceptions();
}
