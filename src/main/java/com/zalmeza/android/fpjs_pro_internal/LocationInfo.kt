/*
 * Captures one location fix together with a sensor-derived source flag, elapsed time and device
 * details, and flattens it into a key/value map. fromLocation builds an instance from an Android
 * Location and leaves unreported optional readings as null. toMap keys every field through
 * ServiceLocator. equals and hashCode cover the same ten fields, so equal fixes hash alike.
 */
package com.zalmeza.android.fpjs_pro_internal

import android.location.Location
import android.os.Build

/**
 * accuracy, altitude and verticalAccuracy are null when the fix did not report them, never a
 * placeholder zero.
 */
class LocationInfo(
    val latitude: Double,
    val longitude: Double,
    val accuracy: Float?,
    val altitude: Double?,
    val verticalAccuracy: Float?,
    val isMocked: Boolean,
    val timestamp: Long,
    val source: Int,
    val elapsedTime: Long,
    val deviceInfo: DeviceInfo,
) {

    companion object {
        /**
         * Each optional reading is gated by its hasX check, because Location returns 0 for values
         * it does not have.
         */
        fun fromLocation(
            location: Location,
            sensors: List<Sensor>,
            elapsedTime: Long,
            deviceInfo: DeviceInfo
        ): LocationInfo {
            // The sensor list is reduced to a single Int through FlagResolver.resolve, and mock
            // detection is delegated to LocationAccuracy.isMock.
            return LocationInfo(
                latitude = location.latitude,
                longitude = location.longitude,
                accuracy = if (location.hasAccuracy()) location.accuracy else null,
                altitude = if (location.hasAltitude()) location.altitude else null,
                verticalAccuracy = verticalAccuracyOf(location),
                isMocked = LocationAccuracy.isMock(location),
                timestamp = location.time,
                source = FlagResolver.resolve(sensors),
                elapsedTime = elapsedTime,
                deviceInfo = deviceInfo
            )
        }

        // Vertical accuracy is only available from API 26 on.
        private fun verticalAccuracyOf(location: Location): Float? =
            if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.O && location.hasVerticalAccuracy()) {
                location.verticalAccuracyMeters
            } else {
                // Devices on API 26 or later also end up here when the fix carries no vertical
                // accuracy.
                null
            }
    }

    /**
     * Coordinates become one "lat,lon" string, so 52.5 and 13.4 give "52.5,13.4". Missing optional
     * readings stay in the map as null values rather than being dropped.
     */
    fun toMap(): Map<String, Any?> = mapOf(
        ServiceLocator.Coordinates.key() to "$latitude,$longitude",
        ServiceLocator.Altitude.key() to altitude,
        ServiceLocator.Accuracy.key() to accuracy,
        ServiceLocator.VerticalAccuracy.key() to verticalAccuracy,
        ServiceLocator.Mocked.key() to isMocked,
        ServiceLocator.Timestamp.key() to timestamp,
        ServiceLocator.Source.key() to source,
        ServiceLocator.ElapsedTime.key() to elapsedTime,
        ServiceLocator.DeviceModel.key() to deviceInfo.model,
        ServiceLocator.DeviceBrand.key() to deviceInfo.brand
    )

    /**
     * Each field is checked in turn and the first mismatch returns false. Casting the nullable
     * floats to Any? makes != use boxed equals rather than IEEE comparison.
     */
    override fun equals(other: Any?): Boolean = when {
        this === other -> true
        other !is LocationInfo -> false
        latitude.compareTo(other.latitude) != 0 -> false
        longitude.compareTo(other.longitude) != 0 -> false
        accuracy as Any? != other.accuracy -> false
        altitude as Any? != other.altitude -> false
        verticalAccuracy as Any? != other.verticalAccuracy -> false
        isMocked != other.isMocked -> false
        timestamp != other.timestamp -> false
        source != other.source -> false
        elapsedTime != other.elapsedTime -> false
        deviceInfo != other.deviceInfo -> false
        else -> true
    }

    /**
     * Folds the fields with the usual multiplier of 31, in the same order as equals, and a null
     * optional contributes 0.
     */
    override fun hashCode(): Int {
        var result = latitude.hashCode()
        result = 31 * result + longitude.hashCode()
        result = 31 * result + (accuracy?.hashCode() ?: 0)
        result = 31 * result + (altitude?.hashCode() ?: 0)
        result = 31 * result + (verticalAccuracy?.hashCode() ?: 0)
        result = 31 * result + isMocked.hashCode()
        result = 31 * result + timestamp.hashCode()
        result = 31 * result + source.hashCode()
        result = 31 * result + elapsedTime.hashCode()
        result = 31 * result + deviceInfo.hashCode()
        return result
    }

    /**
     * Always returns an empty string, so logging an instance shows none of its fields.
     */
    override fun toString(): String {
        return ""
    }
}
