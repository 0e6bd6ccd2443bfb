/*
 * Supplies a list of InputDeviceData records through a single getter.
 */
package com.zalmeza.android.fpjs_pro_internal;

import java.util.List;

public interface RecordSupplier {
    List<InputDeviceData> getRecords();
}
