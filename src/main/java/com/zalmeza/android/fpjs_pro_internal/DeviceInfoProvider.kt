package com.zalmeza.android.fpjs_pro_internal

/**
 * Both getters re-read on every access; nothing is cached between calls.
 */
class DeviceInfoProvider : ManufacturerModelProvider {

    // Each supplier runs guarded; a failure yields an empty string.
    override val value: String
        get() = invokeSafely(block = ManufacturerSupplier).getOrDefault("")

    override val modelValue: String
        get() = invokeSafely(block = ModelSupplier).getOrDefault("")
}
