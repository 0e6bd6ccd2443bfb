/*
 * Connects the six view fields of VoiceCallFragment to the views in its inflated layout by id, and
 * later clears them. ButterKnife.bind creates this object; unbind nulls the fields so the fragment
 * stops holding on to the views.
 */
package com.britevio.design.ui.main.widgets;

import android.view.View;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.CallSuper;
import androidx.annotation.UiThread;
import androidx.appcompat.widget.SwitchCompat;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.google.android.material.textview.MaterialTextView;
import com.britevio.design.R;

public class VoiceCallFragment_ViewBinding implements Unbinder {
  private VoiceCallFragment target;

  @UiThread
  public VoiceCallFragment_ViewBinding(VoiceCallFragment target, View source) {
    this.target = target;

    // findRequiredViewAsType throws if an id is missing or the view has another type; the quoted
    // field name goes into that error.
    target.totalReceived = Utils.findRequiredViewAsType(source, R.id.total_received, "field 'totalReceived'", MaterialTextView.class);
    target.in30Days = Utils.findRequiredViewAsType(source, R.id.in_30_days, "field 'in30Days'", MaterialTextView.class);
    target.earned = Utils.findRequiredViewAsType(source, R.id.earned, "field 'earned'", MaterialTextView.class);
    target.switchLabelWithRate = Utils.findRequiredViewAsType(source, R.id.switchLabelWithRate, "field 'switchLabelWithRate'", LinearLayout.class);
    target.switchLabel = Utils.findRequiredViewAsType(source, R.id.switchLabel, "field 'switchLabel'", TextView.class);
    target.cliEnableSwitch = Utils.findRequiredViewAsType(source, R.id.cliEnableSwitch, "field 'cliEnableSwitch'", SwitchCompat.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    VoiceCallFragment target = this.target;
    // A second unbind fails loudly instead of doing nothing.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.totalReceived = null;
    target.in30Days = null;
    target.earned = null;
    target.switchLabelWithRate = null;
    target.switchLabel = null;
    target.cliEnableSwitch = null;
  }
}
