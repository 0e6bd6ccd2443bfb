package com.zalmeza.android.fpjs_pro

/**
 * What an identification client needs: the public API key and the region whose endpoint it calls.
 * The system property `zalmeza.endpoint` points every region at another endpoint (this machine in
 * runs and tests).
 */
class Configuration @JvmOverloads constructor(
    val apiKey: String,
    val region: Region = Region.US,
    val endpointUrl: String = System.getProperty("zalmeza.endpoint") ?: region.endpointUrl,
) {
    enum class Region(val endpointUrl: String) {
        US("https://api.zalmeza.com"),
        EU("https://eu.api.zalmeza.com"),
        AP("https://ap.api.zalmeza.com"),
    }
}
