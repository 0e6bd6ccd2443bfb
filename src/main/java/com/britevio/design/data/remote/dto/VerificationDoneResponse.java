/*
 * Two public flags read from "is_verify_email" and "is_verify", each false if its key is absent.
 */
package com.britevio.design.data.remote.dto;

import com.google.gson.annotations.SerializedName;

public class VerificationDoneResponse {
    @SerializedName("is_verify_email")
    public boolean isVerifyEmail;
    @SerializedName("is_verify")
    public boolean isVerify;
}
