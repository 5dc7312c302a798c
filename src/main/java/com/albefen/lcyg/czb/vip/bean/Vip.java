/*
 * Holds one member record that two separate paths read: fastjson2 writing JSON, and VipCursor.put
 * writing to the ObjectBox store. Fields marked @JSONField(serialize = false) are dropped from
 * JSON. put writes 21 of the fields declared here, reading each through its getter, so the
 * defaults that some getters apply reach the store. The two sets differ, so a field can reach one
 * path and not the other. innerId is the store key; it is passed into put and overwritten with the
 * key put returns.
 */
package com.albefen.lcyg.czb.vip.bean;

import android.text.TextUtils;

import com.alibaba.fastjson2.annotation.JSONField;
import com.albefen.lcyg.czb.common.bean.MqttOptBean;
import com.albefen.lcyg.czb.core.utils.NullSafe;

import io.objectbox.annotation.Entity;

import java.util.Date;

@Entity
public class Vip extends MqttOptBean implements Comparable<Vip> {

    /**
     * Text id written as its own column by VipCursor.put; it is separate from innerId, which is
     * the store key.
     */
    private String id;
    private Integer px;
    private String vipCode;
    private String vipName;
    private String pinYin;
    private Boolean enableFlag;
    private Boolean enableMultiStore;
    /**
     * Dropped from JSON and not among the properties VipCursor.put writes, so neither path shown
     * here carries it.
     */
    @JSONField(serialize = false)
    private Boolean delFlag;
    private String description;
    private String mobilePhone;
    private String tag;

    private String wechat;
    private String qq;
    private String address;
    private String email;
    private String telephone;

    /**
     * allowCredit, maxCredit and accountBalance are boxed and may be null; VipCursor.put writes a
     * column for each only when its getter returns non-null.
     */
    private Boolean allowCredit;
    private Double maxCredit;
    private Double accountBalance;
    @JSONField(serialize = false)
    private Boolean didBalanceClear;
    private Date lastBalanceClearTime;
    /**
     * Included in JSON but not written by VipCursor.put.
     */
    private Boolean flc;

    /**
     * The reverse of flc: left out of JSON, yet VipCursor.put writes it as epoch milliseconds.
     */
    @JSONField(serialize = false)
    private Date firstCreditTime;
    @JSONField(serialize = false)
    private Date lastOptTime;

    @JSONField(serialize = false)
    private Integer monthBoughtTimes;
    @JSONField(serialize = false)
    private Date lastBoughtTime;
    @JSONField(serialize = false)
    private Integer yearBoughtTimes;
    /**
     * Neither serialized nor written by VipCursor.put, whereas storeCount below goes to both.
     */
    @JSONField(serialize = false)
    private VipStore vipStore;
    private Integer storeCount;
    @JSONField(serialize = false)
    private Date lastYkTime;
    @JSONField(serialize = false)
    private Date lastTkTime;

    @JSONField(serialize = false)
    private String defaultShipCarNo;
    @JSONField(serialize = false)
    private String defaultShipAddress;
    @JSONField(serialize = false)
    private Boolean shipEnableFlag;

    @JSONField(serialize = false)
    private Integer wechatCount;

    /**
     * Store key. It is a primitive long, so it is 0 on a new object, which ObjectBox treats as not
     * yet stored; VipCursor.put uses it as the key of its completing call and sets it to the key
     * returned.
     */
    @JSONField(serialize = false)
    private long innerId;

    /**
     * Orders by the first character of vipName only, upper-cased. So "amy" and "Anna" compare
     * equal, and both sort before "bob". A null or empty name sorts before any non-empty name, and
     * two null or empty names compare equal.
     * If this name is non-empty, a null other throws NullPointerException.
     */
    @Override
    public int compareTo(Vip other) {
        if (TextUtils.isEmpty(this.getVipName())) {
            return other == null || TextUtils.isEmpty(other.getVipName()) ? 0 : -1;
        }
        if (TextUtils.isEmpty(other.getVipName())) {
            return 1;
        }
        // Only the first UTF-16 char of each name counts, compared by char code with
        // String.compareTo, so the order is by code value rather than by locale. A name starting
        // with a supplementary character is compared on its high surrogate alone. Since different
        // records often compare equal, a TreeSet or TreeMap keyed by Vip keeps only one record per
        // upper-cased first character.
        String myPinyin = this.getVipName().substring(0, 1).toUpperCase();
        String otherPinyin = other.getVipName().substring(0, 1).toUpperCase();
        return myPinyin.compareTo(otherPinyin);
    }

    /**
     * Unlike the plain getters, passes the field through NullSafe.doubleOrDefault with 0.0;
     * VipCursor.put reads this getter, not the field, when deciding whether to write the column.
     */
    public Double getAccountBalance() {
        return NullSafe.doubleOrDefault(this.accountBalance, 0.0);
    }

    public String getAddress() {
        return this.address;
    }

    public Boolean getAllowCredit() {
        return this.allowCredit;
    }

    public String getDefaultShipAddress() {
        return this.defaultShipAddress;
    }

    public String getDefaultShipCarNo() {
        return this.defaultShipCarNo;
    }

    public Boolean getDelFlag() {
        return this.delFlag;
    }

    public String getDescription() {
        return this.description;
    }

    /**
     * Passes the field through NullSafe.booleanOrDefault with true, the same default
     * VipBalanceRecord.getDidBalanceClear uses.
     */
    public Boolean getDidBalanceClear() {
        return NullSafe.booleanOrDefault(this.didBalanceClear, true);
    }

    public String getEmail() {
        return this.email;
    }

    public Boolean getEnableFlag() {
        return this.enableFlag;
    }

    public Boolean getEnableMultiStore() {
        return this.enableMultiStore;
    }

    public Date getFirstCreditTime() {
        return this.firstCreditTime;
    }

    public Boolean getFlc() {
        return this.flc;
    }

    public String getId() {
        return this.id;
    }

    public long getInnerId() {
        return this.innerId;
    }

    public Date getLastBalanceClearTime() {
        return this.lastBalanceClearTime;
    }

    public Date getLastBoughtTime() {
        return this.lastBoughtTime;
    }

    public Date getLastOptTime() {
        return this.lastOptTime;
    }

    public Date getLastTkTime() {
        return this.lastTkTime;
    }

    public Date getLastYkTime() {
        return this.lastYkTime;
    }

    public Double getMaxCredit() {
        return this.maxCredit;
    }

    public String getMobilePhone() {
        return this.mobilePhone;
    }

    public Integer getMonthBoughtTimes() {
        return this.monthBoughtTimes;
    }

    public String getPinYin() {
        return this.pinYin;
    }

    public Integer getPx() {
        return this.px;
    }

    public String getQq() {
        return this.qq;
    }

    public Boolean getShipEnableFlag() {
        return this.shipEnableFlag;
    }

    public Integer getStoreCount() {
        return this.storeCount;
    }

    public String getTag() {
        return this.tag;
    }

    public String getTelephone() {
        return this.telephone;
    }

    public String getVipCode() {
        return this.vipCode;
    }

    public String getVipName() {
        return this.vipName;
    }

    public VipStore getVipStore() {
        return this.vipStore;
    }

    public String getWechat() {
        return this.wechat;
    }

    /**
     * Passes the field through NullSafe.intOrDefault with 0; the field itself is neither
     * serialized nor written by VipCursor.put.
     */
    public Integer getWechatCount() {
        return NullSafe.intOrDefault(this.wechatCount, 0);
    }

    public Integer getYearBoughtTimes() {
        return this.yearBoughtTimes;
    }

    /**
     * Accepts null; reads still go through getAccountBalance and its NullSafe call.
     */
    public void setAccountBalance(Double accountBalance) {
        this.accountBalance = accountBalance;
    }

    public void setAddress(String address) {
        this.address = address;
    }

    public void setAllowCredit(Boolean allowCredit) {
        this.allowCredit = allowCredit;
    }

    public void setDefaultShipAddress(String defaultShipAddress) {
        this.defaultShipAddress = defaultShipAddress;
    }

    public void setDefaultShipCarNo(String defaultShipCarNo) {
        this.defaultShipCarNo = defaultShipCarNo;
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

    public void setEnableMultiStore(Boolean enableMultiStore) {
        this.enableMultiStore = enableMultiStore;
    }

    public void setFirstCreditTime(Date firstCreditTime) {
        this.firstCreditTime = firstCreditTime;
    }

    public void setFlc(Boolean flc) {
        this.flc = flc;
    }

    public void setId(String id) {
        this.id = id;
    }

    /**
     * VipCursor.put calls this with the key it gets back; a different value here changes the key
     * the next put passes.
     */
    public void setInnerId(long innerId) {
        this.innerId = innerId;
    }

    public void setLastBalanceClearTime(Date lastBalanceClearTime) {
        this.lastBalanceClearTime = lastBalanceClearTime;
    }

    public void setLastBoughtTime(Date lastBoughtTime) {
        this.lastBoughtTime = lastBoughtTime;
    }

    public void setLastOptTime(Date lastOptTime) {
        this.lastOptTime = lastOptTime;
    }

    public void setLastTkTime(Date lastTkTime) {
        this.lastTkTime = lastTkTime;
    }

    public void setLastYkTime(Date lastYkTime) {
        this.lastYkTime = lastYkTime;
    }

    public void setMaxCredit(Double maxCredit) {
        this.maxCredit = maxCredit;
    }

    public void setMobilePhone(String mobilePhone) {
        this.mobilePhone = mobilePhone;
    }

    public void setMonthBoughtTimes(Integer monthBoughtTimes) {
        this.monthBoughtTimes = monthBoughtTimes;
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

    public void setShipEnableFlag(Boolean shipEnableFlag) {
        this.shipEnableFlag = shipEnableFlag;
    }

    public void setStoreCount(Integer storeCount) {
        this.storeCount = storeCount;
    }

    public void setTag(String tag) {
        this.tag = tag;
    }

    public void setTelephone(String telephone) {
        this.telephone = telephone;
    }

    public void setVipCode(String vipCode) {
        this.vipCode = vipCode;
    }

    /**
     * compareTo reads only the first character of this value, so changing a later character leaves
     * the sort order as it is.
     */
    public void setVipName(String vipName) {
        this.vipName = vipName;
    }

    /**
     * Sets only this in-memory link; storeCount is not touched, and VipCursor.put does not write
     * vipStore.
     */
    public void setVipStore(VipStore vipStore) {
        this.vipStore = vipStore;
    }

    public void setWechat(String wechat) {
        this.wechat = wechat;
    }

    public void setWechatCount(Integer wechatCount) {
        this.wechatCount = wechatCount;
    }

    public void setYearBoughtTimes(Integer yearBoughtTimes) {
        this.yearBoughtTimes = yearBoughtTimes;
    }
}
