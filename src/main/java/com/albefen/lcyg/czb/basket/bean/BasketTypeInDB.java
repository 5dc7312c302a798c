/*
 * Stores a basketUnitPrice against a string id as a separate ObjectBox entity.
 * BasketTypeInDBCursor writes id and basketUnitPrice. innerId is the ObjectBox ID, filled in on
 * put and left out of JSON output.
 */
package com.albefen.lcyg.czb.basket.bean;

import com.alibaba.fastjson2.annotation.JSONField;

import io.objectbox.annotation.Entity;

import java.io.Serializable;

@SuppressWarnings("unused")
@Entity
public class BasketTypeInDB implements Serializable {
    private Double basketUnitPrice; // 单价
    private String id;
    @JSONField(serialize = false)
    private long innerId;

    public Double getBasketUnitPrice() {
        return basketUnitPrice;
    }

    public String getId() {
        return id;
    }

    public long getInnerId() {
        return innerId;
    }

    public void setBasketUnitPrice(Double basketUnitPrice) {
        this.basketUnitPrice = basketUnitPrice;
    }

    public void setId(String id) {
        this.id = id;
    }

    public void setInnerId(long innerId) {
        this.innerId = innerId;
    }
}
