/*
 * Connects EmailVerificationActivity's timer text and resend button fields to views in its layout
 * and routes clicks on resend and continue to onClickResendCode and onCLickContinue. The binding
 * has to be made before the activity touches textTimer or buttonResend; unbind nulls those fields
 * and detaches both listeners, and may run only once.
 */
package com.britevio.design.ui.registration;

import android.view.View;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.britevio.design.R;

public class EmailVerificationActivity_ViewBinding implements Unbinder {
  private EmailVerificationActivity target;

  private View buttonResendView;

  private View buttonContinueView;

  public EmailVerificationActivity_ViewBinding(EmailVerificationActivity target) {
    this(target, target.getWindow().getDecorView());
  }

  public EmailVerificationActivity_ViewBinding(final EmailVerificationActivity target,
      View source) {
    this.target = target;

    View view;
    target.textTimer = Utils.findRequiredViewAsType(source, R.id.textTimer, "field 'textTimer'", TextView.class);
    // The resend view is both a bound field and a click target, so it is looked up once, cast for
    // the field and also kept for listener removal.
    view = Utils.findRequiredView(source, R.id.buttonResend, "field 'buttonResend' and method 'onClickResendCode'");
    target.buttonResend = Utils.castView(view, R.id.buttonResend, "field 'buttonResend'", TextView.class);
    buttonResendView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClickResendCode();
      }
    });
    view = Utils.findRequiredView(source, R.id.buttonContinue, "method 'onCLickContinue'");
    buttonContinueView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onCLickContinue();
      }
    });
  }

  @Override
  public void unbind() {
    // Copied to a local so the field can be cleared at once while the activity's fields are still
    // reachable for nulling.
    EmailVerificationActivity target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    // Nulling the fields releases the views, so the activity must not touch them after unbind.
    target.textTimer = null;
    target.buttonResend = null;

    buttonResendView.setOnClickListener(null);
    buttonResendView = null;
    buttonContinueView.setOnClickListener(null);
    buttonContinueView = null;
  }
}
