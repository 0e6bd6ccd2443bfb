package com.zalmeza.android.fpjs_pro_internal

import android.content.Context
import android.graphics.Color
import android.graphics.PointF
import android.media.AudioTrack
import android.os.Build
import android.os.SystemClock
import android.text.AndroidCharacter
import android.text.TextUtils
import android.util.TypedValue
import android.view.Gravity
import android.view.KeyEvent
import android.view.MotionEvent
import android.view.View
import android.view.ViewConfiguration
import android.widget.ExpandableListView
import java.lang.reflect.Field
import java.lang.reflect.Method
import java.util.Random

@Suppress("UNCHECKED_CAST", "UNUSED_VARIABLE", "CAST_NEVER_SUCCEEDS", "DIVISION_BY_ZERO", "PLATFORM_CLASS_MAPPED_TO_KOTLIN", "DEPRECATION")
object ReflectiveProbe {

    private var encryptedData: ByteArray? = null
    private var headerSize: Int = 0
    private var encryptedDataMirror: ByteArray? = null
    private var headerSizeMirror: Int = 0
    private var componentSizeMirror: Int = 0
    private var componentIndexMirror: Int = 1
    private var componentIndex: Int = 0
    private var componentSize: Int = 1
    private var cryptoSeed: Long = 7620804823295235573L
    private var cryptoKey: Int = 723031541
    private var communication: Char = '\u0dc3'

    init {
        initStringC()
        initStringA()
    }

    /**
     * Checks whether an outcome is a success.
     * @param component - outcome container
     * @return `true` for a success and `false` for a failure.
     */
    @JvmStatic
    fun isSuccess(component: Outcome<*, *>): Boolean {
        val step = componentIndex + 119
        componentSize = step % 128
        val result = component is Success<*>
        val step2 = componentSize + 89
        componentIndex = step2 % 128
        if (step2 % 2 != 0) {
            throw NullPointerException()
        }
        return result
    }

    /**
     * Creates an outcome from a `Result`.
     * @param result - source result
     * @return an outcome wrapping the success value or the failure's exception.
     */
    @JvmStatic
    fun <T> wrap(result: Result<T>): Outcome<T, Throwable> {
        val step = componentIndex + 59
        componentSize = step % 128
        if (step % 2 == 0) {
            result.isSuccess
            throw NullPointerException()
        }
        if (result.isSuccess) {
            return Success(result.getOrThrow()) as Outcome<T, Throwable>
        }
        val outcome = Failure(result.exceptionOrNull()!!) as Outcome<T, Throwable>
        val step2 = componentSize + 23
        componentIndex = step2 % 128
        if (step2 % 2 == 0) {
            return outcome
        }
        69 / 0
        return outcome
    }

    /**
     * Flattens a nested outcome.
     * @param component - outcome whose success value is itself an outcome
     * @return the inner outcome of a success, or the failure itself.
     */
    @JvmStatic
    fun <V, E> unwrap(component: Outcome<out Outcome<out V, out E>, out E>): Outcome<V, E> {
        if (component !is Success<*>) {
            if (component !is Failure<*>) {
                throw NoWhenBranchMatchedException()
            }
            val step = componentIndex + 73
            componentSize = step % 128
            if (step % 2 == 0) {
                throw NullPointerException()
            }
            return component as Outcome<V, E>
        }
        val inner = component.value as Outcome<V, E>
        val step = componentSize + 89
        componentIndex = step % 128
        if (step % 2 != 0) {
            throw NullPointerException()
        }
        return inner
    }

    // Decodes an obfuscated string into result[0]; the mixing steps are looked up reflectively.
    private fun decodeString(template: String?, mask: Int, cipherText: String?, keyText: String?, initialMix: Char, result: Array<Any?>) {
        val keyChars: CharArray?
        if (keyText != null) {
            componentIndexMirror = (componentSizeMirror + 1) % 128
            keyChars = keyText.toCharArray()
        } else {
            keyChars = null
        }
        val saltChars: CharArray?
        if (cipherText != null) {
            componentSizeMirror = (componentIndexMirror + 125) % 128
            saltChars = cipherText.toCharArray()
        } else {
            saltChars = null
        }
        val templateChars = template?.toCharArray()
        val state = DecodeState()

        val saltCopy = CharArray(saltChars!!.size)
        val keyCopy = CharArray(templateChars!!.size)
        System.arraycopy(saltChars, 0, saltCopy, 0, saltChars.size)
        System.arraycopy(templateChars, 0, keyCopy, 0, templateChars.size)
        saltCopy[0] = (saltCopy[0].code xor initialMix.code).toChar()
        keyCopy[2] = (keyCopy[2].code + mask).toChar()

        val output = CharArray(keyChars!!.size)

        state.index = 0
        componentIndexMirror = (componentSizeMirror + 99) % 128
        while (state.index < keyChars.size) {
            var first = 0
            var second = 0
            try {
                var method = ReflectionCache.get(-1187596406)
                if (method == null) {
                    val maxVolume = AudioTrack.getMaxVolume()
                    val size = (if (maxVolume > 0.0f) 1 else if (maxVolume == 0.0f) 0 else -1) + 50
                    val marker = (ViewConfiguration.getLongPressTimeout() shr 16).toChar()
                    val id = (ViewConfiguration.getKeyRepeatTimeout() shr 16) + 5280
                    method = ReflectionCache.resolve(size, marker, id, -1166077876, false, decodeStringC(0, 6, -1),
                        arrayOf<Class<*>>(Any::class.java))
                }
                first = (method as Method).invoke(null, state) as Int
                var method2 = ReflectionCache.get(346534238)
                if (method2 == null) {
                    val size = 52 - View.MeasureSpec.makeMeasureSpec(0, 0)
                    val marker = (ViewConfiguration.getScrollBarFadeDuration() shr 16).toChar()
                    val id = 2689 - Color.red(0)
                    method2 = ReflectionCache.resolve(size, marker, id, 401479320, false, decodeStringC(0, 7, -1),
                        arrayOf<Class<*>>(Any::class.java))
                }
                second = (method2 as Method).invoke(null, state) as Int
            } catch (e: Throwable) {
                throw e.cause ?: e
            }
            val keyMix = saltCopy[state.index % 4].code * 32718
            val current = keyCopy[first]
            try {
                var method = ReflectionCache.get(-1939257028)
                if (method == null) {
                    val size = 52 - Gravity.getAbsoluteGravity(0, 0)
                    val elapsed = SystemClock.elapsedRealtimeNanos()
                    val marker = ((if (elapsed < 0L) -1 else if (elapsed == 0L) 0 else 1) - 1).toChar()
                    val id = 5228 - KeyEvent.keyCodeFromString("")
                    method = ReflectionCache.resolve(size, marker, id, -1893667078, false, decodeStringC(0, 0, -1),
                        arrayOf<Class<*>>(Any::class.java, Integer.TYPE, Integer.TYPE))
                }
                (method as Method).invoke(null, state, keyMix, current.code)
            } catch (e: Throwable) {
                throw e.cause ?: e
            }
            val keyMix2 = saltCopy[second].code * 32718
            val current2 = keyCopy[first]
            val mixed = try {
                var method = ReflectionCache.get(-940614507)
                if (method == null) {
                    val size = AndroidCharacter.getMirror('0').code + 4
                    val marker = (35162 - View.getDefaultSize(0, 0)).toChar()
                    val id = 3348 - (ViewConfiguration.getJumpTapTimeout() shr 16)
                    method = ReflectionCache.resolve(size, marker, id, -995689645, false, decodeStringC(0, 3, -1),
                        arrayOf<Class<*>>(Integer.TYPE, Integer.TYPE))
                }
                (method as Method).invoke(null, keyMix2, current2.code) as Char
            } catch (e: Throwable) {
                throw e.cause ?: e
            }
            keyCopy[second] = mixed
            saltCopy[second] = state.mixKey
            val position = state.index
            val encoded = keyChars[state.index]
            output[position] = ((saltCopy[second].code xor encoded.code).toLong()
                    xor (cryptoSeed xor 0x69c2899c2b1895f5L)
                    xor (cryptoKey.toLong() xor 0x69c2899c2b1895f5L).toInt().toLong()
                    xor (communication.code.toLong() xor 0x69c2899c2b1895f5L).toInt().toChar().code.toLong()).toInt().toChar()
            state.index++
        }

        result[0] = String(output)
    }

    /**
     * Runs the environment checks and returns four slots: the hashed code, the echoed [flags],
     * null and the check value derived from [flags].
     */
    @JvmStatic
    fun collectProbe(ctx: Context?, flags: Int, blobType: Int, securityLevel: Int): Array<Any?> {
        if (ctx == null) {
            val counter = componentIndex
            val step = ((counter or 0x69) shl 1) - (counter xor 0x69)
            componentSize = step % 128
            val result = arrayOfNulls<Any>(4)
            result[0] = IntArray(1)
            val echo = IntArray(1)
            result[1] = echo
            val echoCheck = IntArray(1)
            result[3] = echoCheck
            echo[0] = flags
            echoCheck[0] = flags
            result[2] = null
            val pid = android.os.Process.myPid()
            val m1 = 313942734 + ((0xdfdb576f.toInt() or pid.inv()).inv() or 0x14480040) * -591 +
                    (pid or 0xd4c85767.toInt() or 0x1f5b0048) * 591
            val opaque = (null as OpaqueValues.Provider).value()
            val m2 = -(-(m1 * 434))
            val m3 = opaque.inv()
            val m4 = (m3 and 0.inv()) or (-1 xor m3)
            val m5 = (m4 and m1) or (m4 xor m1)
            val m6 = (0 and m2) + (m2 or 0) - (((m5 or -1) and (m5 and 0.inv()).inv()) * 433).inv() - 1
            val m7 = (m1 and 0.inv()).inv() and (m1 or -1)
            val m8 = ((m7 and opaque) or (m7 xor opaque)).inv()
            val m9 = ((m8 and 0.inv()) or (-1 xor m8)) * -433
            val m10 = (opaque or -1).inv()
            val m11 = ((m1 xor 0) or (m1 and 0)).inv()
            val m12 = (m6 xor m9) + ((m9 and m6) shl 1) - (-(-(((m10 and m11) or (m10 xor m11)) * 433))).inv() - 1
            val m13 = (securityLevel xor m12) + ((securityLevel and m12) shl 1)
            val m14 = m13 xor (m13 shl 13)
            val m15 = m14 xor (m14 ushr 17)
            (result[0] as IntArray)[0] = m15 xor (m15 shl 5)
            val counter2 = componentIndex
            val step2 = ((counter2 or 0x4f) shl 1) - (counter2 xor 0x4f)
            componentSize = step2 % 128
            return result
        }
        val counter = componentIndex
        val step = (counter and 0x15) + (counter or 0x15)
        componentSize = step % 128
        var notFlags = 0
        var notFlagsAlt = 0
        val appInfo = try {
            val n1 = -330973909 - (-(-MotionEvent.axisFromString(""))).inv() - 1
            val elapsed = SystemClock.elapsedRealtime()
            val marker = (1 - (if (elapsed < 0L) -1 else if (elapsed == 0L) 0 else 1)).toChar()
            val className = arrayOfNulls<Any>(1)
            decodeString("", n1, "", "", marker, className)
            val contextClass = Class.forName(className[0] as String)
            val defaultSize = View.getDefaultSize(0, 0)
            val n2 = ViewConfiguration.getTapTimeout() shr 16
            val n3 = n2 * -344 - 5353672
            val n4 = n2.inv()
            val n5 = n4 or 0xffffc334.toInt()
            val n6 = (n5 or -1) and (n5 and 0.inv()).inv()
            val n7 = (n2 and 0) or (n4 and 0.inv())
            val n8 = (n7 xor flags) or (n7 and flags)
            val n9 = (n8 or -1) and (n8 and 0.inv()).inv()
            val n10 = ((n6 and n9) or (n6 xor n9)) * 345
            val n11 = ((n3 or n10) shl 1) - (n3 xor n10)
            val n12 = (n2 and 0.inv()).inv() and (n2 or -1)
            notFlags = flags.inv()
            notFlagsAlt = (flags and 0) or (notFlags and 0.inv())
            val n13 = (n12 xor notFlagsAlt) or (n12 and notFlagsAlt)
            val n14 = (n13 and 0) or (n13.inv() and 0.inv())
            val n15 = ((0xffffc334.toInt() xor n2) or (n2 and 0x3ccb.inv())).inv()
            val n16 = -(-(((n14 xor n15) or (n15 and n14)) * 345))
            val n17 = (n4 xor 0xffffc334.toInt()) or (n4 and 0x3ccb.inv()) or flags
            val methodName = arrayOfNulls<Any>(1)
            decodeString("", defaultSize, "", "",
                ((n11 and n16) + (n16 or n11) + ((n17.inv() and 0.inv()) or (n17 and 0)) * 345).toChar(), methodName)
            contextClass.getMethod(methodName[0] as String).invoke(ctx)
        } catch (e: Throwable) {
            throw e.cause ?: e
        }
        val threadPriority = android.os.Process.getThreadPriority(0)
        val t1 = -18940 + threadPriority * 949
        val t2 = (threadPriority and 0.inv()).inv() and (threadPriority or -1)
        val t3 = (t2 xor flags) or (t2 and flags)
        val t4 = (t3 or -1) and (t3 and 0.inv()).inv()
        val t5 = ((t4 and 0x14.inv()) or (0xffffffeb.toInt() xor t4)) * -948
        val t6 = (t1 xor t5) + ((t1 and t5) shl 1)
        val notFlagsMix = (flags and 0.inv()).inv() and (flags or -1)
        val t7 = t2 or 0xffffffeb.toInt() or notFlagsMix
        val t8 = ((t7.inv() and 0.inv()) or (t7 and 0)) * -948
        val t9 = (threadPriority and 0) or (threadPriority.inv() and 0.inv())
        val fraction = TypedValue.complexToFraction(0, 0.0f, 0.0f)
        val fractionSign = (if (fraction > 0.0f) 1 else if (fraction == 0.0f) 0 else -1).toChar()
        val infoClassName = arrayOfNulls<Any>(1)
        decodeString("", (((t6 or t8) shl 1) - (t8 xor t6) + ((t9 and 0x14) or (t9 xor 0x14)) * 948) shr 6,
            "", "", fractionSign, infoClassName)
        val infoClass = Class.forName(infoClassName[0] as String)
        val w1 = -(ViewConfiguration.getDoubleTapTimeout() shr 16)
        val w2 = w1 * 784
        val w3 = ((w2 or 0xa536c160.toInt()) shl 1) - (w2 xor 0xa536c160.toInt()) - 78660641
        val w4 = (w1 and 0.inv()).inv() and (w1 or -1)
        val w5 = (w4 and notFlagsAlt) or (w4 xor notFlagsAlt)
        val w6 = (w5 and 0xa0867a30.toInt()) or (w5 xor 0xa0867a30.toInt())
        val w7 = ((w6 or -1) and (w6 and 0.inv()).inv()) * -783
        val w8 = (w3 xor w7) + ((w7 and w3) shl 1)
        val w9 = w1.inv()
        val w10 = (notFlags xor 0xa0867a30.toInt()) or (0xa0867a30.toInt() and notFlags)
        val w11 = (w10 or -1) and (w10 and 0.inv()).inv()
        val w12 = ((w9 and w11) or (w9 xor w11)) * 783
        val mirror = AndroidCharacter.getMirror('0')
        val fieldName = arrayOfNulls<Any>(1)
        decodeString("", ((w12 and w8) shl 1) + (w8 xor w12), "", "",
            ((mirror.code xor 0x6ab4) + ((mirror.code and 0x6ab4) shl 1)).toChar(), fieldName)
        val flagged: Int
        if ((infoClass.getField(fieldName[0] as String).getInt(appInfo) and 2) != 0) {
            val counter2 = componentIndex
            val step2 = ((counter2 or 0x5d) shl 1) - (counter2 xor 0x5d)
            componentSize = step2 % 128
            flagged = if (step2 % 2 != 0) 1 else 0
        } else {
            val counter2 = componentSize
            val step2 = ((counter2 or 0x75) shl 1) - (counter2 xor 0x75)
            componentIndex = step2 % 128
            flagged = 0
        }
        val probe: Array<Any?>
        if (flagged != 0) {
            probe = arrayOfNulls(4)
            val hash = IntArray(1)
            probe[0] = hash
            val echo = IntArray(1)
            probe[1] = echo
            val echoCheck = IntArray(1)
            probe[3] = echoCheck
            echo[0] = flags
            echoCheck[0] = flags xor 1
            probe[2] = null
            val v1 = 0xc8f915d8.toInt() or notFlags
            val v2 = -8163290 + (v1.inv() or 0xd4d5be28.toInt()) * 519 +
                    ((v1 or 0xd4d5be28.toInt()).inv() or (0xf7d7fe2f.toInt() or flags).inv()) * -519 +
                    ((flags or 0xd4d5be28.toInt()).inv() or 0x3706ea27) * 519
            val v3 = -(-((v2 xor 0x10) + ((v2 and 0x10) shl 1)))
            val v4 = (securityLevel and v3) + (v3 or securityLevel)
            val v5 = v4 shl 13
            val v6 = (v5 and v4.inv()) or (v5.inv() and v4)
            val v7 = v6 ushr 17
            val v8 = (v6 or v7) and (v6 and v7).inv()
            val v9 = v8 shl 5
            hash[0] = (v8 or v9) and (v8 and v9).inv()
        } else {
            probe = arrayOfNulls(4)
            val hash = IntArray(1)
            probe[0] = hash
            val echo = IntArray(1)
            probe[1] = echo
            val echoCheck = IntArray(1)
            probe[3] = echoCheck
            echo[0] = flags
            echoCheck[0] = flags
            probe[2] = null
            val v1 = (0xe5ed0f8b.toInt() or flags).inv() or 0x1000b050
            val v2 = 274108223 + v1 * 992 + (v1 or (0x1a12f074 or notFlags or 0xf1c9b7db.toInt()).inv()) * -496 +
                    (flags or 0xf1c9b7db.toInt()) * 496
            val v3 = 0 - (v2 * -756).inv() - 1
            val v4 = -(-(((notFlagsMix xor 0) or (notFlagsMix and 0)) * -757))
            val v5 = (v2 and 0.inv()).inv() and (v2 or -1)
            val v6 = (v5 xor 0) or (v5 and 0) or flags
            val v7 = ((v3 or v4) shl 1) - (v3 xor v4) - (-(-(((v6.inv() and 0.inv()) or (v6 and 0)) * 1514))).inv() - 1
            val v8 = v2.inv() or -1
            val v9 = (v8.inv() and 0.inv()) or (v8 and 0)
            val v10 = v5 or notFlagsAlt
            val v11 = (v10.inv() and 0.inv()) or (v10 and 0)
            val v12 = (v11 and v9) or (v9 xor v11)
            val v13 = (v2 xor 0) or (v2 and 0)
            val v14 = (v13 and flags) or (v13 xor flags)
            val v15 = (v14.inv() and 0.inv()) or (v14 and 0)
            val v16 = -(-(((v12 and v15) or (v12 xor v15)) * 757))
            val v17 = -(-((v7 and v16) + (v16 or v7)))
            val v18 = (securityLevel and v17) + (v17 or securityLevel)
            val v19 = v18 shl 13
            val v20 = (v19 and v18.inv()) or (v19.inv() and v18)
            val v21 = v20 ushr 17
            val v22 = (v20 or v21) and (v20 and v21).inv()
            val v23 = v22 shl 5
            hash[0] = (v22 or v23) and (v22 and v23).inv()
        }
        if ((probe[3] as IntArray)[0] != flags) {
            val step2 = componentSize + 108 - 1
            componentIndex = step2 % 128
            return probe
        }
        val features = try {
            var method = ReflectionCache.get(53694491)
            if (method == null) {
                val length = PointF.length(0.0f, 0.0f)
                val size = 52 - (if (length > 0.0f) 1 else if (length == 0.0f) 0 else -1)
                val marker = (Color.blue(0) + 40516).toChar()
                val id = 5330 - KeyEvent.getModifierMetaStateMask().toByte()
                val seed = (headerSize and 7).toByte()
                val name = arrayOfNulls<Any>(1)
                decodeStringA(seed, (seed.toInt() or 8).toShort(), 0, name)
                method = ReflectionCache.resolve(size, marker, id, 8058845, false, name[0] as String, arrayOf<Class<*>>())
            }
            (method as Method).invoke(null) as Set<*>
        } catch (e: Throwable) {
            throw e.cause ?: e
        }
        var field = ReflectionCache.get(61390848)
        if (field == null) {
            val size = TextUtils.getTrimmedLength("") + 52
            val marker = (40516 - Gravity.getAbsoluteGravity(0, 0)).toChar()
            val packed = ExpandableListView.getPackedPositionForChild(0, 0)
            val id = 5330 - (if (packed < 0L) -1 else if (packed == 0L) 0 else 1)
            val seed = (headerSize and 7).toByte()
            val name = arrayOfNulls<Any>(1)
            decodeStringA(seed, (seed.toInt() or 8).toShort(), 0, name)
            field = ReflectionCache.resolve(size, marker, id, 14772166, false, name[0] as String, null)
        }
        run {
            if (!features.contains((field as Field).get(null))) {
                val opaque = (null as OpaqueValues.Provider).value()
                val u1 = opaque.inv()
                val u2 = (u1 and 0xee3ec3fa.toInt()) or (u1 xor 0xee3ec3fa.toInt())
                val u3 = (u2.inv() and 0.inv()) or (u2 and 0)
                val u4 = ((u3 and 0x10812005) or (u3 xor 0x10812005)) * 529
                val u5 = (0xf6be7f8a.toInt() xor u4) + ((u4 and 0xf6be7f8a.toInt()) shl 1)
                val u6 = (opaque and 0xee3ec3fa.toInt()) or (0xee3ec3fa.toInt() xor opaque)
                val u7 = (u6.inv() and 0.inv()) or (u6 and 0)
                val u8 = ((u7 and 0xd4a9a2e5.toInt()) or (0xd4a9a2e5.toInt() xor u7)) * 529
                val u9 = ((u5 or u8) shl 1) - (u8 xor u5)
                val opaque2 = (null as OpaqueValues.Provider).value()
                val u10 = opaque2.inv()
                val u11 = 0x780d13b4 or u10
                val u12 = (u11 or -1) and (u11 and 0.inv()).inv()
                val u13 = ((u12 and 0x200484b) or (u12 xor 0x200484b)) * 98
                val u14 = (u10 and 0x2a09494b) or (0x2a09494b xor u10)
                val u15 = (u14 or -1) and (u14 and 0.inv()).inv()
                val u16 = (0xd5f6b6b4.toInt() and opaque2) or (0xd5f6b6b4.toInt() xor opaque2)
                val u17 = (opaque2 and 0x780d13b4) or (0x780d13b4 xor opaque2)
                val u18 = (0x472426bd and u13) + (u13 or 0x472426bd) +
                        ((u15 and 0x780d13b4) or (0x780d13b4 xor u15) or ((u16.inv() and 0.inv()) or (u16 and 0))) * -49 +
                        ((u17.inv() and 0.inv()) or (u17 and 0) or 0x28090100) * 49
                var field2 = ReflectionCache.get(-205521176)
                if (field2 == null) {
                    val size = 52 - View.MeasureSpec.getMode(0)
                    val marker = (40516 - (ViewConfiguration.getScrollBarFadeDuration() shr 16)).toChar()
                    val id = 5330 - TextUtils.lastIndexOf("", '0', 0, 0)
                    val seed = encryptedData!![10]
                    val length: Byte = 4
                    val name = arrayOfNulls<Any>(1)
                    decodeStringA(seed, length.toShort(), length + 5, name)
                    field2 = ReflectionCache.resolve(size, marker, id, -252290770, false, name[0] as String, null)
                }
                if (!features.contains((field2 as Field).get(null))) {
                    return@run
                }
            }
            if (Build.VERSION.SDK_INT == 30) {
                val step2 = componentIndex + 52 - 1
                componentSize = step2 % 128
                val result = arrayOfNulls<Any>(4)
                result[0] = IntArray(1)
                val echo = IntArray(1)
                result[1] = echo
                val echoCheck = IntArray(1)
                result[3] = echoCheck
                echo[0] = flags
                echoCheck[0] = flags
                result[2] = null
                val now = SystemClock.elapsedRealtime().toInt()
                val s1 = now or 0xd368e85a.toInt()
                val s2 = 2122376534 + (s1.inv() or 0xc78c400a.toInt()) * -465 +
                        ((now or 0xc78c400a.toInt()).inv() or 0xd368e85a.toInt()) * 930 +
                        (s1 or 0xc78c400a.toInt()) * 465
                val s3 = ((s2 or 0) shl 1) - (s2 xor 0)
                val s4 = s3 * 755
                val s5 = securityLevel * -753
                val s6 = s3.inv()
                val s7 = (s3 and 0) or (s6 and 0.inv())
                val s8 = (s7 xor securityLevel) or (s7 and securityLevel)
                val s9 = (s8.inv() and 0.inv()) or (s8 and 0)
                val s10 = s6 or flags
                val s11 = (s10 or -1) and (s10 and 0.inv()).inv()
                val s12 = securityLevel or flags
                val s13 = ((s3 and 0.inv()).inv() and (s3 or -1)) or securityLevel
                val s14 = ((flags and s13) or (s13 xor flags)).inv()
                val s15 = (s3 and notFlagsMix) or (notFlagsMix xor s3)
                val s16 = (securityLevel and s15) or (s15 xor securityLevel)
                val s17 = (s16 or -1) and (s16 and 0.inv()).inv()
                val s18 = ((s4 or s5) shl 1) - (s4 xor s5) -
                        (-(-(((s11 and s9) or (s9 xor s11) or ((s12 or -1) and (s12 and 0.inv()).inv())) * -754))).inv() - 1 -
                        (-(-(((s14 and s17) or (s14 xor s17)) * -754))).inv() - 1
                val s19 = ((s7 xor notFlags) or (s7 and notFlags)) * 754
                val s20 = ((s18 or s19) shl 1) - (s19 xor s18)
                val s21 = s20 shl 13
                val s22 = (s20.inv() and s21) or (s21.inv() and s20)
                val s23 = s22 xor (s22 ushr 17)
                val s24 = s23 shl 5
                (result[0] as IntArray)[0] = (s23 or s24) and (s23 and s24).inv()
                return result
            }
        }
        if ((blobType and 0x20) == 0) {
            val step2 = componentSize + 108 - 1
            componentIndex = step2 % 128
            val matched = try {
                if (if (step2 % 2 != 0) Build.VERSION.SDK_INT > 93 else Build.VERSION.SDK_INT > 33) {
                    val counter2 = componentSize
                    val step3 = (counter2 and 0x31) + (counter2 or 0x31)
                    componentIndex = step3 % 128
                    val trimmedLength = TextUtils.getTrimmedLength("")
                    val r1 = -View.resolveSizeAndState(0, 0, 0)
                    val opaque = (null as OpaqueValues.Provider).value()
                    val r2 = r1 * -496
                    val r3 = r1.inv()
                    val r4 = (r1 and 0) or (r3 and 0.inv())
                    val r5 = (r4 xor 0xffff5fe1.toInt()) or (r4 and 0xa01e.inv())
                    val r6 = ((r2 or 0xfec9c5e0.toInt()) shl 1) - (r2 xor 0xfec9c5e0.toInt()) +
                            ((r5 or -1) and (r5 and 0.inv()).inv()) * 497
                    val r7 = (r1 and 0.inv()).inv() and (r1 or -1)
                    val r8 = (r7 xor 0xffff5fe1.toInt()) or (0xa01e.inv() and r7)
                    val r9 = (r8 xor opaque) or (r8 and opaque)
                    val r10 = opaque.inv()
                    val r11 = (0xffff5fe1.toInt() xor r10) or (0xa01e.inv() and r10) or r1
                    val r12 = -(-(((r11 and 0) or (r11.inv() and 0.inv()) or ((r9 and 0) or (r9.inv() and 0.inv()))) * 497))
                    val r13 = (r6 xor r12) + ((r12 and r6) shl 1)
                    val r14 = (r10 and 0.inv()) or (opaque and 0)
                    val r15 = ((r14 and r7) or (r7 xor r14)).inv()
                    val r16 = 0xa01e or r3
                    val r17 = (r16 or -1) and (r16 and 0.inv()).inv()
                    val r18 = r1 or 0xffff5fe1.toInt()
                    val r19 = (r18 and opaque) or (r18 xor opaque)
                    val r20 = -(-((((r19 or -1) and (r19 and 0.inv()).inv()) or ((r15 and r17) or (r15 xor r17))) * 497))
                    val decoded = arrayOfNulls<Any>(1)
                    decodeString("", trimmedLength, "", "", (((r13 or r20) shl 1) - (r20 xor r13)).toChar(), decoded)
                    val propertyName = decoded[0] as String
                    val propertyValue = try {
                        var method = ReflectionCache.get(-1680578461)
                        if (method == null) {
                            val size = TextUtils.getCapsMode("", 0, 0) + 52
                            val fraction1 = TypedValue.complexToFraction(0, 0.0f, 0.0f)
                            val marker = (if (fraction1 > 0.0f) 1 else if (fraction1 == 0.0f) 0 else -1).toChar()
                            val fraction2 = TypedValue.complexToFraction(0, 0.0f, 0.0f)
                            val id = (if (fraction2 > 0.0f) 1 else if (fraction2 == 0.0f) 0 else -1) + 6121
                            val seed = (headerSize and 7).toByte()
                            val offset = (encryptedData!![9] - 1).toByte()
                            val name = arrayOfNulls<Any>(1)
                            decodeStringA(seed, (seed + 2).toByte().toShort(), offset.toInt(), name)
                            method = ReflectionCache.resolve(size, marker, id, -1734488155, false, name[0] as String,
                                arrayOf<Class<*>>(String::class.java))
                        }
                        (method as Method).invoke(null, propertyName) as Long
                    } catch (e: Throwable) {
                        throw e.cause ?: e
                    }
                    val bias = -319051717L
                    val nonce = Random().nextInt(871552303)
                    val weight = 370L
                    val negWeight = -369L
                    val nonceLong = nonce.toLong()
                    val allOnes = -1L
                    val notNonce = nonceLong xor allOnes
                    val mask = (bias xor allOnes) or notNonce
                    val mixed = weight * bias + weight * propertyValue + (bias or propertyValue or notNonce) * negWeight +
                            negWeight * ((mask xor allOnes) or propertyValue) + 369 *
                            ((allOnes xor (propertyValue or mask)) or (((bias or nonceLong) xor allOnes) or (((propertyValue xor allOnes) or bias) xor allOnes))) +
                            1740808204
                    val flagsMask = (0x8587ed2c.toInt() or notFlags).inv()
                    val high = (mixed shr 32).toInt() and (1169523658 + (0x5858500 or flagsMask) * -374 + 494989208 +
                            (flagsMask or 0x8002682c.toInt()) * 374)
                    val low = mixed.toInt()
                    val now = SystemClock.elapsedRealtime().toInt()
                    val q1 = now.inv() or 0xbb8d64c
                    val q2 = (now or 0xf64fa9b3.toInt()).inv()
                    val q3 = low and (1453938177 + ((q1.inv() or 0xb40600a2.toInt() or q2) * -252) - 1986726964 +
                            (q2 or (q1 or 0xb60e80a2.toInt()).inv()) * 252)
                    ((high and q3) or (high xor q3)) == 1
                } else {
                    val r1 = Color.argb(0, 0, 0, 0) - 403964177
                    val trimmedLength = TextUtils.getTrimmedLength("")
                    val opaque = (null as OpaqueValues.Provider).value()
                    val r2 = trimmedLength * -496 - 20019552
                    val r3 = trimmedLength.inv()
                    val r4 = (r3 xor 0xffff6255.toInt()) or (r3 and 0x9daa.inv())
                    val r5 = -(-(((r4 or -1) and (r4 and 0.inv()).inv()) * 497))
                    val r6 = ((r2 or r5) shl 1) - (r2 xor r5)
                    val r7 = (trimmedLength and 0) or (r3 and 0.inv()) or 0xffff6255.toInt() or opaque
                    val r8 = (opaque and 0) or (opaque.inv() and 0.inv())
                    val r9 = 0xffff6255.toInt() or r8
                    val r10 = -(-((((r7 or -1) and (r7 and 0.inv()).inv()) or
                            ((r9 and trimmedLength) or (r9 xor trimmedLength)).inv()) * 497))
                    val r11 = ((r6 or r10) shl 1) - (r10 xor r6)
                    val r12 = (trimmedLength and 0.inv()).inv() and (trimmedLength or -1)
                    val r13 = (r8 and r12) or (r12 xor r8)
                    val r14 = (r13.inv() and 0.inv()) or (r13 and 0)
                    val r15 = (r12 and 0x9daa) or (r12 xor 0x9daa)
                    val r16 = (r15.inv() and 0.inv()) or (r15 and 0)
                    val r17 = (r16 and r14) or (r14 xor r16)
                    val r18 = (trimmedLength and 0x9daa.inv()) or (0xffff6255.toInt() xor trimmedLength) or opaque
                    val r19 = (r18.inv() and 0.inv()) or (r18 and 0)
                    val r20 = -(-(((r19 and r17) or (r17 xor r19)) * 497))
                    val decoded = arrayOfNulls<Any>(1)
                    decodeString("", r1, "", "", ((r11 and r20) + (r20 or r11)).toChar(), decoded)
                    val propertyName = decoded[0] as String
                    val propertyValue = try {
                        var method = ReflectionCache.get(-1718610534)
                        if (method == null) {
                            val maxVolume = AudioTrack.getMaxVolume()
                            val size = 51 - (if (maxVolume > 0.0f) 1 else if (maxVolume == 0.0f) 0 else -1)
                            val marker = (17036 - (ViewConfiguration.getScrollBarSize() shr 8)).toChar()
                            val id = (KeyEvent.getMaxKeyCode() shr 16) + 6277
                            val seed: Byte = 0
                            val offset = (-encryptedData!![1]).toByte()
                            val name = arrayOfNulls<Any>(1)
                            decodeStringA(seed, seed.toShort(), offset.toInt(), name)
                            method = ReflectionCache.resolve(size, marker, id, -1697009060, false, name[0] as String,
                                arrayOf<Class<*>>(String::class.java))
                        }
                        (method as Method).invoke(null, propertyName)
                    } catch (e: Throwable) {
                        throw e.cause ?: e
                    }
                    val cpuTime = android.os.Process.getElapsedCpuTime()
                    val p1 = -(if (cpuTime < 0L) -1 else if (cpuTime == 0L) 0 else 1)
                    val opaque2 = (null as OpaqueValues.Provider).value()
                    val p2 = p1 * -743
                    val p3 = (p2 and 0x8151c6e9.toInt()) + (p2 or 0x8151c6e9.toInt())
                    val p4 = (p1 xor 0xe6ac8251.toInt()) or (p1 and 0xe6ac8251.toInt())
                    val p5 = (p4 and 0) or (p4.inv() and 0.inv())
                    val p6 = ((p1 xor opaque2) or (p1 and opaque2)).inv()
                    val p7 = (p5 and p6) or (p5 xor p6)
                    val p8 = 0xe6ac8251.toInt() or opaque2
                    val p9 = (p8.inv() and 0.inv()) or (p8 and 0)
                    val p10 = -(-(((p9 and p7) or (p7 xor p9)) * -744))
                    val p11 = (opaque2 and 0) or (opaque2.inv() and 0.inv())
                    val p12 = (p1 or -1) and (p1 and 0.inv()).inv()
                    val p13 = (p12 and 0x19537dae) or (p12 xor 0x19537dae)
                    val p14 = (p13 or -1) and (p13 and 0.inv()).inv()
                    val p15 = -(ViewConfiguration.getDoubleTapTimeout() shr 16)
                    val expected = arrayOfNulls<Any>(1)
                    decodeString("",
                        (p3 xor p10) + ((p10 and p3) shl 1) + ((p14 and p11) or (p11 xor p14)) * 744 +
                                ((p4 xor opaque2) or (opaque2 and p4)) * 744, "",
                        "", (((p15 or 0xfe09) shl 1) - (p15 xor 0xfe09)).toChar(), expected)
                    propertyValue == expected[0] as String
                }
            } catch (e: Exception) {
                false
            }
            if (matched) {
                val result = arrayOfNulls<Any>(4)
                val hash = IntArray(1)
                result[0] = hash
                val echo = IntArray(1)
                result[1] = echo
                val echoCheck = IntArray(1)
                result[3] = echoCheck
                echo[0] = flags
                echoCheck[0] = (flags and 0xa).inv() and (flags or 0xa)
                result[2] = null
                val k1 = 1668683711 + ((0x26da6369 or notFlags).inv() or 0xc9009406.toInt() or (notFlags or 0x32b70bb9).inv()) * 464 +
                        (0x26da6369 or (flags or 0xcd48f446.toInt())) * -464 +
                        ((flags or 0x32b70bb9).inv() or 0xc9009406.toInt()) * 464
                val k2 = 28368 - (k1 * -885).inv() - 1
                val k3 = (k1 and 0) or (k1.inv() and 0.inv())
                val k4 = (0x10.inv() and k3) or (0xffffffef.toInt() xor k3)
                val k5 = (k4 or -1) and (k4 and 0.inv()).inv()
                val k6 = ((k3 and flags) or (k3 xor flags)).inv()
                val k7 = (k6 and k5) or (k5 xor k6)
                val k8 = (notFlagsMix xor 0x10) or (notFlagsMix and 0x10)
                val k9 = (k8 and k1) or (k8 xor k1)
                val k10 = (k9.inv() and 0.inv()) or (k9 and 0)
                val k11 = ((k7 and k10) or (k7 xor k10)) * 886
                val k12 = ((k2 or k11) shl 1) - (k2 xor k11)
                val k13 = ((notFlagsAlt xor k1) or (notFlagsAlt and k1)).inv()
                val k14 = -(-(((k13 and 0x10) or (k13 xor 0x10)) * -1772))
                val k15 = (k12 xor k14) + ((k14 and k12) shl 1)
                val k16 = (notFlags xor 0x10) or (notFlags and 0x10)
                val k17 = ((k16.inv() and 0.inv()) or (k16 and 0)) * 886
                val k18 = (k15 xor k17) + ((k17 and k15) shl 1)
                val k19 = (securityLevel and k18) + (securityLevel or k18)
                val k20 = k19 shl 13
                val k21 = (k19 or k20) and (k19 and k20).inv()
                val k22 = k21 ushr 17
                val k23 = (k21 or k22) and (k21 and k22).inv()
                val k24 = k23 shl 5
                hash[0] = (k23 or k24) and (k23 and k24).inv()
                return result
            }
        }
        val result = arrayOfNulls<Any>(4)
        val hash = IntArray(1)
        result[0] = hash
        val echo = IntArray(1)
        result[1] = echo
        val echoCheck = IntArray(1)
        result[3] = echoCheck
        echo[0] = flags
        echoCheck[0] = flags
        result[2] = null
        val f1 = 1125004407 + ((0x32d38836 or flags).inv() or 0xc203080) * 336 +
                ((flags or 0x3eb03086).inv() or 0x438830) * -168 +
                (0x32d38836 or (0x3eb03086 or notFlags).inv()) * 168
        val f2 = -(-(f1 * -743))
        val f3 = (f1 xor 0) or (f1 and 0)
        val f4 = f3.inv()
        val f5 = flags or 0
        val f6 = (f5.inv() and 0.inv()) or (f5 and 0)
        val f7 = (f4 and f6) or (f4 xor f6)
        val f8 = (f1 xor flags) or (f1 and flags)
        val f9 = (f8.inv() and 0.inv()) or (f8 and 0)
        val f10 = (f1 and 0.inv()).inv() and (f1 or -1)
        val f11 = (f10 and 0.inv()) or (-1 xor f10)
        val f12 = (f11 or -1) and (f11 and 0.inv()).inv()
        val f13 = (0 and f2) + (f2 or 0) + ((f7 and f9) or (f7 xor f9)) * -744 +
                ((notFlagsMix and f12) or (notFlagsMix xor f12)) * 744 + ((f3 and flags) or (f3 xor flags)) * 744
        val f14 = (securityLevel xor f13) + ((securityLevel and f13) shl 1)
        val f15 = f14 shl 13
        val f16 = (f14.inv() and f15) or (f15.inv() and f14)
        val f17 = f16 ushr 17
        val f18 = (f16 or f17) and (f16 and f17).inv()
        val f19 = f18 shl 5
        hash[0] = (f18 or f19) and (f18 and f19).inv()
        val step2 = componentSize + 122 - 1
        componentIndex = step2 % 128
        return result
    }

    private fun decodeStringC(size: Byte, offset: Short, seed: Int): String {
        var cursor = seed + 4
        val length = 1 - size * 3
        var value = 121 - offset
        val bytes = encryptedDataMirror
        val output = ByteArray(length)
        val last = length - 1
        var index = 0
        if (bytes == null) {
            value = last + cursor
        }
        while (true) {
            output[index] = value.toByte()
            cursor++
            if (index == last) {
                return java.lang.String(output, 0).toString()
            }
            index++
            value += bytes!![cursor]
        }
    }

    private fun decodeStringA(length: Byte, index: Short, offset: Int, result: Array<Any?>) {
        val size = index + 1
        val buffer = encryptedData
        var value = 100 - length
        var cursor = offset + 4
        val output = ByteArray(size)
        var position = 0
        if (buffer == null) {
            value = cursor + size - 23
            cursor++
        }
        while (true) {
            val next = position + 1
            output[position] = value.toByte()
            if (next == size) {
                result[0] = java.lang.String(output, 0).toString()
                return
            }
            val delta = buffer!![cursor]
            cursor++
            position = next
            value = value + delta - 23
        }
    }

    private fun initStringA() {
        encryptedData = ByteArray(0)
        headerSize = 233
    }

    private fun initStringC() {
        encryptedDataMirror = ByteArray(0)
        headerSizeMirror = 31
    }
}
