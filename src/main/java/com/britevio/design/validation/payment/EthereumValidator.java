/*
 * Checks a payment address against the Ethereum format and reports its type as "Ethereum";
 * String.matches needs the whole value to fit, so surrounding spaces fail.
 */
package com.britevio.design.validation.payment;

public class EthereumValidator implements PaymentValidator {
    /**
     * "0x" followed by 40 hexadecimal digits, in either case.
     */
    private final String ETHEREUM_PATTERN = "0x[a-fA-F0-9]{40}";

    @Override
    public boolean validate(String value) {
        return value.matches(ETHEREUM_PATTERN);
    }

    @Override
    public String getType() {
        return "Ethereum";
    }
}
