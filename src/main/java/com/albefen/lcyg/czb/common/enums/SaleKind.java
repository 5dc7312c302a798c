/*
 * Sale kinds recovered from an ordinal: 0, 1 and 2 map in declaration order, and anything else
 * gives SALE.
 */
package com.albefen.lcyg.czb.common.enums;

public enum SaleKind {
    SALE,
    SALE_GD,
    SALE_AGAIN;

    public static SaleKind of(int value) {
        for (SaleKind saleKind : values()) {
            if (value == saleKind.ordinal()) {
                return saleKind;
            }
        }
        return SALE;
    }
}
