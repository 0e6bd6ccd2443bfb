/*
 * Support ticket, used both as the body that creates a ticket and as each entry of the ticket list
 * the server returns. The status string is private and read only through the four is-checks, which
 * compare it exactly, so a status in another case or an unknown value makes all four false.
 */
package com.britevio.design.data.remote.dto;

import com.google.gson.annotations.SerializedName;

/**
 * Sent with subject and description only; the server fills status and created_at.
 */
public class Ticket {
    /**
     * Expected values of status, compared as exact strings.
     */
    public static final String OPEN = "open";
    public static final String PENDING = "pending";
    public static final String RESOLVED = "resolved";
    public static final String CLOSED = "closed";

    private String subject;
    private String description;
    private String status;
    @SerializedName("created_at")
    private String createdAt;

    public Ticket(String subject, String description) {
        this.subject = subject;
        this.description = description;
    }

    public String getSubject() {
        return subject;
    }

    public String getDescription() {
        return description;
    }

    public String getCreatedAt() {
        return createdAt;
    }

    /**
     * Returns false when status is null, because the constant is the receiver of equals.
     */
    public boolean isOpen() {
        return OPEN.equals(status);
    }

    public boolean isPending() {
        return PENDING.equals(status);
    }

    public boolean isResolved() {
        return RESOLVED.equals(status);
    }

    public boolean isClosed() {
        return CLOSED.equals(status);
    }
}
