/*
 * Binds PhoneVerificationActivity's timer text, resend button, information text, continue button
 * and progress bar from a root view into the activity's fields. It attaches debouncing click
 * listeners that call onClickResendCode and onCLickContinue. The one-argument constructor uses the
 * window's decor view as the root, so the layout must already be set. unbind nulls the fields,
 * detaches both listeners and may run only once; a repeated call throws IllegalStateException.
 */
package com.britevio.design.ui.registration;

import android.view.View;
import android.widget.Button;
import android.widget.ProgressBar;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.britevio.design.R;

public class PhoneVerificationActivity_ViewBinding implements Unbinder {
  private PhoneVerificationActivity target;

  /**
   * Both clickable views are held here because unbind must detach their listeners after the
   * activity's fields are cleared.
   */
  private View buttonResendView;

  private View buttonContinueView;

  public PhoneVerificationActivity_ViewBinding(PhoneVerificationActivity target) {
    this(target, target.getWindow().getDecorView());
  }

  public PhoneVerificationActivity_ViewBinding(final PhoneVerificationActivity target, View source) {
    this.target = target;

    View view;
    target.textTimer = Utils.findRequiredViewAsType(source, R.id.textTimer, "field 'textTimer'", TextView.class);
    view = Utils.findRequiredView(source, R.id.buttonResend, "field 'buttonResend' and method 'onClickResendCode'");
    target.buttonResend = Utils.castView(view, R.id.buttonResend, "field 'buttonResend'", TextView.class);
    buttonResendView = view;
    // The debouncing listener ignores further clicks in the same main-thread pass, so a fast
    // double tap triggers one resend handler call.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View clicked) {
        target.onClickResendCode();
      }
    });
    target.textInformation = Utils.findRequiredViewAsType(source, R.id.textInformation, "field 'textInformation'", TextView.class);
    // The description names onCLickContinue exactly as the activity spells it; renaming the method
    // needs both places changed.
    view = Utils.findRequiredView(source, R.id.buttonContinue, "field 'buttonContinue' and method 'onCLickContinue'");
    target.buttonContinue = Utils.castView(view, R.id.buttonContinue, "field 'buttonContinue'", Button.class);
    buttonContinueView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View clicked) {
        target.onCLickContinue();
      }
    });
    target.progressBar = Utils.findRequiredViewAsType(source, R.id.progressBar, "field 'progressBar'", ProgressBar.class);
  }

  @Override
  public void unbind() {
    PhoneVerificationActivity target = this.target;
    // A null target marks a binding that was already released.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.textTimer = null;
    target.buttonResend = null;
    target.textInformation = null;
    target.buttonContinue = null;
    target.progressBar = null;

    buttonResendView.setOnClickListener(null);
    buttonResendView = null;
    buttonContinueView.setOnClickListener(null);
    buttonContinueView = null;
  }
}
