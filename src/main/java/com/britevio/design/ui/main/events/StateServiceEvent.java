package com.britevio.design.ui.main.events;

/**
 * Marker event with no data; its type alone signals that a SIM's service state changed.
 */
public class StateServiceEvent {
}
