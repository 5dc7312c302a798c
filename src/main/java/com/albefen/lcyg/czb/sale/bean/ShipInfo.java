package com.albefen.lcyg.czb.sale.bean;

import app.ship.Shipper;
import com.alibaba.fastjson2.annotation.JSONField;

import java.io.Serializable;

// 配送信息
public class ShipInfo implements Serializable {

    private String address;

    /**
     * The two Selected flags are left out of fastjson2 output; only address, carNo and shipper are
     * serialized.
     */
    @JSONField(serialize = false)
    private Boolean addressSelected;

    private String carNo;

    @JSONField(serialize = false)
    private Boolean carNoSelected;

    /**
     * Because ShipInfo is Serializable, Java serialization of it fails with
     * NotSerializableException unless Shipper is Serializable too.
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
}
