package com.britevio.design.ui.sms;

import com.britevio.design.data.system.dto.Contact;
import com.britevio.design.data.system.dto.Conversation;

/**
 * A conversation together with the contact it is held with.
 */
public class FullConversation {

    private final Conversation conversation;
    private final Contact contact;

    public FullConversation(Conversation conversation, Contact contact) {
        this.conversation = conversation;
        this.contact = contact;
    }

    public Conversation getConversation() {
        return conversation;
    }

    public Contact getContact() {
        return contact;
    }
}
