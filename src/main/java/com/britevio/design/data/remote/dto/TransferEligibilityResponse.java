package com.britevio.design.data.remote.dto;

/**
 * Reads false when "allowed" is missing as well as when the server sends false.
 */
public class TransferEligibilityResponse {
    private boolean allowed;

    public boolean isAllowed() {
        return allowed;
    }
}
