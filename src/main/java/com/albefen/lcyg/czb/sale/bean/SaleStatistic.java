/*
 * Holds totals for one named group of sales: a record count, sale count, sale money, a scale value
 * and an int colour resource, with plain getters and setters and no calculation.
 */
package com.albefen.lcyg.czb.sale.bean;

import java.io.Serializable;

// 销售统计对象
public class SaleStatistic implements Serializable {

    /**
     * Every numeric field is a primitive, so a new object reads 0 for each number and null for
     * name until set; unlike PieSlice, the colour is held as an int.
     */
    private int colorRes;

    private String name;

    private int recordCount;

    private double saleCount;

    private double saleMoney;

    private double scale;

    public int getColorRes() {
        return colorRes;
    }

    public String getName() {
        return name;
    }

    public int getRecordCount() {
        return recordCount;
    }

    public double getSaleCount() {
        return saleCount;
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

    public void setRecordCount(int recordCount) {
        this.recordCount = recordCount;
    }

    public void setSaleCount(double saleCount) {
        this.saleCount = saleCount;
    }

    public void setSaleMoney(double saleMoney) {
        this.saleMoney = saleMoney;
    }

    public void setScale(double scale) {
        this.scale = scale;
    }
}
