/*
 * Carries one vip's basket figures: basketCount, basketMoney, a lastBasketTime, and vipCode and
 * vipName. Its layout matches BasketSupplierStat, with vip fields in place of supplier fields. It
 * has no annotations or logic, and every field is a reference, so each is null until set.
 */
package com.albefen.lcyg.czb.basket.bean;

import java.io.Serializable;
import java.util.Date;

@SuppressWarnings("unused")
public class BasketVipStat implements Serializable {

    private Double basketCount;
    private Double basketMoney;
    private String id;
    /**
     * java.util.Date is mutable and is returned as stored, so edits to the returned object change
     * this bean.
     */
    private Date lastBasketTime;
    private String vipCode;
    private String vipName;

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

    public String getVipCode() {
        return vipCode;
    }

    public String getVipName() {
        return vipName;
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

    public void setVipCode(String vipCode) {
        this.vipCode = vipCode;
    }

    public void setVipName(String vipName) {
        this.vipName = vipName;
    }
}
