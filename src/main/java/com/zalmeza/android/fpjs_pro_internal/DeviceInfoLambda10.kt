/*
 * Wraps the StateVariant45 entry of DeviceSignalKind as a no-argument function returning its
 * resolved string.
 */
package com.zalmeza.android.fpjs_pro_internal

internal object DeviceInfoLambda10 : () -> Any? {

    override fun invoke(): Any? {
        return resolveValue()
    }

    fun resolveValue(): String {
        return DeviceSignalKind.StateVariant45.resolve()
    }
}
