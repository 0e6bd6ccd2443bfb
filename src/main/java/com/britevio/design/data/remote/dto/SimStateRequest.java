/*
 * Describes a SIM card's state and its network and SIM operators for sending as JSON, with every
 * value fixed at construction. SimStateResponse extends this class, so both share these fields and
 * their keys.
 */
package com.britevio.design.data.remote.dto;

import com.google.gson.annotations.SerializedName;

import java.io.Serializable;

public class SimStateRequest implements Serializable {
    @SerializedName("sim_state")
    private String simState;
    @SerializedName("net_op_name")
    private String netOpName;
    @SerializedName("net_op")
    private String netOp;
    @SerializedName("sim_op_name")
    private String simOpName;
    @SerializedName("sim_op")
    private String simOp;
    @SerializedName("sim_serial_number")
    private String simSerialNumber;
    /**
     * Final and unannotated, so Gson writes it under "imsi". It has no getter, so only
     * serialization reads it.
     */
    private final String imsi;
    /**
     * Its key stays "simId" in camel case, unlike the other fields.
     */
    private final String simId;

    /**
     * Arguments follow the field order. All eight are Strings, so a swapped pair still compiles.
     */
    public SimStateRequest(String simState, String netOpName, String netOp, String simOpName, String simOp, String simSerialNumber, String imsi, String simId) {
        this.simState = simState;
        this.netOpName = netOpName;
        this.netOp = netOp;
        this.simOpName = simOpName;
        this.simOp = simOp;
        this.simSerialNumber = simSerialNumber;
        this.imsi = imsi;
        this.simId = simId;
    }

    public String getSimState() {
        return simState;
    }

    public String getNetOpName() {
        return netOpName;
    }

    public String getNetOp() {
        return netOp;
    }

    public String getSimOpName() {
        return simOpName;
    }

    public String getSimOp() {
        return simOp;
    }

    public String getSimId() {
        return simId;
    }

    public String getSimSerialNumber() {
        return simSerialNumber;
    }
}
