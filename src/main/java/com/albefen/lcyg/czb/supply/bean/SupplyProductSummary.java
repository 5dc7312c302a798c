/*
 * Holds one product's supply totals (count, weight, money, real money and mlMoney) with the code,
 * names, unit and image used to show it. It is a plain serializable bean with no logic, so every
 * value comes from whoever fills it through the setters.
 */
package com.albefen.lcyg.czb.supply.bean;

import java.io.Serializable;

public class SupplyProductSummary implements Serializable {
    /**
     * Primitive int, so it reads as 0 when never set; nothing here restricts which values it may
     * hold.
     */
    private int didSupply;
    /**
     * Boxed, unlike the totals, so an unset id reads as null and must be checked before unboxing.
     */
    private Long id;
    private String imageUrl;
    private double mlMoney;
    private String productCode;
    private String productName;
    private String productTypeName;
    private String productUnitName;
    /**
     * Boxed Integer, null when not set, so unboxing it or comparing it with == needs a null check
     * first.
     */
    private Integer supplyMode;
    /**
     * The totals are primitive doubles: an unset total reads as 0.0, which can't be told apart
     * from a real zero, and sums of them follow binary floating-point rounding.
     */
    private double totalCount;
    private double totalMoney;
    private double totalRealMoney;
    private double totalWeight;

    public int getDidSupply() {
        return didSupply;
    }

    public Long getId() {
        return id;
    }

    public String getImageUrl() {
        return imageUrl;
    }

    public double getMlMoney() {
        return mlMoney;
    }

    public String getProductCode() {
        return productCode;
    }

    public String getProductName() {
        return productName;
    }

    public String getProductTypeName() {
        return productTypeName;
    }

    public String getProductUnitName() {
        return productUnitName;
    }

    public Integer getSupplyMode() {
        return supplyMode;
    }

    public double getTotalCount() {
        return totalCount;
    }

    public double getTotalMoney() {
        return totalMoney;
    }

    public double getTotalRealMoney() {
        return totalRealMoney;
    }

    public double getTotalWeight() {
        return totalWeight;
    }

    public void setDidSupply(int didSupply) {
        this.didSupply = didSupply;
    }

    public void setId(Long id) {
        this.id = id;
    }

    public void setImageUrl(String imageUrl) {
        this.imageUrl = imageUrl;
    }

    public void setMlMoney(double mlMoney) {
        this.mlMoney = mlMoney;
    }

    public void setProductCode(String productCode) {
        this.productCode = productCode;
    }

    public void setProductName(String productName) {
        this.productName = productName;
    }

    public void setProductTypeName(String productTypeName) {
        this.productTypeName = productTypeName;
    }

    public void setProductUnitName(String productUnitName) {
        this.productUnitName = productUnitName;
    }

    public void setSupplyMode(Integer supplyMode) {
        this.supplyMode = supplyMode;
    }

    public void setTotalCount(double totalCount) {
        this.totalCount = totalCount;
    }

    public void setTotalMoney(double totalMoney) {
        this.totalMoney = totalMoney;
    }

    public void setTotalRealMoney(double totalRealMoney) {
        this.totalRealMoney = totalRealMoney;
    }

    public void setTotalWeight(double totalWeight) {
        this.totalWeight = totalWeight;
    }
}
