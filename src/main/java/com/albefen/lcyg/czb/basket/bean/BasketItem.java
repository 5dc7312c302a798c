/*
 * Holds one basket line of a document: basket type, product, count, unit price and money,
 * alongside saleId, supplyId and vipName. It is a plain getter/setter bean with no logic, so
 * nothing here computes basketMoney from basketCount and unitBasketPrice or checks that they
 * agree. Fastjson2 writes only the seven fields that lack serialize = false (basketCount,
 * basketMoney, basketTypeId, documentType, productId, state, unitBasketPrice). The rest stay in
 * memory and in Java serialization but are left out of JSON output.
 */
package com.albefen.lcyg.czb.basket.bean;

import com.alibaba.fastjson2.annotation.JSONField;

import java.io.Serializable;

@SuppressWarnings("unused")
public class BasketItem implements Serializable {
    private Double basketCount; // 筐数
    /**
     * serialize = false only drops the field when writing JSON; incoming JSON can still fill it,
     * because reading is governed by the annotation's separate deserialize switch, which defaults
     * to true.
     */
    @JSONField(serialize = false)
    private String basketId; // 入筐单主关联id
    private Double basketMoney; // 筐款
    @JSONField(serialize = false)
    private String basketTypeCode; // 筐类代码
    private String basketTypeId; // 筐类id
    @JSONField(serialize = false)
    private String basketTypeName; // 筐类名称
    private String documentType; // 单据类型
    @JSONField(serialize = false)
    private String id;
    @JSONField(serialize = false)
    private String innerId;
    /**
     * The flag is exposed as isChoice() and setChoice(boolean), so JavaBeans introspection sees a
     * property named choice, not isChoice.
     */
    @JSONField(serialize = false)
    private boolean isChoice; // 是否选中
    @JSONField(serialize = false)
    private String payModes; // 支付方式
    /**
     * This is a primitive int, so an item whose position was never assigned reads as 0 rather than
     * null. Unlike the boxed fields, an unset position can't be told apart from a real position 0.
     */
    @JSONField(serialize = false)
    private int position; // 自定义参数，数组位置
    @JSONField(serialize = false)
    private String productCode; // 品种代码
    private String productId; // 品种id
    @JSONField(serialize = false)
    private String productName; // 品种名称
    @JSONField(serialize = false)
    private String saleId;
    /**
     * Boxed, so null means no state was set, and fastjson2 by default leaves null fields out of
     * the JSON it writes.
     */
    private Integer state;
    @JSONField(serialize = false)
    private String supplyId;
    private Double unitBasketPrice; // 筐单价
    @JSONField(serialize = false)
    private String vipName;

    public Double getBasketCount() {
        return basketCount;
    }

    public String getBasketId() {
        return basketId;
    }

    public Double getBasketMoney() {
        return basketMoney;
    }

    public String getBasketTypeCode() {
        return basketTypeCode;
    }

    public String getBasketTypeId() {
        return basketTypeId;
    }

    public String getBasketTypeName() {
        return basketTypeName;
    }

    public String getDocumentType() {
        return documentType;
    }

    public String getId() {
        return id;
    }

    public String getInnerId() {
        return innerId;
    }

    public String getPayModes() {
        return payModes;
    }

    public int getPosition() {
        return position;
    }

    public String getProductCode() {
        return productCode;
    }

    public String getProductId() {
        return productId;
    }

    public String getProductName() {
        return productName;
    }

    public String getSaleId() {
        return saleId;
    }

    public Integer getState() {
        return state;
    }

    public String getSupplyId() {
        return supplyId;
    }

    public Double getUnitBasketPrice() {
        return unitBasketPrice;
    }

    public String getVipName() {
        return vipName;
    }

    public boolean isChoice() {
        return isChoice;
    }

    public void setBasketCount(Double basketCount) {
        this.basketCount = basketCount;
    }

    public void setBasketId(String basketId) {
        this.basketId = basketId;
    }

    public void setBasketMoney(Double basketMoney) {
        this.basketMoney = basketMoney;
    }

    public void setBasketTypeCode(String basketTypeCode) {
        this.basketTypeCode = basketTypeCode;
    }

    public void setBasketTypeId(String basketTypeId) {
        this.basketTypeId = basketTypeId;
    }

    public void setBasketTypeName(String basketTypeName) {
        this.basketTypeName = basketTypeName;
    }

    public void setChoice(boolean choice) {
        isChoice = choice;
    }

    public void setDocumentType(String documentType) {
        this.documentType = documentType;
    }

    public void setId(String id) {
        this.id = id;
    }

    public void setInnerId(String innerId) {
        this.innerId = innerId;
    }

    public void setPayModes(String payModes) {
        this.payModes = payModes;
    }

    public void setPosition(int position) {
        this.position = position;
    }

    public void setProductCode(String productCode) {
        this.productCode = productCode;
    }

    public void setProductId(String productId) {
        this.productId = productId;
    }

    public void setProductName(String productName) {
        this.productName = productName;
    }

    public void setSaleId(String saleId) {
        this.saleId = saleId;
    }

    public void setState(Integer state) {
        this.state = state;
    }

    public void setSupplyId(String supplyId) {
        this.supplyId = supplyId;
    }

    public void setUnitBasketPrice(Double unitBasketPrice) {
        this.unitBasketPrice = unitBasketPrice;
    }

    public void setVipName(String vipName) {
        this.vipName = vipName;
    }
}
