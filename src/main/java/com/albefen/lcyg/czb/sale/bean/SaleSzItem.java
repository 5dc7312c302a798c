/*
 * Represents one sz line of a sale: its own id, sz type id, code and name, amount, sale id and
 * state. It also has list-only fields (pay modes, position, checked flag, document type, member
 * name) that the fastjson2 annotations keep out of JSON output. Accessors only store and return
 * values; SaleRecord2 holds a list of these.
 */
package com.albefen.lcyg.czb.sale.bean;

import com.alibaba.fastjson2.annotation.JSONField;

import java.io.Serializable;

public class SaleSzItem implements Serializable {

    // 单号
    private String id;

    // 顺子类型Id
    private String szTypeId;
    // 顺子类型Code
    private String szTypeCode;
    // 顺子类型名称
    private String szTypeName;
    // 顺子金额
    private Double szMoney;
    // 支付方式
    @JSONField(serialize = false)
    private String payModes;
    // 在列表中的位置
    @JSONField(serialize = false)
    private int position;
    // 是否被选中
    @JSONField(serialize = false)
    private boolean isChecked;
    // 单据类型
    @JSONField(serialize = false)
    private String documentType;
    // 会员名称
    @JSONField(serialize = false)
    private String vipName;
    // 销售单Id
    private String saleId;

    // 状态
    private Integer state;

    public String getDocumentType() {
        return documentType;
    }

    public String getId() {
        return id;
    }

    public String getPayModes() {
        return payModes;
    }

    /**
     * position is a primitive int, so an item whose position was never set reports 0,
     * indistinguishable from the first slot.
     */
    public int getPosition() {
        return position;
    }

    public String getSaleId() {
        return saleId;
    }

    /**
     * state is boxed and, unlike SaleRecord2.state, not excluded from fastjson2 output by an
     * annotation.
     */
    public Integer getState() {
        return state;
    }

    /**
     * Boxed amount; it is null until set, so unboxing needs a null check.
     */
    public Double getSzMoney() {
        return szMoney;
    }

    public String getSzTypeCode() {
        return szTypeCode;
    }

    public String getSzTypeId() {
        return szTypeId;
    }

    public String getSzTypeName() {
        return szTypeName;
    }

    public String getVipName() {
        return vipName;
    }

    /**
     * The checked flag defaults to false and is marked serialize=false, so selection state never
     * reaches JSON output.
     */
    public boolean isChecked() {
        return isChecked;
    }

    public void setChecked(boolean checked) {
        isChecked = checked;
    }

    public void setDocumentType(String documentType) {
        this.documentType = documentType;
    }

    public void setId(String id) {
        this.id = id;
    }

    public void setPayModes(String payModes) {
        this.payModes = payModes;
    }

    public void setPosition(int position) {
        this.position = position;
    }

    public void setSaleId(String saleId) {
        this.saleId = saleId;
    }

    public void setState(Integer state) {
        this.state = state;
    }

    public void setSzMoney(Double szMoney) {
        this.szMoney = szMoney;
    }

    public void setSzTypeCode(String szTypeCode) {
        this.szTypeCode = szTypeCode;
    }

    public void setSzTypeId(String szTypeId) {
        this.szTypeId = szTypeId;
    }

    public void setSzTypeName(String szTypeName) {
        this.szTypeName = szTypeName;
    }

    public void setVipName(String vipName) {
        this.vipName = vipName;
    }
}
