/*
 * Assigns NetworksListActivity's toolbar and its two RecyclerView fields from the activity's views
 * and clears them on unbind. The one-argument constructor searches the window's decor view, so it
 * must run after setContentView, and a missing id throws with the field named in the message.
 */
package com.britevio.design.ui.registration;

import android.view.View;

import androidx.appcompat.widget.Toolbar;
import androidx.recyclerview.widget.RecyclerView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.britevio.design.R;

public class NetworksListActivity_ViewBinding implements Unbinder {
  private NetworksListActivity target;

  public NetworksListActivity_ViewBinding(NetworksListActivity target) {
    // Searches the whole window, so the layout must already be set.
    this(target, target.getWindow().getDecorView());
  }

  public NetworksListActivity_ViewBinding(NetworksListActivity target, View source) {
    this.target = target;

    target.toolbar = Utils.findRequiredViewAsType(source, R.id.toolbar, "field 'toolbar'", Toolbar.class);
    target.listAvailable = Utils.findRequiredViewAsType(source, R.id.listAvailable, "field 'listAvailable'", RecyclerView.class);
    target.listUnavailable = Utils.findRequiredViewAsType(source, R.id.listUnavailable, "field 'listUnavailable'", RecyclerView.class);
  }

  @Override
  public void unbind() {
    NetworksListActivity target = this.target;
    // Unbinding twice throws instead of nulling the fields again.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.toolbar = null;
    target.listAvailable = null;
    target.listUnavailable = null;
  }
}
