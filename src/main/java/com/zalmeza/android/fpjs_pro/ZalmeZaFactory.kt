/*
 * Builds device identification clients that send a JSON description of the device to the
 * configured endpoint. Each client hands back either a response or a typed error. It owns one
 * worker thread for the blocking HTTP call and a main-looper Handler, so listeners run on the main
 * thread. getVisitorId queues identify on the worker; identify collects signals, posts them with
 * the API key, and maps the JSON answer to a ZalmeZaProResponse or to an Error subclass chosen by
 * its error code.
 */
package com.zalmeza.android.fpjs_pro

import android.content.Context
import android.os.Build
import android.os.Handler
import android.os.Looper
import android.provider.Settings
import com.zalmeza.android.fpjs_pro_internal.ManufacturerSupplier
import com.zalmeza.android.fpjs_pro_internal.ModelSupplier
import com.zalmeza.android.fpjs_pro_internal.PackageNameProvider
import org.json.JSONObject
import java.net.HttpURLConnection
import java.net.URL
import java.util.Locale
import java.util.TimeZone
import java.util.concurrent.Executors

/** Makes identification clients for the given application context. */
class ZalmeZaFactory(private val context: Context) {

    /**
     * The application context is kept rather than the given one, so a client that outlives an
     * Activity does not hold on to it.
     */
    fun createInstance(configuration: Configuration): ZalmeZa = Client(context.applicationContext, configuration)

    private class Client(private val context: Context, private val configuration: Configuration) : ZalmeZa {
        // One thread per client: requests from the same client run one at a time, in the order
        // they were asked.
        private val executor = Executors.newSingleThreadExecutor()
        private val main = Handler(Looper.getMainLooper())

        // Without an error listener, a failure still reaches listener as a response carrying the
        // error's request id and a null visitor id; confidence stays at its 0.0 default.
        override fun getVisitorId(listener: (ZalmeZaProResponse) -> Unit) =
            getVisitorId(listener) { listener(ZalmeZaProResponse(it.requestId, null)) }

        override fun getVisitorId(listener: (ZalmeZaProResponse) -> Unit, errorListener: (Error) -> Unit) {
            executor.execute {
                // Connection failures and timeouts arrive as IOException and become NetworkError.
                // A body that is not JSON, or a success without visitorId, becomes UnknownError
                // with no request id.
                val result = try {
                    identify()
                } catch (e: java.io.IOException) {
                    NetworkError(e)
                } catch (e: org.json.JSONException) {
                    UnknownError(null, e.message)
                }
                // The outcome is handed to the main thread. identify returns only responses or
                // Error subclasses, which is why the else branch can cast to Error.
                main.post {
                    if (result is ZalmeZaProResponse) listener(result) else errorListener(result as Error)
                }
            }
        }

        /** Posts this device's signals to the region's endpoint; answers the response or the endpoint's error. */
        private fun identify(): Any {
            val metrics = context.resources.displayMetrics
            val signals = JSONObject()
                .put("manufacturer", ManufacturerSupplier())
                .put("model", ModelSupplier())
                .put("device", Build.DEVICE)
                .put("sdkInt", Build.VERSION.SDK_INT)
                .put("androidId", Settings.Secure.getString(context.contentResolver, Settings.Secure.ANDROID_ID))
                .put("screen", "${metrics.widthPixels}x${metrics.heightPixels}@${metrics.densityDpi}")
                .put("locale", Locale.getDefault().toLanguageTag())
                .put("timeZone", TimeZone.getDefault().id)
            val body = JSONObject()
                .put("package", PackageNameProvider(context)(null))
                .put("region", configuration.region.name.lowercase(Locale.ROOT))
                .put("signals", signals)
            val connection = URL(configuration.endpointUrl.trimEnd('/') + "/").openConnection() as HttpURLConnection
            try {
                connection.requestMethod = "POST"
                connection.doOutput = true
                connection.connectTimeout = 10000
                connection.readTimeout = 10000
                connection.setRequestProperty("Content-Type", "application/json")
                connection.setRequestProperty("Auth-API-Key", configuration.apiKey)
                connection.outputStream.use { it.write(body.toString().toByteArray()) }
                // Any 2xx counts as success; other codes read the error stream, and a missing body
                // is read as "{}".
                val ok = connection.responseCode in 200..299
                val text = (if (ok) connection.inputStream else connection.errorStream)
                    ?.bufferedReader()?.use { it.readText() } ?: "{}"
                val json = JSONObject(text)
                // An absent or empty requestId becomes null.
                val requestId = json.optString("requestId").ifEmpty { null }
                if (ok) {
                    // getString throws JSONException when visitorId is missing, which getVisitorId
                    // turns into UnknownError.
                    return ZalmeZaProResponse(requestId, json.getString("visitorId"), json.optDouble("confidence", 0.0))
                }
                val error = json.optJSONObject("error")
                val code = error?.optString("code")
                // The status fallback, for example "HTTP 403", applies only when the answer has no
                // error object; an error object without a message gives an empty message.
                val message = error?.optString("message") ?: "HTTP ${connection.responseCode}"
                // Known codes map to Error types that take a non-null request id, so a missing id
                // becomes "". Anything else, including no code at all, becomes UnknownError and
                // keeps a null id.
                return when (code) {
                    "WrongRegion" -> WrongRegion(requestId ?: "", message)
                    "HeaderRestricted" -> HeaderRestricted(requestId ?: "", message)
                    "PackageNotAuthorized" -> PackageNotAuthorized(requestId ?: "", message)
                    "InvalidProxyIntegrationHeaders" -> InvalidProxyIntegrationHeaders(requestId ?: "", message)
                    else -> UnknownError(requestId, message)
                }
            } finally {
                // Runs after either return and frees the connection.
                connection.disconnect()
            }
        }
    }
}
