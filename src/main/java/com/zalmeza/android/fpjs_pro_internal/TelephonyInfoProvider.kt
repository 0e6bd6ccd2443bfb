/*
 * Reads SIM and network country codes, phone type and data state from the system TelephonyManager,
 * each computed lazily on first access and then kept; an initializer that throws passes the
 * exception on and is retried on the next access.
 */
package com.zalmeza.android.fpjs_pro_internal

import android.content.Context
import android.telephony.TelephonyManager

internal class TelephonyInfoProvider(androidContext: Context) {
    /**
     * Null when the service is missing or is not a TelephonyManager; each property then throws on
     * first access.
     */
    private val telephonyManager =
        androidContext.getSystemService(Context.TELEPHONY_SERVICE) as? TelephonyManager

    val simCountryIso by lazy {
        telephonyManager!!.simCountryIso!!
    }

    val phoneType by lazy {
        when (telephonyManager!!.phoneType) {
            TelephonyManager.PHONE_TYPE_NONE -> PhoneType.None
            TelephonyManager.PHONE_TYPE_GSM -> PhoneType.Gsm
            TelephonyManager.PHONE_TYPE_CDMA -> PhoneType.Cdma
            TelephonyManager.PHONE_TYPE_SIP -> PhoneType.Sip
            else -> throw Exception()
        }
    }

    val dataState by lazy {
        when (telephonyManager!!.dataState) {
            TelephonyManager.DATA_CONNECTING -> Slot.Connecting
            TelephonyManager.DATA_CONNECTED -> Slot.Connected
            TelephonyManager.DATA_SUSPENDED -> Slot.Suspended
            TelephonyManager.DATA_DISCONNECTED -> Slot.Disconnected
            TelephonyManager.DATA_DISCONNECTING -> Slot.Disconnecting
            TelephonyManager.DATA_UNKNOWN -> Slot.Unknown
            TelephonyManager.DATA_HANDOVER_IN_PROGRESS -> Slot.HandoverInProgress
            else -> throw Exception()
        }
    }

    val networkCountryIso by lazy {
        telephonyManager!!.networkCountryIso!!
    }
}
