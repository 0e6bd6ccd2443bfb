/*
 * Compresses a byte array as raw deflate data with no zlib header or trailer when invoked.
 */
package com.zalmeza.android.fpjs_pro_internal

import java.util.zip.Deflater
import java.util.zip.DeflaterInputStream

internal class DeflateAction(
    private val data: ByteArray,
) : () -> ByteArray {
    override fun invoke(): ByteArray {
        val compressor = Deflater(Deflater.DEFAULT_COMPRESSION, true)
        val deflater = DeflaterInputStream(data.inputStream(), compressor)
        return try {
            deflater.use { it.readBytes() }
        } finally {
            // Frees the native compressor memory even if reading throws.
            compressor.end()
        }
    }
}
