/*
 * Request body carrying a phone number, an email, an attempt count and a token. It has no setters,
 * so values are fixed at construction, and Gson writes the phone number under the "phonenumber"
 * key.
 */
package com.britevio.design.data.remote.dto;

import com.google.gson.annotations.SerializedName;

public class SendEmailCodeRequest {
    @SerializedName("phonenumber")
    private String phoneNumber;
    private String email;
    /**
     * Passed through as given; no range is checked here.
     */
    private int attempt;
    private String token;

    public SendEmailCodeRequest(String phoneNumber, String email, int attempt, String token) {
        this.phoneNumber = phoneNumber;
        this.email = email;
        this.attempt = attempt;
        this.token = token;
    }

    public String getPhoneNumber() {
        return phoneNumber;
    }

    public String getEmail() {
        return email;
    }

    public int getAttempt() {
        return attempt;
    }

    public String getToken() {
        return token;
    }
}
