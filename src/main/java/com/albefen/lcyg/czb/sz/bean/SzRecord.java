/*
 * Carries a single record with creation data, description, document type, payment amount, payment
 * list, type fields and rejection details. Fields marked with fastjson2's serialize=false are left
 * out when the object is written to JSON, so the employee, type code and name, pay-mode text,
 * rejection and state fields stay local to this side. Because only serialization is switched off,
 * those fields can still be filled when JSON is parsed into this class, and Java serialization
 * carries every field regardless of the annotations.
 */
package com.albefen.lcyg.czb.sz.bean;

import com.alibaba.fastjson2.annotation.JSONField;
import com.albefen.lcyg.czb.common.bean.PayRecord;

import java.io.Serializable;
import java.util.Date;
import java.util.List;

public class SzRecord implements Serializable {
  private Integer bd;
  /**
   * createdTime and createdTimestamp are stored independently; nothing in this class keeps the
   * Date and the Long in step, so a caller setting one must set the other itself.
   */
  private Date createdTime;
  private Long createdTimestamp;
  private String createdUser;

  private String description;
  private String documentType;
  private String id;
  /**
   * Boxed Double, so null means unset; no code here derives it from payList, so the two can
   * disagree unless the caller keeps them consistent.
   */
  private Double payMoney;

  private Date recordedTime;


  /**
   * szCode and szTypeId are both Strings and are written to JSON, unlike the szTypeCode and
   * szTypeName fields below that share the prefix.
   */
  private String szCode;
  private String szTypeId;

  /**
   * Excluded from JSON output like every field below that carries serialize=false; these appear to
   * be display values filled locally.
   */
  @JSONField(serialize = false)
  private String employeeCode;
  @JSONField(serialize = false)
  private String employeeName;

  @JSONField(serialize = false)
  private String szTypeCode;
  @JSONField(serialize = false)
  private String szTypeName;

  /**
   * Pay modes as one string are excluded from JSON, while the structured payList below is
   * included, so receivers of the JSON see only the list.
   */
  @JSONField(serialize = false)
  private String payModes;

  /**
   * Written to JSON as an array; Java serialization of a record also needs the list and each
   * PayRecord in it to be serializable.
   */
  private List<PayRecord> payList;

  /**
   * The four rejection fields are set separately and never written to JSON, so a rejection
   * recorded here is not sent with the record.
   */
  @JSONField(serialize = false)
  private Date rejectedTime;
  @JSONField(serialize = false)
  private String rejectedEmployeeCode;
  @JSONField(serialize = false)
  private String rejectedEmployeeName;
  @JSONField(serialize = false)
  private String rejectedDescription;

  /**
   * Boxed Integer and not serialized to JSON, so a parsed record keeps state null unless the input
   * supplies it.
   */
  @JSONField(serialize = false)
  private Integer state;

  public Integer getBd() {
    return bd;
  }

  public Date getCreatedTime() {
    return createdTime;
  }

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

  /**
   * Returns the stored list itself, so changes made through it alter this record.
   */
  public List<PayRecord> getPayList() {
    return payList;
  }

  public String getPayModes() {
    return payModes;
  }

  public Double getPayMoney() {
    return payMoney;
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

  public Date getRejectedTime() {
    return rejectedTime;
  }

  public Integer getState() {
    return state;
  }

  public String getSzCode() {
    return szCode;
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

  public void setBd(Integer bd) {
    this.bd = bd;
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

  /**
   * Keeps the caller's list reference rather than a copy.
   */
  public void setPayList(List<PayRecord> payList) {
    this.payList = payList;
  }

  public void setPayModes(String payModes) {
    this.payModes = payModes;
  }

  public void setPayMoney(Double payMoney) {
    this.payMoney = payMoney;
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

  public void setState(Integer state) {
    this.state = state;
  }

  public void setSzCode(String szCode) {
    this.szCode = szCode;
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
}
