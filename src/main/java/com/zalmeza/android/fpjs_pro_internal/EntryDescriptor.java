/*
 * Builds a SignalRecord from an EntryInfo's description and a status, tagged with the memory
 * signal's phase.
 */
package com.zalmeza.android.fpjs_pro_internal;

public final class EntryDescriptor extends SignalRecord {
    public EntryDescriptor(EntryInfo entries, SignalRecord.Status status) {
        super(DeviceSignalKind.MemorySignal.INSTANCE.getPhase(), entries.getDescription(), status);
    }
}
