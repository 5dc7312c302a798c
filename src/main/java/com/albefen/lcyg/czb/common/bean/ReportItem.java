/*
 * Row for a report list. Each constructor fixes itemType plus whichever of data, otherData, record
 * count, total money and total profit it takes. There are no setters, so values stay as
 * constructed. Fields that a constructor doesn't take keep their Java defaults: null for the
 * objects and 0 for the numbers.
 */
package com.albefen.lcyg.czb.common.bean;

import com.chad.library.adapter.base.entity.MultiItemEntity;

import java.io.Serializable;

public class ReportItem implements MultiItemEntity, Serializable {

    public static final int BAR_CHART = 1;
    public static final int PAY_NORMAL_ITEM = 2;
    public static final int PAY_DETAIL_TYPE = 3;
    public static final int LINE_TYPE = 4;
    public static final int SALE_TOTAL = 5;
    public static final int GROUP_TITLE = 6;
    public static final int PIE_CHART = 7;
    public static final int ITEM = 8;
    public static final int HOR_BAR_CHART = 9;
    public static final int PROFIT_TITLE = 10;
    public static final int PROFIT_ITEM = 11;
    public static final int MULTI_BAR_CHART = 12;
    /** 会员统计 */
    public static final int SALE_VIP_ITEM = 13;

    private int itemType;

    private Object data;

    /**
     * Only the three-argument constructor sets this; every other constructor leaves it null.
     */
    private Object otherData;


    /**
     * Primitive, so a report built without counts reports 0 records rather than null.
     */
    private int recordCount;

    private double totalMoney;

    private double totalProfit;

    public ReportItem(int itemType) {
        this.itemType = itemType;
    }

    public ReportItem(int itemType, Object data) {
        this.itemType = itemType;
        this.data = data;
    }


    public ReportItem(int itemType, Object data, Object otherData) {
        this.itemType = itemType;
        this.data = data;
        this.otherData = otherData;
    }


    /**
     * totalProfit is not a parameter here, so it stays 0.0; the five-argument form is the one that
     * records a profit.
     */
    public ReportItem(int itemType, Object data, int recordCount, double totalMoney) {
        this.itemType = itemType;
        this.data = data;
        this.recordCount = recordCount;
        this.totalMoney = totalMoney;
    }

    /**
     * Sets every field except otherData, which therefore stays null.
     */
    public ReportItem(int itemType, Object data, int recordCount, double totalMoney, double totalProfit) {
        this.itemType = itemType;
        this.data = data;
        this.recordCount = recordCount;
        this.totalMoney = totalMoney;
        this.totalProfit = totalProfit;
    }

    public Object getData() {
        return data;
    }

    @Override
    public int getItemType() {
        return itemType;
    }

    public Object getOtherData() {
        return otherData;
    }

    public int getRecordCount() {
        return recordCount;
    }

    public double getTotalMoney() {
        return totalMoney;
    }

    public double getTotalProfit() {
        return totalProfit;
    }
}
