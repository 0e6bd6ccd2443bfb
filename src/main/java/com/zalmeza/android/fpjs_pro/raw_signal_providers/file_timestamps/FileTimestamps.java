/*
 * Holds a file's created, modified and accessed times as a value with field-wise equality, and
 * offers a static entry point that packs two longs into one and stores a converted form of it in a
 * map obtained from another component. The getters, toString, hashCode and most paths of equals
 * advance two shared static counters, flowState and flowCounter, each kept in 0 to 127 by % 128,
 * and branch on the parity of the sum, so the path taken depends on earlier calls. Names used by
 * registerValue come from decodeString, which maps codes through charTable using reflectively
 * obtained helpers, while decodeName builds lookup names from nameBytes.
 */
package com.zalmeza.android.fpjs_pro.raw_signal_providers.file_timestamps;

import android.graphics.Color;
import android.media.AudioTrack;
import android.os.SystemClock;
import android.text.TextUtils;
import android.view.MotionEvent;
import android.view.ViewConfiguration;
import android.widget.ExpandableListView;

import com.zalmeza.android.fpjs_pro_internal.aa;
import com.zalmeza.android.fpjs_pro_internal.cj;
import com.zalmeza.android.fpjs_pro_internal.rV4669;
import com.zalmeza.android.fpjs_pro_internal.y;

import java.lang.reflect.Method;
import java.util.Map;

public final class FileTimestamps {
    /**
     * Read only by decodeName, starting at a position derived from its first argument; assigned by
     * initNameBytes during class initialization.
     */
    private static byte[] nameBytes = null;
    private static int nameBytesKey;
    /**
     * decodeString writes this from decodeSeed plus a constant, modulo 128, on each pass through
     * its char and byte paths.
     */
    private static int decodeCounter;
    private static int decodeSeed;
    /**
     * flowState and flowCounter are shared by every instance and every thread; each update is a
     * plain read-add-modulo-write.
     */
    private static int flowState;
    private static int flowCounter;
    /**
     * Indexed by each input code adjusted by offset; every entry first goes through a reflective
     * char mapping before use.
     */
    private static char[] charTable;
    /**
     * Passed through a reflective int method; the result is subtracted from each table char in
     * decodeString.
     */
    private static int charOffsetKey;
    /**
     * useByteInput takes priority; useCharInput is consulted only when it is false, and the codes
     * array is used when both are false.
     */
    private static boolean useCharInput;
    private static boolean useByteInput;
    /**
     * The three times are stored exactly as passed; their unit is set by the caller.
     */
    private final long createdTime;
    private final long modifiedTime;
    private final long accessedTime;

    static {
        // Runs first so nameBytes is assigned before any other static state is set.
        initNameBytes();
        decodeCounter = 0;
        decodeSeed = 1;
        flowState = 0;
        flowCounter = 1;
        charTable = new char[]{};
        charOffsetKey = 99282516;
        useCharInput = true;
        useByteInput = true;
    }

    /**
     * No checks or ordering rules between the three values are applied.
     */
    public FileTimestamps(long createdTime, long modifiedTime, long accessedTime) {
        this.createdTime = createdTime;
        this.modifiedTime = modifiedTime;
        this.accessedTime = accessedTime;
    }

    public final long getCreatedTime() {
        int i = flowCounter + 19;
        flowState = i % 128;
        long value;
        // An even sum, such as 20 from flowCounter 1 plus 19, makes this test false and takes the
        // else branch, which returns createdTime.
        if ((i % 2 == 0 ? 76 : 19) != 76) {
            value = this.createdTime;
            int i1 = 61 / 0;
        } else {
            value = this.createdTime;
        }
        return value;
    }

    /**
     * Stores (flowState + 25) % 128 in flowCounter; an odd sum, such as 25 from flowState 0, skips
     * the branch and returns modifiedTime.
     */
    public final long getModifiedTime() {
        int i = flowState + 25;
        flowCounter = i % 128;
        if ((i % 2 == 0 ? 31 : 55) == 31) {
            Object obj = null;
            obj.hashCode();
            throw null;
        }
        return this.modifiedTime;
    }

    /**
     * Stores (flowCounter + 87) % 128 in flowState; an even sum, such as 88 from flowCounter 1,
     * skips the branch and returns accessedTime.
     */
    public final long getAccessedTime() {
        int i = flowCounter + 87;
        flowState = i % 128;
        if ((i % 2 != 0 ? 75 : 69) != 69) {
            Object obj = null;
            obj.hashCode();
            throw null;
        }
        return this.accessedTime;
    }

    @Override
    public final String toString() {
        // Advances both counters in turn: flowState becomes (flowCounter + 7) % 128, then
        // flowCounter becomes (flowState + 105) % 128. From flowCounter 1 this gives 8 and then
        // 113; the odd 113 skips the branch, and the method returns an empty string rather than
        // the field values.
        int i = flowCounter + 7;
        int i1 = flowState = i % 128;
        int i2 = i % 2;
        int i3 = i1 + 105;
        flowCounter = i3 % 128;
        if ((i3 % 2 == 0 ? 88 : 13) != 13) {
            Object obj = null;
            obj.hashCode();
            throw null;
        }
        return "";
    }

    /**
     * Decodes an obfuscated string through the character table, reading its codes from
     * ISO-8859-1 bytes, from characters or from an int array, and stores it in out[0].
     */
    private static void decodeString(String chars, int offset, int[] codes, String bytes, Object[] out) {
        try {
            // ISO-8859-1 turns each char up to U+00FF into one byte of the same value, keeping
            // positions aligned with the input.
            byte[] byteData = bytes != null ? bytes.getBytes("ISO-8859-1") : null;
            char[] charData = chars != null ? chars.toCharArray() : null;
            // In this method D8871 is set to the output length and component9 to the current
            // output index.
            cj cursor = new cj();
            char[] table = charTable;
            Throwable failure;
            // Any failure in this block breaks out with the throwable in failure; the code after
            // the block rethrows its cause when present, so an exception thrown by a reflectively
            // invoked method surfaces instead of its wrapper.
            decode: {
                // Each table char is replaced by the result of a Method from
                // rV4669.setPivotYN16904, or from rV4669.component5 when that returns null; the
                // mapped copy, not charTable itself, is used from here on.
                if (table != null) {
                    int length = table.length;
                    char[] mapped = new char[length];
                    for (int index = 0; index < length; index++) {
                        char c = table[index];
                        char charValue;
                        try {
                            Object[] args = {(int) c};
                            Object method = rV4669.setPivotYN16904(-1946459934);
                            if (method == null) {
                                int i2 = 51 - TextUtils.lastIndexOf("", '0', 0, 0);
                                char c1 = (char) ((ViewConfiguration.getDoubleTapTimeout() >> 16) + 7200);
                                long elapsedRealtimeNanos = SystemClock.elapsedRealtimeNanos();
                                int i3 = (elapsedRealtimeNanos < 0L ? -1 : elapsedRealtimeNanos == 0L ? 0 : 1) + 5811;
                                byte b = (byte) 0;
                                byte b1 = (byte) (b + 1);
                                method = rV4669.component5(i2, c1, i3, -2001549532, false,
                                        decodeName(b, b1, (byte) (b1 - 1)), new Class[]{int.class});
                            }
                            charValue = (Character) ((Method) method).invoke(null, args);
                        } catch (Throwable e1) {
                            failure = e1;
                            break decode;
                        }
                        mapped[index] = charValue;
                    }
                    table = mapped;
                }
                // The Method is obtained the same way; its result, intValue, is subtracted from
                // every table char read below.
                int key = charOffsetKey;
                int intValue;
                try {
                    Object[] args = {key};
                    Object method = rV4669.setPivotYN16904(-934401891);
                    if (method == null) {
                        int i1 = MotionEvent.axisFromString("") + 53;
                        char c = (char) (TextUtils.getTrimmedLength("") + 57216);
                        int i2 = (ViewConfiguration.getDoubleTapTimeout() >> 16) + 6479;
                        byte b = (byte) 0;
                        byte b1 = (byte) b;
                        method = rV4669.component5(i1, c, i2, -888696997, false, decodeName(b, b1, (byte) b1),
                                new Class[]{int.class});
                    }
                    intValue = (Integer) ((Method) method).invoke(null, args);
                } catch (Throwable e1) {
                    failure = e1;
                    break decode;
                }
                // 78 marks the byte path at the end of the method; 44 falls through to the char or
                // codes path.
                int i1 = useByteInput ? 78 : 44;
                int i2 = 8;
                if (i1 != 78) {
                    if (useCharInput) {
                        int i3 = decodeSeed + 65;
                        decodeCounter = i3 % 128;
                        char[] result;
                        // With decodeSeed 1 the sum is 66, which is even, so the else branch
                        // starts the output index at 0.
                        if ((i3 % 2 == 0 ? 54 : i2) != 54) {
                            cursor.D8871 = charData.length;
                            result = new char[cursor.D8871];
                            cursor.component9 = 1;
                        } else {
                            cursor.D8871 = charData.length;
                            result = new char[cursor.D8871];
                            cursor.component9 = 0;
                        }
                        while ((cursor.component9 < cursor.D8871 ? 48 : 37) != 37) {
                            // Input is read back to front: output position k takes input position
                            // length - 1 - k, so with length 3, output 0 comes from input 2.
                            result[cursor.component9] =
                                    (char) (table[charData[cursor.D8871 - 1 - cursor.component9] - offset] - intValue);
                            // No statement in this loop changes component9 itself; the cursor is
                            // passed as both arguments to a reflectively obtained method.
                            try {
                                Object[] args = {cursor, cursor};
                                Object method = rV4669.setPivotYN16904(-697292904);
                                if (method == null) {
                                    long packedPositionForChild = ExpandableListView.getPackedPositionForChild(0, 0);
                                    int i4 = 50
                                            - (packedPositionForChild < 0L ? -1 : packedPositionForChild == 0L ? 0 : 1);
                                    char c = (char) Color.red(0);
                                    int i5 = 5657 - Color.green(0);
                                    byte b = (byte) 0;
                                    method = rV4669.component5(i4, c, i5, -717651874, false,
                                            decodeName(b, (byte) (b | 6), b),
                                            new Class[]{Object.class, Object.class});
                                }
                                ((Method) method).invoke(null, args);
                            } catch (Throwable e1) {
                                failure = e1;
                                break decode;
                            }
                        }
                        String decoded = new String(result);
                        int i4 = decodeSeed + 9;
                        decodeCounter = i4 % 128;
                        int i5 = i4 % 2;
                        out[0] = decoded;
                        return;
                    }
                    // The codes path uses the same reversed mapping, but advances the index
                    // directly instead of through a reflective call.
                    int i3 = 0;
                    cursor.D8871 = codes.length;
                    char[] result = new char[cursor.D8871];
                    while (true) {
                        cursor.component9 = i3;
                        if (cursor.component9 >= cursor.D8871) {
                            break;
                        }
                        result[cursor.component9] =
                                (char) (table[codes[cursor.D8871 - 1 - cursor.component9] - offset] - intValue);
                        i3 = cursor.component9 + 1;
                    }
                    out[0] = new String(result);
                    return;
                }
                // The byte path adds offset instead of subtracting it, and Java bytes are signed,
                // so a byte 0xFF contributes -1 to the table index.
                cursor.D8871 = byteData.length;
                char[] result = new char[cursor.D8871];
                cursor.component9 = 0;
                while (true) {
                    if ((cursor.component9 < cursor.D8871 ? 59 : 81) == 81) {
                        out[0] = new String(result);
                        return;
                    }
                    int i3 = decodeSeed + 53;
                    decodeCounter = i3 % 128;
                    int i4 = i3 % 2;
                    result[cursor.component9] =
                            (char) (table[byteData[cursor.D8871 - 1 - cursor.component9] + offset] - intValue);
                    try {
                        Object[] args = {cursor, cursor};
                        Object method = rV4669.setPivotYN16904(-697292904);
                        if (method == null) {
                            int i5 = (ViewConfiguration.getTapTimeout() >> 16) + 51;
                            char c = (char) (TextUtils.indexOf("", '0', 0, 0) + 1);
                            int i6 = (ViewConfiguration.getWindowTouchSlop() >> 8) + 5657;
                            byte b = (byte) 0;
                            method = rV4669.component5(i5, c, i6, -717651874, false,
                                    decodeName(b, (byte) (b | 6), b),
                                    new Class[]{Object.class, Object.class});
                        }
                        ((Method) method).invoke(null, args);
                    } catch (Throwable e1) {
                        failure = e1;
                        break;
                    }
                }
            }
            // Reached only through a break out of decode.
            Throwable cause = failure.getCause();
            if (cause != null) {
                throw cause;
            }
            throw failure;
        } catch (Throwable throwable) {
            // rethrow throws the throwable unchanged, checked or not.
            throw rethrow(throwable);
        }
    }

    /** Combines both halves into one long, converts it and stores the result in a shared map. */
    public static void registerValue(long key, long value) {
        try {
            // The shift binds tighter than XOR, so value moves to the high 32 bits before the XOR;
            // key 5 and value 1 give 0x100000005, and a key wider than 32 bits mixes into value's
            // half.
            long combined = key ^ value << 32;
            // A failed reflective read here is rethrown by the outer catch before any counter is
            // touched.
            aa.class.getField("").get(null);
            // The first assignment to flowState is overwritten; it ends as (flowCounter + 65) %
            // 128.
            int counter = flowCounter;
            int i = counter + 31;
            flowState = i % 128;
            int i1 = i % 2;
            int i2 = counter + 65;
            flowState = i2 % 128;
            int i3 = i2 % 2;
            Throwable failure;
            invoke: {
                Object converted;
                try {
                    Object[] args = {combined};
                    // The decoded name is looked up as a public Long method taking one long and
                    // invoked statically on combined; its result is the map value.
                    int i4 = 127 - (ViewConfiguration.getFadingEdgeLength() >> 16);
                    Object[] methodName = new Object[1];
                    decodeString(null, i4, null, "", methodName);
                    Method method = Long.class.getMethod((String) methodName[0], long.class);
                    method.setAccessible(true);
                    converted = method.invoke(null, args);
                } catch (Throwable e1) {
                    failure = e1;
                    break invoke;
                }
                // The target map comes from component5 on y.INSTANCE, fetched again on every call.
                Object instance = y.class.getField("INSTANCE").get(null);
                Object map;
                try {
                    Method method = y.class.getMethod("component5", null);
                    method.setAccessible(true);
                    map = method.invoke(instance, null);
                } catch (Throwable e1) {
                    failure = e1;
                    break invoke;
                }
                float minVolume = AudioTrack.getMinVolume();
                // The offset is 127 shifted by the sign of the minimum volume: 128 when positive,
                // 127 when zero, 126 when negative.
                int i4 = (minVolume > 0.0F ? 1 : minVolume == 0.0F ? 0 : -1) + 127;
                Object[] keyName = new Object[1];
                decodeString(null, i4, null, "", keyName);
                String mapKey = (String) keyName[0];
                // A Map method with two Object parameters is looked up by its decoded name and
                // invoked with the key and converted value; success returns, so the code after the
                // block runs only on failure.
                try {
                    Object[] args = {mapKey, converted};
                    int i5 = (ViewConfiguration.getTapTimeout() >> 16) + 127;
                    Object[] methodName = new Object[1];
                    decodeString(null, i5, null, "", methodName);
                    Method method = Map.class.getMethod((String) methodName[0], Object.class, Object.class);
                    method.setAccessible(true);
                    method.invoke(map, args);
                    return;
                } catch (Throwable e1) {
                    failure = e1;
                }
            }
            Throwable cause = failure.getCause();
            if (cause != null) {
                throw cause;
            }
            throw failure;
        } catch (Throwable throwable) {
            throw rethrow(throwable);
        }
    }

    @Override
    public final boolean equals(Object obj) {
        boolean z = true;
        // Identity returns true after setting flowState to (flowCounter + 59) % 128.
        if ((this == obj ? 3 : 15) != 3) {
            boolean isTimestamps = obj instanceof FileTimestamps;
            int i = 58;
            // For a non-FileTimestamps argument an odd flowState + 37, such as 37 from flowState
            // 0, selects 43 and returns false.
            if (!isTimestamps) {
                int i1 = flowState + 37;
                flowCounter = i1 % 128;
                return (i1 % 2 != 0 ? 43 : i) == 43 ? false : z;
            }
            FileTimestamps other = (FileTimestamps) obj;
            // Fields are compared in the order created, modified, accessed; the first difference
            // returns false, and the first two also advance one counter.
            if (this.createdTime != other.createdTime) {
                int i1 = flowCounter + 47;
                flowState = i1 % 128;
                int i2 = i1 % 2;
                return false;
            }
            if (this.modifiedTime != other.modifiedTime) {
                int i1 = flowState + 41;
                flowCounter = i1 % 128;
                int i2 = i1 % 2;
                return false;
            }
            // A differing accessedTime returns false without touching either counter.
            if ((this.accessedTime == other.accessedTime ? 68 : i) != 68) {
                return false;
            }
            // All three fields equal: an odd flowState + 37, such as 37 from flowState 0, skips
            // the branch and returns true.
            int i1 = flowState + 37;
            flowCounter = i1 % 128;
            if (i1 % 2 == 0) {
                Object obj2 = null;
                obj2.hashCode();
                throw null;
            }
            return true;
        }
        int i = flowCounter + 59;
        flowState = i % 128;
        int i1 = i % 2;
        return true;
    }

    @Override
    public final int hashCode() {
        // The parity of flowCounter + 95 picks the formula; an even sum, such as 96 from
        // flowCounter 1, gives (h(created) * 31 + h(modified)) * 31 + h(accessed) with h =
        // Long.hashCode, so times 1, 0, 0 hash to 961.
        int i = flowCounter + 95;
        flowState = i % 128;
        return (i % 2 != 0 ? 1 : 0) != 0
                ? ((Long.hashCode(this.createdTime) + 48 >> Long.hashCode(this.modifiedTime)) - 66)
                        >>> Long.hashCode(this.accessedTime)
                : (Long.hashCode(this.createdTime) * 31 + Long.hashCode(this.modifiedTime)) * 31
                        + Long.hashCode(this.accessedTime);
    }

    /** Builds a name for reflective lookup from the name bytes table. */
    private static String decodeName(int i, short s, int i2) {
        // Output length is i2 * 4 + 1 and reading starts after position 3 - i * 4; the first
        // output byte is s + 66, and each later byte is the previous one plus the next table byte,
        // so i2 = 2 yields 9 bytes.
        int length = i2 * 4 + 1;
        int position = 3 - i * 4;
        int current = s + 66;
        byte[] source = nameBytes;
        byte[] result = new byte[length];
        int last = length - 1;
        int index;
        if (source == null) {
            current += last;
            index = 0;
        } else {
            index = 0;
        }
        while (true) {
            // Each byte is stored before the end check, so the last one is written without reading
            // past the final needed table entry.
            result[index] = (byte) current;
            position++;
            if (index == last) {
                // This constructor uses 0 as every char's high byte, so each byte becomes one char
                // in 0 to 255, with negative bytes mapping to 128 to 255.
                return new String(result, 0);
            }
            byte b = source[position];
            index++;
            current = b + current;
        }
    }

    /**
     * Invoked by the static initializer before the other static fields are assigned.
     */
    static void initNameBytes() {
        nameBytes = new byte[]{};
        nameBytesKey = 179;
    }

    /**
     * The cast to T is unchecked and erased, so any Throwable is thrown as is; the
     * RuntimeException return type lets callers write throw rethrow(...) so the compiler treats
     * the path as ended.
     */
    private static <T extends Throwable> RuntimeException rethrow(Throwable thrown) throws T {
        throw (T) thrown;
    }
}
