/*
 * Defines a closed set of 51 singleton kinds, each of which recovers one text entry from a shared
 * encrypted table. decodeString takes the entry at the kind's tableIndex() from
 * EncodedStrings.table(), casts it to ByteArray, decrypts it with the cipher from
 * CipherHolder.cipher() and decodes the bytes as UTF-8. decodeString and each kind's init block
 * also update small private counters: they add a constant, keep the sum modulo 128 and test its
 * parity. No code in this file reads those counters for anything else. With the starting values
 * given here, no parity check takes its throwing branch, so the counters do not affect the decoded
 * text.
 */
package com.zalmeza.android.fpjs_pro_internal

internal sealed class DeviceSignalKind {

    // Decrypts this kind's entry from the encoded string table as UTF-8 text.
    fun decodeString(): String {
        val cipher = CipherHolder.cipher()
        // The cast throws ClassCastException if the table entry at this kind's index is not a byte
        // array.
        val decoded = cipher.decrypt(EncodedStrings.table().get(tableIndex()) as ByteArray)
        val result = String(decoded, Charsets.UTF_8)
        // decodePhaseBase is never reassigned here, so next is 1 + 25 = 26 and decodePhase becomes
        // 26. The sum is even, so the throw is skipped and the already decoded result is returned.
        val next = decodePhaseBase + 25
        decodePhase = next % 128
        if (next % 2 != 0) {
            throw NullPointerException()
        }
        return result
    }

    // Counters that only drive the opaque parity checks.
    companion object {
        private var decodePhase = 0
        private var decodePhaseBase = 1
    }

    /**
     * Init runs once, on first access to the object. phaseOffset is set to 1, then overwritten
     * with (0 + 55) % 128 = 55, and the parity of 55 is discarded.
     */
    object Kind01 : DeviceSignalKind() {
        private var phaseA = 0
        private var phaseOffset = 0
        init {
            phaseOffset = 1
            val next = phaseA + 55
            phaseOffset = next % 128
            next % 2
        }
    }

    /**
     * phaseOffset becomes (1 + 41) % 128 = 42, and the parity result is dropped.
     */
    object Kind02 : DeviceSignalKind() {
        private var phaseB = 1
        private var phaseOffset = 0
        init {
            val next = phaseB + 41
            phaseOffset = next % 128
            next % 2
        }
    }

    /**
     * phase becomes (1 + 85) % 128 = 86, and the parity test has no effect.
     */
    object Kind03 : DeviceSignalKind() {
        private var phaseA = 1
        private var phase = 0
        init {
            val next = phaseA + 85
            phase = next % 128
            next % 2
        }
    }

    /**
     * The sum is 0 + 121 = 121, which is odd, so the throw for an even sum is skipped and phaseB
     * holds 121. A throw in init would surface as ExceptionInInitializerError and leave the object
     * unusable.
     */
    object Kind04 : DeviceSignalKind() {
        private var phaseCount = 0
        private var phaseB = 0
        init {
            phaseB = 1
            val next = phaseCount + 121
            phaseB = next % 128
            if (next % 2 == 0) {
                throw NullPointerException()
            }
        }
    }

    /**
     * phase ends at (0 + 29) % 128 = 29, and its parity is discarded.
     */
    object Kind05 : DeviceSignalKind() {
        private var phaseOffset = 0
        private var phase = 0
        init {
            phase = 1
            val next = phaseOffset + 29
            phase = next % 128
            next % 2
        }
    }

    /**
     * 0 + 63 = 63 is odd, so the throw for an even sum is skipped and phaseOffset keeps 63.
     */
    object Kind06 : DeviceSignalKind() {
        private var phaseCount = 0
        private var phaseOffset = 0
        init {
            phaseOffset = 1
            val next = phaseCount + 63
            phaseOffset = next % 128
            if (next % 2 == 0) {
                throw NullPointerException()
            }
        }
    }

    /**
     * 1 + 41 = 42 is even, so the throw for an odd sum does not fire and phaseOffset is 42.
     */
    object Kind07 : DeviceSignalKind() {
        private var phaseCount = 1
        private var phaseOffset = 0
        init {
            val next = phaseCount + 41
            phaseOffset = next % 128
            if (next % 2 != 0) {
                throw NullPointerException()
            }
        }
    }

    /**
     * 1 + 99 = 100 is even, which skips the throw for an odd sum and leaves phaseOffset at 100.
     */
    object Kind08 : DeviceSignalKind() {
        private var phase = 1
        private var phaseOffset = 0
        init {
            val next = phase + 99
            phaseOffset = next % 128
            if (next % 2 != 0) {
                throw NullPointerException()
            }
        }
    }

    /**
     * phaseA goes from 1 to (0 + 103) % 128 = 103, and the parity is unused.
     */
    object Kind09 : DeviceSignalKind() {
        private var phase = 0
        private var phaseA = 0
        init {
            phaseA = 1
            val next = phase + 103
            phaseA = next % 128
            next % 2
        }
    }

    /**
     * 1 + 81 = 82 is even, so creating this object does not throw and phaseB is 82.
     */
    object Kind10 : DeviceSignalKind() {
        private var phaseCount = 1
        private var phaseB = 0
        init {
            val next = phaseCount + 81
            phaseB = next % 128
            if (next % 2 != 0) {
                throw NullPointerException()
            }
        }
    }

    /**
     * 1 + 99 = 100 is even, so the throw is skipped and phaseB is 100.
     */
    object Kind11 : DeviceSignalKind() {
        private var phaseCount = 1
        private var phaseB = 0
        init {
            val next = phaseCount + 99
            phaseB = next % 128
            if (next % 2 != 0) {
                throw NullPointerException()
            }
        }
    }

    /**
     * 0 + 95 = 95 is odd, so the division by zero, which would raise ArithmeticException, is never
     * reached. phaseCount is 95.
     */
    object Kind12 : DeviceSignalKind() {
        private var phaseOffset = 0
        private var phaseCount = 0
        init {
            phaseCount = 1
            val next = phaseOffset + 95
            phaseCount = next % 128
            if (next % 2 == 0) {
                31 / 0
            }
        }
    }

    /**
     * phase is (1 + 7) % 128 = 8, and the parity is discarded.
     */
    object Kind13 : DeviceSignalKind() {
        private var phaseB = 1
        private var phase = 0
        init {
            val next = phaseB + 7
            phase = next % 128
            next % 2
        }
    }

    /**
     * 1 + 99 = 100 is even, so there is no throw and phaseA is 100.
     */
    object Kind14 : DeviceSignalKind() {
        private var phaseB = 1
        private var phaseA = 0
        init {
            val next = phaseB + 99
            phaseA = next % 128
            if (next % 2 != 0) {
                throw NullPointerException()
            }
        }
    }

    /**
     * 1 + 107 = 108 is even, which skips the throw, and phaseCount holds 108.
     */
    object Kind15 : DeviceSignalKind() {
        private var phase = 1
        private var phaseCount = 0
        init {
            val next = phase + 107
            phaseCount = next % 128
            if (next % 2 != 0) {
                throw NullPointerException()
            }
        }
    }

    /**
     * phaseA is overwritten with (0 + 63) % 128 = 63, and the parity is ignored.
     */
    object Kind16 : DeviceSignalKind() {
        private var phaseB = 0
        private var phaseA = 0
        init {
            phaseA = 1
            val next = phaseB + 63
            phaseA = next % 128
            next % 2
        }
    }

    /**
     * phaseOffset ends at (0 + 31) % 128 = 31.
     */
    object Kind17 : DeviceSignalKind() {
        private var phaseA = 0
        private var phaseOffset = 0
        init {
            phaseOffset = 1
            val next = phaseA + 31
            phaseOffset = next % 128
            next % 2
        }
    }

    /**
     * 0 + 107 = 107 is odd, so the division by zero, which runs only for an even sum, is not
     * executed. phase is 107.
     */
    object Kind18 : DeviceSignalKind() {
        private var phaseB = 0
        private var phase = 0
        init {
            phase = 1
            val next = phaseB + 107
            phase = next % 128
            if (next % 2 == 0) {
                70 / 0
            }
        }
    }

    /**
     * 0 + 87 = 87 is odd, so the throw for an even sum is skipped and phaseB is 87.
     */
    object Kind19 : DeviceSignalKind() {
        private var phaseOffset = 0
        private var phaseB = 0
        init {
            phaseB = 1
            val next = phaseOffset + 87
            phaseB = next % 128
            if (next % 2 == 0) {
                throw NullPointerException()
            }
        }
    }

    /**
     * phaseCount becomes (1 + 111) % 128 = 112, and the parity is unused.
     */
    object Kind20 : DeviceSignalKind() {
        private var phaseA = 1
        private var phaseCount = 0
        init {
            val next = phaseA + 111
            phaseCount = next % 128
            next % 2
        }
    }

    /**
     * 1 + 35 = 36 is even, so there is no exception and phase is 36.
     */
    object Kind21 : DeviceSignalKind() {
        private var phaseB = 1
        private var phase = 0
        init {
            val next = phaseB + 35
            phase = next % 128
            if (next % 2 != 0) {
                throw NullPointerException()
            }
        }
    }

    /**
     * phaseA ends at (0 + 21) % 128 = 21.
     */
    object Kind22 : DeviceSignalKind() {
        private var phaseB = 0
        private var phaseA = 0
        init {
            phaseA = 1
            val next = phaseB + 21
            phaseA = next % 128
            next % 2
        }
    }

    /**
     * The arithmetic matches Kind22, so phase ends at 21.
     */
    object Kind23 : DeviceSignalKind() {
        private var phaseB = 0
        private var phase = 0
        init {
            phase = 1
            val next = phaseB + 21
            phase = next % 128
            next % 2
        }
    }

    /**
     * phaseB is (1 + 63) % 128 = 64.
     */
    object Kind24 : DeviceSignalKind() {
        private var phaseA = 1
        private var phaseB = 0
        init {
            val next = phaseA + 63
            phaseB = next % 128
            next % 2
        }
    }

    /**
     * 1 + 67 = 68 is even, so the throw for an odd sum is skipped and phase is 68.
     */
    object Kind25 : DeviceSignalKind() {
        private var phaseCount = 1
        private var phase = 0
        init {
            val next = phaseCount + 67
            phase = next % 128
            if (next % 2 != 0) {
                throw NullPointerException()
            }
        }
    }

    /**
     * phaseB becomes (0 + 77) % 128 = 77.
     */
    object Kind26 : DeviceSignalKind() {
        private var phase = 0
        private var phaseB = 0
        init {
            phaseB = 1
            val next = phase + 77
            phaseB = next % 128
            next % 2
        }
    }

    /**
     * phaseCount becomes (0 + 7) % 128 = 7.
     */
    object Kind27 : DeviceSignalKind() {
        private var phaseOffset = 0
        private var phaseCount = 0
        init {
            phaseCount = 1
            val next = phaseOffset + 7
            phaseCount = next % 128
            next % 2
        }
    }

    /**
     * phaseCount is (1 + 33) % 128 = 34, and the parity is dropped.
     */
    object Kind28 : DeviceSignalKind() {
        private var phaseA = 1
        private var phaseCount = 0
        init {
            val next = phaseA + 33
            phaseCount = next % 128
            next % 2
        }
    }

    /**
     * 1 + 1 = 2 is even, so there is no throw and phaseA is 2.
     */
    object Kind29 : DeviceSignalKind() {
        private var phaseCount = 1
        private var phaseA = 0
        init {
            val next = phaseCount + 1
            phaseA = next % 128
            if (next % 2 != 0) {
                throw NullPointerException()
            }
        }
    }

    /**
     * 1 + 107 = 108 is even, so there is no throw and phaseCount is 108.
     */
    object Kind30 : DeviceSignalKind() {
        private var phaseB = 1
        private var phaseCount = 0
        init {
            val next = phaseB + 107
            phaseCount = next % 128
            if (next % 2 != 0) {
                throw NullPointerException()
            }
        }
    }

    /**
     * phaseCount ends at (0 + 1) % 128 = 1, the same value assigned just before.
     */
    object Kind31 : DeviceSignalKind() {
        private var phaseOffset = 0
        private var phaseCount = 0
        init {
            phaseCount = 1
            val next = phaseOffset + 1
            phaseCount = next % 128
            next % 2
        }
    }

    /**
     * 0 + 75 = 75 is odd, so the throw for an even sum is skipped and phaseA is 75.
     */
    object Kind32 : DeviceSignalKind() {
        private var phaseCount = 0
        private var phaseA = 0
        init {
            phaseA = 1
            val next = phaseCount + 75
            phaseA = next % 128
            if (next % 2 == 0) {
                throw NullPointerException()
            }
        }
    }

    /**
     * 1 + 11 = 12 is even, so there is no throw and phase is 12.
     */
    object Kind33 : DeviceSignalKind() {
        private var phaseB = 1
        private var phase = 0
        init {
            val next = phaseB + 11
            phase = next % 128
            if (next % 2 != 0) {
                throw NullPointerException()
            }
        }
    }

    /**
     * phaseCount is (1 + 7) % 128 = 8.
     */
    object Kind34 : DeviceSignalKind() {
        private var phaseA = 1
        private var phaseCount = 0
        init {
            val next = phaseA + 7
            phaseCount = next % 128
            next % 2
        }
    }

    /**
     * phase becomes (0 + 41) % 128 = 41.
     */
    object Kind35 : DeviceSignalKind() {
        private var phaseCount = 0
        private var phase = 0
        init {
            phase = 1
            val next = phaseCount + 41
            phase = next % 128
            next % 2
        }
    }

    /**
     * 0 + 49 = 49 is odd, so the division by zero is not reached and phaseB is 49.
     */
    object Kind36 : DeviceSignalKind() {
        private var phase = 0
        private var phaseB = 0
        init {
            phaseB = 1
            val next = phase + 49
            phaseB = next % 128
            if (next % 2 == 0) {
                11 / 0
            }
        }
    }

    /**
     * 0 + 113 = 113 is odd, which skips the division by zero, and phaseCount is 113.
     */
    internal object Kind37 : DeviceSignalKind() {
        private var phaseOffset = 0
        private var phaseCount = 0
        init {
            phaseCount = 1
            val next = phaseOffset + 113
            phaseCount = next % 128
            if (next % 2 == 0) {
                61 / 0
            }
        }
    }

    /**
     * phase ends at (0 + 5) % 128 = 5.
     */
    object Kind38 : DeviceSignalKind() {
        private var phaseB = 0
        private var phase = 0
        init {
            phase = 1
            val next = phaseB + 5
            phase = next % 128
            next % 2
        }
    }

    /**
     * 1 + 119 = 120 is even, so there is no throw and phaseOffset is 120.
     */
    internal object Kind39 : DeviceSignalKind() {
        private var phaseCount = 1
        private var phaseOffset = 0
        init {
            val next = phaseCount + 119
            phaseOffset = next % 128
            if (next % 2 != 0) {
                throw NullPointerException()
            }
        }
    }

    /**
     * 1 + 9 = 10 is even, and the division by zero runs only for an odd sum, so it is skipped.
     * phaseOffset is 10.
     */
    object Kind40 : DeviceSignalKind() {
        private var phaseB = 1
        private var phaseOffset = 0
        init {
            val next = phaseB + 9
            phaseOffset = next % 128
            if (next % 2 != 0) {
                1 / 0
            }
        }
    }

    /**
     * phaseA becomes (0 + 61) % 128 = 61.
     */
    internal object Kind41 : DeviceSignalKind() {
        private var phaseCount = 0
        private var phaseA = 0
        init {
            phaseA = 1
            val next = phaseCount + 61
            phaseA = next % 128
            next % 2
        }
    }

    /**
     * phaseOffset is (1 + 19) % 128 = 20.
     */
    object Kind42 : DeviceSignalKind() {
        private var phase = 1
        private var phaseOffset = 0
        init {
            val next = phase + 19
            phaseOffset = next % 128
            next % 2
        }
    }

    /**
     * 0 + 41 = 41 is odd, so the division by zero, which runs only for an even sum, is skipped.
     * phaseB is 41.
     */
    object Kind43 : DeviceSignalKind() {
        private var phaseOffset = 0
        private var phaseB = 0
        init {
            phaseB = 1
            val next = phaseOffset + 41
            phaseB = next % 128
            if (next % 2 == 0) {
                57 / 0
            }
        }
    }

    /**
     * 1 + 39 = 40 is even, so the division for an odd sum is skipped and phaseOffset is 40.
     */
    object Kind44 : DeviceSignalKind() {
        private var phaseCount = 1
        private var phaseOffset = 0
        init {
            val next = phaseCount + 39
            phaseOffset = next % 128
            if (next % 2 != 0) {
                45 / 0
            }
        }
    }

    /**
     * phaseOffset is (1 + 53) % 128 = 54.
     */
    object Kind45 : DeviceSignalKind() {
        private var phaseCount = 1
        private var phaseOffset = 0
        init {
            val next = phaseCount + 53
            phaseOffset = next % 128
            next % 2
        }
    }

    /**
     * phaseOffset becomes (0 + 97) % 128 = 97.
     */
    object Kind46 : DeviceSignalKind() {
        private var phase = 0
        private var phaseOffset = 0
        init {
            phaseOffset = 1
            val next = phase + 97
            phaseOffset = next % 128
            next % 2
        }
    }

    /**
     * phaseA is (1 + 19) % 128 = 20.
     */
    object Kind47 : DeviceSignalKind() {
        private var phaseOffset = 1
        private var phaseA = 0
        init {
            val next = phaseOffset + 19
            phaseA = next % 128
            next % 2
        }
    }

    /**
     * phaseB is (1 + 35) % 128 = 36.
     */
    object Kind48 : DeviceSignalKind() {
        private var phaseCount = 1
        private var phaseB = 0
        init {
            val next = phaseCount + 35
            phaseB = next % 128
            next % 2
        }
    }

    /**
     * phaseCount becomes (0 + 93) % 128 = 93.
     */
    object Kind49 : DeviceSignalKind() {
        private var phaseB = 0
        private var phaseCount = 0
        init {
            phaseCount = 1
            val next = phaseB + 93
            phaseCount = next % 128
            next % 2
        }
    }

    /**
     * phaseA is (1 + 1) % 128 = 2.
     */
    object Kind50 : DeviceSignalKind() {
        private var phaseOffset = 1
        private var phaseA = 0
        init {
            val next = phaseOffset + 1
            phaseA = next % 128
            next % 2
        }
    }

    /**
     * phaseOffset is (1 + 43) % 128 = 44, and the parity result is discarded.
     */
    object Kind51 : DeviceSignalKind() {
        private var phaseA = 1
        private var phaseOffset = 0
        init {
            val next = phaseA + 43
            phaseOffset = next % 128
            next % 2
        }
    }
}
