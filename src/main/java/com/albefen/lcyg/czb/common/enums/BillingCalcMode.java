/*
 * Maps a stored integer code to a calculation mode and back, with a short and a detailed label for
 * each mode.
 */
package com.albefen.lcyg.czb.common.enums;

/**
 * 业绩计算方式
 */
public enum BillingCalcMode {
    NONE(0, "", ""),
    COUNT(1, "按件数", "按件计算业绩"),
    WEIGHT(2, "按重量", "按重量计算业绩"),
    MONEY(3, "按金额", "按金额计算业绩");

    private int value;
    private String desc;
    private String descDetail;

    BillingCalcMode(int value, String desc, String descDetail) {
        this.value = value;
        this.desc = desc;
        this.descDetail = descDetail;
    }

    /**
     * Null, 0 and any code outside 1 to 3 give NONE, so of(5) and of(null) both return NONE.
     */
    public static BillingCalcMode of(Integer v) {
        if (v == null) return NONE;
        switch (v) {
            case 1:
                return COUNT;
            case 2:
                return WEIGHT;
            case 3:
                return MONEY;
            default:
                return NONE;
        }
    }

    public String getDesc() {
        return desc;
    }

    public String getDescDetail() {
        return descDetail;
    }

    /**
     * Returns the code that of accepts, so of(WEIGHT.getV()) gives WEIGHT.
     */
    public int getV() {
        return value;
    }
}
