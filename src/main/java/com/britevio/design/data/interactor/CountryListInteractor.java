package com.britevio.design.data.interactor;

import android.content.Context;

import com.britevio.design.data.remote.ApiRepository;
import com.britevio.design.data.remote.dto.CountryResponse;
import com.britevio.design.util.Utils;

import java.util.List;

import retrofit2.Call;
import retrofit2.Callback;
import retrofit2.Response;

import timber.log.Timber;

/**
 * Loads the countries and their phone prefixes that registration and sign-in offer.
 */
public class CountryListInteractor {

    public interface CountriesLoaded {
        void onResult(List<CountryResponse> countries);

        void onError();
    }

    private final Context context;
    private final ApiRepository repository;

    public CountryListInteractor(Context context, ApiRepository repository) {
        this.context = context;
        this.repository = repository;
    }

    /**
     * Offline, onError comes at once without a request.
     */
    public void loadCountries(final CountriesLoaded listener) {
        if (!Utils.isConnected(context)) {
            listener.onError();
            return;
        }
        repository.getCountries().enqueue(new Callback<List<CountryResponse>>() {
            @Override
            public void onResponse(Call<List<CountryResponse>> call, Response<List<CountryResponse>> response) {
                List<CountryResponse> countries = response.body();
                if (response.isSuccessful() && countries != null) {
                    listener.onResult(countries);
                } else {
                    Timber.e("Countries not loaded: %s", response.code());
                    listener.onError();
                }
            }

            @Override
            public void onFailure(Call<List<CountryResponse>> call, Throwable t) {
                Timber.e(t, "Countries not loaded");
                listener.onError();
            }
        });
    }
}
