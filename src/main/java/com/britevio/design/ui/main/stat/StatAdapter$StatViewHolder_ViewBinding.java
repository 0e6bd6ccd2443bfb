/*
 * Binds a StatViewHolder's day, profit and progress fields to the matching views of one row,
 * throwing if any view is absent or of another type. unbind() nulls those fields again and may run
 * only once, since a second call finds target already cleared and throws.
 */
package com.britevio.design.ui.main.stat;

import android.view.View;
import android.widget.ProgressBar;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.britevio.design.R;

public class StatAdapter$StatViewHolder_ViewBinding implements Unbinder {
  private StatAdapter.StatViewHolder target;

  public StatAdapter$StatViewHolder_ViewBinding(StatAdapter.StatViewHolder target, View source) {
    this.target = target;

    target.day = Utils.findRequiredViewAsType(source, R.id.day, "field 'day'", TextView.class);
    target.profit = Utils.findRequiredViewAsType(source, R.id.profit, "field 'profit'", TextView.class);
    target.progress = Utils.findRequiredViewAsType(source, R.id.progress, "field 'progress'", ProgressBar.class);
  }

  @Override
  public void unbind() {
    StatAdapter.StatViewHolder target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.day = null;
    target.profit = null;
    target.progress = null;
  }
}
