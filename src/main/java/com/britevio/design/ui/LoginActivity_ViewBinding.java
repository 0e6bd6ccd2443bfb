/*
 * Connects LoginActivity's annotated fields and click handlers to the views in its layout, and
 * undoes that link in unbind. The one-argument constructor searches under the window's decor view,
 * and each required lookup fails at once if an id is missing or has the wrong type. Clicks pass
 * through DebouncingOnClickListener before reaching the activity's handlers.
 */
package com.britevio.design.ui;

import android.view.View;
import android.widget.Button;
import android.widget.EditText;
import android.widget.ProgressBar;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.britevio.design.R;
import com.britevio.design.ui.countrynumber.CountryNumberView;

public class LoginActivity_ViewBinding implements Unbinder {
  private LoginActivity target;

  /**
   * Clickable views are kept so unbind can detach their listeners.
   */
  private View btnLoginView;

  private View btnRestoreView;

  private View btnChangeLanguageView;

  private View btnRegisterView;

  public LoginActivity_ViewBinding(LoginActivity target) {
    this(target, target.getWindow().getDecorView());
  }

  public LoginActivity_ViewBinding(final LoginActivity target, View source) {
    this.target = target;

    View view;
    // btnLogin is both a field and a click target, so one lookup serves both.
    view = Utils.findRequiredView(source, R.id.btnLogin, "field 'btnLogin' and method 'onClickLogin'");
    target.btnLogin = Utils.castView(view, R.id.btnLogin, "field 'btnLogin'", Button.class);
    btnLoginView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClickLogin();
      }
    });

    target.inputPassword = Utils.findRequiredViewAsType(source, R.id.editLogPassword, "field 'inputPassword'", EditText.class);
    target.countryNumberView = Utils.findRequiredViewAsType(source, R.id.countryNumber, "field 'countryNumberView'", CountryNumberView.class);
    target.progress = Utils.findRequiredViewAsType(source, R.id.progress, "field 'progress'", ProgressBar.class);
    // These three buttons have handlers but no fields; only the view reference kept here ties them
    // to the binding.
    view = Utils.findRequiredView(source, R.id.btnRestore, "method 'onClickRestore'");
    btnRestoreView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClickRestore();
      }
    });

    view = Utils.findRequiredView(source, R.id.btnChangeLanguage, "method 'onClickChangeLanguage'");
    btnChangeLanguageView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClickChangeLanguage();
      }
    });

    view = Utils.findRequiredView(source, R.id.btnRegister, "method 'onClickRegister'");
    btnRegisterView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClickRegister();
      }
    });
  }

  @Override
  public void unbind() {
    LoginActivity target = this.target;
    // A second unbind call throws instead of silently doing nothing.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.btnLogin = null;
    target.inputPassword = null;
    target.countryNumberView = null;
    target.progress = null;

    // Clearing listeners removes the views' references to the activity held through the anonymous
    // listener classes.
    btnLoginView.setOnClickListener(null);
    btnLoginView = null;
    btnRestoreView.setOnClickListener(null);
    btnRestoreView = null;
    btnChangeLanguageView.setOnClickListener(null);
    btnChangeLanguageView = null;
    btnRegisterView.setOnClickListener(null);
    btnRegisterView = null;
  }
}
