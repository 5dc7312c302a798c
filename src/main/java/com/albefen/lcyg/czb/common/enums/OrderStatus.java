/*
 * Translates integer order status codes into constants with display texts; the codes do not follow
 * declaration order and skip 4 to 8.
 */
package com.albefen.lcyg.czb.common.enums;

public enum OrderStatus {

    NORMAL(1, "正常"),
    REJECTED(0, "已反结"),
    CASHIER(2, "已收银"),
    FINISH(3, "已完成"),
    MODIFIED(9,"已修改");

    private int code;
    private String desc;

    OrderStatus(int code, String desc) {
        this.code = code;
        this.desc = desc;
    }

    /**
     * Takes a primitive int, so unlike ApprovalStatus.of there is no null fallback; codes other
     * than 0, 1, 2, 3 or 9 throw IllegalArgumentException, for example fromCode(5).
     */
    public static OrderStatus fromCode(int code) {
        switch (code) {
            case 1:
                return NORMAL;
            case 0:
                return REJECTED;
            case 2:
                return CASHIER;
            case 3:
                return FINISH;
            case 9:
                return MODIFIED;
            default:
                throw new IllegalArgumentException("No state found for code " + code);
        }
    }

    public int code() {
        return code;
    }

    public String desc() {
        return desc;
    }
}
