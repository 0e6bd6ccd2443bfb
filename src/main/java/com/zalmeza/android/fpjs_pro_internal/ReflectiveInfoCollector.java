package com.zalmeza.android.fpjs_pro_internal;

import android.content.Context;
import android.graphics.Color;
import android.media.AudioTrack;
import android.os.SystemClock;
import android.text.TextUtils;
import android.util.TypedValue;
import android.view.Gravity;
import android.view.KeyEvent;
import android.view.View;
import android.view.ViewConfiguration;
import android.widget.ExpandableListView;

import java.io.ByteArrayInputStream;
import java.io.InputStream;
import java.lang.reflect.Array;
import java.lang.reflect.Method;

public final class ReflectiveInfoCollector {
    private static byte[] keyTable = null;
    private static int keyMask;
    private static int roundCounter;
    private static int roundState;
    private static char[] charTable;
    private static char encodedWidth;
    private static long streamKey;

    static {
        keyMask = 0;
        init();
        roundCounter = 0;
        roundState = 1;
        charTable = new char[]{};
        encodedWidth = '\u4e32';
        streamKey = -7574227456355836164L;
    }

    // Decodes an encoded string with the stream key; the result is stored in out[0].
    private static void decryptString(String s, int key, Object[] out) {
        try {
            Object source;
            if ((s != null ? 1 : 0) != 1) {
                source = s;
            } else {
                int i = roundCounter + 81;
                roundState = i % 128;
                int i1 = i % 2;
                source = s.toCharArray();
            }
            char[] chars = (char[]) source;
            CipherState state = new CipherState();
            state.key = key;
            int length = chars.length;
            long[] values = new long[length];
            state.index = 0;
            Throwable e;
            while (true) {
                if ((state.index < chars.length ? 98 : 64) == 64) {
                    char[] decoded = new char[length];
                    state.index = 0;
                    int i = roundState + 7;
                    roundCounter = i % 128;
                    int i1 = i % 2;
                    while (true) {
                        if ((state.index < chars.length ? 0 : 1) == 1) {
                            out[0] = new String(decoded);
                            return;
                        }
                        int i2 = roundState + 15;
                        roundCounter = i2 % 128;
                        int i3 = i2 % 2;
                        decoded[state.index] = (char) (int) values[state.index];
                        try {
                            Object[] args = {state, state};
                            Object method = MethodResolver.lookup(1079404496);
                            if (method == null) {
                                method = MethodResolver.resolve(Gravity.getAbsoluteGravity(0, 0) + 80,
                                        (char) (ViewConfiguration.getKeyRepeatTimeout() >> 16),
                                        479 - View.resolveSize(0, 0), 1126154262, false, "",
                                        new Class[]{Object.class, Object.class});
                            }
                            ((Method) method).invoke(null, args);
                        } catch (Throwable e1) {
                            e = e1;
                            break;
                        }
                    }
                    break;
                }
                int index = state.index;
                char c = chars[state.index];
                long longValue;
                try {
                    Object[] args = new Object[3];
                    args[2] = state;
                    args[1] = state;
                    args[0] = (int) c;
                    Object method = MethodResolver.lookup(1283412826);
                    if (method == null) {
                        float scrollFriction = ViewConfiguration.getScrollFriction();
                        int i = 53 - (scrollFriction > 0.0F ? 1 : scrollFriction == 0.0F ? 0 : -1);
                        char c1 = (char) ExpandableListView.getPackedPositionGroup(0L);
                        int i1 = 3709 - TextUtils.indexOf("", "", 0, 0);
                        byte b = (byte) 0;
                        byte b1 = (byte) b;
                        method = MethodResolver.resolve(i, c1, i1, 1329001628, false, buildString(b, b1, (byte) b1),
                                new Class[]{int.class, Object.class, Object.class});
                    }
                    longValue = (Long) ((Method) method).invoke(null, args);
                } catch (Throwable e1) {
                    e = e1;
                    break;
                }
                values[index] = longValue ^ (streamKey ^ 0xffba01e7e72c427bL);
                try {
                    Object[] args = {state, state};
                    Object method = MethodResolver.lookup(1079404496);
                    if (method == null) {
                        method = MethodResolver.resolve((KeyEvent.getMaxKeyCode() >> 16) + 80,
                                (char) TextUtils.indexOf("", "", 0),
                                (ViewConfiguration.getMaximumDrawingCacheSize() >> 24) + 479, 1126154262, false, "",
                                new Class[]{Object.class, Object.class});
                    }
                    ((Method) method).invoke(null, args);
                    continue;
                } catch (Throwable e1) {
                    e = e1;
                }
                break;
            }
            Throwable cause = e.getCause();
            if (cause != null) {
                throw cause;
            }
            throw e;
        } catch (Throwable undeclared) {
            throw rethrow(undeclared);
        }
    }

    // Decodes a string character pair by pair against a character table; the result is stored in out[0].
    private static void decryptPairs(int length, String s, byte b, Object[] out) {
        try {
            char[] chars = (char[]) (s != null ? s.toCharArray() : s);
            CipherState2 state = new CipherState2();
            char[] table = charTable;
            Throwable e;
            l1: {
                if (table != null) {
                    int tableLength = table.length;
                    char[] decodedTable = new char[tableLength];
                    for (int idx = 0; (idx < tableLength ? 0 : 1) != 1; idx++) {
                        char c = table[idx];
                        char decoded;
                        try {
                            Object[] args = {(int) c};
                            Object method = MethodResolver.lookup(-324951171);
                            if (method == null) {
                                int i2 = 51 - (android.os.Process.myTid() >> 22);
                                char c1 = (char) (ViewConfiguration.getEdgeSlop() >> 16);
                                int i3 = TextUtils.indexOf("", '0', 0, 0) + 5436;
                                byte b1 = (byte) (keyMask & 5);
                                byte b2 = (byte) (b1 - 1);
                                method = MethodResolver.resolve(i2, c1, i3, -270007109, false, buildString(b1, b2, (byte) b2),
                                        new Class[]{int.class});
                            }
                            decoded = (Character) ((Method) method).invoke(null, args);
                        } catch (Throwable e1) {
                            e = e1;
                            break l1;
                        }
                        decodedTable[idx] = decoded;
                    }
                    table = decodedTable;
                }
                char c = encodedWidth;
                char width;
                try {
                    Object[] args = {(int) c};
                    Object method = MethodResolver.lookup(-324951171);
                    if (method == null) {
                        int i1 = 51 - (android.os.Process.myPid() >> 22);
                        long packedPositionForChild = ExpandableListView.getPackedPositionForChild(0, 0);
                        char c1 = (char) ((packedPositionForChild < 0L ? -1 : packedPositionForChild == 0L ? 0 : 1) + 1);
                        int i2 = 5435 - KeyEvent.getDeadChar(0, 0);
                        byte b1 = (byte) (keyMask & 5);
                        byte b2 = (byte) (b1 - 1);
                        method = MethodResolver.resolve(i1, c1, i2, -270007109, false, buildString(b1, b2, (byte) b2),
                                new Class[]{int.class});
                    }
                    width = (Character) ((Method) method).invoke(null, args);
                } catch (Throwable e1) {
                    e = e1;
                    break l1;
                }
                char[] result = new char[length];
                int pairLength;
                if ((length % 2 != 0 ? 68 : 88) != 68) {
                    pairLength = length;
                } else {
                    pairLength = length - 1;
                    result[pairLength] = (char) (chars[pairLength] - b);
                }
                if ((pairLength > 1 ? 22 : 80) == 22) {
                    state.pos = 0;
                    while (state.pos < pairLength) {
                        int i2 = roundCounter + 119;
                        roundState = i2 % 128;
                        l2: {
                            l3: {
                                if ((i2 % 2 == 0 ? 3 : 74) != 3) {
                                    state.left = chars[state.pos];
                                    state.right = chars[state.pos + 1];
                                    if (state.left != state.right) {
                                        break l3;
                                    }
                                } else {
                                    state.left = chars[state.pos];
                                    state.right = chars[state.pos >>> 1];
                                    if (state.left != state.right) {
                                        break l3;
                                    }
                                }
                                int i3 = roundState + 33;
                                roundCounter = i3 % 128;
                                if (i3 % 2 != 0) {
                                    result[state.pos] = (char) (state.left + b);
                                    result[state.pos << 1] = (char) (state.right >>> b);
                                    break l2;
                                }
                                result[state.pos] = (char) (state.left - b);
                                result[state.pos + 1] = (char) (state.right - b);
                                break l2;
                            }
                            int intValue;
                            try {
                                Object[] args = new Object[13];
                                args[12] = state;
                                args[11] = (int) width;
                                args[10] = state;
                                args[9] = state;
                                args[8] = (int) width;
                                args[7] = state;
                                args[6] = state;
                                args[5] = (int) width;
                                args[4] = state;
                                args[3] = state;
                                args[2] = (int) width;
                                args[1] = state;
                                args[0] = state;
                                Object method = MethodResolver.lookup(-698739523);
                                if (method == null) {
                                    method = MethodResolver.resolve((ViewConfiguration.getMaximumFlingVelocity() >> 16) + 69,
                                            (char) ((ViewConfiguration.getFadingEdgeLength() >> 16) + 18758),
                                            1787 - KeyEvent.normalizeMetaState(0), -720129157, false, "",
                                            new Class[]{Object.class, Object.class, int.class, Object.class,
                                            Object.class, int.class, Object.class, Object.class, int.class,
                                            Object.class, Object.class, int.class, Object.class});
                                }
                                intValue = (Integer) ((Method) method).invoke(null, args);
                            } catch (Throwable e1) {
                                e = e1;
                                break l1;
                            }
                            if ((intValue == state.shiftB ? 10 : 95) != 95) {
                                int intValue1;
                                try {
                                    Object[] args = new Object[11];
                                    args[10] = state;
                                    args[9] = (int) width;
                                    args[8] = state;
                                    args[7] = (int) width;
                                    args[6] = (int) width;
                                    args[5] = state;
                                    args[4] = state;
                                    args[3] = (int) width;
                                    args[2] = (int) width;
                                    args[1] = state;
                                    args[0] = state;
                                    Object method = MethodResolver.lookup(-1796904901);
                                    if (method == null) {
                                        method = MethodResolver.resolve(56 - (ViewConfiguration.getPressedStateDuration() >> 16),
                                                (char) (TextUtils.lastIndexOf("", '0') + 41095),
                                                TextUtils.indexOf("", '0', 0) + 617, -1750282243, false, "",
                                                new Class[]{Object.class, Object.class, int.class, int.class,
                                                Object.class, Object.class, int.class, int.class, Object.class,
                                                int.class, Object.class});
                                    }
                                    intValue1 = (Integer) ((Method) method).invoke(null, args);
                                } catch (Throwable e1) {
                                    e = e1;
                                    break l1;
                                }
                                int i3 = state.col * width + state.shiftB;
                                result[state.pos] = table[intValue1];
                                result[state.pos + 1] = table[i3];
                            } else if ((state.row == state.col ? 71 : 46) != 46) {
                                int i3 = roundCounter + 123;
                                roundState = i3 % 128;
                                int i4 = i3 % 2;
                                state.shiftA = (state.shiftA + width - 1) % width;
                                state.shiftB = (state.shiftB + width - 1) % width;
                                int i5 = state.row * width + state.shiftA;
                                int i6 = state.col * width + state.shiftB;
                                result[state.pos] = table[i5];
                                result[state.pos + 1] = table[i6];
                            } else {
                                int i3 = state.row * width + state.shiftB;
                                int i4 = state.col * width + state.shiftA;
                                result[state.pos] = table[i3];
                                result[state.pos + 1] = table[i4];
                            }
                        }
                        state.pos += 2;
                    }
                }
                for (int i2 = 0; (i2 < length ? 92 : 70) != 70; i2++) {
                    result[i2] ^= 0x359a;
                }
                out[0] = new String(result);
                return;
            }
            Throwable cause = e.getCause();
            if (cause != null) {
                throw cause;
            }
            throw e;
        } catch (Throwable undeclared) {
            throw rethrow(undeclared);
        }
    }

    // Builds a four-slot result (three int[1] holders and a null). Values are read reflectively from the
    // context and compared against two expected values; a match or a missing context yields early
    // results, any other outcome the derived fallback.
    public static Object[] collectInfo(Context context, int i, int offset) {
        if (context == null) {
            Object[] result = new Object[4];
            int[] first = (int[]) (result[0] = new int[1]);
            int[] second = (int[]) (result[1] = new int[1]);
            int[] fourth = (int[]) (result[3] = new int[1]);
            ((int[]) second)[0] = i;
            ((int[]) fourth)[0] = i;
            result[2] = null;
            int i2 = ~i;
            int i3 = ~(0x2e000a03 | i);
            int i4 = 1732157150 + (~(0xc6234dac | i2) | i3) * 1150 + (~(0xd1fff5fc | i2) | i3) * -575
                    + (~(0xc6234dac | i) | ~(0x39dcb253 | i2)) * 575;
            int i5 = 0 - ~-(-(i4 * -919)) - 1;
            int i6 = ~i4;
            int i7 = 0xffffffff ^ i6 | ~0 & i6 | i;
            int i8 = (i7 | 0xffffffff) & ~(i7 & ~0);
            int i9 = i6 & ~0 | i4 & 0;
            int i10 = i & 0 | i2 & ~0;
            int i11 = i9 ^ i10 | i9 & i10;
            int i12 = i11 & 0 | i11 ^ 0;
            int i13 = ~i12 & ~0 | i12 & 0;
            int i14 = -(-((i8 & i13 | i8 ^ i13) * 920));
            int i15 = ~(0xffffffff | i9);
            int i16 = i2 & ~0 | 0xffffffff ^ i2;
            int i17 = ~i16 & ~0 | i16 & 0;
            int i18 = (i5 ^ i14) + ((i5 & i14) << 1) + (i17 & i15 | i15 ^ i17) * 920;
            int i19 = 0xffffffff ^ i9 | ~0 & i9;
            int i20 = i19 & i10 | i19 ^ i10;
            int i21 = (i20 | 0xffffffff) & ~(i20 & ~0);
            int i22 = 0xffffffff | i4;
            int i23 = ~(i22 & i | i22 ^ i);
            int i24 = i | (i9 ^ 0 | i9 & 0);
            int i25 = -(-(((i24 | 0xffffffff) & ~(i24 & ~0) | (i21 & i23 | i21 ^ i23)) * 920));
            int i26 = (i18 ^ i25) + ((i25 & i18) << 1);
            int i27 = (offset & i26) + (offset | i26);
            int i28 = i27 << 13;
            int i29 = ~i27 & i28 | ~i28 & i27;
            int i30 = i29 >>> 17;
            int i31 = ~i29 & i30 | ~i30 & i29;
            int i32 = i31 << 5;
            ((int[]) first)[0] = ~i31 & i32 | ~i32 & i31;
            return result;
        }
        try {
            l1: {
                Object[] expected;
                String firstValue;
                Throwable e;
                try {
                    float minVolume = AudioTrack.getMinVolume();
                    int i2 = 38 - (minVolume > 0.0F ? 1 : minVolume == 0.0F ? 0 : -1);
                    int i3 = android.os.Process.getThreadPriority(0) - -21 - 1 >> 6;
                    int sourceValue = ValueSource.getInt();
                    int i4 = i3 * -574;
                    int i5 = i3 & 0 | ~i3 & ~0;
                    int i6 = ~sourceValue;
                    int i7 = i5 ^ i6 | i6 & i5;
                    int i8 = i7 & 0 | ~i7 & ~0;
                    int i9 = 0xffffffde ^ sourceValue | ~0x21 & sourceValue;
                    int i10 = ~i9;
                    int i11 = i9 & 0 | i10 & ~0;
                    int i12 = ~(sourceValue & ~0) & (sourceValue | 0xffffffff);
                    int i13 = i12 ^ 0x21 | i12 & 0x21;
                    int i14 = i12 | i3;
                    Object[] nameOut = new Object[1];
                    decryptPairs(i2, "",
                            (byte) (((i4 | 0xffffb602) << 1) - (i4 ^ 0xffffb602) + (i8 ^ i11 | i8 & i11) * 1150
                            - ~-(-((~(i13 & ~0) & (i13 | 0xffffffff) | i10) * -575)) - 1
                            - ~((~(sourceValue & i5 | i5 ^ sourceValue) | (~i14 & ~0 | i14 & 0)) * 575) - 1), nameOut);
                    expected = (Object[]) Array.newInstance(Class.forName((String) nameOut[0]), 2);
                    int packedPositionGroup = ExpandableListView.getPackedPositionGroup(0L);
                    int sourceValue1 = ValueSource.getInt();
                    int i15 = packedPositionGroup * -344;
                    int i16 = ~(packedPositionGroup & ~0) & (packedPositionGroup | 0xffffffff);
                    int i17 = i16 ^ 0xffff4522 | ~0xbadd & i16;
                    int i18 = ~(i17 & ~0) & (i17 | 0xffffffff);
                    int i19 = packedPositionGroup & 0 | ~packedPositionGroup & ~0;
                    int i20 = i19 ^ sourceValue1 | i19 & sourceValue1;
                    int i21 = i20 & 0 | ~i20 & ~0;
                    int i22 = (i15 ^ 0xff04e708) + ((i15 & ~0xfb18f7) << 1) + (i18 ^ i21 | i18 & i21) * 345;
                    int i23 = sourceValue1 & 0 | ~sourceValue1 & ~0 | i19;
                    int i24 = ~i23 & ~0 | i23 & 0;
                    int i25 = ~0xbadd & packedPositionGroup | 0xffff4522 ^ packedPositionGroup;
                    int i26 = (i25 | 0xffffffff) & ~(i25 & ~0);
                    int i27 = -(-((i24 & i26 | i24 ^ i26) * 345));
                    Object[] valueOut = new Object[1];
                    decryptString("",
                            (i22 ^ i27) + ((i22 & i27) << 1) + ~(~0xbadd & i16 | i16 ^ 0xffff4522 | sourceValue1) * 345,
                            valueOut);
                    firstValue = (String) valueOut[0];
                } catch (Throwable e1) {
                    e = e1;
                    break l1;
                }
                Object firstExpected;
                try {
                    Object[] args = {firstValue};
                    int i2 = -TextUtils.getOffsetAfter("", 0);
                    int i3 = -(-TextUtils.indexOf("", "", 0, 0));
                    Object[] nameOut = new Object[1];
                    decryptPairs((i2 ^ 0x26) + ((i2 & 0x26) << 1),
                            "",
                            (byte) ((i3 & 0x21) + (i3 | 0x21)), nameOut);
                    firstExpected = Class.forName((String) nameOut[0]).getDeclaredConstructor(String.class).newInstance(args);
                } catch (Throwable e1) {
                    Throwable cause = e1.getCause();
                    if (cause != null) {
                        throw cause;
                    }
                    throw e1;
                }
                String secondValue;
                try {
                    expected[0] = firstExpected;
                    int i2 = View.resolveSize(0, 0) + 56453;
                    Object[] valueOut = new Object[1];
                    decryptString("",
                            i2, valueOut);
                    secondValue = (String) valueOut[0];
                } catch (Throwable e1) {
                    e = e1;
                    break l1;
                }
                Object secondExpected;
                try {
                    Object[] args = {secondValue};
                    int i2 = -(android.os.Process.myPid() >> 22);
                    int i3 = -(-(ViewConfiguration.getScrollDefaultDelay() >> 16));
                    Object[] nameOut = new Object[1];
                    decryptPairs((i2 & 0x26) + (i2 | 0x26),
                            "",
                            (byte) ((i3 & 0x21) + (i3 | 0x21)), nameOut);
                    secondExpected = Class.forName((String) nameOut[0]).getDeclaredConstructor(String.class).newInstance(args);
                } catch (Throwable e1) {
                    Throwable cause = e1.getCause();
                    if (cause != null) {
                        throw cause;
                    }
                    throw e1;
                }
                try {
                    expected[1] = secondExpected;
                } catch (Throwable e1) {
                    e = e1;
                    break l1;
                }
                Object target;
                try {
                    int i2 = 23 - Color.red(0);
                    int lastIndexOf = TextUtils.lastIndexOf("", '0', 0);
                    int sourceValue = ValueSource.getInt();
                    int i3 = lastIndexOf * 217 - 16340;
                    int i4 = lastIndexOf ^ sourceValue | lastIndexOf & sourceValue;
                    int i5 = -(-(((i4 | 0xffffffff) & ~(i4 & ~0)) * 216));
                    int i6 = lastIndexOf ^ 0xffffffb3 | lastIndexOf & ~0x4c;
                    int i7 = ~sourceValue;
                    int i8 = sourceValue & 0 | i7 & ~0;
                    int i9 = lastIndexOf & i8 | i8 ^ lastIndexOf;
                    Object[] nameOut = new Object[1];
                    decryptPairs(i2, "",
                            (byte) (((i3 | i5) << 1) - (i3 ^ i5) + (i6 ^ i7 | i6 & i7) * -216
                            + ((i9 | 0xffffffff) & ~(i9 & ~0) | 0x4c) * 216), nameOut);
                    Class<?> cls = Class.forName((String) nameOut[0]);
                    int indexOf = TextUtils.indexOf("", '0');
                    int sourceValue1 = ValueSource.getInt();
                    int i10 = ~indexOf;
                    int i11 = indexOf & 0 | i10 & ~0 | 0xffffffed;
                    int i12 = indexOf * -755 - 13590 - ~-(-(((i11 | 0xffffffff) & ~(i11 & ~0)) * 1512)) - 1;
                    int i13 = i10 ^ 0xffffffed | i10 & ~0x12;
                    int i14 = ~i13 & ~0 | i13 & 0;
                    int i15 = ~(indexOf ^ 0x12 | indexOf & 0x12 | sourceValue1);
                    int i16 = (i14 & i15 | i14 ^ i15) * -756;
                    int i17 = ((i12 | i16) << 1) - (i12 ^ i16);
                    int i18 = indexOf | 0x12;
                    int i19 = (sourceValue1 | 0xffffffff) & ~(sourceValue1 & ~0);
                    int i20 = (i18 & i19 | i18 ^ i19) * 756;
                    int i21 = (i17 & i20) + (i20 | i17);
                    float complexToFraction = TypedValue.complexToFraction(0, 0.0F, 0.0F);
                    int i22 = complexToFraction > 0.0F ? 1 : complexToFraction == 0.0F ? 0 : -1;
                    int sourceValue2 = ValueSource.getInt();
                    int i23 = i22 * 306;
                    int i24 = ((i23 | 0x262) << 1) - (i23 ^ 0x262) + 25093 - 1;
                    int i25 = i22 ^ 0x52 | i22 & 0x52;
                    int i26 = ~(i25 & ~0) & (i25 | 0xffffffff);
                    int i27 = ~(i22 | sourceValue2);
                    int i28 = (i26 ^ i27 | i26 & i27) * 305;
                    int i29 = ((i24 | i28) << 1) - (i28 ^ i24);
                    int i30 = sourceValue2 & 0 | ~sourceValue2 & ~0 | i22;
                    int i31 = -(-((~i30 & ~0 | i30 & 0 | 0xffffffad) * 305));
                    Object[] methodOut = new Object[1];
                    decryptPairs(i21, "",
                            (byte) (((i29 | i31) << 1) - (i31 ^ i29)), methodOut);
                    target = cls.getMethod((String) methodOut[0], null).invoke(context, null);
                } catch (Throwable e1) {
                    Throwable cause = e1.getCause();
                    if (cause != null) {
                        throw cause;
                    }
                    throw e1;
                }
                Object nameArg;
                try {
                    int i2 = 23 - ~-(ViewConfiguration.getTouchSlop() >> 8) - 1;
                    byte b = (byte) (TextUtils.lastIndexOf("", '0', 0) + 76);
                    Object[] nameOut = new Object[1];
                    decryptPairs(i2, "",
                            b, nameOut);
                    Class<?> cls = Class.forName((String) nameOut[0]);
                    int i3 = ViewConfiguration.getScrollBarFadeDuration() >> 16;
                    Object[] methodOut = new Object[1];
                    decryptString("",
                            (i3 ^ 0x9c7) + ((i3 & 0x9c7) << 1), methodOut);
                    nameArg = cls.getMethod((String) methodOut[0], null).invoke(context, null);
                } catch (Throwable e1) {
                    Throwable cause = e1.getCause();
                    if (cause != null) {
                        throw cause;
                    }
                    throw e1;
                }
                Object info;
                try {
                    Object[] args = new Object[2];
                    args[1] = 64;
                    args[0] = nameArg;
                    int i2 = -Color.argb(0, 0, 0, 0);
                    Object[] nameOut = new Object[1];
                    decryptString("",
                            ((i2 | 0x7195) << 1) - (i2 ^ 0x7195), nameOut);
                    Class<?> cls = Class.forName((String) nameOut[0]);
                    int i3 = KeyEvent.getDeadChar(0, 0) + 64373;
                    Object[] methodOut = new Object[1];
                    decryptString("", i3, methodOut);
                    info = cls.getMethod((String) methodOut[0], String.class, int.class).invoke(target, args);
                } catch (Throwable e1) {
                    Throwable cause = e1.getCause();
                    if (cause != null) {
                        throw cause;
                    }
                    throw e1;
                }
                int notValue;
                Object[] entries;
                int entryCount;
                int entryIndex;
                int notValue2;
                try {
                    int resolveSize = View.resolveSize(0, 0);
                    int i5 = resolveSize * 980 - 17886642;
                    notValue2 = ~(i & ~0) & (i | 0xffffffff);
                    int i6 = ~0x4771 & notValue2 | 0xffffb88e ^ notValue2;
                    int i7 = -(-((~i6 & ~0 | i6 & 0) * 979));
                    int i8 = (i5 ^ i7) + ((i5 & i7) << 1);
                    int i9 = -(-((resolveSize ^ i | resolveSize & i) * -979));
                    int i10 = (i8 & i9) + (i9 | i8);
                    int i11 = ~0x4771 & i | 0xffffb88e ^ i;
                    int i12 = ~i11 & ~0 | i11 & 0;
                    notValue = ~i;
                    int i13 = resolveSize & notValue | notValue ^ resolveSize;
                    int i14 = (i13 | 0xffffffff) & ~(i13 & ~0);
                    int i15 = -(-((i14 & i12 | i12 ^ i14) * 979));
                    Object[] nameOut = new Object[1];
                    decryptString("",
                            (i10 & i15) + (i15 | i10), nameOut);
                    Class<?> cls = Class.forName((String) nameOut[0]);
                    int i16 = ViewConfiguration.getWindowTouchSlop() >> 8;
                    Object[] fieldOut = new Object[1];
                    decryptString("",
                            ((i16 | 0x4a9) << 1) - (i16 ^ 0x4a9), fieldOut);
                    entries = (Object[]) cls.getField((String) fieldOut[0]).get(info);
                    entryCount = entries.length;
                    entryIndex = 0;
                } catch (Throwable e1) {
                    e = e1;
                    break l1;
                }
                l2: while (true) {
                    Object entry;
                    String typeName;
                    try {
                        if (entryIndex >= entryCount) {
                            break;
                        }
                        entry = entries[entryIndex];
                        int i5 = -(ViewConfiguration.getKeyRepeatTimeout() >> 16);
                        int i6 = i5 & 0 | ~i5 & ~0;
                        int i7 = i6 & ~0x665b | i6 ^ 0xffff99a4;
                        int i8 = ~i7 & ~0 | i7 & 0;
                        int i9 = ~(0xffff99a4 ^ i | ~0x665b & i);
                        int i10 = i8 & i9 | i8 ^ i9;
                        int i11 = notValue2 ^ i5 | notValue2 & i5;
                        int i12 = ~(i11 & 0x665b | i11 ^ 0x665b);
                        int i13 = i5 * 471 + 12341613 - ~-(-((i5 | 0x665b) * -470)) - 1 + (i10 & i12 | i10 ^ i12) * -470;
                        int i14 = ~0x665b & i5 | 0xffff99a4 ^ i5;
                        int i15 = i14 & i | i14 ^ i;
                        int i16 = ~i15 & ~0 | i15 & 0;
                        int i17 = notValue2 | i5;
                        int i18 = i17 & 0x665b | i17 ^ 0x665b;
                        int i19 = (i18 | 0xffffffff) & ~(i18 & ~0);
                        int i20 = -(-((i16 & i19 | i16 ^ i19) * 470));
                        Object[] nameOut = new Object[1];
                        decryptString("", ((i13 | i20) << 1) - (i20 ^ i13), nameOut);
                        typeName = (String) nameOut[0];
                    } catch (Throwable e1) {
                        e = e1;
                        break;
                    }
                    Object factory;
                    try {
                        Object[] args = {typeName};
                        long elapsedRealtime = SystemClock.elapsedRealtime();
                        int i5 = -(elapsedRealtime < 0L ? -1 : elapsedRealtime == 0L ? 0 : 1);
                        int sourceValue = ValueSource.getInt();
                        int i6 = i5 * 398;
                        int i7 = (i6 & ~0x8a407) + (i6 | 0xfff75bf8);
                        int i8 = ~i5;
                        int i9 = i5 & 0 | i8 & ~0;
                        int i10 = ~(sourceValue & ~0) & (sourceValue | 0xffffffff);
                        int i11 = ~(i5 & ~0) & (i5 | 0xffffffff);
                        int i12 = i11 ^ 0x596 | i11 & 0x596;
                        int i13 = ~(i9 ^ i10 | i10 & i9) | (i12 | 0xffffffff) & ~(i12 & ~0);
                        int i14 = ~sourceValue;
                        int i15 = i14 & 0x596 | i14 ^ 0x596;
                        int i16 = (i15 | 0xffffffff) & ~(i15 & ~0);
                        int i17 = -(-((i13 & i16 | i13 ^ i16) * -397));
                        int i18 = ((i7 | i17) << 1) - (i7 ^ i17);
                        int i19 = i11 | 0x596;
                        int i20 = -(-((~i19 & ~0 | i19 & 0) * -397));
                        int i21 = i8 | 0x596;
                        int i22 = (i21 | 0xffffffff) & ~(i21 & ~0);
                        int i23 = 0xfffffa69 | i5;
                        Object[] nameOut = new Object[1];
                        decryptString("",
                                ((i18 | i20) << 1) - (i20 ^ i18)
                                - ~-(-((i22 & sourceValue | sourceValue ^ i22 | (~i23 & ~0 | i23 & 0)) * 397)) - 1, nameOut);
                        Class<?> cls = Class.forName((String) nameOut[0]);
                        int i24 = -View.combineMeasuredStates(0, 0);
                        int i25 = i24 * 399;
                        int i26 = (i25 ^ 0x1125) + ((i25 & 0x1125) << 1);
                        int i27 = ~i24 | 0xb;
                        int i28 = (i27 | 0xffffffff) & ~(i27 & ~0);
                        int i29 = 0xfffffff4 | i24;
                        int i30 = (i29 | 0xffffffff) & ~(i29 & ~0);
                        int i31 = i28 & i30 | i28 ^ i30;
                        int i32 = 0xfffffff4 | i;
                        int i33 = (i32 | 0xffffffff) & ~(i32 & ~0);
                        int i34 = -(-((i31 & i33 | i31 ^ i33) * 398));
                        int i35 = 0xfffffff4 ^ notValue | ~0xb & notValue;
                        int i36 = (i35 | 0xffffffff) & ~(i35 & ~0);
                        int i37 = ~(~(i24 & ~0) & (i24 | 0xffffffff) | 0xb);
                        int i38 = i36 & i37 | i36 ^ i37;
                        int i39 = i24 & ~0xb | 0xfffffff4 ^ i24;
                        int i40 = (i39 | 0xffffffff) & ~(i39 & ~0);
                        int i41 = ((i26 | i34) << 1) - (i34 ^ i26) - ~((i24 ^ 0xb | i24 & 0xb) * -1194) - 1
                                - ~((i40 & i38 | i38 ^ i40) * 398) - 1;
                        int i42 = -TextUtils.getCapsMode("", 0, 0);
                        int sourceValue1 = ValueSource.getInt();
                        int i43 = i42 & 0 | ~i42 & ~0;
                        int i44 = i43 & 0x5d | i43 ^ 0x5d;
                        int i45 = ~i44 & ~0 | i44 & 0;
                        int i46 = i42 * -1975 - -91978 - 1 + (i45 & sourceValue1 | sourceValue1 ^ i45) * 988;
                        int i47 = ~0x5d & i42 | 0xffffffa2 ^ i42;
                        int i48 = ~i47 & ~0 | i47 & 0;
                        int i49 = ~sourceValue1 & ~0 | sourceValue1 & 0;
                        int i50 = i42 & i49 | i49 ^ i42;
                        int i51 = ~i50 & ~0 | i50 & 0;
                        int i52 = -(-((i48 & i51 | i48 ^ i51) * -1976));
                        int i53 = ((i46 | i52) << 1) - (i52 ^ i46);
                        int i54 = ~(i44 & ~0) & (i44 | 0xffffffff) | ~(sourceValue1 & ~0x5d | 0xffffffa2 ^ sourceValue1);
                        int i55 = i49 & 0x5d | i49 ^ 0x5d;
                        int i56 = ~i55 & ~0 | i55 & 0;
                        int i57 = -(-((i54 & i56 | i54 ^ i56) * 988));
                        Object[] methodOut = new Object[1];
                        decryptPairs(i41, "", (byte) ((i53 & i57) + (i57 | i53)),
                                methodOut);
                        factory = cls.getMethod((String) methodOut[0], String.class).invoke(null, args);
                    } catch (Throwable e1) {
                        Throwable cause = e1.getCause();
                        if (cause != null) {
                            throw cause;
                        }
                        throw e1;
                    }
                    byte[] bytes;
                    try {
                        float maxVolume = AudioTrack.getMaxVolume();
                        int i5 = -(maxVolume > 0.0F ? 1 : maxVolume == 0.0F ? 0 : -1);
                        Object[] nameOut = new Object[1];
                        decryptString("",
                                ((i5 | 0xa3b0) << 1) - (i5 ^ 0xa3b0), nameOut);
                        Class<?> cls = Class.forName((String) nameOut[0]);
                        long globalActionKeyTimeout = ViewConfiguration.getGlobalActionKeyTimeout();
                        int i6 = globalActionKeyTimeout < 0L ? -1 : globalActionKeyTimeout == 0L ? 0 : 1;
                        int sourceValue = ValueSource.getInt();
                        int i7 = i6 * -159;
                        int i8 = ((i7 | 0xff7ce694) << 1) - (i7 ^ 0xff7ce694);
                        int i9 = -(-((~(i6 & ~0) & (i6 | 0xffffffff) | 0xd314) * 160));
                        int i10 = ((i8 | i9) << 1) - (i9 ^ i8);
                        int i11 = ~sourceValue;
                        int i12 = ~(i11 ^ i6 | i11 & i6);
                        int i13 = 0xd314 & i6 | i6 ^ 0xd314;
                        int i14 = (i13 | 0xffffffff) & ~(i13 & ~0);
                        int i15 = (i14 & i12 | i12 ^ i14) * -160;
                        int i16 = sourceValue & 0 | i11 & ~0 | 0xffff2ceb;
                        Object[] methodOut = new Object[1];
                        decryptString("",
                                (i10 & i15) + (i15 | i10) + (i6 | (~i16 & ~0 | i16 & 0)) * 160, methodOut);
                        bytes = (byte[]) cls.getMethod((String) methodOut[0], null).invoke(entry, null);
                    } catch (Throwable e1) {
                        Throwable cause = e1.getCause();
                        if (cause != null) {
                            throw cause;
                        }
                        throw e1;
                    }
                    ByteArrayInputStream stream;
                    Throwable e1;
                    try {
                        stream = new ByteArrayInputStream(bytes);
                    } catch (Throwable e2) {
                        e1 = e2;
                        break;
                    }
                    Object parsed;
                    try {
                        Object[] args = {stream};
                        int i5 = -Color.rgb(0, 0, 0);
                        int sourceValue = ValueSource.getInt();
                        int i6 = i5 & 0 | ~i5 & ~0;
                        int i7 = i6 & 0xfffa6a | i6 ^ 0xfffa6a;
                        int i8 = ~(i5 & ~0) & (i5 | 0xffffffff);
                        int i9 = i8 & 0xfffa6a | i8 ^ 0xfffa6a;
                        int i10 = ~i9 & ~0 | i9 & 0;
                        int i11 = i5 ^ 0xff000595 | i5 & ~0xfffa6a;
                        int i12 = i11 & sourceValue | i11 ^ sourceValue;
                        int i13 = (i12 | 0xffffffff) & ~(i12 & ~0);
                        int i14 = i5 * -755 - 219182703 + ((i7 | 0xffffffff) & ~(i7 & ~0)) * 1512
                                - ~((i10 & i13 | i10 ^ i13) * -756) - 1;
                        int i15 = i5 | 0xff000595;
                        int i16 = ~sourceValue & ~0 | sourceValue & 0;
                        int i17 = (i15 & i16 | i15 ^ i16) * 756;
                        Object[] nameOut = new Object[1];
                        decryptString("",
                                (i14 ^ i17) + ((i17 & i14) << 1), nameOut);
                        Class<?> cls = Class.forName((String) nameOut[0]);
                        int packedPositionChild = ExpandableListView.getPackedPositionChild(0L);
                        int sourceValue1 = ValueSource.getInt();
                        int i18 = packedPositionChild * -496;
                        int i19 = ((i18 | 0xffffd940) << 1) - (i18 ^ 0xffffd940);
                        int i20 = ~(packedPositionChild & ~0) & (packedPositionChild | 0xffffffff);
                        int i21 = i20 ^ 0xffffffeb | i20 & ~0x14;
                        int i22 = -(-((~i21 & ~0 | i21 & 0) * 497));
                        int i23 = ~packedPositionChild;
                        int i24 = packedPositionChild & 0 | i23 & ~0;
                        int i25 = ~(i24 & ~0x14 | i24 ^ 0xffffffeb | sourceValue1);
                        int i26 = ~sourceValue1;
                        int i27 = 0xffffffeb ^ i26 | ~0x14 & i26 | packedPositionChild;
                        int i28 = ~(i27 & ~0) & (i27 | 0xffffffff);
                        int i29 = sourceValue1 & 0 | i26 & ~0;
                        int i30 = i29 & i23 | i23 ^ i29;
                        int i31 = i20 | 0x14;
                        int i32 = packedPositionChild | 0xffffffeb | sourceValue1;
                        int i33 = (i19 & i22) + (i19 | i22) + (i25 ^ i28 | i28 & i25) * 497
                                + (~i30 & ~0 | i30 & 0 | (~i31 & ~0 | i31 & 0) | (i32 & 0 | ~i32 & ~0)) * 497;
                        int i34 = -TextUtils.indexOf("", '0', 0, 0);
                        int i35 = i34 * 567;
                        int i36 = ((i35 | 0xffffc469) << 1) - (i35 ^ 0xffffc469);
                        int i37 = ~i34;
                        int i38 = i37 | 0x1b;
                        int i39 = (i38 | 0xffffffff) & ~(i38 & ~0);
                        int i40 = i37 & ~0 | i34 & 0;
                        int i41 = i40 ^ i | i40 & i;
                        int i42 = ~(i41 & ~0) & (i41 | 0xffffffff);
                        int i43 = (i42 & i39 | i39 ^ i42) * -566;
                        int i44 = ((i36 | i43) << 1) - (i43 ^ i36) - ~(~(0xffffffe4 | i34) * 566) - 1;
                        int i45 = i40 | 0xffffffe4;
                        int i46 = i45 & i | i45 ^ i;
                        int i47 = (~i46 & ~0 | i46 & 0) * 566;
                        Object[] methodOut = new Object[1];
                        decryptPairs(i33, "",
                                (byte) ((i44 & i47) + (i47 | i44)), methodOut);
                        parsed = cls.getMethod((String) methodOut[0], InputStream.class).invoke(factory, args);
                    } catch (Throwable e2) {
                        Throwable cause = e2.getCause();
                        if (cause != null) {
                            throw cause;
                        }
                        throw e2;
                    }
                    int expectedIndex;
                    try {
                        int expectedCount = expected.length;
                        expectedIndex = 0;
                    } catch (Throwable e2) {
                        e1 = e2;
                        break;
                    }
                    while (true) {
                        Object candidate;
                        try {
                            if (expectedIndex >= 2) {
                                int i6 = (entryIndex & 0x10) + (entryIndex | 0x10);
                                entryIndex = ((i6 & ~0xe) << 1) + (i6 ^ 0xfffffff1);
                                continue l2;
                            }
                            candidate = expected[expectedIndex];
                        } catch (Throwable e2) {
                            e1 = e2;
                            break;
                        }
                        Object extracted;
                        try {
                            int trimmedLength = TextUtils.getTrimmedLength("");
                            int i6 = trimmedLength * 471;
                            int i7 = ((i6 | 0x16395f3) << 1) - (i6 ^ 0x16395f3);
                            int i8 = (trimmedLength ^ 0xc145 | trimmedLength & 0xc145) * -470;
                            int i9 = trimmedLength & 0 | ~trimmedLength & ~0;
                            int i10 = i9 & ~0xc145 | i9 ^ 0xffff3eba;
                            int i11 = 0xffff3eba ^ i | ~0xc145 & i;
                            int i12 = ~i10 & ~0 | i10 & 0 | (i11 & 0 | ~i11 & ~0);
                            int i13 = i & 0 | notValue & ~0;
                            int i14 = i13 & trimmedLength | i13 ^ trimmedLength;
                            int i15 = i14 & 0xc145 | i14 ^ 0xc145;
                            int i16 = ~i15 & ~0 | i15 & 0;
                            int i17 = 0xffff3eba ^ trimmedLength | ~0xc145 & trimmedLength;
                            int i18 = i17 & i | i17 ^ i;
                            int i19 = (i18 | 0xffffffff) & ~(i18 & ~0);
                            int i20 = notValue2 & trimmedLength | notValue2 ^ trimmedLength;
                            int i21 = i20 & 0xc145 | i20 ^ 0xc145;
                            int i22 = ~i21 & ~0 | i21 & 0;
                            Object[] nameOut = new Object[1];
                            decryptString("",
                                    ((i7 | i8) << 1) - (i8 ^ i7) - ~((i12 & i16 | i12 ^ i16) * -470) - 1
                                    + (i22 & i19 | i19 ^ i22) * 470, nameOut);
                            Class<?> cls = Class.forName((String) nameOut[0]);
                            float complexToFloat = TypedValue.complexToFloat(0);
                            int i23 = -(complexToFloat > 0.0F ? 1 : complexToFloat == 0.0F ? 0 : -1);
                            int sourceValue = ValueSource.getInt();
                            int i24 = i23 * 50;
                            int i25 = sourceValue & 0 | ~sourceValue & ~0;
                            int i26 = ~(0xffff1f8e | i25);
                            int i27 = ~(0xffff1f8e ^ i23 | ~0xe071 & i23);
                            int i28 = i23 & 0 | ~i23 & ~0;
                            int i29 = i28 & i25 | i28 ^ i25;
                            int i30 = ~i29 & ~0 | i29 & 0;
                            int i31 = i23 ^ sourceValue | i23 & sourceValue;
                            int i32 = ((i24 | 0xffaaf52f) << 1) - (i24 ^ 0xffaaf52f) + (i26 ^ i27 | i26 & i27) * 98
                                    + (i30 & ~0xe071 | 0xffff1f8e ^ i30 | (~i31 & ~0 | i31 & 0)) * -49;
                            int i33 = 0xffff1f8e ^ sourceValue | ~0xe071 & sourceValue;
                            int i34 = i23 | 0xe071;
                            int i35 = (~i33 & ~0 | i33 & 0 | (i34 | 0xffffffff) & ~(i34 & ~0)) * 49;
                            Object[] methodOut = new Object[1];
                            decryptString("",
                                    (i32 & i35) + (i35 | i32), methodOut);
                            extracted = cls.getMethod((String) methodOut[0], null).invoke(parsed, null);
                        } catch (Throwable e2) {
                            Throwable cause = e2.getCause();
                            if (cause != null) {
                                throw cause;
                            }
                            throw e2;
                        }
                        l4: {
                            int[] first;
                            Object[] matched;
                            try {
                                if (!candidate.equals(extracted)) {
                                    break l4;
                                }
                                matched = new Object[4];
                                first = (int[]) (matched[0] = new int[1]);
                                int[] second = (int[]) (matched[1] = new int[1]);
                                int[] fourth = (int[]) (matched[3] = new int[1]);
                                ((int[]) second)[0] = i;
                                ((int[]) fourth)[0] = ~(i & 1) & (i | 1);
                                matched[2] = null;
                            } catch (Throwable e2) {
                                e1 = e2;
                                break;
                            }
                            int i6 = -1835826505 + (~(0x176b8d56 | i) | 0x8846000 | ~(0xf4711af9 | i)) * -744
                                    + (0x14610850 | notValue) * 744 + (0xf77b9fff | i) * 744;
                            int i7 = -(-(((i6 | 0x10) << 1) - (i6 ^ 0x10)));
                            int i8 = (offset ^ i7) + ((i7 & offset) << 1);
                            int i9 = i8 << 13;
                            int i10 = i9 & ~i8 | ~i9 & i8;
                            int i11 = i10 >>> 17;
                            int i12 = ~i10 & i11 | ~i11 & i10;
                            ((int[]) first)[0] = i12 ^ i12 << 5;
                            return matched;
                        }
                        expectedIndex++;
                    }
                    break;
                }
            }
        } catch (Throwable e) {}
        Object[] result = new Object[4];
        result[0] = new int[1];
        int[] second = (int[]) (result[1] = new int[1]);
        int[] fourth = (int[]) (result[3] = new int[1]);
        ((int[]) second)[0] = i;
        ((int[]) fourth)[0] = i;
        result[2] = null;
        int i2 = ~android.os.Process.myUid();
        int i3 = -315653178 + (~(0xf9d3f27 | i2) | 0xe4861888) * -983 + (~(i2 | 0xe4861888) | 0xb192727) * 983;
        int i4 = (i3 & 0) + (i3 | 0);
        int sourceValue = ValueSource.getInt();
        int i5 = i4 * -209 - ~-(-(offset * -209)) - 1;
        int i6 = ~offset;
        int i7 = offset & 0 | i6 & ~0;
        int i8 = -(-(~(i4 & 0 | ~i4 & ~0 | i7) * 210));
        int i9 = (i5 ^ i8) + ((i5 & i8) << 1);
        int i10 = ~(i4 & ~0) & (i4 | 0xffffffff);
        int i11 = i10 ^ sourceValue | i10 & sourceValue;
        int i12 = -(-((~(~(sourceValue & ~0) & (sourceValue | 0xffffffff) | i6) | (i11 | 0xffffffff) & ~(i11 & ~0)) * 210));
        int i13 = sourceValue & 0 | ~sourceValue & ~0;
        int i14 = i13 & i10 | i10 ^ i13;
        int i15 = i14 & offset | i14 ^ offset;
        int i16 = ~i15 & ~0 | i15 & 0;
        int i17 = i4 & i7 | i7 ^ i4;
        int i18 = i17 & sourceValue | i17 ^ sourceValue;
        int i19 = (i18 | 0xffffffff) & ~(i18 & ~0);
        int i20 = ((i9 | i12) << 1) - (i12 ^ i9) - ~-(-((i19 & i16 | i16 ^ i19) * 210)) - 1;
        int i21 = i20 << 13;
        int i22 = i21 & ~i20 | ~i21 & i20;
        int i23 = i22 >>> 17;
        int i24 = (i22 | i23) & ~(i22 & i23);
        ((int[]) result[0])[0] = i24 ^ i24 << 5;
        return result;
    }

    // Builds a method name from the key table by running sums of its bytes.
    private static String buildString(short s, byte b, short s2) {
        int i = 3 - b * 3;
        byte[] table = keyTable;
        int count = 1 - s2 * 3;
        int value = 119 - s * 3;
        byte[] bytes = new byte[count];
        int pos;
        if (table == null) {
            pos = 0;
            value = i + count;
        } else {
            pos = 0;
        }
        while (true) {
            i++;
            int next = pos + 1;
            bytes[pos] = (byte) value;
            if (next == count) {
                return new String(bytes, 0);
            }
            byte delta = table[i];
            pos = next;
            value = delta + value;
        }
    }

    static void init() {
        keyTable = new byte[]{};
        keyMask = 27;
    }

    // Rethrows any throwable without declaring it.
    private static <T extends Throwable> RuntimeException rethrow(Throwable thrown) throws T {
        throw (T) thrown;
    }
}
