/*
 * Login body built from a phone number and a password; Gson writes the number under "phonenumber"
 * and the password under "password".
 */
package com.britevio.design.data.remote.dto;

import com.google.gson.annotations.SerializedName;

public class LoginRequest {
    @SerializedName("phonenumber")
    private String phoneNumber;
    private String password;

    public LoginRequest(String phoneNumber, String password) {
        this.phoneNumber = phoneNumber;
        this.password = password;
    }
}
