/*
 * Lists the user's tickets. onCreate binds the views, sets up the toolbar with an up button and
 * starts an asynchronous load from getRepository(). The callback either builds the list through
 * initList or shows a connectivity error, and skips UI work once the activity is finishing.
 */
package com.britevio.design.ui.tickets;

import android.content.Context;
import android.content.Intent;
import android.os.Bundle;
import android.view.MenuItem;
import android.view.View;
import android.widget.TextView;

import androidx.appcompat.widget.Toolbar;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import butterknife.BindView;
import butterknife.ButterKnife;

import com.britevio.design.R;
import com.britevio.design.data.remote.dto.Ticket;
import com.britevio.design.ui.BaseActivity;

import java.util.List;

import retrofit2.Call;
import retrofit2.Callback;
import retrofit2.Response;

public class TicketsActivity extends BaseActivity {

	public static Intent getIntent(Context context) {
		return new Intent(context, TicketsActivity.class);
	}

	@BindView(R.id.toolbar) Toolbar toolbar;
	@BindView(R.id.listTickets) RecyclerView list;
	@BindView(R.id.textEmpty) TextView textEmpty;

	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		setContentView(R.layout.activity_tickets);
		// Binding has to follow setContentView, because the views are looked up in the inflated
		// layout. The toolbar is used right after.
		ButterKnife.bind(this);
		setSupportActionBar(toolbar);
		getSupportActionBar().setDisplayHomeAsUpEnabled(true);
		loadTickets();
	}

	@Override
	public boolean onOptionsItemSelected(MenuItem item) {
		// The toolbar's up arrow arrives as android.R.id.home and just closes this screen.
		if (item.getItemId() == android.R.id.home) {
			finish();
			return true;
		}
		return super.onOptionsItemSelected(item);
	}

	private void loadTickets() {
		getRepository().getTickets().enqueue(new Callback<List<Ticket>>() {
			@Override
			public void onResponse(Call<List<Ticket>> call, Response<List<Ticket>> response) {
				List<Ticket> tickets = response.body();
				// Unsuccessful responses, null bodies and failures show an error message instead.
				if (response.isSuccessful() && tickets != null) {
					// The response can arrive after the user has left the screen. This check
					// avoids filling the views of a finishing activity.
					if (!isFinishing()) {
						initList(tickets);
					}
				} else {
					showLoadError();
				}
			}

			@Override
			public void onFailure(Call<List<Ticket>> call, Throwable t) {
				showLoadError();
			}
		});
	}

	private void showLoadError() {
		if (!isFinishing()) {
			showError(R.string.connectivity_problem);
		}
	}

	private void initList(List<Ticket> tickets) {
		// An empty list shows only the empty-state text and creates no adapter.
		if (tickets.isEmpty()) {
			textEmpty.setVisibility(View.VISIBLE);
		} else {
			TicketsAdapter listAdapter = new TicketsAdapter(tickets);
			list.setLayoutManager(new LinearLayoutManager(this));
			list.setAdapter(listAdapter);
		}
	}
}
