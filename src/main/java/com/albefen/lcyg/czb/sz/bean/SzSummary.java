/*
 * Extends StockSummary with a document type, a total amount and a per-type breakdown list. The
 * total-money getter and setter are overridden to use this class's own field, so calls made
 * through a StockSummary reference read and write that field.
 */
package com.albefen.lcyg.czb.sz.bean;

import com.albefen.lcyg.czb.core.base.StockSummary;

import java.util.List;

public class SzSummary extends StockSummary {

    private String documentType; //单据类型

    private Double totalMoney; //交易总金额

    /**
     * Per-type breakdown rows; the setter stores the caller's list reference.
     */
    private List<SzTypeSummary> szTypes;

    public String getDocumentType() {
        return documentType;
    }

    public List<SzTypeSummary> getSzTypes() {
        return szTypes;
    }

    @Override
    public Double getTotalMoney() {
        return totalMoney;
    }

    public void setDocumentType(String documentType) {
        this.documentType = documentType;
    }

    public void setSzTypes(List<SzTypeSummary> szTypes) {
        this.szTypes = szTypes;
    }

    @Override
    public void setTotalMoney(Double totalMoney) {
        this.totalMoney = totalMoney;
    }




}
