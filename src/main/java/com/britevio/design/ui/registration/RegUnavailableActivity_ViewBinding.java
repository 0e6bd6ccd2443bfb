/*
 * Binds RegUnavailableActivity's toolbar, content text and networks button into its fields. It
 * attaches debouncing listeners: the networks button calls onClickNetworks, and the subscribe view
 * calls onClickSubscribe. The subscribe view has no field in the activity. The one-argument
 * constructor looks views up under the window's decor view. unbind clears the fields and both
 * listeners and throws IllegalStateException on a second call.
 */
package com.britevio.design.ui.registration;

import android.view.View;
import android.widget.Button;
import android.widget.TextView;

import androidx.appcompat.widget.Toolbar;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.britevio.design.R;

public class RegUnavailableActivity_ViewBinding implements Unbinder {
  private RegUnavailableActivity target;

  /**
   * Held apart from the activity's field so unbind can detach the listener after nulling that
   * field.
   */
  private View buttonNetworksView;

  /**
   * Kept only for unbind, since the activity has no field for the subscribe view.
   */
  private View subscribeView;

  public RegUnavailableActivity_ViewBinding(RegUnavailableActivity target) {
    this(target, target.getWindow().getDecorView());
  }

  public RegUnavailableActivity_ViewBinding(final RegUnavailableActivity target, View source) {
    this.target = target;

    View view;
    target.toolbar = Utils.findRequiredViewAsType(source, R.id.toolbar, "field 'toolbar'", Toolbar.class);
    target.textContent = Utils.findRequiredViewAsType(source, R.id.textContent, "field 'textContent'", TextView.class);
    view = Utils.findRequiredView(source, R.id.buttonNetworks, "field 'buttonNetworks' and method 'onClickNetworks'");
    target.buttonNetworks = Utils.castView(view, R.id.buttonNetworks, "field 'buttonNetworks'", Button.class);
    buttonNetworksView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View clicked) {
        target.onClickNetworks();
      }
    });
    // The description names only the method because this view is looked up just to attach its
    // listener.
    view = Utils.findRequiredView(source, R.id.buttonSubscribe, "method 'onClickSubscribe'");
    subscribeView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View clicked) {
        target.onClickSubscribe();
      }
    });
  }

  @Override
  public void unbind() {
    RegUnavailableActivity target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.toolbar = null;
    target.textContent = null;
    target.buttonNetworks = null;

    buttonNetworksView.setOnClickListener(null);
    buttonNetworksView = null;
    subscribeView.setOnClickListener(null);
    subscribeView = null;
  }
}
