/*
 * Request body carrying a phone number, an attempt count and a token. It has no setters, so values
 * are fixed at construction. The phone number is written under "phonenumber" and the other two
 * under their field names.
 */
package com.britevio.design.data.remote.dto;

import com.google.gson.annotations.SerializedName;

public class SendPhoneCodeRequest {
    @SerializedName("phonenumber")
    private String phoneNumber;
    private int attempt;
    private String token;

    public SendPhoneCodeRequest(String phoneNumber, int attempt, String token) {
        this.phoneNumber = phoneNumber;
        this.attempt = attempt;
        this.token = token;
    }

    public String getPhoneNumber() {
        return phoneNumber;
    }

    public int getAttempt() {
        return attempt;
    }

    public String getToken() {
        return token;
    }
}
