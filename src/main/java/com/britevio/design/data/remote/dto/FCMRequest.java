/*
 * Wraps one token string. With no @SerializedName, Gson would write it under the field name
 * FCM_TOKEN.
 */
package com.britevio.design.data.remote.dto;

public class FCMRequest {

    private String FCM_TOKEN;

    public FCMRequest(String fcmToken) {
        FCM_TOKEN = fcmToken;
    }

    public String getFCM_TOKEN() {
        return FCM_TOKEN;
    }

    public void setFCM_TOKEN(String FCM_TOKEN) {
        this.FCM_TOKEN = FCM_TOKEN;
    }
}
