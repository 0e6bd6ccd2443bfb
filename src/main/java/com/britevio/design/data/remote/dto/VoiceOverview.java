/*
 * Adapts a caller's number and a received time to OverviewItem. The number becomes the title,
 * there is no message, and receivedAt serves as the timestamp.
 */
package com.britevio.design.data.remote.dto;

import com.britevio.design.util.Utils;

public class VoiceOverview implements OverviewItem {
    private String receivedAt;
    private String callerPhoneNumber;

    public VoiceOverview(String callerPhoneNumber, String receivedAt) {
        this.callerPhoneNumber = callerPhoneNumber;
        this.receivedAt = receivedAt;
    }

    public String getReceivedAt() {
        return receivedAt;
    }

    public void setReceivedAt(String receivedAt) {
        this.receivedAt = receivedAt;
    }

    public String getCallerPhoneNumber() {
        return callerPhoneNumber;
    }

    public void setCallerPhoneNumber(String callerPhoneNumber) {
        this.callerPhoneNumber = callerPhoneNumber;
    }

    @Override public String getOverviewTitle() {
        return callerPhoneNumber;
    }

    /**
     * Always returns null, so code listing OverviewItems must handle a missing message.
     */
    @Override public String getOverviewMessage() {
        return null;
    }

    @Override public String getOverviewTimestamp() {
        return receivedAt;
    }

    /**
     * setReceivedAt stores its input unchanged, but this method first passes the value through
     * Utils.convertUtcToLocal. getOverviewTimestamp then returns the converted time.
     */
    @Override
    public void setOverviewTimestamp(String timestamp) {
        receivedAt = Utils.convertUtcToLocal(timestamp);
    }

    @Override
    public String toString() {
        return "VoiceOverview{" +
                "receivedAt='" + receivedAt + '\'' +
                ", callerPhoneNumber='" + callerPhoneNumber + '\'' +
                '}';
    }
}
