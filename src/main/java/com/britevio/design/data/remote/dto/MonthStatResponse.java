/*
 * Holds a month of SMS statistics: a total count and profit plus a list of DailyStat entries read
 * from "sms_list". The totals come from the server and are not summed from the list here. A
 * missing list stays null, so callers iterating it must check for null first.
 */
package com.britevio.design.data.remote.dto;

import com.google.gson.annotations.SerializedName;

import java.math.BigDecimal;
import java.util.List;

public class MonthStatResponse {

    @SerializedName("total_count")
    private int totalCount;

    @SerializedName("total_profit")
    private BigDecimal totalProfit;

    @SerializedName("sms_list")
    private List<DailyStat> smsList;

    public int getTotalCount() {
        return totalCount;
    }

    public BigDecimal getTotalProfit() {
        return totalProfit;
    }

    public List<DailyStat> getSmsList() {
        return smsList;
    }

    @Override
    public String toString() {
        return "MonthStatResponse{" +
            "totalCount=" + totalCount +
            ", totalProfit=" + totalProfit +
            ", smsList=" + smsList +
            '}';
    }
}
