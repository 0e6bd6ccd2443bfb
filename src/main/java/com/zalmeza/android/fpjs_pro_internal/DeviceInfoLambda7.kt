/*
 * Wraps the SingletonState18 entry of DeviceSignalKind as a no-argument function returning its
 * resolved string.
 */
package com.zalmeza.android.fpjs_pro_internal

internal object DeviceInfoLambda7 : () -> Any? {

    override fun invoke(): Any? {
        return resolveValue()
    }

    fun resolveValue(): String {
        return DeviceSignalKind.SingletonState18.resolve()
    }
}
