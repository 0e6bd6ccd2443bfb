/*
 * Reads a NumberInfo passed as a serializable extra and shows its networks in two RecyclerViews,
 * one for networks open to registration and one for the rest. Before splitting, filterUnavailable
 * removes each available entry whose provider name, ignoring surrounding spaces, also appears on
 * an unavailable entry, so such a provider is listed only as unavailable. The pruned list is then
 * handed to two filtering NetworksAdapters.
 */
package com.britevio.design.ui.registration;

import android.content.Context;
import android.content.Intent;
import android.os.Bundle;
import android.view.MenuItem;

import androidx.appcompat.widget.Toolbar;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import butterknife.BindView;
import butterknife.ButterKnife;

import com.britevio.design.R;
import com.britevio.design.data.remote.dto.NumberInfo;
import com.britevio.design.ui.BaseActivity;

import java.util.ArrayList;
import java.util.ListIterator;

/**
 * Displays network info
 */
public class NetworksListActivity extends BaseActivity {
    private static final String PARAM_NUMBER_INFO = "number_info";

    @BindView(R.id.toolbar)
    Toolbar toolbar;
    @BindView(R.id.listAvailable)
    RecyclerView listAvailable;
    @BindView(R.id.listUnavailable)
    RecyclerView listUnavailable;

    /**
     * Start this screen with this intent; onCreate reads the extra back and expects it to be
     * present.
     */
    public static Intent getIntent(Context context, NumberInfo info) {
        Bundle extras = new Bundle();
        extras.putSerializable(PARAM_NUMBER_INFO, info);
        Intent intent = new Intent(context, NetworksListActivity.class);
        intent.putExtras(extras);
        return intent;
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_networks_list);
        ButterKnife.bind(this);
        setSupportActionBar(toolbar);
        getSupportActionBar().setDisplayHomeAsUpEnabled(true);
        getSupportActionBar().setTitle(R.string.networks_title);

        // The extra must be present and hold a network list, or the next line throws.
        NumberInfo info = (NumberInfo) getIntent().getSerializableExtra(PARAM_NUMBER_INFO);
        initLists(info.getNetworks());
    }

    @Override
    public boolean onOptionsItemSelected(MenuItem item) {
        if (item.getItemId() == android.R.id.home) {
            finish();
        }
        return true;
    }

    private void initLists(ArrayList<NumberInfo.Network> netwroks) {
        // Runs first and edits the list in place, so both adapters start from the pruned list.
        filterUnavailable(netwroks);
        listAvailable.setHasFixedSize(true);
        listAvailable.setLayoutManager(new LinearLayoutManager(this));
        NetworksAdapter availableAdapter = new NetworksAdapter(netwroks, NetworksAdapter.SHOW_AVAILABLE);
        listAvailable.setAdapter(availableAdapter);

        listUnavailable.setHasFixedSize(true);
        listUnavailable.setLayoutManager(new LinearLayoutManager(this));
        NetworksAdapter unavailableAdapter = new NetworksAdapter(netwroks, NetworksAdapter.SHOW_UNAVAILABLE);
        listUnavailable.setAdapter(unavailableAdapter);
    }

    private void filterUnavailable(ArrayList<NumberInfo.Network> netwroks) {
        ListIterator<NumberInfo.Network> iterator = netwroks.listIterator();
        while (iterator.hasNext()) {
            NumberInfo.Network network = iterator.next();
            // Example: "Alpha" available, "Alpha " unavailable and "Beta" available leave "Alpha "
            // and "Beta"; only the available duplicate goes, and unavailable entries are never
            // removed.
            if (network.isAvailableRegistration() && hasUnavailableNetwork(netwroks, network)) {
                iterator.remove();
            }
        }
    }

    /**
     * Scans the whole list on each call, so pruning takes time quadratic in the number of
     * networks.
     */
    private boolean hasUnavailableNetwork(ArrayList<NumberInfo.Network> netwroks, NumberInfo.Network network) {
        for (NumberInfo.Network element : netwroks) {
            // Identity comparison skips the entry itself; names are trimmed on both sides so
            // trailing spaces do not hide a match, and getProvider must not return null.
            if (element != network
                    && element.getProvider().trim().equals(network.getProvider().trim())
                    && !element.isAvailableRegistration()) {
                return true;
            }
        }
        return false;
    }
}
