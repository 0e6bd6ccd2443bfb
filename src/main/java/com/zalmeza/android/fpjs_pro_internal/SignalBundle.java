/*
 * Holds a label list, an enabled flag, a label and a timestamp. isEnabled and getLabel return
 * their fields directly. getTimestamp and getLabels each put this into an argument array and pass
 * it, with four seeds from StringPair.nextSeed and a fixed key pair, to dispatch, which computes a
 * checksum and sends the array to timestampOf or labelsOf. Every accessor also steps the shared
 * static counter and state fields modulo 128.
 */
package com.zalmeza.android.fpjs_pro_internal;

import java.util.List;

public final class SignalBundle {

    private static int counter;
    private static int state = 1;

    private final List<String> labels;

    private final boolean enabled;

    private final String label;

    private final long timestamp;

    // Picks the getter to run from a checksum of its arguments.
    public static Object dispatch(int seedA, int seedB, int seedC, int seedD, int keyA, int keyB, Object[] args) {
        // Java int arithmetic wraps, so each product and both squared terms are taken modulo 2^32;
        // the only thing used is whether the final sum equals 1.
        int notKeyA = ~keyA;
        int notKeyB = ~keyB;
        int notSeedC = ~seedC;
        int mixA = ~(notKeyB | notSeedC) | notKeyA;
        int mixB = ~(notKeyB | keyA | seedC);
        int mixC = ~(seedC | keyA) | (~(notKeyA | notSeedC) | notKeyB);
        int poly = keyA + keyB + seedA + -1422066268 * seedB + -2108786386 * seedD;
        int polySquared = poly * poly;
        int check = keyA * 793895740 + 1353643607 + keyB * 793896262 + mixA * -261 + mixB * -261 + mixC * 261
                + seedA * 793896001 + seedB * 692483748 + seedD * -1016611666 + polySquared * 166461440;
        return -1583913924 * keyA + 967573504 + 322476998 * keyB + mixA * 1194288187 + 1194288187 * mixB
                + -1194288187 * mixC + 1516765184 * seedA + -1298137088 * seedB + 1722810368 * seedD
                + 518782976 * polySquared + check * check * 1997799424 != 1
                ? labelsOf(args) : timestampOf(args);
    }

    /**
     * The list reference is stored as given, with no copy, so later changes to the caller's list
     * show through getLabels.
     */
    public SignalBundle(List<String> labels, boolean enabled, String label, long timestamp) {
        this.labels = labels;
        this.enabled = enabled;
        this.label = label;
        this.timestamp = timestamp;
    }

    private static Object labelsOf(Object[] args) {
        SignalBundle bundle = (SignalBundle) args[0];
        int current = SignalBundle.counter;
        // (c ^ 0x33) + ((c & 0x33) << 1) is the xor-plus-carry form of c + 51; a counter of 0
        // gives 51.
        int next = (current ^ 0x33) + ((current & 0x33) << 1);
        int nextState = next % 128;
        state = nextState;
        int branch = next % 2 == 0 ? 28 : 64;
        // The stored reference is returned as is; args[0] must be a SignalBundle or the cast above
        // throws ClassCastException.
        List<String> labels = bundle.labels;
        if (branch == 28) {
            ((Object) null).hashCode();
            throw null;
        }
        // ((n | 0x77) << 1) - (n ^ 0x77) equals n + 119; continuing the example, state 51 gives
        // 170, stored as counter 42.
        int after = ((nextState | 0x77) << 1) - (nextState ^ 0x77);
        SignalBundle.counter = after % 128;
        int afterParity = after % 2;
        return labels;
    }

    public final boolean isEnabled() {
        int next = state + 63;
        counter = next % 128;
        if ((next % 2 != 0 ? 0 : 1) == 0) {
            ((Object) null).hashCode();
            throw null;
        }
        return enabled;
    }

    public final String getLabel() {
        int current = SignalBundle.state;
        int next = current + 25;
        counter = next % 128;
        int nextParity = next % 2;
        String label = this.label;
        // (c & 0x5b) + (c | 0x5b) equals c + 91, so counter ends as (state + 91) modulo 128,
        // replacing the value written two lines above.
        int after = (current & 0x5b) + (current | 0x5b);
        counter = after % 128;
        int afterParity = after % 2;
        return label;
    }

    private static Object timestampOf(Object[] args) {
        SignalBundle bundle = (SignalBundle) args[0];
        int current = SignalBundle.state;
        // Equals state + 67; for state 100 that is 167, stored as counter 39.
        int next = (current ^ 0x43) + ((current & 0x43) << 1);
        int nextCounter = counter = next % 128;
        int nextParity = next % 2;
        long timestamp = bundle.timestamp;
        int after = nextCounter + 70 - 1;
        SignalBundle.state = after % 128;
        if ((after % 2 == 0 ? 72 : 27) != 27) {
            ((Object) null).hashCode();
            throw null;
        }
        // The long is boxed to a Long here and unboxed again by getTimestamp.
        return timestamp;
    }

    public final long getTimestamp() {
        // The seed drawn first becomes the third argument, and the other three follow in argument
        // order, so the order of the nextSeed calls matters.
        Object[] args = {this};
        int seed = StringPair.nextSeed();
        // keyA + keyB is 1 here, against 0 in getLabels.
        return ((Long) dispatch(StringPair.nextSeed(), StringPair.nextSeed(), seed, StringPair.nextSeed(),
                1083866616, -1083866615, args)).longValue();
    }

    public final List<String> getLabels() {
        Object[] args = {this};
        int seed = StringPair.nextSeed();
        return (List<String>) dispatch(StringPair.nextSeed(), StringPair.nextSeed(), seed, StringPair.nextSeed(),
                2130479043, -2130479043, args);
    }
}
