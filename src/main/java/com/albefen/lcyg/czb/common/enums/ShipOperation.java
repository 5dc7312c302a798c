/*
 * Pairs each shipping action with an integer code and a Chinese label. of turns a stored code back
 * into its constant, while code() and desc() read the pair.
 */
package com.albefen.lcyg.czb.common.enums;

public enum ShipOperation {

    /**
     * 修改销售单
     */
    XS_UPDATE(1, "修改销售单"),

    /**
     * 撤回送货
     */
    SHIP_CANCEL(2, "撤回送货"),

    /**
     * 换人送货
     */
    SHIP_ASSIGN(3, "换人送货"),

    /**
     * 作废送货
     */
    SHIP_REJECT(4, "作废送货"),
    ;

    private final int code;
    private final String desc;

    ShipOperation(int code, String desc) {
        this.code = code;
        this.desc = desc;
    }

    /**
     * Returns null for a null code or for any code outside 1 to 4. The Integer is unboxed for each
     * comparison, so of(3) yields SHIP_ASSIGN and of(7) yields null.
     */
    public static ShipOperation of(Integer code) {
        if(code == null) {
            return null;
        }

        for (ShipOperation operation : values()) {
            if(operation.code == code) {
                return operation;
            }
        }

        return null;
    }

    public int code() {
        return code;
    }

    public String desc() {
        return desc;
    }
}
