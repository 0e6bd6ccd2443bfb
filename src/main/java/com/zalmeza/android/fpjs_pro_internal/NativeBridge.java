/*
 * Exposes four native methods that take a Context, a path or a path list and return strings or
 * FileTimestamps. The constructor loads the JNI library, so an instance must exist before any of
 * these methods runs.
 */
package com.zalmeza.android.fpjs_pro_internal;

import android.content.Context;

import com.zalmeza.android.fpjs_pro.raw_signal_providers.file_timestamps.FileTimestamps;

import java.util.List;

public final class NativeBridge
{
    public NativeBridge()
    {
        System.loadLibrary("");
    }

    public final native String vD14832N6715(Context application);

    public final native FileTimestamps component9(String path);

    public final native String setPivotYN16904();

    public final native List<String> D8871(List<String> paths);
}
