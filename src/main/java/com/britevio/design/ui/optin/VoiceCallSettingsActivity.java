/*
 * Settings screen whose switch mirrors the stored opt-in for voice call testing. Switching on
 * opens the terms dialog, and agreeing requests the call screening role through the system screen.
 * The outcome is then found by polling the role on the main thread every 5 seconds for up to 2
 * minutes; the first poll that finds the role held stores allowed, checks the switch and sends
 * device extras. Switching off asks for confirmation: continuing stores not allowed, while
 * cancelling closes the screen. counter and isPermissionCheckRunning are shared by the request,
 * the polling runnable and onDestroy, so only one polling chain runs at a time.
 */
package com.britevio.design.ui.optin;

import android.app.AlertDialog;
import android.app.role.RoleManager;
import android.content.Context;
import android.content.DialogInterface;
import android.content.Intent;
import android.os.Build;
import android.os.Bundle;
import android.os.Handler;
import android.os.Looper;
import android.text.method.LinkMovementMethod;
import android.widget.CompoundButton;
import android.widget.Switch;
import android.widget.TextView;

import androidx.appcompat.widget.Toolbar;

import com.google.firebase.crashlytics.FirebaseCrashlytics;
import com.britevio.design.App;
import com.britevio.design.R;
import com.britevio.design.data.interactor.DeviceExtraInteractor;
import com.britevio.design.data.local.PreferencesUtil;
import com.britevio.design.ui.BaseActivity;

import timber.log.Timber;

/**
 * Settings screen for opting in and out of voice call testing.
 */
public class VoiceCallSettingsActivity extends BaseActivity {

  Switch callEnableSwitch;

  TextView termsAndConditionsLinkText;

  Toolbar toolbar;

  /**
   * Created in onCreate and read by every listener and polling step.
   */
  PreferencesUtil pref;

  // After the call screening role is requested, the role is polled until it is held or the duration runs out.
  private final int INTERVAL = 5000; // 5 Second
  private final int DURATION = 2 * 60 * 1000; // 2 Minutes
  /**
   * Number of failed polls in the current chain; reset to 0 each time a new chain starts.
   */
  private int counter = 0;
  private Runnable callScreeningPermissionRunnable;
  private Handler handler;
  /**
   * True while a polling chain is scheduled; it stops a second request from starting another
   * chain.
   */
  private boolean isPermissionCheckRunning = false;

  public VoiceCallSettingsActivity() {
  }

  public static Intent getIntent(Context context) {
    return new Intent(context, VoiceCallSettingsActivity.class);
  }

  @Override protected void onCreate(Bundle savedInstanceState) {
    super.onCreate(savedInstanceState);
    setContentView(R.layout.activity_call_settings);
    callEnableSwitch = (Switch) findViewById(R.id.voiceCallEnableSwitch);
    toolbar = (Toolbar) findViewById(R.id.toolbar);
    termsAndConditionsLinkText = (TextView) findViewById(R.id.voiceCallTermsAndConditionsLinkText);
    setSupportActionBar(toolbar);
    getSupportActionBar().setDisplayHomeAsUpEnabled(true);
    getSupportActionBar().setTitle(R.string.call_testing_screen);
    trackScreen("CallSettingsActivity");
    pref = new PreferencesUtil(getApplicationContext());
    // Set before the listeners are attached, so showing the stored state opens no dialog.
    callEnableSwitch.setChecked(pref.getVoiceTestingAllowed().equals("voice_testing_allowed"));
    termsAndConditionsLinkText.setMovementMethod(LinkMovementMethod.getInstance());
    setEventListeners();

    // Posts to the main looper, so the runnable can change the switch and read preferences on the
    // UI thread.
    handler = new Handler(Looper.getMainLooper());
    callScreeningPermissionRunnable = new Runnable() {
      // Try up to all 24 times
      int total = (int) DURATION / INTERVAL;

      @Override
      public void run() {
        Timber.d("Starting call screening role check, attempt: " + (counter + 1) + " of " + total);
        // Polls run while counter is 0 to 23, at 0, 5, and up to 115 seconds. If all fail, the run
        // at 120 seconds finds counter equal to 24 and gives up.
        if (counter < total) {
          if (checkCallScreeningPermission()) {
            Timber.d("Verified call screening role held, stopping check at " + (counter + 1) + " attempts");
            // The chain stops because nothing is posted again; this also drops any duplicate post
            // of the runnable.
            handler.removeCallbacks(callScreeningPermissionRunnable);
            isPermissionCheckRunning = false;
          } else {
            counter++;
            handler.postDelayed(this, INTERVAL);
          }
        } else {
          handler.removeCallbacks(callScreeningPermissionRunnable);
          isPermissionCheckRunning = false;
          // Uncheck Switch so user can try again.
          if(!isCallScreeningRoleHeld()) {
            callEnableSwitch.setOnCheckedChangeListener(null);
            callEnableSwitch.setChecked(false);
            setEventListeners();
          }
        }
      }
    };
  }

  /**
   * On success it also stores the opt-in, checks the switch and notifies the server, so callers
   * only need the returned flag.
   */
  private boolean checkCallScreeningPermission() {
    if (isCallScreeningRoleHeld()) {
      Timber.d("Call screening roll held, notifying backend");
      pref.setVoiceTestingAllowed("voice_testing_allowed");
      callEnableSwitch.setChecked(true);
      new DeviceExtraInteractor(((App) getApplication())).sendDeviceExtra();
      return true;
    } else {
      Timber.d("Call screening roll NOT held yet, retrying in " + INTERVAL + " ms");
      return false;
    }
  }

  /**
   * Same test as the fragment version: API 29 or higher, role available and held. An absent role
   * is logged to Crashlytics.
   */
  private boolean isCallScreeningRoleHeld() {
    if(Build.VERSION.SDK_INT >= 29) {
      RoleManager rm = (RoleManager) getSystemService(Context.ROLE_SERVICE);
      boolean available = rm.isRoleAvailable(android.app.role.RoleManager.ROLE_CALL_SCREENING);
      boolean currentlyHeld = rm.isRoleHeld(android.app.role.RoleManager.ROLE_CALL_SCREENING);
      if(available) {
        if (currentlyHeld) {
          return true;
        }
      } else {
        Timber.d("Call screening role is NOT available on this device");
        FirebaseCrashlytics.getInstance().log("Call screening role is NOT available on this device");
      }
    }
    return false;
  }

  @Override public boolean onSupportNavigateUp() {
    onBackPressed();
    return true;
  }

  /**
   * Called again after each change made in code, to restore handling of user taps.
   */
  private void setEventListeners() {
    callEnableSwitch.setOnCheckedChangeListener(new CompoundButton.OnCheckedChangeListener() {
      @Override public void onCheckedChanged(CompoundButton buttonView, boolean isChecked) {
        if (isChecked) {
          openTermsAndConditionDialog();
        } else {
          AlertDialog alertDialog = new AlertDialog.Builder(VoiceCallSettingsActivity.this).create();
          alertDialog.setMessage(getString(R.string.call_opt_out_warning));
          alertDialog.setButton(AlertDialog.BUTTON_POSITIVE, getString(R.string.button_continue),
              new DialogInterface.OnClickListener() {
                @Override public void onClick(DialogInterface dialog, int which) {
                  Timber.d("User has opted out of call testing: " + which);
                  pref.setVoiceTestingAllowed("voice_testing_NOT_allowed");
                  callEnableSwitch.setChecked(false);
                  new DeviceExtraInteractor((App) getApplication()).sendDeviceExtra();
                  dialog.dismiss();
                }
              });

          alertDialog.setButton(AlertDialog.BUTTON_NEUTRAL, getString(R.string.call_tc_cancel_button_label),
              new DialogInterface.OnClickListener() {
                // Cancelling leaves the stored preference unchanged and closes the screen, so
                // reopening it shows the switch as still on.
                @Override public void onClick(DialogInterface dialog, int which) {
                  Timber.d("Opt out canceled: " + which);
                  dialog.dismiss();
                  finish();
                }
              });
          alertDialog.show();
        }
      }
    });
  }

  /**
   * Request code 222 is passed, but the outcome is read by the polling runnable, not from an
   * activity result.
   */
  public void requestCallScreeningRole() {
    if(Build.VERSION.SDK_INT >= 29) {
      RoleManager rm = (RoleManager) getSystemService(Context.ROLE_SERVICE);
      boolean available = rm.isRoleAvailable(android.app.role.RoleManager.ROLE_CALL_SCREENING);
      if(available) {
        Intent call_screening_intent = rm.createRequestRoleIntent(android.app.role.RoleManager.ROLE_CALL_SCREENING);
        startActivityForResult(call_screening_intent, 222);
        Timber.d("Requested call screening role");
        // Start the Runnable to check if the permission was granted by the user
        synchronized (this) {
          // A repeated request while a chain runs does not start a second chain. A new chain
          // resets counter, so it gets the full 2 minutes.
          if (!isPermissionCheckRunning) {
            isPermissionCheckRunning = true;
            counter = 0;
            handler.post(callScreeningPermissionRunnable);
          } else {
            Timber.d("Call Screening permission check runnable already executing.");
          }
        }
        return;
      }
    }
    // No role can be requested, so the switch goes back off.
    callEnableSwitch.setOnCheckedChangeListener(null);
    callEnableSwitch.setChecked(false);
    setEventListeners();
  }

  /**
   * Both outcomes dismiss the dialog once at the end. Declining stores not allowed and turns the
   * switch off without reopening a dialog.
   */
  private void openTermsAndConditionDialog() {
    DialogFragmentVoiceTermsAndConditions dialog = new DialogFragmentVoiceTermsAndConditions();
    dialog.setListener((areTermsAndConditionsAgreed -> {
      if (areTermsAndConditionsAgreed) {
        requestCallScreeningRole();
      } else {
        pref.setVoiceTestingAllowed("voice_testing_NOT_allowed");
        callEnableSwitch.setOnCheckedChangeListener(null);
        callEnableSwitch.setChecked(false);
        setEventListeners();
      }
      dialog.dismiss();
    }));
    dialog.show(getSupportFragmentManager(), "DialogFragmentVoiceTermsAndConditions");
  }

  /**
   * A last check before teardown stores a role granted since the previous poll; pending posts are
   * then removed, so the runnable never runs after the activity is destroyed.
   */
  @Override protected void onDestroy() {
    if(isPermissionCheckRunning) {
      Timber.d("On Destroy: Permission check still running, last check...");
      checkCallScreeningPermission();
    }
    handler.removeCallbacks(callScreeningPermissionRunnable);
    isPermissionCheckRunning = false;
    super.onDestroy();
  }
}
