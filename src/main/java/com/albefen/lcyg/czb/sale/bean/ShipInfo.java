/*
 * Holds delivery details for a sale: an address, a car number and a Shipper, plus two Boolean
 * selection flags that are kept off JSON output. It also carries the identity, contact and status
 * fields of a carrier entry, so one object may be filled for either use. Nothing here links the
 * two groups or validates any value.
 */
package com.albefen.lcyg.czb.sale.bean;

import app.ship.Shipper;
import com.alibaba.fastjson2.annotation.JSONField;

import java.io.Serializable;

// 配送信息
public class ShipInfo implements Serializable {

    private String address;

    /**
     * addressSelected and carNoSelected are Booleans, so null is a third state besides true and
     * false; they are excluded from fastjson2 output but can still be read from JSON.
     */
    @JSONField(serialize = false)
    private Boolean addressSelected;

    private String carNo;

    @JSONField(serialize = false)
    private Boolean carNoSelected;

    /**
     * Holds the Shipper object itself, and getShipper and setShipper pass that reference through
     * without copying it.
     */
    private Shipper shipper;

    public String getAddress() {
        return address;
    }

    public Boolean getAddressSelected() {
        return addressSelected;
    }

    public String getCarNo() {
        return carNo;
    }

    public Boolean getCarNoSelected() {
        return carNoSelected;
    }

    public Shipper getShipper() {
        return shipper;
    }

    public void setAddress(String address) {
        this.address = address;
    }

    public void setAddressSelected(Boolean addressSelected) {
        this.addressSelected = addressSelected;
    }

    public void setCarNo(String carNo) {
        this.carNo = carNo;
    }

    public void setCarNoSelected(Boolean carNoSelected) {
        this.carNoSelected = carNoSelected;
    }

    public void setShipper(Shipper shipper) {
        this.shipper = shipper;
    }

    // A carrier (transfer) entry uses this class too: its code, name, contact and flags.
    private String id;
    private String dwCode;
    private String dwName;
    private String mobilePhone;
    private String email;
    private String description;
    private String pinyin;
    /**
     * enableFlag and delFlag are independent Booleans; the class does not treat a deleted entry as
     * disabled, or the other way round.
     */
    private Boolean enableFlag;
    private Boolean delFlag;

    public String getId() {
        return id;
    }

    public void setId(String id) {
        this.id = id;
    }

    public String getDwCode() {
        return dwCode;
    }

    public void setDwCode(String dwCode) {
        this.dwCode = dwCode;
    }

    public String getDwName() {
        return dwName;
    }

    public void setDwName(String dwName) {
        this.dwName = dwName;
    }

    public String getMobilePhone() {
        return mobilePhone;
    }

    public void setMobilePhone(String mobilePhone) {
        this.mobilePhone = mobilePhone;
    }

    public String getEmail() {
        return email;
    }

    public void setEmail(String email) {
        this.email = email;
    }

    public String getDescription() {
        return description;
    }

    public void setDescription(String description) {
        this.description = description;
    }

    public String getPinyin() {
        return pinyin;
    }

    public void setPinyin(String pinyin) {
        this.pinyin = pinyin;
    }

    public Boolean getEnableFlag() {
        return enableFlag;
    }

    public void setEnableFlag(Boolean enableFlag) {
        this.enableFlag = enableFlag;
    }

    public Boolean getDelFlag() {
        return delFlag;
    }

    public void setDelFlag(Boolean delFlag) {
        this.delFlag = delFlag;
    }
}
