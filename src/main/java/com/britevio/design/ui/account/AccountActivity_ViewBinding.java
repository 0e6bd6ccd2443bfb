/*
 * Binds an AccountActivity's toolbar and three SettingsButton fields to views found by id, and
 * nulls them again on unbind. The one-argument constructor searches the activity's window decor
 * view, and the two-argument one searches a given root view.
 */
package com.britevio.design.ui.account;

import android.view.View;

import androidx.annotation.CallSuper;
import androidx.annotation.UiThread;
import androidx.appcompat.widget.Toolbar;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.britevio.design.R;
import com.britevio.design.ui.settingsbutton.SettingsButton;

public class AccountActivity_ViewBinding implements Unbinder {
  /**
   * Set while bindings are live; null afterwards, which unbind uses to detect a second call.
   */
  private AccountActivity target;

  @UiThread
  public AccountActivity_ViewBinding(AccountActivity target) {
    this(target, target.getWindow().getDecorView());
  }

  @UiThread
  public AccountActivity_ViewBinding(AccountActivity target, View source) {
    this.target = target;

    // Each lookup throws if the id is absent or the view has another class, so a layout missing
    // any of these views fails at bind time.
    target.toolbar = Utils.findRequiredViewAsType(source, R.id.toolbar, "field 'toolbar'", Toolbar.class);
    target.buttonEmail = Utils.findRequiredViewAsType(source, R.id.buttonEmail, "field 'buttonEmail'", SettingsButton.class);
    target.buttonLogin = Utils.findRequiredViewAsType(source, R.id.buttonLogin, "field 'buttonLogin'", SettingsButton.class);
    target.textAppVer = Utils.findRequiredViewAsType(source, R.id.textAppVer, "field 'textAppVer'", SettingsButton.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    AccountActivity target = this.target;
    // A second unbind throws instead of passing silently.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.toolbar = null;
    target.buttonEmail = null;
    target.buttonLogin = null;
    target.textAppVer = null;
  }
}
