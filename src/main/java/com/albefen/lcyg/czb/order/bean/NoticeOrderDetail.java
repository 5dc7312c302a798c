/*
 * Describes one product line of a notice order, serializable by Java and by fastjson2 and stored
 * by ObjectBox through NoticeOrderDetailCursor. The cursor writes the product fields, orderId and
 * the parent link held in noticeOrderToOne. position, orderPosition, productCode, state and the
 * plain noticeOrder reference are never written by it. Of those, productCode and state still
 * appear in JSON.
 */
package com.albefen.lcyg.czb.order.bean;

import com.alibaba.fastjson2.annotation.JSONField;
import com.albefen.lcyg.czb.core.utils.StringUtils;

import io.objectbox.BoxStore;
import io.objectbox.annotation.Entity;
import io.objectbox.relation.ToOne;

import java.io.Serializable;

@Entity
public class NoticeOrderDetail implements Serializable {
    /**
     * Set by the cursor after a put; noticeOrderToOne needs it to load the parent order.
     */
    transient BoxStore __boxStore;
    private String id;
    @JSONField(serialize = false)
    private long innerId;
    @JSONField(serialize = false)
    private NoticeOrder noticeOrder;
    private String orderId;
    @JSONField(serialize = false)
    private int orderPosition;
    /**
     * Like orderPosition, kept out of JSON and not written by the cursor.
     */
    @JSONField(serialize = false)
    private int position;
    private String productCode;
    private Double productCount;
    private String productId;
    private Double productMoney;
    private String productName;
    private Double productPrice;
    private Integer productSaleMode;
    private String productSpec;
    private String productUnitName;
    private Double productWeight;
    private Integer px;
    private Integer state;


    public String getId() {
        return id;
    }

    public long getInnerId() {
        return innerId;
    }

    public NoticeOrder getNoticeOrder() {
        return noticeOrder;
    }

    public String getOrderId() {
        return orderId;
    }

    public int getOrderPosition() {
        return orderPosition;
    }

    public int getPosition() {
        return position;
    }

    public String getProductCode() {
        return productCode;
    }

    public Double getProductCount() {
        return productCount;
    }

    public String getProductId() {
        return productId;
    }

    public Double getProductMoney() {
        return productMoney;
    }

    public String getProductName() {
        return productName;
    }

    public Double getProductPrice() {
        return productPrice;
    }

    public Integer getProductSaleMode() {
        return productSaleMode;
    }

    public String getProductSpec() {
        return productSpec;
    }

    public String getProductUnitName() {
        // The cursor reads this getter, so the value StringUtils.orDefault yields, with "件" as the
        // default, is what gets stored rather than the raw field.
        return StringUtils.orDefault(productUnitName, "件");
    }

    public Double getProductWeight() {
        return productWeight;
    }

    public Integer getPx() {
        return px;
    }

    public Integer getState() {
        return state;
    }

    public void setId(String id) {
        this.id = id;
    }

    public void setInnerId(long innerId) {
        this.innerId = innerId;
    }

    public void setNoticeOrder(NoticeOrder noticeOrder) {
        this.noticeOrder = noticeOrder;
    }

    public void setOrderId(String orderId) {
        this.orderId = orderId;
    }

    public void setOrderPosition(int orderPosition) {
        this.orderPosition = orderPosition;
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

    public void setProductId(String productId) {
        this.productId = productId;
    }

    public void setProductMoney(Double productMoney) {
        this.productMoney = productMoney;
    }

    public void setProductName(String productName) {
        this.productName = productName;
    }

    public void setProductPrice(Double productPrice) {
        this.productPrice = productPrice;
    }

    public void setProductSaleMode(Integer saleMode) {
        this.productSaleMode = saleMode;
    }

    public void setProductSpec(String productSpec) {
        this.productSpec = productSpec;
    }

    public void setProductUnitName(String productUnitName) {
        this.productUnitName = productUnitName;
    }

    public void setProductWeight(Double productWeight) {
        this.productWeight = productWeight;
    }

    public void setPx(Integer px) {
        this.px = px;
    }

    public void setState(Integer state) {
        this.state = state;
    }

    /**
     * The cursor stores this relation's target id as noticeOrderToOneId and first puts a parent
     * order that has no key yet.
     */
    @JSONField(serialize = false)
    public ToOne<NoticeOrder> noticeOrderToOne = new ToOne<>(this, NoticeOrderDetailEntityInfo.noticeOrderToOne);

}
