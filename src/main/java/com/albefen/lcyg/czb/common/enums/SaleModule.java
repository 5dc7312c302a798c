package com.albefen.lcyg.czb.common.enums;

/**
 * 销售模块
 */
public enum SaleModule {
    /**
     * There are no codes, so only the name and declaration order identify each constant.
     */
    SALE, //销售
    MENU //菜单
}
