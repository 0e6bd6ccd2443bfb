/*
 * Describes a CPU entry by its name, a count and attached CpuInfo.
 */
package com.zalmeza.android.fpjs_pro_internal;

public interface CpuEntry {
    String getName();

    int getCount();

    CpuInfo getInfo();
}
