// Replacement for the app's copy of the Android-PickerView library, which is not in the sources: an entry of an options wheel.
package com.albefen.lcyg.czb.core.ui.optionspicker.model;

/**
 * An entry of an options picker wheel: the text the wheel shows for it.
 */
public interface IPickerViewData {
    String getPickerViewText();
}
