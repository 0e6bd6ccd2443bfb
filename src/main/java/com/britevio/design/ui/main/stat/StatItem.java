package com.britevio.design.ui.main.stat;

import java.math.BigDecimal;

/**
 * Represents a single day's statistics that include both number of sms and profit for that date
 */
public class StatItem {
    /**
     * Fields are set only in the constructor. The day must contain a dash for StatAdapter.getDay.
     */
    private String day;
    private BigDecimal profit;
    private int count;

    public StatItem(String day, BigDecimal profit, int count) {
        this.day = day;
        this.profit = profit;
        this.count = count;
    }

    public String getDay() {
        return day;
    }

    public BigDecimal getProfit() {
        return profit;
    }

    public int getCount() {
        return count;
    }
}
