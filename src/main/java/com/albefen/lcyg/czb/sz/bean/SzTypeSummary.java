/*
 * Holds one aggregate row per type, with document type, record count, type id and name, a size
 * text and a money total, as listed in SzSummary's szTypes.
 */
package com.albefen.lcyg.czb.sz.bean;

import java.io.Serializable;

public class SzTypeSummary implements Serializable {
    private String documentType;
    /**
     * recordCount and totalMoney are primitives, so an unset row reports 0 rather than null.
     */
    private int recordCount;
    private String szOrderSize;
    /**
     * A Long here, whereas SzRecord's szTypeId is a String, so values cannot be copied across
     * without conversion.
     */
    private Long szTypeId;
    private String szTypeName;
    private double totalMoney;

    public String getDocumentType() {
        return documentType;
    }

    public int getRecordCount() {
        return recordCount;
    }

    public String getSzOrderSize() {
        return szOrderSize;
    }

    public Long getSzTypeId() {
        return szTypeId;
    }

    public String getSzTypeName() {
        return szTypeName;
    }

    /**
     * Returns a primitive double, unlike SzSummary.getTotalMoney, which returns a boxed value that
     * may be null.
     */
    public double getTotalMoney() {
        return totalMoney;
    }

    public void setDocumentType(String documentType) {
        this.documentType = documentType;
    }

    public void setRecordCount(int recordCount) {
        this.recordCount = recordCount;
    }

    public void setSzOrderSize(String szOrderSize) {
        this.szOrderSize = szOrderSize;
    }

    public void setSzTypeId(Long szTypeId) {
        this.szTypeId = szTypeId;
    }

    public void setSzTypeName(String szTypeName) {
        this.szTypeName = szTypeName;
    }

    public void setTotalMoney(double totalMoney) {
        this.totalMoney = totalMoney;
    }
}
