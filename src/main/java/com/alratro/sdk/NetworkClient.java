/*
 * Lazily builds one shared Retrofit service for the agreement API over an OkHttp client that adds
 * a user-agent interceptor, with Gson converting JSON. The base URL comes from the
 * clickterm.baseUrl system property when set, otherwise the built-in default host.
 */
package com.alratro.sdk;

import android.os.Handler;
import android.os.Looper;

import com.alratro.sdk.services.ClicktermService;

import okhttp3.OkHttpClient;

import retrofit2.Retrofit;
import retrofit2.converter.gson.GsonConverterFactory;

class NetworkClient {

    /**
     * Cached after the first createClicktermService call; later calls return this same instance.
     */
    static ClicktermService clicktermService;

    static ClicktermService createClicktermService() {
        if (clicktermService == null) {
            OkHttpClient okHttpClient = new OkHttpClient.Builder()
                    .addInterceptor(new UserAgentInterceptor())
                    .build();
            Retrofit retrofit = new Retrofit.Builder()
                    .baseUrl(System.getProperty("clickterm.baseUrl", "https://api.alratro.com"))
                    .client(okHttpClient)
                    // Callbacks show the dialog: they run on the main thread, also where Retrofit
                    // does not detect Android (the Robolectric host).
                    .callbackExecutor(new Handler(Looper.getMainLooper())::post)
                    .addConverterFactory(GsonConverterFactory.create())
                    .build();
            clicktermService = retrofit.create(ClicktermService.class);
        }
        return clicktermService;
    }
}
