/*
 * Defines a closed family of singleton kinds under one sealed base that declares no members, so a
 * `when` over them can be exhaustive. Each object holds a private seed and counter. Its init block
 * runs once, on first access to that object, adds a fixed odd constant to the seed and stores the
 * sum modulo 128 as the counter. Some objects then test the sum's parity and throw on one parity.
 * No object reads another's fields, so the order in which objects are first touched does not
 * change any counter.
 */
package com.zalmeza.android.fpjs_pro_internal

// Sealed set of singleton kinds. Each object's setup updates its own counter pair;
// with these start values the failure branches are never taken.
sealed class DeviceSignalKind {

    /**
     * Seed 1 plus 31 gives step 32. 32 % 128 is 32, so counter ends as 32, and because 32 is even
     * the odd-parity guard below is skipped.
     */
    object Variant52 : DeviceSignalKind() {
        /**
         * Only init reads this seed, and nothing here writes it afterwards, so each object's step
         * is fixed by its declared start value.
         */
        private var counterSeed = 1
        /**
         * The start value 0 is replaced when init runs, so it never shows up as the object's
         * counter after initialization.
         */
        private var counter = 0

        /**
         * Kotlin runs property initializers and init blocks in declaration order, so counterSeed
         * is already set when this block reads it; the declarations must stay above init. JVM
         * class initialization runs this at most once, even under concurrent first access.
         */
        init {
            val step = counterSeed + 31
            // Every step in this class lies between 1 and 123 (the largest is 0 + 123 in
            // Variant47), so the modulo leaves it unchanged and counter always equals step.
            counter = step % 128
            // Objects with seed 1 throw on an odd step. Every constant added is odd, so 1 + odd is
            // always even and this test is false.
            if (step % 2 != 0) {
                // An exception from an object's init escapes class initialization as
                // ExceptionInInitializerError to whichever code first touches the object. Later
                // accesses then fail with NoClassDefFoundError, so a seed or constant change that
                // flips the parity leaves that object unusable for the rest of the process.
                throw NullPointerException()
            }
        }
    }

    /**
     * 1 + 59 = 60, an even step, so counter becomes 60 and the odd-step guard does not throw.
     */
    object Variant40 : DeviceSignalKind() {
        private var counterSeed = 1
        private var counter = 0

        init {
            val step = counterSeed + 59
            counter = step % 128
            if (step % 2 != 0) {
                throw NullPointerException()
            }
        }
    }

    /**
     * Objects starting at seed 0 pair with the opposite guard, which throws on an even step. Since
     * seed 0 plus an odd constant is always odd, the seed alone decides parity, and changing a
     * seed without flipping its guard's test would make the guard fire.
     */
    object Variant54 : DeviceSignalKind() {
        private var counterSeed = 0
        private var counter = 1

        init {
            val step = counterSeed + 79
            counter = step % 128
            // 0 + 79 = 79 is odd, so the even test is false and counter stays 79.
            if (step % 2 == 0) {
                // Guards throw either ArithmeticException or NullPointerException with no message.
                // The type is the only thing a caller can tell apart, via the cause of the
                // initialization error.
                throw ArithmeticException()
            }
        }
    }

    object Variant08 : DeviceSignalKind() {
        private var counterSeed = 0
        private var counter = 1

        init {
            val step = counterSeed + 95
            counter = step % 128
            if (step % 2 == 0) {
                throw NullPointerException()
            }
        }
    }

    object Variant43 : DeviceSignalKind() {
        private var counterSeed = 1
        private var counter = 0

        init {
            val step = counterSeed + 11
            counter = step % 128
            if (step % 2 != 0) {
                throw ArithmeticException()
            }
        }
    }

    object Variant03 : DeviceSignalKind() {
        private var counterSeed = 1
        private var counter = 0

        init {
            val step = counterSeed + 119
            counter = step % 128
            if (step % 2 != 0) {
                throw NullPointerException()
            }
        }
    }

    object Variant21 : DeviceSignalKind() {
        private var counterSeed = 1
        private var counter = 0

        init {
            val step = counterSeed + 95
            counter = step % 128
            if (step % 2 != 0) {
                throw ArithmeticException()
            }
        }
    }

    /**
     * Not every object has a parity guard. Here 1 + 111 = 112 is simply stored as the counter, and
     * init cannot throw.
     */
    object Variant24 : DeviceSignalKind() {
        private var counterSeed = 1
        private var counter = 0

        init {
            val step = counterSeed + 111
            counter = step % 128
        }
    }

    object Variant35 : DeviceSignalKind() {
        private var counterSeed = 0
        private var counter = 1

        init {
            val step = counterSeed + 95
            counter = step % 128
            if (step % 2 == 0) {
                throw NullPointerException()
            }
        }
    }

    /**
     * 1 + 65 = 66, stored as counter 66 with no guard.
     */
    object Variant46 : DeviceSignalKind() {
        private var counterSeed = 1
        private var counter = 0

        init {
            val step = counterSeed + 65
            counter = step % 128
        }
    }

    object Variant04 : DeviceSignalKind() {
        private var counterSeed = 1
        private var counter = 0

        init {
            val step = counterSeed + 83
            counter = step % 128
        }
    }

    object Variant20 : DeviceSignalKind() {
        private var counterSeed = 1
        private var counter = 0

        init {
            val step = counterSeed + 69
            counter = step % 128
            if (step % 2 != 0) {
                throw NullPointerException()
            }
        }
    }

    /**
     * 0 + 25 = 25. No guard follows, so the odd result needs no matching check.
     */
    object Variant23 : DeviceSignalKind() {
        private var counterSeed = 0
        private var counter = 1

        init {
            val step = counterSeed + 25
            counter = step % 128
        }
    }

    object Variant02 : DeviceSignalKind() {
        private var counterSeed = 1
        private var counter = 0

        init {
            val step = counterSeed + 91
            counter = step % 128
        }
    }

    object Variant57 : DeviceSignalKind() {
        private var counterSeed = 1
        private var counter = 0

        init {
            val step = counterSeed + 103
            counter = step % 128
        }
    }

    /**
     * 1 + 47 = 48. The constant is the same as in Variant58 and Variant37, but seed 1 makes the
     * counter differ from their 47.
     */
    object Variant17 : DeviceSignalKind() {
        private var counterSeed = 1
        private var counter = 0

        init {
            val step = counterSeed + 47
            counter = step % 128
        }
    }

    object Variant27 : DeviceSignalKind() {
        private var counterSeed = 1
        private var counter = 0

        init {
            val step = counterSeed + 99
            counter = step % 128
        }
    }

    object Variant01 : DeviceSignalKind() {
        private var counterSeed = 1
        private var counter = 0

        init {
            val step = counterSeed + 107
            counter = step % 128
        }
    }

    object Variant59 : DeviceSignalKind() {
        private var counterSeed = 1
        private var counter = 0

        init {
            val step = counterSeed + 39
            counter = step % 128
        }
    }

    /**
     * 0 + 19 = 19 is odd, so the even-step check is false and counter is 19.
     */
    object Variant44 : DeviceSignalKind() {
        private var counterSeed = 0
        private var counter = 1

        init {
            val step = counterSeed + 19
            counter = step % 128
            if (step % 2 == 0) {
                throw ArithmeticException()
            }
        }
    }

    object Variant42 : DeviceSignalKind() {
        private var counterSeed = 0
        private var counter = 1

        init {
            val step = counterSeed + 99
            counter = step % 128
            if (step % 2 == 0) {
                throw NullPointerException()
            }
        }
    }

    object Variant15 : DeviceSignalKind() {
        private var counterSeed = 1
        private var counter = 0

        init {
            val step = counterSeed + 109
            counter = step % 128
        }
    }

    /**
     * 0 + 123 = 123 is the largest step in the class, still below 128, so the modulo changes
     * nothing.
     */
    object Variant47 : DeviceSignalKind() {
        private var counterSeed = 0
        private var counter = 1

        init {
            val step = counterSeed + 123
            counter = step % 128
        }
    }

    object Variant07 : DeviceSignalKind() {
        private var counterSeed = 0
        private var counter = 1

        init {
            val step = counterSeed + 49
            counter = step % 128
        }
    }

    object Variant14 : DeviceSignalKind() {
        private var counterSeed = 1
        private var counter = 0

        init {
            val step = counterSeed + 87
            counter = step % 128
            if (step % 2 != 0) {
                throw NullPointerException()
            }
        }
    }

    object Variant39 : DeviceSignalKind() {
        private var counterSeed = 0
        private var counter = 1

        init {
            val step = counterSeed + 43
            counter = step % 128
        }
    }

    object Variant53 : DeviceSignalKind() {
        private var counterSeed = 1
        private var counter = 0

        init {
            val step = counterSeed + 57
            counter = step % 128
        }
    }

    object Variant34 : DeviceSignalKind() {
        private var counterSeed = 0
        private var counter = 1

        init {
            val step = counterSeed + 111
            counter = step % 128
        }
    }

    object Variant50 : DeviceSignalKind() {
        private var counterSeed = 1
        private var counter = 0

        init {
            val step = counterSeed + 23
            counter = step % 128
            if (step % 2 != 0) {
                throw NullPointerException()
            }
        }
    }

    /**
     * 0 + 47 = 47, giving counter 47.
     */
    object Variant58 : DeviceSignalKind() {
        private var counterSeed = 0
        private var counter = 1

        init {
            val step = counterSeed + 47
            counter = step % 128
        }
    }

    /**
     * This object has the same seed and constant as Variant58, so both end with counter 47. They
     * are still separate singletons, and equality between them falls back to identity.
     */
    object Variant37 : DeviceSignalKind() {
        private var counterSeed = 0
        private var counter = 1

        init {
            val step = counterSeed + 47
            counter = step % 128
        }
    }

    object Variant31 : DeviceSignalKind() {
        private var counterSeed = 0
        private var counter = 1

        init {
            val step = counterSeed + 23
            counter = step % 128
        }
    }

    object Variant05 : DeviceSignalKind() {
        private var counterSeed = 1
        private var counter = 0

        init {
            val step = counterSeed + 103
            counter = step % 128
        }
    }

    /**
     * 0 + 1 = 1 is the smallest step here, so counter becomes 1. That matches the start value, but
     * it is reassigned all the same.
     */
    object Variant29 : DeviceSignalKind() {
        private var counterSeed = 0
        private var counter = 1

        init {
            val step = counterSeed + 1
            counter = step % 128
        }
    }

    object Variant22 : DeviceSignalKind() {
        private var counterSeed = 0
        private var counter = 1

        init {
            val step = counterSeed + 71
            counter = step % 128
            if (step % 2 == 0) {
                throw NullPointerException()
            }
        }
    }

    object Variant56 : DeviceSignalKind() {
        private var counterSeed = 1
        private var counter = 0

        init {
            val step = counterSeed + 115
            counter = step % 128
        }
    }

    object Variant06 : DeviceSignalKind() {
        private var counterSeed = 1
        private var counter = 0

        init {
            val step = counterSeed + 21
            counter = step % 128
        }
    }

    object Variant28 : DeviceSignalKind() {
        private var counterSeed = 0
        private var counter = 1

        init {
            val step = counterSeed + 59
            counter = step % 128
            if (step % 2 == 0) {
                throw NullPointerException()
            }
        }
    }

    /**
     * 0 + 109 = 109 is odd, so the even-step guard stays silent and counter is 109.
     */
    object Variant10 : DeviceSignalKind() {
        private var counterSeed = 0
        private var counter = 1

        init {
            val step = counterSeed + 109
            counter = step % 128
            if (step % 2 == 0) {
                throw NullPointerException()
            }
        }
    }

    object Variant49 : DeviceSignalKind() {
        private var counterSeed = 0
        private var counter = 1

        init {
            val step = counterSeed + 57
            counter = step % 128
            if (step % 2 == 0) {
                throw ArithmeticException()
            }
        }
    }

    object Variant45 : DeviceSignalKind() {
        private var counterSeed = 1
        private var counter = 0

        init {
            val step = counterSeed + 107
            counter = step % 128
        }
    }

    object Variant26 : DeviceSignalKind() {
        private var counterSeed = 0
        private var counter = 1

        init {
            val step = counterSeed + 71
            counter = step % 128
        }
    }

    object Variant38 : DeviceSignalKind() {
        private var counterSeed = 1
        private var counter = 0

        init {
            val step = counterSeed + 115
            counter = step % 128
        }
    }

    object Variant11 : DeviceSignalKind() {
        private var counterSeed = 1
        private var counter = 0

        init {
            val step = counterSeed + 29
            counter = step % 128
            if (step % 2 != 0) {
                throw NullPointerException()
            }
        }
    }

    object Variant41 : DeviceSignalKind() {
        private var counterSeed = 0
        private var counter = 1

        init {
            val step = counterSeed + 59
            counter = step % 128
        }
    }

    object Variant32 : DeviceSignalKind() {
        private var counterSeed = 0
        private var counter = 1

        init {
            val step = counterSeed + 109
            counter = step % 128
        }
    }

    object Variant36 : DeviceSignalKind() {
        private var counterSeed = 1
        private var counter = 0

        init {
            val step = counterSeed + 79
            counter = step % 128
        }
    }

    object Variant30 : DeviceSignalKind() {
        private var counterSeed = 0
        private var counter = 1

        init {
            val step = counterSeed + 109
            counter = step % 128
        }
    }

    object Variant25 : DeviceSignalKind() {
        private var counterSeed = 0
        private var counter = 1

        init {
            val step = counterSeed + 105
            counter = step % 128
        }
    }

    object Variant33 : DeviceSignalKind() {
        private var counterSeed = 0
        private var counter = 1

        init {
            val step = counterSeed + 91
            counter = step % 128
            if (step % 2 == 0) {
                throw NullPointerException()
            }
        }
    }

    object Variant13 : DeviceSignalKind() {
        private var counterSeed = 1
        private var counter = 0

        init {
            val step = counterSeed + 115
            counter = step % 128
        }
    }

    /**
     * 0 + 7 = 7. The step is odd, so the NullPointerException below is not reached.
     */
    object Variant51 : DeviceSignalKind() {
        private var counterSeed = 0
        private var counter = 1

        init {
            val step = counterSeed + 7
            counter = step % 128
            if (step % 2 == 0) {
                throw NullPointerException()
            }
        }
    }

    /**
     * This object uses the same constant 7 as Variant51, but seed 1 gives step 8. With no guard
     * here, the even result is simply stored.
     */
    object Variant16 : DeviceSignalKind() {
        private var counterSeed = 1
        private var counter = 0

        init {
            val step = counterSeed + 7
            counter = step % 128
        }
    }

    object Variant19 : DeviceSignalKind() {
        private var counterSeed = 0
        private var counter = 1

        init {
            val step = counterSeed + 93
            counter = step % 128
        }
    }

    /**
     * 1 + 3 = 4 is even, so the odd-step guard below is false and counter becomes 4.
     */
    object Variant55 : DeviceSignalKind() {
        private var counterSeed = 1
        private var counter = 0

        init {
            val step = counterSeed + 3
            counter = step % 128
            if (step % 2 != 0) {
                throw NullPointerException()
            }
        }
    }

    object Variant48 : DeviceSignalKind() {
        private var counterSeed = 1
        private var counter = 0

        init {
            val step = counterSeed + 59
            counter = step % 128
        }
    }

    object Variant18 : DeviceSignalKind() {
        private var counterSeed = 0
        private var counter = 1

        init {
            val step = counterSeed + 57
            counter = step % 128
            if (step % 2 == 0) {
                throw NullPointerException()
            }
        }
    }

    /**
     * 0 + 31 = 31, one less than Variant52's 32, because only the seed differs.
     */
    object Variant09 : DeviceSignalKind() {
        private var counterSeed = 0
        private var counter = 1

        init {
            val step = counterSeed + 31
            counter = step % 128
        }
    }

    /**
     * 0 + 95 = 95, the same counter as Variant08 and Variant35. Variant21 uses the same constant
     * with seed 1 and gets 96.
     */
    object Variant12 : DeviceSignalKind() {
        private var counterSeed = 0
        private var counter = 1

        init {
            val step = counterSeed + 95
            counter = step % 128
        }
    }
}
