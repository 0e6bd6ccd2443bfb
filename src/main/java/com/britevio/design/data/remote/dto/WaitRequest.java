/*
 * Phone number and email sent as JSON. There are no getters, so only serialization reads them.
 */
package com.britevio.design.data.remote.dto;

public class WaitRequest {
    private String phonenumber;
    private String email;

    public WaitRequest(String phonenumber, String email) {
        this.phonenumber = phonenumber;
        this.email = email;
    }
}
