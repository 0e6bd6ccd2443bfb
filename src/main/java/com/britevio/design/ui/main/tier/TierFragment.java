/*
 * Dialog that loads the available tiers from the API and shows them in a list. onCreateView binds
 * the views and starts the request at once, so loader, description and recyclerView are set before
 * any callback reads them. On success the tiers are rewritten in place by calculateTiers and
 * handed to a new TierAdapter. An error response or empty body shows a message in description,
 * while a network failure only hides the loader and logs the error.
 */
package com.britevio.design.ui.main.tier;

import android.os.Bundle;
import android.util.Log;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ProgressBar;
import android.widget.TextView;

import androidx.fragment.app.DialogFragment;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import com.britevio.design.App;
import com.britevio.design.R;
import com.britevio.design.data.remote.ApiRepository;
import com.britevio.design.data.remote.dto.Tier;

import java.util.List;

import retrofit2.Call;
import retrofit2.Callback;
import retrofit2.Response;

public class TierFragment extends DialogFragment {

    private RecyclerView recyclerView;
    private ProgressBar loader;
    private TextView description;

    public static TierFragment newInstance() {
        TierFragment fragment = new TierFragment();
        Bundle args = new Bundle();
        fragment.setArguments(args);
        return fragment;
    }

    /**
     * Rewrites each rate from hundredths to units and builds each count range from the previous
     * tier's limit, so tiers must arrive sorted by ascending smsCount. Example: smsCounts 100 and
     * 500 give "1 - 100" and "101 - 500", and rate 5 becomes 0.05.
     */
    private void calculateTiers(List<Tier> tiers) {
        int i = 0;
        for (Tier tier : tiers) {
            tier.setRate((double) tier.getRate() / 100);
            if (i == 0)
                tier.setSmsCountRange("1 - " + tier.getSmsCount());
            else
                tier.setSmsCountRange(tiers.get(i - 1).getSmsCount() + 1 + " - " + tier.getSmsCount());

            i++;
        }
    }

    public void fetchTierInformation() {
        loader.setVisibility(View.VISIBLE);
        // getContext() is available here because the only call comes from onCreateView, while the
        // fragment is attached.
        App app = (App) getContext().getApplicationContext();
        ApiRepository repository = app.getRepository();
        repository.getAvailableTiers().enqueue(new Callback<List<Tier>>() {
            @Override
            public void onResponse(Call<List<Tier>> call, Response<List<Tier>> response) {
                boolean unsuccessful = !response.isSuccessful() || response.body() == null;
                if (unsuccessful) {
                    loader.setVisibility(View.GONE);
                    description.setText("There is a problem getting the tier list. Please try again later or contact our support.");
                    description.invalidate();
                    return;
                }

                List<Tier> tierList = response.body();
                calculateTiers(tierList);
                TierAdapter adapter = new TierAdapter(tierList);
                recyclerView.setAdapter(adapter);
                loader.setVisibility(View.GONE);
            }

            @Override
            public void onFailure(Call<List<Tier>> call, Throwable t) {
                Log.e("Tier", "Something is wrong !!", t);
                loader.setVisibility(View.GONE);
            }
        });
    }

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // Theme 0 keeps the default dialog theme for STYLE_NORMAL.
        setStyle(STYLE_NORMAL, 0);
    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        View view = inflater.inflate(R.layout.fragment_tier, container, false);

        recyclerView = view.findViewById(R.id.recyclerView);
        loader = view.findViewById(R.id.loader);
        description = view.findViewById(R.id.description);

        recyclerView.setLayoutManager(new LinearLayoutManager(getActivity()));
        fetchTierInformation();

        return view;
    }
}
