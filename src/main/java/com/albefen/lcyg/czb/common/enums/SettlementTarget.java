/*
 * Two ways of reaching customer settlement, told apart only by the constant.
 */
package com.albefen.lcyg.czb.common.enums;

public enum SettlementTarget {
    INFO_TO_SETTLEMENT,//选择客户到客户结算
    DZ_TO_SETTLEMENT,//对应账单客户到客户结算

}
