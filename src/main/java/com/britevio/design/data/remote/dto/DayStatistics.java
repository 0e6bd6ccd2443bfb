package com.britevio.design.data.remote.dto;

/**
 * One day of StatisticsResponse.days. Like its parent, the JSON keys are the field names and
 * profit is in cents.
 */
public class DayStatistics {
    private String date;
    private Long count;
    private Long profit;
}
