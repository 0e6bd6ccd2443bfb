/*
 * Supplies Build.MANUFACTURER as a no-argument function that can be passed as an invokeSafely
 * block.
 */
package com.zalmeza.android.fpjs_pro_internal

import android.os.Build

internal object ManufacturerSupplier : () -> String {

    override fun invoke(): String = Build.MANUFACTURER
}
