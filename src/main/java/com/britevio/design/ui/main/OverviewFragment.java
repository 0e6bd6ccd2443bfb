package com.britevio.design.ui.main;

import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.TextView;

import androidx.lifecycle.ViewModelProvider;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.OnClick;

import com.britevio.design.R;
import com.britevio.design.data.local.models.OverviewViewModel;
import com.britevio.design.data.remote.dto.OverviewItem;
import com.britevio.design.ui.BaseFragment;

import java.util.List;

import timber.log.Timber;

/**
 * The overview tab: the latest received SMS or voice calls, chosen with the two buttons.
 */
public class OverviewFragment extends BaseFragment {

    @BindView(R.id.overviewRecyclerView)
    RecyclerView overviewRecyclerView;

    @BindView(R.id.noDataTextView)
    TextView noDataTextView;

    @BindView(R.id.receivedButton)
    Button receivedButton;

    @BindView(R.id.voiceButton)
    Button voiceButton;

    private OverviewViewModel viewModel;
    private final OverviewAdapter adapter = new OverviewAdapter();
    private boolean showVoice = false;

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        final View v = inflater.inflate(R.layout.fragment_overview, container, false);
        ButterKnife.bind(this, v);

        overviewRecyclerView.setLayoutManager(new LinearLayoutManager(getContext()));
        overviewRecyclerView.setAdapter(adapter);
        return v;
    }

    @Override
    public void onActivityCreated(Bundle savedInstanceState) {
        super.onActivityCreated(savedInstanceState);

        viewModel = new ViewModelProvider(this).get(OverviewViewModel.class);
        viewModel.getOverviewItems().observe(getViewLifecycleOwner(), this::showItems);
        // A failed load keeps the list last shown.
        viewModel.getError().observe(getViewLifecycleOwner(), error -> Timber.e("%s", error));
        trackScreen("OverviewFragment");
    }

    @Override
    public void onResume() {
        super.onResume();
        // Reloads the chosen list each time the tab comes back.
        load();
    }

    @OnClick(R.id.receivedButton)
    void onClickReceived() {
        showVoice = false;
        load();
    }

    @OnClick(R.id.voiceButton)
    void onClickVoice() {
        showVoice = true;
        load();
    }

    private void load() {
        receivedButton.setSelected(!showVoice);
        voiceButton.setSelected(showVoice);
        if (showVoice) {
            viewModel.loadVoiceOverview(getRepo());
        } else {
            viewModel.loadMTSmsOverview(getRepo());
        }
    }

    private void showItems(List<OverviewItem> items) {
        adapter.setItems(items);
        final boolean isEmpty = items.isEmpty();
        noDataTextView.setVisibility(isEmpty ? View.VISIBLE : View.GONE);
        overviewRecyclerView.setVisibility(isEmpty ? View.GONE : View.VISIBLE);
    }
}
