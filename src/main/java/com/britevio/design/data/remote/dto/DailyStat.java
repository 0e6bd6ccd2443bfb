/*
 * Holds one day's statistics, parsed by Gson from the keys date, count and profit. profit is a
 * BigDecimal so decimal amounts stay exact.
 */
package com.britevio.design.data.remote.dto;

import java.math.BigDecimal;

public class DailyStat {

    private String date;
    private int count;
    private BigDecimal profit;

    public String getDate() {
        return date;
    }

    public int getCount() {
        return count;
    }

    public BigDecimal getProfit() {
        return profit;
    }
}
