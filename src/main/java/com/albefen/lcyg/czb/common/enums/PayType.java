/*
 * Lists settlement types and a second group of sale types; the sale group reuses the texts of XJ,
 * WZF, ZFB and YLK.
 */
package com.albefen.lcyg.czb.common.enums;

/**
 * 结算类型
 */
public enum PayType {
    /**
     * 结算类型
     */
    XJ("现金"), WZF("微支付"), ZFB("支付宝"), YLK("银联卡"), YE("充值卡"), SZ("赊账"), YH("优惠"),
    /**
     * 销售类型
     */
    XJXS("现金"), WZFXS("微支付"), ZFBXS("支付宝"), YLKXS("银联卡");

    private final String v;

    PayType(String v) {
        this.v = v;
    }

    public String getV() {
        return v;
    }
}
