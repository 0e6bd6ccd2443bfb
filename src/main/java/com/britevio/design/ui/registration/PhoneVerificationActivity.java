/*
 * Runs the SMS verification step of registration. On creation it requests a code for the phone
 * number read from preferences, using a reCAPTCHA token from the extras, and starts a 100-second
 * countdown. It then waits for a broadcast that reports the result of the server check. While the
 * countdown runs, the progress bar shows, continue is disabled and back, home and done are
 * blocked; the countdown's end or the broadcast unlocks them, and the countdown's end also shows
 * resend. Resend gets a fresh token through the handle set up in onCreate and is capped by a count
 * kept in preferences; success marks verification complete and opens the main screen.
 */
package com.britevio.design.ui.registration;

import android.Manifest;
import android.app.AlertDialog;
import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.DialogInterface;
import android.content.Intent;
import android.content.IntentFilter;
import android.os.Bundle;
import android.os.CountDownTimer;
import android.view.Menu;
import android.view.MenuItem;
import android.view.View;
import android.widget.Button;
import android.widget.ProgressBar;
import android.widget.TextView;

import androidx.appcompat.widget.Toolbar;
import androidx.core.content.ContextCompat;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.OnClick;

import com.google.android.gms.common.api.ApiException;
import com.google.android.gms.recaptcha.Recaptcha;
import com.google.android.gms.recaptcha.RecaptchaHandle;
import com.google.android.gms.tasks.OnFailureListener;
import com.google.android.gms.tasks.OnSuccessListener;
import com.britevio.design.PhoneVerificationService;
import com.britevio.design.R;
import com.britevio.design.data.local.PreferencesUtil;
import com.britevio.design.data.remote.dto.SendCodeResponse;
import com.britevio.design.data.remote.dto.SendPhoneCodeRequest;
import com.britevio.design.ui.BaseActivity;
import com.britevio.design.ui.main.MainActivity;
import com.britevio.design.util.PermissionUtils;
import com.britevio.design.util.RecaptchaUtil;

import retrofit2.Call;
import retrofit2.Callback;
import retrofit2.Response;

import timber.log.Timber;

/**
 * Activity that takes care of phone verification step during registration process
 */
public class PhoneVerificationActivity extends BaseActivity {
  /**
   * Passed to MainActivity as the origin identifier when verification succeeds.
   */
  private static final String ACTIVITY_ID = "From_UserVerification_Activity";
  private static final String TAG = "PhoneVerificationA";

  /**
   * Cap on the resend count stored in preferences: from a stored 0 the user gets resends 1 and 2,
   * and the next attempt ends the screen.
   */
  private static final int MAX_RETRY_COUNT = 2;
  /**
   * Countdown length in milliseconds: 100000 ms is 100 seconds, shown in whole seconds by the
   * one-second tick in startTimer.
   */
  private static final long INTERVAL = 100000;

  @BindView(R.id.textTimer) TextView textTimer;
  @BindView(R.id.buttonResend) TextView buttonResend;
  @BindView(R.id.textInformation) TextView textInformation;
  @BindView(R.id.buttonContinue) Button buttonContinue;
  @BindView(R.id.progressBar) ProgressBar progressBar;

  /**
   * Set asynchronously by the reCAPTCHA init success callback and stays null if init fails or has
   * not finished yet; onClickResendCode passes it on as it is.
   */
  private RecaptchaHandle recaptchaHandle;
  private CountDownTimer timer;
  private PreferencesUtil pref;

  /**
   * Registered in onCreate and unregistered in onDestroy, so the two calls must stay paired.
   */
  private BroadcastReceiver verificationBroadcastReceiver;
  private String phoneNumberPref;
  /**
   * Written only by showProgress and hideProgress; it gates finishing from the toolbar home and
   * done items and from the back press.
   */
  private boolean isBackButtonEnabled = false;


  /**
   * Inner (non-static) receiver, so it can call the activity's hideProgress and dialogs. Any
   * matching broadcast first unlocks the screen, then the extra chooses success or a connectivity
   * message. Any other value, or no extra at all, leaves only the unlock.
   */
  public class VerificationCodeBroadcastReceiver extends BroadcastReceiver {
    public static final String NOTIFY_VERIFICATION_CHECK_PERFORMED = "com.britevio.design.action.verification_complete";

    @Override
    public void onReceive(Context context, Intent intent) {
      String action = intent.getAction();
      if (action != null && action.equals(NOTIFY_VERIFICATION_CHECK_PERFORMED)){
        hideProgress();
        String extra = intent.getStringExtra("is_verification_check_successful_code");
        if (extra != null){
          if (extra.equals("successful")){
            showSuccessfulRegistrationDialog();
          } else if (extra.equals("connectivity_error")){
            showError(getString(R.string.connectivity_problem));
          }
        }
      }
    }
  }

  public static Intent getIntent(final Context context) {
    return new Intent(context, PhoneVerificationActivity.class);
  }


  @Override
  protected void onCreate(Bundle savedInstanceState) {
    super.onCreate(savedInstanceState);
    setContentView(R.layout.activity_user_verification);

    ButterKnife.bind(this);

    // RECEIVER_NOT_EXPORTED keeps broadcasts from other apps out of this receiver.
    IntentFilter filter = new IntentFilter(VerificationCodeBroadcastReceiver.NOTIFY_VERIFICATION_CHECK_PERFORMED);
    verificationBroadcastReceiver = new VerificationCodeBroadcastReceiver();
    registerReceiver(verificationBroadcastReceiver, filter, Context.RECEIVER_NOT_EXPORTED);

    initToolbar();

    // The number read here is reused by every send, every resend and the main-screen intent.
    pref = new PreferencesUtil(this);
    phoneNumberPref = pref.getPhone();
    requestPhoneStatePermission();

    // The first code request goes out only when extras exist, with retry count 0. The token is
    // null if the extras lack RECAPTCHA_TOKEN.
    final Bundle bundle = getIntent().getExtras();
    if (bundle != null) {
      String token = bundle.getString("RECAPTCHA_TOKEN");
      sendCode(phoneNumberPref, 0, token);
    }

    // Starts whether or not a code was sent, which shows progress and locks navigation until it
    // ends.
    startTimer();

    // Init runs asynchronously with callbacks tied to this activity; a resend click has no handle
    // to use until success stores one.
    Recaptcha.getClient(this).init("YOUR_RECAPTCHA_SITE_KEY")
            .addOnSuccessListener(
                    this,
                    recaptchaHandle -> {
                      Timber.d("reCAPTCHA init success");
                      PhoneVerificationActivity.this.recaptchaHandle = recaptchaHandle;
                    })
            .addOnFailureListener(
                    this,
                    e -> {
                      // Stays null for failures that are not ApiException, and the logging helper
                      // receives it that way.
                      Integer errorCode = null;
                      if (e instanceof ApiException) {
                        ApiException apiException = (ApiException) e;
                        errorCode = apiException.getStatusCode();
                        Timber.e("reCAPTCHA init fail. API StatusCode: %s", errorCode);
                      } else {
                        Timber.e("reCAPTCHA init failure: %s", e.getMessage());
                      }
                      RecaptchaUtil.logRecaptchaFailure(PhoneVerificationActivity.this, TAG, "initRecaptcha", "init", errorCode, e);
                      showError(R.string.recaptcha_unavailable);
                    });

    trackScreen("PhoneVerificationActivity");
  }

    /**
     * Asks for READ_PHONE_STATE only when it is missing. The grant and deny callbacks only log, so
     * verification goes on either way.
     */
    private void requestPhoneStatePermission() {
        var hasPermission = PermissionUtils.hasPermission(this, Manifest.permission.READ_PHONE_STATE);
        if (!hasPermission) {
            Timber.e("READ_PHONE_STATE permission was not granted. Requesting permission now.");
            var permissionLauncher = PermissionUtils.createPermissionLauncher(
                    this,
                    getActivityResultRegistry(),
                    this::onAllPermissionsGranted,
                    deniedPermissions -> Timber.d("Permissions denied: %s", deniedPermissions)
            );
            permissionLauncher.launch(new String[]{ Manifest.permission.READ_PHONE_STATE });
        } else {
            Timber.d("READ_PHONE_STATE permission is already granted.");
        }
    }

    private void onAllPermissionsGranted() {
        Timber.d("READ_PHONE_STATE permission is granted.");
    }


   @Override
   protected void onDestroy() {
    super.onDestroy();

    // Stopping the timer keeps its onFinish from touching views after destroy; the reCAPTCHA
    // handle is closed only if init had succeeded.
    unregisterReceiver(verificationBroadcastReceiver);

    if (timer != null) {
      timer.cancel();
    }

    if (recaptchaHandle != null) {
      Recaptcha.getClient(this).close(recaptchaHandle)
              .addOnSuccessListener(this, new OnSuccessListener<Boolean>() {
                @Override
                public void onSuccess(Boolean result) {
                  Timber.d("reCAPTCHA close success");
                }
              })
              .addOnFailureListener(this, new OnFailureListener() {
                @Override
                public void onFailure(Exception e) {
                  if (e instanceof ApiException) {
                    ApiException apiException = (ApiException) e;
                    Timber.e("reCAPTCHA close failure: API StatusCode: " + apiException.getStatusCode());
                  } else {
                    Timber.e("reCAPTCHA close failure: " + e.getMessage());

                  }
                }
              });
    }
  }

  @Override
  public boolean onCreateOptionsMenu(Menu menu) {
    // Inflate the menu; this adds items to the action bar if it is present.
    getMenuInflater().inflate(R.menu.forgot_password, menu);
    return true;
  }

  @Override
  public boolean onOptionsItemSelected(MenuItem item) {
    // Home and the done item both finish only when unlocked; otherwise they are consumed and
    // nothing happens.
    final int id = item.getItemId();

    //noinspection SimplifiableIfStatement
    if (id == android.R.id.home) {
      if (isBackButtonEnabled){
        finish();
      } else {
        Timber.d("Back button menu action blocked while waiting for verification sms ");
      }
      return true;
    }

    if(id == R.id.menu_restore) {
      if (isBackButtonEnabled) {
        finish();
      } else {
        Timber.d("Done button menu action blocked while waiting for verification sms ");
      }
      return true;

    }


    return super.onOptionsItemSelected(item);
  }


  /**
   * The press reaches the default handling only when unlocked; while a code is pending it is
   * dropped.
   */
  @Override
  public void onBackPressed(){
    if (isBackButtonEnabled) {
      Timber.d("Back press action blocked while waiting for verification sms ");
      super.onBackPressed();
    }
  }

  /**
   * Finishes this screen
   */
  @OnClick(R.id.buttonContinue)
  void onCLickContinue() {
    // The button is enabled only by hideProgress, so this runs only after the countdown ends or a
    // result broadcast arrives.
    finish();
  }


  /**
   * Resend button has been clicked
   *
   * reCaptcha Enterprise
   */
  @OnClick(R.id.buttonResend)
  void onClickResendCode() {
    // The method reference is the callback RecaptchaUtil is given for the token; the handle is
    // passed even if init has not stored one.
    RecaptchaUtil.executeRecaptcha(this::countRetriesAndResendCode, TAG, "ResendButton", recaptchaHandle, this);
  }

  /**
   * Example: a stored count of 1 becomes 2, the code is requested with 2, 2 is saved and the
   * countdown restarts. A stored 2 shows the error and closes the screen. The count is saved once
   * the request is queued, not when the server accepts it, so a failed request still uses up a
   * resend.
   */
  private void countRetriesAndResendCode(String recaptchaToken) {
    int currentRetryCount = pref.getVerificationResendCount();
    if (currentRetryCount < MAX_RETRY_COUNT) {
      currentRetryCount++;
      Timber.d("Resend code click count: " + currentRetryCount);
      sendCode(phoneNumberPref, currentRetryCount, recaptchaToken);
      pref.setVerificationResendCount(currentRetryCount);
      startTimer();
    } else {
      showError("Max retries reached");
      finish();
    }
  }


  /**
   * Non-cancelable choice dialog. Change number resets the state to retry and the resend count,
   * then returns to PhoneInputActivity. Register takes the same path as a successful check.
   */
  public void showNotCorrectPhoneDialog(){
      AlertDialog.Builder alert = new AlertDialog.Builder(this);
      alert.setIcon(R.drawable.moneysms_launcher);
      alert.setTitle(R.string.moneysmsinfo);
      alert.setMessage(R.string.nonverified_userinfo);
      alert.setNeutralButton(R.string.user_verification_change_number, new DialogInterface.OnClickListener() {
          @Override
          public void onClick(DialogInterface dialog, int which) {
              pref.setPhoneVerificationState("retry");
              pref.resetVerificationResendCount();
              startActivity(PhoneInputActivity.getIntent(PhoneVerificationActivity.this));
              finish();
          }
      });
      alert.setPositiveButton(R.string.user_verification_register, new DialogInterface.OnClickListener() {
          @Override
          public void onClick(DialogInterface dialog, int which) {
              showSuccessfulRegistrationDialog();
          }
      });
      alert.setCancelable(false);
      alert.create().show();
  }

  /**
   * Marks completion and resets the resend count before leaving, so a later verification starts
   * from zero. When a SIM id check is flagged, it removes the service notification and tells
   * MainActivity through is_sim_id_check_key.
   */
  public void showSuccessfulRegistrationDialog(){
    pref.setPhoneVerificationState("complete");
    pref.resetVerificationResendCount();
    final Intent intent = MainActivity.getIntent(this, phoneNumberPref, ACTIVITY_ID, "rempty");

    if(pref.isSimIdCheckHappening()){
      PhoneVerificationService.removeNotification(this);
      intent.putExtra("is_sim_id_check_key", true);
    }

    final Bundle firebaseParams = new Bundle();
    firebaseParams.putString("method", "sms");
    trackEvent("sms_verified", firebaseParams);
    progressBar.setVisibility(View.GONE);
    startActivity(intent);
    finish();
  }

  /**
   * Requests a verification code to be sent to the given number
   */
  private void sendCode(String phoneNumber, int currentRetryCount, String recaptchaToken) {
    // Only a 429 reply reaches the user as an error; other HTTP errors and network failures are
    // only logged, and the countdown keeps running.
    getRepository().sendPhoneCode(new SendPhoneCodeRequest(phoneNumber, currentRetryCount, recaptchaToken)).enqueue(new Callback<SendCodeResponse>() {
      @Override
      public void onResponse(Call<SendCodeResponse> call, Response<SendCodeResponse> response) {
        if (response.isSuccessful()) {
          Timber.d("Successful sendCode request for phone verification: " + response);
        } else {
          Timber.e("Error from sendCode request for phone verification: " + response);
          if (response.code() == 429){
              Timber.e("Too many requests for verification code");
              showError(R.string.the_limit_for_triggering_verification_sms_has_been_reached_please_try_again_later);
          }
        }
      }
      @Override
      public void onFailure(Call<SendCodeResponse> call, Throwable t) {
        Timber.e("Error on sendCode request for phone verification: " + t.getMessage());
      }
    });
  }

  private void initToolbar() {
    setSupportActionBar((Toolbar) findViewById(R.id.toolbar));

    // Shows the up arrow whose android.R.id.home click onOptionsItemSelected gates.
    getSupportActionBar().setDisplayHomeAsUpEnabled(true);
  }

  /*
    User has 100 seconds to enter a verification code, after which he can choose to resend it
   */
  private void startTimer() {
    // Hides resend and locks the screen until onFinish reverses both. The tick text uses integer
    // division, so 42300 ms left shows 42.
    textTimer.setVisibility(View.VISIBLE);
    buttonResend.setVisibility(View.GONE);
    this.showProgress();

    // Each call assigns a new timer to this field, and onDestroy cancels only the one held here.
    this.timer = new CountDownTimer(INTERVAL, 1000) {
      @Override
      public void onTick(long millisUntilFinished) {
        textTimer.setText(getString(R.string.verification_timer, millisUntilFinished / 1000));
      }

      @Override
      public void onFinish() {
        textTimer.setVisibility(View.GONE);
        buttonResend.setVisibility(View.VISIBLE);
        PhoneVerificationActivity.this.hideProgress();
      }
    };

    timer.start();
  }

  private void showProgress() {
    // showProgress and hideProgress change the continue button and the back flag together, so the
    // two stay in step.
    buttonContinue.setEnabled(false);
    isBackButtonEnabled = false;
    progressBar.setVisibility(View.VISIBLE);
  }

  private void hideProgress() {
    isBackButtonEnabled = true;
    buttonContinue.setEnabled(true);
    progressBar.setVisibility(View.GONE);
  }

}
