/*
 * Declares fifty-seven singleton objects that extend an empty abstract base. Each object has two
 * private Int fields that only its own init block reads or writes. The JVM initializes an object
 * once, when code first touches it: the property initializers run first, then the init block adds
 * a constant to one field, stores the sum modulo 128 in the other, and takes the sum's parity. In
 * thirty of the objects that parity feeds a nested if whose branch would throw a
 * NullPointerException or divide by zero. With the starting field values every such branch is
 * skipped, so each object initializes without error, and the objects share no state and need no
 * order of access.
 */
package com.zalmeza.android.fpjs_pro_internal

// Nested singleton objects; each init block updates a counter and, depending on the counter's parity, may throw.
abstract class ServiceLocator {

    object SingletonState01 : ServiceLocator() {
        private var pivotValue = 1
        private var nextSlot = 0

        /**
         * Runs after the property initializers above, so pivotValue already holds 1 here and
         * computed is 96.
         */
        init {
            val computed = pivotValue + 95

            // Every sum in the class stays below 128 and is never negative, so the modulus leaves
            // it unchanged; 96 % 128 is 96.
            nextSlot = computed % 128

            val parity = computed % 2
        }

}

    object SingletonState02 : ServiceLocator() {
        private var phaseOffset = 0
        private var phaseCounter = 0

        init {
            // This 1 is replaced two lines later by 0 + 51 = 51, because the assignment below does
            // not read phaseCounter.
            phaseCounter = 1

            val computed = phaseOffset + 51

            phaseCounter = computed % 128

            val parity = computed % 2
        }


}

    object SingletonState03 : ServiceLocator() {
        private var lastSlot = 0
        private var nextSlot = 0

        init {
            nextSlot = 1

            val computed = lastSlot + 27

            nextSlot = computed % 128

            // With lastSlot 0, computed is 27, which is odd, so the inner if yields 54; 54 is not
            // 50, so nothing is thrown. If any init block in the class did throw, the first access
            // would fail with ExceptionInInitializerError and later accesses to that object with
            // NoClassDefFoundError.
            if ((if (computed % 2 == 0) 50 else 54) == 50) throw NullPointerException()
        }


}

    object SingletonState04 : ServiceLocator() {
        private var nextSlot = 1
        private var lastSlot = 0

        init {
            // nextSlot starts at 1, so computed is 100 and lastSlot ends at 100 with even parity.
            val computed = nextSlot + 99

            lastSlot = computed % 128

            val parity = computed % 2
        }


}

    object SingletonState05 : ServiceLocator() {
        private var phaseCounter = 1
        private var pivotValue = 0

        init {
            val computed = phaseCounter + 5

            pivotValue = computed % 128

            // 1 + 5 = 6 is even, so the inner if gives 0, the comparison with 1 is false and the
            // throw is skipped.
            if ((if (computed % 2 != 0) 1 else 0) == 1) throw NullPointerException()
        }


}

    object SingletonState06 : ServiceLocator() {
        private var phaseOffset = 0
        private var lastSlot = 0

        init {
            lastSlot = 1

            val computed = phaseOffset + 59

            // phaseOffset is still 0, so lastSlot ends at 59 and the earlier 1 is lost.
            lastSlot = computed % 128

            val parity = computed % 2
        }


}

    object SingletonState07 : ServiceLocator() {
        private var phaseCounter = 0
        private var nextSlot = 0

        init {
            nextSlot = 1

            val computed = phaseCounter + 91

            nextSlot = computed % 128

            // 91 is odd, which selects 83; the guard fires only when the selection differs from
            // 83, so it stays quiet.
            if ((if (computed % 2 == 0) 26 else 83) != 83) throw NullPointerException()
        }


}

    object SingletonState08 : ServiceLocator() {
        private var pivotValue = 1
        private var nextSlot = 0

        init {
            val computed = pivotValue + 25

            nextSlot = computed % 128

            val parity = computed % 2
        }

}

    object SingletonState09 : ServiceLocator() {
        private var phaseCounter = 0
        private var pivotValue = 0

        init {
            pivotValue = 1

            val computed = phaseCounter + 9

            pivotValue = computed % 128

            // 0 + 9 = 9 is odd, so the inner if gives 1 and the != 1 test is false.
            if ((if (computed % 2 == 0) 0 else 1) != 1) throw NullPointerException()
        }
}

    object SingletonState10 : ServiceLocator() {
        private var pivotValue = 1
        private var phaseOffset = 0

        init {
            val computed = pivotValue + 99

            phaseOffset = computed % 128

            // 1 + 99 = 100 is even, which selects 32 rather than 13, so the block is not entered.
            if ((if (computed % 2 != 0) 13 else 32) == 13) {
                // Integer division by zero raises ArithmeticException on the JVM if this line is
                // ever reached.
                71 / 0
            }
        }

}

    object SingletonState11 : ServiceLocator() {
        private var pivotValue = 0
        private var lastSlot = 0

        init {
            lastSlot = 1

            val computed = pivotValue + 89

            lastSlot = computed % 128

            // 0 + 89 = 89 is odd, which selects 48; 48 is not 29, so no exception.
            if ((if (computed % 2 == 0) 29 else 48) == 29) throw NullPointerException()
        }
}

    object SingletonState12 : ServiceLocator() {
        private var lastSlot = 0
        private var nextSlot = 0

        init {
            nextSlot = 1

            val computed = lastSlot + 35

            // lastSlot is 0, so nextSlot ends at 35.
            nextSlot = computed % 128

            val parity = computed % 2
        }

}

    object SingletonState13 : ServiceLocator() {
        private var phaseCounter = 0
        private var nextSlot = 0

        init {
            nextSlot = 1

            val computed = phaseCounter + 29

            nextSlot = computed % 128

            // 29 is odd, so the inner if gives 0 and the != 0 test is false.
            if ((if (computed % 2 == 0) 1 else 0) != 0) throw NullPointerException()
        }

}

    object SingletonState14 : ServiceLocator() {
        private var pivotValue = 1
        private var phaseCounter = 0

        init {
            val computed = pivotValue + 125

            // 1 + 125 = 126 is the largest sum any object computes, still below 128.
            phaseCounter = computed % 128

            val parity = computed % 2
        }

}

    object SingletonState15 : ServiceLocator() {
        private var phaseOffset = 0
        private var pivotValue = 0

        init {
            pivotValue = 1

            val computed = phaseOffset + 93

            pivotValue = computed % 128

            // 0 + 93 = 93 is odd, giving 0, which is not 1, so no division happens.
            if ((if (computed % 2 == 0) 1 else 0) == 1) {
                11 / 0
            }
        }

}

    object SingletonState16 : ServiceLocator() {
        private var pivotValue = 0
        private var nextSlot = 0

        init {
            nextSlot = 1

            val computed = pivotValue + 121

            nextSlot = computed % 128

            // 121 is odd, giving 0, so the divide-by-zero branch is skipped.
            if ((if (computed % 2 == 0) 1 else 0) != 0) {
                20 / 0
            }
        }

}

    object SingletonState17 : ServiceLocator() {
        private var nextSlot = 0
        private var phaseCounter = 0

        init {
            phaseCounter = 1

            val computed = nextSlot + 95

            // nextSlot is 0, so phaseCounter ends at 95 and the 1 set above does not survive.
            phaseCounter = computed % 128

            val parity = computed % 2
        }

}

    object SingletonState18 : ServiceLocator() {
        private var pivotValue = 0
        private var phaseCounter = 0

        init {
            phaseCounter = 1

            val computed = pivotValue + 45

            phaseCounter = computed % 128

            // 45 is odd, which selects 97, so the != 97 test is false.
            if ((if (computed % 2 == 0) 63 else 97) != 97) {
                47 / 0
            }
        }

}

    object SingletonState19 : ServiceLocator() {
        private var pivotValue = 1
        private var nextSlot = 0

        init {
            val computed = pivotValue + 115

            nextSlot = computed % 128

            // 1 + 115 = 116 is even, which selects 91 rather than 29.
            if ((if (computed % 2 != 0) 29 else 91) == 29) throw NullPointerException()
        }

}

    object SingletonState20 : ServiceLocator() {
        private var pivotValue = 1
        private var phaseOffset = 0

        init {
            val computed = pivotValue + 91

            phaseOffset = computed % 128

            // 1 + 91 = 92 is even, giving 0, so the != 0 test is false.
            if ((if (computed % 2 != 0) 1 else 0) != 0) throw NullPointerException()
        }

}

    object SingletonState21 : ServiceLocator() {
        private var pivotValue = 1
        private var lastSlot = 0

        init {
            val computed = pivotValue + 105

            lastSlot = computed % 128

            // 1 + 105 = 106 is even, which selects 53 rather than 71.
            if ((if (computed % 2 != 0) 71 else 53) == 71) {
                65 / 0
            }
        }

}

    object SingletonState22 : ServiceLocator() {
        private var lastSlot = 1
        private var nextSlot = 0

        init {
            val computed = lastSlot + 69

            // nextSlot ends at 1 + 69 = 70.
            nextSlot = computed % 128

            val parity = computed % 2
        }

}

    object SingletonState23 : ServiceLocator() {
        private var phaseOffset = 1
        private var phaseCounter = 0

        init {
            val computed = phaseOffset + 49

            phaseCounter = computed % 128

            // 1 + 49 = 50 is even, which selects 77, so the != 77 test is false.
            if ((if (computed % 2 != 0) 23 else 77) != 77) throw NullPointerException()
        }

}

    object SingletonState24 : ServiceLocator() {
        private var nextSlot = 0
        private var pivotValue = 0

        init {
            pivotValue = 1

            val computed = nextSlot + 31

            pivotValue = computed % 128

            // 0 + 31 = 31 is odd, giving 1, so the == 0 test is false.
            if ((if (computed % 2 == 0) 0 else 1) == 0) throw NullPointerException()
        }

}

    object SingletonState25 : ServiceLocator() {
        private var nextSlot = 1
        private var pivotValue = 0

        init {
            val computed = nextSlot + 41

            pivotValue = computed % 128

            // 1 + 41 = 42 is even, giving 1, so the != 1 test is false.
            if ((if (computed % 2 != 0) 0 else 1) != 1) throw NullPointerException()
        }

}

    object SingletonState26 : ServiceLocator() {
        private var lastSlot = 0
        private var phaseCounter = 0

        init {
            phaseCounter = 1

            val computed = lastSlot + 123

            phaseCounter = computed % 128

            // 0 + 123 = 123 is odd, which selects 29 rather than 62.
            if ((if (computed % 2 == 0) 62 else 29) == 62) {
                62 / 0
            }
        }

}

    object SingletonState27 : ServiceLocator() {
        private var phaseCounter = 1
        private var lastSlot = 0

        init {
            val computed = phaseCounter + 61

            // lastSlot ends at 62, the same value SingletonState28 computes, though the two
            // objects share no fields.
            lastSlot = computed % 128

            val parity = computed % 2
        }

}

    object SingletonState28 : ServiceLocator() {
        private var pivotValue = 1
        private var lastSlot = 0

        init {
            val computed = pivotValue + 61

            // 1 + 61 = 62 stored in lastSlot, parity 0.
            lastSlot = computed % 128

            val parity = computed % 2
        }

}

    object SingletonState29 : ServiceLocator() {
        private var lastSlot = 1
        private var phaseOffset = 0

        init {
            val computed = lastSlot + 9

            // phaseOffset ends at 1 + 9 = 10.
            phaseOffset = computed % 128

            val parity = computed % 2
        }

}

    object SingletonState30 : ServiceLocator() {
        private var phaseCounter = 1
        private var lastSlot = 0

        init {
            val computed = phaseCounter + 13

            // lastSlot ends at 1 + 13 = 14.
            lastSlot = computed % 128

            val parity = computed % 2
        }

}

    object SingletonState31 : ServiceLocator() {
        private var nextSlot = 0
        private var phaseOffset = 0

        init {
            phaseOffset = 1

            val computed = nextSlot + 75

            // nextSlot is 0, so phaseOffset ends at 75.
            phaseOffset = computed % 128

            val parity = computed % 2
        }

}

    object SingletonState32 : ServiceLocator() {
        private var lastSlot = 1
        private var nextSlot = 0

        init {
            val computed = lastSlot + 123

            nextSlot = computed % 128

            // 1 + 123 = 124 is even, giving 1, so the == 0 test is false.
            if ((if (computed % 2 != 0) 0 else 1) == 0) {
                60 / 0
            }
        }

}

    object SingletonState33 : ServiceLocator() {
        private var phaseCounter = 0
        private var phaseOffset = 0

        init {
            phaseOffset = 1

            val computed = phaseCounter + 59

            phaseOffset = computed % 128

            // 0 + 59 = 59 is odd, giving 1, so the != 1 test is false.
            if ((if (computed % 2 == 0) 0 else 1) != 1) throw NullPointerException()
        }

}

    object SingletonState34 : ServiceLocator() {
        private var phaseCounter = 1
        private var phaseOffset = 0

        init {
            val computed = phaseCounter + 29

            phaseOffset = computed % 128

            // 1 + 29 = 30 is even, which selects 84 rather than 56.
            if ((if (computed % 2 != 0) 56 else 84) == 56) throw NullPointerException()
        }

}

    object SingletonState35 : ServiceLocator() {
        private var phaseOffset = 1
        private var nextSlot = 0

        init {
            val computed = phaseOffset + 73

            // nextSlot ends at 1 + 73 = 74.
            nextSlot = computed % 128

            val parity = computed % 2
        }

}

    object SingletonState36 : ServiceLocator() {
        private var pivotValue = 1
        private var phaseOffset = 0

        init {
            val computed = pivotValue + 121

            phaseOffset = computed % 128

            // 1 + 121 = 122 is even, giving 0, so the != 0 test is false.
            if ((if (computed % 2 != 0) 1 else 0) != 0) throw NullPointerException()
        }

}

    object SingletonState37 : ServiceLocator() {
        private var phaseCounter = 0
        private var lastSlot = 0

        init {
            lastSlot = 1

            val computed = phaseCounter + 27

            // phaseCounter is 0, so lastSlot ends at 27.
            lastSlot = computed % 128

            val parity = computed % 2
        }

}

    object SingletonState38 : ServiceLocator() {
        private var nextSlot = 1
        private var lastSlot = 0

        init {
            val computed = nextSlot + 121

            lastSlot = computed % 128

            // 1 + 121 = 122 is even, which selects 9, so the != 9 test is false.
            if ((if (computed % 2 != 0) 39 else 9) != 9) {
                47 / 0
            }
        }

}

    object SingletonState39 : ServiceLocator() {
        private var nextSlot = 0
        private var phaseOffset = 0

        init {
            phaseOffset = 1

            val computed = nextSlot + 25

            // nextSlot is 0, so phaseOffset ends at 25.
            phaseOffset = computed % 128

            val parity = computed % 2
        }

}

    object SingletonState40 : ServiceLocator() {
        private var pivotValue = 1
        private var phaseOffset = 0

        init {
            val computed = pivotValue + 37

            phaseOffset = computed % 128

            // 1 + 37 = 38 is even, giving 0, which is not 1.
            if ((if (computed % 2 != 0) 1 else 0) == 1) throw NullPointerException()
        }

}

    object SingletonState41 : ServiceLocator() {
        private var nextSlot = 0
        private var pivotValue = 0

        init {
            pivotValue = 1

            val computed = nextSlot + 93

            // nextSlot is 0, so pivotValue ends at 93.
            pivotValue = computed % 128

            val parity = computed % 2
        }

}

    object SingletonState42 : ServiceLocator() {
        private var lastSlot = 0
        private var nextSlot = 0

        init {
            nextSlot = 1

            val computed = lastSlot + 37

            // lastSlot is 0, so nextSlot ends at 37.
            nextSlot = computed % 128

            val parity = computed % 2
        }

}

    object SingletonState43 : ServiceLocator() {
        private var pivotValue = 1
        private var phaseOffset = 0

        init {
            val computed = pivotValue + 113

            // phaseOffset ends at 1 + 113 = 114.
            phaseOffset = computed % 128

            val parity = computed % 2
        }

}

    object SingletonState44 : ServiceLocator() {
        private var phaseOffset = 1
        private var pivotValue = 0

        init {
            val computed = phaseOffset + 69

            pivotValue = computed % 128

            // 1 + 69 = 70 is even, which selects 96, so the != 96 test is false.
            if ((if (computed % 2 != 0) 23 else 96) != 96) throw NullPointerException()
        }

}

    object SingletonState45 : ServiceLocator() {
        private var phaseCounter = 1
        private var phaseOffset = 0

        init {
            val computed = phaseCounter + 85

            // phaseOffset ends at 1 + 85 = 86.
            phaseOffset = computed % 128

            val parity = computed % 2
        }

}

    object SingletonState46 : ServiceLocator() {
        private var phaseOffset = 1
        private var pivotValue = 0

        init {
            val computed = phaseOffset + 33

            pivotValue = computed % 128

            // 1 + 33 = 34 is even, which selects 13 rather than 3, so no division.
            if ((if (computed % 2 != 0) 3 else 13) == 3) {
                86 / 0
            }
        }

}

    object SingletonState47 : ServiceLocator() {
        private var nextSlot = 0
        private var phaseOffset = 0

        init {
            phaseOffset = 1

            val computed = nextSlot + 85

            phaseOffset = computed % 128

            // 0 + 85 = 85 is odd, giving 0, so the != 0 test is false.
            if ((if (computed % 2 == 0) 1 else 0) != 0) throw NullPointerException()
        }

}

    object SingletonState48 : ServiceLocator() {
        private var lastSlot = 1
        private var phaseOffset = 0

        init {
            val computed = lastSlot + 73

            // phaseOffset ends at 1 + 73 = 74.
            phaseOffset = computed % 128

            val parity = computed % 2
        }

}

    object SingletonState49 : ServiceLocator() {
        private var nextSlot = 1
        private var phaseOffset = 0

        init {
            val computed = nextSlot + 21

            phaseOffset = computed % 128

            // 1 + 21 = 22 is even, which selects 9, so the != 9 test is false.
            if ((if (computed % 2 != 0) 81 else 9) != 9) throw NullPointerException()
        }

}

    object SingletonState50 : ServiceLocator() {
        private var phaseOffset = 1
        private var nextSlot = 0

        init {
            val computed = phaseOffset + 103

            nextSlot = computed % 128

            // 1 + 103 = 104 is even, giving 1, so the != 1 test is false.
            if ((if (computed % 2 != 0) 0 else 1) != 1) {
                66 / 0
            }
        }

}

    object SingletonState51 : ServiceLocator() {
        private var phaseCounter = 1
        private var lastSlot = 0

        init {
            val computed = phaseCounter + 97

            // lastSlot ends at 1 + 97 = 98.
            lastSlot = computed % 128

            val parity = computed % 2
        }

}

    object SingletonState52 : ServiceLocator() {
        private var phaseOffset = 0
        private var phaseCounter = 0

        init {
            phaseCounter = 1

            val computed = phaseOffset + 77

            phaseCounter = computed % 128

            // 0 + 77 = 77 is odd, giving 0, so the != 0 test is false.
            if ((if (computed % 2 == 0) 1 else 0) != 0) throw NullPointerException()
        }

}

    object SingletonState53 : ServiceLocator() {
        private var phaseOffset = 1
        private var lastSlot = 0

        init {
            val computed = phaseOffset + 5

            // lastSlot ends at 1 + 5 = 6.
            lastSlot = computed % 128

            val parity = computed % 2
        }

}

    object SingletonState54 : ServiceLocator() {
        private var pivotValue = 1
        private var lastSlot = 0

        init {
            val computed = pivotValue + 19

            lastSlot = computed % 128

            // 1 + 19 = 20 is even, giving 1, so the != 1 test is false.
            if ((if (computed % 2 != 0) 0 else 1) != 1) throw NullPointerException()
        }

}

    object SingletonState55 : ServiceLocator() {
        private var lastSlot = 1
        private var phaseOffset = 0

        init {
            val computed = lastSlot + 37

            // phaseOffset ends at 1 + 37 = 38.
            phaseOffset = computed % 128

            val parity = computed % 2
        }

}

    object SingletonState56 : ServiceLocator() {
        private var lastSlot = 0
        private var phaseCounter = 0

        init {
            phaseCounter = 1

            val computed = lastSlot + 21

            // lastSlot is 0, so phaseCounter ends at 21.
            phaseCounter = computed % 128

            val parity = computed % 2
        }

}

    object SingletonState57 : ServiceLocator() {
        private var nextSlot = 1
        private var lastSlot = 0

        init {
            val computed = nextSlot + 101

            // lastSlot ends at 1 + 101 = 102, with odd parity.
            lastSlot = computed % 128

            val parity = computed % 2
        }

}

}
