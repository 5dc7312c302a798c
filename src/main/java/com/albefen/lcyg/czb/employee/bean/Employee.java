/*
 * An employee record that is both an ObjectBox entity and a fastjson2 JSON object, extending
 * MqttOptBean. Only part of it is stored. EmployeeEntityInfo lists innerId, id, employeeCode,
 * employeeName, password, mobilePhone, permission, pinyin and enableFlag, so EmployeeCursor.put
 * never writes lastLoginTime, allPermission, delFlag, nickName or wechatMobilePhone. Fields marked
 * serialize = false are left out of JSON output, which keeps innerId local to the database.
 */
package com.albefen.lcyg.czb.employee.bean;

import com.alibaba.fastjson2.annotation.JSONField;
import com.albefen.lcyg.czb.common.bean.MqttOptBean;

import io.objectbox.annotation.Entity;

import java.util.Date;

@Entity
public class Employee extends MqttOptBean {

    /**
     * The local ObjectBox key, read by the id getter. A value of 0 lets ObjectBox assign a new key
     * on put, and EmployeeCursor.put writes the assigned key back here.
     */
    @JSONField(serialize = false)
    private long innerId;
    /**
     * A string identifier stored as its own property, separate from the numeric innerId key.
     */
    private String id;
    private String employeeCode;
    private String employeeName; // 职员名称
    private String password; // 登录密码
    private String mobilePhone; // 职员手机号码
    private String permission; // 权限字符串
    private String pinyin; // 拼音
    /**
     * Not stored in the box; EmployeeAdapter shows it formatted to the minute, or shows nothing
     * when it is null.
     */
    private Date lastLoginTime; // 上次登录时间
    /**
     * Not among the stored properties, so it comes back null when an entity is read from the box.
     */
    private Integer allPermission; // 全部权限
    private Boolean enableFlag; // 是否当前启用
    /**
     * Neither serialized to JSON nor stored in the box, so it exists only on the in-memory object.
     */
    @JSONField(serialize = false)
    private Boolean delFlag;

    /**
     * Neither serialized nor stored; it is filled and read only on the in-memory object.
     */
    @JSONField(serialize = false)
    private String nickName;

    /**
     * Like nickName, this is kept only in memory, apart from the employee's own mobilePhone.
     */
    @JSONField(serialize = false)
    private String wechatMobilePhone;

    public Integer getAllPermission() {
        return allPermission;
    }

    public Boolean getDelFlag() {
        return delFlag;
    }

    public String getEmployeeCode() {
        return employeeCode;
    }

    public String getEmployeeName() {
        return employeeName;
    }

    /**
     * Boxed, so it may be null; EmployeeCursor.put then skips the enableFlag column rather than
     * unboxing it.
     */
    public Boolean getEnableFlag() {
        return enableFlag;
    }

    public String getId() {
        return id;
    }

    public long getInnerId() {
        return innerId;
    }

    public Date getLastLoginTime() {
        return lastLoginTime;
    }

    public String getMobilePhone() {
        return mobilePhone;
    }

    public String getNickName() {
        return nickName;
    }

    public String getPassword() {
        return password;
    }

    public String getPermission() {
        return permission;
    }

    public String getPinyin() {
        return pinyin;
    }

    public String getWechatMobilePhone() {
        return wechatMobilePhone;
    }

    public void setAllPermission(Integer allPermission) {
        this.allPermission = allPermission;
    }

    public void setDelFlag(Boolean delFlag) {
        this.delFlag = delFlag;
    }

    public void setEmployeeCode(String employeeCode) {
        this.employeeCode = employeeCode;
    }

    public void setEmployeeName(String employeeName) {
        this.employeeName = employeeName;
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

    public void setLastLoginTime(Date lastLoginTime) {
        this.lastLoginTime = lastLoginTime;
    }

    public void setMobilePhone(String mobilePhone) {
        this.mobilePhone = mobilePhone;
    }

    public void setNickName(String nickName) {
        this.nickName = nickName;
    }

    public void setPassword(String password) {
        this.password = password;
    }

    public void setPermission(String permission) {
        this.permission = permission;
    }

    public void setPinyin(String pinyin) {
        this.pinyin = pinyin;
    }

    public void setWechatMobilePhone(String wechatMobilePhone) {
        this.wechatMobilePhone = wechatMobilePhone;
    }
}
