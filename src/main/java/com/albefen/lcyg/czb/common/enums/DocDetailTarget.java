/*
 * Names the Activity class to open for each kind of document detail, and turns an integer back
 * into a target by its position in the declaration. Because that integer is the ordinal,
 * inserting, removing or reordering constants changes which screen a given number selects.
 */
package com.albefen.lcyg.czb.common.enums;

import com.albefen.lcyg.czb.basket.activity.doc.BasketDocNetActivity;
import com.albefen.lcyg.czb.basket.activity.doc.BasketItemDocNetActivity;
import com.albefen.lcyg.czb.basket.activity.doc.SupplyBasketFxDocListActivity;
import com.albefen.lcyg.czb.basket.activity.doc.VipBasketFxDocListActivity;
import com.albefen.lcyg.czb.sale.activity.doc.SaleDocNetActivity;
import com.albefen.lcyg.czb.sale.activity.doc.SaleDocOptActivity;
import com.albefen.lcyg.czb.sale.activity.doc.SaleProductDocNetActivity;
import com.albefen.lcyg.czb.vip.activity.doc.VipHistoryDocActivity;
import com.albefen.lcyg.czb.vip.activity.other.VipAllDzActivity;
import com.albefen.lcyg.czb.vip.activity.other.VipCkzdActivity;
import com.albefen.lcyg.czb.vip.activity.other.VipDzActivity;
import com.albefen.lcyg.czb.vip.activity.other.VipShlsActivity;
import com.albefen.lcyg.czb.vip.activity.other.VipSqzdActivity;
import com.albefen.lcyg.czb.vip.activity.other.VipZdAllActivity;
import com.albefen.lcyg.czb.vip.activity.other.VipZdTodayActivity;
import com.albefen.lcyg.czb.vip.activity.other.VipZdlsActivity;

public enum DocDetailTarget {
    SALE_DOC_TO_DETAIL(SaleDocNetActivity.class),
    BASKET_DOC_TO_DETAIL(BasketDocNetActivity.class),
    SALE_DOC_OPT_TO_DETAIL(SaleDocOptActivity.class),
    SQZD_TO_DETAIL(VipSqzdActivity.class),
    DZ_TO_DETAIL(VipDzActivity.class),
    ZDLS_TO_DETAIL(VipZdlsActivity.class),
    SHLS_TO_DETAIL(VipShlsActivity.class),
    ALL_SQZD_TO_DETAIL(VipZdAllActivity.class),
    ALL_DZ_TO_DETAIL(VipAllDzActivity.class),
    TODAY_DZ_TO_DETAIL(VipZdTodayActivity.class),
    HISTORY_TO_DETAIL(VipHistoryDocActivity.class),
    SALE_SUMMARY_TO_DETAIL(SaleProductDocNetActivity.class),
    BASKET_ITEM_DOC_TO_DETAIL(BasketItemDocNetActivity.class),
    VIP_BASKET_DOC_TO_DETAIL(VipBasketFxDocListActivity.class),
    SUPPLY_BASKET_DOC_TO_DETAIL(SupplyBasketFxDocListActivity.class),
    CKZD_TO_DETAIL(VipCkzdActivity.class),
    ;

    /**
     * Raw Class of the Activity to open, returned unchanged by getClazz.
     */
    private final Class clazz;

    DocDetailTarget(Class clazz) {
        this.clazz = clazz;
    }

    /**
     * Scans values() for the matching ordinal, so 0 to 15 select the constant at that position (3
     * gives SQZD_TO_DETAIL), while negative numbers or 16 and above fall back to
     * SALE_DOC_TO_DETAIL instead of failing.
     */
    public static DocDetailTarget of(int ordinal) {
        for (DocDetailTarget target : values()) {
            if (ordinal == target.ordinal()) {
                return target;
            }
        }
        return SALE_DOC_TO_DETAIL;
    }

    public Class getClazz() {
        return clazz;
    }
}
