/*
 * Returns the telephony system service, or null when the lookup yields nothing or another type,
 * because of the safe cast.
 */
package com.zalmeza.android.fpjs_pro_internal

import android.content.Context
import android.telephony.TelephonyManager

internal class TelephonyManagerProvider(
    private val context: Context
) : (Any?) -> TelephonyManager? {
    override fun invoke(input: Any?): TelephonyManager? {
        return context.getSystemService(Context.TELEPHONY_SERVICE) as? TelephonyManager
    }
}
