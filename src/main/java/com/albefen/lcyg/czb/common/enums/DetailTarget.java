/*
 * Maps each way of reaching a single-item detail view to the activity class for that view, which
 * getClazz returns. A target can travel as its ordinal int and be rebuilt with of, which falls
 * back to SUPPLY_DOC_TO_DETAIL when no constant matches, so it never returns null.
 */
package com.albefen.lcyg.czb.common.enums;

import com.albefen.lcyg.czb.basket.activity.doc.SupplyBasketDocNetActivity;
import com.albefen.lcyg.czb.basket.activity.doc.SupplyBasketFxDocListActivity;
import com.albefen.lcyg.czb.basket.activity.doc.SupplyBasketItemDocNetActivity;
import com.albefen.lcyg.czb.supplier.activity.doc.SupplierHistoryDocActivity;
import com.albefen.lcyg.czb.supplier.activity.other.SupplierCkzdActivity;
import com.albefen.lcyg.czb.supplier.activity.other.SupplierDzActivity;
import com.albefen.lcyg.czb.supplier.activity.other.SupplierShlsActivity;
import com.albefen.lcyg.czb.supplier.activity.other.SupplierSqzdActivity;
import com.albefen.lcyg.czb.supplier.activity.other.SupplierZdlsActivity;
import com.albefen.lcyg.czb.supply.activity.doc.SupplyDocNetActivity;
import com.albefen.lcyg.czb.supply.activity.doc.SupplyProductDocNetActivity;

public enum  DetailTarget {
    SUPPLY_DOC_TO_DETAIL(SupplyDocNetActivity.class),//进货明细到单品明细
    BASKET_DOC_TO_DETAIL(SupplyBasketDocNetActivity.class),//进货押筐明细到押筐明细
    SQZD_TO_DETAIL(SupplierSqzdActivity.class),//申请对账到单品明细
    DZ_TO_DETAIL(SupplierDzActivity.class),//对账到单品明细
    ZDLS_TO_DETAIL(SupplierZdlsActivity.class),//账单流水到单品明细
    SHLS_TO_DETAIL(SupplierShlsActivity.class),//审核流水到单品明细
    HISTORY_TO_DETAIL(SupplierHistoryDocActivity.class),//历史单据到单品明细
    SUPPLY_SUMMARY_TO_DETAIL(SupplyProductDocNetActivity.class),//供商汇总到单品明细
    SUPPLY_BASKET_ITEM_DOC_TO_DETAIL(SupplyBasketItemDocNetActivity.class),//供商押筐款项明细
    CKZD_TO_DETAIL(SupplierCkzdActivity.class),//查看账单到单品明细
    SUPPLY_BASKET_DOC_TO_DETAIL(SupplyBasketFxDocListActivity.class),//供商押筐到押筐明细


    /**
     * The eleven constants have ordinals 0 to 10 in declaration order, and of matches on those
     * ordinals, so inserting or reordering constants changes which target a stored int resolves
     * to.
     */
    ;
    /**
     * Raw Class holding the class passed to the constructor for this target.
     */
    private final Class clazz;

    DetailTarget(Class clazz) {
        this.clazz = clazz;
    }

    /**
     * Linear scan comparing ordinals: of(2) returns SQZD_TO_DETAIL, while of(11) or of(-1) match
     * nothing and yield the default.
     */
    public static DetailTarget of(int value) {
        for (DetailTarget element : DetailTarget.values()) {
            if (value == element.ordinal()) {
                return element;
            }
        }
        return SUPPLY_DOC_TO_DETAIL;
    }

    public Class getClazz() {
        return clazz;
    }
}
