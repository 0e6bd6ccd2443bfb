/*
 * Carries app, build and device details together with per-user SMS and voice flags for the
 * device/extra endpoint. ApiInterface uses it both as the POST body and as the GET response. Gson
 * maps each field to the lowercase or snake_case key in its @SerializedName. The flags are boxed
 * Booleans and userId is a boxed Long, so null marks a value that is absent. By default Gson
 * leaves null fields out of the JSON it writes. The class implements Serializable, so Java
 * serialization can also write instances.
 */
package com.britevio.design.data.remote.dto;

import com.google.gson.annotations.SerializedName;

import java.io.Serializable;

public class DeviceExtraRequest implements Serializable {

    @SerializedName("appversion")
    private String appVersion;

    @SerializedName("appversioncode")
    private String appVersionCode;

    @SerializedName("buildrelease")
    private String buildRelease;

    @SerializedName("buildint")
    private String buildInt;

    @SerializedName("model")
    private String model;

    @SerializedName("manufacturer")
    private String manufacturer;

    @SerializedName("packagename")
    private String packageName;

    @SerializedName("device_token")
    private String deviceToken;

    @SerializedName("is_sms_sending_allowed")
    private Boolean isSmsSendingAllowed;

    @SerializedName("is_sms_mo_enabled_for_user")
    private Boolean isMoEnabledForUser;

    @SerializedName("is_voice_testing_allowed")
    private Boolean isVoiceTestingAllowed;

    @SerializedName("is_voice_testing_enabled_for_user")
    private Boolean isVoiceTestingEnabledForUser;

    @SerializedName("user_id")
    private Long userId;

    /**
     * The parameters follow the field order exactly. The four Boolean flags sit next to each
     * other, so swapping two of them compiles without error but sends the wrong values.
     */
    public DeviceExtraRequest(
        String appVersion,
        String appVersionCode,
        String buildRelease,
        String buildInt,
        String model,
        String manufacturer,
        String packageName,
        String deviceToken,
        Boolean isSmsSendingAllowed,
        Boolean isMoEnabledForUser,
        Boolean isVoiceTestingAllowed,
        Boolean isVoiceTestingEnabledForUser,
        Long userId
    ) {
        this.appVersion = appVersion;
        this.appVersionCode = appVersionCode;
        this.buildRelease = buildRelease;
        this.buildInt = buildInt;
        this.model = model;
        this.manufacturer = manufacturer;
        this.packageName = packageName;
        this.deviceToken = deviceToken;
        this.isSmsSendingAllowed = isSmsSendingAllowed;
        this.isMoEnabledForUser = isMoEnabledForUser;
        this.isVoiceTestingAllowed = isVoiceTestingAllowed;
        this.isVoiceTestingEnabledForUser = isVoiceTestingEnabledForUser;
        this.userId = userId;
    }

    public String getAppVersion() {
        return appVersion;
    }

    public String getAppVersionCode() {
        return appVersionCode;
    }

    public String getBuildRelease() {
        return buildRelease;
    }

    public String getBuildInt() {
        return buildInt;
    }

    public String getModel() {
        return model;
    }

    public String getManufacturer() {
        return manufacturer;
    }

    public String getPackageName() {
        return packageName;
    }

    public String getDeviceToken() {
        return deviceToken;
    }

    /**
     * Returns the boxed value, which may be null. Unboxing it into a primitive boolean without a
     * null check throws NullPointerException, and the same holds for the other three flag getters
     * and getUserId.
     */
    public Boolean isSmsSendingAllowed() {
        return isSmsSendingAllowed;
    }

    public Boolean isMoEnabledForUser() {
        return isMoEnabledForUser;
    }

    public Boolean isVoiceTestingAllowed() {
        return isVoiceTestingAllowed;
    }

    public Boolean isVoiceTestingEnabledForUser() {
        return isVoiceTestingEnabledForUser;
    }

    public Long getUserId() {
        return userId;
    }

    /**
     * Prints every field, including deviceToken and userId.
     */
    @Override
    public String toString() {
        return "DeviceExtraRequest{" +
                "appVersion='" + appVersion + '\'' +
                ", appVersionCode='" + appVersionCode + '\'' +
                ", buildRelease='" + buildRelease + '\'' +
                ", buildInt='" + buildInt + '\'' +
                ", model='" + model + '\'' +
                ", manufacturer='" + manufacturer + '\'' +
                ", packageName='" + packageName + '\'' +
                ", deviceToken='" + deviceToken + '\'' +
                ", isSmsSendingAllowed=" + isSmsSendingAllowed +
                ", isMoEnabledForUser=" + isMoEnabledForUser +
                ", isVoiceTestingAllowed=" + isVoiceTestingAllowed +
                ", isVoiceTestingEnabledForUser=" + isVoiceTestingEnabledForUser +
                ", userId=" + userId +
                '}';
    }
}
