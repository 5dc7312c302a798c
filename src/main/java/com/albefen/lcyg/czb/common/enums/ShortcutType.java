package com.albefen.lcyg.czb.common.enums;

/**
 * Shortcut kinds: a supply entry or a menu entry.
 */
public enum ShortcutType {
    SUPPLY,//进货
    MENU//菜单
}
