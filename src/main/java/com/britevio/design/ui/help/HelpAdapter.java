/*
 * RecyclerView adapter for the help list. Each holder shows the HelpItem at its position and sets
 * a click handler that reports the holder's position and the item to the listener. The listener is
 * captured when a row is bound. Rows bound before setListener keep the old listener, which may be
 * null, until they are bound again.
 */
package com.britevio.design.ui.help;

import android.text.TextUtils;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.recyclerview.widget.RecyclerView;

import butterknife.BindView;
import butterknife.ButterKnife;

import com.britevio.design.R;

import java.util.List;

/**
 * Rows of the help list. A tap reports the row's position, which HelpFragment maps to
 * R.array.faq_items.
 */
public class HelpAdapter extends RecyclerView.Adapter<HelpAdapter.HelpViewHolder> {

    private final List<HelpItem> data;
    /**
     * Null until setListener is called. While it is null, clicks on rows do nothing.
     */
    private ItemSelectListener listener;

    public HelpAdapter(List<HelpItem> data) {
        this.data = data;
    }

    public void setListener(ItemSelectListener listener) {
        this.listener = listener;
    }

    @NonNull
    @Override
    public HelpViewHolder onCreateViewHolder(@NonNull ViewGroup parent, int viewType) {
        // The parent is passed for layout params only. RecyclerView adds the view itself, hence
        // attachToRoot is false.
        View view = LayoutInflater.from(parent.getContext()).inflate(R.layout.item_help, parent, false);
        return new HelpViewHolder(view);
    }

    @Override
    public void onBindViewHolder(@NonNull HelpViewHolder holder, int position) {
        holder.bindData(data.get(position), listener);
    }

    @Override
    public int getItemCount() {
        return data.size();
    }

    public static class HelpViewHolder extends RecyclerView.ViewHolder {

        @BindView(R.id.textTitle)
        TextView textTitle;
        @BindView(R.id.textDescription)
        TextView textDescription;

        public HelpViewHolder(@NonNull View itemView) {
            super(itemView);
            ButterKnife.bind(this, itemView);
        }

        /**
         * An empty description hides its line.
         */
        public void bindData(final HelpItem item, final ItemSelectListener listener) {
            textTitle.setText(item.getTitle());
            if (TextUtils.isEmpty(item.getDescription())) {
                textDescription.setVisibility(View.GONE);
            } else {
                // VISIBLE is set explicitly because a recycled holder may come from a row that hid
                // this line.
                textDescription.setVisibility(View.VISIBLE);
                textDescription.setText(item.getDescription());
            }
            itemView.setOnClickListener(v -> {
                if (listener != null) {
                    // The position is read at click time, not bind time, so it matches the row's
                    // current place. It is RecyclerView.NO_POSITION (-1) while the row is being
                    // removed.
                    listener.onItemSelected(getAdapterPosition(), item);
                }
            });
        }
    }

    public interface ItemSelectListener {
        void onItemSelected(int pos, HelpItem item);
    }
}
