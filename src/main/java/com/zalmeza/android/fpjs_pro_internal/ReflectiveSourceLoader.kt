package com.zalmeza.android.fpjs_pro_internal

/**
 * Reads the source name from the native bridge.
 */
internal class ReflectiveSourceLoader(
    internal val source: NativeBridge
) {

    /**
     * Runs the source name lookup through the guarded probe, keeping its default timeout.
     */
    fun fetchResult() = ContextProbeEngine.runProbe(
        probeReflective = SourceNameLambda(this)
    )
}
