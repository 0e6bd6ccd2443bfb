/*
 * Runs one request when invoked: the client held by the dispatcher executes it, and the result, or
 * the failure to create the client, goes to onSuccess or onError.
 */
package com.zalmeza.android.fpjs_pro_internal

import com.zalmeza.android.fpjs_pro.Error
import com.zalmeza.android.fpjs_pro.ZalmeZaProResponse

internal class FetchTask(
    private val caller: RequestDispatcher,
    private val timeout: Long?,
    private val retry: Int?,
    private val postParams: Map<String, Any>,
    private val token: String,
    private val onSuccess: (ZalmeZaProResponse) -> Unit,
    private val onError: (Error) -> Unit
) : () -> Unit {
    override fun invoke() {
        // Read once into a local, so both checks below test the same value and the smart casts to
        // Success and Failure apply.
        val clientResult = caller.clientResult
        if (clientResult is Success) {
            when (val response = clientResult.value.execute(timeout, retry, postParams, token)) {
                is Success -> onSuccess(response.value)
                is Failure -> onError(response.error)
            }
        }
        // The client could not be created: report the cause as an error.
        if (clientResult is Failure) {
            onError(ErrorConverter.toError(clientResult.error))
        }
    }
}
