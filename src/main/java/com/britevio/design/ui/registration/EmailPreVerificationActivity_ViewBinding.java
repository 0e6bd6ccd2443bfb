/*
 * Wires the continue button of EmailPreVerificationActivity to its sendInitialVerificationCode
 * method and undoes that wiring on unbind. The button is looked up in the activity's decor view
 * unless a source view is given, and is kept so unbind can clear its listener.
 */
package com.britevio.design.ui.registration;

import android.view.View;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.britevio.design.R;

public class EmailPreVerificationActivity_ViewBinding implements Unbinder {
  private EmailPreVerificationActivity target;

  /**
   * Held only so unbind can detach the click listener and drop the view reference.
   */
  private View buttonContinueView;

  public EmailPreVerificationActivity_ViewBinding(EmailPreVerificationActivity target) {
    this(target, target.getWindow().getDecorView());
  }

  public EmailPreVerificationActivity_ViewBinding(final EmailPreVerificationActivity target,
      View source) {
    this.target = target;

    View view;
    view = Utils.findRequiredView(source, R.id.buttonContinue, "method 'sendInitialVerificationCode'");
    buttonContinueView = view;
    // A debouncing listener, so rapid repeat taps do not each trigger a code send.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.sendInitialVerificationCode(p0);
      }
    });
  }

  @Override
  public void unbind() {
    // A second unbind throws rather than touching views already released.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    target = null;

    buttonContinueView.setOnClickListener(null);
    buttonContinueView = null;
  }
}
