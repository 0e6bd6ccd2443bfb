/*
 * Connects StatusFragment's status texts, indicators and pulse ring to the layout and sets them
 * back to null on unbind.
 */
package com.britevio.design.ui.main.widgets;

import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.annotation.CallSuper;
import androidx.annotation.UiThread;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.britevio.design.R;

public class StatusFragment_ViewBinding implements Unbinder {
  private StatusFragment target;

  @UiThread
  public StatusFragment_ViewBinding(StatusFragment target, View source) {
    this.target = target;

    // Each lookup requires a view with that id. The typed lookups also require the given class,
    // and failures name the quoted field.
    target.textStatus = Utils.findRequiredViewAsType(source, R.id.textStatus, "field 'textStatus'", TextView.class);
    // pulseRing and onlineIndicator are only animated or shown and hidden, so they are looked up
    // as plain views without a type check.
    target.pulseRing = Utils.findRequiredView(source, R.id.pulseRing, "field 'pulseRing'");
    target.onlineIndicator = Utils.findRequiredView(source, R.id.onlineIndicator, "field 'onlineIndicator'");
    target.alertIndicator = Utils.findRequiredViewAsType(source, R.id.alertIndicator, "field 'alertIndicator'", ImageView.class);
    target.textDescription = Utils.findRequiredViewAsType(source, R.id.textDescription, "field 'textDescription'", TextView.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    StatusFragment target = this.target;
    // The target is nulled on the first unbind, so a second call throws here.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    // Nulling the fields lets the released views be collected while the fragment lives on.
    target.textStatus = null;
    target.pulseRing = null;
    target.onlineIndicator = null;
    target.alertIndicator = null;
    target.textDescription = null;
  }
}
