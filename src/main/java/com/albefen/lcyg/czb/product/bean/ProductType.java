/*
 * Entity for a product category, with its name, two product counts, a sort value px and a long
 * innerId used by ProductTypeCursor as the store key. innerId, px, choiceProduct and delFlag are
 * left out of fastjson serialization. getPx passes the raw field through NullSafe.intOrDefault
 * with 0, and ProductTypeCursor stores what getPx returns rather than the field itself.
 */
package com.albefen.lcyg.czb.product.bean;

import com.alibaba.fastjson2.annotation.JSONField;
import com.albefen.lcyg.czb.common.bean.MqttOptBean;
import com.albefen.lcyg.czb.core.utils.NullSafe;

import io.objectbox.annotation.Entity;

@Entity
public class ProductType extends MqttOptBean {
    @JSONField(serialize = false)
    private long innerId;
    private String id;
    private String productTypeName;
    private Integer productCount;
    private Integer enableProductCount;
    @JSONField(serialize = false)
    private Integer px;
    /**
     * A primitive int with no column in ProductTypeCursor.put, so its value lives only on the
     * in-memory object.
     */
    @JSONField(serialize = false)
    private int choiceProduct;
    @JSONField(serialize = false)
    private Boolean delFlag;

    public int getChoiceProduct() {
        return choiceProduct;
    }

    public Boolean getDelFlag() {
        return delFlag;
    }

    public Integer getEnableProductCount() {
        return enableProductCount;
    }

    public String getId() {
        return id;
    }

    public long getInnerId() {
        return innerId;
    }

    public Integer getProductCount() {
        return productCount;
    }

    public String getProductTypeName() {
        return productTypeName;
    }

    public Integer getPx() {
        // ProductTypeCursor.put reads px through this getter, so whatever this returns for an
        // unset px is what gets written to the px column.
        return NullSafe.intOrDefault(px, 0);
    }

    public void setChoiceProduct(int choiceProduct) {
        this.choiceProduct = choiceProduct;
    }

    public void setDelFlag(Boolean delFlag) {
        this.delFlag = delFlag;
    }

    public void setEnableProductCount(Integer enableProductCount) {
        this.enableProductCount = enableProductCount;
    }

    public void setId(String id) {
        this.id = id;
    }

    public void setInnerId(long innerId) {
        this.innerId = innerId;
    }

    public void setProductCount(Integer productCount) {
        this.productCount = productCount;
    }

    public void setProductTypeName(String productTypeName) {
        this.productTypeName = productTypeName;
    }

    public void setPx(Integer px) {
        this.px = px;
    }
}
