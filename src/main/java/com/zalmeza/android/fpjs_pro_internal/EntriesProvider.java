/*
 * Builds an Entries value on demand through a single build method.
 */
package com.zalmeza.android.fpjs_pro_internal;

public interface EntriesProvider {
    Entries build();
}
