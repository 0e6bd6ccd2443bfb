package com.britevio.design.data.remote.dto;

import com.google.gson.annotations.SerializedName;

/**
 * Same keys as PaymentsResponse.Payment: "paymentmethod" and "paymentaddress". The server answers
 * with the stored pair in the same shape.
 */
public class UpdatePaymentRequest {
    @SerializedName("paymentmethod")
    private String paymentMethod;
    @SerializedName("paymentaddress")
    private String paymentAddress;

    public UpdatePaymentRequest(String paymentMethod, String paymentAddress) {
        this.paymentMethod = paymentMethod;
        this.paymentAddress = paymentAddress;
    }
}
