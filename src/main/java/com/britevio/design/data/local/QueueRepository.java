package com.britevio.design.data.local;

import com.britevio.design.data.local.database.SmsQueue;
import com.britevio.design.data.local.database.VoiceCallReportRecord;
import com.orm.SugarRecord;

import java.util.List;

/**
 * The reports waiting to be sent: received SMS and voice call results, kept until the server
 * takes them.
 */
public class QueueRepository {

    private QueueRepository() {
    }

    public static long insertSms(SmsQueue sms) {
        return sms.save();
    }

    public static long insertVoiceCall(VoiceCallReportRecord record) {
        return record.save();
    }

    /**
     * Oldest first.
     */
    public static List<SmsQueue> getSmsQueue() {
        return SugarRecord.listAll(SmsQueue.class, "id");
    }

    /**
     * Oldest first.
     */
    public static List<VoiceCallReportRecord> getVoiceCalls() {
        return SugarRecord.listAll(VoiceCallReportRecord.class, "id");
    }

    public static void remove(SugarRecord record) {
        record.delete();
    }
}
