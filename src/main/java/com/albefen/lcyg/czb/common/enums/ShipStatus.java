/*
 * Pairs each delivery status with an integer code and a label. of maps a stored code back to its
 * constant.
 */
package com.albefen.lcyg.czb.common.enums;

public enum ShipStatus {

    /**
     * 0：已作废，1：未指派，2：已指派，3：已完成
     */
    NOT_ASSIGN(1, "未指派"),
    ASSIGN(2, "已指派"),
    COMPLETE(3, "已完成"),
    /**
     * REJECTED has code 0 but is declared last, so ordinal() and code() differ for every constant;
     * NOT_ASSIGN, for example, has ordinal 0 and code 1.
     */
    REJECTED(0, "已作废")
    ;

    private final int code;
    private final String desc;

    ShipStatus(int code, String desc) {
        this.code = code;
        this.desc = desc;
    }

    /**
     * A null code or an unknown one, such as 5, yields null rather than a default constant.
     */
    public static ShipStatus of(Integer code) {
        if(code == null) {
            return null;
        }

        for (ShipStatus status : values()) {
            if(status.code == code) {
                return status;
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
