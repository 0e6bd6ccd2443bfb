package com.britevio.design.data.system.dto;

/**
 * One SMS thread of the system provider: its thread id and the address it is held with.
 */
public class Conversation {

    private long id;
    private String address;

    public Conversation(long id, String address) {
        this.id = id;
        this.address = address;
    }

    public long getId() {
        return id;
    }

    public String getAddress() {
        return address;
    }
}
