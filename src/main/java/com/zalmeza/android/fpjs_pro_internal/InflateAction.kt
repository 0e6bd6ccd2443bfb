/*
 * Decompresses raw deflate data with no zlib header, such as the output of DeflateAction, when
 * invoked.
 */
package com.zalmeza.android.fpjs_pro_internal

import java.util.zip.Inflater
import java.util.zip.InflaterInputStream

internal class InflateAction(
    private val data: ByteArray,
) : () -> ByteArray {
    override fun invoke(): ByteArray {
        val nativeInflater = Inflater(true)
        val inflater = InflaterInputStream(data.inputStream(), nativeInflater)
        return try {
            inflater.use { it.readBytes() }
        } finally {
            // Releases native inflater memory even when the input is corrupt and reading throws.
            nativeInflater.end()
        }
    }
}
