/*
 * Fills MessagesActivity's toolbar, message list, message field and send button from a root view
 * and sends clicks on the send button, through a debounced listener, to the activity's send
 * handler. unbind nulls those fields, detaches the listener and sets target to null, so calling it
 * again throws IllegalStateException.
 */
package com.britevio.design.ui.sms;

import android.view.View;
import android.widget.EditText;
import android.widget.ImageView;

import androidx.appcompat.widget.Toolbar;
import androidx.recyclerview.widget.RecyclerView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.britevio.design.R;

public class MessagesActivity_ViewBinding implements Unbinder {
  private MessagesActivity target;

  private View view7f090085;

  /**
   * Takes the decor view as root, so it must run after the layout is set.
   */
  public MessagesActivity_ViewBinding(MessagesActivity target) {
    this(target, target.getWindow().getDecorView());
  }

  public MessagesActivity_ViewBinding(final MessagesActivity target, View source) {
    this.target = target;

    View view;
    target.toolbar = Utils.findRequiredViewAsType(source, R.id.toolbar, "field 'toolbar'", Toolbar.class);
    target.listMessages = Utils.findRequiredViewAsType(source, R.id.listMessages, "field 'listMessages'", RecyclerView.class);
    target.editMessage = Utils.findRequiredViewAsType(source, R.id.editMessage, "field 'editMessage'", EditText.class);
    // One lookup serves both the field and the click handler; castView checks that the found view
    // is an ImageView before it is stored.
    view = Utils.findRequiredView(source, R.id.buttonSend, "field 'buttonSend' and method 'onClickSend'");
    target.buttonSend = Utils.castView(view, R.id.buttonSend, "field 'buttonSend'", ImageView.class);
    view7f090085 = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClickSend();
      }
    });
  }

  @Override
  public void unbind() {
    MessagesActivity target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.toolbar = null;
    target.listMessages = null;
    target.editMessage = null;
    target.buttonSend = null;

    view7f090085.setOnClickListener(null);
    view7f090085 = null;
  }
}
