/*
 * Serializable holder of an available app update, filled through its setters and read through its
 * getters. No setter checks its value, and fields never set stay 0 or null.
 */
package com.albefen.lcyg.czb.common.bean;

import java.io.Serializable;

/**
 * 新版本信息：版本号、版本名、更新说明和安装包地址。随 Intent 以 "VERSION" 传递。
 */
public class UpgradeInfo implements Serializable {

    private int versionCode;
    private String versionName;
    private String description;
    private String appPath;

    public int getVersionCode() {
        return versionCode;
    }

    public String getVersionName() {
        return versionName;
    }

    public String getDescription() {
        return description;
    }

    public String getAppPath() {
        return appPath;
    }

    public void setVersionCode(int versionCode) {
        this.versionCode = versionCode;
    }

    public void setVersionName(String versionName) {
        this.versionName = versionName;
    }

    public void setDescription(String description) {
        this.description = description;
    }

    public void setAppPath(String appPath) {
        this.appPath = appPath;
    }
}
