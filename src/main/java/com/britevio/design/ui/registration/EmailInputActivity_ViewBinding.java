/*
 * Binds EmailInputActivity's email field and continue button from a source view and sends continue
 * taps to onClickContinue through a debouncing listener. The one-argument constructor uses the
 * window's decor view. unbind nulls the fields, removes the click listener and throws on a second
 * call.
 */
package com.britevio.design.ui.registration;

import android.view.View;
import android.widget.Button;
import android.widget.EditText;

import androidx.annotation.CallSuper;
import androidx.annotation.UiThread;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.britevio.design.R;

public class EmailInputActivity_ViewBinding implements Unbinder {
  private EmailInputActivity target;

  private View continueButtonView;

  @UiThread
  public EmailInputActivity_ViewBinding(EmailInputActivity target) {
    this(target, target.getWindow().getDecorView());
  }

  @UiThread
  public EmailInputActivity_ViewBinding(EmailInputActivity target, View source) {
    this.target = target;

    View view;
    target.editEmail = Utils.findRequiredViewAsType(source, R.id.editEmail, "field 'editEmail'", EditText.class);
    // The button is found once and that view serves as the field, carries the click listener and
    // is kept in continueButtonView so unbind can detach the listener.
    view = Utils.findRequiredView(source, R.id.buttonContinue, "field 'buttonContinue' and method 'onClickContinue'");
    target.buttonContinue = Utils.castView(view, R.id.buttonContinue, "field 'buttonContinue'", Button.class);
    continueButtonView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View clicked) {
        target.onClickContinue();
      }
    });
  }

  @Override
  @CallSuper
  public void unbind() {
    EmailInputActivity target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.editEmail = null;
    target.buttonContinue = null;

    continueButtonView.setOnClickListener(null);
    continueButtonView = null;
  }
}
