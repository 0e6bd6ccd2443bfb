/*
 * Signal request sending a map of string keys to longs under the long-map signal key with the
 * default callback, plus a static cache of process CPU time.
 */
package com.zalmeza.android.fpjs_pro_internal;

import android.os.Process;

import java.util.Map;

public final class LongMapRequest extends SignalRequest {
    public LongMapRequest(Map<String, Long> request) {
        super(SignalKey.LongMapSignal.INSTANCE.getKey(), request, Callback.Default.INSTANCE);
    }

    public static int counter;

    public static int elapsedTime;

    // Refreshes the cached CPU time once every 7011686 calls.
    public static int getElapsedTime() {
        int current = counter;
        // Counter 0 on the first call gives remainder 0, so the clock is read; the int cast keeps
        // only the low 32 bits of the long CPU time.
        int remainder = current % 7011686;
        counter = current + 1;
        if (remainder != 0) {
            return elapsedTime;
        } else {
            elapsedTime = ((int) Process.getElapsedCpuTime());
            return elapsedTime;
        }
    }
}
