/*
 * Connects ForgotPasswordActivity's bound fields and click handlers to its views. The constructor
 * looks up countryNumber and progress by id and type, then attaches debouncing click listeners to
 * the Continue button and the instructions text that forward to the activity's methods. unbind
 * reverses all of this and may run only once.
 */
package com.britevio.design.ui;

import android.view.View;
import android.widget.ProgressBar;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.britevio.design.R;
import com.britevio.design.ui.countrynumber.CountryNumberView;

public class ForgotPasswordActivity_ViewBinding implements Unbinder {
  private ForgotPasswordActivity target;

  private View view7f090083;

  private View view7f090292;

  public ForgotPasswordActivity_ViewBinding(ForgotPasswordActivity target) {
    // Uses the window's decor view as the root for all lookups.
    this(target, target.getWindow().getDecorView());
  }

  public ForgotPasswordActivity_ViewBinding(final ForgotPasswordActivity target, View source) {
    this.target = target;

    View view;
    // Throws if a view is missing or of the wrong type; the description string names the field in
    // that error.
    target.countryNumber = Utils.findRequiredViewAsType(source, R.id.countryNumber, "field 'countryNumber'", CountryNumberView.class);
    target.progress = Utils.findRequiredViewAsType(source, R.id.progress, "field 'progress'", ProgressBar.class);
    view = Utils.findRequiredView(source, R.id.buttonContinue, "method 'onClickContinue'");
    // The views are kept so that unbind can detach their listeners.
    view7f090083 = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClickContinue();
      }
    });
    view = Utils.findRequiredView(source, R.id.textShowInstructions, "method 'onClickShowInstructions'");
    view7f090292 = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClickShowInstructions();
      }
    });
  }

  @Override
  public void unbind() {
    ForgotPasswordActivity target = this.target;
    // target is cleared first, so a second call throws instead of nulling fields twice.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.countryNumber = null;
    target.progress = null;

    view7f090083.setOnClickListener(null);
    view7f090083 = null;
    view7f090292.setOnClickListener(null);
    view7f090292 = null;
  }
}
