/*
 * Holds one slice of a pie breakdown: a label, a money amount and a colour reference kept as a
 * string.
 */
package com.albefen.lcyg.czb.sale.bean;

import java.io.Serializable;

public class PieSlice implements Serializable {

    private String colorRes;

    private double money;

    private String name;

    /**
     * There is no no-argument constructor, so every instance starts with all three values supplied
     * by the caller.
     */
    public PieSlice(String name, double money, String colorRes) {
        this.name = name;
        this.money = money;
        this.colorRes = colorRes;
    }

    public String getColorRes() {
        return colorRes;
    }

    public double getMoney() {
        return money;
    }

    public String getName() {
        return name;
    }

    public void setColorRes(String colorRes) {
        this.colorRes = colorRes;
    }

    public void setMoney(double money) {
        this.money = money;
    }

    public void setName(String name) {
        this.name = name;
    }
}
