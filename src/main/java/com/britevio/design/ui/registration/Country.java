/*
 * Wraps a country name as a picker item whose title is that name.
 */
package com.britevio.design.ui.registration;

import com.britevio.design.ui.countrypicker.PickerItem;

public class Country implements PickerItem {
    private String name;

    public Country(String name) {
        this.name = name;
    }

    @Override
    public String getTitle() {
        return name;
    }
}
