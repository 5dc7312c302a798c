/*
 * Serializable record of a single payment. It carries a payment mode, document type, order id,
 * creation time, amount, px, multi-pay flag, state and a Long id, exposed through plain getters
 * and setters with no logic.
 */
package com.albefen.lcyg.czb.common.bean;

import java.io.Serializable;
import java.util.Date;

public class PayRecord implements Serializable {
    /** 支付方式 */
    private String payMode;
    private String documentType;

    private String orderId;
    private Date createdTime;
    /**
     * Boxed Double with no default, so getMoney returns null until set, and unboxing it in
     * arithmetic would then throw NullPointerException.
     */
    private Double money;
    private Integer px;
    /**
     * Boolean rather than boolean, so it has three states: true, false, or null when never
     * assigned.
     */
    private Boolean multiPay;
    private Integer state;
    /**
     * Long id, null for a fresh record until setId is called.
     */
    private Long id;

    public Date getCreatedTime() {
        return createdTime;
    }

    public String getDocumentType() {
        return documentType;
    }

    public Long getId() {
        return id;
    }

    public Double getMoney() {
        return money;
    }

    public Boolean getMultiPay() {
        return multiPay;
    }

    public String getOrderId() {
        return orderId;
    }

    public String getPayMode() {
        return payMode;
    }

    public Integer getPx() {
        return px;
    }

    public Integer getState() {
        return state;
    }

    public void setCreatedTime(Date createdTime) {
        this.createdTime = createdTime;
    }

    public void setDocumentType(String documentType) {
        this.documentType = documentType;
    }

    public void setId(Long id) {
        this.id = id;
    }

    public void setMoney(Double money) {
        this.money = money;
    }

    public void setMultiPay(Boolean multiPay) {
        this.multiPay = multiPay;
    }

    public void setOrderId(String orderId) {
        this.orderId = orderId;
    }

    public void setPayMode(String payMode) {
        this.payMode = payMode;
    }

    public void setPx(Integer px) {
        this.px = px;
    }

    public void setState(Integer state) {
        this.state = state;
    }
}
