/*
 * Generic row for a multi-type list. Each instance pairs an int itemType, fixed at construction
 * and returned by getItemType, with an untyped data payload that setData can replace. The
 * constants name the available types: one set numbered 1 to 20 and another numbered from 101 up.
 */
package com.albefen.lcyg.czb.common.bean;

import com.chad.library.adapter.base.entity.MultiItemEntity;

import java.io.Serializable;

public class MultiItem implements MultiItemEntity, Serializable {
    public static final int DAY_TYPE = 1;
    public static final int NORMAL_TYPE = 2;
    public static final int DETAIL_TYPE = 3;
    public static final int LINE_TYPE = 4;
    public static final int SALE_WEIGHT_TITLE_TYPE = 5;
    public static final int SALE_NORMAL_DETAIL_TYPE = 6;
    public static final int TOTAL_TYPE = 7;
    public static final int DETAIL_TITLE_TYPE = 8;
    public static final int BASKET_TYPE = 9;
    public static final int SALE_SZ_TYPE = 10;
    public static final int SALE_BASKET_RETURN_TYPE = 11;
    public static final int SALE_EXTRA_TYPE = 12;
    public static final int SALE_PEEL_TYPE = 13;
    public static final int SALE_HYQK = 14;
    public static final int BASKET_TITLE_TYPE = 15;
    public static final int BASKET_DETAIL_TYPE = 16;
    public static final int VIP_SETTLEMENT_TYPE = 17;
    public static final int ADD_TYPE = 18;
    public static final int BOTTOM_TYPE = 19;
    public static final int OTHER_TYPE = 20;

    // region 文档

    public static final int C_DOC_TITLE = 101;
    /**
     * The codes in this block, beginning with the 101 just above, run from 101 to 113, and none of
     * them equals any of the 1 to 20 codes.
     */
    public static final int C_DOC_BOTTOM = 102;
    public static final int C_SALE_TITLE = 103;
    public static final int C_SALE_CONTENT = 104;
    public static final int C_SALE_CONTENT_PEEL = 105;
    public static final int C_BASKET_TITLE = 106;
    public static final int C_BASKET_CONTENT = 107;
    public static final int C_SETTLEMENT_CONTENT = 108;
    public static final int C_SALE_SZ_TITLE = 109;
    public static final int DZ_DOC_TITLE = 110;
    public static final int C_SALE_SZ_CONTENT = 110;
    // 线
    public static final int C_LINE = 111;

    public static final int C_SALE_CONTENT_OTHER = 112;
    public static final int C_SALE_CONTENT_LAST = 113;

    // endregion

    private int itemType;

    /**
     * Typed as Object, so a reader has to know the concrete class from itemType or its own context
     * and cast it.
     */
    private Object data;

    /**
     * Leaves data null; a later setData call can fill it.
     */
    public MultiItem(int itemType) {
        this.itemType = itemType;
    }

    public MultiItem(int itemType, Object data) {
        this.itemType = itemType;
        this.data = data;
    }


    @Override
    public int getItemType() {
        return itemType;
    }

    public Object getData() {
        return data;
    }

    public void setData(Object data) {
        this.data = data;
    }
}
