package com.britevio.design.ui.main;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.recyclerview.widget.RecyclerView;

import butterknife.BindView;
import butterknife.ButterKnife;

import com.britevio.design.R;
import com.britevio.design.data.remote.dto.OverviewItem;

import java.util.ArrayList;
import java.util.List;

/**
 * Rows of the overview tab: title, time and, when the item has one, its message.
 */
public class OverviewAdapter extends RecyclerView.Adapter<OverviewAdapter.OverviewViewHolder> {

    private final List<OverviewItem> data = new ArrayList<>();

    public void setItems(List<OverviewItem> items) {
        data.clear();
        data.addAll(items);
        notifyDataSetChanged();
    }

    @NonNull
    @Override
    public OverviewViewHolder onCreateViewHolder(@NonNull ViewGroup parent, int viewType) {
        View view = LayoutInflater.from(parent.getContext()).inflate(R.layout.item_overview, parent, false);
        return new OverviewViewHolder(view);
    }

    @Override
    public void onBindViewHolder(@NonNull OverviewViewHolder holder, int position) {
        holder.bindData(data.get(position));
    }

    @Override
    public int getItemCount() {
        return data.size();
    }

    public static class OverviewViewHolder extends RecyclerView.ViewHolder {

        @BindView(R.id.titleText)
        TextView titleText;
        @BindView(R.id.messageText)
        TextView messageText;
        @BindView(R.id.timestamp)
        TextView timestamp;

        public OverviewViewHolder(@NonNull View itemView) {
            super(itemView);
            ButterKnife.bind(this, itemView);
        }

        /**
         * Voice items have no message, so their message line is hidden.
         */
        public void bindData(OverviewItem item) {
            titleText.setText(item.getOverviewTitle());
            timestamp.setText(item.getOverviewTimestamp());
            if (item.getOverviewMessage() == null) {
                messageText.setVisibility(View.GONE);
            } else {
                messageText.setVisibility(View.VISIBLE);
                messageText.setText(item.getOverviewMessage());
            }
        }
    }
}
