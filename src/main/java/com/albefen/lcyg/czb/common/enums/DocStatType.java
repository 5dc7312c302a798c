package com.albefen.lcyg.czb.common.enums;

/**
 * Which totals the statistics popup shows: one constant per kind of list it is opened from.
 */
public enum DocStatType {
    SALE,
    SALE_CONFIRM,
    SALE_PUT,
    SALE_REVISE,
    SALE_SUMMARY,
    SALE_PRODUCT,
    SUPPLY,
    SUPPLY_CONFIRM,
    SUPPLY_SUMMARY,
    VIP_SETTLEMENT,
    VIP_HISTORY_DEBT,
    SUPPLIER_SETTLEMENT,
    VIP_DZ,
    SUPPLIER_DZ,
    VIP_CKZD,
    SUPPLIER_CKZD,
    SUPPLIER,
    VIP,
    SALE_DISCOUNT,
    INVENTORY,
    PROFIT,
    SZ,
    SZ_SUMMARY,
    VIP_SKMX,
    BASKET
}
