/*
 * Maps stored sale unit codes to types, with NONE as the default.
 */
package com.albefen.lcyg.czb.common.enums;

public enum SaleUnitType {

    NONE(0),
    PACKAGE(22),
    WEIGHT(21);

    private int v;

    SaleUnitType(int v) {
        this.v = v;
    }

    public int getV() {
        return v;
    }

    /**
     * Null and any code other than 21 or 22 give NONE, so of(0) and of(99) both yield NONE; 21 is
     * WEIGHT and 22 is PACKAGE, the reverse of declaration order.
     */
    public static SaleUnitType of(Integer v) {
        if (v == null) {
            return NONE;
        }
        switch (v) {
            case 21:
                return WEIGHT;
            case 22:
                return PACKAGE;
            default:
                return NONE;
        }
    }
}
