/*
 * Caches the calling thread's id, re-reading Process.myTid only when the running call count is a
 * multiple of 7150252, and range-checks a long into an Integer.
 */
package com.zalmeza.android.fpjs_pro_internal;

public final class ThreadIdHolder {

    public static int cachedThreadId;

    public static int callCount;

    // Refreshes the cached thread id only once every 7150252 calls.
    public static int currentThreadId() {
        // Count 0 triggers a read; calls 1 through 7150251 then reuse that id.
        int remainder = callCount % 7150252;
        callCount++;

        if (remainder != 0) {
            return cachedThreadId;
        }

        int tid = android.os.Process.myTid();
        cachedThreadId = tid;
        return tid;
    }

    /**
     * 2147483647L returns that int; 2147483648L returns null.
     */
    public static final Integer toIntOrNull(long value) {
        return value >= (long) Integer.MIN_VALUE && value <= (long) Integer.MAX_VALUE ? (int) value : null;
    }
}
