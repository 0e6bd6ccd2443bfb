/*
 * Keeps one shared, thread-safe String-to-Long map and returns it from getCache; the seed and
 * state counters are updated but never read to pick the result.
 */
package com.zalmeza.android.fpjs_pro_internal

import java.util.concurrent.ConcurrentHashMap

object LongValueCache {
    private var initSeed: Int = 1
    private var accessState: Int = 0
    private var accessSeed: Int = 1
    private val cache: MutableMap<String, Long> = ConcurrentHashMap<String, Long>()
    private var initState: Int = 0

    init {
        val seed = initSeed
        // An xor plus the shifted-left carry adds the two numbers, so with initSeed 1, mixed is
        // 30.
        val mixed = (seed xor 0x1d) + ((seed and 0x1d) shl 1)
        initState = mixed % 128
        val parity = mixed % 2
    }

    fun getCache(): MutableMap<String, Long> {
        // The counter arithmetic below does not affect the returned map.
        val seed = accessSeed
        val first = (seed xor 0x2b) + ((seed and 0x2b) shl 1)
        accessState = first % 128
        val firstParity = first % 2
        val map = cache
        val second = (seed xor 0x15) + ((seed and 0x15) shl 1)
        accessState = second % 128
        // With accessSeed 1, second is 22, which is even, so this branch is skipped.
        if ((if (second % 2 == 0) 0 else 1) != 0) {
            val quotient = 22 / 0
        }
        return map
    }
}
