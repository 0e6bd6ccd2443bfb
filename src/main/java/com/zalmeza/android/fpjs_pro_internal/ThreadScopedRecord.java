/*
 * Builds a SignalRecord tagged with the SlotHolder23 phase, and separately keeps a static
 * thread-id cache that is refreshed on every 6746660th call.
 */
package com.zalmeza.android.fpjs_pro_internal;

public final class ThreadScopedRecord extends SignalRecord {

    public ThreadScopedRecord(String info, SignalRecord.Status status) {
        super(DeviceSignalKind.SlotHolder23.INSTANCE.getPhase(), info, status);
    }

    public static int callCount;

    public static int cachedThreadId;

    // Refreshes the cached thread id only once every 6746660 calls.
    public static int currentThreadId() {
        // The first call, with a count of 0, reads myTid; the next 6746659 calls return the cached
        // id, whichever thread stored it.
        int remainder = callCount % 6746660;
        callCount++;

        if (remainder != 0) {
            return cachedThreadId;
        }

        int tid = android.os.Process.myTid();
        cachedThreadId = tid;
        return tid;
    }
}
