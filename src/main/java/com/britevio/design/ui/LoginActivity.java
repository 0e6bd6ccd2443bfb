/*
 * Drives phone-and-password sign-in. onCreate first drops brought-to-front launches and warns when
 * the running package name is not in the allowed list. It then may leave the screen at once if an
 * email step is pending or a session is stored, and only otherwise binds the layout and starts
 * loading countries and leading-zero exceptions. A login tap stores the phone, shows a blocking
 * progress dialog, asks for the phone's verification status and then posts the credentials. On
 * success the token, expiry and user id go to preferences and goToNext routes to the target passed
 * in the intent extras; error codes from the login call choose between a message, a register
 * prompt or the email-input screen.
 */
package com.britevio.design.ui;

import android.app.AlertDialog;
import android.app.Application;
import android.app.ProgressDialog;
import android.content.ComponentName;
import android.content.Context;
import android.content.Intent;
import android.os.Bundle;
import android.util.Log;
import android.view.View;
import android.widget.Button;
import android.widget.EditText;
import android.widget.ProgressBar;

import androidx.core.app.TaskStackBuilder;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.OnClick;

import com.britevio.design.App;
import com.britevio.design.R;
import com.britevio.design.data.interactor.CountryListInteractor;
import com.britevio.design.data.interactor.DeviceExtraInteractor;
import com.britevio.design.data.local.PreferencesUtil;
import com.britevio.design.data.remote.dto.CountryResponse;
import com.britevio.design.data.remote.dto.ErrorResponse;
import com.britevio.design.data.remote.dto.LoginRequest;
import com.britevio.design.data.remote.dto.LoginResponse;
import com.britevio.design.data.remote.dto.VerificationDoneResponse;
import com.britevio.design.ui.countrynumber.CountryNumberView;
import com.britevio.design.ui.countrypicker.CountryPicker;
import com.britevio.design.ui.main.Language;
import com.britevio.design.ui.main.MainActivity;
import com.britevio.design.ui.registration.EmailInputActivity;
import com.britevio.design.ui.registration.EmailPreVerificationActivity;
import com.britevio.design.ui.registration.PhoneInputActivity;
import com.britevio.design.util.ErrorUtils;
import com.britevio.design.util.LanguageUtils;
import com.britevio.design.util.NavigationUtil;
import com.britevio.design.util.Utils;
import com.britevio.design.util.vendorCheck.VendorManager;

import java.util.ArrayList;
import java.util.Arrays;
import java.util.List;
import java.util.Locale;

import retrofit2.Call;
import retrofit2.Callback;
import retrofit2.Response;

import timber.log.Timber;

public class LoginActivity extends BaseActivity {

    /**
     * Intent extra key read back in onCreate into target.
     */
    private static final String PARAM_TARGET = "target";
    /**
     * Intent extra key read back in onCreate into targetParams, which goToNext forwards with the
     * target.
     */
    private static final String PARAM_TARGET_PARAMS = "target_params";
    /**
     * Package names accepted as genuine; any other value from getPackageName triggers
     * showDuplicateAlert, whose OK button finishes the activity.
     */
    private static final List<String> originalPackageName = new ArrayList<>(Arrays.asList("com.britevio.design", "com.moneysmsapp"));
    /**
     * Passed to MainActivity when no target was requested.
     */
    private static final String ACTIVITY_ID = "From_Login_Activity";

    @BindView(R.id.btnLogin)
    Button btnLogin;

    @BindView(R.id.editLogPassword)
    EditText inputPassword;

    @BindView(R.id.countryNumber)
    CountryNumberView countryNumberView;

    @BindView(R.id.progress)
    ProgressBar progress;

    /**
     * Created in onCreate before any of the startup checks, each of which reads login state
     * through it.
     */
    private PreferencesUtil pref;
    /**
     * Route requested by the caller; null means plain MainActivity, see goToNext.
     */
    private String target;
    private Bundle targetParams;

    /**
     * Non-null only while a login request is in flight; cleared by hideLoginProgressDialog or
     * onDestroy.
     */
    private ProgressDialog progressDialog;

    /**
     * Set only by onClickLogin, so when goToEmailPreVerificationActivity is reached from
     * checkVerification during onCreate it is still null.
     */
    private String loginPassword;

    public static Intent getIntent(Context context) {
        return new Intent(context, LoginActivity.class);
    }

    /**
     * The target and params are used by goToNext, either after a successful login or when a stored
     * session lets checkLoggedIn skip the form.
     */
    public static Intent getIntent(Context context, String target, Bundle params) {
        Intent intent = new Intent(context, LoginActivity.class);
        intent.putExtra(PARAM_TARGET, target);
        intent.putExtra(PARAM_TARGET_PARAMS, params);
        return intent;
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);

        Timber.d("Starting onCreate...");

        // Debug: Log caller information from intent
        Intent callerIntent = getIntent();
        if (callerIntent != null) {
            ComponentName callingActivity = callerIntent.getComponent();
            if (callingActivity != null) {
                Timber.d("Called by: " + callingActivity.getClassName());
            }
            
            String callingPackage = callerIntent.getPackage();
            if (callingPackage != null) {
                Timber.d("Called by package: " + callingPackage);
            }
        }
        
        // A launch that only brought an existing task to front is dropped at once, before
        // preferences or views are touched.
        if ((getIntent().getFlags() & Intent.FLAG_ACTIVITY_BROUGHT_TO_FRONT) != 0) {
            Timber.w("FLAG_ACTIVITY_BROUGHT_TO_FRONT intent received");
            finish();
            return;
        }

        String packageName = getPackageName();
        // The alert is shown but onCreate carries on; the activity finishes only when the user
        // presses OK.
        if (!originalPackageName.contains(packageName)) {
            Timber.i("Package name: %s", packageName);
            showDuplicateAlert();
        }

        this.target = getIntent().getStringExtra(PARAM_TARGET);
        this.targetParams = getIntent().getBundleExtra(PARAM_TARGET_PARAMS);
        pref = new PreferencesUtil(this);

        // A pending email step redirects and finishes, so the layout is never inflated and the
        // rest of setup is skipped.
        if (checkVerification())
            return;

        checkVendor();

        // checkLoggedIn may call finish() without returning, so the setup below still runs; the
        // country and leading-zero callbacks check isFinishing before touching views.
        checkLoggedIn();

        checkAppVersion(this);

        // Views are bound only here, so any method that uses btnLogin, inputPassword,
        // countryNumberView or progress must run after this point.
        setContentView(R.layout.activity_login);
        ButterKnife.bind(this);

        initUi();

        getCountries();

        getLeadingZeroExceptionsCountries();

        trackScreen("LoginActivity");
    }

    @Override
    protected void onDestroy() {
        // Dismissing here keeps the dialog window from outliving the activity if it is destroyed
        // during a login request.
        if (progressDialog != null) {
            progressDialog.dismiss();
            progressDialog = null;
        }
        super.onDestroy();
        Log.v("MyApp", "onDestroy");

    }

    private void initUi() {
        loadSavedPreferences();

        countryNumberView.setIconTint(android.R.color.white);

    }

    @OnClick(R.id.btnRestore)
    void onClickRestore() {
        startActivity(ForgotPasswordActivity.getIntent(this));
    }

    @OnClick(R.id.btnChangeLanguage)
    void onClickChangeLanguage() {
        showLanguagePicker();
    }

    @OnClick(R.id.btnRegister)
    void onClickRegister() {
        // An empty local number opens registration blank; otherwise the full number and the
        // selected country are carried over.
        String phoneNumber = countryNumberView.getPhoneNumber();
        if (phoneNumber == null || phoneNumber.isEmpty()) {
            startActivity(PhoneInputActivity.getIntent(this));
        } else {
            startActivity(PhoneInputActivity.getIntent(this, countryNumberView.getFullPhoneNumber(), countryNumberView.getCountry()));
        }
    }

    @OnClick(R.id.btnLogin)
    void onClickLogin() {
        // The full number with its country prefix is what gets stored and sent, while the
        // emptiness test below looks only at the local part.
        String phone = countryNumberView.getFullPhoneNumber();
        String password = inputPassword.getText().toString().trim();

        // Empty input is handled by letting the view show its own validation error.
        if (countryNumberView.getPhoneNumber().isEmpty())
            countryNumberView.validate();
        else if (password.isEmpty())
            inputPassword.setError(getString(R.string.login_pass_empty));
        else {
            // Phone and remember flag are saved before the network check, so they persist even
            // when offline or when the login later fails.
            pref.setRemember(true);
            pref.setPhone(phone);
            loginPassword = password;

            if (Utils.isNetworkAvailable((Application) getApplicationContext())) {
                // Disabled to block repeat submits; every failure path re-enables it except the
                // 403 route, which leaves the screen.
                btnLogin.setEnabled(false);

                showLogin();

                // Verification status is fetched first; login is posted only from its success
                // callback.
                verifyPhone(phone, password);
            } else {
                showError(getString(R.string.not_connected));
            }
            
        }
    }

    private void showLanguagePicker() {
        final CountryPicker picker = CountryPicker.newInstance(getString(R.string.settings_language));
        // Languages reuse the country picker, typed to Language here.
        picker.setCountriesList(getSupportedLanguages());
        picker.setListener(new CountryPicker.CountryPickerListener<Language>() {
            @Override
            public void onSelectCountry(Language language) {
                applySelectedLanguage(language);
                picker.dismiss();
            }
        });
        picker.show(getSupportFragmentManager(), "language_picker");
    }

    /**
     * Pairs the names array with the codes array by index; if the codes array is shorter, the
     * extra names use their plain name as title.
     */
    private List<Language> getSupportedLanguages() {
        final String[] supportedLanguages = getResources().getStringArray(R.array.supported_languages);
        final String[] supportedLanguagesCodes = getResources().getStringArray(R.array.supported_languages_code);
        final List<Language> languages = new ArrayList<>(supportedLanguages.length);
        for (int i = 0; i < supportedLanguages.length; i++) {
            final String languageName = supportedLanguages[i];
            String languageTitle = languageName;
            if (i < supportedLanguagesCodes.length) {
                languageTitle = buildLanguageDisplayTitle(languageName, supportedLanguagesCodes[i]);
            }
            // getLanguageIndex matches on getValue, so a language's position in this list is the
            // index stored as the current language.
            languages.add(new Language(languageName, languageTitle));
        }

        return languages;
    }

    private void applySelectedLanguage(Language language) {
        // The index is a position in the resource arrays, so it stays meaningful only while both
        // arrays keep the same order.
        final int selectedLanguageIndex = getLanguageIndex(language);
        if (selectedLanguageIndex == -1) {
            return;
        }

        pref.setCurrentLanguage(selectedLanguageIndex);
        pref.setLanguageChanged(true);
        LanguageUtils.setLang(this, LanguageUtils.getCurrentLangCode(this, selectedLanguageIndex));
        // Recreating reruns onCreate, so the startup checks and network loads all happen again
        // under the new locale.
        recreate();
    }

    private int getLanguageIndex(Language language) {
        final List<Language> languages = getSupportedLanguages();
        for (int i = 0; i < languages.size(); i++) {
            if (languages.get(i).getValue().equals(language.getValue())) {
                return i;
            }
        }

        return -1;
    }

    private String buildLanguageDisplayTitle(String languageName, String languageCode) {
        final String translatedName = getNativeLanguageName(languageCode);
        // The plain name is kept when the native name is empty or equal ignoring case; for example
        // the name English with code en yields just English, since that locale names itself
        // English.
        if (translatedName.isEmpty() || translatedName.equalsIgnoreCase(languageName)) {
            return languageName;
        }

        return getString(R.string.language_with_translation, languageName, translatedName);
    }

    private String getNativeLanguageName(String languageCode) {
        if (languageCode == null || languageCode.isEmpty()) {
            return "";
        }

        // A Locale built from the bare code and asked for its name in itself gives the language's
        // own spelling, such as Deutsch for de.
        final Locale languageLocale = new Locale(languageCode);
        final String displayLanguage = languageLocale.getDisplayLanguage(languageLocale);
        return displayLanguage == null ? "" : displayLanguage;
    }

    private void verifyPhone(final String phone, final String password) {
        Call<VerificationDoneResponse> call = getRepository().verifyPhone(phone);
        call.enqueue(new Callback<VerificationDoneResponse>() {
            @Override
            public void onResponse(Call<VerificationDoneResponse> call, Response<VerificationDoneResponse> response) {
                final VerificationDoneResponse result = response.body();
                // A null body counts as failure even with a 2xx status.
                boolean done = response.isSuccessful() && result != null;

                if (!done) {
                    showConnectivityError();
                    return;
                }

                // Phone verification state is written only when the server reports email as
                // verified; otherwise the stored value is left unchanged.
                if (result.isVerifyEmail) {
                    pref.setPhoneVerificationState(result.isVerify ? "complete" : "noInfo");
                }

                // The email flag is carried into login, which saves it as the email verification
                // state only once login succeeds.
                login(phone, password, result.isVerifyEmail);
            }

            @Override
            public void onFailure(Call<VerificationDoneResponse> call, Throwable t) {
                // Failures arriving after the activity is finishing or destroyed are ignored.
                if (!isFinishing() && !isDestroyed()) {
                    showConnectivityError();
                }
            }
        });
    }

    private void login(String phone, String password, final boolean isVerifyEmail) {
        Call<LoginResponse> call = getRepository().login(new LoginRequest(phone, password));
        call.enqueue(new Callback<LoginResponse>() {
            @Override
            public void onResponse(Call<LoginResponse> call, Response<LoginResponse> response) {
                // Dismissed first so every branch below, success or error, leaves no dialog
                // showing.
                hideLoginProgressDialog();

                LoginResponse result = response.body();
                boolean done = response.isSuccessful() && result != null;

                if (!done) {
                    handleLoginError(response);
                    return;
                }

                // Storing notComplete makes checkVerification redirect to the email step the next
                // time this screen is created.
                pref.setEmailVerificationState(isVerifyEmail ? "complete" : "notComplete");

                pref.setToken(result.getToken());
                pref.setTokenExpire(result.getExpireAt());
                pref.setUserId(result.getUserId());

                // The device data is sent from the callback handed to the opt-in check, so when it
                // runs depends on checkAndConfigureOptInsState.
                checkAndConfigureOptInsState(() -> saveFirebaseToken());

                // goToNext starts the next screen before finish removes this one from the back
                // stack.
                goToNext();
                finish();
            }

            @Override
            public void onFailure(Call<LoginResponse> call, Throwable t) {
                hideLoginProgressDialog();
                showError(getString(R.string.connectivity_problem));
                btnLogin.setEnabled(true);
            }
        });
    }

    /**
     * Shared fallback: clears the dialog, shows the generic connectivity message and re-enables
     * the login button.
     */
    private void showConnectivityError() {
        hideLoginProgressDialog();
        showError(getString(R.string.connectivity_problem));
        btnLogin.setEnabled(true);
    }

    /**
     * Codes come from the parsed error body. Codes other than 429, 401 and 403 show the connectivity
     * error.
     */
    private void handleLoginError(Response<LoginResponse> response) {
        final ErrorResponse errorResponse = ErrorUtils.parseError(getRepository().getRetrofit(), response);
        // An error body that cannot be parsed falls back to the connectivity message.
        if (errorResponse == null) {
            showConnectivityError();
            return;
        }

        final int code = errorResponse.getCode();
        if (code == 429) {
            showError(R.string.login_attempts_error);
            this.btnLogin.setEnabled(true);
        } else if (code == 401) {
            showLoginErrorDialog();
            this.btnLogin.setEnabled(true);
        } else if (code == 403) {
            // The button is not re-enabled here because goToEmailInputActivity finishes the
            // activity.
            goToEmailInputActivity();
        } else {
            showConnectivityError();
        }
    }

    private void showLoginErrorDialog() {
        // Read before the dialog is built, so the register action uses the number present when the
        // error arrived.
        final String phoneNumber = getCurrentLoginPhoneNumber();
        new AlertDialog.Builder(this)
                .setMessage(R.string.login_incorrect_credentials_register)
                .setNegativeButton(android.R.string.cancel, (dialog, which) -> dialog.dismiss())
                .setPositiveButton(R.string.login_register_now_action, (dialog, which) -> openRegistrationWithPhone(phoneNumber))
                .create()
                .show();
    }

    private String getCurrentLoginPhoneNumber() {
        final String phoneNumber = countryNumberView.getPhoneNumber();
        if (phoneNumber != null && !phoneNumber.isEmpty()) {
            return countryNumberView.getFullPhoneNumber();
        }

        return pref.getPhone();
    }

    /**
     * Picks one of three PhoneInputActivity intents: no extras, number only, or number with
     * country, depending on which values are non-empty.
     */
    private void openRegistrationWithPhone(String phoneNumber) {
        final String country = countryNumberView.getCountry();

        if (phoneNumber == null || phoneNumber.isEmpty()) {
            startActivity(PhoneInputActivity.getIntent(this));
            return;
        }

        if (country == null || country.isEmpty()) {
            startActivity(PhoneInputActivity.getIntent(this, phoneNumber));
            return;
        }

        startActivity(PhoneInputActivity.getIntent(this, phoneNumber, country));
    }

    private void goToEmailInputActivity() {
        // The null check matters because this is also reached from checkVerification during
        // onCreate, before any dialog exists.
        if (progressDialog != null) {
            progressDialog.dismiss();
        }

        startActivity(EmailInputActivity.getIntent(this));

        finish();
    }

    private void goToEmailPreVerificationActivity() {
        if (progressDialog != null) {
            progressDialog.dismiss();
        }

        // Passes the last submitted password, which is null if no login was attempted in this
        // instance.
        startActivity(EmailPreVerificationActivity.getIntent(this, loginPassword));

        finish();
    }

    private void getCountries() {
        // Both callbacks hide the spinner and check isFinishing and isDestroyed, because the
        // result can arrive after the activity has ended.
        new CountryListInteractor(this, getRepository()).loadCountries(new CountryListInteractor.CountriesLoaded() {
            @Override
            public void onResult(List<CountryResponse> countryResponses) {
                if (!isFinishing() && !isDestroyed()) {
                    countryNumberView.setCountries(countryResponses);
                    progress.setVisibility(View.GONE);
                }
            }

            @Override
            public void onError() {
                if (!isFinishing() && !isDestroyed()) {
                    showError(R.string.not_connected);
                    progress.setVisibility(View.GONE);
                }
            }
        });
    }

    private void showLogin() {
        // Indeterminate and not cancelable, so the user cannot dismiss it; it goes away only
        // through hideLoginProgressDialog, a redirect or onDestroy.
        progressDialog = ProgressDialog.show(this, "", getString(R.string.is_connected), true, false);
    }

    private void hideLoginProgressDialog() {
        // Skipped once destroyed, since onDestroy has already dismissed and cleared the dialog.
        if (isDestroyed()) {
            return;
        }

        if (progressDialog != null) {
            progressDialog.dismiss();
            progressDialog = null;
        }
    }

    private boolean checkVerification() {
        // Only the exact notComplete state, which login writes when email is unverified, forces
        // the redirect.
        if (pref.getEmailVerificationState().equals("notComplete")) {

            // A stored non-blank email opens the pre-verification screen; a missing or blank one
            // sends the user to enter an address.
            if (pref.getUserEmail() != null && !pref.getUserEmail().trim().equals("")) {
                goToEmailPreVerificationActivity();
            } else {
                goToEmailInputActivity();
            }

            return true;
        }

        return false;
    }

    private void checkLoggedIn() {
        final boolean isLoggedOut = pref.isLoggedOut();
        final String phone = pref.getPhone();

        // nonNum is the stored marker for no phone, so a session counts as active only with a real
        // phone and no logout flag.
        if (!isLoggedOut && !phone.equals("nonNum")) {
            goToNext();
            Timber.d("User logged in, moving to next");
            finish();
        }
    }

    public void showDuplicateAlert() {
        final AlertDialog.Builder builder = new AlertDialog.Builder(this);
        builder.setIcon(R.drawable.moneysms_launcher);
        builder.setTitle(R.string.welcome_moneysms);
        builder.setMessage(R.string.duplicateWarn);
        // OK finishes this screen, and setCancelable(false) means Back or an outside tap cannot
        // dismiss the alert.
        builder.setPositiveButton(android.R.string.ok, (dialog, which) -> finish());
        builder.setCancelable(false);
        builder.create().show();
    }

    private void loadSavedPreferences() {
        // "nonNum" means no phone is stored: the field stays empty.
        if (!pref.getPhone().equals("nonNum"))
            countryNumberView.setPhoneNumber(pref.getPhone());
    }

    private void saveFirebaseToken() {
        // The cast requires the application object to be an App instance.
        DeviceExtraInteractor interactor = new DeviceExtraInteractor((App) getApplication());
        interactor.sendDeviceExtra();
    }

    private void checkVendor() {
        // Once the vendor alert has been shown, no VendorManager is created again.
        if (pref.isVendorAlertShowed()) {
            return;
        }

        VendorManager vendorManager = new VendorManager(pref, this);
        vendorManager.checkAndShowAlert();
    }

    private void goToNext() {
        // A null target opens MainActivity with the saved phone, and main, balance or settings
        // open their own screen directly.
        if (target == null) {
            startActivity(MainActivity.getIntent(this, pref.getPhone(), ACTIVITY_ID));
        } else if (target.equals("main") || target.equals("balance") || target.equals("settings")) {
            startActivity(NavigationUtil.getTargetIntent(this, target, targetParams));
        } else {
            // Any other target gets a back stack with MainActivity beneath it, so Back from the
            // target lands on the main screen.
            TaskStackBuilder builder = TaskStackBuilder.create(this);
            builder.addNextIntent(MainActivity.getIntent(this, ""));
            builder.addNextIntent(NavigationUtil.getTargetIntent(this, target, targetParams));
            builder.startActivities();
        }
    }

    private void getLeadingZeroExceptionsCountries() {
        getRepository().getLeadingZeroExceptions().enqueue(new Callback<List<String>>() {
            @Override
            public void onResponse(Call<List<String>> call, Response<List<String>> response) {
                if (!isFinishing() && !isDestroyed()) {
                    // A failed response leaves the exceptions unset, and onFailure is empty, so
                    // nothing changes on error.
                    if (response.isSuccessful()) {
                        List<String> leadingZeroExceptions = response.body();
                        countryNumberView.setLeadingZeroExceptions(leadingZeroExceptions);
                    }
                }
            }

            @Override
            public void onFailure(Call<List<String>> call, Throwable t) {
            }
        });
    }
}
