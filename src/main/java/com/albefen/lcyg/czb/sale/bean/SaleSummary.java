/*
 * Carries one document's totals broken down by payment kind, together with its document type and
 * name. Every amount is a primitive double that starts at 0.0, except fsz.
 */
package com.albefen.lcyg.czb.sale.bean;

import com.albefen.lcyg.czb.core.utils.NullSafe;

import java.io.Serializable;

public class SaleSummary implements Serializable {
    private String documentType;        //单据类型
    /**
     * fsz is the only boxed amount, so it can hold null.
     */
    private Double fsz;
    private String name;
    private double sz;
    private double total;               //总金额
    private double wzf;
    private double xj;                  //现金金额
    private double ye;                  //余额金额
    private double ylk;                 //银联卡金额
    private double zfb;                 //支付宝金额

    public String getDocumentType() {
        return documentType;
    }

    /**
     * The field is not returned directly. It is passed through NullSafe.doubleOrDefault with 0.0.
     */
    public Double getFsz() {
        return NullSafe.doubleOrDefault(fsz, 0.0);
    }

    public String getName() {
        return name;
    }

    public double getSz() {
        return sz;
    }

    public double getTotal() {
        return total;
    }

    public double getWzf() {
        return wzf;
    }

    public double getXj() {
        return xj;
    }

    public double getYe() {
        return ye;
    }

    public double getYlk() {
        return ylk;
    }

    public double getZfb() {
        return zfb;
    }

    public void setDocumentType(String documentType) {
        this.documentType = documentType;
    }

    public void setFsz(Double fsz) {
        this.fsz = fsz;
    }

    public void setName(String name) {
        this.name = name;
    }

    public void setSz(double sz) {
        this.sz = sz;
    }

    public void setTotal(double total) {
        this.total = total;
    }

    public void setWzf(double wzf) {
        this.wzf = wzf;
    }

    public void setXj(double xj) {
        this.xj = xj;
    }

    public void setYe(double ye) {
        this.ye = ye;
    }

    public void setYlk(double ylk) {
        this.ylk = ylk;
    }

    public void setZfb(double zfb) {
        this.zfb = zfb;
    }
}
