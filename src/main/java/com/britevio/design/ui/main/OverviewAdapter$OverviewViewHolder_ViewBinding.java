package com.britevio.design.ui.main;

import android.view.View;
import android.widget.TextView;

import androidx.annotation.UiThread;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.britevio.design.R;

public class OverviewAdapter$OverviewViewHolder_ViewBinding implements Unbinder {
  private OverviewAdapter.OverviewViewHolder target;

  @UiThread
  public OverviewAdapter$OverviewViewHolder_ViewBinding(OverviewAdapter.OverviewViewHolder target,
      View source) {
    this.target = target;

    target.titleText = Utils.findRequiredViewAsType(source, R.id.titleText, "field 'titleText'", TextView.class);
    target.messageText = Utils.findRequiredViewAsType(source, R.id.messageText, "field 'messageText'", TextView.class);
    target.timestamp = Utils.findRequiredViewAsType(source, R.id.timestamp, "field 'timestamp'", TextView.class);
  }

  @Override
  public void unbind() {
    OverviewAdapter.OverviewViewHolder target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.titleText = null;
    target.messageText = null;
    target.timestamp = null;
  }
}
