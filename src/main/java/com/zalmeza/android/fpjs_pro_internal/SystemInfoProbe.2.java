/*
 * Builds a four-slot result array whose first slot holds an xorshift-scrambled int and whose last
 * slot marks, by XOR with the caller's blank2, which branch produced it; it also carries two
 * float-list lists behind plain getters. buildInfo runs its stages in order: a reflective boolean
 * check on a class named at run time, then a reflectively resolved long value combined with random
 * numbers, then up to three single-line file reads compared against expected strings. Each stage
 * either returns its own array or falls through to the next one. decodeString, decodePrimaryName
 * and decodeSecondaryName produce every class, method, path and expected text at run time, and
 * MethodRegistry supplies the reflective methods. The tick/tock counters and the name tables are
 * static, shared by all calls, and set in the static block before any method runs.
 */
package com.zalmeza.android.fpjs_pro_internal;

import android.graphics.Color;
import android.graphics.ImageFormat;
import android.graphics.drawable.Drawable;
import android.text.TextUtils;
import android.view.View;
import android.view.ViewConfiguration;

import java.io.BufferedReader;
import java.io.File;
import java.io.FileReader;
import java.io.Reader;
import java.lang.reflect.Method;
import java.util.List;
import java.util.Random;

/**
 * Holds two lists of float lists and builds hashed result arrays from runtime state.
 */
public final class SystemInfoProbe {

    /**
     * Byte table read by decodePrimaryName, where each entry, less a fixed 6, is subtracted from
     * the previous output byte to give the next one.
     */
    private static byte[] primaryNameBytes = null;
    private static int primaryNameSeed = 0;
    /**
     * Byte table read by decodeSecondaryName, where each entry is subtracted from the previous
     * output byte to give the next one.
     */
    private static byte[] secondaryNameBytes = null;
    private static int secondaryNameSeed = 0;
    // Counters updated on every call; their parity selects unreachable branches.
    private static int decodeTick;
    private static int decodeTock;
    /**
     * callTick and callTock are shared by getFirst, getSecond and buildInfo. Each step adds a
     * constant to one counter and stores the result mod 128 in the other, so both stay in 0..127.
     */
    private static int callTick;
    private static int callTock;
    /**
     * Folded with a fixed constant and XORed into every code that the per-character method returns
     * in decodeString, so changing it changes each decoded character.
     */
    private static long decodeMask;

    /**
     * Returned unchanged by getFirst.
     */
    private final List<List<Float>> first;
    /**
     * Returned unchanged by getSecond.
     */
    private final List<List<Float>> keyCharD;

    static {
        // Both name tables are filled here, before any method of the class can run.
        // decodePrimaryName and decodeSecondaryName rely on this when they index the arrays.
        initSecondaryNames();
        decodeTick = 0;
        decodeTock = 1;
        initPrimaryNames();
        callTick = 0;
        callTock = 1;
        decodeMask = 4419732827778223576L;
    }

    /**
     * Constructor
     *
     * @param first    first list
     * @param keyCharD second list
     */
    public SystemInfoProbe(
            final List<? extends List<Float>> first,
            final List<? extends List<Float>> keyCharD
    ) {
        // The raw cast is unchecked and keeps the caller's list objects instead of copying them,
        // so later changes made by the caller show through both getters.
        this.first = (List<List<Float>>) (List) first;
        this.keyCharD = (List<List<Float>>) (List) keyCharD;
    }

    /**
     * get first list
     *
     * @return first list
     */
    public final List<List<Float>> getFirst() {
        // Advances the shared counter: callTock becomes (callTick + 117) mod 128, so a callTick of
        // 0 gives 117.
        int next = callTick + 118 - 1;
        callTock = next % 128;
        if ((next % 2 == 0 ? 1 : 0) == 1) {
            ((Object) null).hashCode();
            throw null;
        }
        return first;
    }

    /**
     * get second list
     *
     * @return second list
     */
    public final List<List<Float>> getSecond() {
        int tick = SystemInfoProbe.callTick;
        // (a & b) + (a | b) equals a + b, so next is tick + 61. With tick 0 that is 61, callTock
        // becomes 61, and the odd parity takes the else branch.
        int next = (tick & 0x3d) + (tick | 0x3d);
        int mirrored = next % 128;
        callTock = mirrored;
        List<List<Float>> list;
        if ((next % 2 == 0 ? 0 : 1) != 1) {
            list = keyCharD;
            int trap = 12 / 0;
        } else {
            list = keyCharD;
        }
        // 2 * (a | b) - (a ^ b) also equals a + b, so after is mirrored + 65. Continuing the
        // example, 61 + 65 = 126 becomes the new callTick.
        int after = ((mirrored | 0x41) << 1) - (mirrored ^ 0x41);
        SystemInfoProbe.callTick = after % 128;
        int parity = after % 2;
        // Each branch picks keyCharD, so the list returned does not depend on the counters.
        return list;
    }

    /**
     * Decodes an obfuscated string with the given key and stores it in out[0].
     */
    private static void decodeString(String encoded, int key, Object[] out) {
        // Runs two passes over the input that share one DecodeState. The first pass turns each
        // character into a long code through a reflectively resolved method and the XOR mask; the
        // second narrows those codes to chars. A failure in either pass is unwrapped and rethrown.
        try {
            // A null encoded makes chars null, so the length read below throws
            // NullPointerException, which the outer catch passes on through rethrow.
            char[] chars = (char[]) ((encoded != null ? 25 : 75) != 75 ? encoded.toCharArray() : encoded);
            DecodeState state = new DecodeState();
            // The key travels inside the state, so the per-character method can read it together
            // with the index.
            state.key = key;
            int length = chars.length;
            long[] codes = new long[length];
            // No shown line increments state.index. The loops end only because the method invoked
            // after each character moves it forward, so that call must run once per character in
            // both passes.
            state.index = 0;
            Throwable error;
            while (true) {
                // Once every character has a code, the second pass starts.
                if ((state.index < chars.length ? 0 : 1) == 1) {
                    char[] decoded = new char[length];
                    // The index is reset because the first pass leaves it at chars.length, and the
                    // second pass walks the same positions again from zero.
                    state.index = 0;
                    while (true) {
                        // When all positions are copied, the string goes into out[0] instead of
                        // being returned; every caller reads slot 0 of a one-element array.
                        if (state.index >= chars.length) {
                            String result = new String(decoded);
                            int tick = decodeTock + 87;
                            decodeTick = tick % 128;
                            int parity = tick % 2;
                            out[0] = result;
                            return;
                        }
                        int tick = decodeTick + 91;
                        decodeTock = tick % 128;
                        int parity = tick % 2;
                        // The long-to-int-to-char cast keeps only the low 16 bits, so a code of
                        // 0x10041 becomes char 0x0041.
                        decoded[state.index] = (char) (int) codes[state.index];
                        try {
                            Object[] args = {state, state};
                            // MethodRegistry.lookup gives a previously resolved method or null. On
                            // null, resolve is called with numeric arguments, a name and the
                            // parameter types: here two Object parameters, which receive the state
                            // twice.
                            Object method = MethodRegistry.lookup(1079404496);
                            if (method == null) {
                                method = MethodRegistry.resolve(ImageFormat.getBitsPerPixel(0) + 81,
                                        (char) TextUtils.getCapsMode("", 0, 0),
                                        (ViewConfiguration.getFadingEdgeLength() >> 16) + 479, 1126154262, false, "",
                                        new Class[]{Object.class, Object.class});
                            }
                            ((Method) method).invoke(null, args);
                        } catch (Throwable caught) {
                            // A failure stops both passes: control leaves the outer loop and
                            // reaches the unwrap code below with error set.
                            error = caught;
                            break;
                        }
                    }
                    break;
                }
                // The position is saved before the calls because the advancing call changes
                // state.index, and the code must land in the slot of the character it came from.
                int position = state.index;
                char current = chars[state.index];
                long code;
                try {
                    Object[] args = new Object[3];
                    args[2] = state;
                    args[1] = state;
                    // The character goes in as an int, matching the int.class parameter type given
                    // to resolve.
                    args[0] = (int) current;
                    Object method = MethodRegistry.lookup(1283412826);
                    if (method == null) {
                        int offset = 51 - TextUtils.indexOf("", '0', 0);
                        char kind = (char) (ViewConfiguration.getJumpTapTimeout() >> 16);
                        int size = 3709 - (ViewConfiguration.getTapTimeout() >> 16);
                        byte nameSeed = (byte) 0;
                        byte nameOffset = (byte) nameSeed;
                        // decodeSecondaryName with a size seed of 0 yields a one-byte name, so it
                        // reads no table entry for this call.
                        method = MethodRegistry.resolve(offset, kind, size, 1329001628, false,
                                decodeSecondaryName(nameSeed, nameOffset, (byte) nameOffset),
                                new Class[]{int.class, Object.class, Object.class});
                    }
                    // Unboxing assumes the resolved method returns a Long. Anything else throws
                    // ClassCastException, which is caught and rethrown like any other failure.
                    code = (Long) ((Method) method).invoke(null, args);
                } catch (Throwable caught) {
                    error = caught;
                    break;
                }
                // The mask is recomputed for every character from the current decodeMask, so all
                // codes of one string share the same XOR value while decodeMask is unchanged.
                codes[position] = code ^ (decodeMask ^ 0xffba01e7e72c427bL);
                try {
                    Object[] args = {state, state};
                    Object method = MethodRegistry.lookup(1079404496);
                    if (method == null) {
                        method = MethodRegistry.resolve(Drawable.resolveOpacity(0, 0) + 80,
                                (char) (Color.rgb(0, 0, 0) + 16777216), 478 - ImageFormat.getBitsPerPixel(0),
                                1126154262, false, "", new Class[]{Object.class, Object.class});
                    }
                    ((Method) method).invoke(null, args);
                    // On success the loop moves to the next character; only a caught failure
                    // reaches the break below.
                    continue;
                } catch (Throwable caught) {
                    error = caught;
                }
                break;
            }
            // Method.invoke wraps exceptions from the target in InvocationTargetException.
            // Throwing the cause when there is one surfaces the target's own exception instead of
            // the wrapper.
            Throwable cause = error.getCause();
            if (cause != null) {
                throw cause;
            }
            throw error;
        } catch (Throwable undeclared) {
            // rethrow lets checked exceptions leave a method that declares none, without wrapping
            // them.
            throw rethrow(undeclared);
        }
    }

    /**
     * Builds a result array of {hash, input copy, value or null, marker}.
     *
     * @param blank2 value copied into the result
     * @param input  value mixed into the hash
     * @return result array
     */
    public static Object[] buildInfo(int blank2, int input) {
        // Returns the first array whose marker slot differs from blank2, or else the last
        // fallback. marker[0] ^ blank2 is 1 when the class check returned true, 2 when that check
        // threw, 0xa after the random test, 0x14 for a kept file value, and 0 for the fallback.
        try {
            int tock = SystemInfoProbe.callTock;
            // (a ^ b) + ((a & b) << 1) is a + b, so callTick becomes (callTock + 91) mod 128. The
            // same identity stands for addition throughout this method.
            int next = (tock ^ 0x5b) + ((tock & 0x5b) << 1);
            SystemInfoProbe.callTick = next % 128;
            int parity = next % 2;
            Object[] result;
            // Label computed is left with result already set. Label probeFailed is left when
            // decoding or a reflective call throws, and control reaches the error result built
            // after it.
            computed: {
                probeFailed: {
                    String[] methodNames;
                    int index;
                    Exception error;
                    try {
                        methodNames = new String[2];
                        // -(-x) is x, so this is the maximum fling velocity shifted right by 16.
                        int velocityBits = -(-(ViewConfiguration.getMaximumFlingVelocity() >> 16));
                        Object[] decodedFirst = new Object[1];
                        decodeString("",
                                ((velocityBits | 0x673f) << 1) - (velocityBits ^ 0x673f), decodedFirst);
                        methodNames[0] = (String) decodedFirst[0];
                        // The key for the second name is a bitwise mix of this caps-mode value and
                        // SeedProvider.seed(), combined below through the same addition
                        // identities.
                        int capsMode = TextUtils.getCapsMode("", 0, 0);
                        int seed = SeedProvider.seed();
                        int t6 = capsMode * 165;
                        int t7 = (t6 & ~0x2f08fc) + (t6 | 0xffd0f703);
                        // ~(x & ~0) & (x | -1) is ~x, so t8 is ~seed. Patterns such as ~x & ~0 | x
                        // & 0 (for ~x) and x & y | x ^ y (for x | y) make up the remaining terms.
                        int t8 = ~(seed & ~0) & (seed | 0xffffffff);
                        int t9 = t8 & 0x49df | t8 ^ 0x49df;
                        int t10 = ~t9 & ~0 | t9 & 0;
                        int t11 = (t10 & capsMode | capsMode ^ t10) * -328;
                        int t12 = ~capsMode;
                        int t13 = t12 ^ 0xffffb620 | t12 & ~0x49df;
                        int t14 = (t13 | 0xffffffff) & ~(t13 & ~0);
                        int t15 = 0xffffb620 ^ seed | ~0x49df & seed;
                        int t16 = (t15 | 0xffffffff) & ~(t15 & ~0);
                        int t17 = t8 & capsMode | t8 ^ capsMode;
                        int t18 = t17 & 0x49df | t17 ^ 0x49df;
                        Object[] decodedSecond = new Object[1];
                        decodeString("",
                                (t7 ^ t11) + ((t7 & t11) << 1)
                                + (capsMode ^ seed | capsMode & seed) * 164
                                + (t14 & t16 | t14 ^ t16 | (t18 | 0xffffffff) & ~(t18 & ~0)) * 164, decodedSecond);
                        methodNames[1] = (String) decodedSecond[0];
                        // index walks the two method names. The class name is decoded inside the
                        // loop with the same key expression on each pass.
                        index = 0;
                    } catch (Exception caught) {
                        error = caught;
                        break probeFailed;
                    }
                    while (true) {
                        // Both names have been checked and neither returned true. This builds the
                        // all-false result, whose marker equals blank2, so buildInfo goes on to
                        // the next stage.
                        if ((index < 2 ? 0 : 1) == 1) {
                            try {
                                result = new Object[4];
                                result[0] = new int[1];
                                int[] original = (int[]) (result[1] = new int[1]);
                                int[] marker = (int[]) (result[3] = new int[1]);
                                // Slot 1 keeps blank2, so a caller can XOR it with slot 3 to learn
                                // which branch ran.
                                original[0] = blank2;
                                marker[0] = blank2;
                                result[2] = null;
                                // The total heap size, truncated to its low 32 bits by the int
                                // cast, seeds this branch's hash.
                                int memory = (int) Runtime.getRuntime().totalMemory();
                                // The constants and the heap size combine into t6. Terms t7
                                // through t44 then mix t6 with blank2 and input, and t44 is
                                // scrambled by the shift-XOR steps below.
                                int t6 = (~(0x3ac30aaf | memory) | 0x4246050 | ~(0xd1199da0 | memory)) * -744 - 1835826505
                                        + (~memory | 0x100108a0) * 744 + (memory | 0xfbdb9faf) * 744;
                                int t7 = t6 * 522 + 0;
                                int t8 = 0xffffffff ^ t6 | ~0 & t6 | blank2;
                                int t9 = -(-(((t8 | 0xffffffff) & ~(t8 & ~0)) * 521));
                                int t10 = ~t6 | 0;
                                int t11 = (t7 ^ t9) + ((t7 & t9) << 1) - ~((t10 & 0 | ~t10 & ~0) * -1042) - 1;
                                int t12 = (t10 | 0xffffffff) & ~(t10 & ~0);
                                int t13 = blank2 & 0 | ~blank2 & ~0;
                                int t14 = 0xffffffff | t13;
                                int t15 = t6 & t14 | t14 ^ t6;
                                int t16 = ~t15 & ~0 | t15 & 0;
                                int t17 = (t12 & t16 | t12 ^ t16) * 521;
                                int t18 = (t11 & t17) + (t17 | t11);
                                int t19 = t18 * -919;
                                int t20 = input * -919;
                                int t21 = ~(t18 & ~0) & (t18 | 0xffffffff);
                                int t22 = ~input;
                                int t23 = t21 ^ t22 | t21 & t22;
                                int t24 = t23 ^ blank2 | t23 & blank2;
                                int t25 = ~t24 & ~0 | t24 & 0;
                                int t26 = t22 ^ t13 | t22 & t13;
                                int t27 = ~(t26 ^ t18 | t26 & t18);
                                int t28 = ((t19 | t20) << 1) - (t19 ^ t20) - ~-(-((t25 ^ t27 | t25 & t27) * 920)) - 1;
                                int t29 = ~t18;
                                int t30 = t29 ^ t22 | t29 & t22;
                                int t31 = ~(t30 & ~0) & (t30 | 0xffffffff);
                                int t32 = t13 & t29 | t29 ^ t13;
                                int t33 = ~t32 & ~0 | t32 & 0;
                                int t34 = -(-((t31 & t33 | t31 ^ t33) * 920));
                                int t35 = ~(blank2 & ~0) & (blank2 | 0xffffffff) | t23;
                                int t36 = ~t35 & ~0 | t35 & 0;
                                int t37 = t21 & input | t21 ^ input;
                                int t38 = t37 & blank2 | t37 ^ blank2;
                                int t39 = ~t38 & ~0 | t38 & 0;
                                int t40 = t39 & t36 | t36 ^ t39;
                                int t41 = t18 | t22;
                                int t42 = t41 & blank2 | t41 ^ blank2;
                                int t43 = ~t42 & ~0 | t42 & 0;
                                int t44 = (t28 ^ t34) + ((t34 & t28) << 1) + (t40 & t43 | t40 ^ t43) * 920;
                                // Shifts by 13, by 17 (unsigned) and by 5, each with an XOR, form
                                // one xorshift32 step; (a & ~b) | (~a & b) and (a | b) & ~(a & b)
                                // are both a ^ b. For an input of 1: 1 ^ (1 << 13) = 8193, then
                                // 8193 >>> 17 is 0 so the value stays 8193, and 8193 ^ (8193 << 5)
                                // = 270369.
                                int t45 = t44 << 13;
                                int t46 = t45 & ~t44 | ~t45 & t44;
                                int t47 = t46 >>> 17;
                                int t48 = (t46 | t47) & ~(t46 & t47);
                                ((int[]) result[0])[0] = t48 ^ t48 << 5;
                            } catch (Exception caught) {
                                error = caught;
                                break;
                            }
                            int t5 = SystemInfoProbe.callTick + 40 - 1;
                            SystemInfoProbe.callTock = t5 % 128;
                            int t6 = t5 % 2;
                            // Leaves the whole probe block with result already set, skipping the
                            // error result below.
                            break computed;
                        }
                        // A name is still to be checked, so the shared counter is advanced first.
                        int t5 = SystemInfoProbe.callTock + 111;
                        SystemInfoProbe.callTick = t5 % 128;
                        int t6 = t5 % 2;
                        int verdict;
                        try {
                            String name = methodNames[index];
                            int t8 = TextUtils.indexOf("", "", 0) + 31469;
                            Object[] decoded = new Object[1];
                            decodeString("",
                                    t8, decoded);
                            // Class.forName needs a fully qualified name. A missing class throws
                            // ClassNotFoundException, which is caught and ends the probe with the
                            // error result.
                            Class type = Class.forName((String) decoded[0]);
                            // getMethod finds only public methods, here with no parameters. A null
                            // argument array counts as no arguments, and a static target ignores
                            // the receiver. Unboxing requires a Boolean; true maps to 46 and false
                            // to 50.
                            verdict = ((Boolean) type.getMethod(name).invoke(type, null)).booleanValue() ? 46 : 50;
                        } catch (Exception caught) {
                            error = caught;
                            break;
                        }
                        // A true result ends the probe at once with a marker of blank2 ^ 1; a
                        // false one moves on to the next name.
                        if (verdict != 50) {
                            int t8 = SystemInfoProbe.callTick + 51;
                            SystemInfoProbe.callTock = t8 % 128;
                            int t9 = t8 % 2;
                            // ~(b & 1) & (b | 1) is b ^ 1, so with blank2 = 6 the marker is 7.
                            int flipped = ~(blank2 & 1) & (blank2 | 1);
                            try {
                                result = new Object[4];
                                result[0] = new int[1];
                                int[] original = (int[]) (result[1] = new int[1]);
                                int[] marker = (int[]) (result[3] = new int[1]);
                                original[0] = blank2;
                                marker[0] = flipped;
                                result[2] = null;
                                // Elapsed CPU time in milliseconds, truncated to int, seeds this
                                // branch's hash in place of the heap size.
                                int cpuTime = (int) android.os.Process.getElapsedCpuTime();
                                int t12 = ~cpuTime;
                                int t13 = t12 | 0x32f4bb0c;
                                int t14 = 152262167 + (~(0xcd0b44f3 | cpuTime) | ~(t12 | 0xd8e7ed43)) * -1808
                                        + (~(0xef1b56ff | cpuTime) | ~(0xd8e7ed43 | t13)) * 904
                                        + (~(cpuTime | 0x271812bc) | 0x2210120c | ~t13) * 904;
                                // -(-x) is x, and the next line adds 0x3d40 through (a & b) + (a |
                                // b) = a + b. The later terms bring in blank2 and then input
                                // before the scramble.
                                int t15 = -(-(t14 * -978));
                                int t16 = (0x3d40 & t15) + (t15 | 0x3d40);
                                int t17 = ~t14;
                                int t18 = ~(blank2 & ~0) & (blank2 | 0xffffffff);
                                int t19 = -(-(~(t17 ^ t18 | t17 & t18) * 979));
                                int t20 = (t16 & t19) + (t16 | t19);
                                int t21 = (blank2 ^ 0x10 | blank2 & 0x10) * -979;
                                int t22 = t18 & 0x10 | t18 ^ 0x10;
                                int t23 = (t20 ^ t21) + ((t21 & t20) << 1)
                                        - ~-(-((~(t17 & blank2 | t17 ^ blank2) | (~t22 & ~0 | t22 & 0)) * 979)) - 1;
                                int t24 = t23 * -661;
                                int t25 = input * -661;
                                int t26 = blank2 & 0 | ~blank2 & ~0;
                                int t27 = t23 & 0 | ~t23 & ~0;
                                int t28 = input & 0 | ~input & ~0;
                                int t29 = t27 ^ t28 | t27 & t28;
                                int t30 = (t29 | 0xffffffff) & ~(t29 & ~0);
                                int t31 = t23 ^ blank2 | t23 & blank2;
                                int t32 = input ^ blank2 | input & blank2;
                                int t33 = t27 ^ input | t27 & input;
                                int t34 = ~t33 & ~0 | t33 & 0;
                                int t35 = t28 | t23;
                                int t36 = ~t35 & ~0 | t35 & 0;
                                int t37 = ((t24 | t25) << 1) - (t24 ^ t25) - ~-(-((t26 & t30 | t26 ^ t30) * 1324)) - 1
                                        + ((t31 | 0xffffffff) & ~(t31 & ~0) | (t32 | 0xffffffff) & ~(t32 & ~0)) * -1324
                                        + (t34 & t36 | t34 ^ t36) * 662;
                                // The same xorshift32 step as in the all-false branch.
                                int t38 = t37 << 13;
                                int t39 = t38 & ~t37 | ~t38 & t37;
                                int t40 = t39 ^ t39 >>> 17;
                                int t41 = t40 << 5;
                                ((int[]) result[0])[0] = (t40 | t41) & ~(t40 & t41);
                                break computed;
                            } catch (Exception caught) {
                                error = caught;
                                break;
                            }
                        }
                        // Only a false verdict reaches this point.
                        index++;
                        int t8 = SystemInfoProbe.callTock + 21;
                        SystemInfoProbe.callTick = t8 % 128;
                        int t9 = t8 % 2;
                    }
                }
                // Reached by break probeFailed, or by a break out of the loop when decoding, class
                // loading, invocation or result building throws. The marker is blank2 ^ 2, so
                // blank2 = 6 gives 4.
                result = new Object[4];
                result[0] = new int[1];
                int[] original = (int[]) (result[1] = new int[1]);
                int[] marker = (int[]) (result[3] = new int[1]);
                original[0] = blank2;
                marker[0] = blank2 & ~2 | ~blank2 & 2;
                result[2] = null;
                // The process id, instead of heap size or CPU time, seeds this hash.
                int myPid = android.os.Process.myPid();
                int t4 = (~(0xd277475 | myPid) | 0x488800 | ~(0xfeb533da | myPid)) * -744 - 1835826505
                        + (~myPid | 0xc253050) * 744 + (myPid | 0xffb777ff) * 744;
                // a - ~b - 1 equals a + b, and (t4 & 0x10) + (t4 | 0x10) equals t4 + 16, so t5 is
                // input + t4 + 16. For example, with a = 3 and b = 4: 3 - (-5) - 1 = 7.
                int t5 = input - ~-(-((t4 & 0x10) + (t4 | 0x10))) - 1;
                int t6 = t5 << 13;
                int t7 = (t5 | t6) & ~(t5 & t6);
                int t8 = t7 >>> 17;
                int t9 = (t7 | t8) & ~(t7 & t8);
                ((int[]) result[0])[0] = t9 ^ t9 << 5;
            }
            // Only the all-false result has a marker equal to blank2, because the ^1 and ^2
            // markers always differ from it. So the later stages run only when both checks
            // returned false; otherwise result is returned at the end.
            if ((blank2 != ((int[]) result[3])[0] ? 1 : 0) != 1) {
                long longValue;
                try {
                    // A no-argument method returning Long is resolved through MethodRegistry, as
                    // in decodeString, with its name produced by decodePrimaryName.
                    Object method = MethodRegistry.lookup(1610192618);
                    if (method == null) {
                        int t4 = TextUtils.indexOf("", '0', 0, 0) + 50;
                        char kind = (char) (-16756280 - Color.rgb(0, 0, 0));
                        int t5 = View.getDefaultSize(0, 0) + 6430;
                        byte nameSeed = (byte) 0;
                        byte nameOffset = (byte) nameSeed;
                        Object[] decoded = new Object[1];
                        // The arguments are base 0, size seed 0 and start -1, so the name has four
                        // bytes. Because position is incremented before each read, the table is
                        // read at indices 4, 5 and 6.
                        decodePrimaryName(nameSeed, nameOffset, (byte) (nameOffset - 1), decoded);
                        method = MethodRegistry.resolve(t4, kind, t5, 1555050796, false, (String) decoded[0], new Class[0]);
                    }
                    // Failures are unwrapped to their cause, as in decodeString, and leave through
                    // the outer rethrow.
                    longValue = (Long) ((Method) method).invoke(null, null);
                } catch (Throwable caught) {
                    Throwable cause = caught.getCause();
                    if (cause != null) {
                        throw cause;
                    }
                    throw caught;
                }
                long base = -370571900;
                // A new Random on each call makes combined differ between calls, even for the same
                // longValue.
                int randomInt = new Random().nextInt();
                long allOnes = -1;
                // x ^ -1 is ~x. The terms below are weighted sums of bitwise combinations of base,
                // longValue and the random int.
                long inverted = longValue ^ allOnes;
                long randomValue = randomInt;
                long notBaseOrRandom = (base | randomValue) ^ allOnes;
                long weight = 407;
                long invertedBase = base ^ allOnes;
                long maskedValue = (invertedBase | longValue) ^ allOnes;
                long combined = -813 * base + 408 * longValue + -814 * ((inverted | base) ^ allOnes | notBaseOrRandom)
                        + ((inverted | randomValue ^ allOnes) ^ allOnes | maskedValue | notBaseOrRandom) * weight
                        + weight * ((randomValue | longValue) ^ allOnes | (maskedValue | (invertedBase | randomValue) ^ allOnes))
                        + -393294267;
                int memory = (int) Runtime.getRuntime().totalMemory();
                int notMemory = ~memory;
                int t6 = ~(0xe4d7453f | notMemory);
                // nextInt(bound) returns 0 to bound - 1, so randomBounded is never negative.
                int randomBounded = new Random().nextInt(1984458276);
                int t7 = ~randomBounded;
                int t8 = 0x571be6f9 | t7;
                Object[] candidate;
                // Because + binds tighter than &, and & tighter than |, the test is (high word of
                // combined & first sum) | (low word & second sum), compared with 1. Only an exact
                // 1 takes the random-sample branch.
                if (((int) (combined >> 32) & -1112485556 + (~(0x70d3106b | notMemory) | 0x84044514) * -1188
                        + (~(memory | 0x8f2cef94) | 0x84044514 | t6) * 594 + (~(0x8f2cef94 | notMemory) | 0x10001040 | t6) * 594
                        | (int) combined & -1738041619 + (~(0xa8e41906 | t7) | 0x5319c258 | ~(0xacc63ca3 | t7)) * -1136
                        + (~(0xa8e41906 | randomBounded) | ~(0xacc63ca3 | randomBounded) | ~(t8 | 0x5339c35c)) * -568
                        + (~(randomBounded | 0xace63da7) | (~(t7 | 0x5339c35c) | ~t8)) * 568) == 1) {
                    // The marker is blank2 ^ 0xa, written as ~(b & 0xa) & (b | 0xa). With blank2 =
                    // 6 that is 12, so this array is returned at once below.
                    candidate = new Object[4];
                    candidate[0] = new int[1];
                    int[] original = (int[]) (candidate[1] = new int[1]);
                    int[] marker = (int[]) (candidate[3] = new int[1]);
                    original[0] = blank2;
                    marker[0] = ~(blank2 & 0xa) & (blank2 | 0xa);
                    candidate[2] = null;
                    // A bounded random sample, instead of a system reading, seeds this branch's
                    // hash.
                    int randomSample = new Random().nextInt(913823875);
                    int t9 = (~(0x37d9f228 | randomSample) | 0x82409d0 | ~(0xd402b627 | randomSample)) * -744 - 1835826505
                            + (~randomSample | 0x1400b220) * 744 + (randomSample | 0xf7dbf62f) * 744;
                    int t10 = t9 * -167;
                    int t11 = (~0xa6f & t10) + (t10 | 0xfffff590);
                    int t12 = ~(t9 & ~0) & (t9 | 0xffffffff);
                    int t13 = t12 & blank2 | t12 ^ blank2;
                    int t14 = -(-(((t13 | 0xffffffff) & ~(t13 & ~0) | ~(0xffffffef | t12)) * 336));
                    int t15 = (t11 & t14) + (t14 | t11);
                    int t16 = ~(t9 | 0x10);
                    int t17 = blank2 ^ 0x10 | blank2 & 0x10;
                    int t18 = (t17 | 0xffffffff) & ~(t17 & ~0);
                    int t19 = -(-((t16 & t18 | t16 ^ t18) * -168));
                    int t20 = ~t9;
                    int t21 = ~(blank2 & ~0) & (blank2 | 0xffffffff) | 0x10;
                    int t22 = ~t21 & ~0 | t21 & 0;
                    int t23 = input + ((t15 & t19) + (t19 | t15) + (t20 & t22 | t20 ^ t22) * 168);
                    int t24 = t23 ^ t23 << 13;
                    int t25 = t24 ^ t24 >>> 17;
                    int t26 = t25 << 5;
                    ((int[]) candidate[0])[0] = ~t25 & t26 | ~t26 & t25;
                } else {
                    // The marker equals blank2, so the check below does not return this array and
                    // the file checks run.
                    candidate = new Object[4];
                    candidate[0] = new int[1];
                    int[] original = (int[]) (candidate[1] = new int[1]);
                    int[] marker = (int[]) (candidate[3] = new int[1]);
                    original[0] = blank2;
                    marker[0] = blank2;
                    candidate[2] = null;
                    int cpuTime = (int) android.os.Process.getElapsedCpuTime();
                    int notCpuTime = ~cpuTime;
                    int t11 = -2065930681 + ~(cpuTime | 0x1894d8be) * 216 + (0x1cbcf8fe | notCpuTime) * -216
                            + (~(notCpuTime | 0x1894d8be) | 0xf347cf91) * 216;
                    int t12 = 0 - ~-(-(t11 * -858)) - 1 + (blank2 ^ 0 | blank2 & 0) * -859;
                    int t13 = blank2 & 0 | ~blank2 & ~0;
                    int t14 = t13 & 0 | t13 ^ 0;
                    int t15 = ~t14 & ~0 | t14 & 0;
                    int t16 = ~t11;
                    int t17 = 0xffffffff ^ t16 | ~0 & t16;
                    int t18 = ~(t17 & blank2 | t17 ^ blank2);
                    int t19 = (t15 & t18 | t15 ^ t18) * 859;
                    int t20 = ~(blank2 & ~0) & (blank2 | 0xffffffff);
                    int t21 = t20 & t16 | t16 ^ t20;
                    int t22 = (t21 | 0xffffffff) & ~(t21 & ~0);
                    int t23 = ~(t11 & ~0) & (t11 | 0xffffffff);
                    int t24 = ~(t23 & 0 | t23 ^ 0);
                    int t25 = input + ((t12 ^ t19) + ((t19 & t12) << 1) + (t22 & t24 | t22 ^ t24) * 859);
                    int t26 = t25 << 13;
                    int t27 = ~t25 & t26 | ~t26 & t25;
                    int t28 = t27 >>> 17;
                    int t29 = (t27 | t28) & ~(t27 & t28);
                    ((int[]) candidate[0])[0] = t29 ^ t29 << 5;
                }
                // A marker that differs from blank2 means the random test passed; otherwise the
                // file checks below decide the result.
                if (blank2 != ((int[]) candidate[3])[0]) {
                    return candidate;
                }
                String value;
                // keepValue keeps the line that was read. clearValue, readFailed and unreadable
                // all end with value set to null.
                keepValue: {
                    clearValue: {
                        readFailed: {
                            Exception error;
                            unreadable: {
                                Reader fileReader;
                                BufferedReader bufferedReader;
                                try {
                                    int t9 = ViewConfiguration.getDoubleTapTimeout() >> 16;
                                    int t10 = t9 * -432 - -13826807 - 1;
                                    int t11 = ~t9;
                                    int t12 = t9 & 0 | t11 & ~0;
                                    int t13 = ~(blank2 & ~0) & (blank2 | 0xffffffff);
                                    int t14 = t12 & t13 | t12 ^ t13;
                                    int t15 = t14 & 0x7c73 | t14 ^ 0x7c73;
                                    int t16 = ((t15 | 0xffffffff) & ~(t15 & ~0)) * 433;
                                    int t17 = ~0x7c73 & blank2 | 0xffff838c ^ blank2;
                                    int t18 = ~t17 & ~0 | t17 & 0;
                                    int t19 = ~(t9 & ~0) & (t9 | 0xffffffff) | blank2;
                                    Object[] decoded = new Object[1];
                                    // The path key is built from the double-tap timeout shifted
                                    // right by 16 and from blank2, using the same addition and
                                    // negation identities.
                                    decodeString("",
                                            (t10 ^ t16) + ((t10 & t16) << 1) + (t18 & t11 | t11 ^ t18) * -433
                                            + (~(t9 | 0x7c73) | (t19 | 0xffffffff) & ~(t19 & ~0)) * 433, decoded);
                                    String path = (String) decoded[0];
                                    File file = new File(path);
                                    // An unreadable file skips reading entirely and ends with
                                    // value null.
                                    if ((!file.canRead() ? 1 : 0) == 1) {
                                        break unreadable;
                                    }
                                    fileReader = new FileReader(file);
                                    bufferedReader = new BufferedReader(fileReader);
                                    boolean matched;
                                    try {
                                        // readLine returns null on an empty file. The equals call
                                        // then throws NullPointerException, which closes both
                                        // readers, reaches the catch below, and also ends with
                                        // value null.
                                        value = bufferedReader.readLine();
                                        int t20 = -View.combineMeasuredStates(0, 0);
                                        Object[] expected = new Object[1];
                                        decodeString("", (t20 ^ 0x3551) + ((t20 & 0x3551) << 1), expected);
                                        matched = value.equals((String) expected[0]);
                                    } catch (Throwable caught) {
                                        // Both readers are closed before the rethrow, so a failed
                                        // read or comparison does not leave the file open.
                                        fileReader.close();
                                        bufferedReader.close();
                                        throw caught;
                                    }
                                    // A first line equal to the expected text is dropped and value
                                    // ends as null; a different line can be kept.
                                    if (matched) {
                                        fileReader.close();
                                        bufferedReader.close();
                                        break clearValue;
                                    }
                                } catch (Exception caught) {
                                    error = caught;
                                    break readFailed;
                                }
                                // For a line that did not match, when the parity test passes, the
                                // readers are closed and the line leaves through keepValue with
                                // its text intact.
                                int t9 = SystemInfoProbe.callTick + 83;
                                SystemInfoProbe.callTock = t9 % 128;
                                int t10 = t9 % 2;
                                try {
                                    if ((t10 == 0 ? 3 : 65) == 65) {
                                        fileReader.close();
                                        bufferedReader.close();
                                        break keepValue;
                                    }
                                    fileReader.close();
                                    bufferedReader.close();
                                } catch (Exception caught) {
                                    error = caught;
                                    break readFailed;
                                }
                                ((Object) null).hashCode();
                                throw null;
                            }
                            // Reached from the unreadable break; after the counter update, control
                            // falls through to value = null.
                            int tick = SystemInfoProbe.callTick;
                            int t9 = (tick ^ 0x1d) + ((tick & 0x1d) << 1);
                            SystemInfoProbe.callTock = t9 % 128;
                            if (t9 % 2 == 0) {
                                try {
                                    try {
                                        throw null;
                                    } catch (Exception caught) {
                                        error = caught;
                                    }
                                } catch (Throwable caught) {
                                    throw caught;
                                }
                            }
                        }
                    }
                    // Every path except keepValue ends here.
                    value = null;
                }
                boolean matched;
                try {
                    // The key for the second path comes from a group id lookup mixed with blank2.
                    int gidForName = android.os.Process.getGidForName("");
                    int t9 = gidForName * -337;
                    int t10 = (t9 ^ 0x1d4714) + ((t9 & 0x1d4714) << 1);
                    int t11 = gidForName & 0 | ~gidForName & ~0;
                    int t12 = ~blank2;
                    int t13 = t11 ^ t12 | t11 & t12;
                    int t14 = ~t13 & ~0 | t13 & 0;
                    int t15 = ~(~0x161c & gidForName | 0xffffe9e3 ^ gidForName);
                    int t16 = t14 & t15 | t14 ^ t15;
                    int t17 = gidForName ^ blank2 | gidForName & blank2;
                    int t18 = (t17 | 0xffffffff) & ~(t17 & ~0);
                    int t19 = (t16 & t18 | t16 ^ t18) * -338;
                    int t20 = (t10 & t19) + (t10 | t19);
                    int t21 = t11 ^ 0x161c | t11 & 0x161c;
                    int t22 = ((t21 | 0xffffffff) & ~(t21 & ~0)) * 338;
                    int t23 = ((t20 | t22) << 1) - (t22 ^ t20);
                    int t24 = t11 | (t12 & ~0 | blank2 & 0);
                    int t25 = (t24 | 0xffffffff) & ~(t24 & ~0);
                    int t26 = gidForName & 0x161c | gidForName ^ 0x161c;
                    int t27 = ~(t26 & blank2 | t26 ^ blank2);
                    int t28 = -(-((t27 & t25 | t25 ^ t27) * 338));
                    Object[] decoded = new Object[1];
                    decodeString("",
                            (t23 & t28) + (t28 | t23), decoded);
                    String path = (String) decoded[0];
                    File file = new File(path);
                    // An unreadable second file, or any Exception while reading or comparing,
                    // gives matched = false, and buildInfo then goes to the fallback array.
                    if ((!file.canRead() ? 86 : 69) == 69) {
                        Reader fileReader = new FileReader(file);
                        BufferedReader bufferedReader = new BufferedReader(fileReader);
                        try {
                            String line = bufferedReader.readLine();
                            int measuredStates = View.combineMeasuredStates(0, 0);
                            int seed = SeedProvider.seed();
                            int t29 = measuredStates * -183 - 5214219;
                            int t30 = ~measuredStates;
                            int t31 = measuredStates & 0 | t30 & ~0;
                            int t32 = ~(seed & ~0) & (seed | 0xffffffff);
                            int t33 = t31 ^ t32 | t31 & t32;
                            int t34 = t33 ^ 0x6f4d | t33 & 0x6f4d;
                            int t35 = (t34 | 0xffffffff) & ~(t34 & ~0);
                            int t36 = 0xffff90b2 ^ t32 | ~0x6f4d & t32;
                            int t37 = t36 ^ measuredStates | t36 & measuredStates;
                            int t38 = ~(t37 & ~0) & (t37 | 0xffffffff);
                            int t39 = (t35 ^ t38 | t38 & t35) * -184;
                            int t40 = (t29 & t39) + (t39 | t29);
                            int t41 = t30 | 0xffff90b2;
                            int t42 = ~t41 & ~0 | t41 & 0;
                            int t43 = ~(measuredStates & ~0) & (measuredStates | 0xffffffff);
                            int t44 = t32 & t43 | t43 ^ t32;
                            int t45 = ~t44 & ~0 | t44 & 0;
                            int t46 = t45 & t42 | t42 ^ t45;
                            int t47 = seed & 0 | ~seed & ~0;
                            int t48 = t47 & ~0x6f4d | 0xffff90b2 ^ t47;
                            int t49 = ~t48 & ~0 | t48 & 0;
                            int t50 = (t46 & t49 | t46 ^ t49) * 184;
                            Object[] expected = new Object[1];
                            decodeString("",
                                    (t40 ^ t50) + ((t50 & t40) << 1)
                                    + (measuredStates ^ 0x6f4d | measuredStates & 0x6f4d) * 184, expected);
                            // An empty file gives a null line. The NullPointerException that
                            // follows is caught below as a non-match.
                            matched = line.equals((String) expected[0]);
                        } finally {
                            // The finally block closes both readers whether or not the comparison
                            // throws.
                            fileReader.close();
                            bufferedReader.close();
                        }
                    } else {
                        matched = false;
                    }
                } catch (Exception caught) {
                    matched = false;
                }
                // A second match leads to the third file; no match goes straight to the fallback.
                if (matched) {
                    boolean confirmed;
                    checked: {
                        checkFailed: {
                            try {
                                int t9 = -(ViewConfiguration.getMaximumDrawingCacheSize() >> 24);
                                Object[] decoded = new Object[1];
                                decodeString("",
                                        (t9 ^ 0x160f) + ((t9 & 0x160f) << 1), decoded);
                                String path = (String) decoded[0];
                                File file = new File(path);
                                // Only a readable file sets confirmed through break checked. An
                                // unreadable one falls through to the counter update and then to
                                // confirmed = false.
                                if (file.canRead()) {
                                    Reader fileReader = new FileReader(file);
                                    BufferedReader bufferedReader = new BufferedReader(fileReader);
                                    try {
                                        String line = bufferedReader.readLine();
                                        int t10 = 28493 - ~-(-(ViewConfiguration.getScrollDefaultDelay() >> 16)) - 1;
                                        Object[] expected = new Object[1];
                                        decodeString("", t10, expected);
                                        confirmed = line.equals((String) expected[0]);
                                    } finally {
                                        fileReader.close();
                                        bufferedReader.close();
                                    }
                                    break checked;
                                }
                            } catch (Exception caught) {
                                // An Exception thrown while decoding, reading or comparing also
                                // gives confirmed = false.
                                break checkFailed;
                            }
                            int t9 = SystemInfoProbe.callTick + 24 - 1;
                            int t10 = SystemInfoProbe.callTock = t9 % 128;
                            int t11 = t9 % 2;
                            int t12 = t10 + 41;
                            SystemInfoProbe.callTick = t12 % 128;
                            int t13 = t12 % 2;
                        }
                        confirmed = false;
                    }
                    if (confirmed) {
                        int tick = SystemInfoProbe.callTick;
                        int t9 = (tick ^ 0x3d) + ((tick & 0x3d) << 1);
                        SystemInfoProbe.callTock = t9 % 128;
                        if (t9 % 2 == 0) {
                            ((Object) null).hashCode();
                            throw null;
                        }
                        // Only a kept first line, one that differed from its expected text, goes
                        // into slot 2. A null value leads to the fallback instead.
                        if ((value != null ? 93 : 79) != 79) {
                            int complement = ~blank2;
                            Object[] withValue = new Object[4];
                            int[] hash = (int[]) (withValue[0] = new int[1]);
                            int[] original = (int[]) (withValue[1] = new int[1]);
                            int[] marker = (int[]) (withValue[3] = new int[1]);
                            original[0] = blank2;
                            // b & ~0x14 | ~b & 0x14 is b ^ 0x14, so with blank2 = 6 the marker is
                            // 18.
                            marker[0] = blank2 & ~0x14 | complement & 0x14;
                            withValue[2] = value;
                            // This hash depends only on blank2 and input, not on any system
                            // reading.
                            int t11 = -(-(767635664 + (~(blank2 | 0x1b9f39ea) | 0x4408010) * 305
                                    + (~(0x1b9f39ea | complement) | 0xfc2919a) * 305 + 16));
                            // (a & b) + (b | a) is a + b, so t12 is input + t11.
                            int t12 = (input & t11) + (t11 | input);
                            int t13 = t12 << 13;
                            int t14 = (t13 | t12) & ~(t12 & t13);
                            int t15 = t14 >>> 17;
                            int t16 = ~t14 & t15 | ~t15 & t14;
                            int t17 = t16 << 5;
                            hash[0] = (t16 | t17) & ~(t16 & t17);
                            return withValue;
                        }
                    }
                }
                // Fallback for every path that reaches here: a non-match, an unreadable or failing
                // file, or a null value. The marker equals blank2 and slot 2 is null.
                Object[] fallback = new Object[4];
                fallback[0] = new int[1];
                int[] original = (int[]) (fallback[1] = new int[1]);
                int[] marker = (int[]) (fallback[3] = new int[1]);
                original[0] = blank2;
                marker[0] = blank2;
                fallback[2] = null;
                int t9 = -720943692 + (~(0xfdefbcf4 | blank2) | 0xc00c0484) * 501 + 1434277824
                        + ~(~blank2 | 0xd90f8c94 | 0xe4ec34e4) * 501;
                // The fallback hash mixes blank2, SeedProvider.seed() and input before the
                // xorshift step.
                int seed = SeedProvider.seed();
                int t10 = ~t9;
                int t11 = ~(0xffffffff | t10);
                int t12 = ~seed;
                int t13 = ~(0xffffffff ^ t12 | ~0 & t12);
                int t14 = t11 & t13 | t11 ^ t13;
                int t15 = seed & 0 | t12 & ~0;
                int t16 = t15 & t10 | t10 ^ t15;
                int t17 = ~t16 & ~0 | t16 & 0;
                int t18 = 0xffffffff ^ seed | ~0 & seed;
                int t19 = ~t18 & ~0 | t18 & 0;
                int t20 = ~(t10 ^ seed | t10 & seed);
                int t21 = t12 | 0;
                int t22 = t21 & t9 | t21 ^ t9;
                int t23 = ~(seed & ~0) & (seed | 0xffffffff);
                int t24 = t23 & 0 | t23 ^ 0;
                int t25 = t12 & t9 | t12 ^ t9;
                int t26 = ~t24 & ~0 | t24 & 0 | (t25 | 0xffffffff) & ~(t25 & ~0);
                int t27 = t10 & ~0 | t9 & 0;
                int t28 = seed | (t27 & ~0 | 0xffffffff ^ t27);
                int t29 = ~t28 & ~0 | t28 & 0;
                // input is added outside the weighted sum, so changing input by 1 shifts the value
                // before scrambling by exactly 1.
                int t30 = input + (0 - ~-(-(t9 * 569)) - 1 + (t14 & t17 | t14 ^ t17) * -1136
                        - ~((t19 & t20 | t19 ^ t20 | (~t22 & ~0 | t22 & 0)) * -568) - 1
                        - ~-(-((t29 & t26 | t26 ^ t29) * 568)) - 1);
                int t31 = t30 << 13;
                int t32 = (t30 | t31) & ~(t30 & t31);
                int t33 = t32 >>> 17;
                int t34 = ~t32 & t33 | ~t33 & t32;
                ((int[]) fallback[0])[0] = t34 ^ t34 << 5;
                int tick = SystemInfoProbe.callTick;
                int t35 = (tick ^ 0x5f) + ((tick & 0x5f) << 1);
                SystemInfoProbe.callTock = t35 % 128;
                if ((t35 % 2 == 0 ? 12 : 53) != 53) {
                    int t36 = 32 / 0;
                }
                return fallback;
            }
            return result;
        } catch (Throwable undeclared) {
            throw rethrow(undeclared);
        }
    }

    /**
     * Builds a string of 1 - 4 * sizeSeed bytes. The first byte comes from base, and each next
     * byte is the previous one minus the table entry at position, starting from 2 * start + 4.
     * String(byte[], int) with a high byte of 0 turns each byte into the char of its unsigned
     * value. A sizeSeed of 0 gives one byte, while a positive sizeSeed gives a negative length and
     * new byte[] throws NegativeArraySizeException.
     */
    private static String decodeSecondaryName(short base, int start, short sizeSeed) {
        int length = 1 - sizeSeed * 4;
        int position = start * 2 + 4;
        byte[] table = secondaryNameBytes;
        int current = 119 - base * 3;
        byte[] bytes = new byte[length];
        int written;
        // With no table, the start values shift: position advances by one and current becomes the
        // old position minus length.
        if (table == null) {
            int previous = position;
            position++;
            current = previous + -length;
            written = 0;
        } else {
            written = 0;
        }
        while (true) {
            int nextIndex = written + 1;
            bytes[written] = (byte) current;
            // The length check comes before the table read, so the final byte causes no read.
            if (nextIndex == length) {
                return new String(bytes, 0);
            }
            byte delta = table[position];
            position++;
            current += -delta;
            written = nextIndex;
        }
    }

    /**
     * Builds a string of 4 - 4 * sizeSeed bytes, starting from 99 - 4 * base. Each later byte is
     * the previous one minus table[position] plus 6. Position is incremented before each read, so
     * the first read is at start + 5.
     */
    private static void decodePrimaryName(short base, short sizeSeed, short start, Object[] out) {
        int position = start + 4;
        byte[] table = primaryNameBytes;
        int length = 4 - sizeSeed * 4;
        int current = 99 - base * 4;
        byte[] bytes = new byte[length];
        int last = length - 1;
        int written;
        if (table == null) {
            current = current + -last + 6;
            written = 0;
        } else {
            written = 0;
        }
        while (true) {
            bytes[written] = (byte) current;
            position++;
            int nextIndex = written + 1;
            // Compares the index just written with last, so exactly length bytes are written and
            // length - 1 table entries are read.
            if (written == last) {
                out[0] = new String(bytes, 0);
                return;
            }
            current = current + -table[position] + 6;
            written = nextIndex;
        }
    }

    /**
     * Package-private, so other classes in the package can replace the table and seed; the static
     * block calls it once.
     */
    static void initPrimaryNames() {
        primaryNameBytes = new byte[]{};
        primaryNameSeed = 195;
    }

    static void initSecondaryNames() {
        secondaryNameBytes = new byte[]{};
        secondaryNameSeed = 116;
    }

    // Throws any throwable without declaring it.
    private static <T extends Throwable> RuntimeException rethrow(Throwable thrown) throws T {
        // Erasure makes the cast to T do nothing at run time, and callers let T be inferred as
        // RuntimeException, so a checked exception leaves without being declared or wrapped. The
        // RuntimeException return type lets callers write throw rethrow(...) to satisfy flow
        // analysis.
        throw (T) thrown;
    }
}
