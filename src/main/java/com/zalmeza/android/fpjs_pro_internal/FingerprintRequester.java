package com.zalmeza.android.fpjs_pro_internal;

import com.zalmeza.android.fpjs_pro.ZalmeZaProResponse;

import kotlin.Unit;
import kotlin.jvm.functions.Function0;

/**
 * Contract for one request: it takes request parameters, an Integer and two no-argument callbacks,
 * and returns a Result holding either a response or an Error.
 */
public interface FingerprintRequester {
    Result<ZalmeZaProResponse, com.zalmeza.android.fpjs_pro.Error> request(RequestParams requestParams,
            Integer num, Function0<Unit> function0, Function0<Unit> function02);
}
