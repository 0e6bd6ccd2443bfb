/*
 * Connects EditPaymentActivity's view fields to views in its layout and sends taps on the save
 * button to onClickSave. Each lookup is required, so a missing view or one of the wrong type fails
 * at bind time. unbind undoes all of this once.
 */
package com.britevio.design.ui.paymentmethod;

import android.view.View;
import android.widget.EditText;
import android.widget.Spinner;
import android.widget.TextView;

import androidx.appcompat.widget.Toolbar;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.britevio.design.R;

public class EditPaymentActivity_ViewBinding implements Unbinder {
  private EditPaymentActivity target;

  private View buttonSaveView;

  public EditPaymentActivity_ViewBinding(EditPaymentActivity target) {
    // Binds against the window's decor view, so views are searched in the whole activity content.
    this(target, target.getWindow().getDecorView());
  }

  public EditPaymentActivity_ViewBinding(final EditPaymentActivity target, View source) {
    this.target = target;

    View view;
    target.editAddress = Utils.findRequiredViewAsType(source, R.id.editAddress, "field 'editAddress'", EditText.class);
    target.spinnerPayment = Utils.findRequiredViewAsType(source, R.id.spinnerPayment, "field 'spinnerPayment'", Spinner.class);
    target.toolbar = Utils.findRequiredViewAsType(source, R.id.toolbar, "field 'toolbar'", Toolbar.class);
    target.textAddressExample = Utils.findRequiredViewAsType(source, R.id.textAddressExample, "field 'textAddressExample'", TextView.class);
    target.textPaymentFee = Utils.findRequiredViewAsType(source, R.id.textPaymentFee, "field 'textPaymentFee'", TextView.class);
    view = Utils.findRequiredView(source, R.id.buttonsave, "method 'onClickSave'");
    // Kept so that unbind can detach the click listener.
    buttonSaveView = view;
    // DebouncingOnClickListener suppresses rapid repeated taps, which keeps a quick double tap
    // from starting two saves.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClickSave();
      }
    });
  }

  @Override
  public void unbind() {
    EditPaymentActivity target = this.target;
    // A second unbind throws, because target is cleared on the first call.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    // Nulling the fields leaves the activity holding no view references after unbind.
    target.editAddress = null;
    target.spinnerPayment = null;
    target.toolbar = null;
    target.textAddressExample = null;
    target.textPaymentFee = null;

    buttonSaveView.setOnClickListener(null);
    buttonSaveView = null;
  }
}
