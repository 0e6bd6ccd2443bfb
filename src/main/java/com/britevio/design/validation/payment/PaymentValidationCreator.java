/*
 * Keeps one instance of each payment validator in a static map keyed by its getType() string and
 * returns it by that key. The first constructor call fills the map and later instances reuse it.
 * Lookups are case-sensitive: "PayPal" finds a validator, while "paypal" throws
 * InvalidValidatorType.
 */
package com.britevio.design.validation.payment;

import java.util.HashMap;
import java.util.Map;

public class PaymentValidationCreator {
    /**
     * Shared by all instances; null until the first constructor call fills it.
     */
    private static Map<String, PaymentValidator> validators;

    /**
     * Unchecked, so callers of getValidator are not forced to catch it.
     */
    public static class InvalidValidatorType extends RuntimeException {
        public InvalidValidatorType(String message) {
            super(message);
        }
    }

    public PaymentValidationCreator() {
        if (validators == null) {
            validators = new HashMap<>();
            // Each key comes from the validator's own getType(), so callers must pass that exact
            // string; a repeated type would replace the earlier entry.
            PaymentValidator validator = new AdvCashValidator();
            validators.put(validator.getType(), validator);
            validator = new BitcoinValidator();
            validators.put(validator.getType(), validator);
            validator = new PaypalValidator();
            validators.put(validator.getType(), validator);
            validator = new SkrillValidator();
            validators.put(validator.getType(), validator);
            validator = new WebmoneyValidator();
            validators.put(validator.getType(), validator);
            validator = new OkPayValidator();
            validators.put(validator.getType(), validator);
            validator = new EthereumValidator();
            validators.put(validator.getType(), validator);
            validator = new LitecoinValidator();
            validators.put(validator.getType(), validator);
        }
    }

    public PaymentValidator getValidator(String type) {
        // An unknown or null type throws rather than returning null.
        if (!validators.containsKey(type)) {
            throw new InvalidValidatorType("No such validator: " + type);
        }
        return validators.get(type);
    }
}
