/*
 * An empty event type; its class alone signals a logout.
 */
package com.britevio.design.ui.main.events;

public class LogoutEvent {
}
