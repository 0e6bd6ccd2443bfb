/*
 * Static helpers for the clickwrap client: argument checks that fail fast with
 * IllegalArgumentException before a request is built, conversion of placeholder objects into the
 * single string the template query takes, and readable failure messages built from Retrofit error
 * responses. The class keeps no mutable state, and its one Gson instance is shared by every call.
 */
package com.alratro.sdk.utilities;

import android.util.Log;

import com.alratro.sdk.models.ClickwrapAcceptedAgreementRequest;
import com.alratro.sdk.models.ClickwrapTemplateRequest;
import com.google.gson.Gson;
import com.google.gson.JsonElement;
import com.google.gson.JsonIOException;
import com.google.gson.JsonObject;
import com.google.gson.JsonParseException;
import com.google.gson.JsonParser;
import com.google.gson.JsonSyntaxException;

import java.io.IOException;

import okhttp3.ResponseBody;

import retrofit2.Response;

public final class Utility {
    private static final String TAG = "ClicktermUtility";
    private static final Gson GSON = new Gson();

    private Utility() {}

    /**
     * Both IDs go through isNullOrBlank, so a value of only spaces such as "  " is rejected like
     * null; the first failing check decides the message.
     */
    public static void validateClickwrapTemplate(ClickwrapTemplateRequest request) {
        if (request == null) {
            throw new IllegalArgumentException("ClickwrapTemplateRequest must not be null.");
        }
        if (isNullOrBlank(request.getClickwrapTemplateId())) {
            throw new IllegalArgumentException("Clickwrap template ID must not be null or empty.");
        }
        if (isNullOrBlank(request.getEndUserId())) {
            throw new IllegalArgumentException("End user ID must not be null or empty.");
        }
    }

    /**
     * Same checks as validateClickwrapTemplate, for the request that looks up already accepted
     * content.
     */
    public static void validateAcceptedAgreementRequest(ClickwrapAcceptedAgreementRequest request) {
        if (request == null) {
            throw new IllegalArgumentException("ClickwrapAcceptedAgreementRequest must not be null.");
        }
        if (isNullOrBlank(request.getClickwrapTemplateId())) {
            throw new IllegalArgumentException("Clickwrap template ID must not be null or empty.");
        }
        if (isNullOrBlank(request.getEndUserId())) {
            throw new IllegalArgumentException("End user ID must not be null or empty.");
        }
    }

    /**
     * String.trim removes every character up to U+0020, so tabs and newlines alone also count as
     * blank.
     */
    public static boolean isNullOrBlank(String value) {
        return value == null || value.trim().isEmpty();
    }

    /**
     * Strings and other CharSequences pass through unchanged, so a caller can supply ready JSON;
     * any other object, for example a Map of names to values, is written as JSON by Gson. Null
     * yields null, which leaves the query parameter out.
     */
    public static String serializeTemplatePlaceholders(Object placeholders) {
        if (placeholders == null) {
            return null;
        }
        if (placeholders instanceof String) {
            return (String) placeholders;
        }
        if (placeholders instanceof CharSequence) {
            return placeholders.toString();
        }
        try {
            return GSON.toJson(placeholders);
        } catch (JsonIOException | JsonSyntaxException exception) {
            throw new IllegalArgumentException("Failed to serialize clickwrap template placeholders.", exception);
        } catch (RuntimeException exception) {
            throw new IllegalArgumentException("Failed to serialize clickwrap template placeholders.", exception);
        }
    }

    /**
     * Appends in order the status code, the reason phrase if present, then the server message or,
     * if none was read, the request URL. Prefix "Load failed", a 404 "Not Found" and body
     * {"message":"No template"} give "Load failed: HTTP 404 Not Found - No template".
     */
    public static String buildFailureMessage(String prefix, Response<?> response) {
        if (response == null) {
            return prefix + ": Unknown error";
        }

        StringBuilder builder = new StringBuilder(prefix);
        builder.append(": HTTP ").append(response.code());

        String message = response.message();
        if (!isNullOrBlank(message)) {
            builder.append(' ').append(message);
        }

        String serverMessage = extractServerMessage(response);
        if (!isNullOrBlank(serverMessage)) {
            builder.append(" - ").append(serverMessage);
        } else if (response.raw() != null && response.raw().request() != null) {
            builder.append(" (").append(response.raw().request().url()).append(')');
        }

        return builder.toString();
    }

    /**
     * Consumes the error body and closes it in finally, so this method must be its only reader. A
     * JSON object with a non-null message yields that field; any other non-blank body is returned
     * verbatim; a read failure is logged and yields null.
     */
    private static String extractServerMessage(Response<?> response) {
        ResponseBody errorBody = response.errorBody();
        if (errorBody == null) {
            return null;
        }
        try {
            String errorBodyString = errorBody.string();
            if (isNullOrBlank(errorBodyString)) {
                return null;
            }
            try {
                JsonElement parsed = JsonParser.parseString(errorBodyString);
                if (parsed.isJsonObject()) {
                    JsonObject jsonObject = parsed.getAsJsonObject();
                    if (jsonObject.has("message") && !jsonObject.get("message").isJsonNull()) {
                        // A primitive message is returned as text, so {"message":42} gives "42".
                        return jsonObject.get("message").getAsString();
                    }
                }
            } catch (JsonParseException | IllegalStateException ignored) {
                // Fall back to the raw body below.
            }
            return errorBodyString;
        } catch (IOException exception) {
            Log.w(TAG, "Failed to read error body", exception);
            return null;
        } finally {
            errorBody.close();
        }
    }

}
