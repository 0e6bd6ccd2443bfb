/*
 * Returns Status.Empty for a null or zero-length string and Status.Present otherwise, so a single
 * space counts as Present.
 */
package com.zalmeza.android.fpjs_pro_internal;

public final class StringClassifier {

    public static final SignalRecord.Status classify(String raw) {
        CharSequence sequence = (CharSequence) raw;
        boolean isEmpty = sequence == null || sequence.length() == 0;
        return isEmpty ? (SignalRecord.Status) SignalRecord.Status.Empty.INSTANCE : (SignalRecord.Status) SignalRecord.Status.Present.INSTANCE;
    }
}
