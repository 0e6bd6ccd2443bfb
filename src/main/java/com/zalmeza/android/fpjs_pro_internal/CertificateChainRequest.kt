/*
 * Turns a certificate chain into a request whose mode depends on the settings and on whether
 * encoding works. Mode None with no token when certificates are disabled, Pinned with the Base64
 * chain as token, Rejected with no token when encoding throws.
 */
package com.zalmeza.android.fpjs_pro_internal

import android.util.Base64
import java.nio.ByteBuffer
import java.nio.ByteOrder
import java.security.cert.Certificate

internal class CertificateChainRequest private constructor(
    requestToken: String?,
    requestMode: BaseRequest.Mode
) : BaseRequest(
    ServiceLocator.Registry.resolver,
    requestToken,
    requestMode
) {
    companion object {

        fun create(
            certificateChain: CertificateChain,
            settings: Settings2
        ): CertificateChainRequest = if (!settings.useCertificates) {
            CertificateChainRequest(null, BaseRequest.Mode.None)
        } else {
            // The !! throws inside runCatching on a null array, so a missing chain is held in
            // result as a failure rather than thrown from create.
            val result = runCatching { encodeChain(certificateChain.certificates!!) }
            when(val x = result.toOutcome()) {
                is Success -> CertificateChainRequest(x.value as String, BaseRequest.Mode.Pinned)
                is Failure -> CertificateChainRequest(null, BaseRequest.Mode.Rejected)
            }
        }

        // Each encoded certificate is prefixed with its size as a little-endian Int.
        private fun encodeChain(chain: Array<Certificate>): String {
            // Certificates of 3 and 5 bytes give 4+3+4+5 = 16 bytes before Base64, which NO_WRAP
            // keeps on one line.
            return chain.map { it.encoded }
                .map { cert ->
                    listOf(
                        ByteBuffer.allocate(Int.SIZE_BYTES).order(ByteOrder.LITTLE_ENDIAN).putInt(cert.size).array(),
                        cert
                    )
                }.flatten()
                .let { list ->
                    ByteBuffer.allocate(list.sumOf { it.size }).apply { list.forEach { put(it) } }
                }.array()
                .let { Base64.encodeToString(it, Base64.NO_WRAP) }
        }
    }
}
