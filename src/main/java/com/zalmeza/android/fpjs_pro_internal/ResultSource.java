package com.zalmeza.android.fpjs_pro_internal;

/**
 * Exposes a text label and a code, given as a Result of an Integer value or a Throwable.
 */
public interface ResultSource {
    String getLabel();

    Result<Integer, Throwable> getCode();
}
