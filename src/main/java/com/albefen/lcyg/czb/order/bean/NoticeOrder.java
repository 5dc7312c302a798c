/*
 * Holds one notice order both as an ObjectBox entity and as a fastjson2 payload, on top of
 * MqttOptBean. NoticeOrderCursor.put reads its getters to store part of the fields, writes the
 * assigned key back into innerId, sets __boxStore and applies noticeOrderDetailToMany, while
 * vipToOne links a stored Vip. Fields marked serialize = false stay out of JSON output.
 * productList travels in JSON but is never written by the cursor, so stored order lines exist only
 * through noticeOrderDetailToMany.
 */
package com.albefen.lcyg.czb.order.bean;

import android.text.TextUtils;

import com.alibaba.fastjson2.annotation.JSONField;
import com.albefen.lcyg.czb.common.bean.MqttOptBean;
import com.albefen.lcyg.czb.vip.bean.Vip;

import io.objectbox.BoxStore;
import io.objectbox.annotation.Entity;
import io.objectbox.relation.ToMany;
import io.objectbox.relation.ToOne;

import java.util.Date;
import java.util.List;

@Entity
public class NoticeOrder extends MqttOptBean {
    /**
     * Set by the cursor after each put; the ToOne and ToMany fields below need it to load their
     * targets, so an order that was never put or read from the store has none.
     */
    transient BoxStore __boxStore;
    private String address;
    private String aliasName;
    private Date createdTime;
    /**
     * 配送方式
     */
    private String deliveryMode;
    private String deliveryModeText;
    /**
     * 备注
     */
    private String description;
    private String device;
    private String id;
    /**
     * ObjectBox key, kept out of JSON; 0 before the first put, then the key the cursor returns, so
     * a second put updates the same record instead of adding one.
     */
    @JSONField(serialize = false)
    private long innerId;
    private String nickName;
    private String orderCode;
    /**
     * Neither serialized nor written by NoticeOrderCursor.put, so it lives only in memory.
     */
    @JSONField(serialize = false)
    private int position;
    /**
     * 商品数量
     */
    @JSONField(serialize = false)
    private Double productCount;
    /**
     * Serialized to JSON but not stored by the cursor; changing it does not touch
     * noticeOrderDetailToMany.
     */
    private List<NoticeOrderDetail> productList;
    @JSONField(serialize = false)
    private Double productMoney;
    @JSONField(serialize = false)
    private String productUnitName;
    @JSONField(serialize = false)
    private Double productWeight;
    private Integer state;
    @JSONField(serialize = false)
    private String vipCode;
    private String vipId;
    /**
     * Excluded from JSON, yet NoticeOrderCursor.put does store it.
     */
    @JSONField(serialize = false)
    private String vipMobilePhone;
    @JSONField(serialize = false)
    private String vipName;

    /**
     * Persisted order lines; the cursor applies pending changes to this list only after the order
     * has its key, because each link needs the owner id.
     */
    @JSONField(serialize = false)
    public ToMany<NoticeOrderDetail> noticeOrderDetailToMany = new ToMany<>(this, NoticeOrderEntityInfo.noticeOrderDetailToMany);
    /**
     * Its target id is stored as vipToOneId; a Vip that is set here but not yet stored is put
     * first by the cursor.
     */
    @JSONField(serialize = false)
    public ToOne<Vip> vipToOne = new ToOne<>(this, NoticeOrderEntityInfo.vipToOne);

    public String getAddress() {
        return address;
    }

    public String getAliasName() {
        return aliasName;
    }

    public Date getCreatedTime() {
        return createdTime;
    }

    public String getDeliveryMode() {
        return deliveryMode;
    }

    /**
     * TextUtils.isEmpty covers both null and "", so either comes back as "无"; the cursor reads
     * this getter, so "无" is what gets stored and the empty value cannot be read back.
     */
    public String getDeliveryModeText() {
        return TextUtils.isEmpty(deliveryModeText) ? "无" : deliveryModeText;
    }

    public String getDescription() {
        return description;
    }

    public String getDevice() {
        return device;
    }

    public String getId() {
        return id;
    }

    public long getInnerId() {
        return innerId;
    }

    public String getNickName() {
        return nickName;
    }

    public String getOrderCode() {
        return orderCode;
    }

    public int getPosition() {
        return position;
    }

    public Double getProductCount() {
        return productCount;
    }

    public List<NoticeOrderDetail> getProductList() {
        return productList;
    }

    public Double getProductMoney() {
        return productMoney;
    }

    public String getProductUnitName() {
        return productUnitName;
    }

    public Double getProductWeight() {
        return productWeight;
    }

    public Integer getState() {
        return state;
    }

    public String getVipCode() {
        return vipCode;
    }

    public String getVipId() {
        return vipId;
    }

    public String getVipMobilePhone() {
        return vipMobilePhone;
    }

    public String getVipName() {
        return vipName;
    }

    public void setAddress(String address) {
        this.address = address;
    }

    public void setAliasName(String aliasName) {
        this.aliasName = aliasName;
    }

    public void setCreatedTime(Date createdTime) {
        this.createdTime = createdTime;
    }

    public void setDeliveryMode(String deliveryMode) {
        this.deliveryMode = deliveryMode;
    }

    public void setDeliveryModeText(String deliveryModeText) {
        this.deliveryModeText = deliveryModeText;
    }

    public void setDescription(String description) {
        this.description = description;
    }

    public void setDevice(String device) {
        this.device = device;
    }

    public void setId(String id) {
        this.id = id;
    }

    /**
     * The cursor calls this with the key it assigned; a non-zero value set by hand makes the next
     * put write to that key.
     */
    public void setInnerId(long innerId) {
        this.innerId = innerId;
    }

    public void setNickName(String nickName) {
        this.nickName = nickName;
    }

    public void setOrderCode(String orderCode) {
        this.orderCode = orderCode;
    }

    public void setPosition(int position) {
        this.position = position;
    }

    public void setProductCount(Double productCount) {
        this.productCount = productCount;
    }

    /**
     * Replaces only the JSON list; noticeOrderDetailToMany is left unchanged.
     */
    public void setProductList(List<NoticeOrderDetail> productList) {
        this.productList = productList;
    }

    public void setProductMoney(Double productMoney) {
        this.productMoney = productMoney;
    }

    public void setProductUnitName(String productUnitName) {
        this.productUnitName = productUnitName;
    }

    public void setProductWeight(Double productWeight) {
        this.productWeight = productWeight;
    }

    public void setState(Integer state) {
        this.state = state;
    }

    public void setVipCode(String vipCode) {
        this.vipCode = vipCode;
    }

    public void setVipId(String vipId) {
        this.vipId = vipId;
    }

    public void setVipMobilePhone(String vipMobilePhone) {
        this.vipMobilePhone = vipMobilePhone;
    }

    public void setVipName(String vipName) {
        this.vipName = vipName;
    }
}
