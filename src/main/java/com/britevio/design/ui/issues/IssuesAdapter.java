/*
 * Lists issues as rows showing the creation time and an open or closed icon, and passes taps to an
 * IssueSelected listener. The adapter keeps the list it was given and reads from it on every bind
 * and count query. Changes to that list therefore appear only once the RecyclerView is told about
 * them. Each row's click listener is set again on every bind, so a recycled row always reports the
 * issue it currently shows.
 */
package com.britevio.design.ui.issues;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.recyclerview.widget.RecyclerView;

import butterknife.BindView;
import butterknife.ButterKnife;

import com.britevio.design.R;
import com.britevio.design.data.remote.dto.Issue;
import com.britevio.design.util.DateUtil;

import java.util.ArrayList;
import java.util.Date;
import java.util.List;

public class IssuesAdapter extends RecyclerView.Adapter<IssuesAdapter.IssuesViewHolder> {

    /**
     * The constructor replaces this empty list with the caller's list, keeping a reference rather
     * than a copy.
     */
    private List<Issue> data = new ArrayList<>();
    private IssueSelected listener;

    public IssuesAdapter(List<Issue> data, IssueSelected listener) {
        this.data = data;
        this.listener = listener;
    }

    @NonNull
    @Override
    public IssuesViewHolder onCreateViewHolder(@NonNull ViewGroup parent, int viewType) {
        View view = LayoutInflater.from(parent.getContext()).inflate(R.layout.item_issue, parent, false);
        return new IssuesViewHolder(view);
    }

    @Override
    public void onBindViewHolder(@NonNull IssuesViewHolder holder, int position) {
        holder.bindData(data.get(position), listener);
    }

    @Override
    public int getItemCount() {
        return data.size();
    }

    public static class IssuesViewHolder extends RecyclerView.ViewHolder {

        @BindView(R.id.imageStatus)
        ImageView imageStatus;
        @BindView(R.id.textDate)
        TextView textDate;

        public IssuesViewHolder(View itemView) {
            super(itemView);
            ButterKnife.bind(this, itemView);
        }

        /**
         * Parses the creation string to a Date and shows it in a fixed year-month-day hour:minute
         * pattern. Closed issues get the check icon and all others the clock.
         */
        public void bindData(final Issue issue, final IssueSelected listener) {
            Date date = DateUtil.parseDate(issue.getCreatedAt());
            textDate.setText(DateUtil.formatDate(date.getTime(), "yyyy-MM-dd HH:mm"));
            if (issue.isClosed()) {
                imageStatus.setImageResource(R.drawable.ic_check);
            } else {
                imageStatus.setImageResource(R.drawable.ic_clock);
            }

            itemView.setOnClickListener(view -> {
                // With a null listener a tap does nothing instead of failing.
                if (listener != null) {
                    listener.onIssueSelected(issue);
                }
            });
        }
    }

    /**
     * Callback for a tapped row, implemented by the list fragment and by the activity it forwards
     * to.
     */
    public interface IssueSelected {
        void onIssueSelected(Issue issue);
    }
}
