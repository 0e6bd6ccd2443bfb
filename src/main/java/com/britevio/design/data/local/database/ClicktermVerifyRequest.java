/*
 * Holds one signature string in a mutable object; the constructor and the setter both replace it,
 * and toString prints it inside single quotes, or as the bare word null when it is unset.
 */
package com.britevio.design.data.local.database;

public class ClicktermVerifyRequest {

    private String clicktermSignature;

    public ClicktermVerifyRequest(String clicktermSignature) {
        this.clicktermSignature = clicktermSignature;
    }

    public String getClicktermSignature() {
        return clicktermSignature;
    }

    public void setClicktermSignature(String clicktermSignature) {
        this.clicktermSignature = clicktermSignature;
    }

    @Override
    public String toString() {
        return "ClicktermVerifyRequest{" +
                "clicktermSignature='" + clicktermSignature + '\'' +
                '}';
    }
}
