/*
 * Holds month and total figures for one member, named by vipCode and vipName. All four figures are
 * boxed Doubles returned as stored, so each may be null until set, unlike Vip's NullSafe getters.
 */
package com.albefen.lcyg.czb.vip.bean;

import java.io.Serializable;

public class VipSalesStats implements Serializable {
    /**
     * Counts are Double like the money figures, so a count may hold a fractional value.
     */
    private Double monthCount;
    private Double monthMoney;
    private Double totalCount;
    private Double totalMoney;
    private String vipCode;
    private String vipName;

    public Double getMonthCount() {
        return this.monthCount;
    }

    public Double getMonthMoney() {
        return this.monthMoney;
    }

    public Double getTotalCount() {
        return this.totalCount;
    }

    public Double getTotalMoney() {
        return this.totalMoney;
    }

    public String getVipCode() {
        return this.vipCode;
    }

    public String getVipName() {
        return this.vipName;
    }

    public void setMonthCount(Double monthCount) {
        this.monthCount = monthCount;
    }

    public void setMonthMoney(Double monthMoney) {
        this.monthMoney = monthMoney;
    }

    public void setTotalCount(Double totalCount) {
        this.totalCount = totalCount;
    }

    public void setTotalMoney(Double totalMoney) {
        this.totalMoney = totalMoney;
    }

    public void setVipCode(String vipCode) {
        this.vipCode = vipCode;
    }

    public void setVipName(String vipName) {
        this.vipName = vipName;
    }
}
