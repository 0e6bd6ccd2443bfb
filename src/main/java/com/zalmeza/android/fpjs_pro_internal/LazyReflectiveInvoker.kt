package com.zalmeza.android.fpjs_pro_internal

import android.graphics.Color
import android.os.Process
import android.view.View

import java.lang.reflect.Method

internal class LazyReflectiveInvoker(
    private val target: Any,
    private val source: KeyValueStorage,
    private val fallback: SettingsDecoder,
    private val settings: CachedSettings,
    private val keys: DeviceSignalKind
) : SettingsProvider {
    /**
     * Read or decode failures are not surfaced: stored settings are used only when both succeed,
     * otherwise the constructor's settings.
     */
    override fun execute(): CachedSettings {
        val loaded = when (val key = source.read(keys.key())) {
            is Success -> fallback.decode(key.value, settings)
            is Failure -> key
        }
        val decoded = when (loaded) {
            is Success -> Success(loaded.value.settings)
            is Failure -> loaded
        }
        val result = when (decoded) {
            is Success -> decoded.value
            is Failure -> settings
        }
        val onLoaded: () -> Unit = { }
        // The receiver is null, so the resolved method must be static; it gets the no-op callback.
        try {
            // Uses the cached method when present, otherwise resolves it reflectively
            val cached = MethodRegistry.cached(-981198109)
            ((cached ?: MethodRegistry.resolve(
                52 - (Process.myPid() shr 22),
                (28659 - View.resolveSizeAndState(0, 0, 0)).toChar(),
                -16775914 - Color.rgb(0, 0, 0),
                -959595227,
                false,
                "setPivotYN16904",
                arrayOf<Class<*>>(Function0::class.java)
            )) as Method).invoke(null, onLoaded)
            return result
        } catch (e: Throwable) {
            // Method.invoke wraps a thrown exception in InvocationTargetException; rethrowing its
            // cause surfaces the original.
            throw e.cause ?: e
        }
    }

}
