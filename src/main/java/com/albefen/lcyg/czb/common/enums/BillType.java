/*
 * Bill kinds, each with a short label shown on screen and an optional printed label, plus lookup
 * by constant name.
 */
package com.albefen.lcyg.czb.common.enums;

import android.text.TextUtils;

import com.albefen.lcyg.fbj.R;

import java.util.Objects;

public enum BillType {
    XS("销售"),
    XT("退货", "销售退货"),
    JH("进货"),
    JT("退货", "进货退货"),
    HYJS("结算"),
    HYXDJS("选单", "结算"),
    HYCZ("充值"),
    HYQK("历史欠款"),
    HYTK("退款"),
    GSJS("结算"),
    GSXDJS("选单", "结算"),
    GSYF("预付"),
    GSQK("历史欠款"),
    GSTK("退款"),
    PD("盘点"),
    SR("收入"),
    ZC("支出"),
    HYXSZC("支出"),
    SY("押筐"),
    TY("退筐"),
    GSSY("押筐"),
    GSTY("退筐"),
    XSSY("销售"),
    XTTY("退货"),
    JHSY("进货"),
    JTTY("退货"),
    NONE(""),
    ;

    /**
     * Several constants share a label, for example HYJS and GSJS both use 结算, so the label cannot
     * identify a type.
     */
    private String shortDesc;
    /**
     * Null for constants built with one argument, and getPrintShortDesc then falls back to
     * shortDesc.
     */
    private String printShortDesc;

    BillType(String shortDesc) {
        this.shortDesc = shortDesc;
    }

    BillType(String shortDesc, String printShortDesc) {
        this.shortDesc = shortDesc;
        this.printShortDesc = printShortDesc;
    }

    /**
     * Exact, case-sensitive match against the constant names; null, a lowercase name such as "xs",
     * or any unknown text returns NONE, never null.
     */
    public static BillType of(String name) {
        for (BillType item : values()) {
            if (Objects.equals(name, item.name())) {
                return item;
            }
        }
        return NONE;
    }

    public String getPrintShortDesc() {
        // XT prints 销售退货, while XS, which has no print label, prints 销售.
        return TextUtils.isEmpty(printShortDesc) ? shortDesc : printShortDesc;
    }

    public String getShortDesc() {
        return shortDesc;
    }

    /**
     * Background of this type's badge in a statement row: the return types, which those rows mark
     * 退, on red; every other type on orange.
     */
    public int getResId() {
        switch (this) {
            case XT:
            case JT:
            case TY:
            case GSTY:
            case XTTY:
            case JTTY:
                return R.drawable.shape_oval_red;
            default:
                return R.drawable.shape_oval_orange;
        }
    }
}
