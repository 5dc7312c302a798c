package com.albefen.lcyg.czb.core.utils;

/**
 * The app's stored settings under the name some screens use.
 */
public class DeviceStorage extends ConfigPrefs {
}
