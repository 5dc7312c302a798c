/*
 * Stores one sold basket line through ObjectBox: a basket type id, a nullable unit price and a
 * to-one link to a BasketType, keyed by innerId. SaleBasketItemInDBCursor.put writes it, then sets
 * innerId and __boxStore on the object.
 */
package com.albefen.lcyg.czb.sale.bean;

import com.alibaba.fastjson2.annotation.JSONField;
import com.albefen.lcyg.czb.basket.bean.BasketType;

import io.objectbox.BoxStore;
import io.objectbox.annotation.Entity;
import io.objectbox.relation.ToOne;

import java.io.Serializable;

/**
 * 售出的筐项
 */

@Entity
public class SaleBasketItemInDB implements Serializable {
    /**
     * innerId is left out of fastjson2 output, so serialized items carry no local database id.
     */
    @JSONField(serialize = false)
    private long innerId;
    private String basketTypeId;         //筐类型id
    /**
     * A null price is not stored. The cursor passes property id 0 for it, which skips that slot.
     */
    private Double unitBasketPrice;          //筐单价
    transient BoxStore __boxStore;

    /**
     * The link's target id is saved as the basketTypeToOneId property. The basketTypeId string is
     * a separate field, and nothing here keeps the two in step.
     */
    @JSONField(serialize = false)
    public ToOne<BasketType> basketTypeToOne = new ToOne<>(this, SaleBasketItemInDBMeta.basketTypeToOne);

    public String getBasketTypeId() {
        return basketTypeId;
    }

    public long getInnerId() {
        return innerId;
    }

    public Double getUnitBasketPrice() {
        return unitBasketPrice;
    }

    public void setBasketTypeId(String basketTypeId) {
        this.basketTypeId = basketTypeId;
    }

    public void setInnerId(long innerId) {
        this.innerId = innerId;
    }

    public void setUnitBasketPrice(Double unitBasketPrice) {
        this.unitBasketPrice = unitBasketPrice;
    }
}
