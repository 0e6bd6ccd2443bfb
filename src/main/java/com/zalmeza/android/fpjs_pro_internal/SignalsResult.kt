/*
 * Converts a signal-collection outcome into a result object. On success the result holds one
 * ordered map per bundle with values, id, label and time entries; on failure it holds null data
 * and a matching status. The companion also holds three text builders. decodeInto rebuilds a
 * string character by character through reflectively resolved helpers that share a DecodeState,
 * while decodeString and decodeBytes turn the byte tables encodedC and encodedA into member names
 * for ReflectionCache.resolve. checkEnvironment uses these names to read values from the given
 * Context and the runtime, and returns a four-slot array. The counter pairs
 * decodeCounter/decodeToggle and checkCounter/checkToggle persist across calls, and their parity
 * picks some branches, so the order of earlier calls decides which path a call takes.
 */
package com.zalmeza.android.fpjs_pro_internal

import android.content.Context
import android.graphics.Color
import android.graphics.drawable.Drawable
import android.media.AudioTrack
import android.os.Build
import android.os.Process
import android.os.SystemClock
import android.telephony.cdma.CdmaCellLocation
import android.text.AndroidCharacter
import android.text.TextUtils
import android.view.View
import android.view.ViewConfiguration
import android.widget.ExpandableListView

import java.lang.reflect.Field
import java.lang.reflect.Method
import java.util.Random

/**
 * The constructor is private, so fromVariant is the only way to build an instance. The group name
 * always comes from DeviceSignalKind.GroupName.phase(), and only data and status vary.
 */
class SignalsResult private constructor(
    data: List<Map<String, Any?>>?,
    kind: BaseSignalResult.Status
) : BaseSignalResult(
    DeviceSignalKind.GroupName.phase(),
    data,
    kind
) {
    /**
     * Everything below is shared by all callers for the life of the class. The counters mutate on
     * each decode or check call and are never reset.
     */
    companion object {
        private var loadCounter = 1
        private var loadToggle = 0

        /**
         * Runs before the later properties are initialised, using only loadCounter. With
         * loadCounter at 1, tick is 70: loadToggle becomes 70 % 128 = 70, and since 70 is even
         * nothing is thrown.
         */
        init {
            val tick = loadCounter + 69
            loadToggle = tick % 128
            if (tick % 2 != 0) throw ArithmeticException("/ by zero")
        }

        /**
         * These declarations must stay between the two init blocks. Property initialisers and init
         * blocks run in source order, so moving these below the next block would reset the tables
         * and keys to null or zero after that block had set them.
         */
        private var encodedA: ByteArray? = null
        private var offsetB = 0
        private var encodedC: ByteArray? = null
        private var offsetD = 0
        private var decodeCounter = 0
        private var decodeToggle = 0
        private var checkCounter = 0
        private var checkToggle = 0
        private var longKey: Long = 0L
        private var intKey = 0
        private var charKey = '\u0000'

        /**
         * Fills encodedC before encodedA, then zeroes each counter and sets each toggle to 1.
         * After this block the first parity tests start from known values.
         */
        init {
            initTableC()
            decodeCounter = 0
            decodeToggle = 1
            initTableA()
            checkCounter = 0
            checkToggle = 1
            // Together with the constant 0x69c2899c2b1895f5, these three keys feed the final XOR
            // in decodeInto. Changing any of them changes every character that decodeInto
            // produces.
            longKey = -5364565549710557146L
            intKey = 723031541
            charKey = '\u95f5'
        }

        /**
         * The when is an expression, so it must cover every Outcome case. Success maps each bundle
         * in list order to one map; failure discards any data and keeps only the status.
         */
        fun fromVariant(variant: Outcome<List<SignalBundle>, SignalError>): SignalsResult =
            when (variant) {
                is OutcomeSuccess -> {
                    SignalsResult(
                        data = variant.value.map { signalBundle ->
                            val timeArgs = arrayOf<Any?>(signalBundle)
                            val valuesArgs = arrayOf<Any?>(signalBundle)
                            val valuesKey = DeviceSignalKind.ValuesKey.phase()
                            // first is drawn before the other three OpaqueInt values in the call.
                            // Arguments are evaluated left to right, so the dispatch receives
                            // first in the third position even though it came from an earlier
                            // draw.
                            val first = OpaqueInt.next()
                            // The dispatch result is cast to List<*>, so any other return type
                            // fails here with ClassCastException and aborts the whole mapping.
                            val valuesPair = valuesKey to (SignalBundle.dispatch(
                                OpaqueInt.next(), OpaqueInt.next(), first, OpaqueInt.next(),
                                2130479043, -2130479043, valuesArgs
                            ) as List<*>)
                            val idPair = DeviceSignalKind.IdKey.phase() to signalBundle.getId()
                            val labelPair = DeviceSignalKind.LabelKey.phase() to signalBundle.getLabel()
                            val timeKey = DeviceSignalKind.TimeKey.phase()
                            val second = OpaqueInt.next()
                            // Same dispatch as above, but with a different constant pair and a
                            // Long cast. A non-Long result throws instead of producing a map.
                            val timePair = timeKey to (SignalBundle.dispatch(
                                OpaqueInt.next(), OpaqueInt.next(), second, OpaqueInt.next(),
                                1083866616, -1083866615, timeArgs
                            ) as Long)
                            // mapOf keeps insertion order, so each entry map iterates as values,
                            // id, label, time.
                            mapOf(valuesPair, idPair, labelPair, timePair)
                        },
                        kind = BaseSignalResult.Status.Ok,
                    )
                }
                is OutcomeFailure -> {
                    // Failure never carries data, so consumers see data == null together with a
                    // non-Ok status.
                    SignalsResult(
                        data = null,
                        kind = when (variant.value) {
                            // Each SignalError maps to the status of the same name. Because the
                            // when is an expression with no else, adding a SignalError member
                            // stops compilation until a branch is added here.
                            SignalError.NotSupported -> BaseSignalResult.Status.NotSupported
                            SignalError.PermissionDenied -> BaseSignalResult.Status.PermissionDenied
                            SignalError.Timeout -> BaseSignalResult.Status.Timeout
                            SignalError.Failed -> BaseSignalResult.Status.Failed
                        },
                    )
                }
            }

        /**
         * Writes the decoded string into out[0] rather than returning it. The method copies mixKey
         * and tableKey, perturbs mix[0] with seedChar and table[2] with shift, then loops once per
         * encoded char. Each pass asks reflective helpers for a read index and a write index,
         * updates table and mix at the write index, and XORs the new mix char with the encoded
         * char and the key terms. Preconditions: none of the strings may be null (the !! checks
         * throw), mix needs at least 4 chars because of index % 4, and table needs at least 3.
         */
        private fun decodeInto(
            tableKey: String?,
            shift: Int,
            mixKey: String?,
            encoded: String?,
            seedChar: Char,
            out: Array<Any?>
        ) {
            // Entry parity gate: decodeToggle receives tick % 128, and an even tick throws. From
            // decodeCounter 0, tick is 113, which is odd, so decoding proceeds and decodeToggle
            // becomes 113.
            val tick = decodeCounter + 113
            var next = tick % 128
            decodeToggle = next
            if (tick % 2 == 0) throw NullPointerException()
            val encodedChars: CharArray?
            if (encoded != null) {
                // Continuing the trace: 113 + 61 = 174, so decodeCounter becomes 46.
                next += 61
                decodeCounter = next % 128
                encodedChars = encoded.toCharArray()
            } else {
                encodedChars = null
            }
            val mixChars: CharArray?
            if (mixKey != null) {
                // The gate here uses decodeToggle, so it depends on the previous step. With
                // decodeToggle 113, step is 166, which is even, so no throw and decodeCounter
                // becomes 38.
                val step = decodeToggle + 53
                decodeCounter = step % 128
                if (step % 2 != 0) {
                    mixKey.toCharArray()
                    throw NullPointerException()
                }
                mixChars = mixKey.toCharArray()
            } else {
                mixChars = null
            }
            val tableChars: CharArray?
            if (tableKey != null) {
                // With decodeCounter 38, step is 77, which is odd, so the else branch is taken and
                // decodeToggle becomes 77. An even step converts the chars and then throws.
                val step = decodeCounter + 39
                decodeToggle = step % 128
                if (step % 2 == 0) {
                    tableChars = tableKey.toCharArray()
                    throw ArithmeticException("/ by zero")
                } else {
                    tableChars = tableKey.toCharArray()
                }
            } else {
                tableChars = null
            }
            // DecodeState is the only object passed to the index and step helpers. Its index
            // drives the loop, and its current supplies the new mix char.
            val state = DecodeState()
            val mixLength = mixChars!!.size
            val mix = CharArray(mixLength)
            val tableLength = tableChars!!.size
            val table = CharArray(tableLength)
            System.arraycopy(mixChars, 0, mix, 0, mixLength)
            System.arraycopy(tableChars, 0, table, 0, tableLength)
            // The seed changes only the first mix char. The shift is added to table[2] and wraps
            // to 16 bits through toChar.
            mix[0] = (mix[0].code xor seedChar.code).toChar()
            table[2] = (table[2].code + shift).toChar()
            val length = encodedChars!!.size
            val decoded = CharArray(length)
            state.index = 0
            while (state.index < length) {
                val readIndex: Int
                val writeIndex: Int
                try {
                    // Each helper is fetched from ReflectionCache by a fixed key. Only on a miss
                    // is it resolved, from a decodeString name and a parameter-type list, so later
                    // iterations reuse the cached object.
                    var readMethod = ReflectionCache.get(-1187596406)
                    if (readMethod == null) {
                        val start = TextUtils.indexOf("", "", 0, 0) + 51
                        val marker = (Process.myPid() shr 22).toChar()
                        val limit = 5280 - (ViewConfiguration.getKeyRepeatDelay() shr 16)
                        val b = (offsetD and 7).toByte()
                        val b1 = (b - 1).toByte()
                        readMethod = ReflectionCache.resolve(
                            start, marker, limit, -1166077876, false,
                            decodeString(b.toInt(), b1.toInt(), b1.toInt()),
                            arrayOf<Class<*>>(Any::class.java)
                        )
                    }
                    // invoke with a null receiver means the resolved method is static. Its Int
                    // result is used directly as an index into table, so it must be within table's
                    // bounds.
                    readIndex = (readMethod as Method).invoke(null, state) as Int
                    var writeMethod = ReflectionCache.get(346534238)
                    if (writeMethod == null) {
                        val maxVolume = AudioTrack.getMaxVolume()
                        val start = (if (maxVolume > 0.0f) 1 else if (maxVolume == 0.0f) 0 else -1) + 51
                        val marker = View.resolveSize(0, 0).toChar()
                        val limit = 2737 - AndroidCharacter.getMirror('0').code
                        val b = 0.toByte()
                        val b1 = b
                        writeMethod = ReflectionCache.resolve(
                            start, marker, limit, 401479320, false,
                            decodeString(b.toInt(), b1.toInt(), b1.toInt()),
                            arrayOf<Class<*>>(Any::class.java)
                        )
                    }
                    writeIndex = (writeMethod as Method).invoke(null, state) as Int
                } catch (e: Throwable) {
                    throw e.cause ?: e
                }
                // index % 4 cycles through mix[0] to mix[3]. For example, index 5 uses mix[1].
                val product = mix[state.index % 4].code * 32718
                val tableChar = table[readIndex]
                try {
                    var stepMethod = ReflectionCache.get(-1939257028)
                    if (stepMethod == null) {
                        val nanos = SystemClock.elapsedRealtimeNanos()
                        val start = 53 - (if (nanos < 0L) -1 else if (nanos == 0L) 0 else 1)
                        val marker = View.MeasureSpec.getSize(0).toChar()
                        val zoomTimeout = ViewConfiguration.getZoomControlsTimeout()
                        val limit = (if (zoomTimeout < 0L) -1 else if (zoomTimeout == 0L) 0 else 1) + 5227
                        val b = 0.toByte()
                        stepMethod = ReflectionCache.resolve(
                            start, marker, limit, -1893667078, false,
                            decodeString(7, b.toInt(), b.toInt()),
                            arrayOf<Class<*>>(Any::class.java, Int::class.java, Int::class.java)
                        )
                    }
                    (stepMethod as Method).invoke(null, state, product, tableChar.code)
                } catch (e: Throwable) {
                    throw e.cause ?: e
                }
                // table is never handed to a helper, so table[readIndex] still holds the char read
                // just above. The product, however, now uses the mix char at the write index.
                val nextProduct = mix[writeIndex].code * 32718
                val nextTableChar = table[readIndex]
                val charValue: Char
                try {
                    var charMethod = ReflectionCache.get(-940614507)
                    if (charMethod == null) {
                        val start = Color.blue(0) + 52
                        val marker = (Color.alpha(0) + 35162).toChar()
                        val limit = 3347 - TextUtils.indexOf("", '0', 0, 0)
                        // This resolution depends on encodedC's length, so changing that table
                        // changes which name decodeString produces here.
                        val b = encodedC!!.size.toByte()
                        val b1 = (b - 4).toByte()
                        charMethod = ReflectionCache.resolve(
                            start, marker, limit, -995689645, false,
                            decodeString(b.toInt(), b1.toInt(), b1.toInt()),
                            arrayOf<Class<*>>(Int::class.java, Int::class.java)
                        )
                    }
                    charValue = (charMethod as Method).invoke(null, nextProduct, nextTableChar.code) as Char
                } catch (e: Throwable) {
                    throw e.cause ?: e
                }
                // The table and mix are updated before the output char is computed. As a result,
                // the decoded char uses state.current, now stored at mix[writeIndex].
                table[writeIndex] = charValue
                mix[writeIndex] = state.current
                val index = state.index
                val encodedChar = encodedChars[state.index]
                // Each key is first XORed with the same 64-bit constant. The intKey term is cut to
                // Int and the charKey term to 16 bits, and the final toInt().toChar() keeps only
                // the low 16 bits of the combined value.
                decoded[index] = ((mix[writeIndex].code xor encodedChar.code).toLong()
                        xor (longKey xor 0x69c2899c2b1895f5L)
                        xor (intKey.toLong() xor 0x69c2899c2b1895f5L).toInt().toLong()
                        xor (charKey.code.toLong() xor 0x69c2899c2b1895f5L).toInt().toChar().code.toLong())
                    .toInt().toChar()
                // Advancing state.index ends the loop once it reaches the encoded length.
                // decodeCounter is also refreshed on every pass.
                state.index++
                val step = decodeToggle + 95
                decodeCounter = step % 128
            }
            // Callers read out[0] and cast it to String.
            out[0] = String(decoded)
        }

        // Result layout: [0] hash, [1] input value, [2] unused, [3] status value.
        fun checkEnvironment(context: Context?, value: Int, flags: Int, salt: Int): Array<Any?> {
            // Same parity gate as in decodeInto, using the check counters. From checkCounter 0,
            // entry is 37, which is odd, so the call proceeds and checkToggle becomes 37.
            val entry = checkCounter + 0x25
            val toggle = entry % 128
            checkToggle = toggle
            if (entry % 2 == 0) throw NullPointerException()
            // With no Context nothing is read reflectively. The status slot simply echoes value,
            // and the hash depends only on value and salt.
            if (context == null) {
                val response = arrayOfNulls<Any>(4)
                val hash = IntArray(1)
                response[0] = hash
                val original = IntArray(1)
                response[1] = original
                val status = IntArray(1)
                response[3] = status
                original[0] = value
                status[0] = value
                response[2] = null
                val notValue = value.inv()
                // base is computed from value alone. salt is then added, and the sum goes through
                // the 13/17/5 shift-and-XOR mix. That same three-step mix produces slot 0 in every
                // return path below.
                val base = -1942527581 + (value or 0x10004) * 988 +
                        ((0x46dcc14 or notValue).inv() or 0x302102b) * -1976 +
                        ((value or 0xf89123c4.toInt()).inv() or 0x10004 or (0x76edc3b or notValue).inv()) * 988
                val seeded = salt + base
                val shifted = (seeded shl 13) xor seeded
                val mixed = shifted xor (shifted ushr 17)
                hash[0] = mixed xor (mixed shl 5)
                // Exit parity gate: continuing from toggle 37, exit is 50, which is even, so no
                // exception and checkCounter becomes 50.
                val exit = toggle + 0xd
                checkCounter = exit % 128
                if (exit % 2 != 0) throw NullPointerException()
                return response
            }
            val enter = toggle + 0x4d
            checkCounter = enter % 128
            // Resolves a class and a no-argument method by decoded names and invokes that method
            // on the context. The result becomes target, whose int field is tested below. A
            // missing class or method propagates out of checkEnvironment.
            val target: Any? = try {
                val packed = ExpandableListView.getPackedPositionChild(0L)
                val seed = SeedSource.value()
                val notPacked = packed.inv()
                val widened = notPacked or 0x9575becd.toInt()
                val first = (widened or seed.inv()).inv()
                val second = (packed or 0x6a8a4132 or seed).inv()
                // The decode shift is built from a packed-position value and SeedSource.value(),
                // so the decoded class name depends on both.
                val base = packed * 273 + 933559315 - 1 + (first or second) * -272
                val third = (notPacked or 0x6a8a4132).inv()
                val fourth = (notPacked or seed).inv()
                val extra = (third or fourth) * -272
                val rest = (packed or seed).inv()
                val classChar = Drawable.resolveOpacity(0, 0).toChar()
                val className = arrayOfNulls<Any>(1)
                decodeInto("", base + extra + (rest or 0x6a8a4132) * 272, "", "", classChar, className)
                val type = Class.forName(className[0] as String)
                val coordinate = CdmaCellLocation.convertQuartSecToDecDegrees(0)
                val coordinateSign = if (coordinate > 0.0) 1 else if (coordinate == 0.0) 0 else -1
                val trimmed = -TextUtils.getTrimmedLength("")
                val trimSeed = SeedSource.value()
                val scaled = trimmed * 881 + 0x8a1d02
                val notTrimmed = trimmed.inv()
                val masked = notTrimmed or 0x2822.inv()
                val part = masked.inv() or (notTrimmed or trimSeed).inv()
                val partScaled = (part or (0x2822.inv() or trimSeed).inv()) * -880
                val joined = (trimSeed.inv() or notTrimmed).inv() or 0x2822
                val sum = scaled + partScaled + (joined or (trimmed or trimSeed).inv()) * -880
                val tail = (trimmed or trimSeed).inv() * 880
                val methodName = arrayOfNulls<Any>(1)
                decodeInto("", coordinateSign, "", "", (sum + tail).toChar(), methodName)
                type.getMethod(methodName[0] as String).invoke(context)
            } catch (e: Throwable) {
                throw e.cause ?: e
            }
            // The same pattern repeats: a class name and then a field name are decoded, each from
            // its own shift and seed character.
            val empty = TextUtils.indexOf("", "", 0, 0)
            val groupPosition = ExpandableListView.getPackedPositionForGroup(0)
            val groupChar = (if (groupPosition < 0L) -1 else if (groupPosition == 0L) 0 else 1).toChar()
            val infoClassName = arrayOfNulls<Any>(1)
            decodeInto("", empty, "", "", groupChar, infoClassName)
            val infoType = Class.forName(infoClassName[0] as String)
            val uptime = SystemClock.uptimeMillis()
            val uptimeSign = -(if (uptime < 0L) -1 else if (uptime == 0L) 0 else 1)
            val uptimeSeed = SeedSource.value()
            val scaledUptime = uptimeSign * -574 + 0xbd6cb892.toInt()
            val notUptime = uptimeSign.inv()
            val notUptimeSeed = uptimeSeed.inv()
            val lowTerm = ((notUptimeSeed or notUptime).inv() or (0x90d4ed96.toInt() or uptimeSeed).inv()) * 1150
            val fieldShift = scaledUptime + lowTerm +
                    ((0x90d4ed96.toInt() or uptimeSeed).inv() or (0x6f2b1269 or notUptimeSeed).inv()) * -575 +
                    ((uptimeSign or notUptimeSeed).inv() or (notUptime or uptimeSeed).inv()) * 575
            val tapShift = ViewConfiguration.getDoubleTapTimeout() shr 16
            val notTap = tapShift.inv()
            val notValue = value.inv()
            val head = tapShift * 55 + 0x1cafb5.inv() +
                    ((notValue or 0x44a2).inv() or (notTap or 0x44a2).inv()) * -108
            val body = ((notTap or value).inv() or (tapShift or 0x44a2.inv()).inv() or (notValue or tapShift).inv()) * 54
            val fieldChar = (head + body + ((tapShift or 0x44a2.inv()).inv() or value) * 54).toChar()
            val fieldName = arrayOfNulls<Any>(1)
            decodeInto("", fieldShift, "", "", fieldChar, fieldName)
            val flagged: Int
            // Reads the named int field from target and tests its 0x2 bit. When the bit is set,
            // both check counters advance twice before flagged is set.
            if ((infoType.getField(fieldName[0] as String).getInt(target) and 2) != 0) {
                val step = checkToggle + 0x11
                val counter = step % 128
                checkCounter = counter
                val stepAgain = counter + 0x67
                checkToggle = stepAgain % 128
                flagged = 1
            } else {
                flagged = 0
            }
            val result: Array<Any?>
            // Flagged path: the status is value XOR 1, so callers can spot this case by comparing
            // slot 3 with slot 1. For example, value 6 gives status 7.
            if (flagged != 0) {
                result = arrayOfNulls(4)
                val hash = IntArray(1)
                result[0] = hash
                val original = IntArray(1)
                result[1] = original
                val status = IntArray(1)
                result[3] = status
                original[0] = value
                status[0] = value xor 1
                result[2] = null
                val base = 557358467 + (value or 0xdb9830ca.toInt()).inv() * 420 - 268139048 +
                        ((0xdb9830ca.toInt() or notValue).inv() or 0x10003080) * 420
                val seeded = salt + (base + 0x10)
                val shifted = (seeded shl 13) xor seeded
                val mixed = shifted xor (shifted ushr 17)
                hash[0] = mixed xor (mixed shl 5)
                // Updates checkToggle from checkCounter + 107.
                val exit = checkCounter + 108 - 1
                checkToggle = exit % 128
            } else {
                // Unflagged path: the status equals value. Here the hash includes a fresh Random
                // draw, so it differs from call to call even for the same inputs.
                result = arrayOfNulls(4)
                result[0] = IntArray(1)
                val original = IntArray(1)
                result[1] = original
                val status = IntArray(1)
                result[3] = status
                original[0] = value
                status[0] = value
                result[2] = null
                val random = Random().nextInt(1961980468)
                val base = 2095731489 + ((0x6077f81 or random).inv() or 0xe81ca7af.toInt()) * 398 + 194540714 +
                        ((random.inv() or 0x6077f81).inv() or 0x42781 or 0xe818802e.toInt()) * 398
                val seeded = salt + base
                val shifted = (seeded shl 13) xor seeded
                val mixed = shifted xor (shifted ushr 17)
                (result[0] as IntArray)[0] = mixed xor (mixed shl 5)
            }
            // Only the unflagged path leaves slot 3 equal to value, so only that path enters this
            // block. This block always returns, so the flagged result is the only one that reaches
            // the exit gate at the end.
            if ((result[3] as IntArray)[0] == value) {
                // Builds a set from a static, no-argument reflective method. One or two static
                // field values are then checked for membership in it.
                val knownSet: Set<Any?> = try {
                    var setMethod = ReflectionCache.get(53694491)
                    if (setMethod == null) {
                        val nanos = SystemClock.elapsedRealtimeNanos()
                        val start = 53 - (if (nanos < 0L) -1 else if (nanos == 0L) 0 else 1)
                        val marker = ((ViewConfiguration.getScrollDefaultDelay() shr 16) + 40516).toChar()
                        val limit = 5331 - (ViewConfiguration.getTapTimeout() shr 16)
                        val b = (offsetB and 1).toByte()
                        val b1 = (encodedA!![16] - 1).toByte()
                        val name = arrayOfNulls<Any>(1)
                        decodeBytes(b.toInt(), b1.toShort(), 0.toShort(), name)
                        setMethod = ReflectionCache.resolve(
                            start, marker, limit, 8058845, false, name[0] as String, arrayOf<Class<*>>()
                        )
                    }
                    @Suppress("UNCHECKED_CAST")
                    ((setMethod as Method).invoke(null) as Set<Any?>)
                } catch (e: Throwable) {
                    throw e.cause ?: e
                }
                var firstField = ReflectionCache.get(61390848)
                if (firstField == null) {
                    val start = View.MeasureSpec.makeMeasureSpec(0, 0) + 52
                    val marker = (Color.red(0) + 40516).toChar()
                    val limit = 5330 - TextUtils.indexOf("", '0', 0, 0)
                    val b = (offsetB and 1).toByte()
                    val b1 = (encodedA!![16] - 1).toByte()
                    val name = arrayOfNulls<Any>(1)
                    decodeBytes(b.toInt(), b1.toShort(), 0.toShort(), name)
                    firstField = ReflectionCache.resolve(start, marker, limit, 14772166, false, name[0] as String, null)
                }
                // The second field is resolved and read only when the first field's value is not
                // in the set.
                var contained = knownSet.contains((firstField as Field).get(null))
                if (!contained) {
                    var secondField = ReflectionCache.get(-205521176)
                    if (secondField == null) {
                        val start = Color.green(0) + 52
                        val nanos = SystemClock.elapsedRealtimeNanos()
                        val marker = ((if (nanos < 0L) -1 else if (nanos == 0L) 0 else 1) + 40515).toChar()
                        val limit = TextUtils.getOffsetBefore("", 0) + 5331
                        val b = encodedA!![10]
                        val b1 = (offsetB and 0x1f).toByte()
                        val name = arrayOfNulls<Any>(1)
                        decodeBytes(b.toInt(), b1.toShort(), (b1 - 2).toByte().toShort(), name)
                        secondField = ReflectionCache.resolve(start, marker, limit, -252290770, false, name[0] as String, null)
                    }
                    contained = knownSet.contains((secondField as Field).get(null))
                }
                // Requires a set match and an API level of exactly 30. This return leaves the
                // status equal to value and uses an elapsed-time-based hash.
                if (contained && Build.VERSION.SDK_INT == 30) {
                    val response = arrayOfNulls<Any>(4)
                    response[0] = IntArray(1)
                    val original = IntArray(1)
                    response[1] = original
                    val status = IntArray(1)
                    response[3] = status
                    original[0] = value
                    status[0] = value
                    response[2] = null
                    val elapsed = SystemClock.elapsedRealtime().toInt()
                    val base = 867057727 + ((0xd0e38610.toInt() or elapsed).inv() or 0xc002860) * 1504 +
                            (elapsed or 0xdce3ae70.toInt()).inv() * -1504 + 1463890960
                    val seeded = salt + base
                    val shifted = (seeded shl 13) xor seeded
                    val mixed = shifted xor (shifted ushr 17)
                    (response[0] as IntArray)[0] = mixed xor (mixed shl 5)
                    val exit = checkCounter + 115
                    checkToggle = exit % 128
                    return response
                }
                // When bit 0x20 of flags is set, the property comparison below is skipped and the
                // method falls through to the final response.
                if ((flags and 0x20) == 0) {
                    val tick = checkCounter + 2 - 1
                    checkToggle = tick % 128
                    // The tick parity chooses the API threshold for the branch below. An odd tick
                    // gives 71, which tests SDK_INT > 33; an even tick gives 66, which tests
                    // SDK_INT > 102.
                    val parity = if (tick % 2 == 0) 66 else 71
                    // Evaluates to true only if every stage succeeds. Any Exception in building
                    // the name, reading the Long, or checking the mix turns into false instead of
                    // propagating. An Error still propagates.
                    val equals = run {
                        val propertyName: String = try {
                            // The true branch yields propertyName for the Long lookup below. The
                            // else branch never sets it: it compares a String-keyed reflective
                            // lookup with a decoded expected string and returns that comparison
                            // from run directly.
                            if (if (parity != 71) Build.VERSION.SDK_INT > 102 else Build.VERSION.SDK_INT > 33) {
                                val position = -TextUtils.indexOf("", '0', 0, 0)
                                val positionSeed = SeedSource.value()
                                val notPosition = position.inv()
                                val nameShift = position * -523 + 0x106.inv() +
                                        (notPosition or positionSeed.inv()) * 262 +
                                        notPosition * -786 +
                                        (notPosition or positionSeed) * 262
                                val positionType = -ExpandableListView.getPackedPositionType(0L)
                                val typeSeed = SeedSource.value()
                                val notTypeSeed = typeSeed.inv()
                                val joined = positionType.inv() or notTypeSeed
                                val lead = positionType * 370 + 0xcc57a4 +
                                        (positionType or 0x8d62 or notTypeSeed) * -369 +
                                        (joined.inv() or 0x8d62) * -369
                                val trail = ((positionType or typeSeed).inv() or (positionType or 0x8d62.inv()).inv() or
                                        (joined or 0x8d62).inv()) * 369
                                val name = arrayOfNulls<Any>(1)
                                decodeInto("", nameShift, "", "", (lead + trail).toChar(), name)
                                name[0] as String
                            } else {
                                val childPosition = ExpandableListView.getPackedPositionForChild(0, 0)
                                val childSign = if (childPosition < 0L) -1 else if (childPosition == 0L) 0 else 1
                                val notChild = childSign.inv()
                                val keyShift = childSign * 141 + 0xd04a1e6e.toInt() + (value or 0x5eae123e) * 140 +
                                        ((notChild or 0x5eae123e).inv() or (notValue or 0x5eae123e).inv()) * -280 +
                                        ((notChild or 0x5eae123e or value).inv() or
                                                ((0xa151edc1.toInt() or childSign).inv() or (notValue or childSign).inv())) * 140
                                val pressed = ViewConfiguration.getPressedStateDuration() shr 16
                                val keyChar = (pressed * -574 + 0x22ffc7.inv() +
                                        ((pressed.inv() or notValue).inv() or (value or 0xf9c.inv()).inv()) * 1150 +
                                        ((value or 0xf9c.inv()).inv() or (notValue or 0xf9c).inv()) * -575 +
                                        ((pressed or notValue).inv() or (pressed.inv() or value).inv()) * 575).toChar()
                                val keyOut = arrayOfNulls<Any>(1)
                                decodeInto("", keyShift, "", "", keyChar, keyOut)
                                val key = keyOut[0] as String
                                // The property helper is static and takes the decoded key as a
                                // String argument.
                                val property: Any? = try {
                                    var propertyMethod = ReflectionCache.get(-1718610534)
                                    if (propertyMethod == null) {
                                        val start = 50 - (ViewConfiguration.getScrollDefaultDelay() shr 16)
                                        val marker = (17035 - ExpandableListView.getPackedPositionChild(0L)).toChar()
                                        val limit = 6277 - (Process.myPid() shr 22)
                                        val b = 0.toByte()
                                        val b1 = b
                                        val name = arrayOfNulls<Any>(1)
                                        decodeBytes(b.toInt(), b1.toShort(), (b1.toInt() or 9).toByte().toShort(), name)
                                        propertyMethod = ReflectionCache.resolve(
                                            start, marker, limit, -1697009060, false, name[0] as String,
                                            arrayOf<Class<*>>(String::class.java)
                                        )
                                    }
                                    (propertyMethod as Method).invoke(null, key)
                                } catch (e: Throwable) {
                                    throw e.cause ?: e
                                }
                                val emptyIndex = TextUtils.indexOf("", "", 0, 0)
                                val expectedShift = emptyIndex + 0x3d74f67a
                                val maxVolume = AudioTrack.getMaxVolume()
                                val volumeSign = -(if (maxVolume > 0.0f) 1 else if (maxVolume == 0.0f) 0 else -1)
                                val expectedChar = (volumeSign * 960 + 0xfa744c45.toInt() +
                                        ((notValue or 0xbd97.inv()).inv() or (volumeSign or value).inv()) * 959 +
                                        46546025 - 1 +
                                        ((notValue or volumeSign).inv() or (value or 0xbd97.inv()).inv()) * 959).toChar()
                                val expectedOut = arrayOfNulls<Any>(1)
                                decodeInto("", expectedShift, "", "", expectedChar, expectedOut)
                                // A null property makes !! throw NullPointerException, which the
                                // surrounding catch turns into false.
                                val matches = property!!.equals(expectedOut[0] as String?)
                                val exit = checkCounter + 63
                                checkToggle = exit % 128
                                return@run matches
                            }
                        } catch (e: Exception) {
                            return@run false
                        }
                        // The inner try unwraps the reflective cause, and the outer catch converts
                        // any resulting Exception to false. The helper must return a Long, or the
                        // cast fails and the result is again false.
                        val longValue: Long = try {
                            try {
                                var longMethod = ReflectionCache.get(-1680578461)
                                if (longMethod == null) {
                                    val timeout = ViewConfiguration.getGlobalActionKeyTimeout()
                                    val start = (if (timeout < 0L) -1 else if (timeout == 0L) 0 else 1) + 51
                                    val marker = (ViewConfiguration.getMaximumDrawingCacheSize() shr 24).toChar()
                                    val limit = 6121 - (ViewConfiguration.getScrollBarFadeDuration() shr 16)
                                    val b = (offsetB and 1).toByte()
                                    val b1 = (b + 2).toByte()
                                    val name = arrayOfNulls<Any>(1)
                                    decodeBytes(b.toInt(), b1.toShort(), (b1 + 3).toByte().toShort(), name)
                                    longMethod = ReflectionCache.resolve(
                                        start, marker, limit, -1734488155, false, name[0] as String,
                                        arrayOf<Class<*>>(String::class.java)
                                    )
                                }
                                (longMethod as Method).invoke(null, propertyName) as Long
                            } catch (e: Throwable) {
                                throw e.cause ?: e
                            }
                        } catch (e: Exception) {
                            return@run false
                        }
                        try {
                            val base = -139063867L
                            val uid = Process.myUid()
                            val notLong = longValue xor -1L
                            val notUid = uid.toLong() xor -1L
                            // Combines the Long value, a fixed base and the process uid through
                            // complemented terms. The result is then split into a masked high word
                            // and a masked low word.
                            val mixed = 934 * base + -932 * longValue +
                                    -933 * (notLong or (((base xor -1L) or notUid) xor -1L)) +
                                    (((notLong or notUid) xor -1L) or ((notLong or base) xor -1L)) * 933 +
                                    933 * ((longValue or base) xor -1L) + 1560820354
                            val guard = (0x2cbd5ff9 or notValue or 0x28ecf5b1).inv()
                            val high = (mixed shr 32).toInt() and (34580640 +
                                    ((0xd7130a4e.toInt() or value).inv() or 0x28ac55b1 or guard) * -470 +
                                    ((0xffbf5fff.toInt() or value).inv() or guard) * 470)
                            val low = mixed.toInt() and (767548890 +
                                    ((0x4fe9cff5 or value).inv() or (0xfa3f7a4b.toInt() or value).inv()) * 69 +
                                    ((0xfe8cdb4 or value).inv() or 0x40010241 or (0xba3e780a.toInt() or value).inv()) * -69 -
                                    1126471680)
                            // The check passes only when the OR of the masked high and low words
                            // is exactly 1.
                            if ((high or low) != 1) return@run false
                        } catch (e: Exception) {
                            return@run false
                        }
                        val exit = checkCounter + 51
                        checkToggle = exit % 128
                        true
                    }
                    if (equals) {
                        SeedSource.value()
                        val response = arrayOfNulls<Any>(4)
                        response[0] = IntArray(1)
                        val original = IntArray(1)
                        response[1] = original
                        val status = IntArray(1)
                        response[3] = status
                        original[0] = value
                        // Passing path: the status is value XOR 0xa, so value 6 gives 12. This
                        // hash uses pid, value, salt and a SeedSource draw rather than the simpler
                        // base formula.
                        status[0] = value xor 0xa
                        response[2] = null
                        val pid = Process.myPid()
                        val notPid = pid.inv()
                        val pidMask = notPid or 0xf2fa9973.toInt()
                        val pidBase = 619397678 + (0xffd767cf.toInt() or notPid) * -369 +
                                (pidMask.inv() or 0xfed741c3.toInt()) * -369 +
                                ((pid or 0xd05668c).inv() or 0xf2d20143.toInt() or (pidMask or 0xfed741c3.toInt()).inv()) * 369
                        val spread = 0xffffe500.toInt() + pidBase * 434 +
                                (0x10.inv() or notValue or pidBase).inv() * 433 +
                                ((pidBase.inv() or value).inv() or 0x10.inv()) * -433 +
                                ((value or 0x10.inv()).inv() or (pidBase or 0x10).inv()) * 433
                        val saltSeed = SeedSource.value()
                        val notSalt = salt.inv()
                        val notSaltSeed = saltSeed.inv()
                        val total = spread * 989 + salt * -987 +
                                ((notSalt or notSaltSeed or spread).inv() or (spread or salt or saltSeed).inv()) * 988 +
                                (spread or notSalt) * -988 +
                                ((saltSeed or notSalt).inv() or (notSalt or spread.inv()).inv() or
                                        (salt or (notSaltSeed or spread)).inv()) * 988
                        val shifted = (total shl 13) xor total
                        val mixed = shifted xor (shifted ushr 17)
                        (response[0] as IntArray)[0] = mixed xor (mixed shl 5)
                        return response
                    }
                }
                // Default response for the unflagged path when no earlier return fired: the status
                // echoes value and the hash depends on value and salt.
                val response = arrayOfNulls<Any>(4)
                val hash = IntArray(1)
                response[0] = hash
                val original = IntArray(1)
                response[1] = original
                val status = IntArray(1)
                response[3] = status
                original[0] = value
                status[0] = value
                response[2] = null
                val base = 942320604 +
                        ((0xf0cac83d.toInt() or notValue).inv() or (0x3588f72 or notValue).inv()) * -867 +
                        ((0xf0cac83d.toInt() or value).inv() or 0xc253080 or (0x3588f72 or value).inv()) * -1734 +
                        ((value or 0xf7dbff2).inv() or
                                ((0xf3dacf7f.toInt() or notValue).inv() or (0xfceff8bd.toInt() or value).inv())) * 867
                val seeded = salt + base
                val shifted = (seeded shl 13) xor seeded
                val mixed = shifted xor (shifted ushr 17)
                hash[0] = mixed xor (mixed shl 5)
                return response
            }
            // Exit gate for the flagged path: an even exit throws NullPointerException instead of
            // returning.
            val exit = checkCounter + 0xd
            checkToggle = exit % 128
            if (exit % 2 == 0) throw NullPointerException()
            return result
        }

        /**
         * Builds count * 2 + 1 bytes. The first byte is seed + 114, and each later byte adds the
         * next encodedC byte to a running total, starting at index offset * 4 + 4. For example,
         * count 2 gives 5 bytes and reads 4 table bytes.
         */
        private fun decodeString(seed: Int, count: Int, offset: Int): String {
            var current = seed + 114
            val source = encodedC
            var position = offset * 4 + 4
            val size = count * 2 + 1
            val bytes = ByteArray(size)
            val last = size - 1
            var index: Int
            // With no table, only count 0 can finish: size is then 1 and the first byte is
            // returned before any table read. Any larger count reaches source!! and throws.
            if (source == null) {
                position++
                current += last
                index = 0
            } else {
                index = 0
            }
            while (true) {
                bytes[index] = current.toByte()
                if (index == last) {
                    // The String(byte[], int) constructor with high byte 0 maps each byte to the
                    // char with the same low 8 bits.
                    return java.lang.String(bytes, 0).toString()
                }
                index++
                val b = source!![position]
                position++
                current = b + current
            }
        }

        /**
         * Writes into out[0] a string of 10 - skip bytes. The first byte is 100 - start, and each
         * later byte adds the next encodedA byte minus 23. Reading starts at index 20 - len. For
         * example, skip 0 yields 10 bytes from 9 table reads.
         */
        private fun decodeBytes(start: Int, len: Short, skip: Short, out: Array<Any?>) {
            var position = 20 - len
            var current = 100 - start
            val source = encodedA
            val size = 10 - skip
            val bytes = ByteArray(size)
            var index = -1
            val last = size - 1
            // The null-table branch only adjusts position and current. A result longer than one
            // byte still needs encodedA, because the loop dereferences it with !!.
            if (source == null) {
                position++
                current = last + current - 23
                index = -1
            }
            while (true) {
                index++
                bytes[index] = current.toByte()
                if (index == last) {
                    out[0] = java.lang.String(bytes, 0).toString()
                    return
                }
                val b = source!![position]
                position++
                current = current + b - 23
            }
        }

        /**
         * Sets encodedA and offsetB, which callers mask. With 39, offsetB and 1 is 1, and offsetB
         * and 0x1f is 7.
         */
        internal fun initTableA() {
            encodedA = byteArrayOf()
            offsetB = 39
        }

        /**
         * Sets encodedC and offsetD. decodeInto masks offsetD with 7, and with 137 that gives 1.
         */
        internal fun initTableC() {
            encodedC = byteArrayOf()
            offsetD = 137
        }
    }
}
