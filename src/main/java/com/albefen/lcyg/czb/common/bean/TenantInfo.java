/*
 * Holds a tenant's profile: account and tenant names, contact phones, four address parts plus an
 * address, three personal code link URLs, an avatar link, industry, dates and two integer codes.
 * It is an ObjectBox entity written by TenantInfoCursor, which uses innerId as the record key and
 * writes the assigned id back through setInnerId. fastjson2 serializes the fields, except that
 * innerId and inviteState are marked serialize=false and left out of JSON output. Plain getters
 * and setters store and return the fields without checks.
 */
package com.albefen.lcyg.czb.common.bean;

import com.alibaba.fastjson2.annotation.JSONField;

import io.objectbox.annotation.Entity;

import java.util.Date;

/**
 * Marks the class for ObjectBox, which persists it through TenantInfoCursor.
 */
@Entity
public class TenantInfo extends MqttOptBean {

    private String address;//地址
    private String avatarLinkUrl;
    /**
     * The cursor stores createdTime and expireDate as epoch milliseconds and skips either one when
     * it is null.
     */
    private Date createdTime;
    private String description;//简介
    private String email;
    private Date expireDate;//到期时间
    /**
     * Kept as separate strings alongside address; the cursor writes each one as its own column.
     */
    private String firstAddress;
    private String fourthAddress;
    private String industry;
    private String industryName;
    /**
     * Local ObjectBox id of this record, kept out of JSON by serialize=false. A value of 0 means
     * the record has not been put yet; after a put it holds the id the store assigned.
     */
    @JSONField(serialize=false)
    private long innerId;
    /**
     * Also excluded from JSON output. Because it is a nullable Integer, null and 0 are distinct
     * states.
     */
    @JSONField(serialize=false)
    private Integer inviteState;//邀请状态
    private String marketExtraInfo;
    private String marketName;
    private String mobilePhone;
    private String msgPhone;
    private String openId;
    private String password;
    private String personalAlipayCodeLinkUrl;
    private String personalWechatCodeLinkUrl;
    private String personalYlkCodeLinkUrl;
    private String printPhone;
    private String qq;
    private String secondAddress;
    private String telPhone;
    /**
     * Written by the cursor as an ordinary string column, separate from innerId, which is the
     * local store key.
     */
    private String tenantId;//企业ID
    private String tenantName;//企业名称
    /**
     * Nullable, like wmLinkCode. The cursor writes tenantType into an int slot and wmLinkCode into
     * a long slot, and leaves either out when it is null.
     */
    private Integer tenantType;//企业类型
    private String thirdAddress;
    private String username;//用户名
    private Integer wmLinkCode;
    private String wxacodeUrl;

    public String getAddress() {
        return address;
    }

    public String getAvatarLinkUrl() {
        return avatarLinkUrl;
    }

    public Date getCreatedTime() {
        return createdTime;
    }

    public String getDescription() {
        return description;
    }

    public String getEmail() {
        return email;
    }

    /**
     * Returns the Date instance held in the field, so changing the returned object changes this
     * bean too.
     */
    public Date getExpireDate() {
        return expireDate;
    }

    public String getFirstAddress() {
        return firstAddress;
    }

    public String getFourthAddress() {
        return fourthAddress;
    }

    public String getIndustry() {
        return industry;
    }

    public String getIndustryName() {
        return industryName;
    }

    /**
     * TenantInfoCursor.put passes this as the record key. Setting it to another record's id makes
     * the next put replace that record.
     */
    public long getInnerId() {
        return innerId;
    }

    public Integer getInviteState() {
        return inviteState;
    }

    public String getMarketExtraInfo() {
        return marketExtraInfo;
    }

    public String getMarketName() {
        return marketName;
    }

    public String getMobilePhone() {
        return mobilePhone;
    }

    public String getMsgPhone() {
        return msgPhone;
    }

    public String getOpenId() {
        return openId;
    }

    public String getPassword() {
        return password;
    }

    public String getPersonalAlipayCodeLinkUrl() {
        return personalAlipayCodeLinkUrl;
    }

    public String getPersonalWechatCodeLinkUrl() {
        return personalWechatCodeLinkUrl;
    }

    public String getPersonalYlkCodeLinkUrl() {
        return personalYlkCodeLinkUrl;
    }

    public String getPrintPhone() {
        return printPhone;
    }

    public String getQq() {
        return qq;
    }

    public String getSecondAddress() {
        return secondAddress;
    }

    public String getTelPhone() {
        return telPhone;
    }

    public String getTenantId() {
        return tenantId;
    }

    public String getTenantName() {
        return tenantName;
    }

    public Integer getTenantType() {
        return tenantType;
    }

    public String getThirdAddress() {
        return thirdAddress;
    }

    public String getUsername() {
        return username;
    }

    public Integer getWmLinkCode() {
        return wmLinkCode;
    }

    public String getWxacodeUrl() {
        return wxacodeUrl;
    }

    public void setAddress(String address) {
        this.address = address;
    }

    public void setAvatarLinkUrl(String avatarLinkUrl) {
        this.avatarLinkUrl = avatarLinkUrl;
    }

    /**
     * A null value makes the cursor skip the createdTime column on the next put.
     */
    public void setCreatedTime(Date createdTime) {
        this.createdTime = createdTime;
    }

    public void setDescription(String description) {
        this.description = description;
    }

    public void setEmail(String email) {
        this.email = email;
    }

    public void setExpireDate(Date expireDate) {
        this.expireDate = expireDate;
    }

    public void setFirstAddress(String firstAddress) {
        this.firstAddress = firstAddress;
    }

    public void setFourthAddress(String fourthAddress) {
        this.fourthAddress = fourthAddress;
    }

    public void setIndustry(String industry) {
        this.industry = industry;
    }

    public void setIndustryName(String industryName) {
        this.industryName = industryName;
    }

    /**
     * TenantInfoCursor.put calls this with the id the store assigned, so the bean and its stored
     * record stay linked.
     */
    public void setInnerId(long innerId) {
        this.innerId = innerId;
    }

    public void setInviteState(Integer inviteState) {
        this.inviteState = inviteState;
    }

    public void setMarketExtraInfo(String marketExtraInfo) {
        this.marketExtraInfo = marketExtraInfo;
    }

    public void setMarketName(String marketName) {
        this.marketName = marketName;
    }

    public void setMobilePhone(String mobilePhone) {
        this.mobilePhone = mobilePhone;
    }

    public void setMsgPhone(String msgPhone) {
        this.msgPhone = msgPhone;
    }

    public void setOpenId(String openId) {
        this.openId = openId;
    }

    public void setPassword(String password) {
        this.password = password;
    }

    public void setPersonalAlipayCodeLinkUrl(String personalAlipayCodeLinkUrl) {
        this.personalAlipayCodeLinkUrl = personalAlipayCodeLinkUrl;
    }

    public void setPersonalWechatCodeLinkUrl(String personalWechatCodeLinkUrl) {
        this.personalWechatCodeLinkUrl = personalWechatCodeLinkUrl;
    }

    public void setPersonalYlkCodeLinkUrl(String personalYlkCodeLinkUrl) {
        this.personalYlkCodeLinkUrl = personalYlkCodeLinkUrl;
    }

    public void setPrintPhone(String printPhone) {
        this.printPhone = printPhone;
    }

    public void setQq(String qq) {
        this.qq = qq;
    }

    public void setSecondAddress(String secondAddress) {
        this.secondAddress = secondAddress;
    }

    public void setTelPhone(String telPhone) {
        this.telPhone = telPhone;
    }

    public void setTenantId(String tenantId) {
        this.tenantId = tenantId;
    }

    public void setTenantName(String tenantName) {
        this.tenantName = tenantName;
    }

    public void setTenantType(Integer tenantType) {
        this.tenantType = tenantType;
    }

    public void setThirdAddress(String thirdAddress) {
        this.thirdAddress = thirdAddress;
    }

    public void setUsername(String username) {
        this.username = username;
    }

    public void setWmLinkCode(Integer wmLinkCode) {
        this.wmLinkCode = wmLinkCode;
    }

    public void setWxacodeUrl(String wxacodeUrl) {
        this.wxacodeUrl = wxacodeUrl;
    }
}
