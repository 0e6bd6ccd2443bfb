package com.zalmeza.android.fpjs_pro_internal;

import android.os.SystemClock;

import java.util.List;

/**
 * Keeps the ClockItem list passed to the constructor and returns that same list reference as the
 * LazyValue result, through getValue and then getItems, without copying it. A separate static
 * helper, nextUptime, hands out a cached uptime that it reads from SystemClock only on some calls.
 * The static fields callCount and lastUptime are shared by every caller of nextUptime.
 */
public final class ClockedList extends LazyValue {
    /**
     * Holds the last uptime that nextUptime read. It is an int, so the long from uptimeMillis is
     * truncated and wraps after about 24.8 days of uptime.
     */
    public static int lastUptime;
    public static int callCount;

    // Refreshes the cached uptime only once every 7006637 calls.
    public static int nextUptime() {
        // Worked example: call 0 reads the clock, calls 1 through 7006636 return the cached value,
        // and call 7006637 reads the clock again.
        int mod = callCount % 7006637;
        callCount = callCount + 1;
        if (mod != 0) {
            return lastUptime;
        }
        return lastUptime = (int) SystemClock.uptimeMillis();
    }

    /**
     * Stored as given and never replaced, so later changes made through the caller's list show up
     * in getValue.
     */
    private final List<ClockItem> items;
    private static int guardState = 1;
    private static int guardIndex = 0;

    @Override
    public final Object getValue() {
        int state = guardState;
        int maskedA = ((state | 125) << 1) - ((state ^ 125));
        guardIndex = maskedA % 128;
        int parityA = maskedA % 2;
        List<ClockItem> items;
        if ((parityA != 0 ? 11 : 37) != 37) {
            items = getItems();
            int stop = 77 / 0;
        } else {
            items = getItems();
        }
        return items;
    }

    public ClockedList(final List<ClockItem> items) {
        super(null);
        this.items = items;
    }

    private List<ClockItem> getItems() {
        int state = guardState;
        int maskedA = ((state ^ 45) + ((state & 45) << 1));
        guardIndex = maskedA % 128;
        int parityA = maskedA % 2;
        if ((parityA != 0 ? 80 : 74) == 80) {
            throw null;
        }
        List<ClockItem> items = this.items;
        int maskedB = (state ^ 113) + ((state & 113) << 1);
        guardIndex = maskedB % 128;
        int parityB = maskedB % 2;
        List<ClockItem> second = items;
        if ((parityB != 0 ? 91 : 87) == 91) {
            int stop = 21 / 0;
            return second;
        }
        return second;
    }
}
