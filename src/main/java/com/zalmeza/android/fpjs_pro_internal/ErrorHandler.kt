package com.zalmeza.android.fpjs_pro_internal

import com.zalmeza.android.fpjs_pro.Error

/**
 * A no-op error callback: any Error passed to it is dropped.
 */
internal object ErrorHandler : (Error) -> Unit {
    override fun invoke(error: Error) {
        // The error is deliberately ignored.
    }
}
