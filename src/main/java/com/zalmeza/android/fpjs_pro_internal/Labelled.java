/*
 * Gives implementers one accessor that returns their string label.
 */
package com.zalmeza.android.fpjs_pro_internal;

public interface Labelled {
    String getLabel();
}
