package com.britevio.design.data.system;

import android.content.ContentResolver;
import android.content.ContentValues;
import android.content.Context;
import android.database.Cursor;
import android.net.Uri;
import android.provider.Telephony;

/**
 * Reads and writes SMS rows of the system provider (content://sms and the mms-sms conversation
 * URIs).
 */
public class SmsProvider {

    private static final String[] MESSAGE_PROJECTION = {
            Telephony.Sms._ID,
            Telephony.Sms.ADDRESS,
            Telephony.Sms.BODY,
            Telephony.Sms.DATE,
            Telephony.Sms.TYPE
    };

    private final ContentResolver resolver;

    public SmsProvider(Context context) {
        resolver = context.getContentResolver();
    }

    /**
     * The messages of a conversation URI (content://mms-sms/conversations/<thread id>), oldest
     * first.
     */
    public Cursor getMessages(Uri uri) {
        return resolver.query(uri, MESSAGE_PROJECTION, null, null, Telephony.Sms.DATE + " ASC");
    }

    /**
     * Number of unread messages in the inbox of every conversation.
     */
    public int getUnreadSMS() {
        final Cursor cursor = resolver.query(Telephony.Sms.Inbox.CONTENT_URI,
                new String[]{Telephony.Sms._ID}, Telephony.Sms.READ + " = ?", new String[]{"0"}, null);
        if (cursor == null) {
            return 0;
        }
        final int count = cursor.getCount();
        cursor.close();
        return count;
    }

    /**
     * Deletes what the URI names (one message, or a whole conversation) and returns the rows
     * removed.
     */
    public int deleteMessages(Uri uri) {
        return resolver.delete(uri, null, null);
    }

    /**
     * Stores a message written on this phone, already read, in the given box
     * (Telephony.Sms.MESSAGE_TYPE_*). Returns the new row's URI.
     */
    public Uri addMessage(String address, String body, int type) {
        final ContentValues values = new ContentValues();
        values.put(Telephony.Sms.ADDRESS, address);
        values.put(Telephony.Sms.BODY, body);
        values.put(Telephony.Sms.DATE, System.currentTimeMillis());
        values.put(Telephony.Sms.READ, 1);
        values.put(Telephony.Sms.TYPE, type);
        return resolver.insert(Telephony.Sms.CONTENT_URI, values);
    }

    /**
     * Moves a stored message to another box, e.g. from outbox to sent.
     */
    public int setType(Uri uri, int type) {
        final ContentValues values = new ContentValues();
        values.put(Telephony.Sms.TYPE, type);
        return resolver.update(uri, values, null, null);
    }
}
