/*
 * Holds a String that getValueType hands back through readValue, and carries static helpers.
 * decode rebuilds a string one char at a time from an input, a key and a table, calling four
 * helper methods that it looks up once each through ReflectionCache. decodeString builds a string
 * from keyBytes. registerLong merges two longs, converts the result with a Long method found by
 * name, and stores it under a decoded key in a Map taken from MapProvider. Each call advances the
 * counter pairs accessCounter/accessSeed and decodeCounter/decodeSeed by addition modulo 128.
 */
package com.zalmeza.android.fpjs_pro_internal;

import android.graphics.Color;
import android.os.SystemClock;
import android.view.Gravity;
import android.view.KeyEvent;
import android.view.View;
import android.view.ViewConfiguration;
import android.widget.ExpandableListView;

import java.lang.reflect.Method;
import java.util.Map;

public final class SecureStringValue extends LazyValue {

    /**
     * Byte source read by decodeString. The static block fills it through initKeys before any
     * method can run.
     */
    private static byte[] keyBytes = null;
    private static int keyOffset;
    private static int decodeCounter;
    private static int decodeSeed;
    private static int accessCounter;
    private static int accessSeed;
    /**
     * decode XORs each of the three masks with the same 64-bit constant before folding them into
     * every output char, so the masks and that constant must change together.
     */
    private static long longMask;
    private static int intMask;
    private static char charMask;
    private final String value;

    static {
        // Runs first so that keyBytes is set before the counters and masks are assigned.
        initKeys();
        decodeCounter = 0;
        decodeSeed = 1;
        accessCounter = 0;
        accessSeed = 1;
        longMask = -605248430067970917L;
        intMask = 723031541;
        charMask = '\u95f5';
    }

    @Override
    public final Object getValueType() {
        // No method here assigns accessSeed after the static block, so O2 is 1 + 19 = 20. That is
        // even, so the else branch reads the value.
        int O2 = accessSeed + 19;
        accessCounter = O2 % 128;
        String valueString;
        if ((O2 % 2 != 0 ? 39 : 88) != 88) {
            valueString = readValue();
            int trap = 97 / 0;
        } else {
            valueString = readValue();
        }
        // i2 is 1 + 101 = 102, which is even, so the value is returned on the next line.
        int i2 = accessSeed + 101;
        accessCounter = i2 % 128;
        if ((i2 % 2 != 0 ? 1 : 0) != 1) {
            return valueString;
        }
        int i2x = 27 / 0;
        return valueString;
    }

    public SecureStringValue(String value) {
        super(null);
        this.value = value;
    }

    private String readValue() {
        int seed = accessSeed;
        int next = seed + 107;
        accessCounter = next % 128;
        int parity = next % 2;
        String result = value;
        // With accessSeed at 1, after is 60 (even), so result is returned.
        int after = seed + 59;
        accessCounter = after % 128;
        if ((after % 2 != 0 ? 45 : 4) != 4) {
            throw null;
        }
        return result;
    }

    // Decodes str with the key chars of str3 and the table chars of str2; the result goes into objArr[0].
    private static void decode(String str, char c, int i2, String str2, String str3, Object[] objArr) {
        try {
            Object keySource;
            // A null str3 leaves keyChars null, so keyChars.length throws a NullPointerException,
            // which the outer catch passes on unchanged.
            if ((str3 != null ? 41 : 42) != 42) {
                keySource = str3.toCharArray();
                int step = decodeSeed + 37;
                decodeCounter = step % 128;
                int parity = step % 2;
            } else {
                keySource = str3;
            }
            char[] keyChars = (char[]) keySource;
            Object tableSource;
            if (str2 != null) {
                tableSource = str2.toCharArray();
                int step = decodeCounter + 97;
                decodeSeed = step % 128;
                int parity = step % 2;
            } else {
                tableSource = str2;
            }
            char[] tableChars = (char[]) tableSource;
            Object inputSource = (str != null ? 0 : 1) != 1 ? str.toCharArray() : str;
            char[] cArr = (char[]) inputSource;
            DecodeState3 decodeState3 = new DecodeState3();
            int keyLength = keyChars.length;
            char[] cArr4 = new char[keyLength];
            int tableLength = tableChars.length;
            char[] cArr5 = new char[tableLength];
            // cArr4 and cArr5 are working copies that the loop rewrites slot by slot.
            System.arraycopy(keyChars, 0, cArr4, 0, keyLength);
            System.arraycopy(tableChars, 0, cArr5, 0, tableLength);
            // c is mixed into the first key char and i2 into the third table char, so the same
            // strings give different output for different c and i2. The table needs at least three
            // chars.
            cArr4[0] = (char) (cArr4[0] ^ c);
            cArr5[2] = (char) (cArr5[2] + ((char) i2));
            int length = cArr.length;
            char[] cArr6 = new char[length];
            // decodeState3 carries the loop index and the nextChar value between the reflective
            // helpers, so all four helpers share its state.
            decodeState3.index = 0;
            while (decodeState3.index < length) {
                int i3 = decodeCounter + 77;
                decodeSeed = i3 % 128;
                int i4 = i3 % 2;
                try {
                    Object[] objArr2 = {decodeState3};
                    // Looks the helper up by id. On a miss it builds it with
                    // ReflectionCache.cache, using a name from decodeString and a parameter list
                    // of one Object, then invokes it statically.
                    Object cached = ReflectionCache.getCached(-1187596406);
                    if (cached == null) {
                        int keyRepeatDelay = (ViewConfiguration.getKeyRepeatDelay() >> 16) + 51;
                        char pressedStateDuration = (char) (ViewConfiguration.getPressedStateDuration() >> 16);
                        int keyCodeFromString = KeyEvent.keyCodeFromString("") + 5280;
                        byte b = (byte) 0;
                        cached = ReflectionCache.cache(keyRepeatDelay, pressedStateDuration, keyCodeFromString, -1166077876, false, decodeString((byte) 6, b, (byte) b), new Class[]{Object.class});
                    }
                    // The first helper's result indexes the table. The second helper's result
                    // (intValue2) chooses the key and table slot updated below.
                    int intValue = (Integer) ((Method) cached).invoke(null, objArr2);
                    Object[] objArr3 = {decodeState3};
                    Object cachedIn13 = ReflectionCache.getCached(346534238);
                    if (cachedIn13 == null) {
                        int absoluteGravity = Gravity.getAbsoluteGravity(0, 0) + 52;
                        char pressedStateDuration2 = (char) (ViewConfiguration.getPressedStateDuration() >> 16);
                        int combineMeasuredStates = View.combineMeasuredStates(0, 0) + 2689;
                        byte b2 = (byte) 0;
                        cachedIn13 = ReflectionCache.cache(absoluteGravity, pressedStateDuration2, combineMeasuredStates, 401479320, false, decodeString((byte) 7, b2, (byte) b2), new Class[]{Object.class});
                    }
                    int intValue2 = (Integer) ((Method) cachedIn13).invoke(null, objArr3);
                    // The key is read at index % 4, so it needs at least four chars. The product
                    // and the table char go to the third helper, which updates decodeState3.
                    int i5 = cArr4[decodeState3.index % 4] * 32718;
                    char c3 = cArr5[intValue];
                    Object[] objArr4 = {decodeState3, i5, (int) c3};
                    Object cachedIn17 = ReflectionCache.getCached(-1939257028);
                    if (cachedIn17 == null) {
                        int touchSlop = 52 - (ViewConfiguration.getTouchSlop() >> 8);
                        char packedPositionType = (char) ExpandableListView.getPackedPositionType(0L);
                        int red = Color.red(0) + 5228;
                        byte b4 = (byte) 0;
                        byte b5 = b4;
                        cachedIn17 = ReflectionCache.cache(touchSlop, packedPositionType, red, -1893667078, false, decodeString(b4, b5, (byte) b5), new Class[]{Object.class, int.class, int.class});
                    }
                    ((Method) cachedIn17).invoke(null, objArr4);
                    int i6 = cArr4[intValue2] * 32718;
                    char c4 = cArr5[intValue];
                    Object[] objArr5 = {i6, (int) c4};
                    Object cachedIn21 = ReflectionCache.getCached(-940614507);
                    if (cachedIn21 == null) {
                        int sizeAndState = View.resolveSizeAndState(0, 0, 0) + 52;
                        char edgeSlop = (char) ((ViewConfiguration.getEdgeSlop() >> 16) + 35162);
                        int sizeAndState2 = View.resolveSizeAndState(0, 0, 0) + 3348;
                        byte b6 = (byte) 3;
                        byte b7 = (byte) (b6 - 3);
                        cachedIn21 = ReflectionCache.cache(sizeAndState, edgeSlop, sizeAndState2, -995689645, false, decodeString(b6, b7, (byte) b7), new Class[]{int.class, int.class});
                    }
                    // The fourth helper's char is written back into the table, and nextChar into
                    // the key, at slot intValue2. Later iterations read these updated slots, so
                    // each output char depends on every earlier step, and the order of the four
                    // calls matters.
                    char charAt = (Character) ((Method) cachedIn21).invoke(null, objArr5);
                    cArr5[intValue2] = charAt;
                    cArr4[intValue2] = decodeState3.nextChar;
                    // The output char is the input char XORed with the updated key char and the
                    // three unmasked constants. The cast keeps only the low 16 bits.
                    cArr6[decodeState3.index] = (char) (int) (cArr[decodeState3.index] ^ cArr4[intValue2] ^ (longMask ^ 0x69c2899c2b1895f5L) ^ (int) (intMask ^ 0x69c2899c2b1895f5L) ^ (char) (int) (charMask ^ 0x69c2899c2b1895f5L));
                    decodeState3.index++;
                } catch (Throwable cause) {
                    // Unwraps exceptions that reflection wraps, so the caller sees the helper's
                    // own exception.
                    Throwable cause2 = cause.getCause();
                    if (cause2 != null) {
                        throw cause2;
                    }
                    throw cause;
                }
            }
            // The method returns void, so the decoded string goes back through the caller's
            // one-slot array.
            objArr[0] = new String(cArr6);
        } catch (Throwable undeclared) {
            // rethrow lets a checked Throwable leave without a throws clause.
            throw rethrow(undeclared);
        }
    }

    public static void registerLong(long x, long y) {
        try {
            // Shift binds tighter than ^, so z is x ^ (y << 32). For example, x = 5 and y = 1 give
            // 0x100000005.
            long z = x ^ y << 32;
            // The value read here is discarded.
            InitAnchor.class.getField("").get(null);
            int i2 = accessSeed + 67;
            accessCounter = i2 % 128;
            int i3 = i2 % 2;
            Object invoke;
            try {
                Object[] objArr5 = new Object[1];
                objArr5[0] = z;
                char c = (char) (android.os.Process.getGidForName("") + 1);
                int rgb = Color.rgb(0, 0, 0) - 177414250;
                Object[] objArr6 = new Object[1];
                decode("", c, rgb, "", "", objArr6);
                // A Long method with one long parameter, named by decode's output, is called
                // statically with z. Its result becomes the value stored below.
                Method declaredMethod = Long.class.getMethod((String) objArr6[0], long.class);
                declaredMethod.setAccessible(true);
                invoke = declaredMethod.invoke(null, objArr5);
            } catch (Throwable th) {
                Throwable cause = th.getCause();
                if (cause != null) {
                    throw cause;
                }
                throw th;
            }
            // Reads a MapProvider instance from a static field. Its no-argument method returns the
            // object that the two-argument Map method is invoked on.
            Object provider = MapProvider.class.getField("").get(null);
            Object invoke2;
            try {
                Method declaredMethod2 = MapProvider.class.getMethod("", (Class<?>[]) null);
                declaredMethod2.setAccessible(true);
                invoke2 = declaredMethod2.invoke(provider, (Object[]) null);
            } catch (Throwable th) {
                Throwable cause = th.getCause();
                if (cause != null) {
                    throw cause;
                }
                throw th;
            }
            long uptimeMillis = SystemClock.uptimeMillis();
            // Subtracts the sign of uptimeMillis (-1, 0 or 1), so c4 is 37187 whenever uptime is
            // positive.
            char c4 = (char) (37188 - (uptimeMillis < 0L ? -1 : uptimeMillis == 0L ? 0 : 1));
            int packedPositionChild = 3223088 + ExpandableListView.getPackedPositionChild(0L);
            Object[] objArr7 = new Object[1];
            decode("", c4, packedPositionChild, "", "", objArr7);
            // Key under which the converted value is stored.
            String key = (String) objArr7[0];
            try {
                Object[] objArr8 = {key, invoke};
                char c5 = (char) (ExpandableListView.getPackedPositionGroup(0L) + 62747);
                int normalizeMetaState = 134893786 - KeyEvent.normalizeMetaState(0);
                Object[] objArr9 = new Object[1];
                decode("", c5, normalizeMetaState, "", "", objArr9);
                // Finds a Map method taking two Objects by its decoded name and invokes it on the
                // provider's object with (key, invoke).
                Method declaredMethod3 = Map.class.getMethod((String) objArr9[0], Object.class, Object.class);
                declaredMethod3.setAccessible(true);
                declaredMethod3.invoke(invoke2, objArr8);
            } catch (Throwable th) {
                Throwable cause = th.getCause();
                if (cause != null) {
                    throw cause;
                }
                throw th;
            }
            // accessSeed is still 1, so i5 is 30 and the block below is skipped.
            int i5 = accessSeed + 29;
            accessCounter = i5 % 128;
            if ((i5 % 2 == 0 ? 1 : 0) != 1) {
                ((Object) null).hashCode();
                throw null;
            }
        } catch (Throwable undeclared) {
            throw rethrow(undeclared);
        }
    }

    private static String decodeString(int i2, int i3, byte b) {
        // The output has 1 - 4*b bytes. The first byte is 121 - i2, and each later byte adds the
        // keyBytes entry at an index that starts one past 3 - 2*i3 and rises by one each step.
        int i4 = 121 - i2;
        int i5 = 3 - (i3 * 2);
        int i6 = 1 - (b * 4);
        byte[] bArr = keyBytes;
        byte[] bArr2 = new byte[i6];
        int i7 = 0;
        // When keyBytes is null, the start byte is shifted by i5 instead.
        if (bArr == null) {
            i7 = 0;
            i4 += i5;
        }
        while (true) {
            i5++;
            bArr2[i7] = (byte) i4;
            i7++;
            if (i7 != i6) {
                i4 = bArr[i5] + i4;
            } else {
                // With hibyte 0, each char takes the byte's low eight bits, so every char is in
                // 0..255.
                return new String(bArr2, 0);
            }
        }
    }

    /**
     * Called from the static block. It replaces keyBytes and sets keyOffset.
     */
    static void initKeys() {
        keyBytes = new byte[]{};
        keyOffset = 168;
    }

    // Throws any throwable without declaring it.
    private static <T extends Throwable> RuntimeException rethrow(Throwable thrown) throws T {
        // The cast to T is unchecked and erased, so any Throwable passes through at runtime. The
        // RuntimeException return type lets callers write throw rethrow(t), so the compiler treats
        // the path as ending.
        throw (T) thrown;
    }

}
