/*
 * Registration body whose fields are all set once by the constructor. Gson writes the annotated
 * fields under their lowercase or snake_case keys and the three unannotated ones (password, email,
 * country) under their field names.
 */
package com.britevio.design.data.remote.dto;

import com.google.gson.annotations.SerializedName;

/**
 * Seven positional Strings; referralCode, recaptchaToken and fingerprintRequestId may be null and
 * are then left out of the JSON.
 */
public class RegistrationRequest {
    @SerializedName("phonenumber")
    private String phoneNumber;
    private String password;
    private String email;
    private String country;
    @SerializedName("referral_code")
    private String referralCode;
    @SerializedName("recaptcha_token")
    private String recaptchaToken;
    @SerializedName("fingerprint_request_id")
    private String fingerprintRequestId;

    /**
     * Argument order matters: all seven parameters are Strings, so swapping two, such as email and
     * country, still compiles and sends each value under the other's key.
     */
    public RegistrationRequest(String phoneNumber, String password, String email, String country,
                               String referralCode, String recaptchaToken, String fingerprintRequestId) {
        this.phoneNumber = phoneNumber;
        this.password = password;
        this.email = email;
        this.country = country;
        this.referralCode = referralCode;
        this.recaptchaToken = recaptchaToken;
        this.fingerprintRequestId = fingerprintRequestId;
    }
}
