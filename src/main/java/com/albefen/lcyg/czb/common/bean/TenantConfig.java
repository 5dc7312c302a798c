package com.albefen.lcyg.czb.common.bean;

import io.objectbox.annotation.Entity;

/**
 * ObjectBox entity: one tenant setting as a key/value pair. TenantConfigCursor stores id, key and
 * val.
 */
@Entity
public class TenantConfig {

    private long id;
    private String key; // 配置键
    private String val; // 配置值

    public long getId() {
        return id;
    }

    public String getKey() {
        return key;
    }

    public String getVal() {
        return val;
    }

    public void setId(long id) {
        this.id = id;
    }

    public void setKey(String key) {
        this.key = key;
    }

    public void setVal(String val) {
        this.val = val;
    }
}
