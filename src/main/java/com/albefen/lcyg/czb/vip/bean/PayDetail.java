/*
 * Carries the totals for one payMode: an order count and two amounts, money and fszMoney. All
 * fields are plain mutable values with no checks, and a new instance starts with zero counts and
 * amounts.
 */
package com.albefen.lcyg.czb.vip.bean;

import java.io.Serializable;

public class PayDetail implements Serializable {
    private String payMode;
    private int orderCount;
    private double money;
    private double fszMoney;

    public PayDetail(){

    }

    public double getFszMoney() {
        return this.fszMoney;
    }

    public double getMoney() {
        return this.money;
    }

    public int getOrderCount() {
        return this.orderCount;
    }

    public String getPayMode() {
        return this.payMode;
    }

    public void setFszMoney(double fszMoney) {
        this.fszMoney = fszMoney;
    }

    public void setMoney(double money) {
        this.money = money;
    }

    public void setOrderCount(int orderCount) {
        this.orderCount = orderCount;
    }

    public void setPayMode(String payMode) {
        this.payMode = payMode;
    }

    /**
     * Sets only payMode; orderCount, money and fszMoney stay 0 until set.
     */
    public PayDetail(String payMode){
        this.payMode = payMode;
    }
}
