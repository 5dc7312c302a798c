/*
 * Defines an ObjectBox entity for one supply basket item, holding a basket type id string and a
 * nullable unit price. It also carries a ToOne link to BasketType. innerId and the link are
 * excluded from fastjson serialization. SupplyBasketItemInDBCursor writes the entity, assigns
 * innerId and attaches the store.
 */
package com.albefen.lcyg.czb.supply.bean;

import com.alibaba.fastjson2.annotation.JSONField;
import com.albefen.lcyg.czb.basket.bean.BasketType;

import io.objectbox.BoxStore;
import io.objectbox.annotation.Entity;
import io.objectbox.relation.ToOne;

import java.io.Serializable;

/**
 * ObjectBox stores basketTypeId and unitBasketPrice as plain properties. The link's target id is
 * stored as its own property, basketTypeToOneId.
 */
@Entity
public class SupplyBasketItemInDB implements Serializable {
    /**
     * 内部id
     */
    @JSONField(serialize = false)
    private long innerId;
    /**
     * 篓子id
     */
    private String basketTypeId;
    /**
     * 单价
     */
    private Double unitBasketPrice;


    /**
     * ObjectBox ToOne<T>
     */
    @JSONField(serialize = false)
    public ToOne<BasketType> basketTypeToOne = new ToOne<>(this, SupplyBasketItemEntityInfo.basketTypeToOne);
    /**
     * ObjectBox link
     */
    transient BoxStore __boxStore;

    public String getBasketTypeId() {
        return basketTypeId;
    }

    public void setBasketTypeId(String basketTypeId) {
        this.basketTypeId = basketTypeId;
    }

    public Double getUnitBasketPrice() {
        return unitBasketPrice;
    }

    public void setUnitBasketPrice(Double unitBasketPrice) {
        this.unitBasketPrice = unitBasketPrice;
    }

    /**
     * A value of 0 marks an unsaved object. After a put, the cursor writes the store-assigned id
     * back through setInnerId.
     */
    public long getInnerId() {
        return innerId;
    }

    public void setInnerId(long innerId) {
        this.innerId = innerId;
    }
}
