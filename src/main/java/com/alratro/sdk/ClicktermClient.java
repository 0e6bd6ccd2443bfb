/*
 * Keeps one app ID and one API service in static state and uses them to make three asynchronous
 * calls: fetch template content, fetch previously accepted content, and send a clickwrap event to
 * get a signature back. Each call first checks that the client is initialized, then builds a
 * Retrofit call with the app ID as its first argument and enqueues it. The outcome goes to a small
 * callback as either a result or an error string. initialize must run before any request, and
 * running it again replaces the shared app ID and service for every caller.
 */
package com.alratro.sdk;

import android.util.Log;

import com.alratro.sdk.models.ClicktermSignatureResponse;
import com.alratro.sdk.models.ClickwrapAcceptedAgreementRequest;
import com.alratro.sdk.models.ClickwrapEvent;
import com.alratro.sdk.models.ClickwrapTemplateContent;
import com.alratro.sdk.models.ClickwrapTemplateRequest;
import com.alratro.sdk.models.ClickwrapTemplateResponse;
import com.alratro.sdk.services.ClicktermService;
import com.alratro.sdk.utilities.Utility;

import retrofit2.Call;
import retrofit2.Callback;
import retrofit2.Response;

public class ClicktermClient {
    private static final String TAG = "ClicktermClient";
    private static String appId;
    /**
     * Every request method reads this flag. initialize sets it last, after appId and service are
     * assigned.
     */
    private static boolean isInitialized = false;
    private static ClicktermService service;

    // Initialize the SDK
    public static void initialize(String appId) {
        // Whitespace-only IDs are rejected as well. The throw happens before any assignment, so a
        // prior app ID and service stay in place.
        if (appId == null || appId.trim().isEmpty()) {
            throw new IllegalArgumentException("App ID must not be empty");
        }
        ClicktermClient.appId = appId;
        ClicktermClient.service = NetworkClient.createClicktermService();
        ClicktermClient.isInitialized = true;

        Log.d(TAG, "Initialized with App ID: " + ClicktermClient.appId);
    }

    /**
     * Fails early with a clear message instead of a NullPointerException from the unset service.
     */
    private static void ensureInitialized() {
        if (!isInitialized) {
            throw new IllegalStateException("ClicktermClient not initialized. Call initialize(appId) first.");
        }
    }

    // Fetch Template Content
    public static void fetchTemplateContent(
            ClickwrapTemplateRequest requestData,
            ClickwrapTemplateCallback callback) {

        ensureInitialized();

        // requestData must be non-null, because its getters are called before anything is sent.
        Call<ClickwrapTemplateResponse> call = service.getTemplateContent(
                appId,
                requestData.getClickwrapTemplateId(),
                requestData.getEndUserId(),
                requestData.getTemplatePlaceholders(),
                requestData.getLanguage()
        );

        call.enqueue(new Callback<ClickwrapTemplateResponse>() {
            @Override
            public void onResponse(Call<ClickwrapTemplateResponse> call, Response<ClickwrapTemplateResponse> response) {
                if (response.isSuccessful()) {
                    // A 204 counts as successful because it falls in the 2xx range, so it is
                    // checked inside that branch. Callers must accept a null content in onSuccess.
                    if (response.code() == 204) {
                        // 204 No Content — treat as success with null body
                        callback.onSuccess(null);
                    } else {
                        callback.onSuccess(response.body());
                    }
                } else {
                    // Any non-2xx status, such as 404 or 500, ends up here. Utility builds the
                    // message from this prefix and the response.
                    callback.onFailure(Utility.buildFailureMessage("Template fetch failed", response));
                }
            }

            @Override
            public void onFailure(Call<ClickwrapTemplateResponse> call, Throwable t) {
                // Reached when no HTTP response is produced, for example when the network is down
                // or the request times out.
                callback.onFailure("Template fetch error: " + t.getMessage());
            }
        });
    }

    /**
     * Follows the same success and 204 handling as fetchTemplateContent, but the request needs
     * only the template ID and the end user ID.
     */
    public static void fetchAcceptedTemplateContent(
            ClickwrapAcceptedAgreementRequest requestData,
            AcceptedTemplateCallback callback) {

        ensureInitialized();

        Call<ClickwrapTemplateContent> call = service.getAcceptedTemplateContent(
                appId,
                requestData.getClickwrapTemplateId(),
                requestData.getEndUserId()
        );

        call.enqueue(new Callback<ClickwrapTemplateContent>() {
            @Override
            public void onResponse(Call<ClickwrapTemplateContent> call, Response<ClickwrapTemplateContent> response) {
                if (response.isSuccessful()) {
                    if (response.code() == 204) {
                        // 204 No Content — treat as success with null body
                        callback.onSuccess(null);
                    } else {
                        callback.onSuccess(response.body());
                    }
                } else {
                    callback.onFailure(Utility.buildFailureMessage("Accepted content fetch failed", response));
                }
            }

            @Override
            public void onFailure(Call<ClickwrapTemplateContent> call, Throwable t) {
                callback.onFailure("Accepted content fetch error: " + t.getMessage());
            }
        });
    }

    // Send Agreement + Get Signature
    public static void sendAgreementAndGetSignature(ClickwrapEvent requestData, SignatureCallback callback) {
        ensureInitialized();

        // Logs the whole event through its toString.
        Log.d(TAG, "Sending clickwrapEvent: " + requestData.toString());

        Call<ClicktermSignatureResponse> call = service.sendAgreement(
                appId,
                requestData
        );

        call.enqueue(new Callback<ClicktermSignatureResponse>() {
            @Override
            public void onResponse(Call<ClicktermSignatureResponse> call, Response<ClicktermSignatureResponse> response) {
                // Unlike the template fetches, a 2xx response with no body is reported as a
                // failure here, because a signature is required.
                if (response.isSuccessful() && response.body() != null) {
                    callback.onSuccess(response.body().getClicktermSignature());
                } else {
                    callback.onFailure(Utility.buildFailureMessage("Signature fetch failed", response));
                }
            }

            @Override
            public void onFailure(Call<ClicktermSignatureResponse> call, Throwable t) {
                callback.onFailure("Signature fetch error: " + t.getMessage());
            }
        });
    }

    // --- Callback Interfaces ---

    public interface ClickwrapTemplateCallback {
        /**
         * content is null when the server answered 204.
         */
        void onSuccess(ClickwrapTemplateResponse content);
        void onFailure(String error);
    }

    public interface AcceptedTemplateCallback {
        void onSuccess(ClickwrapTemplateContent content);
        void onFailure(String error);
    }

    public interface SignatureCallback {
        void onSuccess(String signature);
        void onFailure(String error);
    }
}
