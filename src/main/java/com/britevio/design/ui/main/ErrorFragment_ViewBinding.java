/*
 * Connects ErrorFragment's three TextView fields to views in its layout, and clears them again on
 * unbind.
 */
package com.britevio.design.ui.main;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.view.View;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.britevio.design.R;

public class ErrorFragment_ViewBinding implements Unbinder {
  private ErrorFragment target;

  @UiThread
  public ErrorFragment_ViewBinding(ErrorFragment target, View source) {
    this.target = target;

    // findRequiredViewAsType fails if the id is missing or the view is not a TextView, and names
    // the field in its error.
    target.textTitle = Utils.findRequiredViewAsType(source, R.id.textTitle, "field 'textTitle'", TextView.class);
    target.textContent = Utils.findRequiredViewAsType(source, R.id.textContent, "field 'textContent'", TextView.class);
    target.textFaq = Utils.findRequiredViewAsType(source, R.id.textFaq, "field 'textFaq'", TextView.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    ErrorFragment target = this.target;
    // A second unbind throws, because the first call sets target to null.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.textTitle = null;
    target.textContent = null;
    target.textFaq = null;
  }
}
