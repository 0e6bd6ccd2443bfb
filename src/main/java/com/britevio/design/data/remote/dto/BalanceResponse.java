/*
 * Parses the user's balance breakdown from JSON into six int amounts and prints them in toString
 * for logging. Fields without @SerializedName use their own names as JSON keys, so only moSms maps
 * from a different key, "mo_sms". A key missing from the response leaves its field at 0.
 */
package com.britevio.design.data.remote.dto;

import com.google.gson.annotations.SerializedName;

public class BalanceResponse {

    private int bonus;

    private int referral;

    private int sms;

    @SerializedName("mo_sms")
    private int moSms;

    @SerializedName("call")
    private int call;

    /**
     * total is read from the server as-is and is not computed here from the other five amounts.
     */
    private int total;

    /**
     * The no-argument constructor lets Gson create an empty instance and fill the fields itself.
     */
    public BalanceResponse() {
    }

    public BalanceResponse(int bonus, int referral, int sms, int moSms, int call, int total) {
        this.bonus = bonus;
        this.referral = referral;
        this.sms = sms;
        this.moSms = moSms;
        this.call = call;
        this.total = total;
    }

    public int getBonus() {
        return bonus;
    }

    public int getReferral() {
        return referral;
    }

    public int getSms() {
        return sms;
    }

    public int getMoSms() {
        return moSms;
    }

    public int getCall() {
        return call;
    }

    public int getTotal() {
        return total;
    }

    @Override
    public String toString() {
        return "BalanceResponse{" +
            "bonus=" + bonus +
            ", referral=" + referral +
            ", sms=" + sms +
            ", moSms=" + moSms +
            ", call=" + call +
            ", total=" + total +
            '}';
    }
}
