package com.britevio.design.util;

import android.os.Handler;

import com.britevio.design.data.remote.ApiRepository;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

import retrofit2.Call;
import retrofit2.Callback;
import retrofit2.Response;

import timber.log.Timber;

/**
 * Shares one server answer among screens: the first request for a key goes to the server,
 * requests made while it runs wait for it, and later ones get the kept answer. Each callback runs
 * on the Handler its caller gave. A failed request keeps nothing, so the next one asks again.
 */
public class RequestCacheUtil {

    public static final String KEY_CONFIG = "platform/config";

    public interface ResponseCallback {
        Void onResponse(Object response);
    }

    private static class Waiting {
        final ResponseCallback callback;
        final Handler handler;

        Waiting(ResponseCallback callback, Handler handler) {
            this.callback = callback;
            this.handler = handler;
        }
    }

    private static RequestCacheUtil instance;

    private final ApiRepository repository;
    private final Map<String, Object> cache = new HashMap<>();
    private final Map<String, List<Waiting>> pending = new HashMap<>();

    private RequestCacheUtil(ApiRepository repository) {
        this.repository = repository;
    }

    /**
     * One instance per repository; a new repository starts with an empty cache.
     */
    public static synchronized RequestCacheUtil getInstance(ApiRepository repository) {
        if (instance == null || instance.repository != repository) {
            instance = new RequestCacheUtil(repository);
        }
        return instance;
    }

    public synchronized void enqueueRequest(String key, ResponseCallback callback, Handler handler) {
        if (cache.containsKey(key)) {
            final Object response = cache.get(key);
            handler.post(() -> callback.onResponse(response));
            return;
        }
        List<Waiting> waiting = pending.get(key);
        if (waiting != null) {
            waiting.add(new Waiting(callback, handler));
            return;
        }
        waiting = new ArrayList<>();
        waiting.add(new Waiting(callback, handler));
        pending.put(key, waiting);
        createCall(key).enqueue(new Callback<Object>() {
            @Override
            public void onResponse(Call<Object> call, Response<Object> response) {
                if (response.isSuccessful() && response.body() != null) {
                    deliver(key, response.body());
                } else {
                    Timber.e("Request %s failed: %s", key, response.code());
                    drop(key);
                }
            }

            @Override
            public void onFailure(Call<Object> call, Throwable t) {
                Timber.e(t, "Request %s failed", key);
                drop(key);
            }
        });
    }

    @SuppressWarnings("unchecked")
    private Call<Object> createCall(String key) {
        if (KEY_CONFIG.equals(key)) {
            return (Call<Object>) (Call<?>) repository.getConfig();
        }
        throw new IllegalArgumentException("No request for key " + key);
    }

    private synchronized void deliver(String key, Object response) {
        cache.put(key, response);
        for (Waiting waiting : pending.remove(key)) {
            waiting.handler.post(() -> waiting.callback.onResponse(response));
        }
    }

    private synchronized void drop(String key) {
        pending.remove(key);
    }
}
