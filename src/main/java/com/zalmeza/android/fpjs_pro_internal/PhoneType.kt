/*
 * Phone radio types that TelephonyInfoProvider maps TelephonyManager codes onto.
 */
package com.zalmeza.android.fpjs_pro_internal

sealed class PhoneType {
    object None : PhoneType()
    object Gsm : PhoneType()
    object Cdma : PhoneType()
    object Sip : PhoneType()
}
