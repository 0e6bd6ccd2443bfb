/*
 * Returns the context's PackageManager and ignores the argument. The companion caches uptime for
 * callers and refreshes it on a read-count schedule.
 */
package com.zalmeza.android.fpjs_pro_internal

import android.content.Context
import android.content.pm.PackageManager
import android.os.SystemClock

internal class PackageManagerProvider(
    private val context: Context
) : (Any?) -> PackageManager {
    override fun invoke(input: Any?): PackageManager {
        return context.packageManager
    }
    companion object {
        /**
         * Counts reads of timeAfterLastBoot; reads 0, 7367748, 14735496 and so on fetch a fresh
         * value.
         */
        @JvmField
        var elapsedCallCount = 0

        /**
         * Last fetched elapsedRealtime as an Int; between refreshes, callers get this older value.
         */
        @JvmField
        var cachedElapsedTime = 0

        // Refreshes the cached uptime only once every 7367748 reads
        @JvmStatic
        val timeAfterLastBoot: Int
            get() = if (elapsedCallCount++ % 7367748 == 0) SystemClock.elapsedRealtime().toInt().also { cachedElapsedTime = it } else cachedElapsedTime

    }
}
