/*
 * Summarises referrals with a total count and a total amount, plus a list in which each referral
 * has a date, a phone number and an amount. Fields map from snake_case or plain JSON keys.
 */
package com.britevio.design.data.remote.dto;

import com.google.gson.annotations.SerializedName;

import java.math.BigDecimal;
import java.util.List;

public class ReferralsResponse {
    @SerializedName("total_count")
    private int totalCount;
    /**
     * BigDecimal keeps the total exact. The server sends it; it is not summed from the list here.
     */
    @SerializedName("total_amount")
    private BigDecimal totalAmount;
    private List<Referral> referrals;

    public int getTotalCount() {
        return totalCount;
    }

    public BigDecimal getTotalAmount() {
        return totalAmount;
    }

    public List<Referral> getReferrals() {
        return referrals;
    }

    public static class Referral {
        private String date;
        private String phonenumber;
        private BigDecimal amount;

        public String getDate() {
            return date;
        }

        public String getPhonenumber() {
            return phonenumber;
        }

        public BigDecimal getAmount() {
            return amount;
        }
    }
}
