package com.zalmeza.android.fpjs_pro

/** One identification: the endpoint's id of this request and the visitor id it gave the device. */
class ZalmeZaProResponse(
    val requestId: String?,
    val visitorId: String?,
    val confidence: Double = 0.0,
)
