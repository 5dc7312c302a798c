/*
 * Thirteen bare constants with no fields or methods; only their names and ordinals tell them
 * apart.
 */
package com.albefen.lcyg.czb.common.enums;

public enum  ObjectType {
    VIP,
    SUPPLIER,
    SHIPPER,
    CYDW,
    PRODUCT,
    EMPLOYEE,
    SALE_GD,
    SALE_PH,
    BASKET_TYPE,
    SR,
    ZC,
    HYXSZC,
    DG
}
