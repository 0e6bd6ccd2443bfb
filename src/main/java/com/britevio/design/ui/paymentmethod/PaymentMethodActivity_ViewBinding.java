/*
 * Connects PaymentMethodActivity's list, toolbar and add button to its layout and sends taps on
 * the add button to onClickAddPayment. The add button is both a field and a click target, so it is
 * found once as a plain View, then cast for the field. unbind clears the fields and the listener.
 */
package com.britevio.design.ui.paymentmethod;

import android.view.View;

import androidx.appcompat.widget.Toolbar;
import androidx.recyclerview.widget.RecyclerView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.britevio.design.R;
import com.britevio.design.ui.settingsbutton.SettingsButton;

public class PaymentMethodActivity_ViewBinding implements Unbinder {
  private PaymentMethodActivity target;

  private View buttonAddPaymentMethodView;

  public PaymentMethodActivity_ViewBinding(PaymentMethodActivity target) {
    this(target, target.getWindow().getDecorView());
  }

  public PaymentMethodActivity_ViewBinding(final PaymentMethodActivity target, View source) {
    this.target = target;

    View view;
    target.listPaymentMethods = Utils.findRequiredViewAsType(source, R.id.listPaymentMethods, "field 'listPaymentMethods'", RecyclerView.class);
    target.toolbar = Utils.findRequiredViewAsType(source, R.id.toolbar, "field 'toolbar'", Toolbar.class);
    view = Utils.findRequiredView(source, R.id.buttonAddPaymentMethod, "field 'buttonAddPaymentMethod' and method 'onClickAddPayment'");
    // castView fails at bind time if the view in the layout is not a SettingsButton.
    target.buttonAddPaymentMethod = Utils.castView(view, R.id.buttonAddPaymentMethod, "field 'buttonAddPaymentMethod'", SettingsButton.class);
    // Kept so that unbind can remove the click listener.
    buttonAddPaymentMethodView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClickAddPayment();
      }
    });
  }

  @Override
  public void unbind() {
    PaymentMethodActivity target = this.target;
    // A second unbind throws, because target is set to null on the first call.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    // Nulling the fields leaves the activity holding no view references after unbind.
    target.listPaymentMethods = null;
    target.toolbar = null;
    target.buttonAddPaymentMethod = null;

    buttonAddPaymentMethodView.setOnClickListener(null);
    buttonAddPaymentMethodView = null;
  }
}
