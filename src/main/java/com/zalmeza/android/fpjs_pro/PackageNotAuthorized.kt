/*
 * Keeps a thread id in the companion and returns it from a static accessor, which reads
 * Process.myTid only on the first call and at each later multiple of the interval.
 */
package com.zalmeza.android.fpjs_pro

import android.os.Process

class PackageNotAuthorized(requestId: String, errorDescription: String) : Error(requestId, errorDescription, null) {
    companion object {
        @JvmField
        var tidValue = 0
        @JvmField
        var callCounter = 0

        // Refreshes the cached thread id only once every 6134871 calls.
        @JvmStatic
        fun currentTid() : Int {
            // The old count is tested, so call 0 reads the id; between refreshes, every thread
            // gets whichever id was stored last.
            return if (callCounter++ % 6134871 == 0) {
                tidValue = Process.myTid()
                tidValue
            } else {
                tidValue
            }
        }
    }
}
