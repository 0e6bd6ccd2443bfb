/*
 * Binds ConversationsActivity's message list and toolbar from a root view and routes clicks on the
 * compose button, through a debounced listener, to the activity's compose handler. unbind clears
 * both fields, removes that listener and throws if called twice.
 */
package com.britevio.design.ui.sms;

import android.view.View;

import androidx.appcompat.widget.Toolbar;
import androidx.recyclerview.widget.RecyclerView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.britevio.design.R;

public class ConversationsActivity_ViewBinding implements Unbinder {
  private ConversationsActivity target;

  private View view7f09008d;

  public ConversationsActivity_ViewBinding(ConversationsActivity target) {
    this(target, target.getWindow().getDecorView());
  }

  public ConversationsActivity_ViewBinding(final ConversationsActivity target, View source) {
    this.target = target;

    View view;
    target.listSms = Utils.findRequiredViewAsType(source, R.id.list_sms, "field 'listSms'", RecyclerView.class);
    target.toolbar = Utils.findRequiredViewAsType(source, R.id.toolbar, "field 'toolbar'", Toolbar.class);
    // The compose button is looked up only for its click handler and no field receives it, so
    // unbind detaches the listener through the stored view.
    view = Utils.findRequiredView(source, R.id.button_compose, "method 'onClickCompose'");
    view7f09008d = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClickCompose();
      }
    });
  }

  @Override
  public void unbind() {
    ConversationsActivity target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.listSms = null;
    target.toolbar = null;

    view7f09008d.setOnClickListener(null);
    view7f09008d = null;
  }
}
