/*
 * Holds a count and a profit, each with a matching total, plus a per-day list. There are no
 * annotations, so each JSON key equals its field name, for example "totalCount".
 */
package com.britevio.design.data.remote.dto;

import java.util.List;

public class StatisticsResponse {
    /**
     * All four numbers are boxed Longs, so each is null rather than 0 when the JSON omits it.
     */
    private Long count;
    private Long totalCount;
    private Long profit;
    private Long totalProfit;
    private List<DayStatistics> days;

    public Long getTotalProfit() {
        return totalProfit;
    }

    public void setTotalProfit(Long totalProfit) {
        this.totalProfit = totalProfit;
    }

    public Long getTotalCount() {
        return totalCount;
    }

    public void setTotalCount(Long totalCount) {
        this.totalCount = totalCount;
    }

    public Long getCount() {
        return count;
    }

    public void setCount(Long count) {
        this.count = count;
    }

    public Long getProfit() {
        return profit;
    }

    public void setProfit(Long profit) {
        this.profit = profit;
    }

    public List<DayStatistics> getDays() {
        return days;
    }

    public void setDays(List<DayStatistics> days) {
        this.days = days;
    }
}
