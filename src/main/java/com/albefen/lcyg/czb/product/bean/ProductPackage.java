/*
 * Plain entity for a product package, holding a string id and a name alongside a long innerId that
 * ProductPackageCursor uses as the store key. innerId and delFlag are left out of fastjson
 * serialization.
 */
package com.albefen.lcyg.czb.product.bean;

import com.alibaba.fastjson2.annotation.JSONField;
import com.albefen.lcyg.czb.common.bean.MqttOptBean;

import io.objectbox.annotation.Entity;

@Entity
public class ProductPackage extends MqttOptBean {
    /**
     * Store key that ProductPackageCursor.put passes on its completing call and then overwrites
     * with the key the store returns.
     */
    @JSONField(serialize = false)
    private long innerId;
    private String id;
    private String productPackageName;
    /**
     * Excluded from JSON output, and ProductPackageCursor.put writes no column for it.
     */
    @JSONField(serialize = false)
    private Boolean delFlag;

    public Boolean getDelFlag() {
        return delFlag;
    }

    public String getId() {
        return id;
    }

    public long getInnerId() {
        return innerId;
    }

    public String getProductPackageName() {
        return productPackageName;
    }

    public void setDelFlag(Boolean delFlag) {
        this.delFlag = delFlag;
    }

    public void setId(String id) {
        this.id = id;
    }

    public void setInnerId(long innerId) {
        this.innerId = innerId;
    }

    public void setProductPackageName(String productPackageName) {
        this.productPackageName = productPackageName;
    }
}
