/*
 * Shows the user's call-testing statistics and a switch for opting in or out of voice call
 * testing. Turning the switch on needs completed phone verification, then agreement in the terms
 * dialog, then a call screening role request; whether the role is held when the system screen
 * returns decides if the preference becomes allowed and the switch stays on. Turning it off asks
 * for confirmation, then stores not allowed. Each committed change sends device extras. Before
 * changing the switch in code, its listener is detached and then reattached through
 * initCliSwitchHandle, so the change does not start the flow again.
 */
package com.britevio.design.ui.main.widgets;

import android.app.AlertDialog;
import android.app.role.RoleManager;
import android.content.Context;
import android.content.Intent;
import android.graphics.Color;
import android.os.Build;
import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.activity.result.ActivityResultLauncher;
import androidx.activity.result.contract.ActivityResultContracts;
import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.appcompat.widget.SwitchCompat;

import butterknife.BindView;
import butterknife.ButterKnife;

import com.google.android.material.snackbar.Snackbar;
import com.google.android.material.textview.MaterialTextView;
import com.google.firebase.crashlytics.FirebaseCrashlytics;
import com.britevio.design.R;
import com.britevio.design.data.interactor.DeviceExtraInteractor;
import com.britevio.design.data.local.PreferencesUtil;
import com.britevio.design.data.remote.dto.StatisticsResponse;
import com.britevio.design.ui.BaseFragment;
import com.britevio.design.ui.optin.DialogFragmentVoiceTermsAndConditions;

import java.math.BigDecimal;
import java.math.RoundingMode;

import retrofit2.Call;
import retrofit2.Callback;
import retrofit2.Response;

import timber.log.Timber;

public class VoiceCallFragment extends BaseFragment {

  /**
   * Package-visible, not private, because the generated binding class assigns these fields
   * directly when ButterKnife.bind runs in onCreateView.
   */
  @BindView(R.id.total_received)
  MaterialTextView totalReceived;
  @BindView(R.id.in_30_days)
  MaterialTextView in30Days;
  @BindView(R.id.earned)
  MaterialTextView earned;
  @BindView(R.id.switchLabelWithRate)
  LinearLayout switchLabelWithRate;
  @BindView(R.id.switchLabel)
  TextView switchLabel;
  @BindView(R.id.cliEnableSwitch)
  SwitchCompat cliEnableSwitch;

  /**
   * Created in onCreateView and read by every switch, dialog and role callback below.
   */
  private PreferencesUtil pref;
  /**
   * Registered in onCreateView, before the fragment is started, and launched only from
   * requestCallScreeningRole.
   */
  private ActivityResultLauncher<Intent> roleRequestLauncher;

  public static VoiceCallFragment newInstance() {
    return new VoiceCallFragment();
  }

  @Override
  public View onCreateView(@NonNull LayoutInflater inflater, @Nullable ViewGroup container, @Nullable Bundle savedInstanceState) {
    View v = inflater.inflate(R.layout.fragment_voice_call, container, false);
    ButterKnife.bind(this, v);
    pref = new PreferencesUtil(requireContext());

    // The callback ignores the result code and asks the RoleManager directly, so a role granted by
    // any route counts.
    roleRequestLauncher = registerForActivityResult(
        new ActivityResultContracts.StartActivityForResult(),
        result -> {
          if(isCallScreeningRoleHeld()) {
            // This exact string is what isCliTestingAllowed compares against when the view is next
            // built.
            pref.setVoiceTestingAllowed("voice_testing_allowed");
            cliEnableSwitch.setChecked(true);
            switchLabelWithRate.setVisibility(View.VISIBLE);
            switchLabel.setVisibility(View.GONE);
            // Sends the new opt-in state to the server once the role is confirmed.
            new DeviceExtraInteractor(getApp()).sendDeviceExtra();
          } else {
            // The listener is detached while unchecking, so no opt-out dialog opens.
            cliEnableSwitch.setOnCheckedChangeListener(null);
            cliEnableSwitch.setChecked(false);
            // Reattaches the handler detached above so later user taps are handled again.
            initCliSwitchHandle();
            switchLabelWithRate.setVisibility(View.GONE);
            switchLabel.setVisibility(View.VISIBLE);
          }
        }
    );

    // pref must already exist here, because setUpUiLogic reads it and the statistics callback may
    // run later.
    setUpUiLogic();
    getStatForCalls();
    return v;
  }

  /**
   * Only the exact, case-sensitive string counts as allowed; any other stored value reads as not
   * allowed.
   */
  private boolean isCliTestingAllowed() {
    return pref.getVoiceTestingAllowed().equals("voice_testing_allowed");
  }

  /**
   * The switch is set from the stored value before the listener is attached, so showing the saved
   * state does not open any dialog. When it is checked, the labels keep their layout visibility.
   */
  private void setUpUiLogic() {
    cliEnableSwitch.setChecked(isCliTestingAllowed());
    if (!cliEnableSwitch.isChecked()) {
      switchLabel.setVisibility(View.VISIBLE);
      switchLabelWithRate.setVisibility(View.GONE);
    }
    initCliSwitchHandle();
  }

  /**
   * Three outcomes: unverified phone shows a notice, switching on opens the terms dialog,
   * switching off asks to confirm the opt-out.
   */
  public void initCliSwitchHandle() {
    cliEnableSwitch.setOnCheckedChangeListener((buttonView, isChecked) -> {
      // The literal comes first, so a null verification state is treated as unverified rather than
      // throwing.
      if(!"complete".equals(pref.getPhoneVerificationState())) {
        Snackbar.make(cliEnableSwitch, getString(R.string.phone_verification_notice_title), Snackbar.LENGTH_LONG)
            .setTextColor(Color.WHITE)
            .show();
        cliEnableSwitch.setChecked(false);
      } else {
        if (isChecked) {
          openTermsAndConditionDialog();
        } else {
          // Nothing is stored until the user chooses Continue in this confirmation.
          AlertDialog alertDialog = new AlertDialog.Builder(requireActivity()).create();
          alertDialog.setMessage(getString(R.string.call_opt_out_warning));
          alertDialog.setButton(AlertDialog.BUTTON_POSITIVE, getString(R.string.button_continue),
              (dialog, which) -> {
                Timber.d("User has opted out of call testing: " + which);
                pref.setVoiceTestingAllowed("voice_testing_NOT_allowed");
                new DeviceExtraInteractor(getApp()).sendDeviceExtra();
                switchLabelWithRate.setVisibility(View.GONE);
                switchLabel.setVisibility(View.VISIBLE);
                cliEnableSwitch.setChecked(false);
                dialog.dismiss();
              });

          // Cancelling the opt-out puts the switch back on with the listener detached, so the
          // terms dialog does not reopen.
          alertDialog.setButton(AlertDialog.BUTTON_NEUTRAL, getString(R.string.call_tc_cancel_button_label),
              (dialog, which) -> {
                Timber.d("Opt out canceled: " + which);
                cliEnableSwitch.setOnCheckedChangeListener(null);
                cliEnableSwitch.setChecked(true);
                initCliSwitchHandle();
                dialog.dismiss();
              });
          alertDialog.show();
        }
      }
    });
  }

  /**
   * Fetched once each time the view is created; the three counters are filled only when the call
   * returns.
   */
  private void getStatForCalls() {
    getRepo().getVoiceCallStatistics().enqueue(new Callback<StatisticsResponse>() {

      @Override
      public void onResponse(Call<StatisticsResponse> call, Response<StatisticsResponse> response) {
        StatisticsResponse statisticsResponse = response.body();
        Timber.d("Voice StatisticsResponse : %s", statisticsResponse);
        // A non-2xx response or an empty body shows a dash in all three counters.
        if (response.isSuccessful() && statisticsResponse != null ) {
          in30Days.setText(String.valueOf(statisticsResponse.getCount()));
          totalReceived.setText(String.valueOf(statisticsResponse.getTotalCount()));
          // Profit is read as a whole number of cents, so any fraction is dropped first. For
          // example, 1234 becomes 12.34, shown as €12.34; dividing a whole number by 100 to two
          // places is exact, so HALF_UP never rounds.
          BigDecimal bigDecimal = BigDecimal.valueOf(statisticsResponse.getTotalProfit().longValue());
          bigDecimal = bigDecimal.divide(BigDecimal.valueOf(100),2, RoundingMode.HALF_UP);
          earned.setText(String.format("\u20ac%.2f", bigDecimal));
        } else {
          earned.setText("-");
          totalReceived.setText("-");
          in30Days.setText("-");
          Timber.e("Voice StatisticsResponse error: %s", response.errorBody());
        }
      }

      @Override
      public void onFailure(Call<StatisticsResponse> call, Throwable t) {
        Timber.e("Voice StatisticsResponse failure: %s", t.getMessage());
      }
    });
  }

  /**
   * True only on API 29 or higher when the role exists on the device and this app holds it. When
   * the role is absent, that is logged to Crashlytics.
   */
  private boolean isCallScreeningRoleHeld() {
    if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.Q) {
      RoleManager rm = (RoleManager) requireContext().getSystemService(Context.ROLE_SERVICE);
      boolean available = rm.isRoleAvailable(android.app.role.RoleManager.ROLE_CALL_SCREENING);
      boolean currentlyHeld = rm.isRoleHeld(android.app.role.RoleManager.ROLE_CALL_SCREENING);
      if(available) {
        if(currentlyHeld) {
          return true;
        }
      } else {
        Timber.d("Call screening role is NOT available on this device");
        FirebaseCrashlytics.getInstance().log("Call screening role is NOT available on this device");
      }
    }
    return false;
  }

  /**
   * Below API 29, or with the role unavailable, nothing is launched, and the switch goes back off
   * as when the role is not granted.
   */
  private void requestCallScreeningRole() {
    if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.Q) {
      RoleManager rm = (RoleManager) requireContext().getSystemService(Context.ROLE_SERVICE);
      boolean available = rm.isRoleAvailable(android.app.role.RoleManager.ROLE_CALL_SCREENING);
      if(available) {
        Intent call_screening_intent = rm.createRequestRoleIntent(RoleManager.ROLE_CALL_SCREENING);
        roleRequestLauncher.launch(call_screening_intent);
        return;
      }
    }
    cliEnableSwitch.setOnCheckedChangeListener(null);
    cliEnableSwitch.setChecked(false);
    initCliSwitchHandle();
  }

  /**
   * Agreeing moves on to the role request, while declining stores not allowed and turns the switch
   * off quietly. The dialog is dismissed either way.
   */
  private void openTermsAndConditionDialog() {
    DialogFragmentVoiceTermsAndConditions dialog = DialogFragmentVoiceTermsAndConditions.newInstance();
    dialog.setListener((areTermsAndConditionsAgreed -> {
      if (areTermsAndConditionsAgreed) {
        requestCallScreeningRole();
        dialog.dismiss();
      } else {
        pref.setVoiceTestingAllowed("voice_testing_NOT_allowed");
        cliEnableSwitch.setOnCheckedChangeListener(null);
        cliEnableSwitch.setChecked(false);
        initCliSwitchHandle();
        dialog.dismiss();
      }
    }));
    dialog.show(getParentFragmentManager(), "DialogFragmentVoiceTermsAndConditions");
  }
}
