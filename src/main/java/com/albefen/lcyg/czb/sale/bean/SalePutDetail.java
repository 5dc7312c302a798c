/*
 * Stores one line of a sale put in ObjectBox and carries it through JSON, with Jackson skipping
 * unknown properties. A line holds a product reference, temporary and final prices, counts and
 * weights, unpacking settings, and three add-on charge groups (basket, peel and extra), each with
 * a flag, a count, a unit value and a total. Every accessor only reads or writes its field, so
 * nothing here derives one value from another or checks a range. SalePutDetailCursor reads all of
 * these getters on put and writes the assigned id back through setId. Two ToOne relations link the
 * line to its SalePut and its Product.
 */
package com.albefen.lcyg.czb.sale.bean;

import com.fasterxml.jackson.annotation.JsonIgnoreProperties;
import com.albefen.lcyg.czb.product.bean.Product;

import io.objectbox.BoxStore;
import io.objectbox.annotation.Entity;
import io.objectbox.annotation.Id;
import io.objectbox.relation.ToOne;

import java.io.Serializable;

@Entity
@JsonIgnoreProperties(ignoreUnknown = true)
public class SalePutDetail implements Serializable {

    /**
     * Transient, so Java serialization skips it; the cursor sets it after each put.
     */
    transient BoxStore __boxStore;

    /**
     * An id of 0 marks an object not yet stored: the cursor passes this value on put and the store
     * assigns a new id, which is written back here.
     */
    @Id
    private long id;

    //临时定价
    private String productId;
    private double tempSalePrice;
    private double tempSaleCount;
    private double tempSaleWeight;
    /**
     * Stored as given and never computed here from price times count or weight.
     */
    private double totalPrice;

    //正式开单
    private double salePrice;
    /**
     * saleMode and supplyMode are stored as plain ints with no range check.
     */
    private int saleMode;
    private int supplyMode;
    private String imageUrl;
    private String productName;

    //拆零设置
    private double tempUnpackCount;
    private int unpackMode;
    /**
     * Its getter is isUnpackSale and its setter setUnpackSale; the cursor stores it as 1 or 0.
     */
    private boolean isUnpackSale;


    //筐
    private boolean basketFlag;
    /**
     * basketMoney is stored on its own; nothing here multiplies basketCount by unitBasketPrice, so
     * the caller has to keep the three values in step.
     */
    private double basketCount;
    private double unitBasketPrice;
    private double basketMoney;

    //扒皮
    private boolean peelFlag;
    /**
     * peelWeight is likewise stored on its own rather than derived from peelCount and
     * unitPeelWeight.
     */
    private double peelCount;
    private double unitPeelWeight;
    private double peelWeight;

    /**
     * The extra charge group follows the same pattern: a flag, then a count, a unit price and a
     * money total, all set independently.
     */
    private boolean extraFlag;
    private double extraCount;
    private double extraPrice;
    private double extraMoney;

    public double getBasketCount() {
        return basketCount;
    }

    public double getBasketMoney() {
        return basketMoney;
    }

    public double getExtraCount() {
        return extraCount;
    }

    public double getExtraMoney() {
        return extraMoney;
    }

    public double getExtraPrice() {
        return extraPrice;
    }

    public long getId() {
        return id;
    }

    public String getImageUrl() {
        return imageUrl;
    }

    public double getPeelCount() {
        return peelCount;
    }

    public double getPeelWeight() {
        return peelWeight;
    }

    public String getProductId() {
        return productId;
    }

    public String getProductName() {
        return productName;
    }

    public int getSaleMode() {
        return saleMode;
    }

    public double getSalePrice() {
        return salePrice;
    }

    public int getSupplyMode() {
        return supplyMode;
    }

    public double getTempSaleCount() {
        return tempSaleCount;
    }

    public double getTempSalePrice() {
        return tempSalePrice;
    }

    public double getTempSaleWeight() {
        return tempSaleWeight;
    }

    public double getTempUnpackCount() {
        return tempUnpackCount;
    }

    public double getTotalPrice() {
        return totalPrice;
    }

    public double getUnitBasketPrice() {
        return unitBasketPrice;
    }

    public double getUnitPeelWeight() {
        return unitPeelWeight;
    }

    public int getUnpackMode() {
        return unpackMode;
    }

    public boolean isBasketFlag() {
        return basketFlag;
    }

    public boolean isExtraFlag() {
        return extraFlag;
    }

    public boolean isPeelFlag() {
        return peelFlag;
    }

    public boolean isUnpackSale() {
        return isUnpackSale;
    }

    public void setBasketCount(double basketCount) {
        this.basketCount = basketCount;
    }

    public void setBasketFlag(boolean basketFlag) {
        this.basketFlag = basketFlag;
    }

    public void setBasketMoney(double basketMoney) {
        this.basketMoney = basketMoney;
    }

    public void setExtraCount(double extraCount) {
        this.extraCount = extraCount;
    }

    public void setExtraFlag(boolean extraFlag) {
        this.extraFlag = extraFlag;
    }

    public void setExtraMoney(double extraMoney) {
        this.extraMoney = extraMoney;
    }

    public void setExtraPrice(double extraPrice) {
        this.extraPrice = extraPrice;
    }

    public void setId(long id) {
        this.id = id;
    }

    public void setImageUrl(String imageUrl) {
        this.imageUrl = imageUrl;
    }

    public void setPeelCount(double peelCount) {
        this.peelCount = peelCount;
    }

    public void setPeelFlag(boolean peelFlag) {
        this.peelFlag = peelFlag;
    }

    public void setPeelWeight(double peelWeight) {
        this.peelWeight = peelWeight;
    }

    public void setProductId(String productId) {
        this.productId = productId;
    }

    public void setProductName(String productName) {
        this.productName = productName;
    }

    public void setSaleMode(int saleMode) {
        this.saleMode = saleMode;
    }

    public void setSalePrice(double salePrice) {
        this.salePrice = salePrice;
    }

    public void setSupplyMode(int supplyMode) {
        this.supplyMode = supplyMode;
    }

    public void setTempSaleCount(double tempSaleCount) {
        this.tempSaleCount = tempSaleCount;
    }

    public void setTempSalePrice(double tempSalePrice) {
        this.tempSalePrice = tempSalePrice;
    }

    public void setTempSaleWeight(double tempSaleWeight) {
        this.tempSaleWeight = tempSaleWeight;
    }

    public void setTempUnpackCount(double tempUnpackCount) {
        this.tempUnpackCount = tempUnpackCount;
    }

    public void setTotalPrice(double totalPrice) {
        this.totalPrice = totalPrice;
    }

    public void setUnitBasketPrice(double unitBasketPrice) {
        this.unitBasketPrice = unitBasketPrice;
    }

    public void setUnitPeelWeight(double unitPeelWeight) {
        this.unitPeelWeight = unitPeelWeight;
    }

    public void setUnpackMode(int unpackMode) {
        this.unpackMode = unpackMode;
    }

    public void setUnpackSale(boolean unpackSale) {
        isUnpackSale = unpackSale;
    }

    /**
     * Both relations are bound to this object when it is built and must stay non-null, because the
     * cursor calls getTargetId on each without a null check; the target ids go into their own
     * columns.
     */
    public ToOne<SalePut> salePutToOne = new ToOne<>(this, SalePutDetailProperties.salePutToOne);
    public ToOne<Product> productToOne = new ToOne<>(this, SalePutDetailProperties.productToOne);

    @Override
    public String toString() {
        // Leaves out the basket, peel and extra fields, and prints each relation through its own
        // toString.
        return "SalePutDetail{" +
                "id=" + id +
                ", productId='" + productId + '\'' +
                ", tempSalePrice=" + tempSalePrice +
                ", tempSaleCount=" + tempSaleCount +
                ", tempSaleWeight=" + tempSaleWeight +
                ", totalPrice=" + totalPrice +
                ", salePrice=" + salePrice +
                ", saleMode=" + saleMode +
                ", supplyMode=" + supplyMode +
                ", imageUrl='" + imageUrl + '\'' +
                ", productName='" + productName + '\'' +
                ", tempUnpackCount=" + tempUnpackCount +
                ", unpackMode=" + unpackMode +
                ", isUnpackSale=" + isUnpackSale +
                ", salePutToOne=" + salePutToOne +
                ", productToOne=" + productToOne +
                '}';
    }
}
