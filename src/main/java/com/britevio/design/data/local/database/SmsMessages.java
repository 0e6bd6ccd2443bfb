package com.britevio.design.data.local.database;

import com.orm.SugarRecord;

/**
 * The SIM an SMS was sent with, kept locally. The record's id is the message's id in the system
 * SMS provider; idSim is the subscription id.
 */
public class SmsMessages extends SugarRecord {

    private int idSim;

    /**
     * Sugar ORM creates instances through this no-argument constructor when loading records.
     */
    public SmsMessages() {
    }

    public SmsMessages(long messageId, int idSim) {
        setId(messageId);
        this.idSim = idSim;
    }

    public int getIdSim() {
        return idSim;
    }
}
