/*
 * Persists one SMS as a Sugar ORM record, with each field stored as a column and filled through
 * chained setters, and converts the record into an SmsRequest. The PDU parts are kept as one
 * comma-joined string and are split back into a list only when toRequest builds the request.
 */
package com.britevio.design.data.local.database;

import com.britevio.design.data.remote.dto.SmsRequest;
import com.orm.SugarRecord;

import java.util.Arrays;

public class SmsQueue extends SugarRecord {

    private String body;
    private String serviceCenter;
    private String smscTimestamp;
    private String phoneNumberSender;
    /**
     * A single string that joins the PDU parts with commas so that the whole set fits in one
     * stored field; toRequest splits it on each comma.
     */
    private String pdu;
    private String phoneTimestamp;
    private String simId;
    /**
     * Boxed so a record can have no slot; toRequest passes the value through unchanged, null
     * included.
     */
    private Integer simSlot;
    private String channel;
    private String protocolIndentifier;
    private String phoneNumber;

    public String getSimId() {
        return simId;
    }

    /**
     * Returns this so a record can be filled in one chained expression.
     */
    public SmsQueue setSimId(String simId) {
        this.simId = simId;
        return this;
    }

    public Integer getSimSlot() {
        return simSlot;
    }

    public SmsQueue setSimSlot(Integer simSlot) {
        this.simSlot = simSlot;
        return this;
    }

    public String getPhoneTimestamp() {
        return phoneTimestamp;
    }

    public SmsQueue setPhoneTimestamp(String phoneTimestamp) {
        this.phoneTimestamp = phoneTimestamp;
        return this;
    }

    public String getBody() {
        return body;
    }

    public SmsQueue setBody(String body) {
        this.body = body;
        return this;
    }

    public String getServiceCenter() {
        return serviceCenter;
    }

    public SmsQueue setServiceCenter(String serviceCenter) {
        this.serviceCenter = serviceCenter;
        return this;
    }

    public String getPhoneNumber() {
        return phoneNumber;
    }

    public SmsQueue setPhoneNumber(String phoneNumber) {
        this.phoneNumber = phoneNumber;
        return this;
    }

    public String getSmscTimestamp() {
        return smscTimestamp;
    }

    public SmsQueue setSmscTimestamp(String smscTimestamp) {
        this.smscTimestamp = smscTimestamp;
        return this;
    }

    public String getPhoneNumberSender() {
        return phoneNumberSender;
    }

    public SmsQueue setPhoneNumberSender(String phoneNumberSender) {
        this.phoneNumberSender = phoneNumberSender;
        return this;
    }

    public String getProtocolIndentifier() {
        return protocolIndentifier;
    }

    public SmsQueue setProtocolIndentifier(String protocolIndentifier) {
        this.protocolIndentifier = protocolIndentifier;
        return this;
    }

    public String getPdu() {
        return pdu;
    }

    public SmsQueue setPdu(String pdu) {
        this.pdu = pdu;
        return this;
    }

    /**
     * Arguments are positional and must follow the order of SmsRequest's constructor. For example,
     * a pdu of "ab,cd" becomes the list ["ab", "cd"], and a null pdu stays null. The list from
     * Arrays.asList is fixed-size, so adding or removing elements throws.
     */
    public SmsRequest toRequest() {
        return new SmsRequest(
                this.getBody(),
                this.getServiceCenter(),
                this.getSmscTimestamp(),
                this.getPhoneNumberSender(),
                this.getProtocolIndentifier(),
                this.getPdu() != null ? Arrays.asList(this.getPdu().split(",")) : null,
                this.getPhoneTimestamp(),
                this.getSimId(),
                this.getSimSlot(),
                this.getChannel()
        );
    }

    /**
     * Unlike the other setters it returns void, so in a setter chain it can only be the last call.
     */
    public void setChannel(String channel) {
        this.channel = channel;
    }

    public String getChannel() {
        return channel;
    }
}
