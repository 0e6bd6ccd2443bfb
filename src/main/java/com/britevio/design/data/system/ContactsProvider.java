package com.britevio.design.data.system;

import android.content.ContentResolver;
import android.content.ContentUris;
import android.content.Context;
import android.database.Cursor;
import android.net.Uri;
import android.provider.ContactsContract;

import com.britevio.design.data.system.dto.Contact;

/**
 * Looks phone numbers up in the system contacts.
 */
public class ContactsProvider {

    private final ContentResolver resolver;

    public ContactsProvider(Context context) {
        resolver = context.getContentResolver();
    }

    /**
     * Contacts matching the number, with the columns id (0), display name (1) and number (2).
     */
    public Cursor getContact(String number) {
        return resolver.query(getLookupUri(number), new String[]{
                ContactsContract.PhoneLookup._ID,
                ContactsContract.PhoneLookup.DISPLAY_NAME,
                ContactsContract.PhoneLookup.NUMBER
        }, null, null, null);
    }

    /**
     * The contact's photo thumbnail, or null when it has none.
     */
    public Uri getContactPhoto(long contactId) {
        final Uri uri = ContentUris.withAppendedId(ContactsContract.Contacts.CONTENT_URI, contactId);
        final Cursor cursor = resolver.query(uri,
                new String[]{ContactsContract.Contacts.PHOTO_THUMBNAIL_URI}, null, null, null);
        Uri photo = null;
        if (cursor != null) {
            if (cursor.moveToFirst() && cursor.getString(0) != null) {
                photo = Uri.parse(cursor.getString(0));
            }
            cursor.close();
        }
        return photo;
    }

    /**
     * The lookup URI of the contact holding the number, or null when no contact has it.
     */
    public Uri getLookupKeyForNumber(String number) {
        final Cursor cursor = resolver.query(getLookupUri(number), new String[]{
                ContactsContract.PhoneLookup._ID,
                ContactsContract.PhoneLookup.LOOKUP_KEY
        }, null, null, null);
        Uri uri = null;
        if (cursor != null) {
            if (cursor.moveToFirst()) {
                uri = ContactsContract.Contacts.getLookupUri(cursor.getLong(0), cursor.getString(1));
            }
            cursor.close();
        }
        return uri;
    }

    /**
     * The contact and number behind a phone data URI, as the contact picker returns it; null when
     * the row is gone.
     */
    public Contact getPhoneContact(Uri phoneUri) {
        final Cursor cursor = resolver.query(phoneUri, new String[]{
                ContactsContract.CommonDataKinds.Phone.CONTACT_ID,
                ContactsContract.CommonDataKinds.Phone.NUMBER,
                ContactsContract.CommonDataKinds.Phone.DISPLAY_NAME
        }, null, null, null);
        Contact contact = null;
        if (cursor != null) {
            if (cursor.moveToFirst()) {
                contact = new Contact(cursor.getLong(0), cursor.getString(1), cursor.getString(2));
            }
            cursor.close();
        }
        return contact;
    }

    private Uri getLookupUri(String number) {
        return Uri.withAppendedPath(ContactsContract.PhoneLookup.CONTENT_FILTER_URI, Uri.encode(number));
    }
}
