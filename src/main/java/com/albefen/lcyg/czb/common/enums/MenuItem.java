/*
 * Declares every menu entry, giving each a label, usually a target activity class, and sometimes
 * the PermissionType values tied to it. Three constructors decide which of these are set; any
 * field not passed stays null. The constants can be shown in a multi-type list from the adapter
 * library through getItemType. They can also be rebuilt from an int with valueOf, which relies on
 * declaration order.
 */
package com.albefen.lcyg.czb.common.enums;

import com.chad.library.adapter.base.entity.MultiItemEntity;
import com.albefen.lcyg.czb.basket.activity.doc.BasketDocNetActivity;
import com.albefen.lcyg.czb.basket.activity.doc.BasketFxActivity;
import com.albefen.lcyg.czb.basket.activity.doc.BasketSummaryActivity;
import com.albefen.lcyg.czb.basket.activity.doc.SupplyBasketDocNetActivity;
import com.albefen.lcyg.czb.basket.activity.doc.SupplyBasketFxActivity;
import com.albefen.lcyg.czb.basket.activity.doc.SupplyBasketSummaryActivity;
import com.albefen.lcyg.czb.basket.activity.doc.VipBasketFxActivity;
import com.albefen.lcyg.czb.basket.activity.info.BasketTypeActivity;
import com.albefen.lcyg.czb.basket.activity.opr.BasketActivity;
import com.albefen.lcyg.czb.basket.activity.opr.SupplyBasketActivity;
import com.albefen.lcyg.czb.dg.activity.DgActivity;
import com.albefen.lcyg.czb.dg.activity.DgMiniProgramActivity;
import com.albefen.lcyg.czb.dg.activity.DgTcSettingActivity;
import com.albefen.lcyg.czb.dg.activity.DgWeChatActivity;
import com.albefen.lcyg.czb.dg.activity.DgYjActivity;
import com.albefen.lcyg.czb.employee.activity.EmployeeActivity;
import com.albefen.lcyg.czb.employee.activity.EmployeeMiniProgramActivity;
import com.albefen.lcyg.czb.employee.activity.EmployeeWeChatActivity;
import com.albefen.lcyg.czb.inventory.activity.InventoryActivity;
import com.albefen.lcyg.czb.inventory.activity.InventoryCheckActivity;
import com.albefen.lcyg.czb.inventory.activity.InventoryDocActivity;
import com.albefen.lcyg.czb.order.activity.OrderActivity;
import com.albefen.lcyg.czb.order.activity.OrderMiniProgramActivity;
import com.albefen.lcyg.czb.order.activity.VipWeChatActivity;
import com.albefen.lcyg.czb.product.activity.ProductActivity;
import com.albefen.lcyg.czb.product.activity.ProductTypeActivity;
import com.albefen.lcyg.czb.product.activity.WmProductActivity;
import com.albefen.lcyg.czb.sale.activity.doc.SaleDocNetActivity;
import com.albefen.lcyg.czb.sale.activity.doc.SaleDocOptActivity;
import com.albefen.lcyg.czb.sale.activity.in.SaleReturnActivity;
import com.albefen.lcyg.czb.sale.activity.other.SaleOverviewActivity;
import com.albefen.lcyg.czb.sale.activity.other.SaleSummaryActivity;
import com.albefen.lcyg.czb.sale.activity.other.XsglActivity;
import com.albefen.lcyg.czb.sale.activity.ph.SalePhMxActivity;
import com.albefen.lcyg.czb.sale.activity.sz.SaleSzDocNetActivity;
import com.albefen.lcyg.czb.setting.activity.SettingAboutUsActivity;
import com.albefen.lcyg.czb.setting.activity.SettingAccountActivity;
import com.albefen.lcyg.czb.setting.activity.SettingHelpActivity;
import com.albefen.lcyg.czb.setting.activity.SettingPrintActivity;
import com.albefen.lcyg.czb.setting.activity.SettingSystemActivity;
import com.albefen.lcyg.czb.setting.activity.TenantMiniProgramActivity;
import com.albefen.lcyg.czb.ship.activity.doc.ShipYjActivity;
import com.albefen.lcyg.czb.ship.activity.info.ShipMiniProgramActivity;
import com.albefen.lcyg.czb.ship.activity.info.ShipperActivity;
import com.albefen.lcyg.czb.ship.activity.info.ShipperWeChatActivity;
import com.albefen.lcyg.czb.supplier.activity.doc.SupplierSettlementDocNetActivity;
import com.albefen.lcyg.czb.supplier.activity.info.SupplierActivity;
import com.albefen.lcyg.czb.supply.activity.doc.SupplyDocNetActivity;
import com.albefen.lcyg.czb.supply.activity.other.SupplySummaryActivity;
import com.albefen.lcyg.czb.supply.activity.out.SupplyReturnActivity;
import com.albefen.lcyg.czb.sz.activity.doc.SzDocNetActivity;
import com.albefen.lcyg.czb.sz.activity.info.SzSummaryActivity;
import com.albefen.lcyg.czb.sz.activity.info.SzTypeActivity;
import com.albefen.lcyg.czb.transfer.activity.TransferActivity;
import com.albefen.lcyg.czb.vip.activity.doc.VipPaySummaryActivity;
import com.albefen.lcyg.czb.vip.activity.doc.VipSettlementDocNetActivity;
import com.albefen.lcyg.czb.vip.activity.doc.VipTjActivity;
import com.albefen.lcyg.czb.vip.activity.info.VipActivity;

/**
 * There are 71 constants with ordinals 0 to 70 in the order written. valueOf(int) depends on that
 * order, so adding or moving an entry changes what any stored ordinal resolves to.
 */
public enum MenuItem implements MultiItemEntity {
    //销售
    SALE_OVER_VIEW("销售总览", SaleOverviewActivity.class),
    SALE_DOC_NET("销售明细", SaleDocNetActivity.class),
    SALE_SUMMARY("销售汇总", SaleSummaryActivity.class),
    SALE_PH_MX("配货明细", SalePhMxActivity.class),
    SALE_RETURN("销售退货", SaleReturnActivity.class, PermissionType.SALE),
    /**
     * Uses the constructor without a class, so getClazz returns null for this item and only its
     * two permissions are set.
     */
    SALE_BD("销售补单", PermissionType.SALE, PermissionType.BD),
    SALE_DOC_OPT("变动单据", SaleDocOptActivity.class),
    XSGL("销售概览", XsglActivity.class, PermissionType.XS_GL),
    //客户
    VIP("客户资料", VipActivity.class),
    VIP_SETTLEMENT_DOC_NET("结算明细", VipSettlementDocNetActivity.class),
    /**
     * Uses an activity from the sale package even though the entry sits among the customer items.
     */
    VIP_SZ("客户支出", SaleSzDocNetActivity.class),
    VIP_PAY_SUMMARY("收款明细", VipPaySummaryActivity.class),
    VIP_TJ("客户统计", VipTjActivity.class),
    //小程序
    ORDER("在线订单", OrderActivity.class),
    ORDER_WECHAT("客户微信", VipWeChatActivity.class, PermissionType.VIP_WX),
    /**
     * The label 小程序码 is shared with SHIP_MINI_PROGRAM, DG_MINI_PROGRAM and EMPLOYEE_MINI_PROGRAM,
     * so the constant identifies an item and the label does not.
     */
    ORDER_MINI_PROGRAM("小程序码", OrderMiniProgramActivity.class),
    //送货
    SHIPPER("送货资料", ShipperActivity.class),
    SHIP_WECHAT("送货微信", ShipperWeChatActivity.class),
    SHIP_MINI_PROGRAM("小程序码", ShipMiniProgramActivity.class),
    SHIP_YJ("送货业绩", ShipYjActivity.class),
    //导购
    DG_YJ("导购业绩", DgYjActivity.class),
    DG_UNIT("提成设置", DgTcSettingActivity.class),
    DG("导购资料", DgActivity.class),
    DG_WECHAT("导购微信", DgWeChatActivity.class),
    DG_MINI_PROGRAM("小程序码", DgMiniProgramActivity.class),
    //商品
    PRODUCT("商品资料", ProductActivity.class),
    PRODUCT_TYPE("商品分类", ProductTypeActivity.class),
    PRODUCT_WM("订单商品", WmProductActivity.class),
    //支出
    ZC_DOC("支出明细", SzDocNetActivity.class),
    ZC_SUMMARY("支出汇总", SzSummaryActivity.class),
    ZC_NAME("支出名称", SzTypeActivity.class),
    //收入
    SR_DOC("收入明细", SzDocNetActivity.class),
    SR_SUMMARY("收入汇总", SzSummaryActivity.class),
    SR_NAME("收入名称", SzTypeActivity.class),
    //销售押筐
    BASKET("押筐", BasketActivity.class, PermissionType.SALE),
    BASKET_DOC("押筐明细", BasketDocNetActivity.class),
    BASKET_SUMMARY("押筐汇总", BasketSummaryActivity.class),
    BASKET_RETURN("退筐", BasketActivity.class, PermissionType.SALE),
    BASKET_RETURN_DOC("退筐明细", BasketDocNetActivity.class),
    BASKET_RETURN_SUMMARY("退筐汇总", BasketSummaryActivity.class),
    BASKET_SALE_FX("押退分析", BasketFxActivity.class),
    VIP_BASKET_FX("客户押筐", VipBasketFxActivity.class),
    BASKET_NAME("押筐名称", BasketTypeActivity.class),

    //进货押筐
    SUPPLY_BASKET("押筐", SupplyBasketActivity.class, PermissionType.SUPPLY),
    SUPPLY_BASKET_DOC("押筐明细", SupplyBasketDocNetActivity.class),
    SUPPLY_BASKET_SUMMARY("押筐汇总", SupplyBasketSummaryActivity.class),
    SUPPLY_BASKET_RETURN("退筐", SupplyBasketActivity.class, PermissionType.SUPPLY),
    SUPPLY_BASKET_RETURN_DOC("退筐明细", SupplyBasketDocNetActivity.class),
    SUPPLY_BASKET_RETURN_SUMMARY("退筐汇总", SupplyBasketSummaryActivity.class),
    /**
     * Uses BasketFxActivity, the same class as BASKET_SALE_FX, under the same label.
     */
    BASKET_SUPPLY_FX("押退分析", BasketFxActivity.class),
    SUPPLY_BASKET_FX("供商押筐", SupplyBasketFxActivity.class),
    /**
     * Shares BasketTypeActivity and its label with BASKET_NAME.
     */
    SUPPLY_BASKET_NAME("押筐名称", BasketTypeActivity.class),

    //进货
    SUPPLY_DOC_NET("进货明细", SupplyDocNetActivity.class),
    SUPPLY_SUMMARY("进货汇总", SupplySummaryActivity.class),
    SUPPLY_RETURN("进货退货", SupplyReturnActivity.class, PermissionType.SUPPLY),
    SUPPLY_TRANSFER("承运单位", TransferActivity.class),
    /**
     * Built without a class like SALE_BD, so getClazz is null here as well.
     */
    SUPPLY_BD("进货补单",  PermissionType.SUPPLY, PermissionType.BD),

    //供商
    SUPPLIER("供商资料", SupplierActivity.class),
    SUPPLIER_SETTLEMENT_DOC_NET("结算明细", SupplierSettlementDocNetActivity.class),
    //库存
    INVENTORY("库存查询", InventoryActivity.class),
    INVENTORY_CHECK("库存盘点", InventoryCheckActivity.class, PermissionType.INVENTORY_CHECK),
    INVENTORY_DOC_NET("盘点明细", InventoryDocActivity.class),
    //职员
    EMPLOYEE("职员资料", EmployeeActivity.class),
    EMPLOYEE_WECHAT("职员微信", EmployeeWeChatActivity.class),
    EMPLOYEE_MINI_PROGRAM("小程序码", EmployeeMiniProgramActivity.class),
    //设置
    SETTING_ACCOUNT("账号信息", SettingAccountActivity.class),
    SETTING_SYSTEM("系统设置", SettingSystemActivity.class),
    SETTING_PRINT("打印设置", SettingPrintActivity.class),
    SETTING_SHARE_MINI_PROGRAM("协同设备", TenantMiniProgramActivity.class),
    SETTING_HELP("使用帮助", SettingHelpActivity.class),
    SETTING_ABOUT_US("关于我们", SettingAboutUsActivity.class);

    private final String menuName;
    /**
     * Null for the two items built without a class, SALE_BD and SUPPLY_BD.
     */
    private Class clazz;
    /**
     * Null rather than an empty array for items built from only a name and class, so callers must
     * null-check before iterating. Otherwise it holds the one or two values passed.
     */
    private PermissionType[] permissionEnum;

    /**
     * With exactly a name and a class, Java picks this constructor over the varargs one, which
     * leaves permissionEnum null.
     */
    MenuItem(String menuName, Class clazz) {
        this.menuName = menuName;
        this.clazz = clazz;
    }

    /**
     * Chosen when a class is followed by at least one PermissionType. For example, SALE_RETURN
     * stores a one-element array holding SALE.
     */
    MenuItem(String menuName, Class clazz, PermissionType... permissionEnum) {
        this.menuName = menuName;
        this.clazz = clazz;
        this.permissionEnum = permissionEnum;
    }

    /**
     * A second argument that is a PermissionType rather than a Class selects this constructor,
     * leaving clazz null.
     */
    MenuItem(String menuName, PermissionType... permissionEnum) {
        this.menuName = menuName;
        this.permissionEnum = permissionEnum;
    }

    public Class getClazz() {
        return clazz;
    }

    public String getMenuName() {
        return menuName;
    }

    public PermissionType[] getPermissionEnum() {
        return permissionEnum;
    }

    @Override
    public int getItemType() {
        // Every constant reports item type 1, so a multi-type adapter uses a single view type for
        // all menu items.
        return 1;
    }

    /**
     * Overloads the enum's valueOf(String) with an ordinal scan. valueOf(5) gives SALE_BD and
     * valueOf(0) gives SALE_OVER_VIEW, while 71 or a negative value returns null.
     */
    public static MenuItem valueOf(int ordinal) {
        for (MenuItem item : MenuItem.values()) {
            if (item.ordinal() == ordinal) {
                return item;
            }
        }
        return null;
    }
}
