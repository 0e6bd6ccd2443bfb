/*
 * Collects the user's email during registration, behind a reCAPTCHA check. onCreate starts
 * reCAPTCHA initialisation and stores the handle on success; the continue button passes that
 * handle to RecaptchaUtil with validateEmailAndContinue as the callback. A valid email is saved to
 * preferences and the user moves on to the email pre-verification screen. Back, the up arrow and a
 * successful phone input result all return to the login screen, and onDestroy closes the handle.
 */
package com.britevio.design.ui.registration;

import android.content.Context;
import android.content.Intent;
import android.os.Bundle;
import android.view.MenuItem;
import android.widget.Button;
import android.widget.EditText;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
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
import com.britevio.design.ui.BaseActivity;
import com.britevio.design.ui.LoginActivity;
import com.britevio.design.util.RecaptchaUtil;
import com.britevio.design.util.Utils;

import timber.log.Timber;

public class EmailInputActivity extends BaseActivity {

    /**
     * Request code that onActivityResult checks together with RESULT_OK.
     */
    public static final int RC_PHONE_INPUT = 101;
    private static final String TAG = "EmailInputActivity";
    private static final String PARAM_PHONE_NUMBER = "phone_number";

    @BindView(R.id.editEmail)
    EditText editEmail;

    @BindView(R.id.buttonContinue)
    Button buttonContinue;
    /**
     * Stays null until initialisation succeeds, and stays null if it fails; it is passed as is to
     * RecaptchaUtil on each continue tap and in onDestroy.
     */
    private RecaptchaHandle recaptchaHandle;

    public static Intent getIntent(Context context) {
        return new Intent(context, EmailInputActivity.class);
    }

    @Override
    protected void onCreate(@Nullable Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_email_input);
        ButterKnife.bind(this);
        initView();

        // The listeners are registered against this activity, so the Tasks API removes them when
        // the activity stops and a later result is not delivered to them.
        Recaptcha.getClient(this)
                .init("YOUR_RECAPTCHA_SITE_KEY")
                .addOnSuccessListener(this,
                        new OnSuccessListener<RecaptchaHandle>() {
                            @Override
                            public void onSuccess(RecaptchaHandle handle) {
                                Timber.d("reCAPTCHA init success");
                                recaptchaHandle = handle;
                            }
                        })
                .addOnFailureListener(
                        this,
                        new OnFailureListener() {
                            @Override
                            public void onFailure(Exception e) {
                                if (e instanceof ApiException) {
                                    // An error occurred when communicating with the
                                    // reCAPTCHA service. Refer to the status code to
                                    // handle the error appropriately.
                                    ApiException apiException = (ApiException) e;
                                    int statusCode = apiException.getStatusCode();
                                    Timber.e("reCAPTCHA init fail. API StatusCode: " + statusCode);
                                } else {
                                    // A different, unknown type of error occurred.
                                    Timber.e("reCAPTCHA init failure: " + e.getMessage());
                                }
                                // In both failure cases the user sees the unavailable message and
                                // recaptchaHandle stays null.
                                showError(R.string.recaptcha_unavailable);
                            }
                        });

        trackScreen("EmailPasswordActivity");
    }

    @Override
    public boolean onOptionsItemSelected(@NonNull MenuItem item) {
        if (item.getItemId() == android.R.id.home) {
            onBackPressed();
        }
        return super.onOptionsItemSelected(item);
    }

    /**
     * Back opens the login screen and closes this one rather than returning to whatever was below
     * it.
     */
    @Override
    public void onBackPressed() {
        startActivity(LoginActivity.getIntent(this));
        finish();
    }

    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        // Other request codes and non-OK results are ignored, leaving the user on this screen.
        if (requestCode == RC_PHONE_INPUT && resultCode == RESULT_OK) {
            startActivity(LoginActivity.getIntent(this));
            finish();
        }
    }

    @OnClick(R.id.buttonContinue)
    void onClickContinue() {
        // The email is not checked before the reCAPTCHA call; validation runs in the callback once
        // a token is produced, and "correctEmail" is passed along with the tag and handle.
        RecaptchaUtil.executeRecaptcha(this::validateEmailAndContinue, TAG, "correctEmail", recaptchaHandle, this);
    }

    private void initView() {
        setSupportActionBar(findViewById(R.id.toolbar));
        //noinspection ConstantConditions
        getSupportActionBar().setDisplayHomeAsUpEnabled(true);
    }

    private void validateEmailAndContinue(String responseToken) {
        String email = editEmail.getText().toString().trim();
        // When validate fails it sets an error on the field and nothing else happens; the saved
        // email is the trimmed text.
        if (validate()) {
            getPref().setUserEmail(email);
            goToEmailPreVerificationActivity(responseToken);
        }
    }

    private void goToEmailPreVerificationActivity(String responseToken) {
        // Finishing removes this screen from the back stack once the email is accepted.
        startActivity(EmailPreVerificationActivity.getIntent(this));
        finish();
    }

    private boolean validate() {
        String email = editEmail.getText().toString().trim();
        // Empty input, including whitespace only because of the trim, gets the enter-email
        // message; anything Utils.isValidEmail rejects gets the valid-email message.
        if (email.isEmpty()) {
            editEmail.setError(getString(R.string.enter_email));
            return false;
        } else if (!Utils.isValidEmail(email)) {
            editEmail.setError(getString(R.string.valid_email));
            return false;
        }

        return true;
    }

    @Override
    protected void onDestroy() {
        super.onDestroy();
        RecaptchaUtil.closeRecaptchaHandle(TAG, recaptchaHandle, this);
    }
}
