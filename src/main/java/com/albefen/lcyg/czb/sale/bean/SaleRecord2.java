/*
 * Holds one sales record as a serializable bean: order id, employee and member details, total
 * amount and count, description, document type, recorded and created times, creator, szCode,
 * withdrawal details, state, list position, pay modes, sale id and a list of SaleSzItem lines.
 * Accessors only store and return fields, with no checks or derived values. The fastjson2
 * annotation on state leaves it out of JSON output, while the other fields keep default handling.
 */
package com.albefen.lcyg.czb.sale.bean;

import com.alibaba.fastjson2.annotation.JSONField;

import java.io.Serializable;
import java.util.Date;
import java.util.List;

/**
 * Boxed Double, Long and Integer fields stay null until set, so callers unboxing getTotalMoney,
 * getTotalCount, getCreatedTimestamp, getState or getPosition must check for null first.
 */
public class SaleRecord2 implements Serializable {
    // 单号
    private String id;
    // 职员code
    private String employeeCode;
    // 职员Name
    private String employeeName;
    // 会员id
    private String vipId;
    // 会员code
    private String vipCode;
    // 会员name
    private String vipName;
    // 总金额
    private Double totalMoney;
    // 总件数
    private Double totalCount;
    // 描述
    private String description;
    // 单据类型
    private String documentType;
    // 记账时间
    private Date recordedTime;
    // 创建时间
    private Date createdTime;
    // 创建时间戳
    private Long createdTimestamp;
    // 创建人
    private String createdUser;
    // 顺子单号
    private String szCode;
    // 撤单职员code
    private String rejectedEmployeeCode;
    // 撤单职员name
    private String rejectedEmployeeName;
    // 撤单描述
    private String rejectedDescription;
    // 撤单时间
    private Date rejectedTime;
    // 状态
    @JSONField(serialize = false)
    private Integer state;

    /**
     * List position, boxed, so null means never set rather than index 0.
     */
    private Integer position;

    /**
     * Pay modes are held as a single String; no parsing or splitting happens in this class.
     */
    private String payModes;

    private String saleId;

    /**
     * Line items of this record; setSzList stores the given list reference and getSzList returns
     * that same reference, so changes made through either are shared.
     */
    private List<SaleSzItem> szList;

    public Date getCreatedTime() {
        return createdTime;
    }

    /**
     * createdTimestamp is kept separately from createdTime; neither setter updates the other, so
     * they can disagree if only one is set.
     */
    public Long getCreatedTimestamp() {
        return createdTimestamp;
    }

    public String getCreatedUser() {
        return createdUser;
    }

    public String getDescription() {
        return description;
    }

    public String getDocumentType() {
        return documentType;
    }

    public String getEmployeeCode() {
        return employeeCode;
    }

    public String getEmployeeName() {
        return employeeName;
    }

    public String getId() {
        return id;
    }

    public String getPayModes() {
        return payModes;
    }

    public Integer getPosition() {
        return position;
    }

    public Date getRecordedTime() {
        return recordedTime;
    }

    public String getRejectedDescription() {
        return rejectedDescription;
    }

    public String getRejectedEmployeeCode() {
        return rejectedEmployeeCode;
    }

    public String getRejectedEmployeeName() {
        return rejectedEmployeeName;
    }

    /**
     * The rejected fields (employee code and name, description, time) are all null until set, and
     * this class does not tie them to state.
     */
    public Date getRejectedTime() {
        return rejectedTime;
    }

    public String getSaleId() {
        return saleId;
    }

    /**
     * state is skipped only when fastjson2 writes JSON; reading JSON still fills it, and Java
     * serialization still includes it. SaleSzItem.state, by contrast, carries no such annotation.
     */
    public Integer getState() {
        return state;
    }

    public String getSzCode() {
        return szCode;
    }

    public List<SaleSzItem> getSzList() {
        return szList;
    }

    public Double getTotalCount() {
        return totalCount;
    }

    public Double getTotalMoney() {
        return totalMoney;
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

    public void setCreatedTime(Date createdTime) {
        this.createdTime = createdTime;
    }

    public void setCreatedTimestamp(Long createdTimestamp) {
        this.createdTimestamp = createdTimestamp;
    }

    public void setCreatedUser(String createdUser) {
        this.createdUser = createdUser;
    }

    public void setDescription(String description) {
        this.description = description;
    }

    public void setDocumentType(String documentType) {
        this.documentType = documentType;
    }

    public void setEmployeeCode(String employeeCode) {
        this.employeeCode = employeeCode;
    }

    public void setEmployeeName(String employeeName) {
        this.employeeName = employeeName;
    }

    public void setId(String id) {
        this.id = id;
    }

    public void setPayModes(String payModes) {
        this.payModes = payModes;
    }

    public void setPosition(Integer position) {
        this.position = position;
    }

    public void setRecordedTime(Date recordedTime) {
        this.recordedTime = recordedTime;
    }

    public void setRejectedDescription(String rejectedDescription) {
        this.rejectedDescription = rejectedDescription;
    }

    public void setRejectedEmployeeCode(String rejectedEmployeeCode) {
        this.rejectedEmployeeCode = rejectedEmployeeCode;
    }

    public void setRejectedEmployeeName(String rejectedEmployeeName) {
        this.rejectedEmployeeName = rejectedEmployeeName;
    }

    public void setRejectedTime(Date rejectedTime) {
        this.rejectedTime = rejectedTime;
    }

    public void setSaleId(String saleId) {
        this.saleId = saleId;
    }

    public void setState(Integer state) {
        this.state = state;
    }

    public void setSzCode(String szCode) {
        this.szCode = szCode;
    }

    /**
     * Stores the caller's list itself, not a copy; null is accepted, and getSzList then returns
     * null.
     */
    public void setSzList(List<SaleSzItem> szList) {
        this.szList = szList;
    }

    public void setTotalCount(Double totalCount) {
        this.totalCount = totalCount;
    }

    public void setTotalMoney(Double totalMoney) {
        this.totalMoney = totalMoney;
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
}
