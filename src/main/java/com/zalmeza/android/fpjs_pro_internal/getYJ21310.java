/*
 * Defines a setYL16781T19680 subclass whose constructor supplies a value from
 * I30900.rP23717.INSTANCE, plus static helpers. The public setPivotYN16904 merges two longs and
 * converts the result through a Long static method whose name is decoded at run time. It then
 * passes that result, with a decoded key, to a two-argument Map method on the map returned by
 * y.INSTANCE.component5(). Decoding happens in a, which maps each char through reflective helpers
 * looked up via rV4669 and masks the result with vD14832N6715; $$c builds a string argument for
 * one of those lookups. Caught failures are unwrapped to their cause when one exists and rethrown
 * unchecked through rethrow$.
 */
package com.zalmeza.android.fpjs_pro_internal;

import android.graphics.Color;
import android.text.TextUtils;
import android.util.TypedValue;
import android.view.View;
import android.view.ViewConfiguration;

import java.lang.reflect.Method;
import java.util.Map;

public final class getYJ21310 extends setYL16781T19680 {
    /**
     * Byte table read by $$c; init$0 sets it to an empty, non-null array, so $$c takes its
     * non-null branch.
     */
    private static byte[] $$a = null;
    private static int $$b = 0;
    private static int $10;
    private static int $11;
    private static int D8871;
    private static int component5;
    /**
     * Combined by XOR with a fixed constant in a to form the mask applied to each decoded value.
     */
    private static long vD14832N6715;

    static {
        // Runs before the counters are assigned, so $$a is populated before any static method of
        // the class can run.
        init$0();
        $10 = 0;
        $11 = 1;
        D8871 = 0;
        component5 = 1;
        vD14832N6715 = 6643452891985695386L;
    }

    public getYJ21310(Integer value, setYL16781T19680.component9 component) {
        // The first superclass argument is fetched from I30900.rP23717.INSTANCE at construction
        // time; value and component are passed through unchanged.
        super(I30900.rP23717.INSTANCE.vD14832N6715(), value, component);
    }

    // Decodes an obfuscated string with the given key and stores the result in out[0].
    private static void a(String encoded, int key, Object[] out) {
        try {
            Object source;
            // The ternary reduces to encoded != null; a null input leaves source null, and
            // chars.length then throws a NullPointerException that the outer catch rethrows.
            if ((encoded != null ? 72 : 62) != 62) {
                int i = $10 + 85;
                $11 = i % 128;
                int parity = i % 2;
                source = encoded.toCharArray();
            } else {
                source = encoded;
            }
            char[] chars = (char[]) source;
            // state carries the key in component5 and the current index in setPivotYN16904; this
            // method only resets the index, so loop progress depends on the reflective call made
            // with (state, state) under id 1079404496.
            ch state = new ch();
            state.component5 = key;
            int length = chars.length;
            long[] values = new long[length];
            state.setPivotYN16904 = 0;
            Throwable error;
            while (true) {
                // True once the index reaches the input length, meaning the first pass that fills
                // values is finished.
                if ((state.setPivotYN16904 < chars.length ? 37 : 9) == 9) {
                    // Second pass: each masked long is narrowed to a char, keeping its low 16
                    // bits, and the same reflective call steps the index until the string is
                    // stored in out[0].
                    char[] result = new char[length];
                    state.setPivotYN16904 = 0;
                    int i = $10 + 31;
                    $11 = i % 128;
                    int parity = i % 2;
                    while (true) {
                        if (state.setPivotYN16904 >= chars.length) {
                            out[0] = new String(result);
                            return;
                        }
                        result[state.setPivotYN16904] = (char) (int) values[state.setPivotYN16904];
                        try {
                            Object[] args = {state, state};
                            // When the lookup by id yields null, rV4669.component5 builds the
                            // Method from the offset, char, span and id arguments.
                            Object method = rV4669.setPivotYN16904(1079404496);
                            if (method == null) {
                                method = rV4669.component5(TextUtils.getOffsetBefore("", 0) + 80,
                                        (char) View.combineMeasuredStates(0, 0), 479 - View.MeasureSpec.getSize(0),
                                        1126154262, false, "", new Class[]{Object.class, Object.class});
                            }
                            ((Method) method).invoke(null, args);
                        } catch (Throwable caught) {
                            error = caught;
                            break;
                        }
                    }
                    break;
                }
                int index = state.setPivotYN16904;
                char current = chars[state.setPivotYN16904];
                long longValue;
                try {
                    Object[] args = new Object[3];
                    args[2] = state;
                    args[1] = state;
                    args[0] = (int) current;
                    Object method = rV4669.setPivotYN16904(1283412826);
                    if (method == null) {
                        // Color.rgb(0, 0, 0) is 0xFF000000, i.e. -16777216, so baseOffset is 52;
                        // any long-press timeout below 65536 ms shifts to char 0.
                        int baseOffset = Color.rgb(0, 0, 0) + 16777268;
                        char keyChar = (char) (ViewConfiguration.getLongPressTimeout() >> 16);
                        int span = TextUtils.lastIndexOf("", '0', 0, 0) + 3710;
                        byte zero = (byte) 0;
                        byte zeroByte = (byte) zero;
                        method = rV4669.component5(baseOffset, keyChar, span, 1329001628, false,
                                $$c(zero, zeroByte, (byte) zeroByte),
                                new Class[]{int.class, Object.class, Object.class});
                    }
                    // The helper receives the char as an int plus the state twice and returns a
                    // boxed Long, unboxed here before masking.
                    longValue = (Long) ((Method) method).invoke(null, args);
                } catch (Throwable caught) {
                    error = caught;
                    break;
                }
                // The value is stored at the index captured before the helper call, so a helper
                // that changes state.setPivotYN16904 does not shift where it lands.
                values[index] = longValue ^ (vD14832N6715 ^ 0xffba01e7e72c427bL);
                try {
                    Object[] args = {state, state};
                    Object method = rV4669.setPivotYN16904(1079404496);
                    if (method == null) {
                        method = rV4669.component5(79 - TextUtils.lastIndexOf("", '0', 0),
                                (char) (android.os.Process.myTid() >> 22),
                                479 - (ViewConfiguration.getEdgeSlop() >> 16), 1126154262, false, "",
                                new Class[]{Object.class, Object.class});
                    }
                    ((Method) method).invoke(null, args);
                    continue;
                } catch (Throwable caught) {
                    error = caught;
                }
                break;
            }
            // Method.invoke wraps helper failures in InvocationTargetException, so the cause is
            // thrown when present, otherwise the caught Throwable itself.
            Throwable cause = error.getCause();
            if (cause != null) {
                throw cause;
            }
            throw error;
        } catch (Throwable undeclared$) {
            throw rethrow$(undeclared$);
        }
    }

    // Combines both halves into one long, converts it reflectively and passes it with a decoded key
    // to a Map method on the map obtained from y.
    public static void setPivotYN16904(long low, long high) {
        try {
            // Shift binds tighter than XOR, so this is low ^ (high << 32): low 5 and high 1 give
            // 0x100000005, while set bits of low above bit 31 are XORed with high.
            long combined = low ^ high << 32;
            aa.class.getField("").get(null);
            int counter = D8871;
            int next = counter + 13;
            component5 = next % 128;
            int parity = next % 2;
            int nextAgain = counter + 105;
            component5 = nextAgain % 128;
            int parityAgain = nextAgain % 2;
            Throwable error;
            failed: {
                Object converted;
                try {
                    Object[] args = {combined};
                    // Color.alpha(0) is 0, so the name for the Long lookup is decoded with key
                    // 52903.
                    int key = 52903 - Color.alpha(0);
                    Object[] decoded = new Object[1];
                    a("", key, decoded);
                    // Any public Long method with the decoded name taking one long qualifies;
                    // invoking it with a null target requires it to be static, and converted holds
                    // its boxed result.
                    Method method = Long.class.getMethod((String) decoded[0], long.class);
                    method.setAccessible(true);
                    converted = method.invoke(null, args);
                } catch (Throwable caught) {
                    error = caught;
                    break failed;
                }
                Object instance = y.class.getField("INSTANCE").get(null);
                Object map;
                try {
                    Method method = y.class.getMethod("component5", null);
                    method.setAccessible(true);
                    // Method.invoke later rejects this result as the receiver with
                    // IllegalArgumentException unless it implements Map.
                    map = method.invoke(instance, null);
                } catch (Throwable caught) {
                    error = caught;
                    break failed;
                }
                float complexToFloat = TypedValue.complexToFloat(0);
                // complexToFloat(0) is 0.0, so the comparison term is 0 and the map key is decoded
                // with 50461.
                int key = (complexToFloat > 0.0F ? 1 : complexToFloat == 0.0F ? 0 : -1) + 50461;
                Object[] decoded = new Object[1];
                a("", key, decoded);
                String mapKey = (String) decoded[0];
                try {
                    Object[] args = {mapKey, converted};
                    long zoomControlsTimeout = ViewConfiguration.getZoomControlsTimeout();
                    // A positive zoom-controls timeout makes this 28643; zero or a negative value
                    // would give 28642 or 28641 and decode a different method name.
                    int methodKey = (zoomControlsTimeout < 0L ? -1 : zoomControlsTimeout == 0L ? 0 : 1) + 28642;
                    Object[] decodedName = new Object[1];
                    a("", methodKey, decodedName);
                    Method method = Map.class.getMethod((String) decodedName[0], Object.class, Object.class);
                    method.setAccessible(true);
                    method.invoke(map, args);
                    // Reached only after every reflective step above has succeeded.
                    return;
                } catch (Throwable caught) {
                    error = caught;
                }
            }
            // Each break failed lands here with the first error, which is unwrapped the same way
            // as in a.
            Throwable cause = error.getCause();
            if (cause != null) {
                throw cause;
            }
            throw error;
        } catch (Throwable undeclared$) {
            throw rethrow$(undeclared$);
        }
    }

    // Builds a short string from the byte table $$a.
    private static String $$c(short start, short base, byte count) {
        byte[] table = $$a;
        int value = 119 - base * 2;
        // Called with all zeros, length is 1, so the loop stores one byte and returns before
        // reading table; a positive count makes length negative and the allocation throws
        // NegativeArraySizeException.
        int length = 1 - count * 4;
        int position = 4 - start * 3;
        byte[] out = new byte[length];
        int index;
        if (table == null) {
            int step = position;
            index = 0;
            position++;
            value += step;
        } else {
            index = 0;
        }
        while (true) {
            out[index] = (byte) value;
            if (++index == length) {
                // The String(byte[], int hibyte) constructor turns each byte into one char whose
                // high byte is 0.
                return new String(out, 0);
            }
            byte delta = table[position];
            position++;
            value += delta;
        }
    }

    static void init$0() {
        $$a = new byte[]{};
        $$b = 229;
    }

    /**
     * The unchecked cast to the erased T lets any Throwable, checked ones included, escape without
     * a throws clause; the RuntimeException return type lets callers write throw rethrow$(...) so
     * the compiler sees the branch end.
     */
    private static <T extends Throwable> RuntimeException rethrow$(Throwable thrown) throws T {
        throw (T) thrown;
    }
}
