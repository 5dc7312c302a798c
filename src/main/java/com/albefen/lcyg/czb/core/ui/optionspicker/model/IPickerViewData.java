package com.albefen.lcyg.czb.core.ui.optionspicker.model;

/**
 * An entry of an options picker wheel: the text the wheel shows for it.
 */
public interface IPickerViewData {
    String getPickerViewText();
}
