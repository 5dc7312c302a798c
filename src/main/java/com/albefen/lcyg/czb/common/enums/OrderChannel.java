/*
 * Channel codes with display text, and only WM has any.
 */
package com.albefen.lcyg.czb.common.enums;

public enum OrderChannel {
    W(""),
    A(""),
    I(""),
    P(""),
    WM("微信下单 ");

    private String desc;

    OrderChannel(String desc) {
        this.desc = desc;
    }

    /**
     * Case-insensitive match, so "wm" gives WM's text with its trailing space; null becomes empty
     * text, which matches no name and yields an empty string.
     */
    public static String getDescOf(String channel) {
        if (channel == null) channel = "";
        for (OrderChannel oc : values()) {
            if (oc.name().equalsIgnoreCase(channel)) {
                return oc.getDesc();
            }
        }
        return "";
    }

    public String getDesc() {
        return desc;
    }
}
