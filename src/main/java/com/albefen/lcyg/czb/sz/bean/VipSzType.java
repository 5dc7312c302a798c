/*
 * Stores in ObjectBox a szTypeId string, a nullable Double amount and a ToOne link to SzType.
 * innerId is the store key and, like the relation, is kept out of fastjson2 output.
 */
package com.albefen.lcyg.czb.sz.bean;

import com.fasterxml.jackson.annotation.JsonIgnoreProperties;

import com.alibaba.fastjson2.annotation.JSONField;

import io.objectbox.BoxStore;
import io.objectbox.annotation.Entity;
import io.objectbox.annotation.Id;
import io.objectbox.relation.ToOne;

import java.io.Serializable;

@Entity
@JsonIgnoreProperties(ignoreUnknown = true)
public class VipSzType implements Serializable {

    transient BoxStore __boxStore;

    @Id
    @JSONField(serialize = false)
    private long innerId;

    private String szTypeId;
    /**
     * Boxed so that null can mean no amount; the cursor then writes nothing for this column.
     */
    private Double szMoney;

    public long getInnerId() {
        return innerId;
    }

    public Double getSzMoney() {
        return szMoney;
    }

    public String getSzTypeId() {
        return szTypeId;
    }

    public void setInnerId(long innerId) {
        this.innerId = innerId;
    }

    public void setSzMoney(Double szMoney) {
        this.szMoney = szMoney;
    }

    public void setSzTypeId(String szTypeId) {
        this.szTypeId = szTypeId;
    }

    @JSONField(serialize = false)
    public ToOne<SzType> szTypeToOne = new ToOne<>(this, VipSzTypeProperties.szTypeToOne);

}
