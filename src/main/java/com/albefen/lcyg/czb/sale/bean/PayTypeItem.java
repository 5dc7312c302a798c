/*
 * Holds one payment method's amount, its proportion and a color resource string. The four-argument
 * constructor sets every field. The three-argument constructor leaves scale at 0.0 until setScale
 * is called.
 */
package com.albefen.lcyg.czb.sale.bean;

import java.io.Serializable;

public class PayTypeItem implements Serializable  {
    private String payType;             //支付方式
    private double money;               //金额
    private double scale;               //比例
    /**
     * The color resource is kept as a String here, while SaleStatItem keeps its color as an int.
     */
    private String colorRes;            //颜色资源

    public PayTypeItem(String payType, double money, double scale, String colorRes) {
        this.payType = payType;
        this.money = money;
        this.scale = scale;
        this.colorRes = colorRes;
    }

    /**
     * Use this constructor when the proportion is not known yet, for example before the total
     * across all methods has been summed.
     */
    public PayTypeItem(String payType, double money, String colorRes) {
        this.payType = payType;
        this.money = money;
        this.colorRes = colorRes;
    }

    public String getColorRes() {
        return colorRes;
    }

    public double getMoney() {
        return money;
    }

    public String getPayType() {
        return payType;
    }

    public double getScale() {
        return scale;
    }

    public void setColorRes(String colorRes) {
        this.colorRes = colorRes;
    }

    public void setMoney(double money) {
        this.money = money;
    }

    public void setPayType(String payType) {
        this.payType = payType;
    }

    public void setScale(double scale) {
        this.scale = scale;
    }
}
