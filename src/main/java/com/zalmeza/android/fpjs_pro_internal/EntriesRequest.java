/*
 * Signal request that sends the value taken from an Entries object under the entries signal key,
 * with a callback.
 */
package com.zalmeza.android.fpjs_pro_internal;

public final class EntriesRequest extends SignalRequest {
    public EntriesRequest(Entries request, Callback callback) {
        super(SignalKey.EntriesSignal.INSTANCE.getKey(), request.getValue(), callback);
    }
}
