/*
 * Holds a single code string that Gson reads from a JSON response.
 */
package com.britevio.design.data.remote.dto;

public class ReferralResponse {
    private String code;

    public String getCode() {
        return code;
    }
}
