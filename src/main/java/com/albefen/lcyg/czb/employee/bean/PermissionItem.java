package com.albefen.lcyg.czb.employee.bean;

import java.io.Serializable;

/**
 * One permission an employee may be given: its code, name and description, whether it is ticked,
 * and whether it may be changed.
 */
public class PermissionItem implements Serializable {
    private String code;
    private String name;
    private String desc;
    private boolean check;
    private boolean enable = true;

    public String getCode() {
        return code;
    }

    public void setCode(String code) {
        this.code = code;
    }

    public String getName() {
        return name;
    }

    public void setName(String name) {
        this.name = name;
    }

    public String getDesc() {
        return desc;
    }

    public void setDesc(String desc) {
        this.desc = desc;
    }

    public boolean isCheck() {
        return check;
    }

    public void setCheck(boolean check) {
        this.check = check;
    }

    public boolean isEnable() {
        return enable;
    }

    public void setEnable(boolean enable) {
        this.enable = enable;
    }
}
