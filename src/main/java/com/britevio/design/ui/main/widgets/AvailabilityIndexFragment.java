/*
 * Shows the availability index from the repository as a progress bar and a percentage text, plus a
 * dialog with more information. The request starts each time the view is created, and its callback
 * writes straight into the bound views.
 */
package com.britevio.design.ui.main.widgets;

import android.app.AlertDialog;
import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ProgressBar;
import android.widget.TextView;

import androidx.annotation.Nullable;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.OnClick;

import com.britevio.design.R;
import com.britevio.design.data.remote.dto.AvailabilityIndexResponse;
import com.britevio.design.ui.BaseFragment;

import retrofit2.Call;
import retrofit2.Callback;
import retrofit2.Response;

import timber.log.Timber;

public class AvailabilityIndexFragment extends BaseFragment {

    @BindView(R.id.materialProgressBar)
    ProgressBar progressBar;

    @BindView(R.id.progressText)
    TextView progressText;

    /**
     * The index value that counts as 100 percent; a larger value gives more than 100.
     */
    final int MAX_AI_VALUE = 180;

    public static AvailabilityIndexFragment newInstance() {
        final AvailabilityIndexFragment fragment = new AvailabilityIndexFragment();
        // An empty bundle is attached, so getArguments returns a bundle rather than null.
        final Bundle args = new Bundle();
        fragment.setArguments(args);

        return fragment;
    }

    @Override
    public void onCreate(@Nullable final Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);

        getArguments();
    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        final View v = inflater.inflate(R.layout.fragment_availability_index, container, false);
        ButterKnife.bind(this, v);

        // Started after binding so the callback finds the views. Recreating the view sends a new
        // request.
        getAvailabilityIndex();
        return v;
    }


    @OnClick(R.id.moreInfoLayout)
    public void onMoreInfoClicked() {
        String message = getString(R.string.ai_more_info);

        // The title and button text are fixed strings; only the message comes from resources.
        new AlertDialog.Builder(requireContext())
                .setTitle("Availability")
                .setMessage(message)
                .setPositiveButton("OK", null)
                .show();
    }

    /**
     * Load the availability index and show it as a percentage of the maximum value.
     */
    private void getAvailabilityIndex() {
        getRepo().getAvailabilityIndex().enqueue(new Callback<AvailabilityIndexResponse>() {
            @Override
            public void onResponse(Call<AvailabilityIndexResponse> call, Response<AvailabilityIndexResponse> response) {
                // An unsuccessful HTTP status leaves the bar and text unchanged, and nothing is
                // logged.
                if (response.isSuccessful()) {
                    AvailabilityIndexResponse r = response.body();
                    if (r != null) {
                        int ai = r.getAi();
                        Timber.d("AI:  %d", ai);
                        // The division is done in float before truncating to int: an index of 90
                        // gives 90 / 180 * 100 = 50, and 100 gives 55.55..., truncated to 55.
                        int percentage = (int) (ai / (float) MAX_AI_VALUE * 100);
                        // This animated setProgress overload exists from API 24 on.
                        progressBar.setProgress(percentage, true);
                        // %% prints a literal percent sign, so 50 shows as "50%".
                        progressText.setText(String.format("%d%%", percentage));
                    }else {
                        Timber.e("AI is:  null");
                    }

                }
            }

            @Override
            public void onFailure(Call<AvailabilityIndexResponse> call, Throwable t) {
                // Network or parsing failures are only logged, and the views keep their layout
                // defaults.
                Timber.e("Getting AI failed:  %s", t.getMessage());
            }
        });

    }
}
