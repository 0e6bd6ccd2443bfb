/*
 * Accepts a PayPal account only in email form, using Android's Patterns.EMAIL_ADDRESS matched
 * against the whole string.
 */
package com.britevio.design.validation.payment;

import android.util.Patterns;

public class PaypalValidator implements PaymentValidator {
    private final String PAYPALME_PATTERN = "[a-zA-Z0-9]+";


    @Override
    public boolean validate(String value) {
        return Patterns.EMAIL_ADDRESS.matcher(value).matches();
    }

    @Override
    public String getType() {
        return "PayPal";
    }
}
