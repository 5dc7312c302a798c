/*
 * Wraps one row of a multi-type list for an adapter that reads getItemType. It pairs one of the
 * four type constants with an untyped payload and a deletable flag.
 */
package com.albefen.lcyg.czb.sale.bean;

import com.chad.library.adapter.base.entity.MultiItemEntity;

import java.io.Serializable;

/**
 * 列表项
 */
public class SaleListItem implements MultiItemEntity, Serializable {
    public static final int BASKET_TYPE = 1;                //筐
    public static final int SZ_TYPE = 2;                    //赊账
    public static final int BASKET_RETURN_TYPE = 3;         //退筐
    public static final int EXTRA_TYPE = 4;                 //额外
    /**
     * The payload's class is not checked against itemType, so readers must cast it themselves.
     */
    private Object data;
    private int itemType;
    /**
     * The flag defaults to true. Only the three-argument constructor can set it to false, since
     * there is no setter.
     */
    private boolean isCanDelete = true;      //是否可以删除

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

    /**
     * data stays null until setData is called.
     */
    public SaleListItem(int itemType) {
        this.itemType = itemType;
    }

    public SaleListItem(int itemType, Object data) {
        this.itemType = itemType;
        this.data = data;
    }

    public SaleListItem(int itemType, Object data, boolean isCanDelete) {
        this.itemType = itemType;
        this.data = data;
        this.isCanDelete = isCanDelete;
    }
}
