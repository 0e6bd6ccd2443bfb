/*
 * Returns a stored String through getValue and read. Each of them advances the static pivotState
 * and sequenceState counters modulo 128 and branches on their parity.
 */
package com.zalmeza.android.fpjs_pro_internal;

public final class StringWrapper extends LazyValue {
    private static int sequenceState;
    private static int pivotState = 1;
    private final String value;

    @Override // com.zalmeza.android.fpjs_pro_internal.LazyValue
    public final Object getValue() {
        int pivotState = StringWrapper.pivotState;
        // ((x | k) << 1) - (x ^ k) equals x + k, here pivotState + 13. From the initial 1 it gives
        // 14, which is even, so read is called in the first branch.
        int i = ((pivotState | 0xd) << 1) - (pivotState ^ 0xd);
        sequenceState = i % 128;
        String s;
        if ((i % 2 != 0 ? 73 : 40) != 73) {
            s = read();
        } else {
            s = read();
            int i1 = 49 / 0;
        }
        int pivotState1 = StringWrapper.pivotState;
        int i1 = ((pivotState1 | 0x33) << 1) - (pivotState1 ^ 0x33);
        sequenceState = i1 % 128;
        int i2 = i1 % 2;
        return s;
    }

    public StringWrapper(String value) {
        super(null);
        this.value = value;
    }

    private String read() {
        int i = pivotState + 3;
        int i1 = i % 128;
        sequenceState = i1;
        int i2 = i % 2;
        String str = this.value;
        // From pivotState = 1, i is 4 and i3 = 4 + 35 = 39. That is odd, so pivotState becomes 39
        // and the string is returned.
        int i3 = (i1 ^ 0x23) + ((i1 & 0x23) << 1);
        pivotState = i3 % 128;
        if ((i3 % 2 == 0 ? 99 : 21) == 99) {
            ((Object) null).hashCode();
            throw null;
        }
        return str;
    }
}
