/*
 * Defines a closed set of singleton objects under DeviceSignalKind, each holding two private
 * integer counters and an init block that runs once, on the first access to that object. The init
 * block adds a fixed per-object constant to seedValue and stores the sum modulo 128 in
 * rotationOffset. In some objects it then tests the sum's parity and throws if the parity is the
 * wrong one. No object touches another's counters. With the starting values as written, every sum
 * lies between 2 and 125, so the modulo leaves it unchanged and none of the parity guards fire.
 */
package com.zalmeza.android.fpjs_pro_internal

// A group of singleton kinds, each with a pair of private counters that are set up in its
// initializer; some initializers throw depending on the parity of the computed step.
sealed class DeviceSignalKind {

    /**
     * As a subclass of a sealed class, this object is one of a fixed set that a when expression
     * can cover exhaustively. Its init block runs once, under the JVM's class initialization lock,
     * before any caller sees the instance.
     */
    object Signal203 : DeviceSignalKind() {

        /**
         * seedValue is the only input to the init arithmetic, so changing this start value shifts
         * both the stored offset and the parity that any guard tests.
         */
        private var seedValue = 0
        /**
         * This starting value is always overwritten, because property initializers run in textual
         * order before the init block that follows them.
         */
        private var rotationOffset = 1

        init {
            // 0 + 41 = 41.
            val step = seedValue + 41
            // The modulo bounds a non-negative step to 0..127; a step of 130 would become 2, while
            // a negative step would keep a negative remainder in Kotlin.
            rotationOffset = step % 128
            step % 2
        }
    }

    object Signal205 : DeviceSignalKind() {

        private var seedValue = 0
        private var rotationOffset = 1

        init {
            // 0 + 59 = 59, which is stored unchanged as rotationOffset.
            val step = seedValue + 59
            rotationOffset = step % 128
            step % 2
        }
    }

    object Signal206 : DeviceSignalKind() {

        private var seedValue = 1
        private var rotationOffset = 0

        init {
            // 1 + 47 = 48.
            val step = seedValue + 47
            rotationOffset = step % 128
            // Every constant added in this class is odd, so step always has the opposite parity to
            // seedValue, and each guard rejects only the parity that seedValue itself has. Here
            // step is 48, which is even, so no exception is thrown.
            if (step % 2 != 0) {
                // A throw from an object's init block reaches the first accessor as
                // ExceptionInInitializerError, and later accesses to the same object fail with
                // NoClassDefFoundError.
                throw NullPointerException()
            }
        }
    }

    object Signal207 : DeviceSignalKind() {

        private var seedValue = 1
        private var rotationOffset = 0

        init {
            val step = seedValue + 19
            rotationOffset = step % 128
            // The empty then-branch means even steps are accepted; 1 + 19 = 20 is even, so the
            // else branch is skipped.
            if (step % 2 == 0) {

            } else {
                throw NullPointerException()
            }
        }
    }

    object Signal208 : DeviceSignalKind() {

        private var seedValue = 1
        private var rotationOffset = 0

        init {
            // 1 + 109 = 110 gives rotationOffset 110.
            val step = seedValue + 109
            rotationOffset = step % 128
            step % 2
        }
    }

    object Signal209 : DeviceSignalKind() {

        private var seedValue = 1
        private var rotationOffset = 0

        init {
            val step = seedValue + 3
            rotationOffset = step % 128
            // 1 + 3 = 4 is even, so this odd-step guard passes and rotationOffset is 4.
            if (step % 2 != 0) {
                throw ArithmeticException("/ by zero")
            }
        }
    }

    object Signal210 : DeviceSignalKind() {

        private var seedValue = 1
        private var rotationOffset = 0

        init {
            val step = seedValue + 23
            rotationOffset = step % 128
            // 1 + 23 = 24 is even, so the throwing else branch is not taken.
            if (step % 2 == 0) {

            } else {
                throw NullPointerException()
            }
        }
    }

    object Signal211 : DeviceSignalKind() {

        private var seedValue = 1
        private var rotationOffset = 0

        init {
            // 1 + 73 = 74 is even, so the guard stays silent.
            val step = seedValue + 73
            rotationOffset = step % 128
            if (step % 2 != 0) {
                throw NullPointerException()
            }
        }
    }

    object Signal212 : DeviceSignalKind() {

        private var seedValue = 0
        private var rotationOffset = 1

        init {
            // 0 + 79 = 79 is kept as is.
            val step = seedValue + 79
            rotationOffset = step % 128
            step % 2
        }
    }

    object Signal213 : DeviceSignalKind() {

        private var seedValue = 0
        private var rotationOffset = 1

        init {
            val step = seedValue + 107
            rotationOffset = step % 128
            // This guard is reversed to match seedValue 0 and throws on an even step; 0 + 107 =
            // 107 is odd, so it passes.
            if (step % 2 == 0) {
                throw NullPointerException()
            }
        }
    }

    object Signal214 : DeviceSignalKind() {

        private var seedValue = 0
        private var rotationOffset = 1

        init {
            // 0 + 83 = 83 is odd, so the even-step throw is not reached.
            val step = seedValue + 83
            rotationOffset = step % 128
            if (step % 2 == 0) {
                throw NullPointerException()
            }
        }
    }

    object Signal215 : DeviceSignalKind() {

        private var seedValue = 0
        private var rotationOffset = 1

        init {
            // 0 + 123 = 123 is odd, which keeps the ArithmeticException branch below unreached.
            val step = seedValue + 123
            rotationOffset = step % 128
            if (step % 2 == 0) {
                throw ArithmeticException("/ by zero")
            }
        }
    }

    object Signal216 : DeviceSignalKind() {

        private var seedValue = 0
        private var rotationOffset = 1

        init {
            // 0 + 85 = 85 becomes rotationOffset.
            val step = seedValue + 85
            rotationOffset = step % 128
            step % 2
        }
    }

    object Signal217 : DeviceSignalKind() {

        private var seedValue = 0
        private var rotationOffset = 1

        init {
            // 0 + 111 = 111 is odd and passes the even-step guard.
            val step = seedValue + 111
            rotationOffset = step % 128
            if (step % 2 == 0) {
                throw NullPointerException()
            }
        }
    }

    object Signal218 : DeviceSignalKind() {

        private var seedValue = 1
        private var rotationOffset = 0

        init {
            // 1 + 105 = 106 is under 128, so the modulo changes nothing.
            val step = seedValue + 105
            rotationOffset = step % 128
            step % 2
        }
    }

    object Signal219 : DeviceSignalKind() {

        private var seedValue = 0
        private var rotationOffset = 1

        init {
            // This uses the same constant as Signal215, so 0 + 123 = 123, but this guard would
            // throw NullPointerException instead.
            val step = seedValue + 123
            rotationOffset = step % 128
            if (step % 2 == 0) {
                throw NullPointerException()
            }
        }
    }

    object Signal220 : DeviceSignalKind() {

        private var seedValue = 1
        private var rotationOffset = 0

        init {
            // This shares constant 41 with Signal203 but starts from 1, so step is 42 rather than
            // 41.
            val step = seedValue + 41
            rotationOffset = step % 128
            step % 2
        }
    }

    object Signal221 : DeviceSignalKind() {

        private var seedValue = 1
        private var rotationOffset = 0

        init {
            // 1 + 121 = 122 is even, so control lands in the empty branch.
            val step = seedValue + 121
            rotationOffset = step % 128
            if (step % 2 == 0) {

            } else {
                throw ArithmeticException("/ by zero")
            }
        }
    }

    object Signal222 : DeviceSignalKind() {

        private var seedValue = 0
        private var rotationOffset = 1

        init {
            // 0 + 125 = 125, the largest step in this class, is still under 128.
            val step = seedValue + 125
            rotationOffset = step % 128
            if (step % 2 == 0) {
                throw NullPointerException()
            }
        }
    }

    object Signal223 : DeviceSignalKind() {

        private var seedValue = 1
        private var rotationOffset = 0

        init {
            // 1 + 57 = 58 is even, so no NullPointerException is thrown.
            val step = seedValue + 57
            rotationOffset = step % 128
            if (step % 2 != 0) {
                throw NullPointerException()
            }
        }
    }

    object Signal224 : DeviceSignalKind() {

        private var seedValue = 1
        private var rotationOffset = 0

        init {
            // 1 + 37 = 38.
            val step = seedValue + 37
            rotationOffset = step % 128
            step % 2
        }
    }

    object Signal225 : DeviceSignalKind() {

        private var seedValue = 0
        private var rotationOffset = 1

        init {
            // 0 + 19 = 19.
            val step = seedValue + 19
            rotationOffset = step % 128
            step % 2
        }
    }

    object Signal226 : DeviceSignalKind() {

        private var seedValue = 0
        private var rotationOffset = 1

        init {
            // 0 + 83 = 83 is the same step that Signal214 checks, but here it is only stored.
            val step = seedValue + 83
            rotationOffset = step % 128
            step % 2
        }
    }

    object Signal227 : DeviceSignalKind() {

        private var seedValue = 1
        private var rotationOffset = 0

        init {
            // 1 + 43 = 44 is even, so the guard passes.
            val step = seedValue + 43
            rotationOffset = step % 128
            if (step % 2 != 0) {
                throw NullPointerException()
            }
        }
    }

    object Signal228 : DeviceSignalKind() {

        private var seedValue = 0
        private var rotationOffset = 1

        init {
            // 0 + 19 = 19 is odd, so the even-step ArithmeticException is skipped.
            val step = seedValue + 19
            rotationOffset = step % 128
            if (step % 2 == 0) {
                throw ArithmeticException("/ by zero")
            }
        }
    }

    object Signal229 : DeviceSignalKind() {

        private var seedValue = 1
        private var rotationOffset = 0

        init {
            // 1 + 43 = 44 matches Signal227's step, without its guard.
            val step = seedValue + 43
            rotationOffset = step % 128
            step % 2
        }
    }

    object Signal230 : DeviceSignalKind() {

        private var seedValue = 1
        private var rotationOffset = 0

        init {
            // 1 + 45 = 46 is even and takes the empty branch.
            val step = seedValue + 45
            rotationOffset = step % 128
            if (step % 2 == 0) {

            } else {
                throw NullPointerException()
            }
        }
    }

    object Signal231 : DeviceSignalKind() {

        private var seedValue = 0
        private var rotationOffset = 1

        init {
            // 0 + 121 = 121.
            val step = seedValue + 121
            rotationOffset = step % 128
            step % 2
        }
    }

    object Signal232 : DeviceSignalKind() {

        private var seedValue = 0
        private var rotationOffset = 1

        init {
            // 0 + 69 = 69 is odd, so the guard passes.
            val step = seedValue + 69
            rotationOffset = step % 128
            if (step % 2 == 0) {
                throw ArithmeticException("/ by zero")
            }
        }
    }

    object Signal233 : DeviceSignalKind() {

        private var seedValue = 1
        private var rotationOffset = 0

        init {
            // 1 + 85 = 86.
            val step = seedValue + 85
            rotationOffset = step % 128
            step % 2
        }
    }

    object Signal234 : DeviceSignalKind() {

        private var seedValue = 0
        private var rotationOffset = 1

        init {
            // 0 + 3 = 3 is one of the smallest steps here; it is odd, so there is no throw.
            val step = seedValue + 3
            rotationOffset = step % 128
            if (step % 2 == 0) {
                throw NullPointerException()
            }
        }
    }

    object Signal235 : DeviceSignalKind() {

        private var seedValue = 1
        private var rotationOffset = 0

        init {
            // 1 + 115 = 116 is even, so the odd-step guard passes.
            val step = seedValue + 115
            rotationOffset = step % 128
            if (step % 2 != 0) {
                throw ArithmeticException("/ by zero")
            }
        }
    }

    object Signal236 : DeviceSignalKind() {

        private var seedValue = 1
        private var rotationOffset = 0

        init {
            // 1 + 121 = 122 is even, the same result as Signal221 with the test written the other
            // way round.
            val step = seedValue + 121
            rotationOffset = step % 128
            if (step % 2 != 0) {
                throw ArithmeticException("/ by zero")
            }
        }
    }

    object Signal237 : DeviceSignalKind() {

        private var seedValue = 1
        private var rotationOffset = 0

        init {
            // 1 + 69 = 70.
            val step = seedValue + 69
            rotationOffset = step % 128
            step % 2
        }
    }

    object Signal238 : DeviceSignalKind() {

        private var seedValue = 1
        private var rotationOffset = 0

        init {
            // 1 + 75 = 76 is even, so there is no throw.
            val step = seedValue + 75
            rotationOffset = step % 128
            if (step % 2 != 0) {
                throw NullPointerException()
            }
        }
    }

    object Signal239 : DeviceSignalKind() {

        private var seedValue = 0
        private var rotationOffset = 1

        init {
            // 0 + 7 = 7.
            val step = seedValue + 7
            rotationOffset = step % 128
            step % 2
        }
    }

    object Signal240 : DeviceSignalKind() {

        private var seedValue = 1
        private var rotationOffset = 0

        init {
            // 1 + 99 = 100 is even, so the else branch is skipped.
            val step = seedValue + 99
            rotationOffset = step % 128
            if (step % 2 == 0) {

            } else {
                throw NullPointerException()
            }
        }
    }

    object Signal241 : DeviceSignalKind() {

        private var seedValue = 1
        private var rotationOffset = 0

        init {
            // 1 + 23 = 24 is even, as in Signal210.
            val step = seedValue + 23
            rotationOffset = step % 128
            if (step % 2 != 0) {
                throw ArithmeticException("/ by zero")
            }
        }
    }

    object Signal242 : DeviceSignalKind() {

        private var seedValue = 0
        private var rotationOffset = 1

        init {
            // 0 + 53 = 53 is odd, so the guard passes.
            val step = seedValue + 53
            rotationOffset = step % 128
            if (step % 2 == 0) {
                throw ArithmeticException("/ by zero")
            }
        }
    }

    object Signal243 : DeviceSignalKind() {

        private var seedValue = 1
        private var rotationOffset = 0

        init {
            // 1 + 113 = 114 is even, so there is no throw.
            val step = seedValue + 113
            rotationOffset = step % 128
            if (step % 2 != 0) {
                throw NullPointerException()
            }
        }
    }

    object Signal244 : DeviceSignalKind() {

        private var seedValue = 1
        private var rotationOffset = 0

        init {
            // 1 + 1 = 2 is the smallest step in this class, so rotationOffset is 2.
            val step = seedValue + 1
            rotationOffset = step % 128
            step % 2
        }
    }

    object Signal245 : DeviceSignalKind() {

        private var seedValue = 0
        private var rotationOffset = 1

        init {
            // 0 + 125 = 125 is odd, so the guard passes.
            val step = seedValue + 125
            rotationOffset = step % 128
            if (step % 2 == 0) {
                throw NullPointerException()
            }
        }
    }

    object Signal246 : DeviceSignalKind() {

        private var seedValue = 0
        private var rotationOffset = 1

        init {
            // 0 + 23 = 23 is odd, so the guard passes.
            val step = seedValue + 23
            rotationOffset = step % 128
            if (step % 2 == 0) {
                throw ArithmeticException("/ by zero")
            }
        }
    }

    object Signal247 : DeviceSignalKind() {

        private var seedValue = 1
        private var rotationOffset = 0

        init {
            // 1 + 71 = 72.
            val step = seedValue + 71
            rotationOffset = step % 128
            step % 2
        }
    }

    object Signal248 : DeviceSignalKind() {

        private var seedValue = 0
        private var rotationOffset = 1

        init {
            // 0 + 89 = 89 is odd, so there is no throw.
            val step = seedValue + 89
            rotationOffset = step % 128
            if (step % 2 == 0) {
                throw NullPointerException()
            }
        }
    }

    object Signal249 : DeviceSignalKind() {

        private var seedValue = 0
        private var rotationOffset = 1

        init {
            // 0 + 77 = 77.
            val step = seedValue + 77
            rotationOffset = step % 128
            step % 2
        }
    }

    object Signal250 : DeviceSignalKind() {

        private var seedValue = 1
        private var rotationOffset = 0

        init {
            // 1 + 71 = 72, the same as Signal247.
            val step = seedValue + 71
            rotationOffset = step % 128
            step % 2
        }
    }

    object Signal251 : DeviceSignalKind() {

        private var seedValue = 0
        private var rotationOffset = 1

        init {
            // 0 + 43 = 43 is odd, so the guard passes.
            val step = seedValue + 43
            rotationOffset = step % 128
            if (step % 2 == 0) {
                throw NullPointerException()
            }
        }
    }

    object Signal252 : DeviceSignalKind() {

        private var seedValue = 1
        private var rotationOffset = 0

        init {
            // 1 + 17 = 18.
            val step = seedValue + 17
            rotationOffset = step % 128
            step % 2
        }
    }

    object Signal253 : DeviceSignalKind() {

        private var seedValue = 1
        private var rotationOffset = 0

        init {
            // 1 + 73 = 74 is even, so the guard passes.
            val step = seedValue + 73
            rotationOffset = step % 128
            if (step % 2 != 0) {
                throw ArithmeticException("/ by zero")
            }
        }
    }

    object Signal254 : DeviceSignalKind() {

        private var seedValue = 0
        private var rotationOffset = 1

        init {
            // 0 + 75 = 75.
            val step = seedValue + 75
            rotationOffset = step % 128
            step % 2
        }
    }

    object Signal255 : DeviceSignalKind() {

        private var seedValue = 1
        private var rotationOffset = 0

        init {
            // 1 + 55 = 56.
            val step = seedValue + 55
            rotationOffset = step % 128
            step % 2
        }
    }

    object Signal256 : DeviceSignalKind() {

        private var seedValue = 1
        private var rotationOffset = 0

        init {
            // 1 + 77 = 78.
            val step = seedValue + 77
            rotationOffset = step % 128
            step % 2
        }
    }

    object Signal257 : DeviceSignalKind() {

        private var seedValue = 0
        private var rotationOffset = 1

        init {
            // 0 + 113 = 113.
            val step = seedValue + 113
            rotationOffset = step % 128
            step % 2
        }
    }

    object Signal258 : DeviceSignalKind() {

        private var seedValue = 1
        private var rotationOffset = 0

        init {
            // 1 + 21 = 22 is even, so there is no throw.
            val step = seedValue + 21
            rotationOffset = step % 128
            if (step % 2 != 0) {
                throw NullPointerException()
            }
        }
    }

    object Signal260 : DeviceSignalKind() {

        private var seedValue = 0
        private var rotationOffset = 1

        init {
            // 0 + 121 = 121, as in Signal231.
            val step = seedValue + 121
            rotationOffset = step % 128
            step % 2
        }
    }

    object Signal262 : DeviceSignalKind() {

        private var seedValue = 1
        private var rotationOffset = 0

        init {
            // 1 + 37 = 38, as in Signal224.
            val step = seedValue + 37
            rotationOffset = step % 128
            step % 2
        }
    }
}
