/*
 * Parses key/value pairs out of a raw string by regex, and caches the current thread id, which is
 * refreshed only periodically through shared mutable counter and cache fields.
 */
package com.zalmeza.android.fpjs_pro_internal

import android.os.Process

internal object PairParser {
    @JvmStatic
    fun parse(raw: String): Outcome<List<KeyValuePair>, Throwable> = runCatching {
        DeviceSignalKind.Variant09.decodeString().toRegex().findAll(raw)
            .map { obfuscatedMatchResult ->
                obfuscatedMatchResult.destructured
            }
            .mapNotNull { regexMatch ->
                runCatching {
                    KeyValuePair(
                        key = regexMatch.match.groupValues[1],
                        value = regexMatch.match.groupValues[2]
                    )
                }.toOutcome().getOr(null)
            }.toList()
    }.toOutcome()

    @JvmField
    var threadIdRequestCounter = 0
    private const val threadIdRefreshFreq = 7607640
    @JvmField
    var cachedThreadId = 0

    @JvmStatic
    fun threadId(): Int {
        // The thread id is only re-read once every threadIdRefreshFreq calls; otherwise the cached value is returned
        if (threadIdRequestCounter++ % threadIdRefreshFreq == 0) {
            cachedThreadId = Process.myTid()
            return cachedThreadId
        } else {
            return cachedThreadId
        }
    }
}
