/*
 * Records one event for an end user against a template identified by id plus major and minor
 * version, with a free-text status. The fields are package-private and have no getters, so code
 * outside the package reads them only through toString or by reflection.
 */
package com.alratro.sdk.models;

public class ClickwrapEvent {
    String clickwrapTemplateId;

    int clickwrapTemplateVersion;

    int clickwrapTemplateVersionMinor;

    String endUserId;

    /**
     * Any string is accepted as the status, since nothing constrains it to a fixed set.
     */
    String clickwrapEventStatus;

    public ClickwrapEvent(String clickwrapTemplateId, int clickwrapTemplateVersion, int clickwrapTemplateVersionMinor, String endUserId, String clickwrapEventStatus) {
        this.clickwrapTemplateId = clickwrapTemplateId;
        this.clickwrapTemplateVersion = clickwrapTemplateVersion;
        this.clickwrapTemplateVersionMinor = clickwrapTemplateVersionMinor;
        this.endUserId = endUserId;
        this.clickwrapEventStatus = clickwrapEventStatus;
    }

    @Override
    public String toString() {
        return "ClickwrapEvent{" +
                "clickwrapTemplateId='" + clickwrapTemplateId + '\'' +
                ", clickwrapTemplateVersion=" + clickwrapTemplateVersion +
                ", clickwrapTemplateVersionMinor=" + clickwrapTemplateVersionMinor +
                ", endUserId='" + endUserId + '\'' +
                ", clickwrapEventStatus='" + clickwrapEventStatus + '\'' +
                '}';
    }
}
