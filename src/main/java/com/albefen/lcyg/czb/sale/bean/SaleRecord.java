/*
 * Carries the data of a sale record as a mutable bean: identifiers and codes, weight, count and
 * money totals, party and shipping details, timestamps, and child lists of detail lines, payments,
 * basket items and nested sale records. Values are set and read through plain accessors with no
 * cross-field logic, so no total is derived from the lists and no id is kept in step with its
 * object. Whoever builds the record must fill every field it needs. Fields marked with fastjson2's
 * JSONField(serialize = false) are left out when the record is written as JSON, so only the
 * unmarked ones appear in that output. Four getters, for state and three money fields, report a
 * stored null as zero without changing the field.
 */
package com.albefen.lcyg.czb.sale.bean;

import com.alibaba.fastjson2.annotation.JSONField;
import com.albefen.lcyg.czb.basket.bean.BasketItem;
import com.albefen.lcyg.czb.basket.bean.BasketType;
import com.albefen.lcyg.czb.common.bean.PayRecord;
import com.albefen.lcyg.czb.core.utils.NullSafe;
import com.albefen.lcyg.czb.order.bean.OrderInfo;
import app.ship.ShipFile;

import java.io.Serializable;
import java.util.Date;
import java.util.List;

/**
 * Implements Serializable, so Java serialization of a record also serializes every non-null field,
 * including the lists of SaleDetail, PayRecord, BasketItem, BasketType, SaleSzItem and ShipFile
 * and the OrderInfo object; each object held in them must itself be serializable for that to
 * succeed.
 */
public class SaleRecord implements Serializable {

    /**
     * Written to JSON and kept apart from saleId below; neither value is derived from the other.
     */
    private String id;

    private String saleCode;

    /**
     * Kept separately from noticeOrder; setting one never updates the other, so a caller that
     * replaces the order object must also set this id if the two are to agree.
     */
    private String noticeOrderId;

    private String documentType;

    private String saleId;

    private String dgId;

    private String gdId;

    private String dgCode;

    private String st;

    private String stId;

    private String et;

    private String etId;

    /**
     * Written to JSON together with totalCount, while the twins totalWeight2 and totalCount2 are
     * left out of JSON output; none of the four is recomputed from productList.
     */
    private Double totalWeight;

    private Double totalCount;

    /**
     * Left out when fastjson2 writes JSON, but it can still be set and read in memory; the
     * annotation only sets serialize, so deserialize keeps its default.
     */
    @JSONField(serialize = false)
    private Double totalWeight2;

    @JSONField(serialize = false)
    private Double totalCount2;

    /**
     * First of three peel totals, all left out of JSON output; there is a peelTotalWeight2 but no
     * second peel count.
     */
    @JSONField(serialize = false)
    private Double peelTotalWeight;

    @JSONField(serialize = false)
    private Double peelTotalCount;

    @JSONField(serialize = false)
    private Double peelTotalWeight2;

    @JSONField(serialize = false)
    private Double totalSaleMoney;

    /**
     * Starts the unpack group of six fields, each with a ...2 twin; all are left out of JSON
     * output and each is set on its own.
     */
    @JSONField(serialize = false)
    private Double unpackTotalWeight;

    @JSONField(serialize = false)
    private Double unpackTotalCount;

    @JSONField(serialize = false)
    private Double unpackTotalWeight2;

    @JSONField(serialize = false)
    private Double unpackTotalCount2;

    @JSONField(serialize = false)
    private Double unpackSaleMoney;

    @JSONField(serialize = false)
    private Double unpackSaleMoney2;

    /**
     * Written to JSON, unlike the unpack totals above; neither extra field is derived from the
     * other.
     */
    private Double extraTotalCount;

    private Double extraTotalMoney;

    /**
     * The back basket count and money are both written to JSON and are set independently, so a
     * caller changing the count must update the money itself.
     */
    private Double backBasketCount;

    private Double backBasketMoney;

    //客户ID
    private String vipId;

    //送货地址
    private String receiveAddress;

    /**
     * Written to JSON along with phId below, while phEmployeeCode is left out.
     */
    private String phCode;

    /**
     * vipCode, vipStoreName, the three flags, vipMobilePhone and vipName are left out of JSON
     * output, while vipId and vipStoreId are written.
     */
    @JSONField(serialize = false)
    private String vipCode;

    private String vipStoreId;

    @JSONField(serialize = false)
    private String vipStoreName;

    /**
     * Boxed Boolean, so it can be null besides true or false; code that unboxes it must handle
     * null first or it throws NullPointerException.
     */
    @JSONField(serialize = false)
    private Boolean vipDelFlag;

    @JSONField(serialize = false)
    private Boolean vipEnableFlag;

    @JSONField(serialize = false)
    private Boolean vipStoreDelFlag;

    @JSONField(serialize = false)
    private String vipMobilePhone;

    @JSONField(serialize = false)
    private String vipName;

    private String phId;

    @JSONField(serialize = false)
    private String dgName;

    @JSONField(serialize = false)
    private Double saleMoney2;

    /**
     * Left out of JSON output along with shipYjType and shipYjTypeRatio; this class never derives
     * the money from the type and ratio, each is set on its own.
     */
    @JSONField(serialize = false)
    private Double shipYjMoney;

    @JSONField(serialize = false)
    private Integer shipYjType;

    @JSONField(serialize = false)
    private Double shipYjTypeRatio;

    /**
     * Written to JSON, while shipperCode and shipperName are left out, so JSON output carries only
     * the id.
     */
    private String shipperId;

    @JSONField(serialize = false)
    private String shipperCode;

    //配送单状态
    @JSONField(serialize = false)
    private Integer shipState;

    @JSONField(serialize = false)
    private String shipperName;

    @JSONField(serialize = false)
    private String szCode;

    /**
     * Written to JSON; szTotalMoney, szReceivedMoney and szReturnedMoney are separate fields that
     * are never summed from this list.
     */
    private List<SaleSzItem> szList;

    /**
     * Written to JSON and independent of description; setting one leaves the other as it was.
     */
    private String description2;

    /**
     * The getter hands back this same mutable Date object, so changing the returned value changes
     * the record too; the same holds for every Date field here.
     */
    @JSONField(serialize = false)
    private Date completeTime;

    @JSONField(serialize = false)
    private String employeeCode;

    @JSONField(serialize = false)
    private String employeeName;

    @JSONField(serialize = false)
    private String employeeName2;

    //收货车牌号
    private String receiveCarNo;

    @JSONField(serialize = false)
    private Date assignTime;

    /**
     * The rejected employee code and name, rejectedTime and rejectedDescription are all left out
     * of JSON output.
     */
    @JSONField(serialize = false)
    private String rejectedEmployeeCode;

    @JSONField(serialize = false)
    private String rejectedEmployeeName;

    @JSONField(serialize = false)
    private Date rejectedTime;

    /**
     * Written to JSON alongside dgOrderCode and dgOrderId; the three are set separately.
     */
    private Date dgOrderCreatedTime;

    private String dgOrderCode;

    private String dgOrderId;

    @JSONField(serialize = false)
    private String phEmployeeCode;

    /**
     * Written to JSON as one String, while szPayModes is left out.
     */
    private String payModes;

    @JSONField(serialize = false)
    private String szPayModes;

    /**
     * minusMoney and plusMoney are left out of JSON output and are not applied to any total in
     * this class.
     */
    @JSONField(serialize = false)
    private Double minusMoney;

    @JSONField(serialize = false)
    private Double plusMoney;

    /**
     * Written to JSON, as is returnedMoney; both are returned as stored, null included.
     */
    private Double receivedMoney;

    /**
     * May hold null; getQkMoney reports that as 0 but never writes the field, which stays null.
     */
    @JSONField(serialize = false)
    private Double qkMoney;

    @JSONField(serialize = false)
    private Double clMoney;

    @JSONField(serialize = false)
    private Double clCount;

    private Double returnedMoney;

    //筐码
    private String basketCode;

    //筐数
    @JSONField(serialize = false)
    private Double basketTotalCount;

    //筐金额
    @JSONField(serialize = false)
    private Double basketTotalMoney;

    /**
     * Written to JSON; totalRealMoney is a separate field, left out of JSON output and never
     * derived from this one.
     */
    private Double realMoney;

    private Double payDiscountMoney;

    @JSONField(serialize = false)
    private Double totalRealMoney;

    /**
     * Written to JSON, while totalMoney and saleMoney2 are left out; the three are set
     * independently.
     */
    private Double saleMoney;

    @JSONField(serialize = false)
    private Double totalMoney;

    /**
     * The product basket count and money are written to JSON and are not derived from
     * basketItemList.
     */
    private Double productBasketCount;

    private Double productBasketMoney;

    @JSONField(serialize = false)
    private String productUnitName;

    /**
     * profit and mlMoney are written to JSON and are never computed from productList here.
     */
    private Double profit;

    private Double mlMoney;

    /**
     * Has no initializer, so getProductList returns null until a list is set; setProductList keeps
     * the caller's list and the getter returns that same list, so changes made through either side
     * show in the record.
     */
    private List<SaleDetail> productList;

    /**
     * Holds records of this same type, so records can nest, and JSON output includes each nested
     * record's unmarked fields.
     */
    private List<SaleRecord> saleList;

    /**
     * Written to JSON; payCount is a separate int that does not follow this list's size.
     */
    private List<PayRecord> payList;

    @JSONField(serialize = false)
    private List<BasketType> basketTypeInfoList;

    @JSONField(serialize = false)
    private Double accountBalance;

    /**
     * Boxed Integer written to JSON and returned as stored, null included.
     */
    private Integer bd;

    @JSONField(serialize = false)
    private Integer shipPx;

    /**
     * May be null; getBalanceAfter reports that as 0 while balanceBefore and balanceBeforeMoment
     * come back unchanged, null included.
     */
    @JSONField(serialize = false)
    private Double balanceAfter;

    @JSONField(serialize = false)
    private Double balanceBefore;

    @JSONField(serialize = false)
    private Double balanceBeforeMoment;

    //订单对象
    @JSONField(serialize = false)
    private OrderInfo noticeOrder;

    /**
     * Boxed Boolean written to JSON, so it can be null as well as true or false.
     */
    private Boolean enableShip;

    private List<BasketItem> basketItemList;

    //配送文件
    @JSONField(serialize = false)
    private List<ShipFile> shipFileList;

    /**
     * Reads the primitive isChoose field; by bean naming the property is choose, which setChoose
     * writes.
     */
    public boolean isChoose() {
        return isChoose;
    }

    /**
     * Primitive, so a new record starts as false and the flag can never be null.
     */
    @JSONField(serialize = false)
    private boolean isChoose;

    /**
     * The three sz money totals are left out of JSON output and are not summed from szList.
     */
    @JSONField(serialize = false)
    private Double szTotalMoney;

    @JSONField(serialize = false)
    private Double szReceivedMoney;

    @JSONField(serialize = false)
    private Double szReturnedMoney;

    //状态
    @JSONField(serialize = false)
    private Integer state;

    /**
     * Written to JSON, while modifiedTime is left out.
     */
    private Date recordedTime;

    @JSONField(serialize = false)
    private Date modifiedTime;

    /**
     * Kept beside createdTimestamp; setting either leaves the other unchanged, so a caller
     * changing the time must set both for them to agree.
     */
    private Date createdTime;

    private Long createdTimestamp;

    /**
     * Same rule as createdTime: this Date and createdTimestamp2 are set separately and never
     * synced here.
     */
    private Date createdTime2;

    private Long createdTimestamp2;

    private String createdUser;

    private Boolean addressSelected;

    //车牌号选中
    private Boolean carNoSelected;

    /**
     * Primitive int starting at 0 and left out of JSON output; adding entries to payList does not
     * change it.
     */
    @JSONField(serialize = false)
    private int payCount;

    /**
     * Written to JSON and returned as stored, null included, unlike qkMoney and qkPaidMoney, whose
     * getters report null as 0.
     */
    private Double actualQkMoney;

    /**
     * May hold null; getQkPaidMoney reports it as 0 without writing the field.
     */
    @JSONField(serialize = false)
    private Double qkPaidMoney;

    /**
     * Written to JSON and passed through untouched; no method here increments or compares it.
     */
    private Integer lockVersion;

    private String description;

    /**
     * Written to JSON and returned as stored, null included.
     */
    private Double orderPayMoney;

    @JSONField(serialize = false)
    private String rejectedDescription;

    public String getEmployeeCode() {
        return employeeCode;
    }

    public String getEmployeeName() {
        return employeeName;
    }

    /**
     * Returns the field as stored, so it is null until setTotalRealMoney is called with a value.
     */
    public Double getTotalRealMoney() {
        return totalRealMoney;
    }

    public Date getAssignTime() {
        return assignTime;
    }

    public Double getSaleMoney() {
        return saleMoney;
    }

    public Double getTotalMoney() {
        return totalMoney;
    }

    public String getProductUnitName() {
        return productUnitName;
    }

    public String getVipMobilePhone() {
        return vipMobilePhone;
    }

    public String getVipName() {
        return vipName;
    }

    public Double getTotalWeight2() {
        return totalWeight2;
    }

    public Double getTotalCount2() {
        return totalCount2;
    }

    public Double getPeelTotalWeight() {
        return peelTotalWeight;
    }

    public Double getPeelTotalCount() {
        return peelTotalCount;
    }

    public Double getPeelTotalWeight2() {
        return peelTotalWeight2;
    }

    public Double getSaleMoney2() {
        return saleMoney2;
    }

    public Double getUnpackTotalWeight() {
        return unpackTotalWeight;
    }

    public Double getUnpackTotalCount() {
        return unpackTotalCount;
    }

    public Double getUnpackTotalWeight2() {
        return unpackTotalWeight2;
    }

    public Double getUnpackTotalCount2() {
        return unpackTotalCount2;
    }

    public Double getUnpackSaleMoney() {
        return unpackSaleMoney;
    }

    public Double getUnpackSaleMoney2() {
        return unpackSaleMoney2;
    }

    public Double getExtraTotalCount() {
        return extraTotalCount;
    }

    public Double getExtraTotalMoney() {
        return extraTotalMoney;
    }

    public Double getClMoney() {
        return clMoney;
    }

    public String getDgOrderCode() {
        return dgOrderCode;
    }

    public Double getClCount() {
        return clCount;
    }

    // null reads as 0
    public Double getQkMoney() {
        // With qkMoney never set this returns 0.0 and the field stays null; after setQkMoney(12.5)
        // it returns 12.5.
        return NullSafe.doubleOrDefault(this.qkMoney, 0d);
    }

    public Double getBasketTotalCount() {
        return basketTotalCount;
    }

    public Double getBasketTotalMoney() {
        return basketTotalMoney;
    }

    public String getVipCode() {
        return vipCode;
    }

    public Double getBackBasketCount() {
        return backBasketCount;
    }

    public Double getBackBasketMoney() {
        return backBasketMoney;
    }

    public Double getShipYjMoney() {
        return shipYjMoney;
    }

    public Integer getShipYjType() {
        return shipYjType;
    }

    public Double getShipYjTypeRatio() {
        return shipYjTypeRatio;
    }

    public String getShipperId() {
        return shipperId;
    }

    public String getShipperCode() {
        return shipperCode;
    }

    public Integer getShipState() {
        return shipState;
    }

    public String getShipperName() {
        return shipperName;
    }

    public Boolean getVipDelFlag() {
        return vipDelFlag;
    }

    public Boolean getVipEnableFlag() {
        return vipEnableFlag;
    }

    public Boolean getVipStoreDelFlag() {
        return vipStoreDelFlag;
    }

    public Double getTotalCount() {
        return totalCount;
    }

    public Double getTotalWeight() {
        return totalWeight;
    }

    public String getVipStoreName() {
        return vipStoreName;
    }

    public Double getSzTotalMoney() {
        return szTotalMoney;
    }

    public Double getSzReceivedMoney() {
        return szReceivedMoney;
    }

    public Double getSzReturnedMoney() {
        return szReturnedMoney;
    }

    public String getDocumentType() {
        return documentType;
    }

    public String getId() {
        return id;
    }

    public String getSaleId() {
        return saleId;
    }

    public String getSaleCode() {
        return saleCode;
    }

    public String getDgId() {
        return dgId;
    }

    public String getDgName() {
        return dgName;
    }

    public String getGdId() {
        return gdId;
    }

    public String getSt() {
        return st;
    }

    public String getStId() {
        return stId;
    }

    public String getEt() {
        return et;
    }

    public String getEtId() {
        return etId;
    }

    public String getNoticeOrderId() {
        return noticeOrderId;
    }

    /**
     * Returns the stored OrderInfo or null; it is not looked up from noticeOrderId.
     */
    public OrderInfo getNoticeOrder() {
        return noticeOrder;
    }

    public String getVipId() {
        return vipId;
    }

    public Double getMinusMoney() {
        return minusMoney;
    }

    public Double getPlusMoney() {
        return plusMoney;
    }

    /**
     * Returns null when unset, unlike the qk getters nearby.
     */
    public Double getActualQkMoney() {
        return actualQkMoney;
    }

    // null reads as 0
    public Double getQkPaidMoney() {
        // Unset, this returns 0.0; after setQkPaidMoney(3.0) it returns 3.0.
        return NullSafe.doubleOrDefault(this.qkPaidMoney, 0d);
    }

    public Double getAccountBalance() {
        return accountBalance;
    }

    public Double getProfit() {
        return profit;
    }

    public Double getMlMoney() {
        return mlMoney;
    }

    public String getCreatedUser() {
        return createdUser;
    }

    public Date getCreatedTime() {
        return createdTime;
    }

    public Date getCreatedTime2() {
        return createdTime2;
    }

    public Date getModifiedTime() {
        return modifiedTime;
    }

    public String getDgCode() {
        return dgCode;
    }

    public Double getProductBasketCount() {
        return productBasketCount;
    }

    public Double getProductBasketMoney() {
        return productBasketMoney;
    }

    /**
     * Null until setProductList is called, so callers that iterate must check for null first.
     */
    public List<SaleDetail> getProductList() {
        return productList;
    }

    /**
     * Null until setSaleList is called; the returned list is the stored one, not a copy.
     */
    public List<SaleRecord> getSaleList() {
        return saleList;
    }

    public List<BasketType> getBasketTypeInfoList() {
        return basketTypeInfoList;
    }

    public List<BasketItem> getBasketItemList() {
        return basketItemList;
    }

    public List<ShipFile> getShipFileList() {
        return shipFileList;
    }

    public List<SaleSzItem> getSzList() {
        return szList;
    }

    public Double getPayDiscountMoney() {
        return payDiscountMoney;
    }

    public Double getOrderPayMoney() {
        return orderPayMoney;
    }

    // null reads as 0
    public Integer getState() {
        // A record whose state was never set reports 0, the same as one explicitly set to 0, so
        // callers cannot tell the two apart through this getter.
        return NullSafe.intOrDefault(this.state, 0);
    }

    /**
     * Returns a primitive, so an untouched record gives 0 rather than null.
     */
    public int getPayCount() {
        return payCount;
    }

    public Boolean getEnableShip() {
        return enableShip;
    }

    public String getDescription() {
        return description;
    }

    /**
     * Boxed Long, null until set, and not derived from createdTime.
     */
    public Long getCreatedTimestamp() {
        return createdTimestamp;
    }

    public Long getCreatedTimestamp2() {
        return createdTimestamp2;
    }

    public String getRejectedDescription() {
        return rejectedDescription;
    }

    public String getReceiveAddress() {
        return receiveAddress;
    }

    public String getReceiveCarNo() {
        return receiveCarNo;
    }

    public String getSzCode() {
        return szCode;
    }

    public String getPhId() {
        return phId;
    }

    public String getPhCode() {
        return phCode;
    }

    public String getPhEmployeeCode() {
        return phEmployeeCode;
    }

    public String getDgOrderId() {
        return dgOrderId;
    }

    public Date getCompleteTime() {
        return completeTime;
    }

    public String getRejectedEmployeeCode() {
        return rejectedEmployeeCode;
    }

    public String getRejectedEmployeeName() {
        return rejectedEmployeeName;
    }

    public Date getRejectedTime() {
        return rejectedTime;
    }

    public Date getDgOrderCreatedTime() {
        return dgOrderCreatedTime;
    }

    public String getEmployeeName2() {
        return employeeName2;
    }

    public String getPayModes() {
        return payModes;
    }

    public String getSzPayModes() {
        return szPayModes;
    }

    public Double getTotalSaleMoney() {
        return totalSaleMoney;
    }

    public String getDescription2() {
        return description2;
    }

    public Double getReturnedMoney() {
        return returnedMoney;
    }

    public Double getReceivedMoney() {
        return receivedMoney;
    }

    public String getBasketCode() {
        return basketCode;
    }

    public Double getBalanceBefore() {
        return balanceBefore;
    }

    public Double getBalanceBeforeMoment() {
        return balanceBeforeMoment;
    }

    public String getVipStoreId() {
        return vipStoreId;
    }

    // null reads as 0
    public Double getBalanceAfter() {
        // For a record with neither balance set, getBalanceBefore returns null while this returns
        // 0.0.
        return NullSafe.doubleOrDefault(this.balanceAfter, 0d);
    }

    public Double getRealMoney() {
        return realMoney;
    }

    public Date getRecordedTime() {
        return recordedTime;
    }

    /**
     * Null until setPayList is called; the stored list itself is returned.
     */
    public List<PayRecord> getPayList() {
        return payList;
    }

    public Boolean getAddressSelected() {
        return addressSelected;
    }

    public Boolean getCarNoSelected() {
        return carNoSelected;
    }

    /**
     * Null until set; this class does not check or change the value.
     */
    public Integer getLockVersion() {
        return lockVersion;
    }

    public Integer getBd() {
        return bd;
    }

    public Integer getShipPx() {
        return shipPx;
    }

    public void setAccountBalance(Double accountBalance) {
        this.accountBalance = accountBalance;
    }

    public void setActualQkMoney(Double actualQkMoney) {
        this.actualQkMoney = actualQkMoney;
    }

    public void setAddressSelected(Boolean addressSelected) {
        this.addressSelected = addressSelected;
    }

    public void setAssignTime(Date assignTime) {
        this.assignTime = assignTime;
    }

    public void setBackBasketCount(Double backBasketCount) {
        this.backBasketCount = backBasketCount;
    }

    public void setBackBasketMoney(Double backBasketMoney) {
        this.backBasketMoney = backBasketMoney;
    }

    /**
     * Accepts null, which getBalanceAfter then reports as 0.
     */
    public void setBalanceAfter(Double balanceAfter) {
        this.balanceAfter = balanceAfter;
    }

    public void setBalanceBefore(Double balanceBefore) {
        this.balanceBefore = balanceBefore;
    }

    public void setBalanceBeforeMoment(Double balanceBeforeMoment) {
        this.balanceBeforeMoment = balanceBeforeMoment;
    }

    public void setBasketCode(String basketCode) {
        this.basketCode = basketCode;
    }

    public void setBasketItemList(List<BasketItem> basketItemList) {
        this.basketItemList = basketItemList;
    }

    public void setBasketTotalCount(Double basketTotalCount) {
        this.basketTotalCount = basketTotalCount;
    }

    public void setBasketTotalMoney(Double basketTotalMoney) {
        this.basketTotalMoney = basketTotalMoney;
    }

    public void setBasketTypeInfoList(List<BasketType> basketTypeInfoList) {
        this.basketTypeInfoList = basketTypeInfoList;
    }

    public void setBd(Integer bd) {
        this.bd = bd;
    }

    public void setCarNoSelected(Boolean carNoSelected) {
        this.carNoSelected = carNoSelected;
    }

    /**
     * Writes the field read by isChoose(); there is no getChoose.
     */
    public void setChoose(boolean isChoose) {
        this.isChoose = isChoose;
    }

    public void setClCount(Double clCount) {
        this.clCount = clCount;
    }

    public void setClMoney(Double clMoney) {
        this.clMoney = clMoney;
    }

    public void setCompleteTime(Date completeTime) {
        this.completeTime = completeTime;
    }

    /**
     * Does not touch createdTimestamp; set it as well to keep the two in step.
     */
    public void setCreatedTime(Date createdTime) {
        this.createdTime = createdTime;
    }

    public void setCreatedTime2(Date createdTime2) {
        this.createdTime2 = createdTime2;
    }

    /**
     * Does not touch createdTime; the two are stored apart.
     */
    public void setCreatedTimestamp(Long createdTimestamp) {
        this.createdTimestamp = createdTimestamp;
    }

    public void setCreatedTimestamp2(Long createdTimestamp2) {
        this.createdTimestamp2 = createdTimestamp2;
    }

    public void setCreatedUser(String createdUser) {
        this.createdUser = createdUser;
    }

    public void setDescription(String description) {
        this.description = description;
    }

    public void setDescription2(String description2) {
        this.description2 = description2;
    }

    public void setDgCode(String dgCode) {
        this.dgCode = dgCode;
    }

    public void setDgId(String dgId) {
        this.dgId = dgId;
    }

    public void setDgName(String dgName) {
        this.dgName = dgName;
    }

    public void setDgOrderCode(String dgOrderCode) {
        this.dgOrderCode = dgOrderCode;
    }

    public void setDgOrderCreatedTime(Date dgOrderCreatedTime) {
        this.dgOrderCreatedTime = dgOrderCreatedTime;
    }

    public void setDgOrderId(String dgOrderId) {
        this.dgOrderId = dgOrderId;
    }

    public void setDocumentType(String documentType) {
        this.documentType = documentType;
    }

    public void setEmployeeCode(String employeeCode) {
        this.employeeCode = employeeCode;
    }

    public void setEmployeeName(String employeeName) {
        this.employeeName = employeeName;
    }

    public void setEmployeeName2(String employeeName2) {
        this.employeeName2 = employeeName2;
    }

    public void setEnableShip(Boolean enableShip) {
        this.enableShip = enableShip;
    }

    public void setEt(String et) {
        this.et = et;
    }

    public void setEtId(String etId) {
        this.etId = etId;
    }

    public void setExtraTotalCount(Double extraTotalCount) {
        this.extraTotalCount = extraTotalCount;
    }

    public void setExtraTotalMoney(Double extraTotalMoney) {
        this.extraTotalMoney = extraTotalMoney;
    }

    public void setGdId(String gdId) {
        this.gdId = gdId;
    }

    public void setId(String id) {
        this.id = id;
    }

    /**
     * Stores the given value as is; nothing here increments it.
     */
    public void setLockVersion(Integer lockVersion) {
        this.lockVersion = lockVersion;
    }

    public void setMinusMoney(Double minusMoney) {
        this.minusMoney = minusMoney;
    }

    public void setMlMoney(Double mlMoney) {
        this.mlMoney = mlMoney;
    }

    public void setModifiedTime(Date modifiedTime) {
        this.modifiedTime = modifiedTime;
    }

    /**
     * Does not change noticeOrderId; the id must be set on its own.
     */
    public void setNoticeOrder(OrderInfo noticeOrder) {
        this.noticeOrder = noticeOrder;
    }

    /**
     * Does not load or clear noticeOrder.
     */
    public void setNoticeOrderId(String noticeOrderId) {
        this.noticeOrderId = noticeOrderId;
    }

    public void setOrderPayMoney(Double orderPayMoney) {
        this.orderPayMoney = orderPayMoney;
    }

    /**
     * Takes a primitive, so null cannot be passed, and the value is not checked against payList.
     */
    public void setPayCount(int payCount) {
        this.payCount = payCount;
    }

    public void setPayDiscountMoney(Double payDiscountMoney) {
        this.payDiscountMoney = payDiscountMoney;
    }

    public void setPayList(List<PayRecord> payList) {
        this.payList = payList;
    }

    public void setPayModes(String payModes) {
        this.payModes = payModes;
    }

    public void setPeelTotalCount(Double peelTotalCount) {
        this.peelTotalCount = peelTotalCount;
    }

    public void setPeelTotalWeight(Double peelTotalWeight) {
        this.peelTotalWeight = peelTotalWeight;
    }

    public void setPeelTotalWeight2(Double peelTotalWeight2) {
        this.peelTotalWeight2 = peelTotalWeight2;
    }

    public void setPhCode(String phCode) {
        this.phCode = phCode;
    }

    public void setPhEmployeeCode(String phEmployeeCode) {
        this.phEmployeeCode = phEmployeeCode;
    }

    public void setPhId(String phId) {
        this.phId = phId;
    }

    public void setPlusMoney(Double plusMoney) {
        this.plusMoney = plusMoney;
    }

    public void setProductBasketCount(Double productBasketCount) {
        this.productBasketCount = productBasketCount;
    }

    public void setProductBasketMoney(Double productBasketMoney) {
        this.productBasketMoney = productBasketMoney;
    }

    /**
     * Keeps the caller's list itself, so later changes to that list show in this record.
     */
    public void setProductList(List<SaleDetail> productList) {
        this.productList = productList;
    }

    public void setProductUnitName(String productUnitName) {
        this.productUnitName = productUnitName;
    }

    public void setProfit(Double profit) {
        this.profit = profit;
    }

    /**
     * Accepts null, which getQkMoney then reports as 0.
     */
    public void setQkMoney(Double qkMoney) {
        this.qkMoney = qkMoney;
    }

    public void setQkPaidMoney(Double qkPaidMoney) {
        this.qkPaidMoney = qkPaidMoney;
    }

    public void setRealMoney(Double realMoney) {
        this.realMoney = realMoney;
    }

    public void setReceiveAddress(String receiveAddress) {
        this.receiveAddress = receiveAddress;
    }

    public void setReceiveCarNo(String receiveCarNo) {
        this.receiveCarNo = receiveCarNo;
    }

    public void setReceivedMoney(Double receivedMoney) {
        this.receivedMoney = receivedMoney;
    }

    public void setRecordedTime(Date recordedTime) {
        this.recordedTime = recordedTime;
    }

    public void setRejectedDescription(String rejectedDescription) {
        this.rejectedDescription = rejectedDescription;
    }

    public void setRejectedEmployeeCode(String rejectedEmployeeCode) {
        this.rejectedEmployeeCode = rejectedEmployeeCode;
    }

    public void setRejectedEmployeeName(String rejectedEmployeeName) {
        this.rejectedEmployeeName = rejectedEmployeeName;
    }

    public void setRejectedTime(Date rejectedTime) {
        this.rejectedTime = rejectedTime;
    }

    public void setReturnedMoney(Double returnedMoney) {
        this.returnedMoney = returnedMoney;
    }

    public void setSaleCode(String saleCode) {
        this.saleCode = saleCode;
    }

    public void setSaleId(String saleId) {
        this.saleId = saleId;
    }

    /**
     * Keeps the given list, whose entries may be records of this same type.
     */
    public void setSaleList(List<SaleRecord> saleList) {
        this.saleList = saleList;
    }

    public void setSaleMoney(Double saleMoney) {
        this.saleMoney = saleMoney;
    }

    public void setSaleMoney2(Double saleMoney2) {
        this.saleMoney2 = saleMoney2;
    }

    public void setShipFileList(List<ShipFile> shipFileList) {
        this.shipFileList = shipFileList;
    }

    public void setShipPx(Integer shipPx) {
        this.shipPx = shipPx;
    }

    public void setShipState(Integer shipState) {
        this.shipState = shipState;
    }

    public void setShipYjMoney(Double shipYjMoney) {
        this.shipYjMoney = shipYjMoney;
    }

    public void setShipYjType(Integer shipYjType) {
        this.shipYjType = shipYjType;
    }

    public void setShipYjTypeRatio(Double shipYjTypeRatio) {
        this.shipYjTypeRatio = shipYjTypeRatio;
    }

    public void setShipperCode(String shipperCode) {
        this.shipperCode = shipperCode;
    }

    public void setShipperId(String shipperId) {
        this.shipperId = shipperId;
    }

    public void setShipperName(String shipperName) {
        this.shipperName = shipperName;
    }

    public void setSt(String st) {
        this.st = st;
    }

    public void setStId(String stId) {
        this.stId = stId;
    }

    /**
     * Accepts null, which getState then reports as 0.
     */
    public void setState(Integer state) {
        this.state = state;
    }

    public void setSzCode(String szCode) {
        this.szCode = szCode;
    }

    public void setSzList(List<SaleSzItem> szList) {
        this.szList = szList;
    }

    public void setSzPayModes(String szPayModes) {
        this.szPayModes = szPayModes;
    }

    public void setSzReceivedMoney(Double szReceivedMoney) {
        this.szReceivedMoney = szReceivedMoney;
    }

    public void setSzReturnedMoney(Double szReturnedMoney) {
        this.szReturnedMoney = szReturnedMoney;
    }

    public void setSzTotalMoney(Double szTotalMoney) {
        this.szTotalMoney = szTotalMoney;
    }

    public void setTotalCount(Double totalCount) {
        this.totalCount = totalCount;
    }

    public void setTotalCount2(Double totalCount2) {
        this.totalCount2 = totalCount2;
    }

    /**
     * Stores the value without checking it against saleMoney or any list.
     */
    public void setTotalMoney(Double totalMoney) {
        this.totalMoney = totalMoney;
    }

    public void setTotalRealMoney(Double totalRealMoney) {
        this.totalRealMoney = totalRealMoney;
    }

    public void setTotalSaleMoney(Double totalSaleMoney) {
        this.totalSaleMoney = totalSaleMoney;
    }

    /**
     * Sets only this total; totalWeight2 and the peel and unpack weights stay as they were.
     */
    public void setTotalWeight(Double totalWeight) {
        this.totalWeight = totalWeight;
    }

    public void setTotalWeight2(Double totalWeight2) {
        this.totalWeight2 = totalWeight2;
    }

    public void setUnpackSaleMoney(Double unpackSaleMoney) {
        this.unpackSaleMoney = unpackSaleMoney;
    }

    public void setUnpackSaleMoney2(Double unpackSaleMoney2) {
        this.unpackSaleMoney2 = unpackSaleMoney2;
    }

    public void setUnpackTotalCount(Double unpackTotalCount) {
        this.unpackTotalCount = unpackTotalCount;
    }

    public void setUnpackTotalCount2(Double unpackTotalCount2) {
        this.unpackTotalCount2 = unpackTotalCount2;
    }

    public void setUnpackTotalWeight(Double unpackTotalWeight) {
        this.unpackTotalWeight = unpackTotalWeight;
    }

    public void setUnpackTotalWeight2(Double unpackTotalWeight2) {
        this.unpackTotalWeight2 = unpackTotalWeight2;
    }

    public void setVipCode(String vipCode) {
        this.vipCode = vipCode;
    }

    /**
     * Accepts null as well as true or false.
     */
    public void setVipDelFlag(Boolean vipDelFlag) {
        this.vipDelFlag = vipDelFlag;
    }

    public void setVipEnableFlag(Boolean vipEnableFlag) {
        this.vipEnableFlag = vipEnableFlag;
    }

    public void setVipId(String vipId) {
        this.vipId = vipId;
    }

    public void setVipMobilePhone(String vipMobilePhone) {
        this.vipMobilePhone = vipMobilePhone;
    }

    public void setVipName(String vipName) {
        this.vipName = vipName;
    }

    public void setVipStoreDelFlag(Boolean vipStoreDelFlag) {
        this.vipStoreDelFlag = vipStoreDelFlag;
    }

    /**
     * Stores the id alone; vipStoreName is set separately.
     */
    public void setVipStoreId(String vipStoreId) {
        this.vipStoreId = vipStoreId;
    }

    public void setVipStoreName(String vipStoreName) {
        this.vipStoreName = vipStoreName;
    }
}
