/*
 * Request for a template: its id, an end-user id, placeholder values and a language. Placeholders
 * are held as any Object and turned into a string only when getTemplatePlaceholders() or
 * toString() runs.
 */
package com.alratro.sdk.models;

import com.alratro.sdk.utilities.Utility;

import java.util.UUID;

public class ClickwrapTemplateRequest {

    private final String clickwrapTemplateId;

    private final String endUserId;

    private final Object templatePlaceholders;

    private final String language;

    public ClickwrapTemplateRequest(String clickwrapTemplateId, Object templatePlaceholders, String language) {
        // Generates a fresh random UUID as the end-user id, so two requests built this way never
        // share one.
        this(clickwrapTemplateId, UUID.randomUUID().toString(), templatePlaceholders, language);
    }

    public ClickwrapTemplateRequest(String clickwrapTemplateId, String endUserId, Object templatePlaceholders, String language) {
        this.clickwrapTemplateId = clickwrapTemplateId;
        this.endUserId = endUserId;
        this.templatePlaceholders = templatePlaceholders;
        this.language = language;
    }

    public String getClickwrapTemplateId() {
        return clickwrapTemplateId;
    }

    public String getEndUserId() {
        return endUserId;
    }

    /**
     * Returns the templatePlaceholders as serialized by {@link Utility#serializeTemplatePlaceholders}.
     */
    public String getTemplatePlaceholders() {
        // Serialization runs on every call, so any exception it throws surfaces here rather than
        // at construction.
        return Utility.serializeTemplatePlaceholders(templatePlaceholders);
    }

    public String getLanguage() {
        return language;
    }

    @Override
    public String toString() {
        String placeholdersJson;
        // Catching IllegalArgumentException lets toString still produce output; String.valueOf
        // then prints the raw object, or "null" when there are no placeholders.
        try {
            placeholdersJson = Utility.serializeTemplatePlaceholders(templatePlaceholders);
        } catch (IllegalArgumentException e) {
            placeholdersJson = String.valueOf(templatePlaceholders);
        }
        return "ClickwrapTemplateRequest{" +
                "clickwrapTemplateId='" + clickwrapTemplateId + '\'' +
                ", endUserId='" + endUserId + '\'' +
                ", templatePlaceholders='" + placeholdersJson + '\'' +
                ", language='" + language + '\'' +
                '}';
    }
}
