/*
 * Adds the SIM's previous serial number, read from "sim_old_serial_number", to the fields
 * inherited from SimStateRequest.
 */
package com.britevio.design.data.remote.dto;

import com.google.gson.annotations.SerializedName;

public class SimStateResponse extends SimStateRequest {
    @SerializedName("sim_old_serial_number")
    private String simOldSerialNumber;

    /**
     * simOldSerialNumber sits between simSerialNumber and imsi in the parameters but is not passed
     * to super. It is stored after the parent constructor has run.
     */
    public SimStateResponse(String simState, String netOpName, String netOp, String simOpName, String simOp, String simSerialNumber, String simOldSerialNumber, String imsi, String simId) {
        super(simState, netOpName, netOp, simOpName, simOp, simSerialNumber, imsi, simId);
        this.simOldSerialNumber = simOldSerialNumber;
    }

    public String getSimOldSerialNumber() {
        return simOldSerialNumber;
    }
}
