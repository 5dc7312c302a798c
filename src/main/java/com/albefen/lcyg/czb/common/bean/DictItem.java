package com.albefen.lcyg.czb.common.bean;

import java.io.Serializable;

/**
 * One entry of a platform dictionary (for example the industries): the stored value, the name
 * shown, and its place in the list.
 */
public class DictItem implements Serializable {
    private String dictValue;
    private String dictName;
    private int index;

    public String getDictValue() {
        return dictValue;
    }

    public void setDictValue(String dictValue) {
        this.dictValue = dictValue;
    }

    public String getDictName() {
        return dictName;
    }

    public void setDictName(String dictName) {
        this.dictName = dictName;
    }

    public int getIndex() {
        return index;
    }

    public void setIndex(int index) {
        this.index = index;
    }
}
