/*
 * Defines the top-level menu groups, each pairing a display name with a drawable resource id, and
 * lets a group be looked up from its ordinal.
 */
package com.albefen.lcyg.czb.common.enums;

import com.albefen.lcyg.fbj.R;

public enum MenuGroup {
    SALE("销售", R.drawable.ic_menu_sale),
    VIP("客户", R.drawable.ic_menu_vip),
    ZC("支出", R.drawable.ic_menu_zc),
    SR("收入", R.drawable.ic_menu_sr),
    SUPPLY("进货", R.drawable.ic_menu_supply),
    SUPPLIER("供商", R.drawable.ic_menu_supplier),
    /**
     * SALE_BASKET and SUPPLY_BASKET share the same drawable, so only the name tells them apart on
     * screen.
     */
    SALE_BASKET("销售押筐", R.drawable.ic_menu_basket),
    SUPPLY_BASKET("进货押筐", R.drawable.ic_menu_basket),
    ORDER("小程序", R.drawable.ic_menu_mini_program),
    SHIP("送货", R.drawable.ic_menu_ship),
    BUDGET("预算", R.drawable.ic_menu_ys),
    DG("导购", R.drawable.ic_menu_dg),
    PRODUCT("商品", R.drawable.ic_menu_product),
    INVENTORY("库存", R.drawable.ic_menu_inventory),
    EMPLOYEE("职员", R.drawable.ic_menu_employee),
    SETTING("设置", R.drawable.ic_menu_setting);

    private String groupName;
    private int resId;

    MenuGroup(String groupName, int resId) {
        this.groupName = groupName;
        this.resId = resId;
    }

    public String getGroupName() {
        return groupName;
    }

    public int getResId() {
        return resId;
    }

    /**
     * Overloads the enum's own valueOf(String) with an ordinal lookup. The constants are ordinals
     * 0 to 15, so valueOf(4) returns SUPPLY, while 16 or -1 return null and callers must check for
     * it.
     */
    public static MenuGroup valueOf(int ordinal) {
        for (MenuGroup menuGroup : MenuGroup.values()) {
            if (menuGroup.ordinal() == ordinal) {
                return menuGroup;
            }
        }
        return null;
    }
}
