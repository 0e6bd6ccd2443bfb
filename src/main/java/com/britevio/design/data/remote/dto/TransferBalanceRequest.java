/*
 * Request body naming the phone number to transfer to. It is written under the "toPhoneNumber" key
 * and is fixed once built.
 */
package com.britevio.design.data.remote.dto;

import com.google.gson.annotations.SerializedName;

public class TransferBalanceRequest {
    @SerializedName("toPhoneNumber")
    private final String toPhoneNumber;

    public TransferBalanceRequest(String toPhoneNumber) {
        this.toPhoneNumber = toPhoneNumber;
    }

    public String getToPhoneNumber() {
        return toPhoneNumber;
    }
}
