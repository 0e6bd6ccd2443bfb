/*
 * Asks for a phone number with country code, confirms in a second dialog, then sends a transfer
 * request through the repository. On success it refetches the balance, caches it and posts a
 * BalanceUpdatedEvent before closing. The text watcher, the click handler and the request
 * callbacks all go through validatePhone and setSubmitting, which keep the error text, the enabled
 * controls and the spinner in step with isSubmitting. lastSubmittedNumber survives recreation and
 * blocks a second transfer to the same number, and the pending call is cancelled when the view is
 * destroyed.
 */
package com.britevio.design.ui.main.transfer;

import android.app.Dialog;
import android.content.Context;
import android.graphics.Color;
import android.graphics.drawable.ColorDrawable;
import android.os.Bundle;
import android.text.Editable;
import android.text.TextUtils;
import android.text.TextWatcher;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.EditText;
import android.widget.ImageButton;
import android.widget.ProgressBar;
import android.widget.Toast;

import androidx.fragment.app.DialogFragment;

import com.google.android.material.textfield.TextInputLayout;
import com.google.gson.JsonObject;
import com.google.gson.JsonParseException;
import com.google.gson.JsonParser;
import com.britevio.design.App;
import com.britevio.design.R;
import com.britevio.design.data.remote.ApiRepository;
import com.britevio.design.data.remote.dto.BalanceResponse;
import com.britevio.design.data.remote.dto.TransferBalanceRequest;
import com.britevio.design.ui.main.events.BalanceUpdatedEvent;
import com.britevio.design.util.DialogUtil;
import com.britevio.design.util.ErrorUtils;

import java.util.regex.Pattern;

import org.greenrobot.eventbus.EventBus;

import retrofit2.Call;
import retrofit2.Callback;
import retrofit2.Response;

/**
 * Dialog that collects the destination phone number for transferring the current user's balance.
 */
public class TransferBalanceDialogFragment extends DialogFragment {

    public static final String TAG = "TransferBalanceDialog";

    private static final String STATE_LAST_SUBMITTED = "state:last_submitted";
    private static final int HTTP_TOO_MANY_REQUESTS = 429;
    /**
     * Optional '+', then a non-zero digit and 7 to 14 more digits, so 8 to 15 digits in all;
     * spaces or dashes fail. Example: +4912345678 matches, 0123456789 does not.
     */
    private static final Pattern PHONE_WITH_COUNTRY_CODE = Pattern.compile("^\\+?[1-9]\\d{7,14}$");

    private TextInputLayout phoneLayout;
    private EditText phoneInput;
    private Button transferButton;
    private Button cancelButton;
    private ImageButton closeButton;
    private ProgressBar progressBar;

    private Call<Void> transferCall;
    /**
     * Stored without a leading '+' and compared with normalized input, so +49... and 49... count
     * as the same number.
     */
    private String lastSubmittedNumber;
    /**
     * Set when a confirmed request is enqueued and cleared only on failure; on success the dialog
     * dismisses instead.
     */
    private boolean isSubmitting;

    /**
     * Empty input clears the error rather than showing the required message while the user
     * deletes; otherwise errors show as the user types, and the button state is recomputed either
     * way.
     */
    private final TextWatcher phoneWatcher = new TextWatcher() {
        @Override
        public void beforeTextChanged(CharSequence s, int start, int count, int after) {
            // no-op
        }

        @Override
        public void onTextChanged(CharSequence s, int start, int before, int count) {
            // no-op
        }

        @Override
        public void afterTextChanged(Editable s) {
            if (s.length() == 0) {
                clearPhoneError();
            } else {
                validatePhone(true);
            }
            updateTransferButtonState();
        }
    };

    public static TransferBalanceDialogFragment newInstance() {
        return new TransferBalanceDialogFragment();
    }

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // Restoring the last sent number keeps the duplicate check working after the fragment is
        // recreated.
        if (savedInstanceState != null) {
            lastSubmittedNumber = savedInstanceState.getString(STATE_LAST_SUBMITTED);
        }
    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        View view = inflater.inflate(R.layout.dialog_transfer_balance, container, false);
        bindViews(view);
        return view;
    }

    @Override
    public void onStart() {
        super.onStart();
        Dialog dialog = getDialog();
        // getDialog() is null when the fragment is not shown as a dialog, hence the checks before
        // widening the window and clearing its background.
        if (dialog != null && dialog.getWindow() != null) {
            dialog.getWindow().setLayout(ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.WRAP_CONTENT);
            dialog.getWindow().setBackgroundDrawable(new ColorDrawable(Color.TRANSPARENT));
        }
    }

    @Override
    public void onSaveInstanceState(Bundle outState) {
        super.onSaveInstanceState(outState);
        outState.putString(STATE_LAST_SUBMITTED, lastSubmittedNumber);
    }

    @Override
    public void onDestroyView() {
        super.onDestroyView();
        // Removing the watcher and cancelling the call stop callbacks from touching views of a
        // destroyed layout; onFailure then sees isCanceled and returns.
        if (phoneInput != null) {
            phoneInput.removeTextChangedListener(phoneWatcher);
        }
        cancelOngoingCalls();
    }

    private void bindViews(View root) {
        phoneLayout = root.findViewById(R.id.layoutPhone);
        phoneInput = root.findViewById(R.id.inputPhone);
        transferButton = root.findViewById(R.id.buttonTransfer);
        cancelButton = root.findViewById(R.id.buttonCancel);
        closeButton = root.findViewById(R.id.buttonClose);
        progressBar = root.findViewById(R.id.progressTransfer);

        phoneInput.addTextChangedListener(phoneWatcher);
        // dismissAllowingStateLoss does not throw if the click arrives after the state was saved.
        cancelButton.setOnClickListener(v -> dismissAllowingStateLoss());
        closeButton.setOnClickListener(v -> dismissAllowingStateLoss());
        transferButton.setOnClickListener(v -> onTransferClicked());
        updateTransferButtonState();
    }

    private void onTransferClicked() {
        if (isSubmitting) {
            return;
        }
        if (!validatePhone(true)) {
            return;
        }
        // Captured now, so edits made while the confirmation is open do not change the number
        // sent.
        String rawPhone = getPhoneInput();
        Context context = getContext();
        if (context == null) {
            return;
        }
        DialogUtil.yesNoExtended(context,
                getString(R.string.transfer_balance_confirm_title),
                getString(R.string.transfer_balance_confirm_message),
                getString(R.string.transfer_balance_cta),
                (dialog, which) -> {
                    dialog.dismiss();
                    executeTransfer(normalizePhone(rawPhone));
                },
                getString(android.R.string.cancel),
                (dialog, which) -> {
                    // no-op
                }).show();
    }

    private void executeTransfer(String phoneNumber) {
        // The confirmation can be answered after the fragment is detached, or while another
        // confirmed transfer is in flight or was already sent for the same number.
        if (!isAdded() || isSubmitting || phoneNumber.equals(lastSubmittedNumber)) {
            return;
        }
        // Recorded before the request, so another confirmation for this number is rejected even
        // while it is in flight. It stays set after a failure, so that number then fails
        // validation as unchanged until the user edits it.
        lastSubmittedNumber = phoneNumber;
        setSubmitting(true);
        transferCall = getRepository().transferBalance(new TransferBalanceRequest(phoneNumber));
        transferCall.enqueue(new Callback<Void>() {
            @Override
            public void onResponse(Call<Void> call, Response<Void> response) {
                // Cleared first so cancelOngoingCalls never cancels a finished call.
                transferCall = null;
                // getString and the views need the fragment attached, so a response after
                // detaching is dropped.
                if (!isAdded()) {
                    return;
                }
                if (response.isSuccessful()) {
                    onTransferSuccess();
                } else {
                    handleTransferError(response);
                }
            }

            @Override
            public void onFailure(Call<Void> call, Throwable t) {
                transferCall = null;
                // A cancelled call comes from cancelOngoingCalls, so no error is shown for it.
                if (!isAdded() || call.isCanceled()) {
                    return;
                }
                showPhoneError(getString(R.string.transfer_balance_error_generic));
                setSubmitting(false);
            }
        });
    }

    private void onTransferSuccess() {
        Toast.makeText(getContext(), R.string.transfer_balance_success, Toast.LENGTH_LONG).show();
        // The refetch callback touches only the cached preference and the event bus, so it can
        // complete after the dismiss.
        refreshBalance();
        dismissAllowingStateLoss();
    }

    private void handleTransferError(Response<Void> response) {
        String errorMessage;
        // 429 gets a fixed message; other codes use the server's message field, and an empty
        // result falls back to the generic string.
        if (response.code() == HTTP_TOO_MANY_REQUESTS) {
            errorMessage = getString(R.string.transfer_balance_error_rate_limited);
        } else {
            errorMessage = extractTransferErrorMessage(response);
        }
        if (TextUtils.isEmpty(errorMessage)) {
            errorMessage = getString(R.string.transfer_balance_error_generic);
        }
        showPhoneError(errorMessage);
        setSubmitting(false);
    }

    /**
     * Returns the body's JSON "message" value, or "" when the body is empty, not a JSON object, or
     * has no non-null message. Example: {"message": "x"} yields x.
     */
    private String extractTransferErrorMessage(Response<?> response) {
        String body = ErrorUtils.getPlainErrorBody(response);
        if (TextUtils.isEmpty(body)) {
            return "";
        }
        try {
            JsonObject jsonObject = JsonParser.parseString(body).getAsJsonObject();
            if (jsonObject.has("message") && !jsonObject.get("message").isJsonNull()) {
                return jsonObject.get("message").getAsString();
            }
        } catch (IllegalStateException | JsonParseException ignored) {
            // fall back to empty string so we can show the default message
        }
        return "";
    }

    private void refreshBalance() {
        getRepository().getBalance().enqueue(new Callback<BalanceResponse>() {
            @Override
            public void onResponse(Call<BalanceResponse> call, Response<BalanceResponse> response) {
                BalanceResponse body = response.body();
                if (response.isSuccessful() && body != null) {
                    App.getInstance().getPref().setBalanceCache(body);
                    EventBus.getDefault().post(new BalanceUpdatedEvent(body));
                }
            }

            @Override
            public void onFailure(Call<BalanceResponse> call, Throwable t) {
                // Silently ignored.
            }
        });
    }

    /**
     * Only place isSubmitting changes: while true the spinner shows and input, cancel and close
     * are disabled, so the dialog cannot be edited or closed mid-request.
     */
    private void setSubmitting(boolean submitting) {
        isSubmitting = submitting;
        if (progressBar != null) {
            progressBar.setVisibility(submitting ? View.VISIBLE : View.GONE);
        }
        if (phoneInput != null) {
            phoneInput.setEnabled(!submitting);
        }
        if (cancelButton != null) {
            cancelButton.setEnabled(!submitting);
        }
        if (closeButton != null) {
            closeButton.setEnabled(!submitting);
        }
        updateTransferButtonState();
    }

    private void updateTransferButtonState() {
        if (transferButton == null) {
            return;
        }
        // showErrors false means refreshing the button never shows a new error, though it can
        // clear a stale one.
        boolean isPhoneValid = validatePhone(false);
        transferButton.setEnabled(!isSubmitting && isPhoneValid);
    }

    /**
     * Checks run in order (empty, pattern, same as last sent number) and the first failure wins.
     * With showErrors false a valid value only clears an existing error and an invalid one leaves
     * the layout unchanged.
     */
    private boolean validatePhone(boolean showErrors) {
        String rawValue = getPhoneInput();
        String normalized = normalizePhone(rawValue);
        String error = null;
        if (rawValue.isEmpty()) {
            error = getString(R.string.transfer_balance_phone_required);
        } else if (!PHONE_WITH_COUNTRY_CODE.matcher(rawValue).matches()) {
            error = getString(R.string.transfer_balance_phone_invalid);
        } else if (!TextUtils.isEmpty(lastSubmittedNumber) && lastSubmittedNumber.equals(normalized)) {
            error = getString(R.string.transfer_balance_phone_unchanged);
        }
        if (error == null) {
            if (!showErrors) {
                if (phoneLayout != null && phoneLayout.getError() != null) {
                    clearPhoneError();
                }
            } else {
                clearPhoneError();
            }
        } else if (showErrors) {
            showPhoneError(error);
        }
        return error == null;
    }

    private void showPhoneError(String message) {
        if (phoneLayout != null) {
            phoneLayout.setError(message);
            phoneLayout.requestFocus();
        }
    }

    private void clearPhoneError() {
        if (phoneLayout != null) {
            phoneLayout.setError(null);
        }
    }

    private String getPhoneInput() {
        if (phoneInput == null) {
            return "";
        }
        // Trimmed so surrounding spaces neither fail the pattern nor change the stored number.
        return phoneInput.getText().toString().trim();
    }

    /**
     * Drops one leading '+', e.g. +4912345678 becomes 4912345678; that form is sent and stored.
     */
    private String normalizePhone(String rawValue) {
        if (TextUtils.isEmpty(rawValue)) {
            return "";
        }
        if (rawValue.charAt(0) == '+') {
            return rawValue.substring(1);
        }
        return rawValue;
    }

    private void cancelOngoingCalls() {
        if (transferCall != null) {
            transferCall.cancel();
            transferCall = null;
        }
    }

    private ApiRepository getRepository() {
        return App.getInstance().getRepository();
    }
}
