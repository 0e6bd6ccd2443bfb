/*
 * Carries eight values describing one event, all supplied together through the constructor and
 * each replaceable through its own setter. No method checks or relates them, so any field may be
 * null except version, which is a primitive int. The nested enum limits status to four named
 * states, and toString renders every field of the object.
 */
package com.britevio.design.data.local.database;

public class ClicktermVerifyResponse {

    private String clickwrapEventId;
    private String templateId;
    /**
     * Primitive, so it defaults to 0 rather than null and cannot express an absent version.
     */
    private int version;
    private String endUser;
    private String templateParams;
    private String digitalSignature;
    private String actionAt;
    /**
     * Typed as the enum rather than a string, so only one of the four constants below, or null,
     * can be stored.
     */
    private ClicktermEventStatus status;

    public ClicktermVerifyResponse(String clickwrapEventId, String templateId, int version, String endUser, String templateParams, String digitalSignature, String actionAt, ClicktermEventStatus status) {
        this.clickwrapEventId = clickwrapEventId;
        this.templateId = templateId;
        this.version = version;
        this.endUser = endUser;
        this.templateParams = templateParams;
        this.digitalSignature = digitalSignature;
        this.actionAt = actionAt;
        this.status = status;
    }

    public String getClickwrapEventId() {
        return clickwrapEventId;
    }

    public void setClickwrapEventId(String clickwrapEventId) {
        this.clickwrapEventId = clickwrapEventId;
    }

    public String getTemplateId() {
        return templateId;
    }

    public void setTemplateId(String templateId) {
        this.templateId = templateId;
    }

    public int getVersion() {
        return version;
    }

    public void setVersion(int version) {
        this.version = version;
    }

    public String getEndUser() {
        return endUser;
    }

    public void setEndUser(String endUser) {
        this.endUser = endUser;
    }

    public String getTemplateParams() {
        return templateParams;
    }

    public void setTemplateParams(String templateParams) {
        this.templateParams = templateParams;
    }

    public String getDigitalSignature() {
        return digitalSignature;
    }

    public void setDigitalSignature(String digitalSignature) {
        this.digitalSignature = digitalSignature;
    }

    public String getActionAt() {
        return actionAt;
    }

    public void setActionAt(String actionAt) {
        this.actionAt = actionAt;
    }

    public ClicktermEventStatus getStatus() {
        return status;
    }

    public void setStatus(ClicktermEventStatus status) {
        this.status = status;
    }

    /**
     * Defines the four states a status can take; toString prints a status by its constant name,
     * such as ACCEPTED.
     */
    public enum ClicktermEventStatus {
        ACCEPTED,
        DECLINED,
        PENDING,
        UNVERIFIED
    }

    @Override
    public String toString() {
        // Ids, version, actionAt and status are printed bare, while endUser, templateParams and
        // digitalSignature are wrapped in single quotes; null fields appear as the word null.
        return "ClicktermVerifyResponse{" +
                "clickwrapEventId=" + clickwrapEventId +
                ", templateId=" + templateId +
                ", version=" + version +
                ", endUser='" + endUser + '\'' +
                ", templateParams='" + templateParams + '\'' +
                ", digitalSignature='" + digitalSignature + '\'' +
                ", actionAt=" + actionAt +
                ", status=" + status +
                '}';
    }
}
