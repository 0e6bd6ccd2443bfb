/*
 * Reports a call result tied to a test id: status type and code, timestamps for the status and for
 * the call's creation and connection, phone and caller details, a verification status, a comment
 * and an environment. No field has @SerializedName, so every JSON key equals its camelCase field
 * name. Nothing can change after construction.
 */
package com.britevio.design.data.remote.dto;

public class VoiceCallResultRequest {
    /**
     * Boxed, so a null passed in leaves the key out of the JSON under Gson's default settings.
     */
    private Long testId;
    private String statusType;
    private Integer resultStatusCode;
    private String statusTimestamp;
    private String phoneNumber;
    private String callerHandle;
    /**
     * Timestamps are plain strings; no format is checked or converted here.
     */
    private String callCreatedAt;
    private String callConnectedAt;
    private String callerNumberVerificationStatus;
    private String comment;
    private String env;

    /**
     * Takes eleven parameters, mostly Strings, in field order. A swapped pair still compiles, so
     * arguments must match this order.
     */
    public VoiceCallResultRequest(Long testId, String statusType, Integer resultStatusCode, String statusTimestamp, String phoneNumber, String callerHandle, String callCreatedAt, String callConnectedAt, String callerNumberVerificationStatus, String comment, String env) {
        this.testId = testId;
        this.statusType = statusType;
        this.resultStatusCode = resultStatusCode;
        this.statusTimestamp = statusTimestamp;
        this.phoneNumber = phoneNumber;
        this.callerHandle = callerHandle;
        this.callCreatedAt = callCreatedAt;
        this.callConnectedAt = callConnectedAt;
        this.callerNumberVerificationStatus = callerNumberVerificationStatus;
        this.comment = comment;
        this.env = env;
    }

    public Long getTestId() {
        return testId;
    }

    public String getStatusType() {
        return statusType;
    }

    public Integer getResultStatusCode() {
        return resultStatusCode;
    }

    public String getStatusTimestamp() {
        return statusTimestamp;
    }

    public String getPhoneNumber() {
        return phoneNumber;
    }

    public String getCallerHandle() {
        return callerHandle;
    }

    public String getCallCreatedAt() {
        return callCreatedAt;
    }

    public String getCallConnectedAt() {
        return callConnectedAt;
    }

    public String getCallerNumberVerificationStatus() {
        return callerNumberVerificationStatus;
    }

    public String getComment() {
        return comment;
    }

    public String getEnv() {
        return env;
    }
}
