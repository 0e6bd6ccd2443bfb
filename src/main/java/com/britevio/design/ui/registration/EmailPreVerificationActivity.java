/*
 * Second step after registration: sends the first email verification code for the phone and email
 * saved in preferences. onCreate marks the verification state "notComplete" and starts reCAPTCHA
 * init. The continue tap disables the button, gets a token and posts the code request. Success, or
 * a transport failure after an error message, opens EmailVerificationActivity with the password
 * from the intent. An HTTP error response sets the state to "noInfo" and goes to login, as back
 * does. onDestroy releases the reCAPTCHA handle.
 */
package com.britevio.design.ui.registration;

import android.content.Context;
import android.content.Intent;
import android.os.Bundle;
import android.view.Menu;
import android.view.MenuItem;
import android.view.View;
import android.widget.Button;

import androidx.annotation.NonNull;

import butterknife.ButterKnife;
import butterknife.OnClick;

import com.google.android.gms.common.api.ApiException;
import com.google.android.gms.recaptcha.Recaptcha;
import com.google.android.gms.recaptcha.RecaptchaHandle;
import com.google.android.gms.tasks.OnFailureListener;
import com.google.android.gms.tasks.OnSuccessListener;
import com.britevio.design.R;
import com.britevio.design.data.local.PreferencesUtil;
import com.britevio.design.data.remote.dto.SendCodeResponse;
import com.britevio.design.data.remote.dto.SendEmailCodeRequest;
import com.britevio.design.ui.BaseActivity;
import com.britevio.design.ui.LoginActivity;
import com.britevio.design.util.RecaptchaUtil;

import retrofit2.Call;
import retrofit2.Callback;
import retrofit2.Response;

import timber.log.Timber;

public class EmailPreVerificationActivity extends BaseActivity {

    private static final String TAG = "EmailPreVerificationA";
    private static final String ACTIVITY_ID = "From_UserPreVerification_Activity";
    private String phoneNumberPref;
    private String emailPref;
    private String password;
    private PreferencesUtil pref;
    
    // reCAPTCHA fields
    private RecaptchaHandle recaptchaHandle;
    
    /**
     * Carries the password in plain text from EmailPasswordActivity on to
     * EmailVerificationActivity.
     */
    public static final String EXTRA_PASSWORD = "extra_password";

    /**
     * Without the extra, password is read as null and forwarded as null.
     */
    public static Intent getIntent(Context context){
        return new Intent(context, EmailPreVerificationActivity.class);
    }

    public static Intent getIntent(Context context, String password){
        Intent intent = new Intent(context, EmailPreVerificationActivity.class);
        intent.putExtra(EXTRA_PASSWORD, password);
        return intent;
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_user_email_pre_verification);
        ButterKnife.bind(this);
        initToolbar();
        pref = new PreferencesUtil(this);
        // Phone and email come from preferences, as saved by EmailPasswordActivity on successful
        // registration, not from the intent.
        phoneNumberPref = pref.getPhone();
        emailPref = pref.getUserEmail();
        password = getIntent().getStringExtra(EXTRA_PASSWORD);
        // Set on every creation, including re-creation; back and a rejected send change it to
        // "noInfo".
        pref.setEmailVerificationState("notComplete");
        
        // reCAPTCHA initialization
        Recaptcha.getClient(this)
                .init("YOUR_RECAPTCHA_SITE_KEY")
                .addOnSuccessListener(
                        this,
                        new OnSuccessListener<RecaptchaHandle>() {
                            @Override
                            public void onSuccess(RecaptchaHandle handle) {
                                Timber.e("reCAPTCHA init success");
                                // The handle stays null until this runs, and the continue tap
                                // passes it to RecaptchaUtil as it is at that moment.
                                recaptchaHandle = handle;
                            }
                        })
                .addOnFailureListener(
                        this,
                        new OnFailureListener() {
                            @Override
                            public void onFailure(@NonNull Exception e) {
                                if (e instanceof ApiException) {
                                    ApiException apiException = (ApiException) e;
                                    Timber.e("reCAPTCHA init fail. API StatusCode: " + apiException.getStatusCode());
                                } else {
                                    Timber.e("reCAPTCHA init failure: " + e.getMessage());
                                }
                                // Show error to user
                                showError(R.string.recaptcha_unavailable);
                            }
                        });
        

        trackScreen(TAG);
    }

    @Override
    protected void onDestroy() {
        super.onDestroy();
        // The helper receives the handle even when it is still null because init never succeeded.
        RecaptchaUtil.closeRecaptchaHandle(TAG, recaptchaHandle, this);
    }

    @Override
    public boolean onCreateOptionsMenu(Menu menu) {
        getMenuInflater().inflate(R.menu.forgot_password, menu);
        return true;
    }

    @Override
    public boolean onOptionsItemSelected(MenuItem item) {
        if (item.getItemId() == android.R.id.home) {
            onBackPressed();
            return true;
        } else {
            return super.onOptionsItemSelected(item);
        }
    }

    @Override
    public void onBackPressed() {
        // Back leaves registration entirely: it sets the state to "noInfo" and goes to the login
        // screen instead of the previous step.
        resetAuthState();
        startActivity(LoginActivity.getIntent(this));
        finish();
    }


    @OnClick(R.id.buttonContinue)
    void sendInitialVerificationCode(View view) {
        // The button is disabled before reCAPTCHA runs; each sendCode callback ends by finishing
        // the activity, so the button is not re-enabled here.
        disableButton(view);
        RecaptchaUtil.executeRecaptcha(this::sendCode,
                TAG, "continueButton",
                recaptchaHandle, this);
    }

    /**
     * Both clickable and enabled are cleared, and the grey outline background shows the inactive
     * state.
     */
    private void disableButton(View button){
        ((Button) button).setClickable(false);
        button.setEnabled(false);
        button.setBackgroundResource(R.drawable.bg_button_outline_grey);
    }

    private void sendCode(String recaptchaToken) {
        // The request carries the saved phone, the saved email, a fixed 0 and the reCAPTCHA token.
        getRepository().sendEmailCode(new SendEmailCodeRequest(phoneNumberPref,emailPref,0,recaptchaToken)).enqueue(new Callback<SendCodeResponse>() {
            @Override
            public void onResponse(Call<SendCodeResponse> call, Response<SendCodeResponse> response) {
                if(response.isSuccessful()){
                    goToEmailVerificationActivity();
                } else {
                    // A rejected request marks the state "noInfo" and returns to login without
                    // showing why.
                    pref.setEmailVerificationState("noInfo");
                    goToLogin();
                }
            }

            @Override
            public void onFailure(Call<SendCodeResponse> call, Throwable t) {
                showError(getString(R.string.connectivity_problem));
                // On transport failure the error is shown and the flow still moves on to the
                // code-entry screen.
                goToEmailVerificationActivity();
            }
        });
    }

    private void goToLogin(){
        startActivity(LoginActivity.getIntent(this));
        finish();
    }

    private void goToEmailVerificationActivity(){
        startActivity(EmailVerificationActivity.getIntent(this,password));
        finish();
    }

    private void initToolbar() {
        setSupportActionBar(findViewById(R.id.toolbar));
        getSupportActionBar().setDisplayHomeAsUpEnabled(true);
    }

    private void resetAuthState () {
        // Uses getPref() rather than the pref field to write the same state key that onCreate set.
        getPref().setEmailVerificationState("noInfo");
    }
}
