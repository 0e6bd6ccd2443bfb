/*
 * Wraps one boolean result flag, which is false when the JSON omits it.
 */
package com.britevio.design.data.remote.dto;

public class VerificationResponse {
    private boolean result;

    public boolean isResult() {
        return result;
    }
}
