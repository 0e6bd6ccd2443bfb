/*
 * Holds one log content string that Gson would write under the key "content". The class has no
 * getter.
 */
package com.britevio.design.data.remote.dto;

public class LogRequest {

    private String content;

    public LogRequest(String content) {
        this.content = content;
    }

}
