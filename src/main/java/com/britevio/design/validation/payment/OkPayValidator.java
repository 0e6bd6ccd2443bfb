/*
 * Accepts an email address exactly as given, or OK followed by exactly nine digits in any letter
 * case, e.g. ok123456789.
 */
package com.britevio.design.validation.payment;

import android.util.Patterns;

public class OkPayValidator implements PaymentValidator {
    private static final String PATTERN = "^(OK)[0-9]{9}$";

    @Override
    public boolean validate(String value) {
        String upperCaseValue = value.toUpperCase();
        return Patterns.EMAIL_ADDRESS.matcher(value).matches() || upperCaseValue.matches(PATTERN);
    }

    @Override
    public String getType() {
        return "OkPay";
    }
}
