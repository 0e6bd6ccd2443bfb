/*
 * Password-recovery body holding a phone number and an email, both set once in the constructor and
 * never read back by this class.
 */
package com.britevio.design.data.remote.dto;

import com.google.gson.annotations.SerializedName;

/**
 * Same keys as RecoveryResponse: "phonenumber" and "email".
 */
public class RecoveryRequest {
    @SerializedName("phonenumber")
    private String phoneNumber;
    private String email;

    public RecoveryRequest(String phoneNumber, String email) {
        this.phoneNumber = phoneNumber;
        this.email = email;
    }
}
