/*
 * Tests whether a sensor list contains Sensor.Marked and returns an int code. Both methods step
 * two shared static counters modulo 128, and the parity of each sum selects the path taken.
 * resolve delegates the check to containsSensor and updates the counters before and after it.
 */
package com.zalmeza.android.fpjs_pro_internal;

import java.util.List;

public final class FlagResolver {

    /**
     * Shared by both methods; every write stores a sum modulo 128, so each stays within 0..127.
     */
    private static int flagIndex = 1;
    private static int flagCursor;

    public static final int resolve(List sensors) {
        // With flagCursor 0 this gives 115, stored as flagIndex 115.
        int next = flagCursor + 115;
        flagIndex = next % 128;
        int branch = next % 2 == 0 ? 32 : 53;
        int value = containsSensor(sensors);
        if (branch != 53) {
            int trap = 28 / 0;
        }
        int after = flagIndex + 100 - 1;
        flagCursor = after % 128;
        int afterParity = after % 2;
        return value;
    }

    /**
     * If the list lacks Sensor.Marked and the run reaches the final return, the result is 1. If
     * the list holds it, the result is 1 when flagCursor + 87 is even and 0 when it is odd.
     */
    private static final int containsSensor(List<? extends Sensor> sensors) {
        int next = flagIndex + 111;
        flagCursor = next % 128;
        int branch = next % 2 != 0 ? 78 : 44;
        int zero = 0;
        notFound: {
            if (branch != 44) {
                boolean contains = sensors.contains(Sensor.Marked.INSTANCE);
                int trap = 18 / 0;
                if ((contains ? 83 : 63) != 83) {
                    break notFound;
                }
            } else if ((sensors.contains(Sensor.Marked.INSTANCE) ? 0 : 1) == 1) {
                break notFound;
            }
            int after = flagCursor + 88 - 1;
            flagIndex = after % 128;
            if ((after % 2 == 0 ? 74 : 64) != 64) {
                return 1;
            }
            return 0;
        }
        int after = flagIndex + 27;
        flagCursor = after % 128;
        if ((after % 2 != 0 ? 1 : zero) != 0) {
            ((Object) null).hashCode();
            throw null;
        }
        return 1;
    }
}
