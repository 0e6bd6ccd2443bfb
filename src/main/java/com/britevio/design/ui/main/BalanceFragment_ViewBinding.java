/*
 * Connects BalanceFragment's annotated fields to views found by id in the inflated layout, and
 * routes withdraw-button clicks to onCLickWithdraw. The constructor fills every field, and the
 * findRequired helpers fail when a view is missing or has the wrong type. It keeps the button view
 * so that unbind can later detach its listener. unbind nulls each field and the listener, and a
 * second call throws because the target has already been cleared.
 */
package com.britevio.design.ui.main;

import android.view.View;
import android.widget.Button;
import android.widget.TextView;

import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.constraintlayout.widget.Group;
import androidx.recyclerview.widget.RecyclerView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.britevio.design.R;

public class BalanceFragment_ViewBinding implements Unbinder {
  /**
   * Set to null on unbind, which also marks the binding as already cleared.
   */
  private BalanceFragment target;

  /**
   * Held only so that unbind can remove the click listener from the same view.
   */
  private View btnWithdrawView;

  public BalanceFragment_ViewBinding(final BalanceFragment target, View source) {
    this.target = target;

    target.textBalance = Utils.findRequiredViewAsType(source, R.id.textBalance, "field 'textBalance'", TextView.class);
    target.textIncomeValue = Utils.findRequiredViewAsType(source, R.id.textIncomeValue, "field 'textIncomeValue'", TextView.class);
    target.textIncomeRefValue = Utils.findRequiredViewAsType(source, R.id.textIncomeRefValue, "field 'textIncomeRefValue'", TextView.class);
    target.textCallsValue = Utils.findRequiredViewAsType(source, R.id.textCallsIncomeValue, "field 'textCallsValue'", TextView.class);
    View view;
    view = Utils.findRequiredView(source, R.id.btnWithdraw, "field 'btnWithdraw' and method 'onCLickWithdraw'");
    target.btnWithdraw = Utils.castView(view, R.id.btnWithdraw, "field 'btnWithdraw'", Button.class);
    btnWithdrawView = view;
    // The debouncing listener drops rapid repeated clicks, which complements the fragment
    // disabling the button on the first click.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View clicked) {
        target.onCLickWithdraw();
      }
    });
    target.listPayments = Utils.findRequiredViewAsType(source, R.id.listPayments, "field 'listPayments'", RecyclerView.class);
    target.textBalanceNotice = Utils.findRequiredViewAsType(source, R.id.textBalanceNotice, "field 'textBalanceNotice'", TextView.class);
    target.textWithDrawNotice = Utils.findRequiredViewAsType(source, R.id.textWithDrawNotice, "field 'textWithDrawNotice'", TextView.class);
    target.groupBonus = Utils.findRequiredViewAsType(source, R.id.groupBonus, "field 'groupBonus'", Group.class);
    target.textBonusValue = Utils.findRequiredViewAsType(source, R.id.textBonusValue, "field 'textBonusValue'", TextView.class);
    target.voiceBalanceGroup = Utils.findRequiredViewAsType(source, R.id.voiceBalanceGroup, "field 'voiceBalanceGroup'", ConstraintLayout.class);
  }

  @Override
  public void unbind() {
    BalanceFragment target = this.target;
    // Guards against unbinding twice; after the first call the target is null.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.textBalance = null;
    target.textIncomeValue = null;
    target.textIncomeRefValue = null;
    target.textCallsValue = null;
    target.btnWithdraw = null;
    target.listPayments = null;
    target.textBalanceNotice = null;
    target.textWithDrawNotice = null;
    target.groupBonus = null;
    target.textBonusValue = null;
    target.voiceBalanceGroup = null;

    // Detaching the listener releases its reference to the fragment held by the view.
    btnWithdrawView.setOnClickListener(null);
    btnWithdrawView = null;
  }
}
