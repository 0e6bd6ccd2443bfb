/*
 * Wraps payloads in a self-describing frame and unwraps them. encrypt can compress first through
 * the processor, then writes a four-byte header offset by a random first byte, random padding, a
 * random seven-byte key and the input XORed with that key. decrypt undoes the header offsets,
 * checks the markers, skips padding and key, XORs the data back and passes compressed frames to
 * the mapper. Header bytes use wrapping modulo-256 arithmetic, so both methods read them the same
 * way.
 */
package com.zalmeza.android.fpjs_pro_internal

import kotlin.experimental.xor
import kotlin.random.Random
import kotlin.random.nextUInt

class FramedCipher(
    private val processor: BytesResultProcessor,
    private val mapper: BytesResultMapper,
    private val compressed: Boolean,
) : ByteCipher {
    companion object

    override fun encrypt(plain: ByteArray): ByteArray {
        val input = (if (compressed) {
            processor.process(plain).encode()
        } else {
            // A null processed result yields an empty array instead of a frame.
            plain
        }) ?: return ByteArray(0)
        // Random base in 0..126, and every later header byte is stored as its sum with this value.
        val magicBytes: Byte = Random.nextUInt(127u).toByte()
        val compressFlag = if (compressed) {
            10.toByte()
        } else {
            7.toByte()
        }

        // Padding length falls in 0..126, so it always fits in one header byte.
        val paddingLength: Int = Random.nextUInt(127u).toByte().rem(128)
        val padding = Random.nextBytes(paddingLength)
        val keyLength = 7
        val key = Random.nextBytes(keyLength)
        return ByteArray(
            size = 4 + paddingLength + keyLength + input.size
        ).let { buffer ->
            buffer[0] = magicBytes
            buffer[1] = addBytes(magicBytes, 3)
            buffer[2] = addBytes(magicBytes, compressFlag)
            buffer[3] = addBytes(magicBytes, paddingLength.toByte())
            padding.indices.forEach {
                buffer[4 + it] = padding[it]
            }
            key.indices.forEach {
                buffer[4 + padding.size + it] = key[it]
            }
            val copyOffsetFromStartOfBuffer = 4 + padding.size + key.size
            input.indices.forEach {
                // The key repeats every seven bytes, so input byte 9 is XORed with key byte 2.
                buffer[copyOffsetFromStartOfBuffer + it] = key[it % keyLength] xor input[it]
            }
            buffer
        }
    }

    override fun decrypt(framed: ByteArray): ByteArray {
        val startingByte: Byte = framed[0]
        val idByte = subtractBytes(a = framed[1], b = startingByte)
        val typeByte = subtractBytes(a = framed[2], b = startingByte)

        // Frames whose markers do not read id 3 and type 7 or 10 decode to an empty array.
        val (data, isCompressed) = if (idByte == 3 && listOf(7, 10).contains(typeByte)) {
            val indexOffset = 4
            val paddingLength: Int = subtractBytes(a = framed[3], b = startingByte)
            val paddingKeySize = 7
            val keyStart = indexOffset + paddingLength
            val dataStart = keyStart + paddingKeySize
            val key = framed.copyOfRange(
                fromIndex = keyStart,
                toIndex = dataStart
            )
            val dataSize = framed.size - dataStart
            val decoded = ByteArray(size = dataSize)
            // This equals dataStart. With padding 5, the key sits at 9..15 and the data starts at
            // 16.
            val copyOffset = framed.size - dataSize
            for (i in 0 until dataSize) {
                decoded[i] = framed[copyOffset + i] xor key[i % paddingKeySize]
            }
            decoded to (typeByte == 10)
        } else {
            ByteArray(0) to false
        }
        if (data.isEmpty()) {
            return data
        }
        if (!isCompressed) {
            return data
        }
        // Compressed payloads go through the mapper, with an empty array passed to resolve as the
        // fallback.
        return mapper.map(data).resolve(ByteArray(0))
    }


    private fun addBytes(a: Byte, b: Byte): Byte {
        val er = 0xFF
        // The sum wraps modulo 256, so 200 + 100 gives 44.
        return (a.toInt().and(er) + b.toInt().and(er)).toByte()
    }
    private fun subtractBytes(a: Byte, b: Byte): Int {
        val mask = 0xFF
        val x = a.toInt().and(mask)
        val y = b.toInt().and(mask)
        // The difference is wrapped into 0..255, so 44 - 200 gives 100, which recovers the value
        // added by addBytes.
        return (x - y).toByte().toInt().and(mask)
    }
}
