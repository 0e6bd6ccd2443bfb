/*
 * Wires a message row's views into its holder's fields and later releases them. The constructor
 * looks up each view by id in the inflated row and assigns it to the matching holder field. unbind
 * clears those fields so the holder no longer references the row's views.
 */
package com.britevio.design.ui.sms;

import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.cardview.widget.CardView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.britevio.design.R;

public class MessagesAdapter$MessageViewHolder_ViewBinding implements Unbinder {
  private MessagesAdapter.MessageViewHolder target;

  public MessagesAdapter$MessageViewHolder_ViewBinding(MessagesAdapter.MessageViewHolder target,
      View source) {
    this.target = target;

    // Each lookup throws if the id is absent or the view has a different type, and the quoted text
    // names the field in that error.
    target.textMessage = Utils.findRequiredViewAsType(source, R.id.textMessage, "field 'textMessage'", TextView.class);
    target.textDate = Utils.findRequiredViewAsType(source, R.id.textDate, "field 'textDate'", TextView.class);
    target.imagePending = Utils.findRequiredViewAsType(source, R.id.imagePending, "field 'imagePending'", ImageView.class);
    target.layout = Utils.findRequiredViewAsType(source, R.id.layoutMessage, "field 'layout'", CardView.class);
    target.imageSelector = Utils.findRequiredViewAsType(source, R.id.imageSelector, "field 'imageSelector'", ImageView.class);
    target.textLetter = Utils.findRequiredViewAsType(source, R.id.textLetter, "field 'textLetter'", TextView.class);
  }

  @Override
  public void unbind() {
    MessagesAdapter.MessageViewHolder target = this.target;
    // A second unbind call fails here because the first call already cleared target.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.textMessage = null;
    target.textDate = null;
    target.imagePending = null;
    target.layout = null;
    target.imageSelector = null;
    target.textLetter = null;
  }
}
