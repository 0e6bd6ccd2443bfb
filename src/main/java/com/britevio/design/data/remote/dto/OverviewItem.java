/*
 * Exposes a title, a message and a settable timestamp for items shown in one overview list.
 */
package com.britevio.design.data.remote.dto;

public interface OverviewItem {
    String getOverviewTitle();
    String getOverviewMessage();
    String getOverviewTimestamp();
    void setOverviewTimestamp(String time);
}
