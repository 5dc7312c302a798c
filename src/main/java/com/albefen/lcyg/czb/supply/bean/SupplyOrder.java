/*
 * Holds one supply order. It covers header codes and parties, state, count, weight and money
 * totals, basket counts and money, timestamps, payment data, product lines, basket items and
 * nested orders. Fields annotated @JSONField(serialize = false) are left out when fastjson2 writes
 * the order as JSON, so values set on them never reach the produced JSON. Accessors store and
 * return references as given, with no copies. The exceptions are three Double getters that pass
 * the field through NullSafe.doubleOrDefault with 0.0.
 */
package com.albefen.lcyg.czb.supply.bean;

import com.alibaba.fastjson2.annotation.JSONField;
import com.albefen.lcyg.czb.basket.bean.BasketItem;
import com.albefen.lcyg.czb.basket.bean.BasketType;
import com.albefen.lcyg.czb.common.bean.PayRecord;
import com.albefen.lcyg.czb.core.utils.NullSafe;

import java.io.Serializable;
import java.util.Date;
import java.util.List;

public class SupplyOrder implements Serializable {

    private String supplyId;

    private String id;

    private String batchCode;

    private String supplyCode;

    private String et;

    private String etId;

    private String supplierId;

    private String st;

    private String stId;

    private String documentType;

    private String description;

    /**
     * This is boxed, so it stays null until set, and unboxing it into an int throws
     * NullPointerException while it is null.
     */
    private Integer state;

    /**
     * Excluded from JSON output, so a list position stored here stays on this object only.
     */
    @JSONField(serialize = false)
    private Integer position;

    /**
     * The totals are boxed Doubles with no default, so they read as null until set. This differs
     * from balanceAfter, qkMoney and qkPaidMoney, whose getters go through NullSafe.
     */
    private Double totalCount;

    private Double totalWeight;

    /**
     * Excluded from JSON, while realMoney, payDiscountMoney and mlMoney below are written, so a
     * value set here is not sent.
     */
    @JSONField(serialize = false)
    private Double totalMoney;

    private Double realMoney;

    private Double payDiscountMoney;

    private Double mlMoney;

    private Double productBasketMoney;

    private Double productBasketCount;

    private Double backBasketCount;
    private Double backBasketMoney;

    /**
     * Date fields are returned by reference, so mutating the returned Date changes this order's
     * value.
     */
    private Date createdTime;

    private Long createdUser;

    private Date modifiedTime;

    /**
     * Stored separately from createdTime; nothing in this class keeps the two consistent.
     */
    private Long createdTimestamp;

    private Date recordedTime;

    /**
     * clMoney and clCount are both excluded from JSON output.
     */
    @JSONField(serialize = false)
    private Double clMoney;

    @JSONField(serialize = false)
    private Double clCount;

    /**
     * Nests orders of this same type. This list is serialized, so each nested order's own
     * non-excluded fields are written too.
     */
    private List<SupplyOrder> supplyList;

    private String shipId;

    private String shipCarPhone;

    /**
     * totalRealMoney, plusMoney, minusMoney and balanceAfter are all excluded from JSON output.
     */
    @JSONField(serialize = false)
    private Double totalRealMoney;

    @JSONField(serialize = false)
    private Double plusMoney;

    @JSONField(serialize = false)
    private Double minusMoney;

    @JSONField(serialize = false)
    private Double balanceAfter;

    /**
     * A primitive, so it is false until setChoose is called, and it is excluded from JSON output.
     */
    @JSONField(serialize = false)
    private boolean isChoose;

    /**
     * Supplier and employee names and codes are excluded from JSON output, while supplierId above
     * is written.
     */
    @JSONField(serialize = false)
    private String supplierName;

    @JSONField(serialize = false)
    private String employeeCode;

    @JSONField(serialize = false)
    private String employeeName;

    @JSONField(serialize = false)
    private String supplierCode;

    /**
     * Excluded from JSON output, and its getter applies the NullSafe fallback.
     */
    @JSONField(serialize = false)
    private Double qkMoney;

    private String payModes;

    /**
     * Returned by reference, so adding to the returned list changes this order's payments. For
     * Java serialization, each PayRecord in it must be Serializable at runtime.
     */
    private List<PayRecord> payList;

    /**
     * The four rejected* fields are excluded from JSON output.
     */
    @JSONField(serialize = false)
    private String rejectedEmployeeCode;

    @JSONField(serialize = false)
    private String rejectedEmployeeName;

    @JSONField(serialize = false)
    private Date rejectedTime;

    @JSONField(serialize = false)
    private String rejectedDescription;

    private String  carNo;

    /**
     * Written to JSON. Each SupplyProductItem contributes only its own non-excluded fields, and
     * the class is Serializable, so Java serialization of the order can include it.
     */
    private List<SupplyProductItem> productList;

    private List<BasketItem> basketItemList;

    /**
     * Excluded from JSON output, unlike basketItemList just above, which is written.
     */
    @JSONField(serialize = false)
    private List<BasketType> basketTypeInfoList;

    private Integer bd;

    /**
     * Excluded from JSON output, while actualQkMoney and actualPaidMoney below are written.
     */
    @JSONField(serialize = false)
    private Double qkPaidMoney;

    private Double actualQkMoney;

    private Double actualPaidMoney;

    /**
     * A primitive, so it is 0 until set, and it is excluded from JSON output.
     */
    @JSONField(serialize = false)
    private int payCount;

    public String getSupplyId() {
        return supplyId;
    }

    public void setSupplyId(String supplyId) {
        this.supplyId = supplyId;
    }

    public String getId() {
        return id;
    }

    public void setId(String id) {
        this.id = id;
    }

    public String getBatchCode() {
        return batchCode;
    }

    public void setBatchCode(String batchCode) {
        this.batchCode = batchCode;
    }

    public String getSupplyCode() {
        return supplyCode;
    }

    public void setSupplyCode(String supplyCode) {
        this.supplyCode = supplyCode;
    }

    public String getEt() {
        return et;
    }

    public void setEt(String et) {
        this.et = et;
    }

    public String getEtId() {
        return etId;
    }

    public void setEtId(String etId) {
        this.etId = etId;
    }

    public String getSupplierId() {
        return supplierId;
    }

    public void setSupplierId(String supplierId) {
        this.supplierId = supplierId;
    }

    public String getSt() {
        return st;
    }

    public void setSt(String st) {
        this.st = st;
    }

    public String getStId() {
        return stId;
    }

    public void setStId(String stId) {
        this.stId = stId;
    }

    public String getDocumentType() {
        return documentType;
    }

    public void setDocumentType(String documentType) {
        this.documentType = documentType;
    }

    public String getDescription() {
        return description;
    }

    public void setDescription(String description) {
        this.description = description;
    }

    public Integer getState() {
        return state;
    }

    public void setState(Integer state) {
        this.state = state;
    }

    public Integer getPosition() {
        return position;
    }

    public void setPosition(Integer position) {
        this.position = position;
    }

    public Double getTotalCount() {
        return totalCount;
    }

    public void setTotalCount(Double totalCount) {
        this.totalCount = totalCount;
    }

    public Double getTotalWeight() {
        return totalWeight;
    }

    public void setTotalWeight(Double totalWeight) {
        this.totalWeight = totalWeight;
    }

    public Double getTotalMoney() {
        return totalMoney;
    }

    public void setTotalMoney(Double totalMoney) {
        this.totalMoney = totalMoney;
    }

    public Double getRealMoney() {
        return realMoney;
    }

    public void setRealMoney(Double realMoney) {
        this.realMoney = realMoney;
    }

    public Double getPayDiscountMoney() {
        return payDiscountMoney;
    }

    public void setPayDiscountMoney(Double payDiscountMoney) {
        this.payDiscountMoney = payDiscountMoney;
    }

    public Double getMlMoney() {
        return mlMoney;
    }

    public void setMlMoney(Double mlMoney) {
        this.mlMoney = mlMoney;
    }

    public Double getProductBasketMoney() {
        return productBasketMoney;
    }

    public void setProductBasketMoney(Double productBasketMoney) {
        this.productBasketMoney = productBasketMoney;
    }

    public Double getProductBasketCount() {
        return productBasketCount;
    }

    public void setProductBasketCount(Double productBasketCount) {
        this.productBasketCount = productBasketCount;
    }

    public Double getBackBasketMoney() {
        return backBasketMoney;
    }

    public void setBackBasketMoney(Double backBasketMoney) {
        this.backBasketMoney = backBasketMoney;
    }

    public Double getBackBasketCount() {
        return backBasketCount;
    }

    public void setBackBasketCount(Double backBasketCount) {
        this.backBasketCount = backBasketCount;
    }

    public Date getCreatedTime() {
        return createdTime;
    }

    public void setCreatedTime(Date createdTime) {
        this.createdTime = createdTime;
    }

    public Long getCreatedUser() {
        return createdUser;
    }

    public void setCreatedUser(Long createdUser) {
        this.createdUser = createdUser;
    }

    public Date getModifiedTime() {
        return modifiedTime;
    }

    public void setModifiedTime(Date modifiedTime) {
        this.modifiedTime = modifiedTime;
    }

    public Long getCreatedTimestamp() {
        return createdTimestamp;
    }

    public void setCreatedTimestamp(Long createdTimestamp) {
        this.createdTimestamp = createdTimestamp;
    }

    public Date getRecordedTime() {
        return recordedTime;
    }

    public void setRecordedTime(Date recordedTime) {
        this.recordedTime = recordedTime;
    }

    public Double getClMoney() {
        return clMoney;
    }

    public void setClMoney(Double clMoney) {
        this.clMoney = clMoney;
    }

    public Double getClCount() {
        return clCount;
    }

    public void setClCount(Double clCount) {
        this.clCount = clCount;
    }

    public List<SupplyOrder> getSupplyList() {
        return supplyList;
    }

    public void setSupplyList(List<SupplyOrder> supplyList) {
        this.supplyList = supplyList;
    }

    public String getShipId() {
        return shipId;
    }

    public void setShipId(String shipId) {
        this.shipId = shipId;
    }

    public Double getTotalRealMoney() {
        return totalRealMoney;
    }

    public void setTotalRealMoney(Double totalRealMoney) {
        this.totalRealMoney = totalRealMoney;
    }

    public Double getPlusMoney() {
        return plusMoney;
    }

    public void setPlusMoney(Double plusMoney) {
        this.plusMoney = plusMoney;
    }

    public Double getMinusMoney() {
        return minusMoney;
    }

    public void setMinusMoney(Double minusMoney) {
        this.minusMoney = minusMoney;
    }

    /**
     * Unlike most getters here, this returns NullSafe.doubleOrDefault(balanceAfter, 0.0) rather
     * than the field. setBalanceAfter still stores null as given.
     */
    public Double getBalanceAfter() {
        return NullSafe.doubleOrDefault(balanceAfter, 0.0);
    }

    public void setBalanceAfter(Double balanceAfter) {
        this.balanceAfter = balanceAfter;
    }

    public boolean isChoose() {
        return isChoose;
    }

    /**
     * Together with isChoose(), this follows JavaBeans naming for a boolean property called
     * choose, so bean-based tools see "choose" rather than "isChoose".
     */
    public void setChoose(boolean choose) {
        isChoose = choose;
    }

    public String getSupplierName() {
        return supplierName;
    }

    public void setSupplierName(String supplierName) {
        this.supplierName = supplierName;
    }

    public String getEmployeeCode() {
        return employeeCode;
    }

    public void setEmployeeCode(String employeeCode) {
        this.employeeCode = employeeCode;
    }

    public String getEmployeeName() {
        return employeeName;
    }

    public void setEmployeeName(String employeeName) {
        this.employeeName = employeeName;
    }

    public String getSupplierCode() {
        return supplierCode;
    }

    public void setSupplierCode(String supplierCode) {
        this.supplierCode = supplierCode;
    }

    /**
     * Uses the same NullSafe.doubleOrDefault fallback with 0.0 as getBalanceAfter.
     */
    public Double getQkMoney() {
        return NullSafe.doubleOrDefault(qkMoney, 0.0);
    }

    public void setQkMoney(Double qkMoney) {
        this.qkMoney = qkMoney;
    }

    public String getPayModes() {
        return payModes;
    }

    public void setPayModes(String payModes) {
        this.payModes = payModes;
    }

    public List<PayRecord> getPayList() {
        return payList;
    }

    public void setPayList(List<PayRecord> payList) {
        this.payList = payList;
    }

    /**
     * Uses the same NullSafe.doubleOrDefault fallback with 0.0 as getBalanceAfter.
     */
    public Double getQkPaidMoney() {
        return NullSafe.doubleOrDefault(qkPaidMoney, 0.0);
    }

    public void setQkPaidMoney(Double qkPaidMoney) {
        this.qkPaidMoney = qkPaidMoney;
    }

    /**
     * Returns the raw field, so unlike getQkPaidMoney it can return null.
     */
    public Double getActualQkMoney() {
        return actualQkMoney;
    }

    public void setActualQkMoney(Double actualQkMoney) {
        this.actualQkMoney = actualQkMoney;
    }

    public Double getActualPaidMoney() {
        return actualPaidMoney;
    }

    public void setActualPaidMoney(Double actualPaidMoney) {
        this.actualPaidMoney = actualPaidMoney;
    }

    public String getRejectedEmployeeCode() {
        return rejectedEmployeeCode;
    }

    public void setRejectedEmployeeCode(String rejectedEmployeeCode) {
        this.rejectedEmployeeCode = rejectedEmployeeCode;
    }

    public String getRejectedEmployeeName() {
        return rejectedEmployeeName;
    }

    public void setRejectedEmployeeName(String rejectedEmployeeName) {
        this.rejectedEmployeeName = rejectedEmployeeName;
    }

    public Date getRejectedTime() {
        return rejectedTime;
    }

    public void setRejectedTime(Date rejectedTime) {
        this.rejectedTime = rejectedTime;
    }

    public String getRejectedDescription() {
        return rejectedDescription;
    }

    public void setRejectedDescription(String rejectedDescription) {
        this.rejectedDescription = rejectedDescription;
    }

    public String getCarNo() {
        return carNo;
    }

    public void setCarNo(String carNo) {
        this.carNo = carNo;
    }

    public String getShipCarPhone() {
        return shipCarPhone;
    }

    public void setShipCarPhone(String shipCarPhone) {
        this.shipCarPhone = shipCarPhone;
    }

    public String getBasketCode() {
        return basketCode;
    }

    public void setBasketCode(String basketCode) {
        this.basketCode = basketCode;
    }

    /**
     * Although declared after its accessors, this is an ordinary field without an annotation, so
     * it is written to JSON.
     */
    private String basketCode;

    public List<SupplyProductItem> getProductList() {
        return productList;
    }

    public void setProductList(List<SupplyProductItem> productList) {
        this.productList = productList;
    }

    public List<BasketItem> getBasketItemList() {
        return basketItemList;
    }

    public void setBasketItemList(List<BasketItem> basketItemList) {
        this.basketItemList = basketItemList;
    }

    public List<BasketType> getBasketTypeInfoList() {
        return basketTypeInfoList;
    }

    public void setBasketTypeInfoList(List<BasketType> basketTypeInfoList) {
        this.basketTypeInfoList = basketTypeInfoList;
    }

    public Integer getBd() {
        return bd;
    }

    public void setBd(Integer bd) {
        this.bd = bd;
    }

    public int getPayCount() {
        return payCount;
    }

    public void setPayCount(int payCount) {
        this.payCount = payCount;
    }
}
