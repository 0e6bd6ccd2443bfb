/*
 * Holds a single signature string, which has no setter or constructor, so here it stays null
 * unless filled reflectively.
 */
package com.alratro.sdk.models;

public class ClicktermSignatureResponse {

    private String clicktermSignature;

    public String getClicktermSignature() {
        return clicktermSignature;
    }

    @Override
    public String toString() {
        return "ClicktermSignatureResponse{" +
                "clicktermSignature='" + clicktermSignature + '\'' +
                '}';
    }
}
