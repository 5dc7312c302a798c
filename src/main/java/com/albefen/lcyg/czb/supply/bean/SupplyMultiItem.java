/*
 * Wraps one row of a multi-type list. itemType, either BASKET_TYPE (1) or BASKET_RETURN_TYPE (2),
 * is what MultiItemEntity exposes to choose the row's layout. data carries the row's payload, and
 * isCanDelete flags whether the row may be removed.
 */
package com.albefen.lcyg.czb.supply.bean;

import com.chad.library.adapter.base.entity.MultiItemEntity;

import java.io.Serializable;

/**
 * 供货订单多类型列表ITEM
 */
public class SupplyMultiItem implements MultiItemEntity, Serializable {

    /**
     * This field is untyped, so callers cast it according to itemType. It must itself be
     * Serializable for the item to serialize.
     */
    private Object data;

    private int itemType;

    /**
     * Only the three-argument constructor can set this to false; there is no setter.
     */
    private boolean isCanDelete = true;

    public Object getData() {
        return data;
    }

    @Override
    public int getItemType() {
        return itemType;
    }

    public boolean isCanDelete() {
        return isCanDelete;
    }

    public void setData(Object data) {
        this.data = data;
    }

    /** 筐类型ITEM类型 */
    public static final int BASKET_TYPE = 1;

    /** 返回筐类型ITEM类型 */
    public static final int BASKET_RETURN_TYPE = 2;

    public SupplyMultiItem(int itemType) {
        this.itemType = itemType;
    }

    public SupplyMultiItem(int itemType, Object data) {
        this.itemType = itemType;
        this.data = data;
    }

    public SupplyMultiItem(int itemType, Object data, boolean isCanDelete) {
        this.itemType = itemType;
        this.data = data;
        this.isCanDelete = isCanDelete;
    }
}
