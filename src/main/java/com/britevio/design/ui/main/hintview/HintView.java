/*
 * A compound hint card. Every constructor inflates the view_hint layout into this LinearLayout and
 * caches its title, content and icon views, which the setters then update. Links in the content
 * text can be tapped, and a click listener set on the card is also set on the content text.
 */
package com.britevio.design.ui.main.hintview;

import android.content.Context;
import android.text.method.LinkMovementMethod;
import android.util.AttributeSet;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.britevio.design.R;

public class HintView extends LinearLayout {

  private TextView textTitle;

  private TextView textHintContent;

  private ImageView imageIcon;

  public HintView(final Context context) {
    super(context);
    init(context);
  }

  public HintView(final Context context, final AttributeSet attrs) {
    super(context, attrs);
    init(context);
  }

  public HintView(final Context context, final AttributeSet attrs, final int defStyleAttr) {
    super(context, attrs, defStyleAttr);
    init(context);
  }

  public void setTitle(final String title) {
    textTitle.setText(title);
  }
  /**
   * Takes a string resource id, not a number to display.
   */
  public void setTitle(final int resId) {
    textTitle.setText(resId);
  }

  public void setContent(final int id) {
    textHintContent.setText(id);
  }

  public void setContent(final String value) {
    textHintContent.setText(value);
  }

  public void setIcon(final int resId) {
    imageIcon.setImageResource(resId);
  }

  private void init(final Context context) {
    LayoutInflater inflater = (LayoutInflater)context.getSystemService(Context.LAYOUT_INFLATER_SERVICE);
    // attachToRoot is true, so the layout's children are added directly to this view.
    inflater.inflate(R.layout.view_hint, this, true);

    textTitle = findViewById(R.id.textHintTitle);
    textHintContent = findViewById(R.id.textHintContent);
    imageIcon = findViewById(R.id.imageHint);

    textHintContent.setMovementMethod(LinkMovementMethod.getInstance());

  }

  @Override
  public void setOnClickListener(final View.OnClickListener clickListener) {
    super.setOnClickListener(clickListener);
    textHintContent.setOnClickListener(clickListener);
  }
}
