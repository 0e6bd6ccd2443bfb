/*
 * Declares a pair of byte-array transforms, one to encrypt and one to decrypt.
 */
package com.zalmeza.android.fpjs_pro_internal;

public interface ByteCipher {
    byte[] encrypt(byte[] bytes);

    byte[] decrypt(byte[] bytes);
}
