package com.zalmeza.android.fpjs_pro_internal;

import android.graphics.Color;
import android.text.AndroidCharacter;
import android.text.TextUtils;
import android.util.TypedValue;
import android.view.View;
import android.view.ViewConfiguration;
import android.widget.ExpandableListView;

import java.lang.reflect.Field;
import java.lang.reflect.Method;
import java.util.Map;

/**
 * Holds eight provider objects. Each public getter reads one value from one provider and wraps it
 * in a new holder object of a fixed type; a getter's name does not always match the provider it
 * reads. The static dispatchCall evaluates an integer expression over its arguments and sends the
 * call either to makeIntValueHolder or to reflectLong. reflectLong combines two longs, boxes the
 * result through a Long method found by name, and stores it in a map taken from
 * ValueStore.INSTANCE. The lookup names come from decodeLookupName, whose per-character steps go
 * through Methods resolved by ReflectionCache. The static counters and key fields are shared by
 * every instance and every call.
 */
public final class ReflectionBridge {
    /**
     * Set once in the constructor. The getters read from these fields on every call and cache
     * nothing.
     */
    private final NameProvider nameSource;
    private final HardwareProvider hardwareSource;
    private final EntrySupplier screenSource;
    private final RecordSupplier recordSource;
    private final LocaleProvider localeSource;
    private final ItemListProvider itemSource;
    private final PivotProvider pivotSource;
    private final StringProvider stringSource;

    /**
     * decryptLookupName reads this array, and initKeys fills it during class initialisation,
     * before any method can run.
     */
    private static byte[] keyBytes;
    private static int keyOffset;
    private static int nextIndexA = 0;
    private static int nextIndexB = 1;
    private static int stateIndex = 0;
    private static int counter = 1;
    /**
     * Passed as the second argument to the per-character transform in decodeLookupName.
     */
    private static int seedValue = 996455974;

    static {
        initKeys();
    }

    public ReflectionBridge(
            NameProvider nameSource,
            HardwareProvider hardwareSource,
            EntrySupplier screenSource,
            RecordSupplier recordSource,
            LocaleProvider localeProvider,
            ItemListProvider itemSource,
            PivotProvider pivotSource,
            StringProvider stringSource
    ) {
        this.nameSource = nameSource;
        this.hardwareSource = hardwareSource;
        this.screenSource = screenSource;
        this.recordSource = recordSource;
        this.localeSource = localeProvider;
        this.itemSource = itemSource;
        this.pivotSource = pivotSource;
        this.stringSource = stringSource;
    }

    /**
     * Each getter builds a fresh holder from the provider's current value. It then steps
     * stateIndex or counter by a fixed amount modulo 128, so both stay in 0..127.
     */
    public final TokenWrapper getTokenWrapper() {
        TokenWrapper token = new TokenWrapper(stringSource.getValue());
        stateIndex = (counter + 69) % 128;
        if ((stateIndex % 2 != 0 ? 1 : 0) == 1) {
            throw null;
        }
        return token;
    }

    public final StringWrapper getScreenInfo() {
        StringWrapper wrapper = new StringWrapper(stringSource.getText());
        counter = (stateIndex + 65) % 128;
        int parity = counter % 2;
        return wrapper;
    }

    public final ReflectiveStringDecoder getReflectiveDecoder() {
        // The decoder is built from hardwareSource, not from a string provider.
        ReflectiveStringDecoder decoder = new ReflectiveStringDecoder(hardwareSource.getHardwareName());
        stateIndex = (counter + 111) % 128;
        int parity = stateIndex % 2;
        return decoder;
    }

    public final SystemProbe getSystemProbe() {
        SystemProbe probe = new SystemProbe(hardwareSource.getHardwareValue());
        counter = (stateIndex + 99) % 128;
        int parity = counter % 2;
        return probe;
    }

    public final LocaleInfo getLocaleInfo() {
        LocaleInfo info = new LocaleInfo(nameSource.getNameKey());
        counter = (stateIndex + 29) % 128;
        int parity = counter % 2;
        return info;
    }

    public final EntryListWrapper getEntryList() {
        EntryListWrapper wrapper = new EntryListWrapper(screenSource.getEntries());
        stateIndex = (counter + 79) % 128;
        int parity = stateIndex % 2;
        return wrapper;
    }

    public final ItemListWrapper getSystemInfo() {
        ItemListWrapper wrapper = new ItemListWrapper(recordSource.getRecords());
        stateIndex = (counter + 13) % 128;
        if ((stateIndex % 2 != 0 ? 1 : 0) != 0) {
            int stop = 45 / 0;
        }
        return wrapper;
    }

    public final HardwareInfo getHardwareInfo() {
        // Built from localeSource.getLocaleCode(), not from hardwareSource.
        HardwareInfo info = new HardwareInfo(localeSource.getLocaleCode());
        stateIndex = (counter + 21) % 128;
        int parity = stateIndex % 2;
        return info;
    }

    public final SystemInfoProbe getSystemInfoProbe() {
        SystemInfoProbe probe = new SystemInfoProbe(localeSource.getLocaleName());
        counter = (stateIndex + 85) % 128;
        int checkIndex = counter;
        if ((checkIndex % 2 == 0 ? 37 : 73) == 37) {
            throw null;
        }
        return probe;
    }

    public final ClockedList getClockedList() {
        ClockedList list = new ClockedList(itemSource.getItems());
        counter = (stateIndex + 23) % 128;
        int checkIndex = counter;
        if ((checkIndex % 2 == 0 ? 89 : 61) != 61) {
            ((Object) null).hashCode();
            throw null;
        }
        return list;
    }

    public final SecureStringValue getAudioInfo() {
        // Built from pivotSource.getPivot().
        SecureStringValue secure = new SecureStringValue(pivotSource.getPivot());
        stateIndex = (counter + 111) % 128;
        int parity = stateIndex % 2;
        return secure;
    }

    public final FontInfo getFontInfo() {
        FontInfo info = new FontInfo(nameSource.getName());
        stateIndex = (counter + 117) % 128;
        int checkIndex = stateIndex;
        if ((checkIndex % 2 != 0 ? 5 : 8) != 5) {
            return info;
        }
        int stop = 71 / 0;
        return info;
    }

    /**
     * One of the two targets of dispatchCall. args[0] must be a ReflectionBridge; its nameSource
     * value is wrapped in a new IntValueHolder.
     */
    private static Object makeIntValueHolder(Object[] args) {
        ReflectionBridge bridge = (ReflectionBridge) args[0];
        IntValueHolder holder = new IntValueHolder(bridge.nameSource.getNameValue());
        counter = (stateIndex + 21) % 128;
        if ((counter % 2 == 0 ? 81 : 42) != 42) {
            int stop = 18 / 0;
        }
        return holder;
    }

    // Decodes an obfuscated name into out[0]; each character step runs through reflectively resolved methods.
    private static void decodeLookupName(String str, int length, int shift, boolean reverse, int offset, Object[] out) {
        try {
            nextIndexA = (nextIndexB + 121) % 128;
            if ((nextIndexA % 2 != 0 ? '_' : 'T') != 'T') {
                throw null;
            }
            // length must not exceed the number of characters in str. Otherwise chars[state.index]
            // throws and the error leaves through rethrow.
            char[] chars = (str != null ? str.toCharArray() : null);
            DecodeState2 state = new DecodeState2();
            char[] buffer = new char[length];
            state.index = 0;
            // The loop body never increments state.index itself. The loop ends only because the
            // Method invoked with (state, state) advances it.
            while (state.index < length) {
                state.current = chars[state.index];
                // Each character is first offset by the offset argument, then replaced by the
                // reflective transform of that value and seedValue.
                buffer[state.index] = (char) (offset + state.current);
                int index = state.index;
                char value = buffer[index];
                int currentSeed = seedValue;
                char decoded;
                try {
                    // A Method cached under this key is reused. Only when none is cached is
                    // ReflectionCache.resolve asked for it, with the given arguments and parameter
                    // types.
                    Object cached = ReflectionCache.lookup(2117335465);
                    if (cached == null) {
                        cached = ReflectionCache.resolve(View.MeasureSpec.getMode(0) + 69,
                                (char) (18758 - (ViewConfiguration.getScrollBarSize() >> 8)),
                                (ViewConfiguration.getScrollDefaultDelay() >> 16) + 1787, 2105171567, false, "",
                                new Class[]{int.class, int.class});
                    }
                    // A static call with (char value, seedValue) that must return a Character. The
                    // result is unboxed into decoded.
                    decoded = (Character) ((Method) cached).invoke(null, Integer.valueOf(value), Integer.valueOf(currentSeed));
                } catch (Throwable e) {
                    // Invoke wraps the target's exception, so its cause is rethrown when present.
                    // Callers then see the target's own exception rather than the reflection
                    // wrapper.
                    Throwable cause = e.getCause();
                    if (cause != null) {
                        throw cause;
                    }
                    throw e;
                }
                buffer[index] = decoded;

                try {
                    Object cached = ReflectionCache.lookup(-1182993469);
                    if (cached == null) {
                        int c1 = Color.alpha(0) + 50;
                        char c2 = (char) (ViewConfiguration.getTouchSlop() >> 8);
                        long packedPosition = ExpandableListView.getPackedPositionForGroup(0);
                        int c3 = (packedPosition < 0L ? -1 : packedPosition == 0L ? 0 : 1) + 6686;
                        byte b1 = 0;
                        byte b2 = b1;
                        byte b3 = b1;
                        String name = decryptLookupName(b1, b2, b3);
                        Class<?>[] params = new Class[]{ Object.class, Object.class };
                        cached = ReflectionCache.resolve(c1, c2, c3, -1170910203, false, name, params);
                    }
                    ((Method) cached).invoke(null, state, state);
                } catch (Throwable e) {
                    Throwable cause = e.getCause();
                    if (cause != null) {
                        throw cause;
                    }
                    throw e;
                }

                nextIndexB = (nextIndexA + 25) % 128;
                int next = nextIndexB;
                int shifted = next % 2;
            }

            // Rotates the buffer left by shift, so shift must be at most length. Example: "abcde"
            // with shift 2 becomes "cdeab"; the first 2 characters move to the end and the rest
            // move to the front.
            if (shift > 0) {
                state.shift = shift;
                char[] buffer2 = new char[length];
                System.arraycopy(buffer, 0, buffer2, 0, length);
                System.arraycopy(buffer2, 0, buffer, length - state.shift, state.shift);
                System.arraycopy(buffer2, state.shift, buffer, 0, length - state.shift);
                int next2 = (nextIndexB + 99) % 128;
                nextIndexA = next2;
                int shifted2 = next2 % 2;
            }

            if (reverse) {
                nextIndexB = (nextIndexA + 85) % 128;
                int next3 = nextIndexB;
                int shifted3 = next3 % 2;
                char[] reversed = new char[length];
                state.index = 0;

                while ((state.index < length ? 54 : 64) == 54) {
                    int next4 = (nextIndexA + 49) % 128;
                    nextIndexB = next4;
                    int shifted4 = next4 % 2;
                    char ch = 18;
                    if ((shifted4 == 0 ? ']' : ch) != ch) {
                        reversed[state.index] = buffer[(length >>> state.index) * 0];
                        try {
                            Object cached2 = ReflectionCache.lookup(-1182993469);
                            if (cached2 == null) {
                                int c1 = 50 - ExpandableListView.getPackedPositionGroup(0L);
                                char c2 = (char) (ViewConfiguration.getEdgeSlop() >> 16);
                                int c3 = Color.green(0) + 6686;
                                byte b1 = 0;
                                byte b2 = b1;
                                byte b3 = b1;
                                String name = decryptLookupName(b1, b2, b3);
                                Class<?>[] params = new Class[]{ Object.class, Object.class };
                                cached2 = ReflectionCache.resolve(c1, c2, c3, -1170910203, false, name, params);
                            }
                            ((Method) cached2).invoke(null, state, state);
                        } catch (Throwable e) {
                            Throwable cause = e.getCause();
                            if (cause != null) {
                                throw cause;
                            }
                            throw e;
                        }
                    } else {
                        // Mirrors the buffer: for "abc", index 0 takes 'c', index 1 takes 'b' and
                        // index 2 takes 'a'. As in the first loop, state.index only advances
                        // through the reflective call that follows.
                        reversed[state.index] = buffer[length - state.index - 1];
                        try {
                            Object cached2 = ReflectionCache.lookup(-1182993469);
                            if (cached2 == null) {
                                int c1 = 50 - Color.argb(0, 0, 0, 0);
                                char c2 = (char) (TextUtils.indexOf("", '0', 0) + 1);
                                int c3 = 6686 - (ViewConfiguration.getJumpTapTimeout() >> 16);
                                byte b1 = 0;
                                byte b2 = b1;
                                byte b3 = b1;
                                String name = decryptLookupName(b1, b2, b3);
                                Class<?>[] params = new Class[]{ Object.class, Object.class };
                                cached2 = ReflectionCache.resolve(c1, c2, c3, -1170910203, false, name, params);
                            }
                            ((Method) cached2).invoke(null, state, state);
                        } catch (Throwable e) {
                            Throwable cause = e.getCause();
                            if (cause != null) {
                                throw cause;
                            }
                            throw e;
                        }
                    }
                }
                buffer = reversed;
            }

            // The result goes out through out[0] because the method returns void. Any Throwable,
            // checked or not, leaves unchanged through rethrow.
            out[0] = new String(buffer);
        } catch (Throwable thrown) {
            throw rethrow(thrown);
        }
    }

    /**
     * Builds a byte string of length 1 - 3*s1. The first byte is 107 - 4*i1, and each later byte
     * adds data[k] to the previous value, with k starting one past 3 - 4*b1. The String(byte[],
     * int) constructor with hibyte 0 turns each byte into a char whose high byte is zero.
     */
    private static String decryptLookupName(byte b1, short s1, int i1) {
        int i = 107 - (i1 * 4);
        int j = 1 - (s1 * 3);
        byte[] data = keyBytes;
        int k = 3 - (b1 * 4);
        byte[] result = new byte[j];
        int index = 0;
        int last = j - 1;

        // When no key array exists, the start value is raised by last instead, and data is not
        // read until a second byte is needed.
        if (data == null) {
            i += last;
        }

        while (true) {
            k++;
            result[index] = (byte) i;
            if (index == last) {
                return new String(result, 0);
            }
            index++;
            byte b = data[k];
            i += (int) b;
        }
    }

    static void initKeys() {
        keyBytes = new byte[]{};
        keyOffset = 220;
    }

    /**
     * The other target of dispatchCall. args[0] and args[1] must be Numbers, read as longs. It
     * returns null after storing the combined value in the ValueStore map.
     */
    private static Object reflectLong(Object[] args) {
        try {
            long a = ((Number) args[0]).longValue();
            long b = ((Number) args[1]).longValue();
            long mixed;

            stateIndex = (counter + 61) % 128;
            if ((stateIndex % 2 != 0 ? 'L' : '\u001c') != 28) {
                mixed = a ^ (b << 103);
                StaticFieldHolder.class.getField("").get(null);
            } else {
                // Puts b in the high 32 bits and XORs in a. Example: a = 5 and b = 1 give
                // 0x100000005, which is 4294967301.
                mixed = a ^ (b << 32);
                StaticFieldHolder.class.getField("").get(null);
            }

            counter = (stateIndex + 119) % 128;
            int parity = counter % 2;

            Object boxed;
            try {
                float fraction = TypedValue.complexToFraction(0, 0.0F, 0.0F);
                Object[] longMethodOut = new Object[1];
                // Decodes the name of a public static Long method that takes a long and applies it
                // to mixed. The result is the boxed value that is later stored.
                decodeLookupName("", 7 - (fraction > 0.0F ? 1 : fraction == 0.0F ? 0 : -1), 6 - View.getDefaultSize(0, 0), false, 151 - Color.green(0), longMethodOut);
                Method longMethod = Long.class.getMethod((String) longMethodOut[0], long.class);
                longMethod.setAccessible(true);
                boxed = longMethod.invoke(null, mixed);
            } catch (Throwable e) {
                Throwable cause = e.getCause();
                if (cause != null) {
                    throw cause;
                }
                throw e;
            }

            // ValueStore must expose a public static INSTANCE field. Its component5() result is
            // then used as the Map that receives the value.
            Class<?> storeClass = ValueStore.class;
            Field inst = storeClass.getField("INSTANCE");
            Object instance = inst.get(null);

            Object vals;
            try {
                Method valuesMethod = storeClass.getMethod("component5");
                valuesMethod.setAccessible(true);
                vals = valuesMethod.invoke(instance);
            } catch (Throwable e) {
                Throwable cause = e.getCause();
                if (cause != null) {
                    throw cause;
                }
                throw e;
            }

            Object[] nameOut = new Object[1];
            // Decodes the key under which the boxed value is stored.
            decodeLookupName("", 3 - TextUtils.indexOf("", "", 0, 0), TextUtils.getOffsetAfter("", 0) + 3, false, View.combineMeasuredStates(0, 0) + 99, nameOut);
            String entryKey = (String) nameOut[0];

            try {
                Object[] methodOut = new Object[1];
                // Decodes, with reversal, the name of a Map method that takes two Objects. It is
                // then invoked on vals with the key and the boxed value.
                decodeLookupName("", 3 - (ViewConfiguration.getTapTimeout() >> 16), AndroidCharacter.getMirror('0') - 46, true, 163 - (android.os.Process.getThreadPriority(0) + 20 >> 6), methodOut);
                String mapMethodName = (String) methodOut[0];

                Method mapMethod = Map.class.getMethod(mapMethodName, Object.class, Object.class);
                mapMethod.setAccessible(true);
                mapMethod.invoke(vals, entryKey, boxed);
                return null;
            } catch (Throwable e) {
                Throwable cause = e.getCause();
                if (cause != null) {
                    throw cause;
                }
                throw e;
            }
        } catch (Throwable thrown) {
            throw rethrow(thrown);
        }
    }

    /**
     * Packs both longs as boxed arguments. It dispatches with code 347510842 and codeCheck
     * -347510841, a pair that sums to 1.
     */
    public static void dispatchPair(long a, long b) {
        Object[] args = new Object[]{a, b};
        int rand1 = CallDispatcher.nextInt();
        int rand2 = CallDispatcher.nextInt();
        int rand3 = CallDispatcher.nextInt();
        dispatchCall(CallDispatcher.nextInt(), rand1, rand2, 347510842, rand3, -347510841, args);
    }

    /**
     * Dispatches with a code pair that sums to 0 and casts the result to IntValueHolder, the type
     * makeIntValueHolder returns. reflectLong returns null, and a null passes the cast.
     */
    public final IntValueHolder computeFingerprint() {
        Object[] args = {this};
        int rand1 = CallDispatcher.nextInt();
        int rand2 = CallDispatcher.nextInt();
        int rand3 = CallDispatcher.nextInt();
        return (IntValueHolder) dispatchCall(CallDispatcher.nextInt(), rand1, rand2, -1637211648, rand3, 1637211648, args);
    }

    // Opaque predicate over the arguments selects which target handles the call.
    public static Object dispatchCall(int rand1, int rand2, int rand3, int code, int rand4, int codeCheck, Object[] args) {
        // The rand arguments come from CallDispatcher.nextInt at each call site. Only code and
        // codeCheck are fixed per caller.
        int notCheck = ~codeCheck;
        int maskA = ~(notCheck | code);
        int maskB = notCheck | ~code;
        int maskC = ~(codeCheck | code) | ~(maskB | rand2);
        int maskD = ~rand2 | maskB;
        int sum = codeCheck + code + rand3 + 770105990 * rand4 + -157043368 * rand1;
        int square = sum * sum;
        int mixed = codeCheck * 105828664 + 1394048361 + code * 105827886 + maskA * -778 + maskC * -389 + maskD * 389
                + rand3 * 105828275 + rand4 * -227623502 + rand1 * 619312264 + square * 1925971968;
        return 315592168 * codeCheck - 1432092672 + -1000312294 * code + -1315904462 * maskA + -657952231 * maskC
                + 657952231 * maskD + -342360064 * rand3 + -2121269248 * rand4 + 1950351360 * rand1
                + -66846720 * square + mixed * mixed * 261881856 != 1
                ? makeIntValueHolder(args)
                : reflectLong(args);
    }

    /**
     * T is inferred as RuntimeException at each call site, so checked throwables pass through
     * without a throws clause. The RuntimeException return type lets callers write throw
     * rethrow(x), so the compiler treats that path as ended.
     */
    private static <T extends Throwable> RuntimeException rethrow(Throwable thrown) throws T {
        throw (T) thrown;
    }
}
