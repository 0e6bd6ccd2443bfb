package com.britevio.design.util;

import android.content.Context;
import android.graphics.drawable.Drawable;

import androidx.core.content.ContextCompat;

import com.britevio.design.R;
import com.britevio.design.data.remote.dto.PaymentsResponse;

import java.util.Locale;

/**
 * Texts, icons and states for payment statuses ("successful payment", "pending", "payment
 * failed", and "sent" for a payout on its way) and payment methods.
 */
public class PaymentUtil {

    private static final String SENT = "sent";

    private PaymentUtil() {
    }

    public static boolean isSuccessful(String status) {
        return PaymentsResponse.SUCCESSFULL.equals(status);
    }

    public static boolean isPending(String status) {
        return PaymentsResponse.PENDING.equals(status);
    }

    public static boolean isError(String status) {
        return PaymentsResponse.FAILED.equals(status);
    }

    /**
     * True while a withdrawal request is under way: pending or sent, not yet paid or failed.
     */
    public static boolean isSent(String status) {
        return isPending(status) || SENT.equals(status);
    }

    /**
     * The status name to show; an unknown status is shown as the server sent it.
     */
    public static String getStatus(Context context, String status) {
        if (isSuccessful(status)) {
            return context.getString(R.string.payments_success);
        } else if (isPending(status)) {
            return context.getString(R.string.payments_pending);
        } else if (isError(status)) {
            return context.getString(R.string.payments_error);
        } else if (SENT.equals(status)) {
            return context.getString(R.string.payments_sent);
        }
        return status;
    }

    /**
     * HTML explaining the status, or "" for an unknown one.
     */
    public static String getStatusDetails(Context context, String status) {
        if (isSuccessful(status)) {
            return context.getString(R.string.payment_details_success_details);
        } else if (isSent(status)) {
            return context.getString(R.string.payment_details_pending_details);
        } else if (isError(status)) {
            return context.getString(R.string.payments_details_error_details);
        }
        return "";
    }

    /**
     * Check mark when paid, clock while under way, alert when failed; null for an unknown status.
     */
    public static Drawable getStatusImage(Context context, String status) {
        if (isSuccessful(status)) {
            return ContextCompat.getDrawable(context, R.drawable.ic_checkbox_marked_circle);
        } else if (isSent(status)) {
            return ContextCompat.getDrawable(context, R.drawable.ic_clock);
        } else if (isError(status)) {
            return ContextCompat.getDrawable(context, R.drawable.ic_alert);
        }
        return null;
    }

    /**
     * Large logo of a payment method, matched by name in any case ("PayPal", "paypal"); methods
     * without a logo of their own get the wallet icon.
     */
    public static Drawable getMethodLogoBig(Context context, String method) {
        final String name = method == null ? "" : method.toLowerCase(Locale.US);
        final int logo;
        switch (name) {
            case "advcash":
                logo = R.drawable.ic_advcash_big;
                break;
            case "bitcoin":
                logo = R.drawable.ic_bitcoin_big;
                break;
            case "okpay":
                logo = R.drawable.ic_okpay_big;
                break;
            case "paypal":
                logo = R.drawable.ic_paypal_big;
                break;
            case "skrill":
                logo = R.drawable.ic_skrill_big;
                break;
            case "webmoney":
                logo = R.drawable.ic_webmoney_big;
                break;
            default:
                logo = R.drawable.ic_wallet;
                break;
        }
        return ContextCompat.getDrawable(context, logo);
    }
}
