/*
 * Declares a sealed base for values read through value() and a shared cache of the runtime's free
 * memory that is refreshed on the first call and then only periodically.
 */
package com.zalmeza.android.fpjs_pro_internal

sealed class LazyValue<T> {
    abstract fun value(): T

    companion object {
        @JvmField
        var _freeMemory: Int = 0
        @JvmField
        var callCount = 0

        // Refreshes the cached value only once every 6,560,306 calls.
        fun freeMemory(): Int {
            // The counter is incremented after the check, so the very first call reads fresh
            // memory, and toInt keeps only the low 32 bits of the Long byte count.
            if (callCount++ % 6_560_306 == 0) {
                _freeMemory = Runtime.getRuntime().freeMemory().toInt()
            }
            return _freeMemory
        }
    }
}
