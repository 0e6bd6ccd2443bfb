/*
 * Two in-memory tables, sms and contacts, back every URI the matcher knows. query maps each URI
 * kind to a table plus a fixed WHERE; insert accepts only sms and sms/inbox; update and delete
 * accept only a message id or a thread. Tests call register() to get a created provider, seed rows
 * with addContact and addSms, and read results with sms and lastSmsId. The seeding and reading
 * methods use the database directly, bypassing the matcher. The database is created in onCreate
 * and belongs to one instance, so each register() starts empty.
 */
package com.britevio.design.ui.sms;

import android.content.ContentProvider;
import android.content.ContentUris;
import android.content.ContentValues;
import android.content.UriMatcher;
import android.database.Cursor;
import android.database.sqlite.SQLiteDatabase;
import android.database.sqlite.SQLiteQueryBuilder;
import android.net.Uri;
import android.provider.Telephony;

import org.robolectric.Robolectric;

import java.util.HashMap;
import java.util.Map;

/**
 * The device's SMS ("sms", "mms-sms") and contacts ("com.android.contacts") providers as far as the
 * SMS screens use them, over an in-memory database holding the rows a test made. Like the platform's
 * provider, a message stored without a thread joins the thread of its address.
 */
public class PhoneProvider extends ContentProvider {

    /**
     * Match codes returned by MATCHER; PHONE is shared by two contacts paths.
     */
    private static final int SMS = 1;
    private static final int SMS_INBOX = 2;
    private static final int SMS_ID = 3;
    private static final int THREAD = 4;
    private static final int PHONE_LOOKUP = 5;
    private static final int CONTACT = 6;
    private static final int PHONE = 7;

    /**
     * "#" matches one numeric segment and "*" any segment; unknown URIs give NO_MATCH, which the
     * callers reject.
     */
    private static final UriMatcher MATCHER = new UriMatcher(UriMatcher.NO_MATCH);

    static {
        MATCHER.addURI("sms", null, SMS);
        MATCHER.addURI("sms", "inbox", SMS_INBOX);
        MATCHER.addURI("sms", "#", SMS_ID);
        MATCHER.addURI("mms-sms", "conversations/#", THREAD);
        MATCHER.addURI("com.android.contacts", "phone_lookup/*", PHONE_LOOKUP);
        MATCHER.addURI("com.android.contacts", "contacts/#", CONTACT);
        MATCHER.addURI("com.android.contacts", "data/#", PHONE);
        // data/# and data/phones/# return the same contact row.
        MATCHER.addURI("com.android.contacts", "data/phones/#", PHONE);
    }

    /**
     * Set in onCreate, so the helpers work only on an instance obtained from register().
     */
    private SQLiteDatabase db;

    /** Registers a new, empty provider for the three authorities. */
    public static PhoneProvider register() {
        return Robolectric.buildContentProvider(PhoneProvider.class)
                .create("sms;mms-sms;com.android.contacts").get();
    }

    @Override
    public boolean onCreate() {
        // A null path gives an in-memory database that is discarded with the provider.
        db = SQLiteDatabase.create(null);
        // Column names follow Telephony.Sms; read defaults to 0, so rows stored without it count
        // as unread.
        db.execSQL("CREATE TABLE sms (_id INTEGER PRIMARY KEY, thread_id INTEGER, address TEXT, body TEXT,"
                + " date INTEGER, type INTEGER, read INTEGER DEFAULT 0)");
        // Contact and phone data share one table, so each contact holds exactly one number.
        db.execSQL("CREATE TABLE contacts (_id INTEGER PRIMARY KEY, display_name TEXT, number TEXT,"
                + " lookup TEXT, photo_thumb_uri TEXT)");
        return true;
    }

    public void addContact(long id, String name, String number) {
        final ContentValues values = new ContentValues();
        values.put("_id", id);
        values.put("display_name", name);
        values.put("number", number);
        // The lookup key is derived from the id, e.g. 3 gives "lookup-3".
        values.put("lookup", "lookup-" + id);
        db.insert("contacts", null, values);
    }

    /** Stores a message of the given box (Telephony.Sms.MESSAGE_TYPE_*) in a thread; returns its id. */
    public long addSms(long thread, String address, String body, long date, int type, boolean read) {
        final ContentValues values = new ContentValues();
        values.put("thread_id", thread);
        values.put("address", address);
        values.put("body", body);
        values.put("date", date);
        values.put("type", type);
        values.put("read", read ? 1 : 0);
        // The row is written as given, with no thread assignment; the return value is
        // SQLiteDatabase.insert's row id.
        return db.insert("sms", null, values);
    }

    /** One column of a stored message, null when the message is gone. */
    public String sms(long id, String column) {
        try (Cursor cursor = db.query("sms", new String[]{column}, "_id = ?",
                new String[]{String.valueOf(id)}, null, null, null)) {
            // Returns the column as a string, e.g. "1" for read; a deleted or unknown id yields
            // null.
            return cursor.moveToFirst() ? cursor.getString(0) : null;
        }
    }

    /** The newest message's id, -1 when none is stored. */
    public long lastSmsId() {
        try (Cursor cursor = db.rawQuery("SELECT MAX(_id) FROM sms", null)) {
            // MAX over an empty table yields one row holding NULL, hence the isNull check before
            // returning -1.
            return cursor.moveToFirst() && !cursor.isNull(0) ? cursor.getLong(0) : -1;
        }
    }

    @Override
    public Cursor query(Uri uri, String[] projection, String selection, String[] selectionArgs, String sortOrder) {
        final SQLiteQueryBuilder builder = new SQLiteQueryBuilder();
        // Each case sets the table and a fixed condition; SQLiteQueryBuilder combines it with the
        // caller's selection.
        switch (MATCHER.match(uri)) {
            case SMS:
                builder.setTables("sms");
                break;
            case SMS_INBOX:
                builder.setTables("sms");
                builder.appendWhere("type = " + Telephony.Sms.MESSAGE_TYPE_INBOX);
                break;
            case SMS_ID:
                builder.setTables("sms");
                builder.appendWhere("_id = " + ContentUris.parseId(uri));
                break;
            case THREAD:
                builder.setTables("sms");
                builder.appendWhere("thread_id = " + ContentUris.parseId(uri));
                break;
            case PHONE_LOOKUP:
                builder.setTables("contacts");
                builder.appendWhere("number = ");
                // The number is compared with the escaped last segment, e.g.
                // phone_lookup/+15550001 becomes number = '+15550001'.
                builder.appendWhereEscapeString(uri.getLastPathSegment());
                break;
            case CONTACT:
                builder.setTables("contacts");
                builder.appendWhere("_id = " + ContentUris.parseId(uri));
                break;
            case PHONE:
                builder.setTables("contacts");
                builder.appendWhere("_id = " + ContentUris.parseId(uri));
                // The projection map exposes _id as contact_id and number as data1, the names
                // phone-data callers ask for.
                final Map<String, String> columns = new HashMap<>();
                columns.put("contact_id", "_id AS contact_id");
                columns.put("data1", "number AS data1");
                columns.put("display_name", "display_name");
                builder.setProjectionMap(columns);
                break;
            default:
                throw new IllegalArgumentException("Unknown URI " + uri);
        }
        return builder.query(db, projection, selection, selectionArgs, null, null, sortOrder);
    }

    @Override
    public Uri insert(Uri uri, ContentValues values) {
        final int match = MATCHER.match(uri);
        if (match != SMS && match != SMS_INBOX) {
            throw new IllegalArgumentException("Unknown URI " + uri);
        }
        final ContentValues row = new ContentValues(values);
        // Rows inserted through sms/inbox are always typed INBOX, whatever type the caller gave.
        if (match == SMS_INBOX) {
            row.put("type", Telephony.Sms.MESSAGE_TYPE_INBOX);
        }
        // A row without a thread joins the thread of its address, or a new one, through threadOf.
        if (!row.containsKey("thread_id")) {
            row.put("thread_id", threadOf(row.getAsString("address")));
        }
        // The sms table has none of these columns, and SQLite would refuse an insert that names
        // them.
        row.remove(Telephony.Sms.DATE_SENT);
        row.remove(Telephony.Sms.SEEN);
        row.remove(Telephony.Sms.SUBSCRIPTION_ID);
        return ContentUris.withAppendedId(Telephony.Sms.CONTENT_URI, db.insert("sms", null, row));
    }

    @Override
    public int update(Uri uri, ContentValues values, String selection, String[] selectionArgs) {
        // Always the sms table; where() limits the rows to the URI's message or thread.
        return db.update("sms", values, where(uri, selection), selectionArgs);
    }

    @Override
    public int delete(Uri uri, String selection, String[] selectionArgs) {
        return db.delete("sms", where(uri, selection), selectionArgs);
    }

    @Override
    public String getType(Uri uri) {
        return null;
    }

    /**
     * Builds the URI's own condition and adds the caller's selection in parentheses, so an OR in
     * it cannot widen the rows affected, e.g. thread 7 with "read = 0" gives "thread_id = 7 AND
     * (read = 0)". Any other URI, including bare sms, throws.
     */
    private String where(Uri uri, String selection) {
        final String own;
        switch (MATCHER.match(uri)) {
            case SMS_ID:
                own = "_id = " + ContentUris.parseId(uri);
                break;
            case THREAD:
                own = "thread_id = " + ContentUris.parseId(uri);
                break;
            default:
                throw new IllegalArgumentException("Unknown URI " + uri);
        }
        return selection == null ? own : own + " AND (" + selection + ")";
    }

    private long threadOf(String address) {
        // An address already stored keeps its first thread found.
        try (Cursor cursor = db.rawQuery("SELECT thread_id FROM sms WHERE address = ? LIMIT 1", new String[]{address})) {
            if (cursor.moveToFirst()) {
                return cursor.getLong(0);
            }
        }
        // A new address gets one more than the highest thread, e.g. 9 when threads 7 and 8 exist,
        // and 1 when the table is empty.
        try (Cursor cursor = db.rawQuery("SELECT IFNULL(MAX(thread_id), 0) + 1 FROM sms", null)) {
            cursor.moveToFirst();
            return cursor.getLong(0);
        }
    }
}
