package com.zalmeza.android.fpjs_pro

/** Why an identification failed, with the request id the endpoint gave it (null when not reached). */
open class Error(
    val requestId: String? = null,
    val description: String? = null,
    val cause: Throwable? = null,
)

/** The endpoint could not be reached or did not answer. */
class NetworkError(cause: Throwable? = null) : Error(null, "Network error", cause)

/** Anything the endpoint answered that is not a known error. */
class UnknownError(requestId: String? = null, description: String? = null) : Error(requestId, description, null)

/** The request's origin or headers are not allowed for this API key. */
class HeaderRestricted(requestId: String, description: String) : Error(requestId, description, null)

/** The API key belongs to another region than the endpoint that was called. */
class WrongRegion(requestId: String, description: String) : Error(requestId, description, null)
