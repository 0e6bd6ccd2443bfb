/*
 * Shows carrier networks in a RecyclerView, one row per network with its provider name and a check
 * or cross icon. The filtering constructor copies only networks whose registration availability
 * matches the requested mode into the adapter's own list, while the plain constructor and SHOW_ALL
 * share the caller's list rather than a copy. Rows are inflated from item_network_availability and
 * filled by NetworkViewHolder.bind.
 */
package com.britevio.design.ui.registration;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import butterknife.BindView;
import butterknife.ButterKnife;

import com.britevio.design.R;
import com.britevio.design.data.remote.dto.NumberInfo;

import java.util.ArrayList;
import java.util.List;

/**
 * Adapter for network data
 */
public class NetworksAdapter extends RecyclerView.Adapter<NetworksAdapter.NetworkViewHolder> {
    /**
     * Modes for the two-argument constructor: SHOW_AVAILABLE keeps networks open for registration,
     * SHOW_UNAVAILABLE keeps the rest.
     */
    public static final int SHOW_ALL = 0;
    public static final int SHOW_AVAILABLE = 1;
    public static final int SHOW_UNAVAILABLE = 2;

    private List<NumberInfo.Network> networks = new ArrayList<>();

    private int filter = SHOW_ALL;

    /**
     * Keeps the given list as is; the filter stays SHOW_ALL.
     */
    public NetworksAdapter(List<NumberInfo.Network> networks){
        this.networks = networks;
    }
    public NetworksAdapter(List<NumberInfo.Network> networks, int filter) {
        this.filter = filter;
        if (filter != SHOW_ALL) {
            for (NumberInfo.Network network : networks) {
                // Example: with SHOW_UNAVAILABLE this is false, so a network whose
                // isAvailableRegistration is false is added and one with true is skipped. Any
                // value other than SHOW_ALL and SHOW_AVAILABLE acts like SHOW_UNAVAILABLE here.
                boolean networkAvailable = filter == SHOW_AVAILABLE;
                if (network.isAvailableRegistration() == networkAvailable) {
                    this.networks.add(network);
                }
            }
        } else {
            this.networks = networks;
        }
    }

    @Override
    public NetworkViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        Context context = parent.getContext();
        View v = LayoutInflater.from(context)
                .inflate(R.layout.item_network_availability, parent, false);
        return new NetworkViewHolder(v);
    }

    @Override
    public void onBindViewHolder(NetworkViewHolder holder, int position) {
        holder.bind(networks.get(position));
    }

    @Override
    public int getItemCount() {
        return networks.size();
    }

    public static class NetworkViewHolder extends RecyclerView.ViewHolder {
        @BindView(R.id.textTitle)
        TextView textTitle;
        @BindView(R.id.imageIcon)
        ImageView imageIcon;

        public NetworkViewHolder(View itemView) {
            super(itemView);
            ButterKnife.bind(this, itemView);
        }

        /**
         * Icon and tint come from the same availability flag the adapter filters on, so an
         * available-only list shows only checks and an unavailable-only list only crosses.
         */
        public void bind(NumberInfo.Network network) {
            Context context = itemView.getContext();
            textTitle.setText(network.getProvider());
            if (network.isAvailableRegistration()) {
                imageIcon.setImageResource(R.drawable.ic_check);
                imageIcon.setColorFilter(context.getResources().getColor(R.color.success));
            } else {
                imageIcon.setImageResource(R.drawable.ic_close);
                imageIcon.setColorFilter(context.getResources().getColor(R.color.unsuccess));
            }
        }
    }
}
