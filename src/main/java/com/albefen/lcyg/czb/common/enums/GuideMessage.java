/*
 * Pairs each guide screen with a title and an instruction text. Each kind appears twice: the plain
 * constant's text asks the user to long-press or scan, while its _SAVE variant drops the
 * long-press wording and only asks to scan.
 */
package com.albefen.lcyg.czb.common.enums;

public enum GuideMessage {
    WECHAT_PUBLIC("【鲜市通】微信公众号", "长按识别或微信扫码关注公众号"),
    WECHAT_PUBLIC_SAVE("【鲜市通】微信公众号", "微信扫码关注公众号"),
    WECHAT_SERVICE("【鲜市通】微信客服", "长按识别或微信扫码添加客服"),
    WECHAT_SERVICE_SAVE("【鲜市通】微信客服", "微信扫码添加客服"),
    APP_DOWNLOAD("【鲜市通】农产品管理系统-收银记账", "长按识别或扫码下载【鲜市通】通用版"),
    APP_DOWNLOAD_SAVE("【鲜市通】农产品管理系统-收银记账","扫码下载【鲜市通】通用版"),
    WECHAT_MINI_PROGRAM("微信小程序", "长按识别或微信扫码对接店铺小程序"),
    WECHAT_MINI_PROGRAM_SAVE("微信小程序", "微信扫码对接店铺小程序");

    private final String title;
    private final String content;

    GuideMessage(String title, String content) {
        this.title = title;
        this.content = content;
    }

    public String getContent() {
        return content;
    }

    public String getTitle() {
        return title;
    }
}
