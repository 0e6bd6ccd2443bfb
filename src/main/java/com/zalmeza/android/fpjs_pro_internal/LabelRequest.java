/*
 * Signal request carrying the given UId string under the label signal key, with a callback.
 */
package com.zalmeza.android.fpjs_pro_internal;

public final class LabelRequest extends SignalRequest {
    public LabelRequest(String UId, Callback callback) {
        super(SignalKey.LabelSignal.INSTANCE.getKey(), UId, callback);
    }
}
