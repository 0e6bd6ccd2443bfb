/*
 * Reads a trimmed UTF-8 text file whose path comes from ServiceLocator.ResultFile and passes that
 * reader, as a function returning a String, to a method found through ReflectionCache. The
 * method's return value is cast to an Outcome and returned. The method is looked up in the cache
 * by id and resolved only when that lookup gives null.
 */
package com.zalmeza.android.fpjs_pro_internal

import android.graphics.Color
import android.text.TextUtils
import android.view.ViewConfiguration
import java.io.File
import java.lang.reflect.Method

object FileResultLoader {

    @JvmStatic
    fun loadFileResult(): Outcome<String, Throwable> {
        try {
            // The runner is looked up reflectively; mask 1 leaves its first (long) parameter at the default value.
            val method = (ReflectionCache.cachedMethod(840415737)
                ?: ReflectionCache.resolveMethod(
                    TextUtils.indexOf("", "", 0, 0) + 52,
                    (ViewConfiguration.getTapTimeout() shr 16).toChar(),
                    891 - Color.alpha(0),
                    828251711,
                    false,
                    "vD14832N6715",
                    arrayOf<Class<*>>(Long::class.java, Function0::class.java, Int::class.java, Any::class.java)
                )) as Method
            @Suppress("UNCHECKED_CAST")
            return method.invoke(null, 0L, FileTextReader, 1, null) as Outcome<String, Throwable>
        } catch (e: Throwable) {
            // Method.invoke wraps errors from the target in InvocationTargetException, so the
            // cause is rethrown to give callers the original error; a Throwable with no cause is
            // rethrown unchanged.
            throw e.cause ?: e
        }
    }


    private object FileTextReader : () -> String {
        override fun invoke(): String {
            val resultFile = ServiceLocator.ResultFile
            // The whole file is read into memory before decoding, and a missing or unreadable file
            // makes readBytes throw.
            return File(resultFile.path()).readBytes().toString(Charsets.UTF_8).trim()
        }
    }


}
