/*
 * Signal request carrying a title string under the title signal key, with a callback.
 */
package com.zalmeza.android.fpjs_pro_internal;

public final class TitleRequest extends SignalRequest {
    public TitleRequest(String request, Callback callback) {
        super(SignalKey.TitleSignal.INSTANCE.getKey(), request, callback);
    }
}
