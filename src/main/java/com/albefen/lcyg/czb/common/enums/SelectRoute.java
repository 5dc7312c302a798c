package com.albefen.lcyg.czb.common.enums;

/**
 * 资料操作跳转类型
 */
public enum SelectRoute {
    /**
     * Constants carry no values, so a route is identified only by its name or ordinal.
     */
    INFO_TO_OPR,//商品或客户资料跳转到操作
    BASKET_TO_SELECT,//押筐选择客户
    BASKET_RETURN_TO_SELECT,//退筐选择客户
    SALE_TO_SELECT,//销售选择客户
    SALE_AI_TO_SELECT,//智能销售选择客户
    SALE_GD_TO_SELECT,//跟单销售选择客户
    SALE_REVISE_TO_SELECT,//销售修订选择客户
    SALE_RETURN_TO_SELECT,//销售退货选择
    SALE_AGAIN_TO_SELECT,//销售再次开单选择
    SALE_BD_TO_SELECT,//销售补单选择
  SALE_ORDER_TO_SELECT,//销售订单选择

    AI_SALE_DIALOG_TO_SELECT,//智能销售选择客户对话框
    AI_SALE_TO_SELECT,//智能销售


    SUPPLY_TO_SELECT,//进货选择供商
    SUPPLY_RETURN_TO_SELECT,//退货选择供商
}
