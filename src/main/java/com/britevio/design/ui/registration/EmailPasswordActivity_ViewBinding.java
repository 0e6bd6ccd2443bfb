/*
 * Connects EmailPasswordActivity's fields and handlers to its layout for ButterKnife.bind(this).
 * The constructor looks up each required view by id and assigns it to the activity's fields. It
 * routes continue-button taps to onClickContinue and privacy-checkbox changes to onCheckedChanged.
 * unbind reverses this by nulling the fields and detaching both listeners.
 */
package com.britevio.design.ui.registration;

import android.view.View;
import android.widget.Button;
import android.widget.CompoundButton;
import android.widget.EditText;
import android.widget.TextView;

import androidx.annotation.CallSuper;
import androidx.annotation.UiThread;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.google.android.material.textfield.TextInputLayout;
import com.britevio.design.R;

public class EmailPasswordActivity_ViewBinding implements Unbinder {
  /**
   * Null after unbind; a second unbind call sees the null and throws.
   */
  private EmailPasswordActivity target;

  /**
   * Keeps the continue button and the checkbox so unbind can remove the listeners set on them.
   */
  private View viewa7f;

  private View viewb07;

  @UiThread
  public EmailPasswordActivity_ViewBinding(EmailPasswordActivity target) {
    // The one-argument form searches the whole window through its decor view.
    this(target, target.getWindow().getDecorView());
  }

  @UiThread
  public EmailPasswordActivity_ViewBinding(final EmailPasswordActivity target, View source) {
    this.target = target;

    View view;
    // A missing id or wrong view type fails at once, with the quoted field name in the error text.
    target.editPassword = Utils.findRequiredViewAsType(source, R.id.editPassword, "field 'editPassword'", EditText.class);
    target.editEmail = Utils.findRequiredViewAsType(source, R.id.editEmail, "field 'editEmail'", EditText.class);
    target.editReferralCode = Utils.findRequiredViewAsType(source, R.id.editReferralCode, "field 'editReferralCode'", EditText.class);
    target.textPrivacyDescription = Utils.findRequiredViewAsType(source, R.id.textPrivacyDescription, "field 'textPrivacyDescription'", TextView.class);
    view = Utils.findRequiredView(source, R.id.buttonContinue, "field 'buttonContinue' and method 'onClickContinue'");
    target.buttonContinue = Utils.castView(view, R.id.buttonContinue, "field 'buttonContinue'", Button.class);
    viewa7f = view;
    // The debouncing listener ignores taps that repeat faster than it releases the previous one,
    // so a double tap does not start two reCAPTCHA runs.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClickContinue();
      }
    });
    target.layoutPassword = Utils.findRequiredViewAsType(source, R.id.layoutPassword, "field 'layoutPassword'", TextInputLayout.class);
    view = Utils.findRequiredView(source, R.id.checkboxPrivacy, "method 'onCheckedChanged'");
    viewb07 = view;
    ((CompoundButton) view).setOnCheckedChangeListener(new CompoundButton.OnCheckedChangeListener() {
      @Override
      public void onCheckedChanged(CompoundButton p0, boolean p1) {
        target.onCheckedChanged(p1);
      }
    });
  }

  @Override
  @CallSuper
  public void unbind() {
    EmailPasswordActivity target = this.target;
    // Clearing target first makes any later unbind call fail instead of nulling fields twice.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.editPassword = null;
    target.editEmail = null;
    target.editReferralCode = null;
    target.textPrivacyDescription = null;
    target.buttonContinue = null;
    target.layoutPassword = null;

    viewa7f.setOnClickListener(null);
    viewa7f = null;
    ((CompoundButton) viewb07).setOnCheckedChangeListener(null);
    viewb07 = null;
  }
}
