package com.zalmeza.android.fpjs_pro_internal;

import android.graphics.Color;
import android.graphics.PointF;
import android.graphics.drawable.Drawable;
import android.media.AudioTrack;
import android.os.SystemClock;
import android.text.TextUtils;
import android.view.KeyEvent;
import android.view.MotionEvent;
import android.view.View;
import android.view.ViewConfiguration;
import android.widget.ExpandableListView;

import java.io.BufferedReader;
import java.io.File;
import java.io.FileReader;
import java.io.Reader;
import java.lang.reflect.Method;
import java.util.Random;

public final class EnvironmentProbe {
    private static byte[] dataA = null;
    private static int offsetA;
    private static byte[] dataB = null;
    private static int offsetB;
    private static int counterA;
    private static int counterB;
    private static int probeIndex;
    private static int stateCounter;
    private static long seed;
    private final String key;
    private final String label;

    static {
        initDataB();
        counterA = 0;
        counterB = 1;
        initDataA();
        probeIndex = 0;
        stateCounter = 1;
        seed = 2716347926832964238L;
    }

    public EnvironmentProbe(String key, String label) {
        this.key = key;
        this.label = label;
    }

    public final String getLabel() {
        int next = probeIndex + 117;
        stateCounter = next % 128;
        if (next % 2 == 0) {
            throw null;
        }
        return label;
    }

    // Decodes an encoded string through reflectively resolved helpers; the result is stored in decodedArray[0].
    private static void decodeString(String s, int label, Object[] decodedArray) {
        try {
            int next = counterA + 67;
            counterB = next % 128;
            if (next % 2 == 0) {
                throw null;
            }
            char[] input = s != null ? s.toCharArray() : null;
            CipherState state = new CipherState();
            state.state = label;
            int length = input.length;
            long[] processedChars = new long[length];
            state.w = 0;
            try {
                while (state.w < input.length) {
                    int branch = counterA + 25;
                    counterB = branch % 128;
                    int position = state.w;
                    char c = input[state.w];
                    if (branch % 2 != 0) {
                        Object encode = MethodCache.lookup(1283412826);
                        if (encode == null) {
                            byte zero = 0;
                            encode = MethodCache.resolve((ViewConfiguration.getScrollBarSize() >> 8) + 52,
                                    (char) TextUtils.getTrimmedLength(""),
                                    3709 - (android.os.Process.getThreadPriority(0) + 20 >> 6), 1329001628, false,
                                    decodeC(zero, zero, zero), new Class[]{int.class, Object.class, Object.class});
                        }
                        long value = (Long) ((Method) encode).invoke(null, (int) c, state, state);
                        processedChars[position] = value ^ (seed ^ 0xffba01e7e72c427bL);
                        Object advance = MethodCache.lookup(1079404496);
                        if (advance == null) {
                            advance = MethodCache.resolve(80 - Drawable.resolveOpacity(0, 0),
                                    (char) (1 - Long.signum(SystemClock.elapsedRealtimeNanos())),
                                    ExpandableListView.getPackedPositionType(0L) + 479, 1126154262, false, "",
                                    new Class[]{Object.class, Object.class});
                        }
                        ((Method) advance).invoke(null, state, state);
                    } else {
                        Object encode = MethodCache.lookup(1283412826);
                        if (encode == null) {
                            byte zero = 0;
                            encode = MethodCache.resolve(View.resolveSize(0, 0) + 52,
                                    (char) ((byte) KeyEvent.getModifierMetaStateMask() + 1),
                                    3709 - (android.os.Process.myTid() >> 22), 1329001628, false,
                                    decodeC(zero, zero, zero), new Class[]{int.class, Object.class, Object.class});
                        }
                        long value = (Long) ((Method) encode).invoke(null, (int) c, state, state);
                        processedChars[position] = value * (seed % -19701152842235269L);
                        Object advance = MethodCache.lookup(1079404496);
                        if (advance == null) {
                            advance = MethodCache.resolve(View.MeasureSpec.getSize(0) + 80,
                                    (char) (ViewConfiguration.getTouchSlop() >> 8),
                                    480 - Long.signum(ViewConfiguration.getZoomControlsTimeout()),
                                    1126154262, false, "", new Class[]{Object.class, Object.class});
                        }
                        ((Method) advance).invoke(null, state, state);
                    }
                }
                char[] result = new char[length];
                state.w = 0;
                while (state.w < input.length) {
                    int branch = counterB + 81;
                    counterA = branch % 128;
                    result[state.w] = (char) (int) processedChars[state.w];
                    if (branch % 2 != 0) {
                        Object advance = MethodCache.lookup(1079404496);
                        ((Method) (advance == null
                                ? MethodCache.resolve(80 - (KeyEvent.getMaxKeyCode() >> 16),
                                (char) (KeyEvent.getMaxKeyCode() >> 16), 478 - MotionEvent.axisFromString(""),
                                1126154262, false, "", new Class[]{Object.class, Object.class}) : advance))
                                .invoke(null, state, state);
                        throw null;
                    }
                    Object advance = MethodCache.lookup(1079404496);
                    if (advance == null) {
                        long elapsedCpuTime = android.os.Process.getElapsedCpuTime();
                        long packedPositionForGroup = ExpandableListView.getPackedPositionForGroup(0);
                        advance = MethodCache.resolve(81 - Long.signum(elapsedCpuTime),
                                (char) Long.signum(packedPositionForGroup), 479 - Color.blue(0), 1126154262, false, "",
                                new Class[]{Object.class, Object.class});
                    }
                    ((Method) advance).invoke(null, state, state);
                }
                decodedArray[0] = new String(result);
            } catch (Throwable throwable) {
                Throwable cause = throwable.getCause();
                if (cause != null) {
                    throw cause;
                }
                throw throwable;
            }
        } catch (Throwable undeclared) {
            throw sneakyThrow(undeclared);
        }
    }

    // Each returned array holds a scrambled value, the given code, an optional detail string and a status code.
    public static Object[] probeEnvironment(int code, int entropy) {
        try {
            stateCounter = (probeIndex + 97) % 128;
            Object[] result = null;
            boolean failed = false;
            String[] methodNames = new String[2];
            try {
                int fadeShift = ViewConfiguration.getScrollBarFadeDuration() >> 16;
                Object[] decoded = new Object[1];
                decodeString("", fadeShift + 0x653, decoded);
                methodNames[0] = (String) decoded[0];
                int groupSign = Long.signum(ExpandableListView.getPackedPositionForGroup(0));
                int labelMix = SourceNameLambda.getLabel();
                int nameOffset = groupSign * -419 + 0xb94937 + ~(labelMix | 0x70ab) * 420
                        + (~groupSign | 0x70ab) * -420
                        + (~(~groupSign | ~0x70ab) | ~(~labelMix | 0x70ab)) * 420;
                decoded = new Object[1];
                decodeString("", nameOffset, decoded);
                methodNames[1] = (String) decoded[0];
            } catch (Exception e) {
                failed = true;
            }
            int index = 0;
            while (!failed) {
                try {
                    if (index >= 2) {
                        result = new Object[4];
                        result[0] = new int[1];
                        result[1] = new int[]{code};
                        result[3] = new int[]{code};
                        result[2] = null;
                        int uptime = (int) SystemClock.uptimeMillis();
                        int uptimeMask = ~(0x2c88128d | ~uptime);
                        int uptimeMix = -82789583 + (~(0xdf5495c2 | ~uptime) | 0x2088020d) * -1188
                                + (~(uptime | 0x20ab6a3d) | 0x2088020d | uptimeMask) * 594
                                + (~(0x20ab6a3d | ~uptime) | 0xd3548542 | uptimeMask) * 594;
                        int mixed = uptimeMix * 503 + uptimeMix * -502 + ~(uptimeMix | code) * -502
                                + ~(uptimeMix | code) * 502;
                        int notMixed = ~mixed;
                        int notEntropy = ~entropy;
                        int hash = mixed * -496 + entropy * -496 + ~(notMixed | notEntropy) * 497
                                + (~(notEntropy | ~code | mixed) | ~(notMixed | notEntropy | code)) * 497
                                + (~(notMixed | entropy) | ~(~mixed | ~code) | ~(mixed | notEntropy | code)) * 497;
                        // xorshift scramble
                        hash ^= hash << 13;
                        hash ^= hash >>> 17;
                        hash ^= hash << 5;
                        ((int[]) result[0])[0] = hash;
                        break;
                    }
                } catch (Exception e) {
                    failed = true;
                    break;
                }
                SourceNameLambda.getLabel();
                try {
                    String methodName = methodNames[index];
                    Object[] decoded = new Object[1];
                    decodeString("", TextUtils.getOffsetBefore("", 0) + 0x18eb, decoded);
                    Class<?> checkClass = Class.forName((String) decoded[0]);
                    if ((Boolean) checkClass.getMethod(methodName).invoke(checkClass, (Object[]) null)) {
                        result = new Object[4];
                        result[0] = new int[1];
                        result[1] = new int[]{code};
                        result[3] = new int[]{code ^ 1};
                        result[2] = null;
                        int tid = android.os.Process.myTid();
                        int notTid = ~tid;
                        int tidMask = notTid | 0xc8978cb6;
                        int tidMix = 619397678 + (0xf77c774f | notTid) * -369 + (~tidMask | 0xd4743506) * -369
                                + (~(tid | 0x37687349) | 0xc0140406 | ~(tidMask | 0xd4743506)) * 369 + 0x10;
                        int labelMix = SourceNameLambda.getLabel();
                        int hash = tidMix * -432 + entropy * 434 + ~(~labelMix | ~tidMix | entropy) * 433
                                + (~(~entropy | labelMix) | ~tidMix) * -433
                                + (~(tidMix | entropy) | ~(~tidMix | labelMix)) * 433;
                        hash ^= hash << 13;
                        hash ^= hash >>> 17;
                        hash ^= hash << 5;
                        ((int[]) result[0])[0] = hash;
                        break;
                    }
                    index++;
                } catch (Exception e) {
                    failed = true;
                    break;
                }
            }
            if (failed) {
                result = new Object[4];
                result[0] = new int[1];
                result[1] = new int[]{code};
                result[3] = new int[]{code ^ 2};
                result[2] = null;
                int notCode = ~code;
                int codeMix = -1509899881 + (~(0xde008387 | notCode) | 0x21dc2448) * 184 + (0xd2008307 | code) * -184
                        + ~(notCode | 0xd223db37) * 184;
                int labelMix = SourceNameLambda.getLabel();
                int notCodeMix = ~codeMix;
                int stage = codeMix * -661 + 0xffffd6b0 + (~labelMix | ~(notCodeMix | ~0x10)) * 1324
                        + (~(labelMix | codeMix) | ~(labelMix | 0x10)) * -1324
                        + (~(codeMix | ~0x10) | ~(notCodeMix | 0x10)) * 662;
                int secondLabelMix = SourceNameLambda.getLabel();
                int notLabel = ~secondLabelMix;
                int hash = stage * 522 + entropy * -520 + (~(notLabel | entropy) | stage) * -1042
                        + (entropy | secondLabelMix) * 521
                        + (~(secondLabelMix | ~stage) | ~(~stage | ~entropy) | ~(notLabel | stage | entropy)) * 521;
                hash ^= hash << 13;
                hash ^= hash >>> 17;
                hash ^= hash << 5;
                ((int[]) result[0])[0] = hash;
            }
            if (code == ((int[]) result[3])[0]) {
                long reported;
                try {
                    Object method = MethodCache.lookup(1610192618);
                    if (method == null) {
                        float maxVolume = AudioTrack.getMaxVolume();
                        int size = (maxVolume > 0.0F ? 1 : maxVolume == 0.0F ? 0 : -1) + 48;
                        char marker = (char) (ExpandableListView.getPackedPositionType(0L) + 20936);
                        int position = (ViewConfiguration.getKeyRepeatTimeout() >> 16) + 6430;
                        byte zero = 0;
                        Object[] decoded = new Object[1];
                        decodeA(zero, zero, zero, decoded);
                        method = MethodCache.resolve(size, marker, position, 1555050796, false, (String) decoded[0],
                                new Class[0]);
                    }
                    reported = (Long) ((Method) method).invoke(null, (Object[]) null);
                } catch (Throwable e) {
                    Throwable cause = e.getCause();
                    if (cause != null) {
                        throw cause;
                    }
                    throw e;
                }
                long constant = 1144341763;
                long factor = 983;
                long allBits = -1;
                long invertedReported = reported ^ allBits;
                long invertedConstant = constant ^ allBits;
                long invertedCodeBits = code ^ allBits;
                long combined = -1965 * constant + 984 * reported + (constant | invertedReported) * factor
                        + -983 * (invertedConstant | (invertedReported | invertedCodeBits) ^ allBits)
                        + factor * ((invertedCodeBits | invertedConstant) ^ allBits
                        | (invertedConstant | reported) ^ allBits) + -1908207930;
                int random = new Random().nextInt();
                int invertedCode = ~code;
                int upperMask = 1704617878 + (~(0x78172e2d | random) | 0x268d082) * 305
                        + (~(~random | 0x78172e2d) | 0x226cd882) * 305;
                int lowerMask = -285664395 + (~(0xd02154f5 | invertedCode) | 0x7a76ff4b) * -602
                        + (~(0xd02154f5 | code) | 0x2a56ab0a | ~(0x2fdeab0a | invertedCode | 0x7a76ff4b)) * -301
                        + ~(invertedCode | 0x7a76ff4b) * 301;
                Object[] outcome;
                if ((((int) (combined >> 32) & upperMask) | ((int) combined & lowerMask)) == 1) {
                    int counter = stateCounter;
                    probeIndex = (counter + 40 - 1) % 128;
                    outcome = new Object[4];
                    outcome[0] = new int[1];
                    outcome[1] = new int[]{code};
                    outcome[3] = new int[]{code ^ 0xa};
                    outcome[2] = null;
                    int hash = 474884678 + (~(0xfb57027d | invertedCode) | ~(code | 0x733aacd)) * 959 + 1963830717
                            + (~(0xfb57027d | code) | ~(invertedCode | 0x733aacd)) * 959 + 0x10 + entropy;
                    hash ^= hash << 13;
                    hash ^= hash >>> 17;
                    hash ^= hash << 5;
                    ((int[]) outcome[0])[0] = hash;
                    probeIndex = (counter + 0x23) % 128;
                } else {
                    outcome = new Object[4];
                    outcome[0] = new int[1];
                    outcome[1] = new int[]{code};
                    outcome[3] = new int[]{code};
                    outcome[2] = null;
                    int cpuTime = (int) android.os.Process.getElapsedCpuTime();
                    int notCpuTime = ~cpuTime;
                    int cpuMix = 818408061 + (~(0x16ab21e2 | notCpuTime) | ~(0xdd7835cd | cpuTime)) * -370
                            + (~(cpuTime | 0x16ab21e2) | ~(notCpuTime | 0xdd7835cd) | 0x142821c0) * -370 + 570476416;
                    int hash = entropy + cpuMix;
                    hash ^= hash << 13;
                    hash ^= hash >>> 17;
                    hash ^= hash << 5;
                    ((int[]) outcome[0])[0] = hash;
                }
                if (code == ((int[]) outcome[3])[0]) {
                    // First line of the first file; kept only when it differs from the expected value.
                    String firstLine;
                    try {
                        float minVolume = AudioTrack.getMinVolume();
                        int volumeSign = minVolume > 0.0F ? 1 : minVolume == 0.0F ? 0 : -1;
                        int labelMix = SourceNameLambda.getLabel();
                        int notLabel = ~labelMix;
                        int pathOffset = volumeSign * -559 + 0x20471bb + ~(notLabel | volumeSign) * -560
                                + ~(labelMix | volumeSign | ~0xebab) * -560
                                + (~(~volumeSign | 0xebab) | ~(0xebab | notLabel)) * 560;
                        Object[] decoded = new Object[1];
                        decodeString("", pathOffset, decoded);
                        File file = new File((String) decoded[0]);
                        if (file.canRead()) {
                            Reader reader = new FileReader(file);
                            BufferedReader bufferedReader = new BufferedReader(reader);
                            boolean differs;
                            try {
                                firstLine = bufferedReader.readLine();
                                int blue = Color.blue(0);
                                int notBlue = ~blue;
                                int expectedOffset = blue * 273 - 14224519
                                        + (~(invertedCode | 0xffff32f6 | notBlue) | ~(blue | 0xcd09 | code)) * -272
                                        + (~(~blue | 0xcd09) | ~(notBlue | code)) * -272
                                        + (~(blue | code) | 0xcd09) * 272;
                                Object[] expected = new Object[1];
                                decodeString("", expectedOffset, expected);
                                differs = !firstLine.equals((String) expected[0]);
                            } catch (Throwable e) {
                                reader.close();
                                bufferedReader.close();
                                throw e;
                            }
                            if (differs) {
                                probeIndex = (stateCounter + 0x2b) % 128;
                                reader.close();
                                bufferedReader.close();
                            } else {
                                reader.close();
                                bufferedReader.close();
                                firstLine = null;
                            }
                        } else {
                            probeIndex = (stateCounter + 0x6f) % 128;
                            firstLine = null;
                        }
                    } catch (Exception e) {
                        firstLine = null;
                    }
                    boolean secondMatches = false;
                    boolean secondMissing = false;
                    try {
                        float maxVolume = AudioTrack.getMaxVolume();
                        int volumeSign = maxVolume > 0.0F ? 1 : maxVolume == 0.0F ? 0 : -1;
                        Object[] decoded = new Object[1];
                        decodeString("", volumeSign + 0xf1d4, decoded);
                        File file = new File((String) decoded[0]);
                        if (!file.canRead()) {
                            secondMissing = true;
                        } else {
                            Reader reader = new FileReader(file);
                            BufferedReader bufferedReader = new BufferedReader(reader);
                            try {
                                String line = bufferedReader.readLine();
                                int lastIndex = TextUtils.lastIndexOf("", '0', 0, 0);
                                Object[] expected = new Object[1];
                                decodeString("", lastIndex + 0x1cf4, expected);
                                secondMatches = line.equals((String) expected[0]);
                            } finally {
                                reader.close();
                                bufferedReader.close();
                            }
                            probeIndex = (stateCounter + 0x77) % 128;
                        }
                    } catch (Exception e) {
                        secondMatches = false;
                    }
                    if (secondMissing) {
                        int labelMix = SourceNameLambda.getLabel();
                        int labelMask = ~(~labelMix | 0x75a36d45) | 0x20a26d45;
                        int secondLabelMix = SourceNameLambda.getLabel();
                        int threshold = -137063745 + (~secondLabelMix | 0x400088 | 0x11a30116) * 1444
                                + (~(secondLabelMix | 0x8c58ce88) | ~(0x624430e9 | secondLabelMix) | 0x11a30116)
                                * -1444;
                        secondMatches = -1448367124 + (~labelMix | 0x7df3fd7d) * 184 + (labelMask | 0x8509038) * 184
                                <= threshold + 0x8dc56d92;
                    }
                    if (secondMatches) {
                        boolean thirdMatches = false;
                        try {
                            float length = PointF.length(0.0F, 0.0F);
                            int lengthSign = length > 0.0F ? 1 : length == 0.0F ? 0 : -1;
                            int notSign = ~lengthSign;
                            int notMasked = ~(code | 0x7de9);
                            int pathOffset = lengthSign * -109 + 0x369807 + (notMasked | notSign) * -220
                                    + (notMasked | ~(lengthSign | 0x7de9)) * 220
                                    + (~(lengthSign | ~0x7de9) | ~(notSign | 0x7de9)) * 110;
                            Object[] decoded = new Object[1];
                            decodeString("", pathOffset, decoded);
                            File file = new File((String) decoded[0]);
                            if (file.canRead()) {
                                Reader reader = new FileReader(file);
                                BufferedReader bufferedReader = new BufferedReader(reader);
                                try {
                                    String line = bufferedReader.readLine();
                                    int group = ExpandableListView.getPackedPositionGroup(0L);
                                    int labelMix = SourceNameLambda.getLabel();
                                    int notLabel = ~labelMix;
                                    int expectedOffset = group * 784 - 5795402 + 5803596
                                            + ~(~group | notLabel | 0x1cf3) * -783
                                            + (~group | ~(notLabel | 0x1cf3)) * 783;
                                    Object[] expected = new Object[1];
                                    decodeString("", expectedOffset, expected);
                                    thirdMatches = line.equals((String) expected[0]);
                                } finally {
                                    reader.close();
                                    bufferedReader.close();
                                }
                            } else {
                                probeIndex = (stateCounter + 0x71) % 128;
                            }
                        } catch (Exception e) {
                            thirdMatches = false;
                        }
                        if (thirdMatches) {
                            int next = probeIndex + 1;
                            stateCounter = next % 128;
                            if (firstLine != null) {
                                probeIndex = (stateCounter + 0x2f) % 128;
                                Object[] found = new Object[4];
                                found[0] = new int[1];
                                found[1] = new int[]{code};
                                found[3] = new int[]{code ^ 0x14};
                                found[2] = firstLine;
                                int memory = (int) Runtime.getRuntime().maxMemory();
                                int memoryMix = 867057727 + (~(0xfcb3734f | memory) | 0x890) * 1504
                                        + ~(memory | 0xfcb37bdf) * -1504 - 671344112 + 17 - 1;
                                int hash = entropy + memoryMix;
                                hash ^= hash << 13;
                                hash ^= hash >>> 17;
                                hash ^= hash << 5;
                                ((int[]) found[0])[0] = hash;
                                return found;
                            }
                        }
                    }
                    Object[] fallback = new Object[4];
                    fallback[0] = new int[1];
                    fallback[1] = new int[]{code};
                    fallback[3] = new int[]{code};
                    fallback[2] = null;
                    int nextRandom = new Random().nextInt();
                    int randomMix = -1614449593 + (0x62890 | nextRandom | 0xf4298040) * 376
                            + (~(~nextRandom | 0x3463d97) | 0xf4298040) * -376
                            + (~(nextRandom | 0xfcb9c268) | 0x8966ab8) * 376;
                    int notRandomMix = ~randomMix;
                    int hash = entropy + randomMix * 246
                            + (~notRandomMix | ~(~code | notRandomMix)) * -245
                            + ~(code | notRandomMix) * -245
                            + ~(code | notRandomMix) * 245;
                    hash ^= hash << 13;
                    hash ^= hash >>> 17;
                    hash ^= hash << 5;
                    ((int[]) fallback[0])[0] = hash;
                    return fallback;
                }
                int counter = stateCounter;
                int next = counter + 0x21;
                probeIndex = next % 128;
                if (next % 2 != 0) {
                    int failure = 5 / 0;
                }
                return outcome;
            }
            int next = probeIndex + 32 - 1;
            stateCounter = next % 128;
            if (next % 2 == 0) {
                throw null;
            }
            return result;
        } catch (Throwable undeclared) {
            throw sneakyThrow(undeclared);
        }
    }

    private static String decodeC(short offset, byte length, short limit) {
        byte[] data = dataB;
        int size = 1 - offset * 2;
        int charCode = limit * 2 + 119;
        int index = 3 - length * 3;
        byte[] decoded = new byte[size];
        if (data == null) {
            charCode = size + charCode;
        }
        int position = 0;
        while (true) {
            index++;
            int next = position + 1;
            decoded[position] = (byte) charCode;
            if (next == size) {
                return new String(decoded, 0);
            }
            charCode += data[index];
            position = next;
        }
    }

    private static void decodeA(byte offset, byte length, int limit, Object[] output) {
        int size = 4 - length * 2;
        int index = 4 - offset * 3;
        int charCode = limit * 2 + 99;
        byte[] data = dataA;
        byte[] decoded = new byte[size];
        if (data == null) {
            index++;
            charCode = size + charCode + 6;
        }
        int position = 0;
        while (true) {
            int next = position + 1;
            decoded[position] = (byte) charCode;
            if (next == size) {
                output[0] = new String(decoded, 0);
                return;
            }
            byte step = data[index];
            index++;
            charCode = charCode + step + 6;
            position = next;
        }
    }

    static void initDataA() {
        dataA = new byte[]{};
        offsetA = 108;
    }

    static void initDataB() {
        dataB = new byte[]{};
        offsetB = 97;
    }

    // Rethrows any throwable without declaring it.
    @SuppressWarnings("unchecked")
    private static <T extends Throwable> RuntimeException sneakyThrow(Throwable thrown) throws T {
        throw (T) thrown;
    }
}
