package com.britevio.design.util;

import com.britevio.design.data.remote.dto.ErrorResponse;

import java.io.IOException;
import java.lang.annotation.Annotation;

import okhttp3.ResponseBody;
import retrofit2.Converter;
import retrofit2.Response;
import retrofit2.Retrofit;

import timber.log.Timber;

/**
 * Reads the error body of an unsuccessful response, {"code": ..., "message": ...}.
 */
public class ErrorUtils {

    private ErrorUtils() {
    }

    /**
     * The body converted with the Retrofit instance's converter, or null when there is no body
     * or it cannot be read.
     */
    public static ErrorResponse parseError(Retrofit retrofit, Response<?> response) {
        ResponseBody body = response.errorBody();
        if (body == null) {
            return null;
        }
        Converter<ResponseBody, ErrorResponse> converter =
                retrofit.responseBodyConverter(ErrorResponse.class, new Annotation[0]);
        try {
            return converter.convert(body);
        } catch (IOException | RuntimeException e) {
            Timber.e(e, "Cannot parse error body");
            return null;
        }
    }

    /**
     * The error body as plain text, or "" when there is none.
     */
    public static String getPlainErrorBody(Response<?> response) {
        ResponseBody body = response.errorBody();
        if (body == null) {
            return "";
        }
        try {
            return body.string();
        } catch (IOException e) {
            Timber.e(e, "Cannot read error body");
            return "";
        }
    }
}
