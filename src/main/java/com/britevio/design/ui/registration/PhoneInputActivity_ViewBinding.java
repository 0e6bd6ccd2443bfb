/*
 * Wires a PhoneInputActivity to its layout. The constructor finds the continue button, the country
 * number view and the progress bar under a root view and stores them in the activity's fields.
 * Continue clicks go to onClickContinue through a debouncing listener. The one-argument
 * constructor uses the window's decor view as the root, so the content view must already be set.
 * unbind clears the fields and the listener and may run only once; a second call throws
 * IllegalStateException.
 */
package com.britevio.design.ui.registration;

import android.view.View;
import android.widget.Button;
import android.widget.ProgressBar;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.britevio.design.R;
import com.britevio.design.ui.countrynumber.CountryNumberView;

public class PhoneInputActivity_ViewBinding implements Unbinder {
  private PhoneInputActivity target;

  /**
   * Kept separately from the activity's field so unbind can still detach the click listener after
   * that field is nulled.
   */
  private View buttonContinueView;

  public PhoneInputActivity_ViewBinding(PhoneInputActivity target) {
    this(target, target.getWindow().getDecorView());
  }

  public PhoneInputActivity_ViewBinding(final PhoneInputActivity target, View source) {
    this.target = target;

    View view;
    // findRequiredView fails when the id is not in the layout, and the description string names
    // the field and method in that error.
    view = Utils.findRequiredView(source, R.id.buttonContinue, "field 'buttonContinue' and method 'onClickContinue'");
    target.buttonContinue = Utils.castView(view, R.id.buttonContinue, "field 'buttonContinue'", Button.class);
    buttonContinueView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View clicked) {
        target.onClickContinue();
      }
    });
    target.countryNumberView = Utils.findRequiredViewAsType(source, R.id.countryNumber, "field 'countryNumberView'", CountryNumberView.class);
    target.progress = Utils.findRequiredViewAsType(source, R.id.progress, "field 'progress'", ProgressBar.class);
  }

  @Override
  public void unbind() {
    PhoneInputActivity target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.buttonContinue = null;
    target.countryNumberView = null;
    target.progress = null;

    buttonContinueView.setOnClickListener(null);
    buttonContinueView = null;
  }
}
