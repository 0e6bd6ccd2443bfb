/*
 * Accepts a Skrill account only when the whole string matches Android's email address pattern.
 */
package com.britevio.design.validation.payment;

import android.util.Patterns;

public class SkrillValidator implements PaymentValidator {
    @Override
    public boolean validate(String value) {
        return Patterns.EMAIL_ADDRESS.matcher(value).matches();
    }

    @Override
    public String getType() {
        return "Skrill";
    }
}
