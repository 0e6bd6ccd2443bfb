/*
 * Holds the logout reply's single timestamp string, read from the key "logout_at".
 */
package com.britevio.design.data.remote.dto;

import com.google.gson.annotations.SerializedName;

public class LogoutResponse {

    @SerializedName("logout_at")
    private String logoutAt;

    public String getLogoutAt() {
        return logoutAt;
    }
}
