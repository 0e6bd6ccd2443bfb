package com.britevio.design.validation.payment;

public class LitecoinValidator implements PaymentValidator {
    /**
     * Legacy addresses start with L, M or 3, bech32 ones with ltc1; the rest uses the same
     * characters and length as BitcoinValidator (letters without I and O, and digits).
     */
    private final String LITECOIN_PATTERN = "(ltc1|[LM3])[a-zA-HJ-NP-Z0-9]{25,39}";

    @Override
    public boolean validate(String value) {
        return value.matches(LITECOIN_PATTERN);
    }

    @Override
    public String getType() {
        return "Litecoin";
    }
}
