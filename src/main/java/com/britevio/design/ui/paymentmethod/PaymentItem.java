package com.britevio.design.ui.paymentmethod;

/**
 * One row of the payment methods list. fee is shown as given; an empty fee shows the method alone.
 */
public class PaymentItem {
    private final String method;
    private final String address;
    private final String fee;

    public PaymentItem(String method, String address, String fee) {
        this.method = method;
        this.address = address;
        this.fee = fee;
    }

    public String getMethod() {
        return method;
    }

    public String getAddress() {
        return address;
    }

    public String getFee() {
        return fee;
    }
}
