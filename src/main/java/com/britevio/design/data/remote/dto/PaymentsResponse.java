/*
 * Carries a page of payment records: rows holds a count sent with the list, and payments holds the
 * Payment entries that Gson builds from JSON. Each Payment keeps its status as a raw string, which
 * can be checked against the three status constants declared here.
 */
package com.britevio.design.data.remote.dto;

import com.google.gson.annotations.SerializedName;

import java.io.Serializable;
import java.math.BigDecimal;
import java.util.List;

public class PaymentsResponse {
    /**
     * Compare these status strings with equals, because getStatus returns the String parsed from
     * the response.
     */
    public static final String SUCCESSFULL = "successful payment";
    public static final String PENDING = "pending";
    public static final String FAILED = "payment failed";

    /**
     * Sent alongside the list rather than derived from payments.size(), and nothing here keeps the
     * two equal.
     */
    private int rows;
    private List<Payment> payments;

    public int getRows() {
        return rows;
    }

    public void setRows(int rows) {
        this.rows = rows;
    }

    public List<Payment> getPayments() {
        return payments;
    }

    public void setPayments(List<Payment> payments) {
        this.payments = payments;
    }

    public static class Payment implements Serializable {
        private int id;
        @SerializedName("requestdate")
        private String requestDate;
        private String status;
        /**
         * Gson reads the JSON number straight into BigDecimal without going through double, so its
         * decimal digits are kept exactly.
         */
        private BigDecimal balance;
        @SerializedName("amountpaid")
        private String amountPaid;
        @SerializedName("paymentmethod")
        private String paymentMethod;
        @SerializedName("paymentaddress")
        private String paymentAddress;
        /**
         * Boxed, so an absent or null "paymentfee" stays null instead of becoming 0.
         */
        @SerializedName("paymentfee")
        private Long paymentFee;
        @SerializedName("transactionhash")
        private String transactionHash;
        @SerializedName("explorerlink")
        private String explorerLink;

        /**
         * Sets every field except transactionHash and explorerLink. On objects built here those
         * two stay null, and they are filled only when Gson deserializes a payment.
         */
        public Payment(int id, String requestDate, String status, BigDecimal balance, String amountPaid, String paymentMethod, String paymentAddress, Long paymentFee) {
            this.id = id;
            this.requestDate = requestDate;
            this.status = status;
            this.balance = balance;
            this.amountPaid = amountPaid;
            this.paymentMethod = paymentMethod;
            this.paymentAddress = paymentAddress;
            this.paymentFee = paymentFee;
        }

        public int getId() {
            return id;
        }

        public String getRequestDate() {
            return requestDate;
        }

        public String getStatus() {
            return status;
        }

        public BigDecimal getBalance() {
            return balance;
        }

        public String getAmountPaid() {
            return amountPaid;
        }

        public String getPaymentMethod() {
            return paymentMethod;
        }

        public String getPaymentAddress() {
            return paymentAddress;
        }

        public Long getPaymentFee() {
            return paymentFee;
        }

        public String getTransactionHash() {
            return transactionHash;
        }

        public String getExplorerLink() {
            return explorerLink;
        }
    }
}
