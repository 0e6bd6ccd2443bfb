/*
 * Describes an SMS for sending as JSON: its text, service center, two timestamps, SIM id and slot,
 * sender, protocol identifier, raw PDU strings and channel. Values are set once through the
 * constructor. Most keys are snake_case, while simId and simSlot keep camel case.
 */
package com.britevio.design.data.remote.dto;

import com.google.gson.annotations.SerializedName;

import java.util.List;

public class SmsRequest {
    private String body;
    @SerializedName("servicecenter")
    private String serviceCenter;
    @SerializedName("smsc_timestamp")
    private String smscTimestamp;
    @SerializedName("phone_timestamp")
    private String phoneTimestamp;
    @SerializedName("simId")
    private String simId;
    /**
     * Boxed so a missing slot can be null. Under Gson's default settings a null field is left out
     * of the JSON.
     */
    @SerializedName("simSlot")
    private Integer simSlot;
    @SerializedName("phonenumber_sender")
    private String phoneNumberSender;
    @SerializedName("protocol_identifier")
    private String protocol;
    /**
     * Holds one string per PDU in list order, which Gson writes as a JSON array under "pdu".
     */
    private List<String> pdu;
    @SerializedName("channel")
    private String channel;

    /**
     * The parameter order differs from the field order: pdu comes sixth, ahead of phoneTimestamp,
     * simId, simSlot and channel.
     */
    public SmsRequest(String body, String serviceCenter, String smscTimestamp, String phoneNumberSender, String protocol, List<String> pdu, String phoneTimestamp, String simId, Integer simSlot, String channel) {
        this.body = body;
        this.serviceCenter = serviceCenter;
        this.smscTimestamp = smscTimestamp;
        this.phoneNumberSender = phoneNumberSender;
        this.protocol = protocol;
        this.pdu = pdu;
        this.phoneTimestamp = phoneTimestamp;
        this.simId = simId;
        this.simSlot = simSlot;
        this.channel = channel;
    }

    public String getBody() {
        return body;
    }

    public String getServiceCenter() {
        return serviceCenter;
    }

    public String getSmscTimestamp() {
        return smscTimestamp;
    }

    public String getPhoneTimestamp() {
        return phoneTimestamp;
    }

    public String getSimId() {
        return simId;
    }

    public Integer getSimSlot() {
        return simSlot;
    }

    public String getPhoneNumberSender() {
        return phoneNumberSender;
    }

    public String getProtocol() {
        return protocol;
    }

    public List<String> getPdu() {
        return pdu;
    }

    public String getChannel() {
        return channel;
    }
}
