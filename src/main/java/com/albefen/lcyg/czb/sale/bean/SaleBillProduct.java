/*
 * Describes one product line of a sale bill: name, product weight, package weight, count, a weigh
 * id and px, plus hint values and a position that exist only on the object. Everything goes
 * through plain getters and setters with no checks or derived values; the fastjson2 annotations
 * decide which fields reach the JSON output.
 */
package com.albefen.lcyg.czb.sale.bean;

import com.alibaba.fastjson2.annotation.JSONField;

import java.io.Serializable;

public class SaleBillProduct implements Serializable {
    private String productName;
    private Double productWeight;
    private Double packageWeight;
    private Double productCount;
    /**
     * Nullable like the other boxed fields, so an unset weighId stays null rather than empty.
     */
    private String weighId;
    /**
     * serialize = false makes fastjson2 leave hintProductWeight and hintProductCount out of the
     * JSON it writes, though they stay readable on the object.
     */
    @JSONField(serialize = false)
    private Double hintProductWeight;
    @JSONField(serialize = false)
    private Double hintProductCount;
    /**
     * position is a primitive int, so it defaults to 0 rather than null, and it is also kept out
     * of fastjson2 output.
     */
    @JSONField(serialize = false)
    private int position;
    /**
     * Unlike position, px is a nullable Integer with no annotation, so it is written to JSON and
     * may be null.
     */
    private Integer px;

    public Double getHintProductCount() {
        return hintProductCount;
    }

    public Double getHintProductWeight() {
        return hintProductWeight;
    }

    public Double getPackageWeight() {
        return packageWeight;
    }

    public int getPosition() {
        return position;
    }

    public Double getProductCount() {
        return productCount;
    }

    public String getProductName() {
        return productName;
    }

    public Double getProductWeight() {
        return productWeight;
    }

    public Integer getPx() {
        return px;
    }

    public String getWeighId() {
        return weighId;
    }

    public void setHintProductCount(Double hintProductCount) {
        this.hintProductCount = hintProductCount;
    }

    public void setHintProductWeight(Double hintProductWeight) {
        this.hintProductWeight = hintProductWeight;
    }

    public void setPackageWeight(Double packageWeight) {
        this.packageWeight = packageWeight;
    }

    public void setPosition(int position) {
        this.position = position;
    }

    public void setProductCount(Double productCount) {
        this.productCount = productCount;
    }

    public void setProductName(String productName) {
        this.productName = productName;
    }

    public void setProductWeight(Double productWeight) {
        this.productWeight = productWeight;
    }

    public void setPx(Integer px) {
        this.px = px;
    }

    public void setWeighId(String weighId) {
        this.weighId = weighId;
    }
}
