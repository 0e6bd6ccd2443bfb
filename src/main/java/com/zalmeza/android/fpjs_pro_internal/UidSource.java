/*
 * A SystemSetting whose first constructor argument comes from
 * DeviceSignalKind.SlotHolder25.INSTANCE.decodeString(). It also has a static getUid that caches
 * android.os.Process.myUid, reading it on the first call and on every 5622485th call after that.
 */
package com.zalmeza.android.fpjs_pro_internal;

public final class UidSource extends SystemSetting {
    public static int counter;
    public static int uid;

    public UidSource(String str, SystemSetting.Default defaultSetting) {
        super(DeviceSignalKind.SlotHolder25.INSTANCE.decodeString(), str, defaultSetting);
    }

    // Refreshes the cached value only once every 5622485 calls.
    public static int getUid() {
        int count = UidSource.counter;
        int i = count % 5622485;
        UidSource.counter = count + 1;
        if (i != 0) {
            return uid;
        }
        return uid = android.os.Process.myUid();
    }
}
