/*
 * Runs the email-code step of registration: the user types a six-digit code sent by email, the
 * server checks it, and on success the app logs in with the password passed in the intent, or
 * opens the main screen directly without one. onCreate marks the email step notComplete in
 * preferences, starts a one-minute countdown that hides the resend button, and initializes the
 * reCAPTCHA handle that each resend needs. Resends go through reCAPTCHA, then sendCode, and are
 * capped by a count kept in preferences; past the cap a dialog offers changing the email or
 * proceeding. Back, and a rejected resend, return to login with the email state set to noInfo.
 */
package com.britevio.design.ui.registration;

import android.app.AlertDialog;
import android.app.ProgressDialog;
import android.content.Context;
import android.content.DialogInterface;
import android.content.Intent;
import android.os.Bundle;
import android.os.CountDownTimer;
import android.text.InputFilter;
import android.text.Spanned;
import android.view.Menu;
import android.view.MenuItem;
import android.view.View;
import android.widget.EditText;
import android.widget.TextView;

import androidx.appcompat.widget.Toolbar;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.OnClick;

import com.google.android.gms.common.api.ApiException;
import com.google.android.gms.recaptcha.Recaptcha;
import com.google.android.gms.recaptcha.RecaptchaHandle;
import com.google.android.gms.tasks.OnFailureListener;
import com.google.android.gms.tasks.OnSuccessListener;
import com.britevio.design.R;
import com.britevio.design.data.local.PreferencesUtil;
import com.britevio.design.data.remote.dto.EmailVerificationRequest;
import com.britevio.design.data.remote.dto.LoginRequest;
import com.britevio.design.data.remote.dto.LoginResponse;
import com.britevio.design.data.remote.dto.SendCodeResponse;
import com.britevio.design.data.remote.dto.SendEmailCodeRequest;
import com.britevio.design.data.remote.dto.VerificationResponse;
import com.britevio.design.ui.BaseActivity;
import com.britevio.design.ui.LoginActivity;
import com.britevio.design.ui.main.MainActivity;
import com.britevio.design.util.RecaptchaUtil;

import retrofit2.Call;
import retrofit2.Callback;
import retrofit2.Response;

import timber.log.Timber;

public class EmailVerificationActivity extends BaseActivity {
    /**
     * Sent to MainActivity together with the phone number as the origin tag.
     */
    private static final String ACTIVITY_ID = "From_EmailVerification_Activity";
    /**
     * Intent extra holding the password used to log in after verification; absent when started
     * through getIntent(Context).
     */
    public static final String EXTRA_PASSWORD = "extra_password";
    @BindView(R.id.textTimer)
    TextView textTimer;
    @BindView(R.id.buttonResend)
    TextView buttonResend;
    private CountDownTimer timer;
    private AlertDialog progress;
    private String emailPref;
    private String password;
    private String phoneNumberPref;
    private PreferencesUtil pref;
    private EditText verificationField;
    /**
     * Countdown length in milliseconds, one minute, before the resend button reappears.
     */
    private static final long INTERVAL = 60000;
    private static final int VERIFICATION_CODE_LENGTH = 6;
    private static final String TAG = "EmailVerificationA";
    /**
     * Resends allowed per verification; the count lives in preferences, so it survives leaving and
     * reopening this screen until it is reset.
     */
    private static final int MAX_RETRY_COUNT = 3;
    /**
     * Set asynchronously when reCAPTCHA init succeeds; stays null if init fails or has not
     * finished yet, and is closed in onDestroy.
     */
    private RecaptchaHandle recaptchaHandle;

    public static Intent getIntent(Context context) {
        return new Intent(context, EmailVerificationActivity.class);
    }

    public static Intent getIntent(Context context, String password) {
        Intent intent = new Intent(context, EmailVerificationActivity.class);
        intent.putExtra(EXTRA_PASSWORD, password);
        return intent;
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_email_verification);

        ButterKnife.bind(this);
        initToolbar();

        verificationField = findViewById(R.id.editVerify);
        // Rejects a whole inserted chunk if any character is not a digit (returning "" drops it,
        // null accepts it unchanged), so pasting "12a4" inserts nothing.
        InputFilter filterDigits = new InputFilter() {
            @Override
            public CharSequence filter(CharSequence source, int start, int end, Spanned dest, int dstart, int dend) {
                for (int i = start; i < end; i++) {
                    if (!Character.isDigit(source.charAt(i))) {
                        return "";
                    }
                }
                return null;
            }
        };
        // Filters apply in array order, so input is first cut to six characters and then checked
        // for digits.
        verificationField.setFilters(new InputFilter[]{new InputFilter.LengthFilter(VERIFICATION_CODE_LENGTH), filterDigits});

        pref = new PreferencesUtil(this);
        phoneNumberPref = pref.getPhone();
        emailPref = pref.getUserEmail();
        // Null when started without the password extra; loginUser then skips the login call.
        password = getIntent().getStringExtra(EXTRA_PASSWORD);
        // Reset to notComplete each time the screen is created;
        // showSuccessfulEmailVerificationDialog later sets it to complete.
        pref.setEmailVerificationState("notComplete");
        // The countdown starts at once, so resend is reachable only after the first minute.
        startTimer();
        Recaptcha.getClient(this)
                .init("YOUR_RECAPTCHA_SITE_KEY")
                .addOnSuccessListener(this, new OnSuccessListener<RecaptchaHandle>() {
                    @Override
                    public void onSuccess(RecaptchaHandle recaptchaHandle) {
                        Timber.d("Email Verification - reCAPTCHA init success");
                        EmailVerificationActivity.this.recaptchaHandle = recaptchaHandle;
                    }
                })
                .addOnFailureListener(this, new OnFailureListener() {
                    @Override
                    public void onFailure(Exception e) {
                        // Stays null for failures that are not ApiException, so the failure log
                        // then gets only the exception.
                        Integer errorCode = null;
                        if (e instanceof ApiException) {
                            ApiException apiException = (ApiException) e;
                            int statusCode = apiException.getStatusCode();
                            errorCode = statusCode;
                            Timber.e("Email Verification - reCAPTCHA init fail. API StatusCode: " + statusCode);
                        } else {
                            Timber.e("Email Verification - reCAPTCHA init failure: %s", e.getMessage());
                        }
                        RecaptchaUtil.logRecaptchaFailure(EmailVerificationActivity.this, TAG, "initRecaptcha", "init", errorCode, e);
                        // Typed codes can still be checked after this error, since verifyCode does
                        // not use reCAPTCHA.
                        showError(R.string.recaptcha_unavailable);
                    }
                });
        trackScreen("EmailVerificationActivity");
    }

    @Override
    protected void onDestroy() {
        super.onDestroy();
        // Cancelling stops onTick from writing into views of a destroyed activity.
        if (timer != null) {
            timer.cancel();
            timer = null;
        }
        if (progress != null) {
            progress.dismiss();
            progress = null;
        }
        // The handle may still be null here if init failed or never finished.
        RecaptchaUtil.closeRecaptchaHandle(TAG, recaptchaHandle, this);
    }

    @Override
    public boolean onCreateOptionsMenu(Menu menu) {
        // Inflate the menu; this adds items to the action bar if it is present.
        getMenuInflater().inflate(R.menu.forgot_password, menu);
        return true;
    }

    @Override
    public boolean onOptionsItemSelected(MenuItem item) {
        // The toolbar up arrow takes the same path as back: state reset and login reopened.
        if (item.getItemId() == android.R.id.home) {
            onBackPressed();
            return true;
        }
        return super.onOptionsItemSelected(item);
    }

    @Override
    public void onBackPressed() {
        // Email state is cleared before login is shown, and finish removes this screen so back
        // from login does not return here.
        resetAuthState();
        startActivity(LoginActivity.getIntent(this));
        finish();
    }

    @OnClick(R.id.buttonContinue)
    void onCLickContinue() {
        sendVerificationRequest();
    }

    @OnClick(R.id.buttonResend)
    void onClickResendCode() {
        // The resend runs only once reCAPTCHA yields a token, which is handed to
        // countRetriesAndResendCode.
        RecaptchaUtil.executeRecaptcha(this::countRetriesAndResendCode, TAG, "ResendButton", recaptchaHandle, this);
    }

    /**
     * Worked case: a stored count of 2 is below 3, so the code is sent with resend count 3, 3 is
     * saved and the timer restarts; the next tap reads 3 and shows the dialog instead.
     */
    private void countRetriesAndResendCode(String recaptchaToken) {
        int retryCount = pref.getEmailVerificationResendCount();
        if (retryCount < MAX_RETRY_COUNT) {
            // The count is saved right after the request is queued, not after a reply, so a
            // request that later fails still uses up a retry.
            sendCode(phoneNumberPref, emailPref, ++retryCount, recaptchaToken);
            pref.setEmailVerificationResendCount(retryCount);
            startTimer();
        } else {
            showNotCorrectEmailDialog();
        }
    }

    private void sendVerificationRequest() {
        String verificationCode = verificationField.getText().toString();
        // Input is capped at six digits, so only a full-length code reaches the server; shorter
        // input puts an error on the field.
        if (verificationCode.length() == VERIFICATION_CODE_LENGTH) {
            verifyCode(emailPref, verificationCode);
        } else {
            verificationField.setError(getString(R.string.remindverifycode));
        }
    }

    /**
     * Shown when retries run out: the neutral button resets the count and opens EmailInputActivity
     * to enter a different address, while the positive button takes the same completion path as a
     * verified code. It cannot be cancelled, so one of the two must be chosen.
     */
    public void showNotCorrectEmailDialog() {
        AlertDialog.Builder builder = new AlertDialog.Builder(this);
        builder.setIcon(R.drawable.moneysms_launcher);
        builder.setTitle(R.string.moneysmsinfo);
        builder.setMessage(R.string.nonverified_email);
        builder.setNeutralButton(R.string.user_verification_change_email, new DialogInterface
                .OnClickListener() {
            @Override
            public void onClick(DialogInterface dialogInterface, int i) {
                pref.setEmailVerificationState("retry");
                pref.resetEmailVerificationResendCount();
                startActivity(EmailInputActivity.getIntent(EmailVerificationActivity.this));
                EmailVerificationActivity.this.finish();
            }
        });
        builder.setPositiveButton(R.string.user_verification_register, new DialogInterface
                .OnClickListener() {
            @Override
            public void onClick(DialogInterface dialogInterface, int i) {
                showSuccessfulEmailVerificationDialog();
            }
        });
        builder.setCancelable(false);
        builder.create().show();
    }

    /**
     * Marks the email step complete, clears the resend count, sets the phone step to notComplete,
     * logs an email_verified event and then logs in; reached from a verified code and from the
     * out-of-retries dialog.
     */
    public void showSuccessfulEmailVerificationDialog() {
        pref.setEmailVerificationState("complete");
        pref.resetEmailVerificationResendCount();
        if (progress != null && progress.isShowing()) {
            progress.dismiss();
        }
        pref.setPhoneVerificationState("notComplete");
        Bundle emailVerifiedParam = new Bundle();
        emailVerifiedParam.putString("method", "email");
        trackEvent("email_verified", emailVerifiedParam);
        loginUser();
    }

    private void loginUser() {
        String phoneNumber = pref.getPhone();
        // Without a password there is nothing to log in with, so the main screen opens directly.
        if (password != null && !password.isEmpty()) {
            getRepository().login(new LoginRequest(phoneNumber, password))
                    .enqueue(new Callback<LoginResponse>() {
                        @Override
                        public void onResponse(Call<LoginResponse> call, Response<LoginResponse> response) {
                            LoginResponse loginResponse = response.body();
                            if (response.isSuccessful() && loginResponse != null) {
                                // Token, expiry and user id are stored before MainActivity is
                                // started.
                                pref.setToken(loginResponse.getToken());
                                pref.setTokenExpire(loginResponse.getExpireAt());
                                pref.setUserId(loginResponse.getUserId());

                                Intent mainIntent = MainActivity.getIntent(EmailVerificationActivity.this, phoneNumberPref, ACTIVITY_ID);

                                if (progress != null && progress.isShowing()) {
                                    progress.dismiss();
                                }
                                startActivity(mainIntent);
                                finish();
                            }
                        }

                        @Override
                        public void onFailure(Call<LoginResponse> call, Throwable t) {
                            Timber.e(t, "Exception occurred while logging in after registration");
                            showError(getString(R.string.connectivity_problem));
                        }
                    });

        } else {
            Intent mainIntent = MainActivity.getIntent(this, phoneNumberPref, ACTIVITY_ID);

            if (progress != null && progress.isShowing()) {
                progress.dismiss();
            }
            startActivity(mainIntent);
            finish();
        }
    }

    private void verifyCode(String emailPref, String verificationCode) {
        showProgress();
        // The phone number from preferences is sent along with the email and the code.
        getRepository().verifyEmailCode(new EmailVerificationRequest(emailPref, verificationCode, pref.getPhone()))
                .enqueue(new Callback<VerificationResponse>() {
                    @Override
                    public void onResponse(Call<VerificationResponse> call, Response<VerificationResponse> response) {
                        VerificationResponse verificationResponse = response.body();
                        // Only a successful response whose body reports a true result counts as
                        // verified; any other response just hides the progress dialog, so the user
                        // can try again.
                        if (response.isSuccessful() && verificationResponse != null && verificationResponse.isResult()) {
                            showSuccessfulEmailVerificationDialog();
                        }
                        // Runs for every response, after the success path if that was taken.
                        hideProgress();
                    }

                    @Override
                    public void onFailure(Call<VerificationResponse> call, Throwable t) {
                        hideProgress();
                        showError(getString(R.string.connectivity_problem));
                    }
                });
    }

    private void sendCode(String phoneNumber, String email, int resendCount, String recaptchaToken) {
        getRepository().sendEmailCode(new SendEmailCodeRequest(phoneNumber, email, resendCount, recaptchaToken))
                .enqueue(new Callback<SendCodeResponse>() {
                    @Override
                    public void onResponse(Call<SendCodeResponse> call, Response<SendCodeResponse> response) {
                        // An HTTP error on resend clears the stored email and sends the user back
                        // to login; a successful reply needs no action because the timer is
                        // already running.
                        if (!response.isSuccessful()) {
                            pref.setEmailVerificationState("noInfo");
                            pref.setUserEmail("");
                            startActivity(LoginActivity.getIntent(EmailVerificationActivity.this));
                            finish();
                        }
                    }

                    @Override
                    public void onFailure(Call<SendCodeResponse> call, Throwable t) {
                        showError(getString(R.string.connectivity_problem));
                    }
                });
    }

    private void initToolbar() {
        Toolbar toolbar = findViewById(R.id.toolbar);
        setSupportActionBar(toolbar);
        getSupportActionBar().setDisplayHomeAsUpEnabled(true);
    }

    /**
     * Each call builds and starts a new timer; the text updates every second and the resend button
     * replaces it at the end. Example: with 42000 ms left, the text shows 42.
     */
    private void startTimer() {
        textTimer.setVisibility(View.VISIBLE);
        buttonResend.setVisibility(View.GONE);
        timer = new CountDownTimer(INTERVAL, 1000) {
            @Override
            public void onTick(long millisUntilFinished) {
                textTimer.setText(getString(R.string.verification_timer, millisUntilFinished / 1000));
            }

            @Override
            public void onFinish() {
                textTimer.setVisibility(View.GONE);
                buttonResend.setVisibility(View.VISIBLE);
            }
        }.start();
    }

    /**
     * The dialog is built once and reused on later calls; the user cannot cancel it, so it stays
     * until hideProgress or a navigation path removes it.
     */
    private void showProgress() {
        if (progress == null) {
            progress = new ProgressDialog(this);
            progress.setCancelable(false);
            progress.setMessage(getString(R.string.user_verification_finish_dialog));
        }
        progress.show();
    }

    /**
     * Hides rather than dismisses, so showProgress can show the same dialog again.
     */
    private void hideProgress() {
        if (progress != null) {
            progress.hide();
        }
    }

    /**
     * Writes the same noInfo state a failed resend writes, here through the base class
     * preferences.
     */
    private void resetAuthState() {
        getPref().setEmailVerificationState("noInfo");
    }
}
