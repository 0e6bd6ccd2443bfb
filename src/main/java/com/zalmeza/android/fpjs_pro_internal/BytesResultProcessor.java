/*
 * Processes a byte array into a Result carrying either bytes or a Throwable.
 */
package com.zalmeza.android.fpjs_pro_internal;

public interface BytesResultProcessor {
    Result<byte[], Throwable> process(byte[] bytes);
}
