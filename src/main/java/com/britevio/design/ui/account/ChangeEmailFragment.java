/*
 * Runs a two-step email change inside a dialog. The user enters a new address, the server sends a
 * code to it, and the user types that code to confirm. Creating the view finds the widgets,
 * attaches click listeners and starts a reCAPTCHA client whose token arrives later through
 * setRecaptchaToken and is sent with the code request. Both requests go through ApiRepository with
 * the phone number stored in PreferencesUtil, and their callbacks swap which inputs and buttons
 * are shown. displayErrorMessage restores the controls after any failure so the current step can
 * be retried.
 */
package com.britevio.design.ui.account;

import android.app.Activity;
import android.graphics.Color;
import android.graphics.Point;
import android.os.Bundle;
import android.text.InputFilter;
import android.util.Patterns;
import android.view.Gravity;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.view.Window;
import android.view.WindowManager;
import android.widget.Button;
import android.widget.EditText;
import android.widget.ProgressBar;
import android.widget.TextView;
import android.widget.Toast;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.fragment.app.DialogFragment;

import com.google.android.gms.common.api.ApiException;
import com.google.android.gms.recaptcha.Recaptcha;
import com.britevio.design.App;
import com.britevio.design.R;
import com.britevio.design.data.local.PreferencesUtil;
import com.britevio.design.data.remote.ApiRepository;
import com.britevio.design.data.remote.dto.EmailVerificationRequest;
import com.britevio.design.data.remote.dto.SendCodeResponse;
import com.britevio.design.data.remote.dto.SendEmailCodeRequest;
import com.britevio.design.data.remote.dto.VerificationResponse;
import com.britevio.design.ui.BaseActivity;
import com.britevio.design.util.RecaptchaUtil;

import java.util.Objects;

import retrofit2.Call;
import retrofit2.Callback;
import retrofit2.Response;

import timber.log.Timber;

public class ChangeEmailFragment extends DialogFragment {

    private Button cancelDialogButton, sendVerificationEmailButton, updateEmailButton;
    private PreferencesUtil preferencesUtil;
    private EditText newEmailInputField, editTextVerificationCodeInputField;
    private ProgressBar progressBar;
    private TextView textContent, messageText;
    private ApiRepository apiRepository;
    /**
     * Stays null until the reCAPTCHA execution callback delivers a token; performEmailUpdate sends
     * whatever value is present when the user taps send.
     */
    private String recaptchaToken;

    /**
     * Attaches an empty arguments bundle; nothing in the dialog reads arguments.
     */
    public static ChangeEmailFragment newInstance() {
        ChangeEmailFragment fragment = new ChangeEmailFragment();
        Bundle args = new Bundle();
        fragment.setArguments(args);
        return fragment;
    }

    @Override
    public void onResume() {
        super.onResume();
        // Runs on every resume, so the width is recomputed against the current display size, for
        // example after rotation.
        adjustDialogSizeAndPosition();
    }

    @Nullable
    @Override
    public View onCreateView(@NonNull LayoutInflater inflater, @Nullable ViewGroup container, @Nullable Bundle savedInstanceState) {
        View rootView = inflater.inflate(R.layout.fragment_change_email, container, false);
        initializeComponents(rootView);
        return rootView;
    }

    private void adjustDialogSizeAndPosition() {
        Window window = Objects.requireNonNull(getDialog()).getWindow();
        if (window != null) {
            Point size = new Point();
            window.getWindowManager().getDefaultDisplay().getSize(size);
            // Takes 98% of the display width, truncated; for a 1080 px wide display, 1058.4
            // becomes 1058.
            int width = (int) (size.x * 0.98);
            window.setLayout(width, WindowManager.LayoutParams.WRAP_CONTENT);
            window.setGravity(Gravity.CENTER);


        }
    }

    private void initializeComponents(View rootView) {
        // setupUI must come first, because the listeners are attached to the buttons it looks up.
        setupUI(rootView);
        setupListeners();
        setupRecaptcha();
        preferencesUtil = new PreferencesUtil(getContext());
        apiRepository = ((App) getContext().getApplicationContext()).getRepository();
        // Tapping outside no longer dismisses the dialog, so an unfinished request cannot be lost
        // by a stray touch.
        Objects.requireNonNull(getDialog()).setCanceledOnTouchOutside(false);
    }

    private void setupUI(View rootView) {
        textContent = rootView.findViewById(R.id.enterEmailText);
        newEmailInputField = rootView.findViewById(R.id.editTextEmail);
        editTextVerificationCodeInputField = rootView.findViewById(R.id.editTextVerificationCode);
        // Typed letters are uppercased as they are entered, so "ab12c" is stored and sent as
        // "AB12C".
        editTextVerificationCodeInputField.setFilters(new InputFilter[] { new InputFilter.AllCaps() });
        progressBar = rootView.findViewById(R.id.loader);
        messageText = rootView.findViewById(R.id.messageText);
        cancelDialogButton = rootView.findViewById(R.id.cancelDialogButton);
        sendVerificationEmailButton = rootView.findViewById(R.id.sendVerificationEmailButton);
        updateEmailButton = rootView.findViewById(R.id.updateEmailButton);
    }

    private void setupListeners() {
        sendVerificationEmailButton.setOnClickListener(v -> sendVerificationEmail());
        cancelDialogButton.setOnClickListener(v -> dismiss());
        updateEmailButton.setOnClickListener(v -> confirmEmailUpdate());
    }

    private void setupRecaptcha() {
        Activity activity = getActivity();
        // Init is asynchronous; on success the handle is used at once to request a token, and on
        // failure handleRecaptchaError informs the user. The listeners are registered against the
        // activity, so the Task API drops them when that activity stops.
        Recaptcha.getClient(activity)
                .init("YOUR_RECAPTCHA_SITE_KEY")
                .addOnSuccessListener(getActivity(), recaptchaHandle -> {
                    Timber.d("Change Email Fragment - reCAPTCHA init success");

                    // Execute reCAPTCHA to get a token
                    String tag = "Change Email Fragment";
                    String action = "Change Email Button¬";
                    // The token is handed back through setRecaptchaToken and stored for the
                    // send-code request.
                    RecaptchaUtil.executeRecaptcha(this::setRecaptchaToken, tag, action, recaptchaHandle, activity);
                })
                .addOnFailureListener(activity, this::handleRecaptchaError);
    }

    private void handleRecaptchaError(Exception e) {
        // Handle the error
        Integer errorCode = null;
        if (e instanceof ApiException) {
            ApiException apiException = (ApiException) e;
            errorCode = apiException.getStatusCode();
            Timber.e("Change Email Fragment - reCAPTCHA init fail. API StatusCode: " + errorCode);
        } else {
            Timber.e("Change Email Fragment - reCAPTCHA init failure: " + e.getMessage());
        }
        Activity activity = getActivity();
        if (activity != null) {
            Integer finalErrorCode = errorCode;
            RecaptchaUtil.logRecaptchaFailure(activity,"ChangeEmailFragment",
                    "initRecaptcha", "init", finalErrorCode, e);
        }
        // A BaseActivity host shows the message through its own error display, and any other
        // attached activity shows a long toast. When the fragment has no activity, nothing is
        // logged or shown.
        if (activity instanceof BaseActivity) {
            ((BaseActivity) activity).showError(R.string.recaptcha_unavailable);
        } else if (activity != null) {
            Toast.makeText(activity, activity.getString(R.string.recaptcha_unavailable), Toast.LENGTH_LONG).show();
        }
    }

    public void setRecaptchaToken(String token) {
        recaptchaToken = token;
    }

    private void sendVerificationEmail() {
        String newEmail = newEmailInputField.getText().toString();
        if (Patterns.EMAIL_ADDRESS.matcher(newEmail).matches()) {
            performEmailUpdate(newEmail);
        } else {
            displayErrorMessage("Please provide a valid email");
        }
    }

    private void performEmailUpdate(String newEmail) {
        progressBar.setVisibility(View.VISIBLE);
        // Send and cancel stay disabled while the request is in flight, so the request cannot be
        // repeated and the dialog cannot be cancelled. Both callbacks re-enable them, through
        // handleSuccessfulEmailUpdate or displayErrorMessage.
        sendVerificationEmailButton.setEnabled(false);
        cancelDialogButton.setEnabled(false);

        String phone = preferencesUtil.getPhone();
        SendEmailCodeRequest request = new SendEmailCodeRequest(phone, newEmail,
                0, recaptchaToken);
        apiRepository.sendEmailCode(request)
                .enqueue(new Callback<SendCodeResponse>() {
                    @Override
                    public void onResponse(Call<SendCodeResponse> call, Response<SendCodeResponse> response) {
                        handleSendCodeResponse(response);
                    }

                    @Override
                    public void onFailure(Call<SendCodeResponse> call, Throwable t) {
                        displayErrorMessage("Network error. Please try again later.");
                        Timber.e(t);
                    }
                });
    }

    private void handleSendCodeResponse(Response<SendCodeResponse> response) {
        // Any non-2xx status counts as failure, and the response body is not examined on this
        // path.
        if (response.isSuccessful()) {
            // The code was sent successfully.
            handleSuccessfulEmailUpdate();
        } else {
            displayErrorMessage("Error updating email. Please try again later or contact our support.");
        }
    }

    private void confirmEmailUpdate() {
        // The email field was disabled after the code was sent, so this reads the same address the
        // code went to.
        String newEmail = newEmailInputField.getText().toString();
        String verificationCode = editTextVerificationCodeInputField.getText().toString();
        String phone = preferencesUtil.getPhone();

        // Only emptiness is checked here; the server judges whether the code is correct.
        if (verificationCode.isEmpty()) {
            displayErrorMessage("Please enter the verification code sent to your email");
        } else {
            progressBar.setVisibility(View.VISIBLE);
            verifyEmailCode(newEmail, verificationCode, phone);
        }
    }

    private void verifyEmailCode(String newEmail, String verificationCode, String phone) {
        EmailVerificationRequest request =
                new EmailVerificationRequest(newEmail, verificationCode, phone);
        apiRepository.verifyEmailCode(request).enqueue(new Callback<VerificationResponse>() {
            @Override
            public void onResponse(@NonNull Call<VerificationResponse> call, @NonNull Response<VerificationResponse> response) {

                handleVerificationResponse(response);
            }

            @Override
            public void onFailure(@NonNull Call<VerificationResponse> call, @NonNull Throwable t) {
                displayErrorMessage("Network error. Please try again later.");

                Timber.e("Change email fragment - error verifying email: " + t.getMessage());
            }
        });
    }

    private void handleVerificationResponse(Response<VerificationResponse> response) {
        VerificationResponse verificationResponse = response.body();

        // All three conditions must hold: for example, a 200 response whose result is false still
        // shows the error.
        if (response.isSuccessful() && verificationResponse != null && verificationResponse.isResult()) {
            updateUIOnSuccessfulVerification();
        } else {
            displayErrorMessage("Error verifying email. Please try again later or contact our support.");
        }
    }

    private void updateUIOnSuccessfulVerification() {
        // The send button is already hidden from the first step and the update button is hidden
        // here, which leaves only cancel to close the dialog.
        progressBar.setVisibility(View.GONE);
        messageText.setText("You can close this dialog now.");
        // The same view carries error text, so it is recolored here for the success message.
        messageText.setTextColor(Color.BLACK);
        messageText.setVisibility(View.VISIBLE);
        textContent.setText("Email updated successfully.");
        editTextVerificationCodeInputField.setVisibility(View.GONE);
        newEmailInputField.setVisibility(View.GONE);
        updateEmailButton.setVisibility(View.GONE);
    }

    /**
     * Moves to the second step by locking the address, showing the code field and replacing the
     * send button with the update button. It then re-enables the buttons that performEmailUpdate
     * disabled.
     */
    private void handleSuccessfulEmailUpdate() {
        newEmailInputField.setEnabled(false);
        textContent.setText("Please enter the verification code sent to your email");
        messageText.setVisibility(View.GONE);
        editTextVerificationCodeInputField.setVisibility(View.VISIBLE);
        sendVerificationEmailButton.setVisibility(View.GONE);
        updateEmailButton.setVisibility(View.VISIBLE);

        progressBar.setVisibility(View.GONE);
        sendVerificationEmailButton.setEnabled(true);
        cancelDialogButton.setEnabled(true);
    }

    /**
     * Shared by both steps, it leaves the visible step as it is, so the user can retry that step
     * or cancel.
     */
    private void displayErrorMessage(String message) {
        messageText.setVisibility(View.VISIBLE);
        messageText.setText(message);
        progressBar.setVisibility(View.GONE);
        // Let the user retry or close the dialog after a failed request
        sendVerificationEmailButton.setEnabled(true);
        cancelDialogButton.setEnabled(true);
    }
}
