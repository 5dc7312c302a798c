/*
 * Pairs an untyped payload with an int view type so a MultiItemEntity-based list adapter can read
 * getItemType to choose a layout; the two constants supply the type values 1 and 2.
 */
package com.albefen.lcyg.czb.sale.bean;

import com.chad.library.adapter.base.entity.MultiItemEntity;

import java.io.Serializable;

public class SaleMultiItem implements MultiItemEntity, Serializable {
    public final static int SALE_SZ_TYPE = 1;
    public final static int SALE_BASKET_TYPE = 2;

    private int itemType;

    private Object data;

    public SaleMultiItem(int itemType, Object data) {
        this.itemType = itemType;
        this.data = data;
    }

    public Object getData() {
        return data;
    }

    @Override
    public int getItemType() {
        return itemType;
    }

    public void setData(Object data) {
        this.data = data;
    }

    /**
     * Leaves data null until setData is called.
     */
    public SaleMultiItem(int itemType) {
        this.itemType = itemType;
    }

}
