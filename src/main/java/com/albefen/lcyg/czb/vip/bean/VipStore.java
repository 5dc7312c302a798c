/*
 * Describes one store of a member: name, phone, address, deletion flags, sort value px, and
 * lastBoughtTime, lastYkTime and lastTkTime, which Vip also carries. It links back by vipId, a
 * String like Vip.id rather than the long innerId. Vip holds one as vipStore, which VipCursor.put
 * does not write and fastjson2 leaves out of Vip's JSON.
 */
package com.albefen.lcyg.czb.vip.bean;

import java.io.Serializable;
import java.util.Date;

public class VipStore implements Serializable {
    private String id;
    private String address;
    /**
     * delFlag and enableDel are independent Booleans, each null until set; nothing here derives
     * one from the other.
     */
    private Boolean delFlag;
    /**
     * createdTime and createdTimestamp are separate fields; setting one leaves the other
     * unchanged, so code that reads both must set both.
     */
    private Date createdTime;
    private Long createdTimestamp;
    private String vipId;
    private String vipStoreName;
    private String vipStorePhone;
    private Boolean enableDel;
    /**
     * px is a boxed Integer and may be null, as in Vip.
     */
    private Integer px;
    /**
     * lastBoughtTime, lastYkTime and lastTkTime share names with Vip fields but are set
     * separately; no code here copies values between them.
     */
    private Date lastBoughtTime;
    private Date lastYkTime;
    private Date lastTkTime;

    public String getAddress() {
        return this.address;
    }

    public Date getCreatedTime() {
        return this.createdTime;
    }

    public Long getCreatedTimestamp() {
        return this.createdTimestamp;
    }

    public Boolean getDelFlag() {
        return this.delFlag;
    }

    public Boolean getEnableDel() {
        return this.enableDel;
    }

    public String getId() {
        return this.id;
    }

    public Date getLastBoughtTime() {
        return this.lastBoughtTime;
    }

    public Date getLastTkTime() {
        return this.lastTkTime;
    }

    public Date getLastYkTime() {
        return this.lastYkTime;
    }

    public Integer getPx() {
        return this.px;
    }

    public String getVipId() {
        return this.vipId;
    }

    public String getVipStoreName() {
        return this.vipStoreName;
    }

    public String getVipStorePhone() {
        return this.vipStorePhone;
    }

    public void setAddress(String address) {
        this.address = address;
    }

    public void setCreatedTime(Date createdTime) {
        this.createdTime = createdTime;
    }

    public void setCreatedTimestamp(Long createdTimestamp) {
        this.createdTimestamp = createdTimestamp;
    }

    public void setDelFlag(Boolean delFlag) {
        this.delFlag = delFlag;
    }

    public void setEnableDel(Boolean enableDel) {
        this.enableDel = enableDel;
    }

    public void setId(String id) {
        this.id = id;
    }

    public void setLastBoughtTime(Date lastBoughtTime) {
        this.lastBoughtTime = lastBoughtTime;
    }

    public void setLastTkTime(Date lastTkTime) {
        this.lastTkTime = lastTkTime;
    }

    public void setLastYkTime(Date lastYkTime) {
        this.lastYkTime = lastYkTime;
    }

    public void setPx(Integer px) {
        this.px = px;
    }

    public void setVipId(String vipId) {
        this.vipId = vipId;
    }

    public void setVipStoreName(String vipStoreName) {
        this.vipStoreName = vipStoreName;
    }

    public void setVipStorePhone(String vipStorePhone) {
        this.vipStorePhone = vipStorePhone;
    }
}
