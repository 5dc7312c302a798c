/*
 * Holds one product's sales summary as a plain serializable record. It has descriptive product
 * fields (category, supply mode, name, origin, unit, package spec, barcode, id, image), overall
 * totals for weight, count, sale amount, received amount, profit, cost and stock, and order count,
 * weight, amount and received-amount figures for bulk-weighed sales and packaged sales, each with
 * an unpacked variant. No method computes or checks anything: each getter returns its field as
 * stored and each setter overwrites it. Any agreement between the totals and the per-mode figures
 * therefore depends on the code that fills the object.
 */
package com.albefen.lcyg.czb.sale.bean;

import java.io.Serializable;

/**
 * Relies on default Java serialization with no custom hooks, so every instance field is written,
 * including saleOrderCount declared at the bottom; all field types are primitives, String or
 * Integer, which are themselves serializable.
 */
public class ProductSaleSummary implements Serializable {
    //大类名称
    private String productTypeName;
    //供应模式
    private int supplyMode;
    //商品名称
    private String productName;
    //库存
    private Integer inventory;
    //产地
    private String produceAddress;
    //单位名字
    private String productUnitName;
    //规格
    private String productPackageName;
    //条形码
    private String productCode;
    //商品Id
    private String id;
    //图地址
    private String imageUrl;
    //商品总重量
    private double totalWeight;
    //商品总数量
    private double totalCount;
    //商品总售金额
    private double totalSaleMoney;
    //商品总实收
    private double totalRealMoney;
    //商品总利润
    private double totalProfit;
    //商品总成本
    private double totalPrimeMoney;
    //未拆包商品总重量
    private double unpackTotalWeight;
    //未拆包商品总数量
    private double unpackTotalCount;
    //单品总重量金额
    private double totalWeightMoney;
    //库存数量
    private double inventoryCount;
    //库存重量
    private double inventoryWeight;

    //散称售价次数
    private int weightSaleOrderCount;
    //散称售价数量
    private double weightSaleCount;
    //散称售价重量
    private double weightSaleWeight;
    //散称售价金额
    private double weightSaleMoney;
    //散称售价实收
    private double weightRealMoney;
    //散称售价毛利
    private double mlMoney;

    //散称未拆包售价次数
    private int weightUnpackSaleOrderCount;
    //散称未拆包售价重量
    private double weightUnpackSaleWeight;
    //散称未拆包售价金额
    private double weightUnpackSaleMoney;
    //散称未拆包售价实收
    private double weightUnpackRealMoney;

    //包装售价次数
    private int packageSaleOrderCount;
    //包装售价数量
    private double packageSaleCount;
    //包装售价重量
    private double packageSaleWeight;
    //包装售价金额
    private double packageSaleMoney;
    //包装售价实收
    private double packageRealMoney;

    //包装未拆包售价次数
    private int packageUnpackSaleOrderCount;
    //包装未拆包售价数量
    private double packageUnpackSaleCount;
    //包装未拆包售价金额
    private double packageUnpackSaleMoney;
    //包装未拆包售价重量
    private double packageUnpackSaleWeight;
    //包装未拆包售价实收
    private double packageUnpackRealMoney;

    public String getId() {
        return id;
    }

    public String getImageUrl() {
        return imageUrl;
    }

    /**
     * Returns the boxed stock value, which is null until setInventory stores one; unboxing that
     * null into an int throws NullPointerException, whereas inventoryCount and inventoryWeight
     * read 0.0 when never set.
     */
    public Integer getInventory() {
        return inventory;
    }

    /**
     * Stock as a count, held as a double beside the Integer inventory field; nothing here keeps
     * the two in step, so a caller setting one must set the other itself.
     */
    public double getInventoryCount() {
        return inventoryCount;
    }

    public double getInventoryWeight() {
        return inventoryWeight;
    }

    /**
     * Per the field comment, mlMoney is the gross profit of the bulk-weighed group; the packaged
     * and unpacked groups have no profit field of their own, only the product-wide totalProfit.
     */
    public double getMlMoney() {
        return mlMoney;
    }

    /**
     * The package getters return the packaged-sale group (order count as int; count, weight,
     * amount and received amount as double), and the packageUnpack getters return the same five
     * figures for the unpacked case.
     */
    public double getPackageRealMoney() {
        return packageRealMoney;
    }

    public double getPackageSaleCount() {
        return packageSaleCount;
    }

    public double getPackageSaleMoney() {
        return packageSaleMoney;
    }

    public int getPackageSaleOrderCount() {
        return packageSaleOrderCount;
    }

    public double getPackageSaleWeight() {
        return packageSaleWeight;
    }

    /**
     * Unpacked packaged sales carry a count via packageUnpackSaleCount, while the bulk-weighed
     * unpacked group has only order count, weight, amount and received amount, so there is no
     * weightUnpackSaleCount to read.
     */
    public double getPackageUnpackRealMoney() {
        return packageUnpackRealMoney;
    }

    public double getPackageUnpackSaleCount() {
        return packageUnpackSaleCount;
    }

    public double getPackageUnpackSaleMoney() {
        return packageUnpackSaleMoney;
    }

    public int getPackageUnpackSaleOrderCount() {
        return packageUnpackSaleOrderCount;
    }

    public double getPackageUnpackSaleWeight() {
        return packageUnpackSaleWeight;
    }

    public String getProduceAddress() {
        return produceAddress;
    }

    public String getProductCode() {
        return productCode;
    }

    public String getProductName() {
        return productName;
    }

    public String getProductPackageName() {
        return productPackageName;
    }

    public String getProductTypeName() {
        return productTypeName;
    }

    public String getProductUnitName() {
        return productUnitName;
    }

    /**
     * Reads saleOrderCount, an int declared after all the accessors; it defaults to 0 and, unlike
     * the mode-specific order counts, is not tied by any field comment to a sale mode.
     */
    public int getSaleOrderCount() {
        return saleOrderCount;
    }

    /**
     * Supply mode is a bare int; the class defines no constants or range check, so any value,
     * including 0 for an object never given one, is returned as stored.
     */
    public int getSupplyMode() {
        return supplyMode;
    }

    public double getTotalCount() {
        return totalCount;
    }

    /**
     * Total cost is stored independently: neither this setter nor setTotalSaleMoney updates
     * totalProfit. For example, sale 100.0 and cost 70.0 leave totalProfit at whatever was last
     * set, 0.0 by default.
     */
    public double getTotalPrimeMoney() {
        return totalPrimeMoney;
    }

    public double getTotalProfit() {
        return totalProfit;
    }

    /**
     * Received amount is kept apart from totalSaleMoney and never reconciled here; a sale amount
     * of 100.0 with 95.0 received stays exactly as set.
     */
    public double getTotalRealMoney() {
        return totalRealMoney;
    }

    public double getTotalSaleMoney() {
        return totalSaleMoney;
    }

    public double getTotalWeight() {
        return totalWeight;
    }

    /**
     * Returns totalWeightMoney as set; no method here multiplies weight by a price to produce it.
     */
    public double getTotalWeightMoney() {
        return totalWeightMoney;
    }

    /**
     * The unpack totals sit beside totalCount and totalWeight without any rule linking them; the
     * class neither adds nor subtracts one from the other.
     */
    public double getUnpackTotalCount() {
        return unpackTotalCount;
    }

    public double getUnpackTotalWeight() {
        return unpackTotalWeight;
    }

    /**
     * The weight getters return the bulk-weighed group: order count as int, count, weight, amount
     * and received amount as double, plus mlMoney for its gross profit.
     */
    public double getWeightRealMoney() {
        return weightRealMoney;
    }

    public double getWeightSaleCount() {
        return weightSaleCount;
    }

    public double getWeightSaleMoney() {
        return weightSaleMoney;
    }

    public int getWeightSaleOrderCount() {
        return weightSaleOrderCount;
    }

    public double getWeightSaleWeight() {
        return weightSaleWeight;
    }

    public double getWeightUnpackRealMoney() {
        return weightUnpackRealMoney;
    }

    public double getWeightUnpackSaleMoney() {
        return weightUnpackSaleMoney;
    }

    public int getWeightUnpackSaleOrderCount() {
        return weightUnpackSaleOrderCount;
    }

    public double getWeightUnpackSaleWeight() {
        return weightUnpackSaleWeight;
    }

    /**
     * Every setter assigns its argument directly with no validation, so negative amounts, NaN or
     * repeated calls simply overwrite the previous value.
     */
    public void setId(String id) {
        this.id = id;
    }

    public void setImageUrl(String imageUrl) {
        this.imageUrl = imageUrl;
    }

    /**
     * Accepts null, restoring the unset state that getInventory reports as null.
     */
    public void setInventory(Integer inventory) {
        this.inventory = inventory;
    }

    public void setInventoryCount(double inventoryCount) {
        this.inventoryCount = inventoryCount;
    }

    public void setInventoryWeight(double inventoryWeight) {
        this.inventoryWeight = inventoryWeight;
    }

    public void setMlMoney(double mlMoney) {
        this.mlMoney = mlMoney;
    }

    public void setPackageRealMoney(double packageRealMoney) {
        this.packageRealMoney = packageRealMoney;
    }

    public void setPackageSaleCount(double packageSaleCount) {
        this.packageSaleCount = packageSaleCount;
    }

    public void setPackageSaleMoney(double packageSaleMoney) {
        this.packageSaleMoney = packageSaleMoney;
    }

    public void setPackageSaleOrderCount(int packageSaleOrderCount) {
        this.packageSaleOrderCount = packageSaleOrderCount;
    }

    public void setPackageSaleWeight(double packageSaleWeight) {
        this.packageSaleWeight = packageSaleWeight;
    }

    public void setPackageUnpackRealMoney(double packageUnpackRealMoney) {
        this.packageUnpackRealMoney = packageUnpackRealMoney;
    }

    public void setPackageUnpackSaleCount(double packageUnpackSaleCount) {
        this.packageUnpackSaleCount = packageUnpackSaleCount;
    }

    public void setPackageUnpackSaleMoney(double packageUnpackSaleMoney) {
        this.packageUnpackSaleMoney = packageUnpackSaleMoney;
    }

    public void setPackageUnpackSaleOrderCount(int packageUnpackSaleOrderCount) {
        this.packageUnpackSaleOrderCount = packageUnpackSaleOrderCount;
    }

    public void setPackageUnpackSaleWeight(double packageUnpackSaleWeight) {
        this.packageUnpackSaleWeight = packageUnpackSaleWeight;
    }

    public void setProduceAddress(String produceAddress) {
        this.produceAddress = produceAddress;
    }

    public void setProductCode(String productCode) {
        this.productCode = productCode;
    }

    public void setProductName(String productName) {
        this.productName = productName;
    }

    public void setProductPackageName(String productPackageName) {
        this.productPackageName = productPackageName;
    }

    public void setProductTypeName(String productTypeName) {
        this.productTypeName = productTypeName;
    }

    public void setProductUnitName(String productUnitName) {
        this.productUnitName = productUnitName;
    }

    /**
     * Writes the trailing saleOrderCount field; its position in the class body does not affect
     * this accessor pair.
     */
    public void setSaleOrderCount(int saleOrderCount) {
        this.saleOrderCount = saleOrderCount;
    }

    public void setSupplyMode(int supplyMode) {
        this.supplyMode = supplyMode;
    }

    public void setTotalCount(double totalCount) {
        this.totalCount = totalCount;
    }

    public void setTotalPrimeMoney(double totalPrimeMoney) {
        this.totalPrimeMoney = totalPrimeMoney;
    }

    public void setTotalProfit(double totalProfit) {
        this.totalProfit = totalProfit;
    }

    public void setTotalRealMoney(double totalRealMoney) {
        this.totalRealMoney = totalRealMoney;
    }

    public void setTotalSaleMoney(double totalSaleMoney) {
        this.totalSaleMoney = totalSaleMoney;
    }

    public void setTotalWeight(double totalWeight) {
        this.totalWeight = totalWeight;
    }

    public void setTotalWeightMoney(double totalWeightMoney) {
        this.totalWeightMoney = totalWeightMoney;
    }

    public void setUnpackTotalCount(double unpackTotalCount) {
        this.unpackTotalCount = unpackTotalCount;
    }

    public void setUnpackTotalWeight(double unpackTotalWeight) {
        this.unpackTotalWeight = unpackTotalWeight;
    }

    public void setWeightRealMoney(double weightRealMoney) {
        this.weightRealMoney = weightRealMoney;
    }

    public void setWeightSaleCount(double weightSaleCount) {
        this.weightSaleCount = weightSaleCount;
    }

    public void setWeightSaleMoney(double weightSaleMoney) {
        this.weightSaleMoney = weightSaleMoney;
    }

    public void setWeightSaleOrderCount(int weightSaleOrderCount) {
        this.weightSaleOrderCount = weightSaleOrderCount;
    }

    public void setWeightSaleWeight(double weightSaleWeight) {
        this.weightSaleWeight = weightSaleWeight;
    }

    public void setWeightUnpackRealMoney(double weightUnpackRealMoney) {
        this.weightUnpackRealMoney = weightUnpackRealMoney;
    }

    public void setWeightUnpackSaleMoney(double weightUnpackSaleMoney) {
        this.weightUnpackSaleMoney = weightUnpackSaleMoney;
    }

    public void setWeightUnpackSaleOrderCount(int weightUnpackSaleOrderCount) {
        this.weightUnpackSaleOrderCount = weightUnpackSaleOrderCount;
    }

    public void setWeightUnpackSaleWeight(double weightUnpackSaleWeight) {
        this.weightUnpackSaleWeight = weightUnpackSaleWeight;
    }

    /**
     * Declared after the accessors, yet Java lets every method above use it; being an int, it
     * reports 0 on an object that was never given a value.
     */
    private int saleOrderCount;

}
