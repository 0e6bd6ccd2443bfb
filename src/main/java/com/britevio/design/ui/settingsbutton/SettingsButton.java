/*
 * Builds a settings row by inflating its layout into itself and filling a title, an optional
 * description and an optional tinted icon from XML attributes. All three constructors go through
 * init, which inflates before looking up the child views. Without a description attribute, the
 * description is hidden and the title gets a top margin. setDescription shows the description
 * again but keeps that margin.
 */
package com.britevio.design.ui.settingsbutton;

import android.content.Context;
import android.content.res.TypedArray;
import android.graphics.drawable.Drawable;
import android.util.AttributeSet;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.core.content.ContextCompat;
import androidx.core.graphics.drawable.DrawableCompat;

import com.britevio.design.R;
import com.britevio.design.util.Utils;

public class SettingsButton extends LinearLayout {

	private TextView title;
	private TextView description;
	private ImageView icon;

	public SettingsButton(Context context) {
		super(context);
		init(context, null);
	}

	public SettingsButton(Context context, AttributeSet attrs) {
		super(context, attrs);
		init(context, attrs);
	}

	public SettingsButton(Context context, AttributeSet attrs, int defStyleAttr) {
		super(context, attrs, defStyleAttr);
		init(context, attrs);
	}

	public void setTitle(String title) {
		this.title.setText(title);
	}

	public void setDescription(String description) {
		this.description.setText(description);
		this.description.setVisibility(View.VISIBLE);
	}

	private void init(Context context, AttributeSet attributeSet) {
		LayoutInflater inflater = (LayoutInflater) context.getSystemService(Context.LAYOUT_INFLATER_SERVICE);
		inflater.inflate(R.layout.button_settings_custom, this);
		title = findViewById(R.id.textTitle);
		description = findViewById(R.id.textDescription);
		icon = findViewById(R.id.imageIcon);

		// Views made in code pass null attributes, keep the layout's defaults, and get their
		// content through setTitle and setDescription.
		if (attributeSet != null) {
			TypedArray a = context.getTheme().obtainStyledAttributes(
					attributeSet,
					R.styleable.SettingsButton,
					0, 0);
			try {
				// Styleable index 2 is read as the title. A missing value yields null, which
				// TextView shows as empty text.
				String titleText = a.getString(2);
				title.setText(titleText);
				if (a.hasValue(0)) {
					String descriptionText = a.getString(0);
					this.description.setText(descriptionText);
					this.description.setVisibility(View.VISIBLE);
				} else {
					// The cast requires the title to sit inside a ConstraintLayout in the inflated
					// layout. Only the top margin changes, to 8 dp converted by Utils.dpToPx, and
					// the other margins are copied back unchanged.
					ConstraintLayout.LayoutParams layoutParams = (ConstraintLayout.LayoutParams) title.getLayoutParams();
					layoutParams.setMargins(
							layoutParams.leftMargin,
							Utils.dpToPx(context, 8), layoutParams.rightMargin, layoutParams.bottomMargin);
					title.setLayoutParams(layoutParams);
					this.description.setVisibility(View.GONE);
				}
				if (a.hasValue(1)) {
					int iconResId = a.getResourceId(1, 0);
					Drawable icon = ContextCompat.getDrawable(getContext(), iconResId);
					DrawableCompat.setTint(icon, ContextCompat.getColor(getContext(), R.color.primary));
					this.icon.setImageDrawable(icon);
				}
			} finally {
				// Recycling in finally returns the TypedArray even if one of the reads above
				// throws.
				a.recycle();
			}
		}
	}
}
