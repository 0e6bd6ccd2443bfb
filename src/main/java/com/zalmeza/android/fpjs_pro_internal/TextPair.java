/*
 * Exposes a primary and a secondary string for implementers to supply.
 */
package com.zalmeza.android.fpjs_pro_internal;

public interface TextPair {
    String getPrimary();

    String getSecondary();
}
