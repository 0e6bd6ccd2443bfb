/*
 * Defines a closed set of 57 singleton kinds, none with public members, whose only behavior is an
 * init block that runs once, when the JVM first initializes that object. Every initializer adds an
 * odd constant to its private seed, stores the sum modulo 128 in state, and then may test the
 * sum's parity. Objects seeded with 1 test for an odd sum, and objects seeded with 0 test for an
 * even one, so with the starting values shown each sum has the parity that skips its throwing
 * branch. No object reads another's fields, so no order of first access among them is required.
 */
package com.zalmeza.android.fpjs_pro_internal

// Singleton subtypes of DeviceSignalKind. Each keeps a pair of counters that its initializer steps;
// depending on the parity of the step the initializer may fail on purpose.
sealed class DeviceSignalKind {

    /**
     * The init block below runs once, on first access to Variant1, and never again for the life of
     * the class loader.
     */
    object Variant1 : DeviceSignalKind() {
        private var seed = 1
        private var state = 0

        init {
            // 1 + 53 gives 54; every step in this file is at most 125, so the modulo 128 never
            // changes it and state ends up equal to step.
            val step = seed + 53
            state = step % 128
            // 54 is even, so this test is false and initialization completes with state 54.
            if (step % 2 != 0) {
                // If an object initializer did throw, the JVM would report
                // ExceptionInInitializerError on that access and NoClassDefFoundError on later
                // ones.
                throw NullPointerException()
            }
        }
    }

    object Variant2 : DeviceSignalKind() {
        private var seed = 1
        private var state = 0

        init {
            // 1 + 69 gives 70, which is even, so the division below is never evaluated.
            val step = seed + 69
            state = step % 128
            if (step % 2 != 0) {
                // Integer division by zero raises ArithmeticException when reached, so this line
                // fails initialization only if step were odd.
                val quotient = 38 / 0
            }
        }
    }

    object Variant3 : DeviceSignalKind() {
        private var seed = 1
        private var state = 0

        init {
            // 1 + 81 gives 82, even, so the null-pointer branch is skipped and state is 82.
            val step = seed + 81
            state = step % 128
            if (step % 2 != 0) {
                throw NullPointerException()
            }
        }
    }

    object Variant4 : DeviceSignalKind() {
        private var seed = 1
        private var state = 0

        init {
            // 1 + 43 gives 44, even; the branch stays closed.
            val step = seed + 43
            state = step % 128
            if (step % 2 != 0) {
                throw NullPointerException()
            }
        }
    }

    object Variant5 : DeviceSignalKind() {
        /**
         * Here the seed is 0 and state starts at 1, but the init block overwrites state before
         * anything else can read it.
         */
        private var seed = 0
        private var state = 1

        init {
            // 0 + 35 gives 35, so state becomes 35.
            val step = seed + 35
            state = step % 128
            // The test is flipped to even because the seed is 0: 35 is odd, so 47 / 0 is skipped,
            // whereas a seed of 1 would give 36 and raise ArithmeticException.
            if (step % 2 == 0) {
                val quotient = 47 / 0
            }
        }
    }

    object Variant6 : DeviceSignalKind() {
        private var seed = 1
        private var state = 0

        init {
            // 1 + 55 gives 56, and with no parity test after it, this initializer has no failing
            // path.
            val step = seed + 55
            state = step % 128
            val parity = step % 2
        }
    }

    object Variant7 : DeviceSignalKind() {
        private var seed = 1
        private var state = 0

        init {
            // 1 + 109 gives 110, even, so the odd check below is false.
            val step = seed + 109
            state = step % 128
            if (step % 2 != 0) {
                val quotient = 68 / 0
            }
        }
    }

    object Variant8 : DeviceSignalKind() {
        private var seed = 0
        private var state = 1

        init {
            // 0 + 107 gives 107, odd, so the even check is false and no exception is thrown.
            val step = seed + 107
            state = step % 128
            if (step % 2 == 0) {
                throw NullPointerException()
            }
        }
    }

    object Variant9 : DeviceSignalKind() {
        private var seed = 1
        private var state = 0

        init {
            // 1 + 43 gives 44, the same step as Variant4; fields are per object, so equal values
            // across objects do not interact.
            val step = seed + 43
            state = step % 128
            val parity = step % 2
        }
    }

    object Variant10 : DeviceSignalKind() {
        private var seed = 1
        private var state = 0

        init {
            val step = seed + 81
            state = step % 128
            if (step % 2 != 0) {
                throw NullPointerException()
            }
        }
    }

    object Variant11 : DeviceSignalKind() {
        private var seed = 1
        private var state = 0

        init {
            // 1 + 3 gives 4, the smallest step among the objects seeded with 1.
            val step = seed + 3
            state = step % 128
            if (step % 2 != 0) {
                throw NullPointerException()
            }
        }
    }

    object Variant12 : DeviceSignalKind() {
        private var seed = 0
        private var state = 1

        init {
            // 0 + 125 gives 125, the largest step in the file, still below 128, so state is 125.
            val step = seed + 125
            state = step % 128
            if (step % 2 == 0) {
                val quotient = 41 / 0
            }
        }
    }

    object Variant13 : DeviceSignalKind() {
        private var seed = 1
        private var state = 0

        init {
            // 1 + 19 gives 20; no branch follows.
            val step = seed + 19
            state = step % 128
            val parity = step % 2
        }
    }

    object Variant14 : DeviceSignalKind() {
        private var seed = 0
        private var state = 1

        init {
            // 0 + 69 gives 69, odd, so the even check fails and initialization succeeds.
            val step = seed + 69
            state = step % 128
            if (step % 2 == 0) {
                throw NullPointerException()
            }
        }
    }

    object Variant15 : DeviceSignalKind() {
        private var seed = 1
        private var state = 0

        init {
            // 1 + 81 gives 82, so 97 / 0 is not reached.
            val step = seed + 81
            state = step % 128
            if (step % 2 != 0) {
                val quotient = 97 / 0
            }
        }
    }

    object Variant16 : DeviceSignalKind() {
        private var seed = 1
        private var state = 0

        init {
            // 1 + 63 gives 64, which 64 % 128 leaves as 64.
            val step = seed + 63
            state = step % 128
            val parity = step % 2
        }
    }

    object Variant17 : DeviceSignalKind() {
        private var seed = 1
        private var state = 0

        init {
            val step = seed + 49
            state = step % 128
            val parity = step % 2
        }
    }

    object Variant18 : DeviceSignalKind() {
        private var seed = 1
        private var state = 0

        init {
            // 1 + 103 gives 104, even, so no exception.
            val step = seed + 103
            state = step % 128
            if (step % 2 != 0) {
                throw NullPointerException()
            }
        }
    }

    object Variant19 : DeviceSignalKind() {
        private var seed = 0
        private var state = 1

        init {
            // 0 + 125 gives 125, odd, so the even test is false.
            val step = seed + 125
            state = step % 128
            if (step % 2 == 0) {
                throw NullPointerException()
            }
        }
    }

    object Variant20 : DeviceSignalKind() {
        private var seed = 0
        private var state = 1

        init {
            // 0 + 103 gives 103 and parity 1, with no branch on it.
            val step = seed + 103
            state = step % 128
            val parity = step % 2
        }
    }

    object Variant21 : DeviceSignalKind() {
        private var seed = 0
        private var state = 1

        init {
            // 0 + 9 gives 9, odd, so 79 / 0 is skipped.
            val step = seed + 9
            state = step % 128
            if (step % 2 == 0) {
                val quotient = 79 / 0
            }
        }
    }

    object Variant22 : DeviceSignalKind() {
        private var seed = 0
        private var state = 1

        init {
            val step = seed + 71
            state = step % 128
            val parity = step % 2
        }
    }

    object Variant23 : DeviceSignalKind() {
        private var seed = 0
        private var state = 1

        init {
            val step = seed + 69
            state = step % 128
            val parity = step % 2
        }
    }

    object Variant24 : DeviceSignalKind() {
        private var seed = 0
        private var state = 1

        init {
            // 0 + 121 gives 121; state takes that value directly.
            val step = seed + 121
            state = step % 128
            val parity = step % 2
        }
    }

    object Variant25 : DeviceSignalKind() {
        private var seed = 1
        private var state = 0

        init {
            // 1 + 15 gives 16.
            val step = seed + 15
            state = step % 128
            val parity = step % 2
        }
    }

    object Variant26 : DeviceSignalKind() {
        private var seed = 0
        private var state = 1

        init {
            val step = seed + 87
            state = step % 128
            val parity = step % 2
        }
    }

    object Variant27 : DeviceSignalKind() {
        private var seed = 1
        private var state = 0

        init {
            // 1 + 99 gives 100, so state is 100.
            val step = seed + 99
            state = step % 128
            val parity = step % 2
        }
    }

    object Variant28 : DeviceSignalKind() {
        private var seed = 1
        private var state = 0

        init {
            val step = seed + 93
            state = step % 128
            val parity = step % 2
        }
    }

    object Variant29 : DeviceSignalKind() {
        private var seed = 0
        private var state = 1

        init {
            // 0 + 75 gives 75, odd; the even check fails.
            val step = seed + 75
            state = step % 128
            if (step % 2 == 0) {
                throw NullPointerException()
            }
        }
    }

    object Variant30 : DeviceSignalKind() {
        private var seed = 1
        private var state = 0

        init {
            // 1 + 1 gives 2, the smallest step of all.
            val step = seed + 1
            state = step % 128
            val parity = step % 2
        }
    }

    object Variant31 : DeviceSignalKind() {
        private var seed = 1
        private var state = 0

        init {
            // 1 + 113 gives 114, even, so 36 / 0 is not evaluated.
            val step = seed + 113
            state = step % 128
            if (step % 2 != 0) {
                val quotient = 36 / 0
            }
        }
    }

    object Variant32 : DeviceSignalKind() {
        private var seed = 1
        private var state = 0

        init {
            val step = seed + 89
            state = step % 128
            val parity = step % 2
        }
    }

    object Variant33 : DeviceSignalKind() {
        private var seed = 1
        private var state = 0

        init {
            val step = seed + 55
            state = step % 128
            val parity = step % 2
        }
    }

    object Variant34 : DeviceSignalKind() {
        private var seed = 0
        private var state = 1

        init {
            val step = seed + 67
            state = step % 128
            val parity = step % 2
        }
    }

    object Variant35 : DeviceSignalKind() {
        private var seed = 1
        private var state = 0

        init {
            val step = seed + 49
            state = step % 128
            val parity = step % 2
        }
    }

    object Variant36 : DeviceSignalKind() {
        private var seed = 1
        private var state = 0

        init {
            // 1 + 65 gives 66, even, so initialization completes.
            val step = seed + 65
            state = step % 128
            if (step % 2 != 0) {
                throw NullPointerException()
            }
        }
    }

    object Variant37 : DeviceSignalKind() {
        private var seed = 1
        private var state = 0

        init {
            // 1 + 111 gives 112, even.
            val step = seed + 111
            state = step % 128
            if (step % 2 != 0) {
                throw NullPointerException()
            }
        }
    }

    object Variant38 : DeviceSignalKind() {
        private var seed = 1
        private var state = 0

        init {
            val step = seed + 97
            state = step % 128
            if (step % 2 != 0) {
                throw NullPointerException()
            }
        }
    }

    object Variant39 : DeviceSignalKind() {
        private var seed = 0
        private var state = 1

        init {
            // 0 + 119 gives 119, odd, so the even test keeps the exception off.
            val step = seed + 119
            state = step % 128
            if (step % 2 == 0) {
                throw NullPointerException()
            }
        }
    }

    object Variant40 : DeviceSignalKind() {
        private var seed = 0
        private var state = 1

        init {
            // 0 + 5 gives 5.
            val step = seed + 5
            state = step % 128
            val parity = step % 2
        }
    }

    object Variant41 : DeviceSignalKind() {
        private var seed = 1
        private var state = 0

        init {
            // 1 + 117 gives 118, the largest step among the objects seeded with 1.
            val step = seed + 117
            state = step % 128
            if (step % 2 != 0) {
                throw NullPointerException()
            }
        }
    }

    object Variant42 : DeviceSignalKind() {
        private var seed = 0
        private var state = 1

        init {
            val step = seed + 9
            state = step % 128
            if (step % 2 == 0) {
                throw NullPointerException()
            }
        }
    }

    object Variant43 : DeviceSignalKind() {
        private var seed = 0
        private var state = 1

        init {
            // 0 + 9 gives 9, the same step as Variant21 and Variant42, so 55 / 0 is skipped here
            // too.
            val step = seed + 9
            state = step % 128
            if (step % 2 == 0) {
                val quotient = 55 / 0
            }
        }
    }

    object Variant44 : DeviceSignalKind() {
        private var seed = 0
        private var state = 1

        init {
            // 0 + 43 gives 43, odd, so 78 / 0 is not reached.
            val step = seed + 43
            state = step % 128
            if (step % 2 == 0) {
                val quotient = 78 / 0
            }
        }
    }

    object Variant45 : DeviceSignalKind() {
        private var seed = 0
        private var state = 1

        init {
            val step = seed + 93
            state = step % 128
            if (step % 2 == 0) {
                throw NullPointerException()
            }
        }
    }

    object Variant46 : DeviceSignalKind() {
        private var seed = 0
        private var state = 1

        init {
            // 0 + 17 gives 17, odd.
            val step = seed + 17
            state = step % 128
            if (step % 2 == 0) {
                throw NullPointerException()
            }
        }
    }

    object Variant47 : DeviceSignalKind() {
        private var seed = 0
        private var state = 1

        init {
            // 0 + 49 gives 49, so 95 / 0 is not evaluated.
            val step = seed + 49
            state = step % 128
            if (step % 2 == 0) {
                val quotient = 95 / 0
            }
        }
    }

    object Variant48 : DeviceSignalKind() {
        private var seed = 0
        private var state = 1

        init {
            val step = seed + 91
            state = step % 128
            val parity = step % 2
        }
    }

    object Variant49 : DeviceSignalKind() {
        private var seed = 1
        private var state = 0

        init {
            // 1 + 69 gives 70, even, matching Variant2.
            val step = seed + 69
            state = step % 128
            if (step % 2 != 0) {
                throw NullPointerException()
            }
        }
    }

    object Variant50 : DeviceSignalKind() {
        private var seed = 1
        private var state = 0

        init {
            val step = seed + 81
            state = step % 128
            val parity = step % 2
        }
    }

    object Variant51 : DeviceSignalKind() {
        private var seed = 1
        private var state = 0

        init {
            // 1 + 17 gives 18, so 52 / 0 is skipped.
            val step = seed + 17
            state = step % 128
            if (step % 2 != 0) {
                val quotient = 52 / 0
            }
        }
    }

    object Variant52 : DeviceSignalKind() {
        private var seed = 0
        private var state = 1

        init {
            // 0 + 39 gives 39, odd.
            val step = seed + 39
            state = step % 128
            if (step % 2 == 0) {
                throw NullPointerException()
            }
        }
    }

    object Variant53 : DeviceSignalKind() {
        private var seed = 0
        private var state = 1

        init {
            val step = seed + 17
            state = step % 128
            if (step % 2 == 0) {
                val quotient = 85 / 0
            }
        }
    }

    object Variant54 : DeviceSignalKind() {
        private var seed = 1
        private var state = 0

        init {
            // 1 + 41 gives 42, even, so 12 / 0 is not evaluated.
            val step = seed + 41
            state = step % 128
            if (step % 2 != 0) {
                val quotient = 12 / 0
            }
        }
    }

    object Variant55 : DeviceSignalKind() {
        private var seed = 1
        private var state = 0

        init {
            // 1 + 85 gives 86.
            val step = seed + 85
            state = step % 128
            val parity = step % 2
        }
    }

    object Variant56 : DeviceSignalKind() {
        private var seed = 0
        private var state = 1

        init {
            // 0 + 7 gives 7, odd, so the even test is false.
            val step = seed + 7
            state = step % 128
            if (step % 2 == 0) {
                throw NullPointerException()
            }
        }
    }

    object Variant57 : DeviceSignalKind() {
        private var seed = 1
        private var state = 0

        init {
            // 1 + 37 gives 38, even, so Variant57 also initializes without throwing.
            val step = seed + 37
            state = step % 128
            if (step % 2 != 0) {
                throw NullPointerException()
            }
        }
    }
}
