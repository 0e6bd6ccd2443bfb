/*
 * Reports the device's OpenGL ES version string, read again from the ActivityManager on each
 * access of value.
 */
package com.zalmeza.android.fpjs_pro_internal

import android.app.ActivityManager

class GlVersionProvider(
    private val activityManager: ActivityManager
) : StringProvider {
    override val value: String
        get() {
            // The read sits in a lambda so invokeSafely can guard it; a failed read yields an
            // empty string.
            val glVersionSupplier = {
                activityManager.deviceConfigurationInfo.glEsVersion
            }
            return invokeSafely(block = glVersionSupplier).getOrDefault("")
        }
}
