/*
 * Connects MobileTerminatedSmsFragment's four statistic views to the layout and sends clicks on
 * the info icon to onInfoIconClick. Unbind undoes both.
 */
package com.britevio.design.ui.main.widgets;

import android.view.View;
import android.widget.TextView;

import androidx.annotation.CallSuper;
import androidx.annotation.UiThread;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.google.android.material.textview.MaterialTextView;
import com.britevio.design.R;

public class MobileTerminatedSmsFragment_ViewBinding implements Unbinder {
  private MobileTerminatedSmsFragment target;

  private View infoIconView;

  @UiThread
  public MobileTerminatedSmsFragment_ViewBinding(final MobileTerminatedSmsFragment target,
      View source) {
    this.target = target;

    View view;
    // Each lookup requires a view with that id and type, and fails with an exception that names
    // the quoted field.
    target.totalReceived = Utils.findRequiredViewAsType(source, R.id.total_received, "field 'totalReceived'", MaterialTextView.class);
    target.in30Days = Utils.findRequiredViewAsType(source, R.id.in_30_days, "field 'in30Days'", MaterialTextView.class);
    target.earned = Utils.findRequiredViewAsType(source, R.id.earned, "field 'earned'", MaterialTextView.class);
    target.currentRateValue = Utils.findRequiredViewAsType(source, R.id.current_rate_value, "field 'currentRateValue'", TextView.class);
    view = Utils.findRequiredView(source, R.id.infoIcon, "method 'onInfoIconClick'");
    // Kept so that unbind can remove the listener from this view.
    infoIconView = view;
    // DebouncingOnClickListener ignores rapid repeat clicks, so a double tap opens the tier dialog
    // only once.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onInfoIconClick();
      }
    });
  }

  @Override
  @CallSuper
  public void unbind() {
    MobileTerminatedSmsFragment target = this.target;
    // The target is nulled on the first call, so a second unbind throws here.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.totalReceived = null;
    target.in30Days = null;
    target.earned = null;
    target.currentRateValue = null;

    // Removing the listener drops its reference to the fragment.
    infoIconView.setOnClickListener(null);
    infoIconView = null;
  }
}
