/*
 * Holds a subset of a product's fields: package and weight prices, package weight, sale mode,
 * several flags, the wm-prefixed prices and flags, and the id and name, all under the same names
 * as Product's properties in ProductInfo. It is a serializable bean with one getter and one setter
 * per field. Every field is a boxed type, so an unset value reads back as null rather than 0 or
 * false, and callers must check before unboxing.
 */
package com.albefen.lcyg.czb.product.bean;

import java.io.Serializable;

public class ProductPricing implements Serializable {

    /**
     * Null until set; an unboxing caller such as one doing arithmetic on it would throw on a bean
     * that never received a price.
     */
    private Double packagePrice;
    //商品称重单价
    private Double weightPrice;
    private Double packageWeight;
    //销售模式
    private Integer saleMode;
    /**
     * Boolean flags here can hold true, false or null, so a plain if on the getter throws when the
     * value was never set.
     */
    private Boolean multiFlag;
    private Boolean enableFlag;
    private Double wmPackagePrice;
    private Double wmWeightPrice;
    private Boolean wmEnableFlag;
    private Boolean wmHideFlag;

    /**
     * String id and name let the bean identify its product without carrying the entity's long
     * innerId key.
     */
    private String id;
    private String productName;

    public Boolean getEnableFlag() {
        return enableFlag;
    }

    public String getId() {
        return id;
    }

    public Boolean getMultiFlag() {
        return multiFlag;
    }

    public Double getPackagePrice() {
        return packagePrice;
    }

    public Double getPackageWeight() {
        return packageWeight;
    }

    public String getProductName() {
        return productName;
    }

    public Integer getSaleMode() {
        return saleMode;
    }

    public Double getWeightPrice() {
        return weightPrice;
    }

    public Boolean getWmEnableFlag() {
        return wmEnableFlag;
    }

    public Boolean getWmHideFlag() {
        return wmHideFlag;
    }

    public Double getWmPackagePrice() {
        return wmPackagePrice;
    }

    public Double getWmWeightPrice() {
        return wmWeightPrice;
    }

    public void setEnableFlag(Boolean enableFlag) {
        this.enableFlag = enableFlag;
    }

    public void setId(String id) {
        this.id = id;
    }

    public void setMultiFlag(Boolean multiFlag) {
        this.multiFlag = multiFlag;
    }

    public void setPackagePrice(Double packagePrice) {
        this.packagePrice = packagePrice;
    }

    public void setPackageWeight(Double packageWeight) {
        this.packageWeight = packageWeight;
    }

    public void setProductName(String productName) {
        this.productName = productName;
    }

    public void setSaleMode(Integer saleMode) {
        this.saleMode = saleMode;
    }

    public void setWeightPrice(Double weightPrice) {
        this.weightPrice = weightPrice;
    }

    public void setWmEnableFlag(Boolean wmEnableFlag) {
        this.wmEnableFlag = wmEnableFlag;
    }

    public void setWmHideFlag(Boolean wmHideFlag) {
        this.wmHideFlag = wmHideFlag;
    }

    public void setWmPackagePrice(Double wmPackagePrice) {
        this.wmPackagePrice = wmPackagePrice;
    }

    /**
     * Setters store the given reference as is, with no range or null checks.
     */
    public void setWmWeightPrice(Double wmWeightPrice) {
        this.wmWeightPrice = wmWeightPrice;
    }
}
