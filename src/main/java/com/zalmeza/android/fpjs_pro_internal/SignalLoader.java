/*
 * Loads key-value signal pairs and decodes the strings used for reflective calls. load classifies
 * the Variant08 phase through FileProbe.classify and parses a successful value with PairParser.
 * buildKeyString turns a slice of the static keyChars array into a string: it passes each char
 * through cached reflective decode and mix methods, together with the shared seed and a marker,
 * then narrows the results to chars. applyHook uses three such decoded strings to call a Long
 * method on a packed long and store the boxed result in a map obtained from JvmClassMapping.
 */
package com.zalmeza.android.fpjs_pro_internal;

import android.graphics.Color;
import android.graphics.drawable.Drawable;
import android.os.SystemClock;
import android.telephony.cdma.CdmaCellLocation;
import android.text.TextUtils;
import android.util.TypedValue;
import android.view.KeyEvent;
import android.view.ViewConfiguration;
import android.widget.ExpandableListView;

import java.lang.reflect.Method;
import java.util.List;
import java.util.Map;

import kotlin.NoWhenBranchMatchedException;
import kotlin.collections.CollectionsKt;

public final class SignalLoader {

    private final PairParser source;

    /**
     * Static counters stepped by load and applyHook; each write is a sum modulo 128, so both stay
     * within 0..127.
     */
    private static int loaderIndex = 1;
    private static int counter;

    public SignalLoader(PairParser source) {
        this.source = source;
    }

    /**
     * State read by buildKeyString. keyChars is the encoded source, indexed by salt plus position;
     * seed is passed to every mixing call; callSeed and callCursor are stepped modulo 128.
     */
    private static int callCursor = 1;
    private static int callSeed;
    private static char[] keyChars = {};
    private static long seed = -1196683533106184069L;

    /**
     * A Success has its value parsed into pairs and a Failure is returned as is. Any other Outcome
     * subtype raises NoWhenBranchMatchedException.
     */
    public final Outcome<List<KeyValuePair>, Throwable> load() {
        Outcome fileResult = FileProbe
                .classify(CollectionsKt.listOf(DeviceSignalKind.Variant08.INSTANCE.getPhase()));
        boolean isSuccess = fileResult instanceof Success;
        int one = 1;
        if ((isSuccess ? 1 : 0) != 0) {
            // The cast requires the Success value to be a String; a value of any other type throws
            // ClassCastException.
            return PairParser.parse((String) ((Success) fileResult).value);
        }
        if (!(fileResult instanceof Failure)) {
            throw new NoWhenBranchMatchedException();
        }
        int index = loaderIndex;
        int next = index + 3;
        counter = next % 128;
        if (next % 2 != 0) {
            ((Object) null).hashCode();
            throw null;
        }
        index += 121;
        counter = index % 128;
        if ((index % 2 == 0 ? 0 : one) != 0) {
            int trap = 78 / 0;
        }
        return fileResult;
    }

    // Decodes length chars of keyChars starting at salt and stores the string in out[0].
    private static void buildKeyString(char marker, int length, int salt, Object[] out) {
        try {
            // The holder carries the position shared with the step method, which receives it
            // twice. Both loops rely on that call to move index forward, because they never change
            // it directly.
            IndexHolder holder = new IndexHolder();
            // Holds one decoded value per output char; the first pass fills it and the second pass
            // narrows each value to a char.
            long[] nums = new long[length];
            holder.index = 0;
            int step = callSeed + 81;
            callCursor = step % 128;
            int stepParity = step % 2;
            Throwable error;
            while (true) {
                // The first pass runs while index is below length. Once index reaches length, the
                // second pass resets it and copies nums into chars.
                if ((holder.index < length ? 8 : 59) != 8) {
                    char[] chars = new char[length];
                    holder.index = 0;
                    while (true) {
                        // With the second pass done, the chars become the result, which is written
                        // to out[0]; callers read it back from that one-element array.
                        if (holder.index >= length) {
                            String result = new String(chars);
                            int done = callSeed + 21;
                            callCursor = done % 128;
                            if ((done % 2 == 0 ? 17 : 9) != 17) {
                                out[0] = result;
                                return;
                            }
                            int trap = 56 / 0;
                            out[0] = result;
                            return;
                        }
                        int copyStep = callSeed + 27;
                        callCursor = copyStep % 128;
                        if ((copyStep % 2 == 0 ? 23 : 81) == 23) {
                            chars[holder.index] = (char) (int) nums[holder.index];
                            try {
                                Object[] stepArgs = {holder, holder};
                                // Each reflective call first asks MethodCache for its numeric id
                                // and resolves the Method only when the lookup returns null.
                                Object cached = MethodCache.lookup(970641859);
                                ((Method) (cached == null
                                        ? MethodCache.resolve(51 - Color.alpha(0), (char) (Color.rgb(0, 0, 0) + 16838541),
                                        2070 - TextUtils.getTrimmedLength(""), 982742533, false, "",
                                        new Class[]{Object.class, Object.class}) : cached)).invoke(null, stepArgs);
                            } catch (Throwable caught) {
                                error = caught;
                                break;
                            }
                            ((Object) null).hashCode();
                            throw null;
                        }
                        // Narrowing a long to char keeps only its low 16 bits.
                        chars[holder.index] = (char) (int) nums[holder.index];
                        try {
                            Object[] stepArgs = {holder, holder};
                            Object cached = MethodCache.lookup(970641859);
                            if (cached == null) {
                                cached = MethodCache.resolve(Color.alpha(0) + 51,
                                        (char) (61325 - (KeyEvent.getMaxKeyCode() >> 16)),
                                        2070 - Drawable.resolveOpacity(0, 0), 982742533, false, "",
                                        new Class[]{Object.class, Object.class});
                            }
                            ((Method) cached).invoke(null, stepArgs);
                        } catch (Throwable caught) {
                            error = caught;
                            break;
                        }
                    }
                    break;
                }
                // Reads the encoded char at salt + index, so keyChars must hold at least salt +
                // length entries; otherwise the ArrayIndexOutOfBoundsException ends the call
                // through the outer catch.
                int index = holder.index;
                char encoded = keyChars[salt + index];
                long num;
                try {
                    // The char is widened to an int and passed to the cached method with id
                    // -1248070451, whose Long result becomes num.
                    Object[] decodeArgs = {(int) encoded};
                    Object cached = MethodCache.lookup(-1248070451);
                    if (cached == null) {
                        int argCount = Color.argb(0, 0, 0, 0) + 73;
                        long elapsedRealtimeNanos = SystemClock.elapsedRealtimeNanos();
                        cached = MethodCache.resolve(argCount,
                                (char) (1 - (elapsedRealtimeNanos < 0L ? -1 : elapsedRealtimeNanos == 0L ? 0 : 1)),
                                257 - TextUtils.lastIndexOf("", '0', 0), -1227730165, false, "",
                                new Class[]{int.class});
                    }
                    num = (Long) ((Method) cached).invoke(null, decodeArgs);
                } catch (Throwable caught) {
                    error = caught;
                    break;
                }
                long position = index;
                long seedValue = seed;
                long mixed;
                try {
                    // The mixing call takes num, the position, the static seed and the marker as
                    // an int, in that order; the array is filled from its end, but the indices fix
                    // the order.
                    Object[] mixArgs = new Object[4];
                    mixArgs[3] = (int) marker;
                    mixArgs[2] = seedValue;
                    mixArgs[1] = position;
                    mixArgs[0] = num;
                    Object cached = MethodCache.lookup(-1408534498);
                    if (cached == null) {
                        long packedPositionForGroup = ExpandableListView.getPackedPositionForGroup(0);
                        cached = MethodCache.resolve((packedPositionForGroup < 0L ? -1 : packedPositionForGroup == 0L ? 0 : 1)
                                + 52, (char) (TextUtils.lastIndexOf("", '0', 0) + 28660),
                                1302 - (ViewConfiguration.getDoubleTapTimeout() >> 16), -1354571816, false, "",
                                new Class[]{long.class, long.class, long.class, int.class});
                    }
                    mixed = (Long) ((Method) cached).invoke(null, mixArgs);
                } catch (Throwable caught) {
                    error = caught;
                    break;
                }
                // Stores the mixed value at the current position before the step call advances
                // index.
                nums[index] = mixed;
                try {
                    Object[] stepArgs = {holder, holder};
                    Object cached = MethodCache.lookup(970641859);
                    if (cached == null) {
                        long uptimeMillis = SystemClock.uptimeMillis();
                        float complexToFraction = TypedValue.complexToFraction(0, 0.0F, 0.0F);
                        cached = MethodCache.resolve((uptimeMillis < 0L ? -1 : uptimeMillis == 0L ? 0 : 1) + 50,
                                (char) (61325 - (complexToFraction > 0.0F ? 1 : complexToFraction == 0.0F ? 0 : -1)),
                                (android.os.Process.getThreadPriority(0) + 20 >> 6) + 2070, 982742533, false, "",
                                new Class[]{Object.class, Object.class});
                    }
                    ((Method) cached).invoke(null, stepArgs);
                    // The first pass restarts only when the step call succeeds; any throwable
                    // leaves the loop and is rethrown below.
                    continue;
                } catch (Throwable caught) {
                    error = caught;
                }
                break;
            }
            // Method.invoke wraps a callee's exception in InvocationTargetException, so the cause
            // is thrown when present and the original error surfaces.
            Throwable cause = error.getCause();
            if (cause != null) {
                throw cause;
            }
            throw error;
        } catch (Throwable thrown) {
            // rethrow lets checked throwables escape a method that declares none.
            throw rethrow(thrown);
        }
    }

    /**
     * Packs the two longs into one and converts it through a static Long method whose name
     * buildKeyString decodes. It then stores the boxed result under a decoded key in the map that
     * JvmClassMapping.INSTANCE.component5 returns, through a decoded Map method that takes two
     * Objects.
     */
    public static void applyHook(long hookObfuscated, long keyObfuscated) {
        try {
            int step = counter + 81;
            loaderIndex = step % 128;
            int stepParity = step % 2;
            long obfuscatedAttrs = hookObfuscated ^ keyObfuscated << 32;
            ReflectionStrings.class.getField("").get(null);
            int next = loaderIndex + 1;
            counter = next % 128;
            int nextParity = next % 2;
            Throwable error;
            // Each failing reflective step breaks out of this block to the shared cause-unwrapping
            // below.
            failed: {
                Object boxed;
                try {
                    Object[] longArgs = {obfuscatedAttrs};
                    long packedPositionForChild = ExpandableListView.getPackedPositionForChild(0, 0);
                    char marker = (char) ((packedPositionForChild < 0L ? -1 : packedPositionForChild == 0L ? 0 : 1) + 38065);
                    int length = KeyEvent.normalizeMetaState(0) + 7;
                    int salt = ViewConfiguration.getJumpTapTimeout() >> 16;
                    Object[] longMethodOut = new Object[1];
                    buildKeyString(marker, length, salt, longMethodOut);
                    // The Long method is looked up by its decoded name with one long parameter and
                    // invoked statically, with a null receiver, on the packed value.
                    Method method = Long.class.getMethod((String) longMethodOut[0], long.class);
                    method.setAccessible(true);
                    boxed = method.invoke(null, longArgs);
                } catch (Throwable caught) {
                    error = caught;
                    break failed;
                }
                // The singleton is read by field name, and component5 is invoked on it to get the
                // target map.
                Object jvmInstance = JvmClassMapping.class.getField("INSTANCE").get(null);
                Object map;
                try {
                    Method method = JvmClassMapping.class.getMethod("component5", null);
                    method.setAccessible(true);
                    map = method.invoke(jvmInstance, null);
                } catch (Throwable caught) {
                    error = caught;
                    break failed;
                }
                char keyMarker = (char) (35638 - TextUtils.getOffsetBefore("", 0));
                long packedPositionForGroup = ExpandableListView.getPackedPositionForGroup(0);
                // The packed position for group 0 is 0, so the key spans 3 chars.
                int keyLength = (packedPositionForGroup < 0L ? -1 : packedPositionForGroup == 0L ? 0 : 1) + 3;
                // resolveOpacity returns the shared value when both opacities are equal, so this
                // is 0 + 7 and decoding starts at offset 7.
                int keySalt = Drawable.resolveOpacity(0, 0) + 7;
                Object[] keyOut = new Object[1];
                buildKeyString(keyMarker, keyLength, keySalt, keyOut);
                String key = (String) keyOut[0];
                try {
                    // The decoded key and the boxed Long are the two arguments passed to the
                    // decoded Map method.
                    Object[] mapArgs = {key, boxed};
                    double convertQuartSecToDecDegrees = CdmaCellLocation.convertQuartSecToDecDegrees(0);
                    char mapMarker = (char) ((convertQuartSecToDecDegrees > 0.0 ? 1
                            : convertQuartSecToDecDegrees == 0.0 ? 0 : -1) + 23797);
                    int mapLength = 3 - (ViewConfiguration.getMaximumFlingVelocity() >> 16);
                    int mapSalt = (ViewConfiguration.getDoubleTapTimeout() >> 16) + 10;
                    Object[] mapMethodOut = new Object[1];
                    buildKeyString(mapMarker, mapLength, mapSalt, mapMethodOut);
                    Method method = Map.class.getMethod((String) mapMethodOut[0], Object.class, Object.class);
                    method.setAccessible(true);
                    method.invoke(map, mapArgs);
                    // Returns only after the map call succeeds; every failure above falls through
                    // to the rethrow.
                    return;
                } catch (Throwable caught) {
                    error = caught;
                }
            }
            // Unwraps InvocationTargetException the same way buildKeyString does, so callers see
            // the callee's own exception.
            Throwable cause = error.getCause();
            if (cause != null) {
                throw cause;
            }
            throw error;
        } catch (Throwable thrown) {
            throw rethrow(thrown);
        }
    }

    private static <T extends Throwable> RuntimeException rethrow(Throwable thrown) throws T {
        throw (T) thrown;
    }
}
