/*
 * Holds a nullable Integer code and two nullable Boolean flags; each getter also steps two static
 * counters kept within 0..127.
 */
package com.zalmeza.android.fpjs_pro_internal;

public final class TriStateFlags {

    /**
     * Any of these three fields may be null, so callers must handle a missing code or flag.
     */
    private final Integer code;
    private final Boolean firstFlag;
    private final Boolean secondFlag;

    private static int flagIndex = 1;
    private static int flagCursor;

    public TriStateFlags(Integer code, Boolean firstFlag, Boolean secondFlag) {
        this.code = code;
        this.firstFlag = firstFlag;
        this.secondFlag = secondFlag;
    }

    public final Integer getCode() {
        // With flagCursor 0 this gives 37, which becomes flagIndex.
        int next = flagCursor + 37;
        flagIndex = next % 128;
        if ((next % 2 == 0 ? 0 : 1) == 0) {
            ((Object) null).hashCode();
            throw null;
        }
        return code;
    }

    public final Boolean getFirstFlag() {
        int index = flagIndex;
        // (index & 0x6b) + (index | 0x6b) equals index + 107; with flagIndex 1 this gives 108.
        int next = (index & 0x6b) + (index | 0x6b);
        flagCursor = next % 128;
        if ((next % 2 != 0 ? 81 : 9) == 81) {
            throw null;
        }
        Boolean firstFlag = this.firstFlag;
        // Adding 124 and then subtracting 1 advances flagCursor by 123 from the flagIndex read on
        // entry, for example from 1 to 124.
        index += 124;
        int after = index - 1;
        flagCursor = after % 128;
        int afterParity = after % 2;
        return firstFlag;
    }

    public final Boolean getSecondFlag() {
        int next = flagIndex + 101;
        flagCursor = next % 128;
        if ((next % 2 != 0 ? 1 : 0) != 0) {
            throw null;
        }
        return secondFlag;
    }
}
