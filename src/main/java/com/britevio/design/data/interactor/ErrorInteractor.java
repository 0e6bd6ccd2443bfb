package com.britevio.design.data.interactor;

import com.britevio.design.App;
import com.britevio.design.data.remote.dto.LogRequest;

import retrofit2.Call;
import retrofit2.Callback;
import retrofit2.Response;

import timber.log.Timber;

/**
 * Reports an event worth the server's attention to its device log.
 */
public class ErrorInteractor {

    private final App app;

    public ErrorInteractor(App app) {
        this.app = app;
    }

    /**
     * Logged here and sent once; a failed send is only logged.
     */
    public void logEvent(String event) {
        Timber.w(event);
        app.getRepository().sendLog(new LogRequest(event)).enqueue(new Callback<Void>() {
            @Override
            public void onResponse(Call<Void> call, Response<Void> response) {
                if (!response.isSuccessful()) {
                    Timber.e("Event not logged: %s", response.code());
                }
            }

            @Override
            public void onFailure(Call<Void> call, Throwable t) {
                Timber.e(t, "Event not logged");
            }
        });
    }
}
