/*
 * Bundles a possibly null location with an enabled flag, sensor items, a timestamp and its source
 * into one data value.
 */
package com.zalmeza.android.fpjs_pro_internal

import android.location.Location

internal data class LocationSnapshot(
    val location: Location?,
    val enabled: Boolean,
    val items: List<Sensor>,
    val timeStamp: Long,
    val source: DeviceInfo2
) {

    // The string form is always empty.
    override fun toString(): String = ""
}
