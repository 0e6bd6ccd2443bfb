/*
 * Status values sent with each agreement event: accepted or declined.
 */
package com.alratro.sdk;

public interface ClickwrapEventStatus {
    String ACCEPTED = "ACCEPTED";
    String DECLINED = "DECLINED";
}
