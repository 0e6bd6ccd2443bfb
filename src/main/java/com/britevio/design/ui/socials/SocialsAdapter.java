/*
 * Shows a fixed list of social links in a RecyclerView, each row an icon and a name that opens its
 * link on tap. The list is filled once in the constructor and is not changed afterwards, so the
 * item count and positions stay stable. SocialViewHolder binds its views through ButterKnife and
 * renders one SocialLink per bind.
 */
package com.britevio.design.ui.socials;

import android.content.Intent;
import android.net.Uri;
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

import java.util.ArrayList;
import java.util.List;

public class SocialsAdapter extends RecyclerView.Adapter<SocialsAdapter.SocialViewHolder> {

	/**
	 * The insertion order in the constructor is the on-screen order of the rows.
	 */
	private final List<SocialLink> data = new ArrayList<>();

	public SocialsAdapter() {
		data.add(new SocialLink(R.drawable.logo_facebook, "Facebook", "https://facebook.example/exampleapp/"));
		data.add(new SocialLink(R.drawable.logo_youtube, "YouTube", "https://youtube.example/channel/example-channel"));
		data.add(new SocialLink(R.drawable.logo_vk, "VK", "https://vk.example/exampleapp"));
		data.add(new SocialLink(R.drawable.logo_twitter, "Twitter", "https://twitter.example/exampleapp?lang=en"));
	}

	@NonNull
	@Override
	public SocialViewHolder onCreateViewHolder(@NonNull ViewGroup parent, int viewType) {
		// Inflating with attachToRoot false leaves attaching the row to the RecyclerView.
		View view = LayoutInflater.from(parent.getContext()).inflate(R.layout.item_social, parent, false);
		return new SocialViewHolder(view);
	}

	@Override
	public void onBindViewHolder(@NonNull SocialViewHolder holder, int position) {
		holder.bindView(data.get(position));
	}

	@Override
	public int getItemCount() {
		return data.size();
	}

	public static class SocialViewHolder extends RecyclerView.ViewHolder {

		@BindView(R.id.imageSocial) ImageView imageSocial;
		@BindView(R.id.textSocial) TextView textSocial;

		public SocialViewHolder(@NonNull View itemView) {
			super(itemView);
			ButterKnife.bind(this, itemView);
		}

		public void bindView(SocialLink socialLink) {
			imageSocial.setImageResource(socialLink.getIdIcon());
			textSocial.setText(socialLink.getName());
			// The name doubles as the content description, so accessibility services read the row
			// by name.
			itemView.setContentDescription(socialLink.getName());
			itemView.setOnClickListener(v -> {
				// ACTION_VIEW on the parsed link lets the system pick an app for it. If no app can
				// handle the link, startActivity throws ActivityNotFoundException.
				Intent intent = new Intent(Intent.ACTION_VIEW, Uri.parse(socialLink.getLink()));
				itemView.getContext().startActivity(intent);
			});
		}
	}
}
