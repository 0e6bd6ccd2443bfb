/*
 * Snapshot of a phone's service state for sending as JSON, holding the phone state, the numeric
 * operator code, a roaming value and a SIM id under snake_case keys. It is Serializable, has no
 * setters, and its toString renders all four fields.
 */
package com.britevio.design.data.remote.dto;

import com.google.gson.annotations.SerializedName;

import java.io.Serializable;

public class ServiceStateRequest implements Serializable {
    @SerializedName("phone_state")
    private String phoneState;
    @SerializedName("operator_numeric")
    private String operatorNumeric;
    /**
     * Declared as an int, so the JSON carries it as a number rather than as true or false.
     */
    private int roaming;
    @SerializedName("sim_id")
    private String simId;

    public ServiceStateRequest(String phoneState, String operatorNumeric, int roaming, String simId) {
        this.phoneState = phoneState;
        this.operatorNumeric = operatorNumeric;
        this.roaming = roaming;
        this.simId = simId;
    }

    public String getPhoneState() {
        return phoneState;
    }

    public String getOperatorNumeric() {
        return operatorNumeric;
    }

    public int getRoaming() {
        return roaming;
    }

    public String getSimId() {
        return simId;
    }

    @Override
    public String toString() {
        return "ServiceStateRequest{" +
                "phoneState='" + phoneState + '\'' +
                ", operatorNumeric='" + operatorNumeric + '\'' +
                ", roaming=" + roaming +
                ", simId='" + simId + '\'' +
                '}';
    }
}
