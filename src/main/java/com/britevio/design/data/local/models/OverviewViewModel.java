/*
 * Fetches overview data over Retrofit and exposes it to observers as LiveData. Each load method
 * enqueues an asynchronous call on the given ApiRepository, and when the call completes it posts
 * either a copied item list to overviewItems or a message to error. The SMS and voice loads both
 * write into the same overviewItems, so observers see whichever response arrives last.
 */
package com.britevio.design.data.local.models;

import androidx.annotation.NonNull;
import androidx.lifecycle.LiveData;
import androidx.lifecycle.MutableLiveData;
import androidx.lifecycle.ViewModel;

import com.britevio.design.data.remote.ApiRepository;
import com.britevio.design.data.remote.dto.MTOverviewResponse;
import com.britevio.design.data.remote.dto.OverviewItem;
import com.britevio.design.data.remote.dto.VoiceOverviewResponse;

import java.util.ArrayList;
import java.util.List;

import retrofit2.Call;
import retrofit2.Callback;
import retrofit2.Response;

public class OverviewViewModel extends ViewModel {

    /**
     * A successful load does not clear error, and a failed load leaves the previous list in place.
     */
    private final MutableLiveData<List<OverviewItem>> overviewItems = new MutableLiveData<>();
    private final MutableLiveData<String> error = new MutableLiveData<>();

    public LiveData<List<OverviewItem>> getOverviewItems() {
        return overviewItems;
    }

    public LiveData<String> getError() {
        return error;
    }

    /**
     * Each call starts a new request without cancelling earlier ones, so overlapping calls can
     * finish in either order.
     */
    public void loadMTSmsOverview(ApiRepository apiRepository) {
        apiRepository.getMTSmsOverview().enqueue(new Callback<>() {
            @Override
            public void onResponse(@NonNull Call<MTOverviewResponse> call, @NonNull Response<MTOverviewResponse> response) {
                // Non-2xx responses and successful responses with no body both take the error
                // branch.
                if (response.isSuccessful() && response.body() != null) {
                    // getContent() must be non-null here, because the ArrayList constructor throws
                    // NullPointerException on null; the copy is shallow, so the items are shared
                    // with the response.
                    List<OverviewItem> items = new ArrayList<>(response.body().getContent());
                    items.forEach(item -> item.setOverviewTimestamp(item.getOverviewTimestamp()));
                    // setValue must run on the main thread, which holds because Retrofit on
                    // Android delivers enqueue callbacks there by default.
                    overviewItems.setValue(items);
                } else {
                    error.setValue("API response from mt-sms overview unsuccessful. Response: " + response);
                }
            }

            @Override
            public void onFailure(@NonNull Call<MTOverviewResponse> call, @NonNull Throwable t) {
                // getMessage() can be null, in which case the text ends with the word null.
                error.setValue("API call to mt-sms overview failed. Throwable: " + t.getMessage());
            }
        });
    }

    public void loadVoiceOverview(ApiRepository apiRepository) {
        apiRepository.getVoiceOverview().enqueue(new Callback<>() {
            @Override
            public void onResponse(@NonNull Call<VoiceOverviewResponse> call, @NonNull Response<VoiceOverviewResponse> response) {
                if (response.isSuccessful() && response.body() != null) {
                    List<OverviewItem> items = new ArrayList<>(response.body().getContent());
                    items.forEach(item -> item.setOverviewTimestamp(item.getOverviewTimestamp()));
                    overviewItems.setValue(items);
                } else {
                    error.setValue("API response from voice overview failed. Response: " + response);
                }
            }

            @Override
            public void onFailure(@NonNull Call<VoiceOverviewResponse> call, @NonNull Throwable t) {
                error.setValue("API call to voice overview failed. Throwable: " + t.getMessage());
            }
        });
    }
}
