package com.britevio.design.ui.main;

import android.view.View;
import android.widget.FrameLayout;

import androidx.annotation.CallSuper;
import androidx.annotation.UiThread;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.britevio.design.R;
import com.britevio.design.ui.main.hintview.HintView;

public class MainFragment_ViewBinding implements Unbinder {
  private MainFragment target;

  @UiThread
  public MainFragment_ViewBinding(MainFragment target, View source) {
    this.target = target;

    target.cardHint = Utils.findRequiredViewAsType(source, R.id.cardHint, "field 'cardHint'", HintView.class);
    target.layoutAnimation = Utils.findRequiredViewAsType(source, R.id.layoutAnimation, "field 'layoutAnimation'", FrameLayout.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    MainFragment target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.cardHint = null;
    target.layoutAnimation = null;
  }
}
