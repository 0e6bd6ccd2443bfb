package com.britevio.design.data.system;

import android.content.ContentResolver;
import android.content.ContentUris;
import android.content.ContentValues;
import android.content.Context;
import android.database.Cursor;
import android.net.Uri;
import android.provider.Telephony;

import com.britevio.design.data.system.dto.Conversation;

/**
 * Reads and marks the conversations of the system provider (content://mms-sms/conversations).
 */
public class ConversationProvider {

    private final ContentResolver resolver;

    public ConversationProvider(Context context) {
        resolver = context.getContentResolver();
    }

    /**
     * The conversation with the given thread id, its address taken from its messages. The address
     * is null when the thread holds no message.
     */
    public Conversation getConversation(long id) {
        final Uri uri = ContentUris.withAppendedId(Telephony.MmsSms.CONTENT_CONVERSATIONS_URI, id);
        final Cursor cursor = resolver.query(uri, new String[]{Telephony.Sms.ADDRESS}, null, null, null);
        String address = null;
        if (cursor != null) {
            if (cursor.moveToFirst()) {
                address = cursor.getString(0);
            }
            cursor.close();
        }
        return new Conversation(id, address);
    }

    /**
     * Sets the read flag (1 read, 0 unread) of every message the URI names.
     */
    public int markRead(Uri uri, int read) {
        final ContentValues values = new ContentValues();
        values.put(Telephony.Sms.READ, read);
        return resolver.update(uri, values, null, null);
    }
}
