/*
 * Holds one key/value string pair produced by PairParser, compared by both strings.
 */
package com.zalmeza.android.fpjs_pro_internal

internal class KeyValuePair(
    val key: String,
    val value: String
) {
    override fun equals(other: Any?): Boolean {
        if (this === other) return true
        if (other !is KeyValuePair) return false

        if (key != other.key) return false
        if (value != other.value) return false

        return true
    }

    /**
     * Uses the same two fields as equals, so equal pairs hash alike.
     */
    override fun hashCode(): Int {
        return 31 * key.hashCode() + value.hashCode()
    }

    override fun toString() = ""
}
