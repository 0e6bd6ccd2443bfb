/*
 * Supplies Build.MODEL as a no-argument function, so it can be read through invokeSafely.
 */
package com.zalmeza.android.fpjs_pro_internal

import android.os.Build

internal object ModelSupplier : () -> String {
    override fun invoke(): String = Build.MODEL
}
