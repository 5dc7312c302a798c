/*
 * A local-store entity for one supplier record that also travels as JSON through MqttOptBean's
 * subclass chain. Plain fields are persisted by SupplierCursor under the column ids declared in
 * SupplierEntityInfo. Fields marked @Transient and serialize=false live only in memory and are
 * neither stored nor sent. innerId is filled in by the store on put and never serialized. Two
 * getters substitute fallbacks for null. compareTo orders suppliers by the first character of
 * their names only.
 */
package com.albefen.lcyg.czb.supplier.bean;

import android.text.TextUtils;

import com.alibaba.fastjson2.annotation.JSONField;
import com.albefen.lcyg.czb.common.bean.MqttOptBean;
import com.albefen.lcyg.czb.core.utils.NullSafe;

import io.objectbox.annotation.Entity;
import io.objectbox.annotation.Id;
import io.objectbox.annotation.Transient;

import java.util.Date;

/**
 * The persisted columns are exactly the non-transient fields listed in
 * SupplierEntityInfo.__ALL_PROPERTIES; adding a field here without a matching property there
 * leaves it unstored.
 */
@Entity
public class Supplier extends MqttOptBean implements Comparable<Supplier> {

    /*内部自增主键*/
    @Id
    @JSONField(serialize = false)
    private long innerId;
    /**
     * String key that is both stored and serialized, kept apart from innerId, which only the local
     * store assigns.
     */
    private String id;
    private String supplierCode;
    private String supplierName;
    private String pinYin;
    /**
     * May hold null; SupplierCursor writes the value returned by getAccountBalance rather than
     * this field directly.
     */
    private Double accountBalance;
    private Double rebate;
    private String mobilePhone;
    private String tag;
    private String wechat;
    private String qq;
    private String address;
    private String email;
    private String telephone;
    private String description;
    private Integer px;
    private Boolean enableFlag;
    /**
     * The only Date field that is stored; SupplierCursor writes it as epoch milliseconds.
     */
    private Date lastBalanceClearTime;
    /*上次交易时间*/
    @JSONField(serialize = false)
    @Transient
    private Date lastOptTime;

    /*上次进货时间*/
    @JSONField(serialize = false)
    @Transient
    private Date lastSuppliedTime;

    /*是否已结算清账*/
    @JSONField(serialize = false)
    @Transient
    private Boolean didBalanceClear;

    /*上次退款时间*/
    @JSONField(serialize = false)
    @Transient
    private Date lastTkTime;

    /*上次预存款时间*/
    @JSONField(serialize = false)
    @Transient
    private Date lastYkTime;

    /*删除标志*/
    @JSONField(serialize = false)
    @Transient
    private Boolean delFlag;

    /**
     * Passes 0D as the fallback for a null balance, so callers and SupplierCursor.put see 0
     * instead of the raw null.
     */
    public Double getAccountBalance() {
        return NullSafe.doubleOrDefault(this.accountBalance, 0D);
    }

    public String getAddress() {
        return address;
    }

    /**
     * Transient and unserialized, so this flag is lost whenever the object is reloaded from the
     * store or rebuilt from JSON.
     */
    public Boolean getDelFlag() {
        return delFlag;
    }

    public String getDescription() {
        return description;
    }

    /**
     * Passes true as the fallback, so a supplier whose flag was never set reads as already
     * settled.
     */
    public Boolean getDidBalanceClear() {
        return NullSafe.booleanOrDefault(didBalanceClear, true);
    }

    public String getEmail() {
        return email;
    }

    public Boolean getEnableFlag() {
        return enableFlag;
    }

    public String getId() {
        return id;
    }

    public long getInnerId() {
        return innerId;
    }

    public Date getLastBalanceClearTime() {
        return lastBalanceClearTime;
    }

    public Date getLastOptTime() {
        return lastOptTime;
    }

    public Date getLastSuppliedTime() {
        return lastSuppliedTime;
    }

    public Date getLastTkTime() {
        return lastTkTime;
    }

    public Date getLastYkTime() {
        return lastYkTime;
    }

    public String getMobilePhone() {
        return mobilePhone;
    }

    public String getPinYin() {
        return pinYin;
    }

    public Integer getPx() {
        return px;
    }

    public String getQq() {
        return qq;
    }

    /**
     * No fallback here, unlike getAccountBalance; a null rebate reaches SupplierCursor.put, which
     * then skips the column.
     */
    public Double getRebate() {
        return rebate;
    }

    public String getSupplierCode() {
        return supplierCode;
    }

    public String getSupplierName() {
        return supplierName;
    }

    public String getTag() {
        return tag;
    }

    public String getTelephone() {
        return telephone;
    }

    public String getWechat() {
        return wechat;
    }

    public void setAccountBalance(Double accountBalance) {
        this.accountBalance = accountBalance;
    }

    public void setAddress(String address) {
        this.address = address;
    }

    public void setDelFlag(Boolean delFlag) {
        this.delFlag = delFlag;
    }

    public void setDescription(String description) {
        this.description = description;
    }

    public void setDidBalanceClear(Boolean didBalanceClear) {
        this.didBalanceClear = didBalanceClear;
    }

    public void setEmail(String email) {
        this.email = email;
    }

    public void setEnableFlag(Boolean enableFlag) {
        this.enableFlag = enableFlag;
    }

    public void setId(String id) {
        this.id = id;
    }

    /**
     * Called by SupplierCursor.put with the id the store assigned; 0 on a new object lets the
     * store pick one.
     */
    public void setInnerId(long innerId) {
        this.innerId = innerId;
    }

    public void setLastBalanceClearTime(Date lastBalanceClearTime) {
        this.lastBalanceClearTime = lastBalanceClearTime;
    }

    public void setLastOptTime(Date lastOptTime) {
        this.lastOptTime = lastOptTime;
    }

    public void setLastSuppliedTime(Date lastSuppliedTime) {
        this.lastSuppliedTime = lastSuppliedTime;
    }

    public void setLastTkTime(Date lastTkTime) {
        this.lastTkTime = lastTkTime;
    }

    public void setLastYkTime(Date lastYkTime) {
        this.lastYkTime = lastYkTime;
    }

    public void setMobilePhone(String mobilePhone) {
        this.mobilePhone = mobilePhone;
    }

    public void setPinYin(String pinYin) {
        this.pinYin = pinYin;
    }

    public void setPx(Integer px) {
        this.px = px;
    }

    public void setQq(String qq) {
        this.qq = qq;
    }

    public void setRebate(Double rebate) {
        this.rebate = rebate;
    }

    public void setSupplierCode(String supplierCode) {
        this.supplierCode = supplierCode;
    }

    public void setSupplierName(String supplierName) {
        this.supplierName = supplierName;
    }

    public void setTag(String tag) {
        this.tag = tag;
    }

    public void setTelephone(String telephone) {
        this.telephone = telephone;
    }

    public void setWechat(String wechat) {
        this.wechat = wechat;
    }

    /**
     * Only the first UTF-16 unit of each name is compared after toUpperCase, so "apple" and
     * "Avocado" compare as 0 ("A" vs "A"), while "beta" vs "Alpha" gives "B".compareTo("A") = 1
     * and beta sorts after.
     */
    @Override
    public int compareTo(Supplier another) {
        // A null or empty name sorts before any non-empty name, and two such names compare as equal.
        // another must not be null.
        boolean thisEmpty = TextUtils.isEmpty(this.getSupplierName());
        boolean anotherEmpty = TextUtils.isEmpty(another.getSupplierName());
        if (thisEmpty || anotherEmpty) {
            return thisEmpty == anotherEmpty ? 0 : (thisEmpty ? -1 : 1);
        }
        // toUpperCase with no locale uses the device default locale; characters with no case, such
        // as CJK, stay as they are and order by code unit.
        String s1 = this.getSupplierName().substring(0, 1).toUpperCase();
        String s2 = another.getSupplierName().substring(0, 1).toUpperCase();
        return s1.compareTo(s2);
    }
}
