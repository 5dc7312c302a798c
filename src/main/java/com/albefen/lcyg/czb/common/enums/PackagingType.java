/*
 * Packaging modes with int codes 0 to 2. The of method turns a stored Integer back into a mode,
 * and getV returns the code.
 */
package com.albefen.lcyg.czb.common.enums;

public enum PackagingType {
    NONE(0),
    WEIGHT(1),
    PACKAGE(2),
    ;

    private int value;

    PackagingType(int value) {
        this.value = value;
    }

    /**
     * Never returns null. A null argument and any code other than 1 or 2, such as 0 or 7, map to
     * NONE.
     */
    public static PackagingType of(Integer integer) {
        if (integer == null) {
            return NONE;
        }
        switch (integer) {
            case 1: {
              return WEIGHT;
            }
            case 2: {
                return PACKAGE;
            }
            default: {
                return NONE;
            }
        }
    }

    public int getV() {
        return value;
    }
}
