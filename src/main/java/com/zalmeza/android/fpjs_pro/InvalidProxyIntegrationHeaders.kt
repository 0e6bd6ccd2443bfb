/*
 * Keeps a milliseconds-since-boot value in the companion and returns it from a static accessor,
 * which reads the clock only on the first call and then once per fixed number of calls.
 */
package com.zalmeza.android.fpjs_pro

import android.os.SystemClock

class InvalidProxyIntegrationHeaders(requestId: String, errorDescription: String) : Error(requestId, errorDescription, null) {
    companion object {
        @JvmField
        var callCounter = 0
        @JvmField
        var elapsedTimestamp = 0

        // Refreshes the cached timestamp only once every 7748455 calls.
        @JvmStatic
        fun currentElapsedTimestamp() : Int {
            // The count is tested before it is incremented, so the very first call (count 0) reads
            // the clock.
            return if (callCounter++ % 7748455 == 0) {
                // toInt keeps only the low 32 bits of the millisecond count.
                elapsedTimestamp = SystemClock.elapsedRealtime().toInt()
                elapsedTimestamp
            } else {
                elapsedTimestamp
            }
        }
    }
}
