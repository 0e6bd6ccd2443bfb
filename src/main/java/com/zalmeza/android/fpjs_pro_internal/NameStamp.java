/*
 * Immutable pair of a name and a long timestamp whose getters also update two shared static
 * states, each reduced by % 128.
 */
package com.zalmeza.android.fpjs_pro_internal;

public final class NameStamp {


    private final String name;

    private final long timestamp;

    public NameStamp(String name, long timestamp) {
        this.name = name;
        this.timestamp = timestamp;
    }

    private static int stateA = 1;

    private static int stateB = 0;

    public final String getName() {
        // From the initial stateA of 1, i is 116, even, so the name is returned and stateB becomes
        // 116.
        int i = stateA + 115;
        stateB = i % 128;
        // Throws when the updated state is odd.
        if ((i % 2 != 0 ? 0 : 1) == 0) {
            throw null;
        }
        return name;
    }

    public final long getTimestamp() {
        int b = stateB;
        // (b & 57) + (b | 57) is b + 57, and the later (next ^ 3) + ((next & 3) << 1) is next + 3;
        // with stateB 116, stateA becomes 45 and stateB 48.
        int i = (b & 57) + (b | 57);
        int next = i % 128;
        stateA = next;
        int parity = i % 2;
        long r = timestamp;
        int following = (next ^ 3) + ((next & 3) << 1);
        stateB = following % 128;
        int followingParity = following % 2;
        return r;
    }

}
