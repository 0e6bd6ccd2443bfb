package com.britevio.design.util;

import java.math.BigDecimal;
import java.math.RoundingMode;

public class NumberUtil {

    /**
     * The API sends money in euro cents.
     */
    private static final int API_DECIMALS = 2;

    private NumberUtil() {
    }

    /**
     * Cents from the API to euros for display: 1234 gives 12.34.
     */
    public static BigDecimal apiToViewProfit(BigDecimal apiValue) {
        return apiValue.movePointLeft(API_DECIMALS);
    }

    /**
     * Euros with two decimals and a dot, rounded half up: 1.6234 gives "1.62".
     */
    public static String formatProfit(BigDecimal value) {
        return value.setScale(2, RoundingMode.HALF_UP).toPlainString();
    }
}
