/*
 * Supplies the text that CountryPicker shows for each row and matches search queries against.
 */
package com.britevio.design.ui.countrypicker;

public interface PickerItem {
    String getTitle();
}
