/*
 * Looks up the four payment row views in a source view by resource ID and stores them in a
 * PaymentMethodsAdapter.PaymentMethodViewHolder, then nulls them again on unbind. The constructor
 * must run before the holder reads its fields, and each binding can be unbound only once.
 */
package com.britevio.design.ui.paymentmethod;

import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.annotation.CallSuper;
import androidx.annotation.UiThread;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.britevio.design.R;

public class PaymentMethodsAdapter$PaymentMethodViewHolder_ViewBinding implements Unbinder {
  private PaymentMethodsAdapter.PaymentMethodViewHolder target;

  @UiThread
  public PaymentMethodsAdapter$PaymentMethodViewHolder_ViewBinding(
      PaymentMethodsAdapter.PaymentMethodViewHolder target, View source) {
    this.target = target;

    // findRequiredViewAsType throws if the ID is absent from the source view or the view has the
    // wrong type, so a layout missing any of these four views fails here.
    target.textMethod = Utils.findRequiredViewAsType(source, R.id.textMethod, "field 'textMethod'", TextView.class);
    target.textLogo = Utils.findRequiredViewAsType(source, R.id.textLogo, "field 'textLogo'", TextView.class);
    target.textAddress = Utils.findRequiredViewAsType(source, R.id.textAddress, "field 'textAddress'", TextView.class);
    target.imageMenu = Utils.findRequiredViewAsType(source, R.id.imageMenu, "field 'imageMenu'", ImageView.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    PaymentMethodsAdapter.PaymentMethodViewHolder target = this.target;
    // A second unbind finds target already nulled by the first call and throws.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.textMethod = null;
    target.textLogo = null;
    target.textAddress = null;
    target.imageMenu = null;
  }
}
