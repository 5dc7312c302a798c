/*
 * Maps an integer ship type to WEIGHT (1) or PACKAGE (2), and treats anything else as NONE (0).
 */
package com.albefen.lcyg.czb.common.enums;

public enum ShipType {

    NONE(0),

    WEIGHT(1),

    PACKAGE(2);

    private int value;

    ShipType(int value) {
        this.value = value;
    }

    /**
     * Null and every value other than 1 or 2, such as 0 or 7, map to NONE, so the result is never
     * null.
     */
    public static ShipType of(Integer type) {
        if(type == null) {
            return NONE;
        }

        switch (type) {
            case 1:
                return WEIGHT;
            case 2:
                return PACKAGE;
            default:
                return NONE;
        }
    }

    public int getV() {
        return value;
    }
}
