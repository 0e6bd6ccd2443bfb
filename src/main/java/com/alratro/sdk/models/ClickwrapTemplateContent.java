/*
 * Mutable holder for a template's id, major and minor version, title, body content and two
 * timestamps. Each field has a plain getter and setter with no validation. Unset strings remain
 * null and unset versions remain 0, so a caller cannot tell an unset version from version 0.
 */
package com.alratro.sdk.models;

public class ClickwrapTemplateContent {

    private String clickwrapTemplateId;

    /**
     * The id, major version and minor version are the same three values that ClickwrapEvent
     * carries.
     */
    private int clickwrapTemplateVersion;

    private int clickwrapTemplateVersionMinor;

    private String title;

    /**
     * toString includes the full content string, so its output grows with the size of the template
     * body.
     */
    private String content;

    /**
     * Both timestamps are kept as raw strings; nothing here parses them or checks their format.
     */
    private String eventAcceptedTimestamp;

    private String templateLastUpdatedTimestamp;

    public String getClickwrapTemplateId() {
        return clickwrapTemplateId;
    }

    public void setClickwrapTemplateId(String clickwrapTemplateId) {
        this.clickwrapTemplateId = clickwrapTemplateId;
    }

    public int getClickwrapTemplateVersion() {
        return clickwrapTemplateVersion;
    }

    public void setClickwrapTemplateVersion(int clickwrapTemplateVersion) {
        this.clickwrapTemplateVersion = clickwrapTemplateVersion;
    }

    public int getClickwrapTemplateVersionMinor() {
        return clickwrapTemplateVersionMinor;
    }

    public void setClickwrapTemplateVersionMinor(int clickwrapTemplateVersionMinor) {
        this.clickwrapTemplateVersionMinor = clickwrapTemplateVersionMinor;
    }

    public String getTitle() {
        return title;
    }

    public void setTitle(String title) {
        this.title = title;
    }

    public String getContent() {
        return content;
    }

    public void setContent(String content) {
        this.content = content;
    }

    public String getEventAcceptedTimestamp() {
        return eventAcceptedTimestamp;
    }

    public void setEventAcceptedTimestamp(String eventAcceptedTimestamp) {
        this.eventAcceptedTimestamp = eventAcceptedTimestamp;
    }

    public String getTemplateLastUpdatedTimestamp() {
        return templateLastUpdatedTimestamp;
    }

    public void setTemplateLastUpdatedTimestamp(String templateLastUpdatedTimestamp) {
        this.templateLastUpdatedTimestamp = templateLastUpdatedTimestamp;
    }

    @Override
    public String toString() {
        return "ClickwrapTemplateResponse{" +
                "clickwrapTemplateId='" + clickwrapTemplateId + '\'' +
                ", clickwrapTemplateVersion=" + clickwrapTemplateVersion +
                ", clickwrapTemplateVersionMinor=" + clickwrapTemplateVersionMinor +
                ", title='" + title + '\'' +
                ", content='" + content + '\'' +
                ", eventAcceptedTimestamp='" + eventAcceptedTimestamp + '\'' +
                ", templateLastUpdatedTimestamp='" + templateLastUpdatedTimestamp + '\'' +
                '}';
    }
}
