/*
 * Holds the basic fields of an order (address, creation time, delivery mode and its text,
 * description, id and order code) as a serializable bean. Every getter returns the stored field
 * unchanged except getDeliveryModeText, which swaps in a placeholder when nothing usable was
 * stored.
 */
package com.albefen.lcyg.czb.order.bean;

import android.text.TextUtils;

import java.io.Serializable;
import java.util.Date;

/**
 * 订单信息
 */
public class OrderInfo implements Serializable {

    /**
     * 地址
     */
    private String address;

    /**
     * 创建时间
     */
    private Date createdTime;

    /**
     * 配送方式
     */
    private String deliveryMode;

    /**
     * 配送方式文本
     */
    private String deliveryModeText;

    /**
     * 描述
     */
    private String description;

    /**
     * ID
     */
    private String id;

    /**
     * 单号
     */
    private String orderCode;

    public String getAddress() {
        return address;
    }

    public Date getCreatedTime() {
        return createdTime;
    }

    public String getDeliveryMode() {
        return deliveryMode;
    }

    /**
     * TextUtils.isEmpty is true for both null and "", so this getter never returns either and
     * callers can display it directly; a string of spaces still passes through unchanged.
     */
    public String getDeliveryModeText() {
        return TextUtils.isEmpty(this.deliveryModeText) ? "无" : this.deliveryModeText;
    }

    public String getDescription() {
        return description;
    }

    public String getId() {
        return id;
    }

    public String getOrderCode() {
        return orderCode;
    }

    public void setAddress(String address) {
        this.address = address;
    }

    public void setCreatedTime(Date createdTime) {
        this.createdTime = createdTime;
    }

    public void setDeliveryMode(String deliveryMode) {
        this.deliveryMode = deliveryMode;
    }

    /**
     * Stores the raw value, null included; the fallback happens only when reading.
     */
    public void setDeliveryModeText(String deliveryModeText) {
        this.deliveryModeText = deliveryModeText;
    }

    public void setDescription(String description) {
        this.description = description;
    }

    public void setId(String id) {
        this.id = id;
    }

    public void setOrderCode(String orderCode) {
        this.orderCode = orderCode;
    }
}
