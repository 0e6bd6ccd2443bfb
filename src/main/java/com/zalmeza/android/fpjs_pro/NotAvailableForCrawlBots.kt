/*
 * Turns small arrays of packed ints into strings with a 16-round block routine, then uses those
 * strings as reflective names to convert a 64-bit value and file it in a map reached through
 * LongValueCache. processAlpha is the public entry: it joins two halves into a long and calls
 * decrypt three times, to get a method name on Long, a map key and a Map method name, before
 * invoking them. decrypt takes its round keys from cipherKey, mapping each entry through a
 * reflectively resolved one-int method. decodeName builds the short names passed to that resolver.
 * Two pairs of companion counters advance modulo 128 as these methods run.
 */
package com.zalmeza.android.fpjs_pro

import android.media.AudioTrack
import android.os.Process
import android.os.SystemClock
import android.text.TextUtils
import android.view.MotionEvent
import android.view.View
import android.view.ViewConfiguration
import android.widget.ExpandableListView
import com.zalmeza.android.fpjs_pro_internal.BlowfishCipher
import com.zalmeza.android.fpjs_pro_internal.LongValueCache
import com.zalmeza.android.fpjs_pro_internal.ReflectionCache
import com.zalmeza.android.fpjs_pro_internal.ReflectionStrings
import java.lang.reflect.Method

/**
 * Subclass of Error built from a request id and a description, passing null as the third argument;
 * all behaviour lives in the companion, which holds only static state.
 */
class NotAvailableForCrawlBots(requestId: String, errorDescription: String) : Error(requestId, errorDescription, null) {
    companion object {

        /**
         * Source of the running differences read by decodeName; initData sets it to an empty
         * array.
         */
        private var nameBytes: ByteArray? = null
        private var nameSeed = 0
        /**
         * decodeCounter and decodeToggle are set from each other inside decrypt, and every write
         * takes a value modulo 128, so non-negative values stay in 0..127.
         */
        private var decodeCounter = 0
        private var decodeToggle = 1
        /**
         * recordCounter and recordToggle are the matching pair for processAlpha and follow the
         * same modulo-128 rule.
         */
        private var recordCounter = 0
        private var recordToggle = 1
        /**
         * Round key material: decrypt maps each entry through a reflected call and copies the
         * results into the round keys, whose indices 0 through 17 are read.
         */
        private var cipherKey: IntArray? = IntArray(0)

        /**
         * Companion initializers run in textual order, so nameBytes and nameSeed first get their
         * declared defaults and are then overwritten here; cipherKey's initializer runs only after
         * this block.
         */
        init {
            initData()
        }

        private fun initData() {
            nameBytes = ByteArray(0)
            nameSeed = 175
        }

        // Decrypts the packed cipher blocks in data and stores the first length chars in result[0].
        private fun decrypt(data: IntArray, length: Int, result: Array<Any?>) {
            // A single cipher object carries the left half, the right half and the block index for
            // the whole call, and it is also handed to the reflected calls inside the loop.
            val cipher = BlowfishCipher()
            val block = CharArray(4)
            // output holds two chars per input int, because each int is split into a high 16-bit
            // char and a low 16-bit char; four ints give eight chars.
            val output = CharArray(data.size * 2)
            // This first pass maps every cipherKey entry, but only its size is used below, as
            // keyCount; the round keys come from the second pass.
            var keys = cipherKey
            if (keys != null) {
                val size = keys.size
                val mapped = IntArray(size)
                for (i in 0 until size) {
                    val value = keys[i]
                    val transformed = try {
                        val args = arrayOf<Any?>(value)
                        var method = ReflectionCache.cached(-1211988403)
                        if (method == null) {
                            val b: Byte = 0
                            val b1 = (b + 1).toByte()
                            method = ReflectionCache.resolve(
                                52 - View.MeasureSpec.makeMeasureSpec(0, 0),
                                (-1 - TextUtils.lastIndexOf("", '0')).toChar(),
                                5228 - (ViewConfiguration.getScrollBarFadeDuration() shr 16),
                                -1265950325, false, decodeName(b.toInt(), b1.toInt(), (-b1).toByte()),
                                arrayOf<Class<*>>(Int::class.java)
                            )
                        }
                        (method as Method).invoke(null, *args) as Int
                    } catch (e: Throwable) {
                        // Method.invoke wraps an exception thrown by the target in one whose cause
                        // is the original, so that cause is rethrown; a throwable with no cause is
                        // rethrown as it is.
                        throw e.cause ?: e
                    }
                    mapped[i] = transformed
                }
                keys = mapped
            }
            val keyCount = keys!!.size
            val roundKeys = IntArray(keyCount)
            // Second pass over cipherKey: the mapped values are copied in order, so roundKeys[i]
            // is the mapped form of cipherKey[i].
            var source = cipherKey
            if (source != null) {
                val step = decodeCounter + 69
                decodeToggle = step % 128
                val sourceSize = source.size
                val mapped = IntArray(sourceSize)
                for (i in 0 until sourceSize) {
                    val innerStep = decodeCounter + 55
                    decodeToggle = innerStep % 128
                    val value = source[i]
                    val transformed = try {
                        val args = arrayOf<Any?>(value)
                        var method = ReflectionCache.cached(-1211988403)
                        if (method == null) {
                            val b: Byte = 0
                            val b1 = (b + 1).toByte()
                            method = ReflectionCache.resolve(
                                (ViewConfiguration.getLongPressTimeout() shr 16) + 52,
                                (Process.myPid() shr 22).toChar(),
                                5228 - (ViewConfiguration.getMaximumDrawingCacheSize() shr 24),
                                -1265950325, false, decodeName(b.toInt(), b1.toInt(), (-b1).toByte()),
                                arrayOf<Class<*>>(Int::class.java)
                            )
                        }
                        (method as Method).invoke(null, *args) as Int
                    } catch (e: Throwable) {
                        throw e.cause ?: e
                    }
                    mapped[i] = transformed
                }
                source = mapped
            }
            // keyCount equals cipherKey's size, so this copy takes every mapped entry.
            System.arraycopy(source, 0, roundKeys, 0, keyCount)
            cipher.index = 0
            while (cipher.index < data.size) {
                // Each block is two ints, which is four 16-bit chars: the high half of data[index]
                // becomes block[0] and its low half becomes block[1], so 0x00410042 gives 0x41 and
                // 0x42. index + 1 must also be in range.
                block[0] = (data[cipher.index] shr 16).toChar()
                block[1] = data[cipher.index].toChar()
                block[2] = (data[cipher.index + 1] shr 16).toChar()
                block[3] = data[cipher.index + 1].toChar()
                // The chars are rebuilt into 32-bit halves; shifting a char above 0x7FFF left by
                // 16 sets the sign bit, so a half can be negative.
                cipher.left = (block[0].code shl 16) + block[1].code
                cipher.right = (block[2].code shl 16) + block[3].code
                // reverseKeys is applied to roundKeys once before the rounds and once after them,
                // bracketing every block.
                BlowfishCipher.reverseKeys(roundKeys)
                var round = 0
                // In each round, left is XORed with the round key and passed through
                // roundFunction. The reflected call at 784609497 combines that result with the
                // cipher state into the new right half, and the old right half moves to left.
                while (round < 16) {
                    val step = decodeToggle + 1
                    decodeCounter = step % 128
                    // The branch depends on the parity of decodeToggle + 1; both branches compute
                    // the round body the same way and differ only in how round advances.
                    if (step % 2 != 0) {
                        cipher.left = cipher.left xor roundKeys[round]
                        val mixed = BlowfishCipher.roundFunction(cipher.left)
                        val combined = try {
                            // The arguments go in the order (cipher, mixed, cipher, cipher),
                            // matching the parameter types Object, int, Object, Object given to
                            // the resolver.
                            val args = arrayOfNulls<Any>(4)
                            args[3] = cipher
                            args[2] = cipher
                            args[1] = mixed
                            args[0] = cipher
                            var method = ReflectionCache.cached(784609497)
                            if (method == null) {
                                val b: Byte = 0
                                val b1 = b
                                method = ReflectionCache.resolve(
                                    52 - (ViewConfiguration.getScrollBarSize() shr 8),
                                    ((ViewConfiguration.getKeyRepeatTimeout() shr 16) + 57112).toChar(),
                                    (ViewConfiguration.getScrollBarFadeDuration() shr 16) + 5915,
                                    764253983, false, decodeName(b.toInt(), b1.toInt(), (b1 - 1).toByte()),
                                    arrayOf<Class<*>>(Any::class.java, Int::class.java, Any::class.java, Any::class.java)
                                )
                            }
                            (method as Method).invoke(null, *args) as Int
                        } catch (e: Throwable) {
                            throw e.cause ?: e
                        }
                        cipher.left = cipher.right
                        cipher.right = combined
                        round += 103
                        continue
                    }
                    cipher.left = cipher.left xor roundKeys[round]
                    val mixed = BlowfishCipher.roundFunction(cipher.left)
                    val combined = try {
                        val args = arrayOfNulls<Any>(4)
                        args[3] = cipher
                        args[2] = cipher
                        args[1] = mixed
                        args[0] = cipher
                        var method = ReflectionCache.cached(784609497)
                        if (method == null) {
                            val b: Byte = 0
                            val b1 = b
                            method = ReflectionCache.resolve(
                                52 - (ViewConfiguration.getMinimumFlingVelocity() shr 16),
                                (TextUtils.getCapsMode("", 0, 0) + 57112).toChar(),
                                5915 - (ViewConfiguration.getScrollDefaultDelay() shr 16),
                                764253983, false, decodeName(b.toInt(), b1.toInt(), (b1 - 1).toByte()),
                                arrayOf<Class<*>>(Any::class.java, Int::class.java, Any::class.java, Any::class.java)
                            )
                        }
                        (method as Method).invoke(null, *args) as Int
                    } catch (e: Throwable) {
                        throw e.cause ?: e
                    }
                    cipher.left = cipher.right
                    cipher.right = combined
                    round++
                }
                // After the rounds the halves are swapped, then right is XORed with roundKeys[16]
                // and left with roundKeys[17], so roundKeys needs at least 18 entries.
                val swap = cipher.left
                cipher.left = cipher.right
                cipher.right = swap
                cipher.right = cipher.right xor roundKeys[16]
                cipher.left = cipher.left xor roundKeys[17]
                // ushr splits each half back into two unsigned 16-bit chars, undoing the packing
                // at the top of the loop.
                block[0] = (cipher.left ushr 16).toChar()
                block[1] = cipher.left.toChar()
                block[2] = (cipher.right ushr 16).toChar()
                block[3] = cipher.right.toChar()
                BlowfishCipher.reverseKeys(roundKeys)
                // The block at index fills output[index*2] through output[index*2+3]; for index 2
                // that is positions 4 to 7.
                output[cipher.index * 2] = block[0]
                output[cipher.index * 2 + 1] = block[1]
                output[cipher.index * 2 + 2] = block[2]
                output[cipher.index * 2 + 3] = block[3]
                // The loop ends only once cipher.index reaches data.size. Apart from the reset
                // before the loop, no line in this method assigns cipher.index, so its advance
                // rests on the calls that receive cipher.
                try {
                    val args = arrayOf<Any?>(cipher, cipher)
                    var method = ReflectionCache.cached(-427260375)
                    if (method == null) {
                        val axis = 63 - MotionEvent.axisFromString("")
                        val maxVolume = AudioTrack.getMaxVolume()
                        method = ReflectionCache.resolve(
                            axis,
                            (1 - (if (maxVolume > 0.0f) 1 else if (maxVolume == 0.0f) 0 else -1)).toChar(),
                            ExpandableListView.getPackedPositionChild(0L) + 1724, -440327697, false, "",
                            arrayOf<Class<*>>(Any::class.java, Any::class.java)
                        )
                    }
                    (method as Method).invoke(null, *args)
                } catch (e: Throwable) {
                    throw e.cause ?: e
                }
            }
            // Only the first length chars are kept, so length must not exceed data.size * 2; with
            // two ints and a length of 3, the last of the four decrypted chars is dropped.
            result[0] = String(output, 0, length)
        }

        // Combines both halves into one long, converts it and stores it in the shared cache map.
        @JvmStatic
        fun processAlpha(low: Long, high: Long) {
            // Puts high in the upper 32 bits: low 5 with high 1 gives 0x100000005. A negative low
            // is sign-extended, and its upper ones are XORed into high, so low -1 with high 0
            // gives -1.
            val combined = low xor (high shl 32)
            ReflectionStrings::class.java.getField("").get(null)
            // The record counters bracket the body: one is set from the other plus 71 here and
            // plus 61 at the end, each time modulo 128.
            val step = recordToggle + 71
            recordCounter = step % 128
            // Looks up a public method on java.lang.Long by the decrypted name, taking one long,
            // and calls it statically with combined; the result is kept untyped as converted.
            val converted = try {
                val args = arrayOf<Any?>(combined)
                val encoded = intArrayOf()
                val nameLength = View.getDefaultSize(0, 0) + 7
                val name = arrayOfNulls<Any>(1)
                decrypt(encoded, nameLength, name)
                val method = Long::class.javaObjectType.getMethod(name[0] as String, Long::class.java)
                method.isAccessible = true
                method.invoke(null, *args)
            } catch (e: Throwable) {
                throw e.cause ?: e
            }
            // The map is reached through the INSTANCE singleton's component5 accessor and then
            // serves as the receiver of a Map method.
            val instance = LongValueCache::class.java.getField("INSTANCE").get(null)
            val cache = try {
                val method = LongValueCache::class.java.getMethod("component5")
                method.isAccessible = true
                method.invoke(instance)
            } catch (e: Throwable) {
                throw e.cause ?: e
            }
            val encodedKey = intArrayOf(435208885, -724921475)
            val nanos = SystemClock.elapsedRealtimeNanos()
            // The key length is the sign of the nanosecond clock plus 2, so any positive reading
            // takes 3 of the four chars that two ints decrypt to.
            val keyLength = (if (nanos < 0L) -1 else if (nanos == 0L) 0 else 1) + 2
            val keyName = arrayOfNulls<Any>(1)
            decrypt(encodedKey, keyLength, keyName)
            val key = keyName[0] as String
            try {
                val args = arrayOf<Any?>(key, converted)
                val encodedMethod = intArrayOf(-1352126280, -1159706708)
                // Any scrollbar size under 256 shifts to 0, which gives a 3-char method name.
                val methodLength = (ViewConfiguration.getScrollBarSize() shr 8) + 3
                val methodName = arrayOfNulls<Any>(1)
                decrypt(encodedMethod, methodLength, methodName)
                // The Map method with two Object parameters is called with the decrypted key first
                // and converted second.
                val method = Map::class.java.getMethod(methodName[0] as String, Any::class.java, Any::class.java)
                method.isAccessible = true
                method.invoke(cache, *args)
            } catch (e: Throwable) {
                throw e.cause ?: e
            }
            val endStep = recordCounter + 61
            recordToggle = endStep % 128
        }

        // Builds a short name from the running differences of nameBytes.
        private fun decodeName(first: Int, second: Int, offset: Byte): String {
            // size is 1 - 3 * first, so a first of 0 gives one char and -1 gives four. A negative
            // size fails when the array is allocated, and a size of 0 fails at the first write.
            val size = 1 - first * 3
            val source = nameBytes
            var current = second + 100
            var position = offset + 4
            val bytes = ByteArray(size)
            // With a null nameBytes the first byte becomes size - position instead; source is read
            // only for the chars after the first.
            if (source == null) {
                current = size + -position
            }
            var index = 0
            // Each later byte is the previous one minus nameBytes[position], with the first read
            // at offset + 5, so the name follows the running differences of nameBytes from that
            // point.
            while (true) {
                val next = index + 1
                bytes[index] = current.toByte()
                if (next == size) {
                    // Each byte is masked with 0xff before it becomes a char, so the chars fall in
                    // 0..255 and ignore the byte's sign.
                    return String(CharArray(size) { (bytes[it].toInt() and 0xff).toChar() })
                }
                position++
                current += -source!![position]
                index = next
            }
        }
    }
}
