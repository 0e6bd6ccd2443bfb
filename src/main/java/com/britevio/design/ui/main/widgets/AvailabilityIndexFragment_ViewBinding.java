/*
 * Connects AvailabilityIndexFragment's progress bar and text to the layout and sends clicks on the
 * more-info area to onMoreInfoClicked. Unbind undoes both the field bindings and the click
 * listener.
 */
package com.britevio.design.ui.main.widgets;

import android.view.View;
import android.widget.ProgressBar;
import android.widget.TextView;

import androidx.annotation.CallSuper;
import androidx.annotation.UiThread;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.britevio.design.R;

public class AvailabilityIndexFragment_ViewBinding implements Unbinder {
  private AvailabilityIndexFragment target;

  /**
   * Kept so that unbind can remove the listener from the same view.
   */
  private View moreInfoLayoutView;

  @UiThread
  public AvailabilityIndexFragment_ViewBinding(final AvailabilityIndexFragment target,
      View source) {
    this.target = target;

    View view;
    target.progressBar = Utils.findRequiredViewAsType(source, R.id.materialProgressBar, "field 'progressBar'", ProgressBar.class);
    target.progressText = Utils.findRequiredViewAsType(source, R.id.progressText, "field 'progressText'", TextView.class);
    // The view must exist even though no fragment field holds it. The quoted method name appears
    // in the error message when it is missing.
    view = Utils.findRequiredView(source, R.id.moreInfoLayout, "method 'onMoreInfoClicked'");
    moreInfoLayoutView = view;
    // DebouncingOnClickListener ignores rapid repeat clicks, so a double tap opens only one
    // dialog.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onMoreInfoClicked();
      }
    });
  }

  @Override
  @CallSuper
  public void unbind() {
    AvailabilityIndexFragment target = this.target;
    // Calling unbind twice is an error, because the target is nulled on the first call.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.progressBar = null;
    target.progressText = null;

    // Removing the listener drops its reference to the fragment once the bindings are released.
    moreInfoLayoutView.setOnClickListener(null);
    moreInfoLayoutView = null;
  }
}
