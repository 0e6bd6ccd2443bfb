/*
 * Accepts a 13-character wallet code: E, R, Z or U followed by 12 digits, e.g. Z123456789012;
 * spaces are not stripped, and email addresses fail.
 */
package com.britevio.design.validation.payment;

public class WebmoneyValidator implements PaymentValidator {
    @Override
    public boolean validate(String value) {
        boolean length = value.length() == 13;
        boolean prefix = value.startsWith("E") || value.startsWith("R") || value.startsWith("Z") || value.startsWith("U");
        // Length is tested first, so substring is skipped for strings of the wrong length.
        boolean remainingPart = length && value.substring(1, value.length()).matches("[0-9]+");
        return length && prefix && remainingPart;
    }

    @Override
    public String getType() {
        return "WebMoney";
    }
}
