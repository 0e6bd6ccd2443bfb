package com.britevio.design.ui.socials;

import android.view.View;

import androidx.annotation.CallSuper;
import androidx.annotation.UiThread;
import androidx.appcompat.widget.Toolbar;
import androidx.recyclerview.widget.RecyclerView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.britevio.design.R;

public class SocialsActivity_ViewBinding implements Unbinder {
  private SocialsActivity target;

  private View buttonTelegramView;

  @UiThread
  public SocialsActivity_ViewBinding(SocialsActivity target) {
    this(target, target.getWindow().getDecorView());
  }

  @UiThread
  public SocialsActivity_ViewBinding(final SocialsActivity target, View source) {
    this.target = target;

    View view;
    target.toolbar = Utils.findRequiredViewAsType(source, R.id.toolbar, "field 'toolbar'", Toolbar.class);
    target.listSocial = Utils.findRequiredViewAsType(source, R.id.listSocial, "field 'listSocial'", RecyclerView.class);
    view = Utils.findRequiredView(source, R.id.buttonTelegram, "method 'onClickTelegram'");
    buttonTelegramView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View clicked) {
        target.onClickTelegram();
      }
    });
  }

  @Override
  @CallSuper
  public void unbind() {
    SocialsActivity target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.toolbar = null;
    target.listSocial = null;

    buttonTelegramView.setOnClickListener(null);
    buttonTelegramView = null;
  }
}
