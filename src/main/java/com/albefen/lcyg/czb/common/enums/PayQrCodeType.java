/*
 * Names the three kinds of payment collection QR code, each with a display text.
 */
package com.albefen.lcyg.czb.common.enums;

public enum PayQrCodeType {

    ALIPAY_CODE("支付宝收款码"),
    WECHAT_CODE("微信收款码"),
    YLK_CODE("银联卡收款码");

    private final String desc;

    PayQrCodeType(String desc) {
        this.desc = desc;
    }

    public String getDesc() {
        return desc;
    }
}
