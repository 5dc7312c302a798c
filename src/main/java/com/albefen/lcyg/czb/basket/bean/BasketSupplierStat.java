/*
 * Carries one supplier's basket figures: basketCount, basketMoney, a lastBasketTime, and the
 * supplier's code and name. It is a plain bean with boxed or reference fields, so each value is
 * null until set, and nothing here aggregates. It has no fastjson2 annotations, so every non-null
 * field appears in JSON output.
 */
package com.albefen.lcyg.czb.basket.bean;

import java.io.Serializable;
import java.util.Date;

@SuppressWarnings("unused")
public class BasketSupplierStat implements Serializable {

    private Double basketCount;
    private Double basketMoney;
    private String id;
    /**
     * java.util.Date is mutable, and the getter returns the stored object itself, so changing the
     * returned Date changes this bean.
     */
    private Date lastBasketTime;
    private String supplierCode;
    private String supplierName;

    public Double getBasketCount() {
        return basketCount;
    }

    public Double getBasketMoney() {
        return basketMoney;
    }

    public String getId() {
        return id;
    }

    public Date getLastBasketTime() {
        return lastBasketTime;
    }

    public String getSupplierCode() {
        return supplierCode;
    }

    public String getSupplierName() {
        return supplierName;
    }

    public void setBasketCount(Double basketCount) {
        this.basketCount = basketCount;
    }

    public void setBasketMoney(Double basketMoney) {
        this.basketMoney = basketMoney;
    }

    public void setId(String id) {
        this.id = id;
    }

    public void setLastBasketTime(Date lastBasketTime) {
        this.lastBasketTime = lastBasketTime;
    }

    public void setSupplierCode(String supplierCode) {
        this.supplierCode = supplierCode;
    }

    public void setSupplierName(String supplierName) {
        this.supplierName = supplierName;
    }
}
