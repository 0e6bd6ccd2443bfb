package com.britevio.design.data.remote.dto;

/**
 * Error body of an unsuccessful call, {"code": ..., "message": ...}. code is 0 and message null
 * when their keys are missing.
 */
public class ErrorResponse {
    private int code;
    private String message;

    public int getCode() {
        return code;
    }

    public String getMessage() {
        return message;
    }
}
