package com.zalmeza.android.fpjs_pro_internal;

/**
 * getBlank returns the empty string after stepping two static counters, stateIndex and seed, which
 * modulo 128 keeps in 0..127.
 */
public final class EmptyValues {
    private static int seed = 1;
    private static int stateIndex = 0;

    public static final String getBlank() {
        stateIndex = (seed + 59) % 128;
        int check = stateIndex;
        if ((check % 2 != 0 ? 4 : 86) == 4) {
            ((Object) null).hashCode();
            throw null;
        }

        seed = (stateIndex + 57) % 128;
        check = seed;
        if ((check % 2 == 0 ? 1 : 0) != 0) {
            throw null;
        }

        return "";
    }
}
