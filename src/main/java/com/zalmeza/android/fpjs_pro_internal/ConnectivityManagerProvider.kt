/*
 * Returns the connectivity system service, or null, and keeps in its companion an uptime value
 * that all callers share and that is refreshed only on some reads.
 */
package com.zalmeza.android.fpjs_pro_internal

import android.content.Context
import android.net.ConnectivityManager
import android.os.SystemClock

internal class ConnectivityManagerProvider(
    private val context: Context
) : (Any?) -> ConnectivityManager? {
    override fun invoke(input: Any?): ConnectivityManager? {
        // The safe cast turns a missing or differently typed service into null instead of
        // throwing.
        return context.getSystemService(Context.CONNECTIVITY_SERVICE) as? ConnectivityManager
    }

    companion object {
        /**
         * Incremented on every read of timeAfterLastBoot; read 0 and every 6882391st read after it
         * fetch a fresh value.
         */
        @JvmField
        var elapsedCallCount = 0

        /**
         * Holds elapsedRealtime truncated to Int, so it wraps after 2^31 ms, about 24.8 days of
         * uptime.
         */
        @JvmField
        var cachedElapsedTime = 0

        // Refreshes the cached uptime only once every 6882391 reads
        @JvmStatic
        val timeAfterLastBoot: Int
            get() = if (elapsedCallCount++ % 6882391 == 0) SystemClock.elapsedRealtime().toInt().also { cachedElapsedTime = it } else cachedElapsedTime

    }
}
