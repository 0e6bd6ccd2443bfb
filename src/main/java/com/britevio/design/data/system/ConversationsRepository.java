package com.britevio.design.data.system;

import android.database.Cursor;

import com.britevio.design.data.system.dto.Contact;
import com.britevio.design.data.system.dto.Conversation;
import com.britevio.design.ui.sms.FullConversation;

/**
 * Joins a conversation of the SMS provider with the contact of its address.
 */
public class ConversationsRepository {

    private final ConversationProvider conversationProvider;
    private final ContactsProvider contactsProvider;

    public ConversationsRepository(ConversationProvider conversationProvider, ContactsProvider contactsProvider) {
        this.conversationProvider = conversationProvider;
        this.contactsProvider = contactsProvider;
    }

    /**
     * The contact always carries the conversation's own address as its number; its name is null
     * and its id 0 when no contact holds that number.
     */
    public FullConversation getConversation(long id) {
        final Conversation conversation = conversationProvider.getConversation(id);
        final String address = conversation.getAddress();
        Contact contact = new Contact(0L, address, null);
        final Cursor cursor = address != null ? contactsProvider.getContact(address) : null;
        if (cursor != null) {
            if (cursor.moveToFirst()) {
                contact = new Contact(cursor.getLong(0), address, cursor.getString(1));
            }
            cursor.close();
        }
        return new FullConversation(conversation, contact);
    }
}
