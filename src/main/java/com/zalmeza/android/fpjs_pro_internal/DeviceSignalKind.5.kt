/*
 * Defines a closed set of singleton kinds whose only behaviour is the arithmetic in each object's
 * init block. Each block adds a constant to one private Int field, stores that sum modulo 128 in a
 * field, and tests the sum's parity. Depending on the parity, a branch either throws
 * NullPointerException or divides by zero, which raises ArithmeticException. Traced with the
 * current starting values and constants, all fifty-five initialisers take the non-throwing path.
 * The objects share no state: each block runs once, on first access, so its outcome depends only
 * on its own fields and constant.
 */
package com.zalmeza.android.fpjs_pro_internal

// Singleton kinds; each object's initialiser updates a private counter and may throw depending on its parity.
internal sealed class DeviceSignalKind{
    object StateOne : DeviceSignalKind(){

        private var pivot: Int = 1
        private var counter: Int = 0

        /**
         * Property initialisers run before this block in declaration order, so counter is 0 here
         * and sum is 1.
         */
        init {
            pivot = 1
            val sum = counter + 1
            // The modulo only matters once a sum reaches 128, for example 130 would be stored as
            // 2. The parity tests below read sum, not the stored value, so wrapping never changes
            // which branch runs.
            pivot = sum % 128
            // Here sum is 1, which is odd, so the test is false and no exception is thrown.
            // Changing counter's start value to an odd number would make the sum even and throw.
            if ((sum % 2 == 0)) {
                throw NullPointerException()
            }
        }


    }
    object StateTwo : DeviceSignalKind(){
        private var offset: Int = 0
        private var phaseCount: Int = 1

        init {
            phaseCount = 1
            // offset is 0, so sum is 3, and phaseCount ends as 3.
            val sum = offset + 3
            phaseCount = sum % 128
            val remainder = sum % 2
        }


    }
    object StateThree : DeviceSignalKind(){
        private var pivot: Int = 0
        private var seedValue: Int = 1

        init {
            seedValue = 1
            // seedValue was just reset to 1, so sum is 10.
            val sum = seedValue + 9
            pivot = sum % 128
            val isOdd = !((sum % 2 == 0))
            // isOdd is true only for odd sums. With 10 it is false, so the division below, which
            // would raise ArithmeticException, is skipped.
            if (isOdd) {
                val invalid = 49 / 0
            }
        }


    }
    object StateFour : DeviceSignalKind(){
        private var cursor: Int = 0
        private var counter: Int = 1

        init {
            counter = 1
            val sum = counter + 5
            cursor = sum % 128
            // An odd sum selects 3 and throws; here sum is 6, so the flag is 5.
            val majorityFlag = if (sum % 2 != 0) 3 else 5
            if (majorityFlag == 3) {
                throw NullPointerException()
            }
        }


    }
    object StateFive : DeviceSignalKind(){
        private var phaseCount: Int = 0
        private var cursor: Int = 1

        init {
            cursor = 1
            val sum = cursor + 27
            phaseCount = sum % 128
            var flag = sum % 2 == 0
            // The inversion makes flag true for odd sums. With sum 28, flag goes from true to
            // false, so nothing is divided.
            flag = !flag
            if (flag) {
                val invalid = 73 / 0
            }
        }


    }
    object StateSix : DeviceSignalKind(){
        private var cursor: Int = 0
        private var phaseCount: Int = 0

        init {
            phaseCount = 1
            val sum = cursor + 97
            phaseCount = sum % 128
            // The two negations cancel, and .not() leaves true for odd sums, which pick 18. Only
            // an even sum picks 27 and throws. Here sum is 97, which is odd, so it picks 18.
            if ((if (
                    (!(!(sum % 2 == 0))).not()
                ) 18 else 27) == 27) {
                val invalid = 74 / 0
            }
        }


    }
    object StateSeven : DeviceSignalKind(){
        private var counter: Int = 0
        private var offset: Int = 1

        init {
            offset = 1
            val sum = offset + 115
            counter = sum % 128
            // The negation and .not() cancel, so an even sum picks 95 and an odd one picks 77 and
            // throws. Here sum is 116, so the selector is 95.
            val selector = if ((!(sum % 2 == 0)).not()) 95 else 77
            if (selector == 77) {
                throw NullPointerException()
            }
        }


    }
    object StateEight : DeviceSignalKind(){
        private var seedValue: Int = 0
        private var offset: Int = 0

        init {
            offset = 1
            // The block assigns offset before reading seedValue, which stays 0, so sum is 39.
            val sum = seedValue + 39
            offset = sum % 128
            val parity = sum % 2
        }


    }
    object StateNine : DeviceSignalKind(){
        private var seedValue: Int = 0
        private var offset: Int = 0

        init {
            offset = 1
            val sum = seedValue + 123
            offset = sum % 128
            val bit = sum % 2
        }


    }
    object StateTen : DeviceSignalKind(){
        private var cursor: Int = 0
        private var counter: Int = 0

        init {
            counter = 1
            val sum = cursor + 121
            counter = sum % 128
            // The inner if maps an even sum to 0, which is not 1, so even sums throw. Here sum is
            // 121, which gives 1, so the branch is skipped.
            if (if ((sum % 2) == 0) {
                    0
                } else {
                    1
                } != 1) {
                (null as? Any) .hashCode()
                // The preceding hashCode call has a null receiver and uses Kotlin's Any?.hashCode
                // extension, which returns 0. That means this explicit throw is what ends the
                // initialiser.
                throw NullPointerException()
            }
        }


    }
    object StateEleven : DeviceSignalKind(){
        private var phaseCount: Int = 0
        private var offset: Int = 1

        init {
            offset = 1
            val sum = phaseCount + 43
            offset = sum % 128
            // An even sum yields 19 and throws; 43 is odd, so vote is 48.
            val vote = if (((sum % 2) == 0)) 19 else 48
            if (vote == 19) {
                (null as? Any) .hashCode()
                throw NullPointerException()
            }
        }


    }
    object StateTwelve : DeviceSignalKind(){
        private var seedValue: Int = 0
        private var cursor: Int = 1

        init {
            cursor = 1
            val sum = cursor + 49
            seedValue = sum % 128
            // !(odd) means even, and xor true turns that into odd. So the block throws only for
            // odd sums, and sum 50 gives false.
            val voteResult = !((sum % 2 != 0)) xor true
            if (voteResult) throw NullPointerException()
        }


    }
    object StateThirteen : DeviceSignalKind(){
        private var pivot: Int = 0
        private var counter: Int = 1

        init {
            counter = 1
            val sum = counter + 5
            pivot = sum % 128
            // Here sum is 1 + 5 = 6, which is even, so this test is false.
            if (sum % 2 != 0) {
                throw NullPointerException()
            }
        }


    }
    object StateFourteen : DeviceSignalKind(){
        private var seedValue: Int = 1
        private var phaseCount: Int = 0

        init {
            phaseCount = 1
            val sum = seedValue + 85
            phaseCount = sum % 128
            val mirror = sum % 2
        }


    }
    object StateFifteen : DeviceSignalKind(){
        private var offset: Int = 1
        private var counter: Int = 0

        init {
            counter = 1
            val sum = offset + 71
            counter = sum % 128
            // Odd sums map to 1 and throw. Here sum is 72, which maps to 0.
            if ((if ((sum % 2 == 0)) 0 else 1) == 1) {
                throw NullPointerException()
            }
        }


    }
    object StateSixteen : DeviceSignalKind(){
        private var pivot: Int = 0
        private var counter: Int = 0

        init {
            counter = 1
            val sum = pivot + 27
            counter = sum % 128
            val decoder = sum % 2
        }


    }
    object StateSeventeen : DeviceSignalKind(){
        private var pivot: Int = 0
        private var phaseCount: Int = 0

        init {
            phaseCount = 1
            val sum = pivot + 33
            phaseCount = sum % 128
            val flip = sum % 2
        }


    }
    object StateEighteen : DeviceSignalKind(){
        private var counter: Int = 0
        private var offset: Int = 1

        init {
            offset = 1
            val sum = counter + 31
            offset = sum % 128
            // Even sums give 4 and throw, while odd ones give 40. Here sum is 31, giving 40.
            if ((if (sum % 2 == 0) 4 else 40) != 40) {
                (null as? Any) .hashCode()
                throw NullPointerException()
            }
        }


    }
    object StateNineteen : DeviceSignalKind(){
        private var counter: Int = 0
        private var offset: Int = 1

        init {
            offset = 1
            // offset is read after the reset above, so sum is 50, and that value goes to counter.
            val sum = offset + 49
            counter = sum % 128
            val bit = sum % 2
        }


    }
    object StateTwenty : DeviceSignalKind(){
        private var cursor: Int = 0
        private var seedValue: Int = 0

        init {
            seedValue = 1
            val sum = cursor + 67
            seedValue = sum % 128
            // An even sum gives 51 and divides by zero. Here sum is 67, giving 47.
            val ratio = if ((sum % 2 == 0)) 51 else 47
            if (ratio == 51) {
                val invalid = 31 / 0
            }
        }


    }
    object StateTwentyOne : DeviceSignalKind(){
        private var phaseCount: Int = 1
        private var cursor: Int = 0

        init {
            cursor = 1
            val sum = phaseCount + 89
            cursor = sum % 128
            val statusFlag = sum % 2
        }


    }
    object StateTwentyTwo : DeviceSignalKind(){
        private var pivot: Int = 1
        private var offset: Int = 0

        init {
            offset = 1
            val sum = pivot + 41
            offset = sum % 128
            val result = sum % 2
        }


    }
    object StateTwentyThree : DeviceSignalKind(){
        private var cursor: Int = 1
        private var seedValue: Int = 0

        init {
            seedValue = 1
            val sum = cursor + 73
            seedValue = sum % 128
            val bit = sum % 2
        }


    }
    object StateTwentyFour : DeviceSignalKind(){
        private var counter: Int = 0
        private var pivot: Int = 1

        init {
            pivot = 1
            val sum = pivot + 33
            counter = sum % 128
            // Same pattern as in StateTwelve: the result is true only for odd sums. Here sum is
            // 34, so mirror is false.
            val mirror = !((sum % 2 != 0)) xor true
            if (mirror) {
                val invalid = 49 / 0
            }
        }


    }
    object StateTwentyFive : DeviceSignalKind(){
        private var seedValue: Int = 0
        private var counter: Int = 1

        init {
            counter = 1
            val sum = seedValue + 45
            counter = sum % 128
            val mirror = sum % 2
        }


    }
    object StateTwentySix : DeviceSignalKind(){
        private var pivot: Int = 0
        private var cursor: Int = 1

        init {
            cursor = 1
            val sum = pivot + 85
            cursor = sum % 128
            // Even sums give 0 and throw. Here sum is 85, giving 1, so nothing is thrown.
            if ((if ((sum % 2 == 0)) 0 else 1) != 1) {
                throw NullPointerException()
            }
        }


    }
    object StateTwentySeven : DeviceSignalKind(){
        private var offset: Int = 1
        private var pivot: Int = 0

        init {
            pivot = 1
            val sum = offset + 29
            pivot = sum % 128
            // True only for odd sums; sum 30 gives false.
            val decoder = !((sum % 2 != 0)) xor true
            if (decoder) {
                (null as? Any) .hashCode()
                throw NullPointerException()
            }
        }


    }
    object StateTwentyEight : DeviceSignalKind(){
        private var seedValue: Int = 1
        private var pivot: Int = 0

        init {
            pivot = 1
            val sum = seedValue + 77
            pivot = sum % 128
            val voteTag =
                if (!((sum % 2 != 0)) xor true) 65 else 97
            if (voteTag != 97) {
                throw NullPointerException()
            }
        }


    }
    object StateTwentyNine : DeviceSignalKind(){
        private var counter: Int = 1
        private var seedValue: Int = 0

        init {
            seedValue = 1
            val sum = counter + 71
            seedValue = sum % 128
            // An odd sum gives 83 and throws; 72 gives 32.
            if ((if (sum % 2 != 0) 83 else 32) == 83)
                throw NullPointerException()
        }


    }
    object StateThirty : DeviceSignalKind(){
        private var counter: Int = 0
        private var offset: Int = 0

        init {
            offset = 1
            val sum = counter + 113
            offset = sum % 128
            // An even sum gives 0 and divides by zero. Here sum is 113, giving 1.
            val result = if ((sum % 2 == 0)) 0 else 1
            if (result == 0) {
                val invalid = 94 / 0
            }
        }


    }
    object StateThirtyOne : DeviceSignalKind(){
        private var cursor: Int = 1
        private var seedValue: Int = 0

        init {
            seedValue = 1
            val sum = cursor + 27
            seedValue = sum % 128
            var status = sum % 2 == 0
            status = !status
            // After the inversion, status means odd, and odd picks 85 and divides. Here sum is 28,
            // so status is false and 81 is chosen.
            if ((if (status) 85 else 81) == 85) {
                val invalid = 65 / 0
            }
        }


    }
    object StateThirtyTwo : DeviceSignalKind(){
        private var seedValue: Int = 0
        private var counter: Int = 0

        init {
            counter = 1
            // counter was set to 1 on the previous line, so sum is 118, not 117.
            val sum = counter + 117
            seedValue = sum % 128
            // For even 118 this is !(false) xor true, which is false, so nothing is thrown. Odd
            // sums would throw.
            if (!((sum % 2 != 0)) xor true) {
                (null as? Any) .hashCode()
                throw NullPointerException()
            }
        }


    }
    object StateThirtyThree : DeviceSignalKind(){
        private var seedValue: Int = 0
        private var cursor: Int = 1

        init {
            cursor = 1
            // cursor was reset to 1, so sum is 100 and mirror is 0.
            val sum = cursor + 99
            seedValue = sum % 128
            val mirror = sum % 2
            if (mirror != 0) {
                val invalid = 76 / 0
            }
        }


    }
    object StateThirtyFour : DeviceSignalKind(){
        private var seedValue: Int = 0
        private var phaseCount: Int = 0

        init {
            phaseCount = 1
            val sum = seedValue + 65
            phaseCount = sum % 128
            // Even sums give 0 and throw. Here sum is 65, giving 1.
            if ((if ((sum % 2 == 0)) 0 else 1) != 1) {
                (null as? Any) .hashCode()
                throw NullPointerException()
            }
        }


    }
    object StateThirtyFive : DeviceSignalKind(){
        private var seedValue: Int = 1
        private var phaseCount: Int = 0

        init {
            phaseCount = 1
            val sum = seedValue + 71
            phaseCount = sum % 128
            val decoder = !((sum % 2 == 0)) xor true
        }


    }
    object StateThirtySix : DeviceSignalKind(){
        private var pivot: Int = 0
        private var offset: Int = 0

        init {
            offset = 1
            val sum = pivot + 1
            offset = sum % 128
            var enigma = sum % 2
            // The if maps parity to 0 or 1, and xor 1 flips it, so enigma is nonzero only for even
            // sums. Here sum is 1, so enigma becomes 0 and there is no division.
            enigma = (if (enigma == 0) 0 else 1) xor 1
            if (enigma != 0) {
                val invalid = 41 / 0
            }
        }


    }
    object StateThirtySeven : DeviceSignalKind(){
        private var seedValue: Int = 0
        private var cursor: Int = 0

        init {
            cursor = 1
            val sum = seedValue + 9
            cursor = sum % 128
            val flag = sum % 2 == 0
            // and true leaves flag unchanged, so only even sums divide. Here sum is 9, so decoder
            // is false.
            val decoder = flag and true
            if (decoder) {
                val invalid = 37 / 0
            }
        }


    }
    object StateThirtyEight : DeviceSignalKind(){
        private var counter: Int = 0
        private var pivot: Int = 0

        init {
            pivot = 1
            val sum = counter + 65
            pivot = sum % 128
            val bit = sum % 2
        }


    }
    object StateThirtyNine : DeviceSignalKind(){
        private var counter: Int = 1
        private var phaseCount: Int = 0

        init {
            phaseCount = 1
            val sum = counter + 81
            phaseCount = sum % 128
            val toggle = sum % 2
        }


    }
    object StateForty : DeviceSignalKind(){
        private var offset: Int = 0
        private var cursor: Int = 1

        init {
            cursor = 1
            val sum = offset + 85
            cursor = sum % 128
            // !(even) xor true equals even, so only even sums throw. Here sum is 85, so noResult
            // is false.
            val noResult = !((sum % 2 == 0)) xor true
            if (noResult) {
                throw NullPointerException()
            }
        }


    }
    object StateFortyOne : DeviceSignalKind(){
        private var offset: Int = 0
        private var phaseCount: Int = 1

        init {
            phaseCount = 1
            val sum = offset + 85
            phaseCount = sum % 128
            // Even sums give 0 and divide. Here sum is 85, giving 1.
            if ((if ((sum % 2 == 0)) 0 else 1) != 1) {
                val invalid = 90 / 0
            }
        }


    }
    object StateFortyTwo : DeviceSignalKind(){
        private var counter: Int = 0
        private var phaseCount: Int = 1

        init {
            phaseCount = 1
            // phaseCount is 1 here, so sum is 22. Being even, it yields 38 and passes the check
            // below.
            val sum = phaseCount + 21
            counter = sum % 128
            if ((if (sum % 2 != 0) 73 else 38) != 38) {
                (null as? Any) .hashCode()
                throw NullPointerException()
            }
        }


    }
    object StateFortyThree : DeviceSignalKind(){
        private var offset: Int = 0
        private var phaseCount: Int = 1

        init {
            phaseCount = 1
            val sum = phaseCount + 51
            offset = sum % 128
            val enigma = sum % 2
            // The negation and xor true cancel, so this is true for odd sums. Here sum is 52, so
            // enigma is 0 and there is no division.
            if (!(((enigma != 0))) xor true) {
                val invalid = 83 / 0
            }
        }


    }
    object StateFortyFour : DeviceSignalKind(){
        private var phaseCount: Int = 0
        private var cursor: Int = 1

        init {
            cursor = 1
            val sum = phaseCount + 21
            cursor = sum % 128
            val parity = sum % 2
        }


    }
    object StateFortyFive : DeviceSignalKind(){
        private var cursor: Int = 0
        private var offset: Int = 1

        init {
            offset = 1
            val sum = cursor + 15
            offset = sum % 128
            val vote = !((sum % 2 == 0)) xor true
            // True only for even sums; sum 15 gives false.
            if (vote) throw NullPointerException()
        }


    }
    object StateFortySix : DeviceSignalKind(){
        private var cursor: Int = 1
        private var offset: Int = 0

        init {
            offset = 1
            val sum = cursor + 23
            offset = sum % 128
            val enigma = sum % 2
        }


    }
    object StateFortySeven : DeviceSignalKind(){
        private var phaseCount: Int = 0
        private var counter: Int = 0

        init {
            counter = 1
            val sum = phaseCount + 63
            counter = sum % 128
            val compass = sum % 2
        }


    }
    object StateFortyEight : DeviceSignalKind(){
        private var seedValue: Int = 0
        private var cursor: Int = 0

        init {
            cursor = 1
            val sum = seedValue + 63
            cursor = sum % 128
            val hint = sum % 2
            // An even sum gives hint 0 and throws. Here sum is 63, giving 1.
            if (hint == 0) {
                throw NullPointerException()
            }
        }

    }
    object StateFortyNine : DeviceSignalKind(){
        private var counter: Int = 0
        private var phaseCount: Int = 0

        init {
            phaseCount = 1
            // phaseCount was just set to 1, so sum is 18 and counter ends as 18.
            val sum = phaseCount + 17
            counter = sum % 128
            val parity = sum % 2
        }

    }
    object StateFifty : DeviceSignalKind(){
        private var phaseCount: Int = 1
        private var seedValue: Int = 0

        init {
            seedValue = 1
            val sum = phaseCount + 3
            seedValue = sum % 128
            // Here sum is 1 + 3 = 4, which is even, so the division is skipped.
            if ((sum % 2 != 0) ) {
                val invalid = 74 / 0
            }
        }


    }
    object StateFiftyOne : DeviceSignalKind(){
        private var counter: Int = 0
        private var cursor: Int = 1

        init {
            cursor = 1
            val sum = counter + 63
            cursor = sum % 128
            // Even sums pick 69 and throw. Here sum is 63, so the choice is 29.
            if ((if (!(sum % 2 == 0)) 29 else 69) == 69) {
                throw NullPointerException()
            }
        }


    }
    object StateFiftyTwo : DeviceSignalKind(){
        private var phaseCount: Int = 0
        private var counter: Int = 1

        init {
            counter = 1
            val sum = phaseCount + 119
            counter = sum % 128
            val skew = sum % 2
        }


    }
    object StateFiftyThree : DeviceSignalKind(){
        private var counter: Int = 0
        private var offset: Int = 0

        init {
            offset = 1
            // offset was reset to 1, so sum is 62. An even sum gives a descriptor of 1, so only
            // odd sums throw.
            val sum = offset + 61
            counter = sum % 128
            val descriptor = if ((sum % 2 != 0)) 0 else 1
            if (descriptor != 1) {
                throw NullPointerException()
            }
        }


    }
    object StateFiftyFour : DeviceSignalKind(){
        private var pivot: Int = 0
        private var offset: Int = 1

        init {
            offset = 1
            val sum = pivot + 23
            offset = sum % 128
            val finalFlag = sum % 2
        }


    }

    object StateFiftyFive : DeviceSignalKind() {
        private var pivot: Int = 1
        private var cursor: Int = 0

        init {
            cursor = 1
            val sum = pivot + 35
            cursor = sum % 128
            // Here sum is 1 + 35 = 36, which is even, so the test yields 0 and no division
            // happens. An odd sum would divide by zero.
            if ((if ((sum % 2 != 0)) 1 else 0) != 0) {
                val invalid = 40 / 0
            }
        }
    }


}
