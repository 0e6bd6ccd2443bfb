/*
 * Returns a stored list of StringPair values through getValue and read. Both methods advance two
 * static counters, stateB and stateC, which every instance shares and which are kept modulo 128.
 * The parity of each new value picks the branch that runs.
 */
package com.zalmeza.android.fpjs_pro_internal;

import java.util.List;

public final class EntryListWrapper extends LazyValue {
    private static int stateB = 1;
    private static int stateC;
    private final List<StringPair> entries;

    @Override // com.zalmeza.android.fpjs_pro_internal.LazyValue
    public final Object getValue() {
        int stateC = EntryListWrapper.stateC;
        // The AND plus OR sum equals stateC + 41. From stateC = 0 this gives 41, which is odd, so
        // the else branch calls read.
        int i = (stateC & 0x29) + (stateC | 0x29);
        stateB = i % 128;
        List<StringPair> list;
        if ((i % 2 == 0 ? 83 : 64) != 64) {
            list = read();
            int i1 = 96 / 0;
        } else {
            list = read();
        }
        int i1 = stateB + 8 - 1;
        EntryListWrapper.stateC = i1 % 128;
        int i2 = i1 % 2;
        return list;
    }

    /**
     * Stores the reference it is given, so getValue hands back this same list object.
     */
    public EntryListWrapper(List<StringPair> list) {
        super(null);
        this.entries = list;
    }

    private List<StringPair> read() {
        int stateC = EntryListWrapper.stateC;
        int i = (stateC ^ 0x5b) + ((stateC & 0x5b) << 1);
        int i1 = i % 128;
        stateB = i1;
        int i2 = i % 2;
        List<StringPair> list = this.entries;
        // The XOR plus the doubled AND is also a plain sum. From stateC = 0, stateB becomes 91 and
        // i3 = 91 + 105 = 196, so stateC becomes 68. That is even, and the list is returned.
        int i3 = (i1 ^ 0x69) + ((i1 & 0x69) << 1);
        EntryListWrapper.stateC = i3 % 128;
        if ((i3 % 2 != 0 ? 61 : 10) == 61) {
            ((Object) null).hashCode();
            throw null;
        }
        return list;
    }
}
