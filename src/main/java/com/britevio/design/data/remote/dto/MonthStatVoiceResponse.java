package com.britevio.design.data.remote.dto;

import com.google.gson.annotations.SerializedName;

import java.math.BigDecimal;
import java.util.List;

/**
 * Has the same shape as MonthStatResponse, but reads the per-day entries from "calls_list" and has
 * no toString. A missing list stays null, and the totals are taken from the server as-is.
 */
public class MonthStatVoiceResponse {

    @SerializedName("total_count")
    private int totalCount;

    @SerializedName("total_profit")
    private BigDecimal totalProfit;

    @SerializedName("calls_list")
    private List<DailyStat> callsList;

    public int getTotalCount() {
        return totalCount;
    }

    public BigDecimal getTotalProfit() {
        return totalProfit;
    }

    public List<DailyStat> getCallsList() {
        return callsList;
    }
}
