package com.zalmeza.android.fpjs_pro

/** A device identification client, made by [ZalmeZaFactory]; listeners are called on the main thread. */
interface ZalmeZa {
    /**
     * Identifies this device. When identification fails, [listener] gets a response that carries
     * the request id the endpoint gave the error (none when it was not reached) and no visitor id.
     */
    fun getVisitorId(listener: (ZalmeZaProResponse) -> Unit)

    fun getVisitorId(listener: (ZalmeZaProResponse) -> Unit, errorListener: (Error) -> Unit)
}
