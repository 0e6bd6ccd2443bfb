/*
 * Persists one voice-call result as a Sugar ORM record and converts between the record and a
 * VoiceCallResultRequest in both directions. fromRequest copies the request's eleven values into a
 * new record, and toRequest copies them back out in the same order, so a round trip yields a
 * request with the same values. The record has getters but no setters, so new values mean building
 * a new instance.
 */
package com.britevio.design.data.local.database;

import com.britevio.design.data.remote.dto.VoiceCallResultRequest;
import com.orm.SugarRecord;

public class VoiceCallReportRecord extends SugarRecord {

    /**
     * Boxed so each value may be null; copies in either direction keep nulls as they are.
     */
    private Long testId;
    private String statusType;
    private Integer resultStatusCode;
    private String statusTimestamp;
    private String phoneNumber;
    private String callerHandle;
    private String callCreatedAt;
    private String callConnectedAt;
    private String callerNumberVerificationStatus;
    private String comment;
    private String env;

    /**
     * Sugar ORM needs this no-argument constructor to create instances when it loads rows; without
     * it, stored records cannot be read back.
     */
    public VoiceCallReportRecord() {
    }

    public VoiceCallReportRecord(Long testId, String statusType, Integer resultStatusCode, String statusTimestamp,
                                 String phoneNumber, String callerHandle, String callCreatedAt,
                                 String callConnectedAt, String callerNumberVerificationStatus, String comment,
                                 String env) {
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

    /**
     * Reads each value through its getter and passes it positionally, so the order must match the
     * eleven-parameter constructor. A null request throws NullPointerException at the first getter
     * call. The new record is not saved here.
     */
    public static VoiceCallReportRecord fromRequest(VoiceCallResultRequest request) {
        return new VoiceCallReportRecord(
                request.getTestId(),
                request.getStatusType(),
                request.getResultStatusCode(),
                request.getStatusTimestamp(),
                request.getPhoneNumber(),
                request.getCallerHandle(),
                request.getCallCreatedAt(),
                request.getCallConnectedAt(),
                request.getCallerNumberVerificationStatus(),
                request.getComment(),
                request.getEnv()
        );
    }

    /**
     * Passes the fields in the same order that fromRequest reads them, so both methods must change
     * together when a field is added.
     */
    public VoiceCallResultRequest toRequest() {
        return new VoiceCallResultRequest(
                testId,
                statusType,
                resultStatusCode,
                statusTimestamp,
                phoneNumber,
                callerHandle,
                callCreatedAt,
                callConnectedAt,
                callerNumberVerificationStatus,
                comment,
                env
        );
    }
}
