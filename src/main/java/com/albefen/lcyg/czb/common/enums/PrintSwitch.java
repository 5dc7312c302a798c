/*
 * Names print toggles whose on or off state is kept under a key built from each constant's name.
 */
package com.albefen.lcyg.czb.common.enums;

public enum PrintSwitch {
    SALE_WEIGHT, SALE_PRICE, SALE_MONEY, SALE_QK, DOC_ANTI, DOC_REVISE, TENANT_PAY_QR_CODE,
    TENANT_MINI_PROGRAM_QR_CODE, TENANT_PHONE, TENANT_TEL, TENANT_ADDRESS, MARKET_EXTRA_INFO, SALE, SALE_GD, SALE_PH_KD,
    SALE_PH, SUPPLY, JS, SZ, PD, BASKET, XSGL, SHIP;

    /**
     * Lowercases the constant name behind a fixed prefix, so SALE_GD gives p_c_is_print_sale_gd;
     * renaming a constant changes its key.
     */
    public String getSpKey() {
        return "p_c_is_print_" + name().toLowerCase();
    }
}
