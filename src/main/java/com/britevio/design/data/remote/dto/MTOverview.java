/*
 * Represents one received SMS and supplies it to overview lists through OverviewItem, mapping the
 * title to sender, the timestamp to receivedAt and the message to text. The plain setters store
 * values unchanged. setOverviewTimestamp instead stores the result of Utils.convertUtcToLocal, so
 * whichever of it and setReceivedAt runs last decides the stored form.
 */
package com.britevio.design.data.remote.dto;

import com.britevio.design.util.Utils;

public class MTOverview implements OverviewItem {

    private String sender;
    private String receivedAt;
    private String text;

    public MTOverview(String sender, String receivedAt, String text) {
        this.sender = sender;
        this.receivedAt = receivedAt;
        this.text = text;
    }

    public String getReceivedAt() {
        return receivedAt;
    }

    public void setReceivedAt(String receivedAt) {
        this.receivedAt = receivedAt;
    }

    public String getSender() {
        return sender;
    }

    public void setSender(String sender) {
        this.sender = sender;
    }

    public String getText() {
        return text;
    }

    public void setText(String text) {
        this.text = text;
    }

    @Override
    public String getOverviewTitle() {
        return sender;
    }

    @Override
    public String getOverviewTimestamp() {
        return receivedAt;
    }

    @Override
    public String getOverviewMessage() {
        return text;
    }

    /**
     * Writes to the same receivedAt field that getReceivedAt and getOverviewTimestamp return, so
     * both getters then yield the converted value.
     */
    @Override
    public void setOverviewTimestamp(String time) {
        this.receivedAt = Utils.convertUtcToLocal(time);
    }

    @Override
    public String toString() {
        return "MTOverview{" +
            "receivedAt='" + receivedAt + '\'' +
            ", sender='" + sender + '\'' +
            ", text='" + text + '\'' +
            '}';
    }
}
