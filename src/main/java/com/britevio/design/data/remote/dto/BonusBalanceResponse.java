/*
 * Holds the bonus-balance reply, with balance parsed as a string and bonus as a float.
 */
package com.britevio.design.data.remote.dto;

public class BonusBalanceResponse {

    private String balance;
    private float bonus;

    public String getBalance() {
        return balance;
    }

    public float getBonus() {
        return bonus;
    }
}
