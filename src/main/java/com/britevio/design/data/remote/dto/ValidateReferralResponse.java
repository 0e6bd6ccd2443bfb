/*
 * Reads a code and a validity flag from "is_valid"; the flag is false when that key is missing.
 */
package com.britevio.design.data.remote.dto;

import com.google.gson.annotations.SerializedName;

public class ValidateReferralResponse {
    private String code;
    @SerializedName("is_valid")
    private boolean isValid;

    public String getCode() {
        return code;
    }

    public boolean isValid() {
        return isValid;
    }
}
