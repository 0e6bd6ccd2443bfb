/*
 * Pairs a signature string with the template content. Both fields have setters and start as null,
 * and toString embeds the content's own toString, including the full template body.
 */
package com.alratro.sdk.models;

public class ClickwrapTemplateResponse {

    private String clicktermSignature;

    private ClickwrapTemplateContent content;

    public String getClicktermSignature() {
        return clicktermSignature;
    }

    public void setClicktermSignature(String clicktermSignature) {
        this.clicktermSignature = clicktermSignature;
    }

    public ClickwrapTemplateContent getContent() {
        return content;
    }

    public void setContent(ClickwrapTemplateContent content) {
        this.content = content;
    }

    @Override
    public String toString() {
        return "ClickwrapTemplateResponse{" +
                "clicktermSignature='" + clicktermSignature + '\'' +
                ", content=" + content +
                '}';
    }
}
