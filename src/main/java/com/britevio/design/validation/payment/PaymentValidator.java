/*
 * Contract for payment validators: check a string, and report the key used to register the
 * validator.
 */
package com.britevio.design.validation.payment;

public interface PaymentValidator {
    boolean validate(String value);
    String getType();
}
