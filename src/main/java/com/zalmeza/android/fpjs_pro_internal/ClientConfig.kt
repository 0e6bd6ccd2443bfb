/*
 * Singleton choices telling the transport whether to send GET or POST.
 */
package com.zalmeza.android.fpjs_pro_internal

sealed class ClientConfig {
    object Get : ClientConfig()
    object Post : ClientConfig()
}
