/*
 * Account details parsed from the getAccountInfo reply. Gson fills the three fields from their
 * lowercase or snake_case keys, and a missing payment_request_without_limit reads as false.
 */
package com.britevio.design.data.remote.dto;

import com.google.gson.annotations.SerializedName;

public class UserAccountResponse {
    /**
     * Empty strings when no payment method is saved yet.
     */
    @SerializedName("paymentmethod")
    private String paymentMethod;
    @SerializedName("paymentaddress")
    private String paymentAddress;
    @SerializedName("payment_request_without_limit")
    private boolean paymentRequestWithoutLimit;

    public String getPaymentMethod() {
        return paymentMethod;
    }

    public String getPaymentAddress() {
        return paymentAddress;
    }

    public boolean isPaymentRequestWithoutLimit() {
        return paymentRequestWithoutLimit;
    }
}
