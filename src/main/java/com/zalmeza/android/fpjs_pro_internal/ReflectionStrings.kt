/*
 * Keeps a sampled reading of the JVM's total memory, and a set of private routines that each
 * combine two long halves into one long and box it through a java.lang.Long method found by a
 * decoded name. Each routine then fetches a map from LongValueCache through reflection and calls a
 * two-argument Map method on it with a decoded key. Names are built at runtime by decode, which
 * walks encoded short or byte tables backwards and adds each decoded delta to the previous
 * character; the first character and the string length come from methods resolved through
 * MethodRegistry. All routines share companion state: tables assigned by initTables and
 * initNameTable, and pairs of small counters stepped modulo 128 whose parity picks between code
 * paths. The companion init block must run first, because decode reads tableOffset, lengthKey,
 * builderSeed and byteTable, which only initTables assigns.
 */
package com.zalmeza.android.fpjs_pro_internal

import android.graphics.Color
import android.graphics.ImageFormat
import android.graphics.PointF
import android.graphics.drawable.Drawable
import android.media.AudioTrack
import android.os.SystemClock
import android.telephony.cdma.CdmaCellLocation
import android.text.AndroidCharacter
import android.text.TextUtils
import android.view.Gravity
import android.view.KeyEvent
import android.view.MotionEvent
import android.view.View
import android.view.ViewConfiguration
import android.widget.ExpandableListView
import java.lang.reflect.Method

/**
 * Holds a cached total-memory probe, a decoder that builds hidden method names at runtime,
 * and routines that store long values in the map of [LongValueCache] under decoded keys.
 */
@Suppress("DEPRECATION", "unused")
class ReflectionStrings {

    /**
     * Companion state is created once when the class loads. Its init block runs before any member
     * is reached, so decode always finds its tables assigned.
     */
    companion object MemoryStats {
        /**
         * Number of totalMemory calls so far. JvmField exposes it as a plain static field, so
         * outside code can read or reset it, which moves the next real reading. Being an Int, it
         * wraps to negative values after 2147483647 calls; the remainder by 6541117 is then zero
         * or negative.
         */
        @JvmField
        var callCount: Int = 0

        /**
         * Last value read by totalMemory. It starts at 0 and is overwritten only on sampling
         * calls, so a value written here from outside is what the skipped calls return.
         */
        @JvmField
        var cachedTotal: Int = 0

        /**
         * Constant that table entries, tableOffset and lengthKey are xored with before use. Each
         * xor result is narrowed with toInt and then to Short or Byte, so only its low bits reach
         * the result.
         */
        private const val XOR_KEY: Long = -0x3C7713BBC32C17E6L

        /**
         * Deltas consumed by buildName; initNameTable sets this to an empty array.
         */
        private var nameBytes: ByteArray? = null
        private var nameKey: Int = 0
        /**
         * Encoded 16-bit table that decode walks whenever it does not use byteTable. Entries are
         * xored with XOR_KEY and narrowed to Short; the !! reads throw NullPointerException while
         * it is null.
         */
        private var shortTable: ShortArray? = null
        /**
         * Encoded 8-bit table. initTables sets it to an empty array, which is non-null, so
         * decode's byte-table branches are the ones chosen whenever parity allows.
         */
        private var byteTable: ByteArray? = null
        /**
         * Third argument of the method decode resolves under id 744981978 to produce the first
         * character of a string.
         */
        private var builderSeed: Int = 0
        /**
         * Xored with XOR_KEY and added to start, this forms the table index that decode begins
         * from; in the flag path it is also passed to the method resolved under id -231321594.
         */
        private var tableOffset: Int = 0
        /**
         * Second argument of decode's length lookup. When the length is re-read from a table, its
         * xor with XOR_KEY is added to the entry.
         */
        private var lengthKey: Int = 0
        /**
         * decodeSeed and decodeMix are the counter pair decode steps. Each step adds a constant to
         * one of them, stores the sum modulo 128 into the other, and uses the sum's parity to
         * choose a branch. The init block starts them at 0 and 1.
         */
        private var decodeSeed: Int = 0
        private var decodeMix: Int = 0
        /**
         * Counter pair the process routines step in the same way. With storeSeed 0 and storeMix 1
         * at start, the first parity checks are fixed; for example, processDelta first sees 0 + 11
         * = 11, which is odd, and takes the xor path.
         */
        private var storeSeed: Int = 0
        private var storeMix: Int = 0
        /**
         * Counter pair used only by the init block's own parity check.
         */
        private var initSeed: Int = 0
        private var initMix: Int = 0

        /**
         * Order matters here: initNameTable runs first, then the counters are reset, then
         * initTables assigns the values decode depends on.
         */
        init {
            initNameTable()
            decodeSeed = 0
            decodeMix = 1
            storeSeed = 0
            storeMix = 1
            initSeed = 0
            initMix = 1
            initTables()
            // initSeed has just been reset to 0, so step is 87 and initMix becomes 87 % 128 = 87.
            // Because 87 is odd, no NullPointerException is thrown and class initialization
            // completes.
            val step = initSeed + 87
            initMix = step % 128
            if (step % 2 == 0) {
                throw NullPointerException()
            }
        }

        /** Reads the runtime's total memory on the first call and every 6541117 calls after it, else returns the cached value. */
        @JvmStatic
        fun totalMemory(): Int {
            // The count is read and incremented before the check, so the very first call sees 0
            // and samples. For example, counts 0 and 6541117 read the runtime, while counts 1
            // through 6541116 return cachedTotal unchanged.
            val count = callCount
            val remainder = count % 6541117
            callCount = count + 1
            if (remainder != 0) {
                return cachedTotal
            }
            // Runtime.totalMemory returns a Long in bytes. toInt keeps only its low 32 bits, so a
            // total of 2147483648 bytes or more comes back wrapped and may be negative.
            cachedTotal = Runtime.getRuntime().totalMemory().toInt()
            return cachedTotal
        }

        /**
         * Always throws. Reflective invoke wraps failures in InvocationTargetException, and
         * rethrowing the cause hands callers the inner exception; a Throwable without a cause is
         * rethrown as is. The Nothing return type lets each catch block stand as the value of its
         * try expression.
         */
        private fun Throwable.unwrap(): Nothing =
            throw (cause ?: this)

        /** Decodes a string from the tables and writes it to out[0]. */
        private fun decode(start: Int, shift: Short, mask: Byte, builderKey: Int, lengthSeed: Int, out: Array<Any?>) {
            // state carries the cursor between steps: index is the table position, value the last
            // character produced, discoveredTypes the character each delta is added to, and
            // discoveredIndex the count of characters done.
            val state = DecodeState()
            val builder = StringBuilder()
            val key = lengthKey
            // The string length comes from a static method resolved by id -231321594, invoked with
            // lengthSeed and then lengthKey. When lookup yields null, resolve is asked for it with
            // a name from buildName(0, 0, 0) and two Int parameter types. A result of -1 can send
            // decode to re-read the length from a table.
            var length: Int = try {
                val args = arrayOfNulls<Any>(2)
                args[1] = key
                args[0] = lengthSeed
                var method = MethodRegistry.lookup(-231321594)
                if (method == null) {
                    method = MethodRegistry.resolve(
                        TextUtils.getOffsetAfter("", 0) + 52,
                        PointF.length(0.0f, 0.0f).let { if (it > 0.0f) 1 else if (it == 0.0f) 0 else -1 }.toChar(),
                        -16771095 - Color.rgb(0, 0, 0),
                        -243271744,
                        false,
                        buildName(0, 0, 0),
                        arrayOf<Class<*>>(java.lang.Integer.TYPE, java.lang.Integer.TYPE)
                    )
                }
                (method as Method).invoke(null, *args) as Int
            } catch (e: Throwable) {
                e.unwrap()
            }
            val flag: Int
            // The table path is taken only when the length is -1 and decodeSeed + 99 is odd. With
            // decodeSeed at 0 the sum is 99, so a -1 length does trigger it.
            if (length == -1) {
                val step = decodeSeed + 99
                decodeMix = step % 128
                flag = if (step % 2 != 0) 1 else 0
            } else {
                flag = 0
            }
            if (flag != 0) {
                // Each byte of byteTable is passed as an Int through the method resolved under id
                // -1594425658, which returns a Byte. The converted copy only decides below whether
                // a table exists; the length read itself indexes the field byteTable. On an empty
                // table the loop does nothing.
                var table = byteTable
                if (table != null) {
                    val size = table.size
                    val converted = ByteArray(size)
                    var position = 0
                    while (position < size) {
                        val step = decodeSeed + 21
                        decodeMix = step % 128
                        if (step % 2 == 0) {
                            val encoded = table[position]
                            val value: Byte = try {
                                val args = arrayOf<Any?>(encoded.toInt())
                                var method = MethodRegistry.lookup(-1594425658)
                                if (method == null) {
                                    method = MethodRegistry.resolve(
                                        51 - TextUtils.lastIndexOf("", '0'),
                                        (ViewConfiguration.getKeyRepeatTimeout() shr 16).toChar(),
                                        5760 - TextUtils.getTrimmedLength(""),
                                        -1547740928,
                                        false,
                                        buildName(1, 0, 0),
                                        arrayOf<Class<*>>(java.lang.Integer.TYPE)
                                    )
                                }
                                (method as Method).invoke(null, *args) as Byte
                            } catch (e: Throwable) {
                                e.unwrap()
                            }
                            converted[position] = value
                            position *= 1
                            continue
                        }
                        // On an odd step the byte is converted through the same id as the even
                        // branch; only the arithmetic feeding resolve differs. position then
                        // advances by one.
                        val encoded = table[position]
                        val value: Byte = try {
                            val args = arrayOf<Any?>(encoded.toInt())
                            var method = MethodRegistry.lookup(-1594425658)
                            if (method == null) {
                                method = MethodRegistry.resolve(
                                    View.combineMeasuredStates(0, 0) + 52,
                                    (ViewConfiguration.getScrollBarFadeDuration() shr 16).toChar(),
                                    5760 - (ViewConfiguration.getWindowTouchSlop() shr 8),
                                    -1547740928,
                                    false,
                                    buildName(1, 0, 0),
                                    arrayOf<Class<*>>(java.lang.Integer.TYPE)
                                )
                            }
                            (method as Method).invoke(null, *args) as Byte
                        } catch (e: Throwable) {
                            e.unwrap()
                        }
                        converted[position] = value
                        position++
                    }
                    table = converted
                }
                // Without a byte table, the length comes from shortTable at start plus the decoded
                // tableOffset. The entry and lengthKey are each xored with XOR_KEY, summed and
                // narrowed to Short, so the length lies in -32768..32767.
                if (table == null) {
                    length = ((shortTable!![start + (tableOffset.toLong() xor XOR_KEY).toInt()].toLong() xor XOR_KEY)
                        .toInt().toShort().toInt() + (lengthKey.toLong() xor XOR_KEY).toInt()).toShort().toInt()
                } else {
                    // With a byte table, the position comes from the id -231321594 method applied
                    // to start and tableOffset. source is non-null here because table was derived
                    // from it. The xored entry plus the decoded lengthKey is narrowed to Byte, so
                    // the length lies in -128..127.
                    val source = byteTable
                    val offset = tableOffset
                    val position: Int = try {
                        val args = arrayOfNulls<Any>(2)
                        args[1] = offset
                        args[0] = start
                        var method = MethodRegistry.lookup(-231321594)
                        if (method == null) {
                            method = MethodRegistry.resolve(
                                52 - TextUtils.getOffsetBefore("", 0),
                                (ViewConfiguration.getScrollDefaultDelay() shr 16).toChar(),
                                Color.red(0) + 6121,
                                -243271744,
                                false,
                                buildName(0, 0, 0),
                                arrayOf<Class<*>>(java.lang.Integer.TYPE, java.lang.Integer.TYPE)
                            )
                        }
                        (method as Method).invoke(null, *args) as Int
                    } catch (e: Throwable) {
                        e.unwrap()
                    }
                    length = ((source!![position].toLong() xor XOR_KEY).toInt().toByte().toInt()
                        + (lengthKey.toLong() xor XOR_KEY).toInt()).toByte().toInt()
                }
            }
            // A zero or negative length skips building entirely, and decode produces an empty
            // string.
            if (length > 0) {
                val step = decodeSeed + 13
                decodeMix = step % 128
                val base: Int
                val extra: Int
                // With decodeSeed 0 the step is 13, which is odd, so base is start + length - 2
                // plus the decoded tableOffset. extra adds 1 when the table path ran, moving the
                // start one entry further.
                if (step % 2 == 0) {
                    base = ((start ushr length) * 5) shr (tableOffset.toLong() / -4356972861658503142L).toInt()
                    extra = if (flag == 0) 0 else 1
                } else {
                    base = start + length - 2 + (tableOffset.toLong() xor XOR_KEY).toInt()
                    extra = if (flag == 0) 0 else 1
                }
                state.index = base + extra
                // The first character comes from the method under id 744981978, called with state,
                // builderKey, builderSeed and builder. It is expected to fill state.value and
                // return a StringBuilder, and that value is appended to the returned builder.
                val seed = builderSeed
                val result: Any? = try {
                    val args = arrayOfNulls<Any>(4)
                    args[3] = builder
                    args[2] = seed
                    args[1] = builderKey
                    args[0] = state
                    val cached = MethodRegistry.lookup(744981978)
                    ((if (cached == null) MethodRegistry.resolve(
                        TextUtils.indexOf("", '0', 0, 0) + 53,
                        (4875 - ((android.os.Process.getThreadPriority(0) + 20) shr 6)).toChar(),
                        9883 - Color.blue(0),
                        791552540,
                        false,
                        "",
                        arrayOf<Class<*>>(Any::class.java, java.lang.Integer.TYPE, java.lang.Integer.TYPE, Any::class.java)
                    ) else cached) as Method).invoke(null, *args)
                } catch (e: Throwable) {
                    e.unwrap()
                }
                (result as StringBuilder).append(state.value)
                // discoveredTypes now holds the first character, which is the base the next delta
                // is added to.
                state.discoveredTypes = state.value
                // A xored copy of byteTable is made here only to test it for null. The loop below
                // reads byteTable itself and xors each entry as it goes.
                var table = byteTable
                if (table != null) {
                    val size = table.size
                    val converted = ByteArray(size)
                    for (position in 0 until size) {
                        converted[position] = (table[position].toLong() xor XOR_KEY).toInt().toByte()
                    }
                    table = converted
                }
                val useBytes: Int
                // useBytes picks the table. With byteTable present it is 1 only when decodeMix +
                // 73 is even, so decodeMix 1 gives 74 and selects bytes; a null byteTable always
                // selects shortTable. This branch also overwrites decodeSeed, which changes later
                // parity checks.
                if (table != null) {
                    val next = decodeMix + 73
                    decodeSeed = next % 128
                    useBytes = if (next % 2 == 0) 1 else 0
                } else {
                    val next = decodeSeed + 45
                    decodeMix = next % 128
                    useBytes = 0
                }
                // Counting starts at 1 because one character is already in place, so the loop adds
                // length - 1 more; a length of 4 means three iterations. state.index is
                // decremented on each read, so the table is walked backwards from base + extra.
                state.discoveredIndex = 1
                while (state.discoveredIndex < length) {
                    if (useBytes != 0) {
                        val encoded = (byteTable!![state.index--].toLong() xor XOR_KEY).toInt().toByte()
                        // Each character is the previous character's code plus ((entry + shift),
                        // narrowed, xor mask). Example: previous 'A' (65), entry 3, shift 2 and
                        // mask 4 give 5 xor 4 = 1, so the next character is 'B' (66). Narrowing to
                        // Byte wraps sums past 127; entry 120 plus shift 10 becomes -126.
                        state.value = (state.discoveredTypes.code + ((encoded + shift).toByte().toInt() xor mask.toInt())).toChar()
                    } else {
                        // Same rule for the 16-bit table, narrowing to Short instead, so sums wrap
                        // past 32767.
                        val encoded = (shortTable!![state.index--].toLong() xor XOR_KEY).toInt().toShort()
                        state.value = (state.discoveredTypes.code + ((encoded + shift).toShort().toInt() xor mask.toInt())).toChar()
                    }
                    builder.append(state.value)
                    state.discoveredTypes = state.value
                    state.discoveredIndex++
                }
            }
            // With decodeSeed still 0 the end step is 123, which is odd, so the text is stored. An
            // even sum throws NullPointerException and leaves out[0] untouched.
            val text = builder.toString()
            val endStep = decodeSeed + 123
            decodeMix = endStep % 128
            if (endStep % 2 == 0) {
                throw NullPointerException()
            }
            // The result goes through out because decode returns Unit. Callers pass a one-element
            // array and read index 0 right after.
            out[0] = text
        }

        /** Boxes a long built from [high] and [low] and puts it into the shared map under a decoded key. */
        private fun processAlpha(high: Long, low: Long) {
            // The shift moves low into the upper 32 bits, and the xor leaves high's lower 32 bits
            // as they are whenever high has no upper bits set. Example: high 5 and low 3 give 3
            // shl 32 = 12884901888, xor 5 = 12884901893. Bits of low above the 32nd are shifted
            // out.
            val combined = high xor (low shl 32)
            val step = storeSeed + 67
            storeMix = step % 128
            // The long is boxed by a static java.lang.Long method taking one primitive long,
            // looked up by a name decode produces. If that name matches no public method,
            // getMethod throws NoSuchMethodException, which has no cause and is rethrown as is.
            val boxed: Any? = try {
                val args = arrayOf<Any?>(combined)
                val nameOut = arrayOfNulls<Any>(1)
                decode(
                    TextUtils.lastIndexOf("", '0') + 1702486117,
                    ((ViewConfiguration.getKeyRepeatTimeout() shr 16) - 88).toShort(),
                    (MotionEvent.axisFromString("") + 12).toByte(),
                    AndroidCharacter.getMirror('0').code + 2050537692,
                    (ViewConfiguration.getMaximumFlingVelocity() shr 16) + 3,
                    nameOut
                )
                val method = java.lang.Long::class.java.getMethod(nameOut[0] as String?, java.lang.Long.TYPE)
                method.isAccessible = true
                method.invoke(null, *args)
            } catch (e: Throwable) {
                e.unwrap()
            }
            // The map is reached by reading the static INSTANCE field of LongValueCache and then
            // calling its component5 accessor reflectively. The map is fetched anew on every call
            // and not kept in a field.
            val cache = LongValueCache::class.java.getField("INSTANCE").get(null)
            val map: Any? = try {
                val method = LongValueCache::class.java.getMethod("component5")
                method.isAccessible = true
                method.invoke(cache)
            } catch (e: Throwable) {
                e.unwrap()
            }
            // The key is decoded outside any try block, so a failure while decoding it propagates
            // without unwrap.
            val keyOut = arrayOfNulls<Any>(1)
            decode(
                TextUtils.getOffsetAfter("", 0) + 1702486122,
                (SystemClock.elapsedRealtime().compareTo(0L) + 98).toShort(),
                ((ViewConfiguration.getTouchSlop() shr 8) - 108).toByte(),
                2050537671 + TextUtils.getCapsMode("", 0, 0),
                ExpandableListView.getPackedPositionType(0L) - 1,
                keyOut
            )
            val key = keyOut[0] as String?
            try {
                val args = arrayOf<Any?>(key, boxed)
                val nameOut = arrayOfNulls<Any>(1)
                decode(
                    1702486124 - (ViewConfiguration.getTapTimeout() shr 16),
                    (SystemClock.currentThreadTimeMillis().compareTo(-1L) - 67).toShort(),
                    ((ViewConfiguration.getDoubleTapTimeout() shr 16) + 65).toByte(),
                    TextUtils.lastIndexOf("", '0') + 2050537735,
                    TextUtils.indexOf("", "", 0, 0) - 1,
                    nameOut
                )
                val method = Map::class.java.getMethod(nameOut[0] as String?, Any::class.java, Any::class.java)
                method.isAccessible = true
                method.invoke(map, *args)
            } catch (e: Throwable) {
                e.unwrap()
            }
            // The final step only updates storeMix; unlike processBeta, no parity exception
            // follows.
            val endStep = storeSeed + 113
            storeMix = endStep % 128
        }

        /** Variant of [processAlpha] with other decoding inputs. */
        private fun processTheta(high: Long, low: Long) {
            // Both counters are stepped before any work. With storeSeed 0 this gives storeMix 27,
            // then storeSeed (27 + 117) % 128 = 16. The rest follows processAlpha with its own
            // decode arguments, and nothing is stepped after the map call.
            val step = storeSeed + 27
            val mix = step % 128
            storeMix = mix
            val combined = high xor (low shl 32)
            val next = mix + 117
            storeSeed = next % 128
            val boxed: Any? = try {
                val args = arrayOf<Any?>(combined)
                val nameOut = arrayOfNulls<Any>(1)
                decode(
                    1702486116 - (ViewConfiguration.getLongPressTimeout() shr 16),
                    (ExpandableListView.getPackedPositionChild(0L) - 87).toShort(),
                    ((ViewConfiguration.getDoubleTapTimeout() shr 16) + 11).toByte(),
                    2050537740 - (ViewConfiguration.getKeyRepeatDelay() shr 16),
                    (ViewConfiguration.getKeyRepeatTimeout() shr 16) + 3,
                    nameOut
                )
                val method = java.lang.Long::class.java.getMethod(nameOut[0] as String?, java.lang.Long.TYPE)
                method.isAccessible = true
                method.invoke(null, *args)
            } catch (e: Throwable) {
                e.unwrap()
            }
            // The map is fetched the same way as in processAlpha: INSTANCE field first, then
            // component5 on it.
            val cache = LongValueCache::class.java.getField("INSTANCE").get(null)
            val map: Any? = try {
                val method = LongValueCache::class.java.getMethod("component5")
                method.isAccessible = true
                method.invoke(cache)
            } catch (e: Throwable) {
                e.unwrap()
            }
            val keyOut = arrayOfNulls<Any>(1)
            decode(
                1702486126 - KeyEvent.getDeadChar(0, 0),
                (24 - (ViewConfiguration.getJumpTapTimeout() shr 16)).toShort(),
                (-85 - Gravity.getAbsoluteGravity(0, 0)).toByte(),
                2050537672 - View.MeasureSpec.makeMeasureSpec(0, 0),
                ImageFormat.getBitsPerPixel(0),
                keyOut
            )
            // The key is decoded from inputs distinct from processAlpha's, before the map call
            // that needs it.
            val key = keyOut[0] as String?
            try {
                val args = arrayOf<Any?>(key, boxed)
                val nameOut = arrayOfNulls<Any>(1)
                decode(
                    (ViewConfiguration.getTouchSlop() shr 8) + 1702486124,
                    (KeyEvent.keyCodeFromString("") - 66).toShort(),
                    (TextUtils.lastIndexOf("", '0', 0, 0) + 66).toByte(),
                    Color.green(0) + 2050537734,
                    -1 - (ViewConfiguration.getKeyRepeatDelay() shr 16),
                    nameOut
                )
                val method = Map::class.java.getMethod(nameOut[0] as String?, Any::class.java, Any::class.java)
                method.isAccessible = true
                method.invoke(map, *args)
            } catch (e: Throwable) {
                e.unwrap()
            }
        }

        /** Variant of [processAlpha] with other decoding inputs. */
        private fun processNu(high: Long, low: Long) {
            // With storeSeed 0, storeMix becomes 1 and storeSeed becomes (1 + 91) % 128 = 92. The
            // end step then sets storeMix to (92 + 17) % 128 = 109.
            val step = storeSeed + 1
            val mix = step % 128
            storeMix = mix
            val combined = high xor (low shl 32)
            val next = mix + 91
            storeSeed = next % 128
            val boxed: Any? = try {
                val args = arrayOf<Any?>(combined)
                val nameOut = arrayOfNulls<Any>(1)
                decode(
                    1702486164 - AndroidCharacter.getMirror('0').code,
                    (-87 - ViewConfiguration.getScrollFriction().let { if (it > 0.0f) 1 else if (it == 0.0f) 0 else -1 }).toShort(),
                    (11 - (KeyEvent.getMaxKeyCode() shr 16)).toByte(),
                    2050537739 - ExpandableListView.getPackedPositionForChild(0, 0).compareTo(0L),
                    3 - (ViewConfiguration.getPressedStateDuration() shr 16),
                    nameOut
                )
                val method = java.lang.Long::class.java.getMethod(nameOut[0] as String?, java.lang.Long.TYPE)
                method.isAccessible = true
                method.invoke(null, *args)
            } catch (e: Throwable) {
                e.unwrap()
            }
            val cache = LongValueCache::class.java.getField("INSTANCE").get(null)
            val map: Any? = try {
                val method = LongValueCache::class.java.getMethod("component5")
                method.isAccessible = true
                method.invoke(cache)
            } catch (e: Throwable) {
                e.unwrap()
            }
            val keyOut = arrayOfNulls<Any>(1)
            decode(
                1702486128 - View.resolveSizeAndState(0, 0, 0),
                ((android.os.Process.myTid() shr 22) - 79).toShort(),
                ((ViewConfiguration.getScrollBarSize() shr 8) + 103).toByte(),
                (ViewConfiguration.getWindowTouchSlop() shr 8) + 2050537671,
                KeyEvent.getModifierMetaStateMask().toByte().toInt(),
                keyOut
            )
            // The key is decoded outside a try block, like in the other routines, so its
            // exceptions surface unwrapped.
            val key = keyOut[0] as String?
            try {
                val args = arrayOf<Any?>(key, boxed)
                val nameOut = arrayOfNulls<Any>(1)
                decode(
                    ExpandableListView.getPackedPositionForGroup(0).compareTo(0L) + 1702486124,
                    (ExpandableListView.getPackedPositionGroup(0L) - 66).toShort(),
                    ((ViewConfiguration.getMaximumDrawingCacheSize() shr 24) + 65).toByte(),
                    2050537734 - ((android.os.Process.getThreadPriority(0) + 20) shr 6),
                    -(android.os.Process.getElapsedCpuTime().compareTo(0L)),
                    nameOut
                )
                val method = Map::class.java.getMethod(nameOut[0] as String?, Any::class.java, Any::class.java)
                method.isAccessible = true
                method.invoke(map, *args)
            } catch (e: Throwable) {
                e.unwrap()
            }
            val endStep = storeSeed + 17
            storeMix = endStep % 128
        }

        /** Variant of [processAlpha] with other decoding inputs. */
        private fun processBeta(high: Long, low: Long) {
            // storeMix + 75 decides how the halves combine: an odd sum divides high by low shifted
            // right 17 bits, an even one uses processAlpha's xor form. With storeMix 1 the sum is
            // 76, which is even, so the xor form is used. On the odd path, any low from 0 to
            // 131071 leaves a zero divisor and throws ArithmeticException.
            val step = storeMix + 75
            storeSeed = step % 128
            val combined = if (step % 2 != 0) high / (low ushr 17) else high xor (low shl 32)
            val boxed: Any? = try {
                val args = arrayOf<Any?>(combined)
                val nameOut = arrayOfNulls<Any>(1)
                decode(
                    1702486115 - TextUtils.indexOf("", '0'),
                    (-88 - View.resolveSize(0, 0)).toShort(),
                    (11 - (ViewConfiguration.getMaximumFlingVelocity() shr 16)).toByte(),
                    TextUtils.indexOf("", "") + 2050537740,
                    3 - View.MeasureSpec.getSize(0),
                    nameOut
                )
                val method = java.lang.Long::class.java.getMethod(nameOut[0] as String?, java.lang.Long.TYPE)
                method.isAccessible = true
                method.invoke(null, *args)
            } catch (e: Throwable) {
                e.unwrap()
            }
            val cache = LongValueCache::class.java.getField("INSTANCE").get(null)
            val map: Any? = try {
                val method = LongValueCache::class.java.getMethod("component5")
                method.isAccessible = true
                method.invoke(cache)
            } catch (e: Throwable) {
                e.unwrap()
            }
            val keyOut = arrayOfNulls<Any>(1)
            decode(
                1702486130 - (android.os.Process.myPid() shr 22),
                (TextUtils.lastIndexOf("", '0', 0, 0) - 14).toShort(),
                (23 - AudioTrack.getMinVolume().let { if (it > 0.0f) 1 else if (it == 0.0f) 0 else -1 }).toByte(),
                2050537672 - TextUtils.getOffsetAfter("", 0),
                (ViewConfiguration.getJumpTapTimeout() shr 16) - 1,
                keyOut
            )
            // The key comes from a decode call whose result is read from keyOut right after it.
            val key = keyOut[0] as String?
            try {
                val args = arrayOf<Any?>(key, boxed)
                val nameOut = arrayOfNulls<Any>(1)
                decode(
                    (ViewConfiguration.getFadingEdgeLength() shr 16) + 1702486124,
                    (TextUtils.indexOf("", "") - 66).toShort(),
                    (65 - (ViewConfiguration.getJumpTapTimeout() shr 16)).toByte(),
                    2050537734 - View.MeasureSpec.makeMeasureSpec(0, 0),
                    AudioTrack.getMinVolume().let { if (it > 0.0f) 1 else if (it == 0.0f) 0 else -1 } - 1,
                    nameOut
                )
                val method = Map::class.java.getMethod(nameOut[0] as String?, Any::class.java, Any::class.java)
                method.isAccessible = true
                method.invoke(map, *args)
            } catch (e: Throwable) {
                e.unwrap()
            }
            // After the map call, this throws NullPointerException when storeMix + 105 is odd.
            // processBeta never writes storeMix, so with storeMix at 1 the sum is 106, which is
            // even, and the call returns normally.
            val endStep = storeMix + 105
            storeSeed = endStep % 128
            if (endStep % 2 != 0) {
                throw NullPointerException()
            }
        }

        /** Variant of [processAlpha] with other decoding inputs. */
        private fun processGamma(high: Long, low: Long) {
            // This uses the same parity test as processBeta, but the odd path divides by low
            // shifted right 14 bits, so low from 0 to 16383 gives a zero divisor. storeSeed is
            // then overwritten with (storeMix + 59) % 128, for example 60 when storeMix is 1,
            // replacing the value from the first step.
            var mix = storeMix
            val step = mix + 75
            storeSeed = step % 128
            val combined = if (step % 2 != 0) high / (low ushr 14) else (low shl 32) xor high
            mix += 59
            storeSeed = mix % 128
            val boxed: Any? = try {
                val args = arrayOf<Any?>(combined)
                val nameOut = arrayOfNulls<Any>(1)
                decode(
                    (ViewConfiguration.getPressedStateDuration() shr 16) + 1702486116,
                    (-88 - View.MeasureSpec.getMode(0)).toShort(),
                    (10 - ExpandableListView.getPackedPositionForChild(0, 0).compareTo(0L)).toByte(),
                    2050537741 - android.os.Process.getElapsedCpuTime().compareTo(0L),
                    3 - (android.os.Process.myPid() shr 22),
                    nameOut
                )
                val method = java.lang.Long::class.java.getMethod(nameOut[0] as String?, java.lang.Long.TYPE)
                method.isAccessible = true
                method.invoke(null, *args)
            } catch (e: Throwable) {
                e.unwrap()
            }
            val cache = LongValueCache::class.java.getField("INSTANCE").get(null)
            val map: Any? = try {
                val method = LongValueCache::class.java.getMethod("component5")
                method.isAccessible = true
                method.invoke(cache)
            } catch (e: Throwable) {
                e.unwrap()
            }
            val keyOut = arrayOfNulls<Any>(1)
            decode(
                ExpandableListView.getPackedPositionType(0L) + 1702486132,
                ((ViewConfiguration.getTapTimeout() shr 16) + 87).toShort(),
                (TextUtils.indexOf("", '0', 0, 0) - 69).toByte(),
                2050537670 - android.os.Process.getGidForName(""),
                -1 - (ViewConfiguration.getMinimumFlingVelocity() shr 16),
                keyOut
            )
            // The key is decoded between the map fetch and the map call, matching the order in the
            // other routines.
            val key = keyOut[0] as String?
            try {
                val args = arrayOf<Any?>(key, boxed)
                val nameOut = arrayOfNulls<Any>(1)
                decode(
                    1702486125 - ViewConfiguration.getScrollFriction().let { if (it > 0.0f) 1 else if (it == 0.0f) 0 else -1 },
                    (-66 - View.MeasureSpec.getSize(0)).toShort(),
                    (-16777151 - Color.rgb(0, 0, 0)).toByte(),
                    2050537734 - CdmaCellLocation.convertQuartSecToDecDegrees(0).let { if (it > 0.0) 1 else if (it == 0.0) 0 else -1 },
                    -1 - Color.alpha(0),
                    nameOut
                )
                val method = Map::class.java.getMethod(nameOut[0] as String?, Any::class.java, Any::class.java)
                method.isAccessible = true
                method.invoke(map, *args)
            } catch (e: Throwable) {
                e.unwrap()
            }
        }

        /** Variant of [processAlpha] with other decoding inputs. */
        private fun processDelta(high: Long, low: Long) {
            // An even storeSeed + 11 combines high with (low shr 40), an arithmetic shift that
            // keeps low's sign, using and; an odd sum uses the xor form. storeSeed 0 gives 11,
            // which is odd.
            val step = storeSeed + 11
            storeMix = step % 128
            val combined = if (step % 2 == 0) high and (low shr 40) else high xor (low shl 32)
            val boxed: Any? = try {
                val args = arrayOf<Any?>(combined)
                val nameOut = arrayOfNulls<Any>(1)
                decode(
                    1702486116 - KeyEvent.normalizeMetaState(0),
                    (View.MeasureSpec.getSize(0) - 88).toShort(),
                    (ViewConfiguration.getScrollFriction().let { if (it > 0.0f) 1 else if (it == 0.0f) 0 else -1 } + 10).toByte(),
                    (ViewConfiguration.getLongPressTimeout() shr 16) + 2050537740,
                    PointF.length(0.0f, 0.0f).let { if (it > 0.0f) 1 else if (it == 0.0f) 0 else -1 } + 3,
                    nameOut
                )
                val method = java.lang.Long::class.java.getMethod(nameOut[0] as String?, java.lang.Long.TYPE)
                method.isAccessible = true
                method.invoke(null, *args)
            } catch (e: Throwable) {
                e.unwrap()
            }
            val cache = LongValueCache::class.java.getField("INSTANCE").get(null)
            val map: Any? = try {
                val method = LongValueCache::class.java.getMethod("component5")
                method.isAccessible = true
                method.invoke(cache)
            } catch (e: Throwable) {
                e.unwrap()
            }
            val keyOut = arrayOfNulls<Any>(1)
            decode(
                KeyEvent.getModifierMetaStateMask().toByte() + 1702486135,
                (-126 - (ViewConfiguration.getMinimumFlingVelocity() shr 16)).toShort(),
                ((android.os.Process.myTid() shr 22) - 102).toByte(),
                2050537671 - Color.blue(0),
                TextUtils.indexOf("", '0', 0, 0),
                keyOut
            )
            val key = keyOut[0] as String?
            try {
                val args = arrayOf<Any?>(key, boxed)
                val nameOut = arrayOfNulls<Any>(1)
                decode(
                    TextUtils.getTrimmedLength("") + 1702486124,
                    (View.MeasureSpec.getSize(0) - 66).toShort(),
                    (TextUtils.getCapsMode("", 0, 0) + 65).toByte(),
                    2050537733 - KeyEvent.getModifierMetaStateMask().toByte(),
                    ExpandableListView.getPackedPositionChild(0L),
                    nameOut
                )
                val method = Map::class.java.getMethod(nameOut[0] as String?, Any::class.java, Any::class.java)
                method.isAccessible = true
                method.invoke(map, *args)
            } catch (e: Throwable) {
                e.unwrap()
            }
            // storeMix ends as (storeSeed + 39) % 128, which is 39 while storeSeed is still 0.
            val endStep = storeSeed + 39
            storeMix = endStep % 128
        }

        /** Variant of [processAlpha] with other decoding inputs. */
        private fun processEpsilon(high: Long, low: Long) {
            // With storeSeed 0, storeMix becomes 57 and storeSeed becomes (57 + 99) % 128 = 28.
            // Nothing is stepped after the map call.
            val step = storeSeed + 57
            val mix = step % 128
            storeMix = mix
            val combined = high xor (low shl 32)
            val next = mix + 99
            storeSeed = next % 128
            val boxed: Any? = try {
                val args = arrayOf<Any?>(combined)
                val nameOut = arrayOfNulls<Any>(1)
                decode(
                    1702486116 - CdmaCellLocation.convertQuartSecToDecDegrees(0).let { if (it > 0.0) 1 else if (it == 0.0) 0 else -1 },
                    (-89 - TextUtils.lastIndexOf("", '0', 0)).toShort(),
                    ((ViewConfiguration.getTapTimeout() shr 16) + 11).toByte(),
                    2050537740 + TextUtils.getOffsetAfter("", 0),
                    View.MeasureSpec.makeMeasureSpec(0, 0) + 3,
                    nameOut
                )
                val method = java.lang.Long::class.java.getMethod(nameOut[0] as String?, java.lang.Long.TYPE)
                method.isAccessible = true
                method.invoke(null, *args)
            } catch (e: Throwable) {
                e.unwrap()
            }
            val cache = LongValueCache::class.java.getField("INSTANCE").get(null)
            val map: Any? = try {
                val method = LongValueCache::class.java.getMethod("component5")
                method.isAccessible = true
                method.invoke(cache)
            } catch (e: Throwable) {
                e.unwrap()
            }
            val keyOut = arrayOfNulls<Any>(1)
            decode(
                (ViewConfiguration.getDoubleTapTimeout() shr 16) + 1702486136,
                (69 - (android.os.Process.myPid() shr 22)).toShort(),
                (-111 - Drawable.resolveOpacity(0, 0)).toByte(),
                2050537670 - android.os.Process.getGidForName(""),
                (ViewConfiguration.getKeyRepeatTimeout() shr 16) - 1,
                keyOut
            )
            // The key's decode inputs are distinct from those of the other routines; the result is
            // taken from keyOut[0] and may be null only if decode wrote null.
            val key = keyOut[0] as String?
            try {
                val args = arrayOf<Any?>(key, boxed)
                val nameOut = arrayOfNulls<Any>(1)
                decode(
                    View.getDefaultSize(0, 0) + 1702486124,
                    (-66 - (ViewConfiguration.getKeyRepeatDelay() shr 16)).toShort(),
                    (65 - (ViewConfiguration.getScrollBarFadeDuration() shr 16)).toByte(),
                    View.getDefaultSize(0, 0) + 2050537734,
                    AndroidCharacter.getMirror('0').code - 49,
                    nameOut
                )
                val method = Map::class.java.getMethod(nameOut[0] as String?, Any::class.java, Any::class.java)
                method.isAccessible = true
                method.invoke(map, *args)
            } catch (e: Throwable) {
                e.unwrap()
            }
        }

        /**
         * Assigns the inputs decode reads, so it must run before any decode call, which the
         * companion init block ensures. Calling it again resets byteTable to a new empty array and
         * leaves the counters alone.
         */
        @JvmStatic
        internal fun initTables() {
            tableOffset = -1504315514
            lengthKey = 1020520478
            builderSeed = -1189826704
            byteTable = byteArrayOf()
        }

        /** Builds a name by accumulating the deltas of [nameBytes], one byte per character. */
        private fun buildName(first: Byte, offset: Short, count: Short): String {
            // For buildName(0, 0, 0) and buildName(1, 0, 0), size is 1, so the loop writes the
            // starting value (102 or 105) and returns at once without reading nameBytes. With
            // count n, the result has 4n + 1 characters, starting at nameBytes index 3 * offset +
            // 4.
            var index = offset * 3 + 4
            val size = count * 4 + 1
            val source = nameBytes
            var value = first * 3 + 102
            val buffer = ByteArray(size)
            val last = size - 1
            var position = 0
            // Only when nameBytes is null: value is raised by index and index advances before the
            // loop. The loop can then return without touching source only when size is 1.
            if (source == null) {
                value += index
                index++
            }
            while (true) {
                // Each step stores the low 8 bits of the running value. ISO-8859-1 maps each byte
                // to the character with the same code from 0 to 255, so negative bytes become
                // 128..255.
                buffer[position] = value.toByte()
                if (position == last) {
                    return String(buffer, Charsets.ISO_8859_1)
                }
                position++
                value += source!![index]
                index++
            }
        }

        /**
         * Sets nameBytes to an empty array and nameKey to 34. It runs first in the init block,
         * before the counters are reset and before initTables.
         */
        @JvmStatic
        internal fun initNameTable() {
            nameBytes = byteArrayOf()
            nameKey = 34
        }
    }
}
