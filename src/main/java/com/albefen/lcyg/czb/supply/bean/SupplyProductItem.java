/*
 * Holds one product line of a supply order, with product and basket-type references, counts,
 * weights, unit prices, money amounts and state. The fields without @JSONField(serialize = false)
 * are written to JSON. These are the ids, counts, weights, prices, money, state and documentType.
 * Product name, code, spec and unit name, basket type name and code, totalPrice and supplyMode are
 * kept out of JSON output. Every accessor returns its field as stored, except getProductUnitName.
 */
package com.albefen.lcyg.czb.supply.bean;

import com.alibaba.fastjson2.annotation.JSONField;
import com.albefen.lcyg.czb.core.utils.StringUtils;

import java.io.Serializable;

public class SupplyProductItem implements Serializable {
    
    /**
     * A Long, while SupplyOrder's id is a String. supplyId below is a String, matching
     * SupplyOrder's supplyId.
     */
    private Long id;

    private String supplyId;
    
    private String productId;

    /** 计量单位名称 */
    @JSONField(serialize = false)
    private String productUnitName;

    /**
     * Product code, spec and name are excluded from JSON output, so productId is the only product
     * reference that gets written.
     */
    @JSONField(serialize = false)
    private String productCode;

    @JSONField(serialize = false)
    private String productSpec;

    @JSONField(serialize = false)
    private String productName;

    /**
     * This is boxed, as are the other amounts here, so it stays null until set, and arithmetic on
     * it unboxes and throws NullPointerException while it is null.
     */
    private Double productCount;
    
    /**
     * Written to JSON, unlike basketTypeName and basketTypeCode below.
     */
    private String basketTypeId;

    /** 筐类名称 */
    @JSONField(serialize = false)
    private String basketTypeName;

    @JSONField(serialize = false)
    private String basketTypeCode;

    /**
     * unitBasketPrice, basketCount and basketMoney are stored independently. Nothing here derives
     * basketMoney from the other two, so callers must keep the three consistent.
     */
    private Double unitBasketPrice;

    private Double basketCount;

    private Double basketMoney;

    private Double supplyPrice;
    
    /**
     * Excluded from JSON, while realMoney and supplyMoney below are written.
     */
    @JSONField(serialize = false)
    private Double totalPrice;
    
    private Double realMoney;
    
    private Double supplyMoney;

    private Double supplyWeight;

    private Double packageWeight;

    private Integer state;
    
    private Double mlMoney;

    /**
     * Excluded from JSON output; as an Integer it is null until set.
     */
    @JSONField(serialize = false)
    private Integer supplyMode;

    private String documentType;

    public Double getBasketCount() {
        return basketCount;
    }

    public void setBasketCount(Double basketCount) {
        this.basketCount = basketCount;
    }

    public Double getBasketMoney() {
        return basketMoney;
    }

    public void setBasketMoney(Double basketMoney) {
        this.basketMoney = basketMoney;
    }

    public String getBasketTypeCode() {
        return basketTypeCode;
    }

    public void setBasketTypeCode(String basketTypeCode) {
        this.basketTypeCode = basketTypeCode;
    }

    public String getBasketTypeId() {
        return basketTypeId;
    }

    public void setBasketTypeId(String basketTypeId) {
        this.basketTypeId = basketTypeId;
    }

    public String getBasketTypeName() {
        return basketTypeName;
    }

    public void setBasketTypeName(String basketTypeName) {
        this.basketTypeName = basketTypeName;
    }

    public Long getId() {
        return id;
    }

    public void setId(Long id) {
        this.id = id;
    }

    public Double getMlMoney() {
        return mlMoney;
    }

    public void setMlMoney(Double mlMoney) {
        this.mlMoney = mlMoney;
    }

    public Double getPackageWeight() {
        return packageWeight;
    }

    public void setPackageWeight(Double packageWeight) {
        this.packageWeight = packageWeight;
    }

    public String getProductCode() {
        return productCode;
    }

    public void setProductCode(String productCode) {
        this.productCode = productCode;
    }

    public Double getProductCount() {
        return productCount;
    }

    public void setProductCount(Double productCount) {
        this.productCount = productCount;
    }

    public String getProductId() {
        return productId;
    }

    public void setProductId(String productId) {
        this.productId = productId;
    }

    public String getProductName() {
        return productName;
    }

    public void setProductName(String productName) {
        this.productName = productName;
    }

    public String getProductSpec() {
        return productSpec;
    }

    public void setProductSpec(String productSpec) {
        this.productSpec = productSpec;
    }

    /**
     * Returns StringUtils.defaultIfEmpty(productUnitName, "件") instead of the field. The setter
     * still stores whatever it is given.
     */
    public String getProductUnitName() {
        return StringUtils.defaultIfEmpty(productUnitName, "件");
    }

    public void setProductUnitName(String productUnitName) {
        this.productUnitName = productUnitName;
    }

    public Double getRealMoney() {
        return realMoney;
    }

    public void setRealMoney(Double realMoney) {
        this.realMoney = realMoney;
    }

    public Integer getState() {
        return state;
    }

    public void setState(Integer state) {
        this.state = state;
    }

    public String getSupplyId() {
        return supplyId;
    }

    public void setSupplyId(String supplyId) {
        this.supplyId = supplyId;
    }

    public Integer getSupplyMode() {
        return supplyMode;
    }

    public void setSupplyMode(Integer supplyMode) {
        this.supplyMode = supplyMode;
    }

    public Double getSupplyMoney() {
        return supplyMoney;
    }

    public void setSupplyMoney(Double supplyMoney) {
        this.supplyMoney = supplyMoney;
    }

    public Double getSupplyPrice() {
        return supplyPrice;
    }

    public void setSupplyPrice(Double supplyPrice) {
        this.supplyPrice = supplyPrice;
    }

    public Double getSupplyWeight() {
        return supplyWeight;
    }

    public void setSupplyWeight(Double supplyWeight) {
        this.supplyWeight = supplyWeight;
    }

    public Double getTotalPrice() {
        return totalPrice;
    }

    public void setTotalPrice(Double totalPrice) {
        this.totalPrice = totalPrice;
    }

    public Double getUnitBasketPrice() {
        return unitBasketPrice;
    }

    public void setUnitBasketPrice(Double unitBasketPrice) {
        this.unitBasketPrice = unitBasketPrice;
    }

    public String getDocumentType() {
        return documentType;
    }

    public void setDocumentType(String documentType) {
        this.documentType = documentType;
    }
}
