/*
 * Carries one member's balance state, named by vipCode and vipName, with flags about balance
 * clearing and sharing and a dzStartTime to dzEndTime range. All fields are mutable through
 * setters. Five getters, for the two balances and three of the flags, pass their fields through
 * NullSafe with a default; the rest return fields as stored.
 */
package com.albefen.lcyg.czb.vip.bean;

import com.albefen.lcyg.czb.core.utils.NullSafe;

import java.io.Serializable;
import java.util.Date;

public class VipBalanceRecord implements Serializable {
    private String id;
    private String vipName;
    private String vipCode;
    private Double accountBalance;
    private Double dayBalance;
    private Boolean didBalanceClear;
    /**
     * The accessors for this field are getShareToday and setShareToday, so tools that work from
     * accessors see the name shareToday, while field-based ones see isShareToday.
     */
    private Boolean isShareToday;
    private Boolean includeDayBalance;

    private Date lastBalanceClearTime;
    private Date lastCreditTime;
    private Date lastShareToday;
    private Date lastShareDate;
    /**
     * dzStartTime and dzEndTime are set independently; nothing here checks that the start comes
     * before the end.
     */
    private Date dzStartTime;
    private Date dzEndTime;

    /**
     * Both balance getters use 0.0 as the NullSafe default.
     */
    public Double getAccountBalance() {
        return NullSafe.doubleOrDefault(this.accountBalance, 0.0);
    }

    public Double getDayBalance() {
        return NullSafe.doubleOrDefault(this.dayBalance, 0.0);
    }

    /**
     * Default true, the same as Vip.getDidBalanceClear; includeDayBalance below defaults to false
     * instead.
     */
    public Boolean getDidBalanceClear() {
        return NullSafe.booleanOrDefault(this.didBalanceClear, true);
    }

    public Date getDzEndTime() {
        return this.dzEndTime;
    }

    public Date getDzStartTime() {
        return this.dzStartTime;
    }

    public String getId() {
        return this.id;
    }

    public Boolean getIncludeDayBalance() {
        return NullSafe.booleanOrDefault(this.includeDayBalance, false);
    }

    public Date getLastBalanceClearTime() {
        return this.lastBalanceClearTime;
    }

    public Date getLastCreditTime() {
        return this.lastCreditTime;
    }

    public Date getLastShareDate() {
        return this.lastShareDate;
    }

    public Date getLastShareToday() {
        return this.lastShareToday;
    }

    /**
     * Defaults to true through NullSafe, like didBalanceClear and unlike includeDayBalance.
     */
    public Boolean getShareToday() {
        return NullSafe.booleanOrDefault(this.isShareToday, true);
    }

    public String getVipCode() {
        return this.vipCode;
    }

    public String getVipName() {
        return this.vipName;
    }

    public void setAccountBalance(Double accountBalance) {
        this.accountBalance = accountBalance;
    }

    public void setDayBalance(Double dayBalance) {
        this.dayBalance = dayBalance;
    }

    public void setDidBalanceClear(Boolean didBalanceClear) {
        this.didBalanceClear = didBalanceClear;
    }

    public void setDzEndTime(Date dzEndTime) {
        this.dzEndTime = dzEndTime;
    }

    public void setDzStartTime(Date dzStartTime) {
        this.dzStartTime = dzStartTime;
    }

    public void setId(String id) {
        this.id = id;
    }

    public void setIncludeDayBalance(Boolean includeDayBalance) {
        this.includeDayBalance = includeDayBalance;
    }

    public void setLastBalanceClearTime(Date lastBalanceClearTime) {
        this.lastBalanceClearTime = lastBalanceClearTime;
    }

    public void setLastCreditTime(Date lastCreditTime) {
        this.lastCreditTime = lastCreditTime;
    }

    public void setLastShareDate(Date lastShareDate) {
        this.lastShareDate = lastShareDate;
    }

    public void setLastShareToday(Date lastShareToday) {
        this.lastShareToday = lastShareToday;
    }

    public void setShareToday(Boolean isShareToday) {
        this.isShareToday = isShareToday;
    }

    public void setVipCode(String vipCode) {
        this.vipCode = vipCode;
    }

    public void setVipName(String vipName) {
        this.vipName = vipName;
    }
}
