package com.britevio.design.ui.withdraw;

import android.content.Context;
import android.util.SparseIntArray;

import com.britevio.design.R;
import com.britevio.design.data.local.PreferencesUtil;

/**
 * The {@code WithdrawErrorsParser} parses various error of the
 * Withdraw Payment API and return suitable error messages for them.
 *
 */
public class WithdrawErrorsParser {
    /**
     * Code whose message takes the saved payment address as a format argument; showError also keys
     * its dialog off this value.
     */
    public static int ERROR_MAX_RETRY = 422;

    private static SparseIntArray errors = new SparseIntArray();

    static {
        errors.put(406, R.string.payment_limit);
        errors.put(ERROR_MAX_RETRY, R.string.payment_attempt_error);
    }

    /**
     * Parse the error for various events of the App
     *
     * @param context The context of the App
     * @param code    The error code
     * @param message The error message
     */
    public static String getErrorMessage(Context context, int code, String message) {
        String errorMessage;
        if (errors.indexOfKey(code) >= 0) {
            // Only this code's string has a placeholder, filled from the stored payment address.
            if (code == ERROR_MAX_RETRY) {
                errorMessage = context.getString(errors.get(code),
                        new PreferencesUtil(context).getPaymentAddress());
            } else {
                errorMessage = context.getString(errors.get(code));
            }
        } else {
            errorMessage = message;
        }
        return errorMessage;
    }
}
