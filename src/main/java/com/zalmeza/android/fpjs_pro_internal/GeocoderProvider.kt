/*
 * Creates a new Geocoder for the context with the US locale on every call and ignores the
 * argument.
 */
package com.zalmeza.android.fpjs_pro_internal

import android.content.Context
import android.location.Geocoder
import java.util.Locale

internal class GeocoderProvider(
    private val context: Context
) : (Any?) -> Geocoder {
    override fun invoke(input: Any?): Geocoder {
        return Geocoder(context, Locale.US)
    }
}
