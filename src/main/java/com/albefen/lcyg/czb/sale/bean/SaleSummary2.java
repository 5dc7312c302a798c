/*
 * Carries a flat set of sale summary figures as primitive doubles and ints, each with its own
 * getter and setter. Because every field is a primitive, an unset value reads as 0 or 0.0, never
 * null. The one derived value, getTotalMoney, combines four of the double fields through
 * MoneyUtils each time it is called and is never stored, so it changes as soon as any of those
 * four setters runs.
 */
package com.albefen.lcyg.czb.sale.bean;

import com.albefen.lcyg.czb.core.utils.MoneyUtils;

import java.io.Serializable;

public class SaleSummary2 implements Serializable {

    /**
     * No setter validates its input, so negative amounts or counts are stored exactly as given.
     */
    private double fhyXsJe;
    private int fhyXsSl;
    private double hyXsJe;
    private int hyXsSl;
    private double js;
    private int jsHysl;
    private double jsdt;
    private double jsml;
    private double sr;
    private int srDs;
    private double sz;
    private double wzf;
    private double xj;
    private int xsHysl;
    private double ylk;
    private double zc;
    private int zcDs;
    private double zfb;

    public double getFhyXsJe() {
        return fhyXsJe;
    }

    public int getFhyXsSl() {
        return fhyXsSl;
    }

    public double getHyXsJe() {
        return hyXsJe;
    }

    public int getHyXsSl() {
        return hyXsSl;
    }

    public double getJs() {
        return js;
    }

    public int getJsHysl() {
        return jsHysl;
    }

    public double getJsdt() {
        return jsdt;
    }

    public double getJsml() {
        return jsml;
    }

    public double getSr() {
        return sr;
    }

    public int getSrDs() {
        return srDs;
    }

    public double getSz() {
        return sz;
    }

    /**
     * Passes wzf, zfb, xj and ylk, in that order, to MoneyUtils.add; js, jsdt, jsml, sr, sz, zc,
     * fhyXsJe and hyXsJe play no part. An unset field among the four contributes 0.0, because the
     * fields are primitives.
     */
    public double getTotalMoney() {
        return MoneyUtils.add(wzf, zfb, xj, ylk);
    }

    public double getWzf() {
        return wzf;
    }

    public double getXj() {
        return xj;
    }

    public int getXsHysl() {
        return xsHysl;
    }

    public double getYlk() {
        return ylk;
    }

    public double getZc() {
        return zc;
    }

    public int getZcDs() {
        return zcDs;
    }

    public double getZfb() {
        return zfb;
    }

    public void setFhyXsJe(double fhyXsJe) {
        this.fhyXsJe = fhyXsJe;
    }

    public void setFhyXsSl(int fhyXsSl) {
        this.fhyXsSl = fhyXsSl;
    }

    public void setHyXsJe(double hyXsJe) {
        this.hyXsJe = hyXsJe;
    }

    public void setHyXsSl(int hyXsSl) {
        this.hyXsSl = hyXsSl;
    }

    public void setJs(double js) {
        this.js = js;
    }

    public void setJsHysl(int jsHysl) {
        this.jsHysl = jsHysl;
    }

    public void setJsdt(double jsdt) {
        this.jsdt = jsdt;
    }

    public void setJsml(double jsml) {
        this.jsml = jsml;
    }

    public void setSr(double sr) {
        this.sr = sr;
    }

    public void setSrDs(int srDs) {
        this.srDs = srDs;
    }

    public void setSz(double sz) {
        this.sz = sz;
    }

    public void setWzf(double wzf) {
        this.wzf = wzf;
    }

    public void setXj(double xj) {
        this.xj = xj;
    }

    public void setXsHysl(int xsHysl) {
        this.xsHysl = xsHysl;
    }

    public void setYlk(double ylk) {
        this.ylk = ylk;
    }

    public void setZc(double zc) {
        this.zc = zc;
    }

    public void setZcDs(int zcDs) {
        this.zcDs = zcDs;
    }

    public void setZfb(double zfb) {
        this.zfb = zfb;
    }
}
