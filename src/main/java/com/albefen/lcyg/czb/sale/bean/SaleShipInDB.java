/*
 * ObjectBox entity that records a shipper id and a member id, keyed by innerId. SaleShipInDBCursor
 * writes it and stores the assigned id back on put.
 */
package com.albefen.lcyg.czb.sale.bean;

import io.objectbox.annotation.Entity;

import java.io.Serializable;

@Entity
public class SaleShipInDB implements Serializable {
    /**
     * An innerId of 0 means the object has not been stored yet.
     */
    private long innerId;
    private String shipperId;       //发货人id
    private String vipId;           //会员id

    public long getInnerId() {
        return innerId;
    }

    public String getShipperId() {
        return shipperId;
    }

    public String getVipId() {
        return vipId;
    }

    public void setInnerId(long innerId) {
        this.innerId = innerId;
    }

    public void setShipperId(String shipperId) {
        this.shipperId = shipperId;
    }

    public void setVipId(String vipId) {
        this.vipId = vipId;
    }
}
