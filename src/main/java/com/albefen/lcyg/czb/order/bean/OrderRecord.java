/*
 * Carries one order record with its customer (nick name, alias, open id, WeChat id and phone),
 * address and address count, state, flags and timestamps, plus four matching groups of code, id,
 * name and WeChat id for the dg, employee, shipper and VIP parties. Each getter and setter reads
 * or writes its field directly, with no checks, defaults or derived values, so every field stays
 * null until set. Being Serializable, every field travels with the object when it is serialized.
 */
package com.albefen.lcyg.czb.order.bean;

import java.io.Serializable;
import java.util.Date;

/**
 * 订单
 */
public class OrderRecord implements Serializable {

    /**
     * 地址
     */
    private String address;

    /**
     * 地址数量
     */
    private Integer addressCount;

    /**
     * 别名
     */
    private String aliasName;


    /**
     * 创建时间
     */
    private Date createdTime;

    /**
     * Unlike the other groups these four fields have no doc comment; they follow the same code,
     * id, name and WeChat id pattern as the employee, shipper and VIP fields.
     */
    private String dgCode;

    private String dgId;

    private String dgName;

    private String dgWechatId;

    /**
     * 员工编号
     */
    private String employeeCode;

    /**
     * 员工ID
     */
    private String employeeId;

    /**
     * 员工姓名
     */
    private String employeeName;

    /**
     * 员工微信ID
     */
    private String employeeWechatId;

    /**
     * 启用标志
     */
    private Boolean enableFlag;

    /**
     * ID
     */
    private String id;

    /**
     * 昵称
     */
    private String nickName;

    /**
     * openId
     */
    private String openId;

    /**
     * 货主编号
     */
    private String shipperCode;

    /**
     * 货主ID
     */
    private String shipperId;

    /**
     * 货主名称
     */
    private String shipperName;

    /**
     * 货主微信ID
     */
    private String shipperWechatId;

    /**
     * 显示标志
     */
    private Boolean showFlag;

    /**
     * 显示价格
     */
    private Boolean showPrice;

    /**
     * 状态
     */
    private Integer state;

    /**
     * 更新时间
     */
    private Date updatedTime;

    /**
     * VIP编号
     */
    private String vipCode;

    /**
     * VIP ID
     */
    private String vipId;

    /**
     * VIP名称
     */
    private String vipName;

    /**
     * VIP微信ID
     */
    private String vipWechatId;

    /**
     * 微信ID
     */
    private String wechatId;

    /**
     * 微信手机号码
     */
    private String wechatMobilePhone;

    public String getAddress() {
        return address;
    }

    /**
     * Stored independently of address; setting one never updates the other.
     */
    public Integer getAddressCount() {
        return addressCount;
    }

    public String getAliasName() {
        return aliasName;
    }

    /**
     * Returns the stored Date itself, not a copy, so a caller that changes it also changes this
     * record.
     */
    public Date getCreatedTime() {
        return createdTime;
    }

    public String getDgCode() {
        return dgCode;
    }

    public String getDgId() {
        return dgId;
    }

    public String getDgName() {
        return dgName;
    }

    public String getDgWechatId() {
        return dgWechatId;
    }

    public String getEmployeeCode() {
        return employeeCode;
    }

    public String getEmployeeId() {
        return employeeId;
    }

    public String getEmployeeName() {
        return employeeName;
    }

    public String getEmployeeWechatId() {
        return employeeWechatId;
    }

    /**
     * Boolean wrappers here can be null; using the result directly in an if or with ! unboxes it
     * and throws NullPointerException when unset, so compare with Boolean.TRUE instead.
     */
    public Boolean getEnableFlag() {
        return enableFlag;
    }

    public String getId() {
        return id;
    }

    public String getNickName() {
        return nickName;
    }

    public String getOpenId() {
        return openId;
    }

    public String getShipperCode() {
        return shipperCode;
    }

    public String getShipperId() {
        return shipperId;
    }

    public String getShipperName() {
        return shipperName;
    }

    public String getShipperWechatId() {
        return shipperWechatId;
    }

    public Boolean getShowFlag() {
        return showFlag;
    }

    /**
     * Same null rule as getEnableFlag: null means the flag was never set, which is neither true
     * nor false.
     */
    public Boolean getShowPrice() {
        return showPrice;
    }

    /**
     * Passing this to OrderStatus.codeOf unboxes it, so a null state throws NullPointerException
     * there, and a value outside 0 to 6 yields null.
     */
    public Integer getState() {
        return state;
    }

    public Date getUpdatedTime() {
        return updatedTime;
    }

    public String getVipCode() {
        return vipCode;
    }

    public String getVipId() {
        return vipId;
    }

    public String getVipName() {
        return vipName;
    }

    public String getVipWechatId() {
        return vipWechatId;
    }

    public String getWechatId() {
        return wechatId;
    }

    public String getWechatMobilePhone() {
        return wechatMobilePhone;
    }

    /**
     * Setters accept any value, null included, and validate nothing.
     */
    public void setAddress(String address) {
        this.address = address;
    }

    public void setAddressCount(Integer addressCount) {
        this.addressCount = addressCount;
    }

    public void setAliasName(String aliasName) {
        this.aliasName = aliasName;
    }

    public void setCreatedTime(Date createdTime) {
        this.createdTime = createdTime;
    }

    public void setDgCode(String dgCode) {
        this.dgCode = dgCode;
    }

    public void setDgId(String dgId) {
        this.dgId = dgId;
    }

    public void setDgName(String dgName) {
        this.dgName = dgName;
    }

    public void setDgWechatId(String dgWechatId) {
        this.dgWechatId = dgWechatId;
    }

    public void setEmployeeCode(String employeeCode) {
        this.employeeCode = employeeCode;
    }

    public void setEmployeeId(String employeeId) {
        this.employeeId = employeeId;
    }

    public void setEmployeeName(String employeeName) {
        this.employeeName = employeeName;
    }

    public void setEmployeeWechatId(String employeeWechatId) {
        this.employeeWechatId = employeeWechatId;
    }

    public void setEnableFlag(Boolean enableFlag) {
        this.enableFlag = enableFlag;
    }

    public void setId(String id) {
        this.id = id;
    }

    public void setNickName(String nickName) {
        this.nickName = nickName;
    }

    public void setOpenId(String openId) {
        this.openId = openId;
    }

    public void setShipperCode(String shipperCode) {
        this.shipperCode = shipperCode;
    }

    public void setShipperId(String shipperId) {
        this.shipperId = shipperId;
    }

    public void setShipperName(String shipperName) {
        this.shipperName = shipperName;
    }

    public void setShipperWechatId(String shipperWechatId) {
        this.shipperWechatId = shipperWechatId;
    }

    public void setShowFlag(Boolean showFlag) {
        this.showFlag = showFlag;
    }

    public void setShowPrice(Boolean showPrice) {
        this.showPrice = showPrice;
    }

    public void setState(Integer state) {
        this.state = state;
    }

    public void setUpdatedTime(Date updatedTime) {
        this.updatedTime = updatedTime;
    }

    public void setVipCode(String vipCode) {
        this.vipCode = vipCode;
    }

    public void setVipId(String vipId) {
        this.vipId = vipId;
    }

    public void setVipName(String vipName) {
        this.vipName = vipName;
    }

    public void setVipWechatId(String vipWechatId) {
        this.vipWechatId = vipWechatId;
    }

    public void setWechatId(String wechatId) {
        this.wechatId = wechatId;
    }

    public void setWechatMobilePhone(String wechatMobilePhone) {
        this.wechatMobilePhone = wechatMobilePhone;
    }
}
