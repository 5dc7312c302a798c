/*
 * Picks one of two Activity classes to show a document detail, looked up by ordinal.
 */
package com.albefen.lcyg.czb.common.enums;

import com.albefen.lcyg.czb.sale.activity.ph.SalePhDocActivity;
import com.albefen.lcyg.czb.sale.activity.ph.SalePhMxActivity;

public enum PhDocTarget {
    DOC_TO_DETAIL(SalePhDocActivity.class),
    DOC_NET_TO_DETAIL(SalePhMxActivity.class)
    ;
    private final Class clazz;

    PhDocTarget(Class clazz) {
        this.clazz = clazz;
    }

    /**
     * 0 gives DOC_TO_DETAIL and 1 gives DOC_NET_TO_DETAIL; any other number falls back to
     * DOC_TO_DETAIL.
     */
    public static PhDocTarget of(int ordinal) {
        for (PhDocTarget target : values()) {
            if (ordinal == target.ordinal()) {
                return target;
            }
        }
        return DOC_TO_DETAIL;
    }

    public Class getClazz() {
        return clazz;
    }
}
