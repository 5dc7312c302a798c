/*
 * Maps integer payment channel codes 1 to 3 to constants with display texts.
 */
package com.albefen.lcyg.czb.common.enums;

public enum PayChannel {
    ZFB(1, "支付宝"), WX(2, "微支付"), YLK(3, "银联卡");

    private final int code;
    private final String desc;

    PayChannel(int code, String desc) {
        this.code = code;
        this.desc = desc;
    }

    /**
     * Never throws: any code outside 1 to 3, such as 0 or 4, falls through to YLK, so a bad code
     * is treated as that channel.
     */
    public static PayChannel fromCode(int code) {
        switch (code) {
            case 1:
                return ZFB;
            case 2:
                return WX;
            case 3:
                return YLK;
        }
        return YLK;
    }

    public int getCode() {
        return code;
    }

    public String getDesc() {
        return desc;
    }
}
