/*
 * Pairs a clickwrap template id with an end-user id, both fixed at construction and exposed
 * through getters.
 */
package com.alratro.sdk.models;

public class ClickwrapAcceptedAgreementRequest {

    private final String clickwrapTemplateId;

    private final String endUserId;

    /**
     * Neither argument is checked, and toString prints a null value quoted, as 'null'.
     */
    public ClickwrapAcceptedAgreementRequest(String clickwrapTemplateId, String endUserId) {
        this.clickwrapTemplateId = clickwrapTemplateId;
        this.endUserId = endUserId;
    }

    public String getClickwrapTemplateId() {
        return clickwrapTemplateId;
    }

    public String getEndUserId() {
        return endUserId;
    }

    @Override
    public String toString() {
        return "ClickwrapAcceptedAgreementRequest{" +
                "clickwrapTemplateId='" + clickwrapTemplateId + '\'' +
                ", endUserId='" + endUserId + '\'' +
                '}';
    }
}
