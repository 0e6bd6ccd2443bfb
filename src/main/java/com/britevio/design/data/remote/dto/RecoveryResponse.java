/*
 * Reads a phone number and an email from a JSON response, mapping its "phonenumber" key onto
 * phoneNumber.
 */
package com.britevio.design.data.remote.dto;

import com.google.gson.annotations.SerializedName;

public class RecoveryResponse {
    @SerializedName("phonenumber")
    private String phoneNumber;
    private String email;

    public String getPhoneNumber() {
        return phoneNumber;
    }

    public String getEmail() {
        return email;
    }
}
