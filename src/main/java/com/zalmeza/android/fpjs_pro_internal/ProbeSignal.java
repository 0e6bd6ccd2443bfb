/*
 * Checks, from a Context, whether values read out of a list of byte-encoded entries equal either
 * of two reference objects, and reports the outcome as a four-slot result. probeSystem gets every
 * class, method and field name it needs from the two private decoders, then follows one reflective
 * chain: two no-argument calls on the context, a (String, int) call on the first result, an array
 * field of that call's result, and for each element a byte[] getter, a parse through a factory
 * made by a static call, and a getter on the parsed object compared with each reference. Both
 * decoders drive per-character helpers that ReflectionCache looks up by numeric id, resolving them
 * on a miss, and they update the shared stateA/stateB counters. The first equal pair returns a
 * result whose hash mixes seed and constant and whose last slot is seed with bit 0 flipped. A null
 * context, any throwable or no match gives a default result hashed from the thread id or the uid.
 */
package com.zalmeza.android.fpjs_pro_internal;

import android.content.Context;
import android.graphics.Color;
import android.graphics.ImageFormat;
import android.graphics.drawable.Drawable;
import android.media.AudioTrack;
import android.text.TextUtils;
import android.util.TypedValue;
import android.view.KeyEvent;
import android.view.View;
import android.view.ViewConfiguration;
import android.widget.ExpandableListView;

import java.io.ByteArrayInputStream;
import java.io.InputStream;
import java.lang.reflect.Array;
import java.lang.reflect.Method;

/**
 * The class extends BaseSignal only through its constructor; every other member is static, so
 * probeSystem runs without an instance.
 */
public final class ProbeSignal extends BaseSignal {
    private static int tableSeed = 0;
    /**
     * Byte table read by decodeLiteral; initStringTable replaces the initial null during class
     * initialisation, and its length also feeds one decodeLiteral call in decodeStringWithKey.
     */
    private static byte[] stringTable = null;

    // Counters that are only updated, never used for a result
    private static int stateA;
    private static int stateB;
    /**
     * Fixed 64-bit mask; decodeString XORs it with a constant and applies the result to every
     * hashed character value, so changing it changes every string that decodeString produces.
     */
    private static long xorKeyA;
    /**
     * xorKeyB, xorKeyC and xorKeyD are each XORed with the same 64-bit constant in
     * decodeStringWithKey; the C mask is then narrowed to int and the D mask to char before they
     * reach each output character.
     */
    private static long xorKeyB;
    private static int xorKeyC;
    private static char xorKeyD;

    static {
        // Runs before the masks are set; decodeLiteral reads stringTable, so the table must exist
        // before any decoder has to resolve a helper.
        initStringTable();
        stateA = 0;
        stateB = 1;
        // These masks are assigned only here, so they stay constant after class initialisation.
        xorKeyA = -4243337036771153234L;
        xorKeyB = 2287687612721087961L;
        xorKeyC = 723031541;
        xorKeyD = 38261;
    }

    /**
     * Passes the name produced by DeviceSignalKind.SlotHolder19.INSTANCE.decodeString() as the
     * first BaseSignal argument, with str and the environment forwarded unchanged.
     */
    public ProbeSignal(String str, BaseSignal.Environment nativeEnvironment) {
        super(DeviceSignalKind.SlotHolder19.INSTANCE.decodeString(), str, nativeEnvironment);
    }

    // Decodes an encoded string with the given key; the result is written to out[0]
    private static void decodeString(String s, int key, Object[] out) {
        try {
            // stateB becomes (stateA + 75) mod 128, so stateA 60 gives 135 % 128 = 7; the counters
            // do not feed the decoded output.
            int counter = stateA + 75;
            stateB = counter % 128;
            int parity = counter % 2;
            // For a non-null s the selector is 0, so the cast applies to s.toCharArray(); the
            // result has exactly as many characters as s.
            char[] data = (char[]) ((s != null ? 0 : 1) != 0 ? s : s.toCharArray());

            // ----- Phase 1: transform the character data -----
            DecodeState decodeState = new DecodeState();
            // The same state object, carrying key and the current position, is handed to each
            // helper below, so helpers see both without separate arguments.
            decodeState.key = key;
            int length = data.length;
            // Holds one masked 64-bit value per input character between the two phases.
            long[] buffer = new long[length];
            decodeState.pos = 0;
            Throwable failure;
            // Phase 1 runs until pos reaches the input length and then falls into phase 2 in the
            // same iteration; the only exits are the return after phase 2 or a break that records
            // failure.
            while (true) {
                // The selector is 0 while pos is inside the data, so the comparison with 1 holds
                // and the next character is hashed; once pos reaches the length it is 1 and
                // control moves to phase 2.
                if ((decodeState.pos < data.length ? 0 : 1) != 1) {
                    int currentPos = decodeState.pos;
                    char currentChar = data[decodeState.pos];
                    long hashValue;
                    try {
                        Object[] hashArgs = new Object[3];
                        hashArgs[2] = decodeState;
                        hashArgs[1] = decodeState;
                        hashArgs[0] = (int) currentChar;
                        // Helpers are looked up by numeric id first; only on a miss is
                        // ReflectionCache.resolve called, with arguments built from framework
                        // calls on constant inputs, a one-byte literal from decodeLiteral and the
                        // expected parameter types.
                        Object method = ReflectionCache.find(1283412826);
                        if (method == null) {
                            int base = Drawable.resolveOpacity(0, 0) + 52;
                            char tag = (char) KeyEvent.normalizeMetaState(0);
                            int span = KeyEvent.keyCodeFromString("") + 3709;
                            byte first = (byte) 0;
                            byte second = (byte) (first + 5);
                            method = ReflectionCache.resolve(base, tag, span, 1329001628, false,
                                    decodeLiteral(first, second, (byte) (second - 5)),
                                    new Class[]{int.class, Object.class, Object.class});
                        }
                        // Static call (receiver null) with the character code and the state twice;
                        // the Long result is unboxed, so a null result throws and ends the decode
                        // through the failure path.
                        hashValue = (Long) ((Method) method).invoke(null, hashArgs);
                    } catch (Throwable e) {
                        // Recording the throwable and breaking out lets the shared code after the
                        // loop unwrap and rethrow it.
                        failure = e;
                        break;
                    }
                    // Each stored value is the helper result XORed with xorKeyA ^ constant; only
                    // its low 16 bits reach the output in phase 2.
                    buffer[currentPos] = hashValue ^ (xorKeyA ^ 0xffba01e7e72c427bL);

                    // Advance the position
                    try {
                        Object[] stepArgs = {decodeState, decodeState};
                        // This helper takes only the state; pos is not incremented anywhere else
                        // in this method, so the loop can end only if this call moves pos forward.
                        Object method = ReflectionCache.find(1079404496);
                        if (method == null) {
                            method = ReflectionCache.resolve(80 - View.resolveSize(0, 0),
                                    (char) (android.os.Process.myPid() >> 22), 478 - TextUtils.lastIndexOf("", '0', 0),
                                    1126154262, false, "", new Class[]{Object.class, Object.class});
                        }
                        ((Method) method).invoke(null, stepArgs);
                    } catch (Throwable e) {
                        failure = e;
                        break;
                    }
                    // stateA becomes (stateB + 1) mod 128, e.g. stateB 127 gives 128 % 128 = 0.
                    int next = stateB + 1;
                    stateA = next % 128;
                    int nextParity = next % 2;
                    continue;
                }

                // ----- Phase 2: reconstruct the decoded string -----
                char[] result = new char[length];
                // Phase 1 left pos at the end of the data, so it must go back to 0 before the step
                // helper walks it forward again.
                decodeState.pos = 0;
                while (true) {
                    // Here the selector is 1 while pos is in range, so the exit branch runs only
                    // after every position has been filled.
                    if ((decodeState.pos < data.length ? 1 : 0) != 1) {
                        // The decoded text leaves through out[0], not through a return value.
                        out[0] = new String(result);
                        return;
                    }
                    // stateB becomes (stateA + 89) mod 128 for each output character; like the
                    // other counter updates it does not touch the result.
                    int round = stateA + 89;
                    stateB = round % 128;
                    int roundParity = round % 2;
                    // Narrowing long to int and then to char keeps the low 16 bits, so a buffered
                    // 0x100000041 becomes the character 0x0041.
                    result[decodeState.pos] = (char) (int) buffer[decodeState.pos];
                    try {
                        Object[] stepArgs = {decodeState, decodeState};
                        Object method = ReflectionCache.find(1079404496);
                        if (method == null) {
                            // Same lookup id and resolve id as the phase-1 step helper, with
                            // resolve arguments built from different framework calls.
                            method = ReflectionCache.resolve(Color.green(0) + 80, (char) KeyEvent.normalizeMetaState(0),
                                    479 - (ViewConfiguration.getFadingEdgeLength() >> 16), 1126154262, false, "",
                                    new Class[]{Object.class, Object.class});
                        }
                        ((Method) method).invoke(null, stepArgs);
                    } catch (Throwable e) {
                        failure = e;
                        break;
                    }
                }
                // Reached only when the phase-2 loop breaks on a failure, so failure is always
                // assigned when the code after the loop runs.
                break;
            }
            // Method.invoke wraps a helper's exception; the cause is thrown when present so
            // callers see the helper's own exception.
            Throwable cause = failure.getCause();
            if (cause != null) {
                throw cause;
            }
            throw failure;
        } catch (Throwable t) {
            // rethrow lets checked throwables leave a method that declares none; the throw keyword
            // only satisfies the compiler, because rethrow itself throws.
            throw rethrow(t);
        }
    }

    // Decodes cipherText using a key and a mixing table; the result is written to out[0]
    private static void decodeStringWithKey(String tableText, char key, String keyText, String cipherText,
                                            int length, Object[] out) {
        try {
            // A null cipherText yields a null array, and cipher.length further down would then
            // throw a NullPointerException.
            char[] cipher = (char[]) (cipherText != null ? cipherText.toCharArray() : cipherText);
            Object keyChars;
            if (keyText != null) {
                // stateB becomes (stateA + 47) mod 128, e.g. stateA 100 gives 147 % 128 = 19.
                int counter = stateA + 47;
                stateB = counter % 128;
                if ((counter % 2 == 0 ? 1 : 55) == 1) {
                    keyText.toCharArray();
                    ((Object) null).hashCode();
                    throw null;
                }
                // Key characters come from keyText; a null keyText leaves the reference null, and
                // keySource.length then throws.
                keyChars = keyText.toCharArray();
            } else {
                keyChars = keyText;
            }
            char[] keySource = (char[]) keyChars;
            // A non-null tableText selects 77, so the comparison with 77 fails and toCharArray is
            // used; a null tableText passes through as null.
            char[] tableSource = (char[]) ((tableText != null ? 77 : 58) != 77 ? tableText : tableText.toCharArray());
            DecodeState3 state = new DecodeState3();
            int keyLength = keySource.length;
            // Working copies: keyCopy and table are both rewritten inside the loop, and copying
            // keeps those writes off the arrays taken from the inputs.
            char[] keyCopy = new char[keyLength];
            int tableLength = tableSource.length;
            char[] table = new char[tableLength];
            System.arraycopy(keySource, 0, keyCopy, 0, keyLength);
            System.arraycopy(tableSource, 0, table, 0, tableLength);
            // keyText must hold at least one character, since its first char is XORed with key
            // before decoding starts.
            keyCopy[0] ^= key;
            // Needs a table of at least three chars; length is narrowed to char before the add and
            // the sum wraps at 65536, so table[2] of 97 with length -1 becomes (97 + 65535) %
            // 65536 = 96.
            table[2] += (char) length;
            // One output character per cipher character.
            int outLength = cipher.length;
            char[] decoded = new char[outLength];
            state.pos = 0;
            Throwable failure;
            while (true) {
                // 94 is selected while pos is inside the cipher, so the body runs; at the end the
                // selector is 57 and the decoded string goes to out[0].
                if ((state.pos < outLength ? 94 : 57) != 94) {
                    out[0] = new String(decoded);
                    return;
                }
                int idx1;
                int idx2;
                try {
                    Object[] firstArgs = {state};
                    // Two helpers, each given only the state, yield idx1 and idx2; both serve as
                    // array indexes below, so they must fall inside table and keyCopy or the loop
                    // fails with an index exception.
                    Object method = ReflectionCache.find(-1187596406);
                    if (method == null) {
                        int base = (ViewConfiguration.getMaximumDrawingCacheSize() >> 24) + 51;
                        char tag = (char) (KeyEvent.getMaxKeyCode() >> 16);
                        int span = ImageFormat.getBitsPerPixel(0) + 5281;
                        byte first = (byte) 0;
                        byte second = (byte) (first + 1);
                        method = ReflectionCache.resolve(base, tag, span, -1166077876, false,
                                decodeLiteral(first, second, (byte) (second - 1)), new Class[]{Object.class});
                    }
                    // Both helper results are unboxed from Integer, so a null from either one
                    // throws and ends the decode through the failure path.
                    idx1 = (Integer) ((Method) method).invoke(null, firstArgs);
                    Object[] secondArgs = {state};
                    Object secondMethod = ReflectionCache.find(346534238);
                    if (secondMethod == null) {
                        int base = 52 - View.getDefaultSize(0, 0);
                        float complexValue = TypedValue.complexToFloat(0);
                        char tag = (char) (complexValue > 0.0F ? 1 : complexValue == 0.0F ? 0 : -1);
                        int span = 2689 - (ViewConfiguration.getMaximumFlingVelocity() >> 16);
                        byte first = (byte) 0;
                        byte second = (byte) first;
                        secondMethod = ReflectionCache.resolve(base, tag, span, 401479320, false,
                                decodeLiteral(first, second, (byte) second), new Class[]{Object.class});
                    }
                    idx2 = (Integer) ((Method) secondMethod).invoke(null, secondArgs);
                } catch (Throwable e) {
                    failure = e;
                    break;
                }

                // keyCopy[pos % 4] cycles through the first four key characters, so keyText needs
                // four chars once the cipher reaches four; pos 6 reads index 2, and a char of 2
                // gives 2 * 32718 = 65436.
                int keyVal1 = keyCopy[state.pos % 4] * 32718;
                char keyChar1 = table[idx1];
                try {
                    // The mix helper receives the state with keyVal1 and keyChar1; its return
                    // value is dropped, so any effect it has reaches the rest of the loop only
                    // through the state.
                    Object[] mixArgs = new Object[3];
                    mixArgs[2] = (int) keyChar1;
                    mixArgs[1] = keyVal1;
                    mixArgs[0] = state;
                    Object method = ReflectionCache.find(-1939257028);
                    if (method == null) {
                        float fraction = TypedValue.complexToFraction(0, 0.0F, 0.0F);
                        int base = 52 - (fraction > 0.0F ? 1 : fraction == 0.0F ? 0 : -1);
                        char tag = (char) (-1 - TextUtils.indexOf("", '0'));
                        int span = View.combineMeasuredStates(0, 0) + 5228;
                        byte first = (byte) 0;
                        method = ReflectionCache.resolve(base, tag, span, -1893667078, false,
                                decodeLiteral(first, (byte) (first | 7), first),
                                new Class[]{Object.class, int.class, int.class});
                    }
                    ((Method) method).invoke(null, mixArgs);
                } catch (Throwable e) {
                    failure = e;
                    break;
                }

                // table is not written between the two reads, so keyChar2 is the same character as
                // keyChar1; keyVal2 uses idx2 where keyVal1 used pos % 4.
                int keyVal2 = keyCopy[idx2] * 32718;
                char keyChar2 = table[idx1];
                char newChar;
                try {
                    Object[] charArgs = new Object[2];
                    charArgs[1] = (int) keyChar2;
                    charArgs[0] = keyVal2;
                    Object method = ReflectionCache.find(-940614507);
                    if (method == null) {
                        int base = 52 - (ViewConfiguration.getKeyRepeatTimeout() >> 16);
                        char tag = (char) ((android.os.Process.myTid() >> 22) + 35162);
                        int span = 3348 - View.MeasureSpec.getSize(0);
                        // stringTable's length, narrowed to byte, is the literal's start byte, and
                        // that length minus 4 is its offset.
                        byte tableSize = (byte) stringTable.length;
                        method = ReflectionCache.resolve(base, tag, span, -995689645, false,
                                decodeLiteral((byte) 0, tableSize, (byte) (tableSize - 4)),
                                new Class[]{int.class, int.class});
                    }
                    // This helper takes two ints and no state, and its boxed Character result is
                    // unboxed here.
                    newChar = (Character) ((Method) method).invoke(null, charArgs);
                } catch (Throwable e) {
                    failure = e;
                    break;
                }
                // Both working arrays are updated at idx2 before the output character is formed,
                // so later positions see the new values.
                table[idx2] = newChar;
                // state.value is read after the helper calls, so it holds whatever they left in
                // the state.
                keyCopy[idx2] = state.value;
                int currentPos = state.pos;
                char cipherChar = cipher[state.pos];
                // The output is keyCopy[idx2] XOR the cipher character XOR the three masks built
                // from xorKeyB, xorKeyC and xorKeyD, cut to 16 bits by the char cast.
                decoded[currentPos] = (char) (int) (keyCopy[idx2] ^ cipherChar ^ (xorKeyB ^ 0x69c2899c2b1895f5L)
                        ^ (int) (xorKeyC ^ 0x69c2899c2b1895f5L) ^ (char) (int) (xorKeyD ^ 0x69c2899c2b1895f5L));
                // pos is incremented here directly, unlike decodeString, where a helper moves it.
                state.pos++;
                int round = stateB + 83;
                stateA = round % 128;
                int roundParity = round % 2;
            }
            // As in decodeString, each break has set failure, and the wrapped cause is preferred
            // when there is one.
            Throwable cause = failure.getCause();
            if (cause != null) {
                throw cause;
            }
            throw failure;
        } catch (Throwable t) {
            throw rethrow(t);
        }
    }

    /**
     * Result layout shared by all returns: slot 0 holds a one-element int[] with the hash, slot 1
     * one with seed, slot 2 null, and slot 3 one with seed (default) or seed with its lowest bit
     * flipped (match).
     */
    public static Object[] probeSystem(Context ctx, int seed, int constant) {
        // A null context skips all reflection and returns the default layout straight away, hashed
        // from the calling thread's id.
        if (ctx == null) {
            Object[] result = new Object[4];
            result[0] = new int[1];
            int[] secondSlot = (int[]) (result[1] = new int[1]);
            int[] lastSlot = (int[]) (result[3] = new int[1]);
            secondSlot[0] = seed;
            lastSlot[0] = seed;
            result[2] = null;
            // Obfuscated arithmetic finished by an xorshift step
            int threadId = android.os.Process.myTid();
            // Mixes the thread id with fixed constants; many later terms are bitwise identities,
            // e.g. (a ^ b) | (a & b) equals a | b and ~(x & ~0) & (x | -1) equals ~x.
            int term2 = -2029773851 + (0xefdf3fff | ~threadId) * -490 + (~(threadId | 0x24c637b7) | 0xcb190848) * 490 - 398511952;
            // ((x | 0) << 1) - (x ^ 0) is 2x - x, so term3 equals term2; for x = 5 this is 10 - 5
            // = 5.
            int term3 = ((term2 | 0) << 1) - (term2 ^ 0);
            int term4 = ~(term3 & ~0) & (term3 | 0xffffffff);
            int term5 = ~(constant & ~0) & (constant | 0xffffffff);
            int term6 = term4 ^ term5 | term4 & term5;
            int term7 = term6 ^ seed | term6 & seed;
            int term8 = (term7 | 0xffffffff) & ~(term7 & ~0);
            int term9 = constant & 0 | ~constant & ~0;
            int term10 = ~(seed & ~0) & (seed | 0xffffffff);
            int term11 = term9 | term10;
            int term12 = term11 & term3 | term11 ^ term3;
            int term13 = (term12 | 0xffffffff) & ~(term12 & ~0);
            int term14 = ~term3;
            int term15 = ~seed;
            int term16 = term4 & term15 | term4 ^ term15;
            int term17 = term6 ^ term10 | term6 & term10;
            int term18 = ~term17 & ~0 | term17 & 0;
            int term19 = constant & term14 | term14 ^ constant;
            int term20 = term19 & seed | term19 ^ seed;
            int term21 = (term20 | 0xffffffff) & ~(term20 & ~0);
            int term22 = term21 & term18 | term18 ^ term21;
            int term23 = term3 & term9 | term9 ^ term3;
            int term24 = seed & term23 | term23 ^ seed;
            int term25 = ~term24 & ~0 | term24 & 0;
            int term26 = term3 * -919 + constant * -919 + (term8 & term13 | term8 ^ term13) * 920
                    + (~term16 & ~0 | term16 & 0 | ~(term5 & term14 | term14 ^ term5)) * 920 + (term25 & term22 | term22 ^ term25) * 920;
            // The last steps form a 13/17/5 xorshift round, since (a | b) & ~(a & b) is a ^ b;
            // starting from 1 the three steps give 8193, then 8193, then 8193 ^ 262176 = 270369.
            int term27 = term26 << 13;
            int term28 = (term27 | term26) & ~(term26 & term27);
            int term29 = term28 ^ term28 >>> 17;
            ((int[]) result[0])[0] = term29 ^ term29 << 5;
            return result;
        }
        // Each reflective step below sits in this try; any throwable, including a class, method or
        // field that cannot be found, ends the probe with the default result.
        try {
            int term2 = -KeyEvent.keyCodeFromString("");
            Object[] out = new Object[1];
            // ((t | c) << 1) - (t ^ c) equals t + c, so the key is the negated framework value
            // plus 0x3b59; for t = 0 it would be 0x3b59.
            decodeString("",
                    ((term2 | 0x3b59) << 1) - (term2 ^ 0x3b59), out);
            // A typed array of length 2 for the two reference objects; storing an object of
            // another type would throw ArrayStoreException and lead to the default result.
            Object[] expected = (Object[]) Array.newInstance(Class.forName((String) out[0]), 2);
            long packedPosition = ExpandableListView.getPackedPositionForGroup(0);
            // ~-x equals x - 1, so the key is 45669 minus the sign of the packed position; a sign
            // of 0 gives 45669.
            char keyChar = (char) (45669 - ~-(packedPosition < 0L ? -1 : packedPosition == 0L ? 0 : 1) - 1);
            int measuredStates = View.combineMeasuredStates(0, 0);
            Object[] firstArgOut = new Object[1];
            decodeStringWithKey("", keyChar, "",
                    "",
                    ((measuredStates | 0x66f60937) << 1) - (measuredStates ^ 0x66f60937), firstArgOut);
            String firstArg = (String) firstArgOut[0];
            Object firstExpected;
            try {
                // The first reference object comes from the decoded class's (String) constructor,
                // called with the decoded argument.
                Object[] firstCtorArgs = {firstArg};
                int term3 = -KeyEvent.keyCodeFromString("");
                int runtimeSeed = SourceNameLambda.getSeed();
                int term4 = term3 * -716 + 21801955;
                int term5 = ~term3 & ~0 | term3 & 0;
                int term6 = (term5 & 0x3b59 | term5 ^ 0x3b59) * -1434;
                int term7 = ~(runtimeSeed & ~0) & (runtimeSeed | 0xffffffff) | 0x3b59;
                int term8 = (term7 | 0xffffffff) & ~(term7 & ~0);
                int term9 = term3 & 0x3b59 | term3 ^ 0x3b59;
                int term10 = (term9 | 0xffffffff) & ~(term9 & ~0);
                int term11 = term8 & term10 | term8 ^ term10;
                int term12 = term5 & ~0x3b59 | term5 ^ 0xffffc4a6;
                int term13 = ~(term12 & runtimeSeed | term12 ^ runtimeSeed);
                // (a & b) + (a | b) equals a + b, as does (a ^ b) + ((a & b) << 1) below; the
                // resulting key takes in the runtime seed from SourceNameLambda.getSeed().
                int term14 = (term4 & term6) + (term6 | term4) + (term13 & term11 | term11 ^ term13) * 717;
                int term15 = ~(term3 & ~0) & (term3 | 0xffffffff);
                int term16 = term15 & ~0x3b59 | term15 ^ 0xffffc4a6;
                int term17 = runtimeSeed & 0 | ~runtimeSeed & ~0;
                int term18 = term16 & term17 | term16 ^ term17;
                int term19 = (term18 | 0xffffffff) & ~(term18 & ~0);
                int term20 = term19 & term10 | term19 ^ term10;
                int term21 = ~(runtimeSeed ^ 0x3b59 | runtimeSeed & 0x3b59);
                int term22 = (term20 & term21 | term20 ^ term21) * 717;
                Object[] typeOut = new Object[1];
                decodeString("",
                        (term14 ^ term22) + ((term22 & term14) << 1), typeOut);
                firstExpected = Class.forName((String) typeOut[0]).getDeclaredConstructor(String.class).newInstance(firstCtorArgs);
            } catch (Throwable e) {
                // Constructor and method calls wrap errors in InvocationTargetException; the cause
                // is rethrown so the outer catch gets the underlying throwable, though either way
                // the default result follows.
                Throwable cause = e.getCause();
                if (cause != null) {
                    throw cause;
                }
                throw e;
            }
            // Slot 0 of the reference array, compared first in the slot loop below.
            expected[0] = firstExpected;
            int term3 = -(ViewConfiguration.getTouchSlop() >> 8);
            int term4 = ~(seed & ~0) & (seed | 0xffffffff);
            int term5 = 0xffff8e7e ^ term4 | ~0x7181 & term4;
            int term6 = (term5 | 0xffffffff) & ~(term5 & ~0);
            int term7 = 0xffff8e7e | term3;
            int term8 = ~term7 & ~0 | term7 & 0;
            int term9 = ~term3;
            int term10 = term4 & term9 | term9 ^ term4;
            int term11 = (term10 | 0xffffffff) & ~(term10 & ~0) | 0xffff8e7e;
            int term12 = term3 ^ seed | term3 & seed;
            int term13 = (term12 | 0xffffffff) & ~(term12 & ~0);
            int term14 = term3 * 50 - 2818529 + (term6 & term8 | term6 ^ term8) * 98 + (term11 & term13 | term11 ^ term13) * -49;
            int term15 = 0xffff8e7e ^ seed | ~0x7181 & seed;
            int term16 = (term15 | 0xffffffff) & ~(term15 & ~0);
            int term17 = ~(term3 & 0x7181 | term3 ^ 0x7181);
            int term18 = -(-((term17 & term16 | term16 ^ term17) * 49));
            int term19 = -(ViewConfiguration.getMaximumFlingVelocity() >> 16);
            Object[] secondArgOut = new Object[1];
            // The key char comes from the seed-dependent terms above, so the decoded second
            // argument varies with seed.
            decodeStringWithKey("", (char) ((term14 ^ term18) + ((term18 & term14) << 1)), "",
                    "",
                    (term19 ^ 0x3ffa9286) + ((term19 & 0x3ffa9286) << 1), secondArgOut);
            String secondArg = (String) secondArgOut[0];
            int invertedSeed;
            int seedComplement;
            Object secondExpected;
            try {
                Object[] secondCtorArgs = {secondArg};
                byte metaMask = (byte) KeyEvent.getModifierMetaStateMask();
                int term22 = metaMask * 755;
                int term23 = (term22 & ~0xae93b9) + (term22 | 0xff516c46);
                int term24 = ~(metaMask & ~0) & (metaMask | 0xffffffff);
                int term25 = term24 | 0x3b5a;
                int term26 = ~(term25 & ~0) & (term25 | 0xffffffff);
                int term27 = ~metaMask;
                int term28 = term27 & seed | term27 ^ seed;
                int term29 = (term28 | 0xffffffff) & ~(term28 & ~0);
                int term30 = (term26 & term29 | term26 ^ term29 | ~(seed ^ 0x3b5a | seed & 0x3b5a)) * -754;
                int term31 = (term23 ^ term30) + ((term23 & term30) << 1);
                int term32 = term25 & seed | term25 ^ seed;
                int term33 = (term32 | 0xffffffff) & ~(term32 & ~0);
                // invertedSeed and seedComplement both equal ~seed, as seed & 0 | ~seed & ~0
                // reduces to ~seed; they are declared outside the try because the field lookup and
                // the match hash use them later.
                invertedSeed = ~seed;
                int term34 = metaMask & invertedSeed | invertedSeed ^ metaMask | 0x3b5a;
                int term35 = ~term34 & ~0 | term34 & 0;
                int term36 = -(-((term35 & term33 | term33 ^ term35) * -754));
                seedComplement = seed & 0 | invertedSeed & ~0;
                Object[] typeOut = new Object[1];
                decodeString("",
                        (term31 & term36) + (term36 | term31) + (term24 & seedComplement | term24 ^ seedComplement) * 754, typeOut);
                // Second reference object, built like the first from its own decoded class name
                // and argument.
                secondExpected = Class.forName((String) typeOut[0]).getDeclaredConstructor(String.class).newInstance(secondCtorArgs);
            } catch (Throwable e) {
                Throwable cause = e.getCause();
                if (cause != null) {
                    throw cause;
                }
                throw e;
            }
            // With both slots filled, the reference array is complete before any entry is read.
            expected[1] = secondExpected;
            Object receiver;
            try {
                int term22 = -View.resolveSizeAndState(0, 0, 0);
                int runtimeSeed = SourceNameLambda.getSeed();
                int term23 = term22 * -375;
                int term24 = ~(term22 & ~0) & (term22 | 0xffffffff);
                int term25 = term24 ^ 0xffff938c | term24 & ~0x6c73;
                int term26 = (term25 | 0xffffffff) & ~(term25 & ~0) | runtimeSeed;
                int term27 = term22 | 0x6c73;
                int term28 = term27 & 0 | ~term27 & ~0;
                int term29 = ((term23 | 0xff61238b) << 1) - (term23 ^ 0xff61238b) - ~-(-((term26 ^ term28 | term26 & term28) * 376)) - 1;
                int term30 = ~runtimeSeed;
                int term31 = term30 & term22 | term30 ^ term22;
                int term32 = (term31 | 0xffffffff) & ~(term31 & ~0);
                int term33 = term22 & 0x6c73 | term22 ^ 0x6c73;
                int term34 = (term33 | 0xffffffff) & ~(term33 & ~0);
                int term35 = -(-((term34 & term32 | term32 ^ term34) * -376));
                int term36 = ((term29 | term35) << 1) - (term35 ^ term29);
                int term37 = term24 ^ runtimeSeed | runtimeSeed & term24;
                int term38 = ~term37 & ~0 | term37 & 0;
                int term39 = -(-((term38 & 0x6c73 | term38 ^ 0x6c73) * 376));
                Object[] typeOut = new Object[1];
                decodeString("",
                        (term36 & term39) + (term39 | term36), typeOut);
                // Class.forName loads the decoded name; an unknown name throws
                // ClassNotFoundException, which the outer catch turns into the default result.
                Class<?> type = Class.forName((String) typeOut[0]);
                int term40 = -(-TextUtils.indexOf("", "", 0, 0));
                Object[] methodOut = new Object[1];
                decodeString("",
                        (term40 & 0xa723) + (term40 | 0xa723), methodOut);
                // receiver comes from a public no-argument method, found by its decoded name and
                // invoked on the context; the null argument arrays mean no parameters.
                receiver = type.getMethod((String) methodOut[0], null).invoke(ctx, null);
            } catch (Throwable e) {
                Throwable cause = e.getCause();
                if (cause != null) {
                    throw cause;
                }
                throw e;
            }
            Object argument;
            try {
                int term22 = -View.MeasureSpec.getSize(0);
                Object[] typeOut = new Object[1];
                decodeString("",
                        (term22 ^ 0x6c73) + ((term22 & 0x6c73) << 1), typeOut);
                Class<?> type = Class.forName((String) typeOut[0]);
                int term23 = -View.MeasureSpec.getSize(0);
                Object[] methodOut = new Object[1];
                decodeString("",
                        (term23 & 0x70ff) + (term23 | 0x70ff), methodOut);
                // argument is obtained the same way, from a second public no-argument method on
                // the context.
                argument = type.getMethod((String) methodOut[0], null).invoke(ctx, null);
            } catch (Throwable e) {
                Throwable cause = e.getCause();
                if (cause != null) {
                    throw cause;
                }
                throw e;
            }
            Object info;
            try {
                Object[] infoArgs = new Object[2];
                // The call below has the form method(String, int) on receiver with argument and
                // 64, so argument must be a String or invoke throws IllegalArgumentException.
                infoArgs[1] = 64;
                infoArgs[0] = argument;
                int term22 = -(ViewConfiguration.getScrollBarSize() >> 8);
                int runtimeSeed = SourceNameLambda.getSeed();
                int term23 = term22 * 483 + 4084718;
                int term24 = ~(term22 & ~0) & (term22 | 0xffffffff);
                int term25 = ~(term24 | 0xffffbe10);
                int term26 = ~runtimeSeed;
                int term27 = runtimeSeed & 0 | term26 & ~0;
                int term28 = ~(term24 ^ term27 | term24 & term27);
                int term29 = -(-((term25 ^ term28 | term28 & term25) * -241));
                int term30 = (term23 & term29) + (term29 | term23);
                int term31 = (term22 ^ 0x41ef | term22 & 0x41ef) * -482;
                int term32 = term22 | 0xffffbe10;
                int term33 = term26 & term24 | term24 ^ term26;
                int term34 = term33 & 0x41ef | term33 ^ 0x41ef;
                Object[] typeOut = new Object[1];
                decodeString("",
                        ((term30 | term31) << 1) - (term31 ^ term30)
                        + ((term32 | 0xffffffff) & ~(term32 & ~0) | (~term34 & ~0 | term34 & 0)) * 241, typeOut);
                Class<?> type = Class.forName((String) typeOut[0]);
                int term35 = 61703 - (ViewConfiguration.getScrollBarFadeDuration() >> 16);
                Object[] methodOut = new Object[1];
                decodeString("", term35, methodOut);
                // The method is found on the decoded class but invoked on receiver, so receiver
                // must be an instance of that class.
                info = type.getMethod((String) methodOut[0], String.class, int.class).invoke(receiver, infoArgs);
            } catch (Throwable e) {
                Throwable cause = e.getCause();
                if (cause != null) {
                    throw cause;
                }
                throw e;
            }
            float maxVolume = AudioTrack.getMaxVolume();
            // 31062 - ~-(-s) - 1 reduces to 31062 + s, where s is the sign of the maximum volume;
            // a positive volume gives 31063.
            int term22 = 31062 - ~-(-(maxVolume > 0.0F ? 1 : maxVolume == 0.0F ? 0 : -1)) - 1;
            Object[] infoTypeOut = new Object[1];
            decodeString("",
                    term22, infoTypeOut);
            Class<?> infoType = Class.forName((String) infoTypeOut[0]);
            char fieldKey = (char) TextUtils.getOffsetBefore("", 0);
            int term23 = -Color.rgb(0, 0, 0);
            int term24 = seedComplement ^ term23 | seedComplement & term23;
            int term25 = term24 & ~0xffffff | term24 ^ 0xff000000;
            int term26 = ~(0xffffff | invertedSeed);
            int term27 = 0xffffff & term23 | 0xffffff ^ term23;
            int term28 = ~term27 & ~0 | term27 & 0;
            int term29 = term28 & term26 | term26 ^ term28;
            int term30 = ~(invertedSeed ^ term23 | invertedSeed & term23);
            int term31 = term23 * -51 - 889192448 + (~term25 & ~0 | term25 & 0) * 52 - ~-(-((term29 & term30 | term29 ^ term30) * -52)) - 1;
            int term32 = ~term23;
            int term33 = term32 & seedComplement | term32 ^ seedComplement;
            int term34 = (term23 | 0xffffffff) & ~(term23 & ~0);
            int term35 = term34 & ~0xffffff | term34 ^ 0xff000000;
            int term36 = -(-((~term35 & ~0 | term35 & 0 | (term33 | 0xffffffff) & ~(term33 & ~0)) * 52));
            Object[] fieldOut = new Object[1];
            decodeStringWithKey("", fieldKey, "",
                    "", (term31 ^ term36) + ((term36 & term31) << 1),
                    fieldOut);
            // entries is a public array-typed field of info, read by its decoded name; a value
            // that is not an object array fails the cast and leads to the default result.
            Object[] entries = (Object[]) infoType.getField((String) fieldOut[0]).get(info);
            // An empty array skips the loop entirely and leads to the default result.
            int length = entries.length;
            // The update expression advances index by one
            for (int index = 0; index < length; index = ((index | 0xffffffb3) << 1) - (index ^ 0xffffffb3) + 79 - 1) {
                Object entry = entries[index];
                int term38 = -Color.red(0);
                int runtimeSeed = SourceNameLambda.getSeed();
                int term39 = term38 * 141;
                int term40 = (term39 ^ 0xff985fa2) + ((term39 & ~0x67a05d) << 1);
                int term41 = ~(term38 & ~0) & (term38 | 0xffffffff);
                int term42 = ~(term41 ^ 0xbeda | term41 & 0xbeda);
                int term43 = term41 ^ runtimeSeed | term41 & runtimeSeed;
                int term44 = ~(term43 & ~0) & (term43 | 0xffffffff);
                int term45 = (term42 ^ term44 | term44 & term42) * -280;
                int term46 = (term40 ^ term45) + ((term45 & term40) << 1);
                int term47 = term43 & 0 | ~term43 & ~0;
                int term48 = 0xffff4125 ^ runtimeSeed | ~0xbeda & runtimeSeed;
                int term49 = ~(term48 & ~0) & (term48 | 0xffffffff);
                int term50 = (term47 & term49 | term47 ^ term49) * 140;
                int term51 = ((term46 | term50) << 1) - (term50 ^ term46);
                int term52 = term38 & 0 | ~term38 & ~0;
                int term53 = 0xffff4125 | term52;
                int term54 = term53 & runtimeSeed | term53 ^ runtimeSeed;
                int term55 = ~term54 & ~0 | term54 & 0;
                int term56 = ~(runtimeSeed & ~0) & (runtimeSeed | 0xffffffff);
                int term57 = term52 ^ term56 | term52 & term56;
                int term58 = term57 ^ 0xbeda | term57 & 0xbeda;
                int term59 = (term58 | 0xffffffff) & ~(term58 & ~0);
                int term60 = term59 & term55 | term55 ^ term59;
                int term61 = ~runtimeSeed | 0xffff4125;
                int term62 = term38 & term61 | term61 ^ term38;
                int term63 = ~term62 & ~0 | term62 & 0;
                int term64 = -(-((term63 & term60 | term60 ^ term63) * 140));
                int term65 = (byte) KeyEvent.getModifierMetaStateMask() + 1990798342;
                Object[] typeNameOut = new Object[1];
                // The type name given to the factory is decoded with a key built from the runtime
                // seed; its length argument is the modifier meta-state mask, narrowed to byte,
                // plus 1990798342.
                decodeStringWithKey("", (char) ((term51 ^ term64) + ((term64 & term51) << 1)), "",
                        "", term65, typeNameOut);
                String typeName = (String) typeNameOut[0];
                Object factory;
                try {
                    Object[] factoryArgs = {typeName};
                    char factoryKey = (char) TextUtils.indexOf("", "");
                    int sizeAndState = View.resolveSizeAndState(0, 0, 0);
                    Object[] typeOut = new Object[1];
                    decodeStringWithKey("", factoryKey, "",
                            "",
                            (sizeAndState & 0xa58b72ca) + (0xa58b72ca | sizeAndState), typeOut);
                    Class<?> factoryType = Class.forName((String) typeOut[0]);
                    int term66 = ViewConfiguration.getScrollBarSize() >> 8;
                    int term67 = invertedSeed ^ 0xb173 | invertedSeed & 0xb173;
                    int term68 = term67 & 0 | ~term67 & ~0;
                    int term69 = ~(term66 ^ 0xb173 | term66 & 0xb173);
                    int term70 = term68 ^ term69 | term68 & term69;
                    int term71 = term66 & 0 | ~term66 & ~0;
                    int term72 = term71 ^ 0xffff4e8c | term71 & ~0xb173;
                    int term73 = term72 ^ seed | term72 & seed;
                    int term74 = ~(term73 & ~0) & (term73 | 0xffffffff);
                    int term75 = ~0xb173 & term71 | term71 ^ 0xffff4e8c;
                    int term76 = term75 & invertedSeed | term75 ^ invertedSeed;
                    int term77 = term69 | (~term76 & ~0 | term76 & 0);
                    int term78 = seed ^ 0xb173 | seed & 0xb173;
                    int term79 = ~term78 & ~0 | term78 & 0;
                    Object[] methodOut = new Object[1];
                    decodeString("",
                            term66 * -716 + 65187745 + (~(term66 & ~0) & (term66 | 0xffffffff) | 0xb173) * -1434
                            + (term70 ^ term74 | term74 & term70) * 717 + (term77 & term79 | term77 ^ term79) * 717, methodOut);
                    // A static method (null receiver) on the decoded factory class takes the
                    // decoded type name and returns the factory object.
                    factory = factoryType.getMethod((String) methodOut[0], String.class).invoke(null, factoryArgs);
                } catch (Throwable e) {
                    Throwable cause = e.getCause();
                    if (cause != null) {
                        throw cause;
                    }
                    throw e;
                }
                byte[] encoded;
                try {
                    long cpuTime = android.os.Process.getElapsedCpuTime();
                    int term66 = cpuTime < 0L ? -1 : cpuTime == 0L ? 0 : 1;
                    int innerSeed = SourceNameLambda.getSeed();
                    int term67 = -(-(term66 * 306));
                    int term68 = ((term67 | 0x262) << 1) - (term67 ^ 0x262) + 924732;
                    int term69 = term66 ^ 0xbce | term66 & 0xbce;
                    int term70 = ~term69 & ~0 | term69 & 0;
                    int term71 = term66 ^ innerSeed | term66 & innerSeed;
                    int term72 = ~term71 & ~0 | term71 & 0;
                    int term73 = (term70 & term72 | term70 ^ term72) * 305;
                    int term74 = term66 | (innerSeed | 0xffffffff) & ~(innerSeed & ~0);
                    int term75 = (term74 | 0xffffffff) & ~(term74 & ~0);
                    float scrollFriction = ViewConfiguration.getScrollFriction();
                    int term76 = 1 - (scrollFriction > 0.0F ? 1 : scrollFriction == 0.0F ? 0 : -1);
                    Object[] typeOut = new Object[1];
                    decodeStringWithKey("",
                            (char) ((term68 ^ term73) + ((term73 & term68) << 1) + (term75 & ~0xbce | 0xfffff431 ^ term75) * 305),
                            "",
                            "",
                            term76, typeOut);
                    Class<?> entryType = Class.forName((String) typeOut[0]);
                    char methodKey = (char) View.MeasureSpec.makeMeasureSpec(0, 0);
                    int term77 = ViewConfiguration.getMinimumFlingVelocity() >> 16;
                    int term78 = term77 * -55;
                    int term79 = term77 ^ seed | term77 & seed;
                    int term80 = (term79 | 0xffffffff) & ~(term79 & ~0);
                    int term81 = ((term78 | 0xed76ce8c) << 1) - (term78 ^ 0xed76ce8c)
                            + (term80 ^ 0x179c182c | term80 & 0x179c182c) * 56;
                    int term82 = ~(term77 | 0x179c182c) * -56;
                    int term83 = ~(invertedSeed | 0x179c182c);
                    Object[] methodOut = new Object[1];
                    decodeStringWithKey("", methodKey, "",
                            "",
                            (term81 & term82) + (term82 | term81) + (term77 & term83 | term77 ^ term83) * 56, methodOut);
                    // Each entry supplies its bytes through a no-argument method that must return
                    // byte[], or the cast fails.
                    encoded = (byte[]) entryType.getMethod((String) methodOut[0], null).invoke(entry, null);
                } catch (Throwable e) {
                    Throwable cause = e.getCause();
                    if (cause != null) {
                        throw cause;
                    }
                    throw e;
                }
                // Closing a ByteArrayInputStream has no effect, so the stream is simply handed to
                // the parse call.
                ByteArrayInputStream stream = new ByteArrayInputStream(encoded);
                Object parsed;
                try {
                    Object[] parseArgs = {stream};
                    char parserKey = (char) KeyEvent.keyCodeFromString("");
                    int term66 = KeyEvent.getMaxKeyCode() >> 16;
                    int term67 = term66 * -391;
                    int term68 = 0x5a748d35 & term66 | 0x5a748d35 ^ term66;
                    int term69 = ~term68 & ~0 | term68 & 0;
                    int term70 = seed ^ 0xa58b72ca | seed & 0xa58b72ca;
                    int term71 = ~term70 & ~0 | term70 & 0;
                    int term72 = ~term66 & ~0 | term66 & 0 | 0x5a748d35;
                    int term73 = ~term72 & ~0 | term72 & 0;
                    int term74 = seed | 0xa58b72ca;
                    int term75 = (term74 | 0xffffffff) & ~(term74 & ~0);
                    Object[] typeOut = new Object[1];
                    decodeStringWithKey("", parserKey, "",
                            "",
                            (term67 & 0xe6c79022) + (term67 | 0xe6c79022) - ~((term69 & term71 | term69 ^ term71) * -196) - 1
                            - ~((term66 ^ 0xa58b72ca | term66 & 0xa58b72ca) * 392) - 1 + (term73 & term75 | term73 ^ term75) * 196, typeOut);
                    Class<?> parserType = Class.forName((String) typeOut[0]);
                    int term76 = -(-View.resolveSize(0, 0));
                    Object[] methodOut = new Object[1];
                    decodeString("",
                            (term76 & 0xcd97) + (term76 | 0xcd97), methodOut);
                    // The parse method takes an InputStream and is invoked on the factory object,
                    // so its result depends on both the entry bytes and the factory.
                    parsed = parserType.getMethod((String) methodOut[0], InputStream.class).invoke(factory, parseArgs);
                } catch (Throwable e) {
                    Throwable cause = e.getCause();
                    if (cause != null) {
                        throw cause;
                    }
                    throw e;
                }
                int expectedCount = expected.length;
                // The update expression advances slot by one
                for (int slot = 0; slot < 2; slot = ((slot & 1) << 1) + (slot ^ 1)) {
                    Object expectedValue = expected[slot];
                    Object actualValue;
                    try {
                        char typeKey = (char) (ViewConfiguration.getMaximumFlingVelocity() >> 16);
                        int packedPositionType = ExpandableListView.getPackedPositionType(0L);
                        Object[] typeOut = new Object[1];
                        decodeStringWithKey("", typeKey, "",
                                "",
                                packedPositionType, typeOut);
                        Class<?> parsedType = Class.forName((String) typeOut[0]);
                        char methodKey = (char) View.resolveSizeAndState(0, 0, 0);
                        int term67 = -(-TextUtils.getCapsMode("", 0, 0));
                        Object[] methodOut = new Object[1];
                        decodeStringWithKey("", methodKey, "",
                                "",
                                (term67 & 0x9fb6fed4) + (term67 | 0x9fb6fed4), methodOut);
                        // The getter's class and name are decoded again for each slot and invoked
                        // on the same parsed object.
                        actualValue = parsedType.getMethod((String) methodOut[0], null).invoke(parsed, null);
                    } catch (Throwable e) {
                        Throwable cause = e.getCause();
                        if (cause != null) {
                            throw cause;
                        }
                        throw e;
                    }
                    // expectedValue came from a constructor, so it is non-null, and equals runs on
                    // the reference, not on the parsed value.
                    if (expectedValue.equals(actualValue)) {
                        // The first equal pair returns here; later slots and entries are not
                        // examined.
                        Object[] match = new Object[4];
                        int[] hashSlot = (int[]) (match[0] = new int[1]);
                        int[] secondSlot = (int[]) (match[1] = new int[1]);
                        int[] lastSlot = (int[]) (match[3] = new int[1]);
                        secondSlot[0] = seed;
                        // ~(seed & 1) & (seed | 1) is seed ^ 1, so seed 6 gives 7 and seed 7 gives
                        // 6, unlike the default result, whose last slot keeps seed unchanged.
                        lastSlot[0] = ~(seed & 1) & (seed | 1);
                        match[2] = null;
                        // The match hash mixes seed, ~seed and constant through fixed multipliers
                        // before the same xorshift round as the other paths.
                        int term67 = 1680459389 + (~(0xfae936d6 | seed) | 0x3d3160f) * 262 - 1229200290
                                + (~(0xfae936d6 | invertedSeed) | 0x2c11606 | 0x1120009) * 262;
                        int term68 = 10768 + term67 * -1343;
                        int term69 = seed | 0x10;
                        int term70 = (term69 | 0xffffffff) & ~(term69 & ~0);
                        int term71 = (term70 & term67 | term67 ^ term70) * 672;
                        int term72 = (term68 & term71) + (term71 | term68);
                        int term73 = ~0x10 & seedComplement | 0xffffffef ^ seedComplement;
                        int term74 = (term73 | 0xffffffff) & ~(term73 & ~0);
                        int term75 = term67 | seed;
                        int term76 = (term75 | 0xffffffff) & ~(term75 & ~0);
                        int term77 = -(-((term74 & term76 | term74 ^ term76) * -672));
                        int term78 = term67 & 0 | ~term67 & ~0;
                        int term79 = term78 & invertedSeed | term78 ^ invertedSeed;
                        int term80 = ~term79 & ~0 | term79 & 0;
                        int term81 = (term67 | 0xffffffff) & ~(term67 & ~0) | 0x10;
                        int term82 = (term81 | 0xffffffff) & ~(term81 & ~0);
                        int term83 = ((term72 | term77) << 1) - (term77 ^ term72) - ~-(-((term80 & term82 | term80 ^ term82) * 672)) - 1;
                        int term84 = ~(term83 & ~0) & (term83 | 0xffffffff);
                        int term85 = term84 ^ constant | term84 & constant;
                        int term86 = ~term83;
                        int term87 = ~constant;
                        int term88 = term86 & term87 | term86 ^ term87;
                        int term89 = ~(seedComplement & term88 | term88 ^ seedComplement);
                        int term90 = term83 & constant | term83 ^ constant;
                        int term91 = ~term90 & ~0 | term90 & 0;
                        int term92 = seed | term84;
                        int term93 = constant & 0 | term87 & ~0;
                        int term94 = term83 * 592 + constant * -590 + ((term85 | 0xffffffff) & ~(term85 & ~0)) * -1182
                                + (term91 & term89 | term89 ^ term91) * -591 - ~((term92 & term93 | term92 ^ term93) * 591) - 1;
                        int term95 = term94 << 13;
                        // ~a & b | ~b & a is a ^ b, so with the next steps this computes x ^= x <<
                        // 13, x ^= x >>> 17, x ^= x << 5.
                        int term96 = ~term94 & term95 | ~term95 & term94;
                        int term97 = term96 ^ term96 >>> 17;
                        int term98 = term97 << 5;
                        hashSlot[0] = (term97 | term98) & ~(term97 & term98);
                        return match;
                    }
                }
            }
        } catch (Throwable e) {
            // Any failure falls through to the default result below
        }
        // Default result, reached after a failure or when no entry matched; its hash starts from
        // the uid rather than the thread id.
        Object[] result = new Object[4];
        result[0] = new int[1];
        int[] secondSlot = (int[]) (result[1] = new int[1]);
        int[] lastSlot = (int[]) (result[3] = new int[1]);
        secondSlot[0] = seed;
        lastSlot[0] = seed;
        result[2] = null;
        // Obfuscated arithmetic finished by an xorshift step
        int uid = android.os.Process.myUid();
        // Mixes the uid with fixed constants.
        int term2 = 1526446188 + (~(0xf3e336df | uid) | ~(0xffbfdf2f | uid)) * 69
                + (~(uid | 0xed3ddf2b) | (~(0xe16136db | uid) | 0x12820004)) * -69 - 1377111817;
        // Same 2x - x identity, so term3 equals term2.
        int term3 = ((term2 | 0) << 1) - (term2 ^ 0);
        // The runtime seed enters this hash, which the null-context hash does not use.
        int runtimeSeed = SourceNameLambda.getSeed();
        int term4 = term3 * -661;
        int term5 = constant * -661;
        int term6 = (term4 & term5) + (term4 | term5);
        int term7 = runtimeSeed & 0 | ~runtimeSeed & ~0;
        int term8 = ~term3;
        int term9 = ~constant;
        int term10 = ~(term9 & term8 | term8 ^ term9);
        int term11 = -(-((term7 & term10 | term7 ^ term10) * 1324));
        int term12 = term3 | runtimeSeed;
        int term13 = ~term12 & ~0 | term12 & 0;
        int term14 = runtimeSeed & constant | constant ^ runtimeSeed;
        int term15 = (term14 | 0xffffffff) & ~(term14 & ~0);
        int term16 = (term6 ^ term11) + ((term11 & term6) << 1) - ~((term15 & term13 | term13 ^ term15) * -1324) - 1;
        int term17 = term3 & 0 | term8 & ~0 | constant;
        int term18 = ~term17 & ~0 | term17 & 0;
        int term19 = ~(term3 | (constant | 0xffffffff) & ~(constant & ~0));
        int term20 = -(-((term19 & term18 | term18 ^ term19) * 662));
        int term21 = (term16 ^ term20) + ((term20 & term16) << 1);
        // x ^ (x << 13), then x ^ (x >>> 17) through (a | b) & ~(a & b), then the final << 5 step.
        int term22 = term21 << 13 ^ term21;
        int term23 = term22 >>> 17;
        int term24 = (term22 | term23) & ~(term22 & term23);
        ((int[]) result[0])[0] = term24 ^ term24 << 5;
        return result;
    }

    /**
     * Builds 1 - 4 * count bytes: the first is start + 114, and each later byte subtracts the next
     * stringTable entry from a running value, reading from index 2 * offset + 4. count -1 gives 5
     * bytes from four table entries; count 0 gives one byte and reads no entry, the only size the
     * empty table from initStringTable supports. A null table lowers the first value by the start
     * index and moves that index up by one.
     */
    private static String decodeLiteral(short count, byte start, byte offset) {
        byte[] table = stringTable;
        int length = 1 - count * 4;
        int value = start + 114;
        int index = offset * 2 + 4;
        byte[] output = new byte[length];
        int last = length - 1;
        int pos;
        if (table == null) {
            int next = index;
            next++;
            value += -index;
            index = next;
            pos = 0;
        } else {
            pos = 0;
        }
        while (true) {
            // Each byte is written before the end check, so a one-byte literal returns just its
            // start value.
            output[pos] = (byte) value;
            if (pos == last) {
                // The String(byte[], int) constructor puts each byte in the low 8 bits of a char
                // with 0 as high byte, so bytes map to chars 0 to 255.
                return new String(output, 0);
            }
            pos++;
            byte delta = table[index];
            index++;
            value += -delta;
        }
    }

    /**
     * Called from the static initializer; stringTable ends up empty but non-null, so decodeLiteral
     * takes its non-null branch.
     */
    static void initStringTable() {
        stringTable = new byte[0];
        tableSeed = 119;
    }

    // Throws any Throwable without declaring it
    private static <T extends Throwable> RuntimeException rethrow(Throwable thrown) throws T {
        // The cast to T is erased, so the original throwable is thrown as it is; the
        // RuntimeException return type only lets callers write throw rethrow(t).
        throw (T) thrown;
    }
}
