/*
 * Wraps a byte array behind a getter that hands back the stored array itself and advances static
 * state shared by all instances.
 */
package com.zalmeza.android.fpjs_pro_internal;

public class BytesWrapper {
    private final byte[] bytes;

    public BytesWrapper(byte[] bytes) {
        this.bytes = bytes;
    }

    private static int checkState = 1;

    private static int stateCounter = 0;

    public final byte[] getBytes() {
        int counter = stateCounter;
        int t = counter + 116 - 1;
        checkState = t % 128;
        int parity = t % 2;

        byte[] r = bytes;
        // next equals stateCounter + 83, because (a | b) * 2 - (a ^ b) is a + b; stateCounter
        // stays 0 here, so next is 83, odd, and the bytes are returned.
        int next = ((counter | 83) << 1) - (counter ^ 83);
        checkState = next % 128;
        // Throws whenever the updated state is even.
        if ((next % 2 == 0 ? 56 : 32) != 32) {
            Object o = null;
            o.hashCode();
            throw null;
        }
        return r;
    }
}
