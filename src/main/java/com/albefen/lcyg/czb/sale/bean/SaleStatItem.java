/*
 * Holds one statistics entry: a name, record count, total amount, proportion and color resource.
 * It has only getters and setters and computes nothing.
 */
package com.albefen.lcyg.czb.sale.bean;

import java.io.Serializable;

public class SaleStatItem implements Serializable {
    private int recordCount;    //流水条数
    private double totalMoney;  //总金额
    /**
     * The proportion is not derived from totalMoney here, so callers must set it themselves.
     */
    private double scale;       //比例
    /**
     * Stored as an int, unlike PayTypeItem, which keeps its color as a String.
     */
    private int colorRes;     //颜色资源

    private String name;

    public int getColorRes() {
        return colorRes;
    }

    public String getName() {
        return name;
    }

    public int getRecordCount() {
        return recordCount;
    }

    public double getScale() {
        return scale;
    }

    public double getTotalMoney() {
        return totalMoney;
    }

    public void setColorRes(int colorRes) {
        this.colorRes = colorRes;
    }

    public void setName(String name) {
        this.name = name;
    }

    public void setRecordCount(int recordCount) {
        this.recordCount = recordCount;
    }

    public void setScale(double scale) {
        this.scale = scale;
    }

    public void setTotalMoney(double totalMoney) {
        this.totalMoney = totalMoney;
    }
}
