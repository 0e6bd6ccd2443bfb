package com.zalmeza.android.fpjs_pro_internal;

import com.zalmeza.android.fpjs_pro.Error;
import com.zalmeza.android.fpjs_pro.ZalmeZaProResponse;
import com.zalmeza.android.fpjs_pro.NetworkError;
import com.zalmeza.android.fpjs_pro.UnknownError;

/**
 * Turns a CallDispatcher into a Result. When getResponse() is null the result is a NetworkError
 * failure at once. Otherwise CallDispatcher.dispatchCall is asked for an Error and then for a
 * ZalmeZaProResponse. The result is a Success only when no error comes back and a response does.
 * In every other case it is a Failure, holding the Error from a repeated error dispatch, or an
 * UnknownError when that dispatch also yields null. guardState and guardCounter are static and
 * shared across calls.
 */
public final class ResponseMapper {
    private static int guardState = 1;
    private static int guardCounter = 0;

    public static final Result<ZalmeZaProResponse, Error> toResult(
            final CallDispatcher source
    ) {
        int state = guardState;
        int maskedA = ((state | 43) << 1) - ((state ^ 43));
        guardCounter = maskedA % 128;
        int parityA = maskedA % 2;
        // A missing response short-circuits to a NetworkError failure, and none of the dispatches
        // run.
        if (source.getResponse() == null) {
            NetworkError err = new NetworkError(null, 1, null);
            Result<ZalmeZaProResponse, Error> result = (Result<ZalmeZaProResponse, Error>) (Object) new Failure<>(err);
            int stateB = guardState;
            int maskedB = ((stateB | 17) << 1) - ((stateB ^ 17));
            guardCounter = maskedB % 128;
            int parityB = maskedB % 2;
            return result;
        }

        Object[] args = new Object[]{source};
        int randA = DeviceInfo.counter.nextInt();
        int randB = DeviceInfo.counter.nextInt();
        // The error lookup uses codes 368198762 and -368198762 with fresh random ints. The same
        // pair is used again further down.
        Error error = (Error) CallDispatcher.dispatchCall(
                DeviceInfo.counter.nextInt(),
                randA,
                DeviceInfo.counter.nextInt(),
                randB,
                368198762,
                args,
                -368198762
        );
        Object[] args2 = new Object[]{source};
        int randC = DeviceInfo.counter.nextInt();
        int randD = DeviceInfo.counter.nextInt();
        // The response lookup uses the pair 653177283 and -653177282 with the same source
        // argument.
        ZalmeZaProResponse response = (ZalmeZaProResponse) CallDispatcher.dispatchCall(
                DeviceInfo.counter.nextInt(),
                randC,
                DeviceInfo.counter.nextInt(),
                randD,
                653177283,
                args2,
                -653177282
        );

        Result<ZalmeZaProResponse, Error> result;
        int stateC;
        // An error, or a null response with no error, falls through to the failure path. A
        // non-null response is discarded in that case.
        if ((error == null ? 1 : 0) != 0) {
            stateC = guardState;
            int maskedC = ((stateC & 9) + (stateC | 9));
            guardCounter = maskedC % 128;
            int parityC = maskedC % 2;
            Result<ZalmeZaProResponse, Error> tmp = response != null
                    ? (Result<ZalmeZaProResponse, Error>) (Object) new Success<>(response)
                    : null;
            result = tmp;
            if (tmp != null) {
                return result;
            }
        }

        // Repeats the error dispatch with the same codes but newly drawn random ints. The failure
        // path uses this second result, not the first.
        Object[] args3 = new Object[]{source};
        int randE = DeviceInfo.counter.nextInt();
        int randF = DeviceInfo.counter.nextInt();
        Error err2 = (Error) CallDispatcher.dispatchCall(
                DeviceInfo.counter.nextInt(),
                randE,
                DeviceInfo.counter.nextInt(),
                randF,
                368198762,
                args3,
                -368198762
        );
        // The fallback makes sure the returned Failure always carries a non-null Error.
        if (err2 == null) {
            err2 = new UnknownError(null, null, 3, null);
            int stateD = guardCounter;
            int maskedD = stateD + 32 - 1;
            guardState = maskedD % 128;
            int parityD = maskedD % 2;
        }
        return (Result<ZalmeZaProResponse, Error>) (Object) new Failure<>(err2);
    }
}
