/*
 * Groups a signal strength with its SIM slot and id, network type name and code, and a
 * NetworkTypeDetails into a mutable holder. The constructor sets every field, and the setters
 * change them one at a time.
 */
package com.britevio.design.data.local.dto;

public class SignalStrengthData {

    private int simSlot;
    private String simId;
    private String networkType;
    /**
     * Stored separately from networkType; nothing here keeps the name and the code consistent, so
     * each setter changes only its own field.
     */
    private int networkTypeCode;
    private int strength;
    /**
     * Stored as given with no null check, so callers reading it should expect null.
     */
    private NetworkTypeDetails networkTypeDetails;

    public SignalStrengthData(int simSlot, String simId, String networkType, int networkTypeCode, int strength, NetworkTypeDetails networkTypeDetails) {
        this.simSlot = simSlot;
        this.simId = simId;
        this.networkType = networkType;
        this.networkTypeCode = networkTypeCode;
        this.strength = strength;
        this.networkTypeDetails = networkTypeDetails;
    }

    public int getSimSlot() {
        return simSlot;
    }

    public void setSimSlot(int simSlot) {
        this.simSlot = simSlot;
    }

    public String getSimId() {
        return simId;
    }

    public void setSimId(String simId) {
        this.simId = simId;
    }

    public String getNetworkType() {
        return networkType;
    }

    public void setNetworkType(String networkType) {
        this.networkType = networkType;
    }

    public int getNetworkTypeCode() {
        return networkTypeCode;
    }

    public void setNetworkTypeCode(int networkTypeCode) {
        this.networkTypeCode = networkTypeCode;
    }

    public int getStrength() {
        return strength;
    }

    public void setStrength(int strength) {
        this.strength = strength;
    }

    public NetworkTypeDetails getNetworkTypeDetails() {
        return networkTypeDetails;
    }

    public void setNetworkTypeDetails(NetworkTypeDetails networkTypeDetails) {
        this.networkTypeDetails = networkTypeDetails;
    }
}
