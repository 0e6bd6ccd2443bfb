/*
 * Lists Tier objects, one row per tier with its name, its SMS count range text and its rate
 * followed by a euro sign. TierFragment fills in the range text and scales the rate before it
 * builds this adapter; a null list shows no rows.
 */
package com.britevio.design.ui.main.tier;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import com.britevio.design.R;
import com.britevio.design.data.remote.dto.Tier;

import java.util.List;

public class TierAdapter extends RecyclerView.Adapter<TierAdapter.TierViewHolder> {

    private List<Tier> tierList;

    public TierAdapter(List<Tier> tierList) {
        this.tierList = tierList;
    }

    static class TierViewHolder extends RecyclerView.ViewHolder {
        TextView nameTextView;
        TextView smsCountTextView;
        TextView rateTextView;

        TierViewHolder(View itemView) {
            super(itemView);
            nameTextView = itemView.findViewById(R.id.nameTextView);
            smsCountTextView = itemView.findViewById(R.id.smsCountTextView);
            rateTextView = itemView.findViewById(R.id.rateTextView);
        }
    }

    @Override
    public TierViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        View itemView = LayoutInflater.from(parent.getContext())
                .inflate(R.layout.item_tier, parent, false);
        return new TierViewHolder(itemView);
    }

    @Override
    public void onBindViewHolder(TierViewHolder holder, int position) {
        Tier tier = tierList.get(position);
        holder.nameTextView.setText(tier.getName());
        holder.smsCountTextView.setText(String.format(" %s", tier.getSmsCountRange()));
        // The rate goes in through %s, so a double prints in its default form, e.g. 0.05, not with
        // fixed decimals.
        holder.rateTextView.setText(String.format(" %s €", tier.getRate()));
    }

    @Override
    public int getItemCount() {
        // The null check lets the adapter be built before a list exists without crashing on
        // size().
        return tierList != null ? tierList.size() : 0;
    }
}
