/*
 * Holds one sale bill as a serializable bean: an id, the creation time kept both as a Date and as
 * a Long timestamp, a description, count and weight totals, a weigh code and the list of product
 * lines. Values move only through plain getters and setters, with no checks. Nothing here keeps
 * the totals or the timestamp in step with the other fields, so whoever fills the bill must set
 * each one.
 */
package com.albefen.lcyg.czb.sale.bean;

import java.io.Serializable;
import java.util.Date;
import java.util.List;

public class SaleBill implements Serializable {
    private String id;
    private Date createdTime;
    /**
     * Kept apart from createdTime; neither setter derives one from the other, so a bill can carry
     * one without the other.
     */
    private Long createdTimestamp;
    private String description;
    private Double totalCount;
    private Double totalWeight;
    private String weighCode;
    /**
     * The setter stores the list reference it is given, and the field is null until then, so
     * callers must handle a bill with no product list.
     */
    private List<SaleBillProduct> productList;

    public Date getCreatedTime() {
        return createdTime;
    }

    public Long getCreatedTimestamp() {
        return createdTimestamp;
    }

    public String getDescription() {
        return description;
    }

    public String getId() {
        return id;
    }

    public List<SaleBillProduct> getProductList() {
        return productList;
    }

    public Double getTotalCount() {
        return totalCount;
    }

    public Double getTotalWeight() {
        return totalWeight;
    }

    public String getWeighCode() {
        return weighCode;
    }

    public void setCreatedTime(Date createdTime) {
        this.createdTime = createdTime;
    }

    public void setCreatedTimestamp(Long createdTimestamp) {
        this.createdTimestamp = createdTimestamp;
    }

    public void setDescription(String description) {
        this.description = description;
    }

    public void setId(String id) {
        this.id = id;
    }

    public void setProductList(List<SaleBillProduct> productList) {
        this.productList = productList;
    }

    public void setTotalCount(Double totalCount) {
        this.totalCount = totalCount;
    }

    public void setTotalWeight(Double totalWeight) {
        this.totalWeight = totalWeight;
    }

    public void setWeighCode(String weighCode) {
        this.weighCode = weighCode;
    }
}
