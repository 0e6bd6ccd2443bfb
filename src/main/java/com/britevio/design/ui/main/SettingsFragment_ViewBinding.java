/*
 * Connects the settings screen's views to a SettingsFragment. The constructor looks up each button
 * in the given root view, stores thirteen of them in the fragment's fields and wires fourteen
 * click handlers. unbind() later reverses this. Each click goes through a
 * DebouncingOnClickListener to one no-argument method on the fragment. The binding keeps each
 * clicked view in its own field, so unbind() can detach listeners without searching the hierarchy
 * again. The constructor runs once after the layout exists, and unbind() may run only once after
 * it.
 */
package com.britevio.design.ui.main;

import android.view.View;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.britevio.design.R;
import com.britevio.design.ui.settingsbutton.SettingsButton;

/**
 * Implements Unbinder so the bindings can be released through its single unbind() call.
 */
public class SettingsFragment_ViewBinding implements Unbinder {
  /**
   * The fragment being bound; it becomes null after unbind(), which is how a second unbind() is
   * detected.
   */
  private SettingsFragment target;

  /**
   * Each View field keeps a view that got a click listener, so unbind() can remove that listener.
   * The fields mirror the fragment's button fields plus the promo card.
   */
  private View accountClick;

  private View languageClick;

  private View paymentMethodClick;

  private View voiceClick;

  private View referralClick;

  private View deleteClick;

  private View transferBalanceClick;

  private View logoutClick;

  private View helpClick;

  private View contactUsClick;

  private View ticketsClick;

  private View socialsClick;

  private View privacyClick;

  /**
   * The promo card is kept only here: the fragment has no field for it, only its click method.
   */
  private View telegramPromoClick;

  /**
   * Binds views in order. findRequiredView throws IllegalStateException when an id is missing, and
   * castView throws it when the view is not a SettingsButton. A failure midway leaves the
   * listeners set before it in place.
   */
  public SettingsFragment_ViewBinding(final SettingsFragment target, View source) {
    this.target = target;

    View view;
    // The description string only feeds the error message, naming the field and method that needed
    // this id.
    view = Utils.findRequiredView(source, R.id.buttonAccount, "field 'buttonAccount' and method 'onClickAccount'");
    // Casts the view already found, so the field and the listener refer to the same object.
    target.buttonAccount = Utils.castView(view, R.id.buttonAccount, "field 'buttonAccount'", SettingsButton.class);
    accountClick = view;
    // DebouncingOnClickListener ignores further clicks until the main thread has moved on, so a
    // quick double tap calls onClickAccount only once.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        // The clicked view p0 is not passed on, because each fragment handler takes no arguments.
        target.onClickAccount();
      }
    });
    view = Utils.findRequiredView(source, R.id.buttonLanguage, "field 'buttonLanguage' and method 'onClickLanguage'");
    target.buttonLanguage = Utils.castView(view, R.id.buttonLanguage, "field 'buttonLanguage'", SettingsButton.class);
    languageClick = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClickLanguage();
      }
    });
    view = Utils.findRequiredView(source, R.id.buttonPaymentMethod, "field 'buttonPaymentMethod' and method 'onClickPaymentMethod'");
    target.buttonPaymentMethod = Utils.castView(view, R.id.buttonPaymentMethod, "field 'buttonPaymentMethod'", SettingsButton.class);
    paymentMethodClick = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClickPaymentMethod();
      }
    });
    // Id buttonVoice binds to field buttonVoiceSettings and handler onClickVoiceSettings. Because
    // the id and field names differ, search for both when renaming.
    view = Utils.findRequiredView(source, R.id.buttonVoice, "field 'buttonVoiceSettings' and method 'onClickVoiceSettings'");
    target.buttonVoiceSettings = Utils.castView(view, R.id.buttonVoice, "field 'buttonVoiceSettings'", SettingsButton.class);
    voiceClick = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClickVoiceSettings();
      }
    });
    view = Utils.findRequiredView(source, R.id.buttonReferral, "field 'buttonReferral' and method 'onClickReferral'");
    target.buttonReferral = Utils.castView(view, R.id.buttonReferral, "field 'buttonReferral'", SettingsButton.class);
    referralClick = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClickReferral();
      }
    });
    view = Utils.findRequiredView(source, R.id.buttonDelete, "field 'buttonDelete' and method 'onClickDeleteAccount'");
    target.buttonDelete = Utils.castView(view, R.id.buttonDelete, "field 'buttonDelete'", SettingsButton.class);
    deleteClick = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClickDeleteAccount();
      }
    });
    view = Utils.findRequiredView(source, R.id.buttonTransferBalance, "field 'buttonTransferBalance' and method 'onClickTransferBalance'");
    target.buttonTransferBalance = Utils.castView(view, R.id.buttonTransferBalance, "field 'buttonTransferBalance'", SettingsButton.class);
    transferBalanceClick = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClickTransferBalance();
      }
    });
    view = Utils.findRequiredView(source, R.id.buttonLogout, "field 'buttonLogout' and method 'onClickLogout'");
    target.buttonLogout = Utils.castView(view, R.id.buttonLogout, "field 'buttonLogout'", SettingsButton.class);
    logoutClick = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClickLogout();
      }
    });
    view = Utils.findRequiredView(source, R.id.buttonHelp, "field 'buttonHelp' and method 'onClickHelp'");
    target.buttonHelp = Utils.castView(view, R.id.buttonHelp, "field 'buttonHelp'", SettingsButton.class);
    helpClick = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClickHelp();
      }
    });
    view = Utils.findRequiredView(source, R.id.buttonContactUs, "field 'buttonContactUs' and method 'onClickContactUs'");
    target.buttonContactUs = Utils.castView(view, R.id.buttonContactUs, "field 'buttonContactUs'", SettingsButton.class);
    contactUsClick = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClickContactUs();
      }
    });
    view = Utils.findRequiredView(source, R.id.buttonTickets, "field 'buttonTickets' and method 'onClickTickets'");
    target.buttonTickets = Utils.castView(view, R.id.buttonTickets, "field 'buttonTickets'", SettingsButton.class);
    ticketsClick = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClickTickets();
      }
    });
    view = Utils.findRequiredView(source, R.id.buttonSocials, "field 'buttonSocials' and method 'onClickSocials'");
    target.buttonSocials = Utils.castView(view, R.id.buttonSocials, "field 'buttonSocials'", SettingsButton.class);
    socialsClick = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClickSocials();
      }
    });
    view = Utils.findRequiredView(source, R.id.buttonPrivacy, "field 'buttonPrivacy' and method 'onClickPrivacy'");
    target.buttonPrivacy = Utils.castView(view, R.id.buttonPrivacy, "field 'buttonPrivacy'", SettingsButton.class);
    privacyClick = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClickPrivacy();
      }
    });
    // The promo card is looked up only for its click handler. It needs no cast because nothing
    // stores it as a SettingsButton.
    view = Utils.findRequiredView(source, R.id.cardTelegramPromo, "method 'onClickTelegramPromo'");
    telegramPromoClick = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClickTelegramPromo();
      }
    });
  }

  @Override
  public void unbind() {
    SettingsFragment target = this.target;
    // A second call finds target null and fails here instead of touching listeners that were
    // already removed.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    // The field is cleared first so the binding counts as released, while the local copy is still
    // used to null the fragment's fields below.
    this.target = null;

    // Only the thirteen button fields are reset; the promo card never had a fragment field.
    target.buttonAccount = null;
    target.buttonLanguage = null;
    target.buttonPaymentMethod = null;
    target.buttonVoiceSettings = null;
    target.buttonReferral = null;
    target.buttonDelete = null;
    target.buttonTransferBalance = null;
    target.buttonLogout = null;
    target.buttonHelp = null;
    target.buttonContactUs = null;
    target.buttonTickets = null;
    target.buttonSocials = null;
    target.buttonPrivacy = null;

    // Uses the stored views rather than the fragment's fields, which were just nulled. Removing
    // the listener drops the anonymous class that references the fragment.
    accountClick.setOnClickListener(null);
    accountClick = null;
    languageClick.setOnClickListener(null);
    languageClick = null;
    paymentMethodClick.setOnClickListener(null);
    paymentMethodClick = null;
    voiceClick.setOnClickListener(null);
    voiceClick = null;
    referralClick.setOnClickListener(null);
    referralClick = null;
    deleteClick.setOnClickListener(null);
    deleteClick = null;
    transferBalanceClick.setOnClickListener(null);
    transferBalanceClick = null;
    logoutClick.setOnClickListener(null);
    logoutClick = null;
    helpClick.setOnClickListener(null);
    helpClick = null;
    contactUsClick.setOnClickListener(null);
    contactUsClick = null;
    ticketsClick.setOnClickListener(null);
    ticketsClick = null;
    socialsClick.setOnClickListener(null);
    socialsClick = null;
    privacyClick.setOnClickListener(null);
    privacyClick = null;
    // The promo card's listener is removed like the others, even though the card had no fragment
    // field.
    telegramPromoClick.setOnClickListener(null);
    telegramPromoClick = null;
  }
}
