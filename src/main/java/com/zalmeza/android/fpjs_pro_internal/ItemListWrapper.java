/*
 * Returns a stored list of InputDeviceData through getValue and readItems. It also caches the
 * runtime's maximum heap size and refreshes it according to a call counter.
 */
package com.zalmeza.android.fpjs_pro_internal;

import java.util.List;

public final class ItemListWrapper extends LazyValue {
    public static int valueCounter;
    private static int stateB;
    private static int stateA = 1;
    public static int entryMax;
    private final List<InputDeviceData> items;

    @Override // com.zalmeza.android.fpjs_pro_internal.LazyValue
    public final Object getValue() {
        // stateB is private and nothing in this class writes it, so i is 67 on every call. That is
        // odd, so readItems is returned directly. readItems likewise computes 73, which is odd, so
        // it takes the else branch.
        int i = stateB + 68 - 1;
        stateA = i % 128;
        if ((i % 2 != 0 ? 0 : 1) != 0) {
            readItems();
            ((Object) null).hashCode();
            throw null;
        }
        return readItems();
    }

    public ItemListWrapper(List<InputDeviceData> items) {
        super(null);
        this.items = items;
    }

    private List<InputDeviceData> readItems() {
        int i = stateB + 73;
        stateA = i % 128;
        List<InputDeviceData> list;
        if ((i % 2 == 0 ? 33 : 72) != 72) {
            list = this.items;
            int i1 = 87 / 0;
        } else {
            list = this.items;
        }
        return list;
    }

    // Refreshes the cached value only once every 6725758 calls.
    public static int maxMemory2() {
        // entryMax starts at 0, so the first call reads maxMemory. The long result is narrowed to
        // int, which drops any bits above the int range.
        int counter = ItemListWrapper.entryMax;
        int i = counter % 6725758;
        ItemListWrapper.entryMax = counter + 1;
        if (i != 0) {
            return valueCounter;
        }
        return valueCounter = (int) Runtime.getRuntime().maxMemory();
    }
}
