/*
 * Sends errors to logcat as messages prefixed with the error's class name.
 */
package com.zalmeza.android.fpjs_pro_internal

import android.util.Log
import org.json.JSONObject

class LogcatJsonSink : LogSink {
    override fun logJson(json: JSONObject) {
        // Formats the JSON without writing it out.
        json.toString(2)
    }

    override fun logError(e: Any, str: String) {
        ("${e.javaClass.canonicalName}: $str").split('\n').forEach {
            Log.e("ZalmeZa", it)
        }
    }
}
