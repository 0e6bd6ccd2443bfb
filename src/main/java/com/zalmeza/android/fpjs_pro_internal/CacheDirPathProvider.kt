/*
 * Returns the absolute path of the context's cache directory and ignores the invocation argument.
 */
package com.zalmeza.android.fpjs_pro_internal

import android.content.Context

internal class CacheDirPathProvider(
    private val context: Context
) : (Any?) -> String {
    override fun invoke(input: Any?): String {
        return context.cacheDir.absolutePath
    }
}
