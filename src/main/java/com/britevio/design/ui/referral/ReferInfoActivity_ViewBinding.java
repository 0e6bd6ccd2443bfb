/*
 * Binds ReferInfoActivity's code text, referral count and toolbar from a source view, and routes
 * taps on the code text and the FAQ link to the activity's click methods. The one-argument
 * constructor uses the window's decor view as the source. unbind clears the fields and both click
 * listeners and throws if called twice.
 */
package com.britevio.design.ui.referral;

import android.view.View;
import android.widget.TextView;

import androidx.annotation.CallSuper;
import androidx.annotation.UiThread;
import androidx.appcompat.widget.Toolbar;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.britevio.design.R;

public class ReferInfoActivity_ViewBinding implements Unbinder {
  private ReferInfoActivity target;

  private View referralCodeView;

  private View faqLinkView;

  @UiThread
  public ReferInfoActivity_ViewBinding(ReferInfoActivity target) {
    this(target, target.getWindow().getDecorView());
  }

  @UiThread
  public ReferInfoActivity_ViewBinding(ReferInfoActivity target, View source) {
    this.target = target;

    View view;
    // The code text is both a field and a click target, so it is looked up once, cast for the
    // field and kept in referralCodeView so unbind can detach its listener.
    view = Utils.findRequiredView(source, R.id.textReferralCode, "field 'textReferralCode' and method 'onClickReferralCode'");
    target.textReferralCode = Utils.castView(view, R.id.textReferralCode, "field 'textReferralCode'", TextView.class);
    referralCodeView = view;
    // DebouncingOnClickListener drops repeated taps in quick succession, so a fast double tap
    // copies the code only once.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View clicked) {
        target.onClickReferralCode();
      }
    });
    target.textRefCount = Utils.findRequiredViewAsType(source, R.id.textRefCount, "field 'textRefCount'", TextView.class);
    target.toolbar = Utils.findRequiredViewAsType(source, R.id.toolbar, "field 'toolbar'", Toolbar.class);
    view = Utils.findRequiredView(source, R.id.textFaqLink, "method 'onClickFaqLink'");
    faqLinkView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View clicked) {
        target.onClickFaqLink();
      }
    });
  }

  @Override
  @CallSuper
  public void unbind() {
    ReferInfoActivity target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.textReferralCode = null;
    target.textRefCount = null;
    target.toolbar = null;

    referralCodeView.setOnClickListener(null);
    referralCodeView = null;
    faqLinkView.setOnClickListener(null);
    faqLinkView = null;
  }
}
