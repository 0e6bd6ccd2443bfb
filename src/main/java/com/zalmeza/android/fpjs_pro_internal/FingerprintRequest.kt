/*
 * Assembles the data for one session-info request: collectInfo builds a fresh map each call from
 * the constructor values, and getToken returns the request URL built by buildUrl. Each optional
 * field follows one pattern: a present value is sent with status 0 plus the value, and an absent
 * value is sent with only status -1. The instance keeps no mutable state, so its methods can be
 * called in any order and repeatedly.
 */
package com.zalmeza.android.fpjs_pro_internal

import android.net.Uri

class FingerprintRequest(
    private val url: String,
    private val token: String,
    private val referrer: String?,
    private val clientId: String?,
    private val origin: String?,
    private val locale: String?,
    private val extraProvider: (CertificateChain) -> List<InfoEntry>,
    private val extras: Map<String, Any>,
    private val sdkVersion: String,
    private val label: String?,
    private val debugEnabled: Boolean,
    private val headers: List<Pair<String, String>>,
    private val sessionTag: String,
) : SessionInfoProvider {

    /**
     * getSessionState hands back this shared defaults object, not a configuration built from the
     * constructor arguments.
     */
    private val defaults: ClientConfig.ClientDefaults = ClientConfig.ClientDefaults
    /**
     * Built once at construction and holds a single entry; getMetadata returns this same map every
     * time.
     */
    private val metadata = mapOf(
        ServiceLocator.MetadataKey.value() to ServiceLocator.SingletonHolder23.value(),
    )

    override fun getSessionState(): ClientConfig {
        return defaults
    }

    override fun getMetadata(): Map<String, String> = metadata

    override fun getToken(): String = buildUrl()

    override fun collectInfo(certificateChain: CertificateChain): Map<String, Any> {

        val info = HashMap<String, Any>()
        // Locale always carries status 0, even when locale is null; in that case its value is sent
        // as an empty string.
        val localeInfo = mapOf(
            ServiceLocator.ValueKey.value() to mapOf(
                resolveKey(310976186, -310976180) to (locale ?: ""),
                resolveKey(-994639021, 994639022) to ServiceLocator.FixedValue.value(),
            ),
            ServiceLocator.StatusKey.value() to 0,
        )

        info[resolveKey(1652058755, -1652058751)] = token

        info[KeyResolver.labelKey()] = label ?: ""

        info[resolveKey(-1285603136, 1285603141)] = localeInfo

        // An empty referrer is sent with status -1 and no value
        when (referrer.isNullOrEmpty()) {
            false -> info[KeyResolver.referrerKey()] = mapOf(
                ServiceLocator.StatusKey.value() to 0,
                ServiceLocator.ValueKey.value() to referrer,
            )

            true -> info[KeyResolver.referrerKey()] = mapOf(
                ServiceLocator.StatusKey.value() to -1,
            )
        }

        // An empty clientId is sent with status -1 and no value
        when (clientId.isNullOrEmpty()) {
            false -> info[resolveKey(-1638220769, 1638220772)] = mapOf(
                ServiceLocator.StatusKey.value() to 0,
                ServiceLocator.ValueKey.value() to clientId,
            )
            true -> info[resolveKey(-1638220769, 1638220772)] = mapOf(
                ServiceLocator.StatusKey.value() to -1,
            )
        }

        // An empty origin is sent with status -1 and no value
        when (origin.isNullOrEmpty()) {
            false -> {
                info[resolveKey(659653277, -659653277)] = mapOf(
                    ServiceLocator.StatusKey.value() to 0,
                    ServiceLocator.ValueKey.value() to origin,
                )
            }

            true -> {
                info[resolveKey(659653277, -659653277)] = mapOf(
                    ServiceLocator.StatusKey.value() to -1,
                )
            }
        }

        // Don't send debug param if disabled
        when (debugEnabled.not()) {
            // When debugging is on, the flag is sent as 1; when it is off, the key is left out
            // entirely rather than set to 0.
            false -> info[KeyResolver.debugKey()] = 1
            true -> { /* Do nothing */ }
        }

        when {
            // An empty sessionTag leaves its key out entirely.
            sessionTag.isNotEmpty() -> {
                info[resolveKey(-257983293, 257983295)] = sessionTag
            }
        }

        // Include extras if there are any
        if (extras.isNotEmpty()) {
            info[KeyResolver.extrasKey()] = extras
        }

        // Collect provided extra
        val extraProviderInfo = extraProvider(certificateChain)
        // Provider entries are written last, so any entry whose key matches one set above replaces
        // that earlier value.
        extraProviderInfo.forEach { entry ->
            info[entry.key()] = entry.value()
        }

        return info
    }

    // Looks up an encoded key through the resolver's dispatch pair
    private fun resolveKey(first: Int, last: Int): String {
        // Reads DispatchSeed four times and passes those values, along with first, last and an
        // empty argument array, to KeyResolver.resolve. A result that is not a String fails the
        // cast and throws.
        val seed1 = DispatchSeed.value()
        val seed2 = DispatchSeed.value()
        val seed3 = DispatchSeed.value()
        return KeyResolver.resolve(seed1, DispatchSeed.value(), first, seed3, emptyArray<Any>(), seed2, last) as String
    }

    private fun buildUrl(): String {
        // sdkVersion goes through Encoder.encode before it is appended, but token is appended as
        // is; Uri.Builder percent-encodes both values.
        val uri = Uri.parse(url)
        val uriBuilder =
            uri.buildUpon().appendQueryParameter(
                ServiceLocator.VersionParam.value(),
                Encoder.encode(sdkVersion)
            )
                .appendQueryParameter(ServiceLocator.TokenParam.value(), token)

        // Each header adds its own repeated query parameter, in list order; for example, ("a",
        // "b") becomes "a/b". An empty list adds none.
        for (header in headers) {
            uriBuilder.appendQueryParameter(ServiceLocator.HeaderParam.value(), "${header.first}/${header.second}")
        }

        return uriBuilder.build().toString()
    }
}
