/*
 * Validates an AdvCash account: spaces are removed, then the string passes if it is an email
 * address or a 13-character code of E, R, Z or U followed by 12 digits, e.g. U123456789012.
 */
package com.britevio.design.validation.payment;

import android.util.Patterns;

public class AdvCashValidator implements PaymentValidator {
    @Override
    public boolean validate(String value) {
        String s = value.replaceAll(" ", "");
        boolean isValid = Patterns.EMAIL_ADDRESS.matcher(s).matches();
        if (!isValid) {
            boolean length = s.length() == 13;
            boolean prefix = s.startsWith("E") || s.startsWith("R") || s.startsWith("Z") || s.startsWith("U");
            // Length is tested first, so substring never runs on a string too short for it.
            boolean remainingPart = length && s.substring(1, s.length()).matches("[0-9]+");
            isValid = length && prefix && remainingPart;
        }
        return isValid;
    }

    @Override
    public String getType() {
        return "AdvCash";
    }
}
