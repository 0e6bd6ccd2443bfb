/*
 * Provides a string value and a separate fallback string through two getters.
 */
package com.zalmeza.android.fpjs_pro_internal;

public interface StringProvider {

    String getValue();

    String getFallbackValue();
}
