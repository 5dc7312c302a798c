/*
 * Carries one supply line as a serializable bean: the document, supplier, product and package
 * descriptions, the count, weights, price and money amounts, and the creation and recording times.
 * Every numeric field is boxed, so any of them may be null and callers must check before unboxing
 * or doing arithmetic. The only logic is in getProductUnitName, which substitutes a fixed default
 * unit string when the stored unit is missing. Every other accessor returns exactly what was set.
 */
package com.albefen.lcyg.czb.supply.bean;

import com.albefen.lcyg.czb.core.utils.StringUtils;

import java.io.Serializable;
import java.util.Date;

public class SupplyRecord implements Serializable {

    /**
     * createdTime and createdTimeStamp are stored separately; setting one does not update the
     * other, so a caller that needs them consistent must set both.
     */
    private Date createdTime;
    private Long createdTimeStamp;
    private String documentType;
    private Double packageWeight;
    private String productCode;
    private Double productCount;
    private String productName;
    private String productPackageName;
    private String productSpec;
    private String productUnitName;
    private Double realMoney;
    private Date recordedTime;
    private String supplierCode;
    private String supplierName;
    private String supplyId;
    /**
     * Boxed Integer, null until set; the bean places no range on it.
     */
    private Integer supplyMode;
    /**
     * supplyMoney, supplyPrice and realMoney are separate stored values; no method here derives
     * one from another, so the bean does not keep them consistent with count or weight.
     */
    private Double supplyMoney;
    private Double supplyPrice;
    private Double supplyWeight;

    public Date getCreatedTime() {
        return createdTime;
    }

    public Long getCreatedTimeStamp() {
        return createdTimeStamp;
    }

    public String getDocumentType() {
        return documentType;
    }

    public Double getPackageWeight() {
        return packageWeight;
    }

    public String getProductCode() {
        return productCode;
    }

    public Double getProductCount() {
        return productCount;
    }

    public String getProductName() {
        return productName;
    }

    public String getProductPackageName() {
        return productPackageName;
    }

    public String getProductSpec() {
        return productSpec;
    }

    public String getProductUnitName() {
        // Reads go through the project's defaultIfEmpty with a fixed default unit string, so an
        // empty stored unit is returned as that default; the field itself is left unchanged.
        return StringUtils.defaultIfEmpty(productUnitName,"件");
    }

    public Double getRealMoney() {
        return realMoney;
    }

    public Date getRecordedTime() {
        return recordedTime;
    }

    public String getSupplierCode() {
        return supplierCode;
    }

    public String getSupplierName() {
        return supplierName;
    }

    public String getSupplyId() {
        return supplyId;
    }

    public Integer getSupplyMode() {
        return supplyMode;
    }

    public Double getSupplyMoney() {
        return supplyMoney;
    }

    public Double getSupplyPrice() {
        return supplyPrice;
    }

    public Double getSupplyWeight() {
        return supplyWeight;
    }

    public void setCreatedTime(Date createdTime) {
        this.createdTime = createdTime;
    }

    public void setCreatedTimeStamp(Long createdTimeStamp) {
        this.createdTimeStamp = createdTimeStamp;
    }

    public void setDocumentType(String documentType) {
        this.documentType = documentType;
    }

    public void setPackageWeight(Double packageWeight) {
        this.packageWeight = packageWeight;
    }

    public void setProductCode(String productCode) {
        this.productCode = productCode;
    }

    public void setProductCount(Double productCount) {
        this.productCount = productCount;
    }

    public void setProductName(String productName) {
        this.productName = productName;
    }

    public void setProductPackageName(String productPackageName) {
        this.productPackageName = productPackageName;
    }

    public void setProductSpec(String productSpec) {
        this.productSpec = productSpec;
    }

    /**
     * Stores the raw value, including null or empty. The fallback applies only when reading
     * through getProductUnitName, and serialization keeps the raw field.
     */
    public void setProductUnitName(String productUnitName) {
        this.productUnitName = productUnitName;
    }

    public void setRealMoney(Double realMoney) {
        this.realMoney = realMoney;
    }

    public void setRecordedTime(Date recordedTime) {
        this.recordedTime = recordedTime;
    }

    public void setSupplierCode(String supplierCode) {
        this.supplierCode = supplierCode;
    }

    public void setSupplierName(String supplierName) {
        this.supplierName = supplierName;
    }

    public void setSupplyId(String supplyId) {
        this.supplyId = supplyId;
    }

    public void setSupplyMode(Integer supplyMode) {
        this.supplyMode = supplyMode;
    }

    public void setSupplyMoney(Double supplyMoney) {
        this.supplyMoney = supplyMoney;
    }

    public void setSupplyPrice(Double supplyPrice) {
        this.supplyPrice = supplyPrice;
    }

    public void setSupplyWeight(Double supplyWeight) {
        this.supplyWeight = supplyWeight;
    }
}
