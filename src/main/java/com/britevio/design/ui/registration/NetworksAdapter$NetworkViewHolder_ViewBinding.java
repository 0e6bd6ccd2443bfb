/*
 * Fills a NetworkViewHolder's title text and icon fields from its item view and clears them on
 * unbind; each lookup throws if the layout lacks the view, naming the field in the message. Unlike
 * the activity bindings, the caller must supply the view to search.
 */
package com.britevio.design.ui.registration;

import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.britevio.design.R;

public class NetworksAdapter$NetworkViewHolder_ViewBinding implements Unbinder {
  private NetworksAdapter.NetworkViewHolder target;

  public NetworksAdapter$NetworkViewHolder_ViewBinding(NetworksAdapter.NetworkViewHolder target,
      View source) {
    this.target = target;

    target.textTitle = Utils.findRequiredViewAsType(source, R.id.textTitle, "field 'textTitle'", TextView.class);
    target.imageIcon = Utils.findRequiredViewAsType(source, R.id.imageIcon, "field 'imageIcon'", ImageView.class);
  }

  @Override
  public void unbind() {
    NetworksAdapter.NetworkViewHolder target = this.target;
    // Unbinding twice throws instead of nulling the fields again.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.textTitle = null;
    target.imageIcon = null;
  }
}
