/*
 * Reply that Gson reads from JSON, holding a numeric id under "message_id" and a balance kept as a
 * string.
 */
package com.britevio.design.data.remote.dto;

import com.google.gson.annotations.SerializedName;

public class SmsResponse {
    @SerializedName("message_id")
    private int messageId;
    private String balance;

    public SmsResponse() {

    }

    public int getMessageId() {
        return messageId;
    }

    public String getBalance() {
        return balance;
    }
}
