/*
 * Shows one row per StatItem with a label cut from its day string, its count, and a progress bar
 * scaled against the largest count in the list. The maximum is computed once in the constructor,
 * so later changes to the list do not rescale the bars.
 */
package com.britevio.design.ui.main.stat;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ProgressBar;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import butterknife.BindView;
import butterknife.ButterKnife;

import com.britevio.design.R;

import java.util.ArrayList;
import java.util.List;

/**
 * Adapter to render day-by-day statistics rows with the sms count and a
 * progress bar relative to the busiest day.
 */
public class StatAdapter extends RecyclerView.Adapter<StatAdapter.StatViewHolder> {

    private List<StatItem> data = new ArrayList<>();
    /**
     * Largest count in data, or 100 when every count is zero or the list is empty; bindData
     * divides by it.
     */
    private int max = 0;

    public StatAdapter(List<StatItem> data) {
        this.data = data;
        calculateMax();
    }

    /**
     * ViewHolder class for individual day data item
     */
    public static class StatViewHolder extends RecyclerView.ViewHolder {

        @BindView(R.id.day)
        TextView day;
        @BindView(R.id.profit)
        TextView profit;
        @BindView(R.id.progress)
        ProgressBar progress;

        public StatViewHolder(View v) {
            super(v);
            ButterKnife.bind(this, v);
        }

        public void bindData(StatItem stat, int max) {
            String day = getDay(stat.getDay());
            this.day.setText(day);
            this.profit.setText(String.valueOf(stat.getCount()));

            // Integer percent of the maximum, truncated: with max 40 and count 10, 10*100/40 = 25.
            int val = stat.getCount() * 100 / max;
            // If val is zero, set it 1 so progress bar shows 1%
            if (val == 0) val = 1;
            progress.setProgress(val);
        }

        private String getDay(String day) {
            String[] tokens = day.split("-");
            // Returns the second '-'-separated token, so a day string with no '-' throws
            // ArrayIndexOutOfBoundsException here.
            return tokens[1];
        }
    }

    @Override
    public StatViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        View v = LayoutInflater.from(parent.getContext()).inflate(R.layout.item_stat, parent, false);
        return new StatViewHolder(v);
    }

    @Override
    public void onBindViewHolder(StatViewHolder holder, int position) {
        StatItem stat = data.get(position);
        holder.bindData(stat, max);
    }

    @Override
    public int getItemCount() {
        return data.size();
    }

    private void calculateMax() {
        for (StatItem item : data) {
            if (item.getCount() > max) {
                max = item.getCount();
            }
        }
        // Replacing a zero maximum keeps bindData from dividing by zero; every bar then shows the
        // 1% floor.
        if (max == 0) max = 100;
    }
}
