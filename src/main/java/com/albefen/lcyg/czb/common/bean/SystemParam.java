package com.albefen.lcyg.czb.common.bean;

import io.objectbox.annotation.Entity;

/**
 * ObjectBox entity: one system parameter as a key/value pair. SystemParamCursor stores id, key and
 * value.
 */
@Entity
public class SystemParam {

    private long id;
    private String key; // 参数键
    private String value; // 参数值

    public long getId() {
        return id;
    }

    public String getKey() {
        return key;
    }

    public String getValue() {
        return value;
    }

    public void setId(long id) {
        this.id = id;
    }

    public void setKey(String key) {
        this.key = key;
    }

    public void setValue(String value) {
        this.value = value;
    }
}
