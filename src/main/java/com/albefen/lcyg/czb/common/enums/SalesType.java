/*
 * Names four kinds of sales, with no attached values or behaviour.
 */
package com.albefen.lcyg.czb.common.enums;

public enum SalesType {

    VIP_DZ,

    VIP_DZ_DAY,

    SUPPLIER_DZ,

    BATCH_SALES
    ;
}
