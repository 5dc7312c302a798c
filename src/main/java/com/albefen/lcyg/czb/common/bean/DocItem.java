/*
 * Serializable data holder for one document row. It carries a bill type, code, times, several
 * money amounts and, per row, optional links to a sale record, sale detail, supply order or supply
 * product item. Callers fill it through setters and read it back through getters, and there is no
 * logic besides defaulting. The discount, qkMoney and qkPaidMoney getters go through
 * NullSafe.doubleOrDefault with 0.0 as the default instead of returning the raw field. state and
 * modifiedTime carry fastjson2's serialize = false, so they are left out of JSON output.
 */
package com.albefen.lcyg.czb.common.bean;

import com.alibaba.fastjson2.annotation.JSONField;
import com.albefen.lcyg.czb.common.enums.BillType;
import com.albefen.lcyg.czb.core.utils.NullSafe;
import com.albefen.lcyg.czb.sale.bean.SaleDetail;
import com.albefen.lcyg.czb.sale.bean.SaleRecord;
import com.albefen.lcyg.czb.supply.bean.SupplyOrder;
import com.albefen.lcyg.czb.supply.bean.SupplyProductItem;

import java.io.Serializable;
import java.util.Date;

public class DocItem implements Serializable {
    private String id;
    private BillType docType;
    private String docCode;
    private Date recordedTime;
    /**
     * getTotalMoney returns this as stored, so it stays null when never set; only discountMoney,
     * qkMoney and qkPaidMoney are read through the 0.0 default.
     */
    private Double totalMoney;
    private Double qkMoney;
    private Double discountMoney;
    private Double qkPaidMoney;
    private String payMode;

    private Date createdTime;

    /**
     * Returns the raw field with no default, so callers get null until setActualQkMoney has run.
     */
    public Double getActualQkMoney() {
        return actualQkMoney;
    }

    private Double actualQkMoney;
    private String employeeName;
    /**
     * Primitive, so a new item reports 0 until setPosition is called.
     */
    private int position;
    /**
     * Read by isChoose() and written by setChoose(boolean); being primitive it starts false, so a
     * fresh item is unchosen.
     */
    private boolean isChoose;
    private Integer supplyMode;
    private Boolean unpackFlag;    // 是否开箱
    private String vipStoreName;
    private Double count;
    private Double weight;
    private String lj;
    private String desc;
    /**
     * Four independent references: the bean enforces no rule about which of sale, saleProduct,
     * supply and supplyProduct are set, so any combination, including none, can be present.
     */
    private SaleRecord sale;
    private SaleDetail saleProduct;
    private SupplyOrder supply;
    private SupplyProductItem supplyProduct;

    /**
     * Held as text, unlike the Double amounts above, so it is stored and returned with no numeric
     * defaulting.
     */
    private String realMoney;

    /**
     * Excluded from fastjson2 output by serialize = false, yet kept in memory and reachable
     * through getState and setState.
     */
    @JSONField(serialize = false)
    private Integer state;

    /**
     * Same as state: left out of serialized JSON but still settable and readable.
     */
    @JSONField(serialize = false)
    private Date modifiedTime;

    /**
     * The four dz values are Strings, passed through unchanged by their getters and setters.
     */
    private String dzMoney;
    private String dzName;
    private String dzPrice;
    private String dzCount;

    /**
     * documentType is a free-form String, separate from the BillType held in docType; nothing here
     * keeps the two in step.
     */
    private String documentType;


    public Double getCount() {
        return count;
    }

    public String getDesc() {
        return desc;
    }

    public Date getCreatedTime() {
        return createdTime;
    }

    public String getDocCode() {
        return docCode;
    }

    public BillType getDocType() {
        return docType;
    }

    public Double getDiscountMoney() {
        // Reads through NullSafe.doubleOrDefault with 0.0 as the fallback instead of returning the
        // raw field; setDiscountMoney still stores null as given.
        return NullSafe.doubleOrDefault(discountMoney, 0.0);
    }

    public String getEmployeeName() {
        return employeeName;
    }

    public String getId() {
        return id;
    }

    public String getLj() {
        return lj;
    }

    public Date getModifiedTime() {
        return modifiedTime;
    }

    public String getPayMode() {
        return payMode;
    }

    public int getPosition() {
        return position;
    }

    public Double getQkMoney() {
        // Same defaulting as getDiscountMoney: the stored field may be null but is read through
        // the 0.0 fallback.
        return NullSafe.doubleOrDefault(qkMoney, 0.0);
    }

    public String getRealMoney() {
        return realMoney;
    }

    public Date getRecordedTime() {
        return recordedTime;
    }

    public SaleRecord getSale() {
        return sale;
    }

    public SaleDetail getSaleProduct() {
        return saleProduct;
    }

    public Integer getState() {
        return state;
    }

    public SupplyOrder getSupply() {
        return supply;
    }

    public SupplyProductItem getSupplyProduct() {
        return supplyProduct;
    }

    public Double getTotalMoney() {
        return totalMoney;
    }

    /**
     * Getter named after the field rather than in getX form; it pairs with setChoose.
     */
    public boolean isChoose() {
        return isChoose;
    }

    public String getVipStoreName() {
        return vipStoreName;
    }

    public Double getWeight() {
        return weight;
    }

    public void setActualQkMoney(Double actualQkMoney) {
        this.actualQkMoney = actualQkMoney;
    }

    public void setChoose(boolean choose) {
        isChoose = choose;
    }

    public void setCount(Double count) {
        this.count = count;
    }

    public void setCreatedTime(Date createdTime) {
        this.createdTime = createdTime;
    }

    public void setDesc(String desc) {
        this.desc = desc;
    }

    public void setDiscountMoney(Double discountMoney) {
        this.discountMoney = discountMoney;
    }

    public void setDocCode(String docCode) {
        this.docCode = docCode;
    }

    public void setDocType(BillType docType) {
        this.docType = docType;
    }

    public void setEmployeeName(String employeeName) {
        this.employeeName = employeeName;
    }

    public void setId(String id) {
        this.id = id;
    }

    public void setLj(String lj) {
        this.lj = lj;
    }

    public void setModifiedTime(Date modifiedTime) {
        this.modifiedTime = modifiedTime;
    }

    public void setPayMode(String payMode) {
        this.payMode = payMode;
    }

    public void setPosition(int position) {
        this.position = position;
    }

    public void setQkMoney(Double qkMoney) {
        this.qkMoney = qkMoney;
    }

    public void setRealMoney(String realMoney) {
        this.realMoney = realMoney;
    }

    public void setRecordedTime(Date recordedTime) {
        this.recordedTime = recordedTime;
    }

    public void setSale(SaleRecord sale) {
        this.sale = sale;
    }

    public void setSaleProduct(SaleDetail saleProduct) {
        this.saleProduct = saleProduct;
    }

    public void setState(Integer state) {
        this.state = state;
    }

    public void setSupply(SupplyOrder supply) {
        this.supply = supply;
    }

    public void setSupplyProduct(SupplyProductItem supplyProduct) {
        this.supplyProduct = supplyProduct;
    }

    public void setTotalMoney(Double totalMoney) {
        this.totalMoney = totalMoney;
    }

    public void setVipStoreName(String vipStoreName) {
        this.vipStoreName = vipStoreName;
    }

    public void setWeight(Double weight) {
        this.weight = weight;
    }

    public String getDzCount() {
        return dzCount;
    }

    public String getDzMoney() {
        return dzMoney;
    }

    public String getDzName() {
        return dzName;
    }

    public String getDzPrice() {
        return dzPrice;
    }

    public Boolean getUnpackFlag() {
        return unpackFlag;
    }

    public Integer getSupplyMode() {
        return supplyMode;
    }

    public String getDocumentType() {
        return documentType;
    }

    public void setDocumentType(String documentType) {
        this.documentType = documentType;
    }

    public void setSupplyMode(Integer supplyMode) {
        this.supplyMode = supplyMode;
    }

    public void setUnpackFlag(Boolean unpackFlag) {
        this.unpackFlag = unpackFlag;
    }

    public void setDzCount(String dzCount) {
        this.dzCount = dzCount;
    }

    public void setDzMoney(String dzMoney) {
        this.dzMoney = dzMoney;
    }

    public void setDzName(String dzName) {
        this.dzName = dzName;
    }

    public void setDzPrice(String dzPrice) {
        this.dzPrice = dzPrice;
    }

    public Double getQkPaidMoney() {
        // The third field read with the 0.0 fallback, matching getQkMoney and getDiscountMoney.
        return NullSafe.doubleOrDefault(qkPaidMoney, 0.0);
    }

    public void setQkPaidMoney(Double qkPaidMoney) {
        this.qkPaidMoney = qkPaidMoney;
    }
}
