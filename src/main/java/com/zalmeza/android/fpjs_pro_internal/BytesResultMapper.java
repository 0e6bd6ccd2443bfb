/*
 * Maps a byte array to a Result holding either bytes or a Throwable.
 */
package com.zalmeza.android.fpjs_pro_internal;

public interface BytesResultMapper {
    Result<byte[], Throwable> map(byte[] bytes);
}
