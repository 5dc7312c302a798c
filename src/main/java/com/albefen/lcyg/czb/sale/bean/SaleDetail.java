/*
 * Carries one line of a sale: product, quantities, weights, prices, money amounts, and packaging,
 * peel, unpack and extra-charge details, plus links back to the sale by id and code. It is a plain
 * holder with no calculation, and each field is read and written only through its own getter and
 * setter. Fields marked with fastjson2's @JSONField(serialize = false) are left out when the
 * object is written to JSON but can still be filled when reading JSON. Those fields serve local
 * display and bookkeeping rather than the written payload.
 */
package com.albefen.lcyg.czb.sale.bean;

import com.alibaba.fastjson2.annotation.JSONField;
import com.albefen.lcyg.czb.core.utils.StringUtils;

import java.io.Serializable;
import java.util.Date;

/**
 * 销售明细对象
 */
public class SaleDetail implements Serializable {

    /**
     * Most fields are boxed types, so null means not set, and a caller that unboxes one into a
     * primitive without a check gets a NullPointerException.
     */
    private Double basketCount;  // 包装框数

    /**
     * Being a Boolean, this flag has three states (true, false and null), so test it with
     * Boolean.TRUE.equals rather than by unboxing.
     */
    private Boolean basketFlag;

    private Double basketMoney;  // 包装框费用

    /**
     * basketTypeCode and basketTypeName are excluded from JSON output while basketTypeId is
     * written, so a serialized line refers to the basket type by id only.
     */
    @JSONField(serialize = false)
    private String basketTypeCode;

    private String basketTypeId;

    @JSONField(serialize = false)
    private String basketTypeName;

    @JSONField(serialize = false)
    private Date createdTime;

    /**
     * createdTime and createdTimestamp are separate fields, and setting one does not update the
     * other; both are left out of JSON output.
     */
    @JSONField(serialize = false)
    private Long createdTimestamp;

    @JSONField(serialize = false)
    private Double dgMoney;

    @JSONField(serialize = false)
    private Integer dgType;

    private String documentType;

    /**
     * extraCount, extraFlag, extraMoney and extraPrice are all serialized; the class does not
     * derive extraMoney from count and price, so whoever changes one must update the money too.
     */
    private Double extraCount;

    private Boolean extraFlag;

    private Double extraMoney;

    private Double extraPrice;

    private String id;

    @JSONField(serialize = false)
    private Boolean isOrderData;  // 是否源于订单数据

    private Double mlMoney;

    private Double packageWeight;

    @JSONField(serialize = false)
    private String payModes;

    private Double peelCount; // 去皮数目

    private Boolean peelFlag;

    private Boolean peelFlag2;

    private Double peelWeight; // 去皮重量

    private Double peelWeight2;

    @JSONField(serialize = false)
    private int position;

    @JSONField(serialize = false)
    private String productCode;

    /**
     * Each quantity, weight, price, money, peel and unpack value has a companion field ending in
     * 2, with its own getter and setter; the class never copies between a value and its companion,
     * so callers must set both.
     */
    private Double productCount;  // 销售总数目

    private Double productCount2;

    /**
     * productDelFlag, like the other product descriptors (code, name, spec, type id and unit
     * name), is kept off JSON output, so only productId identifies the product in a serialized
     * line.
     */
    @JSONField(serialize = false)
    private Boolean productDelFlag;

    private String productId;

    @JSONField(serialize = false)
    private String productName;

    private Double productPrice; // 单价

    private Double productPrice2;

    @JSONField(serialize = false)
    private String productSpec;

    @JSONField(serialize = false)
    private String productTypeId;

    @JSONField(serialize = false)
    private String productUnitName;

    private Double productUnpackSpec;

    private Double productWeight;

    private Double productWeight2;

    private Integer px;

    /**
     * realMoney, mlMoney, saleMoney and saleMoney2 are independent fields; nothing here computes
     * one from another or from count times price.
     */
    private Double realMoney;

    @JSONField(serialize = false)
    private String saleCode;

    private String saleId;

    private Integer saleMode;

    private Double saleMoney; // 销售金额

    private Double saleMoney2;

    /**
     * shipState, shipYjMoney and shipYjType are kept off JSON output, so they exist only on the
     * local object.
     */
    @JSONField(serialize = false)
    private Integer shipState;

    @JSONField(serialize = false)
    private Double shipYjMoney;

    @JSONField(serialize = false)
    private Integer shipYjType;

    /**
     * state, saleMode, supplyMode and unpackMode are Integer codes whose values the class never
     * checks; any integer or null is accepted.
     */
    private Integer state;

    private Integer supplyMode;

    private Double unitBasketPrice;

    private Double unitPeelWeight;  // 单个去皮重

    private Double unpackCount; // 拆包数目

    private Double unpackCount2;

    private Boolean unpackFlag; // 拆包标志

    private Integer unpackMode;

    private Double unpackWeight;

    private Double unpackWeight2;

    @JSONField(serialize = false)
    private String vipName;


    public Double getBasketCount() {
        return basketCount;
    }

    public Boolean getBasketFlag() {
        return basketFlag;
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

    public String getBasketTypeId() {
        return basketTypeId;
    }

    public String getBasketTypeName() {
        return basketTypeName;
    }

    public Date getCreatedTime() {
        return createdTime;
    }

    public Long getCreatedTimestamp() {
        return createdTimestamp;
    }

    public Double getDgMoney() {
        return dgMoney;
    }

    public Integer getDgType() {
        return dgType;
    }

    public String getDocumentType() {
        return documentType;
    }

    public Double getExtraCount() {
        return extraCount;
    }

    public Boolean getExtraFlag() {
        return extraFlag;
    }

    public Double getExtraMoney() {
        return extraMoney;
    }

    public Double getExtraPrice() {
        return extraPrice;
    }

    public String getId() {
        return id;
    }

    public Double getMlMoney() {
        return mlMoney;
    }

    /**
     * Returns the raw Boolean, which is null when the line was never marked either way.
     */
    public Boolean getOrderData() {
        return isOrderData;
    }

    public Double getPackageWeight() {
        return packageWeight;
    }

    public String getPayModes() {
        return payModes;
    }

    public Double getPeelCount() {
        return peelCount;
    }

    public Boolean getPeelFlag() {
        return peelFlag;
    }

    public Boolean getPeelFlag2() {
        return peelFlag2;
    }

    public Double getPeelWeight() {
        return peelWeight;
    }

    public Double getPeelWeight2() {
        return peelWeight2;
    }

    /**
     * Returns 0 for an object whose position was never set, and that cannot be told apart from a
     * real position of 0.
     */
    public int getPosition() {
        return position;
    }

    public String getProductCode() {
        return productCode;
    }

    public Double getProductCount() {
        return productCount;
    }

    public Double getProductCount2() {
        return productCount2;
    }

    public Boolean getProductDelFlag() {
        return productDelFlag;
    }

    public String getProductId() {
        return productId;
    }

    public String getProductName() {
        return productName;
    }

    public Double getProductPrice() {
        return productPrice;
    }

    public Double getProductPrice2() {
        return productPrice2;
    }

    public String getProductSpec() {
        return productSpec;
    }

    public String getProductTypeId() {
        return productTypeId;
    }

    /**
     * Unlike every other getter, this one does not return the stored field as it is. It passes
     * productUnitName to StringUtils.orDefault with 件 as the fallback, so the caller sees 件
     * whenever orDefault treats the stored name as missing. As a result, the getter and the field
     * can differ, and copying through this getter and then setProductUnitName writes 件 into the
     * field.
     */
    public String getProductUnitName() {
        return StringUtils.orDefault(productUnitName, "件");
    }

    public Double getProductUnpackSpec() {
        return productUnpackSpec;
    }

    public Double getProductWeight() {
        return productWeight;
    }

    public Double getProductWeight2() {
        return productWeight2;
    }

    public Integer getPx() {
        return px;
    }

    public Double getRealMoney() {
        return realMoney;
    }

    public String getSaleCode() {
        return saleCode;
    }

    public String getSaleId() {
        return saleId;
    }

    public Integer getSaleMode() {
        return saleMode;
    }

    public Double getSaleMoney() {
        return saleMoney;
    }

    public Double getSaleMoney2() {
        return saleMoney2;
    }

    public Integer getShipState() {
        return shipState;
    }

    public Double getShipYjMoney() {
        return shipYjMoney;
    }

    public Integer getShipYjType() {
        return shipYjType;
    }

    public Integer getState() {
        return state;
    }

    public Integer getSupplyMode() {
        return supplyMode;
    }

    public Double getUnitBasketPrice() {
        return unitBasketPrice;
    }

    public Double getUnitPeelWeight() {
        return unitPeelWeight;
    }

    public Double getUnpackCount() {
        return unpackCount;
    }

    public Double getUnpackCount2() {
        return unpackCount2;
    }

    public Boolean getUnpackFlag() {
        return unpackFlag;
    }

    public Integer getUnpackMode() {
        return unpackMode;
    }

    public Double getUnpackWeight() {
        return unpackWeight;
    }

    public Double getUnpackWeight2() {
        return unpackWeight2;
    }

    public String getVipName() {
        return vipName;
    }

    public void setBasketCount(Double basketCount) {
        this.basketCount = basketCount;
    }

    public void setBasketFlag(Boolean basketFlag) {
        this.basketFlag = basketFlag;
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

    public void setCreatedTime(Date createdTime) {
        this.createdTime = createdTime;
    }

    public void setCreatedTimestamp(Long createdTimestamp) {
        this.createdTimestamp = createdTimestamp;
    }

    public void setDgMoney(Double dgMoney) {
        this.dgMoney = dgMoney;
    }

    public void setDgType(Integer dgType) {
        this.dgType = dgType;
    }

    public void setDocumentType(String documentType) {
        this.documentType = documentType;
    }

    public void setExtraCount(Double extraCount) {
        this.extraCount = extraCount;
    }

    public void setExtraFlag(Boolean extraFlag) {
        this.extraFlag = extraFlag;
    }

    public void setExtraMoney(Double extraMoney) {
        this.extraMoney = extraMoney;
    }

    public void setExtraPrice(Double extraPrice) {
        this.extraPrice = extraPrice;
    }

    public void setId(String id) {
        this.id = id;
    }

    public void setMlMoney(Double mlMoney) {
        this.mlMoney = mlMoney;
    }

    /**
     * Accepts null, which getOrderData then returns as it is; no default is applied.
     */
    public void setOrderData(Boolean orderData) {
        isOrderData = orderData;
    }

    public void setPackageWeight(Double packageWeight) {
        this.packageWeight = packageWeight;
    }

    public void setPayModes(String payModes) {
        this.payModes = payModes;
    }

    public void setPeelCount(Double peelCount) {
        this.peelCount = peelCount;
    }

    public void setPeelFlag(Boolean peelFlag) {
        this.peelFlag = peelFlag;
    }

    public void setPeelFlag2(Boolean peelFlag2) {
        this.peelFlag2 = peelFlag2;
    }

    public void setPeelWeight(Double peelWeight) {
        this.peelWeight = peelWeight;
    }

    public void setPeelWeight2(Double peelWeight2) {
        this.peelWeight2 = peelWeight2;
    }

    public void setPosition(int position) {
        this.position = position;
    }

    public void setProductCode(String productCode) {
        this.productCode = productCode;
    }

    public void setProductCount(Double productCount) {
        this.productCount = productCount;
    }

    public void setProductCount2(Double productCount2) {
        this.productCount2 = productCount2;
    }

    public void setProductDelFlag(Boolean productDelFlag) {
        this.productDelFlag = productDelFlag;
    }

    public void setProductId(String productId) {
        this.productId = productId;
    }

    public void setProductName(String productName) {
        this.productName = productName;
    }

    public void setProductPrice(Double productPrice) {
        this.productPrice = productPrice;
    }

    public void setProductPrice2(Double productPrice2) {
        this.productPrice2 = productPrice2;
    }

    public void setProductSpec(String productSpec) {
        this.productSpec = productSpec;
    }

    public void setProductTypeId(String productTypeId) {
        this.productTypeId = productTypeId;
    }

    /**
     * Stores the value without any default; the 件 fallback happens only on read, in
     * getProductUnitName.
     */
    public void setProductUnitName(String productUnitName) {
        this.productUnitName = productUnitName;
    }

    public void setProductUnpackSpec(Double productUnpackSpec) {
        this.productUnpackSpec = productUnpackSpec;
    }

    public void setProductWeight(Double productWeight) {
        this.productWeight = productWeight;
    }

    public void setProductWeight2(Double productWeight2) {
        this.productWeight2 = productWeight2;
    }

    public void setPx(Integer px) {
        this.px = px;
    }

    public void setRealMoney(Double realMoney) {
        this.realMoney = realMoney;
    }

    public void setSaleCode(String saleCode) {
        this.saleCode = saleCode;
    }

    public void setSaleId(String saleId) {
        this.saleId = saleId;
    }

    public void setSaleMode(Integer saleMode) {
        this.saleMode = saleMode;
    }

    public void setSaleMoney(Double saleMoney) {
        this.saleMoney = saleMoney;
    }

    public void setSaleMoney2(Double saleMoney2) {
        this.saleMoney2 = saleMoney2;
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

    public void setState(Integer state) {
        this.state = state;
    }

    public void setSupplyMode(Integer supplyMode) {
        this.supplyMode = supplyMode;
    }

    /**
     * unitBasketPrice is stored alone, and basketMoney is not recomputed from basketCount times
     * this price; for 3 baskets at 2.0, the caller must set basketMoney to 6.0 itself.
     */
    public void setUnitBasketPrice(Double unitBasketPrice) {
        this.unitBasketPrice = unitBasketPrice;
    }

    /**
     * The class does not derive peelWeight from peelCount and unitPeelWeight; a product such as 4
     * × 0.5 = 2.0 has to be written by the caller through setPeelWeight.
     */
    public void setUnitPeelWeight(Double unitPeelWeight) {
        this.unitPeelWeight = unitPeelWeight;
    }

    public void setUnpackCount(Double unpackCount) {
        this.unpackCount = unpackCount;
    }

    public void setUnpackCount2(Double unpackCount2) {
        this.unpackCount2 = unpackCount2;
    }

    /**
     * unpackFlag is not tied to unpackCount, unpackWeight or unpackMode, so setting it to false
     * leaves those values in place.
     */
    public void setUnpackFlag(Boolean unpackFlag) {
        this.unpackFlag = unpackFlag;
    }

    public void setUnpackMode(Integer unpackMode) {
        this.unpackMode = unpackMode;
    }

    public void setUnpackWeight(Double unpackWeight) {
        this.unpackWeight = unpackWeight;
    }

    public void setUnpackWeight2(Double unpackWeight2) {
        this.unpackWeight2 = unpackWeight2;
    }

    /**
     * vipName is excluded from JSON output, and the class has no other customer field, so a
     * serialized line names no customer.
     */
    public void setVipName(String vipName) {
        this.vipName = vipName;
    }
}
