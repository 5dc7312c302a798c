/*
 * Four bare constants with no fields or methods, told apart only by name and ordinal.
 */
package com.albefen.lcyg.czb.common.enums;

public enum SyncSource {
    ORDER,
    PH,
    REUSE,
    AI_SALE
}
