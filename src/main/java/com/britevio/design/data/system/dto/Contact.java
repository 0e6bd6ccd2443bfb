package com.britevio.design.data.system.dto;

import android.net.Uri;

/**
 * A phone contact as shown next to messages: contacts id (0 when the number is unknown), number,
 * display name and, when looked up, the photo thumbnail.
 */
public class Contact {

    private long id;
    private String number;
    private String name;
    public Uri photoUri;

    public Contact(long id, String number, String name) {
        this.id = id;
        this.number = number;
        this.name = name;
    }

    public long getId() {
        return id;
    }

    public String getNumber() {
        return number;
    }

    public String getName() {
        return name;
    }
}
