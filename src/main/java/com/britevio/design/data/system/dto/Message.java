package com.britevio.design.data.system.dto;

import android.content.ContentUris;
import android.database.Cursor;
import android.net.Uri;
import android.provider.Telephony;

/**
 * One SMS row of the system provider. The box is the provider's type column; simId is the
 * subscription id it was sent with, 0 when unknown.
 */
public class Message {

    private long id;
    private String address;
    private String body;
    private long date;
    private int type;
    private int simId;

    public static Message fromCursor(Cursor cursor) {
        final Message message = new Message();
        message.id = cursor.getLong(cursor.getColumnIndexOrThrow(Telephony.Sms._ID));
        message.address = cursor.getString(cursor.getColumnIndexOrThrow(Telephony.Sms.ADDRESS));
        message.body = cursor.getString(cursor.getColumnIndexOrThrow(Telephony.Sms.BODY));
        message.date = cursor.getLong(cursor.getColumnIndexOrThrow(Telephony.Sms.DATE));
        message.type = cursor.getInt(cursor.getColumnIndexOrThrow(Telephony.Sms.TYPE));
        return message;
    }

    public long getId() {
        return id;
    }

    public String getAddress() {
        return address;
    }

    public String getBody() {
        return body;
    }

    public long getDate() {
        return date;
    }

    public int getSimId() {
        return simId;
    }

    public void setSimId(int simId) {
        this.simId = simId;
    }

    /**
     * The single-message URI, e.g. content://sms/42.
     */
    public Uri getUri() {
        return ContentUris.withAppendedId(Telephony.Sms.CONTENT_URI, id);
    }

    public boolean isInbox() {
        return type == Telephony.Sms.MESSAGE_TYPE_INBOX;
    }

    public boolean isDraft() {
        return type == Telephony.Sms.MESSAGE_TYPE_DRAFT;
    }

    /**
     * True for every message this phone sends: waiting, queued, sent or failed.
     */
    public boolean isOutbox() {
        return type == Telephony.Sms.MESSAGE_TYPE_OUTBOX
                || type == Telephony.Sms.MESSAGE_TYPE_QUEUED
                || type == Telephony.Sms.MESSAGE_TYPE_SENT
                || type == Telephony.Sms.MESSAGE_TYPE_FAILED;
    }
}
