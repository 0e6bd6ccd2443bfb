/*
 * Wraps a list of strings into a Signal and runs a staged environment probe whose results are
 * packed into arrays of int arrays. create passes an Outcome through normalize, which strips a
 * pattern from each string, drops blank lines and removes duplicates, and then picks Success or
 * Error status. probeEnvironment runs up to three stages: a reflective boolean scan, a
 * reflectively read long mixed with random and memory values, and first-line checks on three
 * files. It returns as soon as a stage's verdict slot differs from the token. Method names, class
 * names, paths and expected lines come from decrypt and the two name builders, and every method
 * reads and writes the shared mod-128 counters in the companion.
 */
package com.zalmeza.android.fpjs_pro_internal

import android.graphics.PointF
import android.graphics.drawable.Drawable
import android.os.Process
import android.text.TextUtils
import android.view.KeyEvent
import android.view.View
import android.view.ViewConfiguration
import java.io.BufferedReader
import java.io.File
import java.io.FileReader
import java.io.Reader
import java.lang.reflect.Method
import java.util.Random
import kotlin.text.Regex

/**
 * The constructor is private, so create is the only way to get an instance; the list is null
 * exactly when the status is Error.
 */
class StringListSignal private constructor(parsedList: List<String>?, status: Signal.Status) :
    Signal(
        StringConstants.ListSignalName.value(),
        parsedList,
        status
    ) {

    /**
     * All state lives here and is shared by every call of create, normalize, decrypt and
     * probeEnvironment; nothing resets it between calls, so each call's parity tests depend on
     * what earlier calls left behind.
     */
    companion object {
        private var initSeed = 1
        private var initCounter = 0

        // Byte tables for reflective member names.
        private var tableA: ByteArray? = null
        private var tableASeed = 0
        private var tableB: ByteArray? = null
        private var tableBSeed = 0

        // Control-flow counters; some parities divert into failure paths.
        private var decodeCounter = 0
        /**
         * decodeSeed and decodeCounter feed each other only inside decrypt: the input step reads
         * decodeSeed and writes decodeCounter, and the per-pair step reads decodeCounter and
         * writes decodeSeed.
         */
        private var decodeSeed = 1
        private var branchSeed = 0
        /**
         * branchSeed and branchCounter are written by create, normalize and probeEnvironment; each
         * write is a sum reduced mod 128, so both stay in 0..127 as long as they start there.
         */
        private var branchCounter = 1

        // Round keys of the string decoder.
        private var secondAddKey = '\ue310'
        /**
         * Each key reaches decrypt only through its char code; the two add keys are first xored
         * with a 64-bit constant and truncated back to a char before use.
         */
        private var secondMixKey = '\uf808'
        private var firstAddKey = '\u5bfd'
        private var firstMixKey = '\ua801'

        /**
         * Runs once on first use of the companion, so both tables are non-null before any decrypt
         * or name lookup; table B is set before table A.
         */
        init {
            // initCounter becomes (1 + 71) % 128 = 72.
            initCounter = (initSeed + 71) % 128
            initTableB()
            initTableA()
        }

        /**
         * Converts an Outcome into a signal. An Ok list is cleaned by normalize first, and an Err
         * is passed on. Either result then picks the status, and the shared counters are advanced
         * on every path.
         */
        fun create(result: Outcome<List<String>, Throwable>): StringListSignal {
            // The counter is read once at entry, so the Err parity step and the branchSeed write
            // below both start from the same value.
            val entryCounter = branchCounter
            // For example, with branchCounter still at its initial 1, branchSeed becomes (1 + 35)
            // % 128 = 36.
            branchSeed = (entryCounter + 0x23) % 128
            val processed: Outcome<List<String>, Throwable> = when (result) {
                is Ok -> normalize(result.value).also {
                    branchCounter = (branchSeed + 87) % 128
                }

                is Err -> {
                    // Continuing that example, step is 1 + 123 = 124, which is even, so the Err
                    // passes through unchanged; an odd step throws NullPointerException out of
                    // create instead of producing an Error signal.
                    val step = entryCounter + 0x7b
                    branchSeed = step % 128
                    if (step % 2 != 0) {
                        throw NullPointerException()
                    }
                    result
                }
            }
            // An Ok yields a Success signal holding the cleaned list. An Err, whether passed in or
            // produced by normalize, yields an Error signal with a null list, so exceptions raised
            // inside normalize never leave create.
            return when (processed) {
                is Ok -> StringListSignal(
                    parsedList = processed.value,
                    status = Signal.Status.Success
                ).also {
                    branchCounter = (branchSeed + 55) % 128
                }

                is Err -> StringListSignal(
                    parsedList = null,
                    status = Signal.Status.Error
                ).also {
                    branchCounter = (branchSeed + 0x47) % 128
                }
            }
        }

        /**
         * Cleans each string and returns the list wrapped in Ok, or the first Throwable wrapped in
         * Err. The filter's parity checks can throw, and those throws also end up as Err.
         */
        private fun normalize(list: List<String>): Outcome<List<String>, Throwable> {
            // Any throw inside the mapping is caught and returned as Err, so a single failing
            // element discards the whole list.
            val outcome: Outcome<List<String>, Throwable> = try {
                // The pattern Regex is compiled again for every element, and the replacement is
                // applied to every match in the string.
                val newList = list.map {
                    val str = it.replace(
                        regex = Regex(StringConstants.LineCleanupPattern.value()),
                        replacement = StringConstants.LineCleanupReplacement.value()
                    )
                    // lines() splits on LF, CRLF and CR. Blank and whitespace-only lines are
                    // dropped, and the rest are rejoined with the separator constant, so one input
                    // string stays one output string.
                    str.lines().filter { line ->
                        val step = branchSeed + 53
                        branchCounter = step % 128
                        if (step % 2 == 0) {
                            line.isBlank()
                            throw NullPointerException()
                        }
                        val keep = line.isNotBlank()
                        // Continuing the example, a kept line sets branchCounter to (36 + 3) % 128
                        // = 39, then next is 60. Because 60 is even, branchSeed becomes 60 and the
                        // line is kept; an odd next throws ArithmeticException, which also ends as
                        // Err.
                        if (keep) {
                            branchCounter = (branchSeed + 3) % 128
                            val next = branchCounter + 21
                            branchSeed = next % 128
                            if (next % 2 != 0) {
                                throw ArithmeticException("/ by zero")
                            }
                        }
                        keep
                    }.joinToString(StringConstants.LineSeparator.value()).also {
                        // Runs once per element after its lines are joined, so the number of
                        // writes depends on the list size as well as on the line count.
                        branchCounter = (branchSeed + 0x51) % 128
                    }
                }.distinct()
                Ok(newList)
            } catch (e: Throwable) {
                Err(e)
            }
            // Runs on both the Ok and the Err path before the outcome is returned.
            branchCounter = (branchSeed + 113) % 128
            return outcome
        }

        // Decodes an encoded string two characters at a time through reflectively loaded round functions.
        private fun decrypt(input: String?, length: Int, output: Array<Any?>) {
            // A non-null input is turned into chars, but an odd step throws NullPointerException
            // before any decoding; a null input leaves chars null, so the !! below throws.
            val chars: CharArray? = if (input != null) {
                val step = decodeSeed + 79
                decodeCounter = step % 128
                if (step % 2 != 0) {
                    input.toCharArray()
                    throw NullPointerException()
                }
                input.toCharArray()
            } else {
                null
            }
            // holder.index is the start of the current pair. The loop body never changes it; it is
            // passed to the second reflected method after each pair, and the loop ends once it
            // reaches the char count.
            val holder = IndexHolder()
            // The output has the input's size. Pairs are read at index and index + 1, so the input
            // is expected to hold an even number of chars, or the second read goes out of bounds.
            val decoded = CharArray(chars!!.size)
            holder.index = 0
            // pair holds the two halves of one block and is overwritten in place by each
            // half-round.
            val pair = CharArray(2)
            while (holder.index < chars.size) {
                pair[0] = chars[holder.index]
                pair[1] = chars[holder.index + 1]
                val step = decodeCounter + 97
                decodeSeed = step % 128
                // Each block starts sum at 58224 and lowers it by 40503 per round for 16 rounds,
                // so it is 17721 in the second round and -22782 in the third; plain Int arithmetic
                // carries the negative values into the mixes.
                var sum = 58224
                var round = 0
                while (round < 16) {
                    val right = pair[1]
                    val left = pair[0]
                    // First half-round: the left char is mixed with sum and with its code shifted
                    // left by 4 plus the first add key. The reflected method then combines the
                    // right char, this mix, the left code ushr 5 and the first mix key into the
                    // new right char.
                    val firstMix = (left.code + sum) xor
                        ((left.code shl 4) + (firstAddKey.code.toLong() xor 0x36f5f3f27ccac06aL).toInt().toChar().code)
                    val firstShift = left.code ushr 5
                    val firstKey = firstMixKey
                    val firstResult = try {
                        // lookup takes an int key. When it gives null, load is called with fixed
                        // numbers offset by Android framework calls, a one-byte name from
                        // resolveName, and a signature of four Ints.
                        var method = MethodCache.lookup(1873422872)
                        if (method == null) {
                            val nameArg = View.resolveSize(0, 0) + 51
                            val keyArg = View.resolveSize(0, 0).toChar()
                            val offsetArg = Drawable.resolveOpacity(0, 0) + 6070
                            method = MethodCache.load(
                                nameArg, keyArg, offsetArg, 1826852318, false,
                                resolveName(0, 0, -1),
                                arrayOf<Class<*>>(Int::class.java, Int::class.java, Int::class.java, Int::class.java)
                            )
                        }
                        (method as Method).invoke(null, right.code, firstMix, firstShift, firstKey.code) as Char
                    } catch (e: Throwable) {
                        // Method.invoke wraps the callee's errors in InvocationTargetException;
                        // rethrowing the cause surfaces the callee's own exception, and failures
                        // without a cause are rethrown as they are.
                        throw e.cause ?: e
                    }
                    pair[1] = firstResult
                    val left2 = pair[0]
                    // The second half-round mirrors the first. It uses the freshly computed right
                    // char as the source and the second keys, and it writes the new left char, so
                    // the right half must be updated before the left in each round.
                    val secondMix = (firstResult.code + sum) xor
                        ((firstResult.code shl 4) + (secondAddKey.code.toLong() xor 0x36f5f3f27ccac06aL).toInt().toChar().code)
                    val secondShift = firstResult.code ushr 5
                    val secondKey = secondMixKey
                    val secondResult = try {
                        // This lookup uses the same key, name seed and signature as the first one;
                        // only the framework calls that feed the fallback arguments differ.
                        var method = MethodCache.lookup(1873422872)
                        if (method == null) {
                            val nameArg = 51 - (ViewConfiguration.getPressedStateDuration() shr 16)
                            val cpuTime = Process.getElapsedCpuTime()
                            // keyArg is 1 minus the sign of the elapsed CPU time, so it is 0 when
                            // CPU time is positive and 1 when it is zero.
                            val keyArg = (1 - (if (cpuTime < 0L) -1 else if (cpuTime == 0L) 0 else 1)).toChar()
                            val offsetArg = 6070 - TextUtils.indexOf("", "", 0, 0)
                            method = MethodCache.load(
                                nameArg, keyArg, offsetArg, 1826852318, false,
                                resolveName(0, 0, -1),
                                arrayOf<Class<*>>(Int::class.java, Int::class.java, Int::class.java, Int::class.java)
                            )
                        }
                        (method as Method).invoke(null, left2.code, secondMix, secondShift, secondKey.code) as Char
                    } catch (e: Throwable) {
                        throw e.cause ?: e
                    }
                    pair[0] = secondResult
                    sum -= 40503
                    round++
                }
                // After 16 rounds the block is written back at the same two positions it was read
                // from.
                decoded[holder.index] = pair[0]
                decoded[holder.index + 1] = pair[1]
                try {
                    // The second reflected method takes two Object parameters and receives the
                    // same holder for both; holder.index changes only through this call.
                    var method = MethodCache.lookup(-1763771246)
                    if (method == null) {
                        val nameArg = TextUtils.indexOf("", "") + 52
                        val keyArg = (57216 - (ViewConfiguration.getWindowTouchSlop() shr 8)).toChar()
                        val offsetArg = (ViewConfiguration.getTouchSlop() shr 8) + 6479
                        method = MethodCache.load(
                            nameArg, keyArg, offsetArg, -1785242796, false,
                            resolveName(0, 1, -1),
                            arrayOf<Class<*>>(Any::class.java, Any::class.java)
                        )
                    }
                    (method as Method).invoke(null, holder, holder)
                } catch (e: Throwable) {
                    throw e.cause ?: e
                }
            }
            // Only the first length chars become the result, which is passed back through
            // output[0] because the method returns nothing; a length larger than the decoded size
            // makes the String constructor throw.
            output[0] = String(decoded, 0, length)
        }

        // Result layout: [hash], [token], file line or null, [verdict].
        fun probeEnvironment(token: Int, salt: Int): Array<Any?> {
            // The result always has four slots: [hash], [token], a line or null, and [verdict]. A
            // stage ends the probe only when its verdict differs from token, so callers compare
            // slot 3 with the token they passed.
            branchCounter = (branchSeed + 0x59) % 128
            // Stage one: any Exception while decoding names, loading the class or invoking its
            // methods goes to the catch below, which gives verdict token xor 2.
            val first: Array<Any?> = try {
                val names = arrayOfNulls<String>(2)
                // The length of the first name comes from RuntimeValue.current() and a framework
                // offset, put through sums and products of bitwise terms.
                val firstNameArg = run {
                    val base = -TextUtils.indexOf("", "", 0)
                    val envValue = RuntimeValue.current()
                    val h1 = base * 829 + 15752 - 1
                    val h2 = base.inv() or 0xffffffec.toInt()
                    // (x and 0) or (x.inv() and -1) reduces to x.inv(), and (x and -1).inv() and
                    // (x or -1) does too; most single-value steps in these chains are plain
                    // inversions.
                    val h3 = (h2 and 0) or (h2.inv() and -1)
                    val h4 = (envValue and -1).inv() and (envValue or -1)
                    val h5 = (h4 xor base) or (h4 and base)
                    val h6 = (h5 xor 0x13) or (h5 and 0x13)
                    val h7 = (h6 and -1).inv() and (h6 or -1)
                    val h8 = ((h3 and h7) or (h3 xor h7)) * -828
                    // ((a or b) shl 1) - (a xor b), (a xor b) + ((a and b) shl 1) and (a and b) +
                    // (a or b) each equal a + b, so the chain adds the scaled terms.
                    val h9 = ((h1 or h8) shl 1) - (h8 xor h1)
                    val h10 = (base xor 0x13) or (base and 0x13)
                    val h11 = (envValue and 0) or (envValue.inv() and -1)
                    val h12 = ((h10 and h11) or (h10 xor h11)) * -828
                    val h13 = (h9 xor h12) + ((h12 and h9) shl 1)
                    val h14 = -(-((base or 0x13).inv() * 828))
                    (h13 and h14) + (h14 or h13)
                }
                val firstNameHolder = arrayOfNulls<Any>(1)
                // The decoded name goes into names[0]; the second name is decoded the same way
                // with its own length.
                decrypt("", firstNameArg, firstNameHolder)
                names[0] = firstNameHolder[0] as String
                // When getMaxKeyCode() shr 16 is 0, the second length is ((0 or 18) shl 1) - (0
                // xor 18) = 36 - 18 = 18.
                val keyCodeShift = -(-(KeyEvent.getMaxKeyCode() shr 16))
                val secondNameHolder = arrayOfNulls<Any>(1)
                decrypt("", ((keyCodeShift or 0x12) shl 1) - (keyCodeShift xor 0x12), secondNameHolder)
                names[1] = secondNameHolder[0] as String
                // Scans the two names in order and leaves the block at the first method that
                // returns true; if neither does, it falls through to the no-match result below.
                run scan@{
                    var index = 0
                    while (index < 2) {
                        val methodName = names[index]
                        // PointF.length(0f, 0f) is 0, so lengthSign is 0 and the class-name length
                        // is (0 xor 16) + 0 = 16; the same class is decoded on each pass.
                        val length = PointF.length(0.0f, 0.0f)
                        val lengthSign = -(-(if (length > 0.0f) 1 else if (length == 0.0f) 0 else -1))
                        val classNameHolder = arrayOfNulls<Any>(1)
                        decrypt("", (lengthSign xor 0x10) + ((lengthSign and 0x10) shl 1), classNameHolder)
                        val probeClass = Class.forName(classNameHolder[0] as String)
                        // getMethod finds a public method with no parameters, inherited ones
                        // included, and passing the Class as receiver is enough for a static
                        // method; a non-Boolean result fails the cast and lands in the catch.
                        if (probeClass.getMethod(methodName).invoke(probeClass) as Boolean) {
                            // This hash mixes the elapsed CPU time with token and salt, so it
                            // changes between calls even with the same arguments.
                            val hash = run {
                                val h1 = Process.getElapsedCpuTime().toInt()
                                val h2 = h1.inv()
                                val h3 = 1846372609 + ((0xcc9bff50.toInt() or h2).inv() or (0x2787585f or h1).inv()) * 217 +
                                    ((h1 or 0xcc9bff50.toInt()).inv() or 0x106000a0) * 217 +
                                    ((0x2787585f or h2).inv() or 0x336400af) * 217
                                val h4 = -6912 + h3 * 434
                                val h5 = (token and 0) or (token.inv() and -1)
                                val h6 = (h5 and 0x10.inv()) or (0xffffffef.toInt() xor h5)
                                val h7 = (h6 and h3) or (h6 xor h3)
                                val h8 = ((h7 or -1) and (h7 and -1).inv()) * 433
                                val h9 = ((h4 or h8) shl 1) - (h8 xor h4)
                                val h10 = (h3 and -1).inv() and (h3 or -1)
                                val h11 = (h10 and token) or (h10 xor token)
                                val h12 = (((h11 or -1) and (h11 and -1).inv()) or 0xffffffef.toInt()) * -433
                                val h13 = (h9 xor h12) + ((h12 and h9) shl 1)
                                val h14 = 0xffffffef.toInt() or token
                                val h15 = (h14.inv() and -1) or (h14 and 0)
                                val h16 = (h3 xor 0x10) or (h3 and 0x10)
                                val h17 = (h16.inv() and -1) or (h16 and 0)
                                val h18 = -(-(((h15 and h17) or (h15 xor h17)) * 433))
                                val h19 = ((h13 or h18) shl 1) - (h18 xor h13)
                                val h20 = h19 * 491
                                val h21 = salt * -489
                                val h22 = (h20 xor h21) + ((h20 and h21) shl 1)
                                val h23 = (h19 and 0) or (h19.inv() and -1)
                                val h24 = ((salt and -1).inv() and (salt or -1)) or h23
                                val h25 = (token and -1).inv() and (token or -1)
                                val h26 = -(-(((h24 and h25) or (h24 xor h25)) * -490))
                                val h27 = (salt and 0) or (salt.inv() and -1)
                                val h28 = (h19 and h27) or (h27 xor h19)
                                val h29 = (h28 or -1) and (h28 and -1).inv()
                                val h30 = h27 or token
                                val h31 = (h30 or -1) and (h30 and -1).inv()
                                val h32 = (h22 xor h26) + ((h26 and h22) shl 1) + ((h29 and h31) or (h29 xor h31)) * 490
                                val h33 = -(-(h23 * 490))
                                val h34 = (h32 and h33) + (h33 or h32)
                                // (a and b.inv()) or (a.inv() and b) is a xor b, so these lines
                                // apply x xor (x shl 13), then xor (ushr 17), then xor (shl 5):
                                // the xorshift step that ends every hash in this method.
                                val h35 = h34 shl 13
                                val h36 = (h35 and h34.inv()) or (h35.inv() and h34)
                                val h37 = h36 xor (h36 ushr 17)
                                h37 xor (h37 shl 5)
                            }
                            // The verdict (token and 1).inv() and (token or 1) is token xor 1; for
                            // token 5 it is 4, which differs from the token, so the check below
                            // returns this array.
                            return@scan arrayOf<Any?>(
                                intArrayOf(hash),
                                intArrayOf(token),
                                null,
                                intArrayOf((token and 1).inv() and (token or 1))
                            )
                        }
                        index++
                    }
                    // Neither method returned true. The hash mixes token, salt and
                    // RuntimeValue.current(), and the verdict equals the token, so stage two runs.
                    val hash = run {
                        val h1 = token.inv()
                        val h2 = 613215712 + ((0xc2e79899.toInt() or h1).inv() or 0x313bbf16) * -933 +
                            ((h1 or 0x313bbf16).inv() or 0xc2c40089.toInt()) * 933 - 2118569392 - -1 - 1
                        val envValue = RuntimeValue.current()
                        val h3 = h2 * -1335
                        val h4 = salt * -667
                        val h5 = (h3 xor h4) + ((h3 and h4) shl 1)
                        val h6 = (salt and -1).inv() and (salt or -1)
                        val h7 = (h2 xor envValue) or (h2 and envValue)
                        val h8 = (h7 and -1).inv() and (h7 or -1)
                        val h9 = -(-(((h6 and h8) or (h6 xor h8)) * -668))
                        val h10 = (salt and 0) or (salt.inv() and -1)
                        val h11 = (envValue and h10) or (h10 xor envValue)
                        val h12 = (h11 or -1) and (h11 and -1).inv()
                        val h13 = (h5 and h9) + (h9 or h5) - (-(-(((h12 and h2) or (h2 xor h12)) * 1336))).inv() - 1 +
                            ((h7 xor h10) or (h10 and h7)) * 668
                        val h14 = h13 shl 13
                        val h15 = (h14 or h13) and (h13 and h14).inv()
                        val h16 = h15 ushr 17
                        val h17 = (h15 or h16) and (h15 and h16).inv()
                        val h18 = h17 shl 5
                        (h17.inv() and h18) or (h18.inv() and h17)
                    }
                    arrayOf<Any?>(intArrayOf(hash), intArrayOf(token), null, intArrayOf(token))
                }
            } catch (e: Exception) {
                // On failure the hash uses the total runtime memory in place of CPU time, together
                // with token and salt.
                val hash = run {
                    val h1 = Runtime.getRuntime().totalMemory().toInt()
                    val h2 = h1.inv()
                    val h3 = -1406393505 + ((h2 or 0xf3508fa).inv() or ((0x35860aa or h2).inv() or 0xf0829705.toInt())) * 464 +
                        (0xf0caf705.toInt() or h1 or 0x35860aa) * -464 +
                        ((h1 or 0xf3508fa).inv() or 0xf0829705.toInt()) * 464
                    val h4 = ((h3 or 0x10) shl 1) - (h3 xor 0x10)
                    val h5 = h4 * 85
                    val h6 = salt * 85
                    val h7 = (h4 and -1).inv() and (h4 or -1)
                    val h8 = ((salt and -1).inv() and (salt or -1)) or h7
                    val h9 = (token and -1).inv() and (token or -1)
                    val h10 = h7 or h9
                    val h11 = ((h10 or -1) and (h10 and -1).inv()) or ((h8 or -1) and (h8 and -1).inv())
                    val h12 = salt.inv()
                    val h13 = (token and 0) or (token.inv() and -1)
                    val h14 = ((h13 and h12) or (h12 xor h13)).inv()
                    val h15 = (h11 and h14) or (h11 xor h14)
                    val h16 = (h4 xor salt) or (h4 and salt)
                    val h17 = (h16 or token).inv()
                    val h18 = (h5 xor h6) + ((h5 and h6) shl 1) + ((h15 xor h17) or (h15 and h17)) * -84
                    val h19 = (salt and 0) or (h12 and -1) or token
                    val h20 = h9 or salt
                    val h21 = -(-((h4 or ((h19.inv() and -1) or (h19 and 0)) or ((h20.inv() and -1) or (h20 and 0))) * -84))
                    val h22 = (h9 xor salt) or (h9 and salt)
                    val h23 = ((h18 or h21) shl 1) - (h21 xor h18) -
                        ((((h22 or -1) and (h22 and -1).inv()) or h16.inv()) * 84).inv() - 1
                    val h24 = h23 shl 13
                    val h25 = (h24 and h23.inv()) or (h24.inv() and h23)
                    val h26 = h25 xor (h25 ushr 17)
                    h26 xor (h26 shl 5)
                }
                // token xor 2 always differs from the token (token 5 gives 7), so a failure in
                // stage one ends the probe.
                arrayOf<Any?>(intArrayOf(hash), intArrayOf(token), null, intArrayOf(token xor 2))
            }
            // Returns stage one's array only on a true method or a failure; the no-match path
            // continues.
            if (token != (first[3] as IntArray)[0]) {
                branchSeed = (branchCounter + 0x67) % 128
                return first
            }

            val reflected: Long = try {
                // Stage two reads a Long from a static method with no parameters. Its fallback
                // name comes from resolveNameInto, which reads table A, and the argument array is
                // empty.
                var method = MethodCache.lookup(1610192618)
                if (method == null) {
                    val nameArg = 49 - TextUtils.indexOf("", "", 0)
                    val keyArg = (TextUtils.getOffsetBefore("", 0) + 20936).toChar()
                    val offsetArg = (ViewConfiguration.getMinimumFlingVelocity() shr 16) + 6430
                    val nameHolder = arrayOfNulls<Any>(1)
                    resolveNameInto(0, 0, 0, nameHolder)
                    method = MethodCache.load(
                        nameArg, keyArg, offsetArg, 1555050796, false,
                        nameHolder[0] as String, arrayOf<Class<*>>()
                    )
                }
                (method as Method).invoke(null) as Long
            } catch (e: Throwable) {
                throw e.cause ?: e
            }
            val constant = -450494930L
            // A fresh Random gives a new int on every call, so mixed differs from run to run even
            // when the reflected value is the same.
            val nextInt = Random().nextInt()
            val allOnes = -1L
            val flipped = reflected xor allOnes
            val factor = -245L
            val random = nextInt.toLong()
            // allOnes xor x is x.inv(), so flipped is reflected.inv() and folded is reflected and
            // random.inv().
            val folded = allOnes xor (flipped or random)
            // The terms are combined in Long arithmetic that may wrap; only the bits of the result
            // are used below.
            val mixed = -244 * constant + 246 * reflected +
                ((((flipped or (random xor allOnes)) xor allOnes) or ((flipped or constant) xor allOnes)) * factor) +
                factor * folded + 245 * (folded or constant) + -313371237
            val notToken = token.inv()
            // highPart is the upper 32 bits of mixed, masked by a value built from token; lowPart
            // is the lower 32 bits, masked by a value built from the total runtime memory.
            val highPart = (mixed shr 32).toInt() and
                (1520786966 + ((notToken or 0x50ae02d9).inv() or 0xab01ad26.toInt()) * 529 +
                    ((0x50ae02d9 or token).inv() or 0xfb03ad2e.toInt()) * 529)
            val memory = Runtime.getRuntime().totalMemory().toInt()
            val lowPart = mixed.toInt() and
                (1194949579 + (0xd577f55d.toInt() or memory.inv()) * -490 +
                    ((memory or 0x8132654c.toInt()).inv() or 0x54459011) * 490 - 1382936062)
            // (a and b) or (a xor b) is a or b. Only when the two masked halves OR to exactly 1
            // does the probe end here with verdict token xor 0xa (5 gives 15); otherwise the
            // verdict equals token and stage three runs.
            val second: Array<Any?> = if (((highPart and lowPart) or (highPart xor lowPart)) != 1) {
                val hash = run {
                    // This hash starts from the process id and mixes in salt and token.
                    val myPid = Process.myPid()
                    val h1 = 344886222 + ((0xf3ff53ef.toInt() or myPid.inv()).inv() or 0x2403c0) * -591 +
                        (myPid or 0xf2b613e2.toInt() or 0x16d43cd) * 591
                    val h2 = ((h1 or 0) shl 1) - (h1 xor 0)
                    val h3 = h2 * -575 + salt * -575
                    val h4 = h2.inv()
                    val h5 = (h2 and 0) or (h4 and -1)
                    val h6 = (salt and 0) or (salt.inv() and -1)
                    val h7 = (h5 and h6) or (h5 xor h6)
                    val h8 = (h7 or -1) and (h7 and -1).inv()
                    val h9 = (salt and -1).inv() and (salt or -1)
                    val h10 = (h9 xor token) or (h9 and token)
                    val h11 = (h10.inv() and -1) or (h10 and 0)
                    val h12 = -(-(((h8 and h11) or (h8 xor h11)) * 576))
                    val h13 = (h3 and h12) + (h3 or h12)
                    val h14 = (h4 xor salt) or (h4 and salt)
                    val h15 = (h14.inv() and -1) or (h14 and 0)
                    val h16 = ((token and -1).inv() and (token or -1)) or h9
                    val h17 = (h2 and h16) or (h16 xor h2)
                    val h18 = (h17 or -1) and (h17 and -1).inv()
                    val h19 = ((h18 and h15) or (h15 xor h18)) * 576
                    val h20 = ((h13 or h19) shl 1) - (h19 xor h13)
                    val h21 = h4 or h9
                    val h22 = ((h21.inv() and -1) or (h21 and 0)) * 576
                    val h23 = ((h20 or h22) shl 1) - (h22 xor h20)
                    val h24 = (h23 shl 13) xor h23
                    val h25 = h24 ushr 17
                    val h26 = (h24 or h25) and (h24 and h25).inv()
                    val h27 = h26 shl 5
                    (h26.inv() and h27) or (h27.inv() and h26)
                }
                branchSeed = (branchCounter + 33) % 128
                arrayOf<Any?>(intArrayOf(hash), intArrayOf(token), null, intArrayOf(token))
            } else {
                branchSeed = (branchCounter + 91) % 128
                // This hash starts from token alone and mixes in salt and RuntimeValue.current().
                val hash = run {
                    val h1 = 347406724 + ((0x1f326293 or notToken).inv() or (token or 0x2b0f0ae3).inv()) * 959 + 574667603 +
                        ((0x1f326293 or token).inv() or (notToken or 0x2b0f0ae3).inv()) * 959 - -17 - 1
                    val envValue = RuntimeValue.current()
                    val h2 = h1 * -755 - (-(-(salt * -755))).inv() - 1
                    val h3 = salt.inv()
                    val h4 = h1.inv() or h3
                    val h5 = ((h4.inv() and -1) or (h4 and 0)) * 1512
                    val h6 = (h1 and -1).inv() and (h1 or -1)
                    val h7 = (salt and 0) or (h3 and -1)
                    val h8 = (h6 and h7) or (h6 xor h7)
                    val h9 = (h8 or -1) and (h8 and -1).inv()
                    val h10 = (h1 xor salt) or (h1 and salt)
                    val h11 = (h10 xor envValue) or (h10 and envValue)
                    val h12 = (h11 or -1) and (h11 and -1).inv()
                    val h13 = ((h2 or h5) shl 1) - (h5 xor h2) - (((h9 and h12) or (h9 xor h12)) * -756).inv() - 1
                    val h14 = envValue.inv()
                    val h15 = -(-(((h14 and h10) or (h10 xor h14)) * 756))
                    val h16 = ((h13 or h15) shl 1) - (h15 xor h13)
                    val h17 = h16 shl 13
                    val h18 = (h17 and h16.inv()) or (h17.inv() and h16)
                    val h19 = h18 ushr 17
                    val h20 = (h18.inv() and h19) or (h19.inv() and h18)
                    h20 xor (h20 shl 5)
                }
                arrayOf<Any?>(intArrayOf(hash), intArrayOf(token), null, intArrayOf(token xor 0xa))
            }
            // The same rule applies: only the OR-equals-1 case returns here.
            if (token != (second[3] as IntArray)[0]) {
                branchCounter = (branchSeed + 0x35) % 128
                return second
            }

            // Stage three: firstLine keeps the first line of the first file when it differs from
            // the decoded expected text, and it is returned only if the second and third files
            // both match.
            var firstLine: String? = null
            try {
                // The path length is derived from token and the max key code, using the same sum
                // identities as above.
                val pathArg = run {
                    val h1 = -(KeyEvent.getMaxKeyCode() shr 16)
                    val h2 = h1 * -55 - 2200
                    val h3 = ((h1 xor token) or (h1 and token)).inv()
                    val h4 = ((h3 and 0x28) or (h3 xor 0x28)) * 56
                    val h5 = (h2 and h4) + (h2 or h4)
                    val h6 = ((h1 xor 0x28) or (h1 and 0x28)).inv() * -56
                    val h7 = (token and 0) or (notToken and -1)
                    val h8 = ((h7 and 0x28) or (h7 xor 0x28)).inv()
                    (h5 and h6) + (h6 or h5) - (-(-(((h1 and h8) or (h1 xor h8)) * 56))).inv() - 1
                }
                val pathHolder = arrayOfNulls<Any>(1)
                decrypt("", pathArg, pathHolder)
                val file = File(pathHolder[0] as String)
                // An unreadable file leaves firstLine null without throwing.
                if (file.canRead()) {
                    val reader: Reader = FileReader(file)
                    val bufferedReader = BufferedReader(reader)
                    var line: String? = null
                    var differs = false
                    try {
                        line = bufferedReader.readLine()
                        val expectedArg = 3 - (ViewConfiguration.getKeyRepeatDelay() shr 16)
                        val expectedHolder = arrayOfNulls<Any>(1)
                        decrypt("", expectedArg, expectedHolder)
                        // readLine returns null for an empty file, and the !! then throws; the
                        // readers are closed, the error is rethrown, and the outer catch sets
                        // firstLine to null.
                        differs = line!! != expectedHolder[0] as String
                    } catch (e: Throwable) {
                        reader.close()
                        bufferedReader.close()
                        throw e
                    }
                    reader.close()
                    bufferedReader.close()
                    // When the line equals the expected text, firstLine stays null and the final
                    // fallthrough result is returned later.
                    if (differs) {
                        branchSeed = (branchCounter + 0x75) % 128
                        firstLine = line
                    } else {
                        branchSeed = (branchCounter + 61) % 128
                    }
                }
            } catch (e: Exception) {
                firstLine = null
            }

            // Stage three, second file: true only when the file is readable and its first line
            // equals the decoded expected text; any Exception counts as false.
            val secondMatches: Boolean = try {
                val pathHolder = arrayOfNulls<Any>(1)
                // a - (-s).inv() - 1 equals a - s, so when getKeyRepeatTimeout() shr 16 is 0 the
                // length is 31 - (-1) - 1 = 31.
                decrypt("", 31 - (-(ViewConfiguration.getKeyRepeatTimeout() shr 16)).inv() - 1, pathHolder)
                val file = File(pathHolder[0] as String)
                if (file.canRead()) {
                    val reader: Reader = FileReader(file)
                    val bufferedReader = BufferedReader(reader)
                    try {
                        val line = bufferedReader.readLine()
                        val expectedArg = run {
                            // View.MeasureSpec.getMode(0) is 0, so h1 is 0 and the expected-text
                            // length depends on token alone.
                            val h1 = -View.MeasureSpec.getMode(0)
                            val h2 = h1 * 624 - 621 - 1
                            val h3 = (0xfffffffe.toInt() xor h1) or (1.inv() and h1)
                            val h4 = (h3 and token) or (h3 xor token)
                            val h5 = ((h4.inv() and -1) or (h4 and 0)) * 623
                            val h6 = (h1 and 0) or (h1.inv() and -1)
                            val h7 = (h6 and 1) or (h6 xor 1)
                            val h8 = (h7.inv() and -1) or (h7 and 0)
                            val h9 = (1.inv() and h1) or (0xfffffffe.toInt() xor h1)
                            val h10 = (h9 or -1) and (h9 and -1).inv()
                            val h11 = (1.inv() and token) or (0xfffffffe.toInt() xor token)
                            val h12 = (h11.inv() and -1) or (h11 and 0)
                            val h13 = (h10 and h12) or (h10 xor h12)
                            val h14 = (h1 and token) or (h1 xor token)
                            val h15 = (h14.inv() and -1) or (h14 and 0)
                            ((h2 or h5) shl 1) - (h2 xor h5) -
                                (-(-(((h8 and notToken) or (notToken xor h8)) * -623))).inv() - 1 +
                                ((h15 and h13) or (h13 xor h15)) * 623
                        }
                        val expectedHolder = arrayOfNulls<Any>(1)
                        decrypt("", expectedArg, expectedHolder)
                        line!! == expectedHolder[0] as String
                    } finally {
                        reader.close()
                        bufferedReader.close()
                    }
                } else {
                    branchCounter = (branchSeed + 17) % 128
                    false
                }
            } catch (e: Exception) {
                false
            }

            // The third file is read only if the second one matched.
            if (secondMatches) {
                val thirdMatches: Boolean = try {
                    val timeout = ViewConfiguration.getGlobalActionKeyTimeout()
                    val timeoutSign = if (timeout < 0L) -1 else if (timeout == 0L) 0 else 1
                    val pathHolder = arrayOfNulls<Any>(1)
                    // (a and b) + (a or b) is a + b, so the path length is timeoutSign + 35: 36
                    // for a positive timeout.
                    decrypt("", (timeoutSign and 0x23) + (timeoutSign or 0x23), pathHolder)
                    val file = File(pathHolder[0] as String)
                    if (file.canRead()) {
                        val reader: Reader = FileReader(file)
                        val bufferedReader = BufferedReader(reader)
                        try {
                            val line = bufferedReader.readLine()
                            val keyCode = KeyEvent.keyCodeFromString("")
                            val expectedHolder = arrayOfNulls<Any>(1)
                            // By the same identity the expected-text length is keyCode + 1.
                            decrypt("", (keyCode and 1) + (keyCode or 1), expectedHolder)
                            line!! == expectedHolder[0] as String
                        } finally {
                            reader.close()
                            bufferedReader.close()
                        }
                    } else {
                        // Both writes start from the same entry value, and only the second one is
                        // kept.
                        val entryCounter = branchCounter
                        branchSeed = (entryCounter + 0x59) % 128
                        branchSeed = (entryCounter + 0x61) % 128
                        false
                    }
                } catch (e: Exception) {
                    false
                }
                // Only when the second and third files match and firstLine was kept does the probe
                // return the first file's line; every other combination falls through to the final
                // result.
                if (thirdMatches) {
                    val entryCounter = branchCounter
                    branchSeed = (entryCounter + 0x7d) % 128
                    if (firstLine != null) {
                        branchSeed = (entryCounter + 0x71) % 128
                        val hash = run {
                            // This hash starts from the thread id and RuntimeValue.current(), and
                            // salt is added just before the xorshift step.
                            val myTid = Process.myTid()
                            val h1 = myTid.inv()
                            val h2 = -1761554228 + (0x3998495c or h1) * -757 + (0x3dbbe95c or myTid).inv() * 1514 +
                                ((myTid or 0xfbdc5fff.toInt()).inv() or ((h1 or 0x2dbba10c).inv() or 0x10004850)) * 757
                            val envValue = RuntimeValue.current()
                            val h3 = -6080 - (-(-(h2 * 382))).inv() - 1 -
                                (-(-((((h2 xor envValue) or (h2 and envValue)) or 0xffffffef.toInt()) * -381))).inv() - 1
                            val h4 = (h2 and 0) or (h2.inv() and -1)
                            val h5 = (h4 and 0x10.inv()) or (0xffffffef.toInt() xor h4)
                            val h6 = envValue.inv()
                            val h7 = (h6 and h2) or (h6 xor h2)
                            val h8 = ((h7.inv() and -1) or (h7 and 0)) or ((h5 or -1) and (h5 and -1).inv())
                            val h9 = (h2 xor 0x10) or (h2 and 0x10)
                            val h10 = (h9 or -1) and (h9 and -1).inv()
                            val h11 = -(-(((h8 and h10) or (h8 xor h10)) * 381))
                            val h12 = ((h3 or h11) shl 1) - (h11 xor h3)
                            val h13 = (0xffffffef.toInt() xor h2) or (0x10.inv() and h2)
                            val h14 = ((h13.inv() and -1) or (h13 and 0)) * 381
                            val h15 = salt + (((h12 or h14) shl 1) - (h14 xor h12))
                            val h16 = h15 shl 13
                            val h17 = (h15 or h16) and (h15 and h16).inv()
                            val h18 = h17 xor (h17 ushr 17)
                            h18 xor (h18 shl 5)
                        }
                        // The verdict is token xor 0x14 (5 gives 17), and slot 2 carries the line
                        // that differed.
                        return arrayOf<Any?>(
                            intArrayOf(hash),
                            intArrayOf(token),
                            firstLine,
                            intArrayOf((token and 0x14).inv() and (token or 0x14))
                        )
                    }
                }
            }

            // Final fallthrough: the hash uses only token and salt, the line slot is null, and the
            // verdict equals the token, which tells the caller that no stage ended early.
            val hash = run {
                val h1 = 0xa57e814 or notToken
                val h2 = (0xf7bc97ef.toInt() or token).inv()
                val h3 = -1189980653 + (h1.inv() or 0x14201060 or h2) * -252 + 576352444 +
                    ((h1 or 0x16349064).inv() or h2) * 252
                val h4 = (h3 xor 0) + ((h3 and 0) shl 1)
                val h5 = h4 * -405
                val h6 = salt * 407
                val h7 = ((h5 or h6) shl 1) - (h5 xor h6)
                val h8 = (salt and -1).inv() and (salt or -1)
                val h9 = ((h8 and token) or (h8 xor token)).inv()
                val h10 = (notToken xor h4) or (notToken and h4)
                val h11 = (h10 and salt) or (h10 xor salt)
                val h12 = (h11.inv() and -1) or (h11 and 0)
                val h13 = ((h9 and h12) or (h9 xor h12)) * -406
                val h14 = (h7 xor h13) + ((h13 and h7) shl 1)
                val h15 = (salt and 0) or (salt.inv() and -1)
                val h16 = (notToken and -1) or (token and 0)
                val h17 = (h16 and h15) or (h15 xor h16)
                val h18 = ((h17 and h4) or (h17 xor h4)).inv() * -406
                val h19 = (h4 and -1).inv() and (h4 or -1)
                val h20 = ((h19 and token) or (h19 xor token)).inv()
                val h21 = (token or -1) and (token and -1).inv()
                val h22 = (h21 and salt) or (h21 xor salt)
                val h23 = (h22.inv() and -1) or (h22 and 0)
                val h24 = (h14 and h18) + (h18 or h14) + ((h23 and h20) or (h20 xor h23)) * 406
                val h25 = h24 shl 13
                val h26 = (h25 or h24) and (h24 and h25).inv()
                val h27 = h26 xor (h26 ushr 17)
                val h28 = h27 shl 5
                (h27 or h28) and (h27 and h28).inv()
            }
            return arrayOf<Any?>(intArrayOf(hash), intArrayOf(token), null, intArrayOf(token))
        }

        // Builds a member name from table B for reflective lookup.
        private fun resolveName(lengthSeed: Byte, valueSeed: Int, indexSeed: Byte): String {
            // Builds length = 1 - 4 * lengthSeed bytes. The first byte is 110 - 2 * valueSeed;
            // each later byte advances position, which starts at indexSeed + 4, and subtracts
            // table B's byte there. The calls above pass lengthSeed 0, so one byte is written and
            // returned before the table is read.
            var position = indexSeed + 4
            var current = 110 - valueSeed * 2
            val length = 1 - lengthSeed * 4
            val table = tableB
            val bytes = ByteArray(length)
            val last = length - 1
            var index = 0
            // A null table replaces the first byte with last - position; with the seeds used above
            // that is 0 - 3 = -3.
            if (table == null) {
                current = last + -position
            }
            while (true) {
                bytes[index] = current.toByte()
                if (index == last) {
                    // ISO-8859-1 maps each byte to one char, so the name has exactly length chars.
                    return String(bytes, Charsets.ISO_8859_1)
                }
                index++
                position++
                current += -table!![position]
            }
        }

        // Builds a member name from table A for reflective lookup.
        private fun resolveNameInto(valueSeed: Int, indexSeed: Byte, lengthSeed: Short, output: Array<Any?>) {
            // Builds length = 4 - 2 * lengthSeed bytes. The first byte is 99 - 2 * valueSeed, and
            // each later byte adds table A's byte at position plus 6, with position starting at 4
            // - 3 * indexSeed. The seeds (0, 0, 0) used above give four bytes read from positions
            // 4, 5 and 6.
            val table = tableA
            val length = 4 - lengthSeed * 2
            var position = 4 - indexSeed * 3
            var current = 99 - valueSeed * 2
            val bytes = ByteArray(length)
            val last = length - 1
            var index = 0
            // A null table sets the first byte to position + last + 6 and advances position once
            // before the loop.
            if (table == null) {
                val previous = position
                position++
                current = previous + last + 6
            }
            while (true) {
                bytes[index] = current.toByte()
                if (index == last) {
                    // The name is passed back through output[0] because the method returns
                    // nothing.
                    output[0] = String(bytes, Charsets.ISO_8859_1)
                    return
                }
                index++
                val next = table!![position]
                position++
                current = current + next + 6
            }
        }

        /**
         * Sets table A and its seed; the companion init calls this after initTableB.
         */
        private fun initTableA() {
            tableA = byteArrayOf()
            tableASeed = 166
        }

        /**
         * Sets table B and its seed; the companion init calls this first.
         */
        private fun initTableB() {
            tableB = byteArrayOf()
            tableBSeed = 121
        }
    }
}
