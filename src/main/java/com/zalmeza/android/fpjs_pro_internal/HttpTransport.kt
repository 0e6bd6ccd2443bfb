/*
 * Sends session data to the provider's URL over HTTPS and returns the response body. fetch calls
 * onStart, runs request inside probe and calls onEnd. It then tries to decrypt the returned bytes
 * with the optional cipher and keeps the raw bytes when decryption gives nothing. For POST,
 * request connects first so the server certificate chain can reach the provider while the body is
 * built. The body JSON is also written to the sink before optional encryption.
 * resolve(BytesWrapper(null)) supplies the value when neither stage yields one.
 */
package com.zalmeza.android.fpjs_pro_internal

import org.json.JSONObject
import java.io.DataInputStream
import java.io.DataOutputStream
import java.net.URL
import javax.net.ssl.HttpsURLConnection
import javax.net.ssl.SSLSocketFactory

class HttpTransport private constructor(
    private val jsonSink: JsonSink,
    private val cipher: ByteCipher?,
    private val sslSocketFactory: SSLSocketFactory?,
) : SystemInfo {
    companion object {
        /**
         * Builds a transport that keeps the platform's default socket factory, since none is set.
         */
        fun create(jsonSink: JsonSink, cipher: ByteCipher?): HttpTransport = HttpTransport(
            jsonSink = jsonSink,
            cipher = cipher,
            sslSocketFactory = null
        )
    }

    override fun fetch(
        provider: SessionInfoProvider,
        connectTimeout: Int?,
        readTimeout: Int?,
        onStart: () -> Unit,
        onEnd: () -> Unit
    ): BytesWrapper {
        onStart()
        val response = probe {
            request(
                url = provider.getUrl(),
                method = provider.getSessionState(),
                headers = provider.getHeaders(),
                bodyBuilder = { chain ->
                    val data = provider.collectInfo(chain)
                    val json = JSONObject(data)
                    jsonSink.write(json)
                    val plainBytes = json.toString().toByteArray()
                    cipher?.encrypt(plainBytes) ?: plainBytes
                },
                connectTimeout = connectTimeout,
                readTimeout = readTimeout
            )
        }
        // onEnd runs before response decoding, so the two callbacks bracket only the network
        // stage.
        onEnd()
        return response.next { responseWrapper ->
            val (bytes, _) = responseWrapper
            probe {
                // An empty decryption result, such as the one FramedCipher returns for an
                // unrecognised frame, falls back to the raw response bytes.
                cipher
                    ?.decrypt(bytes)
                    ?.takeIf { it.isNotEmpty() }
                    ?.let(::BytesWrapper)
                    ?: BytesWrapper(bytes)
            }
        }.resolve(BytesWrapper(null))
    }

    private fun request(
        url: String,
        method: ClientConfig,
        headers: Map<String, String>,
        bodyBuilder: (CertificateChain) -> ByteArray,
        connectTimeout: Int?,
        readTimeout: Int?,
    ): Pair<ByteArray, Boolean> {
        // Zero or negative timeouts are rejected before any connection opens. A null timeout keeps
        // the connection's default.
        if (listOf(connectTimeout, readTimeout).any {
                it != null && it <= 0
            }) {
            throw Exception()
        }
        val connection = URL(url).openConnection() as HttpsURLConnection
        try {
        connection.apply {
            connectTimeout?.let { this.connectTimeout = it }
            readTimeout?.let { this.readTimeout = it }
            this@HttpTransport.sslSocketFactory?.let { this.sslSocketFactory = it }

            headers.keys.forEach {
                setRequestProperty(it, headers[it])
            }

            when (method) {
                ClientConfig.Get -> {
                    // GET sends no body, so bodyBuilder and the provider's collectInfo are never
                    // called.
                    requestMethod = DeviceSignalKind.GetRequest.requestMethodName()
                }

                ClientConfig.Post -> {
                    requestMethod = DeviceSignalKind.PostRequest.requestMethodName()
                    doOutput = true

                    // Connecting before writing lets serverCertificates be read, because
                    // HttpsURLConnection requires an established connection for that call.
                    connect()
                    // If the lookup does not succeed, resolve(null) hands a null chain to the body
                    // builder instead of ending the request.
                    val certificates = probe { this.serverCertificates }.resolve(null)

                    val bodyBytes = bodyBuilder(
                        CertificateChain(certificates)
                    )

                    DataOutputStream(outputStream).use { out ->
                        out.write(bodyBytes)
                        out.flush()
                    }
                }
            }
        }

        // request
        connection.responseCode
        val isErrorStatusCode = connection.responseCode != 200
        // Non-200 responses read the error stream and fall back to the input stream when the
        // server sent no error body.
        val responseStream = if (isErrorStatusCode) connection.errorStream ?: connection.inputStream else DataInputStream(connection.inputStream)

        return responseStream.use { stream ->
            stream.readBytes().also {
                String(it)  // decoded, result unused
            } to isErrorStatusCode
        }
        } finally {
            // Disconnect runs whether reading the response succeeds or throws.
            connection.disconnect()
        }
    }
}
