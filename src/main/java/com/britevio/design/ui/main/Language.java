/*
 * A picker entry pairing a stored value with a display title; the one-argument constructor uses
 * the same key for both.
 */
package com.britevio.design.ui.main;

import com.britevio.design.ui.countrypicker.PickerItem;

public class Language implements PickerItem {
    private final String displayTitle;
    private final String value;

    public Language(String key) {
        this.value = key;
        this.displayTitle = key;
    }

    public Language(String value, String title) {
        this.value = value;
        this.displayTitle = title;
    }

    @Override
    public String getTitle() {
        return displayTitle;
    }

    public String getValue() {
        return value;
    }
}
