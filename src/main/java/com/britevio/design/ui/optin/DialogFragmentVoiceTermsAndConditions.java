/*
 * Shows the call-testing terms in a dialog that cannot be cancelled, with a checkbox that must be
 * ticked before agreeing. Agree and cancel are reported as true and false to the one listener set
 * by the caller. The dialog does not close itself on these clicks; the listener decides when to
 * dismiss it.
 */
package com.britevio.design.ui.optin;

import android.os.Bundle;
import android.text.method.LinkMovementMethod;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.CheckBox;
import android.widget.CompoundButton;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.fragment.app.DialogFragment;

import com.britevio.design.R;

import timber.log.Timber;

public class DialogFragmentVoiceTermsAndConditions extends DialogFragment {

  View dialogFragmentVoiceTermsAndConditionsView;
  TextView cancelTextView;
  TextView callTCCheckBoxLabel;
  Button agreeButton;
  CheckBox acceptTermsAndConditionsCheckBox;
  /**
   * The only way results leave the dialog; after recreation it is null.
   */
  private CallTermsAndConditionsListener listener;

  public static DialogFragmentVoiceTermsAndConditions newInstance() {
    return new DialogFragmentVoiceTermsAndConditions();
  }


  @Nullable
  @Override
  public View onCreateView(@NonNull LayoutInflater inflater, @Nullable ViewGroup container, @Nullable Bundle savedInstanceState) {
    dialogFragmentVoiceTermsAndConditionsView = inflater.inflate(R.layout.fragment_dialog_voice_terms_and_conditions, container, false);
    // Back presses and outside touches are ignored, so only the two buttons can close the dialog.
    getDialog().setCancelable(false);
    getDialog().setCanceledOnTouchOutside(false);
    // An instance recreated after a configuration change has no listener to report to, so it
    // closes rather than show buttons that would throw.
    if (listener == null) {
      dismissAllowingStateLoss();
    }
    // Views are still bound even when a dismiss was just requested, so returning the view never
    // fails.
    bindViewAndEvents();
    return dialogFragmentVoiceTermsAndConditionsView;
  }

  /**
   * Must be set before the dialog is shown. The field is not saved, so a recreated instance has
   * none and closes itself.
   */
  public void setListener(CallTermsAndConditionsListener listener) {
    this.listener = listener;
  }

  private void bindViewAndEvents() {

    cancelTextView = dialogFragmentVoiceTermsAndConditionsView.findViewById(R.id.cancelTextCall);
    agreeButton = dialogFragmentVoiceTermsAndConditionsView.findViewById(R.id.agree_button_call);
    acceptTermsAndConditionsCheckBox =  dialogFragmentVoiceTermsAndConditionsView.findViewById(R.id.agreeCallTermsAndConditionsCheckBox);

    callTCCheckBoxLabel = dialogFragmentVoiceTermsAndConditionsView.findViewById(R.id.callTermsAndConditionsCheckBoxLabel);
    // Makes links embedded in the label text clickable.
    callTCCheckBoxLabel.setMovementMethod(LinkMovementMethod.getInstance());

    // The agree button's enabled state follows the checkbox; its state before the first tick comes
    // from the layout.
    acceptTermsAndConditionsCheckBox.setOnCheckedChangeListener(new CompoundButton.OnCheckedChangeListener() {
      @Override
      public void onCheckedChanged(CompoundButton buttonView, boolean isChecked) {
        agreeButton.setEnabled(isChecked);
      }
    });

    agreeButton.setOnClickListener(new View.OnClickListener() {
      @Override
      public void onClick(View v) {
        Timber.d("Clicked agree to calls button.");
        listener.onButtonClick(true);
      }
    });

    cancelTextView.setOnClickListener(new View.OnClickListener() {
      @Override
      public void onClick(View v) {
        Timber.d("Clicked cancel to calls button.");
        listener.onButtonClick(false);
      }
    });
  }

  /**
   * Receives true from the agree button and false from the cancel text.
   */
  public interface CallTermsAndConditionsListener {
    void onButtonClick(boolean areTermsAgreed);
  }
}
