package com.britevio.design.data.local;

import com.britevio.design.data.local.database.SmsMessages;
import com.orm.SugarRecord;

/**
 * Access to the local SmsMessages records, keyed by the message id of the system SMS provider.
 */
public class SmsMessagesDao {

    /**
     * The record of the message, or null when none was stored.
     */
    public SmsMessages findById(long messageId) {
        return SugarRecord.findById(SmsMessages.class, messageId);
    }

    /**
     * Stores (or replaces) the SIM the message was sent with.
     */
    public void save(long messageId, int idSim) {
        new SmsMessages(messageId, idSim).save();
    }
}
