package com.albefen.lcyg.czb.common.enums;

/**
 * Kind of a remembered shipping entry: a car number or a delivery address.
 */
public enum ShipItemType {
    CAR_NO(1),
    SHIP_ADDRESS(2);

    private final int code;

    ShipItemType(int code) {
        this.code = code;
    }

    public int getCode() {
        return code;
    }
}
