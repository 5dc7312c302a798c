/*
 * Carries one row of a sales statistic: a name, sale amount, profit, record count, a scale value
 * and an int colorRes. Accessors only store and return values. scale is not derived from saleMoney
 * here, so whoever builds the rows must compute it, and unset numbers read as 0 or 0.0.
 */
package com.albefen.lcyg.czb.sale.bean;

import java.io.Serializable;

public class SaleStatItem2 implements Serializable {
    private String name;
    private double saleMoney;
    private double profit;
    private int colorRes;
    private double scale;

    private int recordCount;

    public int getColorRes() {
        return colorRes;
    }

    public String getName() {
        return name;
    }

    public double getProfit() {
        return profit;
    }

    public int getRecordCount() {
        return recordCount;
    }

    public double getSaleMoney() {
        return saleMoney;
    }

    public double getScale() {
        return scale;
    }

    public void setColorRes(int colorRes) {
        this.colorRes = colorRes;
    }

    public void setName(String name) {
        this.name = name;
    }

    public void setProfit(double profit) {
        this.profit = profit;
    }

    public void setRecordCount(int recordCount) {
        this.recordCount = recordCount;
    }

    public void setSaleMoney(double saleMoney) {
        this.saleMoney = saleMoney;
    }

    public void setScale(double scale) {
        this.scale = scale;
    }

}
