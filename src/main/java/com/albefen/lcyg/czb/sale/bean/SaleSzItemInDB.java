/*
 * ObjectBox entity for one credit line of a sale. It holds a member id, a credit type id, a
 * nullable amount, and to-one links to Vip and SzType whose target ids are saved as separate
 * properties. SaleSzItemInDBCursor persists it, then sets innerId and __boxStore.
 */
package com.albefen.lcyg.czb.sale.bean;

import com.alibaba.fastjson2.annotation.JSONField;
import com.albefen.lcyg.czb.sz.bean.SzType;
import com.albefen.lcyg.czb.vip.bean.Vip;

import io.objectbox.BoxStore;
import io.objectbox.annotation.Entity;
import io.objectbox.relation.ToOne;

import java.io.Serializable;

/**
 * 售出的赊账项
 */

@Entity
public class SaleSzItemInDB implements Serializable {
    /**
     * innerId is left out of fastjson2 output, so serialized items carry no local database id.
     */
    @JSONField(serialize = false)
    private long innerId;
    private String vipId;                   //会员id
    private String szTypeId;                //赊账方式
    private Double szTypeMoney;             //赊账金额
    /**
     * The link is saved as vipToOneId. The vipId string is a separate field, and nothing here
     * keeps the two consistent.
     */
    @JSONField(serialize = false)
    public ToOne<Vip> vipToOne = new ToOne<>(this, SaleSzItemInDBInfo.vipToOne);
    /**
     * The link is saved as szTypeToOneId, separately from the szTypeId string.
     */
    @JSONField(serialize = false)
    public ToOne<SzType> szTypeToOne = new ToOne<>(this, SaleSzItemInDBInfo.szTypeToOne);
    /**
     * Set by the cursor after put, so that the ToOne fields can load their targets.
     */
    transient BoxStore __boxStore;

    public long getInnerId() {
        return innerId;
    }

    public String getSzTypeId() {
        return szTypeId;
    }

    public Double getSzTypeMoney() {
        return szTypeMoney;
    }

    public String getVipId() {
        return vipId;
    }

    public void setInnerId(long innerId) {
        this.innerId = innerId;
    }

    public void setSzTypeId(String szTypeId) {
        this.szTypeId = szTypeId;
    }

    public void setSzTypeMoney(Double szTypeMoney) {
        this.szTypeMoney = szTypeMoney;
    }

    public void setVipId(String vipId) {
        this.vipId = vipId;
    }
}
