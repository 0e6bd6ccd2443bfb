package com.britevio.design.ui.tickets;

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
import com.britevio.design.data.remote.dto.Ticket;
import com.britevio.design.util.DateUtil;
import com.britevio.design.util.Utils;

import java.util.ArrayList;
import java.util.List;

/**
 * Shows tickets in the order given. It holds the caller's list itself, so changes to that list
 * appear only after a notify call.
 */
public class TicketsAdapter extends RecyclerView.Adapter<TicketsAdapter.TicketViewHolder> {

	private List<Ticket> data;
	private List<View> views = new ArrayList<>();
	private int selectedIndex = -1;

	public TicketsAdapter(List<Ticket> data) {
		this.data = data;
	}

	@NonNull
	@Override
	public TicketViewHolder onCreateViewHolder(@NonNull ViewGroup parent, int viewType) {
		View view = LayoutInflater.from(parent.getContext()).inflate(R.layout.item_ticket, parent, false);
		return new TicketViewHolder(view);
	}

	@Override
	public void onBindViewHolder(@NonNull TicketViewHolder holder, int position) {
		holder.bindData(data.get(position));
	}

	@Override
	public int getItemCount() {
		return data.size();
	}

	public static class TicketViewHolder extends RecyclerView.ViewHolder {

		@BindView(R.id.textSubject) TextView textSubject;
		@BindView(R.id.imageIcon) ImageView imageIcon;
		@BindView(R.id.textDate) TextView textDate;
		@BindView(R.id.textDescription) TextView textDescription;

		private final int defaultDescriptionVisibility;

		public TicketViewHolder(@NonNull View itemView) {
			super(itemView);
			ButterKnife.bind(this, itemView);
			defaultDescriptionVisibility = textDescription.getVisibility();
		}

		public void bindData(Ticket ticket) {
		    // createdAt must be parseable by DateUtil. The date is shown as year-month-day with
		    // four, two and two digits.
		    String formatDate = DateUtil.formatDate(DateUtil.parseDate(ticket.getCreatedAt()).getTime(), "yyyy-MM-dd");
			textDate.setText(formatDate);
			textSubject.setText(ticket.getSubject());
			// Resolved or closed tickets show a check and their description as HTML. Open or
			// pending tickets show a clock and a solving message. A ticket in none of these states
			// shows no icon and no text.
			if (ticket.isResolved() || ticket.isClosed()) {
				imageIcon.setImageResource(R.drawable.ic_check);
				textDescription.setText(Utils.fromHtml(ticket.getDescription()));
			} else if (ticket.isOpen() || ticket.isPending()) {
				imageIcon.setImageResource(R.drawable.ic_clock);
				textDescription.setText(R.string.tickets_solving);
			} else {
				imageIcon.setImageDrawable(null);
				textDescription.setText(null);
			}
			textDescription.setVisibility(defaultDescriptionVisibility);
			// A tap toggles the description between shown and gone. That state lives only in the
			// view and is reset to the layout's default on bind.
			itemView.setOnClickListener(v -> {
			    boolean isVisible = textDescription.getVisibility() == View.VISIBLE;
                textDescription.setVisibility(isVisible ? View.GONE : View.VISIBLE);
            });
		}
	}
}
