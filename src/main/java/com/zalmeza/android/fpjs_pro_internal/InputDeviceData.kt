/*
 * Holds an input device's name and vendor, and two values are equal only when both fields match.
 */
package com.zalmeza.android.fpjs_pro_internal

data class InputDeviceData(
    val name: String,
    val vendor: String
) {
    override fun equals(other: Any?): Boolean {
        if (this === other) return true
        if (other !is InputDeviceData) {
            return false
        }

        if (name != other.name) return false
        if (vendor != other.vendor) return false

        return true
    }

    override fun hashCode(): Int {
        var result = name.hashCode()
        // Multiplying by 31 makes field order matter, so swapped name and vendor usually hash
        // differently.
        result = 31 * result + vendor.hashCode()
        return result
    }

}
