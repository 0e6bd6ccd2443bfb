/*
 * Lets a user request a password reset by phone number. onCreate binds the views, sets up the
 * toolbar and starts two asynchronous loads, the country list and the leading-zero exception
 * countries, which both feed the CountryNumberView. Both the Continue button and the restore menu
 * item call sendRequest, which validates the number, checks connectivity and a one-minute throttle
 * kept in preferences, then passes the full number to retrievePassword. On success the recovery
 * time is stored and a dialog names the email the message went to; on error showError is used,
 * with a phone-format example added when the server reports that the user was not found.
 */
package com.britevio.design.ui;

import android.content.Context;
import android.content.Intent;
import android.os.Bundle;
import android.text.Html;
import android.view.Menu;
import android.view.MenuItem;
import android.view.View;
import android.widget.ProgressBar;

import androidx.appcompat.widget.Toolbar;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.OnClick;

import com.britevio.design.R;
import com.britevio.design.data.interactor.CountryListInteractor;
import com.britevio.design.data.remote.dto.CountryResponse;
import com.britevio.design.data.remote.dto.ErrorResponse;
import com.britevio.design.data.remote.dto.RecoveryRequest;
import com.britevio.design.data.remote.dto.RecoveryResponse;
import com.britevio.design.ui.countrynumber.CountryNumberView;
import com.britevio.design.util.CountryHelper;
import com.britevio.design.util.DialogUtil;
import com.britevio.design.util.ErrorUtils;
import com.britevio.design.util.Utils;

import java.util.Date;
import java.util.List;
import java.util.concurrent.TimeUnit;

import retrofit2.Call;
import retrofit2.Callback;
import retrofit2.Response;

/**
 * Activity for restoring user password
 */
public class ForgotPasswordActivity extends BaseActivity {

    private static final int RC_PERMISSION_PHONE_STATE = 103;

    @BindView(R.id.countryNumber)
    CountryNumberView countryNumber;
    @BindView(R.id.progress)
    ProgressBar progress;

    /**
     * Builds the launch intent with no extras, so callers need only a context.
     */
    public static Intent getIntent(Context context) {
        return new Intent(context, ForgotPasswordActivity.class);
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_forgotpassword);
        // Must follow setContentView so the bound fields and click handlers resolve against the
        // inflated layout; initToolbar and the two loads below rely on those fields.
        ButterKnife.bind(this);
        initToolbar();
        // Only the country load hides the progress bar, on its result or its error; the exceptions
        // load below runs alongside it and does not touch the bar.
        getCountries();
        getLeadingZeroExceptionsCountries();
        trackScreen("ForgotPasswordActivity");
    }

    @Override
    public boolean onCreateOptionsMenu(Menu menu) {
        getMenuInflater().inflate(R.menu.forgot_password, menu);
        return true;
    }

    @Override
    public boolean onOptionsItemSelected(MenuItem item) {
        int id = item.getItemId();

        // The restore item is consumed here, while the home item finishes the activity and still
        // falls through to the superclass.
        if (id == R.id.menu_restore) {
            sendRequest();
            return true;
        }

        if (id == android.R.id.home) {
            finish();
        }
        return super.onOptionsItemSelected(item);
    }

    @OnClick(R.id.buttonContinue)
    void onClickContinue() {
        sendRequest();
    }

    @OnClick(R.id.textShowInstructions)
    void onClickShowInstructions() {
        DialogUtil.okDialog(this, Utils.fromHtml(getString(R.string.forgot_password_instructions))).show();
    }

    private void sendRequest() {
        String phoneNumber = countryNumber.getPhoneNumber();
        // The prefix is joined directly to the local digits, so a prefix of +44 and a number of
        // 7700900123 give +447700900123.
        String fullPhoneNumber = countryNumber.getPhonePrefix() + phoneNumber;

        if (!countryNumber.validate())
            return;

        if (Utils.isConnected(this)) {
            Date date = getPref().getLastPasswordRecoveryDate();
            if (date != null) {
                // limitDate is one minute before now, so a recovery 40 s ago falls after it and is
                // refused, while one 90 s ago falls before it and the request goes ahead.
                Date limitDate = new Date(System.currentTimeMillis() - TimeUnit.MINUTES.toMillis(1));

                if (limitDate.before(date)) {
                    showError(R.string.password_recovery_limit_warning);
                    return;
                }
            }

            // Recovery goes by phone only; the email field of the request is sent empty.
            retrievePassword(fullPhoneNumber, "");
        } else {
            showError(R.string.not_connected);
        }
    }

    private void retrievePassword(String phoneNumber, String email) {
        getRepository().passwordRecovery(new RecoveryRequest(phoneNumber, email)).enqueue(new Callback<RecoveryResponse>() {
            @Override
            public void onResponse(Call<RecoveryResponse> call, Response<RecoveryResponse> response) {
                RecoveryResponse responseBody = response.body();
                ErrorResponse errorResponse;
                String errorMessage;

                if (response.isSuccessful() && responseBody != null) {
                    // The timestamp is saved before the isFinishing check, so the one-minute
                    // throttle starts even if the screen closed while the call was running.
                    getPref().setLastPasswordRecoveryDate();

                    // A dialog is not shown on an activity that is finishing.
                    if (isFinishing()) return;

                    String message = null;
                    String email = responseBody.getEmail();
                    message = getString(R.string.message_sent_password, email);
                    DialogUtil.okDialog(ForgotPasswordActivity.this, Html.fromHtml(message)).show();
                } else {
                    if (isFinishing()) return;

                    // The error body is decoded with the repository's Retrofit converters; the
                    // not-found case is matched as a case-insensitive substring of the message.
                    errorResponse = ErrorUtils.parseError(getRepository().getRetrofit(), response);
                    if (errorResponse.getMessage().toLowerCase().contains("user not found")) {
                        // The example is looked up for the currently selected country; when none
                        // exists, only the base message is shown.
                        String example = (String) CountryHelper.getPhoneExamples(getApplicationContext()).get(countryNumber.getCountry());
                        errorMessage = getString(R.string.enter_registered_phonenumber);

                        if (example != null)
                            errorMessage += "\n" + getString(R.string.enter_registered_phonenumber_example, example);

                        showError(errorMessage);
                    } else {
                        showError(errorResponse.getMessage());
                    }
                }
            }

            @Override
            public void onFailure(Call<RecoveryResponse> call, Throwable t) {
                // Transport failures with no HTTP response get a generic connectivity message.
                showError(R.string.connectivity_problem);
            }
        });
    }

    private void initToolbar() {
        Toolbar toolbar = findViewById(R.id.toolbar);
        setSupportActionBar(toolbar);
        // After setSupportActionBar the action bar is present; taps on its up arrow arrive as
        // android.R.id.home in onOptionsItemSelected.
        getSupportActionBar().setDisplayHomeAsUpEnabled(true);
    }

    private void getCountries() {
        new CountryListInteractor(this, getRepository()).loadCountries(new CountryListInteractor.CountriesLoaded() {
            @Override
            public void onResult(List<CountryResponse> result) {
                countryNumber.setCountries(result);
                progress.setVisibility(View.GONE);
            }

            @Override
            public void onError() {
                showError(R.string.not_connected);
                progress.setVisibility(View.GONE);
            }
        });
    }

    private void getLeadingZeroExceptionsCountries() {
        getRepository().getLeadingZeroExceptions().enqueue(new Callback<List<String>>() {
            @Override
            public void onResponse(Call<List<String>> call, Response<List<String>> response) {
                if (isFinishing()) return;
                // A non-successful response leaves the view's exceptions unchanged, and transport
                // failures below are ignored.
                if (response.isSuccessful()) {
                    List<String> exceptions = response.body();
                    countryNumber.setLeadingZeroExceptions(exceptions);
                }
            }

            @Override
            public void onFailure(Call<List<String>> call, Throwable t) {

            }
        });
    }
}
