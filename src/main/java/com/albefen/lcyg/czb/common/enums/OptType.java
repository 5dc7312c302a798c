/*
 * Three operation kinds, each holding a fixed int code from 1 to 3.
 */
package com.albefen.lcyg.czb.common.enums;

public enum OptType {
    INSERT(1),
    UPDATE(2),
    DELETE(3);

    private int optType;

    OptType(int optType) {
        this.optType = optType;
    }

    public int getOptType() {
        return optType;
    }
}
