/*
 * Signal request sending the given key string under the value signal key, with a callback.
 */
package com.zalmeza.android.fpjs_pro_internal;

public final class ValueRequest extends SignalRequest {
    public ValueRequest(String key, Callback callback) {
        super(SignalKey.ValueSignal.INSTANCE.getKey(), key, callback);
    }
}
