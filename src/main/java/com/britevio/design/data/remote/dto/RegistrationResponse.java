/*
 * Reads a registration result made of a phone number, an email and the "register_at" time. The
 * time stays the raw, unparsed string the server sent.
 */
package com.britevio.design.data.remote.dto;

import com.google.gson.annotations.SerializedName;

public class RegistrationResponse {
    @SerializedName("phonenumber")
    private String phoneNumber;
    private String email;
    @SerializedName("register_at")
    private String registerAt;

    public String getPhoneNumber() {
        return phoneNumber;
    }

    public String getEmail() {
        return email;
    }

    public String getRegisterAt() {
        return registerAt;
    }
}
