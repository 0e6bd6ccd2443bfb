/*
 * Wraps a string-list outcome as a ResultBase under the StringListResult key. It also keeps a
 * shared random seed that is redrawn only periodically.
 */
package com.zalmeza.android.fpjs_pro_internal

import java.util.Random

class ResultWrapper private constructor(payload: List<String>?, origin: Origin) :
    ResultBase<List<String>?>(ServiceLocator.StringListResult.key(), payload, origin) {
    companion object {
        @JvmField
        var _randomSeed: Int = 0
        @JvmField
        var randomSeedCallCount = 0

        // Draws a new value only once every 9,475,915 calls.
        fun nextRandomSeed(): Int {
            // The counter is incremented after the check, so the first call draws a value, which
            // lies from 0 up to, but not including, 946,990,745.
            if (randomSeedCallCount++ % 9_475_915 == 0) {
                _randomSeed = Random().nextInt(946_990_745)
            }

            return _randomSeed
        }
        /**
         * A Success keeps its list and is tagged Remote. Any Failure drops its error, leaving a
         * null payload tagged Local.
         */
        fun fromResult(result: Outcome<List<String>?, Throwable>) = when (result) {
            is Success -> ResultWrapper(result.value, Origin.Remote)
            is Failure -> ResultWrapper(null, Origin.Local)
        }
    }
}
