package com.britevio.design.ui.main;

import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.annotation.UiThread;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.britevio.design.R;

public class PaymentsAdapter$PaymentViewHolder_ViewBinding implements Unbinder {
  private PaymentsAdapter.PaymentViewHolder target;

  @UiThread
  public PaymentsAdapter$PaymentViewHolder_ViewBinding(PaymentsAdapter.PaymentViewHolder target,
      View source) {
    this.target = target;

    target.imageMethodType = Utils.findRequiredViewAsType(source, R.id.imageMethodType, "field 'imageMethodType'", ImageView.class);
    target.imageStatus = Utils.findRequiredViewAsType(source, R.id.imageStatus, "field 'imageStatus'", ImageView.class);
    target.textDate = Utils.findRequiredViewAsType(source, R.id.textDate, "field 'textDate'", TextView.class);
    target.textAmount = Utils.findRequiredViewAsType(source, R.id.textAmount, "field 'textAmount'", TextView.class);
    target.textStatus = Utils.findRequiredViewAsType(source, R.id.textStatus, "field 'textStatus'", TextView.class);
  }

  @Override
  public void unbind() {
    PaymentsAdapter.PaymentViewHolder target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.imageMethodType = null;
    target.imageStatus = null;
    target.textDate = null;
    target.textAmount = null;
    target.textStatus = null;
  }
}
