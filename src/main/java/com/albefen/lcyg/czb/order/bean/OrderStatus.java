/*
 * Maps the integer order state codes 0 to 6 to a label and a colour resource used for display.
 * codeOf turns a stored code back into a constant, and getColor substitutes a default text colour
 * when a constant has none.
 */
package com.albefen.lcyg.czb.order.bean;

import com.albefen.lcyg.fbj.R;

/**
 *订单状态
 */

public enum OrderStatus {
    REJECTED(0, "已拒绝", R.color.colorRed),
    APPROVED(1, "已接收", R.color.colorPrimary),
    PENDING(2, "待接收", R.color.colorYellow),
    INVALID(3, "已失效", R.color.colorGray),
    ISSUED(4, "已录单", R.color.colorGreen),
    /**
     * Shares the label and colour of PENDING, so the two display identically and can only be told
     * apart by getCode.
     */
    IGNORED(5, "待接收", R.color.colorYellow),
    CANCEL(6, "已撤单", R.color.colorGray);

    private final String state;
    private final int code;
    /**
     * Not final like the other two fields, but assigned only in the constructor.
     */
    private int color;

    OrderStatus(int code, String state, int color) {
        this.code = code;
        this.state = state;
        this.color = color;
    }

    /**
     * Any code outside 0 to 6 (for example 7 or -1) returns null, so callers must check before
     * using the result.
     */
    public static OrderStatus codeOf(int code) {
        switch (code) {
            case 0:
                return REJECTED;
            case 1:
                return APPROVED;
            case 2:
                return PENDING;
            case 3:
                return INVALID;
            case 4:
                return ISSUED;
            case 5:
                return IGNORED;
            case 6:
                return CANCEL;
        }
        return null;
    }

    public int getCode() {
        return code;
    }

    /**
     * A colour of 0 stands for no colour set and falls back to R.color.textColor; any other value
     * is returned as given.
     */
    public int getColor() {
        return this.color == 0 ? R.color.textColor : this.color;
    }

    public String getState() {
        return state;
    }

}
