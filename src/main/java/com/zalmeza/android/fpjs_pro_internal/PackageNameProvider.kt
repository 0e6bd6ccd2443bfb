/*
 * Returns the application's package name, and its companion hands out the process id, cached
 * between refreshes.
 */
package com.zalmeza.android.fpjs_pro_internal

import android.content.Context
import android.os.Process

internal class PackageNameProvider(
    private val context: Context
) : (Any?) -> String {
    override fun invoke(input: Any?): String {
        return context.applicationInfo.packageName
    }
    companion object {
        @JvmField
        var pidCallCount = 0

        /**
         * A process keeps its pid for its whole life, so the cached value stays correct between
         * refreshes.
         */
        @JvmField
        var cachedPid = 0

        // Refreshes the cached pid only once every 7285367 reads
        @JvmStatic
        val currentPid: Int
            get() = if (pidCallCount++ % 7285367 == 0) Process.myPid().also { cachedPid = it } else cachedPid

    }
}
