/*
 * Enumerates tenant setting keys, most documented inline. Several settings come in pairs where an
 * ADMIN_ prefixed constant stands beside the plain one, such as ALLOW_PEEL and ADMIN_ALLOW_PEEL.
 */
package com.albefen.lcyg.czb.common.enums;

/**
 * The constants carry no values, so callers can only use name() or ordinal(); inserting a constant
 * anywhere shifts the ordinals of all later ones, and renaming one changes its name.
 */
public enum TenantSettingKey {
    /**
     * 是否允许负库存出售
     */
    ALLOW_NEGATIVE_INVENTORY,
    /**
     * 商品重量单位
     */
    PRODUCT_WEIGHT_UNIT,
    /**
     * 是否允许退货到客户
     */
    ALLOW_REFUND_TO_VIP,

    ALLOW_REFUND_TO_TENANT,
    /**
     * 收银抹零类型
     */
    ML_TYPE,

    SUPPLY_ML_TYPE,
    /**
     * 是否发送销售消息给客户
     */
    SEND_MSG_AFTER_SALE,
    /**
     * 是否发送结算消息给客户
     */
    SEND_MSG_AFTER_JS,
    /**
     * 是否发送进货消息给供应商
     */
    SEND_MSG_AFTER_SUPPLY,
    /**
     * 是否发送结算消息给供应商
     */
    SEND_MSG_AFTER_SUPPLY_JS,
    /**
     * 最大商品种类
     */
    MAX_PRODUCT_TYPE_COUNT,
    /**
     * 是否允许修改单价
     */
    ALLOW_FREE_PRICE,
    /**
     * 发送短信数量
     */
    MSG_COUNT,
    /**
     * 允许负库存/无库存提示
     */
    NEGATIVE_PROMPT,

    /**
     * 显示商品剩余库存
     */
    SHOW_INVENTORY,
    /**
     * 员工允许拿菜篮子
     */
    ALLOW_BASKET,
    /**
     * 管理员允许拿菜篮子
     */
    ADMIN_ALLOW_BASKET,
    /**
     * 允许进货拿篮子
     */
    ALLOW_SUPPLY_BASKET,
    /**
     * 管理员允许进货拿篮子
     */
    ADMIN_ALLOW_SUPPLY_BASKET,
    /**
     * 允许去皮
     */
    ALLOW_PEEL,
    /**
     * 管理员允许去皮
     */
    ADMIN_ALLOW_PEEL,
    /**
     * 允许混装称重
     */
    ALLOW_HYZC,
    /**
     * 管理员允许混装称重
     */
    ADMIN_ALLOW_HYZC,
    /**
     * 允许计件
     */
    ALLOW_EXTRA,
    /**
     * 管理员允许计件
     */
    ADMIN_ALLOW_EXTRA,
    /**
     * 允许配货
     */
    ALLOW_PH,
    /**
     * 管理员允许配货
     */
    ADMIN_ALLOW_PH,

    /**
     * ALLOW_SHIP and ADMIN_ALLOW_SHIP, like ALLOW_DG and ADMIN_ALLOW_DG below, follow the same
     * plain and ADMIN_ pairing as the documented pairs above.
     */
    ALLOW_SHIP,

    ADMIN_ALLOW_SHIP,

    ALLOW_DG,

    ADMIN_ALLOW_DG,
    /**
     * 计件单位名称
     */
    EXTRA_NAME,

    CREATE_DATE,
    /**
     * 店铺有效期
     */
    EXPIRE_DATE,
    /**
     * 是否显示配货单价
     */
    SHOW_PH_PRICE,
    /**
     * 员工允许登录Web端
     */
    ALLOW_WEB_LOGIN,
    /**
     * 允许拆包
     */
    ALLOW_UNPACK,
    /**
     * 管理员允许拆包
     */
    ADMIN_ALLOW_UNPACK,

    SHIP_YJ_TYPE,

    SHIP_YJ_TYPE_RATIO,

    ALLOW_WM_XD,
    /**
     * 销售后动作
     */
    ACTION_AFTER_XS,
    /**
     * 结算后动作
     */
    ACTION_AFTER_JS,

    /**
     * These _SELF keys sit beside SEND_MSG_AFTER_JS and SEND_MSG_AFTER_SUPPLY_JS but are separate
     * settings with their own names.
     */
    SEND_MSG_AFTER_JS_SELF,

    SEND_MSG_AFTER_SUPPLY_JS_SELF,
    /**
     * 锁单
     */
    LAST_ORDER_CLOSED_MONTH,
    /**
     * 客户配送方案
     */
    DELIVERY_MODE,
    /**
     * 打印客户菜篮子余额
     */
    PRINT_BASKET_BALANCE_VIP,
    /**
     * 打印供应商菜篮子余额
     */
    PRINT_BASKET_BALANCE_SUPPLIER,
}
