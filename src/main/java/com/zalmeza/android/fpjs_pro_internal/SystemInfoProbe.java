/*
 * Wraps a fixed string that computeValue hands back, and provides probeSystemInfo, which inspects
 * an Android Context through reflection and returns a four-slot array. Every class, method and
 * field name it reflects on is produced at run time by one of three decoders: decodeInto runs a
 * 16-round pair transform whose round function and cursor step are themselves fetched through
 * ReflectionCache, while decodeString and decodeBytesInto rebuild bytes from the static tables
 * installed by initStringSetC and initStringSetA. probeSystemInfo tests a bit of an int field on
 * an object obtained from ctx, then Set membership of two static field values, then the SDK level
 * and bit 0x20 of seed. Each returning path puts in slot 0 a xorshift32 hash of mask plus a
 * derived term. The static counters stateA and stateB are advanced by constants on most calls, and
 * the parity of those sums steers some branch tests.
 */
package com.zalmeza.android.fpjs_pro_internal;

import android.content.Context;
import android.graphics.Color;
import android.os.Build;
import android.os.SystemClock;
import android.text.AndroidCharacter;
import android.text.TextUtils;
import android.util.TypedValue;
import android.view.MotionEvent;
import android.view.View;
import android.view.ViewConfiguration;
import android.widget.ExpandableListView;

import java.lang.reflect.Field;
import java.lang.reflect.Method;
import java.util.Random;
import java.util.Set;

public final class SystemInfoProbe extends LazyValue {
    /**
     * The string that getValue, and so computeValue, returns; it is set once in the constructor.
     */
    private final java.lang.String value;

    /**
     * The two counters are updated in turn: a method reads one, adds a positive constant and
     * stores the sum modulo 128 into the other or the same one, so both stay in 0..127.
     */
    private static int stateB;
    private static int stateA;

    /**
     * Table read by decodeBytesInto; null here until initStringSetA replaces it from the static
     * block.
     */
    private static byte[] stringDataA = null;
    /**
     * probeSystemInfo masks this key with 0x15; with the value 206 that initStringSetA leaves, the
     * result is 4 (11001110 AND 00010101 is 00000100).
     */
    private static int stringKeyB;
    /**
     * Table read by decodeString; the static block sets it to null and only then calls
     * initStringSetC, so the table that initStringSetC installs is the one kept.
     */
    private static byte[] stringDataC;
    private static int stringKeyD = 0;
    /**
     * keyCharA to keyCharD are round constants for decodeInto: A and D go to the round function as
     * its last argument, while B and C are XORed with a 64-bit constant and cut to 16 bits by a
     * char cast before joining the shifted term.
     */
    private static char keyCharA;
    private static char keyCharB;
    private static char keyCharC;
    private static char keyCharD;


    /**
     * cursorA and cursorB follow the same scheme as the state counters, advanced by constants
     * inside decodeInto and kept in 0..127 by the modulo; no decoded char is computed from them.
     */
    private static int cursorA;
    private static int cursorB;

    static {
        stringKeyB = 0;
        stringDataC = null;
        initStringSetC();
        cursorA = 0;
        cursorB = 1;
        initStringSetA();
        stateB = 0;
        stateA = 1;
        keyCharC = '\ub0c0';
        keyCharD = '\u1c04';
        keyCharB = '\u2969';
        keyCharA = '\u5205';
    }

    /**
     * Returns the wrapped string by way of getValue; the arithmetic around that call only moves
     * stateA.
     */
    @Override
    public final java.lang.Object computeValue() {
        int state = stateB;
        // (state ^ 0x39) + ((state & 0x39) << 1) equals state + 0x39: XOR gives the sum without
        // carries, and the AND shifted left adds the carries back. With stateB at 0 this is 57, so
        // stateA becomes 57.
        int i = (state ^ 0x39) + ((state & 0x39) << 1);
        stateA = i % 128;
        if ((i % 2 == 0 ? 1 : 0) == 1) {
            getValue();
            ((Object) null).hashCode();
            throw null;
        }
        java.lang.String result = getValue();
        int state1 = stateB;
        int i1 = (state1 ^ 0x49) + ((state1 & 0x49) << 1);
        stateA = i1 % 128;
        return result;
    }

    /**
     * Passes null to the LazyValue constructor and stores the given string for getValue.
     */
    public SystemInfoProbe(java.lang.String value) {
        super(null);
        this.value = value;
    }

    private java.lang.String getValue() {
        int state = stateB;
        // (state & 0x23) + (state | 0x23) equals state + 0x23, because the AND plus the OR of two
        // numbers is their sum.
        int i = (state & 0x23) + (state | 0x23);
        stateA = i % 128;
        if ((i % 2 == 0 ? 41 : 7) != 7) {
            ((Object) null).hashCode();
            throw null;
        }
        return value;
    }

    /**
     * Transforms encoded two chars at a time and stores the first count chars of the output as a
     * String in out[0]. Each pair goes through 16 rounds that update the second half and then the
     * first half. The round key starts at 58224 and drops by 40503 per round. The round function
     * is a static method fetched through ReflectionCache. Any throwable leaves through rethrow.
     */
    private static void decodeInto(java.lang.String encoded, int count, java.lang.Object[] out) {
        try {
            int step = cursorB + 25;
            int next = step % 128;
            cursorA = next;
            java.lang.Object chars;
            if (encoded != null) {
                next += 59;
                cursorB = next % 128;
                chars = encoded.toCharArray();
            } else {
                chars = encoded;
            }
            char[] source = (char[]) chars;
            Cursor2 cursor = new Cursor2();
            // The output is as long as the input, and count decides how much of it becomes the
            // String, so the trailing chars of the last pair can be cut off.
            char[] result = new char[source.length];
            cursor.position = 0;
            // chArr holds the current pair; both halves are rewritten in every round and copied to
            // result only after all 16 rounds.
            char[] chArr = new char[2];
            int step2 = cursorA + 9;
            cursorB = step2 % 128;
            while (cursor.position < source.length) {
                chArr[0] = source[cursor.position];
                chArr[1] = source[cursor.position + 1];
                // The key restarts at 58224 for every pair, so each pair sees the same schedule,
                // 58224, 17721, -22782 and so on, kept as an int that may go negative.
                int key = 58224;
                for (int round = 0; round < 16; round++) {
                    int roundStep = cursorB + 57;
                    cursorA = roundStep % 128;
                    char second = chArr[1];
                    char first = chArr[0];
                    // Precedence groups this as (first + key) ^ ((first << 4) + c), where c is the
                    // low 16 bits of keyCharB XOR the long constant; with first >>> 5 and keyCharA
                    // it makes the four int arguments from which the round function returns the
                    // new second half.
                    int mixA = first + key ^ (first << 4) + (char) (int) (keyCharB ^ 0x36f5f3f27ccac06aL);
                    int shiftA = first >>> 5;
                    char keyA = keyCharA;
                    char newSecond;
                    try {
                        Object[] args = new Object[4];
                        args[3] = (int) keyA;
                        args[2] = shiftA;
                        args[1] = mixA;
                        args[0] = (int) second;
                        // The round function is cached under a numeric id, and the arguments for
                        // ReflectionCache.resolve are computed only on a miss. Color.alpha(0) is
                        // 0, so the first of them is 51. The string argument comes from
                        // decodeString, and four int parameter types are passed.
                        Object method = ReflectionCache.lookup(1873422872);
                        if (method == null) {
                            int i12 = 51 - Color.alpha(0);
                            char c2 = (char) (-1 - MotionEvent.axisFromString(""));
                            int i13 = 6070 - (android.os.Process.myTid() >> 22);
                            byte b = (byte) 0;
                            byte b1 = (byte) b;
                            method = ReflectionCache.resolve(i12, c2, i13, 1826852318, false, decodeString(b, b1, (byte) b1),
                                    new Class[]{int.class, int.class, int.class, int.class});
                        }
                        // A null receiver means a static method; the boxed Character it returns is
                        // unboxed into the new half.
                        newSecond = (Character) ((Method) method).invoke(null, args);
                    } catch (Throwable t) {
                        // Method.invoke wraps a failure of the target in an
                        // InvocationTargetException, so rethrowing the cause surfaces the target's
                        // own throwable; a throwable without a cause is rethrown as it is.
                        Throwable cause = t.getCause();
                        if (cause != null) {
                            throw cause;
                        }
                        throw t;
                    }
                    chArr[1] = newSecond;
                    // The second step of the round reuses the new second half with keyCharC and
                    // keyCharD to produce the new first half, the same call with the roles of the
                    // halves swapped.
                    char firstAgain = chArr[0];
                    int mixB = newSecond + key
                            ^ (newSecond << 4) + (char) (int) (keyCharC ^ 0x36f5f3f27ccac06aL);
                    int shiftB = newSecond >>> 5;
                    char keyB = keyCharD;
                    char newFirst;
                    try {
                        Object[] args = new Object[4];
                        args[3] = (int) keyB;
                        args[2] = shiftB;
                        args[1] = mixB;
                        args[0] = (int) firstAgain;
                        Object method = ReflectionCache.lookup(1873422872);
                        if (method == null) {
                            // A second set of platform-derived arguments for the same cached id;
                            // like the first set, they are evaluated only when the lookup returns
                            // null.
                            int i14 = AndroidCharacter.getMirror('0') + 3;
                            char c4 = (char) (TextUtils.indexOf("", '0') + 1);
                            int i15 = 6070 - (ViewConfiguration.getEdgeSlop() >> 16);
                            byte b = (byte) 0;
                            byte b1 = (byte) b;
                            method = ReflectionCache.resolve(i14, c4, i15, 1826852318, false, decodeString(b, b1, (byte) b1),
                                    new Class[]{int.class, int.class, int.class, int.class});
                        }
                        newFirst = (Character) ((Method) method).invoke(null, args);
                    } catch (Throwable t) {
                        Throwable cause = t.getCause();
                        if (cause != null) {
                            throw cause;
                        }
                        throw t;
                    }
                    chArr[0] = newFirst;
                    // The key drops only after both halves are updated, so both calls within a
                    // round see the same key.
                    key -= 40503;
                }
                // The finished pair goes back to the positions it was read from, so the output
                // order matches the input order.
                result[cursor.position] = chArr[0];
                result[cursor.position + 1] = chArr[1];
                // advances the cursor to the next pair
                try {
                    // The same cursor object is passed as both arguments of the reflected step
                    // method; nothing else in the loop changes position, so the loop ends only
                    // through that call.
                    Object[] args = {cursor, cursor};
                    Object method = ReflectionCache.lookup(-1763771246);
                    if (method == null) {
                        // The comparison chain gives the sign of the thread CPU time relative to
                        // -1, which is 1 for any non-negative time, so i8 is 52 and c is 57216.
                        long currentThreadTimeMillis = SystemClock.currentThreadTimeMillis();
                        int i8 = (currentThreadTimeMillis < -1L ? -1 : currentThreadTimeMillis == -1L ? 0 : 1)
                                + 51;
                        long currentThreadTimeMillis1 = SystemClock.currentThreadTimeMillis();
                        char c = (char) (57217 - (currentThreadTimeMillis1 < -1L ? -1
                                : currentThreadTimeMillis1 == -1L ? 0 : 1));
                        // Color.blue(0) is 0, so this argument is 6479.
                        int i9 = 6479 - Color.blue(0);
                        byte b = (byte) 0;
                        byte b1 = (byte) b;
                        method = ReflectionCache.resolve(i8, c, i9, -1785242796, false, decodeString(b, b1, (byte) (b1 + 1)),
                                new Class[]{Object.class, Object.class});
                    }
                    ((Method) method).invoke(null, args);
                } catch (Throwable t) {
                    Throwable cause = t.getCause();
                    if (cause != null) {
                        throw cause;
                    }
                    throw t;
                }
            }
            // new String(char[], offset, count) copies the first count chars and throws
            // IndexOutOfBoundsException if count exceeds the array length.
            out[0] = new java.lang.String(result, 0, count);
        } catch (Throwable throwable) {
            // Every throwable, checked or not, leaves through rethrow, so callers see the thrown
            // exception's own type even though no throws clause is declared.
            throw rethrow(throwable);
        }
    }

    /**
     * Builds a string of 1 - 4*i2 bytes. The first byte is 110 - 2*i3, and each following byte is
     * the previous one minus the next entry of stringDataC, with the first read at index 4 - 4*i.
     * A null table shifts the first byte by the start index instead. With i2 at 0 the length is 1,
     * so the loop returns after the first byte and never reads the table.
     */
    private static java.lang.String decodeString(short i, short i2, int i3) {
        int i4 = 3 - (i * 4);
        byte[] bArr = stringDataC;
        int i5 = 110 - (i3 * 2);
        int i6 = 1 - (i2 * 4);
        byte[] bArr2 = new byte[i6];
        int i7 = i6 - 1;
        int i8 = i5;
        int i9 = -1;
        if (bArr == null) {
            i9 = -1;
            i8 = -i4 + i5;
        }
        while (true) {
            i9++;
            // The byte cast keeps only the low 8 bits, so the running value can grow or shrink
            // freely between steps.
            bArr2[i9] = (byte) i8;
            i4++;
            if (i9 == i7) {
                // String(byte[], int hibyte) with hibyte 0 maps each byte to the char with the
                // same low 8 bits, so negative bytes become chars 128 to 255.
                return new java.lang.String(bArr2, 0);
            }
            i8 = -bArr[i4] + i8;
        }
    }

    /**
     * Produces s + 1 bytes into objArr[0]. The first byte is 100 - s2, and each next byte adds the
     * next stringDataA entry and subtracts 23, with reads starting at index b + 4. A null table
     * raises the first byte by s + 1 - 23 and starts reading one index later. Callers pass the
     * wanted length minus one as s.
     */
    private static void decodeBytesInto(short s, byte b, short s2, Object[] objArr) {
        byte[] array = stringDataA;
        int i = s + 1;
        int i2 = b + 4;
        int i3 = 100 - s2;
        byte[] bArr = new byte[i];
        int i4 = 0;
        if (array == null) {
            i3 = (i3 + i) - 23;
            i2 = b + 5;
        }
        while (true) {
            bArr[i4] = (byte) i3;
            i4++;
            if (i4 == i) {
                // The result goes into slot 0 so the caller can pick it up after this void call.
                objArr[0] = new java.lang.String(bArr, 0);
                return;
            }
            i3 = (i3 + array[i2]) - 23;
            i2++;
        }
    }

    /**
     * Returns four slots: slot 0 is an int[1] with the hash, slot 1 an int[1] with maxBit, slot 2
     * null, and slot 3 an int[1] with a check value. The check value equals maxBit except on the
     * flag-bit path and the match path, where some of its bits are flipped. A null ctx skips every
     * reflective probe. seed is read only for its 0x20 bit.
     */
    public static Object[] probeSystemInfo(Context ctx, int maxBit, int seed, int mask) {
        try {
            int i3 = stateA;
            // Stores stateA + 0x49, reduced modulo 128, in stateB; i3 is reused on the null-ctx
            // path.
            int i4 = (i3 ^ 0x49) + ((i3 & 0x49) << 1);
            int i5 = i4 % 128;
            stateB = i5;
            // (ctx == null ? 0 : 1) != 0 is simply ctx != null.
            if ((ctx == null ? 0 : 1) != 0) {
                int i7 = ((i5 | 0x6d) << 1) - (i5 ^ 0x6d);
                stateA = i7 % 128;
                Object info;
                int i9;
                try {
                    // The count for the first decode mixes maxBit with the window touch slop
                    // shifted right by 8; the decoded text is passed to Class.forName, and a
                    // no-argument method of that class is invoked on ctx.
                    int i10 = -(ViewConfiguration.getWindowTouchSlop() >> 8);
                    int i11 = i10 * -167 - 3841;
                    int i12 = i10 & 0 | ~i10 & ~0;
                    int i13 = ~(i12 & ~0x17 | i12 ^ 0xffffffe8);
                    int i14 = 0xffffffe8 | maxBit;
                    int i15 = i14 & 0 | ~i14 & ~0;
                    int i16 = (i13 ^ i15 | i13 & i15) * 336;
                    int i17 = (i11 & i16) + (i11 | i16);
                    int i18 = i10 ^ 0x17 | i10 & 0x17;
                    int i19 = ~i18 & ~0 | i18 & 0;
                    int i20 = i10 | maxBit;
                    int i21 = ~(i20 & ~0) & (i20 | 0xffffffff);
                    int i22 = -(-((i19 & i21 | i19 ^ i21) * -168));
                    int i23 = ((i17 | i22) << 1) - (i22 ^ i17);
                    // i9 is ~maxBit, since ANDing with ~0 and ORing with -1 change nothing. It is
                    // assigned inside the try but stays definitely assigned for the final hash
                    // because the catch always throws.
                    i9 = ~(maxBit & ~0) & (maxBit | 0xffffffff);
                    int i24 = ~(i10 | i9);
                    int i25 = -(-((~0x17 & i24 | 0xffffffe8 ^ i24) * 168));
                    Object[] decodedClass = new Object[1];
                    decodeInto("", (i23 ^ i25) + ((i25 & i23) << 1), decodedClass);
                    Class<?> cls = Class.forName((String) decodedClass[0]);
                    long globalActionKeyTimeout = ViewConfiguration.getGlobalActionKeyTimeout();
                    // 19 minus the sign of the global action key timeout, so 18 for a positive
                    // timeout, is the count for the method name decoded next.
                    int i26 = 19 - (globalActionKeyTimeout < 0L ? -1 : globalActionKeyTimeout == 0L ? 0 : 1);
                    Object[] decodedMethod = new Object[1];
                    decodeInto("", i26, decodedMethod);
                    // getMethod with null parameter types finds a public no-argument method, and
                    // invoke with null arguments calls it on ctx; the returned object is the one
                    // whose int field is read below.
                    info = cls.getMethod((String) decodedMethod[0], (Class[]) null).invoke(ctx, (Object[]) null);
                } catch (Throwable t) {
                    Throwable cause = t.getCause();
                    if (cause != null) {
                        throw cause;
                    }
                    throw t;
                }
                // View.getDefaultSize(0, 0) is 0 for a zero measure spec, so this chain reduces to
                // a count derived from maxBit for the class whose field is read.
                int defaultSize = View.getDefaultSize(0, 0);
                int i10 = defaultSize * -432;
                int i11 = (i10 & 0x39a4) + (i10 | 0x39a4);
                int i12 = defaultSize & 0 | ~defaultSize & ~0;
                int i13 = ~maxBit;
                int i14 = i12 ^ i13 | i12 & i13 | 0x22;
                int i15 = -(-((~(i14 & ~0) & (i14 | 0xffffffff)) * 433));
                int i16 = ((i11 | i15) << 1) - (i11 ^ i15);
                int i17 = 0xffffffdd | maxBit;
                int i18 = (~i17 & ~0 | i17 & 0 | i12) * -433;
                int i19 = i12 & maxBit | i12 ^ maxBit;
                int i20 = ~i19 & ~0 | i19 & 0;
                int i21 = defaultSize & 0x22 | defaultSize ^ 0x22;
                int i22 = (i21 | 0xffffffff) & ~(i21 & ~0);
                Object[] decodedClass = new Object[1];
                decodeInto("", ((i16 | i18) << 1) - (i18 ^ i16) + (i22 & i20 | i20 ^ i22) * 433, decodedClass);
                Class<?> cls = Class.forName((String) decodedClass[0]);
                // complexToFraction of 0 with zero bases is 0, so its sign is 0 and the field name
                // decoded next has a count of 5.
                float complexToFraction = TypedValue.complexToFraction(0, 0.0F, 0.0F);
                int i23 = (complexToFraction > 0.0F ? 1 : complexToFraction == 0.0F ? 0 : -1) + 5;
                Object[] decodedField = new Object[1];
                decodeInto("", i23, decodedField);
                int hasFlag;
                // getField finds a public field and getInt reads it from the object obtained
                // above; the test keeps only the bit with value 2.
                if ((cls.getField((String) decodedField[0]).getInt(info) & 2) != 0) {
                    int i25 = stateA;
                    int i26 = (i25 ^ 0x17) + ((i25 & 0x17) << 1);
                    stateB = i26 % 128;
                    hasFlag = 1;
                } else {
                    int i25 = stateB + 121;
                    stateA = i25 % 128;
                    hasFlag = 0;
                }
                Object[] candidate;
                // The test reads as hasFlag != 0: a set bit takes this branch, and this branch
                // returns early.
                if ((hasFlag != 0 ? 0 : 1) != 1) {
                    int state = stateB;
                    int i25 = ((state | 0x1b) << 1) - (state ^ 0x1b);
                    stateA = i25 % 128;
                    candidate = new Object[4];
                    // Each assignment expression stores a fresh int[1] in a slot and keeps a typed
                    // alias to it, so writing hashOut[0] fills candidate[0].
                    int[] hashOut = (int[]) (candidate[0] = new int[1]);
                    int[] inputOut = (int[]) (candidate[1] = new int[1]);
                    int[] checkOut = (int[]) (candidate[3] = new int[1]);
                    inputOut[0] = maxBit;
                    // maxBit & ~1 | ~maxBit & 1 is maxBit with bit 0 flipped (6 becomes 7), so
                    // this check value never equals maxBit and the test below returns this
                    // candidate.
                    checkOut[0] = maxBit & ~1 | i13 & 1;
                    candidate[2] = null;
                    int i27 = 0x2e250a5c | i13;
                    int i28 = -1247632645 + ~(0xddb79df3 | i27) * 52 + (~i27 | (~(0x2248620c | i13) | 0xd19295a3)) * -52
                            + (~(0xd1daf5a3 | i13) | 0x2200020c) * 52;
                    int i29 = i28 * -69;
                    int i30 = ~(0xffffffef ^ i28 | ~0x10 & i28);
                    int i31 = i28 ^ maxBit | i28 & maxBit;
                    int i32 = ~(i31 & ~0) & (i31 | 0xffffffff);
                    int i33 = i28 ^ 0x10 | i28 & 0x10;
                    int i34 = i33 & maxBit | i33 ^ maxBit;
                    int i35 = (0x470 & i29) + (i29 | 0x470) + (i30 & i32 | i30 ^ i32) * -140
                            + (~i34 & ~0 | i34 & 0) * 70;
                    int i36 = 0xffffffef | i28;
                    int i37 = (i36 | 0xffffffff) & ~(i36 & ~0);
                    int i38 = ~(i28 & ~0) & (i28 | 0xffffffff);
                    int i39 = ~(i38 & 0x10 | i38 ^ 0x10);
                    int i40 = i37 & i39 | i37 ^ i39;
                    int i41 = maxBit ^ 0x10 | maxBit & 0x10;
                    int i42 = (i41 | 0xffffffff) & ~(i41 & ~0);
                    int i43 = (i40 & i42 | i40 ^ i42) * 70;
                    // mask - ~Y - 1 equals mask + Y because ~Y is -Y - 1, so the xorshift input is
                    // mask plus the value folded from maxBit.
                    int i44 = mask - ~-(-((i35 ^ i43) + ((i35 & i43) << 1))) - 1;
                    // x ^= x << 13, x ^= x >>> 17 and x ^= x << 5 make up the xorshift32 step; (a
                    // | b) & ~(a & b) is another way to write XOR.
                    int i45 = i44 ^ i44 << 13;
                    int i46 = i45 >>> 17;
                    int i47 = (i45 | i46) & ~(i45 & i46);
                    int i48 = i47 << 5;
                    hashOut[0] = (i47 | i48) & ~(i47 & i48);
                } else {
                    candidate = new Object[4];
                    candidate[0] = new int[1];
                    int[] inputOut = (int[]) (candidate[1] = new int[1]);
                    int[] checkOut = (int[]) (candidate[3] = new int[1]);
                    inputOut[0] = maxBit;
                    // Here the check value is maxBit itself, so the test below does not return
                    // this candidate.
                    checkOut[0] = maxBit;
                    candidate[2] = null;
                    int myUid = android.os.Process.myUid();
                    int i25 = ~myUid;
                    int i26 = 0xfe4d5dda | i25;
                    int i27 = -1288818359 + (myUid | 0xa2a062a) * -50
                            + (~(i26 | 0xa2a062a) | ~(0xffddfddf | myUid)) * 50
                            + (~(i25 | 0xa2a062a) | (~i26 | 0x190a005)) * 50;
                    int opaque = OpaqueValue.get();
                    int i28 = -(-(i27 * -493));
                    int i29 = i27 & 0 | ~i27 & ~0;
                    int i30 = ~i27 | i27 & ~0;
                    int i31 = ~(opaque & ~0) & (opaque | 0xffffffff);
                    int i32 = (0 ^ i28) + ((i28 & 0) << 1) + (i29 | 0) * -988 - ~-(-((i30 ^ i31 | i30 & i31) * 494)) - 1;
                    int i33 = i29 & ~0 | 0xffffffff ^ i29;
                    int i34 = ~i33 & ~0 | i33 & 0;
                    int i35 = ~opaque & ~0 | opaque & 0;
                    int i36 = i35 & i27 | i35 ^ i27;
                    int i37 = ~i36 & ~0 | i36 & 0;
                    int i38 = i37 & i34 | i34 ^ i37;
                    int i39 = i27 ^ 0 | i27 & 0;
                    int i40 = ~i39 & ~0 | i39 & 0;
                    int i41 = (i38 & i40 | i38 ^ i40) * 494;
                    int i42 = mask - ~((i32 ^ i41) + ((i41 & i32) << 1)) - 1;
                    int i43 = i42 << 13;
                    int i44 = ~i42 & i43 | ~i43 & i42;
                    int i45 = i44 >>> 17;
                    int i46 = ~i44 & i45 | ~i45 & i44;
                    ((int[]) candidate[0])[0] = i46 ^ i46 << 5;
                    int i47 = stateB + 11;
                    stateA = i47 % 128;
                }
                // Only the flag-bit branch yields a check value different from maxBit, so only
                // that branch returns here; the other branch goes on to the Set probe.
                if (((int[]) candidate[3])[0] != maxBit) {
                    int i25 = stateA + 11;
                    stateB = i25 % 128;
                    if ((i25 % 2 != 0 ? 89 : 82) == 89) {
                        ((Object) null).hashCode();
                        throw null;
                    }
                    return candidate;
                }
                Set<?> entries;
                try {
                    // A static no-argument method, cached by id, supplies the Set that the two
                    // static field values are tested against.
                    Object method = ReflectionCache.lookup(53694491);
                    if (method == null) {
                        long zoomControlsTimeout = ViewConfiguration.getZoomControlsTimeout();
                        int i25 = 53 - (zoomControlsTimeout < 0L ? -1 : zoomControlsTimeout == 0L ? 0 : 1);
                        char c1 = (char) (40516 - (ViewConfiguration.getScrollBarSize() >> 8));
                        int i26 = 5331 - (ViewConfiguration.getScrollBarFadeDuration() >> 16);
                        byte b = (byte) 0;
                        Object[] decoded = new Object[1];
                        decodeBytesInto((byte) 9, b, (byte) (b + 1), decoded);
                        method = ReflectionCache.resolve(i25, c1, i26, 8058845, false, (String) decoded[0], new Class[0]);
                    }
                    entries = (Set<?>) ((Method) method).invoke(null, (Object[]) null);
                } catch (Throwable t) {
                    Throwable cause = t.getCause();
                    if (cause != null) {
                        throw cause;
                    }
                    throw t;
                }
                // This entry is resolved with null parameter types and then used as a Field;
                // get(null) reads it as a static field.
                Object firstField = ReflectionCache.lookup(61390848);
                if (firstField == null) {
                    long zoomControlsTimeout = ViewConfiguration.getZoomControlsTimeout();
                    int i25 = 53 - (zoomControlsTimeout < 0L ? -1 : zoomControlsTimeout == 0L ? 0 : 1);
                    char c1 = (char) (40516 - (ViewConfiguration.getJumpTapTimeout() >> 16));
                    int i26 = (ViewConfiguration.getEdgeSlop() >> 16) + 5331;
                    byte b = (byte) 0;
                    Object[] decoded = new Object[1];
                    decodeBytesInto((byte) 9, b, (byte) (b + 1), decoded);
                    firstField = ReflectionCache.resolve(i25, c1, i26, 14772166, false, (String) decoded[0], null);
                }
                check: {
                    // If the first field value is in the Set, control goes straight to the SDK
                    // test. Otherwise the second value is checked, and if it is also absent, break
                    // check skips the SDK test. The SDK test therefore runs when at least one of
                    // the two values is present.
                    if ((!entries.contains(((Field) firstField).get(null)) ? 52 : 94) != 94) {
                        Object secondField = ReflectionCache.lookup(-205521176);
                        if (secondField == null) {
                            int i25 = 52 - View.resolveSizeAndState(0, 0, 0);
                            char c1 = (char) (TextUtils.indexOf("", '0', 0, 0) + 40517);
                            long packedPositionForChild = ExpandableListView.getPackedPositionForChild(0, 0);
                            int i26 = (packedPositionForChild < 0L ? -1 : packedPositionForChild == 0L ? 0 : 1) + 5332;
                            // With stringKeyB at 206, b is 4, so five bytes are decoded with reads
                            // from table index 13, and the first byte depends on stringDataA[10].
                            byte b = (byte) (stringKeyB & 0x15);
                            byte b1 = (byte) stringDataA[10];
                            Object[] decoded = new Object[1];
                            decodeBytesInto(b, (byte) (b + 5), b1, decoded);
                            secondField = ReflectionCache.resolve(i25, c1, i26, -252290770, false, (String) decoded[0], null);
                        }
                        if ((entries.contains(((Field) secondField).get(null)) ? 0 : 1) == 1) {
                            break check;
                        }
                    }
                    // Only API level 30 returns here; other levels fall through to the seed test.
                    if ((Build.VERSION.SDK_INT == 30 ? 1 : 0) != 0) {
                        int i25 = stateA + 5;
                        stateB = i25 % 128;
                        Object[] result = new Object[4];
                        result[0] = new int[1];
                        int[] inputOut = (int[]) (result[1] = new int[1]);
                        int[] checkOut = (int[]) (result[3] = new int[1]);
                        inputOut[0] = maxBit;
                        checkOut[0] = maxBit;
                        result[2] = null;
                        int i27 = 818408061 + (~(0x112e1a64 | i13) | ~(0xe2f53d4b | maxBit)) * -370
                                + (~(maxBit | 0x112e1a64) | ~(0xe2f53d4b | i13) | 0x241840) * -370 + 875236480 + 0;
                        // This xorshift input is built from mask, a term derived from maxBit and
                        // OpaqueValue.get().
                        int opaque = OpaqueValue.get();
                        int i28 = i27 * 319;
                        int i29 = mask * -317;
                        int i30 = (i28 & i29) + (i28 | i29);
                        int i31 = mask & 0 | ~mask & ~0;
                        int i32 = i27 & 0 | ~i27 & ~0;
                        int i33 = ~(i32 & opaque | i32 ^ opaque);
                        int i34 = -(-((i33 & i31 | i31 ^ i33) * -318));
                        int i35 = (i30 & i34) + (i34 | i30);
                        int i36 = i31 & opaque | i31 ^ opaque;
                        int i37 = ~i36 & ~0 | i36 & 0;
                        int i38 = ~opaque;
                        int i39 = i38 | i27;
                        int i40 = ~(i39 & mask | i39 ^ mask);
                        int i41 = -(-((i37 & i40 | i37 ^ i40) * 318));
                        int i42 = ((i35 | i41) << 1) - (i41 ^ i35);
                        int i43 = ~(mask & ~0) & (mask | 0xffffffff);
                        int i44 = i38 & ~0 | opaque & 0;
                        int i45 = i43 & i44 | i43 ^ i44;
                        int i46 = i45 & i27 | i45 ^ i27;
                        int i47 = (i46 | 0xffffffff) & ~(i46 & ~0);
                        int i48 = mask | i27;
                        int i49 = opaque & i48 | i48 ^ opaque;
                        int i50 = (i49 | 0xffffffff) & ~(i49 & ~0);
                        int i51 = -(-((i50 & i47 | i47 ^ i50) * 318));
                        int i52 = (i42 & i51) + (i51 | i42);
                        int i53 = i52 << 13;
                        int i54 = (i53 | i52) & ~(i52 & i53);
                        int i55 = i54 ^ i54 >>> 17;
                        int i56 = i55 << 5;
                        ((int[]) result[0])[0] = ~i55 & i56 | ~i56 & i55;
                        int state = stateB;
                        int i57 = (state & 0x49) + (state | 0x49);
                        stateA = i57 % 128;
                        if (i57 % 2 == 0) {
                            ((Object) null).hashCode();
                            throw null;
                        }
                        return result;
                    }
                }
                // (seed & 0x20) == 0 selects the match test; with the bit set, control goes
                // directly to the final hash.
                if (((seed & 0x20) == 0 ? 10 : 45) != 45) {
                    boolean matches;
                    // Three labelled blocks steer the test: break resolved leaves with matches
                    // already set, break failed reaches matches = false, and break newerApi jumps
                    // to the second way of testing.
                    resolved: {
                        failed: {
                            newerApi: {
                                String name;
                                try {
                                    // SDK_INT above 33 takes the second way; level 33 and below
                                    // decode a string of 13 chars, because Color.blue(0) is 0, and
                                    // pass it to a reflected static method.
                                    if ((Build.VERSION.SDK_INT > 33 ? 9 : 89) != 89) {
                                        break newerApi;
                                    }
                                    int i25 = Color.blue(0) + 13;
                                    Object[] decoded = new Object[1];
                                    decodeInto("", i25, decoded);
                                    name = (String) decoded[0];
                                } catch (Exception ignored) {
                                    break failed;
                                }
                                Object fetched;
                                try {
                                    Object[] args = {name};
                                    Object method = ReflectionCache.lookup(-1718610534);
                                    if (method == null) {
                                        // View.resolveSize(0, 0) and View.combineMeasuredStates(0,
                                        // 0) are both 0, so the arguments are 50, 17036 and 6277.
                                        int i25 = View.resolveSize(0, 0) + 50;
                                        char c1 = (char) (17036 - View.combineMeasuredStates(0, 0));
                                        int i26 = 6277 - View.resolveSize(0, 0);
                                        byte b = (byte) 0;
                                        Object[] decoded = new Object[1];
                                        decodeBytesInto(b, (byte) (b | 0x10), b, decoded);
                                        method = ReflectionCache.resolve(i25, c1, i26, -1697009060, false, (String) decoded[0],
                                                new Class[]{String.class});
                                    }
                                    fetched = ((Method) method).invoke(null, args);
                                } catch (Throwable t) {
                                    // After unwrapping, an Exception from the reflected call also
                                    // means no match; throwables that are not Exceptions, such as
                                    // Errors, reach the outer catch and rethrow.
                                    try {
                                        Throwable cause = t.getCause();
                                        if (cause != null) {
                                            throw cause;
                                        }
                                        throw t;
                                    } catch (Exception ignored) {
                                        break failed;
                                    }
                                }
                                try {
                                    // getPackedPositionGroup(0L) is 0, so the count for the
                                    // comparison string depends on OpaqueValue.get() and
                                    // constants.
                                    int packedPositionGroup = ExpandableListView.getPackedPositionGroup(0L);
                                    int opaque = OpaqueValue.get();
                                    int i25 = packedPositionGroup * -518;
                                    int i26 = (i25 & ~0x205) + (i25 | 0xfffffdfa);
                                    int i27 = packedPositionGroup & 0 | ~packedPositionGroup & ~0
                                            | ~(opaque & ~0) & (opaque | 0xffffffff);
                                    int i28 = (i27 | 0xffffffff) & ~(i27 & ~0);
                                    int i29 = -(-((i28 & 1 | i28 ^ 1) * 519));
                                    int i30 = (i26 ^ i29) + ((i29 & i26) << 1);
                                    int i31 = ~(packedPositionGroup & ~0) & (packedPositionGroup | 0xffffffff);
                                    int i32 = opaque & 0 | ~opaque & ~0;
                                    int i33 = ~(i31 & i32 | i31 ^ i32 | 1);
                                    int i34 = packedPositionGroup ^ 1 | packedPositionGroup & 1;
                                    int i35 = ~(i34 & opaque | i34 ^ opaque);
                                    int i36 = -(-((i33 & i35 | i33 ^ i35) * -519));
                                    int i37 = (i30 & i36) + (i36 | i30);
                                    int i38 = opaque & 1 | opaque ^ 1;
                                    int i39 = (i38 | 0xffffffff) & ~(i38 & ~0);
                                    int i40 = (packedPositionGroup & i39 | packedPositionGroup ^ i39) * 519;
                                    Object[] decoded = new Object[1];
                                    decodeInto("", ((i37 | i40) << 1) - (i40 ^ i37), decoded);
                                    // A null fetched value throws NullPointerException here, and
                                    // the catch below turns that into no match.
                                    matches = fetched.equals((String) decoded[0]);
                                    break resolved;
                                } catch (Exception ignored) {
                                    break failed;
                                }
                            }
                            // stateB + 8 - 1 stores stateB + 7, reduced modulo 128, in stateA.
                            int i25 = stateB + 8 - 1;
                            stateA = i25 % 128;
                            String name;
                            try {
                                // The count for this decode comes from the sign of the global
                                // action key timeout combined with maxBit and its complement i13.
                                long globalActionKeyTimeout = ViewConfiguration.getGlobalActionKeyTimeout();
                                int i27 = globalActionKeyTimeout < 0L ? -1 : globalActionKeyTimeout == 0L ? 0 : 1;
                                int i28 = 0xffffffe4 ^ i13 | ~0x1b & i13;
                                int i29 = i27 ^ 0x1b | i27 & 0x1b | maxBit;
                                int i30 = 0xffffffe4 | i27;
                                int i31 = i27 & 0 | ~i27 & ~0;
                                int i32 = i31 & i13 | i31 ^ i13;
                                int i33 = (i32 | 0xffffffff) & ~(i32 & ~0);
                                int i34 = i27 & maxBit | i27 ^ maxBit;
                                int i35 = ~i34 & ~0 | i34 & 0;
                                int i36 = i35 & i33 | i33 ^ i35;
                                int i37 = ~(maxBit | 0x1b);
                                Object[] decoded = new Object[1];
                                decodeInto("",
                                        i27 * -830 + 22464
                                        + ((i28 | 0xffffffff) & ~(i28 & ~0) | (i29 | 0xffffffff) & ~(i29 & ~0)) * -831
                                        + ~(i30 & maxBit | i30 ^ maxBit) * -1662 + (i36 & i37 | i36 ^ i37) * 831, decoded);
                                name = (String) decoded[0];
                            } catch (Exception ignored) {
                                break failed;
                            }
                            int verdict;
                            try {
                                Object[] args = {name};
                                Object method = ReflectionCache.lookup(-1680578461);
                                if (method == null) {
                                    int i28 = (android.os.Process.myTid() >> 22) + 52;
                                    char c1 = (char) (-1 - TextUtils.indexOf("", '0', 0));
                                    int i29 = 6120 - ExpandableListView.getPackedPositionChild(0L);
                                    byte b = (byte) (stringDataA[9] - 1);
                                    Object[] decoded = new Object[1];
                                    decodeBytesInto((byte) 3, b, (byte) (b & 3), decoded);
                                    method = ReflectionCache.resolve(i28, c1, i29, -1734488155, false, (String) decoded[0],
                                            new Class[]{String.class});
                                }
                                // The reflected method returns a Long. It is folded with maxBit
                                // into l8, and the verdict compares with 1 the OR of the high and
                                // low 32-bit halves, each ANDed with a mask derived from maxBit.
                                long longValue = (Long) ((Method) method).invoke(null, args);
                                long l = 228542199;
                                long l1 = -958;
                                long l2 = 959;
                                long l3 = -1;
                                long l4 = longValue ^ l3;
                                long l5 = maxBit;
                                long l6 = l5 ^ l3;
                                long l7 = l ^ l3;
                                long l8 = l1 * l + l1 * longValue
                                        + ((l4 | l6) ^ l3 | (l7 | l5) ^ l3 | (l6 | l) ^ l3) * l2
                                        + -959 * ((longValue | l) ^ l3)
                                        + l2 * ((l7 | l6) ^ l3 | (l4 | l5) ^ l3 | l3 ^ (l | l5)) + 1193214288;
                                int i28 = (int) (l8 >> 32) & 1676227826
                                        + (~(i13 | 0xc027ab44) | 0x2a585499 | ~(0x7ffd55bb | maxBit)) * 717
                                        + (~(0xc027ab44 | maxBit) | (~(0x7ffd55bb | i13) | 0x2a585499)) * 717;
                                int i29 = (int) l8 & -2136992619 + (~(i13 | 0xadb87760) | 0x242880a) * -160
                                        + (0xadb87760 | ~(0x362cd0a | i13)) * 160;
                                verdict = (i28 & i29 | i28 ^ i29) == 1 ? 63 : 38;
                            } catch (Throwable t) {
                                try {
                                    Throwable cause = t.getCause();
                                    if (cause != null) {
                                        throw cause;
                                    }
                                    throw t;
                                } catch (Exception ignored) {
                                    break failed;
                                }
                            }
                            // Any verdict other than 38 counts as a match; 38 falls through to
                            // matches = false.
                            if (verdict != 38) {
                                matches = true;
                                break resolved;
                            }
                        }
                        // Reached from any break failed and from a verdict of 38.
                        matches = false;
                    }
                    // A match returns an array with a flipped check value; without a match,
                    // control continues to the final hash.
                    if ((matches ? 76 : 41) != 41) {
                        Object[] result = new Object[4];
                        result[0] = new int[1];
                        int[] inputOut = (int[]) (result[1] = new int[1]);
                        int[] checkOut = (int[]) (result[3] = new int[1]);
                        inputOut[0] = maxBit;
                        // maxBit & ~0xa | ~maxBit & 0xa is maxBit XOR 0xa, so maxBit 0 gives 10.
                        checkOut[0] = maxBit & ~0xa | i13 & 0xa;
                        result[2] = null;
                        // java.util.Random supplies an int from 0 to 452386664, which enters the
                        // term added to mask below.
                        int nextInt = new Random().nextInt(452386665);
                        int i25 = ~nextInt;
                        int i26 = mask - ~(1251339618 + (~(0xd2d1a35e | i25) | 0x2151b451) * -865
                                + ~(nextInt | 0x2d2e5ca1) * 865 + (~(0x2151b451 | i25) | ~(i25 | 0x2d2e5ca1)) * 865
                                - -17 - 1) - 1;
                        int i27 = i26 << 13;
                        int i28 = ~i26 & i27 | ~i27 & i26;
                        int i29 = i28 >>> 17;
                        int i30 = ~i28 & i29 | ~i29 & i28;
                        int i31 = i30 << 5;
                        ((int[]) result[0])[0] = (i30 | i31) & ~(i30 & i31);
                        return result;
                    }
                }
                // The default result: reached when no earlier branch returned, including whenever
                // seed has bit 0x20 set. Its check value is maxBit, and its hash is built from
                // mask plus a term from maxBit and i9.
                Object[] result = new Object[4];
                int[] hashOut = (int[]) (result[0] = new int[1]);
                int[] inputOut = (int[]) (result[1] = new int[1]);
                int[] checkOut = (int[]) (result[3] = new int[1]);
                inputOut[0] = maxBit;
                checkOut[0] = maxBit;
                result[2] = null;
                int i25 = 1861487483 + (maxBit | 0xa02a086) * 988 + (~(i13 | 0xa23a0d6) | 0x1980729) * -1976
                        + (0xa02a086 | ~(0xfe46f886 | maxBit) | ~(i13 | 0x1b90779)) * 988;
                int i26 = i9 ^ 0 | i9 & 0;
                int i27 = i26 & i25 | i26 ^ i25;
                int i28 = i25 & 0 | ~i25 & ~0;
                int i29 = i28 & i13 | i28 ^ i13;
                int i30 = ~i29 & ~0 | i29 & 0;
                int i31 = ~(i25 & ~0) & (i25 | 0xffffffff);
                int i32 = i31 & 0 | i31 ^ 0;
                int i33 = (i32 | 0xffffffff) & ~(i32 & ~0);
                int i34 = i30 & i33 | i30 ^ i33;
                int i35 = maxBit & 0 | i13 & ~0;
                int i36 = i35 & 0 | i35 ^ 0;
                int i37 = ~i36 & ~0 | i36 & 0;
                int i38 = i25 * 53 + 0 + (~i27 & ~0 | i27 & 0) * 52 + (i37 & i34 | i34 ^ i37) * -52;
                int i39 = ~(0xffffffff ^ i9 | ~0 & i9);
                int i40 = ~(0xffffffff ^ i25 | i25 & ~0);
                int i41 = (i39 & i40 | i39 ^ i40) * 52;
                int i42 = -(-((i38 & i41) + (i41 | i38)));
                // ((mask | i42) << 1) - (i42 ^ mask) equals mask + i42, since OR counts the shared
                // bits once and XOR drops them.
                int i43 = ((mask | i42) << 1) - (i42 ^ mask);
                int i44 = i43 << 13;
                int i45 = (i44 | i43) & ~(i43 & i44);
                int i46 = i45 ^ i45 >>> 17;
                int i47 = i46 << 5;
                hashOut[0] = ~i46 & i47 | ~i47 & i46;
                return result;
            }
            // On the null-ctx path, stateA + 0x29, reduced modulo 128, goes to stateB before the
            // plain hash is built.
            int i7 = (i3 & 0x29) + (0x29 | i3);
            stateB = i7 % 128;
            Object[] result = new Object[4];
            int[] hashOut = (int[]) (result[0] = new int[1]);
            int[] inputOut = (int[]) (result[1] = new int[1]);
            int[] checkOut = (int[]) (result[3] = new int[1]);
            inputOut[0] = maxBit;
            checkOut[0] = maxBit;
            result[2] = null;
            int i9 = ~maxBit;
            int i10 = -744133734 + (~(i9 | 0xcc9c810c) | (~(0xc0bfd8bc | i9) | 0x33402643)) * -397 - 2054903271
                    + (maxBit | 0x33402643 | 0xc09c800c) * 397;
            // ((x | 0) << 1) - (x ^ 0) is 2x - x, so i11 equals i10.
            int i11 = ((i10 | 0) << 1) - (i10 ^ 0);
            int i12 = i11 * -743;
            int i13 = -(-(mask * -743));
            int i14 = (i12 & i13) + (i12 | i13);
            int i15 = i11 ^ mask | i11 & mask;
            int i16 = ~i15;
            int i17 = i11 ^ maxBit | i11 & maxBit;
            int i18 = ~i17 & ~0 | i17 & 0;
            int i19 = i16 & i18 | i16 ^ i18;
            int i20 = mask ^ maxBit | mask & maxBit;
            int i21 = (i20 | 0xffffffff) & ~(i20 & ~0);
            int i22 = (i19 & i21 | i19 ^ i21) * -744;
            int i23 = ~i11;
            int i24 = (mask | 0xffffffff) & ~(mask & ~0);
            int i25 = (i14 ^ i22) + ((i22 & i14) << 1) + (~(i23 & i24 | i23 ^ i24) | ~(maxBit & ~0) & (maxBit | 0xffffffff)) * 744
                    - ~-(-((maxBit | i15) * 744)) - 1;
            int i26 = i25 << 13 ^ i25;
            int i27 = i26 >>> 17;
            int i28 = (i26 | i27) & ~(i26 & i27);
            // The last XOR with the left shift by 5 completes the same xorshift32 step used on the
            // other paths.
            hashOut[0] = i28 ^ i28 << 5;
            return result;
        } catch (Throwable throwable) {
            throw rethrow(throwable);
        }
    }

    // lookup table and key for decodeBytesInto
    static void initStringSetA() {
        stringDataA=new byte[] {};
        // Runs after the static block has set stringKeyB to 0, so 206 is the value that
        // probeSystemInfo later reads.
        stringKeyB=206;
    }

    // lookup table and key for decodeString
    static void initStringSetC() {
        stringDataC =new byte[] {};
        // Replaces the 0 that the field initializer gave stringKeyD.
        stringKeyD=207;
    }

    // rethrows any throwable without declaring it
    @SuppressWarnings("unchecked")
    private static <T extends Throwable> RuntimeException rethrow(Throwable thrown) throws T {
        // T is erased, so the cast is unchecked and the throwable leaves unchanged. The
        // RuntimeException return type only lets callers write throw rethrow(t), so the compiler
        // treats that path as ending.
        throw (T) thrown;
    }
}
