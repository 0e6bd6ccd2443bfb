/*
 * Holds two version strings, "your" and "current", plus an "exists_update" flag. The flag comes
 * from the JSON and is not computed from the two strings.
 */
package com.britevio.design.data.remote.dto;

import com.google.gson.annotations.SerializedName;

public class VersionResponse {
    private String your;
    private String current;
    @SerializedName("exists_update")
    private boolean existsUpdate;

    public VersionResponse(String your, String current, boolean existsUpdate) {
        this.your = your;
        this.current = current;
        this.existsUpdate = existsUpdate;
    }

    public VersionResponse() {

    }

    public String getYour() {
        return your;
    }

    public String getCurrent() {
        return current;
    }

    public boolean isExistsUpdate() {
        return existsUpdate;
    }
}
