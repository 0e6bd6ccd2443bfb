/*
 * A signal holding one 0/1 flag per sensor, in input order.
 */
package com.zalmeza.android.fpjs_pro_internal

internal class SensorFlags private constructor(flags: List<Int>)
    : Signal(
    Names.Data.decodeString(),
    flags,
    Signal.Kind.Default
) {
    companion object {
        /**
         * This is the only way to build one; for example, [Present, Absent] gives [1, 0].
         */
        fun fromSensors(sensors: List<Sensor>): SensorFlags {
            return SensorFlags(sensors.map {
                when (it) {
                    Sensor.Absent -> 0
                    Sensor.Present -> 1
                }
            })
        }
    }
}
