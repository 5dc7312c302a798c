/*
 * Holds totals and statistics for a set of records (counts, weights, money sums and record
 * tallies) as a mutable bean with one getter and one setter per field. It does no arithmetic of
 * its own: every value is stored as given, and nothing here keeps any two fields consistent with
 * each other. It is Serializable for Java serialization and is also read and written by fastjson2,
 * which leaves the two hint fields out of its output. Only getRecordCount substitutes a default
 * for null.
 */
package com.albefen.lcyg.czb.core.base;

import com.alibaba.fastjson2.annotation.JSONField;
import com.albefen.lcyg.czb.core.utils.NullSafe;

import java.io.Serializable;

/**
 * 记录合计、统计
 */
public class StockSummary implements Serializable {
    /**
     * Every field is a boxed type, so an unset value is null rather than zero, and unboxing one
     * returned by a getter such as getSaleMoney into a primitive throws NullPointerException; this
     * one and shipCount are Long.
     */
    private Long currentAssignCount;
    /**
     * Quantities are Double, so a fractional count such as 2.5 can be held; only the record
     * tallies and totalCount are Integer.
     */
    private Double supplyCount; // 总供货数
    private Double inventoryCount; //总进货数
    private Double saleCount; //总销售数量
    private Double extraCount; //总附加数量
    private Double syCount; //剩余数量
    private Double supplyMoney; //总供货金额
    private Double saleMoney;
    private Double inventoryMoney;
    private Double depositMoney; //总定金
    private Double tyMoney;
    private Double czMoney;
    private Double syMoney;
    private Double szMoney;
    private Double dgMoney;
    private Double basketMoney;  //框数金额
    private Double expenseMoney; //总费用
    private Double payDiscountMoney; //总支付折扣数
    private Double payMoney; //总已付
    private Double qkMoney; //总欠款
    private Double tyCount;
    private Double basketCount; //框子数量
    private Double mlMoney; //毛利金额
    private Double realMoney;
    private Double debtMoney;
    private Double incomeMoney;
    private Double peelTotalCount;
    private Double peelTotalWeight;
    private Double basketTotalMoney;
    private Double extraMoney;
    private Double profit ;
    private Double profitLoss;
    private Double shipYjMoney;
    private Long shipCount;
    /**
     * Read through getRecordCount, which falls back to 0 through NullSafe.intOrDefault, while the
     * field itself can still hold null after setRecordCount(null).
     */
    private Integer recordCount;
    private Double supplyWeight;
    private Double inventoryWeight;
    private Double saleWeight;
    /**
     * Integer, whereas totalWeight and the money totals are Double; getTotalCount has no null
     * fallback, so a summary without this value returns null from it.
     */
    private Integer totalCount;
    private Double totalWeight;
    private Double totalSaleMoney;
    private Double totalRealMoney;
    /**
     * Supply and sale tallies are kept beside recordCount, and nothing here requires them to add
     * up to it.
     */
    private Integer supplyRecordCount;
    private Integer saleRecordCount;
    private Double totalMoney;
    /**
     * serialize=false only keeps fastjson2 from writing these two values; it still reads them from
     * incoming JSON, and Java serialization still includes them because they are not transient.
     */
    @JSONField(serialize = false)
    private Double hintSaleCount;
    @JSONField(serialize = false)
    private Double hintSaleWeight;
    /**
     * Unlike the hint pair above, the unpack sale count and weight are written out to JSON.
     */
    private Double unpackSaleCount;
    private Double unpackSaleWeight;

    /**
     * Every getter except getRecordCount returns its field unchanged, null included.
     */
    public Double getBasketCount() {
        return basketCount;
    }

    public Double getBasketMoney() {
        return basketMoney;
    }

    public Double getBasketTotalMoney() {
        return basketTotalMoney;
    }

    public Long getCurrentAssignCount() {
        return currentAssignCount;
    }

    public Double getCzMoney() {
        return czMoney;
    }

    public Double getDebtMoney() {
        return debtMoney;
    }

    public Double getDepositMoney() {
        return depositMoney;
    }

    public Double getDgMoney() {
        return dgMoney;
    }

    public Double getExpenseMoney() {
        return expenseMoney;
    }

    public Double getExtraCount() {
        return extraCount;
    }

    public Double getExtraMoney() {
        return extraMoney;
    }

    public Double getHintSaleCount() {
        return hintSaleCount;
    }

    public Double getHintSaleWeight() {
        return hintSaleWeight;
    }

    public Double getIncomeMoney() {
        return incomeMoney;
    }

    public Double getInventoryCount() {
        return inventoryCount;
    }

    public Double getInventoryMoney() {
        return inventoryMoney;
    }

    public Double getInventoryWeight() {
        return inventoryWeight;
    }

    public Double getMlMoney() {
        return mlMoney;
    }

    public Double getPayDiscountMoney() {
        return payDiscountMoney;
    }

    public Double getPayMoney() {
        return payMoney;
    }

    public Double getPeelTotalCount() {
        return peelTotalCount;
    }

    public Double getPeelTotalWeight() {
        return peelTotalWeight;
    }

    public Double getProfit() {
        return profit;
    }

    public Double getProfitLoss() {
        return profitLoss;
    }

    public Double getQkMoney() {
        return qkMoney;
    }

    public Double getRealMoney() {
        return realMoney;
    }

    /**
     * Returns 0 instead of null when no record count was set, so callers can unbox it directly;
     * with recordCount = 7 it returns 7.
     */
    public Integer getRecordCount() {
        return NullSafe.intOrDefault(recordCount, 0);
    }

    public Double getSaleCount() {
        return saleCount;
    }

    public Double getSaleMoney() {
        return saleMoney;
    }

    public Integer getSaleRecordCount() {
        return saleRecordCount;
    }

    public Double getSaleWeight() {
        return saleWeight;
    }

    public Long getShipCount() {
        return shipCount;
    }

    public Double getShipYjMoney() {
        return shipYjMoney;
    }

    public Double getSupplyCount() {
        return supplyCount;
    }

    public Double getSupplyMoney() {
        return supplyMoney;
    }

    public Integer getSupplyRecordCount() {
        return supplyRecordCount;
    }

    public Double getSupplyWeight() {
        return supplyWeight;
    }

    public Double getSyCount() {
        return syCount;
    }

    public Double getSyMoney() {
        return syMoney;
    }

    public Double getSzMoney() {
        return szMoney;
    }

    public Integer getTotalCount() {
        return totalCount;
    }

    public Double getTotalMoney() {
        return totalMoney;
    }

    public Double getTotalRealMoney() {
        return totalRealMoney;
    }

    public Double getTotalSaleMoney() {
        return totalSaleMoney;
    }

    public Double getTotalWeight() {
        return totalWeight;
    }

    public Double getTyCount() {
        return tyCount;
    }

    public Double getTyMoney() {
        return tyMoney;
    }

    public Double getUnpackSaleCount() {
        return unpackSaleCount;
    }

    public Double getUnpackSaleWeight() {
        return unpackSaleWeight;
    }

    /**
     * Setters store the argument exactly as given, accepting null and negative values; none of
     * them validates the value or recomputes a related total.
     */
    public void setBasketCount(Double basketCount) {
        this.basketCount = basketCount;
    }

    public void setBasketMoney(Double basketMoney) {
        this.basketMoney = basketMoney;
    }

    public void setBasketTotalMoney(Double basketTotalMoney) {
        this.basketTotalMoney = basketTotalMoney;
    }

    public void setCurrentAssignCount(Long currentAssignCount) {
        this.currentAssignCount = currentAssignCount;
    }

    public void setCzMoney(Double czMoney) {
        this.czMoney = czMoney;
    }

    public void setDebtMoney(Double debtMoney) {
        this.debtMoney = debtMoney;
    }

    public void setDepositMoney(Double depositMoney) {
        this.depositMoney = depositMoney;
    }

    public void setDgMoney(Double dgMoney) {
        this.dgMoney = dgMoney;
    }

    public void setExpenseMoney(Double expenseMoney) {
        this.expenseMoney = expenseMoney;
    }

    public void setExtraCount(Double extraCount) {
        this.extraCount = extraCount;
    }

    public void setExtraMoney(Double extraMoney) {
        this.extraMoney = extraMoney;
    }

    /**
     * A value set here survives in memory and through Java serialization, but fastjson2 drops it
     * when writing this object, so it does not round-trip through JSON.
     */
    public void setHintSaleCount(Double hintSaleCount) {
        this.hintSaleCount = hintSaleCount;
    }

    public void setHintSaleWeight(Double hintSaleWeight) {
        this.hintSaleWeight = hintSaleWeight;
    }

    public void setIncomeMoney(Double incomeMoney) {
        this.incomeMoney = incomeMoney;
    }

    public void setInventoryCount(Double inventoryCount) {
        this.inventoryCount = inventoryCount;
    }

    public void setInventoryMoney(Double inventoryMoney) {
        this.inventoryMoney = inventoryMoney;
    }

    public void setInventoryWeight(Double inventoryWeight) {
        this.inventoryWeight = inventoryWeight;
    }

    public void setMlMoney(Double mlMoney) {
        this.mlMoney = mlMoney;
    }

    public void setPayDiscountMoney(Double payDiscountMoney) {
        this.payDiscountMoney = payDiscountMoney;
    }

    public void setPayMoney(Double payMoney) {
        this.payMoney = payMoney;
    }

    public void setPeelTotalCount(Double peelTotalCount) {
        this.peelTotalCount = peelTotalCount;
    }

    public void setPeelTotalWeight(Double peelTotalWeight) {
        this.peelTotalWeight = peelTotalWeight;
    }

    public void setProfit(Double profit) {
        this.profit = profit;
    }

    public void setProfitLoss(Double profitLoss) {
        this.profitLoss = profitLoss;
    }

    public void setQkMoney(Double qkMoney) {
        this.qkMoney = qkMoney;
    }

    public void setRealMoney(Double realMoney) {
        this.realMoney = realMoney;
    }

    /**
     * Storing null is allowed; getRecordCount then reports 0 while the field itself stays null.
     */
    public void setRecordCount(Integer recordCount) {
        this.recordCount = recordCount;
    }

    public void setSaleCount(Double saleCount) {
        this.saleCount = saleCount;
    }

    public void setSaleMoney(Double saleMoney) {
        this.saleMoney = saleMoney;
    }

    public void setSaleRecordCount(Integer saleRecordCount) {
        this.saleRecordCount = saleRecordCount;
    }

    public void setSaleWeight(Double saleWeight) {
        this.saleWeight = saleWeight;
    }

    public void setShipCount(Long shipCount) {
        this.shipCount = shipCount;
    }

    public void setShipYjMoney(Double shipYjMoney) {
        this.shipYjMoney = shipYjMoney;
    }

    public void setSupplyCount(Double supplyCount) {
        this.supplyCount = supplyCount;
    }

    public void setSupplyMoney(Double supplyMoney) {
        this.supplyMoney = supplyMoney;
    }

    public void setSupplyRecordCount(Integer supplyRecordCount) {
        this.supplyRecordCount = supplyRecordCount;
    }

    public void setSupplyWeight(Double supplyWeight) {
        this.supplyWeight = supplyWeight;
    }

    public void setSyCount(Double syCount) {
        this.syCount = syCount;
    }

    public void setSyMoney(Double syMoney) {
        this.syMoney = syMoney;
    }

    public void setSzMoney(Double szMoney) {
        this.szMoney = szMoney;
    }

    public void setTotalCount(Integer totalCount) {
        this.totalCount = totalCount;
    }

    public void setTotalMoney(Double totalMoney) {
        this.totalMoney = totalMoney;
    }

    public void setTotalRealMoney(Double totalRealMoney) {
        this.totalRealMoney = totalRealMoney;
    }

    public void setTotalSaleMoney(Double totalSaleMoney) {
        this.totalSaleMoney = totalSaleMoney;
    }

    public void setTotalWeight(Double totalWeight) {
        this.totalWeight = totalWeight;
    }

    public void setTyCount(Double tyCount) {
        this.tyCount = tyCount;
    }

    public void setTyMoney(Double tyMoney) {
        this.tyMoney = tyMoney;
    }

    /**
     * The count and weight of unpack sales are set separately, and nothing ties one to the other.
     */
    public void setUnpackSaleCount(Double unpackSaleCount) {
        this.unpackSaleCount = unpackSaleCount;
    }

    public void setUnpackSaleWeight(Double unpackSaleWeight) {
        this.unpackSaleWeight = unpackSaleWeight;
    }
}
