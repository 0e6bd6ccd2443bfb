/*
 * Collects email, password and an optional referral code for the phone number and country in the
 * start intent, then registers the account. A continue tap runs reCAPTCHA, whose token reaches
 * startRegistration. A non-empty referral code is checked with the server first, then validate()
 * gates sendRegistrationData. When the ZalmeZa SDK was set up in onCreate, that method waits for a
 * request ID before performRegistration posts the request. On success the phone and email go to
 * preferences and the password moves on by intent to EmailPreVerificationActivity; a user-limit
 * reply instead offers a wait list.
 */
package com.britevio.design.ui.registration;

import android.content.Context;
import android.content.Intent;
import android.graphics.Color;
import android.os.Bundle;
import android.text.Html;
import android.text.InputFilter;
import android.text.method.LinkMovementMethod;
import android.view.MenuItem;
import android.view.View;
import android.widget.Button;
import android.widget.EditText;
import android.widget.TextView;
import android.widget.Toast;

import androidx.annotation.NonNull;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.OnCheckedChanged;
import butterknife.OnClick;

import com.zalmeza.android.fpjs_pro.Configuration;
import com.zalmeza.android.fpjs_pro.ZalmeZa;
import com.zalmeza.android.fpjs_pro.ZalmeZaFactory;
import com.zalmeza.android.fpjs_pro.ZalmeZaProResponse;
import com.google.android.gms.common.api.ApiException;
import com.google.android.gms.recaptcha.Recaptcha;
import com.google.android.gms.recaptcha.RecaptchaHandle;
import com.google.android.gms.tasks.OnFailureListener;
import com.google.android.gms.tasks.OnSuccessListener;
import com.google.android.material.textfield.TextInputLayout;
import com.britevio.design.R;
import com.britevio.design.data.local.PreferencesUtil;
import com.britevio.design.data.remote.dto.ErrorResponse;
import com.britevio.design.data.remote.dto.RegistrationRequest;
import com.britevio.design.data.remote.dto.RegistrationResponse;
import com.britevio.design.data.remote.dto.ValidateReferralResponse;
import com.britevio.design.data.remote.dto.WaitRequest;
import com.britevio.design.ui.BaseActivity;
import com.britevio.design.ui.LoginActivity;
import com.britevio.design.util.CountryHelper;
import com.britevio.design.util.DialogUtil;
import com.britevio.design.util.ErrorUtils;
import com.britevio.design.util.RecaptchaUtil;
import com.britevio.design.util.Utils;

import java.util.regex.Matcher;
import java.util.regex.Pattern;

import retrofit2.Call;
import retrofit2.Callback;
import retrofit2.Response;

import timber.log.Timber;

/**
 * Second registration step. It collects email, password and an optional referral code for the
 * phone number and country passed in the start intent. It then registers with a reCAPTCHA token
 * and, when the SDK is available, a ZalmeZa request ID.
 */
public class EmailPasswordActivity extends BaseActivity {
    private static final String TAG = "EmailPasswordActivity";
    /**
     * Extra keys shared by getIntent, which writes them, and by sendRegistrationData and
     * onBackPressed, which read them back.
     */
    private static final String PARAM_PHONE_NUMBER = "phone_number";
    private static final String PARAM_COUNTRY = "country";
    /**
     * Request code checked in onActivityResult: a RESULT_OK reply carrying it sends the user to
     * the login screen.
     */
    public static final int RC_PHONE_INPUT = 101; //If success -> login
    private PreferencesUtil pref;
    @BindView(R.id.editPassword) EditText editPassword;
    @BindView(R.id.editEmail) EditText editEmail;
    @BindView(R.id.editReferralCode) EditText editReferralCode;
    @BindView(R.id.textPrivacyDescription) TextView textPrivacyDescription;
    @BindView(R.id.buttonContinue) Button buttonContinue;
    /**
     * The password-rule error goes on this wrapper layout, while the empty-password error goes on
     * editPassword itself.
     */
    @BindView(R.id.layoutPassword) TextInputLayout layoutPassword;
    
    // reCAPTCHA fields
    private RecaptchaHandle recaptchaHandle;
    
    // ZalmeZa fields
    private ZalmeZa zalmeZa;
    /**
     * Written by the ZalmeZa callback just before being passed to performRegistration; stays null
     * when SDK setup threw.
     */
    private String fingerprintRequestId;

    /**
     * Both extras should be supplied, because a missing one comes back as null in the registration
     * request and in the PhoneInputActivity intent built on back.
     */
    public static Intent getIntent(Context context, String phoneNumber, String country) {
        final Intent intent = new Intent(context, EmailPasswordActivity.class);
        intent.putExtra(PARAM_PHONE_NUMBER, phoneNumber);
        intent.putExtra(PARAM_COUNTRY, country);
        return intent;
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_email_password);
        // Binding must follow setContentView and precede initView, which touches the bound
        // editReferralCode field.
        ButterKnife.bind(this);
        initView();
        pref = new PreferencesUtil(this);

        // Render HTML for privacy
        textPrivacyDescription.setMovementMethod(LinkMovementMethod.getInstance());
        // fromHtml turns the string's markup into spans; the LinkMovementMethod set just above is
        // what makes its links respond to taps.
        textPrivacyDescription.setText(Html.fromHtml(getString(R.string.phone_input_privacy_details)));

        // reCAPTCHA initialization
        Recaptcha.getClient(this)
                .init("YOUR_RECAPTCHA_SITE_KEY")
                .addOnSuccessListener(
                        this,
                        new OnSuccessListener<RecaptchaHandle>() {
                            @Override
                            public void onSuccess(RecaptchaHandle handle) {
                                Timber.d("reCAPTCHA init success");
                                // The handle stays null until this runs, and onClickContinue
                                // passes whatever value it has at tap time. The listener is tied
                                // to this activity, so the Tasks API drops it if the activity
                                // stops before init completes.
                                recaptchaHandle = handle;
                            }
                        })
                .addOnFailureListener(
                        this,
                        new OnFailureListener() {
                            @Override
                            public void onFailure(@NonNull Exception e) {
                                // Stays null for exceptions that are not ApiException, and is
                                // passed to RecaptchaUtil as null in that case.
                                Integer statusCode = null;
                                if (e instanceof ApiException) {
                                    statusCode = ((ApiException) e).getStatusCode();
                                    Timber.e("reCAPTCHA init fail. API StatusCode: " + statusCode);
                                } else {
                                    Timber.e("reCAPTCHA init failure: " + e.getMessage());
                                }
                                RecaptchaUtil.logRecaptchaFailure(
                                        EmailPasswordActivity.this,
                                        TAG,
                                        "initRecaptcha",
                                        "init",
                                        statusCode,
                                        e);
                                // Show error to user
                                showError(R.string.recaptcha_unavailable);
                            }
                        });

        // Initialize ZalmeZa SDK
        initializeZalmeZa();

        trackScreen(TAG);
    }

    @Override
    public boolean onOptionsItemSelected(MenuItem item) {
        if (item.getItemId() == android.R.id.home) {
            // The up arrow reuses the back behaviour; the item is still handed to super
            // afterwards.
            onBackPressed();
        }
        return super.onOptionsItemSelected(item);
    }

    @Override
    public void onBackPressed() {
        // Back does not pop the stack: it starts PhoneInputActivity again with the same phone and
        // country, then finishes this screen.
        startActivity(PhoneInputActivity.getIntent(this,
                getIntent().getStringExtra(PARAM_PHONE_NUMBER),
                getIntent().getStringExtra(PARAM_COUNTRY)));
        finish();
    }

    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        // Any other request code or result is ignored here, and this screen stays open.
        if (requestCode == RC_PHONE_INPUT && resultCode == RESULT_OK) {
            startActivity(LoginActivity.getIntent(this));
            finish();
        }
    }

    @OnClick(R.id.buttonContinue)
    void onClickContinue() {
        // startRegistration takes the token string and is the continuation RecaptchaUtil is given;
        // recaptchaHandle may still be null if init has not succeeded or failed.
        RecaptchaUtil.executeRecaptcha(this::startRegistration,
                TAG, "startRegistration",
                recaptchaHandle, this);
    }

    @OnCheckedChanged(R.id.checkboxPrivacy)
    void onCheckedChanged(boolean isChecked) {
        // The continue button is enabled only while the privacy checkbox is ticked; unticking
        // disables it again.
        if (isChecked) {
            buttonContinue.setEnabled(true);
        } else {
            buttonContinue.setEnabled(false);
        }
    }

    private void initView() {
        // AllCaps uppercases typed letters, so a code typed as "abc1" is sent and validated as
        // "ABC1".
        editReferralCode.setFilters(new InputFilter[] {new InputFilter.AllCaps()});
        setSupportActionBar(findViewById(R.id.toolbar));
        getSupportActionBar().setDisplayHomeAsUpEnabled(true);

        // Tapping the referral label reveals the referral field and moves focus into it.
        findViewById(R.id.textReferralCode).setOnClickListener(view -> {
            editReferralCode.setVisibility(View.VISIBLE);
            editReferralCode.requestFocus();
        });
    }

    private void sendRegistrationData(String recaptchaToken) {
        // Disabled to block a second submit while a request is pending; the offline branch and
        // both Retrofit callbacks in performRegistration turn it back on.
        buttonContinue.setEnabled(false);
        String country = getIntent().getStringExtra(PARAM_COUNTRY);
        String fullPhone = getIntent().getStringExtra(PARAM_PHONE_NUMBER);
        String email = editEmail.getText().toString().trim();
        // Trimmed here and in validate(), so leading or trailing spaces in a password are dropped
        // both when checked and when sent.
        String password = editPassword.getText().toString().trim();
        String referralCode = editReferralCode.getText().toString().trim();
        
        if (Utils.isConnected(this)) {
            Toast.makeText(this, R.string.registering, Toast.LENGTH_LONG).show();
            
            // Registration waits for the ZalmeZa callback so the request carries its request
            // ID. If the SDK failed to initialize, the request goes out with a null ID.
            if (zalmeZa != null) {
                // Collect ZalmeZa request ID before registration
                zalmeZa.getVisitorId((ZalmeZaProResponse response) -> {
                    // The callback fires asynchronously, so registration is started from inside it
                    // rather than after getVisitorId returns.
                    fingerprintRequestId = response.getRequestId();
                    Timber.d("Request ID collected : %s", fingerprintRequestId);
                    // Proceed with registration once we have the request ID
                    performRegistration(fullPhone, password, email, country, referralCode, recaptchaToken, fingerprintRequestId);
                    // The listener has to return a value; nothing is needed from it, so null is
                    // returned.
                    return null;
                });
            } else {
                // Fallback: proceed without ZalmeZa if SDK failed to initialize
                Timber.e("ZalmeZa got error. Proceeding without request ID.");
                performRegistration(fullPhone, password, email, country, referralCode, recaptchaToken, null);
            }
        } else {
            showError(R.string.not_connected);
            buttonContinue.setEnabled(true);
        }
    }

    private void performRegistration(String fullPhone, String password, String email, String country,
                                   String referralCode, String recaptchaToken, String fingerprintRequestId) {
        // Retrofit runs the request off the main thread; on Android its callbacks come back on the
        // main thread, so they can touch views and show dialogs directly.
        getRepository().register(new RegistrationRequest(fullPhone, password, email, country, referralCode,
                recaptchaToken, fingerprintRequestId))
                .enqueue(new Callback<RegistrationResponse>() {
                    @Override
                    public void onResponse(@NonNull Call<RegistrationResponse> call,
                                           @NonNull Response<RegistrationResponse> response) {
                        RegistrationResponse result = response.body();
                        // onRegistrationSuccess starts the next screen and finishes this one; the
                        // response body is not read.
                        if (response.isSuccessful()) {
                            onRegistrationSuccess(fullPhone, email, password, referralCode);
                        } else {
                            // The error message is matched by lowercase substring, in order, and
                            // the first match wins: "Phone is exists" shows phonenumber_inuse. A
                            // null message shows nothing, but the button is still re-enabled.
                            ErrorResponse errorResponse = ErrorUtils.parseError(getRepository().getRetrofit(), response);
                            if (errorResponse.getMessage() != null) {
                                if (errorResponse.getMessage().toLowerCase().contains("is exists")) {
                                    showError(R.string.phonenumber_inuse);
                                } else if (errorResponse.getMessage().toLowerCase().contains("limit users")) {
                                    // Only the exact text "Limit users" is removed, since replace
                                    // is case-sensitive: "Limit users ABC" leaves "ABC". A
                                    // lowercase "limit users ABC" passes the test above yet is
                                    // passed on whole.
                                    String limitMessage = errorResponse.getMessage().replace("Limit users", "").trim();
                                    onUsersLimit(email, fullPhone, limitMessage);
                                } else if (errorResponse.getMessage().toLowerCase().contains("network detect error")) {
                                    // The phone example is looked up by the country extra; when
                                    // none exists, only the generic wrong-number text is shown.
                                    String phoneExample = CountryHelper.getPhoneExamples(getApplicationContext()).get(country);
                                    String message = getString(R.string.phonenumber_wrong);
                                    if (phoneExample != null) {
                                        message += "\n" + getString(R.string.enter_registered_phonenumber_example, phoneExample);
                                    }
                                    showError(message);
                                } else {
                                    showError(errorResponse.getMessage());
                                    // The password is logged as the literal "<Password>", while
                                    // phone, email and country are logged as given.
                                    Timber.e("Reg request: %s was unsuccessfull: %s", String.format("{%s, <Password>, %s, %s}", fullPhone, email, country), errorResponse.getMessage());
                                }
                            }
                        }
                        // Runs after every response branch, including success, where the activity
                        // is already finishing.
                        buttonContinue.setEnabled(true);
                    }

                    @Override
                    public void onFailure(@NonNull Call<RegistrationResponse> call, @NonNull Throwable t) {
                        // Transport-level failure such as no route or a timeout; no error body is
                        // available here.
                        showError(R.string.connectivity_problem);
                        buttonContinue.setEnabled(true);
                    }
                });
    }

    private void onRegistrationSuccess(String fullPhone, String email, String password, String refCode) {
        // The phone and email saved here are what EmailPreVerificationActivity reads back through
        // PreferencesUtil for its code request. The password is not stored; it travels only in the
        // intent.
        getPref().setRefActivated(false);

        // refCode comes from trimmed EditText text, so it is never null; an empty code clears any
        // stored one.
        if (!refCode.isEmpty()) {
            getPref().setRefCode(refCode);
        } else {
            getPref().resetRefCode();
        }

        getPref().setPhone(fullPhone);
        getPref().setUserEmail(email);

        goToEmailPreVerificationActivity(password);
    }

    private void onUsersLimit(String email, String fullPhoneNumber, String limitMessage) {
        // The positive button joins the wait list; the negative button has no action attached.
        DialogUtil.yesNoExtended(this,
                null,
                getString(R.string.phone_input_subscribe_text, limitMessage),
                getString(R.string.phone_input_subscribe_button),
                (dialogInterface, i) -> addToWaitList(email, fullPhoneNumber),
                getString(R.string.phone_input_subcscribe_no_button),
                null).show();
    }

    private void addToWaitList(String email, String fullphonenumber ) {
        // Any HTTP response, even an error status, counts as added to the list. A transport
        // failure closes the screen with RESULT_OK and shows no message.
        getRepository().addToWaitList(new WaitRequest(fullphonenumber,email)).enqueue(new Callback<WaitRequest>() {
            @Override
            public void onResponse(Call<WaitRequest> call, Response<WaitRequest> response) {
                onAddedToList();
            }

            @Override
            public void onFailure(Call<WaitRequest> call, Throwable t) {
                setResult(RESULT_OK);
                finish();
            }
        });
    }

    private void onAddedToList() {
        // The dialog's OK button ends this screen with RESULT_OK for whichever activity started it
        // for a result.
        DialogUtil.okDialogExtended(this,
                null,
                getString(R.string.phone_input_added_to_list),
                getString(android.R.string.ok),
                (dialog, which) -> {
                    setResult(RESULT_OK);
                    finish();
                }).show();
    }

    private void goToEmailPreVerificationActivity(String password) {
        // The password goes on as an intent extra; EmailPreVerificationActivity forwards it to
        // EmailVerificationActivity.
        startActivity(EmailPreVerificationActivity.getIntent(this, password));
        finish();
    }

    /**
     * Checks run in a fixed order and stop at the first failure, so only one field shows an error
     * at a time; the method returns true only when every check passes.
     */
    private boolean validate() {
        String email = editEmail.getText().toString().trim();
        String password = editPassword.getText().toString().trim();
        String referralCode = editReferralCode.getText().toString().trim();

        if (email.isEmpty()) {
            editEmail.setError(getString(R.string.enter_email));
            return false;
        } else if (!Utils.isValidEmail(email)) {
            editEmail.setError(getString(R.string.valid_email));
            return false;
        } else if (password.isEmpty()) {
            editPassword.setError(getString(R.string.enter_password));
            return false;
        } if (!validatePassword(password)) {
            layoutPassword.setError(getString(R.string.register_wrong_password));
            return false;
        } else if (!referralCode.isEmpty() && (editReferralCode.getTextColors().getDefaultColor() == Color.RED)) {
            editReferralCode.setError(getString(R.string.email_password_referral_wrong));
            return false;
        } else {
            return true;
        }
    }

    private void startRegistration(String recaptchaToken) {
        // An empty code skips the server check; otherwise local validation runs only after the
        // server accepts the code.
        String referralCode = editReferralCode.getText().toString().trim();
        if (referralCode.isEmpty()) {
            validateAndSend(recaptchaToken);
        } else {
            // Because the referral check comes first, a bad email is not reported until the code
            // has been accepted.
            validateReferralCode(referralCode, () -> validateAndSend(recaptchaToken));
        }
    }

    private void validateAndSend(String recaptchaToken) {
        if (validate()) {
            sendRegistrationData(recaptchaToken);
        }
    }

    /**
     * The listener runs only when the call succeeds, the body is non-null with isValid true, and
     * the activity is not finishing. Any other response marks the field red with an error. Offline
     * or transport failure shows an error and leaves the field as it was.
     */
    private void validateReferralCode(String referralCode, Runnable validCodeListener) {
        if (Utils.isConnected(EmailPasswordActivity.this)) {
            getRepository().validateReferral(referralCode).enqueue(new Callback<ValidateReferralResponse>() {
                @Override
                public void onResponse(@NonNull Call<ValidateReferralResponse> call, @NonNull Response<ValidateReferralResponse> response) {
                    ValidateReferralResponse result = response.body();
                    if (!response.isSuccessful() || !(result != null && result.isValid()) || isFinishing()) {
                        editReferralCode.setError(getString(R.string.InvalidReferralCodeToast));
                        editReferralCode.setTextColor(Color.RED);
                    } else {
                        // Any colour other than Color.RED lets the referral check in validate()
                        // pass.
                        editReferralCode.setTextColor(Color.parseColor("#006400"));
                        validCodeListener.run();
                    }
                }

                @Override
                public void onFailure(@NonNull Call<ValidateReferralResponse> call, @NonNull Throwable t) {
                    showError(R.string.connectivity_problem);
                }
            });
        } else {
            showError(R.string.not_connected);
        }
    }


    /**
     * Returns true only when the regex matches and the length is at least 8. For example,
     * "abc12345!" passes, "abcdefg1" fails for lack of a special character, and "Ab1!" fails on
     * length.
     */
    private boolean validatePassword(String pass) {
        // Check expression
        Pattern pattern = Pattern.compile("(?=.*[A-Za-z])(?=.*[0-9])(?=.*[@$!#?&])[A-Za-z0-9@$!#?&]+");
        Matcher matcher = pattern.matcher(pass);

        // Check length
        if (matcher.matches() && pass.length() >= 8) {
            return true;
        } else {
            return false;
        }
    }

    /**
     * Initialize the ZalmeZa SDK with the provided configuration
     */
    private void initializeZalmeZa() {
        try {
            // Any exception during setup leaves zalmeZa null, which sendRegistrationData
            // treats as registering without a request ID.
            Configuration configuration = new Configuration("YOUR_FINGERPRINT_API_KEY", Configuration.Region.EU);
            ZalmeZaFactory factory = new ZalmeZaFactory(getApplicationContext());
            zalmeZa = factory.createInstance(configuration);
            Timber.d("Fingerprint.com SDK initialized successfully");
        } catch (Exception e) {
            Timber.e(e, "Failed to initialize Fingerprint.com SDK");
            // Continue without ZalmeZa
            fingerprintRequestId = null;
        }
    }

    /**
     * Collect visitor ID from Fingerprint.com SDK
     */
    private void collectVisitorId() {
        // Stores a request ID asynchronously without starting registration, so the field is not
        // yet set when this method returns.
        if (zalmeZa != null) {
            zalmeZa.getVisitorId((ZalmeZaProResponse response) -> {
                fingerprintRequestId = response.getRequestId();
                Timber.d("Request ID collected: %s", fingerprintRequestId);
                return null;
            });
        } else {
            Timber.w("ZalmeZa not initialized.");
            fingerprintRequestId = null;
        }
    }
    

    @Override
    protected void onDestroy() {
        super.onDestroy();
        // The handle is released only if init succeeded; the close listeners are tied to this
        // activity, like those in onCreate.
        if (recaptchaHandle != null) {
            Recaptcha.getClient(this)
                    .close(recaptchaHandle)
                    .addOnSuccessListener(
                            this,
                            new OnSuccessListener<Boolean>() {
                                @Override
                                public void onSuccess(@NonNull Boolean aBoolean) {
                                    Timber.d("reCAPTCHA close success");
                                }
                            })
                    .addOnFailureListener(
                            this,
                            new OnFailureListener() {
                                @Override
                                public void onFailure(@NonNull Exception e) {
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
}
