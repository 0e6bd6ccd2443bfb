package com.britevio.design.validation.payment;

public class BitcoinValidator implements PaymentValidator {
    private final String BITCOIN_PATTERN = "(bc1|[13])[a-zA-HJ-NP-Z0-9]{25,39}";

    @Override
    public boolean validate(String value) {
        return value.matches(BITCOIN_PATTERN);
    }

    @Override
    public String getType() {
        return "BitCoin";
    }
}
