/*
 * Holds one row of per-basket-type totals: basketCount and basketMoney, an orderCount, a
 * createdDate, and two further count/money pairs, syCount/syMoney and tyCount/tyMoney. It is a
 * plain bean with boxed or reference fields, so each value is null until set. Nothing here adds
 * the pairs up or checks how they relate to basketCount and basketMoney. It has no fastjson2
 * annotations, so every non-null field appears in JSON output.
 */
package com.albefen.lcyg.czb.basket.bean;

import java.io.Serializable;
import java.util.Date;

@SuppressWarnings("unused")
public class BasketTypeSummary implements Serializable {
    private Double basketCount; // 合计筐数
    private Double basketMoney; // 合计筐款
    private String basketTypeName; // 筐辆名称
    /**
     * The getter hands back the stored mutable Date itself, so a caller that modifies it changes
     * this summary.
     */
    private Date createdDate; // 创建日期
    private String id; // 基础筐辆id
    /**
     * An Integer, unlike the Double totals, so it can't hold a fractional count; null means it was
     * never set.
     */
    private Integer orderCount; // 单数
    private Double syCount;
    private Double syMoney;
    private Double tyCount;
    private Double tyMoney;

    public Double getBasketCount() {
        return basketCount;
    }

    public Double getBasketMoney() {
        return basketMoney;
    }

    public String getBasketTypeName() {
        return basketTypeName;
    }

    public Date getCreatedDate() {
        return createdDate;
    }

    public String getId() {
        return id;
    }

    public Integer getOrderCount() {
        return orderCount;
    }

    public Double getSyCount() {
        return syCount;
    }

    public Double getSyMoney() {
        return syMoney;
    }

    public Double getTyCount() {
        return tyCount;
    }

    public Double getTyMoney() {
        return tyMoney;
    }

    public void setBasketCount(Double basketCount) {
        this.basketCount = basketCount;
    }

    public void setBasketMoney(Double basketMoney) {
        this.basketMoney = basketMoney;
    }

    public void setBasketTypeName(String basketTypeName) {
        this.basketTypeName = basketTypeName;
    }

    public void setCreatedDate(Date createdDate) {
        this.createdDate = createdDate;
    }

    public void setId(String id) {
        this.id = id;
    }

    public void setOrderCount(Integer orderCount) {
        this.orderCount = orderCount;
    }

    public void setSyCount(Double syCount) {
        this.syCount = syCount;
    }

    public void setSyMoney(Double syMoney) {
        this.syMoney = syMoney;
    }

    public void setTyCount(Double tyCount) {
        this.tyCount = tyCount;
    }

    public void setTyMoney(Double tyMoney) {
        this.tyMoney = tyMoney;
    }
}
