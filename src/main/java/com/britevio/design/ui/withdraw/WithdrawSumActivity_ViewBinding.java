/*
 * Connects WithdrawSumActivity's view fields and its two click handlers to views found under a
 * root view, and undoes that in unbind. Each lookup uses ButterKnife's required variants, which
 * throw when the id is absent or the view has the wrong type. Clicks are routed through
 * DebouncingOnClickListener, which ignores repeated clicks posted in quick succession. unbind
 * clears the target, every field and both listeners, and a second call throws.
 */
package com.britevio.design.ui.withdraw;

import android.view.View;
import android.widget.Button;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.CallSuper;
import androidx.annotation.UiThread;
import androidx.appcompat.widget.Toolbar;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.britevio.design.R;

public class WithdrawSumActivity_ViewBinding implements Unbinder {
  private WithdrawSumActivity target;

  /**
   * Kept so unbind can remove the click listeners it set.
   */
  private View withdrawButtonView;
  private View backButtonView;

  @UiThread
  public WithdrawSumActivity_ViewBinding(WithdrawSumActivity target) {
    // Uses the activity window's decor view as the root for every lookup.
    this(target, target.getWindow().getDecorView());
  }

  @UiThread
  public WithdrawSumActivity_ViewBinding(final WithdrawSumActivity target, View source) {
    this.target = target;

    View view;
    target.imagePaymentMethod = Utils.findRequiredViewAsType(source, R.id.imagePaymentMethod, "field 'imagePaymentMethod'", ImageView.class);
    target.textAddress = Utils.findRequiredViewAsType(source, R.id.textAddress, "field 'textAddress'", TextView.class);
    target.editAmount = Utils.findRequiredViewAsType(source, R.id.editAmount, "field 'editAmount'", EditText.class);
    target.textAmountLabel = Utils.findRequiredViewAsType(source, R.id.textAmountLabel, "field 'textAmountLabel'", TextView.class);
    target.textFeeAmountLabel = Utils.findRequiredViewAsType(source, R.id.textFeeAmountLabel, "field 'textFeeAmountLabel'", TextView.class);
    target.textFeeNotice = Utils.findRequiredViewAsType(source, R.id.textFeeNotice, "field 'textFeeNotice'", TextView.class);
    // buttonWithdraw is both a field and a click target, so it is found once, then cast for the
    // field.
    view = Utils.findRequiredView(source, R.id.buttonWithdraw, "field 'btnWithdraw' and method 'onclickWithdraw'");
    target.btnWithdraw = Utils.castView(view, R.id.buttonWithdraw, "field 'btnWithdraw'", Button.class);
    withdrawButtonView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onclickWithdraw();
      }
    });
    target.toolbar = Utils.findRequiredViewAsType(source, R.id.toolbar, "field 'toolbar'", Toolbar.class);
    target.containerMain = Utils.findRequiredViewAsType(source, R.id.containerMain, "field 'containerMain'", LinearLayout.class);
    target.containerSuccess = Utils.findRequiredViewAsType(source, R.id.containerSuccess, "field 'containerSuccess'", LinearLayout.class);
    // buttonBack has no field; it is looked up only to attach onClickBack.
    view = Utils.findRequiredView(source, R.id.buttonBack, "method 'onClickBack'");
    backButtonView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onClickBack();
      }
    });
  }

  @Override
  @CallSuper
  public void unbind() {
    WithdrawSumActivity target = this.target;
    // The target is cleared first, so a repeated unbind fails here instead of touching null
    // fields.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.imagePaymentMethod = null;
    target.textAddress = null;
    target.editAmount = null;
    target.textAmountLabel = null;
    target.textFeeAmountLabel = null;
    target.textFeeNotice = null;
    target.btnWithdraw = null;
    target.toolbar = null;
    target.containerMain = null;
    target.containerSuccess = null;

    // Removing the listeners drops the views' references back to the activity through the
    // anonymous listeners.
    withdrawButtonView.setOnClickListener(null);
    withdrawButtonView = null;
    backButtonView.setOnClickListener(null);
    backButtonView = null;
  }
}
