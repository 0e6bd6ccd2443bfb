/*
 * Holds CPU details as key/value pairs, one list shared by all processors plus one list per
 * processor, and compares instances by the contents of both lists.
 */
package com.zalmeza.android.fpjs_pro_internal

class CpuInfo(
    val commonInfo: List<Pair<String, String>>,
    val perProcessorInfo: List<List<Pair<String, String>>>,
) {
    companion object {
        @JvmStatic
        fun of(
            commonInfo: List<Pair<String, String>>,
            perProcessorInfo: List<List<Pair<String, String>>>
        ) = CpuInfo(commonInfo, perProcessorInfo)

        @JvmStatic
        fun createDefault(): CpuInfo = EMPTY

        /**
         * createDefault returns this one shared instance, so every default call gives the same
         * object with both lists empty.
         */
        private val EMPTY =
            CpuInfo(emptyList(), emptyList())
    }

    override fun equals(other: Any?): Boolean {
        if (this === other) {
            return true
        }
        if (other !is CpuInfo) {
            return false
        }
        // Lists compare element by element, so the same pairs in another order are not equal.
        if (commonInfo != other.commonInfo) {
            return false
        }
        return perProcessorInfo == other.perProcessorInfo
    }

    override fun hashCode(): Int {
        // Combines both list hashes, so equal instances hash alike, as equals requires.
        return commonInfo.hashCode() * 31 + perProcessorInfo.hashCode()
    }

    override fun toString(): String {
        return "CpuInfo(commonInfo=$commonInfo, perProcessorInfo=$perProcessorInfo)"
    }
}
