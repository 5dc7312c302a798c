/*
 * Describes a basket type as an ObjectBox entity that also extends MqttOptBean; BasketTypeCursor
 * writes it and BasketTypeEntity lists its stored properties. Only innerId, id, basketTypeName,
 * basketTypeCode, pinyin, basketTypeModel, px and enableFlag are stored. basketCount, basketMoney,
 * delFlag and isChoice are absent from BasketTypeEntity and are never written by the cursor's put.
 * JSON output separately drops basketCount, basketMoney, delFlag, innerId and isChoice, so innerId
 * is stored but not sent, and delFlag is neither stored nor sent.
 */
package com.albefen.lcyg.czb.basket.bean;

import com.alibaba.fastjson2.annotation.JSONField;
import com.albefen.lcyg.czb.common.bean.MqttOptBean;

import io.objectbox.annotation.Entity;

@SuppressWarnings("unused")
@Entity
public class BasketType extends MqttOptBean {
    @JSONField(serialize = false)
    private Double basketCount; // 筐数，非数据库字段
    @JSONField(serialize = false)
    private Double basketMoney; // 筐款，非数据库字段
    private String basketTypeCode; // 筐辆代码
    private String basketTypeModel; // 筐辆型号
    private String basketTypeName; // 筐辆名称
    /**
     * delFlag has no property in BasketTypeEntity, so a value set here does not survive a store
     * and read-back through ObjectBox.
     */
    @JSONField(serialize = false)
    private Boolean delFlag;  // 作废
    private Boolean enableFlag; // 启用
    /**
     * The string id is an ordinary stored property, not the database key. Finding a record by it
     * means querying on BasketTypeEntity.id.
     */
    private String id;
    /**
     * This is the ObjectBox ID. A value of 0 on a new object makes put assign a fresh ID, which
     * BasketTypeCursor.put writes back here; a nonzero value makes put update that record.
     */
    @JSONField(serialize = false)
    private long innerId;
    @JSONField(serialize = false)
    private boolean isChoice; // 选中，非数据库字段
    private String pinyin; // 拼音
    /**
     * Boxed: a null px reaches the cursor with property ID 0, so it is stored as absent rather
     * than as 0.
     */
    private Integer px; // 排序

    public Double getBasketCount() {
        return basketCount;
    }

    public Double getBasketMoney() {
        return basketMoney;
    }

    public String getBasketTypeCode() {
        return basketTypeCode;
    }

    public String getBasketTypeModel() {
        return basketTypeModel;
    }

    public String getBasketTypeName() {
        return basketTypeName;
    }

    public Boolean getDelFlag() {
        return delFlag;
    }

    public Boolean getEnableFlag() {
        return enableFlag;
    }

    public String getId() {
        return id;
    }

    public long getInnerId() {
        return innerId;
    }

    public String getPinyin() {
        return pinyin;
    }

    public Integer getPx() {
        return px;
    }

    public boolean isChoice() {
        return isChoice;
    }

    public void setBasketCount(Double basketCount) {
        this.basketCount = basketCount;
    }

    public void setBasketMoney(Double basketMoney) {
        this.basketMoney = basketMoney;
    }

    public void setBasketTypeCode(String basketTypeCode) {
        this.basketTypeCode = basketTypeCode;
    }

    public void setBasketTypeModel(String basketTypeModel) {
        this.basketTypeModel = basketTypeModel;
    }

    public void setBasketTypeName(String basketTypeName) {
        this.basketTypeName = basketTypeName;
    }

    public void setChoice(boolean choice) {
        isChoice = choice;
    }

    public void setDelFlag(Boolean delFlag) {
        this.delFlag = delFlag;
    }

    public void setEnableFlag(Boolean enableFlag) {
        this.enableFlag = enableFlag;
    }

    public void setId(String id) {
        this.id = id;
    }

    public void setInnerId(long innerId) {
        this.innerId = innerId;
    }

    public void setPinyin(String pinyin) {
        this.pinyin = pinyin;
    }

    public void setPx(Integer px) {
        this.px = px;
    }
}
