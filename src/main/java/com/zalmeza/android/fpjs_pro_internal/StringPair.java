/*
 * Immutable pair of strings whose getters update shared static state, plus a static helper caching
 * process CPU time, reread whenever a call counter is a multiple of 8801045.
 */
package com.zalmeza.android.fpjs_pro_internal;

import android.os.Process;

public final class StringPair {


    private final String first;

    private final String second;

    public StringPair(String first, String second) {
        this.first = first;
        this.second = second;
    }

    private static int sequence = 1;

    private static int lastIndex = 0;

    public final String getFirst() {
        int seq = sequence;
        // (seq & 83) + (seq | 83) equals seq + 83; from the initial sequence of 1 it is 84, even,
        // so first is returned without the division.
        int i = (seq & 83) + (seq | 83);
        lastIndex = i % 128;
        String r;
        // Divides by zero when the updated state is odd.
        if ((i % 2 != 0 ? 10 : 98) != 10) {
            r = first;
        } else {
            r = first;
            int u = 0 / 0;
        }
        return r;
    }

    public final String getSecond() {
        int last = lastIndex;
        // This sum and checker below equal last + 87 and last + 25; the second overwrites
        // sequence, leaving it at (last + 25) % 128.
        int divisor = (last ^ 87) + ((last & 87) << 1);
        sequence = divisor % 128;
        int innerDivisor = divisor % 2;
        String r = second;
        // After one getFirst call lastIndex is 84, so checker is 109, odd, and the second string
        // is returned with sequence set to 109.
        int checker = (last ^ 25) + ((last & 25) << 1);
        sequence = checker % 128;
        // Divides by zero when the updated state is even.
        if ((checker % 2 == 0 ? 1 : 0) != 1) {
            return r;
        }
        int u = 97 / 0;
        return r;
    }

    public static int counter;

    public static int elapsedTime;

    // Refreshes the cached CPU time once every 8801045 calls.
    public static int getElapsedTime() {
        int current = counter;
        // The first call sees counter 0 and reads the clock; the cast keeps only the low 32 bits
        // of the long CPU time.
        int remainder = current % 8801045;
        counter = current + 1;
        if (remainder != 0) {
            return elapsedTime;
        } else {
            elapsedTime = ((int) Process.getElapsedCpuTime());
            return elapsedTime;
        }
    }
}
