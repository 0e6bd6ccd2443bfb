/*
 * Returns a stored token String through getValue and read, both of which advance the static
 * counters stateA and stateB modulo 128 and branch on parity. Separately it keeps a random int
 * that is redrawn according to a call count.
 */
package com.zalmeza.android.fpjs_pro_internal;

import java.util.Random;

public final class TokenWrapper extends LazyValue {
    public static int randomValue;
    private static int stateA = 1;
    public static int sequence;
    private static int stateB;
    private final String token;

    @Override // com.zalmeza.android.fpjs_pro_internal.LazyValue
    public final Object getValue() {
        int stateA = TokenWrapper.stateA;
        // This is stateA + 91. From 1 it gives 92, which is even, so read runs in the first
        // branch.
        int i = (stateA & 0x5b) + (stateA | 0x5b);
        stateB = i % 128;
        int i1 = 2;
        String s;
        if ((i % 2 != 0 ? 36 : 14) != 36) {
            s = read();
        } else {
            s = read();
            int i2 = 73 / 0;
        }
        int stateA1 = TokenWrapper.stateA;
        // In the trace from stateA = 1, read has left stateA at 95, so i2 = 148 and stateB = 20.
        // That is even, and the token is returned.
        int i2 = (stateA1 ^ 0x35) + ((stateA1 & 0x35) << 1);
        stateB = i2 % 128;
        if ((i2 % 2 != 0 ? 34 : i1) != 34) {
            return s;
        }
        int i3 = 35 / 0;
        return s;
    }

    public TokenWrapper(String token) {
        super(null);
        this.token = token;
    }

    private String read() {
        int i = stateA + 110 - 1;
        int i1 = i % 128;
        stateB = i1;
        int i2 = i % 2 == 0 ? 0 : 1;
        String str = this.token;
        if (i2 != 0) {
            int i3 = 82 / 0;
        }
        // From stateA = 1, i was 110, so this gives 110 + 113 = 223 and stateA becomes 95.
        int i3 = (i1 & 0x71) + (i1 | 0x71);
        stateA = i3 % 128;
        int i4 = i3 % 2;
        return str;
    }

    // Refreshes the cached value only once every 7026426 calls.
    public static int nextRandom() {
        // sequence starts at 0, so the first call draws a value. nextInt(1273888883) yields a
        // number from 0 to 1273888882, and a new Random is built for each refresh.
        int counter = TokenWrapper.sequence;
        int i = counter % 7026426;
        TokenWrapper.sequence = counter + 1;
        if (i != 0) {
            return randomValue;
        }
        return randomValue = new Random().nextInt(1273888883);
    }
}
