/*
 * Defines a type record stored as an ObjectBox entity whose store id is the long innerId, as
 * SzTypeEntityInfo and SzTypeCursor show. Only id, code, name, document type, the enable and
 * default flags and the default amount are written by SzTypeCursor.put. delFlag, pinYin,
 * tempSzMoney and the selection flag exist only in memory and, with innerId, are kept out of JSON
 * output.
 */
package com.albefen.lcyg.czb.sz.bean;

import com.alibaba.fastjson2.annotation.JSONField;
import com.albefen.lcyg.czb.common.bean.MqttOptBean;

import io.objectbox.annotation.Entity;

/**
 * 收支类型
 *
 */
@Entity
public class SzType extends MqttOptBean {
    /**
     * Primitive long, so a new object starts at 0 and SzTypeCursor.put writes back the id the
     * store assigned after the first put.
     */
    @JSONField(serialize = false)
    private long innerId; //内部id,自增长

    /**
     * Separate string id, stored as an ordinary property and unrelated to innerId.
     */
    private String id;
    private String szTypeCode;
    private String szTypeName;
    private String documentType;
    /**
     * Boxed Boolean: null is stored as an absent value by the cursor, not as false.
     */
    private Boolean enableFlag;
    private Boolean defaultFlag; //缺省标志
    private Double defaultMoney; //缺省金额

    /**
     * Not among the properties SzTypeCursor.put writes, so it is lost when the object is reloaded
     * from the store.
     */
    @JSONField(serialize = false)
    private Boolean delFlag;
    @JSONField(serialize = false)
    private String pinYin;
    /**
     * Neither stored nor written to JSON; it lives only while this instance does.
     */
    @JSONField(serialize = false)
    private Double tempSzMoney; //收支金额，临时变量
    /**
     * Primitive, so it defaults to false and never holds null; it is not persisted either.
     */
    @JSONField(serialize = false)
    private boolean isSel = false; //是否选中标志


    public Boolean getDefaultFlag() {
        return defaultFlag;
    }

    public void setDefaultFlag(Boolean defaultFlag) {
        this.defaultFlag = defaultFlag;
    }

    public Double getDefaultMoney() {
        return defaultMoney;
    }

    public void setDefaultMoney(Double defaultMoney) {
        this.defaultMoney = defaultMoney;
    }

    public Boolean getDelFlag() {
        return delFlag;
    }

    public void setDelFlag(Boolean delFlag) {
        this.delFlag = delFlag;
    }

    public String getDocumentType() {
        return this.documentType;
    }

    public void setDocumentType(String documentType) {
        this.documentType = documentType;
    }

    public Boolean getEnableFlag() {
        return enableFlag;
    }

    public void setEnableFlag(Boolean enableFlag) {
        this.enableFlag = enableFlag;
    }

    public String getId() {
        return this.id;
    }

    public void setId(String id) {
        this.id = id;
    }

    public long getInnerId() {
        return innerId;
    }

    public void setInnerId(long innerId) {
        this.innerId = innerId;
    }



    public String getPinYin() {
        return pinYin;
    }

    public void setPinYin(String pinYin) {
        this.pinYin = pinYin;
    }


    /**
     * Accessors are named isSel/setSel, so bean-style tools see the property as "sel" rather than
     * "isSel".
     */
    public boolean isSel() {
        return isSel;
    }

    public void setSel(boolean sel) {
        isSel = sel;
    }



    public String getSzTypeCode() {
        return szTypeCode;
    }

    public void setSzTypeCode(String szTypeCode) {
        this.szTypeCode = szTypeCode;
    }

    public String getSzTypeName() {
        return szTypeName;
    }

    public void setSzTypeName(String szTypeName) {
        this.szTypeName = szTypeName;
    }

    public Double getTempSzMoney() {
        return tempSzMoney;
    }

    public void setTempSzMoney(Double tempSzMoney) {
        this.tempSzMoney = tempSzMoney;
    }
}
