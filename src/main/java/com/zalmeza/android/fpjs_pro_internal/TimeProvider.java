/*
 * Reads System.currentTimeMillis into a kotlin Result and records any throwable as a failure. It
 * then converts the Result to an Outcome and returns the time, or null on failure.
 */
package com.zalmeza.android.fpjs_pro_internal;

import kotlin.Result;
import kotlin.ResultKt;

public final class TimeProvider {
    public static final Long currentTime() {
        Object result;
        try {
            Result.Companion companion = Result.Companion;
            result = Result.constructor_impl(System.currentTimeMillis());
        } catch (Throwable e) {
            Result.Companion companion = Result.Companion;
            result = Result.constructor_impl(ResultKt.createFailure(e));
        }
        return Outcomes.getOrNull(ResultAdapter.toOutcome(result));
    }
}
