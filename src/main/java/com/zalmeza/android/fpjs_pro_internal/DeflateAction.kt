package com.zalmeza.android.fpjs_pro_internal

import java.util.zip.Deflater
import java.util.zip.DeflaterInputStream

internal class DeflateAction(
    private val data: ByteArray,
) : () -> ByteArray {
    override fun invoke(): ByteArray {
        val deflater = DeflaterInputStream(data.inputStream(), Deflater(Deflater.DEFAULT_COMPRESSION, true))
        return deflater.use { it.readBytes() }
    }
}
