/*
 * Rebuilds strings at run time and uses them, through reflection, to read entries reachable from
 * an Android Context and compare each one with two expected entries built from other rebuilt
 * strings. decryptString and unscrambleString produce every class, method and field name and both
 * expected values; each sends characters through transforms fetched from ReflectionCache by int id
 * and returns its string through a one-slot out array. createReflectionState drives the path: it
 * builds the expected pair, makes three reflective calls starting from the Context, reads an array
 * field, parses each element's bytes and compares the parsed value with both expected entries.
 * Every outcome is a four-slot array whose slot 3 equals slot 1 xor 1 only on a match, with slot 0
 * an xorshift-scrambled int. The shared static counters stateA to stateD are kept in 0..127, and
 * the instance side only wraps a long for LazyValue.getValue.
 */
package com.zalmeza.android.fpjs_pro_internal;

import android.content.Context;
import android.graphics.Color;
import android.graphics.drawable.Drawable;
import android.os.SystemClock;
import android.text.TextUtils;
import android.view.Gravity;
import android.view.KeyEvent;
import android.view.View;
import android.view.ViewConfiguration;
import android.widget.ExpandableListView;

import com.zalmeza.android.fpjs_pro.WrongRegion;

import java.io.ByteArrayInputStream;
import java.io.InputStream;
import java.lang.reflect.Array;
import java.lang.reflect.Method;

/**
 * Carries one long for LazyValue; all string rebuilding and the Context check are static and need
 * no instance.
 */
public final class ReflectiveStringDecoder extends LazyValue {
    /**
     * Byte table read by decodeStringTable; initTables assigns it during class initialization, so
     * it is set before any static method here runs.
     */
    private static byte[] decodeTable = null;

    /**
     * Turns str into chars, lets DecodeCursor.decodeChars produce a working array, then rewrites
     * every char after a four-char header through a reflective transform and returns the tail
     * after the header in out[0]. Errors from the reflective calls are unwrapped and rethrown
     * unchecked.
     */
    private static void decryptString(String str, int tableKey, Object[] out) {
        try {
            Object source;
            // The ternary compares against 27, so this branch runs only for a null str, which is
            // passed on as a null array; a non-null str is split into its chars below.
            if ((str != null ? 27 : 63) != 27) {
                source = str;
            } else {
                // stateA is at most 127, so the sum is non-negative and stateB stays in 0..127.
                int counter = stateA + 113;
                stateB = counter % 128;
                int parity = counter % 2;
                source = str.toCharArray();
            }
            char[] encrypted = (char[]) source;

            // cursor carries position and index between this loop and the reflective advance call,
            // which receives the same cursor as both of its arguments.
            DecodeCursor cursor = new DecodeCursor();

            // The seed given to decodeChars is keySeed XORed with a fixed constant, while the
            // per-char transform below receives keySeed unchanged.
            char[] decrypted = DecodeCursor.decodeChars(keySeed ^ 0x5fd84c3bf1b0c109L, encrypted, tableKey);
            // Starting at 4 leaves the four header chars untouched, so decrypted[position % 4]
            // always reads an unmodified header char.
            cursor.position = 4;

            Throwable failure;
            while (true) {
                // The loop ends once position reaches the array length; for a 10-char array,
                // positions 4 to 9 are rewritten and a 6-char string is returned. The array must
                // hold at least four chars for the final String constructor to accept the count.
                if ((cursor.position < decrypted.length ? 0 : 1) != 0) {
                    String result = new String(decrypted, 4, decrypted.length - 4);
                    int counter = stateA + 41;
                    stateB = counter % 128;
                    int parity = counter % 2;
                    out[0] = result;
                    return;
                }
                // index counts from 0 at the first char after the header; position 7 gives index
                // 3.
                cursor.index = cursor.position - 4;
                int position = cursor.position;
                // Each char is first XORed with a header char picked by position mod 4: positions
                // 4 and 8 use header char 0, positions 5 and 9 use header char 1.
                long mixed = decrypted[cursor.position] ^ decrypted[cursor.position % 4];
                long index = cursor.index;
                long seed = keySeed;
                char charValue;
                try {
                    Object[] args = new Object[3];
                    args[2] = seed;
                    args[1] = index;
                    args[0] = mixed;
                    // The transform is looked up by its id; the resolve arguments are built only
                    // when lookup returns null.
                    Object method = ReflectionCache.lookup(-1361773710);
                    if (method == null) {
                        long zoomControlsTimeout = ViewConfiguration.getZoomControlsTimeout();
                        // Each platform value is reduced to -1, 0 or 1 by the sign comparison
                        // before the offset is added; the Class array declares three long
                        // parameters to match args.
                        method = ReflectionCache.resolve((zoomControlsTimeout < 0L ? -1 : zoomControlsTimeout == 0L ? 0 : 1) + 67,
                                (char) View.MeasureSpec.getSize(0), Color.rgb(0, 0, 0) + 16778398, -1382196044, false,
                                "", new Class[]{long.class, long.class, long.class});
                    }
                    // invoke receives mixed, index and seed in that order; the returned Character
                    // is unboxed and written back into the slot it came from.
                    charValue = (Character) ((Method) method).invoke(null, args);
                } catch (Throwable thrown) {
                    failure = thrown;
                    break;
                }
                // Writing in place works because each step reads only its own slot and a header
                // slot, never an earlier rewritten position.
                decrypted[position] = charValue;
                try {
                    // Advances the cursor to the next character
                    Object[] args = {cursor, cursor};
                    // The loop relies on this two-Object method to move cursor.position forward,
                    // since nothing else in the loop changes it; the method name passed to resolve
                    // comes from decodeStringTable.
                    Object method = ReflectionCache.lookup(-2097974565);
                    if (method == null) {
                        long packedPositionForGroup = ExpandableListView.getPackedPositionForGroup(0);
                        int first = (packedPositionForGroup < 0L ? -1 : packedPositionForGroup == 0L ? 0 : 1) + 51;
                        long uptimeMillis = SystemClock.uptimeMillis();
                        char second = (char) ((uptimeMillis < 0L ? -1 : uptimeMillis == 0L ? 0 : 1) - 1);
                        int third = TextUtils.indexOf("", "") + 6379;
                        byte zero = (byte) 0;
                        method = ReflectionCache.resolve(first, second, third, -2118462179, false,
                                decodeStringTable(zero, (byte) (zero | 6), zero),
                                new Class[]{Object.class, Object.class});
                    }
                    ((Method) method).invoke(null, args);
                    // continue re-checks the bound with the advanced position; the break below is
                    // reached only when the advance call threw.
                    continue;
                } catch (Throwable thrown) {
                    failure = thrown;
                }
                break;
            }
            // Method.invoke wraps an exception thrown by the target in InvocationTargetException,
            // so the cause is rethrown when present to surface the original error.
            Throwable cause = failure.getCause();
            if (cause != null) {
                throw cause;
            }
            throw failure;
        } catch (Throwable undeclared) {
            // sneakyThrow lets checked throwables escape although the method declares none.
            throw sneakyThrow(undeclared);
        }
    }

    /**
     * Rebuilds a string from a slice of sourceChars in up to four passes: a per-char chained
     * transform steered by flag bytes taken from str, a left rotation, an optional reversal and an
     * optional per-char delta. The result is returned in out[0]; failures in reflective calls are
     * unwrapped and rethrown unchecked.
     */
    private static void unscrambleString(boolean order, String str, int[] key, Object[] out) {
        try {
            Object source = str;
            // A non-null str becomes the per-position operation flags, encoded with the named
            // charset; with a null str, operations stays null and the flag pass below is skipped.
            if ((str != null ? 1 : 0) == 1) {
                int counter = stateA + 71;
                stateB = counter % 128;
                int parity = counter % 2;
                source = str.getBytes("");
            }
            byte[] operations = (byte[]) source;

            // index is shared with the reflective advance call, which receives it as both
            // arguments, and is reset to 0 before each later pass.
            IndexHolder2 index = new IndexHolder2();

            // key must hold at least four ints: the start offset in the char table, the output
            // length, a per-char delta and a rotation count.
            int offset = key[0];
            int length = key[1];
            int delta = key[2];
            int rotation = key[3];

            // sourceChars is read on each call; when it is non-null, every char is first sent
            // through the single-int transform into a new array, so the shared table itself is not
            // changed.
            char[] table = sourceChars;
            Throwable failure;
            decode: {
                if ((table != null ? 1 : 0) != 0) {
                    int tableLength = table.length;
                    char[] decodedTable = new char[tableLength];
                    for (int position = 0; position < tableLength; position++) {
                        char current = table[position];
                        char charValue;
                        try {
                            Object[] args = {(int) current};
                            Object method = ReflectionCache.lookup(-1783700960);
                            if (method == null) {
                                long packedPositionForGroup = ExpandableListView.getPackedPositionForGroup(0);
                                long currentThreadTimeMillis = SystemClock.currentThreadTimeMillis();
                                method = ReflectionCache.resolve((packedPositionForGroup < 0L ? -1
                                        : packedPositionForGroup == 0L ? 0 : 1) + 50,
                                        (char) (53199
                                        - (currentThreadTimeMillis < -1L ? -1 : currentThreadTimeMillis == -1L ? 0 : 1)),
                                        Color.red(0) + 783, -1763228186, false, "", new Class[]{int.class});
                            }
                            charValue = (Character) ((Method) method).invoke(null, args);
                        } catch (Throwable thrown) {
                            failure = thrown;
                            break decode;
                        }
                        decodedTable[position] = charValue;
                    }
                    table = decodedTable;
                }

                char[] dest = new char[length];
                // Copies length chars starting at offset; offset plus length must fit inside the
                // table or arraycopy throws IndexOutOfBoundsException.
                System.arraycopy(table, offset, dest, 0, length);

                if ((operations != null ? 0 : 1) == 0) {
                    char[] result = new char[length];
                    index.index = 0;
                    char previous = '\0';
                    // Each output char depends on the previous output char, starting from '\0', so
                    // the chain must be processed front to back.
                    while ((index.index < length ? 29 : 43) == 29) {
                        // The parity of stateB + 109 decides whether a flag of 0 or of 1 selects
                        // the first transform; with stateB at 1 the sum is 110, even, so a flag of
                        // 1 picks the first transform.
                        int counter = stateB + 109;
                        stateA = counter % 128;
                        if (counter % 2 != 0 ? operations[index.index] == 0 : operations[index.index] == 1) {
                            int target = index.index;
                            char current = dest[index.index];
                            char charValue;
                            try {
                                Object[] args = new Object[2];
                                // args put the current char first and the previous output second,
                                // matching the two int parameters declared when resolving.
                                args[1] = (int) previous;
                                args[0] = (int) current;
                                Object method = ReflectionCache.lookup(-675656285);
                                if (method == null) {
                                    int first = Color.rgb(0, 0, 0) + 16777268;
                                    char second = (char) ((ViewConfiguration.getScrollBarSize() >> 8) + 9427);
                                    int third = 6327 - (ViewConfiguration.getKeyRepeatTimeout() >> 16);
                                    byte zero = (byte) 0;
                                    byte same = (byte) zero;
                                    method = ReflectionCache.resolve(first, second, third, -722212251, false,
                                            decodeStringTable(zero, same, (byte) same),
                                            new Class[]{int.class, int.class});
                                }
                                charValue = (Character) ((Method) method).invoke(null, args);
                            } catch (Throwable thrown) {
                                failure = thrown;
                                break decode;
                            }
                            result[target] = charValue;
                        } else {
                            int target = index.index;
                            char current = dest[index.index];
                            char charValue;
                            try {
                                Object[] args = new Object[2];
                                args[1] = (int) previous;
                                args[0] = (int) current;
                                Object method = ReflectionCache.lookup(1928841699);
                                if (method == null) {
                                    int first = (ViewConfiguration.getEdgeSlop() >> 16) + 52;
                                    char second = (char) (35162 - Drawable.resolveOpacity(0, 0));
                                    int third = (ViewConfiguration.getFadingEdgeLength() >> 16) + 3348;
                                    byte zero = (byte) 0;
                                    method = ReflectionCache.resolve(first, second, third, 1908305445, false,
                                            decodeStringTable(zero, (byte) (zero | 0x12), zero),
                                            new Class[]{int.class, int.class});
                                }
                                charValue = (Character) ((Method) method).invoke(null, args);
                            } catch (Throwable thrown) {
                                failure = thrown;
                                break decode;
                            }
                            result[target] = charValue;
                        }
                        // previous takes the freshly produced char, not the input char, which is
                        // what links the chain.
                        previous = result[index.index];
                        try {
                            // Advances the index to the next character
                            Object[] args = {index, index};
                            // As in decryptString, index.index moves only through this reflective
                            // two-Object call; the loop itself never increments it.
                            Object method = ReflectionCache.lookup(780672381);
                            if (method == null) {
                                int first = KeyEvent.normalizeMetaState(0) + 51;
                                char second = (char) (51903 - Color.blue(0));
                                int third = 4714 - Color.blue(0);
                                byte zero = (byte) 0;
                                method = ReflectionCache.resolve(first, second, third, 767670971, false,
                                        decodeStringTable(zero, (byte) (zero | 0x13), zero),
                                        new Class[]{Object.class, Object.class});
                            }
                            ((Method) method).invoke(null, args);
                        } catch (Throwable thrown) {
                            failure = thrown;
                            break decode;
                        }
                    }
                    // dest is replaced by the chained result only when the flag pass reached the
                    // end without a failure.
                    dest = result;
                }

                // A positive rotation moves chars left by that many places: with length 5 and
                // rotation 2, abcde becomes cdeab. rotation must not exceed length, or split goes
                // negative and arraycopy throws.
                if ((rotation > 0 ? 80 : 40) != 40) {
                    char[] buffer = new char[length];
                    // The copy is needed because dest is both the layout being read and the target
                    // being written.
                    System.arraycopy(dest, 0, buffer, 0, length);
                    int split = length - rotation;
                    System.arraycopy(buffer, 0, dest, split, rotation);
                    System.arraycopy(buffer, rotation, dest, 0, split);
                }

                // order reverses the chars, so cdeab becomes baedc; the reversal runs after the
                // rotation, so the two steps cannot be swapped without changing the output.
                if (order) {
                    char[] reversed = new char[length];
                    index.index = 0;
                    while (index.index < length) {
                        int counter = stateA + 89;
                        stateB = counter % 128;
                        int parity = counter % 2;
                        reversed[index.index] = dest[length - index.index - 1];
                        index.index++;
                    }
                    dest = reversed;
                }

                // A positive delta starts a per-char pass whose form is chosen by the parity of
                // stateA + 81; on the odd path each char is lowered by key[2], the same value as
                // delta, and the index steps by one, so char 104 with key[2] of 3 becomes 101.
                if ((delta > 0 ? 25 : 27) != 27) {
                    index.index = 0;
                    while ((index.index < length ? 6 : 70) == 6) {
                        int counter = stateA + 81;
                        stateB = counter % 128;
                        int next;
                        if (counter % 2 == 0) {
                            dest[index.index] = (char) (dest[index.index] % key[2]);
                            next = index.index >> 1;
                        } else {
                            dest[index.index] = (char) (dest[index.index] - key[2]);
                            next = index.index + 1;
                        }
                        index.index = next;
                    }
                }

                // The string goes back through out[0]; callers read it from the one-slot array
                // they passed.
                String decoded = new String(dest);
                int counter = stateB + 51;
                stateA = counter % 128;
                int parity = counter % 2;
                out[0] = decoded;
                return;
            }
            // Reached only through break decode, after a reflective transform or advance call
            // threw.
            Throwable cause = failure.getCause();
            if (cause != null) {
                throw cause;
            }
            throw failure;
        } catch (Throwable undeclared) {
            throw sneakyThrow(undeclared);
        }
    }

    /**
     * Passes null to the LazyValue constructor and keeps the long, which getValue returns boxed.
     */
    public ReflectiveStringDecoder(long value) {
        super(null);
        this.value = value;
    }

    /**
     * (counter ^ 0x63) + ((counter & 0x63) << 1) equals counter + 99: XOR gives the carry-free sum
     * and AND shifted left adds the carries. With stateD odd, as the counters below ensure, the
     * sum is even, so the division by zero is not reached and the boxed value is returned.
     */
    private Long getBoxedValue() {
        int counter = stateD;
        int next = (counter ^ 0x63) + ((counter & 0x63) << 1);
        stateC = next % 128;
        Long v;
        // An odd sum would assign value and then throw ArithmeticException from 81 / 0 before
        // returning.
        if ((next % 2 != 0 ? 11 : 13) != 13) {
            v = value;
            int trap = 81 / 0;
        } else {
            v = value;
        }
        return v;
    }

    @Override
    public final Object getValue() {
        // stateD + 64 - 1 is stateD + 63, even for an odd stateD. From the start, stateD 1 gives
        // stateC 64, getBoxedValue sets stateC to 100, then stateD becomes 123 and the value is
        // returned.
        int counter = stateD + 64 - 1;
        stateC = counter % 128;
        int parity = counter % 2;
        Long returning = getBoxedValue();
        int next = stateC + 23;
        stateD = next % 128;
        // stateC is even, so next is odd, throw null is not reached and stateD stays odd for the
        // next call.
        if ((next % 2 == 0 ? 0 : 1) == 0) {
            throw null;
        }
        return returning;
    }

    /**
     * Set once in the constructor and read only by getBoxedValue.
     */
    private final long value;

    /**
     * Compares entries reached from context with two expected entries and reports the outcome as a
     * four-slot array: slot 0 a scrambled int, slots 1 and 3 int[1] holders and slot 2 null. A
     * null context returns at once; throwables raised during the lookup are caught and lead to the
     * default result at the end of the method.
     */
    public static Object[] createReflectionState(Context context, int oriret, int sdkApi) {
        // Without a Context no lookup is possible, so the default shape is built here directly,
        // with slots 1 and 3 both holding oriret.
        if (context == null) {
            Object[] createReflectionState = new Object[4];
            createReflectionState[0] = new int[1];
            createReflectionState[1] = new int[1];
            createReflectionState[3] = new int[1];
            ((int[]) createReflectionState[1])[0] = oriret;
            ((int[]) createReflectionState[3])[0] = oriret;
            createReflectionState[2] = null;

            // term2 is a fixed mixing of oriret that is combined below with
            // WrongRegion.mixingValue() and sdkApi into term13.
            int term2 = -1898678352 + (~(~oriret | 0x3d827647) | 0x2589b0) * 529
                    + (~(oriret | 0x3d827647) | 0x31a5cdf7) * 529 + 1 - 1;
            int seed = WrongRegion.mixingValue();
            // Several terms rely on bit identities: x & 0 | ~x & ~0 is ~x, and a & b | a ^ b is a
            // | b.
            int term3 = term2 & 0 | ~term2 & ~0;
            int term4 = ~seed;
            int term5 = term4 ^ sdkApi | term4 & sdkApi;
            int term6 = ~sdkApi;
            int term7 = ~(term6 & term2 | term6 ^ term2);
            int term8 = ~(term4 & ~0 | seed & 0 | term2);
            int term9 = term7 & term8 | term7 ^ term8;
            int term10 = (term2 | 0xffffffff) & ~(term2 & ~0);
            int term11 = sdkApi & term10 | term10 ^ sdkApi;
            int term12 = ~(seed & term11 | term11 ^ seed);
            // x - ~y - 1 equals x + y, so this chain is a sum of weighted terms; for example 5 -
            // ~3 - 1 is 5 + 4 - 1 = 8.
            int term13 = term2 * 141 - ~(sdkApi * -279) - 1 - ~-(-((sdkApi ^ seed | sdkApi & seed) * 140)) - 1
                    - ~-(-((~(term3 & sdkApi | term3 ^ sdkApi) | (~term5 & ~0 | term5 & 0)) * -280)) - 1
                    - ~-(-((term12 & term9 | term9 ^ term12) * 140)) - 1;
            // Xorshift scrambling of the mixed value
            int term14 = term13 << 13;
            // a & ~b | ~a & b is a ^ b, so the steps are x ^= x << 13, x ^= x >>> 17 and x ^= x <<
            // 5; the unsigned shift fills from the left with zero bits.
            int term15 = term14 & ~term13 | ~term14 & term13;
            int term16 = term15 >>> 17;
            int term17 = ~term15 & term16 | ~term16 & term15;
            int term18 = term17 << 5;
            ((int[]) createReflectionState[0])[0] = (term17 | term18) & ~(term17 & term18);

            return createReflectionState;
        }

        // Failures before the expected pair is complete break out of resolve; failures in the
        // Context calls break out of inspect. Both exits fall through to the default result below.
        resolve: {
            Object[] contLoad;
            String firstValue;
            Throwable failure;
            try {
                int term2 = -(-(ViewConfiguration.getScrollBarFadeDuration() >> 16));
                Object[] classOut = new Object[1];
                // The decoded name is loaded with Class.forName, and a two-element array of that
                // class becomes contLoad, holding the two expected entries.
                decryptString("", (term2 ^ 1) + ((term2 & 1) << 1), classOut);
                contLoad = (Object[]) Array.newInstance(Class.forName((String) classOut[0]), 2);
                int term3 = -Color.red(0);
                int seed = WrongRegion.mixingValue();
                int term4 = term3 * 592;
                // ((a | b) << 1) - (a ^ b) equals a + b, as do the forms (a & b) + (a | b) and (a
                // ^ b) + ((a & b) << 1) used throughout this method; with a = 6 and b = 3 it gives
                // (7 << 1) - 5 = 9.
                int term5 = ((term4 | 0xfffffdb2) << 1) - (term4 ^ 0xfffffdb2);
                int term6 = ~term3;
                int term7 = term3 & 0 | term6 & ~0;
                int term8 = term7 | 1;
                int term9 = (~(term8 & ~0) & (term8 | 0xffffffff)) * -1182;
                int term10 = (term5 & term9) + (term5 | term9);
                int term11 = term7 & ~1 | term7 ^ 0xfffffffe;
                int term12 = ~(seed & ~0) & (seed | 0xffffffff);
                int term13 = (~(term11 ^ term12 | term11 & term12) | ~(term3 ^ 1 | term3 & 1)) * -591;
                int term14 = (term10 & term13) + (term10 | term13);
                int term15 = seed ^ term6 | seed & term6;
                int term16 = -(-((term15 & ~1 | term15 ^ 0xfffffffe) * 591));
                Object[] valueOut = new Object[1];
                // The key for the first expected value is derived from mixingValue() and platform
                // values, so it is recomputed on every call.
                decryptString("", (term14 ^ term16) + ((term16 & term14) << 1), valueOut);
                firstValue = (String) valueOut[0];
            } catch (Throwable thrown) {
                failure = thrown;
                break resolve;
            }
            inspect: {
                Object firstEntry;
                Throwable error;
                try {
                    Object[] args = {firstValue};
                    int term2 = 1 - ~-(-ExpandableListView.getPackedPositionGroup(0L)) - 1;
                    Object[] classOut = new Object[1];
                    decryptString("", term2, classOut);
                    // Each expected entry is built by passing a decoded string to the String
                    // constructor of a decoded class name.
                    firstEntry = Class.forName((String) classOut[0]).getDeclaredConstructor(String.class).newInstance(args);
                } catch (Throwable thrown) {
                    // The nested try rethrows the InvocationTargetException cause when present and
                    // catches it again at once, so the throwable is only stored before leaving the
                    // block.
                    try {
                        Throwable cause = thrown.getCause();
                        if (cause != null) {
                            throw cause;
                        }
                        throw thrown;
                    } catch (Throwable rethrown) {
                        error = rethrown;
                        break inspect;
                    }
                }
                String secondValue;
                try {
                    contLoad[0] = firstEntry;
                    int[] key = {};
                    Object[] valueOut = new Object[1];
                    // The second expected value comes from unscrambleString with order true, so
                    // its chars are reversed after the rotation step.
                    unscrambleString(true, "", key, valueOut);
                    secondValue = (String) valueOut[0];
                } catch (Throwable thrown) {
                    failure = thrown;
                    break resolve;
                }
                Object secondEntry;
                try {
                    Object[] args = {secondValue};
                    int term2 = 1 - ~-Gravity.getAbsoluteGravity(0, 0) - 1;
                    Object[] classOut = new Object[1];
                    decryptString("", term2, classOut);
                    secondEntry = Class.forName((String) classOut[0]).getDeclaredConstructor(String.class).newInstance(args);
                } catch (Throwable thrown) {
                    try {
                        Throwable cause = thrown.getCause();
                        if (cause != null) {
                            throw cause;
                        }
                        throw thrown;
                    } catch (Throwable rethrown) {
                        error = rethrown;
                        break inspect;
                    }
                }
                try {
                    // Filling contLoad[1] completes the expected pair; the scan compares against
                    // index 0 and then index 1.
                    contLoad[1] = secondEntry;
                } catch (Throwable thrown) {
                    failure = thrown;
                    break resolve;
                }
                Object contextService;
                try {
                    int term2 = -TextUtils.getOffsetAfter("", 0);
                    int seed = WrongRegion.mixingValue();
                    int term3 = ~(seed & ~0) & (seed | 0xffffffff);
                    int term4 = term3 & 1 | term3 ^ 1;
                    int term5 = (term4 | 0xffffffff) & ~(term4 & ~0);
                    int term6 = term2 * 522 - 519 - 1 - ~((term5 & term2 | term2 ^ term5) * -1042) - 1;
                    int term7 = -(-((seed | 1) * 521));
                    int term8 = (term6 ^ term7) + ((term6 & term7) << 1);
                    int term9 = ~(term2 & ~0) & (term2 | 0xffffffff);
                    int term10 = term9 ^ 0xfffffffe | term9 & ~1;
                    int term11 = term10 & 0 | ~term10 & ~0;
                    int term12 = term9 ^ seed | term9 & seed;
                    int term13 = ~(term12 & ~0) & (term12 | 0xffffffff);
                    int term14 = term13 & term11 | term11 ^ term13;
                    int term15 = term2 | (~seed & ~0 | seed & 0) | 1;
                    int term16 = (term15 | 0xffffffff) & ~(term15 & ~0);
                    int term17 = -(-((term16 & term14 | term14 ^ term16) * 521));
                    Object[] classOut = new Object[1];
                    decryptString("", (term8 & term17) + (term17 | term8), classOut);
                    Class<?> type = Class.forName((String) classOut[0]);
                    int term18 = -TextUtils.indexOf("", "");
                    Object[] methodOut = new Object[1];
                    decryptString("", ((term18 | 1) << 1) - (term18 ^ 1), methodOut);
                    // The decoded no-argument method is called on the Context itself; its result
                    // is the receiver of the two-argument call further down.
                    contextService = type.getMethod((String) methodOut[0], (Class<?>[]) null).invoke(context, (Object[]) null);
                } catch (Throwable thrown) {
                    try {
                        Throwable cause = thrown.getCause();
                        if (cause != null) {
                            throw cause;
                        }
                        throw thrown;
                    } catch (Throwable rethrown) {
                        error = rethrown;
                        break inspect;
                    }
                }
                // term2 to term5 are declared outside the try because the next block reuses them;
                // each is derived only from oriret and works out to ~oriret, except term4, which
                // is ~oriret | 1.
                int term2;
                int term3;
                int term4;
                int term5;
                Object contextValue;
                try {
                    int term6 = -(KeyEvent.getMaxKeyCode() >> 16);
                    int seed = WrongRegion.mixingValue();
                    int term7 = term6 * -167;
                    int term8 = ~term6;
                    int term9 = term8 ^ 0xfffffffe | term8 & ~1;
                    int term10 = ~(term9 & ~0) & (term9 | 0xffffffff);
                    int term11 = ~(seed & ~0) & (seed | 0xffffffff);
                    int term12 = 0xfffffffe ^ term11 | ~1 & term11;
                    int term13 = ~(term12 & ~0) & (term12 | 0xffffffff);
                    int term14 = (term7 & ~0xa6) + (term7 | 0xffffff59) - ~-(-((term10 ^ term13 | term10 & term13) * 168)) - 1;
                    int term15 = term6 & 0 | term8 & ~0;
                    int term16 = term15 ^ 0xfffffffe | term15 & ~1;
                    int term17 = term16 ^ seed | term16 & seed;
                    int term18 = (~(term17 & ~0) & (term17 | 0xffffffff)) * 168;
                    int term19 = (term14 ^ term18) + ((term18 & term14) << 1);
                    int term20 = term8 & term11 | term8 ^ term11;
                    int term21 = ~term20 & ~0 | term20 & 0;
                    int term22 = ~(term15 & 1 | term15 ^ 1);
                    int term23 = term21 & term22 | term21 ^ term22;
                    int term24 = term6 | 0xfffffffe;
                    int term25 = ~(term24 & seed | term24 ^ seed);
                    int term26 = -(-((term25 & term23 | term23 ^ term25) * 168));
                    Object[] classOut = new Object[1];
                    decryptString("", (term19 ^ term26) + ((term19 & term26) << 1), classOut);
                    Class<?> type = Class.forName((String) classOut[0]);
                    int term27 = KeyEvent.getMaxKeyCode() >> 16;
                    int term28 = term27 * 615;
                    int term29 = ((term28 | 0xfffffd9b) << 1) - (term28 ^ 0xfffffd9b);
                    int term30 = term27 & 0 | ~term27 & ~0;
                    int term31 = term30 ^ 1 | term30 & 1;
                    int term32 = term31 & 0 | ~term31 & ~0 | oriret;
                    int term33 = ~(0xfffffffe ^ term27 | ~1 & term27);
                    int term34 = (term32 ^ term33 | term32 & term33) * 614;
                    int term35 = (term29 & term34) + (term29 | term34);
                    term2 = ~oriret;
                    term3 = oriret & 0 | term2 & ~0;
                    term4 = term2 ^ 1 | term2 & 1;
                    int term36 = -(-((~term4 & ~0 | term4 & 0
                            | (~(term30 | term3) | ~(term31 & ~0) & (term31 | 0xffffffff))) * -1228));
                    term5 = ~(oriret & ~0) & (oriret | 0xffffffff);
                    int term37 = term30 | 0xfffffffe | term5;
                    int term38 = term27 & term3 | term3 ^ term27 | 1;
                    Object[] methodOut = new Object[1];
                    decryptString("",
                            (term35 & term36) + (term36 | term35)
                                    - ~((~term38 & ~0 | term38 & 0 | (~term37 & ~0 | term37 & 0)) * 614) - 1,
                            methodOut);
                    // A second no-argument method on the Context yields the value passed as the
                    // String argument of the next call.
                    contextValue = type.getMethod((String) methodOut[0], (Class<?>[]) null).invoke(context, (Object[]) null);
                } catch (Throwable thrown) {
                    try {
                        Throwable cause = thrown.getCause();
                        if (cause != null) {
                            throw cause;
                        }
                        throw thrown;
                    } catch (Throwable rethrown) {
                        error = rethrown;
                        break inspect;
                    }
                }
                Object info;
                try {
                    Object[] args = new Object[2];
                    // args pair that value with the int 64; the method is looked up with (String,
                    // int) parameters, so contextValue must be a String at run time.
                    args[1] = 64;
                    args[0] = contextValue;
                    int mode = View.MeasureSpec.getMode(0);
                    int term6 = mode * -589 + 591;
                    int term7 = 0xfffffffe ^ term5 | ~1 & term5;
                    int term8 = (term7 | 0xffffffff) & ~(term7 & ~0);
                    int term9 = 0xfffffffe ^ mode | ~1 & mode;
                    int term10 = ~term9 & ~0 | term9 & 0;
                    int term11 = term10 & term8 | term8 ^ term10;
                    int term12 = term3 ^ mode | term3 & mode;
                    int term13 = ~term12 & ~0 | term12 & 0;
                    int term14 = term11 & term13 | term11 ^ term13;
                    int term15 = ~mode;
                    int term16 = mode & 0 | term15 & ~0;
                    int term17 = ~(term16 & 1 | term16 ^ 1 | oriret);
                    int term18 = -(-((term14 & term17 | term14 ^ term17) * 590));
                    int term19 = (term6 ^ term18) + ((term6 & term18) << 1);
                    int term20 = 0xfffffffe | term3;
                    int term21 = (term20 | 0xffffffff) & ~(term20 & ~0);
                    int term22 = 0xfffffffe | mode;
                    int term23 = term22 & 0 | ~term22 & ~0;
                    int term24 = term23 & term21 | term21 ^ term23;
                    int term25 = mode | term2;
                    int term26 = (term25 | 0xffffffff) & ~(term25 & ~0);
                    int term27 = (term24 & term26 | term24 ^ term26) * -1180;
                    int term28 = (term19 & term27) + (term27 | term19);
                    int term29 = term5 & term15 | term15 ^ term5;
                    int term30 = (term29 | 0xffffffff) & ~(term29 & ~0);
                    int term31 = ~(term4 & ~0) & (term4 | 0xffffffff);
                    int term32 = (term30 & term31 | term30 ^ term31) * 590;
                    Object[] classOut = new Object[1];
                    decryptString("", (term28 & term32) + (term32 | term28), classOut);
                    Class<?> type = Class.forName((String) classOut[0]);
                    int[] key = {};
                    Object[] methodOut = new Object[1];
                    unscrambleString(true, "", key, methodOut);
                    // The call runs on contextService and produces the info object whose field is
                    // read next.
                    info = type.getMethod((String) methodOut[0], String.class, int.class).invoke(contextService, args);
                } catch (Throwable thrown) {
                    try {
                        Throwable cause = thrown.getCause();
                        if (cause != null) {
                            throw cause;
                        }
                        throw thrown;
                    } catch (Throwable rethrown) {
                        error = rethrown;
                        break inspect;
                    }
                }
                try {
                    scan: {
                        Object[] entries;
                        int length;
                        int position;
                        Throwable scanError;
                        try {
                            int[] key = {};
                            Object[] classOut = new Object[1];
                            unscrambleString(true, "", key, classOut);
                            Class<?> type = Class.forName((String) classOut[0]);
                            int alpha = Color.alpha(0);
                            int seed = WrongRegion.mixingValue();
                            int term7 = alpha * 302;
                            int term8 = (term7 ^ 0x25b) + ((term7 & 0x25b) << 1);
                            int term9 = ~(alpha & ~0) & (alpha | 0xffffffff);
                            int term10 = ~seed | term9;
                            int term11 = ~term10 & ~0 | term10 & 0;
                            int term12 = (term11 & 1 | term11 ^ 1) * -602;
                            int term13 = (term8 & term12) + (term8 | term12);
                            int term14 = term9 | 0xfffffffe;
                            int term15 = (term14 | 0xffffffff) & ~(term14 & ~0);
                            int term16 = term9 | seed;
                            int term17 = (term16 | 0xffffffff) & ~(term16 & ~0);
                            int term18 = term17 & term15 | term15 ^ term17;
                            int term19 = (seed | 0xffffffff) & ~(seed & ~0);
                            int term20 = alpha & term19 | term19 ^ alpha;
                            int term21 = ~(term20 & 1 | term20 ^ 1);
                            int term22 = (term21 & term18 | term18 ^ term21) * -301;
                            int term23 = term19 ^ 1 | term19 & 1;
                            Object[] fieldOut = new Object[1];
                            decryptString("",
                                    ((term13 | term22) << 1) - (term22 ^ term13)
                                            - ~(((term23 | 0xffffffff) & ~(term23 & ~0)) * 301) - 1,
                                    fieldOut);
                            // The decoded field of info is read as an Object array, each element
                            // being one entry to check; a null array makes entries.length throw,
                            // which ends in the default result.
                            entries = (Object[]) type.getField((String) fieldOut[0]).get(info);
                            length = entries.length;
                            position = 0;
                        } catch (Throwable thrown) {
                            scanError = thrown;
                            break scan;
                        }
                        entryLoop:
                        while (true) {
                            Object entry;
                            String factoryName;
                            try {
                                // Reaching the end of entries without a match leaves the loop and
                                // leads to the default result.
                                if (position >= length) {
                                    break;
                                }
                                entry = entries[position];
                                int offsetAfter = TextUtils.getOffsetAfter("", 0);
                                int seed = WrongRegion.mixingValue();
                                int term7 = ~(offsetAfter & ~0) & (offsetAfter | 0xffffffff);
                                int term8 = ~(seed & ~0) & (seed | 0xffffffff);
                                int term9 = term7 | term8;
                                int term10 = term9 & 1 | term9 ^ 1;
                                int term11 = 0xfffffffe ^ term8 | ~1 & term8;
                                int term12 = term11 & offsetAfter | term11 ^ offsetAfter;
                                int term13 = offsetAfter * -183 - 183 - ~(((term10 | 0xffffffff) & ~(term10 & ~0)
                                        | (term12 | 0xffffffff) & ~(term12 & ~0)) * -184) - 1;
                                int term14 = term7 | 0xfffffffe;
                                int term15 = ~term14 & ~0 | term14 & 0;
                                int term16 = term7 & term8 | term7 ^ term8;
                                int term17 = (term16 | 0xffffffff) & ~(term16 & ~0);
                                int term18 = term17 & term15 | term15 ^ term17;
                                int term19 = ~seed & ~0 | seed & 0;
                                int term20 = term19 & ~1 | 0xfffffffe ^ term19;
                                int term21 = ~term20 & ~0 | term20 & 0;
                                int term22 = -(-((term21 & term18 | term18 ^ term21) * 184));
                                Object[] nameOut = new Object[1];
                                // The factory name is rebuilt on every pass through the loop
                                // rather than once before it.
                                decryptString("",
                                        (term13 & term22) + (term22 | term13) + (offsetAfter ^ 1 | offsetAfter & 1) * 184,
                                        nameOut);
                                factoryName = (String) nameOut[0];
                            } catch (Throwable thrown) {
                                scanError = thrown;
                                break;
                            }
                            Object factory;
                            try {
                                Object[] args = {factoryName};
                                int[] key = {};
                                Object[] classOut = new Object[1];
                                // A null str skips the flag pass in unscrambleString; the decoded
                                // class supplies a static method that takes the factory name and
                                // returns the factory.
                                unscrambleString(true, null, key, classOut);
                                Class<?> type = Class.forName((String) classOut[0]);
                                int[] methodKey = {};
                                Object[] methodOut = new Object[1];
                                unscrambleString(true, "", methodKey, methodOut);
                                factory = type.getMethod((String) methodOut[0], String.class).invoke(null, args);
                            } catch (Throwable thrown) {
                                Throwable cause = thrown.getCause();
                                if (cause != null) {
                                    throw cause;
                                }
                                throw thrown;
                            }
                            byte[] encoded;
                            try {
                                int term7 = -(-(android.os.Process.getThreadPriority(0) + 21 - 1 >> 6));
                                Object[] classOut = new Object[1];
                                decryptString("", ((term7 | 1) << 1) - (term7 ^ 1), classOut);
                                Class<?> type = Class.forName((String) classOut[0]);
                                int[] key = {};
                                Object[] methodOut = new Object[1];
                                unscrambleString(false, "", key, methodOut);
                                // Each entry yields a byte array from a no-argument method; the
                                // bytes are wrapped in a stream so the factory can parse them.
                                encoded = (byte[]) type.getMethod((String) methodOut[0], (Class<?>[]) null).invoke(entry, (Object[]) null);
                            } catch (Throwable thrown) {
                                Throwable cause = thrown.getCause();
                                if (cause != null) {
                                    throw cause;
                                }
                                throw thrown;
                            }
                            ByteArrayInputStream stream;
                            try {
                                stream = new ByteArrayInputStream(encoded);
                            } catch (Throwable thrown) {
                                scanError = thrown;
                                break;
                            }
                            Object parsed;
                            try {
                                Object[] args = {stream};
                                int[] key = {};
                                Object[] classOut = new Object[1];
                                unscrambleString(true, null, key, classOut);
                                Class<?> type = Class.forName((String) classOut[0]);
                                int term7 = 1 - Color.argb(0, 0, 0, 0);
                                Object[] methodOut = new Object[1];
                                decryptString("", term7, methodOut);
                                // The factory's parse method takes an InputStream and returns the
                                // object whose value is compared with the expected pair.
                                parsed = type.getMethod((String) methodOut[0], InputStream.class).invoke(factory, args);
                            } catch (Throwable thrown) {
                                Throwable cause = thrown.getCause();
                                if (cause != null) {
                                    throw cause;
                                }
                                throw thrown;
                            }
                            int slot;
                            try {
                                // slot starts at 0; the inner loop compares the parsed value with
                                // contLoad[0] and contLoad[1] before moving on to the next entry.
                                int expectedCount = contLoad.length;
                                slot = 0;
                            } catch (Throwable thrown) {
                                scanError = thrown;
                                break;
                            }
                            // Compares the parsed entry against both expected entries
                            while (true) {
                                Object expectedEntry;
                                try {
                                    // After both slots fail, position advances and control returns
                                    // to the outer loop for the next entry.
                                    if (slot >= 2) {
                                        position++;
                                        break;
                                    }
                                    expectedEntry = contLoad[slot];
                                } catch (Throwable thrown) {
                                    scanError = thrown;
                                    break entryLoop;
                                }
                                Object actualEntry;
                                try {
                                    int[] key = {};
                                    Object[] classOut = new Object[1];
                                    unscrambleString(false, "", key, classOut);
                                    Class<?> type = Class.forName((String) classOut[0]);
                                    int[] methodKey = {};
                                    Object[] methodOut = new Object[1];
                                    unscrambleString(true, "", methodKey, methodOut);
                                    // The compared value is fetched again for each slot by the
                                    // same no-argument method on parsed.
                                    actualEntry = type.getMethod((String) methodOut[0], (Class<?>[]) null).invoke(parsed, (Object[]) null);
                                } catch (Throwable thrown) {
                                    Throwable cause = thrown.getCause();
                                    if (cause != null) {
                                        throw cause;
                                    }
                                    throw thrown;
                                }
                                Object[] matched;
                                int term8;
                                int seed;
                                try {
                                    // equals on the expected entry decides a match; the first
                                    // match, at any entry and slot, ends the method.
                                    if (!expectedEntry.equals(actualEntry)) {
                                        slot++;
                                        continue;
                                    }
                                    // The match result has the default's shape except that slot 3
                                    // holds oriret ^ 1, so comparing slots 1 and 3 tells a caller
                                    // whether a match was found: for oriret 6 they hold 6 and 7.
                                    matched = new Object[4];
                                    matched[0] = new int[1];
                                    matched[1] = new int[1];
                                    matched[3] = new int[1];
                                    ((int[]) matched[1])[0] = oriret;
                                    ((int[]) matched[3])[0] = oriret ^ 1;
                                    matched[2] = null;
                                    // The int cast keeps the low 32 bits of Runtime.maxMemory(),
                                    // which is mixed with sdkApi and mixingValue() into term23.
                                    int memory = (int) Runtime.getRuntime().maxMemory();
                                    int inverted = ~memory;
                                    term8 = 51417477 + (~(0x1531731f | memory) | ~(inverted | 0x210e1b6f | 0xeace8ce0)) * -406
                                            + ~(0x1531731f | inverted | 0x210e1b6f) * -406
                                            + (~(memory | 0xdef1e490) | ~(inverted | 0xeace8ce0)) * 406 + 16;
                                    seed = WrongRegion.mixingValue();
                                } catch (Throwable thrown) {
                                    scanError = thrown;
                                    break entryLoop;
                                }
                                int term9 = term8 * 46;
                                int term10 = sdkApi * 46;
                                int term11 = ((term9 | term10) << 1) - (term9 ^ term10);
                                int term12 = sdkApi & 0 | ~sdkApi & ~0;
                                int term13 = seed & 0 | ~seed & ~0;
                                int term14 = term13 & term12 | term12 ^ term13;
                                int term15 = -(-((~term14 & ~0 | term14 & 0 | term8) * -90));
                                int term16 = ~(term12 ^ seed | term12 & seed);
                                int term17 = term8 ^ sdkApi | term8 & sdkApi;
                                int term18 = ~term17 & ~0 | term17 & 0;
                                int term19 = ~term8;
                                int term20 = term19 & seed | term19 ^ seed;
                                int term21 = (seed | 0xffffffff) & ~(seed & ~0);
                                int term22 = term21 & term8 | term21 ^ term8;
                                int term23 = ((term11 | term15) << 1) - (term15 ^ term11)
                                        + (term16 & term18 | term16 ^ term18) * -45
                                        - ~((~term22 & ~0 | term22 & 0 | (term12 | (~term20 & ~0 | term20 & 0))) * 45) - 1;
                                // Same xorshift with shifts 13, 17 and 5 as the other two result
                                // paths, applied to the match-specific mix.
                                int term24 = term23 << 13;
                                int term25 = (term24 | term23) & ~(term23 & term24);
                                int term26 = term25 >>> 17;
                                int term27 = ~term25 & term26 | ~term26 & term25;
                                int term28 = term27 << 5;
                                ((int[]) matched[0])[0] = ~term27 & term28 | ~term28 & term27;
                                return matched;
                            }
                        }
                    }
                } catch (Throwable thrown) {
                    error = thrown;
                }
            }
        }

        // Default result for every failure and for a scan without a match: slots 1 and 3 both hold
        // oriret.
        Object[] createReflectionState = new Object[4];
        createReflectionState[0] = new int[1];
        createReflectionState[1] = new int[1];
        createReflectionState[3] = new int[1];
        ((int[]) createReflectionState[1])[0] = oriret;
        ((int[]) createReflectionState[3])[0] = oriret;
        createReflectionState[2] = null;

        // Slot 0 here mixes maxMemory, sdkApi and oriret, with no mixingValue() term, before the
        // same xorshift.
        int term2 = (int) Runtime.getRuntime().maxMemory();
        int term3 = ~term2;
        int term4 = 810548339 + (~(term3 | 0x19cbae87 | 0xf210f9c8) | 0x1000a880) * 220
                + (~(term3 | 0xf210f9c8) | 0x19cbae87) * -440 + (term2 | 0xfbdbffcf) * 220;
        // ((x | 0) << 1) - (x ^ 0) is 2x - x, so term5 equals term4; 5 gives 10 - 5 = 5.
        int term5 = ((term4 | 0) << 1) - (term4 ^ 0);
        int term6 = term5 * 273 + sdkApi * -271;
        int term7 = ~term5;
        int term8 = term5 & 0 | term7 & ~0;
        int term9 = sdkApi & 0 | ~sdkApi & ~0 | term8;
        int term10 = oriret & 0 | ~oriret & ~0;
        int term11 = term9 & term10 | term9 ^ term10;
        // (x | 0xffffffff) & ~(x & ~0) reduces to ~x, because x | -1 has every bit set.
        int term12 = (term11 | 0xffffffff) & ~(term11 & ~0);
        int term13 = term5 | sdkApi;
        int term14 = term13 & oriret | term13 ^ oriret;
        int term15 = ~term14 & ~0 | term14 & 0;
        int term16 = (term12 & term15 | term12 ^ term15) * -272;
        int term17 = (term6 & term16) + (term6 | term16);
        int term18 = term8 ^ sdkApi | term8 & sdkApi;
        int term19 = (~term18 & ~0 | term18 & 0 | ~(term7 ^ oriret | term7 & oriret)) * -272;
        int term20 = (term17 ^ term19) + ((term19 & term17) << 1);
        int term21 = oriret | term5;
        int term22 = ~term21 & ~0 | term21 & 0;
        int term23 = -(-((term22 & sdkApi | sdkApi ^ term22) * 272));
        int term24 = ((term20 | term23) << 1) - (term23 ^ term20);
        // The xorshift steps x ^= x << 13, x ^= x >>> 17, x ^= x << 5 spread the mixed bits before
        // the value is stored in slot 0.
        int term25 = term24 << 13;
        int term26 = term25 & ~term24 | ~term25 & term24;
        int term27 = term26 >>> 17;
        int term28 = ~term26 & term27 | ~term27 & term26;
        int term29 = term28 << 5;
        ((int[]) createReflectionState[0])[0] = ~term28 & term29 | ~term29 & term28;
        return createReflectionState;
    }

    /**
     * Builds a string of tableCode * 2 + 1 chars: the first is 122 - charCode * 3, and each later
     * one adds the next byte of decodeTable, starting at index 4 - encodedValue * 4. Every call in
     * this class passes tableCode 0, so the string has one char and no table byte is read.
     */
    private static String decodeStringTable(short tableCode, short charCode, byte encodedValue) {
        int baseChar = 122 - charCode * 3;

        byte[] encodeTable = decodeTable;

        int baseOffset = 4 - encodedValue * 4;
        int tableIndex = tableCode * 2 + 1;

        byte[] table = new byte[tableIndex];

        int counter = 0;

        // With a null table the first char is shifted by baseOffset and the read position moves
        // one further.
        if (encodeTable == null) {
            baseChar += baseOffset;
            baseOffset++;
        }

        while (true) {
            // Values are stored narrowed to bytes; String(byte[], int) later puts 0 in each char's
            // high byte, so each char is the byte's unsigned value, for example (byte) 200 becomes
            // char 200.
            table[counter] = (byte) baseChar;

            // Checking before incrementing writes exactly tableIndex bytes and reads tableIndex -
            // 1 table bytes; tableCode 2 writes five chars and reads four bytes.
            if (counter == tableIndex - 1)
                break;
            counter++;
            baseChar += encodeTable[baseOffset];
            baseOffset++;
        }
        // The hibyte argument 0 maps each byte straight to a char without any charset decoding.
        return new String(table, 0);
    }

    /**
     * keySeed is XORed with a constant to seed decodeChars and is passed unchanged to every
     * per-char transform in decryptString.
     */
    private static long keySeed = -594943843568679642L;
    /**
     * stateA and stateB are written only as a non-negative sum mod 128, so each stays in 0..127.
     */
    private static int stateA = 0;
    private static int stateB = 1;
    /**
     * stateC and stateD are written only by getValue and getBoxedValue; stateC always holds an
     * even value and stateD an odd one, since each update adds an odd constant to the other's
     * value and mod 128 keeps parity.
     */
    private static int stateC = 0;
    private static int stateD = 1;

    /**
     * Set to 119 by initTables; the static block runs after the field initializers above, so that
     * value replaces the initial 0.
     */
    private static int stringKey = 0;
    /**
     * Optional char table for unscrambleString; the static block sets it to an empty array after
     * initTables has run.
     */
    private static char[] sourceChars;
    static {
        // Static initializers run in text order: decodeTable and the counters get their values
        // first, then this block calls initTables and sets sourceChars.
        initTables();
        char[] chars = {};
        sourceChars = chars;
    }

    /**
     * Package-visible, so it can also reset decodeTable and stringKey after class initialization.
     */
    static void initTables() {
        decodeTable = new byte[]{};
        stringKey = 119;
    }

    // Rethrows any throwable without declaring it
    @SuppressWarnings("unchecked")
    private static <T extends Throwable> RuntimeException sneakyThrow(Throwable thrown) throws T {
        // The cast to T is erased, so nothing is checked at run time; the RuntimeException return
        // type lets callers write throw sneakyThrow(x), so the compiler sees that path end.
        throw (T) thrown;
    }
}
